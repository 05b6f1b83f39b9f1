/*
 * Holds an API auth token and a customer token as a plain mutable bean with no validation; both
 * stay null until their setters run.
 */
package com.caldetec.wowcher.model;

public class DataLogin {

    private String apiAuthToken;
    private String customerToken;

    public String getApiAuthToken() {
        return apiAuthToken;
    }

    public void setApiAuthToken(String apiAuthToken) {
        this.apiAuthToken = apiAuthToken;
    }

    public String getCustomerToken() {
        return customerToken;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }


}
