/*
 * Singleton that, 10 seconds after startTimer, posts a browse-abandon record for a viewed deal.
 * When the first visit is not done, it also launches the app-rating prompt, then cancels its
 * timer. Calling stopTimer before the delay ends cancels the pending run, so nothing is sent. The
 * request body nests deal id, share URL and site short name with channel, platform, push token and
 * customer token under "browseAbandon". Both response callbacks only log.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.appreview.AppRator;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.basket.Basket;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class BrowseAbandonTimerTask implements ResponseListener {

    private static BrowseAbandonTimerTask instance = null;
    /**
     * Static and replaced by each startTimer call, so stopTimer reaches only the timer from the
     * most recent call.
     */
    private static Timer timer;
    private final String TAG = "BrowseAbandon";

    private BrowseAbandonTimerTask() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static BrowseAbandonTimerTask getInstance() {
        if (instance == null) {
            instance = new BrowseAbandonTimerTask();
        }
        return instance;
    }

    public void startTimer(Deal mSelectedDeal, Context mcontext, boolean isFirstVisitDone) {
        timer = new Timer();
        TimerTask browseAbandon = new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG, "Code Executed");
                // This runs on the Timer's own background thread, not on the UI thread.
                executeBrowseAbandon(mSelectedDeal, mcontext);
                if(!isFirstVisitDone){
                    AppRator.launchAppRaterAfterViewDeals(mcontext);
                }
                // Cancelling after the single run lets the timer thread end.
                stopTimer();
            }
        };
        // A single run after 10000 ms, which is 10 seconds; it does not repeat.
        timer.schedule(browseAbandon, 10000L);
    }

    public void stopTimer() {

        // The null check covers stopTimer being called before any startTimer; calling Timer.cancel
        // again has no further effect.
        if(timer != null)
            timer.cancel();
        Log.i(TAG, "Timer Cancelled");

    }

    public void executeBrowseAbandon(Deal selectedDeal, Context context) {

        ServerCommunicator communicator = new ServerCommunicator(context, this);

        try {
            JSONObject json = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonItem = new JSONObject();
            // Deal id and URL are included only when non-null, while site_name is always added.
            if (selectedDeal.getDealId() != null)
                jsonItem.put("deal_id", selectedDeal.getDealId());
            if (selectedDeal.getShareUrl(context) != null)
                jsonItem.put("deal_url", selectedDeal.getShareUrl(context));
            jsonItem.put("site_name", Utils.getSelectedLocation(context).getShortName());

            jsonData.put("item", jsonItem);
            jsonData.put("channel", "APP");
            jsonData.put("appPlatform", "android");
            // Sends an empty string when no push token has been stored.
            jsonData.put("devicePushToken", Prefs.getPreferences(context, com.caldetec.wowcher.util.Constants.FCM_Token_Key, ""));

            if (Utils.getCustomerAuthToken(context) != null)
                jsonData.put("customerToken", Utils.getCustomerAuthToken(context));

            json.put("browseAbandon", jsonData);


            // The context must be an Activity; otherwise the cast throws, the exception is
            // printed, and nothing is sent.
            communicator.makePostRequest(Utils.getFCMTokenBaseUrl(context) + "/browseabandon", (Activity) context, json, Utils.getStandardHeaders(context, false), 100095, Basket.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object o, Object o1, int i) {
        Log.i(TAG, "BrowseAbandon API success");
    }

    @Override
    public void onFailure(VolleyError volleyError, int i) {
        Log.i(TAG, "BrowseAbandon API failure");
    }
}
