package com.caldetec.wowcher.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.Sponsored;
import com.caldetec.wowcher.net.ServerCommunicator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Reports sponsored search events. The customer call opens (or renews) the sponsored-search
 * session, tied to the customer when logged in, and stores the session id it returns. Impressions
 * and clicks of sponsored deals are sent with that session id.
 */
public class SponsoredSearchTrackingController implements ResponseListener {

    private static final String TAG = "SponsoredSearch";
    private static final int SPONSORED_CUSTOMER_TAG = 1000140;
    private static final int SPONSORED_IMPRESSION_TAG = 1000141;
    private final Activity activity;

    public SponsoredSearchTrackingController(Activity activity) {
        this.activity = activity;
    }

    public void executeSponsoredSearchCustomerAPI() {
        try {
            JSONObject body = new JSONObject();
            body.put("sessionId", Prefs.getPref("sessionId", activity));
            if (Utils.isUserloggedIn(activity)) {
                body.put("customerToken", Utils.getCustomerAuthToken(activity));
            }
            new ServerCommunicator(activity, this).makePostRequest(Utils.getBaseUrl(activity) + Constants.URL_SPONSORED_SEARCH_CUSTOMER,
                    activity, body, Utils.getStandardHeaders(activity, false), SPONSORED_CUSTOMER_TAG, Sponsored.class);
        } catch (Exception e) {
            Log.e(TAG, "customer: " + e);
        }
    }

    /**
     * type is SearchDealsUtility.SPONSORED_SEARCH_IMPRESSION_TYPE or SPONSORED_SEARCH_CLICK_TYPE.
     */
    public void sendImpression(List<Deal> deals, String type) {
        try {
            JSONArray adIds = new JSONArray();
            JSONArray dealIds = new JSONArray();
            for (Deal deal : deals) {
                adIds.put(deal.getAdId());
                dealIds.put(deal.getDealId());
            }
            JSONObject body = new JSONObject();
            body.put("sessionId", Prefs.getPref("sessionId", activity));
            body.put("type", type);
            body.put("adIds", adIds);
            body.put("dealIds", dealIds);
            new ServerCommunicator(activity, this).makePostRequest(Utils.getBaseUrl(activity) + Constants.URL_SPONSORED_SEARCH_IMPRESSION,
                    activity, body, Utils.getStandardHeaders(activity, false), SPONSORED_IMPRESSION_TAG, Sponsored.class);
        } catch (Exception e) {
            Log.e(TAG, "impression: " + e);
        }
    }

    @Override
    public void onSuccess(Object result, Object headers, int tag) {
        if (tag == SPONSORED_CUSTOMER_TAG && result != null && !TextUtils.isEmpty(((Sponsored) result).getSessionId())) {
            Utils.saveSessionId(activity, ((Sponsored) result).getSessionId());
        }
    }

    @Override
    public void onFailure(VolleyError error, int tag) {
        Log.e(TAG, "request " + tag + " failed");
    }
}
