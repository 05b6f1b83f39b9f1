/*
 * Builds addon purchase requests, submits them through PaymentViewModel and turns the server reply
 * into PaymentAddonCompletionListener calls. executeAddonBtTask sends a Braintree nonce request
 * through the caller's view model. executeAddonCSTask builds a card request with 3D Secure data
 * and a device fingerprint via createCSAddonRequestObj and sends it through a new view model. Each
 * task serialises AddonRequest with Gson into a JSONObject. Each also stores the listener in a
 * field that onSuccess and onFailure read, so a later call on the same instance replaces the
 * listener that an earlier pending reply will reach.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import android.app.Activity;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.yourorder.AddonRequest;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.model.yourorder.ThreeDs;
import com.caldetec.wowcher.ui.paymentModule.paymentView.PaymentViewModel;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class PaymentAddonController implements ResponseListener {
    private Activity activity;
    private PaymentAddonCompletionListener addonCompletionListener;

    public void executeAddonBtTask(boolean allowSubscription,
                                   ArrayList<OrderLineAddon> orderLineAddonList,
                                   String purchaseSource,
                                   PaymentViewModel paymentViewModel,
                                   float orderAmount,
                                   boolean isBuyNow,
                                   String paymentMethod,
                                   Integer productOrderId,
                                   String nonce,
                                   String deviceData,
                                   Activity activityContext,
                                   PaymentAddonCompletionListener paymentAddonCompletionListener) {
        activity = activityContext;
        addonCompletionListener = paymentAddonCompletionListener;
        try {
            AddonRequest addonRequest = new AddonRequest();
            // A non-empty suffix such as "_second_checkout" is appended to the base from
            // Utils.getPurchaseSource(). A null or empty suffix keeps the base alone.
            if (purchaseSource != null && !purchaseSource.isEmpty()) {
                addonRequest.setPurchaseSource(Utils.getPurchaseSource() + purchaseSource);
            } else {
                addonRequest.setPurchaseSource(Utils.getPurchaseSource());
            }
            Log.i("PAYMENT_MODULE","Source :"+addonRequest.getPurchaseSource());
            addonRequest.setAllowSubscription(allowSubscription);
            addonRequest.setCashAmount(orderAmount);
            addonRequest.setDeviceData(deviceData);
            addonRequest.setNonce(nonce);
            // Email is sent only when the suffix contains "my_wowcher": "_my_wowcher" sends, while
            // "_second_checkout" and null do not.
            if (purchaseSource != null && purchaseSource.contains("my_wowcher")) {
                addonRequest.setSendEmail(true);
            } else {
                addonRequest.setSendEmail(false);
            }
            // The caller's buy-now flag becomes the request's express-buy flag.
            addonRequest.setExpressBuy(isBuyNow);
            addonRequest.setPaymentMethod(paymentMethod);
            addonRequest.setOrderLineAddons(orderLineAddonList);
            // The round trip through Gson text into org.json gives the view model a JSONObject
            // keyed by AddonRequest's field names.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(addonRequest));
            // A null productOrderId throws inside the try. The exception is only printed, so the
            // listener gets no call.
            paymentViewModel.executeAddonBT(productOrderId.toString(), jsonObject, activity, this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * paymentMethod is passed to executeAddonCS, while the request body built below always says
     * "Card".
     */
    public void executeAddonCSTask(ArrayList<OrderLineAddon> orderLineAddonList,
                                   String purchaseSource,
                                   String paymentMethod,
                                   float cashAmount,
                                   boolean expressBuy,
                                   Integer productOrderId,
                                   ThreeDs threeDs,
                                   String deviceData,
                                   Activity activityContext,
                                   PaymentAddonCompletionListener paymentAddonCompletionListener) {
        addonCompletionListener = paymentAddonCompletionListener;
        activity = activityContext;
        try {
            AddonRequest addonRequest=createCSAddonRequestObj(orderLineAddonList,
                    purchaseSource,
                    cashAmount,
                    expressBuy,
                    threeDs,
                    deviceData);
            // A fresh view model instance is created here rather than taken from the caller.
            PaymentViewModel paymentViewModel = new PaymentViewModel();
            paymentViewModel.executeAddonCS(paymentMethod, productOrderId.toString(), new JSONObject(new Gson().toJson(addonRequest)), activity, this);
        } catch (Exception exception) {}
    }

    /**
     * The card request carries no nonce and no subscription flag. It holds an empty CVV, the 3D
     * Secure data and the device data as fingerprint id. An exception is printed and the partly
     * filled request is still returned.
     */
    private AddonRequest createCSAddonRequestObj(ArrayList<OrderLineAddon> orderLineAddonList,
                                                 String purchaseSource,
                                                 float cashAmount,
                                                 boolean expressBuy,
                                                 ThreeDs threeDs,
                                                 String deviceData) {
        AddonRequest addonRequest = new AddonRequest();
        try {
            if (purchaseSource != null && !purchaseSource.isEmpty()) {
                addonRequest.setPurchaseSource(Utils.getPurchaseSource() + purchaseSource);
            } else {
                addonRequest.setPurchaseSource(Utils.getPurchaseSource());
            }
            addonRequest.setCashAmount(cashAmount);
            if (purchaseSource != null && purchaseSource.contains("my_wowcher")) {
                addonRequest.setSendEmail(true);
            } else {
                addonRequest.setSendEmail(false);
            }
            addonRequest.setExpressBuy(expressBuy);
            addonRequest.setPaymentMethod("Card");
            addonRequest.setCvv("");
            addonRequest.setThreeDs(threeDs);
            addonRequest.setDeviceFingerprintId(deviceData);
            addonRequest.setOrderLineAddons(orderLineAddonList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return addonRequest;
    }
    public void setLifeCycleOwner(LifeCycleOwner ownerContext) {
    }

    @Override
    public void onSuccess(Object response, Object otherParameter, int id) {
        if (response != null) {
            PayResponse payResponse = (PayResponse) response;
            if (payResponse.getProductOrder() != null) {
                Log.i("PAYMENT_MODULE","ADDON CS API SUCCESS");
                addonCompletionListener.onPaymentAddonComplete(payResponse.getProductOrder().getId());
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, int id) {
        String msg = null;
        try {
            Log.i("PAYMENT_MODULE","ADDON CS API FAILURE");
            msg = new String(volleyError.networkResponse.data);
            JSONObject jsonObject = new JSONObject(msg);
            int code = jsonObject.getInt("errorCode");
            addonCompletionListener.onPaymentAddonFailure(code, msg);
        } catch (Exception ignored) {
            addonCompletionListener.onPaymentAddonFailure(0, msg);
        }
    }
}
