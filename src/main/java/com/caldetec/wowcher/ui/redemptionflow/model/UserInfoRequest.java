/*
 * Collects the user's title, name, contact details, postal address and marketing choice for a
 * redemption. The class only has setters, so nothing in it reads the values back. Being
 * Serializable lets the filled request move as one object.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.io.Serializable;

public class UserInfoRequest implements Serializable {

    private String title;
    private String firstName;
    private String lastName;
    private String email;
    private String telephone;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String county;
    private String postCode;
    /**
     * Defaults to false until setMarketingOptIn is called, while any String field left unset stays
     * null.
     */
    private boolean marketingOptIn;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setMarketingOptIn(boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }
}
