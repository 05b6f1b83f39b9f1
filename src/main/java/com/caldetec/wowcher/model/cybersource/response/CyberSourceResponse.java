/*
 * Root of the deserialized SOAP reply: the framework matches an Envelope element, reads its
 * optional xmlns attribute and Body child, and nests SoapEnvreplyBody and then ReplyMessage
 * beneath it. Callers walk getSoapBody().getReplyMessage(), checking each step for null.
 */
package com.caldetec.wowcher.model.cybersource.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix = "soap", reference = ""),
        @Namespace(prefix = "c", reference = "urn:schemas-cybersource-com:transaction-data-1.72")})
@Root(name = "Envelope")
public class CyberSourceResponse {
    // Holds the envelope's default-namespace declaration as plain text, or null when it is absent.
    @Attribute(name = "xmlns", required = false)
    private String envlopeNameSpace;

    @Element(name = "Body", required = false)
    private SoapEnvreplyBody soapBody;

    public String getEnvlopeNameSpace() {
        return envlopeNameSpace;
    }

    public void setEnvlopeNameSpace(String envlopeNameSpace) {
        this.envlopeNameSpace = envlopeNameSpace;
    }

    public SoapEnvreplyBody getSoapBody() {
        return soapBody;
    }

    public void setSoapBody(SoapEnvreplyBody soapBody) {
        this.soapBody = soapBody;
    }
}
