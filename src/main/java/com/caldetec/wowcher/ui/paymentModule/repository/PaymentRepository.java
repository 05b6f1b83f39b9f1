/*
 * Issues payment-related GET and POST requests and publishes results through MutableLiveData
 * holders chosen by request code. onExecutePaymentInstrumentTask and onExecuteVipDetails store the
 * caller's holder and let this repository receive the reply. The two addon methods post to the BT
 * and CS addon endpoints and send replies to a listener the caller picks, so results reach
 * mutableAddonPaymentResponse only when that listener is this repository. onSuccess and onFailure
 * write to the holder for each code, so that holder must be set before a reply with that code
 * arrives.
 */
package com.caldetec.wowcher.ui.paymentModule.repository;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.model.yourorder.JwtToken;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.model.yourorder.VipDetailsResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class PaymentRepository implements ResponseListener {
    MutableLiveData<PaymentInstrumentResponse> mutableVVEPaymentResponse;
    /**
     * The JWT and client-token holders are package-private and set by no method here, so other
     * code in the package must assign them before replies with codes 100059, 100022 or 100023 come
     * to this repository.
     */
    MutableLiveData<JwtToken> jwtTokenMutableLiveData;
    MutableLiveData<ClientTokenDTO> clientTokenDTOMutableLiveData;
    /**
     * Created lazily by the addon methods and reused across calls, so both addon request codes
     * publish into one holder.
     */
    private MutableLiveData<PayResponse> mutableAddonPaymentResponse;
    private MutableLiveData<VipDetailsResponse> vipDetailsResponseMutableLiveData;

    /**
     * Builds its headers inline rather than through getPaymentApiHeader, adding webapp and a
     * request-origin-app value of "PP" but no release number, and GETs the old base URL plus
     * URL_PAYMENT_ADDON with code 1000106 into the caller's holder.
     */
    public void onExecutePaymentInstrumentTask(MutableLiveData<PaymentInstrumentResponse> paymentInstrumentResponseMutableLiveData, Context context) {
        Log.w("VVE", "onExecutePaymentInstrumentTask: ");
        Activity activity = (Activity) context;
        this.mutableVVEPaymentResponse = paymentInstrumentResponseMutableLiveData;
        String url = ConstantsOld.getBaseUrl(context) + ConstantsOld.URL_PAYMENT_ADDON;
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, this);
        // Copying the standard headers keeps these additions out of the map Utils returns.
        HashMap standardHeaders = new HashMap(Utils.getStandardHeaders(activity, false));
        standardHeaders.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());
        standardHeaders.put("webapp", "false");
        standardHeaders.put("request-origin-app", "PP");
        standardHeaders.put("alt_payment_methods", "GOOGLE_PAY");
        if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            standardHeaders.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
        }
        // The user agent always comes from a new WebView, which Android requires to be created on
        // the main thread.
        String userAgent = new WebView(activity).getSettings().getUserAgentString();
        standardHeaders.put("user-agent", userAgent);
        standardHeaders.put("app-platform", "android");
        standardHeaders.put("version", "v1.1");
        serverCommunicator.makeGetRequest(url, activity, standardHeaders, 1000106, PaymentInstrumentResponse.class);
    }

    public void onExecuteVipDetails(MutableLiveData<VipDetailsResponse> vipDetailsDtoData, Context context) {
        Activity activity = (Activity) context;
        this.vipDetailsResponseMutableLiveData = vipDetailsDtoData;
        // When Utils.isLocationIE is true the URL ends in "/20543436", otherwise in "/18927099".
        String vipProductId = Utils.isLocationIE(context) ? "20543436" : "18927099";
        String url = Utils.getBaseUrl(context) + Constants.URL_PRODUCT_DETAIL
                + "/" + vipProductId;
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, this);
        HashMap standardHeaders = new HashMap(Utils.getStandardHeaders(activity, false));
        standardHeaders.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());
        standardHeaders.put("webapp", "false");
        if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            standardHeaders.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
        }
        String userAgent = new WebView(activity).getSettings().getUserAgentString();
        standardHeaders.put("user-agent", userAgent);
        standardHeaders.put("app-platform", "android");
        standardHeaders.put("version", "v1.1");
        standardHeaders.put("app-release-number", Utils.APP_RELEASE_VERSION);
        Log.i("VIP_URL", url);
        // The reply, under code 100009, is published to the holder stored above.
        serverCommunicator.makeGetRequest(url, activity, standardHeaders, 100009, VipDetailsResponse.class);
    }

    /**
     * Posts to the payment base URL plus URL_PAYMENT_ADDON_BT plus urlSuffix with code 1000107 and
     * the WebView user agent; the reply goes to the listener argument.
     */
    public void onExecuteAddonBtTask(JSONObject jsonObject, String urlSuffix, ResponseListener paymentSDKVolleyCampaignListener, Context context) {
        Activity activity = (Activity) context;
        // Creating the holder here gives onSuccess and onFailure somewhere to publish when this
        // repository is passed as the listener.
        if (this.mutableAddonPaymentResponse == null) this.mutableAddonPaymentResponse = new MutableLiveData<>();
        String url = Utils.getPaymentBaseUrl(activity) + Constants.URL_PAYMENT_ADDON_BT + urlSuffix;
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, paymentSDKVolleyCampaignListener);
        Log.i("PAYMENT_MODULE", url + " " + jsonObject.toString());
        serverCommunicator.makePostRequest(url, activity, jsonObject,
                getPaymentApiHeader(activity, null),
                1000107, PayResponse.class);
    }

    /**
     * Same as the BT variant but posts to URL_PAYMENT_ADDON_CS with code 1000108 and sends the
     * caller's userAgent, falling back to the WebView default when it is null.
     */
    public void onExecuteAddonCSTask(String userAgent, JSONObject jsonObject, String urlSuffix, ResponseListener paymentSDKVolleyCampaignListener, Context context) {
        Activity activity = (Activity) context;
        if (this.mutableAddonPaymentResponse == null) this.mutableAddonPaymentResponse = new MutableLiveData<>();
        String url = Utils.getPaymentBaseUrl(activity) + Constants.URL_PAYMENT_ADDON_CS + urlSuffix;
        Log.i("PAYMENT_MODULE", url + " " + jsonObject.toString());
        new ServerCommunicator(activity, paymentSDKVolleyCampaignListener)
                .makePostRequest(url, activity, jsonObject,
                        getPaymentApiHeader(activity, userAgent),
                        1000108, PayResponse.class);
    }

    /**
     * Starts from a copy of the standard headers and adds country, alt_payment_methods, optional
     * express-buy, user agent, platform, version and release headers; unlike the inline GET
     * headers it sends no webapp header.
     */
    private HashMap getPaymentApiHeader(Activity activity, String userAgent) {
        HashMap standardHeaders = new HashMap(Utils.getStandardHeaders(activity, false));
        standardHeaders.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());
        standardHeaders.put("alt_payment_methods", "GOOGLE_PAY");
        if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            standardHeaders.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
        }
        if (userAgent == null) {
            userAgent = new WebView(activity).getSettings().getUserAgentString();
        }
        standardHeaders.put("user-agent", userAgent);
        standardHeaders.put("app-platform", "android");
        standardHeaders.put("version", "v1.1");
        standardHeaders.put("app-release-number", Utils.APP_RELEASE_VERSION);
        return standardHeaders;
    }

    /**
     * Casts the reply to the type for its code and publishes it; the two addon codes share one
     * holder, and codes not listed are ignored.
     */
    @Override
    public void onSuccess(Object successResponse, Object objectType, int requestCode) {
        if (requestCode == 100059) {
            JwtToken jwtToken = (JwtToken) successResponse;
            jwtTokenMutableLiveData.setValue(jwtToken);
        } else if (requestCode == 100022) {
            ClientTokenDTO clientTokenDTO = (ClientTokenDTO) successResponse;
            clientTokenDTOMutableLiveData.setValue(clientTokenDTO);
        } else if (requestCode == 1000106) {
            mutableVVEPaymentResponse.setValue((PaymentInstrumentResponse) successResponse);
        } else if (requestCode == 1000107 || requestCode == 1000108) {
            mutableAddonPaymentResponse.setValue((PayResponse) successResponse);
        } else if (requestCode == 100009) {
            vipDetailsResponseMutableLiveData.setValue((VipDetailsResponse) successResponse);
        }
    }


    /**
     * For the JWT, client-token, instrument and VIP codes a failure publishes a new empty object
     * of the expected type, so observers of that holder are still notified.
     */
    @Override
    public void onFailure(VolleyError volleyError, int requestCode) {
        if (requestCode == 100059) {
            jwtTokenMutableLiveData.setValue(new JwtToken());
        } else if (requestCode == 100023) {
            clientTokenDTOMutableLiveData.setValue(new ClientTokenDTO());
        } else if (requestCode == 1000106) {
            mutableVVEPaymentResponse.setValue(new PaymentInstrumentResponse());
        } else if (requestCode == 100009) {
            vipDetailsResponseMutableLiveData.setValue(new VipDetailsResponse());
        } else if (requestCode == 1000107 || requestCode == 1000108) {
            // The error body must hold reasonCode, errorCode and errorDescription. If any is
            // missing, or there is no network response, a failure with code 0 and whatever text
            // was read is published instead.
            String error = null;
            try {
                error = new String(volleyError.networkResponse.data);
                JSONObject responseObj = new JSONObject(error);
                String reasonCode = responseObj.getString("reasonCode");
                int errorCode = responseObj.getInt("errorCode");
                String errorDescription = responseObj.getString("errorDescription");
                // For example, a body {"reasonCode":"R","errorCode":17,"errorDescription":"D"}
                // publishes a PayResponse built from "R", 17 and "D".
                mutableAddonPaymentResponse.setValue(new PayResponse(reasonCode, errorCode, errorDescription));
            } catch (Exception ex) {
                mutableAddonPaymentResponse.setValue(new PayResponse(null, 0, error));
            }
        }
    }
}
