/*
 * Wraps Firebase Remote Config as a single shared object. The first getInstance call builds the
 * client with a 60-second minimum fetch interval and XML defaults, and every call replaces the
 * static Activity used for resources, preferences and the completion listener. fetchConfigParams
 * runs fetchAndActivate; on success, printAll walks every active key, matches it against key names
 * read from string resources, and turns variant strings into flags through fetchConfigValue,
 * fetchConfig and fetchEmailOptoutConfigValue. Those helpers only evaluate when their second
 * argument is false and also store into static Utils fields or Prefs entries when it is true, so
 * printAll compares first and stores second. Key:value pairs for several flags are joined and sent
 * to the A/B tracking manager.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.caldetec.wowcher.ui.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Set;

public class WowcherRemoteConfig {
    /**
     * Created on the first getInstance call and reused after that, so the Firebase setup in the
     * constructor runs once per process.
     */
    private static WowcherRemoteConfig remoteConfigInstance;
    /**
     * Overwritten on every getInstance call, so the fetch listener and printAll use whichever
     * Activity asked for the instance last.
     */
    private static Activity ctActivity;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Starts false and becomes true after the first passwordless key is handled, so that branch
     * logs its tracking message at least once per instance.
     */
    private boolean firstTimeAdobeTracking = false;

    private String TAG = "remoteConfig";

    /**
     * Type codes tell fetchConfig and fetchConfigValue which Utils field or preference to write
     * when storing is requested.
     */
    private final int TYPE_GOOGLE_ONE_TAP = 4;
    private final int TYPE_NEW_VIP = 5;
    private final int TYPE_VIP_BENEFITS = 6;
    private final int TYPE_VIP_HUB = 7;
    private final int TYPE_PMV = 8;
    private final int TYPE_GPDPI = 9;
    private final int TYPE_NDD = 10;
    private final int TYPE_PASSWORDLESS = 12;
    private final int TYPE_POPULAR_CATEGORIES = 14;
    private final int TYPE_UNBXD_UK = 15;
    private final int TYPE_UNBXD_IE = 16;

    private WowcherRemoteConfig() {
        initializeFirebaseRemoteConfig();
    }

    /**
     * Returns the shared instance, creating it if needed, and always records the given Activity
     * first.
     */
    public static WowcherRemoteConfig getInstance(Activity activity) {
        ctActivity = activity;
        if (remoteConfigInstance == null) {
            remoteConfigInstance = new WowcherRemoteConfig();
        }
        return remoteConfigInstance;
    }

    /**
     * Setting defaults from the XML resource lets the get*Value methods return those values before
     * any fetch has been activated.
     */
    private void initializeFirebaseRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        boolean devMode = Constants.getAppMode().equalsIgnoreCase("PROD") ? false : false;
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(devMode ? 0 : 60)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /**
     * The listener is registered against the stored Activity, so the Task API drops it if that
     * Activity stops before the fetch completes.
     */
    public void fetchConfigParams() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(ctActivity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // True only when newly fetched values were activated; printAll uses it
                            // to force flags to be stored again even if they look unchanged.
                            boolean updated = task.getResult();
                            Log.d("Config Fetch", "Config params updated: " + updated);
                            printAll(updated);
                        } else {
                            Log.d("Config Fetch", "Config params fetch FAILED!");
                        }
                    }
                });
    }

    /**
     * Reads the active config and pushes each recognised key into the app's static flags and
     * preferences, then reports some of them for A/B tracking.
     */
    private void printAll(boolean updatedValue) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // getAll covers keys from both the XML defaults and the activated fetch, so a key is
            // handled even if the server never sent it.
            Set<String> key = mFirebaseRemoteConfig.getAll().keySet();
            Object[] getAllValues = key.toArray();
            // Each remote key name comes from a string resource, so the key text can change
            // without touching this method.
            String config_passwordless_required = ctActivity.getResources().getString(R.string.config_passwordless_required);
            String config_google_one_tap_account = ctActivity.getResources().getString(R.string.config_google_one_tap);
            String config_loyalty_klarna_pay = ctActivity.getResources().getString(R.string.config_klarna_required);
            String config_bcor_required = ctActivity.getResources().getString(R.string.config_app_bcor);
            String config_email_optout_key = ctActivity.getResources().getString(R.string.config_email_optout);
            String config_vip_new_ui = ctActivity.getResources().getString(R.string.config_new_vip);
            String config_vip_benefits = ctActivity.getResources().getString(R.string.config_vip_benefits);
            String config_vip_hub = ctActivity.getResources().getString(R.string.config_vip_hub);
            String config_pmv_value_key = ctActivity.getResources().getString(R.string.config_pmv);
            String config_ndd_key = ctActivity.getResources().getString(R.string.config_ndd);
            String config_gpdpi_key = ctActivity.getResources().getString(R.string.config_gpdpi);
            String config_unbxd_uk_key = ctActivity.getResources().getString(R.string.config_unbxd_uk);
            String config_unbxd_ie_key = ctActivity.getResources().getString(R.string.config_unbxd_ie);
            String config_dynamic_cookies = ctActivity.getResources().getString(R.string.config_app_dynamic_cookies);
            String config_vip_trial_fc = ctActivity.getResources().getString(R.string.config_app_vip_trial_fc);
            String config_cm_quantity_hidden = ctActivity.getResources().getString(R.string.config_app_cm_checkout_qty_ishidden);

            // Keys are compared case-insensitively to the resource names; a key matching none of
            // the branches is ignored.
            for (Object fetchedData : getAllValues) {
                if (fetchedData.toString().equalsIgnoreCase(config_passwordless_required)) {
                    // Both branches store the passwordless flag. The condition only decides
                    // whether to log and set firstTimeAdobeTracking: e.g. the first call with
                    // updatedValue false still logs, because firstTimeAdobeTracking is false.
                    if ((updatedValue && Utils.configIsPasswordLess != fetchConfigValue(getStringValue(config_passwordless_required), false, TYPE_PASSWORDLESS))
                            || !firstTimeAdobeTracking) {
                        fetchConfigValue(getStringValue(config_passwordless_required), true, TYPE_PASSWORDLESS);
                        Log.i("A/B Tracking Done", String.valueOf(true));
                        firstTimeAdobeTracking = true;
                    } else {
                        fetchConfigValue(getStringValue(config_passwordless_required), true, TYPE_PASSWORDLESS);
                    }
                } else if (fetchedData.toString().equalsIgnoreCase(config_google_one_tap_account)) {
                    Log.i(TAG, "Static Remote : " + Utils.configIsGoogleOneTapNeeded);

                    String currentFetchedValue = getStringValue(config_google_one_tap_account);
                    // Evaluating with false gives the flag the current string would produce
                    // without storing it, so it can be compared with
                    // Utils.configIsGoogleOneTapNeeded.
                    if (updatedValue || Utils.configIsGoogleOneTapNeeded != fetchConfig(currentFetchedValue, false, TYPE_GOOGLE_ONE_TAP)) {
                        fetchConfig(currentFetchedValue, true, TYPE_GOOGLE_ONE_TAP);
                        Log.i(TAG, "Google one tap value updated");
                    }

                    // The raw variant string is recorded, e.g. "c" is appended as the key, a
                    // colon, "c" and a semicolon.
                    stringBuilder.append(config_google_one_tap_account)
                            .append(":")
                            .append(currentFetchedValue)
                            .append(";");
                } else if (fetchedData.toString().equalsIgnoreCase(config_email_optout_key)) {
                    // With false as the second argument the helper only returns the boolean it was
                    // given, so this log writes nothing.
                    Log.i("TAG", "A/B Tracking Done update" + updatedValue + " email_optout " + fetchEmailOptoutConfigValue(getBooleanValue(config_email_optout_key), false));
                    if (updatedValue || Utils.configIsEmailOptout != fetchEmailOptoutConfigValue(getBooleanValue(config_email_optout_key), false)) {
                        fetchEmailOptoutConfigValue(getBooleanValue(config_email_optout_key), true);
                    }
                } else if (fetchedData.toString().equalsIgnoreCase(config_gpdpi_key)) {
                    Log.i(TAG, "Before value for gpdpi : " + Utils.configGpdpiValue);
                    String currentFetchedValue = getStringValue(config_gpdpi_key);
                    // The raw string is compared too, because switching from "a" to "b" leaves
                    // configGpdpi false but must still update configGpdpiValue.
                    if (updatedValue || !Utils.configGpdpiValue.equalsIgnoreCase(currentFetchedValue) || Utils.configGpdpi != fetchConfig(currentFetchedValue, false, TYPE_GPDPI)) {
                        fetchConfig(currentFetchedValue, true, TYPE_GPDPI);
                        Log.i(TAG, "After value for gpdpi : " + Utils.configGpdpi + " value " + Utils.configGpdpiValue);
                    }

                    stringBuilder.append(config_gpdpi_key)
                            .append(":")
                            .append(currentFetchedValue)
                            .append(";");

                } else if (fetchedData.toString().equalsIgnoreCase(config_unbxd_uk_key)) {
                    String currentFetchedValue = getStringValue(config_unbxd_uk_key);
                    // Unlike the flags above, the UNBXD flags are compared against the stored
                    // preference, which reads as false when never set.
                    boolean currentPreference = Prefs.getPreferences(ctActivity, Constants.PREF_UNBXD_CONFIG_UK, false);
                    if (updatedValue || currentPreference != fetchConfig(currentFetchedValue, false, TYPE_UNBXD_UK)) {
                        fetchConfig(currentFetchedValue, true, TYPE_UNBXD_UK);
                    }

                    stringBuilder.append(config_unbxd_uk_key)
                            .append(":")
                            .append(currentFetchedValue)
                            .append(";");

                } else if (fetchedData.toString().equalsIgnoreCase(config_unbxd_ie_key)) {
                    String currentFetchedValue = getStringValue(config_unbxd_ie_key);
                    boolean currentPreference = Prefs.getPreferences(ctActivity, Constants.PREF_UNBXD_CONFIG_IE, false);

                    Log.i(TAG, "value for UNBXD before : " + currentPreference);

                    if (updatedValue || currentPreference != fetchConfig(currentFetchedValue, false, TYPE_UNBXD_IE)) {
                        fetchConfig(currentFetchedValue, true, TYPE_UNBXD_IE);
                    }

                    stringBuilder.append(config_unbxd_ie_key)
                            .append(":")
                            .append(currentFetchedValue)
                            .append(";");

                } else if (fetchedData.toString().equalsIgnoreCase(config_cm_quantity_hidden)) {
                    // Only "a" (any case) hides the quantity and any other non-empty value shows
                    // it; an empty string leaves the current flag alone. This key is not added to
                    // the tracking string.
                    String currentFetchedValue = getStringValue(config_cm_quantity_hidden);
                    if (!TextUtils.isEmpty(currentFetchedValue)) {
                        if (currentFetchedValue.equalsIgnoreCase("a")) {
                            Utils.configIsCMQuantiyHidden = true;
                        } else {
                            Utils.configIsCMQuantiyHidden = false;
                        }
                    }

                } else if (fetchedData.toString().equalsIgnoreCase(config_dynamic_cookies)) {
                    String currentFetchedValue = getStringValue(config_dynamic_cookies);
                    // The raw string is stored as is, and only written when it differs ignoring
                    // case from what is stored.
                    String currentPreferenceValue = Prefs.getPreferences(ctActivity, "PREF_DYNAMIC_COOKIES", "");
                    if (!currentPreferenceValue.equalsIgnoreCase(currentFetchedValue)) {
                        Prefs.setPreferences(ctActivity, "PREF_DYNAMIC_COOKIES", currentFetchedValue);
                    }

                    stringBuilder.append(config_dynamic_cookies)
                            .append(":")
                            .append(currentFetchedValue)
                            .append(";");

                }
            }

        } catch (Exception e) {

        }
        // Pairs gathered before any exception in the loop are still logged and tracked.
        Log.i("REMOTE_CONFIG_OMNITURE", stringBuilder.toString());

        // Non-empty only if at least one of the one-tap, GPDPI, UNBXD UK, UNBXD IE or
        // dynamic-cookies keys was matched, since those branches append even an empty value.
        if (stringBuilder.length() > 0) {
            OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
        }
    }

    /**
     * Returns its input unchanged; when boll is true it also stores that input in
     * Utils.configIsEmailOptout.
     */
    private boolean fetchEmailOptoutConfigValue(boolean value, boolean boll) {
        if (boll) {
            Utils.configIsEmailOptout = value;
        }
        return value;
    }

    /**
     * Maps "a" to false and "b" to true ignoring case; any other string, such as "c" or "", also
     * gives false. Only TYPE_PASSWORDLESS with isUpdated set writes the result.
     */
    private boolean fetchConfigValue(String value, boolean isUpdated, int type) {
        boolean isEnabled = false;
        if (value.equalsIgnoreCase("a")) {
            isEnabled = false;
        } else if (value.equalsIgnoreCase("b")) {
            {
                isEnabled = true;
            }
        }
        if (isUpdated && type == TYPE_PASSWORDLESS) {
            Utils.configIsPasswordLess = isEnabled;
        }
        return isEnabled;
    }

    // Variant "c" (or "d" for the new VIP UI) enables the feature; stored only when isUpdated is set
    private boolean fetchConfig(String value, boolean isUpdated, int type) {
        boolean isEnabled = false;
        if (type == TYPE_NEW_VIP) {
            isEnabled = (value.equalsIgnoreCase("c") || value.equalsIgnoreCase("d")) ? true : false;
        } else {
            isEnabled = (value.equalsIgnoreCase("c")) ? true : false;
        }

        // Types with no case here just return the result. Example: ("D", true, TYPE_NEW_VIP) gives
        // true and stores "D" in configVipValue, while "d" with TYPE_GPDPI gives false.
        if (isUpdated)
            switch (type) {
                case TYPE_GOOGLE_ONE_TAP:
                    Utils.configIsGoogleOneTapNeeded = isEnabled;
                    break;
                case TYPE_PMV:
                    Utils.configPmv = isEnabled;
                    break;
                case TYPE_GPDPI:
                    Utils.configGpdpi = isEnabled;
                    Utils.configGpdpiValue = value;
                    break;
                case TYPE_NEW_VIP:
                    Utils.configVipNewUI = isEnabled;
                    Utils.configVipValue = value;
                    Log.i(TAG, "fetchConfig: value" + Utils.configVipValue + " configVipNewUI " + Utils.configVipNewUI);
                    break;
                case TYPE_VIP_HUB:
                    Prefs.setPreferences(ctActivity, "PREF_VIP_HUB_CONFIG_UPDATED", isEnabled);
                    break;
                case TYPE_NDD:
                    Utils.configNdd = isEnabled;
                    Utils.configNddValue = value;
                    Log.i(TAG, "fetchConfig: value" + Utils.configNddValue + " configVipNewUI " + Utils.configNdd);
                    break;
                case TYPE_UNBXD_UK:
                    Prefs.setPreferences(ctActivity, Constants.PREF_UNBXD_CONFIG_UK, isEnabled);
                    break;
                case TYPE_UNBXD_IE:
                    Prefs.setPreferences(ctActivity, Constants.PREF_UNBXD_CONFIG_IE, isEnabled);
                    break;
            }

        return isEnabled;
    }

    /**
     * Each getter reads the active value for a key, falling back to the XML defaults set in
     * initializeFirebaseRemoteConfig.
     */
    public String getStringValue(String value) {
        return mFirebaseRemoteConfig.getString(value);
    }

    public boolean getBooleanValue(String value) {
        return mFirebaseRemoteConfig.getBoolean(value);
    }

    public double getDoubleValue(String value) {
        return mFirebaseRemoteConfig.getDouble(value);
    }

    public long getLongValue(String value) {
        return mFirebaseRemoteConfig.getLong(value);
    }

}
