/*
 * Sends a request to the URL given as the first execute argument and discards the reply. Headers
 * are the standard set built from the bridged activity, plus an XML Accept header and an en-us
 * Accept-Language header. The response body is never read; its stream is only closed.
 * doInBackground always returns null and onPostExecute does nothing further, so callers get no
 * result. The activity from setUiBridge is what the header builder receives, so it should be set
 * before execute.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.util.HashMap;

public class DealAnalyticsTask extends AsyncTask<String, Integer, String> {
	private static final String TAG = DealAnalyticsTask.class.getName();
	private Activity mUiBridgeActivity = null;

	@Override
	protected String doInBackground(String... params) {
		ServiceResponse serviceResponse = null;
		HashMap<String, String> headerKeys = null;
		String apiUrl = "";
		try {
			// This empty map is replaced at once by the map getStandardHeaders returns, and the
			// two puts below change that returned map.
			headerKeys = new HashMap<String, String>();
			headerKeys = Utils.getStandardHeaders(mUiBridgeActivity, false);
			headerKeys.put("Accept", "text/xml; charset=utf-8");
			headerKeys.put("Accept-Language", "en-us");
			apiUrl = params[0];
			Service service = new Service();
			service.setUrl(apiUrl);
			service.setHeaderValues(headerKeys);
			RestfulHandler restfulHandler = new RestfulHandler(service);
			serviceResponse = restfulHandler.sendRequest();
		} catch (Exception e) {
			// Any failure is logged and swallowed, and the task still finishes with a null result.
			Logger.e(TAG, e.getMessage(), e);
		} finally {
			try {
				if (serviceResponse != null && serviceResponse.getInputStream() != null) {
					serviceResponse.getInputStream().close();
				}
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	public void setUiBridge(Activity activity) {
		mUiBridgeActivity = activity;
	}
}
