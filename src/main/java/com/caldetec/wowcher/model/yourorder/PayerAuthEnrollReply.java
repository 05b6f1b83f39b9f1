/*
 * Holds the reply to a payer authentication enrollment step for one product order. It carries a
 * success flag, a reason code and string values such as acsUrl, paReq and an authentication
 * transaction id. It has no serialization annotations, and each accessor just reads or writes one
 * field. productOrderId is an int here while ThreeDs stores it as a String, so moving it between
 * the two needs a conversion.
 */
package com.caldetec.wowcher.model.yourorder;

public class PayerAuthEnrollReply {

	private int productOrderId;
	private String acsUrl;
	private String proofOfXml;
	private String commerceIndicator;
	private String authenticationTransactionID;
	private String authenticationPath;
	private String paReq;
	private String specificationVersion;
	private String veresEnrolled;
	private String reasonCode;
	/**
	 * A primitive boolean, so a reply that never sets it reads as false. reasonCode stays text and
	 * is not parsed here.
	 */
	private boolean success;

	public int getProductOrderId() {
		return productOrderId;
	}

	public void setProductOrderId(int productOrderId) {
		this.productOrderId = productOrderId;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getAcsUrl() {
		return acsUrl;
	}

	public void setAcsUrl(String acsUrl) {
		this.acsUrl = acsUrl;
	}

	public String getProofOfXml() {
		return proofOfXml;
	}

	public void setProofOfXml(String proofOfXml) {
		this.proofOfXml = proofOfXml;
	}

	public String getCommerceIndicator() {
		return commerceIndicator;
	}

	public void setCommerceIndicator(String commerceIndicator) {
		this.commerceIndicator = commerceIndicator;
	}

	public String getAuthenticationTransactionID() {
		return authenticationTransactionID;
	}

	public void setAuthenticationTransactionID(String authenticationTransactionID) {
		this.authenticationTransactionID = authenticationTransactionID;
	}

	public String getAuthenticationPath() {
		return authenticationPath;
	}

	public void setAuthenticationPath(String authenticationPath) {
		this.authenticationPath = authenticationPath;
	}

	public String getPaReq() {
		return paReq;
	}

	public void setPaReq(String paReq) {
		this.paReq = paReq;
	}

	public String getSpecificationVersion() {
		return specificationVersion;
	}

	public void setSpecificationVersion(String specificationVersion) {
		this.specificationVersion = specificationVersion;
	}

	public String getVeresEnrolled() {
		return veresEnrolled;
	}


	public void setVeresEnrolled(String veresEnrolled) {
		this.veresEnrolled = veresEnrolled;
	}

	public String getReasonCode() {
		return reasonCode;
	}
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
}
