package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Element;

/**
 * Elements for Header object used to create Cyber Substription Request object
 */
class SoapEnvHeader {

    /**
     * Always created, so every envelope carries the security header unless it is set to null.
     */
    @Element(name = "wsse:Security", required = false)
    private SoapEnvHeaderSecurity soapheaderSecurity = new SoapEnvHeaderSecurity();

    public SoapEnvHeaderSecurity getSoapheaderSecurity() {
        return this.soapheaderSecurity;
    }

    public void setSoapheaderSecurity(SoapEnvHeaderSecurity soapheaderSecurity) {
        this.soapheaderSecurity = soapheaderSecurity;
    }

}
