/*
 * Holds three gift-pack prices that already include postage, as plain settable floats: one general
 * price and one each for the Std and Ndd variants. OrderSummary carries one of these through its
 * giftingSummary field.
 */
package com.caldetec.wowcher.model.checkout;

import java.io.Serializable;

/**
 * Serializable with only primitive float fields, so an instance can travel by Java serialization;
 * each price is 0.0 until its setter runs.
 */
public class GiftingSummary implements Serializable {
    private float finalGiftPackIncludingPostage;
    private float finalGiftPackStdIncludingPostage;
    private float finalGiftPackNddIncludingPostage;

    public float getFinalGiftPackIncludingPostage() {
        return finalGiftPackIncludingPostage;
    }

    public void setFinalGiftPackIncludingPostage(float finalGiftPackIncludingPostage) {
        this.finalGiftPackIncludingPostage = finalGiftPackIncludingPostage;
    }

    public float getFinalGiftPackStdIncludingPostage() {
        return finalGiftPackStdIncludingPostage;
    }

    public void setFinalGiftPackStdIncludingPostage(float finalGiftPackStdIncludingPostage) {
        this.finalGiftPackStdIncludingPostage = finalGiftPackStdIncludingPostage;
    }

    public float getFinalGiftPackNddIncludingPostage() {
        return finalGiftPackNddIncludingPostage;
    }

    public void setFinalGiftPackNddIncludingPostage(float finalGiftPackNddIncludingPostage) {
        this.finalGiftPackNddIncludingPostage = finalGiftPackNddIncludingPostage;
    }
}
