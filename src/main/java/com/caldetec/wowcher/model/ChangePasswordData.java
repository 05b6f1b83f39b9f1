/*
 * Holds the single message string of a password change result.
 */
package com.caldetec.wowcher.model;

public class ChangePasswordData {

    private String message;

    public String getMessage() {
        return message;
    }
}
