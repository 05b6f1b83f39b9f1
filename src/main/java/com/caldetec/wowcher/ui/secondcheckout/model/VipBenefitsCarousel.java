/*
 * Holds one imgResId1 int and one title1 string; both stay zero and null until their setters are
 * called.
 */
package com.caldetec.wowcher.ui.secondcheckout.model;

public class VipBenefitsCarousel {

    private int imgResId1;
    private String title1;

    public int getImgResId1() {
        return imgResId1;
    }

    public void setImgResId1(int imgResId1) {
        this.imgResId1 = imgResId1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }
}
