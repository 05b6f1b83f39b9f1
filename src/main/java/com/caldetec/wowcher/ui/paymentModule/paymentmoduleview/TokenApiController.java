/*
 * Fetches a client token with a GET to the payment base URL plus a caller path and reports the
 * parsed ClientTokenDTO, or a failure, to the TokenApiListener that generateClientToken stores,
 * since this controller receives the reply itself.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class TokenApiController implements ResponseListener {
    private Activity activity;
    private TokenApiListener tokenApiListener;

    public void generateClientToken(String url, int requestCode, Context context, TokenApiListener tokenApiListener) {
        Activity activity = (Activity) context;
        // The express-buy header is put straight into the map returned by Utils.getStandardHeaders
        // rather than into a copy.
        HashMap standardHeaders = Utils.getStandardHeaders(context, false);
        if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            standardHeaders.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
        }
        this.tokenApiListener = tokenApiListener;
        new ServerCommunicator(activity, this)
                .makeGetRequest(Utils.getPaymentBaseUrl(activity) + url, activity,
                        standardHeaders,
                        requestCode, ClientTokenDTO.class);
    }


    @Override
    public void onSuccess(Object successResponse, Object objectType, int requestCode) {
        // Only request code 100022 is handled; a success under any other code reaches no listener,
        // and a null token is reported as a failure.
        if (requestCode == 100022) {
            ClientTokenDTO clientTokenDTO = (ClientTokenDTO) successResponse;
            if (clientTokenDTO != null)
                this.tokenApiListener.onTokenApiSuccess(clientTokenDTO);
            else
                this.tokenApiListener.onTokenFailure(null);
        }

    }

    @Override
    public void onFailure(VolleyError volleyError, int requestCode) {
        // Every failure, whatever its code, is reported with a null exception.
        this.tokenApiListener.onTokenFailure(null);
    }
}
