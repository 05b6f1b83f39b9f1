/*
 * Wraps one list of saved PaymentInstrument entries; the list is null until set, and the getter
 * hands back the same stored list.
 */
package com.caldetec.wowcher.model.checkout;

import java.util.ArrayList;

public class OneClickPaymentOptions {

    private ArrayList<PaymentInstrument> paymentInstruments;

    public ArrayList<PaymentInstrument> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(ArrayList<PaymentInstrument> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }
}
