/*
 * Password element of a SOAP security header whose optional text content defaults to a shared
 * constant.
 */
package com.caldetec.wowcher.model.cybersource.request;

import com.caldetec.wowcher.util.Constants;

import org.simpleframework.xml.Text;

class SoapEnvHeaderSecurityUsernameTokenPassword {
    @Text(required = false)
    private String password = Constants.CYBER_PASSWORD;
}
