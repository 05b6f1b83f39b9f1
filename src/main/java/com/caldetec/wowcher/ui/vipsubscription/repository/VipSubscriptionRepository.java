/*
 * Makes two subscription calls to the server. onExecuteVipSubscriptionTask sends a GET for the
 * current currency's subscription and publishes the result, or an empty VipSubscription on
 * failure, to one LiveData that it returns on every call. onExecuteVipRenewalCancelTask sends a
 * DELETE for a subscription id and reports back through the FlowCompletionListener it is given.
 */
package com.caldetec.wowcher.ui.vipsubscription.repository;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.vipsubscription.model.VipSubscription;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class VipSubscriptionRepository {

    public FlowCompletionListener listener;
    /**
     * One instance per repository, so repeated fetches update the same LiveData that earlier
     * callers hold.
     */
    private MutableLiveData<VipSubscription> mutableVipSubscription = new MutableLiveData<>();

    public MutableLiveData<VipSubscription> onExecuteVipSubscriptionTask(Activity activity) {
        String url = Utils.getBaseUrl(activity) + "/subscription/" + Utils.getCurrencyName(activity);
        ServerCommunicator communicator = new ServerCommunicator(activity, new ResponseListener() {
            @Override
            public void onSuccess(Object result, Object extraData, int tag) {
                // setValue must run on the main thread, so this relies on the communicator calling
                // back there.
                mutableVipSubscription.setValue((VipSubscription) result);
            }

            @Override
            public void onFailure(VolleyError error, int tag) {
                // Failure still posts a value, an all-default object, so observers always get a
                // result and must spot failure by its empty fields.
                mutableVipSubscription.setValue(new VipSubscription());
            }
        });

        // Copies the standard headers into a new map before handing them to the request.
        HashMap<String, String> header = new HashMap<>(Utils.getStandardHeaders(activity, true));
        communicator.makeGetRequest(url, activity, header, 1000132, VipSubscription.class);
        return mutableVipSubscription;
    }

    public void onExecuteVipRenewalCancelTask(String id, FlowCompletionListener listener, Activity activity) {
        this.listener = listener;
        String url = Utils.getBaseUrl(activity) + "/subscription/cancel/" + id;
        ServerCommunicator communicator = new ServerCommunicator(activity, new ResponseListener() {
            @Override
            public void onSuccess(Object result, Object extraData, int tag) {
                // Reports the fixed id 1000133 rather than the callback's tag.
                listener.onComplete(result, 1000133);
            }

            @Override
            public void onFailure(VolleyError error, int tag) {
                // The VolleyError is not forwarded; the listener receives null with the same fixed
                // id.
                listener.onFailure(null, 1000133);
            }
        });

        communicator.makeDeleteRequest(url, activity, null, Utils.getStandardHeaders(activity, true), 1000133, Object.class);
    }
}
