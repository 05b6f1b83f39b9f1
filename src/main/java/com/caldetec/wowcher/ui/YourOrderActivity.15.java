package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.MgEventsApiController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.abandon.BasketAbandon;
import com.caldetec.wowcher.model.abandon.Items;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.checkout.SubCategory;
import com.caldetec.wowcher.model.cybersource.request.Card;
import com.caldetec.wowcher.model.placeorder.OrderLine;
import com.caldetec.wowcher.model.yourorder.OrderPaymentProcessorDTO;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview.SecondCheckoutActivity;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SearchDealsUtility;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.solretix.cardinalmobilesdk.Cardinal;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YourOrderActivity  extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener,
        GoogleSignInResonseListener, TabSelectionListener, PayPalListener,
        GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private OrderPaymentProcessorDTO order;

    private CheckBox mChkUseWallet = null;
    private AppEventsLogger logger;

    private Checkout mCheckoutObj;

    private boolean vipOptedIn;


    private boolean googlePaybuttonSelected = false;
    private boolean braintreePaymentFlow;
    private boolean isGpayExpressCheckoutButtonClicked;
    private boolean isGpayExpressCheckoutButtonClickedLoggedIn;
    private boolean isCardExpressCheckoutButtonClickedLoggedIn;


    public void onFinishPaymentSuccess(String orderNumber, int paymentMethod) {
        String paymentTypeForOmniture = null;
        // The guest flow is reported when the user registered during express checkout. The
        // existing-user flow is reported only otherwise, and only when an express checkout access
        // token is present.
        if (isGpayExpressCheckoutButtonClicked && Prefs.getPreferences(this, "registeredFromExpressCheckout", false)) {
            OmnitureTrackingManager.getInstance().trackCustomLinks(this, "express_checkout_guest_flow", null);
        } else {
            if (isGpayExpressCheckoutButtonClicked && Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "express_checkout_existing_user_flow", null);
            }
        }

        // These flags are reset so a later order in the same session is not counted as an express
        // checkout.
        isGpayExpressCheckoutButtonClicked = false;
        Utils.setUserRegisteredFromExpressCheckout(this, false);

        // Each sticky-checkout flag is cleared before tracking, so a completion is reported at
        // most once.
        if(isCardExpressCheckoutButtonClickedLoggedIn) {
            isCardExpressCheckoutButtonClickedLoggedIn = false;

            if(vipOptedIn) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_completed", null);
            } else {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_completed", null);
            }
        }

        if(isGpayExpressCheckoutButtonClickedLoggedIn) {
            isGpayExpressCheckoutButtonClickedLoggedIn = false;

            if(vipOptedIn) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_completed", null);
            } else {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_completed", null);
            }
        }

        Utils.orderNumber = orderNumber;
        //For everyone to see Loyalty Popup after every purchase
        Utils.showLoyaltyPopup = true;

        // The branch-link promo code is cleared so it is not applied to the next basket.
        Utils.setBranchLinkPromocode("");

        Log.i("TAG", "onFinishPaymentSuccess: "+vipOptedIn);


        float finalOrderAmount = 0.0f;
        float walletApplied = 0.0f;


        // VIP figures are used only when the user opted in and the summary carries a VIP block.
        // Otherwise the standard totals apply.
        if (vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null) {
            finalOrderAmount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount();
            walletApplied = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInTotalWalletApplicableOrderAmount();
        } else {
            finalOrderAmount = mCheckoutObj.getOrderSummary().getFinalOrderAmount();
            walletApplied = mCheckoutObj.getOrderSummary().getTotalWalletApplicableOrderAmount();

        }

        // The purchase counter rises by one per order, but only while the passwordless config is
        // on.
        if (Utils.configIsPasswordLess){
            Prefs.setPreferences(this, "password_reset_purchase_count", Prefs.getPreferences(this, "password_reset_purchase_count", 0) + 1);
        }


        // Shipping is postage plus admin fee, rounded through roundCheckout and parsed back to a
        // double. For example, postage 2.99 and admin fee 0.50 give 3.49.
        double totalShipping = Double.parseDouble(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalPostageAmount()
                + mCheckoutObj.getOrderSummary().getTotalAdminFee()));

        // The reported order value adds the wallet-applicable amount back in, so wallet credit
        // still counts. For example, 20.00 paid plus 5.00 wallet gives 25.00.
        double totalOrderValue = Double.parseDouble(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalOrderAmount()
                + mCheckoutObj.getOrderSummary().getTotalWalletApplicableOrderAmount()));

        boolean isGift = false;
        List<Deal> dealList = mCheckoutObj.getDeals();

        // Sends one Unbxd order event per product. isGift becomes true if any product in the order
        // is a gift.
        for (int j = 0; j < dealList.size(); j++) {
            for (int k = 0; k < dealList.get(j).getProducts().size(); k++) {

                float finalDealAmount = dealList.get(j).getProducts().get(k).getPrice();

                if (dealList.get(j).getProducts().get(k).getGift()) {
                    isGift = true;
                }

                UnbxdTrackingManager.getInstance(this).trackOrderEvent(String.valueOf(dealList.get(j).getId()),
                        String.valueOf(dealList.get(j).getProducts().get(k).getId()),String.valueOf(dealList.get(j).getProducts().get(k).getQuantity()),
                        String.valueOf( finalDealAmount), Utils.isFirstInstall ? "first_time" : "repeat");
            }

        }
        submitOrderData(orderNumber, totalOrderValue, totalShipping, getBasketProductQtyCount(), mCheckoutObj.getPromoCode().getValue());
        MMPTrackingHelper.trackPurchaseItem(this, mCheckoutObj.getDeals(), getBasketProductQtyCount(),
                totalOrderValue, orderNumber, totalShipping, mCheckoutObj.getPromoCode().getValue());

        //Update the wishlist for purchased deals that were wishlisted
        if (!TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref())){
            ArrayList<Integer> merchantItems = new ArrayList<>();
            if (mCheckoutObj != null || mCheckoutObj.getDeals() != null){
                for (Deal deal : mCheckoutObj.getDeals()) {
                    if (WishlistController.getInstance(this).isWishlistedDeal(deal.getId())){
                        merchantItems.add(deal.getId());
                    }
                }

                // The wishlist update runs only when at least one purchased deal was wishlisted.
                if (merchantItems.size() > 0){
                    WishlistController.getInstance(this).executeWishListDealsAfterPayment(100074, merchantItems);
                }
            }

        }

        String paymentForOmniture = null;

        // The payment label comes from the flow. The Braintree flow reports "card" only when the
        // card type is non-empty. Code 100023 reports "googlepay" or "paypal" depending on
        // googlePaybuttonSelected. Codes 1119 and 1000102 report "klarna" and "clearpay". Anything
        // else is left null.
        if (braintreePaymentFlow) {
            Card cardDetails = getBraintreeCreditCardDetails();

            if (null != cardDetails && null != cardDetails.geteCardType() && !cardDetails.geteCardType().isEmpty()) {
                paymentForOmniture = "card";

            } else {
                paymentForOmniture = null;
            }
        } else if (paymentMethod == 100023) {
            if (googlePaybuttonSelected) {
                paymentForOmniture = "googlepay";
            } else {
                paymentForOmniture = "paypal";
            }
        } else {
            if (paymentMethod == 1119) {
                paymentForOmniture = "klarna";
            } else if (paymentMethod == 1000102){
                paymentForOmniture = "clearpay";
            } else {
                paymentForOmniture = null;
            }
        }

        String products = populatePurchaseProducts(mCheckoutObj);
        trackVipHubPayments(products);

        JSONArray contentArray = getpurchasedDealsId(mCheckoutObj);

        // When the wallet covers the whole order (final amount zero or below) the payment type is
        // just "wallet". When it covers only part, the method label gets ",wallet" appended, for
        // example "paypal,wallet". The fb_mobile_spent_credits event is logged only in these two
        // wallet branches.
        if (mCheckoutObj.isWalletApplied()&&finalOrderAmount<=0.0f) {
            paymentTypeForOmniture = "wallet";


            OmnitureTrackingManager.getInstance().trackOrderConformation(getBasketDealIdsString(), paymentTypeForOmniture, products, orderNumber, false,
                    "normal",
                    "normal", getApplicationContext(), Utils.getSelectedLocation(getApplicationContext()).getShortName(), isGift, getSelectedDeliveryOptionTypeIds(mCheckoutObj).toString());

            Bundle params = new Bundle();
            params.putString("fb_content", String.valueOf(contentArray));
            params.putString("fb_order_id", orderNumber);
            params.putString("fb_content_type", "product");
            logger.logEvent("fb_mobile_spent_credits", params);

        } else if (mCheckoutObj.isWalletApplied()) {

            paymentTypeForOmniture = paymentForOmniture + ",wallet";

            OmnitureTrackingManager.getInstance().trackOrderConformation(getBasketDealIdsString(), paymentTypeForOmniture,products, orderNumber, false,
                    "normal",
                    "normal", getApplicationContext(), Utils.getSelectedLocation(getApplicationContext()).getShortName(), isGift,getSelectedDeliveryOptionTypeIds(mCheckoutObj).toString());

            Bundle params = new Bundle();
            params.putString("fb_content", String.valueOf(contentArray));
            params.putString("fb_order_id", orderNumber);
            params.putString("fb_content_type", "product");
            logger.logEvent("fb_mobile_spent_credits", params);

        } else {

            paymentTypeForOmniture = paymentForOmniture;

            OmnitureTrackingManager.getInstance().trackOrderConformation(getBasketDealIdsString(), paymentTypeForOmniture,products, orderNumber, false,
                    "normal",
                    "normal", getApplicationContext(), Utils.getSelectedLocation(getApplicationContext()).getShortName(), isGift,getSelectedDeliveryOptionTypeIds(mCheckoutObj).toString());

        }


        // The basket is cleared only after every call above to getBasketDealIdsString and
        // getBasketProductQtyCount.
        BasketController.getInstance(this).executeDeleteAllProductsTask();
        hideProgress();

        //Order is complete, so reset the deal details navigation flag
        if (SearchDealsUtility.hasUserNavigatedToDealDetails) {
            SearchDealsUtility.hasUserNavigatedToDealDetails = false;

        }

        Utils.setUserNavigatesToMyWowchersAfterPurchase(getApplicationContext(), true);

        // The featured-deal flag is set only when this screen was opened with the DealDetail extra
        // set to true.
        if (getIntent() != null && getIntent().getBooleanExtra("DealDetail", false)) {
            Utils.setUserNavigatesToFeaturedDealAfterPurchase(getApplicationContext(), true);
        }

        Log.d("getMcid", Utils.getMcid());
        Bundle params = new Bundle();
        // EUR is used only when the summary currency equals "eur", ignoring case. Every other
        // value falls back to GBP.
        Currency currency = mCheckoutObj.getOrderSummary().getCurrency().equalsIgnoreCase("eur") ? Currency.getInstance("EUR") : Currency.getInstance("GBP");

        params.putInt("fb_num_items", getBasketProductQtyCount());

        params.putString("fb_order_id", orderNumber);

        params.putString("fb_content_type", "product");

        params.putString("fb_content", String.valueOf(contentArray));

        // Facebook gets amount paid plus wallet applied, for example 15.00 + 5.00 = 20.00. These
        // are the VIP opt-in figures when vipOptedIn is set and a VIP summary exists.
        logger.logPurchase(BigDecimal.valueOf(finalOrderAmount + walletApplied), currency, params);

        // GA ECOMMERCE START
        String products1 = null;
        // Every exception from the Firebase logging is swallowed, so a failure here never stops
        // the abandon call, preference cleanup or navigation below.
        try {

            if (order.getOrderLine() != null) {

                for (int i = 0; i < order.getOrderLine().size(); i++) {
                    if (((OrderLine) order.getOrderLine().get(i)).getDealVoucherProductId() != null) {
                        products1 = products1 == null ? ((OrderLine) order.getOrderLine().get(i)).getDealVoucherProductId() : products1 + ";" + ((OrderLine) order.getOrderLine().get(i)).getDealVoucherProductId();
                    }
                }
            }

            String currencyCode = "GBP";
            if ("eur".equalsIgnoreCase(mCheckoutObj.getOrderSummary().getCurrency())) {
                currencyCode = "EUR";
            }

            Bundle firebaseBundle = new Bundle();

            firebaseBundle.putString(FirebaseAnalytics.Param.AFFILIATION, Utils.getPurchaseSource());
            if(mCheckoutObj.getPromoCode() != null &&
                    !TextUtils.isEmpty(mCheckoutObj.getPromoCode().getValue())) {
                firebaseBundle.putString(FirebaseAnalytics.Param.COUPON, mCheckoutObj.getPromoCode().getValue());
            }
            firebaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode);

            // Shipping
            firebaseBundle.putDouble(FirebaseAnalytics.Param.SHIPPING, totalShipping);

            // Transaction Id
            firebaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderNumber);

            // Total order value
            firebaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, totalOrderValue);

            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.PURCHASE, firebaseBundle);


            //track push campaigns for purchase
            if (System.currentTimeMillis() - DataStore.getPushReceivedTime() <= 3600000L) {
                DataStore.setPushReceivedTime(0);
                FirebaseAnalytics.getInstance(this).logEvent("push_purchase", firebaseBundle);
            }


        } catch (Exception e) {
        }

        // Sent with purchaseFinalized true. The payload is null when there is no customer auth
        // token.
        AbandonDealTracker.getInstance(this).executeAbandonApiCall(getAbandonEmailPayload(true), true);

        if (ParseDeepLinkingActivity.isMGPush) {
            MgEventsApiController.getInstance(this).executeMgEvents(Utils.MG_NOTIFICATION_PURCHASE, orderNumber);

        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Each id in the stored JSON list is removed as a preference key in its own right. The
        // list is re-read from preferences on every pass, and the removals are applied together
        // after the loop.
        if (getArrayList("dealIds")!=null) {
            for (int i = 0; i < getArrayList("dealIds").size(); i++) {
                editor.remove(getArrayList("dealIds").get(i));
            }

            editor.apply();
        }

        if (getArrayList("productIds")!=null) {
            for (int i = 0; i < getArrayList("productIds").size(); i++) {
                editor.remove(getArrayList("productIds").get(i));
            }

            editor.apply();
        }

        Cardinal.getInstance().cleanup();

        ButtonMerchantHelper.getInstance(this).reportOrder(mCheckoutObj, orderNumber, vipOptedIn);

        Intent intent = new Intent(YourOrderActivity.this, SecondCheckoutActivity.class);
        // Clearing the task removes checkout from the back stack, so Back cannot return to a
        // finished order.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Reads a JSON string array from default preferences. Returns null when the key is absent,
     * because Gson returns null for null input.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        ArrayList<String> obj = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return obj;
    }

    /**
     * Builds one {"id","quantity"} object per deal that has a product list, with both values as
     * strings. Quantity is summed across the deal's products, so quantities 2 and 1 give "3". Any
     * exception returns the objects built so far.
     */
    private JSONArray getpurchasedDealsId(Checkout mCheckoutObj) {
        JSONArray content = new JSONArray();
        try {

            if (null != mCheckoutObj) {

                if(mCheckoutObj.getDeals() != null) {

                    for (Deal deal : mCheckoutObj.getDeals()) {

                        if (deal.getProducts() != null) {

                            int orderQuantity = 0;

                            for (Product product : deal.getProducts()) {

                                orderQuantity = orderQuantity + product.getQuantity();
                            }

                            JSONObject object = new JSONObject();
                            object.put("id", String.valueOf(deal.getId()));
                            object.put("quantity", String.valueOf(orderQuantity));

                            content.put(object);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return content;
    }

    /**
     * Builds the product string for order tracking as ";dealId;quantity;price" entries joined by
     * ",;". For example, two deals give ";123;2;19.98,;456;1;5.0". Returns "" when the checkout is
     * null or no deal qualifies.
     */
    private String populatePurchaseProducts(Checkout mCheckoutObj) {

        String dealProdFinalString = "";
        float totalPrice=0.00f;

        if (null != mCheckoutObj) {

            for (Deal deal : mCheckoutObj.getDeals()) {

                boolean isBundleTracked = false;
                int productQuantityCounter = 0;

                for (Product product : deal.getProducts()) {

                    //Hidden (bundle) deals are left out of the tracked products
                    if (!deal.isVisibility()) {
                        isBundleTracked = true;
                    } else {
                        productQuantityCounter = productQuantityCounter + product.getQuantity();
                    }
                }

                if (!isBundleTracked) {
                    // The VIP deal amount is used when the user opted in now, or is already a VIP
                    // user with a positive existing-VIP basket discount.
                    if (vipOptedIn || ((mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().isVipUser()) && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser() > 0)) {
                        totalPrice = deal.getFinalVipDealOrderAmount();
                    } else {
                        totalPrice = deal.getFinalDealOrderAmount();
                    }

                    if (!TextUtils.isEmpty(dealProdFinalString)) {
                        dealProdFinalString = dealProdFinalString+",;"+ deal.getId() + ";"
                                + productQuantityCounter
                                + ";" + totalPrice ;
                    } else {
                        dealProdFinalString = ";"+deal.getId() + ";"
                                + productQuantityCounter
                                + ";" + totalPrice;
                    }
                }
            }


            // The VIP subscription is appended as one more entry with quantity 1. This happens
            // only when the user opted in and at least one deal entry was written.
            if (!TextUtils.isEmpty(dealProdFinalString) && vipOptedIn) {
                if (mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null
                        && mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getVipSubscriptionDetails().getDealId() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                    dealProdFinalString = dealProdFinalString + ",;" + mCheckoutObj.getVipSubscriptionDetails().getDealId() + ";1;" + mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice();
                }
            }


        }


        Log.i("OMNITURE_PRODUCTS_TRACKING", dealProdFinalString);
        return dealProdFinalString;
    }

    /**
     * Returns null when there is no customer auth token or building the payload throws. Otherwise
     * it holds one item per product across all deals.
     */
    public String getAbandonEmailPayload(boolean orderFinalized) {

        if (Utils.getCustomerAuthToken(this).isEmpty()) return null;

        BasketAbandon basketAbandon;
        try {
            basketAbandon = new BasketAbandon();

            basketAbandon.setChannel("APP");
            basketAbandon.setAppPlatform("android");
            basketAbandon.setDevicePushToken(Prefs.getPreferences(this, Constants.FCM_Token_Key, ""));
            basketAbandon.setBasketUrl(mCheckoutObj.getBasketUrl());

            basketAbandon.setCustomerToken(Utils.getCustomerAuthToken(this));

            if (orderFinalized) {

                basketAbandon.setPurchaseFinalized(true);
            } else {
                basketAbandon.setPurchaseFinalized(false);

            }


            ArrayList<Items> itemsList = new ArrayList<Items>();

            for (Deal deal : mCheckoutObj.getDeals()) {

                for (Product product : deal.getProducts()) {

                    Items lineItem = new Items();
                    lineItem.setUrl(deal.getShareUrl(this));
                    lineItem.setId(deal.getId());
                    lineItem.setProductId(product.getId());
                    lineItem.setTitle(product.getTitle());
                    // The admin-fee-inclusive price is used only when it is positive. Otherwise
                    // the plain product price is used.
                    if (product.getPriceIncludingAdminFee() > 0) {
                        lineItem.setPrice(product.getPriceIncludingAdminFee());
                    } else {
                        lineItem.setPrice(product.getPrice());
                    }
                    lineItem.setQuantity(product.getQuantity());
                    if (deal.getImage() != null) {
                        lineItem.setImageUrl(deal.getImage().getImageUrl());
                        lineItem.setImageAlt(deal.getImage().getAlt());
                    }
                    lineItem.setClosingDate(deal.getClosingDate());
                    lineItem.setCategory(deal.getCategory().getShortName());
                    lineItem.setCanonicalPathType(deal.getCategory().getCanonicalPathType());
                    SubCategory subcategory = deal.getSubCategory();
                    if (subcategory != null) {
                        lineItem.setSubcategory(subcategory.getShortName());
                    }
                    lineItem.setPostagePrice(product.getPostagePrice());
                    lineItem.setCurrency(deal.getCurrency());
                    lineItem.setSoldOut(product.getSoldOut());
                    lineItem.setDiscount(product.getDiscount());
                    lineItem.setDiscountPercentage(product.getDiscountPercentage());
                    lineItem.setStatus(product.getStatus());
                    lineItem.setDescription(deal.getHeadline());
                    lineItem.setShowDiscount(product.isDisplayDiscount());

                    itemsList.add(lineItem);
                }

            }

            basketAbandon.setItems(itemsList);

            return new Gson().toJson(basketAbandon);

        } catch (Exception ex) {
            ex.printStackTrace();

            return null;
        }
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.no_network_found);
        builder.setMessage(R.string.cant_login);
        // Dismissing the dialog also hides the progress indicator.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideProgress();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        if (button.getId() == R.id.check_wallet) {
            onWalletChecked(isChecked);
        }

    }


    /**
     * The checkbox is already in this state when this is called from its own listener.
     * CompoundButton ignores setChecked with an unchanged state, so this does not recurse.
     */
    private void onWalletChecked(boolean isChecked) {
        mChkUseWallet.setChecked(isChecked);
        applyOrRemovePromoCode(isChecked, true);
    }

}
