/*
 * Payload block of a service response read by the Simple XML framework. It carries authentication
 * tokens, a subscription count, new-email and new-to-brand flags, a nested Deals element, and
 * order and payment transaction details. Every member is optional, so one class can hold the
 * different subsets that different responses supply, and callers read only the fields relevant to
 * their call.
 */
package com.caldetec.wowcher.model.deals;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Data {
    /**
     * No name is given, so the element is matched by the field name, here apiAuthToken; renaming
     * any field in this class without adding a name changes which XML element it reads.
     */
    @Element(required = false)
    private String apiAuthToken;
    @Element(required = false)
    private String customerToken;
    /**
     * The count arrives as text and is stored unparsed, so callers converting it must handle null
     * and non-numeric values.
     */
    @Element(required = false)
    private String subscriptionsCount;
    /**
     * Matched by the element name isNewEmail, taken from the field. Being primitive, it stays
     * false when the element is missing.
     */
    @Element(required = false)
    private boolean isNewEmail = false;
    /**
     * Read from an attribute named clazz on this element rather than from a child element.
     */
    @Attribute(required = false)
    private String clazz;
    @Element(required = false)
    private Deals deals;
    @Element(required = false)
    private String productOrderId;

    @Element(required = false)
    private String transactionId;
    @Element(required = false)
    private String transactionType;
    /**
     * The amount is kept as the raw string, with no numeric or currency conversion here.
     */
    @Element(required = false)
    private String cybersourceAmount;
    /**
     * Like isNewEmail, this is false when the element is absent. Its setter takes a parameter
     * named newToBrand but writes this field.
     */
    @Element(required = false)
    private boolean isNewToBrand;

    public String getApiAuthToken() {
        return apiAuthToken;
    }

    public void setApiAuthToken(String apiAuthToken) {
        this.apiAuthToken = apiAuthToken;
    }

    public String getCustomerToken() {
        return customerToken;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public String getSubscriptionsCount() {
        return subscriptionsCount;
    }

    public void setSubscriptionsCount(String subscriptionsCount) {
        this.subscriptionsCount = subscriptionsCount;
    }

    public boolean isNewEmail() {
        return isNewEmail;
    }

    public void setNewEmail(boolean isNewEmail) {
        this.isNewEmail = isNewEmail;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getClazz() {
        return clazz;
    }

    public void setDeals(Deals deals) {
        this.deals = deals;
    }

    public Deals getDeals() {
        return deals;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getCybersourceAmount() {
        return cybersourceAmount;
    }

    public void setCybersourceAmount(String cybersourceAmount) {
        this.cybersourceAmount = cybersourceAmount;
    }


    public boolean isNewToBrand() {
        return isNewToBrand;
    }

    public void setNewToBrand(boolean newToBrand) {
        this.isNewToBrand = newToBrand;
    }
}
