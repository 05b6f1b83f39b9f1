/*
 * Holds a user's saved credit balances, subscription card status and payment instruments, with a
 * map for other keys. The two lookup methods scan paymentInstruments for a card, preferring the
 * first one marked default and otherwise falling back to the last matching card. The only
 * difference between them is that getDefaultCreditCard also requires the cs gateway.
 */
package com.caldetec.wowcher.model.checkout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentOptions {

    private List<CreditBalance> creditBalances = null;
    private SubscriptionCardPaymentStatus subscriptionCardPaymentStatus;

    /**
     * Null until set; both lookups treat null and empty alike and return null.
     */
    private List<PaymentInstrument> paymentInstruments = null;

    private Map<String, Object> additionalProperties = new HashMap<>();

    public List<CreditBalance> getCreditBalances() {
        return creditBalances;
    }

    public SubscriptionCardPaymentStatus getSubscriptionCardPaymentStatus() {
        return subscriptionCardPaymentStatus;
    }

    public void setSubscriptionCardPaymentStatus(SubscriptionCardPaymentStatus subscriptionCardPaymentStatus) {
        this.subscriptionCardPaymentStatus = subscriptionCardPaymentStatus;
    }


    public void setCreditBalances(List<CreditBalance> creditBalances) {
        this.creditBalances = creditBalances;
    }

    public List<PaymentInstrument> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(List<PaymentInstrument> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public PaymentInstrument getDefaultCreditCard() {
        PaymentInstrument defPaymentInstrument = null;

        if (paymentInstruments != null && paymentInstruments.size() > 0) {
            for (PaymentInstrument paymentInstrument : paymentInstruments) {
                // getType is called without a null check, so every instrument in the list needs a
                // non-null type; the gateway is checked for null before it is compared.
                if (paymentInstrument.getType().equalsIgnoreCase("credit_card") &&
                        paymentInstrument.getGateway() != null &&
                        (paymentInstrument.getGateway().equalsIgnoreCase("cs"))) {

                    if (paymentInstrument.isDefault()) {
                        return paymentInstrument;
                    } else {
                        // Later matches overwrite earlier ones, so with two non-default cs cards A
                        // then B, the method returns B.
                        defPaymentInstrument = paymentInstrument;
                    }
                }
            }
        }
        return defPaymentInstrument;
    }

    public PaymentInstrument getDefaultBtCard() {
        PaymentInstrument defPaymentInstrument = null;

        if (paymentInstruments != null && paymentInstruments.size() > 0) {
            for (PaymentInstrument paymentInstrument : paymentInstruments) {
                // Unlike getDefaultCreditCard, any gateway qualifies, including null; only the
                // credit_card type is tested.
                if (paymentInstrument.getType().equalsIgnoreCase("credit_card")) {

                    if (paymentInstrument.isDefault()) {
                        return paymentInstrument;
                    } else {
                        defPaymentInstrument = paymentInstrument;
                    }
                }
            }
        }
        return defPaymentInstrument;
    }
}
