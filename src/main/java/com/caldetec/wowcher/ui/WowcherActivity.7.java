package com.caldetec.wowcher.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.MgEventsApiController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Main activity: handles the buy-again checkout, AppsFlyer attribution and deep links, Google One
 * Tap, and the location and push permission primers.
 */
public class WowcherActivity extends BaseActivity implements
		ResponseListener, GoogleSignInResonseListener, ApplinkCallBack {

	public static boolean isDailyEmailShown;
	String LOG_TAG = "AppsFlyerWowActivity";
	private GoogleOneTapController googleOneTapController;
	private Context mContext;
	/**
	 * Shared formatters. SimpleDateFormat is not thread-safe, so keep their use on one thread.
	 */
	private SimpleDateFormat sDF = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Second precision is used for the 24-hour location primer window; sDF above counts whole days
	 * for the push primer.
	 */
	private SimpleDateFormat sDF2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public void redirectToCheckout(final DealVoucher mDealVoucher) {
		try {
			if(NetworkManager.isNetworkAvailable(this))
			{
				openYourOrderScreen(mDealVoucher);
			}
			else
			{
				Toast.makeText(this, getResources().getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception | Error e) {}
	}

	private void openYourOrderScreen(final DealVoucher mDealVoucher) {
		showProgressDialog();
		Bundle bundle = new Bundle();
		bundle.putString("DealTitle" , mDealVoucher.getDealProduct());
		if(Utils.configVipHub){
			bundle.putBoolean("vipSearch", false);
			bundle.putBoolean("viphub", false);
		}
		bundle.putBoolean("DealDetail", false);
		SelectedProduct mSelectedProduct2 = new SelectedProduct();
		// Deal id and prices are turned into strings by concatenating with "".
		mSelectedProduct2.setDealId(mDealVoucher.getDealId() + "");
		mSelectedProduct2.setPostagePrice(mDealVoucher.getBuyAgainPostagePrice());
		mSelectedProduct2.setProductId(mDealVoucher.getProductId());
		mSelectedProduct2.setCheckInDate(null);
		mSelectedProduct2.setCheckOutDate(null);
		mSelectedProduct2.setFullPrice(mDealVoucher.getOriginalPrice() + "");
		mSelectedProduct2.setMaxQuantity(mDealVoucher.getPurchaseCap());
		// Buy-again always starts at quantity 1, capped by the deal's purchase cap.
		mSelectedProduct2.setSelQuantity(1);
		mSelectedProduct2.setNowPrice(mDealVoucher.getBuyAgainPrice());

		if (Utils.isGiftPackNeeded) {
			mSelectedProduct2.setGift(true);
			mSelectedProduct2.setGifting(Utils.getGiftingObject(mContext));
		}

		String mSavePrice = Utils.getCurrencyType(
				mDealVoucher.getCurrency(), mContext)
				+ Utils.roundCheckout(Float.valueOf(mDealVoucher.getBuyAgainDiscount()));
		mSelectedProduct2.setSavePrice(mSavePrice);
		mSelectedProduct2.setWasPrice(mDealVoucher.getOriginalPrice() + "");
		mSelectedProduct2.setTitle(mDealVoucher.getTitle());
		mSelectedProduct2.setDealType(mDealVoucher.getDealType());
		final ArrayList<SelectedProduct> selectedProductArrayList2 = new ArrayList<>();
		selectedProductArrayList2.add(mSelectedProduct2);

		// Flow identifier 1003 is shared by the basket and checkout calls of this flow. Checkout
		// only starts after the basket call succeeds; on failure the dialog is just hidden.
		BasketController.getInstance(mContext).setFlowIdentifier(1003).createOrUpdateBasket(selectedProductArrayList2, new FlowCompletionListener() {

					@Override
					public void onComplete(Object result, int flowIdentifier) {
						processCheckout(selectedProductArrayList2, mDealVoucher);
					}

					@Override
					public void onFailure(Object result, int flowIdentifier) {
						hideProgressDialog();
					}
				});
	}

	private void processCheckout(final ArrayList<SelectedProduct> selectedProductArrayList2, final DealVoucher mDealVoucher) {
		// The checkout flow count is reset to 0 on every buy-again attempt.
		CheckoutController.getInstance(mContext).setFlowIdentifier(1003).setCheckoutFlowCount(0)
				.processCheckoutAPI(false, null,
						new FlowCompletionListener() {

							@Override
							public void onComplete(Object result, int flowIdentifier) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {

									}
								}, 100);

								hideProgressDialog();
								Intent yourOrderIntent = new Intent(
										mContext,
										YourOrderActivity.class);
								if(Utils.configVipHub){
									yourOrderIntent.putExtra("vipSearch", false);
									yourOrderIntent.putExtra("viphub", false);
								}
								// The order screen is started with request code 2.
								startActivityForResult(yourOrderIntent, 2);

								//firebase event logging
								Bundle bundle = new Bundle();
								bundle.putString("deal_id", String.valueOf(mDealVoucher.getDealId()));
								FirebaseAnalytics.getInstance(mContext).logEvent("add_to_basket", bundle);

								// checkout event with no data
								FirebaseAnalytics.getInstance(mContext).logEvent("basket_checkout",null);
							}

							@Override
							public void onFailure(Object result, int flowIdentifier) {

								// After an auth failure the user is logged out and the whole
								// basket flow runs again. The progress dialog is not hidden here
								// because openYourOrderScreen shows it again.
								if(result instanceof AuthFailureError){
									// Logout goes through the static
									// Constants.wowcherActivityInstance rather than this instance.
									Constants.wowcherActivityInstance.executeLogoutTask(true);
									openYourOrderScreen(mDealVoucher);
								}else{
									hideProgressDialog();
								}
							}
						});
	}

	private void registerAppFlyerListener() {
		AppsFlyerLib.getInstance().registerConversionListener(this,new AppsFlyerConversionListener() {
			@Override
			public void onConversionDataSuccess(Map<String, Object> conversionData)
			{
				// Objects.requireNonNull throws NullPointerException if af_status or
				// is_first_launch is absent from the conversion data.
				if(Objects.requireNonNull(conversionData.get("af_status")).toString().equals("Non-organic"))
				{
					Log.d(LOG_TAG, "Status: Non-organic");
					if (Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true")) {
						Log.d(LOG_TAG, "Conversion: First Launch");

						// Deferred deep link: the conversion data is copied into a String map
						// (null values become "null") and passed through the same path as a direct
						// attribution. The copy keeps is_first_launch, so it passes the check in
						// onAppOpenAttribution.
						if(conversionData.containsKey("deep_link_value"))
						{
							Utils.checkForSubscriptionSourceMMP(new JSONObject(conversionData));
							Log.d(LOG_TAG, "Conversion: This is deferred deep linking.");
							Map<String, String> urlParams = new HashMap<>();
							for (Map.Entry<String, Object> entry : conversionData.entrySet()) {
								urlParams.put(entry.getKey(), String.valueOf(entry.getValue()));
							}
							onAppOpenAttribution(urlParams);
						}
						else
						{
							setDailyMailVisibilityForNonFRIAFirstLaunc();
						}
					}
					else
					{
						Log.d(LOG_TAG, "Conversion: Not First Launch");
					}
				} else {
					if(Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true"))
					{
						setDailyMailVisibilityForNonFRIAFirstLaunc();
					}
					Log.d(LOG_TAG, "Conversion: This is an organic install.");
				}
			}

			@Override
			public void onConversionDataFail(String errorMessage)
			{
				Log.d(LOG_TAG, "error getting conversion data: " + errorMessage);
			}


			@Override
			public void onAppOpenAttribution(final Map<String, String> attributionData) {
				// Only attribute names are logged; values may carry tokens and user ids
				for (String attrName : attributionData.keySet()) {
					Log.d("WowActivityAppsFlyer", "Deeplink attribute: " + attrName);
				}

				// Only attribution maps that carry is_first_launch are processed, which includes
				// those forwarded from conversion data above.
				if (attributionData.containsKey("is_first_launch")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {


							// Refer a Friend Cookie Referral Code
							if (1 != Constants.TTD && !Utils.isUserloggedIn(WowcherActivity.this)) {
								if (attributionData.get("referralCode") != null) {
									// Refer a friend. 30 days expiry
									String prevReferralCode = Prefs.getPreferences(WowcherActivity.this, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
									String currentReferralCode = Objects.requireNonNull(attributionData.get("referralCode")).toString();
									// The 30-day start time is reset only when a different
									// referral code arrives, so opening the same link again does
									// not extend the window.
									if (!prevReferralCode.equals(currentReferralCode)) {
										Prefs.setPreferences(WowcherActivity.this, "PREF_REFER_FRIEND_30_DAYS_EXPIRY", String.valueOf(System.currentTimeMillis()));
										Prefs.setPreferences(WowcherActivity.this, "PREF_REFER_FRIEND_REFERRAL_CODE", currentReferralCode);
									}
								}
							}

							String token = attributionData.get("_xx_");
							String emailId =attributionData.get("userid");
							String dealId = attributionData.get("dealid");
							String orderId =attributionData.get("orderid");

							// These four preferences are written on every processed attribution,
							// whether or not the key was present in the map.
							Prefs.setPreferences(WowcherActivity.this,"PREF_FRIA_TOKEN", token);

							Prefs.setPreferences(WowcherActivity.this,"PREF_FRIA_EMAIL",emailId);

							Prefs.setPreferences(WowcherActivity.this, "PREF_FRIA_ORDER_ID", orderId);

							Prefs.setPreferences(WowcherActivity.this, "PREF_FRIA_DEAL_ID", dealId);

							// The FRIA flags are only ever set here, never cleared, so a later
							// attribution without a token leaves them as they were.
							if(!TextUtils.isEmpty(token))
							{
								Constants.IS_FRIA = true;
								Constants.IS_FRIA_COOKIE = true;
							}
							OmnitureTrackingManager.getInstance().trackFRIACustomLinks(WowcherActivity.this, "fria_new_app_install",dealId,orderId);


							openDeeplink(attributionData);
						}
					});
				}
			}

			@Override
			public void onAttributionFailure(String errorMessage) {
				Log.d("WowActivityAppsFlyer", "error onAttributionFailure : " + errorMessage);
			}
		});
	}


	private void openDeeplink(Map<String, String> attributionData) {
		if (attributionData != null && attributionData.containsKey("deep_link_value")) {
			String mmpLink = String.valueOf(attributionData.get("deep_link_value"));
			if (mmpLink != null) {
				String normalisedUrl = mmpLink + "&inapp:true";
				Log.d(LOG_TAG, "Uri from wowcher activity" + normalisedUrl.toString());
				ParseDeepLinkingActivity parseDeepLinkingActivity = new ParseDeepLinkingActivity();
				parseDeepLinkingActivity.appOpenViaDeepLink(this,
						Uri.parse(normalisedUrl), false);
			}
		}
	}

	private void fetchMMPLinks() {
		AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
			@Override public void onDeepLinking(DeepLinkResult deepLinkResult) {
				DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
				// Only FOUND continues; NOT_FOUND and error results are logged and dropped.
				if (dlStatus == DeepLinkResult.Status.FOUND) {
					Log.d(LOG_TAG, "Deep link found");
				} else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
					Log.d(LOG_TAG, "Deep link not found");
					return;
				} else {
					DeepLinkResult.Error dlError = deepLinkResult.getError();
					Log.d(LOG_TAG,
							"There was an error getting Deep Link data: "
									+ dlError.toString());
					return;
				}

				// Deep link found, process it
				DeepLink deepLinkObj = deepLinkResult.getDeepLink();
				// toString() throws when getDeepLink() returned null, and the method returns at
				// that point. So isDeferred() below only runs on a non-null object.
				try {
					Log.d(LOG_TAG, "The DeepLink data is: " + deepLinkObj.toString());
				} catch (Exception e) {
					Log.d(LOG_TAG, "DeepLink data came back null");
					return;
				}

				if (deepLinkObj.isDeferred()) {
					Log.d(LOG_TAG, "This is a deferred deep link");
				} else {
					Log.d(LOG_TAG, "This is a direct deep link");
				}
			}
		});
	}
	public void showGoogleOneTap(){
		// One Tap is only set up for a logged-out user when the config allows it and the app was
		// not opened from an MG push or ParseDeepLinkingActivity.
		if(!Utils.isUserloggedIn(this) && Utils.configIsGoogleOneTapNeeded &&
				!ParseDeepLinkingActivity.isMGPush && !ParseDeepLinkingActivity.isFromParseDeepLinkActivity){
			googleOneTapController = new GoogleOneTapController(this);
			googleOneTapController.setListener(this);
			googleOneTapController.setLocation(Utils.getSelectedLocation(getApplicationContext()));
		}
	}

	@Override
	public void googleSignInResponseReceiver(String message) {
		// A non-null message refreshes deals by re-running onResume on the activity and the deals
		// fragment. A null message falls back to the daily-email subscription screen.
		if(message!=null){
			Utils.isRefreshOldDealsCalled = true;
			onResume();
			DealsListFragment fragment = (DealsListFragment) getSupportFragmentManager().findFragmentByTag("DealsListFragment");
			if(fragment!=null){
				fragment.onResume();
			}
		}else {
			openSubscriptionScreen();
		}
	}
	private void sendMGClickData(){
		if (ParseDeepLinkingActivity.isMGPush) {
			// Defaults the campaign so the subscription and purchase sources below are never
			// empty.
			if (TextUtils.isEmpty(Utils.MG_PUSH_CAMPAIGN)) {
				Utils.MG_PUSH_CAMPAIGN = "app_push";
			}
			if (!TextUtils.isEmpty(Utils.MG_TOKEN)) {
				FCMTokenController.getInstance(this).mgNotificationClick();
			}

			//MG Events
			MgEventsApiController mgEventsApiController = MgEventsApiController.getInstance(this);
			mgEventsApiController.executeMgEvents(Utils.MG_NOTIFICATION_CLICKED, null);
			//Omniture
			Utils.setAppSubscriptionSource(Utils.MG_PUSH_CAMPAIGN);
			Utils.setPurchaseSource(Utils.MG_PUSH_CAMPAIGN);
		}
	}
	private void openSubscriptionScreen(){
		// isDailyEmailShown is static, so the daily-email screen opens at most once per process.
		if(!Utils.getSubscribedUser(getApplicationContext()) && !isDailyEmailShown && !Utils.isUserloggedIn(getApplicationContext()) && Utils.isUserNeverloggedIn(getApplicationContext())){
			isDailyEmailShown = true;
			openDailyEmailFragment(true);
		}
	}

	private void openLocationSettings() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	private void openPushSettings() {
		Intent intent = new Intent();
		// API 26 and above take EXTRA_APP_PACKAGE; older releases read the "app_package" and
		// "app_uid" extras.
		if (Build.VERSION.SDK_INT > 25) {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
		} else {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra("app_package", getPackageName());
			intent.putExtra("app_uid", getApplicationInfo().uid);
		}
		startActivity(intent);
	}

	public void goToMyWowchers() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Bundle args = new Bundle();
		args.putString("start_fragment", "MyWowcherFragment");
		MyWowchersFragment myWowchersFragment = (MyWowchersFragment) Fragment.instantiate(this,
				MyWowchersFragment.class.getName(), args);
		fragmentTransaction.addToBackStack("MyWowchersFragment");
		fragmentTransaction.replace(R.id.container, myWowchersFragment, "MyWowchersFragment");
		fragmentTransaction.commit();
		// commit() is asynchronous, so retain-instance is set before the fragment is attached.
		myWowchersFragment.setRetainInstance(true);
	}

	public void countVisitLocationPrimerPopup() {
		// Clears the per-session flag so openLocationPrimerPopup may show once in this session.
		Prefs.setPreferences(getApplicationContext(), "location_primer_shown_these_session", Boolean.valueOf(false));
		int sessionCount = 0;
		String locationAppearTimeStamp = Prefs.getPreferences(getApplicationContext(), "location_primer_timestamp", "");

		if (WowcherLocationManager.getInstance().isLocationPermissionGranted(this)) {
			openPushPrimerPopUp();
			if (TextUtils.isEmpty(locationAppearTimeStamp)) {
				Prefs.setPreferences(getApplicationContext(), "location_primer_timestamp", sDF2.format(new Date()));
				sessionCount = 1;
				Prefs.setPreferences(mContext, "location_primer_session_count", sessionCount);
			}
			// With permission granted the count is always forced back to 1, so a later revoke
			// restarts the primer cycle from 1.
			sessionCount = 1;
			Prefs.setPreferences(mContext, "location_primer_session_count", sessionCount);
			WowcherLocationManager.getInstance().initiateLocationManager(this);
		} else {
			try {
				if (!TextUtils.isEmpty(locationAppearTimeStamp)) {
					Date locationAppearSessionDate = sDF2.parse(locationAppearTimeStamp);

					String currentDate = sDF2.format(new Date());

					Date currentDateNew = sDF2.parse(currentDate);
					// The current time is round-tripped through sDF2 so both sides share its
					// one-second precision. Once the stored timestamp is 24 hours old, every call
					// adds one to the count, because this method never rewrites the timestamp
					// after the first launch.
					long diff = currentDateNew.getTime() - locationAppearSessionDate.getTime();
					long days = TimeUnit.MILLISECONDS.toDays(diff);
					long remainingHours = TimeUnit.MILLISECONDS.toHours(diff);
					long remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
					if (remainingHours >= 24) {
						sessionCount = Prefs.getPreferences(getApplicationContext(), "location_primer_session_count", 1);
						sessionCount = sessionCount + 1;
						Prefs.setPreferences(getApplicationContext(), "location_primer_session_count", sessionCount);
						Log.e("FinalPrefSession", String.valueOf(Prefs.getPreferences(getApplicationContext(), "location_primer_session_count", 1)));
					}
				} else {
					// First launch: record the timestamp and start the session count

					Prefs.setPreferences(getApplicationContext(), "location_primer_timestamp", sDF2.format(new Date()));
					sessionCount = 1;
					Prefs.setPreferences(mContext, "location_primer_session_count", sessionCount);
				}
			} catch (Exception e) {

			}
		}
	}


	public void openLocationPrimerPopup() {
		String locationAppearTimeStamp = Prefs.getPreferences(getApplicationContext(), "location_primer_timestamp", "");
		Boolean locationAppeared = Prefs.getPreferences(getApplicationContext(), "location_primer_shown_these_session", Boolean.valueOf(false));
		int sessionCount = 0;
		if (!locationAppeared && !WowcherLocationManager.getInstance().isLocationPermissionGranted(this)) {
			try {
				if (!TextUtils.isEmpty(locationAppearTimeStamp)) {
					Date locationAppearSessionDate = sDF2.parse(locationAppearTimeStamp);

					String currentDate = sDF2.format(new Date());

					Date currentDateNew = sDF2.parse(currentDate);
					long diff = currentDateNew.getTime() - locationAppearSessionDate.getTime();
					long days = TimeUnit.MILLISECONDS.toDays(diff);
					long remainingHours = TimeUnit.MILLISECONDS.toHours(diff);
					long remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
					if (remainingHours >= 24) {
						// Permission can change during the 500 ms delay, so it is checked again
						// inside the delayed block along with isFinishing().
						new Handler().postDelayed(() -> {
							final LocationPrimerDialog locationPrimerDialog = new LocationPrimerDialog(WowcherActivity.this);
							if (!isFinishing()) {
								boolean isLocationEnabled = WowcherLocationManager.getInstance().isLocationPermissionGranted(WowcherActivity.this);
								if (!isLocationEnabled) {
									int productPriceFullSessionCount = 1;
									productPriceFullSessionCount = Prefs.getPreferences(getApplicationContext(), "location_primer_session_count", 1);
									// The per-session flag is set before deciding which dialog to
									// show, so only one attempt is made per session even when no
									// dialog appears.
									Prefs.setPreferences(getApplicationContext(), "location_primer_shown_these_session", Boolean.valueOf(true));
									Log.e("FinalPrefSession2", String.valueOf(productPriceFullSessionCount));
									if (productPriceFullSessionCount == 2) {
										locationPrimerDialog.show();
									} else if (productPriceFullSessionCount == 4) {
										locationPrimerDialog.show();

									} else {
										// Counts 2 and 4 show the location dialog directly, and so
										// do later multiples of 4 (for example 8 gives 8 % 4 ==
										// 0). Counts 1, 3, 5, 6 and 7 show the push primer
										// instead.
										int productPriceModSession4 = productPriceFullSessionCount % 4;
										if (productPriceModSession4 == 0) {
											locationPrimerDialog.show();
										}
										else{
											openPushPrimerPopUp();
										}
									}
								}
							}
						}, 500);

					}

				} else {
					// First launch: record the timestamp and start the session count

					Prefs.setPreferences(getApplicationContext(), "location_primer_timestamp", sDF2.format(new Date()));
					sessionCount = 1;
					Prefs.setPreferences(mContext, "location_primer_session_count", sessionCount);
				}
			} catch (Exception e) {

			}
		}
	}

	public void openPushPrimerPopUp() {
		String pushPermissionAppearTimeStamp = Prefs.getPreferences(getApplicationContext(), "push_primer_timestamp", "");
		Log.e("ShowPush","functionCalled");
			if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
				try {
					if (!TextUtils.isEmpty(pushPermissionAppearTimeStamp)) {
						Log.e("ShowPush","afterLaunch");
						// sDF holds only the date, so days counts calendar days. For example,
						// 01/03/2024 to 08/03/2024 gives 7, which is enough to show the primer
						// again.
						Date locationAppearSessionDate = sDF.parse(pushPermissionAppearTimeStamp);

						String currentDate = sDF.format(new Date());

						Date currentDateNew = sDF.parse(currentDate);
						long diff = currentDateNew.getTime() - locationAppearSessionDate.getTime();
						long days = TimeUnit.MILLISECONDS.toDays(diff);

						if (days >= 7) {

							// The 30 s delay leaves time for the user to enable notifications, so
							// they are checked again before showing. The timestamp is written only
							// when the dialog is shown, which starts the next 7-day wait.
							new Handler().postDelayed(() -> {
								final PushPrimerDialog pushPrimerDialog = new PushPrimerDialog(WowcherActivity.this);
								if (!isFinishing()) {
									boolean isPushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
									if (!isPushEnabled) {
										pushPrimerDialog.show();

										Prefs.setPreferences(getApplicationContext(), "push_primer_timestamp", sDF.format(new Date()));

									}
								}
							}, 30000);

						}

					} else {

						Log.e("ShowPush","onLaunch");

						new Handler().postDelayed(() -> {
							final PushPrimerDialog pushPrimerDialog = new PushPrimerDialog(WowcherActivity.this);
							if (!isFinishing()) {
								boolean isPushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
								if (!isPushEnabled) {
									pushPrimerDialog.show();
									Prefs.setPreferences(getApplicationContext(), "push_primer_timestamp", sDF.format(new Date()));
								}
							}
						}, 30000);

					}
				} catch (Exception e) {
				}
			}
	}

	private boolean isInstalledWithinTimeDiff(String timeStamp) {
		if (!TextUtils.isEmpty(timeStamp)) {
			long timeDifference = System.currentTimeMillis()
					- Long.parseLong(timeStamp);
			// 180 days
			return timeDifference <= 15552000000L;
		}
		return false;
	}

	/**
	 * Caches the Firebase app instance id; on failure nothing is stored.
	 */
	public void getFirebaseAppInstanceId(){
		FirebaseAnalytics.getInstance(this).getAppInstanceId()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(Task<String> task) {
						if (task.isSuccessful()) {
							String appInstanceId = task.getResult();
							Log.i("Firebase appinstance id", "Firebase appinstance id: "+appInstanceId);
							Prefs.setPreferences(mContext,"PREF_FIREBASE_APP_INSTANCE_ID",appInstanceId);
						}
					}
				});
	}
}
