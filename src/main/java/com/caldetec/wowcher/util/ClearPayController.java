/*
 * Runs the Clearpay/Afterpay payment flow for the order screen, which the code assumes is a
 * YourOrderActivity. fetchCheckoutToken builds a checkout request from a Checkout and sends it
 * through ClearPayCheckoutApiController, and the result returns to onTokenReceived or
 * onTokenFailure. Once the token is stored, performCLearPayClick starts the Afterpay checkout
 * activity. verifyDevicePrinting then stores the order, token and checkout, runs optional
 * TrustDefender device profiling and calls executeClearPayCpPayApi. That call posts to "cp/pay",
 * and onSuccess or onFailure passes the outcome back to the activity. The instance fields carry
 * state between these asynchronous steps, so each step relies on the earlier ones having set them.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.afterpay.android.Afterpay;
import com.afterpay.android.AfterpayCheckoutV2Options;
import com.afterpay.android.AfterpayEnvironment;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ClearPayCheckoutApiController;
import com.caldetec.wowcher.controllers.ClearPayCheckoutApiListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.model.clearpay.Amount;
import com.caldetec.wowcher.model.clearpay.Billing;
import com.caldetec.wowcher.model.clearpay.ClearPayCheckoutTokenRequest;
import com.caldetec.wowcher.model.clearpay.ClearPayCheckoutTokenResponse;
import com.caldetec.wowcher.model.clearpay.Consumer;
import com.caldetec.wowcher.model.clearpay.Discount;
import com.caldetec.wowcher.model.clearpay.Item;
import com.caldetec.wowcher.model.clearpay.Merchant;
import com.caldetec.wowcher.model.yourorder.OrderPaymentProcessorDTO;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.google.gson.Gson;
import com.threatmetrix.TrustDefender.Config;
import com.threatmetrix.TrustDefender.EndNotifier;
import com.threatmetrix.TrustDefender.ProfilingOptions;
import com.threatmetrix.TrustDefender.ProfilingResult;
import com.threatmetrix.TrustDefender.THMStatusCode;
import com.threatmetrix.TrustDefender.TrustDefender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ClearPayController implements ResponseListener, ClearPayCheckoutApiListener {

    /**
     * Log tag shared by the token and pay-API log lines below.
     */
    private final String TAG = "PAYMENT_TAG";
    private Activity mActivity;
    /**
     * Used only as a flag: when non-null, a received token launches checkout at once instead of
     * just updating the order button. It is cleared after each token outcome.
     */
    private ClearPayCheckoutApiListener clearPayTokenListener;
    private String checkoutToken;
    private OrderPaymentProcessorDTO order;
    private Checkout mCheckoutObj;
    /**
     * Set by the profiling callbacks. When true, executeClearPayCpPayApi adds the device profile
     * session id as the fingerprint.
     */
    private boolean isDeviceProfileSuccess = false;
    /**
     * Checkout token handed to verifyDevicePrinting, later written into the pay request.
     */
    private String token;
    /**
     * Filled only by doProfiling, so pay calls that skip profiling send whatever value an earlier
     * call left, or null.
     */
    private String userAgent;

    /**
     * A context that is not an Activity leaves mActivity null, and every later step dereferences
     * or casts it.
     */
    public ClearPayController(Context mContext) {
        if (mContext instanceof Activity) {
            this.mActivity = (Activity) mContext;
            this.clearPayTokenListener = null;
        }


    }

    public String getCheckoutToken() {
        return checkoutToken;
    }

    public void setCheckoutToken(String checkoutToken) {
        this.checkoutToken = checkoutToken;
    }

    /**
     * Picks the production environment only when the app mode equals "PROD" and uses the sandbox
     * otherwise. The library is configured with GBP, UK locale and the bounds "0.04" and "1000".
     */
    public void setConfig() {
        AfterpayEnvironment apMode = "PROD".equals(Constants.getAppMode()) ?
                AfterpayEnvironment.PRODUCTION : AfterpayEnvironment.SANDBOX;
        Afterpay.setConfiguration("0.04", "1000", "GBP", Locale.UK, apMode);
    }

    /**
     * Needs a token already stored by onTokenReceived. The token is given to ClearPayCT before the
     * V2 checkout intent is launched.
     */
    public void performCLearPayClick() {
        ClearPayCT clearPayCT = new ClearPayCT();
        clearPayCT.setCheckoutToken(getCheckoutToken());
        clearPayCT.launchAfterPayCheckout(mActivity);
        AfterpayCheckoutV2Options options = new AfterpayCheckoutV2Options(false, true, true, true);
        Intent intent = Afterpay.createCheckoutV2Intent(mActivity, options);
        // The checkout result comes back to the activity's onActivityResult under request code
        // 12122.
        mActivity.startActivityForResult(intent, 12122);
    }


    /**
     * Handles only request type 1000102, the pay call from executeClearPayCpPayApi. A response
     * without a product order id is reported to the activity as a payment failure.
     */
    @Override
    public void onSuccess(Object clazz, Object httpResponseStatus, int requestType) {
        if (requestType == 1000102) {
            PayResponse payResponse = (PayResponse) clazz;
            if (payResponse == null || (payResponse != null && payResponse.getProductOrder().getId() == null) || mActivity == null) {
                ((YourOrderActivity) mActivity).onFinishMakePaymentFail(0);
            } else {
                ((YourOrderActivity) mActivity).onFinishPaymentSuccess(payResponse.getProductOrder().getId(), requestType);
            }
        }
    }

    /**
     * Any network error on the pay call maps to the same failure callback with code 0. Other
     * request types are ignored.
     */
    @Override
    public void onFailure(VolleyError error, int requestType) {

        if (requestType == 1000102) {
            ((YourOrderActivity) mActivity).onFinishMakePaymentFail(0);
        }
    }

    /**
     * Storing the listener first makes the later onTokenReceived go straight into checkout rather
     * than only enabling the order button.
     */
    public void fetchCheckoutTokenForVip(Checkout checkoutObj, ClearPayCheckoutApiListener cleaCheckoutApiListener, VipSummary vipSummary) {
        this.clearPayTokenListener = cleaCheckoutApiListener;
        fetchCheckoutToken(checkoutObj, vipSummary);

    }

    public void fetchCheckoutToken(Checkout checkoutObj, VipSummary vipSummary) {
        // Clears any earlier token so a stale one cannot be launched while the new request is in
        // flight.
        this.setCheckoutToken(null);
        Log.i(TAG, "Clear Pay controller Checkout Token api Hit");

        JSONObject clearPayRequest = getCpCheckoutRequest(checkoutObj, vipSummary);
        ClearPayCheckoutApiController tokenController = new ClearPayCheckoutApiController(mActivity, this);
        tokenController.executeCheckoutTokenAPI(clearPayRequest);
    }

    /**
     * Success requires a non-null token. With a listener set, clearPayFlow is raised before
     * checkout starts. Without one, only the button background is set to its enabled state.
     */
    @Override
    public void onTokenReceived(ClearPayCheckoutTokenResponse response) {
        if (response != null && response.getToken() != null) {
            Log.i(TAG, "Clear Pay controller checkout token success");
            setCheckoutToken(response.getToken());
            if (clearPayTokenListener != null) {
                ((YourOrderActivity) mActivity).clearPayFlow = true;
                performCLearPayClick();
            } else {
                ((YourOrderActivity) mActivity).handleYourOrderBtnBg(true);
            }

        } else {
            ((YourOrderActivity) mActivity).handleYourOrderBtnBg(false);
            // A missing token is only reported as a payment failure when the user had started
            // checkout. Otherwise just the button state changes.
            if (clearPayTokenListener != null) {
                ((YourOrderActivity) mActivity).onFinishMakePaymentFail(0);
            }
        }
        // Reset on every outcome, so a later plain fetchCheckoutToken does not auto-launch
        // checkout.
        clearPayTokenListener = null;
    }

    /**
     * Mirrors the failed branch of onTokenReceived but leaves the button background unchanged.
     */
    @Override
    public void onTokenFailure() {
        if (clearPayTokenListener != null) {
            ((YourOrderActivity) mActivity).onFinishMakePaymentFail(0);
        }
        handleCheckoutTokenFailure();
        clearPayTokenListener = null;

    }

    private void handleCheckoutTokenFailure() {
        Log.i(TAG, "Clear Pay controller checkout token failure");
    }


    /**
     * Maps the Checkout into a ClearPayCheckoutTokenRequest, serialises it with Gson and reparses
     * it as a JSONObject. Any exception along the way returns null, because the assignment of
     * jsonObject is the last step.
     */
    private JSONObject getCpCheckoutRequest(Checkout checkoutObj, VipSummary vipSummary) {

        ClearPayCheckoutTokenRequest clearPayRequest = new ClearPayCheckoutTokenRequest();
        Consumer consumer;
        Amount amount;
        Billing billingInfo;
        Merchant merchant;
        Amount totalTaxAmount;
        Amount totalShippingAmount;
        Discount promoDiscountAmount;
        List<Item> itemList = null;
        JSONObject jsonObject = null;
        try {
            consumer = new Consumer();
            amount = new Amount();
            // With an explicit vipSummary, the VIP total is used when the activity reports opt-in.
            // Without one, the order summary's own VIP summary is used, if present. Otherwise the
            // amount falls back to the order's final amount.
            if (vipSummary != null) {
                if (((YourOrderActivity) mActivity).isVipOptedIn()) {
                    amount.setAmount(Utils.roundFloat(vipSummary.getVipOptInFinalOrderAmount()));
                } else {
                    amount.setAmount(Utils.roundFloat(checkoutObj.getOrderSummary().getFinalOrderAmount()));
                }
            } else {
                if (((YourOrderActivity) mActivity).isVipOptedIn() && checkoutObj.getOrderSummary() != null && checkoutObj.getOrderSummary().getVipSummary() != null) {
                    amount.setAmount(Utils.roundFloat(checkoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()));
                } else {
                    amount.setAmount(Utils.roundFloat(checkoutObj.getOrderSummary().getFinalOrderAmount()));
                }
            }
            amount.setCurrency(checkoutObj.getOrderSummary().getCurrency().toUpperCase());
            billingInfo = new Billing();
            billingInfo.setCountryCode("GB");
            if (checkoutObj.getUserDetailsData() != null) {
                if (checkoutObj.getUserDetailsData().getAddressLine1() != null) {
                    billingInfo.setLine1(checkoutObj.getUserDetailsData().getAddressLine1());
                }
                if (checkoutObj.getUserDetailsData().getAddressLine2() != null) {
                    billingInfo.setLine2(checkoutObj.getUserDetailsData().getAddressLine2());
                }
                if (checkoutObj.getUserDetailsData().getFirstName() != null) {
                    billingInfo.setName(checkoutObj.getUserDetailsData().getFirstName());
                }
                if (checkoutObj.getUserDetailsData().getPostcode() != null) {
                    billingInfo.setPostcode(checkoutObj.getUserDetailsData().getPostcode());
                }
                // The region comes from the app's selected location short name, upper-cased. It is
                // set only when user details exist.
                billingInfo.setRegion(Utils.getSelectedLocation(mActivity).getShortName().toUpperCase());

                if (checkoutObj.getUserDetailsData().getEmail() != null) {
                    consumer.setEmail(checkoutObj.getUserDetailsData().getEmail());
                }
                if (checkoutObj.getUserDetailsData().getFirstName() != null) {
                    consumer.setGivenNames(checkoutObj.getUserDetailsData().getFirstName());
                }
                if (checkoutObj.getUserDetailsData().getLastName() != null) {
                    consumer.setSurname(checkoutObj.getUserDetailsData().getLastName());
                }
            }

            merchant = new Merchant();
            // The cancel and confirm redirects share one URL ending in the basket id.
            String cpLink = "https://static.afterpay.com/checkout/" + checkoutObj.getBasketId();
            merchant.setPopupOrginUrl("https://static.afterpay.com");
            merchant.setRedirectCancelUrl(cpLink);
            merchant.setRedirectConfirmUrl(cpLink);

            totalTaxAmount = new Amount();
            totalTaxAmount.setCurrency(checkoutObj.getOrderSummary().getCurrency().toUpperCase());
            totalTaxAmount.setAmount(0.00f);
            totalShippingAmount = new Amount();
            totalShippingAmount.setCurrency(checkoutObj.getOrderSummary().getCurrency().toUpperCase());
            // Shipping is admin fee plus postage, rounded. For example, 1.50 admin and 3.99
            // postage give 5.49. Tax is always sent as 0.
            totalShippingAmount.setAmount(Utils.roundFloat(checkoutObj.getOrderSummary().getTotalAdminFee() + checkoutObj.getOrderSummary().getTotalPostageAmount()));
            promoDiscountAmount = new Discount();
            Amount promoAmount = new Amount();
            promoAmount.setAmount(checkoutObj.getOrderSummary().getTotalPromoCodeDiscount());
            promoAmount.setCurrency(checkoutObj.getOrderSummary().getCurrency().toUpperCase());
            promoDiscountAmount.setAmount(promoAmount);
            promoDiscountAmount.setDisplayName("Promo code applied");
            List<Discount> discountList = new ArrayList<>();
            discountList.add(promoDiscountAmount);
            itemList = new ArrayList<>();

            // Builds one Item per product of every deal. The unit price includes the admin fee
            // when that price is above zero and otherwise uses the plain price.
            if (checkoutObj.getDeals() != null) {
                for (Deal dealObj : checkoutObj.getDeals()) {

                    for (Product productObj : dealObj.getProducts()) {

                        Item item = new Item();
                        item.setName(productObj.getTitle());
                        if (productObj.getImage() != null && productObj.getImage().getImageUrl() != null) {
                            item.setImageUrl(productObj.getImage().getImageUrl());
                        }
                        if (dealObj.getShareUrl(mActivity) != null) {
                            item.setPageUrl(dealObj.getShareUrl(mActivity));
                        }
                        Amount unitPriceAmount = new Amount();
                        if (productObj.getPriceIncludingAdminFee() > 0) {
                            unitPriceAmount.setAmount(productObj.getPriceIncludingAdminFee());
                        } else {
                            unitPriceAmount.setAmount(productObj.getPrice());
                        }
                        unitPriceAmount.setCurrency(checkoutObj.getOrderSummary().getCurrency().toUpperCase());
                        item.setPrice(unitPriceAmount);
                        item.setQuantity(productObj.getQuantity());
                        // The sku is the deal id, so products of the same deal share one sku.
                        item.setSku(String.valueOf(dealObj.getId()));

                        if (dealObj.getCategory() != null && dealObj.getCategory().getName() != null) {
                            String[] categories = {dealObj.getCategory().getName()};
                            item.setCategories(categories);
                        }
                        itemList.add(item);

                    }
                }
            }
            clearPayRequest.setAmount(amount);
            clearPayRequest.setBilling(billingInfo);
            clearPayRequest.setConsumer(consumer);
            clearPayRequest.setDiscounts(discountList);
            clearPayRequest.setItems(itemList);
            clearPayRequest.setMerchant(merchant);
            // The same Billing object is sent as the shipping address.
            clearPayRequest.setShipping(billingInfo);
            clearPayRequest.setShippingAmount(totalShippingAmount);
            clearPayRequest.setTaxAmount(totalTaxAmount);

            String json = new Gson().toJson(clearPayRequest);
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
        }
        return jsonObject;
    }


    /**
     * Needs verifyDevicePrinting to have set order, token and mCheckoutObj. Without a network
     * connection nothing is sent and no callback fires.
     */
    public void executeClearPayCpPayApi() {
        Log.i(TAG, "Clear Pay controller PAY API");
        // The fingerprint id is the profile session id alone, without the merchant id prefix used
        // in doProfiling.
        if (isDeviceProfileSuccess) {
            order.setDeviceFingerprintId(mCheckoutObj.getUserInfo().getPaymentDeviceProfile().getSessionId());
        }
        order.setClearpayCheckoutToken(token);
        order.setExpressBuy(false);
        order.setSessionId(false);
        String postData = new Gson().toJson(order);

        if (NetworkManager.isNetworkAvailable(mActivity.getApplicationContext())) {
            ServerCommunicator mCommunicator = new ServerCommunicator(mActivity, this);
            HashMap<String, String> mHeaders = Utils.getStandardHeaders(mActivity, false);
            mHeaders.put("Content-Type", "application/json");
            mHeaders.put("App-Version", "21.0");
            mHeaders.put("User-Agent", userAgent);
            mHeaders.put("Vipversion", "v1.1");
            mHeaders.put("gpkVersion", "v1.1");
            mHeaders.put("version", "v1.1");


            JSONObject currentObj = null;
            try {
                currentObj = new JSONObject(postData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The response is parsed as PayResponse and arrives in onSuccess or onFailure under
            // request type 1000102.
            mCommunicator.makePostRequest(Utils.getPaymentBaseUrl(mActivity) + "cp/pay",
                    mActivity, currentObj, mHeaders, 1000102,
                    PayResponse.class);
        }
    }

    /**
     * Entry point for paying. Each path ends in exactly one direct or deferred call to
     * executeClearPayCpPayApi: directly when profiling is disabled, init fails or an exception
     * occurs, and via doProfiling otherwise.
     */
    public void verifyDevicePrinting(Checkout checkoutObj, OrderPaymentProcessorDTO order, String token) {

        try {
            this.token = token;
            this.order = order;
            this.mCheckoutObj = checkoutObj;
            if (checkoutObj.getUserInfo() != null && checkoutObj.getUserInfo().getPaymentDeviceProfile() != null && checkoutObj.getUserInfo().getPaymentDeviceProfile().isEnabled()) {

                Config config = new Config()
                        .setOrgId(checkoutObj.getUserInfo().getPaymentDeviceProfile().getOrgId())
                        .setContext(mActivity.getApplicationContext())
                        .setTimeout(10)
                        .setRegisterForLocationServices(true);
                THMStatusCode status = TrustDefender.getInstance().init(config);

                // An SDK that is already initialised counts as success, so repeat payments in one
                // process still profile.
                if (status != THMStatusCode.THM_OK && status != THMStatusCode.THM_Already_Initialised) {
                    isDeviceProfileSuccess = false;
                    executeClearPayCpPayApi();
                } else {
                    doProfiling();

                }
            } else {
                executeClearPayCpPayApi();
            }
        } catch (Exception e) {
            isDeviceProfileSuccess = false;
            executeClearPayCpPayApi();
        }
    }

    /**
     * The user agent is read from a throwaway WebView. The profiling session id is merchant id
     * followed by session id, so both must be present on the checkout's device profile.
     */
    public void doProfiling() {

        WebView myWebView = new WebView(mActivity);
        userAgent = myWebView.getSettings().getUserAgentString();
        ProfilingOptions options = new ProfilingOptions()
                .setEndNotifier(new ClearPayController.CompletionNotifier());

        options.setSessionID(mCheckoutObj.getUserInfo().getPaymentDeviceProfile().getMerchantId() + mCheckoutObj.getUserInfo().getPaymentDeviceProfile().getSessionId());
        THMStatusCode status = TrustDefender.getInstance().doProfileRequest(options);
        // On THM_OK the pay call is left to CompletionNotifier.complete. Any other status pays at
        // once without a fingerprint.
        if (status == THMStatusCode.THM_OK) {
            ProfilingResult profilingResult = TrustDefender.getInstance().getResult();
            String sessionID = profilingResult.getSessionID();

        } else {
            isDeviceProfileSuccess = false;
            executeClearPayCpPayApi();
        }
    }

    /**
     * Inner class so the callback can update the controller's flag and fire the pending pay call.
     */
    public class CompletionNotifier implements EndNotifier {
        @Override
        public void complete(ProfilingResult result) {

            // Both branches send the payment. They differ only in whether the fingerprint id is
            // attached.
            if (result.getStatus() == THMStatusCode.THM_OK) {
                isDeviceProfileSuccess = true;
                executeClearPayCpPayApi();
            } else {
                isDeviceProfileSuccess = false;
                executeClearPayCpPayApi();
            }
            // The package scan starts only after the pay request has been issued.
            TrustDefender.getInstance().doPackageScan(0);
        }

    }

    /**
     * Shows the Clearpay info dialog with a close button and a terms line. Any exception while
     * building it is logged and the dialog is not shown.
     */
    public void openDialog() {
        try {
            // custom dialog
            Dialog clearPayDialog = new Dialog(mActivity, R.style.GiftingDetailDialog);
            // Passing a LinearLayout as root attaches the inflated view to it and returns that
            // LinearLayout, so the lookups below search inside the wrapper.
            View layout = mActivity.getLayoutInflater().inflate(R.layout.clear_pay_pop_up, new LinearLayout(mActivity));
            clearPayDialog.setContentView(layout);

            TextView closeButton = (TextView) layout.findViewById(R.id.close);

            TextView tvTerms = (TextView) layout.findViewById(R.id.clear_pay_terms);


            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clearPayDialog.dismiss();
                }
            });

            tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
            String terms = mActivity.getResources().getString(R.string.clear_pay_terms_title);
            String termsConditions = mActivity.getResources().getString(R.string.clear_pay_title_7) + " " + terms;
            SpannableString ss = SpannableString.valueOf(termsConditions);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUrl(mActivity.getResources().getString(R.string.clear_pay_terms_url));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.black));
                }
            };

            // The span covers the first occurrence of the terms title in the combined text. For
            // example, "See" + " " + "Terms" spans indices 4 to 9. If the title were missing,
            // indexOf returns -1 and setSpan throws into the catch.
            ss.setSpan(clickableSpan, termsConditions.indexOf(terms), termsConditions.indexOf(terms) + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTerms.setText(ss);

            clearPayDialog.setCancelable(true);
            clearPayDialog.show();

        } catch (Exception e) {
            Log.i("Exception", e.toString());
        }
    }


    /**
     * Opens the URL in a Custom Tab using default builder settings.
     */
    private void openUrl(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(mActivity, Uri.parse(url));
    }


}
