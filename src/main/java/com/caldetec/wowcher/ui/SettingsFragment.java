/*
 * Builds the settings screen: it inflates the layout, puts a custom title in the host activity's
 * action bar, hides the activity's tab bar and logs a page view. The push and location switches
 * never change system state themselves. A touch flag marks toggles made by the user, and their
 * checked-change listeners then open the matching system settings screen. onResume reads the real
 * notification and location state back into the switches. Its setChecked calls re-run those
 * listeners without the touch flag. The static-page rows go through onClick to
 * moreOptionsChildClick, which tracks the view and opens HyperLinkActivity with a URL read from
 * preferences.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    private static final String URL_TO_LOAD = "urlToLoad";
    RelativeLayout layoutLocation;
    RelativeLayout layoutPush;
    RelativeLayout layoutHowWocherWorks;
    RelativeLayout layoutPrivacy;
    RelativeLayout layoutECommerce;
    RelativeLayout layoutTerms;
    RelativeLayout layoutWalletTerms;
    private View viewFirst;
    private TextView txtAppVersion;
    private SwitchCompat switchPush;
    private SwitchCompat switchLocation;
    private boolean network_enabled;
    private boolean gps_enabled;
    /**
     * Set when the push switch sends the user to system notification settings; onResume uses it,
     * together with the login check, to decide whether to report a change.
     */
    private boolean isPushSwitchTouched = false;
    /**
     * Notification state captured just before leaving for system settings, compared in onResume
     * with the state read on return.
     */
    private boolean prevSwitchValue = false;
    /**
     * Set on every touch of the push switch and cleared only inside its checked-change listener,
     * so a toggle is treated as the user's only while it is set; being static, it is shared by
     * every instance of this fragment.
     */
    static boolean isTouched;
    /**
     * Same role as isTouched, for the location switch.
     */
    static boolean isTouchedLocation;
    private RelativeLayout layoutTab;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        setUpActionBar(inflater);
        initViews(rootView);

        // The tab bar belongs to the host activity, so it is looked up there rather than in
        // rootView, and it is hidden each time this view is created.
        layoutTab = (RelativeLayout) getActivity().findViewById(R.id.layout_tab);
        layoutTab.setVisibility(View.GONE);

        //tracking for Unbxd
        StringBuilder sbPageTitle = new StringBuilder();
        // The title sent to tracking is "Settings | " followed by the app_name string, logged
        // under the category "Miscellaneous".
        sbPageTitle.append("Settings");
        sbPageTitle.append(" | ");
        sbPageTitle.append(getActivity().getResources().getString(R.string.app_name));
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent(sbPageTitle.toString(), "Miscellaneous");

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setUpActionBar(LayoutInflater inflater) {

        setHasOptionsMenu(true);

        // Because a parent is passed, inflate attaches the layout to the new RelativeLayout and
        // returns that wrapper, which becomes the custom view.
        View view = inflater.inflate(R.layout.mywowchers_action_bar_layout, new RelativeLayout(getActivity()));
        TextView title = ((TextView) view.findViewById(R.id.title));
        title.setText(getString(R.string.action_settings));
        // The cast requires the host activity to be a WowcherActivity.
        ActionBar actionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    private void initViews(View root) {

        layoutLocation = (RelativeLayout) root.findViewById(R.id.layoutLocation);
        layoutPush = (RelativeLayout) root.findViewById(R.id.layoutPush);
        layoutHowWocherWorks = (RelativeLayout) root.findViewById(R.id.layoutHowWocherWorks);
        layoutPrivacy = (RelativeLayout) root.findViewById(R.id.layoutPrivacy);
        layoutECommerce = (RelativeLayout) root.findViewById(R.id.layoutECommerce);
        layoutTerms = (RelativeLayout) root.findViewById(R.id.layoutTerms);
        layoutWalletTerms = (RelativeLayout) root.findViewById(R.id.layoutWalletTerms);
        viewFirst = root.findViewById(R.id.view_first);
        txtAppVersion = (TextView) root.findViewById(R.id.txtAppVersion);
        // Must follow the txtAppVersion lookup above, since it writes into that view.
        setApplicationVersionName(Utils.getApplicationVersionName(getActivity()));
        switchPush = (SwitchCompat) root.findViewById(R.id.switch_push);
        switchLocation = (SwitchCompat) root.findViewById(R.id.switch_location);

        layoutHowWocherWorks.setOnClickListener(this);
        layoutPrivacy.setOnClickListener(this);
        layoutECommerce.setOnClickListener(this);
        layoutTerms.setOnClickListener(this);
        layoutWalletTerms.setOnClickListener(this);

        // Returning false lets the touch reach the switch's normal handling, so the flag is set
        // and the switch still toggles.
        switchPush.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouched = true;
                return false;
            }
        });

        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isTouched) {
                    isTouched = false;
                    isPushSwitchTouched = true;
                    // Captured before leaving the app so onResume can tell whether the user
                    // actually changed the setting.
                    prevSwitchValue = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
                    Intent i = new Intent();
                    // Android 8.0 and later take the package through the standard package extra;
                    // older releases read the "app_package" and "app_uid" extras instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        i.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                    } else {
                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        i.putExtra("app_package", getActivity().getPackageName());
                        i.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                    }
                    // The switch has already flipped visually, but it does not decide the setting;
                    // onResume resets it to whatever the system reports.
                    getActivity().startActivity(i);
                }
            }
        });

        switchLocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouchedLocation = true;
                return false;
            }
        });

        switchLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked comes either from a user tap, with the touch flag set, or from
                // onResume's setChecked(true), without it.
                if (isChecked) {
                    if (isTouchedLocation) {
                        isTouchedLocation = false;
                        // If permission is granted but device location is off, system location
                        // settings open; if both are in place, the location manager starts
                        // straight away.
                        if (WowcherLocationManager.getInstance().isLocationPermissionGranted(getActivity())) {
                            if (!WowcherLocationManager.getInstance().isEnableLocationSwitch(getActivity())) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            } else {
                                WowcherLocationManager.getInstance().setIsExecuteNearestLocation(false, null);
                                WowcherLocationManager.getInstance().initiateLocationManager(getActivity());
                            }
                        } else {
                            // Without permission, the app's own details page is opened by package
                            // URI so the user can grant it, and a toast explains why.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);

                            Toast.makeText(getActivity(), "Please provide location permission", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Reached when onResume checks the switch because location is available,
                        // so the location manager starts without opening any screen.
                        WowcherLocationManager.getInstance().setIsExecuteNearestLocation(false, null);
                        WowcherLocationManager.getInstance().initiateLocationManager(getActivity());
                    }
                } else {
                    if (isTouchedLocation) {
                        isTouchedLocation = false;
                    }

                    // Unchecking while location is still reported on opens system location
                    // settings, because nothing here turns location off; onResume later re-syncs
                    // the switch.
                    if(WowcherLocationManager.getInstance().isEnableLocationSwitch(getActivity())) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    private void setApplicationVersionName(String version) {
        // Only the mode decides the suffix: a version "1.0" becomes "1.0(Dev01)" in DEV or
        // DEV-LOCAL and "1.0(NXT01)" in NXT, and any other mode leaves the layout's own text.
        if (Constants.getAppMode() == "PROD" || Constants.getAppMode() == "PROD-GR") {
            txtAppVersion.setText(version);
        } else if (Constants.getAppMode() == "DEV" || Constants.getAppMode() == "DEV-LOCAL") {
            txtAppVersion.setText(version + "(Dev01)");
        } else if (Constants.getAppMode() == "NXT") {
            txtAppVersion.setText(version + "(NXT01)");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).hideShowReview(true);
        }

        // Read on every resume, so returning from system settings picks up whatever the user chose
        // there.
        boolean isEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();

        // Reports only a real change made through the switch by a logged-in user: prevSwitchValue
        // true and isEnabled false leads to trackPushSwitch(false). While logged out the flag is
        // not cleared.
        if (isPushSwitchTouched && Utils.isUserloggedIn(getActivity())) {
            isPushSwitchTouched = false;
            if (prevSwitchValue != isEnabled) {
                Utils.trackPushSwitch(getActivity(), isEnabled);
            }
        }
        // Rewritten on every resume so the stored preference follows the system setting.
        Prefs.setPreferences(getActivity(), "push_enabled", isEnabled);
        // setChecked fires the checked-change listener, but isTouched is normally false here, so
        // no settings screen opens.
        switchPush.setChecked(isEnabled);
        if (Utils.isUserloggedIn(getActivity())) {
            layoutPush.setVisibility(View.VISIBLE);
        } else {
            layoutPush.setVisibility(View.GONE);
        }

        // Setting true here runs the location listener's untouched branch, which starts the
        // location manager; setting false on a switch that is already unchecked fires nothing.
        if (getActivity() != null &&
                WowcherLocationManager.getInstance().isEnableLocationSwitch(getActivity())) {
            switchLocation.setChecked(true);
        } else {
            switchLocation.setChecked(false);
        }

    }

    /**
     * More options child clicks. 0 -> How wowcher works, 1 -> Privacy, 2 -> Terms and conditions,
     * 3 -> Ecommerce terms, 4 -> Wallet terms
     *
     * @param position clicked position
     */
    public void moreOptionsChildClick(int position) {
        // Every case follows the same sequence: track the page, set the web view flag, read the
        // URL from preferences, log a "static_pages" event and start HyperLinkActivity. Positions
        // outside 0–4 do nothing.
        switch (position) {
            case 0:
                OmnitureTrackingManager.getInstance().trackStaticPageViews(getActivity(), 0, "how wowcher works", null);
                // The static flag on WalletWebview is set to 1 before every launch from this
                // screen.
                WalletWebview.fromSettings = 1;
                Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
                // The preference key that supplies the URL is also sent as the analytics page_id.
                intent.putExtra(URL_TO_LOAD, Prefs.getPref(Constants.HOWWORKS_KEY, getActivity()));
                Bundle howWorksData = new Bundle();
                howWorksData.putString("page_id", Constants.HOWWORKS_KEY);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("static_pages", howWorksData);
                startActivity(intent);
                break;
            case 1:
                OmnitureTrackingManager.getInstance().trackStaticPageViews(getActivity(), 0, "privacy policy", null);
                WalletWebview.fromSettings = 1;
                Intent intentPrivacy = new Intent(getActivity(), HyperLinkActivity.class);
                intentPrivacy.putExtra(URL_TO_LOAD, Prefs.getPref(Constants.PRIVACYPOLICY_KEY, getActivity()));
                Bundle privacyData = new Bundle();
                privacyData.putString("page_id", Constants.PRIVACYPOLICY_KEY);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("static_pages", privacyData);
                startActivity(intentPrivacy);
                break;
            case 2:
                OmnitureTrackingManager.getInstance().trackStaticPageViews(getActivity(), 0, "terms and conditions", null);
                WalletWebview.fromSettings = 1;
                Intent intentTerms = new Intent(getActivity(), HyperLinkActivity.class);
                intentTerms.putExtra(URL_TO_LOAD, Prefs.getPref(Constants.TERMSOFUSE_KEY, getActivity()));
                Bundle termsData = new Bundle();
                termsData.putString("page_id", Constants.TERMSOFUSE_KEY);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("static_pages", termsData);
                startActivity(intentTerms);
                break;
            case 3:
                OmnitureTrackingManager.getInstance().trackStaticPageViews(getActivity(), 0, "ecommerce terms and conditions", null);
                WalletWebview.fromSettings = 1;
                Intent intentECommerce = new Intent(getActivity(), HyperLinkActivity.class);
                // For users whose location counts as IE, both the URL and the page_id use the IE
                // key instead of the default one.
                intentECommerce.putExtra(URL_TO_LOAD, Utils.isLocationIE(getActivity()) ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, getActivity()) : Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, getActivity()));
                Bundle eCommerceData = new Bundle();
                eCommerceData.putString("page_id", Utils.isLocationIE(getActivity()) ? Constants.MOBILEECOMMERCE_IE_KEY : Constants.MOBILEECOMMERCE_KEY);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("static_pages", eCommerceData);
                startActivity(intentECommerce);
                break;
            case 4:
                OmnitureTrackingManager.getInstance().trackStaticPageViews(getActivity(), 0, "Wallet Terms of use", null);
                WalletWebview.fromSettings = 1;
                Intent walletActivity = new Intent(getActivity(), HyperLinkActivity.class);
                walletActivity.putExtra(URL_TO_LOAD, Prefs.getPref(Constants.WALLETTERMS_KEY, getActivity()));
                Bundle walletData = new Bundle();
                walletData.putString("page_id", Constants.WALLETTERMS_KEY);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("static_pages", walletData);
                startActivity(walletActivity);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicked rows are matched by identity against the fields filled in initViews.
        if (view == layoutHowWocherWorks) {
            moreOptionsChildClick(0);
        } else if (view == layoutPrivacy) {
            moreOptionsChildClick(1);
        } else if (view == layoutTerms) {
            moreOptionsChildClick(2);
        } else if (view == layoutECommerce) {
            moreOptionsChildClick(3);
        } else if (view == layoutWalletTerms) {
            moreOptionsChildClick(4);
        }
    }
}
