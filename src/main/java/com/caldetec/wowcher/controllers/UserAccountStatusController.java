/*
 * Asks the server for the account status of the stored user's email with a POST. It passes the
 * parsed Data, or a failure signal, to a UserAccountStatusListener. getInstance keeps one shared
 * controller and refreshes its static Activity and application Context on each call.
 * setUserAccountStatusListener both stores the listener and sends the request, so each call to it
 * issues a new request.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountStatusController implements ResponseListener {

    private static Activity mActivity = null;
    private static Context ctContext;
    private static UserAccountStatusController userAccountStatusController = null;
    private UserAccountStatusListener userAccountStatusListener;

    public static UserAccountStatusController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if (userAccountStatusController == null) {
            userAccountStatusController = new UserAccountStatusController();
        }
        return userAccountStatusController;
    }

    /**
     * set Listener as soon as desired call.
     *
     * @param userAccountStatusListener listener after updating or on fail result .
     */
    public void setUserAccountStatusListener(UserAccountStatusListener userAccountStatusListener) {
        this.userAccountStatusListener = userAccountStatusListener;
        executeUserAccountRetrievalTask();
    }

    /**
     * If network is available then request is prepared for getting User Account status
     */
    private void executeUserAccountRetrievalTask() {
        // With no network no request is made and the listener gets no callback.
        if (NetworkManager.isNetworkAvailable(mActivity)) {
            JSONObject params = new JSONObject();
            JSONObject selectedParams = new JSONObject();
            try {
                // The body is just {"email": value} from Utils.getUserName. If the put throws, the
                // request still goes out with an empty object.
                selectedParams.put("email", Utils.getUserName(mActivity));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
            //prepare the request
            try {
                String baseUrlToHit = Utils.getBaseUrl(mActivity) + Constants.URL_USER_ACCOUNT_STATUS;
                // Request code 100030 ties this call to the check in onSuccess.
                serverCommunicator.makePostRequest(baseUrlToHit, mActivity, selectedParams, Utils.getStandardHeaders(mActivity, false), 100030, Data.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onSuccess(Object data, Object response, int requestCode) {
        if (requestCode == 100030) {
            Data accountData = (Data) data;
            // A null parsed body counts as a failure, so the listener gets one of its two methods
            // for each response with this code.
            if (accountData != null) {
                userAccountStatusListener.onReceivedUserStatus(accountData);
            } else {
                userAccountStatusListener.onDataFailed();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        userAccountStatusListener.onDataFailed();
    }

}
