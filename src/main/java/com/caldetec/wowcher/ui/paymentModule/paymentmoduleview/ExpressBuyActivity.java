/*
 * Runs a one-tap purchase with the customer's default saved payment instrument and reports the
 * outcome through the activity result. onCreate reads the intent extras, builds the Braintree
 * clients and picks a path by instrument type. A Braintree credit card goes client token, customer
 * card token, nonce, 3D Secure, device data. PayPal goes client token, then device data. Both
 * success paths end in acknowledgePaymentReceipt, whose controller calls back into this activity.
 * Any failed step calls redirectToPaymentMethods, which finishes with code 2001, or with 2002 when
 * expressError was cleared.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiController;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.NonceApiController;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.carddetails.NonceResponse;
import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.vve.PaymentInstrument;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.ui.BaseActivity;
import com.caldetec.wowcher.ui.KittenDialog;
import com.caldetec.wowcher.ui.paymentModule.paymentView.PaymentViewModel;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.ClientTokenProvider;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.DataCollectorCallback;
import com.braintreepayments.api.ThreeDSecureClient;
import com.braintreepayments.api.ThreeDSecureListener;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.UserCanceledException;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ExpressBuyActivity extends BaseActivity implements CustomerClientIdApiListener, ThreeDSecureListener,
        BraintreeSavedNonceListener, PaymentAddonCompletionListener, TokenApiListener {
    private AppCompatActivity activity;
    private BraintreeClient braintreeClient;
    private DataCollector dataCollector;
    private ThreeDSecureClient threeDSecureClient;
    private ClientTokenDTO clientTokenDTO;
    private PaymentViewModel paymentViewModel;
    /**
     * allowSubscription is forwarded into the addon request and stays false when the extra is
     * absent.
     */
    private boolean expressBuy, allowSubscription = false;
    private float orderAmount;
    public LifeCycleOwner lifeCycleOwner = new LifeCycleOwner();
    String TAG = "PAYMENT_MODULE";
    private ArrayList<OrderLineAddon> orderLineAddonList;
    private PaymentCompletionListener paymentCompletionListener;
    /**
     * Device data from the latest Braintree collection, filled just before
     * acknowledgePaymentReceipt is called.
     */
    String mBrainTreeDeviceData = "";
    private Integer productOrderId, orderLineId;
    private Data paymentData;
    private String purchaseSource, paymentMethod;
    private KittenDialog mKittenDialog = null;
    /**
     * Result codes handed to the caller: 2000 for a confirmed order, 2001 for an error, 2002 when
     * the caller should offer other payment methods.
     */
    private final int RESPONSE_CODE_ERROR = 2001;
    private final int RESPONSE_CODE_SUCCESS = 2000;
    private final int RESPONSE_ALT_PAYMENT = 2002;
    /**
     * isPaypalRequired picks the branch in onTokenApiSuccess and the payment method label.
     * expressError starts true and is cleared only when the fallback is not an error: there is no
     * usable default instrument, or the user cancelled 3D Secure.
     */
    private boolean isPaypalRequired = false, expressError = true, isVipHub=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // activity must be assigned first, because setValues builds the dialog and the Braintree
        // clients from it.
        setValues();
    }

    protected void showProgress(String message) {
        // Relies on mKittenDialog having been created in setValues.
        mKittenDialog.changeProgressTextAs(message);
        mKittenDialog.show();
    }

    private void hideProgress() {
        if (mKittenDialog != null) {
            mKittenDialog.dismiss();
        }
    }


    public void setValues() {
        mKittenDialog = new KittenDialog(activity);
        fetchParams();

        // The client takes its authorization from CustomClientTokenProvider, so it can only
        // authorise after onTokenApiSuccess stores clientTokenDTO. The third argument is the
        // return URL scheme used for browser-based steps.
        braintreeClient = new BraintreeClient(this, new CustomClientTokenProvider(), getPackageName() + ".customwowcher");
        dataCollector = new DataCollector(braintreeClient);
        threeDSecureClient = new ThreeDSecureClient(this, braintreeClient);

        // fetchParams has already run here, so paymentData and the order values are in place
        // before a path is chosen.
        processExpressBuy();
    }

    public void fetchParams() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            paymentData = new Gson().fromJson(getIntent().getStringExtra("data"), Data.class);
            allowSubscription = getIntent().getExtras().getBoolean("allowSubscription", false);
            Log.e("AllowSubs1", String.valueOf(allowSubscription ? "true" : "false"));
            orderAmount = getIntent().getExtras().getFloat("price");
            productOrderId = getIntent().getExtras().getInt("productOrderId");
            orderLineId = getIntent().getExtras().getInt("orderLineId");
            paymentCompletionListener = (PaymentCompletionListener) getIntent().getExtras().get("paymentCompletionListener");
            expressBuy = getIntent().getBooleanExtra("expressBuy", false);
            int pageCode = getIntent().getExtras().getInt("purchaseSource");
            orderLineAddonList = (ArrayList<OrderLineAddon>) getIntent().getSerializableExtra("orderList");
            // Page code 111 maps to the "_my_wowcher" suffix. Any other value maps to
            // "_second_checkout", including a missing extra, which getInt reads as 0.
            // PaymentAddonController prepends a base source and turns on email when the suffix
            // contains "my_wowcher".
            if (pageCode == 111) {
                purchaseSource = "_my_wowcher";
            } else {
                purchaseSource = "_second_checkout";
            }
            isVipHub = getIntent().getBooleanExtra("isVipHub", false);
            Log.i(TAG,"EXPRESS BUY");
            Log.i(TAG,"VIP  HUB-->"+isVipHub);


        }
    }

    private void processExpressBuy() {
        // Progress is shown before branching. redirectToPaymentMethods hides it, and
        // acknowledgePaymentReceipt changes its text.
        showProgress("Reserving products");
        if (paymentData != null && paymentData.getPaymentInstruments() != null) {
            PaymentInstrument paymentInstrument = getDefaultPayment();
            // Only a default instrument with gateway "bt" and type "credit_card" takes the card
            // path, and both comparisons ignore case. isPaypalRequired must be set before
            // handleInitialAPI because the token callback branches on it.
            if (paymentInstrument != null && paymentInstrument.getGateway().equalsIgnoreCase("bt") && paymentInstrument.getType().equalsIgnoreCase("credit_card")) {
                isPaypalRequired = false;
                processBtCard();
            } else if (paymentInstrument != null && paymentInstrument.getType().equalsIgnoreCase("paypal")) {
                isPaypalRequired = true;
                handleInitialAPI();

            } else {
                // No default instrument, or an unsupported type, is not treated as an error. The
                // result becomes 2002 so the caller can show other methods.
                expressError = false;
                redirectToPaymentMethods();
            }
        } else {
            expressError = false;
            redirectToPaymentMethods();
        }
    }

    public void processPaypal() {
        Log.i(TAG, "Paypal express buy");
        // The PayPal path has no nonce. The purchase is acknowledged with an empty nonce and the
        // device data, and the callback's error argument is not inspected.
        dataCollector.collectDeviceData(activity, new DataCollectorCallback() {
            @Override
            public void onResult(String deviceData, Exception error) {
                mBrainTreeDeviceData = deviceData;
                acknowledgePaymentReceipt(false, "", mBrainTreeDeviceData);

            }
        });
    }


    private void processBtCard() {
        Log.i(TAG, "BT express buy");
        handleInitialAPI();
    }

    private void handleInitialAPI() {
        // The view model is scoped to this activity and kept for the addon request in
        // acknowledgePaymentReceipt.
        paymentViewModel = new ViewModelProvider(activity).get(PaymentViewModel.class);
        // Request id 100022. The reply arrives in onTokenApiSuccess or onTokenFailure.
        new TokenApiController().generateClientToken("token", 100022, activity, this);
    }

    public void redirectToPaymentMethods() {
        Log.i(TAG, "redirect to payment module");
        hideProgress();
        // For example, after a 3D Secure cancel expressError is false and the result is 2002.
        // After a nonce failure it is still true and the result is 2001.
        setResult(expressError ? RESPONSE_CODE_ERROR : RESPONSE_ALT_PAYMENT);
        finish();
    }

    /**
     * Returns the last instrument whose default flag equals "yes", ignoring case, or null when
     * none matches. For instruments [A "no", B "yes", C "yes"] it returns C.
     */
    public PaymentInstrument getDefaultPayment() {
        PaymentInstrument defaultPayment = null;
        if (paymentData != null && paymentData.getPaymentInstruments().size() > 0)
            for (PaymentInstrument priModel : paymentData.getPaymentInstruments()) {
                if (priModel.getDefault().equalsIgnoreCase("yes")) {
                    defaultPayment = priModel;
                }
            }

        return defaultPayment;
    }

    private void executeCustomerApi(ClientTokenDTO clientTokenDTO) {
        // The reply arrives in onSuccessCustomerCardDetails or onFailureCustomerCardDetails.
        new CustomerClientIdApiController(activity, this).executeCustomerClientApi(clientTokenDTO);
    }

    @Override
    public void onSuccessCustomerCardDetails(CustomerClientIdResponse customerClientIdResponse) {
        Log.i(TAG, "customer details success");
        if (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null) {
            CreditCards creditCards = customerClientIdResponse.getCustomer().getCreditCardDetail();
            // The stored card token is exchanged for a nonce. A missing customer, card or token
            // falls back with result 2001, because expressError is still true.
            if (creditCards != null && creditCards.getToken() != null) {
                new NonceApiController(activity, this).executeNonceApi(creditCards.getToken());
            } else {
                redirectToPaymentMethods();
            }
        } else {
            redirectToPaymentMethods();
        }
    }

    @Override
    public void onFailureCustomerCardDetails() {
        redirectToPaymentMethods();
    }

    @Override
    public void onBraintreeNonceReceived(NonceResponse nonceResponse) {
        if (nonceResponse != null && nonceResponse.getTarget() != null && nonceResponse.getTarget().getNonce() != null) {
            Log.i(TAG, "nonce  success");
            // The nonce and the order amount from the intent feed the 3D Secure check.
            execute3dSecureCard(nonceResponse.getTarget().getNonce(), orderAmount);
        } else {
            redirectToPaymentMethods();
        }
    }

    public void execute3dSecureCard(String nonce, float orderAmount) {
        ThreeDSecureRequest threeDSecureRequest = new ThreeDSecureRequest();
        // The amount is the float's text form, so 12.5f gives "12.5" and 10f gives "10.0".
        threeDSecureRequest.setAmount(String.valueOf(orderAmount));
        threeDSecureRequest.setNonce(nonce);
        // Requests 3D Secure version 2 with a card-add challenge. The listener is set before
        // verification because the challenge outcome arrives through onThreeDSecureSuccess or
        // onThreeDSecureFailure.
        threeDSecureRequest.setVersionRequested("2");
        threeDSecureRequest.setCardAddChallengeRequested(true);
        threeDSecureClient.setListener(this);
        threeDSecureClient.performVerification(activity, threeDSecureRequest, (lookupResult, error) -> {
            if (error == null) {
                // A successful lookup is continued, which may present a challenge; the final
                // outcome comes to the listener.
                threeDSecureClient.continuePerformVerification(activity, threeDSecureRequest, lookupResult);
            } else {
                Log.i(TAG, "Look Up error");
                redirectToPaymentMethods();
            }
        });
    }

    @Override
    public void onNonceFailure() {
        Log.i(TAG, "Nonce error");
        redirectToPaymentMethods();
    }

    @Override
    public void onThreeDSecureSuccess(ThreeDSecureResult success) {
        // The nonce string of the verified card is what the purchase request carries.
        CardNonce setCardNonce = success.getTokenizedCard();
        if (setCardNonce != null) {
            dataCollector.collectDeviceData(activity, new DataCollectorCallback() {
                @Override
                public void onResult(String deviceData, Exception error) {
                    mBrainTreeDeviceData = deviceData;
                    acknowledgePaymentReceipt(false, setCardNonce.getString(), mBrainTreeDeviceData);
                }
            });
        } else {
            Log.i(TAG, "3D secure nonce null");
            redirectToPaymentMethods();
        }
    }

    @Override
    public void onThreeDSecureFailure(Exception error) {
        Log.i(TAG, "3D Secure failure");
        // A user cancellation clears expressError, so the caller gets 2002 rather than 2001.
        if (error instanceof UserCanceledException) {
            expressError = false;
        }
        redirectToPaymentMethods();
    }

    /**
     * The payment method label is "PayPal" when the PayPal branch was taken and "Card" otherwise.
     * The same label is returned in the success intent.
     */
    private void acknowledgePaymentReceipt(boolean renewBuying, String nonce, String deviceData) {
        Log.i(TAG, "Acknowledge API ");
        showProgress("Completing purchase");
        paymentMethod = "Card";
        if (isPaypalRequired) {
            paymentMethod = "PayPal";
        }
        // VIP hub purchases go through PaymentVIPController with the buy-now flag and product
        // order id. All others go through PaymentAddonController with the addon lines,
        // subscription flag and view model.
        if (isVipHub) {
            Log.e("ISVIPHUB","TRUE");
            new PaymentVIPController().executeBtTask(purchaseSource,
                    orderAmount,
                    paymentData.getBuyNow(),
                    paymentMethod, productOrderId,
                    nonce,
                    deviceData,
                    activity,
                    this);
        }else {
            Log.e("ISVIPHUB","FALSE");
            PaymentAddonController paymentAddonController = new PaymentAddonController();
            paymentAddonController.setLifeCycleOwner(lifeCycleOwner);
            paymentAddonController.executeAddonBtTask(allowSubscription,
                    orderLineAddonList,
                    purchaseSource,
                    paymentViewModel,
                    orderAmount,
                    paymentData.getBuyNow(),
                    paymentMethod, productOrderId,
                    nonce,
                    deviceData,
                    activity,
                    this);
        }




    }

    /**
     * Result 2000 carries the order id and the payment method label as extras.
     */
    @Override
    public void onPaymentAddonComplete(String orderId) {
        Log.i(TAG, "Acknowledge success");
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", paymentMethod);
        setResult(RESPONSE_CODE_SUCCESS, intent);
        finish();
    }

    @Override
    public void onPaymentAddonFailure(int errorCode, String localizedMessage) {
        // Any addon failure ends with 2001; the error code and message are not passed back.
        setResult(RESPONSE_CODE_ERROR);
        finish();
    }

    @Override
    public void onTokenApiSuccess(ClientTokenDTO clientTokenDTO) {
        Log.i(TAG, "TOKEN API SUCCESS ");
        // A missing or empty client token counts as failure. The DTO is stored before the next
        // calls, because CustomClientTokenProvider reads it whenever Braintree needs
        // authorization.
        if (clientTokenDTO.getClientToken() != null && !clientTokenDTO.getClientToken().isEmpty()) {
            this.clientTokenDTO = clientTokenDTO;
            if (!isPaypalRequired) {
                executeCustomerApi(clientTokenDTO);
            } else {
                processPaypal();
            }

        } else {
            redirectToPaymentMethods();
        }
    }

    @Override
    public void onTokenFailure(Exception error) {
        redirectToPaymentMethods();
    }

    /**
     * Hands the stored client token to Braintree. If it is asked before onTokenApiSuccess has
     * stored one, the callback is never invoked.
     */
    class CustomClientTokenProvider implements ClientTokenProvider {
        @Override
        public void getClientToken(ClientTokenCallback clientTokenCallback) {
            if (clientTokenDTO != null) {
                clientTokenCallback.onSuccess(clientTokenDTO.getClientToken());
            }
        }
    }
}
