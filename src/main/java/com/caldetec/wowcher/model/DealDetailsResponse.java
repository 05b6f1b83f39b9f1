/*
 * Response wrapper whose Simple XML elements are all optional, so a missing code, result or data
 * element leaves that field null instead of failing the read.
 */
package com.caldetec.wowcher.model;

import org.simpleframework.xml.Element;

public class DealDetailsResponse {

    @Element(required = false)
    private String code;
    @Element(required = false)
    private String result;
    @Element(required = false)
    private DealDetailsData data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public DealDetailsData getData() {
        return data;
    }
}
