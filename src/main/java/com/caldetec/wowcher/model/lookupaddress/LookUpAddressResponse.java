/*
 * Maps the XML reply that lists address matches: code, message, and a data element holding
 * AddressRefs. All elements are optional, so data, addressRefs and its inner list may each be
 * null.
 */
package com.caldetec.wowcher.model.lookupaddress;

import org.simpleframework.xml.Element;

public class LookUpAddressResponse {

    @Element(required = false)
    private String code;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @Element(required = false)
        private AddressRefs addressRefs;

        public AddressRefs getAddressRefs() {
            return addressRefs;
        }
    }
}
