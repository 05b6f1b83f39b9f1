/*
 * Receives either the customer's card details response or a failure notice without details.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;

public interface CustomerClientIdApiListener {
    void onSuccessCustomerCardDetails(CustomerClientIdResponse customerClientIdResponse);
    void onFailureCustomerCardDetails();
}
