/*
 * Sets up process-wide services when the app starts: the Facebook SDK with keys from KeysManager,
 * a shared ChatSessionListener and several tracking SDKs, and MultiDex before onCreate. It also
 * provides a background-detection timer: startActivityTransitionTimer sets wasInBackground to true
 * after 2000 ms unless stopActivityTransitionTimer cancels it first, and the stop call also resets
 * the flag to false.
 */
package com.caldetec.wowcher.ui;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.caldetec.wowcher.controllers.ChatSessionListener;
import com.caldetec.wowcher.cordial.CordialHelper;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.KeysManager;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.facebook.FacebookSdk;

import java.util.Timer;
import java.util.TimerTask;

public class WowcherApplication extends Application {

    private Timer mActivityTransitionTimer;
    private TimerTask mActivityTransitionTimerTask;
    public boolean wasInBackground;
    private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;
    /**
     * Static and created in onCreate, so getChatSessionListener returns null before the
     * application has been created.
     */
    public static ChatSessionListener chatSessionListener;
    public static CustomProgressDialog customProgressDialog;

    @Override
    public void onCreate() {
        super.onCreate();

        initFacebookSDK();

        chatSessionListener = new ChatSessionListener(getApplicationContext());

        /** Omniture configuration*/
        OmnitureTrackingManager.getInstance().configureApp(this);
        MMPTrackingHelper.initializeMMP(this);
        // Button Merchant Tracking initialization
        ButtonMerchantHelper.initializeButtonMerchant(this);
        CordialHelper.getInstance().initializeCordialSDK(this);

    }

    /**
     * The method initializes Facebook SDK.
     *
     */
    private void initFacebookSDK() {
        // The application id and client token must be set before sdkInitialize is called.
        FacebookSdk.setApplicationId(KeysManager.getInstance().facebookAppIdWowProd());
        FacebookSdk.setClientToken(KeysManager.getInstance().facebookClientTokenWowProd());
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Example: start at 0 ms and stop at 1500 ms, so the task is cancelled and the flag stays
     * false. With no stop by 2000 ms, the flag turns true on the timer's thread.
     */
    public void startActivityTransitionTimer() {
        this.mActivityTransitionTimer = new Timer();
        this.mActivityTransitionTimerTask = new TimerTask() {
            public void run() {
                wasInBackground = true;
            }
        };

        this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask, MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    public void stopActivityTransitionTimer() {
        // The null checks let stop be called before any start.
        if (this.mActivityTransitionTimerTask != null) {
            this.mActivityTransitionTimerTask.cancel();
        }

        if (this.mActivityTransitionTimer != null) {
            this.mActivityTransitionTimer.cancel();
        }

        wasInBackground = false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing in attachBaseContext runs before onCreate, so classes in secondary dex files
        // can load when onCreate starts the SDKs.
        MultiDex.install(this);
    }

    public static ChatSessionListener getChatSessionListener() {
        return chatSessionListener;
    }

}
