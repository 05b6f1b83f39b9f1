/*
 * Runs a Google sign-in button through account selection, then the app's own login or registration
 * and, on the daily email screen, an email subscription. A click opens the Google chooser, and
 * handleSignInResult reads the returned Intent and posts the ID token to the login endpoint. A
 * 2002 code from that call switches to registration, sometimes behind a terms dialog that calls
 * back continueProcess. Both paths store the customer token, sync wishlist, push token and user
 * details, and run a basket step. They then subscribe or call redirectToSpecificScreen, with
 * server replies routed in onSuccess and onFailure by request type.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.GoogleSignInProceedListeners;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.model.login.UserLogin;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.ui.vve.CustomDialogGoogleSignInTerms;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.GoogleSignInButton;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SponsoredSearchTrackingController;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on its own button, receives the responses to the login, registration and wallet
 * credit requests, and is the proceed listener the terms dialog reports to. One instance therefore
 * keeps the state of a single sign-in attempt between callbacks.
 */
public class GoogleSignInView extends LinearLayout implements View.OnClickListener, ResponseListener,GoogleSignInProceedListeners {
    private static final String TAG = "GoogleSignView";
    /**
     * Created in initView and replaced by each showProgressDialog call, so hideProgressDailog can
     * test it before any dialog has been shown.
     */
    private CustomProgressDialog customProgressDialog = null;

    /*
        customSignInDarkButton : Google button shown outside the daily email screen, and on its non-"a" designs
        customSignInButton     : Google button shown on the daily email subscription screen

    */
    private GoogleSignInButton customSignInDarkButton;
    private View customSignInButton;
    private String buttonText;
    /**
     * ID token of the chosen Google account, set in handleSignInResult and sent as tokenId by
     * getRequestBody for both login and registration.
     */
    private String idToken;
    private LayoutInflater inflater;
    private Activity context;
    String alertMessageToShow = null;
    /**
     * Email of the chosen Google account, reused for tracking, in the subscription request and as
     * the value handed to the completion listener.
     */
    private String email;
    /**
     * Set by continueProcess from the terms checkbox before registration. It stays false when
     * registration starts without the dialog, so the request and tracking then report an opt-in.
     */
    public boolean emailOptOut = false;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Must be set through setLocation before a login, registration or subscription request,
     * because each request body and the subscription finish read its short name.
     */
    private Location location;
    /**
     * Receives the account email when the flow ends in place rather than by opening the main
     * screen. initView picks it from the host activity, and setListener can replace it.
     */
    private GoogleSignInResonseListener onGoogleLoginCompletion;
    private boolean isFromSignup;
    /**
     * Mode flags set in initView from the host activity type. They choose the layout, whether the
     * switch to registration shows the terms dialog, whether subscription follows login, and where
     * redirectToSpecificScreen goes.
     */
    private boolean isFromLogin;
    private boolean isfromPayment;
    private boolean isFromSubscription;
    private SignInButton signInButton;
    /**
     * Subscription result saved by executeSubscriptionTask's listener. The wallet credit callbacks
     * in onSuccess and onFailure read this field, not their own locals.
     */
    private DealResponse response;
    /**
     * Set by getRequestBody when a stored referral code is sent with registration.
     * redirectToSpecificScreen then delays the listener callback by 3000 ms.
     */
    private boolean isFromRAF = false;
    /**
     * True when wallet credit is requested right after registration and false when it follows a
     * subscription. onSuccess and onFailure finish the subscription for request 1000135 only while
     * it is false.
     */
    private boolean isWalletApiCallAfterRegister = false;
    private CustomDialogGoogleSignInTerms customDialogGoogleSignInTerms;

    public GoogleSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast to Activity is needed because the view starts activities for results and
        // finishes its host, so it can only be inflated inside an Activity.
        this.context = (Activity) context;
        initView(context);
    }


    public void setListener(GoogleSignInResonseListener onGoogleLoginCompletion) {

        this.onGoogleLoginCompletion = onGoogleLoginCompletion;

    }

    public void setLocation(Location selLocation) {
        this.location = selLocation;

    }

    private void initView(Context context) {
        // The host type is checked before inflating, since the layout chosen below depends on
        // isFromSubscription.
        if(context instanceof DailyEmailActivity) {
            isFromSubscription = true;
            // DailyEmailActivity itself receives the result, while for the two payment hosts below
            // the listener is their login/register view.
            onGoogleLoginCompletion = ((DailyEmailActivity) context);

        } else if(context instanceof ExistingUserLoginActivity) {

            onGoogleLoginCompletion =((ExistingUserLoginActivity) context);
            isFromLogin = true;

        } else if(context instanceof YourOrderActivity) {
            onGoogleLoginCompletion = (GoogleSignInResonseListener) ((YourOrderActivity) context).getLoginRegisterView();
            isfromPayment = true;

        } else if(context instanceof DialogLoginRegisterActivity) {
            onGoogleLoginCompletion = (GoogleSignInResonseListener) ((DialogLoginRegisterActivity) context).getLoginRegisterView();
            isfromPayment = true;

        }

        customProgressDialog = new CustomProgressDialog(context);

        // Asks Google for an ID token for the configured client ID plus the email, because the
        // login request sends the token and the flow reuses the email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(Constants.GOOGLE_SIGN_IN_ID)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both subscription layouts expose the button as R.id.sign_in_button, so the click
        // listener is attached the same way for any design. Only the non-"a" design also keeps the
        // styled GoogleSignInButton reference.
        if(isFromSubscription){
            if (Utils.configSubscribtionUIDesign.equals("a")) {
                inflater.inflate(R.layout.custom_google_signin_button, this);
            } else {
                inflater.inflate(R.layout.custom_google_signin_button_new_lightbox, this);
                customSignInDarkButton = findViewById(R.id.sign_in_button);
                customSignInDarkButton.setCustomButtonBackground(R.drawable.google_sign_in_rounded_bg);
            }
            customSignInButton = findViewById(R.id.sign_in_button);
            customSignInButton.setOnClickListener(this);
        }else {
            inflater.inflate(R.layout.custom_google_signin_dark_theme_button, this);
            customSignInDarkButton = findViewById(R.id.sign_in_button);
            customSignInDarkButton.setOnClickListener(this);

            if(isFromSignup){
                buttonText = context.getResources().getString(R.string.google_sign_up_text);
            }else{
                buttonText = context.getResources().getString(R.string.google_sign_in_text);
            }

            customSignInDarkButton.setText(buttonText);
        }


    }

    /**
     * Relies on customSignInDarkButton, which initView assigns everywhere except the subscription
     * screen's "a" design.
     */
    public void setText(String text){
        customSignInDarkButton.setText(text);
    }

    /**
     * Sets the label on the first TextView child of signInButton and returns there, leaving any
     * later children unchanged.
     */
    public void setGooglePlusButtonText(String buttonText) {
        for (int i = 0, size = signInButton.getChildCount(); i < size; i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // On the daily email screen, sign-in starts only once the activity reports a selected
        // location; otherwise the click does nothing and no progress dialog appears.
        switch (v.getId()) {
            case R.id.sign_in_button:
                try {
                    if (isFromSubscription){
                        if (((DailyEmailActivity) context).isLocationSelected()) {
                            showProgressDialog();
                            signIn();
                        }
                    } else {
                        showProgressDialog();
                        signIn();
                    }
                } catch (Exception e) {}

                break;
        }
    }

    /**
     * Request code 1112 tags the chooser result in the host activity's onActivityResult, and the
     * flow continues only when that Intent is passed to handleSignInResult.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        context.startActivityForResult(signInIntent, 1112);
    }


    /**
     * getResult throws ApiException when sign-in fails or is cancelled; the progress dialog opened
     * by onClick is then closed and the flow stops without an alert. On success the email is also
     * stored as the user name before the login request.
     */
    public void handleSignInResult(Intent data) {
        try {
            GoogleSignInAccount completedTask = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            idToken = completedTask.getIdToken();
            email = completedTask.getEmail();
            Utils.setUserName(context, completedTask.getEmail());
            executeLoginGoogleTask();

        } catch (ApiException e) {
            hideProgressDailog();
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "ApiException:" + "error", e);

        }
    }


    private void executeLoginGoogleTask() {
        Log.i(TAG, "loginAPICall");
        // Posts the Google token as request 100060, answered as a UserLogin. Without network
        // nothing is sent and no callback follows.
        if (NetworkManager.isNetworkAvailable(context)) {
            ServerCommunicator serverCommunicator = new ServerCommunicator(context, this);
            HashMap<String, String> apiHeaders;
            try {
                apiHeaders = Utils.getStandardHeaders(context, false);
                // Version and webApp headers are added to the standard headers here and again for
                // the registration call.
                apiHeaders.put("Version", "v1.1");
                apiHeaders.put("webApp", "false");
                JSONObject params = getRequestBody("loginRequest", false);
                serverCommunicator.makePostRequest(Utils.getBaseUrl(context) + Constants.URL_LOGIN_GOOGLE, context,
                        params, apiHeaders, 100060, UserLogin.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the fields under key, so "loginRequest" gives {"loginRequest": {tokenId, location}}.
     * Registration adds subscriptionSource and emailOptOut, plus referralCode when TTD is not 1
     * and a code is stored. An exception such as a null location is caught, and null is returned
     * if it occurs before the wrapper is built.
     */
    private JSONObject getRequestBody(String key,boolean isFromRegistration) {
        JSONObject params = new JSONObject();
        JSONObject loginRequest = null;
        try {
            params.put("tokenId", idToken);
            params.put("location", location.getShortName());
            if (isFromRegistration) {
                params.put("subscriptionSource", Utils.getSubscriptionSource());
                params.put("emailOptOut", emailOptOut);
                if (Constants.TTD == 1) {

                } else {
                    String REFER_FRIEND_REFERRAL_CODE = Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
                    if (REFER_FRIEND_REFERRAL_CODE != null && !TextUtils.isEmpty(REFER_FRIEND_REFERRAL_CODE)) {
                        // Recorded so redirectToSpecificScreen knows a referral code went out and
                        // delays its callback.
                        isFromRAF = true;
                        params.put("referralCode", REFER_FRIEND_REFERRAL_CODE);
                    }
                }
            }
            loginRequest = new JSONObject();
            loginRequest.put(key, params);
            Log.i(TAG, loginRequest.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginRequest;
    }



    @Override
    public void onSuccess(Object responseData, Object responseHeaders, int requestType) {

        // Login succeeds on code 2000 with data present. Code 2002 moves to registration, with the
        // terms dialog when started from the login screen; any other reply revokes Google access
        // and shows the failure alert.
        if (requestType == 100060) {
            // This local shadows the response field; only the 1000135 branch below reads the
            // field.
            UserLogin response = (UserLogin) responseData;
            if (response != null && response.getResponse() != null && response.getResponse().getCode() != null &&
                    response.getResponse().getData() != null && response.getResponse().getCode().equalsIgnoreCase("2000")) {
                onFinishLoginTask(response, (ApiHeaders) responseHeaders);
            }else if(response != null && response.getResponse() != null && response.getResponse().getCode() != null &&
                    response.getResponse().getCode().equalsIgnoreCase("2002")){
                Log.i(TAG,"loginerror");
                executeCreateUserFromGoogleSignInTask(isFromLogin);
            }else{
                hideProgressDailog();
                showFailureAlert();
            }

        }
        else if (requestType == 100061) {
            // When TTD is not 1 and a referral code was stored, the code is cleared, the welcome
            // popup is flagged and the referral tracked. This happens before the registration
            // response code is checked.
            if (1 == Constants.TTD) {

            }else {
                if (!TextUtils.isEmpty(Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", ""))) {
                    Prefs.setPreferences(context, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW", true);
                    Prefs.remove(context, "PREF_REFER_FRIEND_30_DAYS_EXPIRY");
                    Prefs.remove(context, "PREF_REFER_FRIEND_REFERRAL_CODE");
                    OmnitureTrackingManager.getInstance().trackCustomLinks(context, "my account: register: refer a friend", null);
                    FirebaseAnalytics.getInstance(context).logEvent("my_account_register_refer_a_friend", null);
                }
            }
            DealResponse response = (DealResponse) responseData;
            // Registration succeeds only with code 1000 and data present; otherwise access is
            // revoked and the failure alert shown.
            if (response != null && response.getCode().equalsIgnoreCase("1000") && response.getData() != null) {
                onFinishRegistrationTask(response, (ApiHeaders) responseHeaders);

            }else{
                hideProgressDailog();
                showFailureAlert();
            }
        } else if (requestType == 1000135 && !isWalletApiCallAfterRegister) {
            // Wallet credit that followed a subscription finishes it with the saved response
            // field. After registration the flag is true and this reply is ignored, since
            // registration continues through the user and basket calls.
            onFinishSubscriptionTask(response);
        }

    }

    /**
     * Saves the customer token, records the login and re-sorts cached categories, then syncs the
     * wishlist, push token and sponsored search customer. The user details call comes last, and
     * both its outcomes go on to the basket step, so a failed user fetch does not stop the flow.
     */
    private void onFinishLoginTask(UserLogin response, ApiHeaders apiHeaders) {
        Log.i(TAG, "LoginSuccess");
        String authToken = response.getResponse().getData().getCustomerToken();
        // Runs first so the token is processed before the follow-up requests below are started.
        Utils.processAuthTokenFromRespHeaders(context.getApplicationContext(),
                apiHeaders, authToken, false, true);
        trackSuccessfullGoogleLogin(authToken);
        List<Categories> allCatgeories = DataStore.getInstance()
                .getCategoriesList();
        if (allCatgeories != null && allCatgeories.size() > 0) {
            DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(context.getApplicationContext(), allCatgeories));
        }


            // Without a stored wishlist ID, the ID is fetched by customer token with 10073; with
            // one, executeMergePatchAPI is called with 100075.
            if (TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
                WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, authToken, true);
            } else {
                WishlistController.getInstance(context).executeMergePatchAPI(100075);
            }

        if (1 == Constants.TTD) {

        } else {
            // With a stored referral code, the logged-in user is flagged for the referral link
            // click; unlike after registration, the code is kept here.
            String REFER_FRIEND_REFERRAL_CODE = Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
            if (!TextUtils.isEmpty(REFER_FRIEND_REFERRAL_CODE)) {
                Constants.isLoggedInUserRAFLinkClick = true;
            }
        }
        FCMTokenController.getInstance(context).patchTokenAPI(100092);
        new SponsoredSearchTrackingController(context).executeSponsoredSearchCustomerAPI();
        UserDetailsController.getInstance(context).executeGetUserAPI(new UserAPIListener() {
            @Override
            public void onComplete(Object flowIdentifier, int requestType) {
                executeAfterLoginBasket();
            }

            @Override
            public void onFailure(Object flowIdentifier, int requestType) {
                executeAfterLoginBasket();
            }
        });
    }

    /**
     * Mirrors onFinishLoginTask for a new account. Design "b" also requests wallet credit with
     * isWalletApiCallAfterRegister set, so that reply does not finish a subscription, and design
     * "c" flags the promo code for the daily email screen.
     */
    private void onFinishRegistrationTask(DealResponse response, ApiHeaders apiHeaders) {

        Log.i(TAG, "registrationSuccess");
        String sAuthToken = response.getData().getCustomerToken();
        Utils.processAuthTokenFromRespHeaders(context.getApplicationContext(),
                apiHeaders, sAuthToken, false, true);
        trackSuccessfullGoogleRegister(response, sAuthToken);

        if (Utils.configSubscribtionUIDesign.equals("b")) {
            // Set before the request so the 1000135 callbacks recognise this call as following
            // registration.
            isWalletApiCallAfterRegister = true;
            Utils.setSelectedLocation(location, context, false);
            executeWalletCreditTask(sAuthToken);
        } else if (Utils.configSubscribtionUIDesign.equals("c")) {
            DailyEmailActivity.isShowPromocode = true;
        }

        List<Categories> allCatgeories = DataStore.getInstance()
                .getCategoriesList();
        if (allCatgeories != null && allCatgeories.size() > 0) {
            DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(context, allCatgeories));
        }

        Prefs.setPreferences(context, "PREF_MANUAL_LOCATION_CHANGE", true);
        Toast.makeText(context, getResources().getString(R.string.registeration_suceess_text), Toast.LENGTH_LONG).show();

            if (TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
                WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, sAuthToken, true);
            } else {

                WishlistController.getInstance(context).executeMergePatchAPI(100075);
            }

        FCMTokenController.getInstance(context).patchTokenAPI(100092);
        new SponsoredSearchTrackingController(context).executeSponsoredSearchCustomerAPI();
        // As after login, both outcomes of the user details call continue to the basket step, here
        // the registration variant.
        UserDetailsController.getInstance(context).executeGetUserAPI(new UserAPIListener() {
            @Override
            public void onComplete(Object flowIdentifier, int requestType) {
                executeAfterRegistrationBasket();
            }

            @Override
            public void onFailure(Object flowIdentifier, int requestType) {
                executeAfterRegistrationBasket();
            }
        });


    }

    /**
     * Payment or subscription hosts with a listener get the email back after 0 ms, or 3000 ms when
     * a referral code was sent. A buy press before login reopens the main activity with request
     * 1101 and flips the two buy flags. A login-screen host gets the email, and anything else
     * opens the main activity with request 1001 and finishes the host.
     */
    private void redirectToSpecificScreen() {
        hideProgressDailog();
        int delayMillis = 0;
        if ((isfromPayment || isFromSubscription) && onGoogleLoginCompletion != null && !isFromSignup) {
            if (isFromRAF) {
                delayMillis = 3000;
            }
            Log.i("RAF DURATION", "" + delayMillis);

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread where Volley delivers responses.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    onGoogleLoginCompletion.googleSignInResponseReceiver(email);
                }
            }, delayMillis);
        } else {
            if (NewDealDetailFragment.buyButtonPressedBeforeLogin) {

                hideProgressDailog();
                hideProgressDailog();

                Intent wowcherActivityIntent = null;

                if (NewDealDetailFragment.buyButtonPressedBeforeLogin) {
                    wowcherActivityIntent = new Intent(context, WowcherActivity.class);
                    NewDealDetailFragment.buyButtonPressedAfterLogin = true;
                    NewDealDetailFragment.buyButtonPressedBeforeLogin = false;
                }
                // CLEAR_TOP with SINGLE_TOP returns to an existing WowcherActivity in the back
                // stack and removes the activities above it instead of stacking a new one;
                // finish() then closes the host.
                wowcherActivityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivityForResult(wowcherActivityIntent, 1101);
                context.finish();
            } else {

                if(isFromLogin && onGoogleLoginCompletion != null){
                    hideProgressDailog();
                    onGoogleLoginCompletion.googleSignInResponseReceiver(email);
                }else{
                    hideProgressDailog();
                    Intent wowcherActivityIntent = new Intent(context, WowcherActivity.class);
                    wowcherActivityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivityForResult(wowcherActivityIntent, 1001);
                    context.finish();
                }
            }
        }

    }

    @Override
    public void onFailure(VolleyError error, int requestType) {
        if (requestType == 100060) {
            // A login failure is parsed only for HTTP 501, where a body response.code of 2002
            // leads to registration as in onSuccess and unparsable JSON shows the alert. Other
            // statuses, or no response at all, show the alert straight away.
            if(error.networkResponse == null || error.networkResponse.statusCode != 501){

                    showFailureAlert();
            }else{
                try {
                    // new String(byte[]) decodes the body with the platform default charset.
                    String response = new String( error.networkResponse.data );
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    String sCode = (String) responseObject.get("code");
                    if (sCode.equalsIgnoreCase("2002")) {
                        Log.i(TAG,"loginerror");
                        executeCreateUserFromGoogleSignInTask(isFromLogin);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showFailureAlert();
                }
            }
        } else if (requestType == 1000135) {
            // A failed wallet credit still finishes a subscription when a subscription token was
            // saved; after registration the failure is only logged.
            if (response != null && response.getToken() != null && !isWalletApiCallAfterRegister) {

                onFinishSubscriptionTask(response);
            }
            Log.e("WalletCreditFail", error.toString());

        } else {
            // Any other request type, including registration 100061, shows the failure alert.
            showFailureAlert();
        }
    }

    private void showFailureAlert() {
        // revokeAccess disconnects the app from this Google account, so the next attempt asks for
        // an account again rather than reusing it; the progress dialog is closed before the alert.
        mGoogleSignInClient.revokeAccess();
        hideProgressDailog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.server_fail);
        builder.setMessage(R.string.cant_get_searched_deals);
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideProgressDailog();
            }
        });
        AlertDialog alert = builder.create();

        alert.show();
    }


    /// show special terms and conditions



    private void executeCreateUserFromGoogleSignInTask(boolean showTermsPopup) {
        // With showTermsPopup, registration waits for the terms dialog, which calls
        // continueProcess on this view, and the progress dialog is closed so the dialog can be
        // used. Without it, request 100061 is posted straight away with the current emailOptOut.
        if(showTermsPopup){
            hideProgressDailog();
            customDialogGoogleSignInTerms = new CustomDialogGoogleSignInTerms(context);
            customDialogGoogleSignInTerms.setCanceledOnTouchOutside(false);
            customDialogGoogleSignInTerms.setListener(this);
            customDialogGoogleSignInTerms.show();
        }else{
            if (NetworkManager.isNetworkAvailable(context)) {
                ServerCommunicator serverCommunicator = new ServerCommunicator(context, this);
                HashMap<String, String> apiHeaders;
                try {
                    apiHeaders = Utils.getStandardHeaders(context, false);
                    apiHeaders.put("Version", "v1.1");
                    apiHeaders.put("webApp", "false");
                    JSONObject params = getRequestBody("requestRegistration", true);
                    serverCommunicator.makePostRequest(Utils.getBaseUrl(context) + Constants.URL_SIGNUP_GOOGLE, context,
                            params, apiHeaders, 100061, DealResponse.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }



    private void showProgressDialog() {
        Log.i(TAG,"showprogress");
        // Each call shows a new dialog with a fixed label and keeps only the newest reference.
        customProgressDialog = CustomProgressDialog.show(context, "Loading...", false);
    }

    public void hideProgressDailog() {
        Log.i(TAG,"hideprogress");
        // Checks for null and visibility, so calling it when nothing is shown has no effect;
        // several paths call it more than once.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }

    }


    private void executeSubscriptionTask() {
        try {
            Log.i(TAG,"subscribeapi");
            if (NetworkManager.isNetworkAvailable(context)) {
                // Uses its own listener, so request 100063 is answered here rather than in this
                // view's onSuccess. The result is kept in the response field, and design "b" first
                // requests wallet credit with the subscription token before finishing.
                ServerCommunicator serverCommunicator = new ServerCommunicator(
                        context, new ResponseListener() {

                    @Override
                    public void onSuccess(Object responseData, Object responseHeaders, int requestType) {
                        if (requestType == 100063) {
                            response = (DealResponse) responseData;
                            if (Utils.configSubscribtionUIDesign.equals("b")) {
                                Utils.setSelectedLocation(location, context, false);
                                // Clearing the flag lets the 1000135 callbacks call
                                // onFinishSubscriptionTask with the saved response.
                                isWalletApiCallAfterRegister = false;
                                executeWalletCreditTask(response.getToken());
                            } else {
                                onFinishSubscriptionTask(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error, int requestType) {
                        if (requestType == 100063) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("E-mail subscription");
                            // Status 400 and 404 get specific messages; anything else, including a
                            // missing response, gets the generic one.
                            if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                                builder.setMessage("Please enter a valid email address.");
                            } else if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                                builder.setMessage("Please select a valid location.");
                            } else {
                                builder.setMessage("Sorry, there was a problem with subscription.");
                            }

                            builder.setPositiveButton(context.getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();
                            hideProgressDailog();
                        }
                    }
                });

                JSONObject params = new JSONObject();

                try {
                    params.put("email", email);
                    // Unlike getRequestBody, this call trims and URL-encodes the short name. The
                    // UnsupportedEncodingException this can throw is caught by the outer handler,
                    // and no request is sent.
                    params.put("location", URLEncoder.encode(location.getShortName().trim(), "UTF-8"));
                    params.put("subscriptionSource", Utils.getSubscriptionSource());
                } catch (JSONException e) {

                    e.printStackTrace();
                }

                try {
                    // The subscription base URL depends on the location's country code.
                    String sUrl = Utils.getSubscriptionBaseUrl(context, location.getCountryCode()) + ConstantsOld.URL_SUBSCRIBE;
                    serverCommunicator.makePostRequest(sUrl, context, params,
                            Utils.getStandardHeaders(context, false), 100063, DealResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception ex) {

        }
    }


    /**
     * Posts the customer token as request 1000135 to this view's listener, calling
     * getStandardHeaders with true unlike the other requests. Offline, an alert offers a retry,
     * which first clears isWalletApiCallAfterRegister so the retried call counts as following a
     * subscription, or a cancel that closes the progress dialog.
     */
    private void executeWalletCreditTask(String sCustToken) {
        try {
            if (NetworkManager.isNetworkAvailable(context)) {
                showProgressDialog();
                ServerCommunicator serverCommunicator = new ServerCommunicator(
                        context, GoogleSignInView.this);

                JSONObject params = new JSONObject();

                try {
                    params.put("customerToken", sCustToken);
                } catch (JSONException e) {

                    e.printStackTrace();
                }

                try {
                    String sUrl = Utils.getBaseUrl(context) + ConstantsOld.URL_WALLET_CREDIT;
                    serverCommunicator.makePostRequest(sUrl, context, params,
                            Utils.getStandardHeaders(context, true), 1000135, JSONObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.no_network_found);
                builder.setMessage(R.string.cant_subscribe_email);
                builder.setNegativeButton(R.string.try_again,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isWalletApiCallAfterRegister = false;
                                executeWalletCreditTask(sCustToken);
                            }
                        });
                builder.setPositiveButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                hideProgressDailog();
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

        } catch (Exception e) {
            Logger.e("Daily Email", "excecuteWalletCreditTask", e);
            hideProgressDailog();
        }

    }



    /**
     * Stores the location as selected, refreshes the wishlist, marks the user subscribed, tracks
     * the result, shows a toast unless a promo code is due, then redirects. With TTD 1 the
     * previous country code is read before the location is overwritten. If it differs from the new
     * one, say one code to another, callR4uApi is set on the main activity; equal codes, compared
     * case-insensitively, leave it unchanged.
     */
    public void onFinishSubscriptionTask(DealResponse respone) {
        Log.i(TAG,"subscribefinish");
        String sCountrycode = null;
        if (1 == Constants.TTD) {
            if (Utils.getSelectedLocation(context) != null && !TextUtils.isEmpty(Utils.getSelectedLocation(context).getCountryCode())) {
                sCountrycode = Utils.getSelectedLocation(context).getCountryCode();
            } else {
                sCountrycode = "";
            }
        }

        Utils.setSelectedLocation(location, context, true);
        if (1 == Constants.TTD) {
            if (Constants.wowcherActivityInstance != null && !sCountrycode.equalsIgnoreCase(Utils.getSelectedLocation(context).getCountryCode())) {
                Constants.wowcherActivityInstance.callR4uApi = true;
            }
        }

        updateWishList();
        DataStore.getInstance().setSubscriptionDoneNow(true);

        // A null response skips the message choice and the subscription tracking call.
        if(respone!=null){
            if(respone.getNewEmail()){
                if (Utils.configSubscribtionUIDesign.equals("c")) {
                    DailyEmailActivity.isShowPromocode = true;
                } else {
                    alertMessageToShow = "Congratulations! You have been subscribed successfully.";
                }

            }else if(!respone.getNewEmail()){
                if(respone.getMessage() != null && respone.getMessage().length()>0){
                    alertMessageToShow = "You are already subscribed!";
                }else{
                    alertMessageToShow = "You are already subscribed!";
                }

            }else if(respone.getMessage() != null && respone.getMessage().length()>0){
                alertMessageToShow = respone.getMessage();
            }
            OmnitureTrackingManager.getInstance().trackSuccessfulSubscription(respone.getCount(), respone.getToken(), context);
        }

        Utils.setIsSubscribedUser(true,context);
        Prefs.setPreferences(context, "PREF_MANUAL_LOCATION_CHANGE", true);
        // getNewToBrand chooses between the new_subscription and repeat_subscription events; a
        // null response counts as repeat and passes a null token.
        if (respone != null && respone.getNewToBrand()) {
            MMPTrackingHelper.trackUserSubscription(context, true, email, respone.getToken(), location.getShortName());
            Bundle bundle = new Bundle();
            bundle.putString("location", location.getShortName());
            bundle.putString("user_email", email);
            FirebaseAnalytics.getInstance(context).logEvent("new_subscription", bundle);
        } else {
            MMPTrackingHelper.trackUserSubscription(context, false, email, respone != null ? respone.getToken() : null, location.getShortName());
            Bundle bundle = new Bundle();
            bundle.putString("location", location.getShortName());
            bundle.putString("user_email", email);
            FirebaseAnalytics.getInstance(context).logEvent("repeat_subscription", bundle);
        }
        Utils.isRefreshOldDealsCalled = true;
        FirebaseAnalytics.getInstance(context).setUserProperty("subscription_location", location.getShortName());
        FirebaseAnalytics.getInstance(context).setUserProperty("subscription_email", email);

        if(!DailyEmailActivity.isShowPromocode){
            Toast.makeText(context, alertMessageToShow, Toast.LENGTH_LONG).show();
        }

        // A logged-in user with no saved customer token gets the subscription token and email
        // stored.
        if (Utils.isUserloggedIn(context)) {
            if(Utils.getCustomerAuthToken(context) == null || Utils.getCustomerAuthToken(context).isEmpty()){
                Utils.saveCustomerAuthToken(context,respone.getToken());
                Utils.setUserName(context,email);
            }
        }

        redirectToSpecificScreen();
    }

    /**
     * Logs the Firebase login event and user properties and sets LOGIN_STATUS_CHANGED. The current
     * cookie is saved as the previous one only if none was saved yet, so later logins do not
     * overwrite the first value.
     */
    private void trackSuccessfullGoogleLogin(String sAuthToken) {
        Log.i(TAG,"tracklogin");

        Bundle bundle = new Bundle();
        bundle.putString("user_id", sAuthToken);
        bundle.putString("user_email", email);
        FirebaseAnalytics.getInstance(context).logEvent("login", bundle);
        FirebaseAnalytics.getInstance(context).setUserProperty("customer_token", sAuthToken);
        FirebaseAnalytics.getInstance(context).setUserProperty("email_address", email);
        Utils.LOGIN_STATUS_CHANGED = true;

        MMPTrackingHelper.trackUserLogin(context, email, sAuthToken);
        OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(7,
                0, context, null, sAuthToken, false, "");

        if(DataStore.getInstance().getPreviousCookie() == null ){
            DataStore.getInstance().setPreviousCookie(Utils.getCookie(context));
        }
    }

    /**
     * A Google registration is also recorded as a subscription: the location is stored and the
     * user marked subscribed here. isNewEmail on the response data chooses new or repeat
     * subscription tracking, and the toast appears only on the daily email screen and not for
     * design "c".
     */
    private void trackSuccessfullGoogleRegister(DealResponse response, String sAuthToken) {
        Log.i(TAG,"trackregister");
        OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(8,
                0, context, "1", sAuthToken, isfromPayment, emailOptOut? "emailoptout": "emailoptin");

        MMPTrackingHelper.trackUserRegistration(context, email, sAuthToken, isfromPayment);
        Bundle bundle = new Bundle();
        bundle.putString("user_email", email);
        FirebaseAnalytics.getInstance(context).logEvent("registration_navigation", bundle);
        FirebaseAnalytics.getInstance(context).setUserProperty("customer_token", sAuthToken);

        Utils.setSelectedLocation(location, context, true);
        DataStore.getInstance().setSubscriptionDoneNow(true);
        Utils.setIsSubscribedUser(true,context);

        if (response != null && response.getData() != null && response.getData().isNewEmail()) {

            MMPTrackingHelper.trackUserSubscription(context, true, email, response.getData().getCustomerToken(), location.getShortName());
            Bundle bundleSub = new Bundle();
            bundleSub.putString("location", location.getShortName());
            bundleSub.putString("user_email", email);
            FirebaseAnalytics.getInstance(context).logEvent("new_subscription", bundleSub);
        } else {
            MMPTrackingHelper.trackUserSubscription(context, false, email, response.getData().getCustomerToken(), location.getShortName());
            Bundle bundleSub = new Bundle();
            bundleSub.putString("location", location.getShortName());
            bundleSub.putString("user_email", email);
            FirebaseAnalytics.getInstance(context).logEvent("repeat_subscription", bundleSub);
        }
        Utils.isRefreshOldDealsCalled = true;
        // Set whenever the main activity instance exists, without the country comparison
        // onFinishSubscriptionTask makes.
        if (Constants.wowcherActivityInstance != null) {
            Constants.wowcherActivityInstance.callR4uApi = true;
        }
        FirebaseAnalytics.getInstance(context).setUserProperty("subscription_location", location.getShortName());
        FirebaseAnalytics.getInstance(context).setUserProperty("subscription_email", email);

        if (Utils.isUserloggedIn(context)) {

            if(Utils.getCustomerAuthToken(context) == null || Utils.getCustomerAuthToken(context).isEmpty()){
                Utils.saveCustomerAuthToken(context,response.getData().getCustomerToken());
                Utils.setUserName(context, email);
                new SponsoredSearchTrackingController(context).executeSponsoredSearchCustomerAPI();
            }
        }

        // Show toast after successful subscription on Daily Email page
        if (isFromSubscription) {
            if (Utils.configSubscribtionUIDesign.equals("c")) {

            } else {
                Toast.makeText(context, "Congratulations! You have been subscribed successfully.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void updateWishList() {
        // A stored wishlist ID is re-read with 100064. Without one, a logged-in user with a token
        // has the ID fetched with 10073, and anyone else has the in-memory wishlist IDs cleared.
        if (!TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
            WishlistController.getInstance(context).executeGetWishlistById(100064, WishlistController.getInstance(context).getWishlistIdPref());
        } else {
            String authToken = Utils.getCustomerAuthToken(context);
            if(Utils.isUserloggedIn(context) && !TextUtils.isEmpty(authToken)){
                WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, authToken, false);
            } else {
                WishlistController.wishlistIds.clear();
            }
        }

    }

    private void executeAfterLoginBasket(){
        // Runs the basket step with flow ID 1001. Success and failure continue identically: to
        // subscription on the daily email screen and to redirectToSpecificScreen elsewhere.
        BasketController.getInstance(context).setFlowIdentifier(1001)
                .afterLogin(new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object flowIdentifier, int requestType) {
                        if(isFromSubscription){
                            executeSubscriptionTask();
                        }else{
                            redirectToSpecificScreen();
                        }

                    }

                    @Override
                    public void onFailure(Object flowIdentifier, int requestType) {
                        if(isFromSubscription){
                            executeSubscriptionTask();
                        }else{
                            redirectToSpecificScreen();
                        }

                    }
                });
    }

    private void executeAfterRegistrationBasket(){
        // Registration variant with flow ID 1002; both outcomes go to redirectToSpecificScreen and
        // executeSubscriptionTask is not started, as trackSuccessfullGoogleRegister already set
        // the subscription state.
        BasketController.getInstance(context).setFlowIdentifier(1002)
                .afterRegistration(new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object flowIdentifier, int requestType) {

                        redirectToSpecificScreen();


                    }

                    @Override
                    public void onFailure(Object flowIdentifier, int requestType) {
                        redirectToSpecificScreen();

                    }
                });
    }

    @Override
    public void continueProcess(boolean isChecked) {
        Log.i(TAG,"Checkbox "+isChecked);
        emailOptOut = !isChecked;
        Log.i(TAG,"Email opt out "+emailOptOut);
        showProgressDialog();
        executeCreateUserFromGoogleSignInTask(false);

    }
}
