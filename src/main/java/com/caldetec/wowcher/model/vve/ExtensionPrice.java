package com.caldetec.wowcher.model.vve;

/**
 * An amount and a currency, both kept as text, so no number parsing happens here.
 */
public class ExtensionPrice {

    private String amount;
    private String currency;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
