/*
 * One address match mapped by Simple XML, with an address text and a moniker; both elements are
 * optional, so a missing one leaves its field null.
 */
package com.caldetec.wowcher.model.lookupaddress;

import org.simpleframework.xml.Element;

public class AddressRef {

    @Element(required = false)
    private String address;
    @Element(required = false)
    private String moniker;

    public String getAddress() {
        return address;
    }

    public String getMoniker() {
        return moniker;
    }
}
