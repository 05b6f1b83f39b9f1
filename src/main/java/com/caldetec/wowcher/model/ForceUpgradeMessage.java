/*
 * Title and message text pair, both read-only and null when unset.
 */
package com.caldetec.wowcher.model;

public class ForceUpgradeMessage {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
