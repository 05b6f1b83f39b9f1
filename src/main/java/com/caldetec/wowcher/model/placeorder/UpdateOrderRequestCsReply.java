/*
 * Holds the CyberSource payment reply values that travel inside an update-order request as its
 * csReply element. Every field is optional in the Simple XML mapping, so any missing element stays
 * null. All values are kept as strings, including the amounts and reason codes. XML names that
 * carry an underscore prefix, such as ccAuthReply_amount, are mapped to camel-case fields through
 * explicit element names.
 */
package com.caldetec.wowcher.model.placeorder;

import org.simpleframework.xml.Element;

/**
 * A bean class that holds the response from cyberSource
 */
public class UpdateOrderRequestCsReply {
    /**
     * Elements without a name attribute take the field name, so this field reads the requestID
     * element exactly, including its case.
     */
    @Element(required = false)
    private String requestID;
    @Element(required = false)
    private String requestToken;
    @Element(required = false)
    private String decision;
    @Element(required = false)
    private String merchantReferenceCode;
    /**
     * The ccAuthReply_ fields come from the card authorization part of the reply, and the
     * ccCaptureReply_ fields come from the capture part. Keep the explicit names, because these
     * underscore element names differ from the field names.
     */
    @Element(name = "ccAuthReply_cvCode", required = false)
    private String authReplyCvCode;
    @Element(name = "ccAuthReply_avsCode", required = false)
    private String authReplyAvsCode;

    /**
     * The authorization and capture reconciliation IDs map to separate fields, so neither
     * overwrites the other.
     */
    @Element(name = "ccAuthReply_reconciliationID", required = false)
    private String authReplyReconciliationID;
    @Element(name = "ccCaptureReply_reconciliationID", required = false)
    private String captureReplyReconciliationID;


    /**
     * Amounts stay as strings, so the text is kept exactly as received, and any arithmetic needs a
     * parse first.
     */
    @Element(name = "ccAuthReply_amount", required = false)
    private String authReplyAmount;
    @Element(name = "ccCaptureReply_amount", required = false)
    private String capturereplyAmount;
    @Element(name = "ccAuthReply_reasonCode", required = false)
    private String authReplyReasonCode;
    /**
     * The subscription-create reason code and ID come from their own paySubscriptionCreateReply
     * elements and are independent of the authorization reason code above.
     */
    @Element(name = "paySubscriptionCreateReply_reasonCode", required = false)
    private String paySubscriptionCreateReplyReasonCode;
    @Element(name = "paySubscriptionCreateReply_subscriptionID", required = false)
    private String paySubscriptionCreateReplySubscriptionID;
    /**
     * The explicit name equals the field name, so it changes nothing. This top-level reasonCode is
     * separate from the ccAuthReply and paySubscriptionCreateReply reason codes.
     */
    @Element(name = "reasonCode", required = false)
    private String reasonCode;

    /**
     * Cybersource Request ID: the ID of the transaction
     * @return Cybersource Request ID
     */
    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    /**
     * Token returned for the request
     * @return The token value
     */
    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    /**
     * A code associated with the result of the transaction
     * @return Reason code for the transaction
     */
    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * The decision returned for the transaction
     * @return The decision code
     */
    public String getDecision() {
        return decision;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    /**
     * The merchant reference code of the order.
     * @return The merchant code
     */
    public String getMerchantReferenceCode() {
        return merchantReferenceCode;
    }

    public void setMerchantReferenceCode(String merchantReferenceCode) {
        this.merchantReferenceCode = merchantReferenceCode;
    }

    /**
     * The accessors below only get and set the raw strings. They do no validation and no
     * conversion.
     */
    public String getAuthReplyCvCode() {
        return authReplyCvCode;
    }

    public void setAuthReplyCvCode(String authReplyCvCode) {
        this.authReplyCvCode = authReplyCvCode;
    }

    public String getAuthReplyAvsCode() {
        return authReplyAvsCode;
    }

    public void setAuthReplyAvsCode(String authReplyAvsCode) {
        this.authReplyAvsCode = authReplyAvsCode;
    }

    public String getPaySubscriptionCreateReplyReasonCode() {
        return paySubscriptionCreateReplyReasonCode;
    }

    public void setPaySubscriptionCreateReplyReasonCode(String paySubscriptionCreateReplyReasonCode) {
        this.paySubscriptionCreateReplyReasonCode = paySubscriptionCreateReplyReasonCode;
    }

    public String getAuthReplyReconciliationID() {
        return authReplyReconciliationID;
    }

    public void setAuthReplyReconciliationID(String authReplyReconciliationID) {
        this.authReplyReconciliationID = authReplyReconciliationID;
    }

    public String getCaptureReplyReconciliationID() {
        return captureReplyReconciliationID;
    }

    public void setCaptureReplyReconciliationID(String captureReplyReconciliationID) {
        this.captureReplyReconciliationID = captureReplyReconciliationID;
    }

    public String getAuthReplyAmount() {
        return authReplyAmount;
    }

    public void setAuthReplyAmount(String authReplyAmount) {
        this.authReplyAmount = authReplyAmount;
    }

    public String getCapturereplyAmount() {
        return capturereplyAmount;
    }

    public void setCapturereplyAmount(String capturereplyAmount) {
        this.capturereplyAmount = capturereplyAmount;
    }

    public String getPaySubscriptionCreateReplySubscriptionID() {
        return paySubscriptionCreateReplySubscriptionID;
    }

    public void setPaySubscriptionCreateReplySubscriptionID(String paySubscriptionCreateReplySubscriptionID) {
        this.paySubscriptionCreateReplySubscriptionID = paySubscriptionCreateReplySubscriptionID;
    }

    public String getAuthReplyReasonCode() {
        return authReplyReasonCode;
    }

    public void setAuthReplyReasonCode(String authReplyReasonCode) {
        this.authReplyReasonCode = authReplyReasonCode;
    }
}
