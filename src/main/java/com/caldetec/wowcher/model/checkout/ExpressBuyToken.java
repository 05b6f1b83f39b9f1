/*
 * Holds one access token string that can only be read.
 */
package com.caldetec.wowcher.model.checkout;

public class ExpressBuyToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
