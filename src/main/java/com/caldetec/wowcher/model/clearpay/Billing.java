/*
 * Write-only address block with a name, two address lines, region, postcode and country code. The
 * checkout token request uses this same type for both billing and shipping.
 */
package com.caldetec.wowcher.model.clearpay;

public class Billing {

    private String name;
    private String line1;
    private String line2;
    private String region;
    private String postcode;
    private String countryCode;

    public void setName(String name) {
        this.name = name;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
