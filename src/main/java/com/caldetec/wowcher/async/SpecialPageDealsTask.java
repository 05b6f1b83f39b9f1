/*
 * Fetches the special-page deal listing in the background, then tells whichever screen asked for
 * it that the fetch has ended. Callers set the bridges through the setters before execute(),
 * because doInBackground hands the activity and fragment to the parser. doInBackground keeps the
 * raw body and status in fields and parses the body only on HTTP 200. onPostExecute reads that
 * stored body to set the shared SpecialPageDealUtility.isNoDealsAvailable flag, then calls back
 * into the activity, the fragment or SpecialPageDeals.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.specialevents.deals.SpecialPageDealsParser;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.SpecialPageDeals;
import com.caldetec.wowcher.ui.SpecialPageFragment;
import com.caldetec.wowcher.ui.SplashActivity;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.SpecialPageDealUtility;
import com.caldetec.wowcher.util.Utils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SpecialPageDealsTask extends AsyncTask<String, Integer, DealResponse> {

    private static final String TAG = SpecialPageDealsTask.class.getName();

    private Fragment mUiBridgeFragement = null;
    private String className = null;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask makes the background
     * writes visible on the main thread. Stays null when the request fails or throws.
     */
    String responseContent = null;
    int httpStatusCode = 0;
    private Activity mUiBridgeActivity = null;
    /**
     * Set by setUiBridgeForClass and checked only by the last callback in onPostExecute, apart
     * from the activity and fragment bridges.
     */
    private String mClassName = null;
    private Context mContext = null;
    private Fragment mFragment = null;
    private Activity mClassActivity = null;




    @Override
    protected DealResponse doInBackground(String... params) {

        DealResponse dealResponse = null;
        try {
            Map<String, String> headerValue = new HashMap<String, String>();
            headerValue.put("Content-Type", "application/json");

            headerValue.put("App-Platform", "1");

            Service restfulServiceObj = new Service();
            // params[0] and params[1] become two path segments after the listing base URL, so
            // ("x", "y") gives base + "x/y". Fewer than two params throws, and the catch below
            // logs it.
            restfulServiceObj.setUrl(ConstantsOld.URL_SPECIAL_PAGE_DEAL_LISTING + "" + params[0] + "/" + params[1]);
            restfulServiceObj.setHeaderValues(headerValue);
            RestfulHandler restfulHandler = new RestfulHandler(restfulServiceObj);
            ServiceResponse serviceResponse = restfulHandler.sendRequest();
            if (serviceResponse != null) {
                httpStatusCode  = serviceResponse.getResponseCode();
                // The body is kept for every status, not only 200, so onPostExecute also sees
                // error bodies.
                responseContent = Utils.convertStreamToString(serviceResponse.getInputStream());
                if (serviceResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    // Starts parsing
                    SpecialPageDealsParser.startParsing(responseContent,mUiBridgeActivity, mUiBridgeFragement);

                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        // Nothing assigns dealResponse, so onPostExecute receives null; results travel through the
        // parser and the responseContent field instead.
        return dealResponse;
    }

    @Override
    protected void onPostExecute(DealResponse dealResponse) {
        super.onPostExecute(dealResponse);

        try {
            if (responseContent != null) {
                // A body that is not a JSON array, such as an error object, throws JSONException
                // here and leaves the flag at its previous value. An empty array [] sets the flag
                // to true, and any other array sets it to false.
                JSONArray jsonSpecialPageDealArray = new JSONArray(responseContent);
                if (jsonSpecialPageDealArray.length() == 0) {

                    SpecialPageDealUtility.isNoDealsAvailable = true;

                }else {
                    SpecialPageDealUtility.isNoDealsAvailable = false;
                }
                }else {
                Log.i(className,"Response content is NULL");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

       // The activity bridge wins: the fragment is notified only when no activity was set.
       if (mUiBridgeActivity != null){
            if (mUiBridgeActivity instanceof SplashActivity) {
                SplashActivity anActivityRef = (SplashActivity) mUiBridgeActivity;
            } else if (mUiBridgeActivity instanceof WowcherActivity){
                WowcherActivity anActivityRef = (WowcherActivity) mUiBridgeActivity;
                anActivityRef.onFinishSpecialPageDealRetrievalTask();
            }

        }

         else if (mUiBridgeFragement != null) {

            if (mUiBridgeFragement instanceof SpecialPageFragment) {
                SpecialPageFragment aFragmentRef = (SpecialPageFragment) mUiBridgeFragement;
                aFragmentRef.onFinishSpecialPageDealRetrievalTask();
            }

        }
        // Runs in addition to the callbacks above. The name match ignores case, and a new
        // SpecialPageDeals built from the stored context and fragment receives the notice.
        if (mClassName != null && mClassName.equalsIgnoreCase("SpecialPageDeals") && mClassActivity instanceof WowcherActivity) {
            new SpecialPageDeals(mContext, mFragment).onFinishGetSpecialPageDealTask(mFragment);
        }
    }

    public void setUiBridgeFragment(Fragment uiBridgeFragment) {
        mUiBridgeFragement = uiBridgeFragment;
    }

    public void setUiBridge(Activity uiBridge) {
        mUiBridgeActivity = uiBridge;
    }

    /**
     * Stores all four values together; mClassActivity must be a WowcherActivity for the final
     * callback in onPostExecute to fire.
     */
    public void setUiBridgeForClass(String className, Context ctx, Fragment frag, Activity mClassActivity){
        mClassName = className;
        mContext = ctx;
        mFragment = frag;
        this.mClassActivity = mClassActivity;
    }

}
