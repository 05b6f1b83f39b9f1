/*
 * Sends an edited billing address as an XML PUT and hands the parsed reply and the status code
 * back to ChangeAddressActivity. setUiBridge must run before execute(), since doInBackground reads
 * the activity's application context for headers and cookies. The worker thread fills mResponse
 * and mResponseCode, and onPostExecute passes both fields to the activity.
 */
package com.caldetec.wowcher.async;

import android.os.AsyncTask;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.ChangeAddressActivity;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;
import org.simpleframework.xml.strategy.TreeStrategy;

public class UpdateBillingAddressTask extends AsyncTask<String, Integer, DealResponse> {
    private static final String TAG = UpdateBillingAddressTask.class.getName();

    private ChangeAddressActivity mUiBridgeActivity = null;
    private DealResponse mResponse = null;
    /**
     * HTTP status of the reply, or 100 when anything in doInBackground threw; stays 0 when no
     * response came back.
     */
    private int mResponseCode;

    @Override
    protected DealResponse doInBackground(String... params) {

        RestfulHandler restfulHandlerObj = null;
        ServiceResponse serviceResponse = null;
        try {
            // Created first so that the activity gets an empty DealResponse rather than null when
            // the request or the parse fails.
            mResponse = new DealResponse();

            Map<String, String> headerValue = new HashMap<String, String>();
            headerValue.put("Accept", "text/xml; charset=utf-8");
            headerValue.put("Accept-Language", "en-us");
            headerValue.put("Content-Type", "text/xml");
            headerValue.put("App-Version", ConstantsOld.APP_VERSION);
            headerValue.put("App-Platform", "Android");
            Utils.setBrandRelatedHeadersWithCookie(mUiBridgeActivity.getApplicationContext(), headerValue);
            // params[0] is the endpoint URL and params[1] the XML body, encoded with the platform
            // default charset, which is UTF-8 on Android.
            byte[] postXml = params[1].getBytes();

            Service restfulServiceObj = new Service();
            restfulServiceObj.setUrl(params[0]);
            restfulServiceObj.setHeaderValues(headerValue);
            restfulServiceObj.setInput(postXml);
            restfulServiceObj.setMethodtype("PUT");

            restfulHandlerObj = new RestfulHandler(restfulServiceObj);
            serviceResponse = restfulHandlerObj.sendRequest();

            if (serviceResponse != null) {
                mResponseCode = serviceResponse.getResponseCode();
                if (mResponseCode == HttpURLConnection.HTTP_OK) {
                    // Only a successful reply updates the stored auth token cookie from the
                    // response headers.
                    Utils.processAuthTokenCookie(mUiBridgeActivity.getApplicationContext(), serviceResponse.getHeaders());
                }
                // The body is parsed for every status, so error replies are read as DealResponse
                // too. TreeStrategy takes the attribute names it uses for class and length
                // metadata.
                Strategy strategy = new TreeStrategy("clazz", "len");
                Persister xmlPersiser = new Persister(strategy);
                // With strict set to false, Simple XML skips elements and attributes that
                // DealResponse does not map instead of failing.
                mResponse = xmlPersiser.read(DealResponse.class, serviceResponse.getInputStream(), false);
            }
        } catch (Exception e) {
            // Any failure overwrites the status with 100, even a parse error after a real status
            // was stored, and so does a missing bridge. The activity can tell this value apart
            // from HTTP codes.
            mResponseCode = 100;
            Logger.e(TAG, e.getMessage(), e);
        } finally {
            // Closes the stream and the connection whether or not the request succeeded.
            try {
                if (serviceResponse != null && serviceResponse.getInputStream() != null) {
                    serviceResponse.getInputStream().close();
                }
                if (restfulHandlerObj != null) {
                    restfulHandlerObj.disconnectConnection();
                }
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
        return mResponse;
    }

    @Override
    protected void onPostExecute(DealResponse dealResponse) {
        super.onPostExecute(dealResponse);
        // Passes the mResponse field, which is the same object doInBackground returned.
        if (mUiBridgeActivity != null)
            mUiBridgeActivity.onFinishUpdateBillingAddressTask(mResponse, mResponseCode);
    }

    public void setUiBridge(ChangeAddressActivity uiBridge) {
        mUiBridgeActivity = uiBridge;
    }

}
