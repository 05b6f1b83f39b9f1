/*
 * Callback that receives the order id of a completed payment.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

public interface PaymentCompletionListener {
    void onPaymentComplete(String orderId);
}
