/*
 * Wraps the refer-a-friend network calls: loading FAQ content, reading referral status, recording
 * link share and link open, and creating a referral link. Each method builds a URL from a base URL
 * plus an endpoint and sends it through ServerCommunicator with this class as the
 * ResponseListener. Each request carries its own task code. onSuccess and onFailure branch on that
 * code. FAQ and link-create results go to the LiveData stored by the last matching call, and
 * status results go to the stored FlowCompletionListener. Share and open outcomes are only logged.
 */
package com.caldetec.wowcher.newUi.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.faq.FaqListResponse;
import com.caldetec.wowcher.model.faq.RAFStatusResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class FaqListRepository implements ResponseListener {

    private MutableLiveData<FaqListResponse> faqListResponse = new MutableLiveData<>();
    private MutableLiveData<Object> faqLinkResponse = new MutableLiveData<>();
    private FlowCompletionListener listener;

    public void onExecuteGetFaqTask(MutableLiveData<FaqListResponse> responseLiveData, Context context) {
        String url = "refer-friend-faqs.html";
        // The IE page is used only when the location check passes and Constants.TTD equals 1;
        // otherwise the default page is kept.
        if (Utils.isLocationIE(context) && 1 == Constants.TTD) {
            url = "refer-friend-faqs-ie.html";
        }

        faqListResponse = responseLiveData;
        String finalUrl = url;
        WowcherActivity context1 = Constants.wowcherActivityInstance;
        String urlFull = Utils.getBaseUrl(context1) + Constants.URL_STATIC_PAGE_URL + finalUrl;
        // The Context argument only drives the location check; the request itself runs against the
        // shared activity instance.
        new ServerCommunicator(context1, this).makeGetRequest(urlFull, Constants.wowcherActivityInstance, Utils.getStandardHeaders(context1, false), 1000119, FaqListResponse.class);
    }

    public void onExecuteGetRAFtatusTask(FlowCompletionListener flowCompletionListener) {
        // The listener is stored before the request is sent, so the callback can always reach it.
        listener = flowCompletionListener;
        String url;
        WowcherActivity context = Constants.wowcherActivityInstance;
        url = Utils.getBaseUrl(context) + Constants.URL_RAF_STATUS;
        new ServerCommunicator(context, this).makeGetRequest(url, Constants.wowcherActivityInstance, Utils.getStandardHeaders(context, true), 1000120, RAFStatusResponse.class);

    }

    public void onExecutePutRAFLinkShareTask() {
        String url;
        JSONObject params = new JSONObject();
        WowcherActivity context = Constants.wowcherActivityInstance;
        url = Utils.getBaseUrl(context) + Constants.URL_RAF_LINK_SHARE;
        // Sends an empty JSON body, and success or failure is only logged, so nothing reaches the
        // caller.
        new ServerCommunicator(context, this).makePutRequest(url, Constants.wowcherActivityInstance, params, Utils.getStandardHeaders(context, true), 1000121, Object.class);
    }

    public void onExecutePutRAFLinkOpenTask(String referralCode) {
        String url;
        JSONObject params = new JSONObject();
        WowcherActivity context = Constants.wowcherActivityInstance;
        // The referral code travels as a query parameter, with an empty JSON body.
        url = Utils.getBaseUrl(context) + Constants.URL_RAF_LINK_OPEN + "?referralCode=" + referralCode;
        new ServerCommunicator(context, this).makePutRequest(url, Constants.wowcherActivityInstance, params, Utils.getStandardHeaders(context, true), 1000122, Object.class);

    }

    public void onExecuteRAFLinkCreate(MutableLiveData<Object> faqLinkResponse, Context context) {
        WowcherActivity context1 = Constants.wowcherActivityInstance;
        this.faqLinkResponse = faqLinkResponse;
        HashMap<String, String> params = new HashMap<>();

        HashMap<String, String> headers;
        headers = Utils.getStandardHeaders(context1, true);
        String url;
        // The base URL here comes from ConstantsOld rather than Utils, and the POST carries an
        // empty parameter map.
        url = ConstantsOld.getBaseUrl(context1) + Constants.URL_RAF_LINK_CREATE;

        new ServerCommunicator(context1, this).makePostParamRequest(url, Constants.wowcherActivityInstance, params, headers, 1000127, Object.class);
    }

    @Override
    public void onSuccess(Object responseObj, Object status, int taskCode) {
        if (taskCode == 1000119) {
            FaqListResponse response = (FaqListResponse) responseObj;
            // Both branches post the same value, so a null response reaches observers as null.
            if (response != null) {
                faqListResponse.setValue(response);
            } else {
                faqListResponse.setValue(null);
            }
        } else if (taskCode == 1000127) {
            if (responseObj != null) {
                faqLinkResponse.setValue(responseObj);
            } else {
                faqLinkResponse.setValue(null);
            }
        } else if (taskCode == 1000120) {
            RAFStatusResponse rafStatusResponse = (RAFStatusResponse) responseObj;
            // A null status response produces no listener callback at all.
            if(rafStatusResponse!=null){
                listener.onComplete(rafStatusResponse, 1000120);
            }
        } else if (taskCode == 1000122) {
            Log.i("RAFLinkOpen", "Success");
        } else if (taskCode == 1000121) {
            Log.i("RAFLinkShare", "Success");
        }
    }

    @Override
    public void onFailure(VolleyError error, int taskCode) {
        if (taskCode == 1000119) {
            faqListResponse.setValue(null);
        } else if (taskCode == 1000127) {
            faqLinkResponse.setValue(null);
        } else if (taskCode == 1000120) {
            // Failures pass null instead of the VolleyError, so the listener sees only the task
            // code.
            listener.onFailure(null, 1000120);
        } else if (taskCode == 1000122) {
            Log.i("RAFLinkOpen", "Failure");
        } else if (taskCode == 1000121) {
            Log.i("RAFLinkShare", "Failure");
        }
    }
}
