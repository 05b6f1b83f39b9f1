/*
 * Read-only title and body text pair; both null when unset.
 */
package com.caldetec.wowcher.model;

public class WellBeingData {

    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
