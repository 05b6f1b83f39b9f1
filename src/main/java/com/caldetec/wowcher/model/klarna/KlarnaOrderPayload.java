/*
 * Klarna order payload with country, currency, locale, total amount, order lines and an
 * attachment. Gson writes the annotated fields under their snake_case keys, and those keys
 * override any naming policy.
 */
package com.caldetec.wowcher.model.klarna;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KlarnaOrderPayload {

    @SerializedName("purchase_country")
    private String purchaseCountry;
    @SerializedName("purchase_currency")
    private String purchaseCurrency;
    private String locale;
    /**
     * Stored as an int, so a fractional price such as 12.99 must be scaled to a whole number by
     * the caller before it is set.
     */
    @SerializedName("order_amount")
    private int orderAmount;
    @SerializedName("order_lines")
    private List<OrderLine> orderLines;
    private Attachment attachment;

    public void setPurchaseCountry(String purchaseCountry) {
        this.purchaseCountry = purchaseCountry;
    }

    public void setPurchaseCurrency(String purchaseCurrency) {
        this.purchaseCurrency = purchaseCurrency;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderLines(List<OrderLine> orderLines) {
        this.orderLines = orderLines;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }
}
