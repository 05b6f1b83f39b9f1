/*
 * Keeps one shared manager that gets the device position through the fused location provider. It
 * sends that position to the server's user-location endpoint when the device has moved far enough,
 * and it can also run a one-off nearest-location lookup. initiateLocationManager checks permission
 * and the GPS provider, then initLocationRequest posts a runnable that calls startLocationUpdates.
 * The callback handles only the first fix, stops updates and reposts the runnable 30 minutes
 * later, so positions come in periodic one-fix cycles. onRequestPermissionsResult and
 * onActivityResult take the results of the permission prompt and of the GPS settings screen and
 * resume that same path. The last position sent is kept in preferences and is the reference point
 * for the distance check.
 */
package com.caldetec.wowcher.util;

import android.Manifest;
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
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.DailyEmailActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements ResponseListener so that the user-location POST, under request code 100129, reports
 * back to onSuccess and onFailure here.
 */
public class WowcherLocationManager implements ResponseListener{

    /**
     * Created lazily by getInstance. Every caller shares it, so mActivity, the handler and the
     * flags below belong to whichever activity called in last.
     */
    private static WowcherLocationManager instance;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Set only when the user taps the dialog button that opens the location source settings.
     * onActivityResult acts only while it is true and clears it, so a result from any other screen
     * is ignored.
     */
    private boolean isListenForGPS;
    /**
     * Becomes true once the callback has received a result and scheduled the next cycle. While it
     * is true, initiateLocationManager returns at once, so repeated calls do not start a second
     * cycle. It is cleared when startLocationUpdates finds permission or GPS missing, or throws.
     */
    private boolean isLocationManagerRunning;


    private LocationCallback locationCallback;
    /**
     * Created by initLocationRequest; the runnable calls startLocationUpdates. The callback
     * reposts it 1 second later after a null result, or LOCATION_TIME_INTERVAL later after a fix.
     */
    private Handler handler;
    private Runnable runnable;
    private Activity mActivity;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms between one handled fix and the next request for updates.
     */
    private  static final long LOCATION_TIME_INTERVAL =   30 * 60 * 1000; // 30 minutes
    /**
     * Public, static and overwritten from the PREF_GEOLOCATION_DISTANCE preference on each fix
     * that is compared, so the 1000 here only holds until that first read. A failed read keeps the
     * previous value.
     */
    public static double LOCATION_ALLOWED_METERS =  1000; //METERS

    /**
     * One-shot flag set through setIsExecuteNearestLocation. The next handled fix with network
     * available triggers the nearest-location request and clears it.
     */
    private boolean isExecuteNearestLocation = false;
    /**
     * Receives the nearest-location response, request code 100031. The user-location update goes
     * to this class instead.
     */
    private ResponseListener responseListener;


    public static WowcherLocationManager getInstance(){
        if(instance == null){
            instance = new WowcherLocationManager();
        }
        return instance;
    }


    /**
     * Builds a fresh callback each time startLocationUpdates runs. The callback acts on just the
     * first location of a result and then removes its updates, so each cycle yields one fix.
     */
    public void initLocationCallback(){
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result does not end the cycle: the runnable is retried after 1000 ms.
                if(locationResult == null){
                    isLocationManagerRunning = true;
                    handler.postDelayed(runnable, 1000);
                    return;
                }
                // Only the first reported location is handled
                for (Location location : locationResult.getLocations()) {
                    Log.d("LocationFetched","Lat: "+location.getLatitude()+", Lng: "+location.getLongitude());

                    // Get the current date and time
                    String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());

                    Log.e("TAG", "onLocationResult: "+location.getLongitude()+" "+location.getLatitude()+" Date: "+currentDateTimeString );

                    isLocationManagerRunning = true;
                    // The next cycle is queued before any upload, so the 30-minute repeat is
                    // already in place whatever happens in the rest of this fix's handling.
                    handler.postDelayed(runnable, LOCATION_TIME_INTERVAL);
                    if(isExecuteNearestLocation){
                        excecuteNearestLocationRetrievalTask(location.getLatitude(),location.getLongitude());
                    }

                    // The upload branch runs only if at least one of the FCM token or the
                    // advertising-id token is stored; with both empty the fix is only logged.
                    String appSessionId = Prefs.getPreferences(mActivity,Constants.GAID_Token_Key,"");
                    if(TextUtils.isEmpty(Prefs.getPreferences(mActivity,Constants.FCM_Token_Key,"")) && TextUtils.isEmpty(appSessionId)){
                        Log.i("LocationAPi", "Not Called");

                    }else {
                        // Send the location only when it moved far enough from the last one sent

                        String primerLat = Prefs.getPreferences(mActivity,"location_primer_latitude","");
                        String primerLong = Prefs.getPreferences(mActivity, "location_primer_longitude","");

                        // Worked example: take a stored point of 51.5000, -0.1200 and the default
                        // 1000 m threshold. A fix about 1,200 m away is sent and becomes the new
                        // stored point. A fix 800 m away sends nothing and leaves the stored point
                        // alone, so small moves add up against the last sent position rather than
                        // the last fix. Offline, the stored point is not updated either.
                        if(!TextUtils.isEmpty(primerLat) && !TextUtils.isEmpty(primerLong)){

                            try {
                                LOCATION_ALLOWED_METERS = Prefs.getFloatPreferences(mActivity,"PREF_GEOLOCATION_DISTANCE",1000f);
                            } catch (Exception e) { }


                            // The stored strings were written with String.valueOf(double), so
                            // parseDouble reads back the same values.
                            double calDistance = calculateDistance(Double.parseDouble(primerLat),Double.parseDouble(primerLong),location.getLatitude(),location.getLongitude());

                            if(calDistance >= LOCATION_ALLOWED_METERS && NetworkManager.isNetworkAvailable(mActivity)) {

                                executeLocationUpdateTask(location.getLatitude(), location.getLongitude());
                                Prefs.setPreferences(mActivity, "location_primer_latitude", String.valueOf(location.getLatitude()));
                                Prefs.setPreferences(mActivity, "location_primer_longitude", String.valueOf(location.getLongitude()));

                            }
                        }else if(NetworkManager.isNetworkAvailable(mActivity)){
                            // With no stored position yet, the first fix is sent and stored
                            // when the network is available.
                            executeLocationUpdateTask(location.getLatitude(), location.getLongitude());
                            Prefs.setPreferences(mActivity,"location_primer_latitude",String.valueOf(location.getLatitude()));
                            Prefs.setPreferences(mActivity,"location_primer_longitude",String.valueOf(location.getLongitude()));
                        }


                    }



                    // Removing updates and breaking here is what limits each cycle to one fix; the
                    // next fix comes only when the posted runnable fires.
                    stopLocationUpdates();
                    break;
                }

            }
        };
    }

    /**
     * Stores the activity even when a cycle is already running, so later dialogs, preferences and
     * requests use the newest caller. Without fine-location permission it asks through
     * PermissionUtils and acts on the status returned right away. Any status other than allowed or
     * permanently denied falls to default and does nothing here.
     */
    public void initiateLocationManager(Activity activity){
        mActivity = activity;
        if(isLocationManagerRunning){ return;}
        if(!isLocationPermissionGranted(activity)) {
            PermissionResult request = PermissionUtils.Companion.checkAndRequestPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION, 1000, false);
            switch (request.getFinalStatus()) {
                case ALLOWED:
                    // Event names carry the stored session count: a count of 3 gives
                    // allow_location_apps_3, and 1 is used when none is stored.
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mActivity, "allow_location_apps_"+Prefs.getPreferences(mActivity,"location_primer_session_count",1), null);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("allow_location_apps_"+Prefs.getPreferences(mActivity,"location_primer_session_count",1), null);
                    if (isDeviceLocationEnabled()) {
                        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
                        initLocationRequest();
                    }
                    break;

                // Once the permission is permanently refused, no prompt can show. So after the
                // primer popup, the app's own settings page is opened for the user to grant it by
                // hand.
                case DENIED_PERMANENTLY:
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mActivity, "allow_location_apps_"+Prefs.getPreferences(mActivity,"location_primer_session_count",1), null);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("allow_location_apps_"+Prefs.getPreferences(mActivity,"location_primer_session_count",1), null);
                    try{
                    if(mActivity != null){
                    if(mActivity instanceof WowcherActivity){
                        ((WowcherActivity)mActivity).openPushPrimerPopUp();
                    }
                    else if(mActivity instanceof DailyEmailActivity){
                        ((DailyEmailActivity)mActivity).openPushPrimerPopUp();
                    }
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
                    openLocationSettings();
                    break;

                default:
                    break;
            }

        }else {


            if (isDeviceLocationEnabled()) {
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
                initLocationRequest();
            }
        }


    }


    /**
     * Returns true only if the GPS provider is on, and a provider check that throws counts as off.
     * When it is off, it shows a dialog and returns false at once. A later start then depends on
     * onActivityResult after the settings screen, which is opened with request code 1108. The
     * negative button carries the ok text and opens settings, while the positive one declines.
     */
    private boolean isDeviceLocationEnabled(){
        isListenForGPS = false;
        LocationManager manager = (LocationManager) mActivity.getSystemService( Context.LOCATION_SERVICE );
        boolean gps_enabled = false;
        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {ex.printStackTrace();}
            if(!gps_enabled){


                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(R.string.gps_alert_title);
                builder.setMessage(R.string.switch_on_gps);

                builder.setNegativeButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                isListenForGPS = true;
                                mActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),1108);
                            }
                        });
                builder.setPositiveButton(R.string.gps_dont_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                       isListenForGPS = false;
                    }
                });
                builder.create().show();

            }else {
                return true;
            }
        return false;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one, such as the main thread. The first run is posted right away rather than delayed.
     */
    private void initLocationRequest() {
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                startLocationUpdates();
            }
        };

        handler.post(runnable);
    }



    /**
     * Each call replaces any previous callback with a new one. The one stored in locationCallback
     * is the one stopLocationUpdates removes.
     */
    private void startLocationUpdates() {
        try {
            // Clearing the flag lets the next initiateLocationManager call start over when
            // permission or GPS is missing.
            if (!isEnableLocationSwitch(mActivity)) {
                isLocationManagerRunning = false;
                return;
            }
            // Asks for a fix every 10 s, never faster than every 5 s, at high accuracy. The
            // callback removes the request after its first fix anyway.
            LocationRequest mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(5000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // The old callback is unregistered before initLocationCallback replaces the field;
            // otherwise the old one could no longer be removed by stopLocationUpdates.
            if (locationCallback != null) {
                mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
            }
            initLocationCallback();

            // Either fine or coarse permission passes this check. Returning here leaves the new
            // callback unregistered.
            if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                                locationCallback,
                                Looper.getMainLooper());
    }catch(Exception e){
         // Any exception, including a call on a null client, marks the manager as not running so
         // it can be started again.
         isLocationManagerRunning = false;
        }
    }

    /**
     * Only the first entry of grantResults is read, and an empty array does nothing; the request
     * code and permission names are not checked. On a grant it shows the primer popup, logs the
     * allow event and starts a cycle if GPS is on. On a denial it shows the popup and logs
     * decline_location_apps.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                if (mActivity != null){
                    if(mActivity instanceof WowcherActivity){
                        ((WowcherActivity)mActivity).openPushPrimerPopUp();
                    }
                    else if(mActivity instanceof DailyEmailActivity){
                        ((DailyEmailActivity)mActivity).openPushPrimerPopUp();
                    }

                    OmnitureTrackingManager.getInstance().trackCustomLinks(mActivity, "allow_location_apps_"+Prefs.getPreferences(mActivity,"location_primer_session_count",1), null);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("allow_location_apps_"+Prefs.getPreferences(mActivity,"location_primer_session_count",1), null);

                    if (isDeviceLocationEnabled()) {

                        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
                        initLocationRequest();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_DENIED) {

            try {
                if (mActivity != null){
                    if(mActivity instanceof WowcherActivity){
                        ((WowcherActivity)mActivity).openPushPrimerPopUp();
                    }
                    else if(mActivity instanceof DailyEmailActivity){
                        ((DailyEmailActivity)mActivity).openPushPrimerPopUp();
                    }

                    OmnitureTrackingManager.getInstance().trackCustomLinks(mActivity, "decline_location_apps", null);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("decline_location_apps", null);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Returns the first stored location whose short name matches shortName ignoring case, skipping
     * entries with no short name, or null if none match. shortName must not be null once any
     * stored entry has a short name, since equalsIgnoreCase is called on it.
     */
    public com.caldetec.wowcher.model.location.Location getLocationByShortname(String shortName){
        List<com.caldetec.wowcher.model.location.Location> locations = DataStore.getInstance().getLocationResponse();
        for (int i = 0; i < locations.size(); i++) {
            if(locations.get(i).getShortName() == null) {
                continue;
            }
            if(shortName.equalsIgnoreCase(locations.get(i).getShortName())){
                return locations.get(i);
            }
        }
        return null;
    }

    /**
     * Request and result codes are not checked; the isListenForGPS flag decides instead. The flag
     * is cleared before the provider check, so one return from settings is handled at most once.
     * If GPS is now on, a cycle starts without going through initiateLocationManager, though
     * startLocationUpdates still checks permission.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        if(mActivity != null && isListenForGPS){

            boolean gps_enabled = false;
            isListenForGPS = false;
            LocationManager manager = (LocationManager) mActivity.getSystemService( Context.LOCATION_SERVICE );
            try {
                gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch(Exception ex) {ex.printStackTrace();}
                if(gps_enabled){
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
                initLocationRequest();
            }

        }
    }

    /**
     * Arms the one-shot nearest-location lookup for the next handled fix. The listener is kept
     * until it is replaced.
     */
    public void setIsExecuteNearestLocation(boolean isExecute, ResponseListener response){
        isExecuteNearestLocation = isExecute;
        responseListener = response;

    }

    /**
     * Offline, it returns with the flag still set, so the next fix retries. Online, it clears the
     * flag before sending, so one arming gives one request. The coordinates go into the path: lat
     * 51.5 and lon -0.12 append /51.5/-0.12 to the location URL.
     */
    private void excecuteNearestLocationRetrievalTask(double lat, double lon) {
        if(!NetworkManager.isNetworkAvailable(mActivity)){
            return;
        }

        isExecuteNearestLocation = false;
        if(mActivity instanceof DailyEmailActivity){
            ((DailyEmailActivity)mActivity).showProgress();
        }

        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, responseListener);
        String url = Utils.getBaseUrl(mActivity) + Constants.URL_LOCATION + "/" + Double.toString(lat) + "/" + Double.toString(lon);
        serverCommunicator.makeGetRequest(url, mActivity, Utils.getStandardHeaders(mActivity, false), 100031, com.caldetec.wowcher.model.location.Location.class);
    }





    /**
     * Posts the fix to /user/user-location under request code 100129, whose reply is only logged
     * in onSuccess or onFailure. Callers store the new reference point whether or not the post
     * succeeds.
     */
    private void executeLocationUpdateTask(double lat, double lon) {
        if(!NetworkManager.isNetworkAvailable(mActivity)){
            return;
        }

        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
        String url = Utils.getBaseUrl(mActivity) + "/user/user-location";
        Log.e("MyLocationUrl",url);
        serverCommunicator.makePostRequest(url, mActivity, getLocationApiJson(lat, lon), Utils.getStandardHeaders(mActivity, false), 100129, JSONObject.class);

    }

    /**
     * A failed put is only printed, so the JSON sent may hold just the keys added before it.
     */
    private JSONObject getLocationApiJson(double lat, double lon){
        JSONObject json = new JSONObject();
        String appBrand =Utils.getAppBrand();
        try {
            json.put("user_latitude", lat);
            json.put("user_longitude", lon);
            json.put("device_token",Prefs.getPreferences(mActivity,Constants.FCM_Token_Key,""));
            json.put("customer_token",Utils.getCustomerAuthToken(mActivity));
            json.put("device_advertising_id",Prefs.getPreferences(mActivity,Constants.GAID_Token_Key,""));
            json.put("brand",appBrand);
            json.put("platform","android");
            json.put("app_version", ConstantsOld.APP_VERSION);


        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return json;
    }


    /**
     * Checks fine location only, so a grant of coarse location alone counts as not granted here.
     */
    public boolean isLocationPermissionGranted(Activity activity){
        if(ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED){
            return false;
        }
        return true;
    }

    /**
     * True only with fine-location permission and the GPS provider on. Any exception, including a
     * null LocationManager, yields false.
     */
    public boolean isEnableLocationSwitch(Activity activity){
        try {
            if(!isLocationPermissionGranted(activity)){
                return false;
            }
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            try {
                gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
            if (gps_enabled) {
                return true;
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    @Override
    public void onSuccess(Object response, Object extra, int reqCode) {
        // Only the user-location reply is handled here; other request codes are ignored.
        if (100129 == reqCode) {
            Log.e("LocationUpdateSuccess",response.toString());
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, int reqCode) {
        if (100129 == reqCode) {
            Log.e("LocationUpdateFail",String.valueOf(volleyError.getLocalizedMessage()));
        }
    }

    /**
     * One-shot upload of the last known position. Unlike the periodic callback, it has no distance
     * check and no token check. It does nothing without permission or GPS, but it still stores the
     * activity.
     */
    public void initLocationUpdateApiRequest(Activity activity) {
        mActivity = activity;
        if(isLocationPermissionGranted(activity)) {
            if (isEnableLocationSwitch(mActivity)) {
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);

                getLastLocation();
            }

        }

    }

    /**
     * A null last location, a task failure or a thrown exception sends nothing and leaves the
     * stored point as it was.
     */
    private void getLastLocation() {
        try {
            mFusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                executeLocationUpdateTask(location.getLatitude(), location.getLongitude());
                                Prefs.setPreferences(mActivity,"location_primer_latitude",String.valueOf(location.getLatitude()));
                                Prefs.setPreferences(mActivity,"location_primer_longitude",String.valueOf(location.getLongitude()));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                        }
                    });
        } catch (Exception e) {

        }
    }


    /**
     * Needs mFusedLocationProviderClient to have been created by one of the start paths; called
     * before that, it throws a NullPointerException.
     */
    public void stopLocationUpdates() {
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }


    /**
     * Distance in meters from Location.distanceTo, which measures along the WGS84 ellipsoid. The
     * provider names only label the two temporary objects.
     */
    public float calculateDistance(double lati1,double longi1, double lati2, double longi2) {
        Location locationA = new Location("locationA");
        locationA.setLatitude(lati1);
        locationA.setLongitude(longi1);
        Location locationB = new Location("locationB");
        locationB.setLatitude(lati2);
        locationB.setLongitude(longi2);
        float distance = locationA.distanceTo(locationB);
        Log.i("DISTANCE_WOWCHER",distance+"");
        return distance;
    }

    /**
     * Records in preferences that the user was sent here after a permanent denial. It then opens
     * this app's details page in system settings, where the permission can be switched on.
     */
    private void openLocationSettings() {

        Prefs.setPreferences(mActivity,"location_primer_allow_click_denied_permanently",true);
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" +mActivity.getPackageName()));
        mActivity.startActivity(i);

    }

}
