/*
 * Runs a Google One Tap sign-in for the hosting activity and turns the returned ID token into an
 * app session through the backend. Construction starts a sign-in request limited to previously
 * authorized accounts. If that request fails, an unfiltered sign-up request runs instead, and the
 * activity must pass the result intent to handleSignInResult. A login call follows, and a "2002"
 * code, either in a successful response or in a 501 error body, opens a terms dialog whose buttons
 * both lead to registration. After either path the session is stored, tracking, wishlist, user and
 * basket calls run, and the listener finally receives the email.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.R;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.OneTapTermsClickListeners;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.model.login.UserLogin;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SponsoredSearchTrackingController;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the network listener for its own login and registration requests and as the terms
 * dialog's button listener, so each response callback tells the calls apart by the reqType it was
 * given when the request was made.
 */
public class GoogleOneTapController implements ResponseListener, OneTapTermsClickListeners {
	private static final String TAG = "GoogleOneTap";
	private SignInClient oneTapClient;
	private BeginSignInRequest signInRequest;
	private BeginSignInRequest signUpRequest;
	private Activity context;
	/**
	 * Read only when a result is delivered, so replacing it with setListener after construction
	 * takes effect as long as it happens before the One Tap result arrives.
	 */
	private GoogleSignInResonseListener onGoogleOneTapLoginCompletion;
	/**
	 * Must be set before a token is processed: getRequestBody, the subscription call and the
	 * tracking methods all dereference it.
	 */
	private Location selLocation;
	/**
	 * When true, the basket callbacks run the subscription call before redirecting; the terms
	 * dialog handlers set it back to false.
	 */
	private boolean isSubscriptionNeeded = false;
	/**
	 * Set by the terms dialog buttons and sent inverted as emailOptOut in the registration body.
	 */
	private boolean isAutoSubscription = false;
	private CustomProgressDialog customProgressDialog = null;
	/**
	 * Credential id from One Tap, reused as the stored user name, in tracking payloads, in the
	 * subscription body, and as the value handed to the listener.
	 */
	private String email = null;
	private CustomDialogGoogleOneTapTerms customDialogGoogleOneTapTerms;
	/**
	 * Holds the message picked by onFinishSubscriptionTask for the subscription outcome.
	 */
	String alertMessageToShow = null;
	/**
	 * Google ID token from the last credential, sent as tokenId in both the login and the
	 * registration bodies.
	 */
	private String idToken;

	/**
	 * The context is cast to Activity because the One Tap UI is launched with
	 * startIntentSenderForResult; construction itself starts the whole sign-in flow.
	 */
	public GoogleOneTapController(Context mContext) {
		context = (Activity) mContext;
		initView(mContext);
	}

	public void setListener(GoogleSignInResonseListener onGoogleOneTapLoginCompletion) {
		this.onGoogleOneTapLoginCompletion = onGoogleOneTapLoginCompletion;
	}

	public void setLocation(Location info) {
		selLocation = info;
	}

	private void initView(Context mContext) {
		// Defaults the result listener to the activity when it implements it, so callers that
		// never call setListener still get a result.
		if (mContext instanceof WowcherActivity) {
			onGoogleOneTapLoginCompletion = (WowcherActivity) mContext;
		}
		customProgressDialog = new CustomProgressDialog(mContext);
		executeGoogleOneTap();

	}

	private void executeGoogleOneTap() {

		// The same server client id goes into both requests, so either one yields an ID token for
		// the backend to check.
		String clientId = Constants.GOOGLE_SIGN_IN_ID;
		// Get a One Tap client object

		oneTapClient = Identity.getSignInClient(context);
		// This is the request for sign in with Google.
		// setFilterByAuthorized will cause the One Tap UI to only prompt users who
		// have already used your app to sign in.
		signInRequest = BeginSignInRequest.builder()
				// Ask user to pick account from the known account list, provide password
				// if user wants to sign in with email
				.setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())

				.setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
						.setSupported(true)
						// Your server's client ID, not your Android client ID.
						.setServerClientId(clientId)
						// Only show accounts previously used to sign in.
						.setFilterByAuthorizedAccounts(true).build())
				// Do not sign in automatically, even when exactly one credential is retrieved.
				.setAutoSelectEnabled(false).build();

		// This is the request to sign up to your app with Google.
		signUpRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
				.setSupported(true)
				// Your server's client ID, not your Android client ID.
				.setServerClientId(clientId)
				// Do not filter by authorized accounts, so all accounts are offered.
				.setFilterByAuthorizedAccounts(false).build()).build();
		// Only the filtered sign-in request starts here; the sign-up request is tried only from
		// this request's failure callback.
		executeGoogleOneTapSignIn(signInRequest);
	}

	private void executeGoogleOneTapSignIn(BeginSignInRequest signInRequest) {
		oneTapClient.beginSignIn(signInRequest).addOnSuccessListener(context, new OnSuccessListener<BeginSignInResult>() {
			@Override
			public void onSuccess(BeginSignInResult result) {
				try {
					// 1114 is the request code the One Tap result comes back under in the
					// activity's onActivityResult, which must forward the data intent to
					// handleSignInResult.
					context.startIntentSenderForResult(result.getPendingIntent().getIntentSender(), 1114, null, 0, 0, 0);
				} catch (IntentSender.SendIntentException e) {
					Log.e(TAG, "Couldn't start One Tap UI: " + e.getLocalizedMessage());
				}
			}
		}).addOnFailureListener(context, new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// No saved users or not found match from saved account!
				Log.d(TAG, e.getLocalizedMessage());
				// Falls back to the unfiltered request, which offers all accounts on the device.
				executeGoogleOneTapSignUp();
			}
		});
	}

	private void executeGoogleOneTapSignUp() {
		oneTapClient.beginSignIn(signUpRequest).addOnSuccessListener(context, new OnSuccessListener<BeginSignInResult>() {
			@Override
			public void onSuccess(BeginSignInResult result) {
				try {
					// first time user
					context.startIntentSenderForResult(result.getPendingIntent().getIntentSender(), 1114, null, 0, 0, 0);
				} catch (IntentSender.SendIntentException e) {
					Log.e(TAG, "Couldn't start One Tap UI: " + e.getLocalizedMessage());
				}
			}
		}).addOnFailureListener(context, new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// When sign-up also fails, the failure is only logged: no dialog is shown and the
				// listener is not called.
				Log.d(TAG, e.getLocalizedMessage());
			}
		});
	}

	/**
	 * Handles the One Tap result for both sign in and sign up.
	 * 
	 * @param data the result intent returned to the activity
	 */
	public void handleSignInResult(Intent data) {
		try {
			// Throws ApiException when the user closed the sheet or the request failed; those
			// cases are sorted by status code below.
			SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
			idToken = credential.getGoogleIdToken();
			email = credential.getId();

			// A password credential, possible because password options are enabled on the sign-in
			// request, carries no ID token, so it skips the backend and hands the email straight
			// to the listener.
			if (idToken != null) {
				// This progress dialog stays up across the login call until a failure alert, the
				// terms dialog, or the final redirect hides it.
				showProgressDialog();
				Utils.setUserName(context, email);
				executeLoginGoogleTask();

				Log.d(TAG, "Got ID token.");
				Log.d(TAG, "Emial : " + email);

			} else {
				Log.d(TAG, "NO ID token Open subscription screen");
				redirectToSpecificScreen();
			}
		} catch (ApiException e) {
			// You can get here if the user is offline.
			switch (e.getStatusCode()) {
			case CommonStatusCodes.CANCELED:
				Log.d(TAG, "One-tap dialog was closed.");
				onGoogleOneTapLoginCompletion.googleSignInResponseReceiver(null);
				break;
			case CommonStatusCodes.NETWORK_ERROR:
				Log.d(TAG, "One-tap encountered a network error.");
				onGoogleOneTapLoginCompletion.googleSignInResponseReceiver(null);
				break;
			case CommonStatusCodes.DEVELOPER_ERROR:
				Log.d(TAG, "One-tap encountered a developer 10 error.");
				onGoogleOneTapLoginCompletion.googleSignInResponseReceiver(null);
				break;
			// Any other status code is only logged; the listener gets no call in this case.
			default:
				Log.d(TAG, "Couldn't get credential from result." + e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Call login api and set required parameters in request object
	 */
	private void executeLoginGoogleTask() {
		Log.i(TAG, "loginAPICall");
		// Without a network the login call is not attempted and the failure alert is shown
		// instead, which also signs the One Tap client out.
		if (NetworkManager.isNetworkAvailable(context)) {
			ServerCommunicator sc = new ServerCommunicator(context, this);
			try {
				HashMap<String, String> headers = Utils.getStandardHeaders(context, false);
				headers.put("Version", "v1.1");
				headers.put("webApp", "false");
				// With isSignIn false the body holds only tokenId and location under
				// "loginRequest"; the response comes back through onSuccess or onFailure with
				// reqType 100060.
				JSONObject jsonObject = getRequestBody("loginRequest", false);
				// pass request to API

				sc.makePostRequest(Utils.getBaseUrl(context) + Constants.URL_LOGIN_GOOGLE, context, jsonObject, headers, 100060, UserLogin.class);
			} catch (Exception e) {
				e.printStackTrace();
				showFailureAlert();
			}
		} else {
			showFailureAlert();
		}
	}

	/**
	 * prepare request body for create user or login api
	 * 
	 * @param requestKey
	 * @param isSignIn true to add the registration fields
	 * @return the request wrapped under requestKey
	 */
	private JSONObject getRequestBody(String requestKey, boolean isSignIn) {
		// Builds {requestKey: {tokenId, location}} and, for registration, adds subscriptionSource,
		// emailOptOut and an optional referralCode. For example, after continueProcess
		// isAutoSubscription is true, so emailOptOut is false; after onCancel it is true. Any
		// exception while building, including a null selLocation, is caught and null is returned.
		JSONObject request = new JSONObject();
		JSONObject body = null;
		try {
			request.put("tokenId", idToken);
			request.put("location", selLocation.getShortName());
			if (isSignIn) {
				request.put("subscriptionSource", Utils.getSubscriptionSource());
				request.put("emailOptOut", !isAutoSubscription);
				// The referral code is added only when Constants.TTD is not 1 and a non-empty code
				// is stored in preferences.
				if (1 != Constants.TTD) {
					String mReferralCode = Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
					if (mReferralCode != null && !TextUtils.isEmpty(mReferralCode)) {
						request.put("referralCode", mReferralCode);
					}
				}
			}
			// The wrapper is created only after every field was put, so an earlier exception
			// leaves body null.
			body = new JSONObject();
			body.put(requestKey, request);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return body;
	}

	@Override
	public void onSuccess(Object data, Object headers, int reqType) {
		// Code "2000" with data finishes the login; "2002" starts registration through the terms
		// dialog; anything else, including a null response, shows the failure alert.
		if (reqType == 100060) {
			UserLogin response = (UserLogin) data;
			if (response != null && response.getResponse() != null && response.getResponse().getCode() != null && response.getResponse().getData() != null
					&& response.getResponse().getCode().equalsIgnoreCase("2000")) {
				//login success flow
				onFinishLoginTask(response, (ApiHeaders) headers);
			} else if (response != null && response.getResponse() != null && response.getResponse().getCode() != null && response.getResponse().getCode().equalsIgnoreCase("2002")) {
				//No user found registration process
				Log.i(TAG, "Inside success Not logged in  navigate to register api");
				// Passing true shows the terms dialog first instead of calling the registration
				// API directly.
				executeCreateUserFromGoogleSignInTask(true);

			} else {
				hideProgressDailog();
				showFailureAlert();
			}
		} else if (reqType == 100061) {

			// Runs before the response code is checked, so the pending referral code is cleared
			// and tracked for any response delivered to this branch.
			if (1 != Constants.TTD && !TextUtils.isEmpty(Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", ""))) {
				//tracking refer a friend registration
				Prefs.setPreferences(context, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW", true);
				Prefs.remove(context, "PREF_REFER_FRIEND_30_DAYS_EXPIRY");
				Prefs.remove(context, "PREF_REFER_FRIEND_REFERRAL_CODE");
				OmnitureTrackingManager.getInstance().trackCustomLinks(context, "my account: register: refer a friend", null);
				FirebaseAnalytics.getInstance(context).logEvent("my_account_register_refer_a_friend", null);
			}
			DealResponse response = (DealResponse) data;
			// Only code "1000" with data counts as a successful registration; the null check comes
			// first so getCode is never called on a null response.
			if (response != null && response.getCode().equalsIgnoreCase("1000") && response.getData() != null) {
				//registration success flow
				onFinishRegistrationTask(response, (ApiHeaders) headers);
			} else {
				hideProgressDailog();
				showFailureAlert();
			}
		}
	}

	/**
	 * Once login success navigate to specific screen
	 * 
	 * @param response
	 * @param headers
	 */
	private void onFinishLoginTask(UserLogin response, ApiHeaders headers) {
		Log.i(TAG, "LoginSuccess");
		//get custmer token from server response
		String customerToken = response.getResponse().getData().getCustomerToken();
		// Stores the session from the response headers and customer token before any follow-up
		// request in this method is issued.
		Utils.processAuthTokenFromRespHeaders(context.getApplicationContext(), headers, customerToken, false, true);
		// Marks the stored session as one created through One Tap.
		Prefs.setPreferences(context, "user_google_one_tap_login_status", true);
		trackSuccessfullGoogleLogin(customerToken);

		// The cached category list is re-sorted only when it has entries; a null or empty list is
		// left alone.
		List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
		if (categoriesList != null && categoriesList.size() > 0) {
			DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(context.getApplicationContext(), categoriesList));
		}
		//call wishlist api for login user
		if (TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
			// Without a stored wishlist id the id is fetched by customer token; otherwise the
			// existing wishlist is merged through the patch call.
			WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, customerToken, true);
		} else {
			WishlistController.getInstance(context).executeMergePatchAPI(100075);
		}

		new SponsoredSearchTrackingController(context).executeSponsoredSearchCustomerAPI();

		// Flags a pending referral link for the now logged-in user when a referral code is still
		// stored and TTD is not 1.
		if (1 != Constants.TTD && !TextUtils.isEmpty(Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", ""))) {
			Constants.isLoggedInUserRAFLinkClick = true;
		}
		// Both callbacks continue to the basket step, so a failed user fetch does not stop the
		// login flow.
		UserDetailsController.getInstance(context).executeGetUserAPI(new UserAPIListener() {

			@Override
			public void onFailure(Object data, int typeApi) {

				//call post login flow
				executeAfterLoginBasket();
			}

			@Override
			public void onComplete(Object data, int typeApi) {

				//call post login flow
				executeAfterLoginBasket();
			}
		});
	}

	/**
	 * Once registration success navigate to specific screen
	 * 
	 * @param response
	 * @param headers
	 */
	private void onFinishRegistrationTask(DealResponse response, ApiHeaders headers) {
		Log.i(TAG, "registrationSuccess");
		//get customer token from server response
		String customerToken = response.getData().getCustomerToken();
		// Follows the same session, category, wishlist and user steps as the login path; it
		// differs in its tracking and in the confirmation toast.
		Utils.processAuthTokenFromRespHeaders(context.getApplicationContext(), headers, customerToken, false, true);
		Prefs.setPreferences(context, "user_google_one_tap_login_status", true);
		trackSuccessFullGoogleRegister(response, customerToken);
		List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
		if (categoriesList != null && categoriesList.size() > 0) {
			DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(context, categoriesList)); //setting dynamic category list
		}
		// The success toast is shown only on the registration path, before the wishlist and user
		// calls complete.
		Toast.makeText(context, context.getResources().getString(R.string.registeration_suceess_text), Toast.LENGTH_LONG).show();
		if (TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
			WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, customerToken, true);
		} else {
			WishlistController.getInstance(context).executeMergePatchAPI(100075);
		}
		new SponsoredSearchTrackingController(context).executeSponsoredSearchCustomerAPI();
		UserDetailsController.getInstance(context).executeGetUserAPI(new UserAPIListener() {

			@Override
			public void onFailure(Object data, int typeApi) {
				//call post registration flow
				executeAfterRegistrationBasket();
			}

			@Override
			public void onComplete(Object data, int typeApi) {
				//call post registration flow
				executeAfterRegistrationBasket();
			}
		});

	}

	/**
	 * Hand the result to the listener once the flow finishes
	 */
	private void redirectToSpecificScreen() {
		// The single exit for a finished flow: hides progress and hands over the email, which is
		// the credential id, or null if no credential was read.
		hideProgressDailog();
		onGoogleOneTapLoginCompletion.googleSignInResponseReceiver(email);
	}

	@Override
	public void onFailure(VolleyError error, int reqType) {
		if (reqType == 100060) {
			//if its 501 status code check erro code 2002
			if (error.networkResponse != null && error.networkResponse.statusCode == 501) {
				try {
					// Decodes the raw error bytes with the platform default charset before parsing
					// them as JSON.
					String json = new String(error.networkResponse.data);
					JSONObject response = new JSONObject(json);
					String errorCode = (String) response.getJSONObject("response").get("code");
					//if its 2002 navigate to registration flow
					if (errorCode.equalsIgnoreCase("2002")) {
						Log.i(TAG, "login error 2002 status code 501");
						executeCreateUserFromGoogleSignInTask(true);
					} else {
						showFailureAlert();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showFailureAlert();
				}
			} else {
				showFailureAlert();
			}
		} else {
			// Every registration failure (reqType 100061) ends in the generic alert, with no
			// retry.
			showFailureAlert();
		}

	}

	/**
	 * Show error alert on error
	 */
	private void showFailureAlert() {
		//sign out of the One Tap client
		oneTapClient.signOut();
		// Signs the One Tap client out, hides progress and shows a one-button alert; the listener
		// is not notified, so the caller only sees the alert.
		hideProgressDailog();
		// show an error here
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.server_fail);
		builder.setMessage(R.string.cant_get_searched_deals);
		builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				hideProgressDailog();
			}
		});
		builder.create().show();
	}

	/**
	 * Call register api and set required parameters in request object
	 * 
	 * @param isFromLogin
	 */
	private void executeCreateUserFromGoogleSignInTask(boolean isFromLogin) {
		//show terms dailog if isFromLogin is true
		if (isFromLogin) {
			// Progress is hidden because the dialog now waits for the user; it cannot be dismissed
			// by an outside touch, and both buttons call back into this method with false.
			hideProgressDailog();
			customDialogGoogleOneTapTerms = new CustomDialogGoogleOneTapTerms(context);
			customDialogGoogleOneTapTerms.setCanceledOnTouchOutside(false);
			customDialogGoogleOneTapTerms.setListener(this);
			customDialogGoogleOneTapTerms.show();
			return;
		}
		//calling google registration api
		if (NetworkManager.isNetworkAvailable(context)) {
			Log.i(TAG, "RegisterAPICall");
			ServerCommunicator sc = new ServerCommunicator(context, this);
			try {
				HashMap<String, String> headers = Utils.getStandardHeaders(context, false);
				headers.put("Version", "v1.1");
				// The registration body carries the extra subscription fields under
				// "requestRegistration"; its response arrives with reqType 100061.
				JSONObject jsonObject = getRequestBody("requestRegistration", true);
				sc.makePostRequest(Utils.getBaseUrl(context) + Constants.URL_SIGNUP_GOOGLE, context, jsonObject, headers, 100061,
						DealResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
				showFailureAlert();
			}
		} else {
			showFailureAlert();
		}
	}

	private void showProgressDialog() {
		Log.i(TAG, "showprogress");
		// Replaces the field with the new dialog, so hideProgressDailog always dismisses the most
		// recently shown one.
		customProgressDialog = CustomProgressDialog.show(context, "Loading...", false);
	}

	public void hideProgressDailog() {
		Log.i(TAG, "hideprogress");
		// Does nothing when no dialog is showing, so it can be called more than once along a flow.
		if (customProgressDialog != null && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
	}

	/**
	 * Posts the email, the trimmed and URL-encoded location short name and the subscription source
	 * to a country-specific URL. It uses its own listener, so reqType 100063 never reaches this
	 * class's onSuccess. Offline it does nothing, and exceptions from building or sending the
	 * request are caught.
	 */
	private void executeSubscriptionTask() {

		try {
			Log.i(TAG, "Subscribe API");

			if (NetworkManager.isNetworkAvailable(context)) {
				ServerCommunicator sc = new ServerCommunicator(context, new ResponseListener() {

					@Override
					public void onSuccess(Object data, Object headers, int reqType) {
						if (reqType == 100063) {
							DealResponse response = (DealResponse) data;
							onFinishSubscriptionTask(response);
						}
					}

					@Override
					public void onFailure(VolleyError error, int reqType) {
						// Progress is hidden on every failure; a 400 status maps to an email
						// message, a 404 to a location message, and anything else to a generic
						// one.
						hideProgressDailog();
						if (reqType == 100063) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setTitle("E-mail subscription");
							if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
								builder.setMessage("Please enter a valid email address.");
							} else if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
								builder.setMessage("Please select a valid location.");
							} else {
								builder.setMessage("Sorry, there was a problem with subscription.");
							}
							builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.show();
						}
					}
				});
				JSONObject param = new JSONObject();
				try {
					param.put("email", email);
					// The location is URL-encoded before being placed in the JSON, so a name with
					// spaces is sent with them encoded.
					param.put("location", URLEncoder.encode(selLocation.getShortName().trim(), "UTF-8"));
					param.put("subscriptionSource", Utils.getSubscriptionSource());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					String subscriptionurl = Utils.getSubscriptionBaseUrl(context, selLocation.getCountryCode()) + ConstantsOld.URL_SUBSCRIBE;
					sc.makePostRequest(subscriptionurl, context, param, Utils.getStandardHeaders(context, false), 100063, DealResponse.class);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stores the selected location, refreshes the wishlist, marks the user as subscribed, picks
	 * the alert message and tracks the subscription as new or repeat before ending with the same
	 * redirect as the other flows.
	 */
	public void onFinishSubscriptionTask(DealResponse response) {
		Log.i(TAG, "subscribefinish");
		Utils.setSelectedLocation(selLocation, context, true);
		updateWishList();
		DataStore.getInstance().setSubscriptionDoneNow(true);
		if (response != null) {
			// A new email gets the congratulation text; otherwise the "already subscribed" text is
			// chosen whether or not the server sent a message.
			if (response.getNewEmail()) {
				alertMessageToShow = "Congratulations! You have been subscribed successfully.";

			} else if (!response.getNewEmail()) {
				if (response.getMessage() != null && response.getMessage().length() > 0) {
					alertMessageToShow = "You are already subscribed!";
				} else {
					alertMessageToShow = "You are already subscribed!";
				}

			} else {
				if (response.getMessage() != null && response.getMessage().length() > 0) {
					alertMessageToShow = response.getMessage();
				}
			}

			OmnitureTrackingManager.getInstance().trackSuccessfulSubscription(response.getCount(), response.getToken(), context);

		}
		Utils.setIsSubscribedUser(true, context);
		// getNewToBrand decides whether the subscription is tracked and logged as
		// "new_subscription" or as "repeat_subscription".
		if (response != null && response.getNewToBrand()) {

			MMPTrackingHelper.trackUserSubscription(context, true, email, response.getToken(), selLocation.getShortName());
			Bundle bundle = new Bundle();
			bundle.putString("location", selLocation.getShortName());
			bundle.putString("user_email", email);
			FirebaseAnalytics.getInstance(context).logEvent("new_subscription", bundle);
		} else {
			MMPTrackingHelper.trackUserSubscription(context, false, email, response.getToken(), selLocation.getShortName());
			Bundle bundle = new Bundle();
			bundle.putString("location", selLocation.getShortName());
			bundle.putString("user_email", email);
			FirebaseAnalytics.getInstance(context).logEvent("repeat_subscription", bundle);
		}
		Utils.isRefreshOldDealsCalled = true;
		FirebaseAnalytics.getInstance(context).setUserProperty("subscription_location", selLocation.getShortName());
		FirebaseAnalytics.getInstance(context).setUserProperty("subscription_email", email);

		// The subscription token is saved only for a logged-in user who has no stored auth token,
		// so an existing token is never replaced here.
		if (Utils.isUserloggedIn(context) && (Utils.getCustomerAuthToken(context) == null || Utils.getCustomerAuthToken(context).isEmpty())) {
			Utils.saveCustomerAuthToken(context, response.getToken());
			Utils.setUserName(context, email);
		}
		redirectToSpecificScreen();
	}

	/**
	 * Logs the login event and user properties, raises the login status change flag, and stores
	 * the current cookie as the previous one only when none was stored yet.
	 */
	private void trackSuccessfullGoogleLogin(String customerToken) {
		Log.i(TAG, "tracklogin");
		Bundle bundle = new Bundle();
		bundle.putString("user_id", customerToken);
		bundle.putString("user_email", email);
		FirebaseAnalytics.getInstance(context).logEvent("login", bundle);
		FirebaseAnalytics.getInstance(context).setUserProperty("customer_token", customerToken);
		FirebaseAnalytics.getInstance(context).setUserProperty("email_address", email);
		Utils.LOGIN_STATUS_CHANGED = true;
		MMPTrackingHelper.trackUserLogin(context, email, customerToken);
		OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(7, 0, context, null, customerToken, false, "");
		if (DataStore.getInstance().getPreviousCookie() == null) {
			DataStore.getInstance().setPreviousCookie(Utils.getCookie(context));
		}
	}

	/**
	 * Besides the registration events, it records the location and subscribed state, since
	 * registration also subscribes the user; isNewEmail on the response chooses new versus repeat
	 * subscription tracking.
	 */
	private void trackSuccessFullGoogleRegister(DealResponse response, String customerToken) {
		Log.i(TAG, "trackregister");
		OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(8, 0, context, "1", customerToken, false, "");
		MMPTrackingHelper.trackUserRegistration(context, email, customerToken, false);
		Bundle bundle = new Bundle();
		bundle.putString("user_email", email);
		FirebaseAnalytics.getInstance(context).logEvent("registration_navigation", bundle);
		FirebaseAnalytics.getInstance(context).setUserProperty("customer_token", customerToken);
		Utils.setSelectedLocation(selLocation, context, true);
		DataStore.getInstance().setSubscriptionDoneNow(true);
		Utils.setIsSubscribedUser(true, context);

		if (response != null && response.getData() != null && response.getData().isNewEmail()) {
			MMPTrackingHelper.trackUserSubscription(context, true, email, response.getData().getCustomerToken(), selLocation.getShortName());
			Bundle bundle1 = new Bundle();
			bundle1.putString("location", selLocation.getShortName());
			bundle1.putString("user_email", email);
			FirebaseAnalytics.getInstance(context).logEvent("new_subscription", bundle1);
		} else {
			MMPTrackingHelper.trackUserSubscription(context, false, email, response.getData().getCustomerToken(), selLocation.getShortName());
			Bundle bundle1 = new Bundle();
			bundle1.putString("location", selLocation.getShortName());
			bundle1.putString("user_email", email);
			FirebaseAnalytics.getInstance(context).logEvent("repeat_subscription", bundle1);
		}
		Utils.isRefreshOldDealsCalled = true;
		FirebaseAnalytics.getInstance(context).setUserProperty("subscription_location", selLocation.getShortName());
		FirebaseAnalytics.getInstance(context).setUserProperty("subscription_email", email);

		// Same rule as the subscription path: the registration token is stored only when a
		// logged-in user has no auth token yet, and then sponsored search is called again.
		if (Utils.isUserloggedIn(context) && (Utils.getCustomerAuthToken(context) == null || Utils.getCustomerAuthToken(context).isEmpty())) {
			Utils.saveCustomerAuthToken(context, response.getData().getCustomerToken());
			Utils.setUserName(context, email);
			new SponsoredSearchTrackingController(context).executeSponsoredSearchCustomerAPI();
		}
	}

	/**
	 * With a stored wishlist id that wishlist is fetched; without one, the cached ids are cleared
	 * for a logged-out user or a missing token, or else the id is fetched by customer token.
	 */
	private void updateWishList() {
		if (!TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
			WishlistController.getInstance(context).executeGetWishlistById(100064, WishlistController.getInstance(context).getWishlistIdPref());

		} else {

			String cToken = Utils.getCustomerAuthToken(context);
			if (!Utils.isUserloggedIn(context) || TextUtils.isEmpty(cToken)) {

				WishlistController.wishlistIds.clear();
			} else {
				WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, cToken, false);
			}
		}
	}

	private void executeAfterLoginBasket() {

		// Flow id 1001 marks the login basket flow (1002 is used after registration); success and
		// failure continue the same way, so a basket error never blocks the result.
		BasketController.getInstance(context).setFlowIdentifier(1001).afterLogin(new FlowCompletionListener() {

			@Override
			public void onComplete(Object mRespData, int reqType) {
				if (isSubscriptionNeeded) {
					executeSubscriptionTask();
				} else {

					redirectToSpecificScreen();
				}
			}

			@Override
			public void onFailure(Object mRespData, int reqType) {
				if (isSubscriptionNeeded) {
					executeSubscriptionTask();
				} else {

					redirectToSpecificScreen();
				}
			}
		});

	}

	private void executeAfterRegistrationBasket() {

		BasketController.getInstance(context).setFlowIdentifier(1002).afterRegistration(new FlowCompletionListener() {

			@Override
			public void onComplete(Object mRespData, int reqType) {
				Log.i(TAG, "Basket Success");
				if (isSubscriptionNeeded) {
					executeSubscriptionTask();
				} else {

					redirectToSpecificScreen();
				}
			}

			@Override
			public void onFailure(Object mRespData, int reqType) {
				Log.i(TAG, "Basket Failure");
				if (isSubscriptionNeeded) {
					executeSubscriptionTask();
				} else {

					redirectToSpecificScreen();
				}
			}

		});

	}

	@Override
	public void onCancel() {
		// Declining the terms still registers the user, but with isAutoSubscription false, so the
		// body sends emailOptOut true.
		Log.i(TAG, "Dialog cancel");
		isSubscriptionNeeded = false;
		isAutoSubscription = false;
		if (customDialogGoogleOneTapTerms != null) {
			customDialogGoogleOneTapTerms.dismiss();
		}
		// The dialog is shown before the request starts, so it covers the wait for the response.
		showProgressDialog();
		executeCreateUserFromGoogleSignInTask(false);
	}

	@Override
	public void continueProcess() {
		// Accepting sends emailOptOut false; otherwise it follows the same path as onCancel.
		Log.i(TAG, "Dialog continue");
		isSubscriptionNeeded = false;
		isAutoSubscription = true;
		if (customDialogGoogleOneTapTerms != null) {
			customDialogGoogleOneTapTerms.dismiss();
		}
		showProgressDialog();
		executeCreateUserFromGoogleSignInTask(false);
	}
}
