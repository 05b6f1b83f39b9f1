// Stand-in for the Cordial SDK (not served): a cart line (nothing is sent).
package com.cordial.feature.upsertcontactcart.model;

import java.util.List;
import java.util.Map;

public class CartItem {
    /**
     * Keeps none of its arguments.
     */
    public CartItem(String productID, String name, String sku, String category, String url, String itemDescription, Integer qty,
                    Double itemPrice, Double salePrice, Map<String, String> attr, List<String> images, Map<String, String> properties) {
    }
}
