package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Element;

/**
 * Phone number text and a valid flag for Simple XML; valid is primitive, so it is always written,
 * as false when unset.
 */
public class Phone {

    @Element(required = false)
    private String number;
    @Element(required = false)
    private boolean valid;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
