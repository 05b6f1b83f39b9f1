/*
 * Loads the paged "national-deal" list for a DealsListFragment and merges each page into shared
 * static state in ShoppingDealsUtility. initShoppingDeals fetches the first page when
 * shoppingDealCount is "0" and otherwise just refreshes the fragment.
 * executeNextShoppingDealRetrievalTask raises the page counter and fetches the next page.
 * onSuccess caches the first page to "shoppingDeals.txt", updates the page counter from the
 * response headers and merges the deals. onFailure and the offline dialog's cancel button roll
 * back a next-page increment. mFragment must be a DealsListFragment because every fragment call
 * casts to it.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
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
import com.caldetec.wowcher.util.ShoppingDealsUtility;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDeals implements ResponseListener {

    private Context mContext = null;
    private Fragment mFragment = null;

    public ShoppingDeals(Context context, Fragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * Does nothing while ShoppingDealsUtility.allDeals is null; a count of "0" means no page has
     * been merged yet.
     */
    void initShoppingDeals(Context context) {
        mContext = context;
        if (ShoppingDealsUtility.allDeals != null) {
            if (ShoppingDealsUtility.shoppingDealCount.equalsIgnoreCase("0")) {
                executeShoppingDealsRetrievalTask("national-deal");
            } else {
                startDownloadingImages();
            }
        }
    }

    public void executeNextShoppingDealRetrievalTask() {
        // The flag is set before the page counter is raised so that cancelRetrieval knows to lower
        // it again if the request fails.
        ShoppingDealsUtility.isNextDownloadInProgress = true;
        ShoppingDealsUtility.shoppingPageCount++;
        ((DealsListFragment) mFragment).addProgressBarToListView(ConstantsOld.SHOP);
        executeShoppingDealsRetrievalTask("national-deal");
    }

    private void startDownloadingImages() {
        // The pager is refreshed only when a context is present and at least one deal is stored.
        if (mContext != null && ShoppingDealsUtility.allDeals != null && ShoppingDealsUtility.allDeals.size() > 0) {
            ((DealsListFragment) mFragment).refreshPagerView("ShoppingDeals");
        }
    }

    private void executeShoppingDealsRetrievalTask(final String shoppingDealString) {

        ((DealsListFragment) mFragment).callShowProgress();
        if (NetworkManager.isNetworkAvailable(mContext)) {
            try {
                // mContext must be an Activity; otherwise the cast throws inside the try, the
                // exception is printed and no request is sent.
                Activity activity = (Activity) mContext;
                ServerCommunicator sc = new ServerCommunicator(mContext, this);
                // The URL is the base URL, the deals path, "national-deal", the page string and
                // the current page counter; request code 100005 tags the reply, which is parsed as
                // NewDealResponse.
                sc.makeGetRequest(Utils.getBaseUrl(mContext) + Constants.URL_DEALS + "national-deal" + Constants.PAGE_STRING + ShoppingDealsUtility.shoppingPageCount, activity, Utils.getStandardHeaders(activity.getApplicationContext(), false), 100005, NewDealResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No Internet so show error popup
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_today_deals);
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // "Try again" re-runs the retrieval for the same page; "cancel" goes through
                    // cancelRetrieval.
                    executeShoppingDealsRetrievalTask(shoppingDealString);
                }
            });
            builder.setPositiveButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelRetrieval();
                }
            });
            builder.create().show();
        }
    }

    private void onFinishGetShoppingDealTask(NewDealResponse result, final Fragment fragment) {
        // Both in-progress flags are cleared before the result is inspected, so another next-page
        // request is allowed whatever the outcome.
        ShoppingDealsUtility.isNextDealRetrievalExecuted = false;
        ShoppingDealsUtility.isNextDownloadInProgress = false;
        mFragment = fragment;
        if (result == null || mContext == null) {
            dealResponseIfError();
        } else if (result.getMainDeal() == null && (result.getDeals() == null || result.getDeals().size() == 0)) {
            Toast.makeText(mContext.getApplicationContext(), "No more deals available", Toast.LENGTH_SHORT).show();
            dealResponseIfError();
            ((DealsListFragment) mFragment).callHideProgress();
            ShoppingDealsUtility.isNoDealsAvailable = true;
        } else {
            ShoppingDealsUtility.isNoDealsAvailable = false;
            final DataStore dataStore = DataStore.getInstance();
            dataStore.setNewShoppingDealsResponse(result);
            // The main deal, when present, goes first, followed by the listed deals.
            List<Deal> deals = new ArrayList<>();
            if (result.getMainDeal() != null) {
                deals.add(result.getMainDeal());
            }
            if (result.getDeals() != null && result.getDeals().size() > 0) {
                deals.addAll(result.getDeals());
            }

            // On a first load, previously stored deals are dropped so the new page replaces them
            // rather than adding to them.
            if (ShoppingDealsUtility.shoppingDealCount.equalsIgnoreCase("0")) {
                ShoppingDealsUtility.allDeals.clear();
            }
            ShoppingDealsUtility.allDeals.addAll(deals);
            // The count is kept as a string; a first page with a main deal and 9 listed deals
            // gives "10".
            ShoppingDealsUtility.shoppingDealCount = "" + ShoppingDealsUtility.allDeals.size();

            // The sizes match only when allDeals held nothing before this merge; for example, 0
            // stored plus 10 new gives 10 == 10, so the pager scrolls back to the top.
            if (ShoppingDealsUtility.allDeals.size() == deals.size()) {
                ((DealsListFragment) mFragment).refreshAndScrollPagerViewToTop("ShoppingDeals");
            }
            startDownloadingImages();
        }
    }

    @Override
    public void onSuccess(Object result, Object headers, int responseCode) {
        // The count is still "0" here because merging happens afterwards in
        // onFinishGetShoppingDealTask, so only the first page is written to the file.
        if (ShoppingDealsUtility.shoppingDealCount.equalsIgnoreCase("0")) {
            AsyncTask writeFileInXmlTask = new WriteFileInXmlAsync(result, "shoppingDeals.txt", mContext);
            writeFileInXmlTask.execute();
        }
        // The page counter is recomputed from the response headers before the result is merged.
        ShoppingDealsUtility.shoppingPageCount = Utils.setPaginationCount((ApiHeaders) headers, ShoppingDealsUtility.shoppingPageCount);
        onFinishGetShoppingDealTask((NewDealResponse) result,mFragment);
    }

    @Override
    public void onFailure(VolleyError error, int code) {
        cancelRetrieval();
    }

    /**
     * Hides the progress and lowers the page counter a next-page request raised, so a later
     * request asks for the same page again.
     */
    private void cancelRetrieval() {
        ((DealsListFragment) mFragment).callHideProgress();
        // Only a next-page request raised the counter, so only that case lowers it; a first-page
        // failure leaves the counter unchanged.
        if (ShoppingDealsUtility.isNextDownloadInProgress) {
            ShoppingDealsUtility.shoppingPageCount--;
            ShoppingDealsUtility.isNextDownloadInProgress = false;
        }
        ShoppingDealsUtility.isNextDealRetrievalExecuted = false;
    }

    private void dealResponseIfError() {

    }
}
