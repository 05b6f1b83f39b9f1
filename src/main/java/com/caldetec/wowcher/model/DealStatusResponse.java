/*
 * Read-only status response with a code, a message and a DealStatusData payload, each null when
 * unset.
 */
package com.caldetec.wowcher.model;

public class DealStatusResponse {

    private String code;
    private String message;
    private DealStatusData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DealStatusData getData() {
        return data;
    }
}
