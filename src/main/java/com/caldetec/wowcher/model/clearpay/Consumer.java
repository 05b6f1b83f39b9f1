/*
 * Shopper identity for the checkout token request: email, given names and surname, each set
 * separately and never read back here.
 */
package com.caldetec.wowcher.model.clearpay;

public class Consumer {

    private String email;
    private String givenNames;
    private String surname;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGivenNames(String givenNames) {
        this.givenNames = givenNames;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
