/*
 * Simple XML wrapper pairing an optional clazz attribute with an optional dealstatus element; with
 * required = false, a missing one leaves its field null instead of failing the parse.
 */
package com.caldetec.wowcher.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class DealStatusData {

    @Attribute(required = false)
    private String clazz;

    @Element(required = false)
    private DealStatus dealstatus;

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getClazz() {
        return this.clazz;
    }

    public void setDealstatus(DealStatus dealstatus) {
        this.dealstatus = dealstatus;
    }

    public DealStatus getDealstatus() {
        return this.dealstatus;
    }

}
