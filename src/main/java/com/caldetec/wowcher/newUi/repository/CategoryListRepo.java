/*
 * Fetches the first page of deals for a category and posts the result, or null, into a LiveData
 * that the caller supplies. executeCategoryDealsRetrievalTask stores that LiveData, then either
 * skips the network or starts a GET. The GET's reply comes back through onSuccess or onFailure.
 * Both callbacks write into the stored field, so the LiveData passed most recently receives any
 * reply that arrives.
 */
package com.caldetec.wowcher.newUi.repository;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

public class CategoryListRepo implements ResponseListener {

    private MutableLiveData<NewDealResponse> categoryDealResponse = new MutableLiveData<>();

    public void executeCategoryDealsRetrievalTask(String categoryUrl, String categoryName, MutableLiveData<NewDealResponse> liveData) {
        categoryDealResponse = liveData;
        // Matching ignores case, and these categories post null at once without making a request.
        if (categoryName.equalsIgnoreCase("recommended-for-you")
                || categoryName.equalsIgnoreCase("recently-viewed")
                || categoryName.equalsIgnoreCase("gift-finder")
                || categoryName.equalsIgnoreCase(Constants.VIP_HUB)) {
            liveData.setValue(null);

        } else {
            executeCategoryDealTask(categoryUrl);
        }
    }


    private void executeCategoryDealTask(String url) {
        WowcherActivity context = Constants.wowcherActivityInstance;
        // The page index is fixed at 0, so only the first page is requested. Task code 100002
        // routes the reply back to the callbacks below.
        new ServerCommunicator(context, this).
                makeGetRequest(Utils.getBaseUrl(context) + url + Constants.PAGE_STRING + "0", Constants.wowcherActivityInstance, Utils.getStandardHeaders(Constants.wowcherActivityInstance.getApplicationContext(), false), 100002, NewDealResponse.class);
    }

    @Override
    public void onSuccess(Object responseObj, Object status, int taskCode) {
        if (taskCode == 100002) {
            NewDealResponse response = (NewDealResponse) responseObj;
            categoryDealResponse.setValue(response);
        }
    }

    @Override
    public void onFailure(VolleyError error, int taskCode) {
        if (taskCode == 100002) {
            categoryDealResponse.setValue(null);
        }
    }
}
