/*
 * Turns the list of ids into a repeated id query and sends one GET to the live listing. The page
 * size equals the number of ids, so every deal arrives on page 0.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;

import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.net.ServerCommunicator;

import java.util.List;

/**
 * Fetches the current ("live") data of the given deal ids, e.g. the recently viewed deals. The
 * reply goes to the listener with tag GET_RECENT_DEALS_TAG as LiveDealsResponseData. The context
 * must be an Activity.
 */
public class GetLiveDealTask {

    private final Context mContext;

    public GetLiveDealTask(Context context) {
        mContext = context;
    }

    /**
     * dealIds must not be null, or the loop throws. An empty list still sends a request, with
     * pageSize=0.
     */
    public void executeGetLiveDealsTask(List<Integer> dealIds, ResponseListener responseListener) {
        StringBuilder query = new StringBuilder();
        for (Integer id : dealIds) {
            // Example: the ids [12, 34] give "id=12&id=34&pageSize=2&page=0&detailedView=false",
            // because each id's trailing "&" leads into the paging parameters.
            query.append("id=").append(id).append("&");
        }
        query.append("pageSize=").append(dealIds.size()).append("&page=0&detailedView=false");
        // The ids are integers, so the query is appended after "live?" without encoding.
        new ServerCommunicator(mContext, responseListener).makeGetRequest(
                Utils.getBaseUrl(mContext) + Constants.URL_PRODUCT_LISTING + "live?" + query,
                (Activity) mContext, Utils.getStandardHeaders(mContext, false), Constants.GET_RECENT_DEALS_TAG, LiveDealsResponseData.class);
    }
}
