/*
 * One page of reviews: the ReviewsItem list plus the total page count, both read-only.
 */
package com.caldetec.wowcher.model.deals;

import java.util.List;

public class DealReviews {

    private List<ReviewsItem> reviews;
    private int totalPages;

    public List<ReviewsItem> getReviews() {
        return reviews;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
