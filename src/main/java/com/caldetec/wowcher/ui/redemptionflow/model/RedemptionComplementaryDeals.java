/*
 * Describes one deal offered alongside a redemption, with its title, image, highlights, discount
 * and prices. It has only getters and is Serializable, so the whole object can be passed between
 * screens.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.io.Serializable;
import java.util.List;

public class RedemptionComplementaryDeals implements Serializable {

    private String dealId;
    private String dealProductId;
    private String title;
    private String imageUrl;
    private List<String> highlights;
    private String discountPercentage;
    private boolean hideDiscount;
    /**
     * Prices are boxed Float and may be null, so unboxing them without a check throws
     * NullPointerException.
     */
    private Float productPrice;
    private Float postagePrice;

    public String getDealId() {
        return dealId;
    }

    public String getDealProductId() {
        return dealProductId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getHighlights() {
        return highlights;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public boolean isHideDiscount() {
        return hideDiscount;
    }

    public Float getProductPrice() {
        return productPrice;
    }

    public Float getPostagePrice() {
        return postagePrice;
    }
}
