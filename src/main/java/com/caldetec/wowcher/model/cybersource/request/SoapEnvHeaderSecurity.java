/*
 * Builds the security header block, which declares the wsse prefix on itself so the prefixed names
 * of this element and of its username token child resolve, and which carries a mustUnderstand flag
 * of "1". The soapenv prefix it uses is declared on the envelope root in CyberSource.
 */
package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Elements for Header- Security object used to create Cyber Substription Request object
 */
class SoapEnvHeaderSecurity {

    @Attribute(name = "soapenv:mustUnderstand", required = false)
    private String mustunderstand = "1";

    @Attribute(name = "xmlns:wsse", required = false)
    private String wsse = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";

    /**
     * Created eagerly, so every header includes a username token unless this field is set to null.
     */
    @Element(name = "wsse:UsernameToken", required = false)
    private SoapEnvHeaderSecurityUsernameToken soapheaderSecurity = new SoapEnvHeaderSecurityUsernameToken();

    public String getMustunderstand() {
        return this.mustunderstand;
    }

    public void setMustunderstand(String mustunderstand) {
        this.mustunderstand = mustunderstand;
    }

    public String getWsse() {
        return this.wsse;
    }

    public void setWsse(String wsse) {
        this.wsse = wsse;
    }

    public SoapEnvHeaderSecurityUsernameToken getSoapheaderSecurity() {
        return this.soapheaderSecurity;
    }

    public void setSoapheaderSecurity(SoapEnvHeaderSecurityUsernameToken soapheaderSecurity) {
        this.soapheaderSecurity = soapheaderSecurity;
    }

}
