/*
 * Holds a finished request's status code, body stream and headers, each header name mapped to a
 * list of values. The stream is stored as given, not buffered, so reading it consumes it for every
 * holder of this object.
 */
package com.caldetec.wowcher.model;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ServiceResponse {

    private int responseCode;
    private InputStream inputStream;
    private Map<String, List<String>> headers;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }
}
