/*
 * Reports an addon purchase's order id on success, or an error code and message.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

public interface PaymentAddonCompletionListener {
    void onPaymentAddonComplete(String orderId);
    void onPaymentAddonFailure(int errorCode, String localizedMessage);
}
