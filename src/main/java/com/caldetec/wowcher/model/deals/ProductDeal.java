/*
 * Serializable, cloneable product option of a deal: prices with admin-fee and VIP variants,
 * deposit data, stock and purchase-cap counters, grid position, images, merchant VAT data and
 * delivery options. Every field is read through a getter, and clone(String) is the only way to get
 * another instance, as a shallow copy. Prices and discounts stay strings and are never converted
 * here.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;
import java.util.List;

public class ProductDeal implements Serializable, Cloneable {

    private String id;
    private String title;
    /**
     * All price, discount and fee amounts are strings, so callers must parse them before comparing
     * or adding them.
     */
    private String price;
    private String originalPrice;
    private String discount;
    private String discountPercentage;
    private String priceIncludingAdminFee;
    private String discountIncludingAdminFee;
    private String discountPercentageIncludingAdminFee;
    private String adminFee;
    private String postagePrice;
    private String vipPrice;
    private String vipDiscount;
    private String vipDiscountPercentage;
    /**
     * A boxed Boolean, unlike vipExclusive, so it can be null when unset; unboxing it directly in
     * a condition throws NullPointerException.
     */
    private Boolean vipVariantEligible;
    private boolean vipExclusive;
    private boolean displayDiscount;
    private boolean hasDeposit;
    private DepositProduct depositProduct;
    private boolean soldOut;
    /**
     * The cap and the bought and remaining counters are boxed Integers that may be null, while
     * maxPurchasableQuantity is a primitive that defaults to 0. Check for null before unboxing any
     * of them.
     */
    private Integer purchaseCap;
    private int maxPurchasableQuantity;
    private Integer totalBought;
    private Integer totalRemaining;
    private Integer totalRemainingForDay;
    private Integer totalRemainingForWeek;
    private boolean dailyPurchaseCapReached;
    private boolean weeklyPurchaseCapReached;
    /**
     * Row and column indexes are primitive ints that default to 0 when not set.
     */
    private int rowId;
    private int columnId;
    private List<Images> images;
    /**
     * Resolves to the nested ProductDeal.Merchant, which holds only a VAT number, because a member
     * type shadows same-named types from other packages.
     */
    private Merchant merchant;
    private List<ProductDeliveryOptions> productDeliveryOptions;
    private String socialCueClaim;
    private Boolean bestSellerClaim;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getPriceIncludingAdminFee() {
        return priceIncludingAdminFee;
    }

    public String getDiscountIncludingAdminFee() {
        return discountIncludingAdminFee;
    }

    public String getDiscountPercentageIncludingAdminFee() {
        return discountPercentageIncludingAdminFee;
    }

    public String getAdminFee() {
        return adminFee;
    }

    public String getPostagePrice() {
        return postagePrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getVipDiscount() {
        return vipDiscount;
    }

    public String getVipDiscountPercentage() {
        return vipDiscountPercentage;
    }

    public Boolean getVipVariantEligible() {
        return vipVariantEligible;
    }

    public boolean isVipExclusive() {
        return vipExclusive;
    }

    public boolean getDisplayDiscount() {
        return displayDiscount;
    }

    public boolean getHasDeposit() {
        return hasDeposit;
    }

    public DepositProduct getDepositProduct() {
        return depositProduct;
    }

    public boolean getSoldOut() {
        return soldOut;
    }

    public Integer getPurchaseCap() {
        return purchaseCap;
    }

    public int getMaxPurchasableQuantity() {
        return maxPurchasableQuantity;
    }

    public Integer getTotalBought() {
        return totalBought;
    }

    public Integer getTotalRemaining() {
        return totalRemaining;
    }

    public Integer getTotalRemainingForDay() {
        return totalRemainingForDay;
    }

    public Integer getTotalRemainingForWeek() {
        return totalRemainingForWeek;
    }

    public boolean isDailyPurchaseCapReached() {
        return dailyPurchaseCapReached;
    }

    public boolean isWeeklyPurchaseCapReached() {
        return weeklyPurchaseCapReached;
    }

    public int getRowId() {
        return rowId;
    }

    public int getColumnId() {
        return columnId;
    }

    public List<Images> getImages() {
        return images;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public List<ProductDeliveryOptions> getProductDeliveryOptions() {
        return productDeliveryOptions;
    }

    public String getSocialCueClaim() {
        return socialCueClaim;
    }

    /**
     * Returns the boxed value unchanged, so a null must be handled before the result is used as a
     * boolean.
     */
    public Boolean isBestSellerClaim() {
        return bestSellerClaim;
    }

    /**
     * Shallow copy through Object.clone: images, merchant, depositProduct and the delivery option
     * list stay shared with the original. The class is Cloneable, so the null return is not
     * reached.
     */
    public Object clone(String s) {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Must be Serializable so that a ProductDeal holding a deposit can itself be serialized; the
     * same holds for the nested Merchant.
     */
    public static class DepositProduct implements Serializable {
        private String id;
        private String price;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class Merchant implements Serializable {
        private String vatNumber;

        public String getVatNumber() {
            return vatNumber;
        }
    }
}
