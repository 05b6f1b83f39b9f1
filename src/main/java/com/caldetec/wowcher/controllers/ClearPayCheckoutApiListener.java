/*
 * Receives either the ClearPay checkout token response or a failure notice without details.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.clearpay.ClearPayCheckoutTokenResponse;

public interface ClearPayCheckoutApiListener {
    void onTokenReceived(ClearPayCheckoutTokenResponse clearPayCheckoutTokenResponse);
    void onTokenFailure();
}
