/*
 * One basket line for the checkout token request: name, SKU, quantity, page and image links,
 * category strings and a unit price as an Amount.
 */
package com.caldetec.wowcher.model.clearpay;

public class Item {

    private String name;
    private String sku;
    private int quantity;
    private String pageUrl;
    private String imageUrl;
    private String[] categories;
    private Amount price;

    public void setName(String name) {
        this.name = name;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The array is stored by reference, so later changes to the caller's array show up in this
     * item.
     */
    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public void setPrice(Amount price) {
        this.price = price;
    }
}
