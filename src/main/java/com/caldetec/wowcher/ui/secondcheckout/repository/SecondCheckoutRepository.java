/*
 * Fetches three kinds of second-checkout data, order add-ons, payment instruments and
 * complementary deals, each with a GET through ServerCommunicator. Each method builds its URL and
 * headers, starts the request and returns its LiveData at once; the value arrives later when the
 * listener calls setValue. The three LiveData fields live as long as the repository, so repeated
 * calls return the same object and each new response replaces the last. On failure each listener
 * posts a newly constructed response object rather than null.
 */
package com.caldetec.wowcher.ui.secondcheckout.repository;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.secondcheckout.model.AddOnResponse;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDealsResponse;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersAvailableForPmv;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersValidityExtension;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;
import java.util.List;

public class SecondCheckoutRepository {

    /**
     * Shared across calls, so an observer attached once sees every later add-on response.
     */
    private MutableLiveData<AddOnResponse> mutableAddOnSecondCheckout = new MutableLiveData<>();
    private MutableLiveData<ComplementaryDealsResponse> mutableComplementaryDeals = new MutableLiveData<>();
    private MutableLiveData<PaymentInstrumentResponse> mutablePaymentInstrumentResponse = new MutableLiveData<>();

    /**
     * Builds /order-addon/{dealOrderId}?excludeVip={isVipAdded}, then appends one parameter per
     * excluded voucher. Example: isVipAdded false, an excluded VVE line "11" and an excluded PMV
     * line "22" give ?excludeVip=false&excludeVve=11&excludePmv=22.
     */
    public MutableLiveData<AddOnResponse> onExecuteAddOnSecondCheckoutTask(String dealOrderId, Activity activity, boolean isVipAdded, List<VouchersValidityExtension> vouchersAvailableForVve, List<VouchersAvailableForPmv> vouchersAvailableForPmv) {

        String url = Utils.getBaseUrl(activity) + "/order-addon/" + dealOrderId + "?excludeVip="+isVipAdded;

        // Null or empty lists add nothing, and a repeated order line id is appended once per
        // entry; all VVE parameters come before any PMV ones.
        if(vouchersAvailableForVve != null && vouchersAvailableForVve.size() > 0){
            for (int i = 0; i < vouchersAvailableForVve.size(); i++) {
                if(vouchersAvailableForVve.get(i).isExcludedByUser()) {
                    StringBuilder urlBuilder = new StringBuilder(url);
                    urlBuilder.append("&excludeVve=" + vouchersAvailableForVve.get(i).getOrderLineId());
                    url = urlBuilder.toString();
                }
            }
        }

        if(vouchersAvailableForPmv != null && vouchersAvailableForPmv.size() > 0){
            for (int i = 0; i < vouchersAvailableForPmv.size(); i++) {
                if(vouchersAvailableForPmv.get(i).isExcludedByUser()) {
                    StringBuilder urlBuilder = new StringBuilder(url);
                    urlBuilder.append("&excludePmv=" + vouchersAvailableForPmv.get(i).getOrderLineId());
                url = urlBuilder.toString();
                }
            }
        }

        // LiveData.setValue must be called on the main thread, so these callbacks rely on being
        // delivered there.
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
            @Override
            public void onSuccess(Object jsonObject, Object cls, int reqId) {
                // The cast holds only because AddOnResponse.class is passed to makeGetRequest
                // below as the type to parse into.
                mutableAddOnSecondCheckout.setValue((AddOnResponse) jsonObject);
            }

            @Override
            public void onFailure(VolleyError error, int reqId) {
                mutableAddOnSecondCheckout.setValue(new AddOnResponse());
            }
        });

        // headerMap1 is used only when there is no express checkout token; with a token, headerMap
        // comes from getStandardHeaders(activity, false) instead.
        HashMap headerMap1 = new HashMap(Utils.getStandardHeaders(activity, true));
        HashMap headerMap;

        if(Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()){
            headerMap = new HashMap(Utils.getStandardHeaders(activity, false));
        } else {
            headerMap = headerMap1;
        }

        // Added after the branch so either header set carries version v1.2 and the release number.
        headerMap.put("Version", "v1.2");
        headerMap.put("app-release-number", Utils.APP_RELEASE_VERSION);

        // Uses the same non-null, non-empty test that chose the header set above, so the token
        // header appears exactly when the false variant of the standard headers was used.
        if(Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty())
            headerMap.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);

        serverCommunicator.makeGetRequest(url, activity, headerMap, 1000105, AddOnResponse.class);
        return mutableAddOnSecondCheckout;
    }

    /**
     * Casts context to Activity, so a non-Activity context throws ClassCastException; the URL
     * comes from ConstantsOld rather than Utils.
     */
    public MutableLiveData<PaymentInstrumentResponse> onExecutePaymentInstrumentTask(Context context) {
        Log.w("VVE", "onExecutePaymentInstrumentTask: ");

        Activity activity = (Activity) context;
        String url = ConstantsOld.getBaseUrl(context) + ConstantsOld.URL_PAYMENT_ADDON;

        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
            @Override
            public void onSuccess(Object jsonObject, Object cls, int reqId) {
                mutablePaymentInstrumentResponse.setValue((PaymentInstrumentResponse) jsonObject);
            }

            @Override
            public void onFailure(VolleyError error, int reqId) {
                mutablePaymentInstrumentResponse.setValue(new PaymentInstrumentResponse());
            }
        });

        HashMap headerMap = new HashMap(Utils.getStandardHeaders(activity, false));

        headerMap.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());

        headerMap.put("webapp", "false");
        headerMap.put("request-origin-app", "PP");
        // A WebView is created on each call only to read its default user agent, which requires
        // running on the main thread.
        WebView webView = new WebView(activity);
        String user_agent = webView.getSettings().getUserAgentString();
        headerMap.put("user-agent", user_agent);
        headerMap.put("app-platform", "android");
        headerMap.put("version", "v1.1");
        headerMap.put("app-release-number", Utils.APP_RELEASE_VERSION);
        headerMap.put("alt_payment_methods", "GOOGLE_PAY");

        if(Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty())
            headerMap.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);

        // Shares request id 1000106 with the complementary-deals request; these listeners ignore
        // reqId, so the overlap has no effect here.
        serverCommunicator.makeGetRequest(url, activity, headerMap, 1000106, PaymentInstrumentResponse.class);
        return mutablePaymentInstrumentResponse;
    }

    /**
     * Uses the same header selection and token rule as the add-on request, but adds no version or
     * release-number headers.
     */
    public MutableLiveData<ComplementaryDealsResponse> onExecuteComplementaryDealsTask(String dealId, Activity activity) {

        String url = Utils.getBaseUrl(activity) + "/complementary-deals/" + dealId;

        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
            @Override
            public void onSuccess(Object jsonObject, Object cls, int reqId) {
                // The cast depends on ComplementaryDealsResponse.class being passed below as the
                // type to parse into.
                mutableComplementaryDeals.setValue((ComplementaryDealsResponse) jsonObject);
            }

            @Override
            public void onFailure(VolleyError error, int reqId) {
                mutableComplementaryDeals.setValue(new ComplementaryDealsResponse());
            }
        });

        HashMap headerMap1 = new HashMap(Utils.getStandardHeaders(activity, true));
        HashMap headerMap;

        if(Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()){
            headerMap = new HashMap(Utils.getStandardHeaders(activity, false));
        } else {
            headerMap = headerMap1;
        }

        if(Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty())
            headerMap.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);

        serverCommunicator.makeGetRequest(url, activity, headerMap, 1000106, ComplementaryDealsResponse.class);
        return mutableComplementaryDeals;
    }
}
