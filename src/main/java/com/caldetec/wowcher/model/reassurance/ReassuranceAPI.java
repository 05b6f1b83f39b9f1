/*
 * Fetches purchase counts for a deal with a GET request and turns them into a reassurance message
 * for either the deal detail screen or the complementary deal screen. executeReassuranceApiTask
 * stores the caller's listener and live data, clears both screens' static messages and sends the
 * request with this object as the response listener. onSuccess then chooses the message by hour of
 * day, writes it to the screen matching the request type, publishes the result and forwards the
 * callback.
 */
package com.caldetec.wowcher.model.reassurance;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview.ComplementaryDealsDetailActivity;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.Calendar;

public class ReassuranceAPI implements ResponseListener {
    private Fragment fragment;
    private ResponseListener callbackListener;
    private MutableLiveData<Reassurance> reassuranceMutableLiveData;

    @Override
    public void onSuccess(Object object, Object object2, int requestType) {

        // 100041: deal detail screen, 100110: complementary deal detail screen
        switch (requestType) {
            // Other request types drop out of the switch and are not forwarded to the callback.
            case 100041:
            case 100110: {
                String message = null;
                // Both static messages are cleared again before one is set, so the screen not
                // named by this request type keeps no text from an earlier deal.
                NewDealDetailFragment.MESSAGE_REASSURANCE = null;
                ComplementaryDealsDetailActivity.MESSAGE_REASSURANCE = null;
                Reassurance reassurance = (Reassurance) object;
                // The hour of day, from 0 to 23, selects the window: before 6 the 24-hour count,
                // before 12 the 6-hour count, before 18 the 12-hour count, and otherwise the
                // 24-hour count.
                int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // A null body leaves the message null, but that null is still published and the
                // callback still runs.
                if (reassurance != null) {
                    // Each branch needs a count above 1, and a failed branch falls through to the
                    // next. Example: at 14:00 with lastTwelveHours 1 and lastTwentyFourHours 4,
                    // the 12-hour branch fails and the message becomes "4 others bought this deal
                    // in the last 24 hours!".
                    if (currentTime < 6 && reassurance.getLastTwentyFourHours() > 1) {
                        message = reassurance.getLastTwentyFourHours() + " others bought this deal in the last 24 hours!";
                    } else if (currentTime < 12 && reassurance.getLastSixHours() > 1) {
                        message = reassurance.getLastSixHours() + " others have already bought this morning!";
                    } else if (currentTime < 18 && reassurance.getLastTwelveHours() > 1) {
                        message = reassurance.getLastTwelveHours() + " others have already bought this deal today!";
                    } else if (reassurance.getLastTwentyFourHours() > 1) {
                        message = reassurance.getLastTwentyFourHours() + " others bought this deal in the last 24 hours!";
                    }
                }
                if (requestType == 100041)
                    NewDealDetailFragment.MESSAGE_REASSURANCE = message;
                else
                    ComplementaryDealsDetailActivity.MESSAGE_REASSURANCE = message;

                // The static message is written before setValue, so observers notified by setValue
                // already see the new text.
                reassuranceMutableLiveData.setValue(reassurance);
                callbackListener.onSuccess(object, object2, requestType);
                break;
            }
        }

    }

    @Override
    public void onFailure(VolleyError error, int requestType) {
        callbackListener.onFailure(error, requestType);
    }

    public void executeReassuranceApiTask(String dealId, int requestType, MutableLiveData<Reassurance> reassuranceMutableLiveData, Activity activity, ResponseListener callbackListener) {
        // With no network nothing is sent and the callback is never called.
        if (NetworkManager.isNetworkAvailable(activity)) {
            // onSuccess and onFailure use the listener and live data kept in these fields, and a
            // later call on the same instance replaces them.
            this.callbackListener = callbackListener;
            this.reassuranceMutableLiveData = reassuranceMutableLiveData;
            NewDealDetailFragment.MESSAGE_REASSURANCE = null;
            ComplementaryDealsDetailActivity.MESSAGE_REASSURANCE = null;
            ServerCommunicator mServerCommunicator = new ServerCommunicator(activity, this);
            // The URL is the base URL, then the reassurance path, then the deal id appended by
            // plain concatenation.
            String url = Utils.getBaseUrl(activity) + Constants.URL_REASSURANCE + dealId;
            try {
                mServerCommunicator.makeGetRequest(url, activity, Utils.getStandardHeaders(activity, false), requestType, Reassurance.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
