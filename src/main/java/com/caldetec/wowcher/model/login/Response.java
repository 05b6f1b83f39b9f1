/*
 * Read-only result of a login call holding a code, a message and a DataLogin payload; with no
 * setters or constructor, these fields are set only by reflection and otherwise stay null.
 */
package com.caldetec.wowcher.model.login;

import com.caldetec.wowcher.model.DataLogin;

public class Response {

    private String code;
    private String message;
    private DataLogin data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataLogin getData() {
        return data;
    }
}
