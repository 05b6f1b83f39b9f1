/*
 * Holds the redirect targets for the checkout flow: the confirm and cancel URLs plus a popup
 * origin URL, all set through setters.
 */
package com.caldetec.wowcher.model.clearpay;

public class Merchant {

    private String redirectConfirmUrl;
    private String redirectCancelUrl;
    private String popupOrginUrl;

    public void setRedirectConfirmUrl(String redirectConfirmUrl) {
        this.redirectConfirmUrl = redirectConfirmUrl;
    }

    public void setRedirectCancelUrl(String redirectCancelUrl) {
        this.redirectCancelUrl = redirectCancelUrl;
    }

    public void setPopupOrginUrl(String popupOrginUrl) {
        this.popupOrginUrl = popupOrginUrl;
    }
}
