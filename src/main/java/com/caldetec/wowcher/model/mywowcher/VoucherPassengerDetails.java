package com.caldetec.wowcher.model.mywowcher;

import java.io.Serializable;

/**
 * Serializable, read-only name of a passenger on a voucher: title, first name and last name, each
 * null when not set.
 */
public class VoucherPassengerDetails implements Serializable {

    private String title;
    private String firstname;
    private String lastname;

    public String getTitle() {
        return title;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
