package com.caldetec.wowcher.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.DepositProduct;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.checkout.ProductDeliveryOption;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.model.passengerdetails.PassengerDataModel;
import com.caldetec.wowcher.model.placeorder.OrderAddon;
import com.caldetec.wowcher.model.placeorder.OrderLine;
import com.caldetec.wowcher.model.placeorder.OrderLines;
import com.caldetec.wowcher.model.yourorder.OrderPaymentProcessorDTO;
import com.caldetec.wowcher.model.yourorder.PassengerContact;
import com.caldetec.wowcher.model.yourorder.Passengers;
import com.caldetec.wowcher.model.yourorder.PassengersDOB;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.model.yourorder.Phone;
import com.caldetec.wowcher.model.yourorder.ThreeDs;
import com.caldetec.wowcher.model.yourorder.Travel;
import com.caldetec.wowcher.model.yourorder.WalletCreditsVO;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.ClearPayController;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.KlarnaPaymentManager;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.threatmetrix.TrustDefender.TrustDefender;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener,
        PayPalListener, GooglePayListener,
        CustomerClientIdApiListener,
        BraintreeSavedNonceListener,
        EmailOptOutSelectionListener,
        View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    /**
     * Sent as the paused request id, but only inside a ThreeDs block that has a transaction id.
     */
    private String decisionEarlyReply_requestId = null;


    /**
     * Btree specific variables
     */
    private boolean braintreePaymentFlow;
    private String mBrainTreeNonce;
    private String mBrainTreeDeviceData;
    private ClearPayController clearPayController;
    public boolean clearPayFlow;


    private boolean payPalButtonSelected = false, googlePaybuttonSelected = false,
            klarnabuttonSelected = false;


    //<editor-fold desc="Members" defaultstate="collapsed">
    private Checkout mCheckoutObj = null;
    /**
     * Holds the body of the most recent pay request.
     */
    private JSONObject jsonParams;

    private OrderPaymentProcessorDTO order;
    private boolean vipOptedIn;
    private String jwtToken;
    private int payerAuthEnrollOrderId;
    private String payerAuthEnrollTransactionId;

    private VipSummary paymentTypeVipSummary;
    private boolean isGpayExpressCheckoutButtonClicked;

    private CheckBox mChkUseWallet = null;

    //</editor-fold>

    public void acknowledgePaymentReceipt(boolean vipOptIn, String vipType, boolean isClearPayUsed) {

        // One analytics event named after the VIP opt-in type is sent to each tracker whenever a
        // payment-type VIP summary exists.
        if (paymentTypeVipSummary != null) {
            OmnitureTrackingManager.getInstance().trackCustomLinks(this, paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType(), null);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType(), null);
        }

        // A fresh order is built on every call, replacing the previous one.
        order = new OrderPaymentProcessorDTO();

        if (paymentTypeVipSummary != null)
            order.setVipOptInType(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType());
        else
            order.setVipOptInType(null);

        order.setLocation(Utils.getSelectedLocation(getApplicationContext()).getShortName());

        float finalPayableAmount = 0f;
        // Default payable amount: the VIP opt-in total only if a payment-type VIP summary exists
        // and the user opted in, else the checkout's final order amount.
        if (paymentTypeVipSummary != null && vipOptedIn) {
            finalPayableAmount = paymentTypeVipSummary.getVipOptInFinalOrderAmount();
        } else {
            finalPayableAmount = mCheckoutObj.getOrderSummary().getFinalOrderAmount();
        }
        boolean isVipDiscountApplied = false;

        // An existing VIP counts as discounted only when the basket discount for existing VIP
        // users is above 0.
        if (mCheckoutObj.getUserInfo().isVipUser()) {
            if (paymentTypeVipSummary != null) {
                if (paymentTypeVipSummary.getBasketDiscountForExistingVipUser() > 0) {
                    isVipDiscountApplied = true;
                }
            } else if (mCheckoutObj.getOrderSummary().getVipSummary() != null &&
                    mCheckoutObj.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser() > 0) {
                isVipDiscountApplied = true;
            }
        } else if (vipOptedIn) {
            // For a non-VIP user who opted in, the amount and discount come from
            // paymentTypeVipSummary when present, otherwise from the checkout's own VIP summary.
            // Existing VIP users keep the amount chosen above.
            if (paymentTypeVipSummary != null) {
                finalPayableAmount = paymentTypeVipSummary.getVipOptInFinalOrderAmount();
                if (mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null &&
                        paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount() > 0) {
                    isVipDiscountApplied = true;
                }
            } else if (mCheckoutObj.getOrderSummary().getVipSummary() != null) {
                finalPayableAmount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount();
                if (mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null &&
                        mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount() > 0) {
                    isVipDiscountApplied = true;
                }
            }
        }
        order.setVipOptedIn(vipOptedIn);
        order.setCashAmount(finalPayableAmount);
        order.setVipDiscountApplied(isVipDiscountApplied);

        if (!clearPayFlow) {
            // Precedence when flags overlap: PayPal, then Google Pay, otherwise Card.
            if (payPalButtonSelected)
                order.setPaymentMethod("PayPal");
            else if (googlePaybuttonSelected)
                order.setPaymentMethod("GooglePay");
            else
                order.setPaymentMethod("Card");


            // The full ThreeDs block needs both a transaction id and an order id above 0. The JWT
            // and paused request id are added only when set. Without those ids, a non-null
            // jwtToken still produces a ThreeDs holding just the token.
            if (payerAuthEnrollTransactionId != null && payerAuthEnrollOrderId > 0) {
                ThreeDs threeDs = new ThreeDs();
                threeDs.setProcessorTransactionId(payerAuthEnrollTransactionId);
                threeDs.setProductOrderId(payerAuthEnrollOrderId + "");
                if (jwtToken != null) {
                    threeDs.setJwtToken(jwtToken);
                }
                if (decisionEarlyReply_requestId != null) {
                    threeDs.setPausedRequestID(decisionEarlyReply_requestId);
                }
                order.setThreeDS(threeDs);

            } else if (jwtToken != null && !clearPayFlow) {
                ThreeDs threeDs = new ThreeDs();
                if (jwtToken != null) {
                    threeDs.setJwtToken(jwtToken);
                }

                order.setThreeDS(threeDs);
            }
        }
        // Reflects the checkbox in every flow, including ClearPay.
        order.setWalletUsed(mChkUseWallet.isChecked());


        // Outside the ClearPay flow, walletAmount always gets a value: the selected balance's
        // marketing and refundable credit when the wallet box is ticked, otherwise 0 and 0. The
        // ClearPay flow instead sets walletAmountCp to the plain balance, whether or not the box
        // is ticked.
        if (!clearPayFlow) {
            if (mChkUseWallet.isChecked()) {
                int walletIndex = getWalletIndex();
                WalletCreditsVO walletCreditsVO = new WalletCreditsVO();
                walletCreditsVO.setMarketingWalletCredit(mCheckoutObj.getUserInfo().getPaymentOptions().
                        getCreditBalances().get(walletIndex).getMarketingBalance());
                walletCreditsVO.setRefundableWalletCredit(mCheckoutObj.getUserInfo().getPaymentOptions().
                        getCreditBalances().get(walletIndex).getRefundableBalance());
                order.setWalletAmount(walletCreditsVO);
            } else {
                WalletCreditsVO walletCreditsVO = new WalletCreditsVO();
                walletCreditsVO.setMarketingWalletCredit(0f);
                walletCreditsVO.setRefundableWalletCredit(0f);
                order.setWalletAmount(walletCreditsVO);
            }
        } else {
            //when the subsequent journey is clear pay, adjust the wallet credits in this part
            if (mCheckoutObj.getUserInfo() != null) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions() != null) {
                    int walletIndex = getWalletIndex();
                    order.setWalletAmountCp(mCheckoutObj.getUserInfo().getPaymentOptions().
                            getCreditBalances().get(walletIndex).getBalance());
                }
            }
        }

        // The admin fee is flagged only when the total fee is strictly above 0.
        if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f) {
            order.setAdminFeeApplied(true);
        } else {
            order.setAdminFeeApplied(false);
        }
        order.setPurchaseSource(Utils.getPurchaseSource());

        // The promo code is sent only when it is applicable and non-empty.
        if (mCheckoutObj.getPromoCode().getApplicable()) {
            String promoCode = mCheckoutObj.getPromoCode().getValue();
            if (!promoCode.isEmpty())
                order.setPromoCode(promoCode);
        }

        OrderLines orderLines = new OrderLines();

        List<OrderLine> orderLinesList = new ArrayList<OrderLine>();
        for (Deal deal : mCheckoutObj.getDeals()) {
            for (Product product : deal.getProducts()) {

                OrderLine orderLine = new OrderLine();
                String dealId = product.getId() + "";

                DepositProduct depositProduct = product.getDepositProduct();
                // When the deposit is being paid, the line carries the deposit product's id
                // instead of the product id.
                if (depositProduct != null && product.isPayDeposit()) {
                    dealId = depositProduct.getId() + "";
                }

                orderLine.setDealVoucherProductId(dealId);
                orderLine.setQuantity(product.getQuantity() + "");
                if (product.getCheckInDate() != null) {
                    // Converts "dd/MM/yy" to "dd-MM-yyyy", e.g. "05/03/24" becomes "05-03-2024".
                    orderLine.setCalendarCheckInDate(Utils.convertGivenDateFormat(product.getCheckInDate(), "dd/MM/yy", "dd-MM-yyyy"));
                }
                if (deal.getDisplay() != null && deal.getDisplay().isDynamicTravelDeal()) {
                    if (product.getGift()) {
                        // Nights are sent only for gifted dynamic travel deals. A non-numeric
                        // value throws NumberFormatException.
                        orderLine.setNumberOfNights(Integer.parseInt(product.getNumberOfNights()));
                    }
                    if (product.getCheckOutDate() != null) {
                        orderLine.setCalendarCheckOutDate(Utils.convertGivenDateFormat(product.getCheckOutDate(), "dd/MM/yy", "dd-MM-yyyy"));
                    }
                }
                orderLine.setDeliveryOptionType(product.getDeliveryOptionType() + "");
                orderLine.setGift(product.getGift());
                if (product.getGifting() != null)
                    orderLine.setGifting(product.getGifting());
                orderLine.setGiftPack(product.isGiftPack());
                orderLine.setGiftWrap(product.isGiftWrap());
                // Only the first extension entry whose product id matches and whose selected
                // quantity is above 0 is used. It replaces the line's addons with a single-item
                // list. Ids are parsed with Integer.parseInt, so a non-numeric id throws.
                if (mCheckoutObj.getVouchersValidityExtension() != null) {
                    for (int i = 0; i < mCheckoutObj.getVouchersValidityExtension().size(); i++) {
                        if (mCheckoutObj.getVouchersValidityExtension().get(i).getDealProductId() != null) {
                            if (product.getId() == Integer.parseInt(mCheckoutObj.getVouchersValidityExtension().get(i).getDealProductId())
                                    && mCheckoutObj.getVouchersValidityExtension().get(i).getUserSelectedQuantity() > 0) {
                                OrderAddon orderAddon = new OrderAddon();
                                orderAddon.setAddonType("VVE");
                                orderAddon.setQuantity(mCheckoutObj.getVouchersValidityExtension().get(i).getUserSelectedQuantity());
                                ArrayList<OrderAddon> orderAddonList = new ArrayList<>();
                                orderAddonList.add(orderAddon);
                                orderLine.setOrderAddons(orderAddonList);
                                break;
                            }
                        }
                    }
                }

                // Passenger data for international travel is read from default SharedPreferences
                // under the product id as a string. With no stored entry, the line gets no travel
                // block. The model must hold at least quantity passengers, since entries are read
                // by index up to quantity - 1.
                if (deal.getDealType() != null) {
                    if (deal.getDealType().equals("INTERNATIONAL_TRAVEL")) {
                        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                        Gson gson = new Gson();
                        String json = preferences.getString(product.getId() + "", null);
                        PassengerDataModel obj = gson.fromJson(json, PassengerDataModel.class);
                        if (obj != null) {

                            Travel travel = new Travel();
                            PassengerContact passengerContact = new PassengerContact();
                            Phone phone = new Phone();
                            phone.setNumber(obj.getPhoneNumber());
                            phone.setValid(true);
                            passengerContact.setPhone(phone);
                            travel.setPassengerContact(passengerContact);

                            List<Passengers> passengerList = new ArrayList<>();

                            for (int i = 0; i < product.getQuantity(); i++) {
                                PassengersDOB dob = new PassengersDOB();
                                // The date parts are joined without padding. For example, year
                                // "1990", month position "3" and day "7" give
                                // "1990-3-7T00:00:00.000Z".
                                dob.setDate(obj.getPassengerDetailsModel().get(i).getYear() + "-" + obj.getPassengerDetailsModel().get(i).getMonthPosition() + "-" + obj.getPassengerDetailsModel().get(i).getDay() +
                                        "T00:00:00.000Z");
                                dob.setDay(Integer.parseInt(obj.getPassengerDetailsModel().get(i).getDay()));
                                dob.setMonth(obj.getPassengerDetailsModel().get(i).getMonth());
                                dob.setYear(Integer.parseInt(obj.getPassengerDetailsModel().get(i).getYear()));

                                Passengers passengers = new Passengers();
                                passengers.setValid(true);
                                // Passenger numbers start at 1.
                                passengers.setNumber(i + 1);
                                passengers.setFirstName(obj.getPassengerDetailsModel().get(i).getFirstName());
                                passengers.setLastName(obj.getPassengerDetailsModel().get(i).getLastName());
                                passengers.setTitle(obj.getPassengerDetailsModel().get(i).getTitle());
                                passengers.setDob(dob);
                                passengerList.add(passengers);
                            }

                            travel.setPassengers(passengerList);
                            orderLine.setTravel(travel);
                        }
                    }
                }
                orderLinesList.add(orderLine);
            }
        }

        orderLines.setOrderLine(orderLinesList);

        order.setOrderLine(orderLinesList);

        order.setPostageOnRedemption(mCheckoutObj.getOrderSummary().isPostageOnRedemption());
        order.setPostageOnCheckoutRule(mCheckoutObj.getOrderSummary().getPostageOnCheckoutRule());

        // In the ClearPay and Klarna paths, being offline (or, for ClearPay, a null controller)
        // means no progress and no request, with no alert. Only the pay path shows an alert.
        if (clearPayFlow) {
            Log.i("BRAINTREE_TAG", "acknowledge CP/PAY API");
            if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                if (clearPayController != null) {
                    showProgress("completing purchase");
                    clearPayController.verifyDevicePrinting(mCheckoutObj, order, mBrainTreeNonce);
                }
            }
        } else {
            if (klarnabuttonSelected) {
                if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                    showProgress("completing purchase");
                    KlarnaPaymentManager.getInstance(this).executeKnPayApi(order, mCheckoutObj);
                }
            } else {
                // If PayPal, Google Pay and the Braintree flow are all unset, only the generic
                // error is shown and no pay request is made.
                if (!payPalButtonSelected && !googlePaybuttonSelected && !braintreePaymentFlow) {
                    braintreeGenericErrorMsg(true);
                } else {
                    // Exact float comparison: only a total of exactly 0 sends empty nonce and
                    // device data instead of the Braintree values. Any non-zero amount forwards
                    // mBrainTreeNonce and mBrainTreeDeviceData as they stand.
                    if (finalPayableAmount == 0) {
                        order.setNonce("");
                        order.setDeviceData("");
                    } else {
                        order.setNonce(mBrainTreeNonce);
                        order.setDeviceData(mBrainTreeDeviceData);
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(order);
                    if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                        // A WebView is created here only to read the default user agent string.
                        String userAgentString = new WebView(YourOrderActivity.this).getSettings().getUserAgentString();
                        showProgress("completing purchase");
                        ServerCommunicator communicator = new ServerCommunicator(this, this);
                        HashMap<String, String> headers = Utils.getStandardHeaders(this, false);
                        headers.put("Content-Type", "application/json");
                        headers.put("App-Version", "21.0");
                        headers.put("User-Agent", userAgentString);
                        headers.put("version", "v1.1");
                        headers.put("Vipversion", "v1.1");
                        headers.put("gpkVersion", "v1.1");

                        // Express checkout marks the source in the headers. The express auth
                        // header is added only when the token is non-empty.
                        if (isGpayExpressCheckoutButtonClicked) {
                            headers.put("expressPurchaseSource", "checkout");
                            if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
                                headers.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
                            }
                        }
                        // If the order JSON cannot be parsed, the exception is only printed and
                        // jsonParams keeps its earlier value. The express source is added to the
                        // body as well as the header.
                        try {
                            jsonParams = new JSONObject(json);
                            if (isGpayExpressCheckoutButtonClicked) {
                                jsonParams.put("expressPurchaseSource", "checkout");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("PAYMENT_MODULE_FC", Utils.getPaymentBaseUrl(this) + "pay");
                        // removeUnusedParams strips walletAmount and the other listed keys from
                        // this pay body only. The Klarna and ClearPay calls get the order object
                        // as built.
                        communicator.makePostRequest(Utils.getPaymentBaseUrl(this) + "pay", this, removeUnusedParams(jsonParams), headers, 100023, PayResponse.class);
                    } else {
                        showAlertDialog();
                    }
                }
            }
        }
    }

    /**
     * Builds a comma-separated list of the chosen delivery option types. Only products offering
     * more than one option are included, and ClickAndCollect types are skipped when that feature
     * is off. Example: two such products with selected types 2 and 1 give "2,1". Returns an empty
     * builder when no deals qualify.
     */
    private StringBuilder getSelectedDeliveryOptionTypeIds(Checkout checkoutObj) {
        StringBuilder sb = new StringBuilder();
        if (checkoutObj != null && checkoutObj.getDeals() != null && !checkoutObj.getDeals().isEmpty()) {
            for (Deal deal : checkoutObj.getDeals()) {
                for (Product product : deal.getProducts()) {
                    // only send these values when there is more than one type
                    if (product != null && product.getProductDeliveryOptions() != null
                            && !product.getProductDeliveryOptions().isEmpty()
                            && product.getProductDeliveryOptions().size() > 1) {
                        for (ProductDeliveryOption productDeliveryOption : product.getProductDeliveryOptions()) {
                            // when CnC is not required, CnC delivery options are not passed in the list
                            if (!FeatureFlags.isClickAndCollectRequired() &&
                                    (productDeliveryOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1
                                            || productDeliveryOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2)) {
                                continue;
                            }
                            // just add selected delivery option types
                            if (productDeliveryOption.getDeliveryOptionType().intValue() != product.getDeliveryOptionType().intValue()) {
                                continue;
                            }
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(productDeliveryOption.getDeliveryOptionType());
                        }
                    }
                }
            }
        }
        return sb;
    }

    /**
     * Builds the request cookie for payment calls in one place.
     */
    public StringBuilder getCookie(boolean isSecondCheckout) {
        String cordialMcid = Utils.getMcid();


        StringBuilder sb = Utils.getRequestCookie(isSecondCheckout, this, true);

        if (cordialMcid != null && !cordialMcid.isEmpty()) {
            sb.append("cordial_mcid=" + cordialMcid + ";");
        }

        sb.append("vip-free-trial-test=" + Utils.configVipTrial);

        Log.i("COOKIE_WOW", "PAYMENT--->cookie built");

        return sb;
    }

    /**
     * Mutates and returns the same object. Each key is removed only if present. Any exception is
     * swallowed, so a null argument is returned as null.
     */
    public JSONObject removeUnusedParams(JSONObject jsonObject) {
        try {
            if (jsonObject.has("walletAmount")) {
                jsonObject.remove("walletAmount");
            }
            if(jsonObject.has("expressBuy")) {
                jsonObject.remove("expressBuy");
            }
            if(jsonObject.has("clearpayCheckoutToken")) {
                jsonObject.remove("clearpayCheckoutToken");
            }
            if(jsonObject.has("sessionId")) {
                jsonObject.remove("sessionId");
            }
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Location services for TrustDefender are paused while the window lacks focus and resumed when
     * focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            TrustDefender.getInstance().pauseLocationServices(false);
        } else {
            TrustDefender.getInstance().pauseLocationServices(true);
        }
    }
}
