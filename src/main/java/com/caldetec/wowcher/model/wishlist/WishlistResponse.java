package com.caldetec.wowcher.model.wishlist;

import java.util.List;

/**
 * A wishlist id and its list of Deal entries, both null until reflection fills them.
 */
public class WishlistResponse {

    private String id;
    private List<Deal> deals;

    public String getId() {
        return id;
    }

    public List<Deal> getDeals() {
        return deals;
    }
}
