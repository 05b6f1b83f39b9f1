// Stand-in for the Button merchant SDK (not served): an order report (nothing is sent).
package com.usebutton.merchant;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Order {
    private Order() {
    }

    /**
     * Every value given to these builders is dropped, so the built order, line items and customer
     * carry none of them, unlike the SDK's.
     */
    public static class Builder {
        public Builder(String id, Date purchaseDate, List<LineItem> lineItems) {
        }

        public Builder setCustomer(Customer customer) {
            return this;
        }

        public Builder setCustomerOrderId(String customerOrderId) {
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            return this;
        }

        public Order build() {
            return new Order();
        }
    }

    public static class LineItem {
        private LineItem() {
        }

        public static class Builder {
            public Builder(String id, long total) {
            }

            public Builder setQuantity(int quantity) {
                return this;
            }

            public Builder setAttributes(Map<String, Object> attributes) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public Builder setCategory(List<String> category) {
                return this;
            }

            public LineItem build() {
                return new LineItem();
            }
        }
    }

    public static class Customer {
        private Customer() {
        }

        public static class Builder {
            public Builder(String id) {
            }

            public Builder setEmail(String email) {
                return this;
            }

            public Customer build() {
                return new Customer();
            }
        }
    }
}
