/*
 * Envelope read from XML with Simple XML: result, code, message, count, token, two flags and a
 * Data payload, all optional.
 */
package com.caldetec.wowcher.model.deals;

import org.simpleframework.xml.Element;

public class DealResponse {

    /**
     * Every element is optional, so a missing one leaves its field null, or false for the two
     * booleans, and the parse does not fail.
     */
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String code;
    @Element(required = false)
    private String message;
    /**
     * count arrives as text, so callers must parse it before doing any arithmetic.
     */
    @Element(required = false)
    private String count;
    @Element(required = false)
    private String token;
    @Element(required = false)
    private boolean newEmail;
    @Element(required = false)
    private boolean newToBrand;
    @Element(required = false)
    private Data data;

    public String getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCount() {
        return count;
    }

    public String getToken() {
        return token;
    }

    public boolean getNewEmail() {
        return newEmail;
    }

    public boolean getNewToBrand() {
        return newToBrand;
    }

    public Data getData() {
        return data;
    }
}
