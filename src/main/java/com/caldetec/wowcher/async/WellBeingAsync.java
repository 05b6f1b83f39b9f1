/*
 * Requests well-being deal status in the background with brand and XML content-type headers,
 * keeping the HTTP response code and body text in fields. onPostExecute passes both to the
 * WowcherActivity bridge if set, otherwise to the DealDetailFragment bridge. Request exceptions
 * are swallowed, so the fields keep whatever was set before the failure: 0 and null if nothing
 * was.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.WellBeingData;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.DealDetailFragment;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.util.HashMap;

/**
 *  An Wellbeing Async task to get wellbeing deals status.
 *
 */
public class WellBeingAsync extends AsyncTask<String, Integer, Integer> {
    private Activity mUiBridgeActivity = null;
    private Fragment mUiBridgeFragment = null;

    private WellBeingData mResponse;
    /**
     * Returned by doInBackground and also read directly in onPostExecute; remains 0 when no
     * response arrives.
     */
    private int mResponseCode;
    /**
     * The whole body as text; null when no response was received.
     */
    private String response;

    private final static String TAG = WellBeingAsync.class.getName();


    @Override
    protected Integer doInBackground(String... params) {
        // Both are declared outside the try so the finally block can close the stream and
        // disconnect.
        ServiceResponse serveResponse = null;
        RestfulHandler handler = null;
        try {
            HashMap<String, String> headerValues = new HashMap<String, String>();
            headerValues.put("brand", "wowcher");
            headerValues.put("Content-Type", "application/xml");

            Service service = new Service();
            service.setUrl(ConstantsOld.URL_WELL_BEING);
            service.setHeaderValues(headerValues);

            handler = new RestfulHandler(service);

            serveResponse = handler.sendRequest();

            if ( serveResponse != null)
            {
                // The code is stored before the body is read, so a failure while reading leaves
                // the code set but the body null.
                mResponseCode = serveResponse.getResponseCode();
                this.response =  Utils.convertStreamToString(serveResponse.getInputStream());
            }

        } catch (ExceptionInInitializerError exception) {

        } catch (Exception ex) {

        } finally {
            /* We must release the connection. */
            try {
                // The stream is closed before the connection is disconnected.
                if ( serveResponse != null && serveResponse.getInputStream() != null ) {
                    serveResponse.getInputStream().close();
                }
                handler.disconnectConnection();

            } catch (IOException e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
        return mResponseCode;
    }

    @Override
    protected void onPostExecute( Integer result ) {
        super.onPostExecute( result );
        // The activity bridge wins; at most one callback fires, and instanceof also rejects null.
        if ( mUiBridgeActivity != null && mUiBridgeActivity instanceof WowcherActivity)
        {
            WowcherActivity mActivity = ((WowcherActivity) mUiBridgeActivity);
            mActivity.onFinishWellBeingAsync(mResponseCode, response);
        }
        else if ( mUiBridgeFragment != null && mUiBridgeFragment instanceof DealDetailFragment)
        {
            DealDetailFragment mFragment = ((DealDetailFragment ) mUiBridgeFragment);
            mFragment.onFinishWellBeingAsync(mResponseCode, response);
        }
    }

    /**
     * onPostExecute reads the bridge on the UI thread at completion, so the last value set before
     * then receives the result.
     */
    public void setUiBridge( Activity activity )
    {

        mUiBridgeActivity = activity;

    }

    public void setUiBridge( Fragment fragment )
    {

        mUiBridgeFragment = fragment;

    }
}
