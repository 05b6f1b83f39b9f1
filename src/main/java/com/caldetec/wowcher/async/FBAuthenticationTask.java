/*
 * Posts a JSON body to the URL given as the first execute argument, with the JSON text as the
 * second argument, and passes the reply and the response headers to FacebookLogin. onPreExecute
 * takes the application context from the bridged activity on the UI thread. doInBackground uses
 * that context for the standard headers, and onPostExecute hands off the result on the UI thread.
 * setUiBridge must come before execute because onPreExecute reads the activity; without it,
 * context stays null and no callback is made.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.util.FacebookLogin;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FBAuthenticationTask extends AsyncTask<String, Integer, String> {
    private static final String TAG = FBAuthenticationTask.class.getName();
    private Activity mUiBridgeActivity = null;
    private String mResponse;
    /**
     * Public so callers can read the HTTP status after the task runs; it stays 0 if no response
     * arrives.
     */
    public int mResponseCode;
    /**
     * Captured for every status code, not only 200, and handed to FacebookLogin alongside the
     * body.
     */
    private Map<String, List<String>> respHeaders;
    private Context context;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mUiBridgeActivity != null) {
            // The application context, not the activity, is kept for doInBackground.
            context = mUiBridgeActivity.getApplicationContext();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        ServiceResponse serviceResponse = null;
        try {
            HashMap<String, String> headerKeys = null;
            headerKeys = Utils.getStandardHeaders(context, false);
            //Remove webApp header
            headerKeys.remove("webApp");
            headerKeys.put("Content-Type", "application/json");
            //Frame request
            JSONObject innerObject = new JSONObject(params[1]);
            byte[] input = innerObject.toString().getBytes();
            Service service = new Service();
            service.setMethodtype("POST");
            service.setUrl(params[0]);
            service.setHeaderValues(headerKeys);
            service.setInput(input);
            // Cancellation is checked only once, before sending; a cancel after this point does
            // not stop the request.
            if (!isCancelled()) {
                RestfulHandler restfulHandler = new RestfulHandler(service);
                serviceResponse = restfulHandler.sendRequest();
                if (serviceResponse != null) {
                    mResponseCode = serviceResponse.getResponseCode();
                    respHeaders = serviceResponse.getHeaders();
                    // Only status 200 reads the body; any other status leaves mResponse null while
                    // respHeaders is still delivered.
                    switch (mResponseCode) {
                        case 200:
                            final String response = Utils.convertStreamToString(serviceResponse.getInputStream());
                            if (response != null) {
                                // The body is round-tripped through JSONObject, so a reply that is
                                // not a JSON object throws and leaves mResponse null.
                                JSONObject json = new JSONObject(response);
                                mResponse = json.toString();
                            }
                            break;
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (serviceResponse != null
                        && serviceResponse.getInputStream() != null) {
                    serviceResponse.getInputStream().close();
                }
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
        return mResponse;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        //Pass activity as context to handle UI
        if (mUiBridgeActivity != null) {
            FacebookLogin facebookLogin = new FacebookLogin();
            facebookLogin.onFinishFBAuthenticationtask(mUiBridgeActivity, mResponse, respHeaders);
        }
    }

    public void setUiBridge(Activity activity) {
        mUiBridgeActivity = activity;
    }


}
