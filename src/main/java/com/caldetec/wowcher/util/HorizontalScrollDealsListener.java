/*
 * Callback for the horizontal deals results, with requestType telling apart the calls that produce
 * them.
 */
package com.caldetec.wowcher.util;

public interface HorizontalScrollDealsListener {
    /**
     * HorizontalScrollDealsViewController passes the top recent deals and the recommended top deals.
     */
    void onComplete(Object topRecentDeals, Object recommendedTopDeals, int requestType);

    void onFailure(Object responseError, int requestType);
}
