package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Element;

/**
 * Contact block for Simple XML that holds an optional phone element, set only through setPhone.
 */
public class PassengerContact {

    @Element(required = false)
    private Phone phone;

    public void setPhone(Phone phone) {
        this.phone = phone;
    }
}
