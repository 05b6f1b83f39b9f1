/*
 * Loads a guide page and then its deal listing. executeStaticApiCall fetches the static page
 * through FetchStaticPagesUrl, which calls back onStaticApiSuccess or onStaticApiFailure on this
 * object; success stores the page, has CategoryDeals draw the header, and requests deals page "0".
 * executeGuidesCategoryTask turns the stored page's deals feed into a URL via buildUrlPath and
 * issues a GET parsed as NewDealResponse, so staticPage must be set, by the callback or
 * setStaticPage, before it runs. Progress and refresh state live on the shared CategoryDeals
 * screen, whose swipe layout is captured once in the constructor.
 */
package com.caldetec.wowcher.ui.guides;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.FetchStaticPagesUrl;
import com.caldetec.wowcher.controllers.StaticApiCallBackListener;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.CategoryDeals;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class GuidesRepository implements StaticApiCallBackListener {

    private CategoryDeals categoryDeals;
    private SwipeRefreshLayout category_page_swipeLayout;
    private Context mContext;
    private Activity activity;
    private boolean isDownloadFrmStart;
    private boolean isSpecialDeal;
    private StaticPage staticPage;

    public GuidesRepository(Context context, Activity activity, CategoryDeals categoryDeals2) {
        this.mContext = context;
        this.activity = activity;
        this.categoryDeals = categoryDeals2;
        // The layout is read once here, so if CategoryDeals later replaces its field this object
        // keeps the old reference.
        this.category_page_swipeLayout = categoryDeals2.category_page_swipeLayout;
    }

    public void executeStaticApiCall(String strUrl){
        new FetchStaticPagesUrl().startFetchingStaticPageUrls(activity,strUrl,this);
    }

    public void executeGuidesCategoryTask(String query, String pageSwitch) {
        if (!NetworkManager.isNetworkAvailable(this.activity)) {
            // Stops the pull-to-refresh spinner first; any exception here, such as from a null
            // layout, is swallowed so the dialog still appears.
            try {
                if (this.category_page_swipeLayout.isRefreshing()) {
                    this.category_page_swipeLayout.setRefreshing(false);
                }
            } catch (Exception e) {
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_searched_deals);
            // The negative button is the retry: it calls this method again with the same
            // arguments, which re-checks the network, so the dialog can keep reappearing until the
            // network is back or the user cancels.
            builder.setNegativeButton(R.string.try_again,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    executeGuidesCategoryTask(query, pageSwitch);
                }
            });
            // The positive button only hides the CategoryDeals progress dialog; no request is
            // made.
            builder.setPositiveButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    categoryDeals.hideProgressDailog();
                }
            });
            builder.create().show();
            return;
        }
        try {
            ServerCommunicator serverCommunicator = new ServerCommunicator(this.activity, this.categoryDeals);
            HashMap<String, String> standardHeaders = Utils.getStandardHeaders(this.activity.getApplicationContext(), false);
            // Adds the release-number header on top of the standard headers before the request.
            standardHeaders.put("app-release-number", Utils.APP_RELEASE_VERSION);
            String buildUrlPath = buildUrlPath(pageSwitch);
            Log.e("StaticPageQuery2", buildUrlPath);
            // buildUrlPath returns an empty string when the feed names no search term, tag,
            // category or location, and then no request is sent.
            if (!TextUtils.isEmpty(buildUrlPath)) {
                // categoryDeals was handed to the communicator's constructor, and the reply is
                // parsed as NewDealResponse under tag 100106.
                serverCommunicator.makeGetRequest(buildUrlPath, this.activity, standardHeaders,
                        100106, NewDealResponse.class);
            }
        } catch (Exception e) {
            // Any exception, including one from buildUrlPath when no page or deals feed has been
            // set, is printed and the request is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Fetch errors go straight to CategoryDeals with their tag.
     */
    @Override
    public void onStaticApiFailure(VolleyError error, int errorTag) {
        categoryDeals.onFailure(error,errorTag);
    }

    /**
     * Keeps the page for buildUrlPath, shows its header, then loads the first deals page, numbered
     * "0".
     */
    @Override
    public void onStaticApiSuccess(StaticPage staticPage) {
        this.staticPage = staticPage;
        categoryDeals.setGuideHeaderView(staticPage);
        executeGuidesCategoryTask("","0");
    }


    /**
     * Picks one URL shape from the first non-null feed field, in order: search term, search tag,
     * category, location. The place segment is the user's selected location unless the feed sets
     * its own dataLocation, and pageSize defaults to 25. Example: shortName "loc", dataCategory
     * "travel", no subcategory, empty page size, minimum price "10" and page "0" give base +
     * URL_PRODUCT_LISTING + "loc/travel?page=0&minPrice=10&category=travel&pageSize=25".
     */
    private String buildUrlPath(String pageSwitch) {
        String shortName = Utils.getSelectedLocation(this.activity).getShortName();
        if(staticPage.getDealsFeed().getDataLocation()!= null){
            shortName = staticPage.getDealsFeed().getDataLocation();
        }
        String limit;
        if (!TextUtils.isEmpty(this.staticPage.getDealsFeed().getDataPageSize())) {
            limit = this.staticPage.getDealsFeed().getDataPageSize();
        } else {
            limit = "25";
        }

        String dealOrderBy = this.staticPage.getDealsFeed().getDealOrderBy();
        String dealOrderDirection = this.staticPage.getDealsFeed().getDealOrderDirection();
        String dataCategory = this.staticPage.getDealsFeed().getDataCategory();
        String dataSubCategory = this.staticPage.getDealsFeed().getDataSubCategory();
        String dataCategoryExclude = this.staticPage.getDealsFeed().getDataCategoryExclude();
        String dataSubCategoryExclude = this.staticPage.getDealsFeed().getDataSubCategoryExclude();
        String dataExcludeDealId = this.staticPage.getDealsFeed().getDataExcludeDealId();
        // Starts from the price filters and appends each order, category and exclusion filter only
        // when it is non-empty.
        StringBuffer appendParameters = this.getMinMaxPrice();
        if (dealOrderBy != null && !TextUtils.isEmpty(dealOrderBy)) {
            appendParameters.append("&orderBy=" + dealOrderBy);
        }
        if (dealOrderDirection != null && !TextUtils.isEmpty(dealOrderDirection)) {
            appendParameters.append("&order=" + dealOrderDirection);
        }
        if (dataCategory != null && !TextUtils.isEmpty(dataCategory)) {
            appendParameters.append("&category=" + dataCategory);
        }
        if (dataSubCategory != null && !TextUtils.isEmpty(dataSubCategory)) {
            appendParameters.append("&subccategory=" + dataSubCategory);
        }
        if (dataCategoryExclude != null && !TextUtils.isEmpty(dataCategoryExclude)) {
            appendParameters.append("&excludecategory=" + dataCategoryExclude);
        }
        if (dataSubCategoryExclude != null && !TextUtils.isEmpty(dataSubCategoryExclude)) {
            appendParameters.append("&excludesubcategory=" + dataSubCategoryExclude);
        }
        if (dataExcludeDealId != null && !TextUtils.isEmpty(dataExcludeDealId)) {
            appendParameters.append("&excludedealids=" + dataExcludeDealId);
        }
        String buildUrl = "";
        // Search URLs put q first, then the filters, then page and pageSize.
        if (this.staticPage.getDealsFeed().getDataSearchTerm() != null) {
            buildUrl = Utils.getBaseUrl(this.activity)
                    + Constants.URL_SEARCH + shortName + "?q=" + this.staticPage.getDealsFeed().getDataSearchTerm() + appendParameters + "&page=" + pageSwitch + "&pageSize=" + limit;
        } else if (this.staticPage.getDealsFeed().getDataSearchTag() != null) {
            // special listings carry only the price range
            appendParameters = this.getMinMaxPrice();
            // getMinMaxPrice returns a new buffer, so the reassignment drops the order, category
            // and exclusion filters appended above.
            buildUrl = Utils.getBaseUrl(this.activity) + Constants.URL_PRODUCT_LISTING + shortName + "/special/" + staticPage.getDealsFeed().getDataSearchTag() + "?page=" + pageSwitch + appendParameters + "&pageSize=" + limit;

        } else if (this.staticPage.getDealsFeed().getDataCategory() != null) {
            // A subcategory path segment is added only when both category and subcategory are
            // non-empty.
            if (dataCategory != null && !TextUtils.isEmpty(dataCategory) && dataSubCategory != null && !TextUtils.isEmpty(dataSubCategory)) {
                buildUrl = Utils.getBaseUrl(this.activity) + Constants.URL_PRODUCT_LISTING + shortName + "/" + dataCategory + "/" + dataSubCategory + "?page=" + pageSwitch + appendParameters + "&pageSize=" + limit;
            } else {
                buildUrl = Utils.getBaseUrl(this.activity) + Constants.URL_PRODUCT_LISTING + shortName + "/" + dataCategory + "?page=" + pageSwitch + appendParameters + "&pageSize=" + limit;
            }
        }else if (this.staticPage.getDealsFeed().getDataLocation() != null){
            // A location-only feed sends no price, order or category filters, just page and
            // pageSize.
            buildUrl = Utils.getBaseUrl(this.activity) + Constants.URL_PRODUCT_LISTING + shortName + "?page=" + pageSwitch + "&pageSize=" + limit;
        }
        else {
            // No feed source matched: the loading UI is stopped here because the caller skips the
            // request for the empty URL.
            if (this.categoryDeals != null) {
                this.categoryDeals.hideProgressDailog();
            }
            if (this.category_page_swipeLayout != null) {
                this.category_page_swipeLayout.setRefreshing(false);
            }
        }
        return buildUrl;
    }


    /**
     * Builds a new buffer with "&minPrice=" and "&maxPrice=" for each non-empty feed price, or an
     * empty one when there is no page or feed; e.g. min "5" and an empty max give "&minPrice=5".
     */
    private StringBuffer getMinMaxPrice() {
        String minPrice;
        String maxPrice;
        StringBuffer stringBuffer = new StringBuffer();
        if (this.staticPage != null && this.staticPage.getDealsFeed() != null) {
            minPrice =  this.staticPage.getDealsFeed().getDealMinPrice();
            maxPrice =  this.staticPage.getDealsFeed().getDealMaxPrice();
            if (!TextUtils.isEmpty(minPrice)) {
                stringBuffer.append("&minPrice=" + minPrice);
            }
            if (!TextUtils.isEmpty(maxPrice)) {
                stringBuffer.append("&maxPrice=" + maxPrice);
            }
        }
        return stringBuffer;
    }

    /**
     * Lets a caller supply the page directly, after which executeGuidesCategoryTask can run
     * without executeStaticApiCall.
     */
    public void setStaticPage(StaticPage staticPage) {
        this.staticPage = staticPage;
    }
}
