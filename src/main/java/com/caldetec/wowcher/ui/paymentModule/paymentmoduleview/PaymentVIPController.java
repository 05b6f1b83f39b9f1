/*
 * Builds a VIP hub payment request for one voucher product, posts it to the payment service and
 * reports the result to a PaymentAddonCompletionListener. executeBtTask fills the request inline
 * from a caller nonce and device data and posts to "pay". executeCSTask builds it through
 * createCSAddonRequestObj with 3-D Secure data and posts to "pay-cs". Both store the activity and
 * listener in fields first, and the controller is its own response listener, so onSuccess and
 * onFailure report to whichever listener the latest execute call stored.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.viphub.OrderLineVip;
import com.caldetec.wowcher.model.viphub.VipHubPaymentRequest;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.model.yourorder.ThreeDs;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PaymentVIPController implements ResponseListener {

    private PaymentAddonCompletionListener addonCompletionListener;
    private Activity activity;

    /**
     * Sends one order line of quantity "1" for dealVoucherProductId, with the payment method,
     * nonce and device data passed by the caller, and hands the serialized body to
     * onExecuteBtTask.
     */
    public void executeBtTask(String requestOrigin, float cashAmount, boolean expressBuy, String paymentMethod,
                              Integer dealVoucherProductId, String nonce,
                              String deviceData, Activity context, PaymentAddonCompletionListener paymentCompletionListener) {
        try {
            this.activity = context;
            this.addonCompletionListener = paymentCompletionListener;
            OrderLineVip orderLine = new OrderLineVip();
            orderLine.setDealVoucherProductId(dealVoucherProductId);
            orderLine.setQuantity("1");
            List<OrderLineVip> orderLineVipList = new ArrayList<>();
            orderLineVipList.add(orderLine);
            VipHubPaymentRequest paymentRequest = new VipHubPaymentRequest();
            paymentRequest.setCashAmount(cashAmount);
            paymentRequest.setPurchaseSource(Utils.getPurchaseSource());
            paymentRequest.setDeviceData(deviceData);
            paymentRequest.setNonce(nonce);
            paymentRequest.setLocation(Utils.getSelectedLocation(context).getName());
            paymentRequest.setPostageOnCheckoutRule(9);
            paymentRequest.setSendEmail(true);
            paymentRequest.setExpressBuy(expressBuy);
            paymentRequest.setPaymentMethod(paymentMethod);
            paymentRequest.setOrderLine(orderLineVipList);
            paymentRequest.setPostageOnRedemption(false);
            paymentRequest.setVipDiscountApplied(false);
            paymentRequest.setSendEmail(true);
            paymentRequest.setOrderSummaryIdentifier(null);
            paymentRequest.setWalletUsed(false);
            paymentRequest.setVipOptedIn(false);
            Gson gson = new Gson();
            // Gson turns the request into a JSON string and JSONObject parses it back, because the
            // post methods take a JSONObject; under Gson's default settings null fields such as
            // the order summary identifier are left out of the body.
            JSONObject jsonObject = new JSONObject(gson.toJson(paymentRequest));
            onExecuteBtTask(jsonObject, context);
        } catch (Exception e) {
            // Any exception here is printed and the call ends: no request is sent and the listener
            // hears nothing.
            e.printStackTrace();
        }
    }

    /**
     * Unlike executeBtTask, the body carries 3-D Secure data and a device fingerprint instead of a
     * nonce, the caller's userAgent becomes a header, and any exception is swallowed without a
     * log, so nothing is sent or reported.
     */
    public void executeCSTask(String requestOrigin, String userAgent, float cashAmount, boolean expressBuy,
                              Integer dealVoucherProductId, ThreeDs threeDs,
                              String deviceDataParams, Activity context, PaymentAddonCompletionListener paymentCompletionListener) {
        try {
            this.addonCompletionListener = paymentCompletionListener;
            // The activity field must be set before createCSAddonRequestObj runs, since that
            // method reads the field for the location name.
            this.activity = context;
            VipHubPaymentRequest hubPaymentRequest = createCSAddonRequestObj(requestOrigin, cashAmount, expressBuy,
                    threeDs, deviceDataParams, dealVoucherProductId);
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(hubPaymentRequest));
            onExecuteCSTask(userAgent, jsonObject, this, context);
        } catch (Exception ignored) {

        }
    }

    /**
     * Fixes the method to "Card" and the cvv to an empty string, and maps deviceDataParams to the
     * device fingerprint; if a setter throws, the exception is printed and the partly filled
     * request is still returned and sent.
     */
    private VipHubPaymentRequest createCSAddonRequestObj(String requestOrigin, float cashAmount, boolean expressBuy,
                                                         ThreeDs threeDs, String deviceDataParams, Integer dealVoucherProductId) {
        VipHubPaymentRequest paymentRequest = new VipHubPaymentRequest();
        try {
            List<OrderLineVip> orderLineVipList = new ArrayList<>();
            OrderLineVip orderLine = new OrderLineVip();
            orderLine.setDealVoucherProductId(dealVoucherProductId);
            orderLineVipList.add(orderLine);
            orderLine.setQuantity("1");
            paymentRequest.setCashAmount(cashAmount);
            paymentRequest.setPurchaseSource(Utils.getPurchaseSource());
            paymentRequest.setThreeDs(threeDs);
            paymentRequest.setLocation(Utils.getSelectedLocation(activity).getName());
            paymentRequest.setPostageOnCheckoutRule(9);
            paymentRequest.setExpressBuy(expressBuy);
            paymentRequest.setPaymentMethod("Card");
            paymentRequest.setOrderLine(orderLineVipList);
            paymentRequest.setPostageOnRedemption(false);
            paymentRequest.setVipDiscountApplied(false);
            paymentRequest.setDeviceFingerprintId(deviceDataParams);
            paymentRequest.setCvv("");
            paymentRequest.setSendEmail(true);
            paymentRequest.setOrderSummaryIdentifier(null);
            paymentRequest.setWalletUsed(false);
            paymentRequest.setVipOptedIn(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paymentRequest;
    }


    /**
     * Handles both request codes alike: it calls the listener with the order id only when the
     * response and its product order are non-null, and otherwise stays silent.
     */
    @Override
    public void onSuccess(Object successResponse, Object objectType, int requestCode) {
        if (successResponse != null) {
            PayResponse payResponse = (PayResponse) successResponse;
            if (payResponse.getProductOrder() != null) {
                Log.i("PAYMENT_MODULE", "ADDON CS API SUCCESS");
                addonCompletionListener.onPaymentAddonComplete(payResponse.getProductOrder().getId());
            }
        }
    }
    /**
     * With an error body such as {"errorCode":17}, the listener gets 17 and the raw text; with no
     * network response, a non-JSON body or no errorCode, it gets 0 and whatever text was read,
     * which is null when nothing was.
     */
    @Override
    public void onFailure(VolleyError volleyError, int requestCode) {
        String error = null;
        try {
            Log.i("PAYMENT_MODULE", "ADDON CS API FAILURE");
            error = new String(volleyError.networkResponse.data);
            JSONObject errorObj = new JSONObject(error);
            int detailErrorCode = errorObj.getInt("errorCode");
            addonCompletionListener.onPaymentAddonFailure(detailErrorCode, error);
        } catch (Exception e) {
            addonCompletionListener.onPaymentAddonFailure(0, error);
        }
    }

    /**
     * Posts to the payment base URL plus "pay" with request code 1000107, parsing the reply as
     * PayResponse; context must be an Activity, and since replies come back to this controller an
     * execute call must already have stored a listener.
     */
    public void onExecuteBtTask(JSONObject jsonObject, Context context) {

        Activity activity = (Activity) context;
        String url = Utils.getPaymentBaseUrl(activity) + "pay";
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, this);
        Log.i("PAYMENT_MODULE", url + "---> " + jsonObject.toString());
        serverCommunicator.makePostRequest(url, activity, jsonObject,
                getPaymentApiHeader(activity, null),
                1000107, PayResponse.class);
    }

    /**
     * Posts to "pay-cs" with request code 1000108, but replies go to the responseListener argument
     * rather than necessarily this controller.
     */
    public void onExecuteCSTask(String userAgent, JSONObject jsonObject, ResponseListener responseListener, Context context) {
        Activity activity = (Activity) context;
        String url = Utils.getPaymentBaseUrl(activity) + "pay-cs";
        Log.i("PAYMENT_MODULE", url + " ---> " + jsonObject.toString());
        new ServerCommunicator(activity, responseListener)
                .makePostRequest(url, activity, jsonObject,
                        getPaymentApiHeader(activity, userAgent),
                        1000108, PayResponse.class);
    }

    /**
     * Copies the standard headers into a new map so the additions leave the map from Utils
     * untouched, then adds country, platform, version and release headers.
     */
    private HashMap getPaymentApiHeader(Activity activity, String userAgent) {
        HashMap standardHeaders = new HashMap(Utils.getStandardHeaders(activity, false));
        standardHeaders.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());
        standardHeaders.put("webapp", "false");
        standardHeaders.put("alt_payment_methods", "GOOGLE_PAY");
        // The express-buy header is sent only when the shared token is non-null and non-empty.
        if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            standardHeaders.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
        }
        if (userAgent == null) {
            // With no caller value, the default user agent of a new WebView is used; Android
            // requires a WebView to be created on the main thread, so this must run there.
            userAgent = new WebView(activity).getSettings().getUserAgentString();
        }
        standardHeaders.put("user-agent", userAgent);
        standardHeaders.put("app-platform", "android");
        standardHeaders.put("version", "v1.1");
        standardHeaders.put("Vipversion", "v1.1");
        standardHeaders.put("gpkVersion", "v1.1");
        standardHeaders.put("app-release-number", Utils.APP_RELEASE_VERSION);
        return standardHeaders;
    }

}
