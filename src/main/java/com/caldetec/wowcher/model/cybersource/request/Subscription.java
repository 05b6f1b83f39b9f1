/*
 * Holds the subscription title and payment method written inside each request message, both preset
 * to fixed strings.
 */
package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Element;

/**
 * Elements for Subscription object used to create Cyber Substription Request object
 */
class Subscription {

    /**
     * This title default is sent as is unless setaTitle replaces it on the instance that
     * RequestMessage creates.
     */
    @Element(name = "title", required = false)
    private String aTitle = "On-Demand Profile Test";

    @Element(name = "paymentMethod", required = false)
    private String bPaymentMethod = "credit card";

    public String getaTitle() {
        return this.aTitle;
    }

    public void setaTitle(String aTitle) {
        this.aTitle = aTitle;
    }

    public String getbPaymentMethod() {
        return this.bPaymentMethod;
    }

    public void setbPaymentMethod(String bPaymentMethod) {
        this.bPaymentMethod = bPaymentMethod;
    }

}
