/*
 * Review average and total, both boxed, so either one can be null when absent.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;

public class ReviewSummary implements Serializable {

    private Double average;
    private Integer total;

    public Double getAverage() {
        return average;
    }

    public Integer getTotal() {
        return total;
    }
}
