/*
 * Fetches a JWT for a given amount from the payment service and passes its text, or a failure, to
 * a JwtTokenApiListener.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.yourorder.JwtToken;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;

public class JwtTokenApiController implements ResponseListener {
    private JwtTokenApiListener tokenApiListener;
    public void executeJwtTokenAPI(String price, Context context, JwtTokenApiListener apiListener){
        Activity activity = (Activity) context;
        tokenApiListener = apiListener;
        // The price string goes straight into the amount query parameter, so "9.99" gives
        // token-jwt?amount=9.99. Id 100059 tags the request for onSuccess.
        new ServerCommunicator(activity, this).makeGetXMLRequest(Utils.getPaymentBaseUrl(activity)+"token-jwt?amount="+price, activity, 100059, JwtToken.class, Utils.getStandardHeaders(activity, false), true);
    }

    @Override
    public void onSuccess(Object response, Object extra, int i) {
        if (i == 100059) {
            try {
                String jwtToken=response.toString();
                // Drops the first and last character of the response text, so "\"abc\"" becomes
                // abc. Text shorter than two characters throws and is reported as a failure.
                jwtToken = jwtToken.substring(1, jwtToken.length()-1);
                tokenApiListener.onTokenApiSuccess(jwtToken);
            }catch (Exception e){
                tokenApiListener.onTokenFailure(null);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int i) {
        // Network errors reach the listener with a null exception.
        tokenApiListener.onTokenFailure(null);
    }
}
