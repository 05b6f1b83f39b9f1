package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.checkout.AdminFeeQualify;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.YourOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Singleton class responsible for Web Service interaction, parsing and validation logic to
 * call Checkout API
 */

public class CheckoutController implements ResponseListener {

    private static final int GET_USER_TAG = 1001;
    private static CheckoutController checkoutController;
    private static Activity mActivity;
    private static Context ctContext;
    private FlowCompletionListener flowCompletionListener;
    private Checkout checkoutObj;
    private int checkoutFlowCount = 0, flowIdentifier;
    private ArrayList<String> invalidProductIdsQueue;
    private boolean isWalletSelected = false;
    private String promoCode;
    boolean isUpdateBasket = false;
    private boolean handledVipAddDelete = false;
    private boolean vipCheckboxEnabled = false;
    private boolean isCheckedVipCheckbox = false;


    /**
     * The static mActivity and ctContext are replaced on each call. mActivity changes only when an
     * Activity is passed, so it can still refer to an earlier one.
     */
    public static CheckoutController getInstance(Context context) {
        if (context instanceof Activity)
            mActivity = (Activity) context;
        ctContext = context.getApplicationContext();
        if (checkoutController == null) {
            checkoutController = new CheckoutController();
        }
        return checkoutController;
    }

    /**
     * To make Checkout API Calls
     *
     * @param isWalletSelected        to check whether wallet has been selected or not
     * @param promoCode               promo code that user enters after clicking on add promote code btn
     * @param flowCompletionListener  call back listener to be notified once the process is completed
     *                                or failed.
     */
    public void processCheckoutAPI(final boolean isWalletSelected, final String promoCode, final FlowCompletionListener flowCompletionListener) {
        // These are kept so that a re-run after invalid product deletion uses the same wallet and
        // promo choice.
        this.isWalletSelected = isWalletSelected;
        this.promoCode = promoCode;
        setCheckoutFlowCount(0);
        // VIP checkbox state is kept only while the current activity is YourOrderActivity.
        if(!(mActivity instanceof YourOrderActivity)){
            isCheckedVipCheckbox = false;
            vipCheckboxEnabled = false;
        }
        // if device has active internet connection, then fetch the checkout.
        if (NetworkManager.isNetworkAvailable(ctContext)) {
            this.flowCompletionListener = flowCompletionListener;
            new WebView(ctContext).getSettings().getUserAgentString();
            final ServerCommunicator serverCommObj = new ServerCommunicator(ctContext, this);
            try {
                final HashMap<String, String> headers = Utils.getStandardHeaders(ctContext, false);
                headers.put("webapp", "false");
                headers.put("request-origin-app", "PP");
                headers.put("App-Platform", "Android");
                headers.put("ALT_PAYMENT_METHODS", "GOOGLE_PAY");
                headers.put("version", "v1.1");
                headers.put("Vipversion", "v1.1");
                headers.put("gpkVersion", "v1.1");
                headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
                // The response is routed in onSuccess by tag 100057.
                serverCommObj.makeGetRequest(constructCheckoutAPIUrl(isWalletSelected, promoCode),
                        mActivity, headers, 100057, Checkout.class);
            } catch (Exception e) {
                if (flowCompletionListener != null && flowIdentifier != -1) {
                    flowCompletionListener.onFailure(e, flowIdentifier);
                }
            }
        }
        // if there is no internet connection found then we must show an alert to the user about no network availability.
        else {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
                alertDialogBuilder.setTitle(R.string.no_network_found);
                alertDialogBuilder.setMessage(R.string.cant_get_today_deals);
                alertDialogBuilder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Try again repeats the whole call with the same arguments, which also
                        // resets the flow count.
                        processCheckoutAPI(isWalletSelected, promoCode, flowCompletionListener);
                    }
                });
                alertDialogBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (flowCompletionListener != null && flowIdentifier != -1) {
                            flowCompletionListener.onFailure(new Object(), flowIdentifier);
                        }
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                // This requires a non-null mActivity. The dialog is built on the activity
                // context.
                if (!mActivity.isFinishing()) {
                    alertDialog.show();
                }
            } catch (Exception e) {
                if (flowCompletionListener != null && flowIdentifier != -1) {
                    flowCompletionListener.onFailure(e, flowIdentifier);
                }
            }
        }
    }


    /**
     * constructing Url for Checkout with request params.
     *
     * @param isWalletSelected to check whether wallet has been selected or not
     * @param promoCode        promo code that user enters after clicking on add promote code btn
     * @return                 the checkout URL
     */
    private String constructCheckoutAPIUrl(boolean isWalletSelected, String promoCode) {
        // Builds the URL as base, path, basket id, fixed flags, timestamp, an optional promo code
        // and the wallet flag. For example, promo "SAVE10" with wallet on and the VIP pref false
        // ends "...&timestamp=T&promoCode=SAVE10&wallet=true&vipChecked=false".
        String baseUrl = Utils.getBaseUrl(ctContext) + Constants.URL_CHECKOUT + "/" + BasketController.getInstance(ctContext).getBasketIdPref() + "?deliveryOptions=true&por_check=true&gifting=true&giftPacks=true" + "&timestamp=" + Utils.getCurrentTimestamp() + "&";
        // A null or empty promo code adds no parameter.
        if (promoCode != null && !promoCode.isEmpty()) {
            baseUrl = baseUrl + "promoCode=" + promoCode + "&";
        }
        if (isWalletSelected) {
            baseUrl += "wallet=true";
        } else {
            baseUrl += "wallet=false";
        }

        // With the VIP hub on, the preference is set to true only when no value is stored yet. An
        // existing choice is never overwritten here.
        if(Utils.configVipHub && !Prefs.isContains(ctContext, "userTickedVipPrefs")) {
            Prefs.setPreferences(ctContext, "userTickedVipPrefs", true);
        }

        baseUrl += "&vipChecked="+Prefs.getPreferences(ctContext, "userTickedVipPrefs", false);
        return baseUrl;
    }


    /**
     * To get checkout API data
     *
     * @return Checkout
     */
    public Checkout getCheckoutObj() {
        return checkoutObj;
    }

    /**
     * To set flowIdentifier data
     *
     * @return CheckoutController
     */
    public CheckoutController setFlowIdentifier(int flowIdentifier) {
        // A value of -1 suppresses all flowCompletionListener callbacks that check it.
        this.flowIdentifier = flowIdentifier;
        return this;
    }

    /**
     * Initiate API Call for get user
     */
    private void executeGetAndUpdateUserTask() {
        final ServerCommunicator serverCommObj = new ServerCommunicator(ctContext, this);
        try {
            serverCommObj.makeGetRequest(ConstantsOld.getBaseUrl(ctContext) + ConstantsOld.URL_USER_DETAILS, mActivity, Utils.getStandardHeaders(ctContext, true), GET_USER_TAG, UserDetailsData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back under tag 1000134 and is reported with that tag instead of
     * flowIdentifier.
     */
    public void executeExtendVveFirstCheckout(JSONObject jsonObject, FlowCompletionListener flowCompletionListener) {
        this.flowCompletionListener = flowCompletionListener;
        String baseUrl = Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + BasketController.getInstance(ctContext).getBasketIdPref() + "/addon";
        final ServerCommunicator serverCommObj = new ServerCommunicator(ctContext, this);
        try {
            serverCommObj.makePostRequest(baseUrl, mActivity, jsonObject, Utils.getStandardHeaders(ctContext, true), 1000134, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * To handle callbacks after API Call is success
     *
     * @param result This is the result/ response of data obtained from platform APIs.
     * @param userData contextual data that is passed by ServerCommunicator API which can be used in parsing.
     * @param tag used to identify which API call obtained the result from ServerCommunicator
     */
    @Override
    public void onSuccess(final Object result, Object userData, int tag) {
        // Every processCheckoutAPI call resets the count to 0, so a re-run after deletions is
        // validated again. The else branch runs only if the count is set to a non-zero value from
        // outside before the response arrives.
        if (tag == 100057) {
            checkoutObj = (Checkout) result;
            if (getCheckoutFlowCount() == 0) {
                validateBasketAndProceed(result);
            } else {
                updateUserTask(result);
            }
        } else if (tag == GET_USER_TAG) {
            UserDetailsData userDetailsData = (UserDetailsData) result;
            if (userDetailsData != null) {
                checkoutObj.setUserDetailsData(userDetailsData);
                Prefs.setPreferences(mActivity, "isVipUserPrefs", userDetailsData.isVipUser());
            }
            handledVipAddDelete = false;
            if (this.flowCompletionListener != null && flowIdentifier != -1) {
                this.flowCompletionListener.onComplete(result, flowIdentifier);
            }
        } else if (invalidProductIdsQueue != null && invalidProductIdsQueue.contains(String.valueOf(tag))) {
            invalidProductIdsQueue.remove(String.valueOf(tag));
            if (invalidProductIdsQueue.isEmpty()) {
                processCheckoutAPI(isWalletSelected, promoCode, this.flowCompletionListener);
            }
        } else if (tag == 1000134) {
            flowCompletionListener.onComplete(result, tag);
        }
    }

    /**
     * Logged-in users get a user-details fetch before completion. Guests complete right away with
     * the checkout result.
     */
    private void updateUserTask(Object result) {
        if (Utils.isUserloggedIn(ctContext)) {
            executeGetAndUpdateUserTask();
        } else {
            if (this.flowCompletionListener != null && flowIdentifier != -1) {
                this.flowCompletionListener.onComplete(result, flowIdentifier);
            }
        }
    }

    private void validateBasketAndProceed(Object result) {
        Checkout checkoutObj = (Checkout) result;
        // A null or empty deal list skips validation and goes straight to the user step.
        if (checkoutObj != null && checkoutObj.getDeals() != null && !checkoutObj.getDeals().isEmpty()) {
            setCheckoutFlowCount(1);
            // invalid products are being deleted; checkout is re-run once all deletions respond
            if (isInvalidProductsPresent(checkoutObj.getDeals())) {
                return;
            }
        }
        updateUserTask(result);
    }

    private boolean isInvalidProductsPresent(List<Deal> dealList) {
        boolean isDeleteApiCalled = false;
        int productId = -1;
        // The queue is recreated on every scan, dropping ids from earlier runs.
        invalidProductIdsQueue = new ArrayList<>();
        // An exception stops the scan. Deletes already sent stay queued and are reflected in the
        // return value.
        try {
            for (Deal deal : dealList) {
                for (Product product : deal.getProducts()) {
                    Log.e("Tag", "isInvalidProductsPresent: " + product.getId());
                    // A product is invalid if its own status is non-null and the product or deal
                    // is spiked, either is sold out, or the deal is closed. A calendar product is
                    // also invalid when it has no check-in date and is neither booked at
                    // redemption nor a dynamic travel deal.
                    if (product.getStatus() != null && (product.getStatus().equalsIgnoreCase("spiked") || deal.getStatus().equalsIgnoreCase("spiked")
                            || product.getSoldOut() || deal.getSoldOut() || !deal.getOpen())) {
                        productId = product.getId();
                    } else if (deal.getProductDisplay() != null && deal.getProductDisplay().getType() != null && deal.getProductDisplay().getType().equalsIgnoreCase("calendar") && product.getCheckInDate() == null
                            && !deal.isBookingCalendarOnRedemption() && !deal.getDisplay().isDynamicTravelDeal()) {
                        productId = product.getId();
                    } else {
                        productId = -1;
                    }
                    // Only positive ids are deleted. Valid products reset the id to -1.
                    if (productId > 0) {
                        isDeleteApiCalled = true;
                        invalidProductIdsQueue.add(String.valueOf(productId));
                        BasketController.getInstance(ctContext).executeDeleteSingleProductTask(productId + "", null, this, productId);
                    }
                }
            }
        } catch (Exception e) {
        }
        return isDeleteApiCalled;
    }

    /**
     * To handle callbacks when API call is failed.
     *
     * @param error This is the exception encountered while fetching the data from URL. It contains both user message and system exception
     * @param tag This is the tag returned by the ServerCommunicator to indicate which API call raised an error.
     */
    @Override
    public void onFailure(VolleyError error, int tag) {
        handledVipAddDelete = false;
        // A 422 discards the basket. The stored id is cleared, an empty basket is requested, and
        // the checkout is dropped. The caller gets onComplete with null instead of onFailure.
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 422) {
            try {
                Log.i("Wowcher Basket ", "" + error.networkResponse.statusCode);
                if (mActivity instanceof YourOrderActivity) mActivity.finish();
                BasketController.getInstance(ctContext).clearBasketIdPref();
                final ArrayList<SelectedProduct> selectedProductList = new ArrayList<>();
                BasketController.getInstance(ctContext).createOrUpdateBasket(selectedProductList, null);
                checkoutObj = null;
                if (this.flowCompletionListener != null && flowIdentifier != -1) {
                    this.flowCompletionListener.onComplete(null, flowIdentifier);
                }
            } catch (Exception e) {
            }
        } else {
            // The listener branch comes first except for tag 1000134. The queue branches below run
            // only when no listener is set, flowIdentifier is -1, or the tag is 1000134. Otherwise
            // failed deletes stay queued and checkout is not re-run.
            if (tag != 1000134 && this.flowCompletionListener != null && flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(error, flowIdentifier);
            } else if (invalidProductIdsQueue != null && invalidProductIdsQueue.contains(String.valueOf(tag))) {
                invalidProductIdsQueue.remove(String.valueOf(tag));
                if (invalidProductIdsQueue.isEmpty()) {
                    processCheckoutAPI(isWalletSelected, promoCode, this.flowCompletionListener);
                }
            } else if (tag == 1000134 && flowCompletionListener != null) {
                flowCompletionListener.onFailure(null, tag);
            }
        }
    }

    /**
     * To return checkoutFlowCount
     *
     * @return checkoutFlowCount
     */
    public int getCheckoutFlowCount() {
        return checkoutFlowCount;
    }

    /**
     * To set checkoutFlowCount
     */
    public CheckoutController setCheckoutFlowCount(int checkoutFlowCount) {
        this.checkoutFlowCount = checkoutFlowCount;
        return this;
    }

    public void setHandledVipAddDelete(boolean handledVipAddDelete){
        this.handledVipAddDelete = handledVipAddDelete;
    }

    public void isCheckedVipCheckbox(boolean isCheckedVipCheckbox, boolean vipCheckboxEnabled){
        this.isCheckedVipCheckbox = isCheckedVipCheckbox;
        this.vipCheckboxEnabled = vipCheckboxEnabled;
    }

    /**
     * Returns the admin fee still payable if totalItemprice is added. With a checkout, the band is
     * looked up on item price plus the already applicable amount, and the fee already applied is
     * subtracted, floored at 0. For example, applied 1.00 and applicable 20 with item 15 gives 35;
     * a 30–50 band with fee 2.50 yields 1.50. Without a checkout, the full band fee for the item
     * price alone is returned. No matching band returns 0.
     */
    public float adminFeeCalculation(int dealId, float totalItemprice) {
        float finalAdminFee = 0;
        List<AdminFeeQualify> adminFeeQualifyList = TargetManager.getInstance(mActivity).fetchAdminFeesList();
        // Any exception, such as a missing order summary, returns the fee computed so far.
        try {
            if(adminFeeQualifyList == null || adminFeeQualifyList.isEmpty()){
                // The built-in list is used when the fetched list is null or empty.
                adminFeeQualifyList = Utils.fetchAdminFeesListHardcoded();
            }

            if(checkoutObj != null) {
                float adminFeeApplied = checkoutObj.getOrderSummary().getTotalAdminFee();
                float adminFeeApplicableAmount = checkoutObj.getOrderSummary().getAdminFeeApplicableOrderAmount();
                for (Deal deal : checkoutObj.getDeals()) {
                    if (dealId == deal.getId()){
                        break;
                    }
                }

                finalAdminFee = 0;
                float mergedPrice = totalItemprice + adminFeeApplicableAmount;
                Log.i("ADMIN_FEE", "basket admin fee "+adminFeeApplied);
                Log.i("ADMIN_FEE", "adminFeeApplicableAmount "+adminFeeApplicableAmount);
                Log.i("ADMIN_FEE", "Merged price "+mergedPrice+"");
                if(adminFeeQualifyList != null) {
                    for (int i = 0; i < adminFeeQualifyList.size(); i++) {
                        // Both bounds are inclusive, and the first matching band wins if bands
                        // overlap.
                        if (mergedPrice >= adminFeeQualifyList.get(i).getQualifyingOrderValueMin() && mergedPrice <= adminFeeQualifyList.get(i).getQualifyingOrderValueMax()) {
                            finalAdminFee = adminFeeQualifyList.get(i).getAdminFeePayable();
                            Log.i("ADMIN_FEE", "Admin fee before  "+finalAdminFee);
                            // only the part of the fee not already applied to the basket is charged
                            if(finalAdminFee > adminFeeApplied){
                                finalAdminFee = Utils.roundFloat(finalAdminFee - adminFeeApplied);
                            } else {
                                finalAdminFee = 0;
                            }
                            break;
                        }
                    }
                } else {
                    return finalAdminFee;
                }
            }else{
                if(adminFeeQualifyList != null) {
                    for (int i = 0; i < adminFeeQualifyList.size(); i++) {
                        if (totalItemprice >= adminFeeQualifyList.get(i).getQualifyingOrderValueMin() && totalItemprice <= adminFeeQualifyList.get(i).getQualifyingOrderValueMax()) {
                            finalAdminFee = adminFeeQualifyList.get(i).getAdminFeePayable();
                            Log.i("ADMIN_FEE", "Admin fee when checkout fail  "+finalAdminFee);
                            break;
                        }
                    }
                }
                return finalAdminFee;
            }

        }catch(Exception e){
            Log.i("ADMIN_FEE", e.toString());
            return finalAdminFee;
        }
        Log.i("ADMIN_FEE", "final admin fee"+finalAdminFee);
        return finalAdminFee;
    }
}
