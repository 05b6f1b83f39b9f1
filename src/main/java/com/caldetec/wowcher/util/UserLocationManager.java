/*
 * Obtains one device location fix through the fused location provider and reports it to a
 * registered OnLocationPermissionCallback. initiateLocationManager is the entry point: it checks
 * the fine-location permission and that the GPS provider is on, and prompts the user when either
 * is missing, so the host activity must forward onRequestPermissionsResult and onActivityResult
 * for the request to resume. Each fix is compared with coordinates stored in Prefs, and a POST is
 * sent to the server only when the device has moved at least LOCATION_ALLOWED_METERS and an FCM or
 * GAID token exists. The singleton keeps the activity, client and callback between these calls.
 */
package com.caldetec.wowcher.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.dynamicpermissions.PermissionResult;
import com.caldetec.wowcher.dynamicpermissions.PermissionUtils;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.redemptionflow.callback.OnLocationPermissionCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Also acts as the ResponseListener for its own location POST, which is tagged with callback
 * action 100129.
 */
public class UserLocationManager implements ResponseListener {


    /**
     * Created in initLocationRequest to post startLocationUpdates onto the calling thread's
     * looper.
     */
    private Handler handler;
    private Runnable runnable;

    private FusedLocationProviderClient mFusedLocationProviderClient;
    private Activity mActivity;
    /**
     * Set to true only when the user taps the dialog button that opens location settings;
     * onActivityResult acts only while it is true and clears it first.
     */
    private boolean isListenForGPS;

    /**
     * Created on the first getInstance call and shared by every caller, so mActivity is whichever
     * activity was passed to initiateLocationManager last.
     */
    private static UserLocationManager instance;
    /**
     * Must be set before initiateLocationManager runs, because the failure and success paths call
     * it without a null check.
     */
    public OnLocationPermissionCallback onLocationPermissionCallback;
    private LocationCallback locationCallback;
    /**
     * Starts at 1000 and is overwritten from PREF_GEOLOCATION_DISTANCE whenever a fix is compared
     * with stored coordinates; being static, the last value read persists.
     */
    public static double LOCATION_ALLOWED_METERS = 1000;

    public static UserLocationManager getInstance() {
        if (instance == null) {
            instance = new UserLocationManager();
        }
        return instance;
    }

    public void setOnLocationPermissionCallback(OnLocationPermissionCallback onLocationPermissionCallback) {
        this.onLocationPermissionCallback = onLocationPermissionCallback;
    }

    /**
     * Builds a fresh callback on each startLocationUpdates call; the field must keep the
     * registered instance so stopLocationUpdates removes the right one.
     */
    public void initLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result reports failure and returns before stopLocationUpdates, so the
                // request stays registered.
                if (locationResult == null) {
                    onLocationPermissionCallback.onLocationFetchFailure();
                    return;
                }
                // Only the first reported location is used
                Iterator<Location> iterator = locationResult.getLocations().iterator();
                if (iterator.hasNext()) {
                    Location location = iterator.next();
                    Log.d("LocationFetched", "Lat: " + location.getLatitude() + ", Lng: " + location.getLongitude());
                    String gaidToken = Prefs.getPreferences(mActivity, Constants.GAID_Token_Key, "");
                    String fcmToken = Prefs.getPreferences(mActivity, Constants.FCM_Token_Key, "");
                    // The server is contacted only if at least one token is non-empty; the success
                    // callback below fires either way.
                    if (!TextUtils.isEmpty(fcmToken) || !TextUtils.isEmpty(gaidToken)) {
                        String prevLatitude = Prefs.getPreferences(mActivity, "location_primer_latitude", "");
                        String prevLongitude = Prefs.getPreferences(mActivity, "location_primer_longitude", "");
                        // With a stored baseline, only a large enough move is sent. Example:
                        // stored 51.5000,-0.1200 and new 51.5100,-0.1200 are about 1112 m apart,
                        // which is at least 1000, so the fix is posted and becomes the new
                        // baseline; a new 51.5050 is about 556 m away, so nothing is sent and the
                        // old baseline stays, letting small moves add up against it.
                        if (!TextUtils.isEmpty(prevLatitude) && !TextUtils.isEmpty(prevLongitude)) {
                            try {
                                // If reading the preference throws, the previous value of
                                // LOCATION_ALLOWED_METERS is kept.
                                LOCATION_ALLOWED_METERS = Prefs.getFloatPreferences(mActivity, "PREF_GEOLOCATION_DISTANCE", 1000);
                            }catch (Exception exception){

                            }
                            // The stored strings come from String.valueOf(double), so parseDouble
                            // reads them back exactly.
                            float dist = calculateDistance(Double.parseDouble(prevLatitude), Double.parseDouble(prevLongitude), location.getLatitude(), location.getLongitude());
                            if (dist >= LOCATION_ALLOWED_METERS) {
                                executeLocationUpdateTask(location.getLatitude(), location.getLongitude());
                                Prefs.setPreferences(mActivity, "location_primer_latitude", String.valueOf(location.getLatitude()));
                                Prefs.setPreferences(mActivity, "location_primer_longitude", String.valueOf(location.getLongitude()));
                            }
                        } else {
                            // With no baseline stored, the first fix is always posted and saved as
                            // the baseline.
                            executeLocationUpdateTask(location.getLatitude(), location.getLongitude());
                            Prefs.setPreferences(mActivity, "location_primer_latitude", String.valueOf(location.getLatitude()));
                            Prefs.setPreferences(mActivity, "location_primer_longitude", String.valueOf(location.getLongitude()));
                        }
                    } else {
                        Log.i("LocationAPi", "Not Called");
                    }
                    onLocationPermissionCallback.onLocationFetchSuccess(location.getLatitude(), location.getLongitude());
                }
                // Updates are removed after this callback, so one request delivers at most one
                // location to the listener.
                stopLocationUpdates();
            }
        };
    }

    /**
     * mActivity is stored first because every later step reads it. When permission must be
     * requested, request code 1002 is used; ALLOWED continues as if granted, DENIED_PERMANENTLY
     * reports failure and opens this app's settings page, and any other status does nothing here.
     */
    public void initiateLocationManager(Activity activity) {
        mActivity = activity;
        if (isLocationPermissionGranted(activity)) {
            if (isDeviceLocationEnabled()) {
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
                initLocationRequest();
            }
        } else {
            PermissionResult permissionResult = PermissionUtils.Companion.checkAndRequestPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, 1002, false);
            switch (permissionResult.getFinalStatus()) {
                case ALLOWED:
                    if (isDeviceLocationEnabled()) {
                        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
                        initLocationRequest();
                    }
                    break;
                case DENIED_PERMANENTLY:
                    onLocationPermissionCallback.onLocationFetchFailure();
                    openLocationSettings();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks only the GPS provider; an exception from the check counts as disabled. When off, it
     * shows a dialog and returns false: the OK button arms isListenForGPS and opens location
     * settings with request code 110812, while the other button just disarms it.
     */
    private boolean isDeviceLocationEnabled() {
        isListenForGPS = false;
        boolean isGPSEnabled = false;
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);

        try {
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!isGPSEnabled) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(R.string.gps_alert_title);
            builder.setMessage(R.string.switch_on_gps);
            builder.setNegativeButton(R.string.ok,
                    (paramDialogInterface, paramInt) -> {
                        isListenForGPS = true;
                        mActivity.startActivityForResult(new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS), 110812);
                    });
            builder.setPositiveButton(R.string.gps_dont_allow,
                    (paramDialogInterface, paramInt) -> {
                        isListenForGPS = false;
                    });
            builder.create().show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so startLocationUpdates runs
     * after the current message finishes.
     */
    private void initLocationRequest() {
        handler = new Handler();
        runnable = this::startLocationUpdates;
        handler.post(runnable);
    }

    @SuppressLint("VisibleForTests")
    private void startLocationUpdates() {
        try {
            // Rechecks fine permission and GPS, since the state may have changed between the post
            // and this run.
            if (isEnableLocationSwitch(mActivity)) {
                LocationRequest locationRequest = LocationRequest.create();
                // Asks for high-accuracy fixes every 10 s, or as often as every 5 s, though only
                // the first result is used.
                locationRequest.setInterval(10000);
                locationRequest.setFastestInterval(5000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                initLocationCallback();
                // Fails only when both fine and coarse permissions are missing; either one is
                // enough to register.
                if (ActivityCompat.checkSelfPermission(mActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionCallback.onLocationFetchFailure();
                } else {
                    mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                }
            } else {
                onLocationPermissionCallback.onLocationFetchFailure();

            }
        } catch (Exception e) {
            // Any exception while building or registering the request is reported as a fetch
            // failure.
            onLocationPermissionCallback.onLocationFetchFailure();

        }
    }

    /**
     * The request code is not checked, so any permission result whose first entry is granted
     * resumes the flow; an empty grantResults array does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                if (isDeviceLocationEnabled()) {
                    mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
                    initLocationRequest();
                }
            } catch (Exception e) {
                onLocationPermissionCallback.onLocationFetchFailure();
                e.printStackTrace();
            }
        } else if (grantResults.length > 0 && grantResults[0] == -1) {
            onLocationPermissionCallback.onLocationFetchFailure();
        }
    }

    /**
     * Request and result codes are ignored; the settings screen reports nothing useful, so GPS
     * state is read again. If GPS is still off, nothing happens and no failure callback is made.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mActivity && isListenForGPS) {
            isListenForGPS = false;
            boolean isGPSEnabled = false;
            LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            try {
                isGPSEnabled = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (isGPSEnabled) {
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
                initLocationRequest();
            }
        }
    }


    /**
     * Only the fine permission counts here, unlike the fine-or-coarse check in
     * startLocationUpdates.
     */
    public boolean isLocationPermissionGranted(@NonNull Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when fine permission is granted and the GPS provider reports enabled; any
     * exception yields false. Unlike isDeviceLocationEnabled, it shows no dialog.
     */
    public boolean isEnableLocationSwitch(@NonNull Activity activity) {
        try {
            if (!isLocationPermissionGranted(activity)) return false;

            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;

            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }

            if (gps_enabled) return true;
            else return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Relies on mFusedLocationProviderClient having been set by one of the paths that call
     * initLocationRequest.
     */
    public void stopLocationUpdates() {
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }

    private void openLocationSettings() {
        // Records that the user was sent to settings after a permanent denial, then opens this
        // package's app details screen.
        Prefs.setPreferences(mActivity, "location_primer_allow_click_denied_permanently", true);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + mActivity.getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(uri);
        mActivity.startActivity(intent);
    }

    /**
     * Skipped silently when no network is available, yet the caller still saves the new
     * coordinates as the baseline. The action code 100129 routes the response to onSuccess or
     * onFailure.
     */
    private void executeLocationUpdateTask(double lat, double lng) {
        if (NetworkManager.isNetworkAvailable(mActivity)) {
            ServerCommunicator communicator = new ServerCommunicator(mActivity, this);
            String url = Utils.getBaseUrl(mActivity) + "/user/user-location";
            Log.e("MyLocationUrl", url);
            communicator.makePostRequest(url, mActivity,getLocationApiJson(lat, lng), Utils.getStandardHeaders(mActivity, false), 100129, JSONObject.class);
        }
    }

    /**
     * Missing tokens are sent as empty strings; if a put throws, the partly filled object is still
     * returned.
     */
    private JSONObject getLocationApiJson(double lat,double lng) {
        JSONObject data = new JSONObject();
        String brand = Utils.getAppBrand();
        try {
            data.put("user_latitude",lat);
            data.put("user_longitude", lng);
            data.put("device_token", Prefs.getPreferences(mActivity, Constants.FCM_Token_Key, ""));
            data.put("customer_token", Utils.getCustomerAuthToken(mActivity));
            data.put("device_advertising_id", Prefs.getPreferences(mActivity, Constants.GAID_Token_Key, ""));
            data.put("brand", brand);
            data.put("platform", "android");
            data.put("app_version", ConstantsOld.APP_VERSION);
        } catch (Exception e) {
             e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onSuccess(Object responseJSON, Object metaData, int callbackAction) {
        // Responses are only logged; nothing else is updated.
        if (callbackAction == 100129) {
            Log.e("LocationUpdateSuccessParcelShop", responseJSON.toString());
        }
    }

    @Override
    public void onFailure(VolleyError error, int callbackAction) {
        if (callbackAction == 100129) {
            Log.e("LocationUpdateFailParcelShop", String.valueOf(error.getLocalizedMessage()));
        }
    }

    /**
     * Location.distanceTo returns metres on the WGS84 ellipsoid; the provider names given to the
     * two Location objects are only labels and do not affect the result.
     */
    public float calculateDistance(double prevLatitude, double prevLongitude, double latitude, double longitude) {
        Location loc1 = new Location("locationA");
        loc1.setLatitude(prevLatitude);
        loc1.setLongitude(prevLongitude);
        Location loc2 = new Location("locationB");
        loc2.setLatitude(latitude);
        loc2.setLongitude(longitude);
        float distanceInMeters = loc1.distanceTo(loc2);
        Log.i("DISTANCE_WOWCHER", distanceInMeters+"");
        return distanceInMeters;
    }


}
