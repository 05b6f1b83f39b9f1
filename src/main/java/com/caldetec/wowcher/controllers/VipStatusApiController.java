/*
 * Sends the given VIP status value to the server as a JSON POST and reports the outcome to a
 * VipStatusListener. The request is sent from the constructor, so each instance stands for one
 * call, and ServerCommunicator answers on this object through onSuccess or onFailure. Success is
 * reported only for request code 1000110, the code this class posts with. Any failure callback, or
 * an exception while the request is built, reports failure.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.clearpay.ClearPayCheckoutTokenResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class VipStatusApiController implements ResponseListener {

	private Activity mActivity;
	private VipStatusListener vipStatusListener;

	private final String TAG = "VIP_STATUS";

	public VipStatusApiController(Context context, VipStatusListener vipStatusListener, String statusVIP) {
		// mActivity stays null when the context is not an Activity, and that null is what the
		// request code below receives.
		if (context instanceof Activity) {
			mActivity = (Activity) context;
		}
		this.vipStatusListener = vipStatusListener;
		// Creating the controller is the request itself; there is no separate start call.
		executeVipStatusAPI(statusVIP);
	}

	public void executeVipStatusAPI(String statusVIP) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("vipStatus", statusVIP);

			Class cls = ClearPayCheckoutTokenResponse.class;
			ServerCommunicator communicator = new ServerCommunicator(mActivity, VipStatusApiController.this);
			WebView wb = new WebView(mActivity);
			wb.getSettings().getUserAgentString();
			HashMap<String, String> hashMap = Utils.getStandardHeaders(mActivity, true);

			String url = Utils.getBaseUrl(mActivity) + Constants.URL_VIP_STATUS;
			Log.i(TAG, url); Log.i(TAG, jsonObject.toString());
			// The request code 1000110 must match the check in onSuccess. The response is parsed
			// as ClearPayCheckoutTokenResponse, but onSuccess does not read its body.
			communicator.makePostRequest(url, mActivity, jsonObject, hashMap, 1000110, cls);

		} catch (Exception e) {
			// Any exception while building or sending the request reaches the listener as a
			// failure and is not rethrown.
			e.printStackTrace();
			vipStatusListener.onVipStatusFailure();
		}
	}

	@Override
	public void onSuccess(Object response, Object tag, int requestCode) {

		if (requestCode == 1000110) {
			Log.i(TAG, "Success");
			vipStatusListener.onVipStatusSuccess();
		}

	}

	@Override
	public void onFailure(VolleyError error, int requestCode) {
		// Unlike onSuccess, this does not check the request code.
		Log.i(TAG, "vip status api failure");
		vipStatusListener.onVipStatusFailure();
	}
}
