/*
 * Named discount line that pairs a display label with an Amount carrying its own currency.
 */
package com.caldetec.wowcher.model.clearpay;

public class Discount {

    private String displayName;
    private Amount amount;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }
}
