/*
 * Callback pair through which LSPaymentFlowController forwards Drop-in success results and
 * failures.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import com.braintreepayments.api.DropInResult;

public interface LSPaymentDropInListener {
    void onDropInSuccess(DropInResult dropInResult);
    void onDropInFailure(Exception error);
}
