/*
 * Shows the results of a deal search, whether typed or opened from a deep link, and reads them
 * from the static lists and flags held in SearchDeals and SearchDealsUtility. onCreateView takes
 * the query from the arguments or the activity intent, resets the shared sort, price and VIP
 * selection, and builds one of two search engines: RefineDialog when Utils.configNewFilter is off,
 * SearchFilterController when it is on. That engine runs the searches and reports back through
 * responseReceiver, onFinishSearchDealsTask and the ResponseListener callbacks, which rebuild the
 * list adapter and footer or show the no-result screen. With the new filter, the chosen filter
 * values, price range and sort order are shown as removable chips, and
 * fetchSelectedFilterApiParams turns them into query parameters for the next request. Wishlist
 * responses update whichever heart icon and alert text setClickView stored just before the
 * request.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.SearchDeals;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.adapter.RecentSearchAdapter;
import com.caldetec.wowcher.ui.adapter.SearchDealAdapter;
import com.caldetec.wowcher.ui.adapter.SortBySpinnerAdapter;
import com.caldetec.wowcher.ui.filter.FilterFragment;
import com.caldetec.wowcher.ui.filter.NoSearchResultView;
import com.caldetec.wowcher.ui.filter.callback.NoSearchResultViewCallBack;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.CustomSpinner;
import com.caldetec.wowcher.util.FragmentCallListener;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.RefineDialog;
import com.caldetec.wowcher.util.SearchDealsUtility;
import com.caldetec.wowcher.util.SearchFilterController;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Implements the callbacks of the search engines, the filter screen, the wishlist controller and
 * the no-result view, so all of them report back to this one instance, which owns the adapter and
 * the views they update.
 */
public class SearchResultsFragment extends Fragment implements ResponseListener,
        FragmentCallListener, WishlistListener, NoSearchResultViewCallBack
{
    /**
     * Root view inflated in onCreateView. showNoSearchResult and hideNoSearchResult look up their
     * layouts through it, so they rely on onCreateView having run.
     */
    private View view;
    /**
     * Rebuilt on every non-empty result in onFinishSearchDealsTask around
     * SearchDeals.searchDealsList. It is null until the first such result, which is why
     * notifyAdapter checks it.
     */
    private SearchDealAdapter mSearchDealsAdapter = null;
    private ListView mSearchDealsListView = null;
    private LinearLayoutManager mLayoutManager;

    private InputMethodManager imm;
    // The searched key words
    public String searchedText = null;
    /**
     * Replaced by the instance that CustomProgressDialog.show returns, so hideProgressDailog
     * always dismisses the dialog shown most recently.
     */
    private CustomProgressDialog customProgressDialog = null;

    private RelativeLayout customTitleLyt = null;

    /**
     * Child of loadingView, the single footer view. It is shown or hidden rather than added or
     * removed.
     */
    private View moreDealsProgressView;
    /**
     * Footer inflated once in initializeViews. It holds both moreDealsProgressView and
     * seeAllDealsView, and addMoreDealsProgressView attaches it at most once.
     */
    private View loadingView;

    /**
     * Starts false. The sort spinner's first selection event sets it to true and is otherwise
     * ignored.
     */
    private boolean justLaunched;
    /**
     * Created only when Utils.configNewFilter is off, so it is null whenever
     * searchFilterController is in use.
     */
    private RefineDialog refineSearchDialog;
    /**
     * Created only when Utils.configNewFilter is on. The chip and clear-all handlers call it
     * without a null check, so those paths rely on new-filter mode.
     */
    public SearchFilterController searchFilterController;




    private RelativeLayout filter_button;
    private LinearLayout headerFilterLayout;
    private View headerViewLocal;

    /**
     * Filled only from the activity intent extras in onCreateView. While it is null or empty, the
     * search counts as typed, which decides the tracking in onFinishSearchDealsTask and the label
     * and query choices.
     */
    private String deepLinkQuery;
    private String deepLinkTag;
    private String deepLinkLocation;
    private String deepLinkLabel = null;
    /**
     * Whether a tag deep link should use its tag as the visible search label; also copied into
     * showtitle.
     */
    private boolean deepLinkShowTitle;
    FlexboxLayout flexboxLayout;

    private LinearLayout searhBarlyt;
    private RelativeLayout sortByMainLayout;
    private LinearLayout search_header_value;
    private TextView search_label_value;;
    private ScrollView refineFilterLayout;

    private Button clearTextBtn;
    private ImageView backBtn;
    private Button searchBtn;

    private View overlayView;
    private RelativeLayout refineFloatingBtn;
    private RelativeLayout overlayRelLyt;

    /**
     * True only when a non-empty deep-link query arrived. filterVisibilityCheck uses it to hide
     * the count header.
     */
    private boolean isSearchQuery = false;
    private TextView subTitle;
    private boolean showTitle = false;

    private RecyclerView recentSearchRecyclerView;
    private RecentSearchAdapter adapter;
    private ArrayList<String> recentsearchList;

    private View seeAllDealsView;
    /**
     * Mirrors SearchDealsUtility.searchPageCount after each batch. The next-page request asks for
     * currentPage + 1.
     */
    private int currentPage = 0;

    private SwipeRefreshLayout searchSwipeLayout;

    private View bottomLine;
    /**
     * This flag and isMaxPriceSelected decide whether each bound goes into the request parameters
     * and whether a price chip is shown. Both are set through setPriceRange.
     */
    private boolean isMinPriceSelected;
    private boolean isMaxPriceSelected;


    private boolean isVipFilterSelected;
    private  int minPrice;
    private int maxPrice;
    private CustomSpinner sortBySpinner;
    private TextView tvSearchResultsCount;
    /**
     * When true, the next responseReceiver applies isVipFilterSelected to SearchDeals, shows a
     * toast and resets this flag.
     */
    private boolean isShowVipToastAfterVipFilterChange=false;

    private SortBySpinnerAdapter sortByAdapter; // spinner adapter
    private FilterFragment filterFragment;
    /**
     * Label of the chosen sort option, or "" when none is chosen. It is both the chip text and the
     * input to SearchDealsUtility.getSortBy.
     */
    private String sortBySelectedStr = "";




    private TextView searchRefineLabel;

    private String searchQuery;
    private String searchTag;
    /**
     * Set only when a non-empty deep-link tag arrives; filterVisibilityCheck hides the refine
     * controls whenever it is non-null.
     */
    private String searchTextLabelStr;
    private boolean showtitle;

    private RelativeLayout wishlist_icon_lay;


    private TextView wishlistAlertText;
    /**
     * Set by setClickView before a wishlist request and cleared in onComplete and onFailure, so
     * each response updates only the icon of the click that started it.
     */
    private TextView previousClickedText;
    private ImageView clickedView;
    /**
     * Sort labels from resources. The sort adapter uses them, and the chip close handler uses them
     * to tell a sort chip from a filter chip.
     */
    String[] newSortByList;


    /**
     * Order matters here: the shared selection is reset before initializeViews creates the engine,
     * and the engine must exist before its listener, location, label and query or tag are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        view = inflater.inflate(R.layout.search_results, container, false);


        // Makes the activity draw an opaque status bar in the primary dark colour while this
        // screen is shown.
        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));


        // Keeps the soft keyboard hidden when the results appear.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Bundle extras = getActivity().getIntent().getExtras();

        // Any exception from casting the host activity or reading the argument leaves searchedText
        // as "", never null.
        try
        {
            ((WowcherActivity) getActivity()).showWhatsAppIcon(false, false);

            if (getArguments() != null && getArguments().get("searchedText") != null)
            {
                searchedText = (String) getArguments().get("searchedText");
            }
        }
        catch (Exception e)
        {
            searchedText = "";
        }
        // Cleared before the extras are read, so they are non-null only when this intent carries a
        // deep link.
        deepLinkLocation = null;
        deepLinkTag = null;
        // The deep-link branch runs when either SearchQuery or SearchTag is non-empty. For
        // example, a tag-only link gives searchedText = deepLinkQuery = "" and deepLinkTag = the
        // tag.
        if (extras != null && (!(extras.getString("SearchQuery", "").isEmpty())
                || !(extras.getString("SearchTag", "").isEmpty())))
        {
            deepLinkLocation = extras.getString("Location", null);
            searchedText = deepLinkQuery = extras.getString("SearchQuery", "");
            deepLinkTag = (extras.getString("SearchTag", ""));
            deepLinkShowTitle = (extras.getBoolean("showtitle", false));
            deepLinkLabel = extras.getString("Label", "");
            // The extras are stripped and replaced with an empty bundle because onCreateView reads
            // them from the activity intent each time. Without this, a later creation of this
            // fragment would repeat the same deep-link search.
            getActivity().getIntent().removeExtra("SearchQuery");
            getActivity().getIntent().removeExtra("SearchTag");
            getActivity().getIntent().removeExtra("showtitle");
            getActivity().getIntent().removeExtra("Label");
            getActivity().getIntent().replaceExtras(new Bundle());
        }
        // Resets the shared selection for a new search: no sort, price range 0 to 1000.
        SearchDeals.setSelectedSearchSortBy(null);
        SearchDeals.setSelectedMaxPrice(1000);
        SearchDeals.setSelectedMinPrice(0);

        // The VIP hub starts selected only when the current category name is "vip" (ignoring case)
        // and the isVipUserPrefs preference is true.
        if (CategoriesDealUtility.categoryName.equalsIgnoreCase("vip") && Prefs.getPreferences(getActivity(),"isVipUserPrefs",false)) {
            SearchDeals.setSelectedVipHub(true);
        }else {
            SearchDeals.setSelectedVipHub(false);
        }
        SearchDeals.setSelectedSortBy(-1);

        // initializeViews must come first: it assigns mSearchDealsListView and the search engine,
        // which setUPListView and the rest of this method use.
        initializeViews(view);
        setUPListView(view);

        // The brand suffix of the page-view title depends on the Constants flags: WOWCHER is
        // tested first, then TTD, and a third value is used otherwise.
        String brand = "Wowcher";
        if(Constants.WOWCHER==1)
            brand = "Wowcher";
        else if(Constants.TTD==1)
            brand = "LivingSocial";
        else
            brand = "fivepm";

        // String concatenation turns a null searchedText into the text "null" in this title.
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("Search Results for " + searchedText + " | " + brand, "Search");

        LayoutInflater inflater2 = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and added below as a non-selectable header. Because of it, list
        // position 0 is never a deal, and onItemClick subtracts one.
        headerViewLocal = inflater2.inflate(R.layout.search_header, null, false);

        search_header_value = (LinearLayout) headerViewLocal.findViewById(R.id.search_header);

        headerFilterLayout = (LinearLayout) view.findViewById(R.id.header_filter_layout);

        search_label_value = (TextView) headerViewLocal.findViewById(R.id.search_label);

        // The header is added before any setAdapter call in this method, and its data object is a
        // plain Object.
        mSearchDealsListView.addHeaderView(headerViewLocal, new Object(), false);

        filter_button = (RelativeLayout) view.findViewById(R.id.rylt_filter);
        sortBySpinner = (CustomSpinner) view.findViewById(R.id.sortByFilterSpinner);
        filter_button.setOnClickListener(v -> openNewFilterDialog());

        // Loaded in both modes because the chip close handler compares chip text against it.
        newSortByList = getActivity().getResources().getStringArray(R.array.new_sort_by_array);
        // New-filter mode: the filter bar replaces the count header, and the shared selected
        // filters and price range are cleared so each new search starts unfiltered.
        if(Utils.configNewFilter) {
            headerFilterLayout.setVisibility(View.VISIBLE);
            search_header_value.setVisibility(View.GONE);
            filterFragment = new FilterFragment(getActivity(),this);
            FilterFragment.selectedFilter.clear();
            Utils.clearFilterPriceRangeAndSelectedPrice();
            if(searchFilterController != null)
                searchFilterController.setFilterFragment(filterFragment);

            setSortByAdapter();

            // Keeps the list's top padding equal to the filter bar's height so the first row is
            // not covered. For example, if the bar grows from 200 to 260 px, the padding becomes
            // 260; a height of zero is ignored.
            headerFilterLayout.addOnLayoutChangeListener((v, left, top, right, bottom,
                                                          oldLeft, oldTop, oldRight, oldBottom) -> {
                int newHeight = bottom - top;
                if (newHeight > 0 && mSearchDealsListView.getPaddingTop() != newHeight) {
                    mSearchDealsListView.setPadding(0, newHeight, 0, 0);
                }
            });
        }else {
            search_header_value.setVisibility(View.VISIBLE);
            headerFilterLayout.setVisibility(View.GONE);
        }

        // The search label comes from, in order: a non-empty deepLinkLabel, then the tag when its
        // title should show, then searchedText. The first case reaches only the old dialog.
        if ((deepLinkLabel != null) && (!deepLinkLabel.isEmpty()))
        {
            if (refineSearchDialog != null && !Utils.configNewFilter) {
                refineSearchDialog.setSearchLabel(deepLinkLabel);
            }
        }
        else if (refineSearchDialog != null)
        {
            // Here also if searched through product tag then set the search label as product tag name
            if ((deepLinkTag != null) && (!deepLinkTag.isEmpty()) && deepLinkShowTitle)
                refineSearchDialog.setSearchLabel(deepLinkTag);
            else
                refineSearchDialog.setSearchLabel(searchedText);
        }

        // Only the engine in use gets this fragment as its listener.
        if (refineSearchDialog != null  && !Utils.configNewFilter) {
            refineSearchDialog.setListener(this);
        } else if(searchFilterController != null){
            searchFilterController.setListener(this);
        }

        SearchDeals.noSearchFilters = true;
        if (refineSearchDialog != null && !Utils.configNewFilter) {
            // Uses the deep-link location if one was given, otherwise the short name of the
            // location currently selected.
            refineSearchDialog.setLocation(deepLinkLocation == null ? Utils
                    .getSelectedLocation(getContext()).getShortName() : deepLinkLocation);
        }else if(searchFilterController != null) {
            searchFilterController.setLocation(deepLinkLocation == null ? Utils
                    .getSelectedLocation(getContext()).getShortName() : deepLinkLocation);
        }

        setShowtitle(deepLinkShowTitle);

        isSearchQuery = (deepLinkQuery != null) && (!deepLinkQuery.isEmpty());

        // A tag takes precedence over a query. When a tag is present only the tag is sent, and
        // searchTag is recorded for filterVisibilityCheck.
        if ((deepLinkTag != null) && (!deepLinkTag.isEmpty()))
        {
            if (refineSearchDialog != null && !Utils.configNewFilter) {
                refineSearchDialog.setSearchTag(deepLinkTag); // Set the search tag
            }else if(searchFilterController != null){
                searchFilterController.setSearchTag(deepLinkTag); // Set the search tag
            }
            searchTag = deepLinkTag;
        }
        else if (refineSearchDialog != null  && !Utils.configNewFilter) {
            refineSearchDialog.setSearchQuery(deepLinkQuery == null ? searchedText : deepLinkQuery);
        } else if(searchFilterController != null) {
            // else set the search query
            searchFilterController
                    .setSearchQuery(deepLinkQuery == null ? searchedText : deepLinkQuery);
        }


        filterVisibilityCheck(isSearchQuery);

        setSearchCountLabel();

        setUPSeeAllDealsView();


        // If SearchDeals already holds results when the screen opens, they are shown at once
        // instead of waiting for a new request.
        if (SearchDeals.searchDealsList != null)
        {
            addMoreDealsProgressView();
            if(Utils.configNewFilter) {
                // A fixed starting padding, applied before the layout listener above has measured
                // the filter bar.
                mSearchDealsListView.setPadding(0, 270, 0, 0);
            }
            mSearchDealsListView.setAdapter(mSearchDealsAdapter);

            // Returning from a deal's details only consumes the flag and does not rebuild the
            // results. Otherwise the results are rendered with deepLinkLabel, then searchedText,
            // then "" as the query text.
            if (SearchDealsUtility.hasUserNavigatedToDealDetails)
            {
                SearchDealsUtility.hasUserNavigatedToDealDetails = false;
            }
            else
            {

                onFinishSearchDealsTask(deepLinkLabel != null ? deepLinkLabel
                        : (searchedText != null ? searchedText : ""), false);
                startDownloadingImages();
            }
        }
        setScrollListenerToListVew();

        // After 300 ms, the tabs of the deal list are unselected, but only if this fragment is
        // still visible.
        DealsListFragment dealsListFragment = ((WowcherActivity) getActivity()).getDealListFragment();
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isVisible())
                {
                    if (null != dealsListFragment)
                    {
                        dealsListFragment.unselectTabs();
                    }
                }
            }
        }, 300);

        return view;
    }

    private void initializeViews(View view)
    {

        // Resets the search border padding of the deal list to 0 when that fragment exists.
        if (((WowcherActivity) getActivity()).getDealListFragment() != null) {
            ((WowcherActivity) getActivity()).getDealListFragment().setSearchBorderLayoutPadding(
                    0);
        }

        overlayView = view.findViewById(R.id.white_overlay);

        flexboxLayout = view.findViewById(R.id.flexboxLayout);
        tvSearchResultsCount = view.findViewById(R.id.txt_serach_result_count);
        overlayRelLyt = view.findViewById(R.id.translucentViewLyt);

        refineFloatingBtn = view.findViewById(R.id.refine_floating_layout);

        // Exactly one engine is created here, chosen by Utils.configNewFilter. The rest of the
        // class checks which one is non-null.
        if(!Utils.configNewFilter) {
            refineSearchDialog = new RefineDialog(getActivity());
        } else {
            searchFilterController = new SearchFilterController(getActivity(),this);
        }
        customProgressDialog = new CustomProgressDialog(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it can be attached later as a list footer.
        loadingView = inflater.inflate(R.layout.progress_loader, null, false);

        moreDealsProgressView = loadingView.findViewById(R.id.moreDealsProgress);

        seeAllDealsView = loadingView.findViewById(R.id.seeAllDeals);

        mSearchDealsListView = (ListView) view.findViewById(R.id.lst_search_results_list);
        mSearchDealsListView.setDrawSelectorOnTop(true);

        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The floating refine button always opens a new RefineDialog, whichever mode is active.
        refineFloatingBtn.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                openFilterDialog();
            }

        });

    }

    /**
     * Gives the filter sheet the current selection and total count before showing it, so it opens
     * in the current state.
     */
    private void openNewFilterDialog(){

        trackNewFilter();
        filterFragment.setSelectFilter(SearchDeals.selectedFilterBy);
        filterFragment.setTotalCount(SearchDeals.totalSearchCount);
        filterFragment.show(getParentFragmentManager(),"Filter");
    }

    /**
     * Builds a new RefineDialog on every open and gives it the same label, tag or query, and
     * location rules as onCreateView. The white overlay stays visible until the dialog is
     * dismissed.
     */
    private void openFilterDialog()
    {
        RefineDialog refineDialog = new RefineDialog(getActivity(),
                R.style.RefineDialog);

        refineDialog.setListener(this);
        refineDialog.show();
        // Opening the dialog marks the search as no longer unfiltered in the shared state.
        SearchDeals.noSearchFilters = false;

        setShowtitle(deepLinkShowTitle);

        if ((deepLinkLabel != null) && (!deepLinkLabel.isEmpty()))
        {
            refineDialog.setSearchLabel(deepLinkLabel);
        }
        else
        {
            // Here also if searched through product tag then set the search label as product tag name
            if ((deepLinkTag != null) && (!deepLinkTag.isEmpty()) && deepLinkShowTitle)
                refineDialog.setSearchLabel(deepLinkTag);
            else
                refineDialog.setSearchLabel(searchedText);
        }

        isSearchQuery = (deepLinkQuery != null) && (!deepLinkQuery.isEmpty());

        if ((deepLinkTag != null) && (!deepLinkTag.isEmpty()))
        {
            refineDialog.setSearchTag(deepLinkTag); // Set the search tag
        }
        else
        {
            // else set the search query
            refineDialog.setSearchQuery(deepLinkQuery == null ? searchedText : deepLinkQuery);
        }

        overlayView.setVisibility(View.VISIBLE);
        refineDialog.setLocation(deepLinkLocation == null ? Utils
                        .getSelectedLocation(getContext()).getShortName()
                : deepLinkLocation);

        // The dialog's count label follows the shared resetSearchLabel flag, the same flag that
        // setSearchCountLabel reads.
        refineDialog.setSearchCountLabel(SearchDealsUtility.resetSearchLabel);

        refineDialog.setOnDismissListener(new OnDismissListener()
        {

            @Override
            public void onDismiss(DialogInterface dialog)
            {

                overlayView.setVisibility(View.GONE);
            }
        });
    }

    private void setUPListView(View view)
    {
        mSearchDealsListView.setOnItemClickListener(new OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                String finalSelectedDealID = null;
                // position 0 is the list header
                int index = position - 1;

                // The range check ignores the header and the loading footer. For example, with 10
                // deals a footer tap gives position 11, index 10, and is rejected.
                if (index >= 0 && index < SearchDeals.searchDealsList.size())
                {
                    // The dialog shown here is dismissed by switchToDealDetailsPage or by the
                    // Cancel button of the offline dialog.
                    showProgressDialog();
                    Deal dealRetreived = SearchDeals.searchDealsList
                            .get(index);
                    finalSelectedDealID = dealRetreived.getDealId();
                    getDealDetails(finalSelectedDealID);
                    dealRetreived.getAdId();
                }
            }
        });

        searchSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_search);

        // Pull-to-refresh reruns the search from page 0. If a wishlist id is stored, it also
        // reloads that wishlist with task code 100064.
        searchSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                                Log.i("Search on refresh", "Search on refresh");
                onRefreshClicked();
                if(!TextUtils.isEmpty(WishlistController
                        .getInstance(getActivity()).getWishlistIdPref())){
                    WishlistController
                            .getInstance(getActivity())
                            .executeGetWishlistById(100064,
                                    WishlistController
                                            .getInstance(getActivity())
                                            .getWishlistIdPref());
                }

            }
        });
        Utils.setSwipeToRefreshColor(searchSwipeLayout);
        // The user must pull 100 dp to refresh, and the spinner moves between 0 and 100 dp from
        // the top.
        searchSwipeLayout.setDistanceToTriggerSync(pxFromDp(100));
        searchSwipeLayout.setProgressViewOffset(false, pxFromDp(0), pxFromDp(100));
    }

    private void setUPSeeAllDealsView()
    {
        // A tap only sets the shared showLocalDealsTab flag.
        seeAllDealsView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                SearchDealsUtility.showLocalDealsTab = true;
            }
        });

    }

    /**
     * Runs only when the loading footer is attached, and hides both of its children.
     * handleEmptyReturn calls it when a later page comes back empty.
     */
    public void showSeeAllDealsViewInFooter()
    {
        if (mSearchDealsListView.getFooterViewsCount() == 1)
        {
            moreDealsProgressView.setVisibility(View.GONE);
            seeAllDealsView.setVisibility(View.GONE);
        }
    }

    private void getDealDetails(final String finalSelectedDealID)
    {

        // When the network is down, an alert offers Try again, which calls this method again and
        // so shows the alert again until the network returns, and Cancel, which dismisses the
        // progress dialog.
        if (NetworkManager.isNetworkAvailable(getActivity()))
        {
            switchToDealDetailsPage(finalSelectedDealID);
        }
        else
        {

            android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
                    getActivity());

            // set title
            alertDialogBuilder.setTitle(R.string.no_network_found);

            // set dialog message
            alertDialogBuilder
                    .setMessage(R.string.cant_get_today_deal);

            alertDialogBuilder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    getDealDetails(finalSelectedDealID);
                }
            });
            alertDialogBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                    hideProgressDailog();
                }
            });
            // create alert dialog
            android.app.AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }


    /**
     * Copies the VIP hub selection into Utils.isDealVipSwitch, logs the product click as
     * "first_time" or "repeat", marks the detail page as opened from search and asks the host
     * activity to show it. Any Exception or Error in these steps is caught and ignored, so the
     * progress dialog is hidden only if every earlier step succeeds.
     */
    public void switchToDealDetailsPage(String dealId)
    {
        try {
            if(SearchDeals.getSelectedVipHub()){
                Utils.isDealVipSwitch = true;
            }else {
                Utils.isDealVipSwitch = false;
            }
            UnbxdTrackingManager.getInstance(getActivity()).trackProductClickEvent(dealId, Utils.isFirstInstall?"first_time":"repeat");
            CategoriesDealUtility.dealDetailedClickedFromSearch = true;

            ((WowcherActivity) getActivity()).redirectToDealDetail(dealId, false,
                    null, "","SearchDeals");
            hideProgressDailog();
        }catch (Exception | Error e){}
    }

    public void showProgressDialog()
    {
        // Opens a new progress dialog only when the current one is not showing, so repeated calls
        // never stack dialogs.
        if (!customProgressDialog.isShowing())
        {
            customProgressDialog = CustomProgressDialog.show(getActivity(),
                    "Loading...", false);
        }

    }

    public void hideProgressDailog()
    {
        if (customProgressDialog.isShowing())
        {
            customProgressDialog.dismiss();
        }
    }

    /**
     * In old-filter mode, the RefineDialog is listened to again, relabelled with searchedText and
     * asked for page 0 with the second argument true, and the method returns. Otherwise the new
     * controller runs page 0 in the same way.
     */
    private void onRefreshClicked()
    {
        if(!Utils.configNewFilter) {
            if (refineSearchDialog != null)
            {

                refineSearchDialog.setListener(this);
                refineSearchDialog.setSearchLabel(searchedText);
                refineSearchDialog.executeRefineSearchTask(0, true);
                return;
            }
        }
        if(searchFilterController != null) {
            searchFilterController.executeRefineSearchTask(0, true);
        }


    }

    public void hideBottomLine()
    {
        bottomLine.setVisibility(View.GONE);
    }

    public void showBottomLine()
    {
        bottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches the loading footer, then requests the page after currentPage. RefineDialog is tried
     * first, whatever the mode. For example, if the last batch set currentPage to 3, this requests
     * page 4.
     */
    public void executeNextSearchDealRetrievalTask()
    {
        addMoreDealsProgressView();
        Log.e("currentPage", "executeNextSearchDealRetrievalTask: " + currentPage+ "  special: " + SearchDealsUtility.searchPageCount);
        if (refineSearchDialog != null)
        {
            refineSearchDialog.executeRefineSearchTask(currentPage + 1, false);
        } else
        {
            if(searchFilterController != null) {
                searchFilterController.executeRefineSearchTask(currentPage + 1, false);
            }
        }
    }

    public void addMoreDealsProgressView()
    {
        // Checking the footer count keeps loadingView, the only footer this class adds, from being
        // attached twice.
        if (mSearchDealsListView.getFooterViewsCount() == 0)
        {
            mSearchDealsListView.addFooterView(loadingView);
        }
    }

    /**
     * For a search from the start, the adapter is bound again; for a later page, it is only
     * notified, so the list keeps its scroll position. Exceptions are printed and otherwise
     * ignored.
     */
    private void startDownloadingImages()
    {
        try
        {
            if (SearchDeals.searchDealsList != null)
            {
                if (SearchDealsUtility.isDownloadFrmStart)
                {

                    mSearchDealsListView.setAdapter(mSearchDealsAdapter);

                } else
                {
                    mSearchDealsAdapter.notifyDataSetChanged();

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

    }

    /**
     * Main handler for a finished search. It resets the scroll marker and the next-page flag,
     * hides the no-result screen and the progress dialog, then renders the results or passes the
     * query to handleEmptyReturn.
     */
    public void onFinishSearchDealsTask(String query, boolean b)
    {
        searchFirstVisibleItem = 0;
        SearchDealsUtility.isNextDealRetrievalExecuted = false;
        hideNoSearchResult();
        hideProgressDailog();
        if (!SearchDealsUtility.isNoDealsAvailable)
        {
            // The VIP selection of the last search that returned deals is remembered;
            // showNoSearchResult restores it when a later search finds nothing.
            SearchDeals.setPreviousVipHub(SearchDeals.getSelectedVipHub());
            mSearchDealsAdapter = new SearchDealAdapter(getActivity(),
                    SearchDeals.searchDealsList, SearchDeals.displayPrice, this);


            setSearchCountLabel();

            // Tracking runs only for the first page. Up to three leading deal ids are collected;
            // for example, two results give dealIds [id0, id1], and dealID3 stays null.
            if (currentPage == 0)
            {
                List<Deal> profileByList = SearchDeals.searchDealsList;
                ArrayList<String> dealIds = new ArrayList<String>();
                String dealID1 = null, dealID2 = null, dealID3 = null;
                if (null != profileByList && 0 < profileByList.size())
                {
                    dealID1 = profileByList.get(0).getDealId();
                    dealIds.add(dealID1);
                    if (1 < profileByList.size() && null != profileByList.get(1))
                    {
                        dealID2 = profileByList.get(1).getDealId();
                        dealIds.add(dealID2);
                    }
                    if (2 < profileByList.size() && null != profileByList.get(2))
                    {
                        dealID3 = profileByList.get(2).getDealId();
                        dealIds.add(dealID3);
                    }
                }
                // The first one to three deals go to the search-item tracker. The Facebook App
                // Events "searched" event with fb_success 1 is logged only when at least one deal
                // exists.
                ArrayList<Deal> topDeals = fetchTop3Deals(profileByList);

                if (null != topDeals && topDeals.size() > 0)
                {

                    MMPTrackingHelper.trackSearchItem(getActivity(), searchedText, topDeals);
                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle fbtrackParams = new Bundle();
                    fbtrackParams.putString("fb_search_string", searchedText);
                    fbtrackParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product_group");
                    // The content id is the id list as printed by Arrays.toString, for example
                    // "[101, 205]".
                    fbtrackParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, Arrays.toString(dealIds.toArray()));
                    fbtrackParams.putInt("fb_success", 1);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, fbtrackParams);
                }
                // The search-page view is tracked only for typed searches, where both the
                // deep-link query and tag are null or empty.
                if (deepLinkQuery == null || deepLinkQuery.isEmpty()) {
                    if (deepLinkTag == null || deepLinkTag.isEmpty()) {
                        OmnitureTrackingManager.getInstance().trackSearchPage(getActivity().getApplicationContext(), 0, searchedText, dealID1, dealID2);
                    }
                }
            }
            // A later page increments the shared page counter and mirrors it. A search from the
            // start keeps the counter, deletes the files in the search image directory, attaches
            // the footer, shows its spinner and binds the new adapter.
            if (!SearchDealsUtility.isDownloadFrmStart)
            {
                currentPage = ++SearchDealsUtility.searchPageCount;
            }
            else
            {
                currentPage = SearchDealsUtility.searchPageCount;

                File dir = new File(Utils.getWowcherSearchImageDirectory(getActivity()));
                if (dir.isDirectory())
                {
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++)
                    {
                        new File(dir, children[i]).delete();
                    }
                }

                addMoreDealsProgressView();
                seeAllDealsView.setVisibility(View.GONE);
                moreDealsProgressView.setVisibility(View.VISIBLE);
                mSearchDealsListView.setAdapter(mSearchDealsAdapter);
            }
            mSearchDealsListView.requestLayout();
            mSearchDealsAdapter.notifyDataSetChanged();
            // Stops the pull-to-refresh spinner once results are shown.
            searchSwipeLayout.setRefreshing(false);
            startDownloadingImages();
            if(b) {
                setSearchCountLabel();
            }
        }
        else
        {
            handleEmptyReturn(query, b);
        }

    }

    /**
     * Returns the first min(3, size) deals in their original order; a null or empty input gives an
     * empty list, never null.
     */
    private ArrayList<Deal> fetchTop3Deals(List<Deal> deals) {
        ArrayList<Deal> topDeals = new ArrayList<>(3);
        if (deals != null && deals.size() > 0) {
            topDeals.add(0, deals.get(0));
            if (deals.size() > 1) {
                topDeals.add(1, deals.get(1));
                if (deals.size() > 2) {
                    topDeals.add(2, deals.get(2));
                }
            }
        }
        return topDeals;
    }

    /**
     * Logs a failed search event (fb_success 0) while attached. An empty search from the start
     * shows either the no-result screen or a toast followed by a redirect, chosen by b. An empty
     * later page only clears the footer.
     */
    private void handleEmptyReturn(String query, boolean b)
    {
        hideProgressDailog();
        if (getActivity() != null)
        {
            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle fbtrackParams = new Bundle();
            fbtrackParams.putString("fb_search_string", searchedText);
            fbtrackParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product_group");
            fbtrackParams.putInt("fb_success", 0);
            logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, fbtrackParams);
        }

        if (SearchDealsUtility.isDownloadFrmStart)
        {
            // Queries longer than 35 characters are cut to their first 34 characters plus "...".
            // For example, a 40-character query becomes 37 characters.
            if (query.length() > 35)
                query = query.substring(0, 34) + "...";

            if (b)
            {
                if (getActivity() != null)
                    showNoSearchResult(query);
            }
            else
            {
                Toast toast = Toast.makeText(
                        getActivity(),
                        "There were no search results for '"
                                + query
                                + "'. Here are today's most popular deals instead...",
                        Toast.LENGTH_LONG);
                // The toast sits 120 dp below the top when the selected tab equals the tab index
                // of the current location, and 90 dp below otherwise.
                if (Utils.selectedTab == Utils.getIndexByProperty(Utils.getSelectedLocation(getActivity()).getShortName()))
                {
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                            0, Utils.dpToPx(120, getActivity()));
                }
                else
                {
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                            0, Utils.dpToPx(90, getActivity()));
                }

                toast.show();

                // After the toast, either the host activity is restarted with CLEAR_TOP, when
                // searchQuery is set, or its search label is cleared and it shows local deals.
                if (searchQuery != null)
                {
                    Intent myIntent = new Intent(getActivity(),
                            WowcherActivity.class);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                }
                else
                {
                    ((WowcherActivity) getActivity()).searchLabel = null;
                    ((WowcherActivity) getActivity()).redirectToLocalOnSearchFailure();
                }

            }
        }
        else
        {
            showSeeAllDealsViewInFooter();
        }

    }

    /**
     * Shows a server-failure alert with a single Cancel button. The progress dialog is dismissed
     * before the alert appears.
     */
    public void onFinishSearchDealsTaskWithServerError()
    {
        hideProgressDailog();
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
                getActivity());

        // set title
        alertDialogBuilder.setTitle(R.string.server_fail);

        // set dialog message
        alertDialogBuilder
                .setMessage(R.string.cant_get_searched_deals);

        alertDialogBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                hideProgressDailog();
            }
        });
        // create alert dialog
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Activity calls are made only while still attached. After them, a garbage collection is
        // requested.
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).showCategoryTimerLayout(false);
            Utils.handleReviewSection(getActivity());
        }
        System.gc();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).hideShowReview(true);
        }
        // With fewer than three results, or none, the footer's spinner and see-all view are
        // hidden. For example, two results leave the footer empty.
        if ((SearchDeals.searchDealsList != null && SearchDeals.searchDealsList.size() < 3) || SearchDealsUtility.isNoDealsAvailable)
        {
            moreDealsProgressView.setVisibility(View.GONE);
            seeAllDealsView.setVisibility(View.GONE);
        }
        CategoriesDealUtility.subCategoryTitle = null;
    }

    /**
     * Only task 100010 is treated as an empty result, through the toast and redirect branch of
     * handleEmptyReturn. The progress dialog is hidden for every task code.
     */
    @Override
    public void onFailure(VolleyError error, int taskCode)
    {
        if (taskCode == 100010)
        {
            handleEmptyReturn(searchedText, false);
        }
        hideProgressDailog();
    }

    /**
     * Uses searchedText when it is non-null, otherwise deepLinkTag, and b is true only for the
     * former. For example, a fragment opened with neither an argument nor a deep link passes a
     * null deepLinkTag with b false.
     */
    public void refreshAfterFilter()
    {
        String searchText = (searchedText != null) ? searchedText
                : deepLinkTag;
        boolean b = searchedText != null;
        onFinishSearchDealsTask(searchText, b);
    }

    @Override
    public void responseReceiver(String searchtext, boolean vipOnly, boolean b)
    {

        // A pending VIP change is applied to SearchDeals and announced with a toast before the
        // results are handled, and then the pending flag is cleared.
        if(isShowVipToastAfterVipFilterChange) {
            if(isVipFilterSelected) {
                SearchDeals.setSelectedVipHub(true);
                Toast.makeText(getActivity(),"Now showing results from all VIP deals",Toast.LENGTH_SHORT).show();
            } else {
                SearchDeals.setSelectedVipHub(false);
                Toast.makeText(getActivity(),"Now showing results from all deals",Toast.LENGTH_SHORT).show();
            }
            setisShowVipToastAfterVipFilterChange(false);
        }
        // When b is false, handleEmptyReturn gets b = true, so an empty search from the start
        // shows the no-result screen rather than the toast and redirect.
        if (b)
        {
            refreshAfterFilter();
        }
        else
        {
            handleEmptyReturn(searchtext, true);
        }

    }

    /**
     * Converts dp to whole pixels, rounding halves up. For example, 33 dp at density 1.5 is 49.5,
     * plus 0.5 gives 50.
     */
    private int pxFromDp(final float dp)
    {
        return (int) (dp * getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void showNoSearchResult(String text)
    {
        // Old mode: the VIP selection of the last search with results is restored, the no-result
        // layout covers the results and swallows touches, and "search again" hides it. The query
        // text is also highlighted, the device vibrates for 500 ms, the text shakes, and a
        // Firebase event is logged.
        if (!Utils.configNewFilter) {
            SearchDeals.setSelectedVipHub(SearchDeals.getPreviousVipHub());
            final View view = this.view.findViewById(R.id.no_search_layout);
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
                    return true;
                }
            });
            view.setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.frmlyt_search_root).setVisibility(View.GONE);
            TextView tvSearchQueryNoResult = (TextView) view.findViewById(R.id.no_result_txt);
            final View addingLayout = view.findViewById(R.id.search_again);
            addingLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNoSearchResult();
                }
            });
            setNoSearchResultColor(tvSearchQueryNoResult, text);
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 500 milliseconds
            v.vibrate(500);
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            tvSearchQueryNoResult.startAnimation(shake); // starts animation

            Bundle bundle = new Bundle();
            bundle.putString("location", Utils.getSelectedLocation(getActivity()).getShortName());
            bundle.putString("search_term", searchedText);
            // The user's e-mail is added to the event only when a user is logged in.
            if(Utils.isUserloggedIn(getActivity()))
                bundle.putString("user_email", Utils.getUserName(getActivity()));
            FirebaseAnalytics.getInstance(getActivity()).logEvent("search_filter_error", bundle);
        } else {
            // New mode: NoSearchResultView gets the selected filters, the price range and this
            // fragment as its callback, so its buttons and chip removals come back through
            // onButtonClick, onRemoveSelectedFilter and callRefineSearchApi.
            NoSearchResultView noSearchResultView = (NoSearchResultView) view.findViewById(R.id.no_result_view);
            noSearchResultView.setNoSearchResultViewCallBack(this);
            noSearchResultView.setSelectedFilteredData(filterFragment.getSelectedFilteredMapData());
            noSearchResultView.setPrices(minPrice, maxPrice, isMinPriceSelected , isMaxPriceSelected );
            noSearchResultView.setJustLaunchedFalse();
            noSearchResultView.initView(getActivity(), searchedText);
            noSearchResultView.setOnTouchListener((v, event) -> true);

            noSearchResultView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.frmlyt_search_root).setVisibility(View.GONE);
        }

    }

    /**
     * Hides both no-result layouts whatever the mode, so the root layout must contain both ids.
     */
    public void hideNoSearchResult()
    {
        view.findViewById(R.id.no_result_view).setVisibility(View.GONE);
        view.findViewById(R.id.no_search_layout).setVisibility(View.GONE);
        view.findViewById(R.id.frmlyt_search_root).setVisibility(View.VISIBLE);
    }

    private void setNoSearchResultColor(TextView mSearchInput, String searchQueryStr)
    {
        String locationName;
        // A deep-link location is looked up by name or path; otherwise the selected location's
        // display name is used.
        if (deepLinkLocation != null)
        {
            locationName = Utils.getLocationByNameOrPath(getActivity(), deepLinkLocation).getName();
        }
        else
        {
            locationName = Utils.getSelectedLocation(getActivity()).getName();
        }

        // When Constants.TTD is 1, both the location and the query are shown in lower case.
        if(1 == Constants.TTD) {
            locationName = locationName.toLowerCase();
            searchQueryStr = searchQueryStr.toLowerCase();
        }

        // For example, if the label resource were "No results for '", query "tv" and location
        // "York" would give "No results for 'tv' in 'York'".
        String searchQueryCompleteLabelString = getResources().getString(R.string.no_search_result_label) + searchQueryStr  + "'" + " in " + "'" + locationName + "'";

        // Search Query normal start index
        int searchQueryStartIndex = searchQueryCompleteLabelString.indexOf("'" + searchQueryStr) + 1;
        // Location normal start index
        int locationStartIndex = searchQueryCompleteLabelString.lastIndexOf("'" + locationName) + 1;

        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(searchQueryCompleteLabelString);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ColorPrimary)), searchQueryStartIndex, searchQueryStartIndex + searchQueryStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ColorPrimary)), locationStartIndex, str.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mSearchInput.setText(str);
    }

    public boolean isShowtitle()
    {
        return showtitle;
    }

    public void setShowtitle(boolean showtitle)
    {
        this.showtitle = showtitle;
    }

    /**
     * There are three cases. A tag search hides the count header and refine button. A deep-link
     * query without a title in old mode hides the header but keeps refine. Otherwise, old mode
     * shows the header and refine button, and new mode shows the filter bar instead of the refine
     * button.
     */
    public void filterVisibilityCheck(boolean isSearchedQuery)
    {
        if (searchTag != null)
        {
            search_header_value.setVisibility(View.GONE);
            refineFloatingBtn.setVisibility(View.GONE);
        }
        else if (isSearchedQuery && !isShowtitle() && !Utils.configNewFilter)
        {
            search_header_value.setVisibility(View.GONE);
            refineFloatingBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            if(!Utils.configNewFilter) {
                search_header_value.setVisibility(View.VISIBLE);
                refineFloatingBtn.setVisibility(View.VISIBLE);
                headerFilterLayout.setVisibility(View.GONE);
            } else {
                headerFilterLayout.setVisibility(View.VISIBLE);
                refineFloatingBtn.setVisibility(View.GONE);


            }
        }
    }

    public void setSearchCountLabel()
    {

        // In the old header, only the count is coloured, followed by "Search Results" or "Refined
        // Results" depending on the shared resetSearchLabel flag. A null count is stored back as
        // "".
        SpannableStringBuilder s1 = new SpannableStringBuilder();
        String resetSearchText = SearchDealsUtility.resetSearchLabel ? "Search Results" : "Refined Results";
        SearchDeals.totalSearchCount = SearchDeals.totalSearchCount == null ? "" : SearchDeals.totalSearchCount;
        s1.append(SearchDeals.totalSearchCount + " ");
        s1.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(
                R.color.ColorPrimary)), 0, SearchDeals.totalSearchCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s1.append(resetSearchText);
        search_label_value.setText(s1);

        // Show count text inside NewFilterLayout
        if(Utils.configNewFilter) {
            // In the new bar, the count text is singular up to 1 and plural above, with the digits
            // in bold. For example, "0" gives "0 result", "1" gives "1 result" and "25" gives "25
            // results" with the first two characters bold.
            int count = 0;
            if (!TextUtils.isEmpty(SearchDeals.totalSearchCount)) {
                count = Integer.parseInt(SearchDeals.totalSearchCount);
            }

            String countText;
            if (count <= 1) {
                countText = count + " result";
            } else {
                countText = count + " results";
            }

            SpannableString ss = new SpannableString(countText);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, SearchDeals.totalSearchCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvSearchResultsCount.setText(ss);
            tvSearchResultsCount.setVisibility(View.VISIBLE);
        } else {
            tvSearchResultsCount.setVisibility(View.GONE);
        }

    }

    /**
     * Changes only when a slide animation ends, so it describes where the bar came to rest.
     */
    private boolean isFilterVisible = true;

    /**
     * Slides the filter bar back to 0, or up by its full height, over 200 ms, and does nothing
     * when the bar is already in the requested state.
     */
    private void toggleFilterLayout(boolean show) {
        if (show) {
            if (!isFilterVisible) {
                headerFilterLayout.animate()
                        .translationY(0)
                        .setDuration(200)
                        .withEndAction(() -> isFilterVisible = true);
            }
        }
        else {
            if (isFilterVisible) {
                headerFilterLayout.animate()
                        .translationY(-headerFilterLayout.getHeight())
                        .setDuration(200)
                        .withEndAction(() -> isFilterVisible = false);
            }
        }

    }

    private int searchFirstVisibleItem = 0;
    private int currentScrollState=0;
    private void setScrollListenerToListVew()
    {
        // Scrolling either way calls toggleFilterLayout(true), so the bar stays visible. Scrolling
        // down hides the result count, which comes back in new mode once the first row is at the
        // top again. For example, a move from row 3 to row 4 hides the count.
        mSearchDealsListView.setOnScrollListener(new OnScrollListener()
        {
            int lastScrollY = 0;
            private int lastFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                // Records the scroll state in a field that other code can read.
                currentScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                try {
                    if (firstVisibleItem > lastFirstVisibleItem) {
                        toggleFilterLayout(true);
                        tvSearchResultsCount.setVisibility(View.GONE);
                    } else if (firstVisibleItem < lastFirstVisibleItem) {
                        toggleFilterLayout(true);
                    }
                    if (firstVisibleItem == 0 && Utils.configNewFilter) {
                        tvSearchResultsCount.setVisibility(View.VISIBLE);
                    }
                lastFirstVisibleItem = firstVisibleItem;
            }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });

    }

    public void notifyAdapter(){
        if (mSearchDealsAdapter != null) {
            mSearchDealsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(Object responseResult, final int taskCode)
    {
        // Task 100067 turns the clicked heart back to its outline icon and hides the alert text.
        if (taskCode == 100067) {
            if (clickedView != null && wishlistAlertText != null) {
                clickedView.setImageResource(R.drawable.heart_outline_icon);
                wishlistAlertText.setVisibility(View.GONE);
            }
        }

        // Tasks 100069 and 100065 fill the heart and show the alert text for 3000 ms.
        if (taskCode == 100069 || taskCode == 100065) {
            if (clickedView != null && wishlistAlertText != null) {
                clickedView.setImageResource(R.drawable.heart_filled_icon);

                // A local copy is needed because both fields are set to null below, before the
                // delayed runnable runs.
                TextView textView = wishlistAlertText;
                wishlistAlertText.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            textView.setVisibility(View.GONE);
                        }
                    }, 3000);
            }
        }
        // The click fields and the progress dialog are cleared for every task code, so each click
        // is handled by one response only.
        wishlistAlertText = null;
        clickedView = null;
        hideProgressDailog();
    }


    @Override
    public void onSuccess(Object object, Object object1, final int taskCode) {  }

    /**
     * Assumes the failure object is a VolleyError. An HTTP 400 response is handled by onComplete
     * as if it had succeeded, so the heart icon still changes.
     */
    @Override
    public void onFailure(Object object, final int taskCode) {
        VolleyError response = ((VolleyError) object);
        if(response.networkResponse != null && response.networkResponse.statusCode==400){
            onComplete(object,taskCode);
        }
        clickedView = null;
        wishlistAlertText = null;
        hideProgressDailog();
        Log.e("SearchResultsFragment", "onFailure: " + taskCode);
    }

    /**
     * Must be called before the wishlist request that onComplete or onFailure will answer.
     */
    public void setClickView(ImageView clickedView, TextView wishlistAlertText) {
        this.clickedView = clickedView;
        this.wishlistAlertText = wishlistAlertText;
    }

    public void startZoomInAndZoomOutAnimation()
    {
        // Passes the animation on to the deal list fragment tagged "DealsListFragment", if it
        // exists.
        DealsListFragment dealsListFragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
        if(dealsListFragment != null) {
            dealsListFragment.startZoomInAndZoomOutAnimation();
        }
    }

    /**
     * Rebuilds all chips from the current state and then reruns the search from page 0. Filter
     * values are split on commas and trimmed, the price chip goes first and the sort chip after
     * it.
     */
    public void handleFilterHeader() {

        flexboxLayout.removeAllViews();
        List<String> publishedList = new ArrayList<>();
        Map<String, String> mapData = null;
        if (null != filterFragment) {
            mapData = filterFragment.getSelectedFilteredMapData();
        }


        if (mapData != null) {
            for (String mapStr : mapData.values()) {
                if (mapStr != null && !mapStr.isEmpty()) {
                    String[] split = mapStr.split(",");
                    for (String s : split) {
                        publishedList.add(s.trim());
                    }
                }
            }
        }

        // For example, with {colour: "Red, Blue"}, a price range 10 to 50 and a sort chosen, the
        // chips are: price "<symbol>10 - <symbol>50", then the sort label, then "Red", then
        // "Blue".
        if (isMinPriceSelected || isMaxPriceSelected) {
            publishedList.add(0, Utils.getCurrencySymbol(getActivity())+ minPrice + " - "
                    + Utils.getCurrencySymbol(getActivity()) + maxPrice);
        }

        if (null != sortBySelectedStr && !sortBySelectedStr.isEmpty()) {
            if (!isMinPriceSelected && !isMaxPriceSelected)
                publishedList.add(0, sortBySelectedStr);
            else
                publishedList.add(1, sortBySelectedStr);
        }

        if (!publishedList.isEmpty()) {
            for (String str : publishedList) {
                View view = getLayoutInflater().inflate(R.layout.list_filter_selected_row, flexboxLayout, false);
                TextView filterTextView = view.findViewById(R.id.selected_filter_text);
                ImageView filterCloseImg = view.findViewById(R.id.selected_filter_close);
                filterTextView.setText(str);
                // The tag keeps the chip text so the close handler can tell which selection to
                // clear.
                view.setTag(str);


                // The closed chip is sorted into one of three kinds, in order: a sort entry, then
                // the price range chip, then a filter map value. Whichever kind it is, the search
                // is rerun from page 0.
                filterCloseImg.setOnClickListener(v -> {
                    flexboxLayout.removeView(view);
                    String filterText = (String) view.getTag();
                    // The price chip is recognised by building the same text from the current
                    // minPrice and maxPrice, so it only matches while those values are unchanged.
                    if (Arrays.asList(newSortByList).contains(filterText) && sortByAdapter != null) {
                        sortByAdapter.setSelected(-1);
                        sortBySelectedStr = "";
                    } else if (
                            (isMinPriceSelected || isMaxPriceSelected) &&
                                    filterText.equals(Utils.getCurrencySymbol(getActivity()) + minPrice + " - "
                                            + Utils.getCurrencySymbol(getActivity()) + maxPrice)
                    ) {
                        isMinPriceSelected = false;
                        isMaxPriceSelected = false;
                        Utils.clearFilterPriceRangeAndSelectedPrice();
                    } else if (filterFragment != null) {
                        removeSelectedFilterFromMap(filterText);
                    }

                    // When only the clear-all link is left, it is removed too, so the bar never
                    // shows clear-all alone.
                    if (flexboxLayout.getChildCount() == 1) {
                        View lastChild = flexboxLayout.getChildAt(0);
                        if (lastChild instanceof TextView && ((TextView) lastChild).getText().toString().equals(getString(R.string.clear_all))) {
                            flexboxLayout.removeView(lastChild);
                        }
                    }
                    searchFilterController.executeRefineSearchTask(0, false);
                });


                flexboxLayout.addView(view);
            }

            // Clear-all is added after the chips, so it is always the last child.
            TextView clearAllText = new TextView(getActivity());
            clearAllText.setText(getString(R.string.clear_all));
            //ClearAll textview's color
            clearAllText.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.ColorPrimary));
            clearAllText.setPaintFlags(clearAllText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            //ClearAll textview's size
            clearAllText.setTextSize(14);
            clearAllText.setGravity(Gravity.CENTER_VERTICAL);
            // Padding values are in pixels.
            clearAllText.setPadding(24,45, 24, 12);

            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            clearAllText.setOnClickListener(v -> {
                clearFilters();
            });

            flexboxLayout.addView(clearAllText, lp);

            searchFilterController.executeRefineSearchTask(0, false);
        } else {
            searchFilterController.executeRefineSearchTask(0, false);
        }
    }

    /**
     * Starts with no sort chosen. The arrow in the selected view turns 180° when the list opens
     * and back when it closes, over 200 ms each way.
     */
    private void setSortByAdapter() {
        List<String> data = Arrays.asList(newSortByList);
        sortByAdapter = new SortBySpinnerAdapter(getActivity(), data);
        sortBySpinner.setAdapter(sortByAdapter);
        sortByAdapter.setSelected(-1);
        sortBySelectedStr = "";
        sortBySpinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                View selectedView = sortBySpinner.getSelectedView();
                if (selectedView != null) {
                    ImageView arrow = selectedView.findViewById(R.id.sortByArrow);
                    if (arrow != null) {
                        arrow.animate().rotation(180f).setDuration(200).start();
                    }
                }
            }

            @Override
            public void onSpinnerClosed() {
                View selectedView = sortBySpinner.getSelectedView();
                if (selectedView != null) {
                    ImageView arrow = selectedView.findViewById(R.id.sortByArrow);
                    if (arrow != null) {
                        arrow.animate().rotation(0f).setDuration(200).start();
                    }
                }
            }
        });
        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // must skip the first call because setOnItemSelectedListener fires once
                // when adapter is attached

                if (!justLaunched) {
                    justLaunched = true;  // mark first event consumed
                    return;               // skip
                }

                // After the first event, the chosen position is marked and its label stored, and
                // handleFilterHeader rebuilds the chips and reruns the search.
                if (sortByAdapter != null) {
                    sortByAdapter.setSelected(position);
                    sortBySelectedStr = (String) sortByAdapter.getItem(position);
                    searchFilterController.showProgressDialog();
                    handleFilterHeader();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Parts are added in this order: the filter query string, the sort parameter from
     * SearchDealsUtility.getSortBy, "&vip=true", "&minPrice=", then "&maxPrice=". For example,
     * with no filters, VIP on and a minimum of 10 selected, the result ends with
     * "&vip=true&minPrice=10".
     */
    public String fetchSelectedFilterApiParams() {
        String newFilterApi = "";
        if (null != filterFragment && null != filterFragment.getSelectedFilteredMapData()) {
            newFilterApi = filterFragment.buildQueryString(filterFragment.getSelectedFilteredMapData());
        }
        String sortByApi = SearchDealsUtility.getSortBy(sortBySelectedStr);
        newFilterApi = newFilterApi + sortByApi;
        if(isVipFilterSelected) {
            newFilterApi=newFilterApi+"&vip=true";
        }
        if(isMinPriceSelected) {
            newFilterApi=newFilterApi+"&minPrice="+minPrice;
        }

        if(isMaxPriceSelected) {
            newFilterApi=newFilterApi+"&maxPrice="+maxPrice;
        }
        return newFilterApi;
    }

    public void setIsVipFilterSelected(boolean isVipFilterSelected){
        this.isVipFilterSelected = isVipFilterSelected;
    }

    public void setisShowVipToastAfterVipFilterChange(boolean isShowVipToastAfterVipFilterChange){
        this.isShowVipToastAfterVipFilterChange = isShowVipToastAfterVipFilterChange;
    }

    /**
     * Only stores the range. Chips and results change on the next handleFilterHeader or search.
     */
    public void setPriceRange(int minPrice, int maxPrice, boolean isMinPriceSelected, boolean isMaxPriceSelected  ) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.isMinPriceSelected = isMinPriceSelected;
        this.isMaxPriceSelected = isMaxPriceSelected;
    }

    /**
     * Removes every selected pair whose value matches, ignoring case, then rebuilds the
     * key-to-values map with values joined by commas. For example, removing "red" from
     * (colour,Red), (colour,Blue), (size,M) gives {colour: "Blue", size: "M"}. If nothing remains,
     * the map is cleared instead.
     */
    public void removeSelectedFilterFromMap(String filterText) {
        FilterFragment.selectedFilter.removeIf(pair -> pair.second.equalsIgnoreCase(filterText));
        if(!FilterFragment.selectedFilter.isEmpty()) {
            Map<String, String> result = FilterFragment.selectedFilter.stream()
                    .collect(Collectors.groupingBy(
                            pair -> pair.first,
                            Collectors.mapping(pair -> pair.second, Collectors.joining(","))
                    ));
            filterFragment.setSelectedFilterData(result);
        } else if (filterFragment.getSelectedFilteredMapData() != null) {
            filterFragment.getSelectedFilteredMapData().clear();
        }
    }

    /**
     * Resets the sort, price flags, shared filter and expanded lists, and shared price range,
     * removes every chip and reruns page 0. The VIP flag is not changed.
     */
    public void clearFilters() {
        sortBySelectedStr = "";
        isMaxPriceSelected = false;
        isMinPriceSelected = false;
        if (sortByAdapter != null)
            sortByAdapter.setSelected(-1);
        if (flexboxLayout != null) {
            flexboxLayout.removeAllViews();
        }
        if (filterFragment != null && filterFragment.getSelectedFilteredMapData() != null) {
            filterFragment.getSelectedFilteredMapData().clear();
        }
        FilterFragment.selectedFilter.clear();
        FilterFragment.expandedFilter.clear();
        Utils.clearFilterPriceRangeAndSelectedPrice();
        searchFilterController.executeRefineSearchTask(0, false);
    }

    @Override
    public void onButtonClick(String buttontext) {
        if (buttontext.equalsIgnoreCase(getString(R.string.filters))) {
            openNewFilterDialog();
        } else if (buttontext.equalsIgnoreCase(getString(R.string.clear_all))) {
            clearFilters();
        }
    }

    @Override
    public void callRefineSearchApi() {
        if(searchFilterController != null) {
            handleFilterHeader();
        }
    }

    @Override
    public void onRemoveSelectedFilter(String filterText) {
        removeSelectedFilterFromMap(filterText);
    }

    @Override
    public void showProgress() {
        if(searchFilterController != null) {
            searchFilterController.showProgressDialog();
        }
    }

    /**
     * Sends the filter-used custom link with no user properties and the matching Firebase event,
     * only while attached.
     */
    private void trackNewFilter() {
        if (null != getActivity()) {
            String customLinkName = "RE_Apps_Search_Filter_Used";
            String userProperties = null;
            OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), customLinkName, userProperties);
            FirebaseAnalytics.getInstance(getActivity()).logEvent("RE_Apps_Search_Filter_Used", null);
        }
    }


}
