/*
 * Top-level request built before asking for a checkout token. Callers fill Amount, Consumer,
 * Billing, Item, Discount and Merchant objects and attach them here through setters. There are
 * only setters, so the object is assembled and handed off and never read back in this code.
 */
package com.caldetec.wowcher.model.clearpay;

import java.util.List;

public class ClearPayCheckoutTokenRequest {

    private Amount amount;
    private Consumer consumer;
    private Billing billing;
    private Billing shipping;
    private List<Item> items;
    private List<Discount> discounts;
    private Merchant merchant;
    /**
     * Tax and shipping reuse the Amount type, so each one carries its own currency separately from
     * the total amount.
     */
    private Amount taxAmount;
    private Amount shippingAmount;

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public void setShipping(Billing shipping) {
        this.shipping = shipping;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void setTaxAmount(Amount taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setShippingAmount(Amount shippingAmount) {
        this.shippingAmount = shippingAmount;
    }
}
