package com.caldetec.wowcher.ui;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.CategoryTimer;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.newUi.CategoriesFragment;
import com.caldetec.wowcher.newUi.NotificationFragment;
import com.caldetec.wowcher.newUi.ProfileFragment;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.databinding.BottomNavLayoutBinding;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WowcherActivity extends BaseActivity  implements ResponseListener, GoogleSignInResonseListener, ApplinkCallBack {

    public static boolean isDailyEmailShown;
    /**
     * Static, so it is shared by every instance. While set, setBottomNavSelection leaves the deals
     * tab selection alone.
     */
    public static boolean locationChanged;
    /**
     * Public flag, set when the selected country changes.
     */
    public boolean callR4uApi;
    private LinearLayout categoryTimerLayout;
    private TextView txtTimerCategoryPromocode, txtTimerDays, txtTimerHours, txtTimerMinutes, txtTimerSeconds;
    private CountDownTimer categoryCountDownTimer;
    private ImageView ivTTDBanner;
    private RelativeLayout layoutTab;
    public BottomNavLayoutBinding binding;
    String LOG_TAG = "AppsFlyerWowActivity";

    public void setDailyMailVisibilityForNonFRIAFirstLaunc() {
        //hide locationbutton if it is shown

        Log.e(LOG_TAG, "Called");
        // The layout is a static view owned by DealsListFragment. It is null until that fragment
        // has created it.
        if (DealsListFragment.translucentLocationLayout != null )
            if (DealsListFragment.translucentLocationLayout.getVisibility() == View.GONE ) {

                // Visibility is changed on the UI thread because this method may be called from a
                // callback thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        DealsListFragment.translucentLocationLayout.setVisibility(View.VISIBLE);


                    }

                });
            }

        // show the daily email prompt to new, unsubscribed users
        if (!Utils.getSubscribedUser(getApplicationContext())
                && !isDailyEmailShown
                && !Utils.isUserloggedIn(getApplicationContext()) && Utils.isUserNeverloggedIn(getApplicationContext()) &&
                !Utils.configIsGoogleOneTapNeeded) {
            // The flag is set before opening so repeat calls in the same process do not stack the
            // fragment. It is static, so it also survives activity recreation.
            isDailyEmailShown = true;
            openDailyEmailFragment(true);
        }else if(!Utils.configIsGoogleOneTapNeeded && !Prefs.getPreferences(this,"push_primer_shown_initially",false)) {
                Prefs.setPreferences(this, "push_primer_shown_initially", true);
                WowcherLocationManager.getInstance().setIsExecuteNearestLocation(false,null);

                WowcherLocationManager.getInstance().initiateLocationManager(this);
        }
    }



    public void setLocationPermissionPopup(boolean isExecuteNearestLocation){

        if (!Utils.configIsGoogleOneTapNeeded && !Prefs.getPreferences(this,"push_primer_shown_initially",false)) {
            // The flag is set before the location manager starts, so this prompt is attempted at
            // most once per install, even if it fails.
            Prefs.setPreferences(this, "push_primer_shown_initially", true);
            if (!isExecuteNearestLocation){
                WowcherLocationManager.getInstance().setIsExecuteNearestLocation(false,null);

            }else {
                WowcherLocationManager.getInstance().setIsExecuteNearestLocation(true, new ResponseListener() {
                    @Override
                    public void onSuccess(final Object response, Object extraData, int requestCode) {

                        try {
                            Location location = (Location) response;
                            Toast.makeText(WowcherActivity.this, location.getName() + "", Toast.LENGTH_LONG).show();
                            if (DataStore.getInstance().isValidLocation(location)) {
                                DataStore.getInstance().setSubscriptionDoneNow(true);
                                // Stays "" when there is no previous location or TTD is off. A new
                                // non-empty country code then never equals it.
                                String previousCountryCode = "";
                                if (Constants.TTD == 1) {
                                    if(Utils.getSelectedLocation(WowcherActivity.this) != null && !TextUtils.isEmpty(Utils.getSelectedLocation(WowcherActivity.this).getCountryCode())) {
                                        previousCountryCode = Utils.getSelectedLocation(WowcherActivity.this).getCountryCode();
                                    }
                                }

                                Utils.setSelectedLocation(location, WowcherActivity.this, true);

                                Toast.makeText(WowcherActivity.this, location.getName() + "", Toast.LENGTH_LONG).show();

                                // The country codes are compared only after the new location is
                                // stored. previousCountryCode was read first, because
                                // setSelectedLocation overwrites it. A change of country flags the
                                // shared activity to call the R4U API.
                                if (Constants.TTD == 1 && Constants.wowcherActivityInstance != null &&
                                        !previousCountryCode.equalsIgnoreCase(Utils.getSelectedLocation(WowcherActivity.this).getCountryCode())) {
                                    Constants.wowcherActivityInstance.callR4uApi = true;
                                }

                                Utils.isRefreshOldDealsCalled = true;
                                FCMTokenController.getInstance(WowcherActivity.this).patchTokenAPI(100092);
                                // onResume is called directly so the screen refreshes for the new
                                // location without a lifecycle change.
                                onResume();

                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(VolleyError error, int requestCode) {


                    }
                });
            }
                WowcherLocationManager.getInstance().initiateLocationManager(this);
            }
    }

    private void setupCategoryTimer(CategoryTimer categoryTimer, String categoryName) {

        if (categoryTimer != null) {

            if (categoryTimer.getEndDate() != null && !TextUtils.isEmpty(categoryTimer.getEndDate()) && categoryTimer.getBanner() != null && !TextUtils.isEmpty(categoryTimer.getBanner())) {

                String endTimer = categoryTimer.getEndDate();
                String bannerText = categoryTimer.getBanner();
                final String termsAndConditionsLink = categoryTimer.getTermsAndConditions();

                // The work runs on the main thread 2,000 ms later, so the banner and countdown
                // appear after that delay. isFinishing() below stops a timer from starting on an
                // activity that is closing during the wait.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            if (termsAndConditionsLink != null && !TextUtils.isEmpty(termsAndConditionsLink)) {
                                setCategoryTimerBannerText(bannerText, termsAndConditionsLink);
                            } else {
                                txtTimerCategoryPromocode.setText(bannerText);
                            }

                            final String selectedCategory = categoryName;
                            // The end date must be epoch milliseconds as a decimal string. Any
                            // other text throws NumberFormatException, and the catch below clears
                            // the stored timer and hides the layout.
                            long endTime = Long.parseLong(endTimer);
                            final long currentTime = System.currentTimeMillis();
                            final long difference = endTime - currentTime;

                            // An end date at or before now counts as expired. The stored timer is
                            // cleared instead of starting a countdown of zero or less.
                            if (difference > 0) {
                                if (!isFinishing()) {

                                    // Only one countdown may tick at a time. The previous one is
                                    // cancelled before the field is replaced, or the old timer
                                    // would keep writing into the same text views.
                                    if (categoryCountDownTimer != null) {
                                        categoryCountDownTimer.cancel();
                                    }

                                    categoryCountDownTimer = new CountDownTimer(difference, 1000) {

                                        public void onTick(long millisUntilFinished) {


                                            // Worked example: 93,784,000 ms left gives 1 day, then
                                            // 7,384,000 ms gives 2 hours, then 184,000 ms gives 3
                                            // minutes, leaving 4,000 ms, so the fields read "01",
                                            // "02", "03", "04". Each unit is subtracted before the
                                            // next is taken, so every field stays within its own
                                            // range.
                                            long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);

                                            millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                                            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);

                                            millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);

                                            millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                                            // %02d only sets a minimum width, so 100 days or more
                                            // shows as three digits.
                                            txtTimerDays.setText(String.format("%02d", days));
                                            txtTimerHours.setText(String.format("%02d", hours));
                                            txtTimerMinutes.setText(String.format("%02d", minutes));
                                            txtTimerSeconds.setText(String.format("%02d", seconds));

                                        }

                                        public void onFinish() {

                                            txtTimerDays.setText("00");
                                            txtTimerHours.setText("00");
                                            txtTimerMinutes.setText("00");
                                            txtTimerSeconds.setText("00");
                                            txtTimerCategoryPromocode.setText("");
                                            hideCategoryTimerLayout();

                                        }

                                    }.start();

                                    // The prefs are written and the layout shown only while the
                                    // tab strip is visible. Otherwise the countdown still runs and
                                    // updates the text views, but no timer is recorded for
                                    // showCategoryTimerLayout to match.
                                    if (layoutTab.getVisibility() == View.VISIBLE) {

                                        // With no category name from the caller, the timer's own
                                        // short name is stored. This is the key
                                        // showCategoryTimerLayout compares against the current
                                        // tab.
                                        if (selectedCategory == null) {
                                            Prefs.setPreferences(WowcherActivity.this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME", categoryTimer.getCategoryShortName());
                                        } else {
                                            Prefs.setPreferences(WowcherActivity.this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME", selectedCategory);
                                        }

                                        Prefs.setPreferences(WowcherActivity.this, "PREF_LAST_SELECTED_CATEGORY_TIMER_END_DATE", categoryTimer.getEndDate());

                                        Prefs.setPreferences(WowcherActivity.this, "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE", categoryTimer.getCode());

                                        showCategoryTimerLayout(true);

                                    }

                                }
                            } else {

                                removeCategoryTimerFromSharedPref();
                                hideCategoryTimerLayout();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            removeCategoryTimerFromSharedPref();
                            hideCategoryTimerLayout();
                        }

                    }

                }, 2000);

            } else {

                removeCategoryTimerFromSharedPref();
                hideCategoryTimerLayout();
            }

        }

    }

    private void setCategoryTimerBannerText(String banner, final String termsAndConditionLink) {

        // A ClickableSpan gets taps only when the TextView has LinkMovementMethod set.
        txtTimerCategoryPromocode.setMovementMethod(LinkMovementMethod.getInstance());
        String text = banner + " " + getString(R.string.category_timer_terms_condition_apply);
        String linkText = getString(R.string.category_timer_terms_condition_apply);
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                Utils.openUrl(termsAndConditionLink, WowcherActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(true);
            }

        };

        // indexOf returns the first match, so the span covers the first place the terms text
        // appears in the combined string.
        spannableString.setSpan(clickableSpan, text.indexOf(linkText), text.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtTimerCategoryPromocode.setText(spannableString);

        // ds.linkColor in updateDrawState comes from this colour, so the terms link draws white
        // and underlined.
        txtTimerCategoryPromocode.setLinkTextColor(getResources().getColor(R.color.white_color));

    }

    public void showCategoryTimerLayout(boolean showCategoryTimer) {

        if (categoryTimerLayout != null && showCategoryTimer) {

            int currentTab = Utils.selectedTab;

            // -1 is treated as the first tab.
            if (currentTab == -1) {
                currentTab = 0;
            }

            final List<Categories> mCategoryList = DataStore.getInstance().getCategoriesList();

            final List<Categories> sortedCategoryList = Utils.sortDynamicCategoryList(WowcherActivity.this, mCategoryList);

            // The timer shows only when the short name of the current tab equals the stored timer
            // name, ignoring case. An empty list or an index past the end hides it.
            if (sortedCategoryList != null && sortedCategoryList.size() > 0 && currentTab < sortedCategoryList.size() && sortedCategoryList.get(currentTab).getShortName().equalsIgnoreCase(Prefs.getPreferences(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME", ""))) {
                categoryTimerLayout.setVisibility(View.VISIBLE);
            } else {
                hideCategoryTimerLayout();
            }

        } else if (categoryTimerLayout != null && !txtTimerDays.getText().toString().equals("00") && !txtTimerHours.getText().toString().equals("00") && !txtTimerMinutes.getText().toString().equals("00") && !txtTimerSeconds.getText().toString().equals("00") && !TextUtils.isEmpty(txtTimerDays.getText().toString()) && !TextUtils.isEmpty(txtTimerHours.getText().toString()) && !TextUtils.isEmpty(txtTimerMinutes.getText().toString()) && !TextUtils.isEmpty(txtTimerSeconds.getText().toString()) && !showCategoryTimer) {

            Utils.showCategoryTimer(Utils.selectedTab, this);

        } else {

            hideCategoryTimerLayout();

        }

    }

    public void hideCategoryTimerLayout() {

        if (categoryTimerLayout != null) {
            categoryTimerLayout.setVisibility(View.GONE);
        }

    }

    public void hideCategoryTimerLayoutOnly() {

        if (categoryTimerLayout != null) {
            categoryTimerLayout.setVisibility(View.GONE);
        }

    }

    public void removeCategoryTimerFromSharedPref() {

        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME");
        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_END_DATE");
        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE");

    }

    /**
     * Hiding the tab strip always hides the TTD banner with it.
     */
    public void hideTabLayout() {

        if (layoutTab != null) {
            layoutTab.setVisibility(View.GONE);
        }

        hideTTDBanner();

    }

    public void showTabLayout() {

        if (layoutTab != null) {
            layoutTab.setVisibility(View.VISIBLE);
        }

        showTTDBanner();

    }

    private void hideTTDBanner() {

        if (ivTTDBanner != null) {
            ivTTDBanner.setVisibility(View.GONE);
        }

    }

    private void showTTDBanner() {

        if (ivTTDBanner != null) {

            // Showing the tabs brings back the banner only when Utils.isTTDBannerRequired allows
            // it.
            if (Utils.isTTDBannerRequired(this)) {
                ivTTDBanner.setVisibility(View.VISIBLE);
            } else {
                ivTTDBanner.setVisibility(View.GONE);
            }

        }

    }

    private void initBottomNav() {

        if (FeatureFlags.isNotificationTabRequired()) {

            binding.notificationsLayout.setVisibility(View.VISIBLE);

        } else {

            binding.notificationsLayout.setVisibility(View.GONE);


            // Width 0 lets the weights split the bar. Without the notifications tab the total is
            // 5.85: categories gets 1.65/5.85, about 28%, and the other three about 24% each.
            LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams categoriesParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams cartParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams meParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);


            homeParams.weight = 1.4f;
            categoriesParams.weight = 1.65f;
            cartParams.weight = 1.4f;
            meParams.weight = 1.4f;

            binding.homeLayout.setLayoutParams(homeParams);
            binding.categoriesLayout.setLayoutParams(categoriesParams);
            binding.meLayout.setLayoutParams(meParams);
            binding.cartLayout.setLayoutParams(cartParams);
        }

        if (!Utils.hideTrustPilotBanner && binding != null) {
            binding.trustPilotReviewLayout.setVisibility(View.VISIBLE);
        }

        binding.homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(0, false, true);
            }
        });

        binding.categoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(1, false, false);
            }
        });

        binding.notificationsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(2, false, false);
            }
        });

        binding.cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(3, false, false);
            }
        });

        binding.meLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(4, false, false);
            }
        });

    }

    public int bottomNavSelectedPosition = 0;

    // positions: 0 home, 1 categories, 2 notifications, 3 cart, 4 me
    public void setBottomNavSelection(int position, boolean isOnRestoredCall, boolean resumeDealList) {

        // The cart position is recorded here too, even though the cart does not change the
        // highlighted tab.
        bottomNavSelectedPosition = position;
        DealsListFragment dealsListFragment = getDealListFragment();

        switch (position) {

            case 0:
                highlightBottomNavSelection(binding.ivHome, binding.txtHome, true);
                highlightBottomNavSelection(binding.ivCategories, binding.txtCategories, false);
                highlightBottomNavSelection(binding.ivNotifications, binding.txtNotifications, false);
                highlightBottomNavSelection(binding.ivCart, binding.txtCart, false);
                highlightBottomNavSelection(binding.ivMe, binding.txtMe, false);

                // On a restored call only the highlight changes. The fragment already shown by
                // restored state is kept.
                if (!isOnRestoredCall) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                    // An existing DealsListFragment is reused only when resumeDealList is false.
                    // The home tab passes true, so a tap on home always replaces it with a new
                    // instance.
                    if (getSupportFragmentManager().findFragmentByTag("DealsListFragment") != null && !resumeDealList) {
                        if (dealsListFragment != null) {
                            tr.addToBackStack("DealsListFragment");
                            manager.beginTransaction().replace(R.id.container, dealsListFragment).commit();
                            tr.commit();
                            dealsListFragment.setRetainInstance(true);
                            // Runs the queued transactions now, so resetSearchFields acts on the
                            // fragment once it is back in the container.
                            getSupportFragmentManager().executePendingTransactions();
                            dealsListFragment.resetSearchFields();
                        }
                    } else {
                        replaceFragment(new DealsListFragment(), false, "DealsListFragment");
                    }
                }

                showTTDBanner();

                OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: home: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_home_click", null);
                break;

            case 1:
                highlightBottomNavSelection(binding.ivHome, binding.txtHome, false);
                highlightBottomNavSelection(binding.ivCategories, binding.txtCategories, true);
                highlightBottomNavSelection(binding.ivNotifications, binding.txtNotifications, false);
                highlightBottomNavSelection(binding.ivCart, binding.txtCart, false);
                highlightBottomNavSelection(binding.ivMe, binding.txtMe, false);
                if (!isOnRestoredCall) {
                    replaceFragment(new CategoriesFragment(), false, "CategoriesFragment");
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: categories: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_categories_click", null);
                break;

            case 2:
                highlightBottomNavSelection(binding.ivHome, binding.txtHome, false);
                highlightBottomNavSelection(binding.ivCategories, binding.txtCategories, false);
                highlightBottomNavSelection(binding.ivNotifications, binding.txtNotifications, true);
                highlightBottomNavSelection(binding.ivCart, binding.txtCart, false);
                highlightBottomNavSelection(binding.ivMe, binding.txtMe, false);
                if (!isOnRestoredCall) {
                    replaceFragment(new NotificationFragment(), false, "NotificationFragment");
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: notifications: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_notifications_click", null);
                break;

            // Cart changes no highlight and shows no fragment of its own. It hands the tap to the
            // deals list basket action, and nothing happens when that fragment is absent.
            case 3:

                if(getDealListFragment() != null) {
                    getDealListFragment().clickBasketIcon();
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: cart: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_cart_click", null);
                break;

            case 4:

                highlightBottomNavSelection(binding.ivHome, binding.txtHome, false);
                highlightBottomNavSelection(binding.ivCategories, binding.txtCategories, false);
                highlightBottomNavSelection(binding.ivNotifications, binding.txtNotifications, false);
                highlightBottomNavSelection(binding.ivCart, binding.txtCart, false);
                highlightBottomNavSelection(binding.ivMe, binding.txtMe, true);
                if (!isOnRestoredCall) {
                    replaceFragment(new ProfileFragment(), false, "ProfileFragment");
                }
                if(dealsListFragment != null){
                    dealsListFragment.hideTab();
                }
                    OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: me: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_me_click", null);

                if (Utils.isRedemptionDonePageTrackProgressClicked) {
                    // The flag is cleared before opening, so the My Wowchers screen opens once per
                    // redemption-page click.
                    Utils.isRedemptionDonePageTrackProgressClicked = false;
                    openMyWowchersFragment();
                }

                break;

        }

        // Me, cart and restored calls keep the deals list's action bar and tab state as they are.
        if (dealsListFragment != null && position != 4 && position != 3 && !isOnRestoredCall) {

            dealsListFragment.showActionBarItems();
            dealsListFragment.resetSearchFields();
            dealsListFragment.initializeHomeActionBar();

            // After a location change the selected tab is not reset here, so the location flow
            // sets it.
            if (!locationChanged) {
                CategoriesDealUtility.showDealsTab = true;
                dealsListFragment.setSelectedTab();
            }

            showBottomNavigation();
        }

    }
}
