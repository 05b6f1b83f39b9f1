/*
 * Carries the outcome of a redemption: a message, an error description, an order id and vouchers.
 * Unlike the other models, it is not Serializable.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.util.List;

public class RedemptionResponse {

    private String message;
    private String errorDescription;
    private String productOrderId;
    private List<Vouchers> vouchers;

    public String getMessage() {
        return message;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public List<Vouchers> getVouchers() {
        return vouchers;
    }

    /**
     * Builds an error-only response; every other field stays null.
     */
    public RedemptionResponse(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
