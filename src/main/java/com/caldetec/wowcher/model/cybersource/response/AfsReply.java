/*
 * Holds the optional fraud-screening block of a payment gateway SOAP reply, filled by the Simple
 * XML framework when ReplyMessage reads its afsReply element. Each field maps one child element by
 * the name in its annotation and keeps that element's raw text, so scores, severities and codes
 * are never parsed or checked here and callers must convert them.
 */
package com.caldetec.wowcher.model.cybersource.response;

import org.simpleframework.xml.Element;

public class AfsReply {
	/**
	 * required=false lets the framework leave this field null when the element is absent instead
	 * of failing the whole read; every field in this class has the same rule, so any getter may
	 * return null.
	 */
	@Element(name="casePriority", required=false) 
    private String casePriority;
	public String getCasePriority() {
		return casePriority;
	}
	public void setCasePriority(String casePriority) {
		this.casePriority = casePriority;
	}
	@Element(name="afsResult", required=false) 
    private String afsResult;
	public String getAfsResult() {
		return afsResult;
	}
	public void setAfsResult(String afsResult) {
		this.afsResult = afsResult;
	}
	@Element(name="hostSeverity", required=false) 
    private String hostSeverity;
	
	public String getHostSeverity() {
		return hostSeverity;
	}
	public void setHostSeverity(String hostSeverity) {
		this.hostSeverity = hostSeverity;
	}
	@Element(name="consumerLocalTime", required=false) 
    private String consumerLocalTime;
	
	public String getConsumerLocalTime() {
		return consumerLocalTime;
	}
	public void setConsumerLocalTime(String consumerLocalTime) {
		this.consumerLocalTime = consumerLocalTime;
	}
	/**
	 * Factor and info codes are stored as the element's whole text, with no splitting or
	 * validation.
	 */
	@Element(name="afsFactorCode", required=false) 
    private String afsFactorCode;
	public String getAfsFactorCode() {
		return afsFactorCode;
	}
	public void setAfsFactorCode(String afsFactorCode) {
		this.afsFactorCode = afsFactorCode;
	}
	@Element(name="addressInfoCode", required=false) 
    private String addressInfoCode;
	public String getAddressInfoCode() {
		return addressInfoCode;
	}
	public void setAddressInfoCode(String addressInfoCode) {
		this.addressInfoCode = addressInfoCode;
	}
	@Element(name="internetInfoCode", required=false) 
    private String internetInfoCode;
	public String getInternetInfoCode() {
		return internetInfoCode;
	}
	public void setInternetInfoCode(String internetInfoCode) {
		this.internetInfoCode = internetInfoCode;
	}
	@Element(name="suspiciousInfoCode", required=false) 
    private String suspiciousInfoCode;
	public String getSuspiciousInfoCode() {
		return suspiciousInfoCode;
	}
	public void setSuspiciousInfoCode(String suspiciousInfoCode) {
		this.suspiciousInfoCode = suspiciousInfoCode;
	}
	/**
	 * As with the other fields, a setter call simply overwrites the deserialized value, and
	 * nothing ties one field to another.
	 */
	@Element(name="scoreModelUsed", required=false) 
    private String scoreModelUsed;
	public String getScoreModelUsed() {
		return scoreModelUsed;
	}
	public void setScoreModelUsed(String scoreModelUsed) {
		this.scoreModelUsed = scoreModelUsed;
	}
	
	

}
