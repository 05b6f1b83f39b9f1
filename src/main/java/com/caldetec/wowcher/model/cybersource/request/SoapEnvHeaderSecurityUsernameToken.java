/*
 * Supplies the username and password elements of the security header; both are filled in at
 * construction, so a default envelope already carries credentials without further calls.
 */
package com.caldetec.wowcher.model.cybersource.request;

import com.caldetec.wowcher.util.Constants;

import org.simpleframework.xml.Element;

/**
 * Elements for Header- Security- UsernameToken object used to create Cyber Substription Request object
 */
class SoapEnvHeaderSecurityUsernameToken {

    /**
     * Takes the same constant as RequestMessage's merchant ID, so changing that constant changes
     * both.
     */
    @Element(name = "wsse:Username", required = false)
    private String aUsername = Constants.CYBER_NAME;

    @Element(name = "wsse:Password", required = false)
    private SoapEnvHeaderSecurityUsernameTokenPassword bPassword = new SoapEnvHeaderSecurityUsernameTokenPassword();

    public String getaUsername() {
        return this.aUsername;
    }

    public void setaUsername(String aUsername) {
        this.aUsername = aUsername;
    }

    public SoapEnvHeaderSecurityUsernameTokenPassword getbPassword() {
        return this.bPassword;
    }

    public void setbPassword(SoapEnvHeaderSecurityUsernameTokenPassword bPassword) {
        this.bPassword = bPassword;
    }

}
