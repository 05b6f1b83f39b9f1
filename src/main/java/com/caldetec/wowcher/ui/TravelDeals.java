package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.R;
import com.caldetec.wowcher.async.WriteFileInXmlAsync;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.TravelDealsUtility;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This will retrieve,parse and save the travel deals
 */
public class TravelDeals implements ResponseListener {

    /**
     * mContext is the context of calling activity
     */
    private Context mContext = null;

    /**
     * mFragment is the calling fragment
     */
    private Fragment mFragment = null;

    /**
     * constructor to initialize context
     *
     * @param context  - Activity Context
     * @param fragment- Fragment Instance
     */
    public TravelDeals(Context context, Fragment fragment) {
        super();
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * this method will initiate the retrieval of deals
     */
    public void initTravelDeals(Context context) {
        this.mContext = context;
        // Nothing is fetched or refreshed while the shared deal list is null.
        if (null != TravelDealsUtility.allDeals) {

            // A count of "0" means no travel page has been loaded yet, so the first page is
            // fetched. Otherwise the cached deals are shown.
            if (TravelDealsUtility.travelDealCount.equalsIgnoreCase("0")) {
                // FirstTime Retrieval of Deals
                executeTravelDealsRetrievalTask("travel");
            }
            // deals already retrieved, normal view will load
            else {
                startDownloadingImages();
            }
        }
    }

    /**
     * this method will retrieve and parse new travel deals if available
     */
    public void executeNextTravelDealRetrievalTask() {
        // The page counter is raised before the request, so the URL asks for the following page.
        TravelDealsUtility.isNextDownloadInProgress = true;
        // Incrementing page count to download next deal
        TravelDealsUtility.travelPageCount++;
        // Showing a progress bar at the end of the list
        ((DealsListFragment) mFragment)
                .addProgressBarToListView(ConstantsOld.TRAVEL);
        // Request is made to retrieve next deals
        executeTravelDealsRetrievalTask("travel");
    }

    /**
     * this method will refresh the pager view with the cached travel deals
     */
    private void startDownloadingImages() {
        // The pager is refreshed only when there are cached deals to show.
        if (null != mContext && null != TravelDealsUtility.allDeals && TravelDealsUtility.allDeals.size() > 0) {
            ((DealsListFragment) mFragment).refreshPagerView("TravelDeals");
        }
    }

    /**
     * Server request is used to retrieve travel deals; offers a retry dialog
     * when no network is available
     *
     * @param str an identifier to identify the type of deals e.g today, fresh
     *            or travel
     */
    private void executeTravelDealsRetrievalTask(String str) {
        ((DealsListFragment) mFragment).callShowProgress();
        // Kept final so the retry button can resend with the same identifier.
        final String travelDealString = str;
        final boolean isNetworkAvailable = NetworkManager.isNetworkAvailable(mContext);
        if (isNetworkAvailable) {
            Activity act = (Activity) mContext;
            ServerCommunicator req = new ServerCommunicator(mContext, this);
            try {
                // The URL always uses the literal category "travel"; str only feeds the retry.
                // Request code 100006 is passed through to onSuccess and onFailure.
                req.makeGetRequest(Utils.getBaseUrl(mContext) + Constants.URL_DEALS + "travel" + Constants.PAGE_STRING + TravelDealsUtility.travelPageCount, act, Utils.getStandardHeaders(act.getApplicationContext(), false), 100006, NewDealResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_today_deals);
            // Retrying while still offline shows this dialog again.
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    executeTravelDealsRetrievalTask(travelDealString);
                }
            });

            // Cancel dismisses the dialog and gives up the request.
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelRetrieval();
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * this method will be called after server response. It will contain the
     * deal retrieved from server in the form of Deals List
     *
     * @param newDealResponse           - objects of type Response which is a list of Deals
     * @param mfragment - Fragment Instance
     */
    public void onFinishGetTravelDealTask(NewDealResponse newDealResponse, Fragment mfragment) {
        // The fragment passed in replaces the one given to the constructor and is used for the
        // progress and refresh calls below.
        TravelDealsUtility.isNextDealRetrievalExecuted = false;
        TravelDealsUtility.isNextDownloadInProgress = false;
        mFragment = mfragment;
        if (null != newDealResponse && null != mContext) {
            // A response with neither a main deal nor any listed deals counts as the end of the
            // travel deals.
            if (newDealResponse.getMainDeal() == null && (newDealResponse.getDeals() == null || newDealResponse.getDeals().size() == 0)) {
                Toast.makeText(mContext.getApplicationContext(), " No more deals available", Toast.LENGTH_SHORT).show();
                dealResponseIfError();
                ((DealsListFragment) mFragment)
                        .callHideProgress();
                TravelDealsUtility.isNoDealsAvailable = true;

            } else {
                TravelDealsUtility.isNoDealsAvailable = false;
                // set the new deal response in datastore singleton class
                DataStore.getInstance().setNewTravelDealsResponse(newDealResponse);

                // Clearing previously stored deals on first page retrieval
                if (TravelDealsUtility.travelDealCount.equalsIgnoreCase("0")) {
                    // On the first page the cached list is emptied, so a reload does not duplicate
                    // deals.
                    TravelDealsUtility.allDeals.clear();
                }
                List<Deal> tempList = new ArrayList<>();
                if (newDealResponse.getMainDeal() != null) {
                    // The main deal, when present, goes ahead of the listed deals.
                    tempList.add(newDealResponse.getMainDeal());
                }
                if (newDealResponse.getDeals() != null && newDealResponse.getDeals().size() > 0) {
                    tempList.addAll(newDealResponse.getDeals());
                }
                // Storing Deals retrieved from server in a list
                // on global level.
                TravelDealsUtility.allDeals.addAll(tempList);

                // Calculating total number of deals which is necessary for
                // making a call to server for next deals
                TravelDealsUtility.travelDealCount = ""
                        + TravelDealsUtility.allDeals.size();
                // Equal sizes mean the list was empty before this batch, so only a first load
                // scrolls to the top; later pages append in place.
                if (TravelDealsUtility.allDeals.size() == tempList.size()) {
                    ((DealsListFragment) mFragment)
                            .refreshAndScrollPagerViewToTop("TravelDeals");
                }

                startDownloadingImages();
            }
        } else {
            dealResponseIfError();
        }
    }

    /**
     * Hides the progress and lowers the page counter a next-page request raised, so a later
     * request asks for the same page again.
     */
    private void cancelRetrieval() {
        ((DealsListFragment) mFragment).callHideProgress();
        if (TravelDealsUtility.isNextDownloadInProgress) {
            TravelDealsUtility.travelPageCount--;
            TravelDealsUtility.isNextDownloadInProgress = false;
        }
        TravelDealsUtility.isNextDealRetrievalExecuted = false;
    }

    private void dealResponseIfError() {

    }

    @Override
    public void onSuccess(Object object, Object headers, int requestCode) {
        // Checked before onFinishGetTravelDealTask updates the count, so only the first page's raw
        // response is written to file.
        if (TravelDealsUtility.travelDealCount.equalsIgnoreCase("0")) {
            new WriteFileInXmlAsync(object, "travelDeals.txt", mContext).execute();
        }
        // The next page number comes from the response headers and is updated before the deals are
        // processed.
        TravelDealsUtility.travelPageCount = Utils.setPaginationCount((ApiHeaders) headers, TravelDealsUtility.travelPageCount);
        // The object must be a NewDealResponse; any other type throws ClassCastException.
        onFinishGetTravelDealTask((NewDealResponse) object, mFragment);
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        cancelRetrieval();
    }
}
