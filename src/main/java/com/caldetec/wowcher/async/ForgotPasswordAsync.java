/*
 * Posts a password-reset request for the email given as the first execute argument and reports the
 * HTTP status to ForgotPasswordActivity. The email sits between fixed URL header and footer
 * constants, and no request body is set. The status is kept in a field that serves as
 * doInBackground's result and is passed by onPostExecute. setUiBridge supplies both the header
 * context and the callback target.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.ForgotPasswordActivity;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.util.HashMap;

public class ForgotPasswordAsync extends AsyncTask<String, Integer, Integer> {
	private static final String TAG = ForgotPasswordAsync.class.getName();
	private Activity mUiBridgeActivity = null;
	/**
	 * Stays 0 if the request throws or returns no response, so the activity receives 0 for those
	 * failures.
	 */
	private int mResponseCode;

	@Override
	protected Integer doInBackground(String... params) {
		ServiceResponse serviceResponse = null;
		RestfulHandler restfulHandler = null;
		try {
			final HashMap<String, String> headerKeys = Utils.getStandardHeaders(mUiBridgeActivity, false);
			final String email = params[0];
			Service service = new Service();
			service.setMethodtype("POST");
			// The email is concatenated into the URL as given.
			service.setUrl(ConstantsOld.URL_FORGOT_PASSWORD_URL_HEADER + email + ConstantsOld.URL_FORGOT_PASSWORD_URL_FOOTER);
			service.setHeaderValues(headerKeys);
			restfulHandler = new RestfulHandler(service);
			serviceResponse = restfulHandler.sendRequest();
			if (serviceResponse != null) {
				mResponseCode = serviceResponse.getResponseCode();
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
		} finally {
			try {
				if (serviceResponse != null && serviceResponse.getInputStream() != null) {
					serviceResponse.getInputStream().close();
				}
				// The connection is released after its stream has been closed.
				restfulHandler.disconnectConnection();
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			}
		}
		return mResponseCode;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Only a ForgotPasswordActivity bridge is notified; any other activity gets no callback.
		if (mUiBridgeActivity != null && mUiBridgeActivity instanceof ForgotPasswordActivity) {
			((ForgotPasswordActivity) mUiBridgeActivity).onFinishForgotPasswordTask(mResponseCode);
		}
	}

	public void setUiBridge(Activity activity) {
		mUiBridgeActivity = activity;
	}
}
