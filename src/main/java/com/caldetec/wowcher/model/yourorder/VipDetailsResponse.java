package com.caldetec.wowcher.model.yourorder;

import java.util.List;

/**
 * Price as a primitive float that reads 0 when absent, and a list of products that each expose
 * only an int id.
 */
public class VipDetailsResponse {

    private float price;
    private List<Product> products;

    public float getPrice() {
        return price;
    }

    public List<Product> getProducts() {
        return products;
    }

    public static class Product {
        private int id;

        public int getId() {
            return id;
        }
    }
}
