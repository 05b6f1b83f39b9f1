package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.NonceApiController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.util.BraintreeCardPaymentController;
import com.caldetec.wowcher.util.ClearPayController;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PayPalRequest;
import com.braintreepayments.api.PayPalVaultRequest;
import com.braintreepayments.api.ThreeDSecureClient;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import java.util.HashMap;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {
    private boolean payPalButtonSelected = false, googlePaybuttonSelected = false, clearPayButtonSelected = false
            , shouldOfferPayLater = false, isPaypalPaymentRequired = false,isKlarnaPaymentRequired = false, braintreePaymentRequired;

    private ClientTokenDTO clientTokenDTO;
    //Customer info model variables
    private CustomerClientIdResponse customerClientIdResponse;
    public boolean clearPayFlow,isClearPayRequired;
    private boolean vipOptedIn,braintreePaymentFlow;
    private VipSummary paymentTypeVipSummary;
    private boolean is3dSecureRequired;
    private RelativeLayout gpayMarkLayout;

    private BraintreeClient braintreeClient;
    private CreditCards braintreeDefaultCard;
    private Tooltip.Builder builder;
    private ClearPayController clearPayController;
    private LinearLayout getCreditDetails;
    private GooglePayClient googlePayClient;
    private boolean isClicked, isInFront, isPaymentInfoAdded;
    private AppEventsLogger logger;
    private Checkout mCheckoutObj;
    private PayPalClient payPalClient;
    private ThreeDSecureClient threeDSecureClient;

    private LinearLayout mLayoutPaymentMode;

    private RelativeLayout mGpayButton;
    private int count;

    private void initiatePaymentOrder() {

        try {
            // Both flow flags are reset on every attempt, so they reflect only the current
            // attempt.
            braintreePaymentFlow = false;
            clearPayFlow = false;
            // The VIP opt-in total is used only when the user opted in and the checkout carries a
            // VIP summary. Otherwise the plain final order amount is used. A value of 0 skips card
            // tokenisation further down.
            float finalOrderAmount = vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null ? mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount() : mCheckoutObj.getOrderSummary().getFinalOrderAmount();//to carry out product details request amount, need to get from checkout

            if (NetworkManager.isNetworkAvailable(this.getApplicationContext())) {
                // The added-payment-info event is logged for card payments, not for PayPal or
                // Google Pay.
                if (isPaymentInfoAdded && !(payPalButtonSelected || googlePaybuttonSelected)) {
                    Bundle params = new Bundle();
                    params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(
                            AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO,
                            params
                    );
                }

                // This flag blocks re-entry, so a second tap while a payment flow is running does
                // nothing. Only the catch block below clears it in this method; every other path
                // leaves it set for the flow's own callbacks to handle.
                if(!isClicked){
                    isClicked =true;

                    if (clearPayButtonSelected && clearPayController!= null && clearPayController.getCheckoutToken()!=null){
                        clearPayFlow = true;
                        clearPayController.performCLearPayClick();
                    } else if (getCreditDetails.getVisibility() == View.VISIBLE && !clearPayButtonSelected && !payPalButtonSelected && !googlePaybuttonSelected) {

                        showProgress("Reserving products");
                        braintreePaymentFlow = true;
                        Log.i("BRAINTREE_TAG", "New Card Braintree flow");
                        // When nothing is payable, an empty nonce goes straight to the nonce
                        // handler, and no card is tokenised through Braintree.
                        if (finalOrderAmount==0)
                        {
                            onNonceReceived("");
                        }
                        else {
                            BraintreeCardPaymentController controller = new BraintreeCardPaymentController(this);
                            controller.setThreeDSecureClient(threeDSecureClient);
                            controller.tokenizeBraintreeCard(braintreeClient,mCheckoutObj, is3dSecureRequired, vipOptedIn,
                                    paymentTypeVipSummary);
                        }

                    } else {
                        // The saved-card path needs all of these: Braintree required, the card not
                        // being changed, the customer and default card loaded, and no alternative
                        // payment button selected.
                        if ((braintreePaymentRequired && !YourOrderUtility.isChangeCardDetailsClicked()) && (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && braintreeDefaultCard != null) && !clearPayButtonSelected && !payPalButtonSelected && !googlePaybuttonSelected) {
                            braintreePaymentFlow = true;
                            Log.i("BRAINTREE_TAG", "saved card flow");
                            if (finalOrderAmount==0)
                            {
                                onNonceReceived("");
                            }
                            else {

                                // If the saved card has no token, the nonce API cannot be called,
                                // so the generic Braintree error is shown instead.
                                if (braintreeDefaultCard != null && braintreeDefaultCard.getToken() != null) {
                                    showProgress("Reserving products");
                                    NonceApiController nonceApiController = new NonceApiController(this, this);
                                    nonceApiController.executeNonceApi(braintreeDefaultCard.getToken());
                                } else {
                                    braintreeGenericErrorMsg(true);
                                }

                            }
                        } else if (mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null
                                && mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() != null
                                && mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails() != null
                                && mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails().getMaskedPan() != null
                                && !payPalButtonSelected
                                && finalOrderAmount==0) {
                            showProgress("Making purchase");
                            acknowledgePaymentReceipt(false,
                                    null, true);
                        } else if (payPalButtonSelected || googlePaybuttonSelected || clearPayButtonSelected) {
                            showProgress("Reserving products");
                            generateClientToken("token", 100022);

                        } else if (YourOrderUtility.isChangeCardDetailsClicked()) {
                            showProgress("Reserving products");
                            // General flow, client token is from customer
                            generateClientToken("token-cs", 100019);
                        } else {
                            // The durable-token check runs only while the card entry form is
                            // hidden. The flag is compared case-insensitively against "yes".
                            String isTokenizedCardPresent = null;
                            if (mCheckoutObj.getUserInfo() != null &&
                                    mCheckoutObj.getUserInfo().getPaymentOptions() != null &&
                                    mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null && getCreditDetails.getVisibility() != View.VISIBLE) {
                                for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {
                                    if (mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() != null) {
                                        isTokenizedCardPresent = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDurableToken();
                                    }
                                }
                            }
                            if (isTokenizedCardPresent!= null && isTokenizedCardPresent.equalsIgnoreCase("yes")) {
                                // Token payment flow
                                showProgress("Making purchase");
                                acknowledgePaymentReceipt(false,
                                        null, false);
                            } else {
                                showProgress("Reserving products");
                                // General flow, client token is from customer
                                generateClientToken("token-cs", 100019);
                            }
                        }
                    }

                }
            } else {
                // The no-network dialog is shown only while the activity is in front.
                if (isInFront) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.no_network_found);
                    builder.setMessage(R.string.yourorder_page_nointernet);
                    builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }catch (Exception e){
            isClicked = false;
        }
    }
    /*
     * Used for the Braintree SDK integration. Requests the client token from the payment server.
     */
    private void generateClientToken(String path, int id) {
        // Any token from an earlier request is dropped before the new request is made.
        clientTokenDTO = null;
        HashMap headerMap = Utils.getStandardHeaders(this, false);
        // The express checkout auth header is sent only when a non-empty express token exists.
        if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            headerMap.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
        }
        ServerCommunicator comm = new ServerCommunicator(this, this);
        String url = Utils.getPaymentBaseUrl(this) + path;
        comm.makeGetRequest(Utils.getPaymentBaseUrl(this) + path, this, headerMap,id, ClientTokenDTO.class);
    }

    /**
     * Dispatches on the request id. 1000582 starts the express Google Pay payment once the device
     * is ready. 100058 only shows or hides the Google Pay button. Both act inside the asynchronous
     * readiness callback.
     */
    public void onFinishGetPaymentClientTokenSuccess(String pastResult,int id) {
       try{
           if(id == 1000582){

               googlePayClient.isReadyToPay(this, (isReadyToPay, error) -> {
                   if (isReadyToPay) {
                       // show Google Pay as payment option
                       Log.i("BRAINTREE_TAG", "Wowcher gpay  ready to pay");
                       hideProgressDialog();
                       startExpressCheckoutGpayPayment();
                   } else {
                       // Google Pay is not available
                       Log.i("BRAINTREE_TAG", "Wowcher gpay  hide");
                       hideProgressDialog();
                   }
               });
           }else if(id == 100058){
               count++;
               googlePayClient.isReadyToPay(this, (isReadyToPay, error) -> {
                   showPaymentbackground();
                   if (isReadyToPay) {
                       // show Google Pay as payment option
                       Log.i("BRAINTREE_TAG", "Wowcher gpay  ready to pay");
                       showGooglePayBtn();

                   } else {
                       // Google Pay is not available
                       Log.i("BRAINTREE_TAG", "Wowcher gpay  hide");
                       hideGpayBtnVisibility();

                   }
               });
          }else if (isPaypalPaymentRequired && id == 100022) {
               getPaypalRequest();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
}
    private void getPaypalRequest() {
        // An amount from paymentTypeVipSummary takes priority. When that summary is present but
        // the user has not opted in, the plain final order amount is used. Without it, the
        // checkout's own VIP summary is used as in initiatePaymentOrder.
        String finalOrderAmount = paymentTypeVipSummary != null ? vipOptedIn ? String.valueOf(paymentTypeVipSummary.getVipOptInFinalOrderAmount()) : String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount()) : vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null ? String.valueOf(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()) : String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount());

        PayPalRequest mPayPalRequest;
        // Only the pay-later checkout request carries the amount and a currency: EUR when the
        // selected country code is "ie", otherwise GBP. The vault request carries neither.
        if (shouldOfferPayLater) {

            mPayPalRequest = new PayPalCheckoutRequest(finalOrderAmount);
            ((PayPalCheckoutRequest) mPayPalRequest).setCurrencyCode(Utils.getSelectedLocation(this).getCountryCode().equalsIgnoreCase("ie") ? "EUR" : "GBP");
            ((PayPalCheckoutRequest) mPayPalRequest).setShouldOfferPayLater(true);
            // Pay-later is one-shot: the next call builds a vault request unless the flag is set
            // again.
            shouldOfferPayLater = false;
        } else {

            mPayPalRequest = new PayPalVaultRequest();
        }
        // A new PayPal client is built for each request, with this activity receiving the result.
        payPalClient = new PayPalClient(this, braintreeClient);
        payPalClient.setListener(this);
        payPalClient.tokenizePayPalAccount(this, mPayPalRequest);
    }

    private void hideGpayBtnVisibility() {
        mLayoutPaymentMode.setWeightSum(4);
        mGpayButton.setVisibility(View.GONE);
        gpayMarkLayout.setVisibility(View.GONE);
        // Deselecting Google Pay keeps initiatePaymentOrder from routing to it once the button is
        // hidden.
        googlePaybuttonSelected = false;
        handlePlaceOrderButtonView(true);

    }
    private void showGooglePayBtn() {
        mGpayButton.setVisibility(View.VISIBLE);
        if(isClearPayRequired) {
            // The weight sum counts the visible payment buttons. With ClearPay and Klarna both
            // shown it is 5, with only one of them 4, and with neither 3.
            mLayoutPaymentMode.setWeightSum(isKlarnaPaymentRequired == true ?5:4);
        }else {
            mLayoutPaymentMode.setWeightSum(isKlarnaPaymentRequired == true ?4:3);
        }
        gpayMarkLayout.setVisibility(View.VISIBLE);
        // The default selection is decided only after the Google Pay button is visible, so it can
        // be among the choices.
        decideDefaultSelection();
        handlePlaceOrderButtonView(true);
    }

}
