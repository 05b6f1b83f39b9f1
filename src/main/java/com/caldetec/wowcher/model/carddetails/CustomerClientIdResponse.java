/*
 * Holds a customer whose only content is a CreditCards detail; read it as
 * getCustomer().getCreditCardDetail(), and either level may be null.
 */
package com.caldetec.wowcher.model.carddetails;

public class CustomerClientIdResponse {

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public static class Customer {
        private CreditCards creditCardDetail;

        public CreditCards getCreditCardDetail() {
            return creditCardDetail;
        }
    }
}
