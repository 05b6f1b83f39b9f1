/*
 * Groups the payment instruments and credit balances that Simple XML reads as two inline lists, so
 * entries of both types sit directly inside the same parent element.
 */
package com.caldetec.wowcher.model.yourorder;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class PaymentOptions {

	/**
	 * Either list stays null when no matching entries appear, so callers check for null before
	 * iterating.
	 */
	@ElementList(inline = true, required = false)
	private ArrayList<PaymentInstruments> paymentInstruments;

	@ElementList(inline = true, required = false)
	private ArrayList<CreditBalances> creditBalances;

	public ArrayList<PaymentInstruments> getPaymentInstruments() {
		return paymentInstruments;
	}

	public void setPaymentInstruments(ArrayList<PaymentInstruments> paymentInstruments) {
		this.paymentInstruments = paymentInstruments;
	}

	public ArrayList<CreditBalances> getCreditBalances() {
		return creditBalances;
	}

	public void setCreditBalances(ArrayList<CreditBalances> creditBalances) {
		this.creditBalances = creditBalances;
	}

}
