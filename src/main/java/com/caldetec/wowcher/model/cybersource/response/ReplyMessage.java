/*
 * Central reply record under the SOAP Body: top-level outcome fields such as the reference code,
 * request ID, decision, reason code and token sit beside optional nested blocks for totals,
 * authorisation, fraud screening, decision detail, capture and subscription creation. Simple XML
 * fills only the parts present in the returned XML. Getters for nested blocks return null for any
 * block the reply lacks, so callers read the block that matches the request they sent.
 */
package com.caldetec.wowcher.model.cybersource.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class ReplyMessage {
    /**
     * Reads the attribute named xmlns:c on the replyMessage element as text, separate from the
     * envelope-level value kept in CyberSourceResponse; null when absent.
     */
    @Attribute(name = "xmlns:c", required = false)
    private String envlopeNameSpace;
    @Element(name = "merchantReferenceCode", required = false)
    private String merchantReferenceCode;
    @Element(name = "requestID", required = false)
    private String requestID;
    /**
     * Decision and reasonCode are kept as raw strings; comparing them to expected values is left
     * to callers, and an absent element leaves null rather than an empty string.
     */
    @Element(name = "decision", required = false)
    private String decision;
    @Element(name = "reasonCode", required = false)
    private String reasonCode;
    @Element(name = "requestToken", required = false)
    private String requestToken;
    /**
     * Each nested reply type is deserialized with its own annotated fields, so a present but empty
     * element yields an object whose fields are all null.
     */
    @Element(name = "purchaseTotals", required = false)
    private ReplyPurchaseTotals purchaseTotals;
    @Element(name = "ccAuthReply", required = false)
    private AuthReply ccAuthReply;
    @Element(name = "afsReply", required = false)
    private AfsReply afsReply;
    @Element(name = "decisionReply", required = false)
    private DecisionReply decisionReply;
    /**
     * The XML element is ccCaptureReply while the field and accessors say captureReply; matching
     * uses the annotation name, so renaming the field is harmless but changing the annotation
     * stops this block from being read.
     */
    @Element(name = "ccCaptureReply", required = false)
    private CaptureReply captureReply;
    /**
     * Only filled when the reply contains this element; otherwise the getter returns null.
     */
    @Element(name = "paySubscriptionCreateReply", required = false)
    private PaySubscriptionCreateReply paySubscriptionCreateReply;

    public String getEnvlopeNameSpace() {
        return envlopeNameSpace;
    }

    public void setEnvlopeNameSpace(String envlopeNameSpace) {
        this.envlopeNameSpace = envlopeNameSpace;
    }

    public String getMerchantReferenceCode() {
        return merchantReferenceCode;
    }

    public void setMerchantReferenceCode(String merchantReferenceCode) {
        this.merchantReferenceCode = merchantReferenceCode;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getDecision() {
        return decision;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public ReplyPurchaseTotals getPurchaseTotals() {
        return purchaseTotals;
    }

    public void setPurchaseTotals(ReplyPurchaseTotals purchaseTotals) {
        this.purchaseTotals = purchaseTotals;
    }

    public AuthReply getCcAuthReply() {
        return ccAuthReply;
    }

    public void setCcAuthReply(AuthReply ccAuthReply) {
        this.ccAuthReply = ccAuthReply;
    }

    public AfsReply getAfsReply() {
        return afsReply;
    }

    public void setAfsReply(AfsReply afsReply) {
        this.afsReply = afsReply;
    }

    public DecisionReply getDecisionReply() {
        return decisionReply;
    }

    public void setDecisionReply(DecisionReply decisionReply) {
        this.decisionReply = decisionReply;
    }

    public CaptureReply getCaptureReply() {
        return captureReply;
    }

    public void setCaptureReply(CaptureReply captureReply) {
        this.captureReply = captureReply;
    }

    public PaySubscriptionCreateReply getPaySubscriptionCreateReply() {
        return paySubscriptionCreateReply;
    }

    public void setPaySubscriptionCreateReply(PaySubscriptionCreateReply paySubscriptionCreateReply) {
        this.paySubscriptionCreateReply = paySubscriptionCreateReply;
    }
}
