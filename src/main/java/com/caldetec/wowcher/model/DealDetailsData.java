/*
 * Simple XML wrapper pairing an optional clazz attribute with an optional deal element; with
 * required = false, a missing one leaves its field null instead of failing the parse.
 */
package com.caldetec.wowcher.model;

import com.caldetec.wowcher.model.deals.Deal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class DealDetailsData {

    @Attribute(required = false)
    private String clazz;

    @Element(required = false)
    private Deal deal;

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getClazz() {
        return this.clazz;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public Deal getDeal() {
        return this.deal;
    }

}
