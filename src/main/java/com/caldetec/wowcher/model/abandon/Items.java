/*
 * Line item for an abandoned basket, holding the identity, display text, category, status and
 * pricing of one product. Every field has a setter and none has a getter, so the values are read
 * back only through reflection-based serialization.
 */
package com.caldetec.wowcher.model.abandon;

public class Items {

    private int id;
    private int productId;
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    private String imageAlt;
    private String category;
    private String canonicalPathType;
    private String subcategory;
    private String status;
    private String currency;
    /**
     * Prices and discounts are floats, so many decimal amounts are stored only approximately; 0.1,
     * for example, is held as 0.100000001490116.
     */
    private float price;
    private float postagePrice;
    private float discount;
    /**
     * discount and discountPercentage are stored separately and neither is derived from the other;
     * a price of 20 with a discount of 5 does not fill in 25 as the percentage.
     */
    private float discountPercentage;
    private int quantity;
    /**
     * A long with no unit fixed by this class; it reads 0 when unset.
     */
    private long closingDate;
    /**
     * A separate flag, so a nonzero discount can still go out with showDiscount false.
     */
    private boolean showDiscount;
    private boolean soldOut;

    public void setId(int id) {
        this.id = id;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCanonicalPathType(String canonicalPathType) {
        this.canonicalPathType = canonicalPathType;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPostagePrice(float postagePrice) {
        this.postagePrice = postagePrice;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscountPercentage(float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setClosingDate(long closingDate) {
        this.closingDate = closingDate;
    }

    public void setShowDiscount(boolean showDiscount) {
        this.showDiscount = showDiscount;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }
}
