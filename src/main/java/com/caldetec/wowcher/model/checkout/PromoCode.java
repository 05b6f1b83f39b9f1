/*
 * Read-only promo code result: the code value, whether it applies, a float discount and a message.
 */
package com.caldetec.wowcher.model.checkout;

public class PromoCode {

    private String value;
    private boolean applicable;
    private float discount;
    private String message;

    public String getValue() {
        return value;
    }

    public boolean getApplicable() {
        return applicable;
    }

    public float getDiscount() {
        return discount;
    }

    public String getMessage() {
        return message;
    }
}
