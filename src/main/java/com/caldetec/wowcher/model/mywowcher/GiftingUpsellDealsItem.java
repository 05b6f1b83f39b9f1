package com.caldetec.wowcher.model.mywowcher;

import java.io.Serializable;

/**
 * Serializable, read-only offer line with a title, price, gift type and product id. Price and
 * product id are boxed, so a missing value reads back as null rather than 0.
 */
public class GiftingUpsellDealsItem implements Serializable {

    private String title;
    private Float price;
    private String giftType;
    private Integer productId;

    public String getTitle() {
        return title;
    }

    public Float getPrice() {
        return price;
    }

    public String getGiftType() {
        return giftType;
    }

    public Integer getProductId() {
        return productId;
    }
}
