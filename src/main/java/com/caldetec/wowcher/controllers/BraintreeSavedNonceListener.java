/*
 * Reports either a received NonceResponse or a failure that carries no details.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.carddetails.NonceResponse;

public interface BraintreeSavedNonceListener {

    void onBraintreeNonceReceived(NonceResponse nonceResponse);
    void onNonceFailure();

}
