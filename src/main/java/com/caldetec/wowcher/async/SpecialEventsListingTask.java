/*
 * Downloads a special-events listing over HTTP, parses the XML, caches it on disk in the app's
 * directory, and passes it to a DealsListFragment. Only a 200 reply is parsed. Any other status,
 * or no reply at all, makes doInBackground return null, while onPostExecute passes the mResponse
 * field, still null, and a code of 0. A SplashActivity bridge gets no callback, so a run started
 * from the splash screen only fills the disk cache.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.specialevents.SpecialEventsResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.SplashActivity;
import com.caldetec.wowcher.util.Utils;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;

public class SpecialEventsListingTask extends AsyncTask<String, Integer, SpecialEventsResponse> {

    private static final String TAG = SpecialEventsListingTask.class.getName();
    private Fragment mUiBridgeFragment = null;
    private Activity mUiBridgeActivity = null;
    private SpecialEventsResponse mResponse = null;
    /**
     * Assigned only on a 200 reply, so it is either 200 or 0.
     */
    private int mResponseCode;
    private int mStatusCode;

    @Override
    protected SpecialEventsResponse doInBackground(String... params) {
        try {
            // A fresh map is used instead of the app's standard headers, so only the three entries
            // below are sent.
            HashMap<String, String> headerValues = new HashMap<String, String>();
            headerValues.put("Accept", "text/xml; charset=utf-8");
            headerValues.put("Accept-Language", "en-us");
            headerValues.put("Accept-Encoding", "gzip, deflate");
            Service service = new Service();
            service.setUrl(params[0]);
            service.setHeaderValues(headerValues);
            RestfulHandler restHandler = new RestfulHandler(service);
            ServiceResponse serviceResponse = restHandler.sendRequest();
            // Non-200 statuses are not parsed and go straight to the null return below.
            if (serviceResponse != null && serviceResponse.getResponseCode() == 200) {
                mResponseCode = serviceResponse.getResponseCode();
                TreeStrategy strategy = new TreeStrategy("clazz", "len");
                Persister persister = new Persister(strategy);
                mResponse = persister.read(SpecialEventsResponse.class, serviceResponse
                        .getInputStream(), false);

                // The cache is skipped if the task was cancelled; AsyncTask then calls onCancelled
                // instead of onPostExecute.
                File tempDirectory = null;
                if (!isCancelled()) {
                    // The activity bridge is preferred for locating the directory; a fragment is
                    // used only while it is attached. With neither, nothing is cached.
                    if (mUiBridgeActivity != null) {
                        tempDirectory = new File(Utils.getWowcherDirectory(mUiBridgeActivity
                                .getApplicationContext()));
                    } else if (mUiBridgeFragment != null
                            && mUiBridgeFragment.getActivity() != null) {
                        tempDirectory = new File(Utils.getWowcherDirectory(mUiBridgeFragment
                                .getActivity().getApplicationContext()));
                    }
                    // cache the listing on disk
                    if (mResponse.getSpecialEventsData().getListOfSpecialEvents() != null
                            && tempDirectory != null) {
                        // Creates any missing directories. Each successful run rewrites the same
                        // file with the current listing.
                        tempDirectory.mkdirs();
                        File tempFile = new File(tempDirectory, "special_page_list.txt");
                        persister.write(mResponse, tempFile);
                    }

                }
                if (mResponseCode == 200) {
                    StringWriter writer = new StringWriter();
                    persister.write(mResponse, writer);
                }
            } else {
                // onPostExecute ignores this return value and reads the fields, which are still
                // unset on this path.
                return null;
            }
        } catch (Exception e) {
            // A parse or cache failure is logged, and whatever mResponse holds is returned.
            Logger.e(TAG, e.getMessage(), e);
        }
        return mResponse;
    }

    @Override
    protected void onPostExecute(SpecialEventsResponse result) {
        super.onPostExecute(result);

        // A SplashActivity bridge suppresses the callback entirely, even when a fragment bridge is
        // also set.
        if (mUiBridgeActivity != null && mUiBridgeActivity instanceof SplashActivity) {
            // the splash screen is not notified
        } else {
            // Only a DealsListFragment is notified; it receives a null response and a code of 0
            // after a failure.
            if (mUiBridgeFragment != null && mUiBridgeFragment instanceof DealsListFragment) {
                ((DealsListFragment) mUiBridgeFragment).onFinishSpecialEventsListingTask(mResponse, mResponseCode);
            }
        }

    }

    /**
     * Used both to choose the cache directory and to suppress callbacks for the splash screen.
     */
    public void setUiBridge(Activity activity) {
        this.mUiBridgeActivity = activity;
    }

    /**
     * The fragment supplies the cache directory only while no activity bridge is set.
     */
    public void setUiBridge(Fragment fragment) {
        this.mUiBridgeFragment = fragment;
    }
}
