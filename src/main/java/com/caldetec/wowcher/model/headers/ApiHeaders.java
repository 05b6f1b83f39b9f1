/*
 * Collects response header data: the full list of Volley Header objects plus date, elastic upgrade
 * version and set-cookie values held separately.
 */
package com.caldetec.wowcher.model.headers;

import com.android.volley.Header;

import java.util.List;

public class ApiHeaders {

    private List<Header> allHeaders;
    private String date;
    private String elasticUpgradeVersion;
    private String setCookie;

    public List<Header> getAllHeaders() {
        return allHeaders;
    }

    public void setAllHeaders(List<Header> allHeaders) {
        this.allHeaders = allHeaders;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getElasticUpgradeVersion() {
        return elasticUpgradeVersion;
    }

    public void setElasticUpgradeVersion(String elasticUpgradeVersion) {
        this.elasticUpgradeVersion = elasticUpgradeVersion;
    }

    public String getSetCookie() {
        return setCookie;
    }

    /**
     * Named setCookie, this method assigns the setCookie field; the matching reader is
     * getSetCookie.
     */
    public void setCookie(String setCookie) {
        this.setCookie = setCookie;
    }
}
