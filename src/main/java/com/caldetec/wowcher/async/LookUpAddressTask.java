/*
 * Looks up addresses by requesting a URL built from three concatenated parameters, parsing the XML
 * reply into a LookUpAddressResponse, and delivering it on the UI thread. The request headers use
 * a MyWowchersFragment's context when such a fragment bridge is set, and the activity bridge
 * otherwise. After the request, onPostExecute notifies a LoginRegisterView if one is set. It then
 * notifies at most one of four activity types or, failing those, a MyWowchersFragment. The
 * callbacks receive the parsed object but not the HTTP or body status codes.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.ChangeAddressActivity;
import com.caldetec.wowcher.ui.ExistingUserLoginActivity;
import com.caldetec.wowcher.ui.LoginRegisterView;
import com.caldetec.wowcher.ui.MyWowchersFragment;
import com.caldetec.wowcher.ui.NewUserBillingAddressActivity;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;

public class LookUpAddressTask extends AsyncTask<String, Integer, LookUpAddressResponse> {
    private static final String TAG = LookUpAddressTask.class.getName();
    private Fragment mUiBridgeFragment = null;
    private Activity mUiBridgeActivity = null;
    /**
     * Null until parsing succeeds; the callbacks receive it as-is, including null after a failed
     * request.
     */
    private LookUpAddressResponse mResponse = null;
    /**
     * HTTP status of the reply; 0 if no ServiceResponse arrived.
     */
    private int mResponseCode;
    /**
     * Numeric form of the code field inside the parsed body.
     */
    private int mStatusCode;
    /**
     * Optional listener that is notified in addition to any activity bridge.
     */
    private LoginRegisterView loginRegisterView;

    @Override
    protected LookUpAddressResponse doInBackground(String... params) {
        ServiceResponse serviceResponse = null;
        try {
            HashMap<String, String> headerValues;
            // Only a MyWowchersFragment supplies the context; any other fragment bridge is ignored
            // here and the activity bridge is used instead.
            if (mUiBridgeFragment != null && mUiBridgeFragment instanceof MyWowchersFragment) {
                headerValues = Utils.getStandardHeaders(mUiBridgeFragment.getContext(), false);
            } else {
                headerValues = Utils.getStandardHeaders(mUiBridgeActivity, false);
            }
            headerValues.put("Accept", "text/xml; charset=utf-8");
            headerValues.put("Accept-Language", "en-us");
            Service service = new Service();
            // The three arguments are joined with no separator, e.g. {"a/", "b", "?c"} gives
            // "a/b?c"; fewer than three arguments throws, and the error is caught below.
            service.setUrl(params[0] + params[1] + params[2]);
            service.setHeaderValues(headerValues);
            RestfulHandler restHandler = new RestfulHandler(service);
            serviceResponse = restHandler.sendRequest();
            if (serviceResponse != null) {
                mResponseCode = serviceResponse.getResponseCode();
                TreeStrategy strategy = new TreeStrategy("clazz", "len");
                Persister persister = new Persister(strategy);
                // The parse is non-strict, so XML that LookUpAddressResponse does not map is
                // skipped rather than rejected.
                mResponse = persister.read(LookUpAddressResponse.class, serviceResponse
                        .getInputStream(), false);
                // If the body's code is missing or not numeric, this throws NumberFormatException.
                // The exception is caught, but mResponse is already set, so the parsed body still
                // reaches the UI.
                mStatusCode = Integer.parseInt(mResponse.getCode());
                if (mResponseCode == 200 && mStatusCode == 0) {
                    StringWriter writer = new StringWriter();
                    persister.write(mResponse, writer);
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed; the UI is still called with whatever mResponse
            // holds.
            Logger.e(TAG, e.getMessage(), e);
        } finally {
            // Closes the response stream whether or not parsing succeeded; a failed close is only
            // logged.
            try {
                if ((serviceResponse != null) && (serviceResponse.getInputStream() != null)) {
                    serviceResponse.getInputStream().close();
                }
            } catch (IOException ex) {
                Logger.e(TAG, ex.getMessage(), ex);
            }
        }
        return mResponse;
    }

    @Override
    protected void onPostExecute(LookUpAddressResponse result) {
        super.onPostExecute(result);
        // The login view is notified independently of the chain below. setLoginRegisterInstance
        // also sets the activity, so both can be called back.
        if (loginRegisterView != null) {
            loginRegisterView.onFinishLookUpAddresssTask(mResponse);
        }

        // The activity wins. MyWowchersFragment gets data only when the activity bridge is null or
        // none of these four types.
        if (mUiBridgeActivity != null && mUiBridgeActivity instanceof ChangeAddressActivity) {
            ((ChangeAddressActivity) mUiBridgeActivity).onFinishLookUpAddresssTask(mResponse, mUiBridgeActivity);
        } else if (mUiBridgeActivity != null && mUiBridgeActivity instanceof ExistingUserLoginActivity) {
            ((ExistingUserLoginActivity) mUiBridgeActivity).onFinishLookUpAddresssTask(mResponse, mUiBridgeActivity);
        } else if (mUiBridgeActivity != null && mUiBridgeActivity instanceof RedemptionFlowActivity) {
            ((RedemptionFlowActivity) mUiBridgeActivity).onFinishLookUpAddresssTask(mResponse, mUiBridgeActivity);
        } else if (mUiBridgeActivity != null && mUiBridgeActivity instanceof NewUserBillingAddressActivity) {
            ((NewUserBillingAddressActivity) mUiBridgeActivity).onFinishLookUpAddresssTask(mResponse, mUiBridgeActivity);
        } else {
            // sendDataToAdapter is called even when mResponse is null after a failure.
            if (mUiBridgeFragment != null && mUiBridgeFragment instanceof MyWowchersFragment) {
                ((MyWowchersFragment) mUiBridgeFragment).sendDataToAdapter(mResponse);
            }
        }


    }

    /**
     * Call before execute(), because doInBackground reads the bridge to build the headers.
     */
    public void setUiBridge(Activity activity) {
        this.mUiBridgeActivity = activity;
    }

    /**
     * Takes any Fragment, but only a MyWowchersFragment affects the headers or receives data.
     */
    public void setmUiBridgeFragment(Fragment mUiBridgeFragment) {
        this.mUiBridgeFragment = mUiBridgeFragment;
    }

    /**
     * Sets both the listener and the activity, so the activity also supplies the header context.
     */
    public void setLoginRegisterInstance(LoginRegisterView loginRegisterView, Activity activity) {
        this.loginRegisterView = loginRegisterView;
        this.mUiBridgeActivity = activity;
    }

}
