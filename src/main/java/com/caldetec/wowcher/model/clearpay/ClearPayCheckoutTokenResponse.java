/*
 * Response holding the checkout token string, read through its only getter.
 */
package com.caldetec.wowcher.model.clearpay;

public class ClearPayCheckoutTokenResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
