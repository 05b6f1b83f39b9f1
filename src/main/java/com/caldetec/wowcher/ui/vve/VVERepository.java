/*
 * Loads the list of voucher validity extensions with a GET to the base URL plus "/voucher/vve",
 * using ServerCommunicator to parse the JSON array into VVEResponse items. The result is written
 * into the caller's MutableLiveData. A failure writes an empty list, so observers always get a
 * list.
 */
package com.caldetec.wowcher.ui.vve;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.vve.VVEResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VVERepository {

    public void onExecuteVVETask(MutableLiveData<List<VVEResponse>> mutableVVEResponse, Context context) {

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        Activity mContext = (Activity) context;
        String url = Utils.getBaseUrl(mContext) + "/voucher/vve";

        ServerCommunicator mServerCommunicator = new ServerCommunicator(mContext, new ResponseListener() {
            @Override
            public void onSuccess(Object response, Object type, int requestCode1) {
                mutableVVEResponse.setValue((ArrayList<VVEResponse>) response);
            }

            @Override
            public void onFailure(VolleyError error, int requestCode) {

                // Observers cannot tell a failed request from a server that returned no
                // extensions.
                mutableVVEResponse.setValue(new ArrayList<VVEResponse>());
            }

        });
        // Sends the standard headers copied into a new HashMap. The request code is passed through
        // to the callbacks, which ignore it.
        mServerCommunicator.makeGetJsonArrayRequest(url, mContext, new HashMap<String, String>(Utils.getStandardHeaders(mContext, false)), 1000105, VVEResponse.class);


    }

}
