/*
 * Read-only, serializable contact details: a number, a separate display form of it, and hours
 * text.
 */
package com.caldetec.wowcher.model;

import java.io.Serializable;

public class LeadGen implements Serializable {

    private String number;
    private String displayNumber;
    private String hours;

    public String getNumber() {
        return number;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getHours() {
        return hours;
    }
}
