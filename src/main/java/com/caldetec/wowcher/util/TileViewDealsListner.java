/*
 * Callback for the tile lists: both lists on completion, or an error.
 */
package com.caldetec.wowcher.util;

public interface TileViewDealsListner {
    void onComplete(Object topDeals, Object recommendedDeals ,int requestType);
    void onFailure(Object responseError, int requestType);
}
