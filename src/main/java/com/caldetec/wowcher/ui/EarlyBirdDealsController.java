/*
 * Singleton that fetches the first page of early-bird deals and keeps them in a public list.
 * getInstance refreshes the shared context on every call, and the request runs with that context.
 * When no listener is given, this controller receives the response and fills earlyBirdDeals. When
 * another listener is passed, the list here stays as it was.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.earlybird.EarlyBirdDealResponse;
import com.caldetec.wowcher.model.wishlist.Deal;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EarlyBirdDealsController implements ResponseListener {


    private static EarlyBirdDealsController earlyBirdDealsController;
    private static Activity mActivity;
    private static Context ctContext;
    public List<Deal> earlyBirdDeals;


    /**
     * The activity field changes only for Activity contexts, while the context field is replaced
     * on every call.
     */
    public static EarlyBirdDealsController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context;
        if (earlyBirdDealsController == null) {
            earlyBirdDealsController = new EarlyBirdDealsController();
        }
        return earlyBirdDealsController;
    }

    public void executeGetEarlyBirdDealsTask(ResponseListener responseListener) {

        try {
            HashMap<String, String> headerMap = Utils.getStandardHeaders(ctContext, true);
            // Page "0" asks for the first page, and responses carry tag 1000111. The context is
            // cast to Activity, so a non-activity context throws, the error is logged and no
            // request is sent.
            new ServerCommunicator(ctContext, responseListener == null ? this : responseListener).makeGetRequest(
                    Utils.getBaseUrl(ctContext) + Constants.URL_EARLY_BIRD_DEAL + Constants.PAGE_STRING + "0",
                    (Activity) ctContext, headerMap, 1000111, EarlyBirdDealResponse.class);
        } catch (Exception e) {
            Log.e("TAG", "executeEarlyBirdDealsTask: " + e.getMessage());
        }

    }


    @Override
    public void onSuccess(Object result, Object errorMessage, int tag) {
        if (tag == 1000111) {
            try {
                LiveDealsResponseData earlyBirdDealResponse = (LiveDealsResponseData) result;
                // The list is reset first, so after any response for this tag it is non-null. A
                // null response, missing or empty deals, or a failed cast all leave an empty list.
                earlyBirdDeals = new ArrayList<>();
                if (earlyBirdDealResponse != null && earlyBirdDealResponse.getDeals() != null && earlyBirdDealResponse.getDeals().size() > 0) {
                    earlyBirdDeals = earlyBirdDealResponse.getDeals();
                } else {
                    onFailure(null, tag);
                }
            } catch (Exception e) {
                onFailure(null, tag);
            }
        }

    }


    @Override
    public void onFailure(VolleyError result, int tag) {
        if (tag == 1000111) {
            earlyBirdDeals = new ArrayList<>();
        }
    }
}
