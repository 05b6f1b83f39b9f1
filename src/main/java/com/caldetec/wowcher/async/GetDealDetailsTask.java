/*
 * Fetches a deal's details as XML over HTTP on a background thread and hands the parsed result to
 * a fragment on the UI thread. doInBackground builds the request from the deal key in its first
 * argument. It parses the body with Simple XML into a DealDetailsResponse held in a field and
 * stamps the HTTP status on it. onPostExecute then passes that field to NavigateToDealDetail when
 * the attached fragment is a special page or a deal list.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.DealDetailsResponse;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.SearchResultsFragment;
import com.caldetec.wowcher.ui.SpecialPageFragment;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.NavigateToDealDetail;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;

/**
 * An AsyncTask that allows getting deal details on background thread.
 */
public class GetDealDetailsTask extends AsyncTask<String, Integer, DealDetailsResponse> {

    private static final String TAG = GetDealDetailsTask.class.getName();
    private Activity mUiBridgeActivity = null;
    /**
     * Written by doInBackground and read again by onPostExecute; stays null if the request or
     * parsing throws before it is assigned.
     */
    private DealDetailsResponse mDealDetailsResponse = null;
    private Fragment mUiBridgeFragement=null;

    /**
     * {@inheritDoc}
     */
    @Override
    protected DealDetailsResponse doInBackground(String... arg0) {

        Service service;
        RestfulHandler serviceHandler = null;
        ServiceResponse response = null;
        InputStream response_stream;
        try {

            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "text/xml; charset=utf-8");
            headers.put("Accept-Language", "en-us");
            headers.put("Accept-Encoding",
                    "gzip, deflate");
            service = new Service();
            // The first argument is appended to the base URL, so an argument of 123 yields the
            // base followed by 123?searchresult=true.
            service.setUrl(ConstantsOld.URL_DEAL_DETAILS + arg0[0]+"?searchresult=true");
            service.setHeaderValues(headers);
            serviceHandler = new RestfulHandler(service);

            if (isCancelled()) {
                return null;
            }

            response = serviceHandler.sendRequest();

            Persister persister = null;
            if (isCancelled()) {
                return null;
            }

            if (response != null) {
                // response_stream is an InputStream built from the above link
                response_stream = response.getInputStream();
                // we can parse the above stream over XML
                TreeStrategy strategy = new TreeStrategy("clazz",
                        "len");
                persister = new Persister(strategy); // create a persister
                mDealDetailsResponse = persister.read(DealDetailsResponse.class,
                        response_stream, false);

            } else {

                // With no response an empty object is returned without a code, so the caller still
                // gets a non-null value.
                mDealDetailsResponse = new DealDetailsResponse();

            }
            if (response != null) {
                mDealDetailsResponse.setCode(Integer.toString(response
                        .getResponseCode()));
            }

        } catch (Exception e) {
            // Any failure, including malformed XML, is only logged; the method still returns
            // whatever the field holds.
            Logger.e(TAG, e.getMessage(), e);
        } finally {
            // The stream is closed and the connection released whether parsing succeeded or not.
            try {
                if (response != null) {
                    if (response.getInputStream() != null) {
                        response.getInputStream().close();
                    }
                }
                serviceHandler.disconnectConnection();
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage(), e);
            }

        }

        return mDealDetailsResponse;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPostExecute(DealDetailsResponse mDealDetailsResponse) {
        super.onPostExecute(mDealDetailsResponse);

        // A search results fragment with an activity also present gets nothing from this task.
        if (mUiBridgeActivity != null && mUiBridgeFragement instanceof SearchResultsFragment) {
            return;
        }
        // Fragments of any other type get no callback.
        if(mUiBridgeFragement!=null) {
            if(mUiBridgeFragement instanceof SpecialPageFragment) {
                // The field and the parameter are the same object here, because every path that
                // reaches onPostExecute returns the field.
                new NavigateToDealDetail().onFinishGetDealDetailsTask(this.mDealDetailsResponse,this.mUiBridgeFragement);
            } else if( mUiBridgeFragement instanceof DealsListFragment) {

                new NavigateToDealDetail().onFinishGetDealDetailsTask(this.mDealDetailsResponse,mUiBridgeFragement);
            }
        }
    }

    /**
     * Must be set before onPostExecute runs, since a fragment attached later is not sent the
     * result.
     */
    public void setUiBridgeFragment(Fragment mUiBridgeFragement) {
        this.mUiBridgeFragement = mUiBridgeFragement;

    }

}
