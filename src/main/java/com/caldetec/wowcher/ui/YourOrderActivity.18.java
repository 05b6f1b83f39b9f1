package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afterpay.android.Afterpay;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiController;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.ExpressBuyToken;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.model.yourorder.CyberSourceDTO;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.BraintreeCardPaymentController;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.GooglePayRequest;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PaymentMethodNonce;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener,
                                                               GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener,
                                                               CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {


    private Checkout mCheckoutObj;

    private boolean isClicked;
    private boolean isGpayExpressCheckoutButtonClicked;
    private boolean isCardExpressCheckoutButtonClickedLoggedIn;
    private boolean isGpayExpressCheckoutButtonClickedLoggedIn;
    //Wallet
    private CheckBox mChkUseWallet = null;
    private boolean deviceProfileSuccess = false;
    /**
     * Tag of the last failed request, used to decide which step to repeat after a 401 result.
     */
    private int inProgressTag;
    private String prevCustomerAuthToken;
    private String promoCodeEntered;
    private String decisionEarlyReply_requestId = null;

    private boolean isCardinalPaymentInProgress;
    private boolean isCardinalPaymentSuccess = false;
    private int payerAuthEnrollOrderId;
    private String payerAuthEnrollTransactionId;
    private TextView txtPromoCode, txtPromoCodeAlert;
    private LinearLayout btnApplyPromoCode;
    private CyberSourceDTO cyberSourceDTO;
    private String maskedPan;
    private BraintreeClient braintreeClient;
    private BraintreeCardPaymentController braintreeCardPaymentController;
    private CreditCards braintreeDefaultCard;
    private boolean braintreePaymentRequired;
    private String mBrainTreeDeviceData;
    private ClientTokenDTO clientTokenDTO;
    private GoogleSignInView googleSignInView;
    public LoginRegisterView loginRegisterView;
    private boolean vipOptedIn;
    private String jwtToken;
    private boolean jwtloaderRequired = false;
    /**
     * Number of 100059 responses received; compared with the loader flags to decide when to hide
     * the loader or show the payment background.
     */
    private int count;
    private float mWalletAmount;
    private GooglePayClient googlePayClient;
    private PaymentMethodNonce paymentMethodNonceForExpressCheckoutLoggedInGpay;
    private boolean gPayloaderRequired;
    private boolean isCardApiCalled;
    private Tooltip.Builder builder;
    public boolean emailOptOut;

    public float getmWalletAmount() {
        return mWalletAmount;
    }

    public void setmWalletAmount(float mWalletAmount) {
        this.mWalletAmount = mWalletAmount;
    }

    @Override
    public void onSuccess(Object volleyResponseObj, Object headers, int responseTag) {
        // The auth token is re-read on every successful response, so a 401 result in
        // onActivityResult can tell whether a different customer has signed in since the last
        // call.
        prevCustomerAuthToken = Utils.getCustomerAuthToken(this);
        switch (responseTag) {
            case 100016:
                Data data = (Data) volleyResponseObj;
                // In passwordless mode both isHp() and getR() must be true to go the express-token
                // route; otherwise getR() alone decides.
                if ((Utils.configIsPasswordLess && data.isHp() && data.getR()) || (!Utils.configIsPasswordLess && data.getR())) {
                    executeExpressBuyTokenTask();
                } else {
                    executeRegistrationTask();
                }
                break;
            case 1000892:
                ExpressBuyToken value = (ExpressBuyToken) volleyResponseObj;
                if (value != null && value.getAccessToken() != null) {
                    Utils.expressCheckoutAccessToken = value.getAccessToken();
                    // The token is stored globally before the client token is requested with tag
                    // 1000582, which is handled separately from the regular client-token tags.
                    generateClientToken("token", 1000582);
                }
                break;
            case 100089:
                DealResponse dealResponse = (DealResponse) volleyResponseObj;
                onFinishRegistrationTask(dealResponse, 201, null, (ApiHeaders) headers);
                break;
            case 100012:
                Checkout checkoutObj = CheckoutController.getInstance(YourOrderActivity.this).getCheckoutObj();
                if (checkoutObj != null) {
                    checkoutObj.setUserDetailsData((UserDetailsData) volleyResponseObj);
                }
                // The Google Pay nonce is held until the user details update succeeds, then
                // forwarded once and cleared so a repeated 100012 cannot resubmit it.
                if (isGpayExpressCheckoutButtonClickedLoggedIn && paymentMethodNonceForExpressCheckoutLoggedInGpay != null) {
                    onNonceReceived(paymentMethodNonceForExpressCheckoutLoggedInGpay.getString());
                    paymentMethodNonceForExpressCheckoutLoggedInGpay = null;
                }
                break;
            case 100023:
                PayResponse payResponse = (PayResponse) volleyResponseObj;
                // A missing order id is treated as a failed payment with the generic message.
                if (payResponse != null && payResponse.getProductOrder().getId() != null) {
                    onFinishPaymentSuccess(payResponse.getProductOrder().getId(), responseTag);
                } else {
                    onFinishMakePaymentFail(0);
                }
                break;
            case 100024:
                NewDealDetailFragment.buyButtonPressedAfterLogin = true;
                CheckoutController checkoutController = CheckoutController.getInstance(YourOrderActivity.this);
                // Re-runs checkout as flow 1001 with the flow count reset to 0 after login; both
                // callbacks close both login progress dialogs.
                checkoutController.setFlowIdentifier(1001).setCheckoutFlowCount(0).processCheckoutAPI(false, null, new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object response, int mFlowIdentifier) {

                        braintreePaymentRequired = braintreeCardPaymentController.isBraintreePaymentRequired(CheckoutController.getInstance(YourOrderActivity.this).getCheckoutObj());
                        loginRegisterView.hideProgressDailog();
                        googleSignInView.hideProgressDailog();
                        refreshPage(response, true);
                        showPromocodeFromBranchLink();
                        scrollPageToTop();
                    }


                    @Override
                    public void onFailure(Object error, int flowId) {
                        googleSignInView.hideProgressDailog();
                        loginRegisterView.hideProgressDailog();
                    }
                });
                break;
            case 100022:
            case 100058:
            case 1000100:
                this.clientTokenDTO = (ClientTokenDTO) volleyResponseObj;
                if (this.clientTokenDTO.getClientToken() != null && !this.clientTokenDTO.getClientToken().isEmpty()) {
                    // A Braintree customer without a default card first needs the customer client
                    // id; in both branches the client-token success handler still runs afterwards.
                    if (braintreePaymentRequired && braintreeDefaultCard == null) {
                        new CustomerClientIdApiController(YourOrderActivity.this, YourOrderActivity.this).executeCustomerClientApi(clientTokenDTO);
                    } else {
                        isCardApiCalled = true;
                        showHideStickyGpayAndProceedToPaymentButton(false);
                    }
                    onFinishGetPaymentClientTokenSuccess(this.clientTokenDTO.getClientToken(), responseTag);
                }
                break;
            case 1000582:
                this.clientTokenDTO = (ClientTokenDTO) volleyResponseObj;
                if (this.clientTokenDTO.getClientToken() != null && !this.clientTokenDTO.getClientToken().isEmpty()) {
                    onFinishGetPaymentClientTokenSuccess(this.clientTokenDTO.getClientToken(), responseTag);
                } else {
                    // An empty token on the express path only hides the dialog and shows no error.
                    hideProgressDialog();
                }
                break;
            case 100059:
                try {
                    // The counter is increased before parsing, so a response whose body cannot be
                    // trimmed still counts towards hiding the loader.
                    count++;
                    jwtToken = volleyResponseObj.toString();
                    // Drops the first and last characters, e.g. "\"abc\"" becomes "abc".
                    jwtToken = jwtToken.substring(1, jwtToken.length() - 1);

                } catch (Exception exception) {
                }
                // Two responses are expected when gPayloaderRequired is set and one otherwise; the
                // loader is hidden only on exactly that count, so any further response leaves it
                // alone.
                if ((gPayloaderRequired && count == 2) || (!gPayloaderRequired && count == 1)) {
                    hideloader();
                }
                break;
        }
    }


    /**
     * Resets every per-attempt payment field so the next tap starts a fresh purchase; tag 1
     * suppresses the alert.
     */
    public void onFinishMakePaymentFail(int responseTag) {
        isClicked = false;
        deviceProfileSuccess = false;
        isCardinalPaymentInProgress = false;
        isCardinalPaymentSuccess = false;
        payerAuthEnrollOrderId = 0;
        payerAuthEnrollTransactionId = null;
        decisionEarlyReply_requestId = null;
        hideProgress();
        hideProgressDialog();
        if (responseTag != 1) {
            purchaseFailAlert(responseTag);
        }
    }

    private void purchaseFailAlert(int responseTag) {
        // No dialog is built once the activity is finishing, since showing one on a closing window
        // fails.
        if (!isFinishing()) {
            if (isGpayExpressCheckoutButtonClicked) {
                enableExpressCheckoutGpayButton();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getErrorMsg(responseTag));
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Tags 2 and 3 get authentication-specific messages; every other tag, including 0, gets the
     * generic one.
     */
    private String getErrorMsg(int responseTag) {
        String errorMsg;
        switch (responseTag) {
            default:
                errorMsg = getString(R.string.payment_processing_error);
                break;
            case 2:
                errorMsg = getString(R.string.payment_processing_error_authentication);
                break;
            case 3:
                errorMsg = getString(R.string.payment_processing_error_issuer_authentication);
                break;
        }
        return errorMsg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 1112 is the Google sign-in result; every other request code goes to the login view's
            // callback manager before the checks below.
            if (requestCode == 1112) {
                googleSignInView.handleSignInResult(data);
            } else {
                loginRegisterView.getCallbackManager().onActivityResult(requestCode, resultCode, data);
            }

            if (requestCode == 401 || resultCode == 401) {
                // If the customer changed since the last successful call, the page is left instead
                // of retrying; otherwise the step stored in inProgressTag is repeated, but only
                // while still logged in, and fails with the generic message if not.
                if (prevCustomerAuthToken != null && !prevCustomerAuthToken.equalsIgnoreCase(Utils.getCustomerAuthToken(YourOrderActivity.this))) {
                    onBackPressed();
                } else if (inProgressTag == 100025) {
                    if (Utils.isUserloggedIn(this)) {
                        initiatePaymentOrder();
                    } else {
                        onFinishMakePaymentFail(0);
                    }
                } else if (inProgressTag == 100022) {
                    if (Utils.isUserloggedIn(this)) {
                        showProgress("Reserving products");
                        generateClientToken("token", 100022);
                    } else {
                        onFinishMakePaymentFail(0);
                    }
                } else if (inProgressTag == 100023) {
                    if (Utils.isUserloggedIn(this)) {
                        // Without a CyberSource result, the receipt is acknowledged without a
                        // token; the label depends only on whether Braintree device data exists.
                        if (cyberSourceDTO == null) {
                            if (mBrainTreeDeviceData != null) {
                                showProgress("Completing purchase");
                            } else {
                                showProgress("Making purchase");
                            }
                            acknowledgePaymentReceipt(false, null, false);
                        } else {
                            showProgress("Completing purchase");
                            if (cyberSourceDTO != null) {
                                maskedPan = cyberSourceDTO.getMaskedPan();
                            }
                            acknowledgePaymentReceipt(true, cyberSourceDTO.getToken(), false);
                        }
                    } else {
                        onFinishMakePaymentFail(0);
                    }
                }
            } else if (resultCode == 1113) {
                refreshPage(mCheckoutObj, true);
            } else if (requestCode == 12122) {
                // A cancelled or empty Afterpay result and a result with no token both show the
                // Braintree error, with different flags.
                if (null != data && resultCode != RESULT_CANCELED) {
                    String token = Afterpay.parseCheckoutSuccessResponse(data);
                    if (null != token) {
                        Log.i("BRAINTREE_TAG", "Token Clear Pay Success: ");
                        onNonceReceived(token);
                    } else {
                        braintreeGenericErrorMsg(true);
                    }
                } else {
                    Log.i("BRAINTREE_TAG", "Token Clear Pay token failure or close: ");
                    braintreeGenericErrorMsg(false);
                }
            }
        } catch (Exception e) {
            hideProgress();
        }
    }

    private void enableGooglePay(String totalHeaderAmt, DropInRequest dropInRequest) {
        String amount = totalHeaderAmt;
        GooglePayRequest googlePaymentRequest = new GooglePayRequest();
        googlePaymentRequest.setTransactionInfo(TransactionInfo.newBuilder()
                                                    .setTotalPrice(amount)
                                                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                                    .setCurrencyCode(mCheckoutObj.getOrderSummary().getCurrency().toUpperCase())
                                                    .build());

        googlePaymentRequest.setBillingAddressRequired(true);
        googlePaymentRequest.setShippingAddressRequired(true);

        // A HashSet keeps no order, so the allowed-country list order is arbitrary.
        Set set = new HashSet<>();
        set.add("US");
        set.add("GB");
        set.add("IE");
        set.add("IN");
        googlePaymentRequest.setShippingAddressRequirements(ShippingAddressRequirements.newBuilder().addAllowedCountryCodes(new ArrayList<String>(set)).build());
        googlePaymentRequest.setEmailRequired(true);
        // One client is created and reused; the listener is set again on every request.
        if (googlePayClient == null) {
            googlePayClient = new GooglePayClient(YourOrderActivity.this, braintreeClient);
        }
        googlePayClient.setListener(this);
        googlePayClient.requestPayment(this, googlePaymentRequest);

    }


    @Override
    public void onFailure(VolleyError error, int responseTag) {
        // These two tags return early, so isClicked is not reset and no failure alert is shown.
        if ((responseTag == 100058) || (responseTag == 1000100)) {
            // A failed 1000100 while Braintree is required turns Braintree off and clears the card
            // detail, so the page falls back from that card.
            if (responseTag == 1000100 && braintreePaymentRequired) {
                braintreePaymentRequired = false;
                setCreditCardDetail(null);
            }
            // The background is shown only if count is 1 with jwtloaderRequired set, or 0 without
            // it.
            if ((jwtloaderRequired && count == 1) || (!jwtloaderRequired && count == 0)) {
                showPaymentbackground();
            }
            hideGpayBtnVisibility();
            return;
        }

        if (responseTag == 1000582) {
            hideProgressDialog();
            enableExpressCheckoutGpayButton();
            return;
        }

        // No return here, so a JWT failure also resets the purchase state and shows the generic
        // failure alert.
        if (responseTag == 100059) {
            if ((gPayloaderRequired && count == 1) || (!gPayloaderRequired && count == 0)) {
                showPaymentbackground();
            }
        }

        if (responseTag == 100016) {
            hideProgressDialog();
            enableExpressCheckoutGpayButton();
        } else if (responseTag == 100089) {
            hideProgressDialog();
            enableExpressCheckoutGpayButton();
        } else if (responseTag == 1000892) {
            hideProgressDialog();
            enableExpressCheckoutGpayButton();
        } else if (responseTag == 100012) {
            Log.e("Update User Detail", "Error while updating user detail.");
            hideProgressDialog();
            if (isGpayExpressCheckoutButtonClickedLoggedIn) {
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                paymentMethodNonceForExpressCheckoutLoggedInGpay = null;
            }
        }
        isClicked = false;

        // Every failure records its tag, so a later 401 result knows which step to repeat (100025,
        // 100022 or 100023).
        inProgressTag = responseTag;
        // An auth failure logs the customer out, clears the post-login buy flag and leaves through
        // the empty-basket screen with result 1109, skipping the promo and payment handling below.
        if (error instanceof AuthFailureError) {
            if (Constants.wowcherActivityInstance != null) {
                Constants.wowcherActivityInstance.executeLogoutTask(true);
            }
            inProgressTag = responseTag;
            NewDealDetailFragment.buyButtonPressedAfterLogin = false;
            redirectToEmptyBasket();
            return;
        }
        if (responseTag == 100018) {
            txtPromoCodeAlert.setVisibility(View.VISIBLE);
            txtPromoCodeAlert.setText("Something went wrong. Please try again.");
            txtPromoCode.setText("apply");
            btnApplyPromoCode.setEnabled(true);
        } else if (responseTag == 100023) {
            if (isCardExpressCheckoutButtonClickedLoggedIn) {
                isCardExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_failed", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_failed", null);
                }
            }
            if (isGpayExpressCheckoutButtonClickedLoggedIn) {
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_failed", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_failed", null);
                }
            }
        }
        // Promo-code failures pass 1 so no alert appears, because the message is already shown
        // inline.
        onFinishMakePaymentFail(responseTag == 100018 ? 1 : 0);
    }

    private void redirectToEmptyBasket() {
        startActivity(new Intent(this, EmptyBasketActivity.class));
        setEmptyBasketResult();
    }


    private void setEmptyBasketResult() {
        setResult(1109);
        finish();
    }

    public boolean isWalletSelected() {
        return mChkUseWallet.isChecked();
    }

    private void setPromoCode(String promoCodeEntered) {
        this.promoCodeEntered = promoCodeEntered;
    }

    public String getPromoCodeEntered() {
        return promoCodeEntered;
    }


    public JSONArray getBasketDealIds() {

        JSONArray dealIds = new JSONArray();
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                dealIds.put(deal.getId());
            }
        }

        return dealIds;
    }

    public String getBasketDealIdsString() {
        String dealIds = "";
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                dealIds = dealIds + deal.getId() + ",";
            }
        }
        // Trims the trailing separator, e.g. ids 12 and 34 give "12,34"; no deals give "".
        if (!dealIds.isEmpty()) {//removing ending comma
            dealIds = dealIds.substring(0, dealIds.length() - 1);
        }
        return dealIds;
    }

    /**
     * Counts quantities of visible deals only, skipping gift packs and gift wrap. For example, a
     * product with quantity 3 plus a gift wrap gives 3 here but 2 from getBasketProductCount.
     */
    public int getBasketProductQtyCount() {
        int qty = 0;
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                for (Product product : deal.getProducts()) {
                    if (!product.isGiftPack() && !product.isGiftWrap() && deal.isVisibility())
                    {
                        qty = qty + product.getQuantity();
                    }
                }
            }
        }

        return qty;
    }

    /**
     * Counts product entries, not quantities, including gift items and hidden deals.
     */
    public int getBasketProductCount() {
        int itemCount = 0;
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                itemCount = itemCount + deal.getProducts().size();
            }
        }

        return itemCount;
    }

    /**
     * A total reduced to 0 by the wallet does not count as a free basket.
     */
    private boolean isBasketContainOnlyFreeProduct() {
        return (getBasketProductCount() > 0) && (getBasketProductQtyCount() > 0) && mCheckoutObj.getOrderSummary().getFinalOrderAmount() == 0 && !mCheckoutObj.isWalletApplied();
    }


    @Override
    public void googleSignInResponseReceiver(String emailId) {
        // Re-enters the 100024 branch with null objects to run the post-login checkout refresh;
        // that branch never reads the response.
        onSuccess(null, null, 100024);
    }

    @Override
    public void registerLoginOptionChangedCallBack(boolean isRegisterSelected) {
        googleSignInView.setText(getString(isRegisterSelected ? R.string.google_sign_in_text : R.string.google_sign_up_text));
    }

    @Override
    public void emailOptListener(boolean isEmailOptOut) {
        emailOptOut = isEmailOptOut;
        if (googleSignInView != null) {
            (googleSignInView).emailOptOut = isEmailOptOut;
        }
    }

    @Override
    public void onComplete(Object response, int taskId) {
        // Only task 1000134 is handled: the checkout is reloaded before the toast, and a failure
        // just hides the dialog.
        if (taskId == 1000134) {
            processCheckoutAPI();
            Toast.makeText(this, "Your basket has been updated", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Object error, int taskId) {
        if (taskId == 1000134) {
            hideProgressDialog();
        }
    }

}
