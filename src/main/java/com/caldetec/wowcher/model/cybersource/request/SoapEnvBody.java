/*
 * Forms the SOAP body: it declares the default XML namespace for its content and wraps one request
 * message, written under the element name requestMessage, which comes from the field name.
 */
package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Elements for SoapENV Body object used to create Cyber Substription Request object
 * 
 */
public class SoapEnvBody {

    @Attribute(name = "xmlns", required = false)
    private String envlopeNameSpace = "urn:schemas-cybersource-com:transaction-data-1.72";

    /**
     * Null until set; in that case the body is written with only its namespace attribute.
     */
    @Element(required = false)
    private RequestMessage requestMessage;

    public RequestMessage getRequestMessage() {
        return this.requestMessage;
    }

    public void setRequestMessage(RequestMessage requestMessage) {
        this.requestMessage = requestMessage;
    }

    public String getEnvlopeNameSpace() {
        return this.envlopeNameSpace;
    }

    public void setEnvlopeNameSpace(String envlopeNameSpace) {
        this.envlopeNameSpace = envlopeNameSpace;
    }

}
