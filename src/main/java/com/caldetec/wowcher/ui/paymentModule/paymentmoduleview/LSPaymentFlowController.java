/*
 * Configures and launches the Braintree Drop-in payment sheet for a price and relays its outcome
 * to an LSPaymentDropInListener. handlePaymentFlow stores its arguments and picks the currency
 * from the selected location. It then adds a 3D Secure request, a Google Pay request and, for
 * positive prices, a PayPal request before launching Drop-in. Drop-in reports back to this class
 * as its DropInListener, and both callbacks pass straight to the stored listener, so
 * handlePaymentFlow must run before any result arrives.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import android.app.Activity;

import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInListener;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayRequest;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalRequest;
import com.braintreepayments.api.PayPalVaultRequest;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;

public class LSPaymentFlowController implements DropInListener{
    private Activity activity;
    GooglePayClient googlePayClient;
    String currencyType;
    BraintreeClient braintreeClient;
    private LSPaymentDropInListener lsPaymentDropInListener;

    public void handlePaymentFlow(float price, BraintreeClient baseBraintreeClient, DropInClient dropInClient, String authToken, Activity activityContext, boolean requestChallenge, GooglePayClient googlePayClient, LSPaymentDropInListener lsPaymentDropInListener) {
        activity = activityContext;
        this.googlePayClient = googlePayClient;
        braintreeClient = baseBraintreeClient;
        this.lsPaymentDropInListener = lsPaymentDropInListener;

        if (braintreeClient==null){
            new BraintreeClient(activity, authToken, activity.getPackageName() + ".custom");
        }
        // An Irish location ("ie", any case) gives EUR and every other location gives GBP. This
        // must run before enableGooglePay, which copies currencyType into the Google Pay
        // transaction.
        if (Utils.getSelectedLocation(activity).getCountryCode().equalsIgnoreCase("ie")) {
            currencyType = "EUR";
        } else {
            currencyType = "GBP";
        }

        // Registered before launch so that results reach onDropInSuccess and onDropInFailure.
        dropInClient.setListener(this);

        ThreeDSecureRequest threeDSecureRequest = new ThreeDSecureRequest();
        // 3D Secure uses Utils.round(price), while Google Pay and PayPal use
        // String.valueOf(price), so 25f becomes "25.0" there.
        threeDSecureRequest.setAmount(Utils.round(price));
        threeDSecureRequest.setVersionRequested("2");
        // requestChallenge decides whether 3D Secure asks for a challenge.
        threeDSecureRequest.setChallengeRequested(requestChallenge);

        DropInRequest dropInRequest= new DropInRequest();
        dropInRequest.setThreeDSecureRequest(threeDSecureRequest);
        enableGooglePay(String.valueOf(price),dropInRequest);

        //Enabling paypal in the drop in flow
        if (price > 0) {
            PayPalRequest  paypalRequest;
            // Above 30 this is a one-time checkout for the amount, in the chosen currency, with
            // Pay Later offered. At or below 30 it is a vault request without an amount, so 30.0
            // vaults and 30.01 checks out.
            if (price > 30) {
                paypalRequest =
                        new PayPalCheckoutRequest(String.valueOf(price));
                ((PayPalCheckoutRequest) paypalRequest).setCurrencyCode(currencyType);
                ((PayPalCheckoutRequest) paypalRequest).setShouldOfferPayLater(true);
            } else {
                paypalRequest = new PayPalVaultRequest();
            }

            dropInRequest.setPayPalRequest(paypalRequest);
        } else {
            // A price of zero or below hides PayPal in Drop-in.
            dropInRequest.setPayPalDisabled(true);
        }

        dropInClient.launchDropIn(dropInRequest);

    }

    private void enableGooglePay( String paymentAmount, DropInRequest dropInRequest) {
        GooglePayRequest googlePayRequest = new GooglePayRequest();
        TransactionInfo transaction = TransactionInfo
                .newBuilder()
                .setTotalPrice(paymentAmount)
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setCurrencyCode(currencyType)
                .build();

        googlePayRequest.setTransactionInfo(transaction);
        // Google Pay asks for a billing address, and the total is marked final.
        googlePayRequest.setBillingAddressRequired(true);

        if (dropInRequest != null) {
            dropInRequest.setGooglePayRequest(googlePayRequest);
        }
    }

    @Override
    public void onDropInSuccess(DropInResult dropInResult) {
        lsPaymentDropInListener.onDropInSuccess(dropInResult);
    }

    @Override
    public void onDropInFailure(Exception e) {
        lsPaymentDropInListener.onDropInFailure(e);
    }
}
