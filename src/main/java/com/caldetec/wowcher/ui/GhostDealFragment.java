/*
 * Shows a list of deals loaded in one of four modes, chosen in onCreateView from the fragment
 * arguments or the activity's intent extras: a category or special listing, a list of deal ids
 * from a deeplink, early-bird deals, or a guide page. Requests go out through ServerCommunicator
 * or helper tasks with this fragment as listener, and the answers arrive in onSuccess or
 * onFailure, matched by the numeric call id given to the request. For the listing modes, the
 * results fill ghostDealList, and onFinishGhostDealsTask then builds or refreshes the adapter,
 * sends analytics for the first page and advances paging. A guide page first fetches a static
 * page, and buildUrlPath then turns that page's deals feed into the listing URL.
 * isDownloadFrmStart, currentPage and isNoDealsAvailable are shared between the request, response
 * and completion steps, so each step reads values the step before it has set.
 */
package com.caldetec.wowcher.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.FetchStaticPagesUrl;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.StaticApiCallBackListener;
import com.caldetec.wowcher.model.NonUnderlinedClickableSpan;
import com.caldetec.wowcher.model.deals.Brand;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.deals.ScheduledLocation;
import com.caldetec.wowcher.model.earlybird.EarlyBirdDealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.model.tiles.TilesResponse;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.adapter.GhostDealAdapter;
import com.caldetec.wowcher.ui.adapter.RecentlyViewedDealsAdapter;
import com.caldetec.wowcher.ui.tiles.TilesRepository;
import com.caldetec.wowcher.ui.tiles.TilesResponseListener;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.GetLiveDealTask;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Registers as the listener for server responses, static-page results and tiles results. Each of
 * these callbacks reads the mode flags set in onCreateView to decide how to handle its answer.
 */
public class GhostDealFragment extends Fragment implements ResponseListener, StaticApiCallBackListener, TilesResponseListener {
    private GhostDealAdapter mGhostDealAdapter = null;
    private ListView mGhostDealsListView = null;
    /**
     * Deals shown by the list adapter. Each page-0 response replaces it with a new list, and each
     * later page is appended to it. onRefreshClicked clears it in place.
     */
    public ArrayList<Deal> ghostDealList;
    private CustomProgressDialog customProgressDialog = null;
    private String query;
    private String staticPageQuery;
    /**
     * Paging position. Utils.setPaginationCount sets it from each response's headers, then
     * onFinishGhostDealsTask adds one for a follow-on page or resets it to 0 for a fresh load.
     */
    private int currentPage = 0;
    private View moreDealsProgressView;
    /**
     * Cleared each time a page finishes loading in onFinishGhostDealsTask.
     */
    public boolean isNextDealRetrievalExecuted;
    private View loadingView;
    private View view;
    /**
     * Set to true by onSuccess when a response carries no deals. onFinishGhostDealsTask then takes
     * the empty path, and onResume hides the footer spinner.
     */
    public boolean isNoDealsAvailable = false;
    private View headerViewLocal;
    private String queryLabel;
    private TextView header_value;
    /**
     * True while the request in flight asked for page "0". The response then replaces the list and
     * rebuilds the adapter instead of appending to it.
     */
    private boolean isDownloadFrmStart = false;
    private boolean isEarlyBirdDeal = false;
    private View guideHeaderLayout;
    private boolean isGuideDeal = false;
    private boolean isSpecialDeal = false, isGuideDeeplink = false;
    /**
     * Location segment of the special-listing URL. It defaults to the short name of the user's
     * selected location when the arguments carry no "Location".
     */
    private String specialDealLocation = "";
    private List<com.caldetec.wowcher.model.wishlist.Deal> liveDealList;
    private LinearLayout showMoreLayout;
    private TextView txtShowMoreLabel;
    private RecyclerView liveDealsRecyclerView;
    private RecentlyViewedDealsAdapter liveDealsAdapter;
    private WebView guideHeaderWebview, guideFooterWebview;
    private TextView guideHeaderText;
    private StaticPage staticPage = null;
    /**
     * Deal ids taken from the deeplink extras, in reversed order, and handed to GetLiveDealTask.
     */
    private List<Integer> deeplinkDealIdList;
    private SwipeRefreshLayout ghostSwipeLayout;
    /**
     * Measured height of the guide header WebView. It is recorded only when that height is 400
     * pixels or more.
     */
    private int originalViewHeight;
    private View guideFooterLayout;
    private TilesHeader tilesHeader;
    private View tilesHeaderView;

    /**
     * Picks the loading mode by checking, in this order, the "CategoryName" argument, the
     * "DealIDList" extra, the "early_bird_category" argument and the "guidePageLinkUrl" argument.
     * If none is present, the inflated view is returned with no request sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.ghost_deal_results, container, false);

        // setStatusBarColor takes effect only when the window draws the system bar backgrounds and
        // the translucent-status flag is off, so both flags are set first.
        Window window = getActivity().getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
        Log.e("MyFragment", "6");
        // Must run before any of the header or list setup below, since those methods use
        // mGhostDealsListView and the progress dialog that this call creates.
        initializeViews(view);
        ((WowcherActivity) getActivity()).showWhatsAppIcon(false, false);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle extras = getActivity().getIntent().getExtras();

        //Fetch deals through category and sub category received from facet range search
        if (getArguments() != null && getArguments().getString("CategoryName") != null) {
            Log.e("MyFragment", "1");
            queryLabel = getArguments().getString("Label", null);
            query = getArguments().getString("CategoryName", "");
            isSpecialDeal = getArguments().getBoolean("isSpecialDeal", false);
            // The default applies only when the "Location" key is absent. A present key holding
            // null still gives null.
            specialDealLocation = getArguments().getString("Location", Utils.getSelectedLocation(getActivity()).getShortName());

            showProgressDialog();
            // Page "0" marks this as a fresh load. The header is attached after the request is
            // sent, and the response handler relies on it.
            executeGhostLocationTask(query, "0");
            if (!isSpecialDeal) {
                // A plain listing gets the label header filled in from the response, while a
                // special listing gets a tiles header that stays hidden until tiles arrive.
                setheaderView(view);
            } else {
                setTilesHeaderView(view);
            }
            setUPListView(view);
            // Removes the extra from the activity's intent, while the check above read the
            // fragment's arguments.
            getActivity().getIntent().removeExtra("CategoryName");
        }
        //Fetch live deals through deeplinking
        else if (extras != null && extras.getIntegerArrayList("DealIDList") != null) {
            Log.e("MyFragment", "2");
            deeplinkDealIdList = extras.getIntegerArrayList("DealIDList");
            // Reversed in place, so the live deals are requested in the opposite order to the one
            // the deeplink gave.
            Collections.reverse(deeplinkDealIdList);
            showProgressDialog();
            executeLiveDealTask();
            setUpLiveDealListView();
            // Removing the ids means that a later creation of this fragment under the same
            // activity intent does not take the deeplink branch again.
            getActivity().getIntent().removeExtra("DealIDList");
        }
        //Fetch Early bird deals
        else if (getArguments() != null && getArguments().getString("early_bird_category") != null) {
            // query is never assigned on this path. executeGhostLocationTask ignores it when
            // isEarlyBirdDeal is set, and the early-bird URL is built from the page number alone.
            isEarlyBirdDeal = true;
            showProgressDialog();
            setTilesHeaderView(view);
            executeGhostLocationTask(query, "0");
            setUPListView(view);
            Log.e("MyFragment", "earlybird3");
        } else if (getArguments() != null && getArguments().getString("guidePageLinkUrl") != null) {

            isGuideDeal = true;
            Log.e("MyFragment", "8");
            queryLabel = getArguments().getString("guidePageLinkUrl", null);
            staticPageQuery = getArguments().getString("guidePageLinkUrl", "");
            isGuideDeeplink = getArguments().getBoolean("isDeeplink", false);
            showProgressDialog();
            // A deeplink passes the static page key as it is. Otherwise only the last path segment
            // is kept, so "a/guides/b" becomes "b".
            if (isGuideDeeplink) {
                staticPageQuery = queryLabel;
                executeStaticApiCall(staticPageQuery);
            } else {
                if (staticPageQuery.contains("guides")) {
                    staticPageQuery = staticPageQuery.substring(staticPageQuery.lastIndexOf("/") + 1);
                    executeStaticApiCall(staticPageQuery);
                } else {
                    // A link without "guides" is loaded as a special listing named by its last
                    // segment. Because isGuideDeal is also true, executeGhostLocationTask takes
                    // its guide-and-special URL, which has no location segment.
                    query = staticPageQuery.substring(staticPageQuery.lastIndexOf("/") + 1);
                    isSpecialDeal = true;
                    executeGhostLocationTask(query, "0");
                }

            }

            // Runs after isSpecialDeal may have been set just above, so the click listener matches
            // the final mode. No header is attached here; the guide header is added once the
            // static page arrives.
            setUPListView(view);
        }
        return view;
    }

    /**
     * The tiles row inside the header starts hidden, and onSuccessTilesResponse makes it visible.
     * The header still counts toward getHeaderViewsCount, and the click listeners subtract that
     * count.
     */
    private void setTilesHeaderView(View view) {
        tilesHeader = new TilesHeader(getActivity(), this);
        tilesHeaderView = tilesHeader.createView();
        View tilesLyt = tilesHeaderView.findViewById(R.id.tiles_lyt);
        tilesLyt.setVisibility(View.GONE);
        if(mGhostDealsListView != null) {
            mGhostDealsListView.addHeaderView(tilesHeaderView);
        }
    }

    private void executeLiveDealTask() {
        // The live deals come back to onSuccess, because this fragment is passed as the listener.
        GetLiveDealTask getLiveDealTask = new GetLiveDealTask(getActivity());
        getLiveDealTask.executeGetLiveDealsTask(deeplinkDealIdList, this);
    }

    private void executeEarlyBirdDealTask() {
        // Uses the controller's shared instance and passes this fragment as the listener.
        EarlyBirdDealsController controller = EarlyBirdDealsController.getInstance(getActivity());
        controller.executeGetEarlyBirdDealsTask(this);
    }

    private void setheaderView(View mView) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerViewLocal = inflater.inflate(R.layout.ghost_deal_header, null, false);
        header_value = (TextView) headerViewLocal.findViewById(R.id.header_label);
        // Passing isSelectable false keeps taps on the label from being treated as list items. The
        // header still shifts the item positions by one.
        mGhostDealsListView.addHeaderView(headerViewLocal, new Object(), false);
    }

    private void setGuideHeaderView() {

        Log.e("HeaderView", "HeaderView");

        // Inflated only once, so later calls, such as a refresh that reloads the static page,
        // reuse the same view.
        if (guideHeaderLayout == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            guideHeaderLayout = inflater.inflate(R.layout.ghost_guide_header, null, false);
            guideHeaderText = (TextView) guideHeaderLayout.findViewById(R.id.txt_guide_header_label);
        }

        String headerText = "";
        if (staticPage != null && !TextUtils.isEmpty(staticPage.getText())) {
            // Removing before adding keeps a second static-page success from stacking two copies
            // of the header.
            mGhostDealsListView.removeHeaderView(guideHeaderLayout);
            mGhostDealsListView.addHeaderView(guideHeaderLayout, new Object(), false);
            // The title comes from an h1 element if the page text has one, otherwise from an h2. A
            // page with neither leaves headerText empty, and the header is removed again.
            if (staticPage.getText().contains("<h1")) {
                headerText = getGuideTitle(staticPage.getText(), "h1");
            } else if (staticPage.getText().contains("<h2")) {
                headerText = getGuideTitle(staticPage.getText(), "h2");
            }
            if (!TextUtils.isEmpty(headerText)) {
                guideHeaderText.setText(headerText);
            } else {
                mGhostDealsListView.removeHeaderView(guideHeaderLayout);
            }
        } else {
            mGhostDealsListView.removeHeaderView(guideHeaderLayout);

        }

    }

    /**
     * This method will help to get first tag in the static page webservice data
     */
    private String getGuideTitle(String text, String requiredTag) {

        String guideTitle = "";
        try {
            // Takes the text from just after the first opening tag's ">" up to the last closing
            // tag. "<h1 class=x>Best</h1>" gives start 12 and end 16, so the result is "Best". Any
            // exception, such as a missing closing tag, leaves the empty string.
            guideTitle = text.substring(text.indexOf(">", text.indexOf("<" + requiredTag)) + 1, text.lastIndexOf("</" + requiredTag + ">"));

        } catch (Exception e) {

        }
        return guideTitle;
    }

    private void updateHeaderView(String query) {
        // Falls back to a generic label when the arguments gave none. The quotes added on the next
        // line are required by setUpTextColor.
        if (queryLabel == null || queryLabel.isEmpty())
            queryLabel = "Search Results for";
        String label = queryLabel + " '" + query + "'";
        setUpTextColor(header_value, label);
    }

    @SuppressLint("InflateParams")
    private void initializeViews(View v) {
        customProgressDialog = new CustomProgressDialog(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Footer shown while a further page loads. The touch listener consumes every touch, so
        // taps on the footer do not reach the list.
        loadingView = inflater.inflate(R.layout.progress_loader, null, false);
        loadingView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return true; // Consumed
            }
        });
        moreDealsProgressView = loadingView.findViewById(R.id.moreDealsProgress);
        mGhostDealsListView = (ListView) v.findViewById(R.id.lst_ghost_results_list);
        mGhostDealsListView.setDrawSelectorOnTop(true);
    }

    private void setUPListView(View view) {
        if (isSpecialDeal) {
            mGhostDealsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The click position counts header rows, so the header count is subtracted.
                    // With one header, position 3 maps to deal index 2. The bounds check skips the
                    // header and the footer rows.
                    int headerOffset = mGhostDealsListView.getHeaderViewsCount();
                    int tempArg = arg2 - headerOffset;
                    if (tempArg >= 0 && tempArg < ghostDealList.size()) {
                        Deal selectedDeal = ghostDealList.get(tempArg);
                        getDealDetails(selectedDeal.getDealId());
                    }
                }
            });
        } else {
            mGhostDealsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Positions are shifted by the number of headers currently attached to the
                    // list, which may be the label, guide or tiles header, or none.
                    arg2 = arg2 - mGhostDealsListView.getHeaderViewsCount();

                    if (arg2 >= 0 && arg2 < ghostDealList.size()) {
                        Deal selectedDeal = ghostDealList.get(arg2);
                        getDealDetails(selectedDeal.getDealId());
                    }
                }
            });
        }

        // Pull-to-refresh reloads from page 0 through onRefreshClicked.
        ghostSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_ghost);
        ghostSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshClicked();
            }
        });
        Utils.setSwipeToRefreshColor(ghostSwipeLayout);
    }

    private void setUpLiveDealListView() {
        mGhostDealsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // No header offset is subtracted, because the live-deal mode attaches no header to
                // the list.
                if (arg2 >= 0 && arg2 < liveDealList.size()) {
                    com.caldetec.wowcher.model.wishlist.Deal selectedDeal = liveDealList.get(arg2);
                    getDealDetails(String.valueOf(selectedDeal.getId()));
                }
            }
        });
        ghostSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_ghost);
        // Refresh is disabled because onRefreshClicked reloads only the listing modes, not live
        // deals.
        ghostSwipeLayout.setEnabled(false);
    }

    private void getDealDetails(final String finalSelectedDealID) {

        // Refreshes whichever adapters exist before navigating away.
        notifyAdapter(false);
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            switchToDealDetailsPage(finalSelectedDealID);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_today_deal);
            // Try again calls this method again, so the network is checked anew each time. Cancel
            // closes only the loading dialog.
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDealDetails(finalSelectedDealID);
                }
            });
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    hideProgressDialog();

                }
            });
            builder.create().show();

        }
    }

    public void switchToDealDetailsPage(String finalSelectedDealID) {
        // The static flag is set before the redirect so that it is already in place when the
        // detail page opens.
        CategoriesDealUtility.dealDetailedClickedFromSearch = true;
        ((WowcherActivity) getActivity()).redirectToDealDetail(finalSelectedDealID, false, null, "", "SearchDeals");
    }

    public void showProgressDialog() {
        // customProgressDialog is created in initializeViews, so it is not null here. The field is
        // then replaced by the instance that show returns, and hideProgressDialog later dismisses
        // that one.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
        }
    }

    public void hideProgressDialog() {
        if (customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * This method will help to notify list view adapter data.
     */

    public void notifyAdapter(boolean isHorizontal) {

        // Either adapter may be null, depending on which mode filled the list.
        if (mGhostDealAdapter != null) {
            mGhostDealAdapter.notifyDataSetChanged();
        }
        if (liveDealsAdapter != null) {
            liveDealsAdapter.notifyDataSetChanged();
        }

    }

    private void onRefreshClicked() {
        // Detaches the adapter and drops it, and empties the list in place, so that the coming
        // page-0 response builds a new adapter over fresh data.
        mGhostDealsListView.setAdapter(null);
        mGhostDealAdapter = null;
        if (ghostDealList != null) {
            ghostDealList.clear();
        }
        mGhostDealsListView.invalidate();
        // A guide page that is not a special listing reloads its static page first, because its
        // listing URL is built from that page's feed. Every other mode requests page 0 directly.
        if (isGuideDeal && !isSpecialDeal) {
            executeStaticApiCall(staticPageQuery);
        } else {
            executeGhostLocationTask(query, "0");
        }

    }

    public void executeGhostLocationTask(String query, final String pageNumber) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            // Only the exact page "0" counts as a fresh load, and the comparison ignores case. "1"
            // and higher append to the list.
            isDownloadFrmStart = pageNumber.equalsIgnoreCase("0");
            ServerCommunicator communicator = new ServerCommunicator(getActivity(), this);
            try {
                // Chooses one of four URL shapes. Early-bird deals use call id 1000111. A guide
                // special listing and a plain special listing both use 100042. A guide feed uses
                // 100106. onSuccess and onFailure match on these ids.
                if (isEarlyBirdDeal) {
                    HashMap<String, String> headers = Utils.getStandardHeaders(getActivity(), true);
                    headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
                    communicator.makeGetRequest(Utils.getBaseUrl(getActivity()) + Constants.URL_EARLY_BIRD_DEAL + "?page=" + pageNumber, getActivity(), headers, 1000111, EarlyBirdDealResponse.class);
                } else if (isGuideDeal) {
                    if (isSpecialDeal) {
                        HashMap<String, String> headers = Utils.getStandardHeaders(getActivity().getApplicationContext(), false);
                        headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
                        communicator.makeGetRequest(Utils.getBaseUrl(getActivity()) + Constants.URL_PRODUCT_LISTING + query + "?page=" + pageNumber, getActivity(), headers, 100042, NewDealResponse.class);
                    } else {
                        HashMap<String, String> headers = Utils.getStandardHeaders(getActivity().getApplicationContext(), false);
                        headers.put("app-release-number", Utils.APP_RELEASE_VERSION);

                        // buildUrlPath returns an empty string when the feed names no source. It
                        // has then already stopped the spinners and shown an empty list, so no
                        // request is made.
                        String urlPath = buildUrlPath(pageNumber);
                        Log.e("StaticPageQuery2", urlPath);
                        if (!TextUtils.isEmpty(urlPath)) {
                            communicator.makeGetRequest(urlPath, getActivity(), headers, 100106, NewDealResponse.class);
                        }
                    }
                } else {
                    HashMap<String, String> headers = Utils.getStandardHeaders(getActivity().getApplicationContext(), false);
                    headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
                    communicator.makeGetRequest(Utils.getBaseUrl(getActivity()) + Constants.URL_PRODUCT_LISTING + specialDealLocation + "/special/" + query + "?page=" + pageNumber, getActivity(), headers, 100042, NewDealResponse.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while building or sending the request closes the loading dialog, so
                // the screen is not left blocked.
                hideProgressDialog();
            }

        } else {
            try {
                // Wrapped in a try because this can run from onCreateView before setUPListView has
                // assigned ghostSwipeLayout.
                if(ghostSwipeLayout.isRefreshing()){
                    ghostSwipeLayout.setRefreshing(false);
                }
            } catch (Exception e){

            }

            final String finalQuery = query;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_searched_deals);
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Try again repeats the request with the same query and page number.
                    executeGhostLocationTask(finalQuery, pageNumber);
                }
            });
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideProgressDialog();
                }
            });
            builder.create().show();
        }
    }

    public void executeNextGhostDealRetrievalTask() {
        addMoreDealsProgressView();
        // Requests the page after currentPage. If currentPage is 2, page "3" is requested, and
        // isDownloadFrmStart becomes false.
        executeGhostLocationTask(query, String.valueOf(currentPage + 1));
    }

    public void addMoreDealsProgressView() {
        // The check keeps a second copy of the loading footer from being added.
        if (mGhostDealsListView.getFooterViewsCount() == 0) {
            mGhostDealsListView.addFooterView(loadingView);
        }
    }

    private void startDownloadingImages() {
        try {
            if (ghostDealList != null) {
                // A fresh load installs the adapter, and a later page only notifies it. Any
                // exception is logged and not passed on.
                if (isDownloadFrmStart) {
                    mGhostDealsListView.setAdapter(mGhostDealAdapter);
                } else {
                    if (mGhostDealAdapter != null) {
                        mGhostDealAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each listing response, whether it held deals or not. An empty response goes to
     * handleEmptyReturn, and otherwise the list is shown and paging advances.
     */
    public void onFinishGhostDealsTask(String headerTitle) {
        isNextDealRetrievalExecuted = false;
        hideProgressDialog();
        if (!isNoDealsAvailable) {

            // The adapter wraps whichever list ghostDealList refers to at this moment.
            // onRefreshClicked nulls the adapter, so the next fresh load wraps the new list.
            if (mGhostDealAdapter == null) {
                mGhostDealAdapter = new GhostDealAdapter(getActivity(), ghostDealList, this, isEarlyBirdDeal);
            }
            // Analytics are sent only when currentPage is 0 at this point. They cover up to the
            // first three deals.
            if (currentPage == 0) {
                List<Deal> allDealList = ghostDealList;
                List<String> dealIdstr = new ArrayList<>();
                // Collects the ids of up to three deals, skipping a null second or third entry.
                if (allDealList != null && allDealList.size() > 0) {
                    dealIdstr.add(allDealList.get(0).getDealId());
                    if (allDealList.size() > 1 && allDealList.get(1) != null) {
                        dealIdstr.add(allDealList.get(1).getDealId());
                    }
                    if (allDealList.size() > 2 && allDealList.get(2) != null) {
                        dealIdstr.add(allDealList.get(2).getDealId());
                    }

                }
                ArrayList<Deal> items = fetchTop3Deals(allDealList);
                // An empty list produces no view-listing or search event. The Omniture page event
                // below is still sent.
                if (items != null && items.size() > 0) {
                    MMPTrackingHelper.trackViewListing(getActivity(), items, "GBP", headerTitle, null);
                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle params = new Bundle();
                    params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, headerTitle);
                    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product_group");
                    // The ids are sent as one string, for example "[101, 102, 103]".
                    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, Arrays.toString(dealIdstr.toArray()));
                    params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
                }
                OmnitureTrackingManager.getInstance().trackGhostLocPage(getActivity().getApplicationContext(), Utils.getSelectedCity(getContext()), headerTitle);
            }
            // A follow-on page advances currentPage by one and redraws the list. A fresh load
            // resets currentPage to 0, empties the search image directory, shows the footer
            // spinner and installs the adapter.
            if (!isDownloadFrmStart) {
                currentPage = currentPage + 1;
                if (mGhostDealAdapter != null) {
                    mGhostDealAdapter.notifyDataSetChanged();
                }
            } else {
                currentPage = 0;
                File imageDir = new File(Utils.getWowcherSearchImageDirectory(getActivity()));
                if (imageDir.isDirectory()) {
                    String[] children = imageDir.list();
                    // Deletes the files in the cached search image directory, so images from an
                    // earlier listing do not remain there.
                    for (String child : children) {
                        new File(imageDir, child).delete();
                    }
                }
                addMoreDealsProgressView();
                moreDealsProgressView.setVisibility(View.VISIBLE);
                mGhostDealsListView.setAdapter(mGhostDealAdapter);
            }
            // Stops the pull-to-refresh spinner whether the load was a pull or not.
            ghostSwipeLayout.setRefreshing(false);
            startDownloadingImages();
        } else {
            ghostSwipeLayout.setRefreshing(false);
            handleEmptyReturn(headerTitle);
        }
    }

    private ArrayList<Deal> fetchTop3Deals(List<Deal> allDealList) {
        // Returns at most the first three deals, in order. A null or empty input gives an empty
        // list.
        ArrayList<Deal> items = new ArrayList<>(3);
        if (allDealList != null && allDealList.size() > 0) {
            items.add(0, allDealList.get(0));
            if (allDealList.size() > 1) {
                items.add(1, allDealList.get(1));
                if (allDealList.size() > 2) {
                    items.add(2, allDealList.get(2));
                }
            }
        }
        return items;
    }

    private void handleEmptyReturn(String headerTitle) {
        if (getActivity() != null) {
            // Logs a failed search event, with the success parameter set to 0.
            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, headerTitle);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product_group");
            params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 0);
            logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
        }
        // An empty first page of a non-guide listing leaves the fragment through a back press. A
        // guide page stays on screen, and so does a null title.
        if (isDownloadFrmStart) {
            String message = headerTitle;
            if (message != null && !isGuideDeal && message.length() > 35) {
                // A title longer than 35 characters is cut to its first 34 characters followed by
                // "...". A 40-character title becomes 37 characters.
                message = message.substring(0, 34) + "...";
            }
            if (message != null && !isGuideDeal && getActivity() != null) {
                getActivity().onBackPressed();
            }

        } else {
            // On a later page, only the spinner inside the footer is hidden, and the footer view
            // stays attached.
            if (mGhostDealsListView.getFooterViewsCount() == 1) {
                moreDealsProgressView.setVisibility(View.GONE);
            }
        }
    }

    public void onFinishSearchDealsTaskWithServerError() {
        hideProgressDialog();
        // Offers only a cancel button that closes the loading dialog. No retry is offered.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.server_fail);
        builder.setMessage(R.string.cant_get_searched_deals);
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideProgressDialog();
            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the category timer layout on the host activity if the fragment is still attached.
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).showCategoryTimerLayout(false);
        }
        // Only asks the virtual machine to collect garbage. No collection is guaranteed.
        System.gc();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).hideBottomNavigation();
            // The deals list fragment is looked up now. The delayed task unselects its tabs only
            // if this fragment is still visible 300 ms later.
            final DealsListFragment dealsListFragment = ((WowcherActivity) getActivity()).getDealListFragment();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isVisible()) {
                        if (dealsListFragment != null) {
                            dealsListFragment.unselectTabs();
                        }
                    }
                }
            }, 300);
        }

        // Hides the footer spinner when the list holds fewer than three deals or the last response
        // was empty.
        if ((ghostDealList != null && ghostDealList.size() < 3) || isNoDealsAvailable) {
            moreDealsProgressView.setVisibility(View.GONE);
        }
        CategoriesDealUtility.subCategoryTitle = null;
    }

    private void setLiveDealsRecyclerView() {
        // Shows the live deals in the ListView through a RecentlyViewedDealsAdapter, then closes
        // the loading dialog.
        liveDealsAdapter = new RecentlyViewedDealsAdapter(getActivity(), liveDealList, this);
        mGhostDealsListView.setAdapter(liveDealsAdapter);
        hideProgressDialog();
    }

    /**
     * The id checks are independent if statements, so each response is handled by the block that
     * matches its call id.
     */
    @Override
    public void onSuccess(Object response, Object headerResponse, int apiCallID) {
        if (apiCallID == 100042) {
            hideProgressDialog();


            // The header title starts as the raw query, and a plain listing may replace it with
            // the scheduled location name.
            String headerTitle = query;
            NewDealResponse dealResponse = (NewDealResponse) response;
            if (dealResponse != null && dealResponse.getDeals().size() > 0) {
                isNoDealsAvailable = false;
                if (isDownloadFrmStart) {
                    // A new list is created only on a fresh load. A later page appends to the
                    // existing list, so a fresh load must have succeeded before it.
                    ghostDealList = new ArrayList<>();
                    if (!isSpecialDeal) {
                        headerTitle = fetchHeaderPinkText(dealResponse, query);
                        updateHeaderView(headerTitle);
                    } else {
                        updateTilesHeader(dealResponse.getCanonicalUrl(), 100042);
                    }
                }

                // The main deal, when present, goes first. A main deal M with deals [A, B] adds
                // [M, A, B].
                currentPage = Utils.setPaginationCount((ApiHeaders) headerResponse, currentPage);
                List<Deal> list = new ArrayList<>();
                if (dealResponse.getMainDeal() != null)
                    list.add(dealResponse.getMainDeal());
                list.addAll(dealResponse.getDeals());

                ghostDealList.addAll(list);
            } else {
                // The empty flag sends onFinishGhostDealsTask to handleEmptyReturn.
                isNoDealsAvailable = true;
            }

            onFinishGhostDealsTask(headerTitle);
        }

        if (apiCallID == 100078) {
            // Rebuilt on each response. An empty result only closes the dialog and sets no
            // adapter.
            liveDealList = new ArrayList<>();
            com.caldetec.wowcher.model.wishlist.LiveDealsResponseData liveDealsResponse = (LiveDealsResponseData) response;
            liveDealList.addAll(liveDealsResponse.getDeals());

            if (liveDealList == null || liveDealList.isEmpty()) {
                hideProgressDialog();
                return;
            }
            setLiveDealsRecyclerView();
        }

        if (apiCallID == 1000111) {
            hideProgressDialog();
            //Update header name here
            String headerTitle = getString(R.string.early_bird_deals);
            EarlyBirdDealResponse dealResponse = (EarlyBirdDealResponse) response;
            if (dealResponse != null && dealResponse.getDeals().size() > 0) {
                // Early-bird results use their own list background and ask for tiles under the key
                // "early-bird".
                mGhostDealsListView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.vip_banner_bg));
                isNoDealsAvailable = false;
                if (isDownloadFrmStart) {
                    ghostDealList = new ArrayList<>();
                    updateTilesHeader("early-bird", 1000111);
                }
                currentPage = Utils.setPaginationCount((ApiHeaders) headerResponse, currentPage);
                List<Deal> list = new ArrayList<>();
                list.addAll(dealResponse.getDeals());

                ghostDealList.addAll(list);
            } else {
                isNoDealsAvailable = true;
            }
            onFinishGhostDealsTask(headerTitle);
        }

        if (apiCallID == 100106) {
            Log.e("GuideDeal", "success");
            hideProgressDialog();
            //Update header name here
            String headerTitle = getString(R.string.early_bird_deals);
            NewDealResponse dealResponse = (NewDealResponse) response;
            if (dealResponse != null && dealResponse.getDeals().size() > 0) {
                isNoDealsAvailable = false;
                if (isDownloadFrmStart) {
                    ghostDealList = new ArrayList<>();
                }
                currentPage = Utils.setPaginationCount((ApiHeaders) headerResponse, currentPage);
                List<Deal> list = new ArrayList<>();
                list.addAll(dealResponse.getDeals());

                ghostDealList.addAll(list);
            } else {
                isNoDealsAvailable = true;
                // With no deals, the loading footer is removed outright. A non-special guide gets
                // an empty adapter, so the list is shown empty instead of having no adapter.
                mGhostDealsListView.removeFooterView(loadingView);
                if (!isSpecialDeal) {
                    if (mGhostDealAdapter == null && ghostDealList == null) {
                        ghostDealList = new ArrayList<>();
                        mGhostDealAdapter = new GhostDealAdapter(getActivity(), ghostDealList, this, isEarlyBirdDeal);
                        mGhostDealsListView.setAdapter(mGhostDealAdapter);
                    } else if (mGhostDealAdapter != null) {
                        mGhostDealAdapter.notifyDataSetChanged();
                    }
                }

            }
            onFinishGhostDealsTask(headerTitle);
        }
    }

    private void updateTilesHeader(String canonicalUrl, int responseId) {
        // Tiles are requested only when Constants.WOWCHER equals 1. Otherwise the tiles header
        // stays hidden. The responseId comes back in the tiles callbacks.
        if (Constants.WOWCHER == 1) {
            FragmentActivity activity = getActivity();
            TilesRepository tilesRepository = new TilesRepository(activity, getActivity(), this);
            tilesRepository.fetchTiles(canonicalUrl, "", responseId);
        }

    }

    private String fetchHeaderPinkText(NewDealResponse dealResponse, String headerTitle) {
        try {
            // Searches the main deal's brands for the first brand matching the fixed name,
            // ignoring case. It returns the name of the scheduled location whose location equals
            // the query.
            List<Brand> brands = dealResponse.getMainDeal().getBrands();
            for (Brand brand : brands) {
                if (brand.getBrand().equalsIgnoreCase("wowcher")) {
                    List<ScheduledLocation> scheduledLocations = brand.getScheduledLocations();
                    for (ScheduledLocation scheduledLocation : scheduledLocations) {
                        if (scheduledLocation.getLocation().equalsIgnoreCase(headerTitle)) {
                            return scheduledLocation.getName();
                        }
                    }
                    // Only the first matching brand is searched. If none of its locations match,
                    // the loop stops and the query is returned.
                    break;
                }
            }
        } catch (Exception e) {
        }
        // Any exception, such as a response with no main deal, also falls back to the query.
        return headerTitle;
    }

    @Override
    public void onFailure(VolleyError error, int apiCallID) {
        // Each listing failure is handled like an empty response, and a failure to load live deals
        // leaves the fragment. On the early-bird path query is null, so handleEmptyReturn does not
        // go back.
        ghostSwipeLayout.setRefreshing(false);
        if (apiCallID == 100042) {
            handleEmptyReturn(query);
        }
        if (apiCallID == 100078) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
        if (apiCallID == 1000111 || apiCallID == 100106) {
            handleEmptyReturn(query);
        }
        hideProgressDialog();
    }

    private void setUpTextColor(TextView txtView, String txtViewLabel) {
        // Takes the quoted part, quotes included. For "Search Results for 'spa'" that is "'spa'",
        // spanning indexes 19 to 24. The label must contain a quote, as updateHeaderView ensures.
        String toBeCompared = txtViewLabel.substring(txtViewLabel.indexOf('\''), txtViewLabel.lastIndexOf('\'') + 1);
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString ss = SpannableString.valueOf(txtViewLabel);

        // The span's click handler does nothing. The span only marks the quoted part for the bold
        // typeface and the link colour set below.
        NonUnderlinedClickableSpan span = new NonUnderlinedClickableSpan(Utils.getBoldTypeface(getContext())) {
            @Override
            public void onClick(View widget) {
            }
        };
        int indexOfstartStr = txtViewLabel.indexOf(toBeCompared);
        int indexOfEndStr = indexOfstartStr + toBeCompared.length();
        ss.setSpan(span, indexOfstartStr, indexOfEndStr, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtView.setText(ss);
        txtView.setLinkTextColor(getResources().getColor(R.color.ColorPrimary));
    }

    /**
     * Starts the zoom in and out animation on the deals list fragment, if present.
     */
    public void startZoomInAndZoomOutAnimation() {
        // Looks the fragment up by its tag and does nothing if it is not found.
        DealsListFragment dealsListFragment = (DealsListFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("DealsListFragment");
        if (dealsListFragment != null) {
            dealsListFragment.startZoomInAndZoomOutAnimation();
        }
    }

    private void executeStaticApiCall(String staticPageQuery) {
        FetchStaticPagesUrl fetchStaticPagesUrl = new FetchStaticPagesUrl();
        // The result arrives in onStaticApiSuccess or onStaticApiFailure.
        fetchStaticPagesUrl.startFetchingStaticPageUrls(getActivity(), staticPageQuery, this);
    }

    @Override
    public void onStaticApiSuccess(StaticPage staticPage) {
        // The page is stored before the header is built and the listing is requested, because both
        // read it. The empty query is not used on the guide-feed path, where buildUrlPath takes
        // every part of the URL from the feed.
        this.staticPage = staticPage;
        setGuideHeaderView();
        executeGhostLocationTask("", "0");
    }

    @Override
    public void onStaticApiFailure(VolleyError error, int apiID) {
        // The progress dialog and refresh spinner are stopped. The list keeps whatever it showed before.
        hideProgressDialog();
        ghostSwipeLayout.setRefreshing(false);
        Log.e("StaticApi", "Failed");
    }

    /**
     * Requires staticPage and its deals feed to be non-null, since the feed is read without
     * checks. The location defaults to the selected location and is overridden by the feed's
     * location. The page size defaults to "25".
     */
    private String buildUrlPath(String pageNumber) {
        String location = null;
        String pageSize = null;
        String orderBy = null;
        String order = null;
        String category = null;
        String subCategory = null;
        String excludeCategory = null;
        String excludeSubCategory = null;
        String excludeDealIds = null;

        location = Utils.getSelectedLocation(getActivity()).getShortName();
        if (staticPage.getDealsFeed().getDataLocation() != null)
            location = staticPage.getDealsFeed().getDataLocation();
        pageSize = !TextUtils.isEmpty(staticPage.getDealsFeed().getDataPageSize()) ?
                staticPage.getDealsFeed().getDataPageSize() : "25";
        orderBy = staticPage.getDealsFeed().getDealOrderBy();
        order = staticPage.getDealsFeed().getDealOrderDirection();
        category = staticPage.getDealsFeed().getDataCategory();
        subCategory = staticPage.getDealsFeed().getDataSubCategory();
        excludeCategory = staticPage.getDealsFeed().getDataCategoryExclude();
        excludeSubCategory = staticPage.getDealsFeed().getDataSubCategoryExclude();
        excludeDealIds = staticPage.getDealsFeed().getDataExcludeDealId();


        // Optional filters are appended only when they are non-empty, each as an "&name=value"
        // pair.
        StringBuffer buffer = getMinMaxPrice();

        if (orderBy != null && !TextUtils.isEmpty(orderBy)) {
            buffer.append("&orderBy=" + orderBy);
        }
        if (order != null && !TextUtils.isEmpty(order)) {
            buffer.append("&order=" + order);
        }
        if (category != null && !TextUtils.isEmpty(category)) {
            buffer.append("&category=" + category);
        }

        if (subCategory != null && !TextUtils.isEmpty(subCategory)) {
            buffer.append("&subccategory=" + subCategory);
        }
        if (excludeCategory != null && !TextUtils.isEmpty(excludeCategory)) {
            buffer.append("&excludecategory=" + excludeCategory);
        }
        if (excludeSubCategory != null && !TextUtils.isEmpty(excludeSubCategory)) {
            buffer.append("&excludesubcategory=" + excludeSubCategory);
        }
        if (excludeDealIds != null && !TextUtils.isEmpty(excludeDealIds)) {
            buffer.append("&excludedealids=" + excludeDealIds);
        }

        // The URL source is chosen in this order: search term, then search tag, then category,
        // then location alone. A search term goes to the search endpoint with q plus all filters.
        if (staticPage.getDealsFeed().getDataSearchTerm() != null) {
            return Utils.getBaseUrl(getActivity()) + Constants.URL_SEARCH + location + "?q=" + staticPage.getDealsFeed().getDataSearchTerm() + buffer + "&page=" + pageNumber + "&pageSize=" + pageSize;

        } else if (staticPage.getDealsFeed().getDataSearchTag() != null) {
            // A search tag gets a fresh buffer, so only the price filters are applied, not the
            // order or category filters.
            StringBuffer buffer1 = getMinMaxPrice();

            return Utils.getBaseUrl(getActivity()) + Constants.URL_PRODUCT_LISTING + location + "/special/" +
                    staticPage.getDealsFeed().getDataSearchTag() + "?page=" + pageNumber + buffer1 + "&pageSize=" + pageSize;

        } else if (staticPage.getDealsFeed().getDataCategory() != null) {
            if (category != null && !TextUtils.isEmpty(category) && subCategory != null && !TextUtils.isEmpty(subCategory)) {
                // For category "beauty" with no subcategory on page "0", the URL ends with
                // "/beauty?page=0", then the filters, which include "&category=beauty", then
                // "&pageSize=25".
                return Utils.getBaseUrl(getActivity()) + Constants.URL_PRODUCT_LISTING + location + "/" + category + "/" + subCategory + "?page=" + pageNumber + buffer + "&pageSize=" + pageSize;
            } else {
                return Utils.getBaseUrl(getActivity()) + Constants.URL_PRODUCT_LISTING + location + "/" + category + "?page=" + pageNumber + buffer + "&pageSize=" + pageSize;
            }

        } else if (staticPage.getDealsFeed().getDataLocation() != null) {
            // A location-only feed sends no filters, only the page number and page size.
            return Utils.getBaseUrl(getActivity()) + Constants.URL_PRODUCT_LISTING + location + "?page=" + pageNumber + "&pageSize=" + pageSize;
        } else {
            // With no source in the feed, the spinners are stopped and an empty list is shown, and
            // the empty string returned below tells the caller not to send a request.
            ghostSwipeLayout.setRefreshing(false);
            hideProgressDialog();
            if (mGhostDealAdapter == null && ghostDealList == null) {
                ghostDealList = new ArrayList<>();
                mGhostDealAdapter = new GhostDealAdapter(getActivity(), ghostDealList, this, isEarlyBirdDeal);
                mGhostDealsListView.setAdapter(mGhostDealAdapter);
            } else if (mGhostDealAdapter != null) {
                mGhostDealAdapter.notifyDataSetChanged();
            }
        }

        return "";
    }

    private StringBuffer getMinMaxPrice() {
        // Builds a new buffer on each call. The feed's minimum price is sent as minPrice and its
        // maximum as maxPrice, and an empty buffer is returned when there is no page or feed.
        StringBuffer buffer = new StringBuffer();
        if (staticPage != null && staticPage.getDealsFeed() != null) {
            String maxPrice = staticPage.getDealsFeed().getDealMinPrice();
            String minPrice = staticPage.getDealsFeed().getDealMaxPrice();
            if (!TextUtils.isEmpty(maxPrice)) {
                buffer.append("&minPrice=" + maxPrice);
            }

            if (!TextUtils.isEmpty(minPrice)) {
                buffer.append("&maxPrice=" + minPrice);
            }
        }
        return buffer;
    }

    private void designGuideHeaderView() {

        // Measures the guide header WebView 200 ms later on the main thread, after it has had time
        // to lay out.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getWebViewHeight();
        }, 200);


        showMoreLayout.setOnClickListener(v -> {

            // The current caption decides the direction. "See more" expands to WRAP_CONTENT with a
            // clear foreground and an up arrow, and anything else collapses back to 400 pixels
            // with a fade and a down arrow.
            if (txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {
                if (getActivity() != null && getActivity().getResources() != null) {
                    guideHeaderWebview.setForeground(getActivity().getResources().getDrawable(R.drawable.transparent_bg));
                    txtShowMoreLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                    UpdateFullDetailViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getString(R.string.see_less_text));
                }
            } else {
                if (getActivity() != null && getActivity().getResources() != null) {
                    guideHeaderWebview.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_show_more));
                    txtShowMoreLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                    guideHeaderWebview.getHeight();
                    UpdateFullDetailViewHeight(400, getResources().getString(R.string.see_more_text));
                }
            }
        });
    }


    private void getWebViewHeight() {
        guideHeaderWebview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Zero means the view is not laid out yet, so the listener stays registered until
                // a real height appears.
                int newHeight = guideHeaderWebview.getMeasuredHeight();
                // Collapse behind "see more" when the content is at least 400px tall
                if (newHeight >= 400) {
                    originalViewHeight = newHeight;
                    if (getActivity() != null && getActivity().getResources() != null) {
                        guideHeaderWebview.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_show_more));
                        txtShowMoreLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                        UpdateFullDetailViewHeight(400, getActivity().getResources().getString(R.string.see_more_text));
                        // Removed once the choice is made, so later layout passes, including the
                        // one that the resize itself triggers, do not run it again.
                        guideHeaderWebview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } else if (newHeight != 0) {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        guideHeaderWebview.setForeground(getActivity().getResources().getDrawable(R.drawable.transparent_bg));
                    }
                    // Content shorter than 400 pixels is shown in full, and the toggle is hidden.
                    showMoreLayout.setVisibility(View.GONE);
                    guideHeaderWebview.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }

            }
        });
    }


    // Resizes the guide header WebView for "see more" / "see less"
    private void UpdateFullDetailViewHeight(int ht, String btnCaption) {
        // New RelativeLayout params replace the old ones, so any earlier layout rules on the
        // WebView are dropped. ht is a pixel height or WRAP_CONTENT.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ht);
        guideHeaderWebview.setLayoutParams(parms);
        showMoreLayout.setVisibility(View.VISIBLE);
        txtShowMoreLabel.setText(btnCaption);
    }

    @Override
    public void onSuccessTilesResponse(ArrayList<TilesResponse> response, String tiles, Object responseObject, int responseId) {

        // Logs the tiles as JSON.
        Log.i("tiles", "fetchTiles: " + responseId + " res: " + new Gson().toJson(response).toString());

        // The tiles are shown only once a deals list exists and a tiles header has been created.
        if (ghostDealList != null && tilesHeaderView != null) {
            tilesHeaderView.findViewById(R.id.tiles_lyt).setVisibility(View.VISIBLE);
            addTilesViewHeader(responseId, response);
        }

    }

    private void addTilesViewHeader(int responseId, ArrayList<TilesResponse> response) {
        // Fills the tiles adapter and shows the header, then notifies the deal adapter so the list
        // redraws with the changed header.
        if(tilesHeader != null && tilesHeader.tilesListAdapter != null && tilesHeaderView != null) {
            tilesHeader.tilesListAdapter.setTilesList(response);
            tilesHeaderView.setVisibility(View.VISIBLE);
            tilesHeader.tilesListAdapter.notifyDataSetChanged();
        }

        if (mGhostDealAdapter != null) {
            mGhostDealAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailureTilesResponse(VolleyError error, String tiles, int responseId) {

        if (mGhostDealsListView != null) {
            // A failed tiles request removes the tiles header entirely. This lowers
            // getHeaderViewsCount, which the click listeners use as their offset.
            mGhostDealsListView.removeHeaderView(tilesHeaderView);
            if (mGhostDealAdapter != null) {
                mGhostDealAdapter.notifyDataSetChanged();
            }
        }
    }

}
