/*
 * Base class for the app's activities. On resume it logs an app-open event when returning from the
 * background. It also compares the system notification setting with the last saved state, logging
 * an opt-in or opt-out when they differ. Permission and activity results are routed to location
 * managers by request code. It also provides inset padding for edge-to-edge layouts and drops
 * touches delivered while the window is obscured. isInBackground is written in onStop and read in
 * the next onResume.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UserLocationManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Starts false, so the first resume of each activity instance logs no app_open; after that it
     * reflects the result of Utils.isAppIsInBackground in the last onStop.
     */
    private boolean isInBackground;
    private boolean mRefreshData;
    /**
     * These request codes come back through onRequestPermissionsResult, where each one selects its
     * handler.
     */
    public static final int MY_PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    public static final int MY_PERMISSIONS_NOTIFICATIONS = 1001;
    public static final int MY_PERMISSIONS_ACCESS_FINE_LOCATION_PARCELSHOP = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        WowcherActivity.app_killed = "on";

        if(isInBackground) {
            FirebaseAnalytics.getInstance(this).logEvent("app_open", null);
            // The static counter increases once per return from the background within the process.
            Constants.app_session_count++;
        }

        // check PUSH state
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // With no saved state, the opposite of the current setting is assumed, so the first resume
        // always counts as a change. For example, notifications on with nothing saved gives false
        // versus true, so push_opt_in is logged and true is stored.
        boolean isEnableWithApp=false;
        if(Prefs.isContains(getApplicationContext(), "isNotificationEnabled"))
            isEnableWithApp = Prefs.getPreferences(getApplicationContext(), "isNotificationEnabled", false);
        else
            isEnableWithApp = !enabled;

        // Matching states mean nothing changed since the last check, so nothing is logged.
        if ((enabled && isEnableWithApp) || (!enabled && !isEnableWithApp)){

        }else{
            if (enabled){
                Bundle bundle = new Bundle();
                bundle.putString("date", Constants.sdf_yyyyMMdd.format(new Date(System.currentTimeMillis())));
                FirebaseAnalytics.getInstance(this).logEvent("push_opt_in", bundle);
                FirebaseAnalytics.getInstance(this).setUserProperty("push_enabled", "yes");
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("date", Constants.sdf_yyyyMMdd.format(new Date(System.currentTimeMillis())));
                FirebaseAnalytics.getInstance(this).logEvent("push_opt_out", bundle);
                FirebaseAnalytics.getInstance(this).setUserProperty("push_enabled", "no");
            }
            // Saving the current value makes later resumes match until the user changes the system
            // setting.
            Prefs.setPreferences(getApplicationContext(), "isNotificationEnabled", enabled);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInBackground = Utils.isAppIsInBackground(BaseActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_ACCESS_FINE_LOCATION) {
            WowcherLocationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == MY_PERMISSIONS_ACCESS_FINE_LOCATION_PARCELSHOP) {
            UserLocationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }else if (requestCode == MY_PERMISSIONS_NOTIFICATIONS) {
            // An empty result array, as from a cancelled request, or a denial starts nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WowcherLocationManager.getInstance().initLocationUpdateApiRequest(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 1108 and 110812 are forwarded, each to its own location manager; any other
        // code is ignored here.
        if (requestCode == 1108) {
            WowcherLocationManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 110812) {
            UserLocationManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On API 34 and above, installs inset listeners. With a toolbar, the toolbar takes the top
     * system-bar inset and the layout takes the bottom one. Without a toolbar, the layout takes
     * both, and the status bar is coloured ColorPrimary. Below API 34 nothing changes.
     */
    public void addPaddingForEdgeToEdge(View mainLayout, View toolbar) {

        try{
            if (Build.VERSION.SDK_INT >= 34) {
                ViewCompat.setOnApplyWindowInsetsListener(mainLayout, (v, insets) -> {
                    Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                    int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                    if(toolbar != null){
                        v.setPadding(0, 0, 0, systemBarInsets.bottom);
                    }else{
                        v.setPadding(0, systemBarInsets.top, 0, systemBarInsets.bottom);
                        Window w = getWindow();
                        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        w.setStatusBarColor(ContextCompat.getColor(this, R.color.ColorPrimary));
                    }
                    // While the keyboard shows, the padding becomes the IME bottom height alone
                    // with top 0, even without a toolbar; for example, an IME of 800 px gives
                    // padding (0, 0, 0, 800).
                    if (isKeyboardVisible) {
                        v.setPadding(0, 0, 0, imeHeight);
                    } else {
                        if(toolbar != null)
                            v.setPadding(0, 0, 0, systemBarInsets.bottom);
                        else
                            v.setPadding(0, systemBarInsets.top, 0, systemBarInsets.bottom);
                    }
                    // The insets are returned unconsumed so child views still receive them.
                    return insets;
                });

                if(toolbar != null) {
                    ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {

                        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(0, systemBarInsets.top, 0, 0);

                        return insets;
                    });
                }
            }
            if (Build.VERSION.SDK_INT >= 34) {
                // A transparent navigation bar with contrast enforcement off lets content draw
                // behind it, relying on the bottom padding above.
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarContrastEnforced(false);
            }
        }catch (Exception e){
            // On any exception the views keep their existing padding.
            e.printStackTrace();
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // FLAG_WINDOW_IS_OBSCURED is set when another visible window covers this one at the touch;
        // such events are dropped and reported as not handled.
        if ((ev.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            Log.i("BaseActivity", "Blocked touch from obscured window");
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
