/*
 * Holds four string values (pausedRequestID, productOrderId, processorTransactionId, jwtToken)
 * that AddonRequest and OrderPaymentProcessorDTO carry as one block.
 */
package com.caldetec.wowcher.model.yourorder;

public class ThreeDs {

    private String pausedRequestID;
    /**
     * A String here, while PayerAuthEnrollReply and OrderLineAddon hold productOrderId as a
     * number, so values moved between them must be converted.
     */
    private String productOrderId;
    private String processorTransactionId;
    private String jwtToken;

    public String getPausedRequestID() {
        return pausedRequestID;
    }

    public void setPausedRequestID(String pausedRequestID) {
        this.pausedRequestID = pausedRequestID;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public String getProcessorTransactionId() {
        return processorTransactionId;
    }

    public void setProcessorTransactionId(String processorTransactionId) {
        this.processorTransactionId = processorTransactionId;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
