package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Elements for SoapENV object used to create Cyber Substription Request object
 * The letter prefixes of the field names put the header before the body.
 */
@Root(name = "soapenv:Envelope")
public class CyberSource {

    /**
     * Binds the soapenv prefix used by the root, Header and Body names and by mustUnderstand in
     * the header; with it null, those prefixes are unbound.
     */
    @Attribute(name = "xmlns:soapenv", required = false)
    private String envlopeNameSpace = "http://schemas.xmlsoap.org/soap/envelope/";

    @Element(name = "soapenv:Header", required = false)
    private SoapEnvHeader aSoapheader = new SoapEnvHeader();

    /**
     * No default: until a body is set, the envelope holds only the header.
     */
    @Element(name = "soapenv:Body", required = false)
    private SoapEnvBody bSoapbody;

    public String getEnvlopeNameSpace() {
        return this.envlopeNameSpace;
    }

    public void setEnvlopeNameSpace(String envlopeNameSpace) {
        this.envlopeNameSpace = envlopeNameSpace;
    }

    public SoapEnvHeader getaSoapheader() {
        return this.aSoapheader;
    }

    public void setaSoapheader(SoapEnvHeader aSoapheader) {
        this.aSoapheader = aSoapheader;
    }

    public SoapEnvBody getbSoapbody() {
        return this.bSoapbody;
    }

    public void setbSoapbody(SoapEnvBody bSoapbody) {
        this.bSoapbody = bSoapbody;
    }

}
