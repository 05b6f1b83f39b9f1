/*
 * Basket with an id, owner details, a VIP eligibility flag, a current-session flag and a product
 * list. Only the id, the current-session flag and the products can be read back; brand,
 * customerToken and eligibleForVip have only setters.
 */
package com.caldetec.wowcher.model.basket;

import java.util.List;

public class Basket {

    private String id;
    private String brand;
    private String customerToken;
    private boolean eligibleForVip;
    private boolean currentSessionBasket;
    private List<Basketproducts> products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public void setEligibleForVip(boolean eligibleForVip) {
        this.eligibleForVip = eligibleForVip;
    }

    public boolean isCurrentSessionBasket() {
        return currentSessionBasket;
    }

    public void setCurrentSessionBasket(boolean currentSessionBasket) {
        this.currentSessionBasket = currentSessionBasket;
    }

    public List<Basketproducts> getProducts() {
        return products;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are seen through
     * getProducts.
     */
    public void setProducts(List<Basketproducts> products) {
        this.products = products;
    }
}
