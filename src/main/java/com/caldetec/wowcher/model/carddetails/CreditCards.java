/*
 * Card record holding a token, a card type, a masked number and the expiry month and year as
 * strings. Only maskedNumber has a setter, so callers can replace the masked text while the other
 * fields stay as loaded.
 */
package com.caldetec.wowcher.model.carddetails;

public class CreditCards {

    private String token;
    private String cardType;
    private String maskedNumber;
    private String expirationMonth;
    private String expirationYear;

    public String getToken() {
        return token;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public void setMaskedNumber(String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }
}
