/*
 * Fetches an order response over HTTP on a background thread, parses its XML body with Simple XML,
 * and passes the parsed object and the HTTP status to the registered screen on the UI thread. Only
 * the setUiBridge overloads assign appContext, which doInBackground hands to the header and cookie
 * helpers, so a bridge should be set before execute(). The result and the finished flag stay on
 * the task. This lets the CalendarActivity and NewDealDetailFragment overloads deliver a result to
 * a screen that attaches after loading has already ended.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.yourorder.YourOrderResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.CalendarActivity;
import com.caldetec.wowcher.ui.DealDetailFragment;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.util.HashMap;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;

public class GetYourOrderTask extends AsyncTask<String, Integer, YourOrderResponse> {

    private static final String TAG = GetYourOrderTask.class.getName();
    /**
     * HTTP status of the response; stays 0 if no response object came back.
     */
    private int mResponseCode;
    private Activity mUiBridgeActivity = null;
    private Fragment mUiBridgeFragment = null;
    private CalendarActivity mCalendarActivity = null;
    private NewDealDetailFragment newDealDetailFragment = null;
    /**
     * Set on the UI thread when onPostExecute runs; the setUiBridge overloads check it to deliver
     * a finished result right away.
     */
    private boolean isLoadingFinished = false;
    /**
     * Null until a parse succeeds; a failed request leaves it null, and that null is what the
     * callbacks receive.
     */
    private YourOrderResponse mResponse = null;
    private Context appContext=null;

    @Override
    protected YourOrderResponse doInBackground(String... params) {

        ServiceResponse serviceResponse = null;
        try {
            // Starts from the app's standard headers; each put below replaces any entry of the
            // same name already in that map.
            HashMap<String, String> headerValues = Utils.getStandardHeaders(appContext, true);
            headerValues.put("Accept", "application/xml; charset=utf-8");
            headerValues.put("Accept-Language", "en-us");
            headerValues.put("Accept-Encoding", "gzip, deflate");
            headerValues.put("App-Platform", "Android");
            Service service = new Service();
            // params[0] is the complete request URL; calling execute() with no arguments throws
            // here, the catch below swallows it, and the result stays null.
            service.setUrl(params[0]);
            service.setHeaderValues(headerValues);
            RestfulHandler restHandler = new RestfulHandler(service);
            serviceResponse = restHandler.sendRequest();

            // A null ServiceResponse skips parsing, so the callbacks get a null response with code
            // 0.
            if (serviceResponse != null) {
                mResponseCode = serviceResponse.getResponseCode();
                // Only a 200 reply has its auth cookie stored, but any status is still parsed
                // below, so an error body is also read as a YourOrderResponse.
                if (mResponseCode == 200) {
                    // persist the server cookie (if exists)
                    Utils.processAuthTokenCookie(appContext, serviceResponse.getHeaders());
                }
                // Simple XML reads class and array-length metadata from attributes named "clazz"
                // and "len" in the body.
                TreeStrategy strategy = new TreeStrategy("clazz", "len");
                Persister persister = new Persister(strategy);
                // Non-strict reading ignores XML elements and attributes that YourOrderResponse
                // does not map, instead of failing.
                mResponse = persister.read(YourOrderResponse.class, serviceResponse.getInputStream(), false);
            }
        } catch (Exception e) {
            // Network and parse failures are only logged; the method then returns whatever
            // mResponse already holds.
            Logger.e(TAG, e.getMessage(), e);
        } finally {
            // Runs on success and on failure so that the response stream is closed; a failure
            // during close is logged and not rethrown.
            try {
                if ((serviceResponse != null) && (serviceResponse.getInputStream() != null)) {
                    serviceResponse.getInputStream().close();
                }
            } catch (IOException ex) {
                Logger.e(TAG, ex.getMessage(), ex);
            }
        }
        // Returns the field rather than a local value because onPostExecute and the late-bridge
        // replay read the same field.
        return mResponse;
    }

    @Override
    protected void onPostExecute(YourOrderResponse result) {
        super.onPostExecute(result);
        // Set before dispatch so that a bridge attached afterwards receives the stored result
        // through setUiBridge.
        isLoadingFinished = true;
        if (mUiBridgeActivity != null) {
            if (mUiBridgeActivity instanceof CalendarActivity) {
                ((CalendarActivity) mUiBridgeActivity).onFinishGetYourOrderTask(mResponse, mResponseCode);
            }
        }

        if (mUiBridgeFragment != null) {
            // Only the first matching type is called back, and NewDealDetailFragment is tested
            // first.
            if (mUiBridgeFragment instanceof NewDealDetailFragment) {
                ((NewDealDetailFragment) mUiBridgeFragment).onFinishGetYourOrderTask(mResponse, mResponseCode);
            } else if (mUiBridgeFragment instanceof DealDetailFragment) {
                ((DealDetailFragment) mUiBridgeFragment).onFinishGetYourOrderTask(mResponse, mResponseCode);
            }
        }
    }

    /**
     * getActivity() must be non-null here, because the application context is taken from it; if
     * loading has already finished, the stored result is delivered at once.
     */
    public void setUiBridge(NewDealDetailFragment newDealDetailFragment) {
        this.mUiBridgeFragment = newDealDetailFragment;
        appContext=newDealDetailFragment.getActivity().getApplicationContext();
        if (isLoadingFinished) {
            newDealDetailFragment.onFinishGetYourOrderTask(mResponse, mResponseCode);
        }
    }

    /**
     * Unlike the NewDealDetailFragment overload, this one does not deliver an already finished
     * result, so this fragment only hears from onPostExecute.
     */
    public void setUiBridge(DealDetailFragment dealDetailFragment) {
        this.mUiBridgeFragment = dealDetailFragment;
        appContext = dealDetailFragment.getActivity().getApplicationContext();
    }

    /**
     * Sets the activity bridge and context; it has no replay of an already finished result.
     */
    public void setUiBridge(YourOrderActivity yourOrderActivity) {
        this.mUiBridgeActivity = yourOrderActivity;
        appContext=yourOrderActivity.getApplicationContext();
    }

    /**
     * Like the fragment overload, this one delivers the stored result at once if the task
     * completed before the activity attached.
     */
    public void setUiBridge(CalendarActivity calendarActivity) {
        this.mUiBridgeActivity = calendarActivity;
        appContext=calendarActivity.getApplicationContext();
        if (isLoadingFinished) {
            calendarActivity.onFinishGetYourOrderTask(mResponse, mResponseCode);
        }
    }

}
