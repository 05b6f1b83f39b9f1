/*
 * Serializable address with two lines, town, postcode and a nested coordinate pair, exposed
 * through getters only.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;

public class AddressNew implements Serializable {

    private String addressLine1;
    private String addressLine2;
    private String town;
    private String postCode;
    private LatLon latLon;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getTown() {
        return town;
    }

    public String getPostCode() {
        return postCode;
    }

    public LatLon getLatLon() {
        return latLon;
    }

    /**
     * Must stay Serializable because AddressNew holds it in a non-transient field; without that,
     * serializing an address throws NotSerializableException. The coordinates are primitives, so
     * an unset value reads as 0.0 and never as null.
     */
    public static class LatLon implements Serializable {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
