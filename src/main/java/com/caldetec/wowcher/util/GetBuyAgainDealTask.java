/*
 * Builds the buy-again URL from the base URL and passes one GET request to ServerCommunicator.
 * ServerCommunicator sends the reply to the given listener.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;

import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.net.ServerCommunicator;

/**
 * Fetches the logged-in customer's buy-again deals. The reply goes to the listener with tag
 * GET_BUY_AGAIN_DEALS_TAG as LiveDealsResponseData. The context must be an Activity.
 */
public class GetBuyAgainDealTask {

    private final Context mContext;

    public GetBuyAgainDealTask(Context context) {
        mContext = context;
    }

    public void executeGetBuyAgainDealsTask(ResponseListener responseListener) {
        // The headers are built with true here, where the gift finder and live deal tasks pass
        // false. The cast throws ClassCastException if the stored context is not an Activity.
        new ServerCommunicator(mContext, responseListener).makeGetRequest(
                Utils.getBaseUrl(mContext) + Constants.URL_BUY_AGAIN,
                (Activity) mContext, Utils.getStandardHeaders(mContext, true), Constants.GET_BUY_AGAIN_DEALS_TAG, LiveDealsResponseData.class);
    }
}
