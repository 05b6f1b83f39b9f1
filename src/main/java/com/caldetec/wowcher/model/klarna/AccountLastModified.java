/*
 * Email and password pair nested under account_last_modified in MarketplaceSellerInfo, with
 * setters only.
 */
package com.caldetec.wowcher.model.klarna;

public class AccountLastModified {

    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
