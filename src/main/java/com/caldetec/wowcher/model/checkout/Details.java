/*
 * Serializable card details with brand, maskedPan and expiry text, plus the ard, elm and plm
 * strings. Only maskedPan can be replaced, through its setter; the other fields stay as loaded.
 */
package com.caldetec.wowcher.model.checkout;

import java.io.Serializable;

public class Details implements Serializable {

    private String brand;
    private String maskedPan;
    private String expiry;
    private String ard;
    private String elm;
    private String plm;

    public String getBrand() {
        return brand;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getArd() {
        return ard;
    }

    public String getElm() {
        return elm;
    }

    public String getPlm() {
        return plm;
    }
}
