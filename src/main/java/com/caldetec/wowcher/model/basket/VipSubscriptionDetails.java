/*
 * Read-only VIP subscription offer. Each number is a boxed Integer or Float, so a missing value
 * reads as null rather than 0, and unboxing it into an int or float then throws
 * NullPointerException.
 */
package com.caldetec.wowcher.model.basket;

public class VipSubscriptionDetails {

    private Integer dealId;
    private Integer productId;
    private String title;
    private Float price;
    private Float quarterlyPrice;
    /**
     * Unlike the prices, the discount percentage is kept as text.
     */
    private String discountPercentage;
    private String userInterfaceVariant;
    private String vipComplianceText;

    public Integer getDealId() {
        return dealId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public Float getPrice() {
        return price;
    }

    public Float getQuarterlyPrice() {
        return quarterlyPrice;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getUserInterfaceVariant() {
        return userInterfaceVariant;
    }

    public String getVipComplianceText() {
        return vipComplianceText;
    }
}
