/*
 * Holds gifting options for Gson: standard and next-day pack entries under hyphenated JSON keys, a
 * gift pack and a gift wrap, and deal and product ids for the chosen pack. The accessors do no
 * checking.
 */
package com.caldetec.wowcher.model.gift;

import com.google.gson.annotations.SerializedName;

public class GiftingDetails {
    @SerializedName("std-gpk")
    private StdGpk std_gpk;
    @SerializedName("ndd-gpk")
    private NddGpk ndd_gpk;
    private GiftPack giftPack;
    private GiftWrap giftWrap;
    /**
     * Both ids are primitive ints, so an id missing from the JSON leaves the field 0 rather than
     * null.
     */
    private int giftPackDealId;
    private int giftPackProductId;

    public NddGpk getNdd_gpk() {
        return ndd_gpk;
    }

    public void setNdd_gpk(NddGpk ndd_gpk) {
        this.ndd_gpk = ndd_gpk;
    }

    public StdGpk getStd_gpk() {
        return std_gpk;
    }

    public void setStd_gpk(StdGpk std_gpk) {
        this.std_gpk = std_gpk;
    }

    public GiftPack getGiftPack() {
        return giftPack;
    }

    public void setGiftPack(GiftPack giftPack) {
        this.giftPack = giftPack;
    }

    public GiftWrap getGiftWrap() {
        return giftWrap;
    }

    public void setGiftWrap(GiftWrap giftWrap) {
        this.giftWrap = giftWrap;
    }

    public int getGiftPackDealId() {
        return giftPackDealId;
    }

    public void setGiftPackDealId(int giftPackDealId) {
        this.giftPackDealId = giftPackDealId;
    }

    public int getGiftPackProductId() {
        return giftPackProductId;
    }

    public void setGiftPackProductId(int giftPackProductId) {
        this.giftPackProductId = giftPackProductId;
    }

}
