/*
 * Gson-mapped holder that pairs a nullable buyNow flag with a list of PaymentInstrument entries
 * and a PaymentDeviceProfileVO, with plain accessors and no other logic.
 */
package com.caldetec.wowcher.model.vve;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    @SerializedName("buyNow")
    @Expose
    private Boolean buyNow;
    @SerializedName("paymentInstruments")
    @Expose
    private List<PaymentInstrument> paymentInstruments = null;
    @SerializedName("paymentDeviceProfileVO")
    @Expose
    private PaymentDeviceProfileVO paymentDeviceProfileVO;

    public Boolean getBuyNow() {
        return buyNow;
    }

    public void setBuyNow(Boolean buyNow) {
        this.buyNow = buyNow;
    }

    public List<PaymentInstrument> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(List<PaymentInstrument> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }

    public PaymentDeviceProfileVO getPaymentDeviceProfileVO() {
        return paymentDeviceProfileVO;
    }

    public void setPaymentDeviceProfileVO(PaymentDeviceProfileVO paymentDeviceProfileVO) {
        this.paymentDeviceProfileVO = paymentDeviceProfileVO;
    }

}
