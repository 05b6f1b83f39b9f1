/*
 * Maps the XML reply for one full address, with code and message at the top and data holding an
 * address made of two lines, a town and a postcode. Every element is optional, so data, address
 * and each part may be null. Callers must check getData() and getAddress() before reading a field.
 */
package com.caldetec.wowcher.model.lookupaddress;

import org.simpleframework.xml.Element;

public class DisplayLookUpAddressResponse {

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

    /**
     * Nesting level between the response and Address, matching the data element of the reply.
     */
    public static class Data {
        @Element(required = false)
        private Address address;

        public Address getAddress() {
            return address;
        }
    }

    /**
     * All four parts are Strings; a missing addressLine2 reads as null, not as an empty string.
     */
    public static class Address {
        @Element(required = false)
        private String addressLine1;
        @Element(required = false)
        private String addressLine2;
        @Element(required = false)
        private String town;
        @Element(required = false)
        private String postcode;

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getTown() {
            return town;
        }

        public String getPostcode() {
            return postcode;
        }
    }
}
