/*
 * Posts registration XML, passed as the first parameter, to the registration endpoint under the
 * app's base URL. It parses the XML reply into a DealResponse and reports it with the HTTP status
 * and the response headers. The activity bridge provides the context for both the headers and the
 * base URL, so setUiBridge or setLoginRegisterInstance should run before execute(). The
 * ServiceResponse is kept in a field so that onPostExecute can read its headers on the UI thread.
 * The result goes to a LoginRegisterView if one is set, and otherwise to a NewUserPasswordActivity
 * bridge.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.LoginRegisterView;
import com.caldetec.wowcher.ui.NewUserPasswordActivity;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;

public class RegistrationTask extends AsyncTask<String, Integer, DealResponse> {
    private static final String TAG = RegistrationTask.class.getName();
    private Activity mUiBridgeActivity = null;
    private DealResponse mResponse = null;
    /**
     * HTTP status of the reply; stays 0 when no response was received.
     */
    private int mResponseCode;
    private LoginRegisterView loginRegisterView;
    /**
     * Kept as a field because onPostExecute reads its headers after the background work has ended.
     */
    private ServiceResponse serviceResponse;
    /**
     * Headers of the reply; null until a response arrives.
     */
    Map<String, List<String>> mResponseHeaders = null;

    @Override
    protected DealResponse doInBackground(String... params) {
        RestfulHandler restHandler = null;
        serviceResponse = null;
        try {
            // Starts as an empty object, so the callbacks get a non-null DealResponse even when
            // the request or the parse fails.
            mResponse = new DealResponse();
            HashMap<String, String> headerValues = Utils.getStandardHeaders(mUiBridgeActivity, false);
            headerValues.put("Accept", "application/xml; charset=utf-8");
            headerValues.put("Accept-Language", "en-us");
            headerValues.put("Content-Type", "application/xml");
            headerValues.put("App-Version", ConstantsOld.APP_VERSION);
            headerValues.put("App-Platform", "Android");
            headerValues.put("Version", "v1.1");
            // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] registrationRequestXml = params[0].getBytes();
            Service service = new Service();
            // The request is sent as a POST, and the XML bytes set by setInput below form the
            // body.
            service.setMethodtype("POST");
            service.setUrl(ConstantsOld.getBaseUrl(mUiBridgeActivity) + ConstantsOld.URL_REGISTRATION);
            service.setHeaderValues(headerValues);
            service.setInput(registrationRequestXml);
            restHandler = new RestfulHandler(service);
            serviceResponse = restHandler.sendRequest();
            if (serviceResponse != null) {
                // Every status is parsed, so an error reply from the server also becomes a
                // DealResponse.
                mResponseCode = serviceResponse.getResponseCode();
                mResponseHeaders = serviceResponse.getHeaders();
                TreeStrategy strategy = new TreeStrategy("clazz", "len");
                Persister persister = new Persister(strategy);
                // Non-strict parsing skips XML that DealResponse does not map.
                mResponse = persister.read(DealResponse.class, serviceResponse.getInputStream(),
                        false);
            }
        } catch (Exception e) {
            // On failure the empty or partly filled response from above is what the callbacks
            // receive.
            Logger.e(TAG, e.getMessage(), e);
        } finally {
            // The stream is closed before the connection is disconnected; errors here are logged
            // and not rethrown.
            try {
                if ((serviceResponse != null) && (serviceResponse.getInputStream() != null)) {
                    serviceResponse.getInputStream().close();
                }
                if (restHandler != null) {
                    restHandler.disconnectConnection();
                }
            } catch (IOException ex) {
                Logger.e(TAG, ex.getMessage(), ex);
            }
        }
        return mResponse;
    }

    @Override
    protected void onPostExecute(DealResponse result) {
        super.onPostExecute(result);
        // The login view takes priority over the activity bridge. The headers are null when no
        // reply was received, and the last argument is always null.
        if (loginRegisterView != null) {
            loginRegisterView.onFinishRegistrationTask(mResponse, mResponseCode,
                    serviceResponse != null ? serviceResponse.getHeaders() : null, null);
        } else if (mUiBridgeActivity instanceof NewUserPasswordActivity) {
            ((NewUserPasswordActivity) mUiBridgeActivity).onFinishRegistrationTask(mResponse, mResponseCode,
                    serviceResponse != null ? serviceResponse.getHeaders() : null);
        }

    }

    /**
     * Also used for the header context and the base URL, so it must be set before execute().
     */
    public void setUiBridge(Activity activity) {
        this.mUiBridgeActivity = activity;
    }

    /**
     * One call sets both the receiver of the result and the activity that supplies the context.
     */
    public void setLoginRegisterInstance(LoginRegisterView loginObject, Activity activity) {
        this.loginRegisterView = loginObject;
        this.mUiBridgeActivity = activity;
    }
}
