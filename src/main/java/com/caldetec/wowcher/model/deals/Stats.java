/*
 * Price statistics held in a nested min and max, both boxed Doubles that may be null.
 */
package com.caldetec.wowcher.model.deals;

public class Stats {

    private Price price;

    public Price getPrice() {
        return price;
    }

    public static class Price {
        private Double min;
        private Double max;

        public Double getMin() {
            return min;
        }

        public Double getMax() {
            return max;
        }
    }
}
