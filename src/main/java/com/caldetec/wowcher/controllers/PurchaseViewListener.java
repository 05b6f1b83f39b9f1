/*
 * Receives the loaded order on success, or a status code on failure.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.yourorder.YourOrderResponse;

public interface PurchaseViewListener {
    void onPurchaseViewSuccess(YourOrderResponse response);

    void onPurchaseViewFail(int statusCode);

}
