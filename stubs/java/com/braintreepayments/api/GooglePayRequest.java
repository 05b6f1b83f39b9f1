// Stand-in for Braintree google-pay (not served): the options of one Google Pay request (the stand-in reads none of them).
package com.braintreepayments.api;

import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;

public class GooglePayRequest {
    /**
     * These setters ignore their argument, unlike Braintree's request.
     */
    public void setTransactionInfo(TransactionInfo transactionInfo) {
    }

    public void setBillingAddressRequired(boolean required) {
    }

    public void setShippingAddressRequired(boolean required) {
    }

    public void setShippingAddressRequirements(ShippingAddressRequirements requirements) {
    }

    public void setEmailRequired(boolean required) {
    }
}
