/*
 * Drives the refund flow for one voucher in two steps against /voucher/pmv/refund/ plus the
 * voucher code. A GET (request code 1000113) loads the refund reasons, and a POST (1000114)
 * submits the refund. Both go through executePmvRefund, which shows a loading dialog. Each
 * callback hides the dialog and routes the result: reasons go to PmvRefundReasonApiListener and
 * the submission result goes to PmvRefundSuccessApiListener, so the matching listener must be set
 * before its request returns.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.mywowcher.PmvRefundGetResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class PmvRefundApiController implements ResponseListener {
    private final String TAG = "PMV_TAG";
    private PmvRefundReasonApiListener pmvRefundReasonApiListener;
    private PmvRefundSuccessApiListener pmvRefundSuccessApiListener;
    private CustomProgressDialog customProgressDialog = null;
    /**
     * Holds the voucher code from the last request, which onSuccess copies into the reasons
     * response.
     */
    private String voucherCode;

    private Activity mActivity;

    public PmvRefundApiController(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        // A dialog object exists from construction onward, so showProgressDailog can call
        // isShowing without a null check.
        customProgressDialog = new CustomProgressDialog(mActivity);
    }

    public void setPmvRefundReasonApiListener(PmvRefundReasonApiListener pmvRefundReasonApiListener) {
        this.pmvRefundReasonApiListener = pmvRefundReasonApiListener;
    }

    public void setPmvRefundSuccessApiListener(PmvRefundSuccessApiListener pmvRefundSuccessApiListener) {
        this.pmvRefundSuccessApiListener = pmvRefundSuccessApiListener;
    }

    public void executePmvRefund(boolean isPostApi, JSONObject postParamsObject, String voucherCode) {
        this.voucherCode = voucherCode;
        showProgressDailog();
        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
        try {
            String baseUrlToHit = Utils.getBaseUrl(mActivity) + "/voucher/pmv/refund/" + voucherCode;
            HashMap<String, String> headers = Utils.getStandardHeaders(mActivity, true);
            Log.i(TAG, baseUrlToHit + "");
            // The GET for reasons is used when isPostApi is false or no body is given, so a POST
            // needs both. The GET builds its own header map instead of reusing headers.
            if (!isPostApi || postParamsObject == null) {
                serverCommunicator.makeGetRequest(baseUrlToHit, mActivity, Utils.getStandardHeaders(mActivity, true), 1000113, PmvRefundGetResponse.class);
            } else {
                Log.i(TAG, postParamsObject + "");
                serverCommunicator.makePostRequest(baseUrlToHit, mActivity, postParamsObject, headers, 1000114, PmvRefundGetResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showProgressDailog() {
        // A new dialog is shown only if the current one is not showing, so repeated calls do not
        // stack dialogs.
        if (!customProgressDialog.isShowing())
            customProgressDialog = CustomProgressDialog.show(mActivity, "Loading...", false);
    }

    private void hideProgressDailog() {
        try {
            if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object data, Object response, int requestCode) {
        hideProgressDailog();
        if (requestCode == 1000113) {
            PmvRefundGetResponse mPmvRefundGetResponse = (PmvRefundGetResponse) data;
            if (mPmvRefundGetResponse != null && mPmvRefundGetResponse.getPmvRefundReason() != null) {
                HashMap<String, String> pmvReasonMap = mPmvRefundGetResponse.getPmvRefundReason();
                // The reasons result is accepted only when its reason map is present. The stored
                // voucher code is set on it before the listener receives it.
                mPmvRefundGetResponse.setVoucherCode(voucherCode);
                Log.i(TAG, pmvReasonMap + "");
                pmvRefundReasonApiListener.onPmvRefundReasons(mPmvRefundGetResponse);

            } else {
                pmvRefundReasonApiListener.onPmvRefundReasonFailure();
            }
        } else if (requestCode == 1000114) {
            pmvRefundSuccessApiListener.onPmvRefundSuccess();
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        hideProgressDailog();
        Log.i(TAG, "Refund Failure");
        // Any failure with a code other than 1000113 is reported as a failed refund submission.
        if (requestCode == 1000113) {
            pmvRefundReasonApiListener.onPmvRefundReasonFailure();
        } else
            pmvRefundSuccessApiListener.onPmvRefundFailure();

    }
}
