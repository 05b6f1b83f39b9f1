/*
 * Sends paged deal searches and merges each response into the static search state that SearchDeals
 * and SearchDealsUtility hold (deal list, page count, totals, price stats, filters, flags). A
 * non-null searchTag selects a "special" tag listing; otherwise it runs a free-text query with the
 * search fragment's filter parameters. The controller passes itself to ServerCommunicator as the
 * listener, so replies come back through onSuccess or onFailure, and the task id picks the branch.
 * The setters and setListener must be called before executeRefineSearchTask, because onSuccess
 * calls mCallback with no null check.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.deals.SearchDeals;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.SearchResultsFragment;
import com.caldetec.wowcher.ui.filter.FilterFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class to manage SearchDeals with Filters related operations
 */

public class SearchFilterController implements ResponseListener {
    public Dialog dialog;
    public Activity activity;
    private FilterFragment filterFragment;
    private CustomProgressDialog customProgressDialog;
    private ApiHeaders apiHeaders=null;
    private String searchSortSel = "none";
    private String location;
    private SearchResultsFragment fragment;
    private String searchQuery,searchTag;
    private StringBuffer categorystringBuilder;
    /**
     * Calling Fragment must implement the FragmentCallListener
     */
    private FragmentCallListener mCallback;

    /**
     * Creates the controller for the given activity and search results fragment
     *
     * @param a Activity Context
     * @param frag the search results fragment
     */
    public SearchFilterController(Activity a, Fragment frag) {
        this.activity = a;
        this.fragment = (SearchResultsFragment) frag;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setFilterFragment(FilterFragment filterFrag){
        this.filterFragment = filterFrag;
    }

    /**
     * Does nothing when there is no network. Page 0 starts a fresh result list; any higher page is
     * appended to the current one. isApplyFilters only controls whether the progress dialog is
     * shown.
     */
    public void executeRefineSearchTask(int page, boolean isApplyFilters) {
        if (NetworkManager.isNetworkAvailable(activity)) {

            String locationName;
            // An explicit location set through setLocation takes precedence; otherwise the user's
            // selected location supplies the short name used in the URL path.
            if (location != null) {
                locationName = Utils.getLocationByNameOrPath(activity, location).getShortName();
            } else {
                locationName = Utils.getSelectedLocation(activity).getShortName();
            }
            HashMap<String, String> headers = getSearchHeaders();
            if (null != searchTag ) {
                // This static flag is read later in onSuccess to decide whether to replace the
                // list or append to it, so it must be set before the request goes out.
                SearchDealsUtility.isDownloadFrmStart = page == 0;
                // The dialog appears only for a first page that is not a filter refresh, so page 1
                // or a call with isApplyFilters true loads without it.
                if (SearchDealsUtility.isDownloadFrmStart && !isApplyFilters) {
                    showProgressDialog();
                }
                // For example, tag "x" and page 1 give base + listing path + location +
                // "/special/x?pageSize=25&page=1". Task id 100046 routes the reply to the tag
                // branch of onSuccess.
                new ServerCommunicator(activity, this).makeGetRequest(Utils.getBaseUrl(activity) +
                                Constants.URL_PRODUCT_LISTING + locationName +
                                "/special/" + searchTag + "?pageSize=25"
                                + "&page=" + page , activity, headers, 100046, NewDealResponse.class);
            } else {
                SearchDealsUtility.isDownloadFrmStart = page == 0;
                if (SearchDealsUtility.isDownloadFrmStart && !isApplyFilters) {
                    showProgressDialog();
                }

                String searchUrl;
                // When the Unbxd config flag is on, the tracking manager is obtained with the
                // activity before its headers are merged in, and the search path gets an "/unbxd"
                // prefix.
                if (Utils.configUnbxd) {
                    UnbxdTrackingManager.getInstance(activity);
                    headers.putAll(UnbxdTrackingManager.fetchUnbxdHeaders());
                }

                if (Utils.configUnbxd) {
                    searchUrl = "/unbxd" + Constants.URL_SEARCH;
                } else {
                    searchUrl=Constants.URL_SEARCH;
                }

                // The query is URI-encoded, the selected filter parameters come from the results
                // fragment, and faceted navigation is always requested so the reply can carry
                // counts, stats and filters.
                String serviceUrl = Utils.getBaseUrl(activity) + searchUrl + locationName + "?q="
                        + Uri.encode(searchQuery,"UTF-8")
                        + fragment.fetchSelectedFilterApiParams()
                        +"&page="+page+"&facetedNavigation=true";

                Log.e("MyUrl",serviceUrl);
                // Task id 100010 routes the reply to the query branch of onSuccess.
                new ServerCommunicator(activity, this).makeGetRequest(serviceUrl, activity, headers, 100010, NewDealResponse.class);

            }
        }

    }

    /**
     * Adds the app release number to the standard headers. Each call builds a new map, so the
     * Unbxd headers merged in by the caller do not carry over to later requests.
     */
    private HashMap<String, String> getSearchHeaders() {
        HashMap<String, String> headers = Utils.getStandardHeaders(activity, false);
        headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
        return headers;
    }


    /**
     * A dialog is created only when none exists, and a new one is shown only if the current dialog
     * is not showing, so repeated calls show a single dialog.
     */
    public void showProgressDialog() {
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(activity);
        }
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(activity, "Loading...", false);
        }
    }

    /**
     * Does nothing when no dialog exists or it is already dismissed, so the several calls in
     * onSuccess are harmless.
     */
    public void hideProgressDailog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }


    /**
     * Sets Fragment listener when called
     *
     * @param fragment Fragment Context for setting the listeners
     */
    public void setListener(FragmentCallListener fragment) {
        this.mCallback = fragment;
    }

    @Override
    public void onSuccess(Object data, Object headers, int taskId) {
        // The response headers are kept so that Utils.setPaginationCount can derive the page count
        // from them.
        apiHeaders=(ApiHeaders)headers;
        hideProgressDailog();
        if (taskId == 100046 ) {

            NewDealResponse model = (NewDealResponse) data;
            // getDeals() is dereferenced directly, so a model whose deal list is null is not
            // handled here.
            if (model != null && model.getDeals().size() > 0) {
                SearchDealsUtility.isNoDealsAvailable = false;
                // Sponsored deals are added before the page's regular deals, so they come first in
                // the list.
                if (SearchDealsUtility.isDownloadFrmStart) {
                    SearchDeals.searchDealsList = new ArrayList<Deal>();
                }
                if(model.getSponsored() != null) {
                    Utils.saveSessionId(activity,((NewDealResponse) data).getSponsored().getSessionId());

                    if (model.getSponsored().getdeals() != null && model.getSponsored().getdeals().size() > 0) {
                        SearchDeals.searchDealsList.addAll(model.getSponsored().getdeals());
                        SearchDeals.displayPrice = ((NewDealResponse) data).getSponsored().isDisplayPrice();
                    }
                }

                // The tag branch does not reset the page count on page 0 before updating it,
                // unlike the query branch.
                SearchDealsUtility.searchPageCount = Utils.setPaginationCount(apiHeaders, SearchDealsUtility.searchPageCount);

                List<Deal> deals ;
                deals = model.getDeals();
                SearchDeals.searchDealsList.addAll(deals);
                if(model.getSponsored() != null && model.getSponsored().getdeals() != null && model.getSponsored().getdeals().size() > 0) {
                    SponsoredSearchTrackingController trackingController = new SponsoredSearchTrackingController(activity);

                    trackingController.sendImpression(model.getSponsored().getdeals(), SearchDealsUtility.SPONSORED_SEARCH_IMPRESSION_TYPE);
                }


                mCallback.responseReceiver(searchTag, false, true);
            } else {
                hideProgressDailog();
                SearchDealsUtility.isNoDealsAvailable = true;
                mCallback.responseReceiver(searchTag, false,true);

            }
        }else if(taskId == 100010) {
            NewDealResponse model = (NewDealResponse) data;
            if (model != null && !model.getDeals().isEmpty()) {
                SearchDealsUtility.isNoDealsAvailable = false;

                // For a query's first page, the page count is reset to 0 before setPaginationCount
                // updates it from the headers.
                if (SearchDealsUtility.isDownloadFrmStart) {
                    SearchDeals.searchDealsList = new ArrayList<Deal>();
                    SearchDealsUtility.searchPageCount = 0;
                }

                if(model.getSponsored() != null) {
                    Utils.saveSessionId(activity, ((NewDealResponse) data).getSponsored().getSessionId());

                    // Sponsored deals are merged and tracked only when resetSearchLabel is set.
                    if (model.getSponsored().getdeals() != null && model.getSponsored().getdeals().size() > 0 && SearchDealsUtility.resetSearchLabel) {
                        SearchDeals.searchDealsList.addAll(model.getSponsored().getdeals());
                        SearchDeals.displayPrice = ((NewDealResponse) data).getSponsored().isDisplayPrice();
                    }
                }

                List<Deal> deals = model.getDeals();
                SearchDeals.searchDealsList.addAll(deals);
                // The total count changes only when the reply carries one; otherwise the previous
                // total stays.
                if (model.getFacetedNavigation()!=null) {
                    if (model.getFacetedNavigation().getCount() != null) {
                        SearchDeals.totalSearchCount = model.getFacetedNavigation().getCount();
                    }
                }

                SearchDealsUtility.searchPageCount = Utils.setPaginationCount(apiHeaders, SearchDealsUtility.searchPageCount);

                if(model.getSponsored() != null && model.getSponsored().getdeals() != null && model.getSponsored().getdeals().size() > 0 && SearchDealsUtility.resetSearchLabel){
                    SponsoredSearchTrackingController trackingController = new SponsoredSearchTrackingController(activity);

                    trackingController.sendImpression(model.getSponsored().getdeals(), SearchDealsUtility.SPONSORED_SEARCH_IMPRESSION_TYPE);
                }
                // The ids of the regular deals, not the sponsored ones, are reported with the
                // query for impression tracking.
                if(deals!=null && deals.size()>0){
                    ArrayList<String> searchProducts = new ArrayList<String>();
                    for(Deal deal : deals){
                        searchProducts.add(deal.getDealId());
                    }
                    UnbxdTrackingManager.getInstance(activity).trackSearchQueryImpression(searchQuery, searchProducts);
                }

                // Stats are stored only when price stats are present.
                if (model.getFacetedNavigation()!=null){
                    if (model.getFacetedNavigation().getStats()!=null && model.getFacetedNavigation().getStats().getPrice()!=null)
                        SearchDeals.setStats(model.getFacetedNavigation().getStats());
                }

                // With an open filter panel, the panel gets the new total and, if the reply has
                // them, the new filters, and is then refreshed.
                if (filterFragment!=null) {
                    filterFragment.setTotalCount(SearchDeals.totalSearchCount);
                    if (model.getFacetedNavigation() != null && model.getFacetedNavigation().getFilters() !=null ) {
                        SearchDeals.selectedFilterBy = (ArrayList) model.getFacetedNavigation().getFilters();
                        filterFragment.setSelectFilter(SearchDeals.selectedFilterBy);
                    }
                    filterFragment.updateFilters();
                }

                mCallback.responseReceiver(searchTag, false, true);
            } else {
                // An empty or null reply still copies any returned filters, count and stats,
                // resets the page count, refreshes the filter panel and dismisses it.
                if (model !=null){
                    if ( model.getFacetedNavigation()!=null){
                        if ( model.getFacetedNavigation().getFilters() !=null) {
                            SearchDeals.selectedFilterBy =  new ArrayList<>(model.getFacetedNavigation().getFilters());
                        }
                    }
                }
                SearchDealsUtility.searchPageCount = 0;
                SearchDealsUtility.isNoDealsAvailable = true;
                if (model != null && model.getFacetedNavigation()!=null) {
                    if (model.getFacetedNavigation().getCount() != null) {
                        SearchDeals.totalSearchCount = model.getFacetedNavigation().getCount();
                    }
                }
                if (model != null && model.getFacetedNavigation()!=null){
                    if (model.getFacetedNavigation().getStats()!=null && model.getFacetedNavigation().getStats().getPrice()!=null)
                        SearchDeals.setStats(model.getFacetedNavigation().getStats());
                }
                if (filterFragment!=null) {
                    filterFragment.setTotalCount(SearchDeals.totalSearchCount);
                    filterFragment.setSelectFilter(SearchDeals.selectedFilterBy);
                    filterFragment.updateFilters();
                    filterFragment.dismiss();
                }
                // Without a tag the callback gets the query text, and the last argument is false
                // to signal that nothing was found.
                mCallback.responseReceiver( searchTag==null ? searchQuery : searchTag , false, false);
            }
            // Hides the dialog again after either outcome of the query branch.
            hideProgressDailog();
        }
    }
    
    @Override
    public void onFailure(VolleyError error, int taskId) {
        // A failed request only hides the dialog; mCallback is not called, so the caller gets no
        // result notification.
        hideProgressDailog();
    }
}
