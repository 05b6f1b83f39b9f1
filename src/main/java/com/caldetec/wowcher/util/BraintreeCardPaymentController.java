/*
 * Card payments through Braintree, run as a chain of asynchronous steps for the order screen.
 * tokenizeBraintreeCard turns the card details from that screen into a nonce. execute3dSecureCard
 * then runs 3-D Secure verification on that nonce. The final outcome comes back through the
 * listener callbacks, which hand the verified nonce or an error to the same activity.
 * setThreeDSecureClient must be called before the chain starts, because the verification step uses
 * that client without creating one.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.PaymentInstrument;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.CardClient;
import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.ThreeDSecureClient;
import com.braintreepayments.api.ThreeDSecureListener;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;

public class BraintreeCardPaymentController implements ThreeDSecureListener {

    private final String BRAINTREE_TAG = "BRAINTREE_TAG";
    /**
     * Asks the 3-D Secure step to request a challenge; tokenizeBraintreeCard overwrites it on
     * every call.
     */
    private boolean is3dSecureRequired;
    /**
     * Stays null if the constructor receives a non-Activity context; every callback casts it to
     * YourOrderActivity or FragmentActivity.
     */
    private Activity mActivity;
    private ThreeDSecureClient threeDSecureClient;
    private Checkout mCheckObj;


    public BraintreeCardPaymentController(Context context) {
        if(context instanceof Activity){
            this.mActivity =  (Activity) context;
        }
    }

    /**
     * Tokenize the card to get the nonce to be used in the next API request
     **/
    public void tokenizeBraintreeCard(BraintreeClient braintreeClient, Checkout checkout, boolean addRequired,boolean isVipOptIn,VipSummary vipsummary){
        try {
        mCheckObj = checkout;
        this.is3dSecureRequired = addRequired;
        Card card = new Card();
        // Card number and expiry are read from the order screen itself, so the context passed to
        // the constructor must be that activity.
        com.caldetec.wowcher.model.cybersource.request.Card cardDetails = ((YourOrderActivity) mActivity).getBraintreeCreditCardDetails();
        card.setNumber(cardDetails.getaAccountNumber());
        // Expiry is sent as "month/year", for example "07/2027".
        card.setExpirationDate(cardDetails.getbExpirationMonth() + "/" + cardDetails.getcExpirationYear());
        CardClient cardClient = new CardClient(braintreeClient);

        // Runs asynchronously; only a non-null nonce moves on to verification, and any other
        // outcome shows the generic error message.
        cardClient.tokenize(card, (cardNonce, error) -> {
            if (cardNonce != null) {
                execute3dSecureCard(cardNonce.getString(),checkout,isVipOptIn,vipsummary);
            } else {
                ((YourOrderActivity) mActivity).braintreeGenericErrorMsg(true);
            }
        });
        }catch (Exception e){
        }
    }

    /**
     * Perform card authentication
     **/
    public void execute3dSecureCard(String cardNonce,Checkout checkout,boolean isVipOptin ,VipSummary vipSummary) {

        mCheckObj = checkout;
        ThreeDSecureRequest threeDSecureRequest = new ThreeDSecureRequest();
        // The amount comes from vipSummary when one is passed, otherwise from the checkout's own
        // VIP summary. Either way, the VIP opt-in total is used only when isVipOptin is true, and
        // the order's final amount is used otherwise.
        if(vipSummary != null){
            threeDSecureRequest.setAmount(isVipOptin ?  Utils.round(vipSummary.getVipOptInFinalOrderAmount()) :  Utils.round(checkout.getOrderSummary().getFinalOrderAmount()));
        } else {
            threeDSecureRequest.setAmount(isVipOptin ? Utils.round(checkout.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()) :  Utils.round(checkout.getOrderSummary().getFinalOrderAmount()));

        }
        threeDSecureRequest.setNonce(cardNonce);
        // Requests 3-D Secure version 2.
        threeDSecureRequest.setVersionRequested("2");
        threeDSecureRequest.setCardAddChallengeRequested(is3dSecureRequired);
        // The listener is registered before verification starts, so the result of
        // continuePerformVerification reaches onThreeDSecureSuccess or onThreeDSecureFailure.
        threeDSecureClient.setListener(this);
        threeDSecureClient.performVerification((FragmentActivity) mActivity, threeDSecureRequest, (threeDSecureResult, error) -> {
            if (error == null) {
                // A successful first step only means verification can go on; the client may now
                // show a challenge, and the final result arrives through the listener.
                threeDSecureClient.continuePerformVerification((FragmentActivity) mActivity,threeDSecureRequest,threeDSecureResult);
            } else {
                ((YourOrderActivity) mActivity).onExpressCheckoutCardLoggedInException(false, error);
                ((YourOrderActivity) mActivity).braintreeGenericErrorMsg(true);
            }
        });
    }

    @Override
    public void onThreeDSecureSuccess(ThreeDSecureResult threeDSecureResult) {
        // The verified nonce, not the one from tokenization, is what the activity receives for the
        // payment request.
        CardNonce cardNonce = threeDSecureResult.getTokenizedCard();
        if (cardNonce != null) {
            ((YourOrderActivity) mActivity).onNonceReceived(cardNonce.getString());
        } else {
            // A success without a card nonce is reported as a logged-in card failure, with no
            // exception attached.
            Log.i(BRAINTREE_TAG, "3D secure nonce null");
            ((YourOrderActivity) mActivity).onExpressCheckoutCardLoggedInException(true, null);
            ((YourOrderActivity) mActivity).braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onThreeDSecureFailure(Exception error) {
        Log.i(BRAINTREE_TAG, "3D Secure failure");
        ((YourOrderActivity) mActivity).onExpressCheckoutCardLoggedInException(false, error);
        ((YourOrderActivity) mActivity).braintreeGenericErrorMsg(true);
    }

    /**
     * Returns true only when the user's default card exists and its gateway equals "bt", ignoring
     * case. A missing user, payment options or card, or any exception while reading them, gives
     * false.
     */
    public boolean isBraintreePaymentRequired(Checkout checkout) {
        boolean isBraintreePayment = false;
        try {
            if (checkout.getUserInfo() != null && checkout.getUserInfo().getPaymentOptions() != null && checkout.getUserInfo().getPaymentOptions().getDefaultBtCard() != null) {
                PaymentInstrument card = checkout.getUserInfo().getPaymentOptions().getDefaultBtCard();

                if (card != null && card.getGateway() != null && card.getGateway().equalsIgnoreCase("bt")) {
                    isBraintreePayment = true;
                }
            }
        }catch (Exception e){
        }
        Log.i(BRAINTREE_TAG, "Braintree FLOW  :" + isBraintreePayment);
        return isBraintreePayment;
    }

    public void setThreeDSecureClient(ThreeDSecureClient threeDSecureClient) {
        this.threeDSecureClient = threeDSecureClient;
    }

    public void setIs3dSecureRequired(boolean is3dSecureRequired) {
        this.is3dSecureRequired = is3dSecureRequired;
    }
}
