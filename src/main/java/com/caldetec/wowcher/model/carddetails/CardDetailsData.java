/*
 * Maps an XML element with an optional clazz attribute and an optional subscription child through
 * Simple XML; either one left out of the input stays null after parsing.
 */
package com.caldetec.wowcher.model.carddetails;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class CardDetailsData {
    @Attribute(required = false)
    private String clazz;

    @Element(required = false)
    private Subscription subscription;

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getClazz() {
        return clazz;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
