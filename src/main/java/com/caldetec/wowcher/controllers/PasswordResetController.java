/*
 * Submits a new password to the server, authorised by a reset token kept in preferences, and
 * reports the result through a PasswordResetListener. getInstance keeps one shared controller and
 * refreshes its static Activity and application Context on each call. setPasswordResetListener
 * stores the listener and starts the request at once, so the listener must be passed there. On
 * success the controller also clears the express-checkout password-less flag and passes the
 * response headers to Utils so that any auth token in them is processed.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.useraccountstatus.UserAccountStatus;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResetController implements ResponseListener {

    private static Activity mActivity = null;
    private static Context ctContext;
    private static PasswordResetController passwordResetController = null;
    private PasswordResetListener passwordResetListener;

    public static PasswordResetController getInstance(Context context){

        if(context instanceof Activity){
            mActivity = (Activity) context;
        }

        ctContext = context.getApplicationContext();

        if(passwordResetController == null)
            passwordResetController = new PasswordResetController();

        return passwordResetController;

    }

    public void setPasswordResetListener(PasswordResetListener passwordResetListener, String password) {
        this.passwordResetListener = passwordResetListener;
        executePasswordReset(password);
    }

    /**
     * If network is available then request is prepared for accepting the password for user.
     */
    private void executePasswordReset(String password) {
        // With no network nothing is sent and the listener is never called.
        if (NetworkManager.isNetworkAvailable(mActivity)) {
            JSONObject params = new JSONObject();
            JSONObject selectedParams = new JSONObject();
            try {
                selectedParams.put("newPassword", password);
                // The body nests the password as {"passwordChange": {"newPassword": password}}.
                params.put("passwordChange", selectedParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
            //prepare the request
            try {
                String token = Prefs.getPref("passwordResetToken", mActivity);
                // A missing or empty stored token fails at once through onPasswordResetFailed, and
                // no request is sent.
                if(token != null && !token.isEmpty()) {
                    token = Utils.extractPasswordResetToken(token);
                    // Only the text before the first & is kept. For example, an extracted value
                    // "abc&x=1" becomes "abc", so any trailing parameters are dropped.
                    token = token.split("&")[0];
                    if (token != null) {
                        String baseUrl = ConstantsOld.getBaseUrl(mActivity);
                        // The token is sent as the _xx_ query parameter, appended after
                        // ConstantsOld.URL_PASSWORD_RESET.
                        String baseUrlToHit = baseUrl + ConstantsOld.URL_PASSWORD_RESET + "_xx_=" + token;
                        serverCommunicator.makePostRequest(baseUrlToHit, mActivity, params, Utils.getStandardHeaders(mActivity, false), 100088, UserAccountStatus.class);
                    }else {
                        passwordResetListener.onPasswordResetFailed();
                    }
                }else {
                    passwordResetListener.onPasswordResetFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(Object data, Object response, int requestCode) {
        if (requestCode == 100088) {
            // The listener is told first, and the flag change and header processing follow. None
            // of this runs unless the request code is 100088.
            passwordResetListener.onPasswordReset();
            Utils.setExpressCheckoutPasswordLess(ctContext, false);
            ApiHeaders headers = (ApiHeaders) response;
            if (headers != null) {
                Utils.processAuthTokenFromRespHeaders(ctContext, headers, Utils.getCustomerAuthToken(ctContext), false, false);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        passwordResetListener.onPasswordResetFailed();
    }
}
