/*
 * Read-only email and customer token pair, each null when never set.
 */
package com.caldetec.wowcher.model;

public class UserAutoLogin {

    private String email;
    private String customerToken;

    public String getEmail() {
        return email;
    }

    public String getCustomerToken() {
        return customerToken;
    }
}
