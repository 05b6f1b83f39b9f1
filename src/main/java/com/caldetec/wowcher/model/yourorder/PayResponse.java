package com.caldetec.wowcher.model.yourorder;

/**
 * Payment outcome: a reason code, a numeric error code and error text set by the constructor, plus
 * a ProductOrder with the created order id.
 */
public class PayResponse {

    private String reasonCode;
    private int errorCode;
    private String errorDescription;
    private ProductOrder productOrder;

    public ProductOrder getProductOrder() {
        return productOrder;
    }

    public PayResponse(String reasonCode, int errorCode, String errorDescription) {
        this.reasonCode = reasonCode;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    /**
     * productOrder has no setter and stays null unless reflection fills it, so check it before
     * calling getId().
     */
    public static class ProductOrder {
        private String id;

        public String getId() {
            return id;
        }
    }
}
