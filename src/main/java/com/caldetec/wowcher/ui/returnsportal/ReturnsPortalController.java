/*
 * Sends the two returns-portal network requests and routes their responses back to
 * ReturnsPortalActivity. Each public call stores the given context in mActivity, which the
 * callbacks later cast to ReturnsPortalActivity, so the context must be that activity. The request
 * code passed to makeGetRequest tells onSuccess and onFailure which call answered: 1000112 for the
 * create-return order and 100045 for the voucher lookup.
 */
package com.caldetec.wowcher.ui.returnsportal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.model.returnsportal.ReturnsResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class ReturnsPortalController implements ResponseListener {

    /**
     * Overwritten by each request, so a response goes to whichever activity made the latest call.
     */
    private Activity mActivity;

    public void onExecuteCreateOrderTask(String orderId, Context context) {
        Log.w("ReturnsPortalRepository", "onExecuteCreateOrderTask: ");
        mActivity = (Activity) context;
        // The order id is appended directly to the base URL and create-return path.
        String sCreateOrderURL = Utils.getBaseUrl(mActivity) + Constants.URL_CREATE_RETURN_ORDER + orderId;
        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
        // The standard headers are copied into a new map, so the extra headers below do not alter
        // the map Utils returned.
        HashMap<String, String> headers = new HashMap<>(Utils.getStandardHeaders(mActivity, false));
        headers.put("country-code", Utils.getSelectedLocation(mActivity).getCountryCode());
        headers.put("webapp", "false");
        headers.put("app-platform", "android");
        headers.put("version", "v1.1");
        headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
        // Expects a ReturnsResponse; onSuccess reads it on any request code other than 100045.
        serverCommunicator.makeGetRequest(sCreateOrderURL, mActivity, headers, 1000112, ReturnsResponse.class);
    }

    public void executeGetVoucherByVoucherCode(String voucherCode, Context context) {
        mActivity = (Activity) context;
        ((ReturnsPortalActivity) context).showProgressDialog();
        // Without a network the dialog shown above is hidden again and no request is made.
        if (NetworkManager.isNetworkAvailable(mActivity)) {
            ServerCommunicator communicator = new ServerCommunicator(mActivity, this);
            try {
                String full_url = Utils.getBaseUrl(mActivity) + Constants.URL_GET_MY_WOWCHERS + "/code/" + voucherCode;
                // 100045 makes onSuccess treat the response as a DealVoucher.
                communicator.makeGetRequest(full_url, mActivity, Utils.getStandardHeaders(mActivity, true), 100045, DealVoucher.class);
            } catch (Exception e) {
                e.printStackTrace();
                ((ReturnsPortalActivity) mActivity).hideProgressDialog();
            }
        } else {
            ((ReturnsPortalActivity) mActivity).hideProgressDialog();
        }
    }

    @Override
    public void onSuccess(Object response1, Object response2, int requestCode) {
        ((ReturnsPortalActivity) mActivity).hideProgressDialog();
        // The voucher lookup hands the fetched voucher to the activity; every other code is read
        // as a create-return response.
        if (requestCode == 100045) {
            DealVoucher dealVoucher = (DealVoucher) response1;
            ((ReturnsPortalActivity) mActivity).resetDealVoucherObj(dealVoucher);
        } else {
            ReturnsResponse returnsResponse = (ReturnsResponse) response1;
            // A custom tab opens only when the result is "SUCCESS" in any case and the response
            // carries a non-empty URL; otherwise nothing further happens.
            if (returnsResponse != null && returnsResponse.getData() != null && returnsResponse.getResult() != null &&
                    returnsResponse.getResult().equalsIgnoreCase("SUCCESS")) {
                if (!TextUtils.isEmpty(returnsResponse.getData().getUrl())) {
                    Log.i("ReturnsPortal", "onSuccess: " + returnsResponse.getData().getUrl());
                    Utils.initChromeCustomTab(mActivity, returnsResponse.getData().getUrl());
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        if (mActivity != null) {
            ((ReturnsPortalActivity) mActivity).hideProgressDialog();
            // The error dialog is shown only for the create-return request; a failed voucher
            // lookup just hides the progress dialog.
            if (requestCode == 1000112)
                ((ReturnsPortalActivity) mActivity).showErrorDialog();
        }
    }
}
