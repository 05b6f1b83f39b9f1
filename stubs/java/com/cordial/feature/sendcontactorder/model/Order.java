// Stand-in for the Cordial SDK (not served): an order report (nothing is sent).
package com.cordial.feature.sendcontactorder.model;

import com.cordial.feature.upsertcontactcart.model.CartItem;

import java.util.List;
import java.util.Map;

public class Order {
    /**
     * Keeps none of its arguments.
     */
    public Order(String orderID, String status, String storeID, String customerID, Address shippingAddress, Address billingAddress,
                 List<CartItem> items, Double tax, Double shippingAndHandling, Map<String, String> properties) {
    }
}
