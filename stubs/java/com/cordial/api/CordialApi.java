// Stand-in for the Cordial SDK (not served): tracking records nothing.
package com.cordial.api;

import com.cordial.feature.sendcontactorder.model.Order;
import com.cordial.feature.upsertcontactcart.model.CartItem;

import java.util.List;
import java.util.Map;

public class CordialApi {
    /**
     * Every method here sends nothing, unlike Cordial's.
     */
    public void setContact(String primaryKey) {
    }

    public void unsetContact() {
    }

    public void setMcID(String mcID) {
    }

    public void sendCustomEvent(String eventName, Map<String, String> properties) {
    }

    public void upsertContact(Map<String, ?> attributes) {
    }

    public void upsertContactCart(List<CartItem> cartItems) {
    }

    public void sendContactOrder(Order order) {
    }
}
