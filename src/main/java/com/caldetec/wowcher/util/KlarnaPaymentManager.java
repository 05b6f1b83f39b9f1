/*
 * Builds Klarna payment sessions and the final Klarna pay request for the checkout screen, and
 * routes each server reply to the Klarna payment view and the order activity. A session payload is
 * built from the checkout: one order line per product, extra lines for VIP, discounts, postage,
 * admin fee and wallet credit, and an attachment of seller and voucher data. Session id, client
 * token and timestamp are kept in preferences, so later update and pay calls can reuse them. The
 * authorization token is held on the shared instance and chooses between authorize and
 * reauthorize. Every callback casts the stored activity to YourOrderActivity, so that activity
 * must be the one registered through getInstance.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.PaymentInstrument;
import com.caldetec.wowcher.model.checkout.PaymentOptions;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.model.gift.GiftingDetails;
import com.caldetec.wowcher.model.klarna.AccountLastModified;
import com.caldetec.wowcher.model.klarna.Attachment;
import com.caldetec.wowcher.model.klarna.AttachmentBody;
import com.caldetec.wowcher.model.klarna.KlarnaOrderPayload;
import com.caldetec.wowcher.model.klarna.KlarnaSession;
import com.caldetec.wowcher.model.klarna.MarketplaceSellerInfo;
import com.caldetec.wowcher.model.klarna.OrderLine;
import com.caldetec.wowcher.model.klarna.Voucher;
import com.caldetec.wowcher.model.klarna.klarnaOrderProcessing;
import com.caldetec.wowcher.model.yourorder.OrderPaymentProcessorDTO;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.google.gson.Gson;
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance acts as the ResponseListener for its own ServerCommunicator requests.
 * The integer request type passed back to onSuccess and onFailure decides what happens next.
 */
public class KlarnaPaymentManager implements ResponseListener {
    /**
     * The Klarna view attached by the screen through setPaymentView. When it is null, callbacks
     * skip initialize and authorize, and a 1117 reply falls back to card payment.
     */
    private KlarnaPaymentView kpView;
    private static KlarnaPaymentManager klarnaPaymentManager;
    /**
     * The static activity is replaced on every getInstance call made with an Activity, so
     * callbacks always act on the most recently registered screen.
     */
    private static Activity mActivity;
    /**
     * Application context used for preference reads and writes in callbacks, so that storage does
     * not depend on the activity being alive.
     */
    private static Context ctContext;
    /**
     * Set by createKlarnaSession and updateKlarnaSession before the payload is built. It decides
     * whether VIP amounts and the VIP order line go into that payload.
     */
    private boolean isVipOptIn;
    /**
     * Empty after a new session is stored or cleared. When non-empty, a 1117 reply calls
     * reauthorize instead of authorize, and the pay request carries it.
     */
    private String authToken;

    /**
     * Creates the instance only once. On each call it refreshes the stored activity, but only when
     * the context is an Activity, and it refreshes the application context. The Klarna view and
     * the auth token therefore survive across screens.
     */
    public static KlarnaPaymentManager getInstance(Context context) {
        if (context instanceof Activity)
            mActivity = (Activity) context;
        ctContext = context.getApplicationContext();
        if (klarnaPaymentManager == null)
            klarnaPaymentManager = new KlarnaPaymentManager();
        return klarnaPaymentManager;
    }

    /**
     * Sends a PUT for the session id already stored under "kpSessionId". The reply comes back in
     * onSuccess or onFailure with requestCodePut as its type.
     */
    public void updateKlarnaSession(Checkout checkout, boolean isGpkFlow, boolean isVipOptedIn,
                                    int requestCodePut, VipSummary vipSummary) {
        try {
            this.isVipOptIn = isVipOptedIn;
            // With no session stored, the path ends in whatever empty or default value Prefs
            // returns for that key.
            String urlKlarnaSession = Utils.getPaymentBaseUrl(mActivity) + Constants.URL_KLARNA_SESSION + "/" + Prefs.getPref("kpSessionId", mActivity);
            if (isGpkFlow) {
                // The consent flag is added only for the gift pack flow.
                urlKlarnaSession = urlKlarnaSession + "?consent=true";
            }
            // The payload is turned into JSON with Gson and then parsed into a JSONObject for the
            // communicator. A JSONException is only printed, and no request is sent.
            JSONObject body = new JSONObject(new Gson().toJson(createOrderPayloadJson(checkout, vipSummary)));
            ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
            serverCommunicator.makePutRequest(urlKlarnaSession, mActivity, body, getHeaders(), requestCodePut, KlarnaSession.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a POST that opens a new Klarna session. The payload is built the same way as for an
     * update. The reply reaches onSuccess as a KlarnaSession with requestCodePost as its type.
     */
    public void createKlarnaSession(Checkout checkout, boolean isVipOptedIn, int requestCodePost, VipSummary vipSummary) {
        try {
            this.isVipOptIn = isVipOptedIn;
            JSONObject body = new JSONObject(new Gson().toJson(createOrderPayloadJson(checkout, vipSummary)));
            ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
            serverCommunicator.makePostRequest(Utils.getPaymentBaseUrl(mActivity) + Constants.URL_KLARNA_SESSION, mActivity, body, getHeaders(), requestCodePost, KlarnaSession.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds locale, country, currency and the order total to the order lines built by
     * getOrderLineProductList. Amounts are sent as whole minor units.
     */
    private KlarnaOrderPayload createOrderPayloadJson(Checkout checkout, VipSummary vipSummary) {
        KlarnaOrderPayload orderPayload = getOrderLineProductList(checkout, vipSummary);

        // The locale is always English plus the selected location's upper-cased country code.
        orderPayload.setLocale("en-" + Utils.getSelectedLocation(mActivity).getCountryCode().toUpperCase());
        orderPayload.setPurchaseCountry(Utils.getSelectedLocation(mActivity).getCountryCode().toUpperCase());
        orderPayload.setPurchaseCurrency(checkout.getOrderSummary().getCurrency().toUpperCase());
        // A VIP summary passed in takes priority over the one inside the checkout, but only for
        // the VIP opt-in total. The amount is rounded with Utils.roundFloat, multiplied by 100 and
        // truncated to int, so a rounded 12.50 becomes 1250.
        if (vipSummary != null)
            orderPayload.setOrderAmount((int)(Utils.roundFloat(isVipOptIn ? vipSummary.getVipOptInFinalOrderAmount() : checkout.getOrderSummary().getFinalOrderAmount()) * 100));
        else
            orderPayload.setOrderAmount((int) (Utils.roundFloat(isVipOptIn ? checkout.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount() : checkout.getOrderSummary().getFinalOrderAmount()) * 100));
        return orderPayload;
    }

    /**
     * Walks every product of every deal and builds three parallel lists: order lines, marketplace
     * seller info and vouchers, one entry per product in each. It then adds summary lines for VIP,
     * postage, admin fee and wallet. Seller info and vouchers become a JSON string inside the
     * attachment.
     */
    private KlarnaOrderPayload getOrderLineProductList(Checkout checkout, VipSummary vipSummary) {
        KlarnaOrderPayload orderPayload = new KlarnaOrderPayload();
        List<OrderLine> orderLineList = new ArrayList<>();
        List<MarketplaceSellerInfo> sellerInfoList = new ArrayList<>();
        List<Voucher> voucherList = new ArrayList<>();

        // With no deals, only the summary lines and an attachment with empty lists are produced.
        if (checkout.getDeals() != null) {
            for (Deal deal : checkout.getDeals()) {
                for (final Product product : deal.getProducts()) {

                    OrderLine orderLine = new OrderLine();
                    // Quantity is zero unless the deal is visible or is the VIP subscription deal.
                    // When the deal is not visible, getVipSubscriptionDetails is dereferenced, so
                    // it must be non-null.
                    orderLine.setQuantity((deal.isVisibility() || deal.getId() == checkout.getVipSubscriptionDetails().getDealId()) ? product.getQuantity() : 0);
                    orderLine.setProductUrl(deal.getShareUrl(mActivity));
                    orderLine.setName(product.getTitle());
                    orderLine.setType(mActivity.getResources().getString(R.string.digital));
                    // The product image is preferred. Otherwise the deal image is used.
                    if (product.getImage() != null && product.getImage().getImageUrl() != null) {
                        orderLine.setImageUrl(product.getImage().getImageUrl());
                    } else {
                        orderLine.setImageUrl(deal.getImage().getImageUrl());
                    }
                    // A pay-deposit product with a deposit product is referenced by the deposit
                    // product's id instead of its own.
                    orderLine.setReference(product.isPayDeposit() && product.getDepositProduct() != null ? product.getDepositProduct().getId() : product.getId());
                    ArrayList gpkProductsList = isGiftPackProduct(product, checkout);
                    // Gift pack products use the final product amount and the gift pack price
                    // including postage. For example, a final amount of 10.00 with a 2.00 promo
                    // discount gives a total of 800.
                    if ((boolean) gpkProductsList.get(0)) {
                        orderLine.setTotalAmount((int) (Utils.roundFloat(product.getFinalProductAmount() - product.getPromoCodeDiscountAmount()) * 100));
                        orderLine.setUnitPrice((int) (Utils.roundFloat((float) gpkProductsList.get(1)) * 100));
                    } else {
                        // Other products use the total product amount minus the promo discount.
                        // The unit price is the deposit price when paying a deposit; otherwise it
                        // is the price including admin fee if that is positive, or else the plain
                        // price.
                        orderLine.setTotalAmount((int) (Utils.roundFloat(product.getTotalProductAmount() - product.getPromoCodeDiscountAmount()) * 100));
                        if (product.getPriceIncludingAdminFee() > 0) {
                            orderLine.setUnitPrice((int) (Utils.roundFloat(
                                            product.isPayDeposit() && product.getDepositProduct() != null ? product.getDepositProduct().getPrice() :
                                                    product.getPriceIncludingAdminFee())
                                            * 100));
                        } else {
                            orderLine.setUnitPrice((int) (Utils.roundFloat(
                                            product.isPayDeposit() && product.getDepositProduct() != null ? product.getDepositProduct().getPrice() :
                                                    product.getPrice()) * 100));
                        }
                    }
                    // The promo discount is also reported separately, in minor units.
                    orderLine.setTotalDiscountAmount((int) (Utils.roundFloat(product.getPromoCodeDiscountAmount()) * 100));

                    orderLineList.add(orderLine);

                    MarketplaceSellerInfo sellerInfo = new MarketplaceSellerInfo();
                    sellerInfo.setProductName(product.getTitle());
                    sellerInfo.setProductCategory(deal.getCategory().getName());
                    // Account data is filled in only when the user has payment instruments. The
                    // first instrument whose type matches the Klarna string supplies it, and the
                    // loop stops there.
                    if (checkout.getUserInfo() != null && checkout.getUserInfo().getPaymentOptions() != null && checkout.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {
                        for (PaymentInstrument instrument : checkout.getUserInfo().getPaymentOptions().getPaymentInstruments())
                            if (instrument.getType().equalsIgnoreCase(mActivity.getResources().getString(R.string.klarna))) {
                                AccountLastModified lastModified = new AccountLastModified();
                                lastModified.setEmail(instrument.getDetails().getElm());
                                lastModified.setPassword(instrument.getDetails().getPlm());
                                sellerInfo.setAccountLastModified(lastModified);
                                sellerInfo.setAccountRegistrationDate(instrument.getDetails().getArd());
                                break;
                            }
                    }
                    sellerInfo.setProductCategory(deal.getCategory().getName());
                    sellerInfoList.add(sellerInfo);

                    // Each voucher names the deal's business and the product. Its start time is
                    // now and its end time is three months ahead, both formatted as UTC-style ISO
                    // strings.
                    Voucher voucher = new Voucher();
                    voucher.setVoucherCompany(deal.getBusiness().getName());
                    voucher.setVoucherName(product.getTitle());
                    Calendar calendarEnd = Calendar.getInstance();
                    calendarEnd.add(Calendar.MONTH, 3);
                    String startTime = Utils.convertLongToDateString(calendarEnd.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
                    String endTime = Utils.convertLongToDateString(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
                    voucher.setEndTime(startTime);
                    voucher.setStartTime(endTime);
                    voucherList.add(voucher);
                }
            }
        }

        // The VIP line uses the VIP summary passed in if given, otherwise the checkout's. Its
        // price is scaled by 100 without roundFloat, unlike the other lines.
        if (isVipOptIn) {
            OrderLine orderLine = new OrderLine();
            orderLine.setName("VIP");
            orderLine.setQuantity(1);
            orderLine.setType(mActivity.getResources().getString(R.string.digital));
            VipSummary vip = vipSummary != null ? vipSummary : checkout.getOrderSummary().getVipSummary();
            orderLine.setTotalAmount((int) (vip.getVipOptInSubscription().getVipOptInPrice() * 100));
            orderLine.setUnitPrice((int) (vip.getVipOptInSubscription().getVipOptInPrice() * 100));

            orderLineList.add(orderLine);

            // The VIP basket discount is read from the checkout's own VIP summary, not from the
            // one passed in. It is sent as a negative amount, so a discount of 3.00 becomes -300.
            if (checkout.getOrderSummary().getVipSummary() != null && checkout.getOrderSummary().getVipSummary().getVipOptInSubscription() != null
                    && checkout.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount() > 0) {
                OrderLine discountOrderLine = new OrderLine();
                discountOrderLine.setQuantity(1);
                discountOrderLine.setName(mActivity.getResources().getString(R.string.vip_discount));
                discountOrderLine.setType(mActivity.getResources().getString(R.string.discount));
                int basketDiscount = -(int) (Utils.roundFloat(checkout.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount()) * 100);
                discountOrderLine.setTotalAmount(basketDiscount);
                discountOrderLine.setUnitPrice(basketDiscount);
                orderLineList.add(discountOrderLine);
            }
        } else if (checkout.getUserInfo().isVipUser() && checkout.getOrderSummary().getVipSummary() != null &&
                checkout.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser() > 0) {
            OrderLine discountOrderLine = new OrderLine();
            discountOrderLine.setQuantity(1);
            discountOrderLine.setName(mActivity.getResources().getString(R.string.vip_discount));
            discountOrderLine.setType(mActivity.getResources().getString(R.string.discount));
            int basketDiscountForExistingVipUser = -(int) (Utils.roundFloat(checkout.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser()) * 100);
            discountOrderLine.setTotalAmount(basketDiscountForExistingVipUser);
            discountOrderLine.setUnitPrice(basketDiscountForExistingVipUser);
            orderLineList.add(discountOrderLine);
        }
        // Postage and admin fee lines are added only when their totals are positive. Each is a
        // single line whose total and unit price are equal.
        if (checkout.getOrderSummary().getTotalPostageAmount() > 0.0) {
            OrderLine postAgeOrderline = new OrderLine();
            postAgeOrderline.setQuantity(1);
            postAgeOrderline.setName(mActivity.getResources().getString(R.string.postage));
            postAgeOrderline.setType(mActivity.getResources().getString(R.string.shipping_fee));
            postAgeOrderline.setTotalAmount((int) (Utils.roundFloat(checkout.getOrderSummary().getTotalPostageAmount()) * 100));
            postAgeOrderline.setUnitPrice((int) (Utils.roundFloat(checkout.getOrderSummary().getTotalPostageAmount()) * 100));
            orderLineList.add(postAgeOrderline);
        }

        if (checkout.getOrderSummary().getTotalAdminFee() > 0.0) {
            OrderLine adminFeeOrderline = new OrderLine();
            adminFeeOrderline.setQuantity(1);
            adminFeeOrderline.setName(mActivity.getResources().getString(R.string.admin_fee));
            adminFeeOrderline.setType(mActivity.getResources().getString(R.string.surcharge));
            adminFeeOrderline.setTotalAmount((int) (Utils.roundFloat(checkout.getOrderSummary().getTotalAdminFee()) * 100));
            adminFeeOrderline.setUnitPrice((int) (Utils.roundFloat(checkout.getOrderSummary().getTotalAdminFee()) * 100));
            orderLineList.add(adminFeeOrderline);
        }


        // The line is added when the wallet-applicable amount is positive, but its negative value
        // comes from the total wallet amount.
        if (checkout.getOrderSummary().getTotalWalletApplicableOrderAmount() > 0.0) {
            OrderLine walletOrderLine = new OrderLine();
            walletOrderLine.setQuantity(1);
            walletOrderLine.setName(mActivity.getResources().getString(R.string.wallet_credit));
            walletOrderLine.setType(mActivity.getResources().getString(R.string.discount));
            walletOrderLine.setTotalAmount(-(int) (Utils.roundFloat(checkout.getOrderSummary().getTotalWalletAmount()) * 100));
            walletOrderLine.setUnitPrice(-(int)(Utils.roundFloat(checkout.getOrderSummary().getTotalWalletAmount()) * 100));
            orderLineList.add(walletOrderLine);
        }

        AttachmentBody attachmentBody = new AttachmentBody();
        attachmentBody.setVoucher(voucherList);
        attachmentBody.setMarketplaceSellerInfo(sellerInfoList);
        Attachment attachment = new Attachment();
        // The attachment body is a JSON string nested inside the payload, not a nested object.
        attachment.setBody(new Gson().toJson(attachmentBody));
        attachment.setContentType(mActivity.getResources().getString(R.string.content_type_klarna));
        orderPayload.setOrderLines(orderLineList);
        orderPayload.setAttachment(attachment);
        return orderPayload;
    }

    // Index 0: whether the product is a gift pack, index 1: its price including postage
    private ArrayList isGiftPackProduct(final Product product, final Checkout checkout) {
        // The list is untyped, so callers cast index 0 to boolean and index 1 to float. When
        // neither gift pack matches, it holds false and 0.
        ArrayList giftPackProductsList = new ArrayList();
        float nddGpkPrice = 0;
        Boolean gpkFlag = false;
        GiftingDetails giftingDetails = checkout.getGiftingDetails();
        if (giftingDetails != null) {
            // The next-day gift pack is checked before the standard one. A product id matching
            // both gets the next-day price.
            if (checkout.getGiftingDetails().getNdd_gpk() != null && product.getId() == checkout.getGiftingDetails().getNdd_gpk().getProductId()) {
                nddGpkPrice = checkout.getGiftingDetails().getNdd_gpk().getPriceIncludingPostage();
                gpkFlag = true;
            } else if (checkout.getGiftingDetails().getStd_gpk() != null && product.getId() == checkout.getGiftingDetails().getStd_gpk().getProductId()) {
                nddGpkPrice = checkout.getGiftingDetails().getStd_gpk().getPriceIncludingPostage();
                gpkFlag = true;
            }
        }
        giftPackProductsList.add(0, gpkFlag);
        giftPackProductsList.add(1, nddGpkPrice);
        return giftPackProductsList;
    }

    @Override
    public void onSuccess(Object response, Object value, int requestType) {
        // 1115 and 1121 carry a new KlarnaSession. It is saved, which clears the auth token, and
        // the view is initialized with the new client token. Only 1115 also hides the progress
        // dialog and enables the place-order button.
        if (1115 == requestType || 1121 == requestType) {
            KlarnaSession sessionResponse = (KlarnaSession) response;
            setKlarnaSessionInPref(sessionResponse);
            initializeKlarnaPaymentView(sessionResponse.getClientToken());

            if (1115 == requestType) {
                ((YourOrderActivity) mActivity).hideProgressDialog();
                ((YourOrderActivity) mActivity).validatePlaceorderBtn(true);
            }

        } else if (1116 == requestType) {
            ((YourOrderActivity) mActivity).hideProgressDialog();
            // For 1116 the view is initialized again from the stored client token only if it has
            // not yet loaded.
            if (kpView != null && !kpView.isLoaded()) {
                initializeKlarnaPaymentView(Prefs.getPref("kpClientToken", ctContext));
            }
            ((YourOrderActivity) mActivity).validatePlaceorderBtn(true);
        } else if (1117 == requestType) {
            ((YourOrderActivity) mActivity).handleYourOrderBtnBg(true);
            // For 1117, an existing auth token triggers reauthorize on the stored session.
            // Otherwise authorize(true, ...) is called. Without a view, the session data is
            // cleared and card selection is shown instead.
            if (kpView != null) {
                if (!TextUtils.isEmpty(authToken)) {
                    kpView.reauthorize(Prefs.getPref("kpSessionId", ctContext));
                } else {
                    kpView.authorize(true, Prefs.getPref("kpSessionId", ctContext));
                }
                ((YourOrderActivity) KlarnaPaymentManager.mActivity).hideProgressDialog();
            } else {
                clearKpSessionData();
                ((YourOrderActivity) mActivity).setCardSelection();
            }
        } else if (1119 == requestType) {
            // 1119 is the pay request sent by executeKnPayApi. Stored session data is cleared
            // before the result is handled. Success needs a non-null response and order id;
            // anything else reports failure with code 0.
            clearKpSessionData();
            PayResponse payResponse = (PayResponse) response;
            if (payResponse != null && payResponse.getProductOrder().getId() != null && mActivity != null) {
                ((YourOrderActivity) mActivity).onFinishPaymentSuccess(payResponse.getProductOrder().getId(), requestType);
            } else {
                ((YourOrderActivity) mActivity).onFinishMakePaymentFail(0);
            }
        } else if (1120 == requestType) {
            // For 1120 the view is re-initialized from the stored client token whenever a view is
            // attached.
            if (kpView != null) {
                initializeKlarnaPaymentView(Prefs.getPref("kpClientToken", ctContext));
            }
        }
    }

    /**
     * Empties the auth token and the three stored session keys, then hides the progress dialog.
     * The next create call starts from a clean state.
     */
    public void clearKpSessionData() {
        authToken = "";
        Prefs.setPreferences(ctContext, "kpSessionId", "");
        Prefs.setPreferences(ctContext, "kpClientToken", "");
        Prefs.setPreferences(ctContext, "kpTimestamp", "");
        ((YourOrderActivity) mActivity).hideProgressDialog();
    }

    /**
     * Does nothing when there is no view or no token. The return URL is the Klarna deeplink scheme
     * followed by "://".
     */
    private void initializeKlarnaPaymentView(String clientToken) {
        if (kpView != null && clientToken != null) {
            kpView.initialize(clientToken, mActivity.getString(R.string.deeplink_scheme_klarna) + "://");
        }
    }

    /**
     * Saves the new session id and client token, with the current time in milliseconds as the
     * timestamp. It resets the auth token because any earlier authorization belonged to the old
     * session.
     */
    private void setKlarnaSessionInPref(KlarnaSession sessionResponse) {
        authToken = "";
        Prefs.setPreferences(ctContext, "kpSessionId", sessionResponse.getSessionId());
        Prefs.setPreferences(ctContext, "kpClientToken", sessionResponse.getClientToken());
        Prefs.setPreferences(ctContext, "kpTimestamp", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The progress dialog is always hidden first. For the session and authorize request types, the
     * Klarna session is dropped and the screen falls back to card selection.
     */
    @Override
    public void onFailure(VolleyError error, int type) {
        YourOrderActivity yourOrderActivity = (YourOrderActivity) mActivity;
        yourOrderActivity.hideProgressDialog();
        if (1115 == type || 1121 == type
                || 1116 == type || 1120 == type
                || 1117 == type) {
            clearKpSessionData();
            if (1117 == type)
                yourOrderActivity.handleYourOrderBtnBg(true);
            // The failure callback runs for 1117, or when Klarna was not the default selection.
            if (1117 == type || !yourOrderActivity.isKlarnaDefaultSelected)
                yourOrderActivity.onFinishMakePaymentFail(0);
            yourOrderActivity.setCardSelection();
        } else if (1119 == type) {
            // The error body is parsed inside a catch-all, so a missing network response or a body
            // that is not JSON does not stop the failure handling below. The page is then
            // refreshed.
            try {
                String errorMessageString = new String(error.networkResponse.data);
                JSONObject errorMessageJson = new JSONObject(errorMessageString);
                int reasonCode = errorMessageJson.getInt("reasonCode");
                String errorDescription = errorMessageJson.getString("errorDescription");
            } catch (Exception e) {
            }
            ((YourOrderActivity) mActivity).onFinishMakePaymentFail(0);
            ((YourOrderActivity) mActivity).refreshPage(null, false);
        }
    }

    /**
     * Builds the body for the Klarna pay call from the payment DTO and checkout. If either is
     * null, an empty object is returned and still sent.
     */
    private klarnaOrderProcessing createPayApiJsonParam(Checkout checkout, OrderPaymentProcessorDTO paymentDto) {
        klarnaOrderProcessing processOrderJSON = new klarnaOrderProcessing();
        if (paymentDto == null || checkout == null)
            return processOrderJSON;
        processOrderJSON.setLocation(Utils.getSelectedLocation(mActivity).getShortName());
        processOrderJSON.setCashAmount(Utils.roundCheckout(paymentDto.getCashAmount()));
        processOrderJSON.setAuthorizationToken(authToken);
        if (checkout.getOrderSummary() != null) {
            processOrderJSON.setPostageDiscountAmount(checkout.getOrderSummary().getTotalPostageDiscount());
            // The wallet index comes from the activity and is used directly as a list index, so it
            // must be within the credit balances list.
            int walletBalanceIndex = ((YourOrderActivity) mActivity).getWalletIndex();
            PaymentOptions paymentOptions = checkout.getUserInfo().getPaymentOptions();
            if (paymentOptions != null && paymentOptions.getCreditBalances() != null) {
                processOrderJSON.setWalletAmount(paymentOptions.getCreditBalances().get(walletBalanceIndex).getBalance());
            }
        }
        processOrderJSON.setVipOptedIn(paymentDto.isVipOptedIn());
        processOrderJSON.setVipDiscountApplied(paymentDto.isVipDiscountApplied());
        processOrderJSON.setPostageOnRedemption(paymentDto.isPostageOnRedemption());
        processOrderJSON.setPostageOnCheckoutRule(paymentDto.getPostageOnCheckoutRule());
        processOrderJSON.setContainsGift(isOrderContainsGift(paymentDto.getOrderLine()));
        processOrderJSON.setWalletUsed(paymentDto.isWalletUsed());
        processOrderJSON.setAdminFeeApplied(paymentDto.isAdminFeeApplied());
        processOrderJSON.setPurchaseSource(Utils.getPurchaseSource());
        processOrderJSON.setPaymentMethod("Klarna");
        // The session id is read from preferences, so a session must have been stored before
        // paying.
        processOrderJSON.setSessionId(Prefs.getPref("kpSessionId", mActivity));
        // A promo code is sent only when it exists, is applicable and is non-empty. Otherwise it
        // is sent as null.
        if (checkout.getPromoCode() != null && checkout.getPromoCode().getApplicable() && !TextUtils.isEmpty(checkout.getPromoCode().getValue()))
            processOrderJSON.setPromoCode(checkout.getPromoCode().getValue());
        else
            processOrderJSON.setPromoCode(null);

        processOrderJSON.setOrderLines(paymentDto.getOrderLine());
        return processOrderJSON;
    }

    /**
     * Returns true at the first non-null line that is marked as a gift and has gifting details.
     * Null entries are skipped, but the list itself must not be null.
     */
    private Boolean isOrderContainsGift(final List<com.caldetec.wowcher.model.placeorder.OrderLine> orderLineList) {
        for (com.caldetec.wowcher.model.placeorder.OrderLine orderLine : orderLineList) {
            if (orderLine != null) {
                if (orderLine.isGift() && orderLine.getGifting() != null)
                    return true;
            }
        }
        return false;
    }

    public KlarnaPaymentView getPaymentView() {
        return kpView;
    }

    public void setPaymentView(KlarnaPaymentView kpView) {
        this.kpView = kpView;
    }

    /**
     * Sends the pay request with request type 1119, which onSuccess and onFailure handle. Its
     * headers add VIP and gift pack version entries to the standard set.
     */
    public void executeKnPayApi(OrderPaymentProcessorDTO paymentDto, Checkout checkout) {
        try {
            JSONObject jsonData = new JSONObject(new Gson().toJson(createPayApiJsonParam(checkout, paymentDto)));
            ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);

            HashMap headersMap = new HashMap(Utils.getStandardHeaders(mActivity, true));
            headersMap.put("version", "v1.1");
            headersMap.put("Vipversion", "v1.1");
            headersMap.put("gpkVersion", "v1.1");
            serverCommunicator.makePostRequest(Utils.getPaymentBaseUrl(mActivity) + Constants.URL_KLARNA_PAY, mActivity, jsonData, headersMap, 1119, PayResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(final String authToken) {
        this.authToken = authToken;
    }

    /**
     * Headers for the session create and update calls: the standard headers plus version, platform
     * and gift pack version entries. A new map is returned on each call.
     */
    public HashMap getHeaders() {
        HashMap headersMap = new HashMap(Utils.getStandardHeaders(mActivity, true));
        headersMap.put("version", "v1.1");
        headersMap.put("webapp", "false");
        headersMap.put("App-Platform", "Android");
        headersMap.put("gpkVersion", "v1.1");
        return headersMap;
    }
}
