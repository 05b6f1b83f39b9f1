// Stand-in for the Cordial SDK (not served): an order address (nothing is sent).
package com.cordial.feature.sendcontactorder.model;

public class Address {
    /**
     * Keeps none of its arguments.
     */
    public Address(String name, String address, String city, String state, String postalCode, String country) {
    }
}
