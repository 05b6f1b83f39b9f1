/*
 * Describes one outgoing request as a URL, a method type string, headers and raw body bytes, all
 * replaceable through setters.
 */
package com.caldetec.wowcher.model;

import java.util.HashMap;
import java.util.Map;

public class Service {

    private String url;
    private String methodtype;
    private HashMap<String, String> headerValues;
    private byte[] input;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethodtype() {
        return methodtype;
    }

    public void setMethodtype(String methodtype) {
        this.methodtype = methodtype;
    }

    public HashMap<String, String> getHeaderValues() {
        return headerValues;
    }

    public byte[] getInput() {
        return input;
    }

    public void setInput(byte[] input) {
        this.input = input;
    }

    /**
     * Copies the map into a new HashMap, so later changes to the caller's map do not reach this
     * request, and null stays null; the input byte array, by contrast, is stored as given.
     */
    public void setHeaderValues(Map<String, String> headerValues) {
        this.headerValues = headerValues == null ? null : new HashMap<>(headerValues);
    }
}
