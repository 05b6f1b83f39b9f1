package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.R;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.FacetedNavigation;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.categories.MobileSubNavigations;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.deals.SearchDeals;
import com.caldetec.wowcher.model.earlybird.EarlyBirdDealResponse;
import com.caldetec.wowcher.model.gift.GiftFinderFilter;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.model.tiles.TilesResponse;
import com.caldetec.wowcher.model.wishlist.Deal;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.adapter.CategoryPageDealAdapter;
import com.caldetec.wowcher.ui.adapter.GiftFinderAdapter;
import com.caldetec.wowcher.ui.adapter.RecentlyViewedDealsAdapter;
import com.caldetec.wowcher.ui.adapter.SortBySpinnerAdapter;
import com.caldetec.wowcher.ui.adapter.SubCategoryAdapter;
import com.caldetec.wowcher.ui.adapter.VipHubPageDealAdapter;
import com.caldetec.wowcher.ui.filter.FilterFragment;
import com.caldetec.wowcher.ui.guides.GuidesRepository;
import com.caldetec.wowcher.ui.tiles.TilesRepository;
import com.caldetec.wowcher.ui.tiles.TilesResponseListener;
import com.caldetec.wowcher.util.BuyAgainVisibilityInterface;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.CustomSpinner;
import com.caldetec.wowcher.util.GetBuyAgainDealTask;
import com.caldetec.wowcher.util.GetGiftFinderDealTask;
import com.caldetec.wowcher.util.GetLiveDealTask;
import com.caldetec.wowcher.util.GiftFinderFilterSelectionListener;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SearchDealsUtility;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class CategoryDeals implements ResponseListener,
		OnItemClickListener, GiftFinderFilterSelectionListener, TilesResponseListener {

	/**
	 * Relative path of the tab's deal listing. executeCategoryDealTask puts the base URL in front
	 * of it and appends Constants.PAGE_STRING and the current page number. The refresh listener
	 * uses the initView parameter it captured, which holds the same value.
	 */
	private String categoryUrl;
	public String canonicalUrl = null;
	/**
	 * URL of the chosen first-level subcategory, or the empty string when the "All" row is chosen
	 * or there is no subcategory. fetchCategoryDeals, the dropdown handlers and
	 * setUpCategoriesSpinner reset it to empty, and getSubCategoryTitle fills it when a deep link
	 * matches a row. executeCategoryDealTask appends filter parameters only when it is non-empty.
	 */
	public String subCategoryUrl;
	/**
	 * URL of the second-level travel choice. The URL that actually drives a request is read back
	 * from travelSubCategoriesList at travelSubCategoryPosition in executeGetSubCategoryDealsTask.
	 */
	public String travelSubCategoryUrl;
	private String subCategoryShortName;
	private String travelSubCategoryShortName;
	/**
	 * Swipe container that wraps the deal list. initView and the dropdown picks start its spinner,
	 * and the result handlers stop it.
	 */
	public SwipeRefreshLayout category_page_swipeLayout;
	public ListView mCategoryPageDealsListView;
	/**
	 * Index of this tab among the categories. It is passed as the task code of each
	 * ServerCommunicator request made here, so category results reach the last branch of
	 * onSuccess. onFinishGetCategoryDealTask receives it as position and compares it with
	 * Utils.selectedTab to tell whether this tab is the one on screen.
	 */
	private int categoryPosition;
	/**
	 * Row chosen in the first-level dropdown, an index into subCategoriesList. Row 0 is the
	 * synthetic "All ... deals" entry that setUpCategoriesSpinner inserts, so a value above 0
	 * means a real subcategory. fetchCategoryDeals, the fixed filter bar logic and setNoResultText
	 * all branch on this.
	 */
	public int subCategoryPosition;
	/**
	 * Same convention for travelSubCategoriesList: 0 is the "All ..." row. A positive value makes
	 * executeGetSubCategoryDealsTask use the second-level URL in place of the first-level one.
	 */
	public int travelSubCategoryPosition;
	/**
	 * Dropdown rows built by setUpCategoriesSpinner from the response's faceted navigation, with
	 * the "All" row put first. It stays null until a response with navigations arrives, and until
	 * then getSubCategoryTitle falls back to the stored categories and getSubCategoryPosition
	 * returns 0.
	 */
	private ArrayList<CategoryNavigation> subCategoriesList;
	private ArrayList<CategoryNavigation> travelSubCategoriesList;
	private SubCategoryAdapter spinnerArrayAdapter;
	private SubCategoryAdapter travelSubCategoriesspinnerArrayAdapter;
	private String shortName;
	/**
	 * Popup that holds the first-level dropdown list. Its content and touch settings are applied
	 * again on each tap of layoutSubCategories, just before showAsDropDown.
	 */
	private PopupWindow popupMessage;
	private PopupWindow travelSubCategoriesPopupMessage;
	private TextView subCategoriesTitle;
	private TextView travelSubCategoriesTitle;
	private ImageView subCategoryArrow;
	private ImageView travelSubCategoryArrow;
	private String linkTextName;
	private String linkUrl;
	private ListView listView;
	private ListView travelSubCategoriesListView;
	private RelativeLayout layoutSubCategories;
	private RelativeLayout layoutTravelSubCategories;
	private LinearLayout layoutCategoriesAndSubCategories;
	private View layoutFilterView;
	private TextView tvSearchResultsCount;
	/**
	 * Read once in initView from a color resource. It is applied to the list whenever a standard
	 * deal adapter is set or notified; the VIP hub uses a drawable background instead.
	 */
	private int backgroundColor;
	public String subCategoryTitleStr;
	public String travelSubCategoryTitleStr;
	/**
	 * Item count of the chosen first-level subcategory, as text. setUpTravelSubCategoriesSpinner
	 * shows it on the second-level "All" row.
	 */
	public String subCategoryCountStr;
	/**
	 * Spacer header. Its text view height is set to 0 dp when a category has no subcategories, and
	 * it is removed on the local and shopping tabs.
	 */
	public View headerViewLocal;
	/**
	 * Second spacer, inflated from the same layout. setTravelSubCategoriesDropdownEmptyView sizes
	 * it to 0 dp while the travel dropdown is hidden and to 50 dp once that dropdown is shown.
	 */
	public View travelSubCategoriesHeaderViewLocal;
	/**
	 * Footer shown while a later page loads. emptyView is the blank footer used at other times,
	 * and the handlers swap the two rather than stacking them.
	 */
	private View loadingView;
	private View view;
	/**
	 * True while a first page is being requested; fetchCategoryDeals then resets the footers. The
	 * result and failure handlers clear it, and onFinishGetCategoryDealTask and the gift finder
	 * handler also add the blank footer back when they do.
	 */
	private boolean isRefreshing;
	private LinearLayout layoutOfPopup;
	private LinearLayout travelSubCategoriesLayoutOfPopup;
	/**
	 * Rows for the standard and VIP adapters. The list is passed to their constructors, new pages
	 * are appended to it, and the adapters are then notified. executeCategoryTaskFirst and swipe
	 * refresh clear it before a new first page.
	 */
	private ArrayList<com.caldetec.wowcher.model.deals.Deal> dealList = new ArrayList<com.caldetec.wowcher.model.deals.Deal>();
	/**
	 * Deals from dealList that carry a video. They are put in Utils.hashMap under
	 * CategoriesDealUtility.categoryName, and swipe refresh clears the list and removes that key.
	 */
	private ArrayList<com.caldetec.wowcher.model.deals.Deal> hashMapDealList = new ArrayList<com.caldetec.wowcher.model.deals.Deal>();
	/**
	 * Size of dealList when the last page was processed, so the video scan in
	 * onFinishGetCategoryDealTask starts at the new rows. With 20 rows loaded and a page of 20
	 * more, the loop runs over indices 20 to 39, and then this becomes 40.
	 */
	private int dealCount = 0;
	/**
	 * Size of dealList as text; it is "0" before anything loads. An empty response shows the "No
	 * more deals" toast only when this is not "0", so an empty first page shows the no-results
	 * layout with no toast.
	 */
	private String categoriesDealCount;
	private boolean isMinPriceSelected;
	private boolean isMaxPriceSelected;
	/**
	 * Price bounds set through setPriceRange. Each bound is sent as a query parameter only while
	 * its selected flag is set, and the price chip shows both bounds when either flag is set.
	 */
	private int minPrice;
	private int maxPrice;

	/**
	 * True when the request in flight is for a later page. The results are then appended and the
	 * current adapter is notified. When it is false, the main deal is added and a new adapter
	 * replaces the old one.
	 */
	private boolean isNextDeal;

	private View emptyView;
	/**
	 * Last non-null category response. trackCategories reads its main deal later.
	 */
	private NewDealResponse dealResponse;
	private Context mContext;
	/**
	 * Owning fragment, cast from the constructor argument. It receives progress and scroll
	 * callbacks, shows the tab bar, and hosts FilterFragment dialogs.
	 */
	private DealsListFragment mFragment;
	private String className;
	private boolean isTracked = false;
	public CategoryPageDealAdapter mCategoryPageDealAdapter;
	public VipHubPageDealAdapter vipHubPageDealAdapter;
	private int currentScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	private List<Deal> recentlyViewedDealList;
	private List<Deal> buyAgainDealList;
	public RecentlyViewedDealsAdapter recentlyViewedDealsAdapter;
	public RecentlyViewedDealsAdapter buyAgainDealsAdapter;
	public GiftFinderAdapter giftFinderAdapter;
	/**
	 * Rows given to GiftFinderAdapter. Page 0 of giftFinderFiltersCallback clears the list and
	 * later pages append to it.
	 */
	private List<Deal> giftFinderDealList = new ArrayList<Deal>();
	/**
	 * Filter last passed to giftFinderFiltersCallback. executeCategoryDealsRetrievalTask reuses it
	 * when it asks for the gift finder tab again.
	 */
	private GiftFinderFilter giftFinderFilter;
	/**
	 * Page number appended to request URLs. It starts at 0 and
	 * executeNextCategoryDealRetrievalTask increments it. Utils.setPaginationCount may adjust it
	 * from the response headers, and the recommended request raises 0 to 1.
	 */
	private int categoriesPageCount;
	/**
	 * Replaced by the instance that CustomProgressDialog.show returns, so hideProgressDailog
	 * dismisses the dialog shown last.
	 */
	private CustomProgressDialog customProgressDialog;
	private boolean isVipUser = false;

	/**
	 * Created on the first gift finder page that has deals, then reused. Its header view is
	 * removed and added again on later gift finder results.
	 */
	private GiftFinderHeaderView giftFinderHeaderViewObj;
	private View giftFinderHeader;
	/**
	 * Handler and runnable from the latest showCategoriesAnimated call. They are kept so
	 * listViewScrolled can remove the pending runnable.
	 */
	private Handler tabHandler;
	private Runnable runnable;
	/**
	 * True while the dropdown bars are moved off screen. Both animations check it, so repeated
	 * scroll events start an animation only when the state changes.
	 */
	private boolean isTabHidden;

	/**
	 * Created for each guide request. guideUrl and staticPage feed its requests for later pages.
	 */
	private GuidesRepository guidesRepository;
	private String guideUrl;
	private StaticPage staticPage = null;
	public View guideHeaderLayout;
	private TextView guideHeaderText;
	/**
	 * Told when buy-again results arrive or fail. It has to be set through setBuyAgainInterface
	 * before a buy-again result with deals is handled, because onFinishBuyAgainDealsTask calls it
	 * without a null check.
	 */
	private BuyAgainVisibilityInterface buyAgainVisibilityInterface = null;
	public View tilesHeaderView;
	/**
	 * Builds tilesHeaderView. Its tilesListAdapter receives the tiles in addTilesViewHeader.
	 */
	private TilesHeader tilesHeader;
	/**
	 * While this is true, a non-travel result builds the first-level dropdown and then sets it
	 * false. Later pages keep the existing list.
	 */
	public boolean isFirstTime = true;
	/**
	 * False until the first travel response arrives. That response builds the first-level dropdown
	 * from the stored category list, and later responses build the second level from their own
	 * navigations. Picking a first-level row resets the second level but leaves this flag set.
	 */
	public boolean isTravelCategoryCreated = false;
	/**
	 * Set from mContext on each fetch and used for requests and toasts, so mContext must be an
	 * Activity.
	 */
	private Activity activity;

	/**
	 * Copy of the filter bar that scrolls with the list. layoutFilterView is the copy fixed above
	 * the list, and the two show the same chips and sort choice.
	 */
	public View filterHeaderView;
	private FilterFragment filterFragment;
	private boolean isFilterVisible = true;
	/**
	 * First visible row seen by the previous onScroll call that had children. It tells upward
	 * scrolling from downward.
	 */
	private int categoryFirstVisibleItem;
	/**
	 * Horizontal headers for the location and shopping tabs, set through setViewPagerHeader.
	 */
	private CategoryHorizontalScrollHeader localHeaderView;
	private View localTabHeader;
	private CategoryHorizontalScrollHeader shoppingHeaderView;
	private View shoppingTabHeader;
	/**
	 * Adds "&vip=true" to the filter parameters and picks which toast text to show once results
	 * arrive.
	 */
	private boolean isVipFilterSelected;
	/**
	 * When set, the next category result shows a one-time toast about the VIP filter and then
	 * clears this flag.
	 */
	private boolean isShowVipToastAfterVipFilterChange = false;
	/**
	 * No-results layout. The handlers show it when a list comes back empty and hide it when rows
	 * arrive.
	 */
	private RelativeLayout noCategoriesLayout;
	/**
	 * Early-bird deals for the VIP hub, delivered through onSuccess. They go to the current VIP
	 * adapter, or to its constructor when a new one is made.
	 */
	private EarlyBirdDealResponse earlyBirdDealResponse;

	//deep link setting
	public String subCategoryDeeplink = "";

	//new filter
	String[] newSortByList;
	/**
	 * One adapter shared by both sort spinners, so their selection stays the same.
	 */
	private SortBySpinnerAdapter sortByAdapter;
	/**
	 * A spinner calls onItemSelected once when an adapter is attached. While this is false, that
	 * call is swallowed and the flag is set, so attaching does not reload. It is cleared whenever
	 * the filter bar is rebuilt.
	 */
	private boolean justLaunched;
	private boolean justLaunched_sticky;
	/**
	 * Chosen sort label, empty when there is none. SearchDealsUtility.getSortBy turns it into a
	 * query parameter, and it is shown as a chip.
	 */
	private String sortBySelectedStr;
	private RelativeLayout filter_button;
	private RelativeLayout filter_button_sticky;
	/**
	 * Chip rows of the two filter bars. handleFilterHeader rebuilds them together and clearFilters
	 * empties them.
	 */
	private FlexboxLayout flexboxLayout;
	private FlexboxLayout flexboxLayout_sticky;
	private CustomSpinner sortBySpinner;
	private CustomSpinner sortBySpinner_sticky;
	/**
	 * Travel subcategory passed in from a deal detail page. setUpTravelSubCategoriesSpinner
	 * preselects the row with the same short name, and the next second-level request clears it
	 * along with the deep link.
	 */
	public CategoryNavigation travelSubCategoryFromDealDetailPage;

	/**
	 * The fragment must be a DealsListFragment, because it is cast without a check. The progress
	 * dialog is created here so showProgressDailog and hideProgressDailog can query it before any
	 * fetch.
	 */
	public CategoryDeals(Context context,
			Fragment fragment) {
		mContext = context;
		mFragment = (DealsListFragment) fragment;
		customProgressDialog = new CustomProgressDialog(mContext);
	}

	/**
	 * Has to run before the other methods that touch views. It binds fields to the given host
	 * view, adds list headers, installs the refresh and scroll listeners, builds both dropdown
	 * popups and starts the first fetch. The listeners capture the parameters, so later refreshes
	 * reuse this tab's short name and URL.
	 */
	public void initView(View view, final String shortNameCategory,
			final String linkTextName,
			final String linkUrl, final String categoryUrl, final int position,
			final View localTabHeader, final View shoppingTabHeader) {

		this.view = view;
		categoryPosition = position;
		// The shared title is cleared here. onFinishGetCategoryDealTask sets it again when it
		// tracks the selected tab.
		CategoriesDealUtility.subCategoryTitle = null;
		className = shortNameCategory;
		this.linkTextName = linkTextName;
		this.linkUrl = linkUrl;
		shortName = shortNameCategory;
		this.categoryUrl = categoryUrl;
		this.localTabHeader = localTabHeader;
		this.shoppingTabHeader = shoppingTabHeader;

		//set deep link string value
		subCategoryDeeplink = CategoriesDealUtility.subCategoryNameDeeplink;
		Log.e("MyShortName", shortNameCategory);
		// A pending deep link is stored with this tab's short name in static fields. That way it
		// survives the reset below, and only the tab it was opened for matches it again.
		if(subCategoryDeeplink != null) {
			CategoriesDealUtility.selectedShortNameForDeeplink = shortNameCategory;
			CategoriesDealUtility.selectedSubCategoryNameForDeeplink = subCategoryDeeplink;
			Log.e("MyShortNameDeeplink", CategoriesDealUtility.selectedSubCategoryNameForDeeplink);
		}

		// Restores the saved subcategory when this tab was the target of the deep link, even if
		// the one-shot value was used up by an earlier call. A saved tab "travel" matches a tab
		// "Travel", since the comparison ignores case.
		if(CategoriesDealUtility.selectedSubCategoryNameForDeeplink != null
				&& CategoriesDealUtility.selectedShortNameForDeeplink != null) {
			if(CategoriesDealUtility.selectedShortNameForDeeplink.equalsIgnoreCase(shortNameCategory)) {
				subCategoryDeeplink = CategoriesDealUtility.selectedSubCategoryNameForDeeplink;
				Log.e("MyShortNameDeeplink2", subCategoryDeeplink);
			}
		}

		// Used up here so tabs set up after this one do not take the link. clearDeepLink later
		// drops the saved copies.
		CategoriesDealUtility.subCategoryNameDeeplink = null;
		subCategoryTitleStr = null;
		isVipUser = Prefs.getPreferences(mContext, "isVipUserPrefs", false);

		mCategoryPageDealsListView = (ListView) view.findViewById(R.id.listDealCategory);
		noCategoriesLayout = (RelativeLayout) view.findViewById(R.id.noResultsLayout);
		layoutSubCategories = (RelativeLayout) view.findViewById(R.id.layout_option_sub_categories);
		layoutCategoriesAndSubCategories = (LinearLayout) view.findViewById(R.id.layout_option_categories_and_subcategories);
		layoutTravelSubCategories = (RelativeLayout) view.findViewById(R.id.layout_option_travel_sub_categories);
		backgroundColor = ContextCompat.getColor(mContext, R.color.white_color);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Footers are inflated once per tab, and the fetch and result handlers swap them.
		loadingView = inflater.inflate(R.layout.progress_loader, null, false);
		emptyView = new View(mContext);
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The two spacer headers come from the same layout but are separate inflations, because a
		// view can have only one parent.
		headerViewLocal = inflater.inflate(R.layout.fixed_height_category_header, null, false);
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		travelSubCategoriesHeaderViewLocal = inflater.inflate(R.layout.fixed_height_category_header, null, false);
		mCategoryPageDealsListView.setDrawSelectorOnTop(true);

		// The tiles header is created before addCategoriesTabHeader so that method can add it. Its
		// content stays hidden until tiles arrive.
		tilesHeader = new TilesHeader(mContext, mFragment);
		tilesHeaderView = tilesHeader.createView();

		tilesHeaderView.findViewById(R.id.tiles_lyt).setVisibility(View.GONE);

		layoutFilterView = view.findViewById(R.id.layout_filter);
		// With the new filter turned on, there are two copies of the filter bar: filterHeaderView
		// scrolls with the list and layoutFilterView stays fixed. Both start hidden until a
		// subcategory is picked.
		if(Utils.configNewFilter) {
			filterHeaderView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_filter_main_layout, null, false);
			filterHeaderView.setVisibility(View.GONE);
			layoutFilterView.setVisibility(View.GONE);

			sortBySpinner = filterHeaderView.findViewById(R.id.sortByFilterSpinner);
			filter_button = filterHeaderView.findViewById(R.id.rylt_filter);

			newSortByList = mContext.getResources().getStringArray(R.array.new_sort_by_array);
			flexboxLayout = filterHeaderView.findViewById(R.id.flexboxLayout);
			tvSearchResultsCount = filterHeaderView.findViewById(R.id.txt_serach_result_count);

			sortBySpinner_sticky = layoutFilterView.findViewById(R.id.sortByFilterSpinner);
			filter_button_sticky = layoutFilterView.findViewById(R.id.rylt_filter);
			flexboxLayout_sticky = layoutFilterView.findViewById(R.id.flexboxLayout);
		}

		// Headers are added here, before the first adapter is set. onItemClick subtracts their
		// count to map a tapped row to a deal.
		addCategoriesTabHeader(position);
		mCategoryPageDealsListView.setDrawingCacheEnabled(true);
		mCategoryPageDealsListView
				.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		mCategoryPageDealsListView.setOnItemClickListener(this);
		category_page_swipeLayout = view
				.findViewById(R.id.swipe_container_category);

		// The refresh spinner is turned on now and again on a posted runnable, which runs after
		// the current UI work finishes.
		category_page_swipeLayout.setRefreshing(true);
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				category_page_swipeLayout.setRefreshing(true);
			}
		});

		category_page_swipeLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {

						//clear deep link after swipe down
						clearDeepLink();
						isNextDeal = false;
						dealList.clear();
						giftFinderDealList.clear();
						hashMapDealList.clear();
						Utils.hashMap.remove(CategoriesDealUtility.categoryName);
						dealCount = 0;
						categoriesDealCount = "0";
						categoriesPageCount = 0;
						mCategoryPageDealAdapter = null;
						vipHubPageDealAdapter = null;
						recentlyViewedDealsAdapter = null;
						buyAgainDealsAdapter = null;
						isRefreshing = true;
						// The cached list for the recommended tab is replaced with the dealList
						// just cleared, before the request is made.
						if (shortNameCategory.equalsIgnoreCase("recommended-for-you")) {
							DataStore.getInstance().setR4uDealsResponse(dealList);
						}
						fetchCategoryDeals(shortNameCategory, categoryUrl);

						mCategoryPageDealsListView.smoothScrollByOffset(0);
						// The location and shopping tabs also reload the data for their horizontal
						// header.
						if (shortNameCategory.equalsIgnoreCase(Utils.getSelectedLocation(mContext).getShortName()) ||
								shortNameCategory.equalsIgnoreCase(Constants.SHOPPING_CATEGORY)) {
							HorizontalScrollDealsViewController.getInstance(mContext).resetFlowIdentifier().executeGetHorizontalScrollViewDealsTask();
						}

						// The wishlist is reloaded only when a wishlist id is stored.
						if (!TextUtils.isEmpty(WishlistController.getInstance(mContext).getWishlistIdPref())) {
							WishlistController.getInstance(mContext).executeGetWishlistById(100064, WishlistController.getInstance(mContext).getWishlistIdPref());
						}
						Log.d("categorydeals", "swipe refresh listener");

					}

				});
		Utils.setSwipeToRefreshColor(category_page_swipeLayout);
		// 50 dp is converted with pxFromDp; at a density of 3.0 that is 150 px of pull before
		// refresh fires.
		category_page_swipeLayout.setDistanceToTriggerSync(pxFromDp(50));

		// The travel tab lets the spinner move down to 100 dp instead of 60 dp.
		if (shortNameCategory.equalsIgnoreCase(Constants.TRAVEL_CATEGORY))
			category_page_swipeLayout.setProgressViewOffset(false, pxFromDp(0), pxFromDp(100));
		else
			category_page_swipeLayout.setProgressViewOffset(false, pxFromDp(0), pxFromDp(60));

		mCategoryPageDealsListView
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView arg0, int scrollState) {

						// Any state other than 0 (SCROLL_STATE_IDLE) means the list is moving, so
						// the fragment is told.
						if(scrollState != 0){
							mFragment.listViewScrolled();
						}
						// The activity icon is turned on only on the VIP hub tab, with the VIP hub
						// configured, for a VIP user, while this tab is selected. Every other case
						// turns it off.
						if (shortNameCategory.equalsIgnoreCase(Constants.VIP_HUB) && (Utils.configVipHub) && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
							if(Utils.selectedTab == categoryPosition) {
								((WowcherActivity) mContext).showWhatsAppIcon(true, false);
							} else {
								((WowcherActivity) mContext).showWhatsAppIcon(false, false);
							}
						} else {
							((WowcherActivity) mContext).showWhatsAppIcon(false, false);
						}
						currentScrollState = scrollState;

						// When the list comes to rest, its state is saved to DataStore.
						if (mCategoryPageDealsListView.getChildCount() > 0) {
							if(scrollState == 0){
								DataStore.getInstance().setSpecialPageScrollState(
										mCategoryPageDealsListView.onSaveInstanceState());
							}
						}

					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {

						// Direction handling needs rows. The first visible row is compared with
						// the previous one, and moving up shows the fragment's tab bar.
						if (mCategoryPageDealsListView.getChildCount() > 0) {
							if(categoryFirstVisibleItem > firstVisibleItem){
								mFragment.showTab();
							}
							// On the travel tab the fixed filter bar is used only when both
							// dropdown levels hold a real choice. It shows when the filter bar
							// inside the list has left the list's visible area, and hides while
							// that bar is on screen.
							if(shortNameCategory.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)){
								if((subCategoryPosition > 0) && (travelSubCategoryPosition > 0)){
									if((filterHeaderView != null) && Utils.configNewFilter) {
										if (firstVisibleItem > categoryFirstVisibleItem) {
											if(isViewVisible(filterHeaderView)) {
												layoutFilterView.setVisibility(View.GONE);
											} else {
												layoutFilterView.setVisibility(View.VISIBLE);
											}
										} else if (firstVisibleItem < categoryFirstVisibleItem) {
											if(isViewVisible(filterHeaderView)) {
												layoutFilterView.setVisibility(View.GONE);
											} else {
												layoutFilterView.setVisibility(View.VISIBLE);
											}
										}
									}
								}
							}
							if (firstVisibleItem == 0) {
								Log.i("Category Position :", shortNameCategory + categoryPosition + Utils.selectedTab);
								// A non-VIP user who reaches the top of the VIP hub tab while it
								// is selected is sent to the benefits screen.
								if (shortNameCategory.equalsIgnoreCase(Constants.VIP_HUB)
										&& (Utils.configVipHub) &&
										!Prefs.getPreferences(mContext, "isVipUserPrefs", false)
										&& Utils.selectedTab == categoryPosition) {
									Intent vipBenefitsIntent = new Intent(mContext, CustomDialogVipHubBenefitsActivity.class);
									mContext.startActivity(vipBenefitsIntent);
								}

								// At the top of the list, the dropdown bars slide back in over 100
								// ms.
								showCategoriesAnimated(100);
								// Outside the travel tab, the fixed filter bar hides at the top of
								// the list and shows once the list is scrolled. This happens only
								// when a subcategory is chosen and the standard adapter exists.
								if(!shortNameCategory.equalsIgnoreCase(Constants.TRAVEL_CATEGORY))  {
									if(Utils.configNewFilter) {
										if(subCategoryPosition > 0 && mCategoryPageDealAdapter != null)  {
											layoutFilterView.setVisibility(View.GONE);

										}
									}

								}
							} else {
								if(!shortNameCategory.equalsIgnoreCase(Constants.TRAVEL_CATEGORY))  {
									if(Utils.configNewFilter) {
										if(subCategoryPosition > 0 && mCategoryPageDealAdapter != null)  {
											layoutFilterView.setVisibility(View.VISIBLE);

										}
									}

								}

								// Away from the top, the dropdown bars slide up out of view.
								hideTabAnimated();
							}
							categoryFirstVisibleItem = firstVisibleItem;
						}

						try {
							int firstVisiblePosition = view.getFirstVisiblePosition();
							int childCount = view.getChildCount();

							if (childCount > 1) {
								int firstVisibleItemPosition = view.getChildAt(0)
										.getTop();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				});

		subCategoriesTitle = (TextView) view
				.findViewById(R.id.subCategoriesText);
		travelSubCategoriesTitle = (TextView) view
				.findViewById(R.id.travelSubCategoriesText);

		subCategoryArrow = (ImageView) view
				.findViewById(R.id.arrow);

		travelSubCategoryArrow = (ImageView) view
				.findViewById(R.id.arrow_travel_subcategories);

		// When Constants.TTD is 1, both dropdown arrows are resized to 25 dp.
		if (Constants.TTD == 1) {
			subCategoryArrow.getLayoutParams().height = Utils.dpToPx(25, mContext);
			subCategoryArrow.getLayoutParams().width = Utils.dpToPx(25, mContext);

			travelSubCategoryArrow.getLayoutParams().height = Utils.dpToPx(25, mContext);
			travelSubCategoryArrow.getLayoutParams().width = Utils.dpToPx(25, mContext);
		}

		// Each dropdown gets its own inflated list layout. The layout is wrapped in a vertical
		// LinearLayout that becomes the popup's content.
		View convertViewCategories = LayoutInflater.from(mContext).inflate(
				R.layout.listview_layout, new LinearLayout(mContext));

		View convertViewTravelCategories = LayoutInflater.from(mContext).inflate(
				R.layout.listview_layout, new LinearLayout(mContext));

		listView = (ListView) convertViewCategories
				.findViewById(R.id.subCategoriesList);

		travelSubCategoriesListView = (ListView) convertViewTravelCategories
				.findViewById(R.id.subCategoriesList);

		layoutOfPopup = new LinearLayout(mContext);
		layoutOfPopup.setOrientation(LinearLayout.VERTICAL);
		layoutOfPopup.addView(convertViewCategories);
		// A width of -1 is MATCH_PARENT, so the popup spans the screen width and wraps its height.
		popupMessage = new PopupWindow(layoutOfPopup, -1,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		travelSubCategoriesLayoutOfPopup = new LinearLayout(mContext);
		travelSubCategoriesLayoutOfPopup.setOrientation(LinearLayout.VERTICAL);
		travelSubCategoriesLayoutOfPopup.addView(convertViewTravelCategories);
		travelSubCategoriesPopupMessage = new PopupWindow(travelSubCategoriesLayoutOfPopup, -1,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// First fetch. The result arrives later, through onSuccess or onFailure.
		executeCategoryTaskFirst();
	}

	/**
	 * Clears the instance copy and the static copies, so neither fetchCategoryDeals nor a later
	 * initView routes by the old link.
	 */
	private void clearDeepLink() {
		subCategoryDeeplink = null;
		CategoriesDealUtility.selectedSubCategoryNameForDeeplink = null;
		CategoriesDealUtility.selectedShortNameForDeeplink = null;
	}

	public String getLinkTextName() {
		return linkTextName;
	}

	/**
	 * Rounds dp to pixels: at a density of 2.75, 50 dp gives 137.5, plus 0.5 is 138.0, which
	 * truncates to 138.
	 */
	private int pxFromDp(final float dp) {
		return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Asks for the next page. The page counter goes up first, so the URL the fetch builds carries
	 * the new number. With at most one footer present, the blank footer is swapped for the loading
	 * footer.
	 */
	public void executeNextCategoryDealRetrievalTask() {
		isNextDeal = true;
		categoriesPageCount++;
		if (mCategoryPageDealsListView.getFooterViewsCount() <= 1) {
			mCategoryPageDealsListView.removeFooterView(emptyView);
			mCategoryPageDealsListView.addFooterView(loadingView);
		}
		fetchCategoryDeals(shortName, categoryUrl);
	}

	/**
	 * Restarts the tab from page 0. It clears the lists and adapters, then serves the recommended
	 * tab from the DataStore cache and fetches for the other tabs. Dropdown picks, filter changes
	 * and the retry dialog all call it.
	 */
	public void executeCategoryTaskFirst() {
		if(category_page_swipeLayout != null) {
			Utils.setSwipeToRefreshColor(category_page_swipeLayout);
		}
		dealList.clear();
		giftFinderDealList.clear();
		isNextDeal = false;
		categoriesDealCount = "0";
		categoriesPageCount = 0;
		mCategoryPageDealAdapter = null;
		vipHubPageDealAdapter = null;
		if (shortName.equalsIgnoreCase("recommended-for-you")) {
			// The recommended tab clears its subcategory URL and reads the cache without a
			// request.
			subCategoryUrl = "";
			updateR4UCategoryList();
		} else {
			isRefreshing = true;
			fetchCategoryDeals(shortName, categoryUrl);
		}
		mCategoryPageDealsListView.smoothScrollByOffset(0);
	}

	/**
	 * Serves the recommended tab from DataStore. A non-empty cache goes through the normal result
	 * handler. A null or empty one shows the no-results layout and calls onFailure with a null
	 * error. Either way, the refresh spinner is stopped on a posted runnable.
	 */
	private void updateR4UCategoryList() {
		List<com.caldetec.wowcher.model.deals.Deal> dealList = DataStore.getInstance().getR4uDealsResponse();
		NewDealResponse response = new NewDealResponse();
		response.setDeals(dealList);
		if (dealList != null && !dealList.isEmpty()) {
			onFinishGetCategoryDealTask(response, categoryPosition);
		} else {
			setNoResultText();
			noCategoriesLayout.setVisibility(View.VISIBLE);
			onFailure(null, categoryPosition);
		}
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				category_page_swipeLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * Starts a request for the current page. On a first page both footers are removed and the
	 * blank one is added back. With no network, a retry dialog is shown and no request is made.
	 */
	private void fetchCategoryDeals(String shortNameCategory, String categoryUrl) {
		mFragment.callShowProgress();
		Log.i("R4U", "executeCategoryDealsRetrievalTask: " + shortNameCategory);
		if (isRefreshing) {
			try {
				mCategoryPageDealsListView.removeFooterView(emptyView);
				mCategoryPageDealsListView.removeFooterView(loadingView);
			} catch (Exception e) {

			}
			mCategoryPageDealsListView.addFooterView(emptyView);
		}
		activity = (Activity) mContext;
		if (NetworkManager.isNetworkAvailable(mContext)) {
			// The plain category route is taken when no subcategory is chosen and either this tab
			// is not selected or there is no deep link. For example, a deep link "x" on the
			// selected tab at position 0 takes the subcategory route, but the same link on a
			// background tab does not.
			if (subCategoryPosition == 0 && (Utils.selectedTab != categoryPosition || subCategoryDeeplink == null)) {
				subCategoryUrl = "";
				executeCategoryDealsRetrievalTask(shortNameCategory, categoryUrl);
			} else {
				executeGetSubCategoryDealsTask();
			}
		} else {
			showAlertDialog();
			return;
		}
	}

	/**
	 * This method is used to fetch category name
	 * and url of subcategories and execute
	 * Category Task of this particular Sub Category
	 * This method is also used to execute API
	 * to fetch subcategories
	 */
	private void executeGetSubCategoryDealsTask() {
		// Resolves which subcategory to request in three steps, and each step can override the one
		// before: the first-level dropdown, then a real second-level travel choice, then a deep
		// link on the selected tab. Exceptions, such as an index outside a list, are caught and
		// printed, and an exception before the request leaves no request sent.
		try {
			String subCatShortNameValue = "";
			String subCatUrl = "";
			if (subCategoriesList != null) {
				subCatShortNameValue = subCategoriesList.get(subCategoryPosition).getShortName();
				subCatUrl = subCategoriesList.get(subCategoryPosition).getUrl();
			}

			if (travelSubCategoriesList != null && !travelSubCategoriesList.isEmpty() && isTravelCategoryCreated) {
				if (travelSubCategoryPosition != 0) {
					subCatShortNameValue = travelSubCategoriesList.get(travelSubCategoryPosition).getShortName();
					subCatUrl = travelSubCategoriesList.get(travelSubCategoryPosition).getUrl();
					// A travel subcategory passed from a deal detail page is used once. After it
					// is applied, the deep link is dropped as well.
					if(travelSubCategoryFromDealDetailPage != null) {
						travelSubCategoryFromDealDetailPage = null;
						clearDeepLink();
					}
				}
			}

			if(Utils.selectedTab == categoryPosition) {
				if(subCategoryDeeplink != null) {
					// A URL already known for the deep link is kept. The field is then emptied,
					// and getSubCategoryTitle fills it again when a row matches, so subCategoryUrl
					// then holds the deep-link URL for filter parameters.
					if(!TextUtils.isEmpty(subCategoryUrl)) {
						subCatUrl = subCategoryUrl;
					}
					subCategoryUrl = "";
					subCategoryTitleStr = getSubCategoryTitle(subCategoryDeeplink) + " Deals";
					subCatShortNameValue = subCategoryDeeplink;
				}
			}

			// A known URL goes to the product listing path. Without one, the request is built from
			// the category and subcategory short names.
			if (!TextUtils.isEmpty(subCatUrl)) {
				subCatUrl = getSubCategoryUrl(subCatUrl);
				executeCategoryDealTask(subCatUrl);
			} else {
				executeSubCategoryDealsTask(shortName, subCatShortNameValue);
			}

			String finalSubCatName = subCatShortNameValue;
			// One second after the request, the activity's category timer call runs with the final
			// subcategory short name, if the activity instance is set.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (Constants.wowcherActivityInstance != null) {
						Constants.wowcherActivityInstance.executeCategoryTimerApi(null, finalSubCatName, shortName);
					}
				}
			}, 1000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the listing path in front: "/a/b" becomes "/product-listing-page-deal/a/b".
	 */
	private String getSubCategoryUrl(String subCatUrl) {
		subCatUrl = "/product-listing-page-deal" + subCatUrl;
		return subCatUrl;
	}

	/**
	 * Looks up the display text for a subcategory short name, ignoring case. It searches
	 * subCategoriesList when that has rows; otherwise it searches the mobile subnavigations of the
	 * stored category named by CategoriesDealUtility.categoryName. A match also sets
	 * subCategoryShortName, subCategoryUrl and subCategoryCountStr. With no match, the short name
	 * itself is returned and those fields are left as they were.
	 */
	private String getSubCategoryTitle(String ShortName){
		if (subCategoriesList != null && !subCategoriesList.isEmpty()) {
			for (int i = 0; i < subCategoriesList.size(); i++) {
				if (subCategoriesList.get(i).getShortName() != null && subCategoriesList.get(i).getShortName().equalsIgnoreCase(ShortName)) {
					subCategoryShortName = ShortName;
					subCategoryUrl = subCategoriesList.get(i).getUrl();
					subCategoryCountStr = subCategoriesList.get(i).getCount();
					return subCategoriesList.get(i).getLinkText();
				}
			}
		} else {
			if (DataStore.getInstance().getCategoriesList() != null && DataStore.getInstance().getCategoriesList().size() > 0) {

				List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();

				for (int i = 0; i < categoriesList.size(); i++) {
					if (categoriesList.get(i).getShortName() != null &&
							categoriesList.get(i).getShortName().equalsIgnoreCase(CategoriesDealUtility.categoryName)
							&& (categoriesList.get(i).getMobileSubNavigations() != null && categoriesList.get(i).getMobileSubNavigations().size() > 0)) {
						List<MobileSubNavigations> subnavigationsList = categoriesList.get(i).getMobileSubNavigations();
						for (int j = 0; j < subnavigationsList.size(); j++) {
							if (subnavigationsList.get(j).getShortName()!= null && subnavigationsList.get(j).getShortName().equalsIgnoreCase(ShortName)) {
								subCategoryShortName = ShortName;
								subCategoryUrl = subnavigationsList.get(j).getUrl();
								subCategoryCountStr = String.valueOf(subnavigationsList.get(j).getCount());
								return subnavigationsList.get(j).getLinkText();
							}
						}
					}
				}
			}
		}

		//set subcategory name as title
		return ShortName;
	}

	/**
	 * Replaces the response's faceted navigation with rows built from the stored travel category's
	 * mobile subnavigations. Each row's URL is "/" + TRAVEL_CATEGORY + "/" + its short name, and
	 * rows with a count of 0 or less are dropped. With no stored travel category the response is
	 * left unchanged, and any exception is swallowed.
	 */
	private void createTravelCategories(NewDealResponse dealResponse){
		try{
			List<Categories> categoriesList =DataStore.getInstance().getCategoriesList();
			if(categoriesList != null) {
				for (int i = 0; i < categoriesList.size(); i++){
					if ((categoriesList.get(i).getShortName()).
							equalsIgnoreCase(Constants.TRAVEL_CATEGORY)
							&& (categoriesList.get(i).getMobileSubNavigations() != null)){

						FacetedNavigation facetedNavigations = new FacetedNavigation();
						List<CategoryNavigation> categoryNavigations = new ArrayList<CategoryNavigation>();

						for(MobileSubNavigations mobileSubNavigations : categoriesList.get(i).getMobileSubNavigations()){
							CategoryNavigation navigation = new CategoryNavigation();
							if(mobileSubNavigations.getLinkText() != null){
								navigation.setLinkText(mobileSubNavigations.getLinkText());
							}
							if(mobileSubNavigations.getImageUrl() != null){
								navigation.setImageUrl(mobileSubNavigations.getImageUrl());
							}

							if(mobileSubNavigations.getShortName() != null){
								navigation.setShortName(mobileSubNavigations.getShortName());
								navigation.setUrl("/" +Constants.TRAVEL_CATEGORY + "/" +mobileSubNavigations.getShortName());
							}
							navigation.setCount(String.valueOf(mobileSubNavigations.getCount()));

							if (mobileSubNavigations.getCount() > 0){
								categoryNavigations.add(navigation);
							}
						}
						facetedNavigations.setNavigations(categoryNavigations);
						dealResponse.setFacetedNavigation(facetedNavigations);
					}
				}
			}
		}catch (Exception e){

		}
	}

	/**
	 * Main result handler for category, subcategory and recommended requests. It resets footers
	 * and refresh state, sets up the dropdowns, turns a deep link into a dropdown row, appends
	 * deals to dealList, tracks the listing, and creates or notifies the adapter. With the new
	 * filter on, it also passes counts and options to the filter bar.
	 */
	private void onFinishGetCategoryDealTask(final NewDealResponse dealResponse,
			final int position) {
		mCategoryPageDealsListView.removeFooterView(emptyView);
		mCategoryPageDealsListView.removeFooterView(loadingView);

		// The recommended cache is refreshed when this result is for the selected recommended tab
		// and isRefreshing is set.
		if (position == Utils.selectedTab
				&& position == Utils.getIndexByProperty("recommended-for-you") &&
				isRefreshing) {
			updateR4uDealsList(dealResponse);
		}
		if (isRefreshing) {
			isRefreshing = false;
			mCategoryPageDealsListView.addFooterView(emptyView);
		}
		// Lets the next page be requested again.
		CategoriesDealUtility.isNextDealRetrievalExecuted = false;
		if (category_page_swipeLayout.isRefreshing()) {
			category_page_swipeLayout.setRefreshing(false);
		}

		if(shortName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)) {
			// Later travel responses come from a subcategory request, so their navigations fill
			// the second-level dropdown.
			if(isTravelCategoryCreated) {
				setUpTravelSubCategoriesSpinner(dealResponse);
			} else {
				// On the first travel response, the response is copied and createTravelCategories
				// replaces the copy's navigation. The first level then lists the stored travel
				// subnavigations, while the original response keeps its own navigations for the
				// second level built below when a deep link is present.
				clearTravelSubCategories();
				isTravelCategoryCreated = true;
				NewDealResponse mainResponse = new NewDealResponse();
				mainResponse.setMainDeal(dealResponse.getMainDeal());
				mainResponse.setDeals(dealResponse.getDeals());
				mainResponse.setFacetedNavigation(dealResponse.getFacetedNavigation());
				mainResponse.setCanonicalUrl(dealResponse.getCanonicalUrl());
				mainResponse.setCity(dealResponse.getCity());
				mainResponse.setSponsored(dealResponse.getSponsored());
				mainResponse.setSearchResult(dealResponse.getSearchResult());
				createTravelCategories(mainResponse);
				setUpCategoriesSpinner(mainResponse);

				if(subCategoryDeeplink != null) {
					if (travelSubCategoryFromDealDetailPage != null &&
							(travelSubCategoryFromDealDetailPage.getLinkText() != null && !TextUtils.isEmpty(travelSubCategoryFromDealDetailPage.getLinkText()))) {
						travelSubCategoryTitleStr = travelSubCategoryFromDealDetailPage.getLinkText();
					}
					setUpTravelSubCategoriesSpinner(dealResponse);
				}
			}
		}
		// Other tabs build the first-level dropdown here while isFirstTime is still set.
		if (isFirstTime && !shortName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)) {
			isFirstTime = false;
			setUpCategoriesSpinner(dealResponse);
		}

		try {
			// A deep link picks its dropdown row once. getSubCategoryPosition returns 0 when no
			// row matches, which keeps the "All" row.
			if (subCategoryDeeplink != null && !subCategoryDeeplink.isEmpty()) {
				if (subCategoryPosition <= 0) {
					subCategoryPosition = getSubCategoryPosition(subCategoryDeeplink);
					CategoriesDealUtility.subCategoryNameDeeplink = null;
				}
			}
		}catch (Exception e){

		}

		if (dealResponse != null) {

			this.dealResponse = dealResponse;
			if (this.dealResponse.getMainDeal() != null) {
				// Tracking needs a main deal and a subcategory list. A subcategory view is tracked
				// for each such response with a real subcategory. The category view is tracked for
				// the selected tab while the shared isCategoryTracked flag is still false.
				if (subCategoriesList != null && subCategoriesList.size() != 0) {
					if (subCategoryPosition > 0) {
						OmnitureTrackingManager.getInstance().trackSubCategoryDealView(shortName,
								mContext, Utils.getSelectedLocation(mContext).getShortName(),
								dealResponse.getMainDeal(), subCategoriesList
										.get(subCategoryPosition).getLinkText());
					}

					if (!CategoriesDealUtility.isCategoryTracked
							&& Utils.selectedTab == position) {
						CategoriesDealUtility.subCategoryTitle = subCategoriesList
								.get(subCategoryPosition).getLinkText();

						OmnitureTrackingManager
								.getInstance()
								.trackCategoryDeals(
										shortName,
										mContext,
										Utils.getSelectedLocation(mContext)
												.getShortName(),
										dealResponse.getMainDeal(),
										subCategoriesList.get(subCategoryPosition)
												.getLinkText());

						Bundle bundle = new Bundle();
						bundle.putString("category_name", shortName);
						bundle.putString("sub_category_name",
								subCategoriesList.get(subCategoryPosition)
										.getLinkText());
						FirebaseAnalytics.getInstance(mContext).logEvent(
								"view_category", bundle);
					}
				}
			}
			// Shows the pending VIP filter toast and records the choice in SearchDeals, then
			// clears the request so the toast appears once.
			if(isShowVipToastAfterVipFilterChange) {
				if (isVipFilterSelected) {
					SearchDeals.setSelectedVipHub(true);
					Toast.makeText(activity, "Now showing results from all VIP deals", Toast.LENGTH_SHORT).show();
				} else {
					SearchDeals.setSelectedVipHub(false);
					Toast.makeText(activity, "Now showing results from all deals", Toast.LENGTH_SHORT).show();
				}
				setisShowVipToastAfterVipFilterChange(false);
			}
			hideProgressDailog();

			// A response with no main deal and no deals ends paging. A toast shows only if rows
			// were already loaded, the footers are removed, the adapters are marked as out of
			// deals, and an open filter dialog is dismissed.
			if (this.dealResponse.getMainDeal() == null
					&& (this.dealResponse.getDeals() == null || this.dealResponse
							.getDeals().size() <= 0)) {

				try {
					if (!categoriesDealCount.equals("0")) {
						Toast.makeText(mContext.getApplicationContext(),
								" No more deals available", Toast.LENGTH_SHORT)
								.show();
					}


					mCategoryPageDealsListView.removeFooterView(emptyView);
					mCategoryPageDealsListView.removeFooterView(loadingView);
					if (mCategoryPageDealAdapter != null) {
						mCategoryPageDealAdapter.setNoDealFlag(true);
						mCategoryPageDealAdapter.notifyDataSetChanged();
					}
					if (vipHubPageDealAdapter != null) {
						vipHubPageDealAdapter.setNoDealFlag(true);
						vipHubPageDealAdapter.notifyDataSetChanged();
					}
					if (Utils.configNewFilter) {
						if(filterFragment != null) {
							filterFragment.dismiss();
						}
					}
				} catch (Exception e) {
					mCategoryPageDealsListView.removeFooterView(emptyView);
					mCategoryPageDealsListView.removeFooterView(loadingView);
				}
			} else {
				noCategoriesLayout.setVisibility(View.GONE);
				// The main deal is added only when this is not a later page. For a VIP user on the
				// VIP hub it is placed between two empty Deal objects, so dealList starts with
				// placeholder, main deal, placeholder; onItemClick ignores the first row after the
				// headers in that case.
				if (this.dealResponse.getMainDeal() != null && !isNextDeal) {
					if(shortName.equalsIgnoreCase(Constants.VIP_HUB) && Utils.configVipHub
							&& Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
						com.caldetec.wowcher.model.deals.Deal vipBannerViewDeal = new com.caldetec.wowcher.model.deals.Deal();
						dealList.add(vipBannerViewDeal);
					}
					NewDealResponse.MainDeal mainDeal = this.dealResponse.getMainDeal();
					dealList.add(mainDeal);
					if(shortName.equalsIgnoreCase(Constants.VIP_HUB) && Utils.configVipHub
							&& Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
						com.caldetec.wowcher.model.deals.Deal listTypeViewDeal = new com.caldetec.wowcher.model.deals.Deal();
						dealList.add(listTypeViewDeal);
					}
				}

				if ((this.dealResponse.getDeals() != null && this.dealResponse
						.getDeals().size() > 0)) {
					// Utils.allDeals is pointed at this same list.
					dealList.addAll(this.dealResponse.getDeals());
					Utils.allDeals = dealList;
				}

				// Only the rows added since the last page are checked for a video.
				for (int i = dealCount; i < dealList.size(); i++) {
					if (dealList.get(i).getVideo() != null) {
						hashMapDealList.add(dealList.get(i));
					}
				}

				Utils.hashMap.put(CategoriesDealUtility.categoryName, hashMapDealList);

				// For example, a first page with a main deal and 19 deals sets both dealCount and
				// categoriesDealCount to 20.
				categoriesDealCount = "" + dealList.size();
				dealCount = dealList.size();

				// The first result for the selected tab is tracked once, as a listing of its top
				// three deals, with the title "All <title> deals" unless a subcategory title is
				// set. Later results with a real subcategory are tracked under that subcategory
				// title.
				if (!CategoriesDealUtility.isCategoryTracked
						&& Utils.selectedTab == position) {
					CategoriesDealUtility.isCategoryTracked = true;
					ArrayList<com.caldetec.wowcher.model.deals.Deal> top3Deals = fetchTop3Deals(dealList);
					if (top3Deals != null && top3Deals.size() > 0) {
						String listingTitle = "";
						if (subCategoryTitleStr == null) {
							listingTitle = "All " + CategoriesDealUtility.categoryTitle +" deals";
						}else{
							listingTitle = subCategoryTitleStr;
						}

						MMPTrackingHelper.trackViewListing(mContext,
								top3Deals, "GBP",
								CategoriesDealUtility.categoryTitle,
								listingTitle);
					}
					if (this.dealResponse.getMainDeal() != null && !isTracked) {
						isTracked = true;

					}
				}else if (subCategoryPosition > 0
						&& Utils.selectedTab == position) {
					ArrayList<com.caldetec.wowcher.model.deals.Deal> top3Deals = fetchTop3Deals(dealList);
					if (top3Deals != null && top3Deals.size() > 0) {

						MMPTrackingHelper.trackViewListing(mContext,
								top3Deals, "GBP",
								CategoriesDealUtility.categoryTitle,
								subCategoryTitleStr);//sub category name
					}
				}

				// A later page only notifies the current adapter. Otherwise a new adapter is set:
				// the VIP adapter for VIP users on the VIP hub, and the standard adapter
				// elsewhere.
				if(isNextDeal && (mCategoryPageDealAdapter != null || vipHubPageDealAdapter != null)) {
					if(shortName.equalsIgnoreCase(Constants.VIP_HUB) && (Utils.configVipHub) &&
							Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
						if(vipHubPageDealAdapter != null) {
							vipHubPageDealAdapter.notifyDataSetChanged();
						}
					} else if(mCategoryPageDealAdapter != null){
						mCategoryPageDealsListView.setBackgroundColor(backgroundColor);
						mCategoryPageDealAdapter.notifyDataSetChanged();
					}
				} else  {
					Log.i("test","test crash: 2, dealList = " +dealList.size());
					if(shortName.equalsIgnoreCase(Constants.VIP_HUB) && (Utils.configVipHub)
							&& Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
						vipHubPageDealAdapter = new VipHubPageDealAdapter(mContext, dealList, mFragment, this,true,earlyBirdDealResponse);
						mCategoryPageDealsListView.setAdapter(vipHubPageDealAdapter);
						vipHubPageDealAdapter.setNoDealFlag(false);
					} else {
						mCategoryPageDealsListView.setBackgroundColor(backgroundColor);
						mCategoryPageDealAdapter = new CategoryPageDealAdapter(mContext, dealList, mFragment, this, false, null);
						mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
						mCategoryPageDealAdapter.setNoDealFlag(false);
					}
				}
			}
			// The VIP hub list gets a drawable background whenever the VIP hub is configured,
			// whatever the user type.
			if(shortName.equalsIgnoreCase(Constants.VIP_HUB) && (Utils.configVipHub)) {
				mCategoryPageDealsListView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_banner_bg));
			}
		} else {
			setNoResultText();
			noCategoriesLayout.setVisibility(View.VISIBLE);

		}

		// A deep link on a non-travel tab sets up the filter bar while justLaunched is still
		// false.
		if(subCategoryDeeplink != null) {
			if(!justLaunched) {
				if(!(shortName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY))) {
					initializeFilter();
				}
			}
		}

		// When filter options are present, the count is shown as "N result" for 0 or 1 and "N
		// results" otherwise, with the number in bold; "25" gives "25 results", with the first two
		// characters bold. The count is parsed with Integer.parseInt, so it must be a whole
		// number. It is shown only on page 0 with a real subcategory at either level.
		if(Utils.configNewFilter) {
			if (dealResponse.getFacetedNavigation() != null && dealResponse.getFacetedNavigation().getFilters() != null) {

				if (dealResponse.getFacetedNavigation().getCount() == null || dealResponse.getFacetedNavigation().getCount().isEmpty()) {
					tvSearchResultsCount.setVisibility(View.GONE);
				} else {
					int count = Integer.parseInt(dealResponse.getFacetedNavigation().getCount());
					String countText = (count <= 1 ? count + " result" : count + " results");
					SpannableString spannableString = new SpannableString(countText);
					spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, dealResponse.getFacetedNavigation().getCount().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					if (categoriesPageCount == 0 && (subCategoryPosition > 0 || travelSubCategoryPosition > 0)) {
						tvSearchResultsCount.setText(spannableString);
						tvSearchResultsCount.setVisibility(View.VISIBLE);
					}
				}

				// The filter dialog takes the count, options and price range from page 0 only.
				// When there are no options, it is reset to a count of "0" and an empty list.
				if (filterFragment != null && categoriesPageCount == 0) {
					filterFragment.setTotalCount((dealResponse.getFacetedNavigation().getCount()));
					filterFragment.setSelectFilter(dealResponse.getFacetedNavigation().getFilters());
					if(dealResponse.getFacetedNavigation() != null &&
							dealResponse.getFacetedNavigation().getStats() != null &&
							dealResponse.getFacetedNavigation().getStats().getPrice() != null){
						filterFragment.setMinMaxRange(dealResponse.getFacetedNavigation().getStats().getPrice().getMin(),
								dealResponse.getFacetedNavigation().getStats().getPrice().getMax());
					}
				}
			} else {
				if (filterFragment != null) {
					filterFragment.setTotalCount("0");
					filterFragment.setSelectFilter(new ArrayList<>());
				}
			}

			if (filterFragment != null) {
				filterFragment.updateFilters();
			}
		}



		// With no rows at all, the no-results layout is shown and the spinner offset moves to -20
		// to 45 dp. A later page notifies the current adapter. A first page sets a new, empty
		// adapter so old rows go away.
		if (dealList.size() == 0) {
			category_page_swipeLayout.setProgressViewOffset(false, pxFromDp(-20), pxFromDp(45));
			setNoResultText();
			noCategoriesLayout.setVisibility(View.VISIBLE);
			category_page_swipeLayout.setRefreshing(false);
			if (isNextDeal) {
				if (dealResponse != null) {
					if(shortName.equalsIgnoreCase(Constants.VIP_HUB) && Utils.configVipHub
							&& Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
						vipHubPageDealAdapter.notifyDataSetChanged();
					} else {
						mCategoryPageDealsListView.setBackgroundColor(backgroundColor);
						mCategoryPageDealAdapter.notifyDataSetChanged();
					}
				}
			} else {
				Log.i("test","test crash: 1, dealList = " +dealList.size());
				if(shortName.equalsIgnoreCase(Constants.VIP_HUB) && Utils.configVipHub
						&& Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
					vipHubPageDealAdapter = new VipHubPageDealAdapter(mContext, dealList, mFragment, this,true,earlyBirdDealResponse);
					mCategoryPageDealsListView.setAdapter(vipHubPageDealAdapter);
					vipHubPageDealAdapter.notifyDataSetChanged();
				} else {
					mCategoryPageDealsListView.setBackgroundColor(backgroundColor);
					mCategoryPageDealAdapter = new CategoryPageDealAdapter(mContext, dealList, mFragment, this, false, null);
					mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
					mCategoryPageDealAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Stores the main deal followed by the page's deals as the recommended cache. A null response
	 * stores an empty list.
	 */
	private void updateR4uDealsList(NewDealResponse dealResponse) {
		ArrayList<com.caldetec.wowcher.model.deals.Deal> dealList = new ArrayList<com.caldetec.wowcher.model.deals.Deal>();
		if (dealResponse != null) {
			if (dealResponse.getMainDeal() != null) {
				dealList.add(dealResponse.getMainDeal());
			}
			if (dealResponse.getDeals() != null) {
				dealList.addAll(dealResponse.getDeals());
			}
		}
		DataStore.getInstance().setR4uDealsResponse(dealList);
	}

	/**
	 * Returns the index of the row in subCategoriesList whose short name matches the link,
	 * ignoring case. Rows whose comparison throws are skipped. It returns 0, the "All" row, when
	 * nothing matches or no list exists yet.
	 */
	private int getSubCategoryPosition(String subCategoryDeeplink) {
		if (subCategoryDeeplink != null && !subCategoryDeeplink.isEmpty()) {
			if (subCategoriesList != null) {
				for (int i = 0; i < subCategoriesList.size(); i++) {
					try {
						if (subCategoriesList.get(i).getShortName().equalsIgnoreCase(subCategoryDeeplink)) {
							return i;
						}
					} catch (Exception e) {
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Returns up to the first three entries, in order. A list of 5 gives items 0 to 2, a list of 2
	 * gives both items, and null or an empty list gives an empty list.
	 */
	private ArrayList<com.caldetec.wowcher.model.deals.Deal> fetchTop3Deals(
			List<com.caldetec.wowcher.model.deals.Deal> list) {

		ArrayList<com.caldetec.wowcher.model.deals.Deal> top3Deals = new ArrayList<com.caldetec.wowcher.model.deals.Deal>(
				3);

		if (list != null && list.size() > 0) {
			top3Deals.add(0, list.get(0));
			if (list.size() > 1) {
				top3Deals.add(1, list.get(1));
				if (list.size() > 2) {
					top3Deals.add(2, list.get(2));
				}
			}
		}
		return top3Deals;
	}

	/**
	 * Tracks the current category from the last response's main deal. The tracking manager and
	 * analytics calls need a subcategory list, while the top-three listing is tracked whenever
	 * dealList has rows. Afterwards the category is marked as tracked.
	 */
	public void trackCategories() {
		if (dealResponse != null && dealResponse.getMainDeal() != null) {
			if (subCategoriesList != null && subCategoriesList.size() != 0) {
				OmnitureTrackingManager.getInstance().trackCategoryDeals(
						CategoriesDealUtility.categoryTitle, mContext,
						Utils.getSelectedLocation(mContext).getShortName(),
						dealResponse.getMainDeal(),
						subCategoriesList.get(subCategoryPosition).getLinkText());

				Bundle bundle = new Bundle();
				bundle.putString("category_name",
						CategoriesDealUtility.categoryTitle);
				bundle.putString("sub_category_name", subCategoriesList.get(
						subCategoryPosition).getLinkText());
				FirebaseAnalytics.getInstance(mContext).logEvent(
						"view_category", bundle);
			}

			ArrayList<com.caldetec.wowcher.model.deals.Deal> top3Deals = fetchTop3Deals(dealList);
			if (top3Deals != null && top3Deals.size() > 0) {
				String listingTitle = "";
				if (subCategoryTitleStr == null) {
					listingTitle = "All " + CategoriesDealUtility.categoryTitle + " deals";
				}else{
					listingTitle = subCategoryTitleStr;
				}
				MMPTrackingHelper.trackViewListing(mContext, top3Deals, "GBP",
						CategoriesDealUtility.categoryTitle, listingTitle);
			}

			CategoriesDealUtility.isCategoryTracked = true;

		}
	}

	/**
	 * Shows a dialog only when none is showing, and keeps the new one so hideProgressDailog can
	 * dismiss it.
	 */
	public void showProgressDailog() {
		if (!customProgressDialog.isShowing()) {
			customProgressDialog = CustomProgressDialog.show(mContext,
					"Loading...", false);
		}
	}

	public void hideProgressDailog() {
		if (customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(Object data, Object headers, int taskCode) {
		// Dispatches by task code. 100078 fills the recently viewed list, 100126 the buy-again
		// list, 100084 the gift finder, and 1000111 the early-bird deals. 100106 carries a deal
		// response and first removes the dropdown, tiles and filter headers. Any other code is a
		// category request tagged with categoryPosition: its pagination is read from the headers,
		// and tiles are then fetched for the response's canonical URL unless Constants.FIVE_PM is
		// 1.
		if (taskCode == 100078) {
			recentlyViewedDealList = ((LiveDealsResponseData) (data)).getDeals();
			// The recently viewed list is updated only when the result contains deals.
			if (recentlyViewedDealList != null && recentlyViewedDealList.size() > 0) {
				onFinishLiveDealsTask();
				Constants.IS_RECENTLY_VIEWED_DEALS_AVAILABLE = true;
			}
		} else if (taskCode == 100126) {
			buyAgainDealList = ((LiveDealsResponseData) (data)).getDeals();
			if(buyAgainDealList != null && !buyAgainDealList.isEmpty()) {
				onFinishBuyAgainDealsTask();
			}
		} else if (taskCode == 100084) {
			onFinishGetGiftFinderDealTask(
					(LiveDealsResponseData) (data),
					taskCode);

		} else if (taskCode == 1000111) {
			// Early-bird deals go to the VIP adapter if one exists. A later adapter gets them
			// through its constructor.
			earlyBirdDealResponse = ((EarlyBirdDealResponse) (data));
			if(shortName.equalsIgnoreCase(Constants.VIP_HUB) && Utils.configVipHub &&
					Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
				if(vipHubPageDealAdapter != null) {
					vipHubPageDealAdapter.setEarlyBirdDeals(earlyBirdDealResponse);
				}
			}
		} else if (taskCode == 100106) {

			hideProgressDailog();

			layoutSubCategories.setVisibility(View.GONE);
			mCategoryPageDealsListView.removeHeaderView(headerViewLocal);
			mCategoryPageDealsListView.removeHeaderView(travelSubCategoriesHeaderViewLocal);
			mCategoryPageDealsListView.removeFooterView(emptyView);
			mCategoryPageDealsListView.removeFooterView(loadingView);
			mCategoryPageDealsListView.removeHeaderView(tilesHeaderView);

			if(Utils.configNewFilter) {
				if (filterHeaderView != null) {
					mCategoryPageDealsListView.removeHeaderView(filterHeaderView);
					filterHeaderView.setVisibility(View.GONE);
				}
			}

			ApiHeaders apiHeaders = (ApiHeaders) headers;
			categoriesPageCount = Utils.setPaginationCount(apiHeaders, categoriesPageCount);

			onFinishGetCategoryDealTask((NewDealResponse) data,
					taskCode);
		} else {
			ApiHeaders apiHeaders = (ApiHeaders) headers;
			categoriesPageCount = Utils.setPaginationCount(apiHeaders, categoriesPageCount);

			NewDealResponse dealResponse = ( NewDealResponse) data;
			onFinishGetCategoryDealTask(dealResponse,
					taskCode);
			if(1 != Constants.FIVE_PM) {
				TilesRepository tilesRepository = new TilesRepository(mContext, activity, this);
				tilesRepository.fetchTiles(dealResponse.getCanonicalUrl(), shortName, categoryPosition);
			}
		}
	}

	/**
	 * Rebuilds the recently viewed list with a new adapter each time, after removing the spacer
	 * headers and footers. An empty list shows the no-results layout instead. This also runs
	 * directly when no recently viewed ids are stored.
	 */
	private void onFinishLiveDealsTask() {
		mCategoryPageDealsListView.removeFooterView(emptyView);
		mCategoryPageDealsListView.removeFooterView(loadingView);
		mCategoryPageDealsListView.removeHeaderView(headerViewLocal);
		mCategoryPageDealsListView.removeHeaderView(travelSubCategoriesHeaderViewLocal);

		if(recentlyViewedDealList == null || recentlyViewedDealList.isEmpty()) {
			setNoResultText();
			noCategoriesLayout.setVisibility(View.VISIBLE);
		} else {
			noCategoriesLayout.setVisibility(View.GONE);
		}
		recentlyViewedDealsAdapter = new RecentlyViewedDealsAdapter(mContext, recentlyViewedDealList, mFragment);
		mCategoryPageDealsListView.setAdapter(recentlyViewedDealsAdapter);
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				category_page_swipeLayout.setRefreshing(false);
			}
		});
		Log.d("categorydeals", "notifyDataSetChanged");
	}

	/**
	 * Same steps as the recently viewed handler, for buy-again deals. Afterwards it marks
	 * buy-again deals as available and tells the visibility interface.
	 */
	private void onFinishBuyAgainDealsTask() {
		mCategoryPageDealsListView.removeFooterView(emptyView);
		mCategoryPageDealsListView.removeFooterView(loadingView);
		mCategoryPageDealsListView.removeHeaderView(headerViewLocal);
		mCategoryPageDealsListView.removeHeaderView(travelSubCategoriesHeaderViewLocal);
		if(buyAgainDealList == null || buyAgainDealList.isEmpty()) {
			setNoResultText();
			noCategoriesLayout.setVisibility(View.VISIBLE);
		} else {
			noCategoriesLayout.setVisibility(View.GONE);
		}
		buyAgainDealsAdapter = new RecentlyViewedDealsAdapter(mContext, buyAgainDealList, mFragment);
		mCategoryPageDealsListView.setAdapter(buyAgainDealsAdapter);
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				category_page_swipeLayout.setRefreshing(false);
			}
		});
		Constants.IS_BUY_AGAIN_DEALS_AVAILABLE = true;
		buyAgainVisibilityInterface.setBuyAgainVisible();
	}

	/**
	 * Handles gift finder results. The gift finder header is removed and, when it exists, added
	 * again in both the deals branch and the no-deals branch. A first page with deals creates the
	 * header view, listener and adapter if they do not exist yet, and later pages notify the
	 * adapter. A page shorter than Constants.GIFT_FINDER_PAGESIZE marks the end of results.
	 */
	private void onFinishGetGiftFinderDealTask(
			LiveDealsResponseData dealResponse, int taskId) {

		hideProgressDailog();
		layoutSubCategories.setVisibility(View.GONE);
		mCategoryPageDealsListView.removeHeaderView(headerViewLocal);
		mCategoryPageDealsListView.removeHeaderView(giftFinderHeader);
		mCategoryPageDealsListView.removeFooterView(emptyView);
		mCategoryPageDealsListView.removeFooterView(loadingView);
		if (isRefreshing) {
			isRefreshing = false;
			mCategoryPageDealsListView.addFooterView(emptyView);
		}
		CategoriesDealUtility.isNextDealRetrievalExecuted = false;
		if (category_page_swipeLayout.isRefreshing()) {
			category_page_swipeLayout.setRefreshing(false);
		}

		if(dealResponse != null) {
			if(dealResponse.getDeals() != null && dealResponse.getDeals().size() > 0) { //deals returned
				noCategoriesLayout.setVisibility(View.GONE);
				giftFinderDealList.addAll(dealResponse.getDeals());
				if (isNextDeal) {
					if(giftFinderHeader != null) {
						mCategoryPageDealsListView.addHeaderView(giftFinderHeader);
					}
					giftFinderAdapter.showNoDealsToast=false;
					giftFinderAdapter.notifyDataSetChanged();
				} else {
					if (giftFinderHeader != null) {
						mCategoryPageDealsListView.addHeaderView(giftFinderHeader);
					} else {
						giftFinderHeaderViewObj = new GiftFinderHeaderView(mContext);
						giftFinderHeaderViewObj.setSwipe(category_page_swipeLayout);
						giftFinderHeader = giftFinderHeaderViewObj.initViews();
						mCategoryPageDealsListView.addHeaderView(giftFinderHeader);

						giftFinderHeaderViewObj.setListener(CategoryDeals.this);
						giftFinderAdapter = new GiftFinderAdapter(mContext, giftFinderDealList, mFragment, this);
						mCategoryPageDealsListView.setAdapter(giftFinderAdapter);
						giftFinderAdapter.showNoDealsToast=false;
					}
				}
				if(giftFinderHeaderViewObj != null) {
					giftFinderHeaderViewObj.loadNoDealsText(dealResponse.getSearchResult());
				}
				if(dealResponse.getDeals().size() < Constants.GIFT_FINDER_PAGESIZE) {
					giftFinderAdapter.setNoDealFlag(true);
					giftFinderAdapter.showNoDealsToast = true;
				} else {
					giftFinderAdapter.setNoDealFlag(false);
					giftFinderAdapter.showNoDealsToast = false;
				}
			} else {//no deals returned, e.g. when fetching the next page

				//add header to list view
				if(giftFinderHeader != null) {
					mCategoryPageDealsListView.addHeaderView(giftFinderHeader);
				}
				// If rows were already loaded, a "No more deals" toast appears. If none were, the
				// header shows its no-deals text and the refresh flag is cleared.
				try {
					//show toast
					if (giftFinderDealList != null && giftFinderDealList.size() > 0) {
						Toast.makeText(mContext.getApplicationContext(), " No more deals available", Toast.LENGTH_SHORT).show();
					} else {
						if (giftFinderHeaderViewObj != null){
							giftFinderHeaderViewObj.loadNoDealsText(2);
						}
						isRefreshing = false;
					}
					mCategoryPageDealsListView.removeFooterView(emptyView);
					mCategoryPageDealsListView.removeFooterView(loadingView);
					if (giftFinderAdapter != null) {
						giftFinderAdapter.setNoDealFlag(true);
						giftFinderAdapter.showNoDealsToast=false;
					}
				} catch (Exception e) {
					mCategoryPageDealsListView.removeFooterView(emptyView);
					mCategoryPageDealsListView.removeFooterView(loadingView);
				}
			}
		}else{
			setNoResultText();
			noCategoriesLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the deal detail through the host activity, passing the current subcategory and this
	 * tab's name. Any exception or error, including a failed cast, is ignored.
	 */
	private void redirectToDealDetail(String dealID) {
		try {
			((WowcherActivity) mContext).redirectToDealDetail(dealID, false, subCategoryShortName, subCategoryUrl, className);
		} catch (Exception | Error e) {

		}
	}

	/**
	 * Failure handler shared by the requests. Gift finder failures show the retry dialog, and
	 * buy-again failures still tell the visibility interface. In every case the progress dialog
	 * and footers are cleared and isRefreshing is reset.
	 */
	@Override
	public void onFailure(VolleyError error, int taskCode) {
		if (taskCode == 100084) {
			showAlertDialog();
		}

		if(taskCode == 100126) {
			if(buyAgainVisibilityInterface != null) {
				buyAgainVisibilityInterface.setBuyAgainVisible();
			}
		}

		// When the task code equals both the selected tab and the recommended tab's index during a
		// refresh, the recommended cache is emptied.
		if (taskCode == Utils.selectedTab
				&& taskCode == Utils.getIndexByProperty("recommended-for-you") &&
				isRefreshing) {
			updateR4uDealsList(new NewDealResponse());
		}

		hideProgressDailog();
		try {
			isRefreshing = false;
			mCategoryPageDealsListView.removeFooterView(emptyView);
			mCategoryPageDealsListView.removeFooterView(loadingView);
		} catch (Exception e) {

		}
	}

	/**
	 * Maps a tapped row to the list for the selected tab and opens that deal. Positions outside
	 * the list are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row offsets differ by tab. Recently viewed uses the raw position. Buy again removes one
		// row unless Constants.TTD is 1. Gift finder and all other tabs
		// remove however many header views the list has.
		int itemPosition = position-1;
		Utils.isFromVipHub = false;
		if (shortName.equalsIgnoreCase(Constants.VIP_HUB)
				&& (Utils.configVipHub) && Prefs.getPreferences(mContext, "isVipUserPrefs", false)){
			// For VIP users, the first item after the headers is not opened.
			if(position - mCategoryPageDealsListView.getHeaderViewsCount() == 0){
				return;
			}
			Utils.isFromVipHub = true;
		}

		// The branch follows the selected tab index, not this instance's short name.
		if (Utils.selectedTab == Utils.getIndexByProperty("recently-viewed")) {
			if(recentlyViewedDealList != null && position >=0 && position < recentlyViewedDealList.size()) {
				redirectToDealDetail("" + recentlyViewedDealList.get(position).getId());
			}

		} else if (Utils.selectedTab == Utils.getIndexByProperty("buy-again")) {
			if (1 != Constants.TTD) {
				position = itemPosition;
			}
			if(buyAgainDealList != null && position >=0 && position < buyAgainDealList.size()) {
				OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_buy_again_click_page", null);
				FirebaseAnalytics.getInstance(mContext).logEvent("RE_buy_again_click_page", null);
				redirectToDealDetail("" + buyAgainDealList.get(position).getId());
			}
		} else if (Utils.selectedTab == Utils.getIndexByProperty("gift-finder")) {
			// For example, with 2 headers, a tap at position 3 opens item 1 of giftFinderDealList.
			itemPosition = position - mCategoryPageDealsListView.getHeaderViewsCount();
			if(giftFinderDealList != null && itemPosition >=0 && itemPosition < giftFinderDealList.size()) {
				redirectToDealDetail("" + giftFinderDealList.get(itemPosition).getId());
			}
		} else {
			// For example, with 3 headers, position 3 opens item 0 of dealList, and taps on
			// headers give negative indices, which are ignored.
			position = position - mCategoryPageDealsListView.getHeaderViewsCount();
			if(dealList != null && position >=0 && position < dealList.size()) {
				redirectToDealDetail(dealList.get(position).getDealId());
			}
		}
	}

	/**
	 * Wires the first-level dropdown from a response's faceted navigation. With navigations, it
	 * shows the bar, builds subCategoriesList with an "All <link text> deals" row at index 0, and
	 * sets the popup list. Without them, it hides the bar and shrinks the spacer header. The item
	 * listener stores the pick and restarts the tab.
	 */
	public void setUpCategoriesSpinner(final NewDealResponse dealResponse) {

		layoutSubCategories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//clear deep link after the user tap on the subcategory dropdown
				clearDeepLink();

				popupMessage.setContentView(layoutOfPopup);
				popupMessage.setBackgroundDrawable(new BitmapDrawable());
				popupMessage.setOutsideTouchable(true);
				popupMessage.setFocusable(true);
				popupMessage.showAsDropDown(layoutSubCategories, 0, -2);
			}
		});

		if (dealResponse != null && dealResponse.getFacetedNavigation() != null && dealResponse.getFacetedNavigation().getNavigations() != null && !dealResponse.getFacetedNavigation().getNavigations().isEmpty()){
			layoutSubCategories.setVisibility(View.VISIBLE);
			subCategoriesList = new ArrayList<CategoryNavigation>();

			subCategoriesList.addAll((dealResponse.getFacetedNavigation()
					.getNavigations()));
			CategoryNavigation navigation = new CategoryNavigation();
			// For example, the link text "Electronics" gives the row "All Electronics deals".
			// Through the vowel check it also gives the title "Pick an <b>Electronics</b>
			// subcategory", and the travel tab says "category" instead.
			navigation.setLinkText("All " + linkTextName + " deals");
			String title = "Pick a ";
			if(shortName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)){
				title = getSubCategoryDropdownLabelSuffix(linkTextName)  + "<b>" + linkTextName + "</b> category";
			}else{
				title = getSubCategoryDropdownLabelSuffix(linkTextName)  + "<b>" + linkTextName + "</b> subcategory";
			}
			// Html.fromHtml with flags 0, the legacy mode, renders the bold tag.
			subCategoriesTitle.setText(Html.fromHtml(title,0));

			// The "All" row shows the overall count when the response has one.
			if (!TextUtils.isEmpty(dealResponse.getFacetedNavigation().getCount())) {
				navigation.setCount(dealResponse.getFacetedNavigation().getCount());
			}
			subCategoriesList.add(0, navigation);
			spinnerArrayAdapter = new SubCategoryAdapter(
					mContext, subCategoriesList);

			listView.setAdapter(spinnerArrayAdapter);
			// A stored subcategory title replaces the prompt.
			if(!TextUtils.isEmpty(subCategoryTitleStr)) {
				subCategoriesTitle.setText(subCategoryTitleStr);
			}

			// When the bottom navigation height is positive, the popup list gets a bottom margin
			// of that height.
			int bottomNavHeight = ((WowcherActivity) mContext).getBottomNavigationHeight();
			if ( bottomNavHeight > 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(0, 0, 0, bottomNavHeight);
				listView.setLayoutParams(params);
			}

		} else {
			// With no navigations, the spacer header is added back at 0 dp height, except on the
			// shopping and location tabs, where it stays removed.
			subCategoryUrl = "";
			layoutSubCategories.setVisibility(View.GONE);
			try {
				mCategoryPageDealsListView.removeHeaderView(headerViewLocal);
				TextView txtView = (TextView) headerViewLocal.findViewById(R.id.textView1);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtView.getLayoutParams();
				params.height = Utils.dpToPx(0, mContext);
				txtView.setLayoutParams(params);

				if (!(Utils.selectedTab == Utils.getIndexByProperty(Constants.SHOPPING_CATEGORY) ||
						Utils.selectedTab == Utils.getIndexByProperty(Utils.getSelectedLocation(mContext).getShortName()))) {
					mCategoryPageDealsListView.addHeaderView(headerViewLocal);
				}
			} catch (Exception e) {
			}
		}

		// Handles a dropdown pick. It clears the previous subcategory, the deep link and the
		// travel second level, and reports the pick to the timer call and analytics. Then it
		// updates the title and filter bar, restarts the tab from page 0 and resets the video
		// player.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				subCategoryShortName = "";
				subCategoryUrl = "";
				clearDeepLink();
				//clear travel sub categories
				clearTravelSubCategories();

				if (Constants.wowcherActivityInstance != null) {
					if(position == 0) {
						Constants.wowcherActivityInstance.executeCategoryTimerApi(shortName, null, shortName);
					} else {
						Constants.wowcherActivityInstance.executeCategoryTimerApi(null, subCategoriesList.get(position).getShortName(), shortName);
					}
				}

				// The tracking label uses the short name of the stored category at the selected
				// tab index.
				OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, DataStore.getInstance().getCategoriesList().get(Utils.selectedTab).getShortName() +
						": category dropdown: " + subCategoriesList.get(position).getShortName() +
						": click", null);
				FirebaseAnalytics.getInstance(mContext).logEvent("android_" +
						DataStore.getInstance().getCategoriesList().get(Utils.selectedTab).getShortName() +
						"_category_dropdown_" + subCategoriesList.get(position).getShortName() +
						"_click", null);

				// A real subcategory sets its URL, the title "<link text> Deals" and its count.
				// The "All" row clears the count and removes the filter bar.
				if (position != 0) {
					subCategoryShortName = subCategoriesList.get(position).getShortName();
					subCategoryUrl = subCategoriesList.get(position).getUrl();
					subCategoryTitleStr = subCategoriesList.get(position).getLinkText() + " Deals";
					subCategoryCountStr = subCategoriesList.get(position).getCount();
					subCategoriesTitle.setText(subCategoryTitleStr);
					if(Utils.configNewFilter) {
						if (filterHeaderView != null) {
							// The filter header is taken out of the list first, so the check below
							// finds it without a parent and adds it again.
							mCategoryPageDealsListView.removeHeaderView(filterHeaderView);
							filterHeaderView.setVisibility(View.GONE);
							mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
						}
					}
					justLaunched = false;
					justLaunched_sticky = false;
					if(Utils.configNewFilter) {
						// A new FilterFragment and filter bar are built only when the header has
						// no parent, a standard adapter exists and the tab is not travel. Existing
						// filters are cleared without a request, because executeCategoryTaskFirst
						// runs right after.
						if(filterHeaderView != null && filterHeaderView.getParent() == null && mCategoryPageDealAdapter != null) {
							if(!shortName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)) {
								filterFragment = new FilterFragment((WowcherActivity) mContext, mFragment, CategoryDeals.this);
								mCategoryPageDealsListView.addHeaderView(filterHeaderView);
								filterHeaderView.setVisibility(View.VISIBLE);
								mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
								clearFilters(false);
								setSortByAdapter();

								filter_button.setOnClickListener(v -> {
									trackNewFilter();
									filterFragment.show(mFragment.getParentFragmentManager(), "Filter");
								});

								filter_button_sticky.setOnClickListener(v -> {
									trackNewFilter();
									filterFragment.show(mFragment.getParentFragmentManager(), "Filter");
								});
							}
						}

					}
				} else {
					subCategoryTitleStr = subCategoriesList.get(position).getLinkText();
					subCategoryCountStr = "";
					subCategoriesTitle.setText(subCategoryTitleStr);
					if(Utils.configNewFilter) {
						if (filterHeaderView != null) {
							mCategoryPageDealsListView.removeHeaderView(filterHeaderView);
							filterHeaderView.setVisibility(View.GONE);
						}
					}
				}
				// Stored before the restart, so fetchCategoryDeals routes to the subcategory
				// request.
				subCategoryPosition = position;
				if (popupMessage != null) {
					popupMessage.dismiss();
				}
				category_page_swipeLayout.setRefreshing(true);
				executeCategoryTaskFirst();
				ExoPlayerController.resetExoPlayer(mContext);
			}
		});
	}

	/**
	 * Empties the second-level dropdown state, hides its bar and shrinks its spacer to 0 dp. The
	 * list object is cleared rather than replaced.
	 */
	private void clearTravelSubCategories() {
		if(travelSubCategoriesList != null) {
			travelSubCategoriesList.clear();
		}
		travelSubCategoryShortName ="";
		travelSubCategoryUrl ="";
		travelSubCategoryTitleStr ="";
		travelSubCategoryPosition =0;
		layoutTravelSubCategories.setVisibility(View.GONE);
		setTravelSubCategoriesDropdownEmptyView(0);
	}

	/**
	 * Builds the second-level travel dropdown from a subcategory response. It works like
	 * setUpCategoriesSpinner, but its "All" row is labelled "All " plus the first-level title and
	 * counted with subCategoryCountStr, a travel subcategory from a deal detail page is
	 * preselected, and the spacer grows to 50 dp. Without navigations, the level is cleared.
	 */
	public void setUpTravelSubCategoriesSpinner(NewDealResponse dealResponse){
		layoutTravelSubCategories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//clear deep link after the user tap on the subcategory dropdown
				clearDeepLink();

				travelSubCategoriesPopupMessage.setContentView(travelSubCategoriesLayoutOfPopup);
				travelSubCategoriesPopupMessage.setBackgroundDrawable(new BitmapDrawable());
				travelSubCategoriesPopupMessage.setOutsideTouchable(true);
				travelSubCategoriesPopupMessage.setFocusable(true);
				travelSubCategoriesPopupMessage.showAsDropDown(layoutTravelSubCategories, 0, -2);
			}
		});

		if (dealResponse != null && dealResponse.getFacetedNavigation() != null && dealResponse.getFacetedNavigation().getNavigations() != null && !dealResponse.getFacetedNavigation().getNavigations().isEmpty()){
			layoutTravelSubCategories.setVisibility(View.VISIBLE);
			travelSubCategoriesList = new ArrayList<CategoryNavigation>();

			travelSubCategoriesList.addAll((dealResponse.getFacetedNavigation()
					.getNavigations()));
			CategoryNavigation navigation = new CategoryNavigation();
			navigation.setLinkText("All "+ subCategoryTitleStr);
			String title = "Pick a ";
			title = getSubCategoryDropdownLabelSuffix(linkTextName)  + "<b>" + linkTextName + "</b> subcategory";
			travelSubCategoriesTitle.setText(Html.fromHtml(title,0));

			if (!TextUtils.isEmpty(subCategoryCountStr)) {
				navigation.setCount(subCategoryCountStr);
			}
			travelSubCategoriesList.add(0, navigation);
			travelSubCategoriesspinnerArrayAdapter = new SubCategoryAdapter(
					mContext, travelSubCategoriesList);

			travelSubCategoriesListView.setAdapter(travelSubCategoriesspinnerArrayAdapter);
			if(!TextUtils.isEmpty(travelSubCategoryTitleStr)) {
				travelSubCategoriesTitle.setText(travelSubCategoryTitleStr);
			}

			// For example, if the passed subcategory's short name matches row 3, that row's URL
			// and "<link text> Deals" become current and travelSubCategoryPosition becomes 3. A
			// match on row 0 only sets the title.
			if(travelSubCategoryFromDealDetailPage != null && (travelSubCategoryFromDealDetailPage.getLinkText() != null && !TextUtils.isEmpty(travelSubCategoryFromDealDetailPage.getLinkText()))) {
				for (int i = 0; i < travelSubCategoriesList.size(); i++) {
					if(travelSubCategoryFromDealDetailPage.getShortName().equalsIgnoreCase(
							travelSubCategoriesList.get(i).getShortName())){
						if(i!=0) {
							travelSubCategoryShortName = travelSubCategoriesList.get(i).getShortName();
							travelSubCategoryUrl = travelSubCategoriesList.get(i).getUrl();
							travelSubCategoryTitleStr = travelSubCategoriesList.get(i).getLinkText() + " Deals";
							travelSubCategoriesTitle.setText(travelSubCategoryTitleStr);
						}else{
							travelSubCategoryTitleStr = travelSubCategoriesList.get(i).getLinkText();
							travelSubCategoriesTitle.setText(travelSubCategoryTitleStr);
						}
						travelSubCategoryPosition = i;
						break;
					}
				}
			}

			setTravelSubCategoriesDropdownEmptyView(50);

			int bottomNavHeight = ((WowcherActivity) mContext).getBottomNavigationHeight();
			if ( bottomNavHeight > 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(0, 0, 0, bottomNavHeight);
				travelSubCategoriesListView.setLayoutParams(params);
			}

		} else {
			clearTravelSubCategories();
		}

		// Handles a second-level pick. The analytics labels join the first-level short name at
		// subCategoryPosition with the picked row. Picking row 0 reports the first-level short
		// name to the timer call.
		travelSubCategoriesListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				travelSubCategoryShortName = "";
				travelSubCategoryUrl = "";
				clearDeepLink();

				if (Constants.wowcherActivityInstance != null) {
					if(position == 0) {
						//travel
						Constants.wowcherActivityInstance.executeCategoryTimerApi(null, subCategoriesList.get(subCategoryPosition).getShortName(), shortName);
					} else {
						//sub categories
						Constants.wowcherActivityInstance.executeCategoryTimerApi(null, travelSubCategoriesList.get(position).getShortName(), shortName);
					}
				}

				OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, DataStore.getInstance().getCategoriesList().get(Utils.selectedTab).getShortName()
						+ ": category dropdown: "
						+ subCategoriesList.get(subCategoryPosition).getShortName()
						+ ": subcategory dropdown: "
						+ travelSubCategoriesList.get(position).getShortName()
						+ ": click", null);
				FirebaseAnalytics.getInstance(mContext).logEvent("android_"
						+ DataStore.getInstance().getCategoriesList().get(Utils.selectedTab).getShortName()
						+ "_category_dropdown_"
						+ subCategoriesList.get(subCategoryPosition).getShortName()
						+ "_subcategory_dropdown_"
						+ travelSubCategoriesList.get(position).getShortName()
						+ "_click", null);

				if (position != 0) {
					travelSubCategoryShortName = travelSubCategoriesList.get(position).getShortName();
					travelSubCategoryUrl = travelSubCategoriesList.get(position).getUrl();
					travelSubCategoryTitleStr = travelSubCategoriesList.get(position).getLinkText() + " Deals";
					travelSubCategoriesTitle.setText(travelSubCategoryTitleStr);
					if(Utils.configNewFilter) {
						if (filterHeaderView != null) {
							mCategoryPageDealsListView.removeHeaderView(filterHeaderView);
							filterHeaderView.setVisibility(View.GONE);
							mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
						}
					}
					justLaunched = false;
					justLaunched_sticky = false;
					if(Utils.configNewFilter) {
						// Same filter bar setup as the first level, without the travel check,
						// since this dropdown is set up only from the travel branch of
						// onFinishGetCategoryDealTask.
						if (filterHeaderView != null && filterHeaderView.getParent() == null && mCategoryPageDealAdapter != null) {
								filterFragment = new FilterFragment((WowcherActivity) mContext, mFragment, CategoryDeals.this);
								mCategoryPageDealsListView.addHeaderView(filterHeaderView);
								filterHeaderView.setVisibility(View.VISIBLE);
								mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
								clearFilters(false);
								setSortByAdapter();

								filter_button.setOnClickListener(v -> {
									trackNewFilter();
									filterFragment.show(mFragment.getParentFragmentManager(), "Filter");
								});

								filter_button_sticky.setOnClickListener(v -> {
									trackNewFilter();
									filterFragment.show(mFragment.getParentFragmentManager(), "Filter");
								});
						}
					}
				} else {
					travelSubCategoryTitleStr = travelSubCategoriesList.get(position).getLinkText();
					travelSubCategoriesTitle.setText(travelSubCategoryTitleStr);
					if(Utils.configNewFilter) {
						if (filterHeaderView != null) {
							mCategoryPageDealsListView.removeHeaderView(filterHeaderView);
							filterHeaderView.setVisibility(View.GONE);
						}
					}
				}
				// Stored before the restart, so executeGetSubCategoryDealsTask uses this row.
				travelSubCategoryPosition = position;
				if (travelSubCategoriesPopupMessage != null) {
					travelSubCategoriesPopupMessage.dismiss();
				}
				category_page_swipeLayout.setRefreshing(true);
				executeCategoryTaskFirst();
				ExoPlayerController.resetExoPlayer(mContext);
			}
		});
	}

	/**
	 * Sets the height of the travel spacer's text view in dp. Failures while resizing are ignored.
	 */
	private void setTravelSubCategoriesDropdownEmptyView(int margin){
		try{
			TextView txtView = (TextView) travelSubCategoriesHeaderViewLocal.findViewById(R.id.textView1);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtView.getLayoutParams();
			params.height = Utils.dpToPx(margin, mContext);
			txtView.setLayoutParams(params);
			txtView.invalidate();
		}catch (Exception e){
		}
	}

	/**
	 * Returns "Pick an " when the title starts with a vowel in either case and "Pick a "
	 * otherwise: "Electronics" gives "Pick an " and "Toys" gives "Pick a ". The title must not be
	 * empty, because its first character is read.
	 */
	private String getSubCategoryDropdownLabelSuffix(String subCategoryTitle){
		String preFix = "Pick a ";
		String vowels = "AEIOUaeiou";
		int indexOfFirstElement = vowels.indexOf(subCategoryTitle.charAt(0));
		if(indexOfFirstElement != -1)
			preFix = "Pick an ";

		return  preFix;
	}

	/**
	 * Slides both dropdown bars back to their resting place when they are hidden. With a
	 * subcategory chosen, it also brings back the fixed filter bar.
	 */
	private void showCategoriesAnimated(int duration) {

        // posted as a runnable so that listViewScrolled() can cancel it
        tabHandler = new Handler();
        runnable = () -> {
            if(isTabHidden){
                layoutSubCategories.animate().translationY(0).setDuration(duration).start();
                layoutTravelSubCategories.animate().translationY(0).setDuration(duration).start();
                if(Utils.configNewFilter) {
                    if (layoutFilterView != null && subCategoryPosition > 0) {
                        layoutFilterView.animate().translationY(0).setDuration(100).start();
                    }
                }
                isTabHidden = false;
            }
        };
        tabHandler.postDelayed(runnable, 0L);

    }

	/**
	 * Hides the dropdown bars by moving each one up by twice its height, once per hide. The fixed
	 * filter bar moves by the first bar's height, or on the travel tab by both bars' heights. For
	 * example, bars 120 px and 100 px tall move by -240 and -200, and the travel filter bar moves
	 * by -220.
	 */
	public void hideTabAnimated() {
		if(!isTabHidden) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					isTabHidden = true;
					layoutSubCategories.animate().translationY(-(2 * layoutSubCategories.getHeight())).setDuration(100).start();
					layoutTravelSubCategories.animate().translationY(-(2 * layoutTravelSubCategories.getHeight())).setDuration(100).start();
					if(!shortName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)) {
						if(Utils.configNewFilter) {
							if (layoutFilterView != null && subCategoryPosition > 0) {
								layoutFilterView.animate().translationY(-(layoutSubCategories.getHeight())).setDuration(100).start();
							}
						}
					}else{
						if(Utils.configNewFilter) {
							if (layoutFilterView != null && travelSubCategoryPosition > 0) {
								int travelHeight = (layoutSubCategories.getHeight() + layoutTravelSubCategories.getHeight());
								layoutFilterView.animate().translationY(-(travelHeight)).setDuration(100).start();
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Removes the pending show posted by showCategoriesAnimated.
	 */
	public void listViewScrolled(){
		if(tabHandler != null) {
			tabHandler.removeCallbacks(runnable);
		}
	}

	public String getShortName() {
		return shortName;
	}

	/**
	 * Restarts the tab and shows the refresh spinner.
	 */
	public void swipeRefreshRecentlyViewedDeals() {
		executeCategoryTaskFirst();
		category_page_swipeLayout.setRefreshing(true);
	}

	/**
	 * Handles a gift finder filter change or a new page. It stores the page and filter, clears the
	 * rows on page 0, shows a progress dialog and asks for that page.
	 */
	@Override
	public void giftFinderFiltersCallback(int categoriesPageNumber, GiftFinderFilter filterGiftFinder, boolean isFilterUpdated) {
		showProgressDailog();
		categoriesPageCount = categoriesPageNumber;
		giftFinderFilter = filterGiftFinder;
		if(categoriesPageNumber == 0) {
			if(giftFinderDealList != null) {
				giftFinderDealList.clear();
			}
		}
		new GetGiftFinderDealTask(mContext).executeGetGiftFinderDealTask(categoriesPageNumber, filterGiftFinder, CategoryDeals.this);
	}

	/**
	 * Offline dialog. Its "try again" button restarts the tab and the horizontal header fetch;
	 * cancel just closes it.
	 */
	private void showAlertDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mContext);

		alertDialogBuilder.setTitle(R.string.no_network_found);
		alertDialogBuilder.setMessage(R.string.cant_get_today_deals);
		alertDialogBuilder.setNegativeButton(R.string.try_again,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						executeCategoryTaskFirst();

						//resume fetch recently viewed & live deals
						HorizontalScrollDealsViewController.getInstance(mContext).resetFlowIdentifier().executeGetHorizontalScrollViewDealsTask();
					}
				});

		alertDialogBuilder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Picks the request for a tab by short name, in this order: recommended, buy again when logged
	 * in, recently viewed from stored ids, gift finder, a guide page when linkUrl starts with
	 * "/guides", and otherwise the category URL. A buy-again tab without a login falls through to
	 * the later checks. The VIP hub also asks for early-bird deals next to its listing.
	 */
	public void executeCategoryDealsRetrievalTask(String shortNameCategory, String categoryUrl) {
		if (shortNameCategory
				.equalsIgnoreCase("recommended-for-you")) {
			executeCategoryR4UDealTask();
		} else if(shortNameCategory
				.equalsIgnoreCase("buy-again") && Utils.isUserloggedIn(mContext)) {
			new GetBuyAgainDealTask(mContext).executeGetBuyAgainDealsTask(CategoryDeals.this);
		} else if (shortNameCategory
				.equalsIgnoreCase("recently-viewed")) {
			//Fetch recently viewed deal ids from prefs and execute API call
			List<Integer> dealIDs = HorizontalScrollDealsViewController.getInstance(mContext).getRecentDealsPref();
			if (dealIDs != null && !dealIDs.isEmpty()) {
				new GetLiveDealTask(mContext).executeGetLiveDealsTask(dealIDs, CategoryDeals.this);
			} else {
				recentlyViewedDealList = new ArrayList<>();
				onFinishLiveDealsTask();
			}
		} else if(shortNameCategory
				.equalsIgnoreCase("gift-finder")) {
			new GetGiftFinderDealTask(mContext).executeGetGiftFinderDealTask(categoriesPageCount, giftFinderFilter, CategoryDeals.this);

		} else if(isGuidePageUrl(linkUrl)){
			// For example, "/guides/x" has the path segments "guides" and "x", so page 0 loads the
			// static page "x". Later pages reuse staticPage and guideUrl.
			List<String> pathSegment = Uri.parse(linkUrl).getPathSegments();
			guidesRepository = new GuidesRepository(mContext, activity, this);
			if(categoriesPageCount == 0){
				guidesRepository.executeStaticApiCall(pathSegment.get(1));
			}else{
				guidesRepository.setStaticPage(staticPage);
				guidesRepository.executeGuidesCategoryTask(guideUrl,String.valueOf(categoriesPageCount));
			}

		} else {
			if (shortNameCategory.equalsIgnoreCase(Constants.VIP_HUB)) {
				EarlyBirdDealsController.getInstance(mContext).executeGetEarlyBirdDealsTask(this);
			}
			executeCategoryDealTask(categoryUrl);
		}
	}

	/**
	 * True for a non-empty link that starts with "/guides".
	 */
	private boolean isGuidePageUrl(String linkUrl){
		if(!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("/guides")){
			return true;
		}
		return false;
	}

	/**
	 * Requests recommended deals. The customer token is used when logged in and a fixed token
	 * otherwise, put in place of "{ct}" in the URL. Page 0 is sent as 1.
	 */
	private void executeCategoryR4UDealTask() {
		HashMap<String, String> headers = Utils.getStandardHeaders(mContext.getApplicationContext(), false);
		headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
		String auth = "";
		if(Utils.isUserloggedIn(mContext)) {
			auth = Utils.getCustomerAuthToken(mContext);
		} else {
			auth = Constants.RECOMMENDED_DEALS_TOKEN;
		}
		categoriesPageCount = (categoriesPageCount == 0 ? 1 : categoriesPageCount);
		ServerCommunicator serverCommunicator = new ServerCommunicator(
				mContext, this);
		serverCommunicator.makeGetRequest(Utils.getBaseUrl(mContext) + Constants.URL_PRODUCT_LISTING + Constants.URL_RECOMMENDATION_DEALS.replace("{ct}",auth)+categoriesPageCount,
				activity, headers,
				categoryPosition, NewDealResponse.class);
	}

	/**
	 * The URL is built as base + product listing + location short name and "/" (skipped for
	 * travel) + category + "/" + subcategory + PAGE_STRING + page number.
	 */
	private void executeSubCategoryDealsTask(String categoryName, String subCategoryName) {
		HashMap<String, String> headers = Utils.getStandardHeaders(mContext.getApplicationContext(), false);
		headers.put("app-release-number", Utils.APP_RELEASE_VERSION);

		StringBuilder url = new StringBuilder();
		url.append(Utils.getBaseUrl(mContext)).append(Constants.URL_PRODUCT_LISTING);
		if(!categoryName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)) {
			url.append(Utils.getSelectedLocation(mContext).getShortName()).append("/");
		}
		url.append(categoryName).append("/").append(subCategoryName).append(Constants.PAGE_STRING).append(categoriesPageCount);
		Log.i("CATEGORY_API","Inside subcategory  api : " + url.toString());
		ServerCommunicator serverCommunicator = new ServerCommunicator(mContext, this);
		serverCommunicator.makeGetRequest(url.toString(), activity, headers, categoryPosition, NewDealResponse.class);
	}

	/**
	 * The location and shopping tabs get their horizontal header only when recent or recommended
	 * top deals exist. The header views are filled only if setViewPagerHeader supplied them.
	 */
	private void addLocalAndShoppingTabHeader(int position) {

		HorizontalScrollDealsViewController instance = HorizontalScrollDealsViewController.getInstance(mContext);
		if ((instance.topRecentDeals != null && !instance.topRecentDeals.isEmpty()) ||
				(instance.recommendedTopDeals != null && !instance.recommendedTopDeals.isEmpty())) {
			if (position == Utils.getIndexByProperty(Utils.getSelectedLocation(mContext).getShortName())) {
				mCategoryPageDealsListView.addHeaderView(localTabHeader);
				localTabHeader.setVisibility(View.VISIBLE);
				if (localHeaderView != null) {
					localHeaderView.setUpViews(instance.recommendedTopDeals, instance.topRecentDeals);
					localHeaderView.setSwipe(category_page_swipeLayout);
				}
			} else if (position == Utils.getIndexByProperty(Constants.SHOPPING_CATEGORY)) {
				mCategoryPageDealsListView.addHeaderView(shoppingTabHeader);
				shoppingTabHeader.setVisibility(View.VISIBLE);
				if (shoppingHeaderView != null) {
					shoppingHeaderView.setUpViews(instance.recommendedTopDeals, instance.topRecentDeals);
					shoppingHeaderView.setSwipe(category_page_swipeLayout);
				}
			}
			if (mCategoryPageDealAdapter != null) {
				mCategoryPageDealAdapter.notifyDataSetChanged();
			}
			if (vipHubPageDealAdapter != null) {
				vipHubPageDealAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Adds the list headers in order. Tabs other than location and shopping get the two spacers
	 * and, unless Constants.FIVE_PM is 1, the tiles header. Location and shopping tabs get the
	 * tiles header followed by their horizontal header. When Constants.TTD is not 1, the gift
	 * finder, recently viewed and recommended tabs drop the tiles and filter headers.
	 */
	private void addCategoriesTabHeader(int position) {

		if(!shortName.equalsIgnoreCase(Constants.SHOPPING_CATEGORY) &&
				!shortName.equalsIgnoreCase(Utils.getSelectedLocation(mContext).getShortName())){
			mCategoryPageDealsListView.addHeaderView(headerViewLocal);
			mCategoryPageDealsListView.addHeaderView(travelSubCategoriesHeaderViewLocal);
			setTravelSubCategoriesDropdownEmptyView(0);
			if(1 != Constants.FIVE_PM) {
				mCategoryPageDealsListView.addHeaderView(tilesHeaderView);
			}
		}else{
			mCategoryPageDealsListView.addHeaderView(tilesHeaderView);
			addLocalAndShoppingTabHeader(position);
			mCategoryPageDealsListView.removeHeaderView(headerViewLocal);
			mCategoryPageDealsListView.removeHeaderView(travelSubCategoriesHeaderViewLocal);
		}

		if(Constants.TTD != 1) {
			if (shortName.equalsIgnoreCase("gift-finder")
					|| shortName.equalsIgnoreCase("recently-viewed")
					|| shortName.equalsIgnoreCase("recommended-for-you")) {
				mCategoryPageDealsListView.removeHeaderView(tilesHeaderView);
				if(Utils.configNewFilter) {
					if(filterHeaderView != null){
						mCategoryPageDealsListView.removeHeaderView(filterHeaderView);
						filterHeaderView.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * The URL is built as base + path + PAGE_STRING + page number. With the new filter on and a
	 * subcategory URL set, the filter query parameters are appended, so subCategoryUrl must not be
	 * null at that point.
	 */
	private void executeCategoryDealTask(String categoryUrl) {

		HashMap<String, String> headers = Utils.getStandardHeaders(mContext.getApplicationContext(), false);

		headers.put("app-release-number", Utils.APP_RELEASE_VERSION);

		String categoryUrlPath = Utils.getBaseUrl(mContext)
				+ categoryUrl
				+ Constants.PAGE_STRING + categoriesPageCount;
		Log.i("CATEGORY_API Subcategory Position",""+subCategoryPosition);
		if(Utils.configNewFilter) {
			if(!subCategoryUrl.isEmpty()) {
				categoryUrlPath += fetchSelectedFilterApiParams();
			}
		}
		Log.i("CATEGORY_API",categoryUrlPath);
		ServerCommunicator serverCommunicator = new ServerCommunicator(mContext, this);
		serverCommunicator.makeGetRequest(categoryUrlPath, activity, headers,
				categoryPosition, NewDealResponse.class);
	}

	/**
	 * Has to be called before initView so addLocalAndShoppingTabHeader can fill these headers.
	 */
	public void setViewPagerHeader(CategoryHorizontalScrollHeader localHeaderView,
								   CategoryHorizontalScrollHeader shoppingHeaderView) {
		this.localHeaderView = localHeaderView;
		this.shoppingHeaderView = shoppingHeaderView;
	}

	/**
	 * Gives the tiles to the tiles adapter and shows the header, then notifies the deal adapters.
	 */
	private void addTilesViewHeader(CategoryDeals categoryDeals,
									ArrayList<TilesResponse> responseList){
		if(tilesHeader != null  && tilesHeader.tilesListAdapter != null && tilesHeaderView != null){
			tilesHeader.tilesListAdapter.setTilesList(responseList);
			tilesHeaderView.setVisibility(View.VISIBLE);
			tilesHeader.tilesListAdapter.notifyDataSetChanged();
			if(categoryDeals != null) {
				if(categoryDeals.mCategoryPageDealAdapter != null) {
					categoryDeals.mCategoryPageDealAdapter.notifyDataSetChanged();
				}
			}
			if (vipHubPageDealAdapter != null) {
				vipHubPageDealAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Handles a tiles result. It is applied only when the category matches this tab, and then to
	 * the CategoryDeals stored as the host view's tag. Non-empty tiles show the header and empty
	 * ones remove it.
	 */
	@Override
	public void onSuccessTilesResponse(ArrayList<TilesResponse> response,
									   String category, Object data, int taskCode) {

		Log.i("tiles","fetchTiles: " +taskCode + " res: " + new Gson().toJson(response).toString());
		if(shortName.equalsIgnoreCase(category)){
			if(view != null) {
				CategoryDeals categoryDeal = (CategoryDeals) view.getTag();
				if (categoryDeal != null) {
					if (categoryDeal.mCategoryPageDealsListView != null) {
						if (response != null && !response.isEmpty()) {
							categoryDeal.tilesHeaderView.findViewById(R.id.tiles_lyt).setVisibility(View.VISIBLE);
							addTilesViewHeader(categoryDeal, response);
						} else {
							categoryDeal.mCategoryPageDealsListView.removeHeaderView(tilesHeaderView);
							if(categoryDeal.mCategoryPageDealAdapter != null) {
								categoryDeal.mCategoryPageDealAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A tiles failure removes the tiles header from the list of the tagged instance.
	 */
	@Override
	public void onFailureTilesResponse(VolleyError error, String category, int taskCode) {
		Log.i("tiles","onFailure: "+ taskCode);
		if(shortName.equalsIgnoreCase(category)) {
			if(view != null) {
				CategoryDeals categoryDeal = (CategoryDeals) view.getTag();
				if (categoryDeal != null) {
					if (categoryDeal.mCategoryPageDealsListView != null) {
						categoryDeal.mCategoryPageDealsListView.removeHeaderView(tilesHeaderView);
						if (categoryDeal.mCategoryPageDealAdapter != null) {
							categoryDeal.mCategoryPageDealAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	public void setGuideHeaderView(StaticPage staticPage){
		// The page is kept for the later pages' requests. A guide header is added only when there
		// are deals. It is not selectable, and h1 takes precedence over h2.
		this.staticPage = staticPage;
		if(dealList != null && !dealList.isEmpty()) {
			Log.e("HeaderView", "HeaderView");
			mCategoryPageDealsListView.removeHeaderView(headerViewLocal);
			// The guide header view is inflated once and reused.
			if (guideHeaderLayout == null) {
				LayoutInflater ghostHeaderInflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				guideHeaderLayout = ghostHeaderInflate.inflate(R.layout.ghost_guide_header, null, false);
				guideHeaderText = guideHeaderLayout.findViewById(R.id.txt_guide_header_label);
			}

			if (staticPage != null && !TextUtils.isEmpty(staticPage.getText())) {
				// Removed before it is added, so repeated calls leave a single copy in the list.
				mCategoryPageDealsListView.removeHeaderView(guideHeaderLayout);
				mCategoryPageDealsListView.addHeaderView(guideHeaderLayout, new Object(), false);
				String guideTitle = "";
				if (staticPage.getText().contains("<h1")) {
					guideTitle = getGuideTitle(staticPage.getText(), "h1");
				} else if (staticPage.getText().contains("<h2")) {
					guideTitle = getGuideTitle(staticPage.getText(), "h2");
				}

				// The title is shown when text was extracted; otherwise the header is removed
				// again.
				if (!TextUtils.isEmpty(guideTitle)) {
					guideHeaderText.setText(guideTitle);
				} else {
					mCategoryPageDealsListView.removeHeaderView(guideHeaderLayout);
				}
			}else{
				mCategoryPageDealsListView.removeHeaderView(guideHeaderLayout);
			}
		}
	}

	/**
	 * Returns the text between the end of the first opening tag and the last closing tag. For
	 * example, "<h1 class=\"t\">Spa</h1>" gives "Spa". With two h1 elements, the text between them
	 * is included too. A missing tag makes substring throw, and "" is returned.
	 */
	private String getGuideTitle(String html, String header){
		String content = "";
		try {
			int startIndex = html.indexOf("<"+header);
			int endIndex = html.indexOf(">",startIndex);
			int lastIndex = html.lastIndexOf("</"+header+">");
			content = html.substring(endIndex+1,lastIndex);
		}catch (Exception e){

		}
		return content;
	}

	public void setBuyAgainInterface(BuyAgainVisibilityInterface buyAgainVisibilityInterface) {
		this.buyAgainVisibilityInterface = buyAgainVisibilityInterface;
	}

	/**
	 * Drops each selected pair whose value matches the text, ignoring case, then rebuilds the
	 * filter's map grouped by key, with the values joined by commas. For example, the pairs
	 * (colour, Red), (colour, Blue) and (size, M) minus "red" give {colour: "Blue", size: "M"}.
	 * When nothing is left, the map is cleared. filterFragment must be set.
	 */
	public void removeSelectedFilterFromMap(String text) {
		FilterFragment.selectedFilter.removeIf(pair -> pair.second.equalsIgnoreCase(text));
		if(!FilterFragment.selectedFilter.isEmpty()) {
			Map<String, String> groupedMap = FilterFragment.selectedFilter.stream()
					.collect(Collectors.groupingBy(pair -> pair.first,
							Collectors.mapping(pair -> pair.second, Collectors.joining(","))));

			filterFragment.setSelectedFilterData(groupedMap);
		}else{
			if(filterFragment.getSelectedFilteredMapData() != null) {
				filterFragment.getSelectedFilteredMapData().clear();
			}
		}
	}

	/**
	 * Rebuilds the chips in both filter bars from the current state, then restarts the tab. The
	 * price chip comes first when a bound is set, the sort chip next, then each comma-separated
	 * filter value. When there is at least one chip, a "Clear all" link ends both rows.
	 */
	public void handleFilterHeader() {
		flexboxLayout.removeAllViews();
		flexboxLayout_sticky.removeAllViews();

		List<String> values = new ArrayList<>();
		Map<String, String> selectedData = null;

		if (filterFragment != null) {
			selectedData = filterFragment.getSelectedFilteredMapData();
			filterFragment.getMinPriceRange();
			filterFragment.getMaxPriceRange();
		}

		if (selectedData != null) {
			for (String value : selectedData.values()) {
				if (value != null && !value.isEmpty()) {
					String[] splitValues = value.split(",");
					for (String splitValue : splitValues) {
						values.add(splitValue.trim());
					}
				}
			}
		}

		if(isMinPriceSelected || isMaxPriceSelected){
			// The price chip shows both bounds, each after the currency symbol, for example
			// "<symbol>10 - <symbol>50".
			values.add(0, Utils.getCurrencySymbol(activity) +minPrice+" - "+Utils.getCurrencySymbol(activity) +maxPrice);
		}

		// The sort chip goes after the price chip, or first when there is no price chip.
		if (sortBySelectedStr != null && !sortBySelectedStr.isEmpty()){
			if(!isMinPriceSelected && !isMaxPriceSelected) {
				values.add(0, sortBySelectedStr);
			}else{
				values.add(1, sortBySelectedStr);
			}
		}

		if (!values.isEmpty()) {
			for (String value : values) {
				View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_filter_selected_row, flexboxLayout, false);
				View itemViewSticky = LayoutInflater.from(mContext).inflate(R.layout.list_filter_selected_row, flexboxLayout_sticky, false);

				TextView textView = itemView.findViewById(R.id.selected_filter_text);
				ImageView imageView = itemView.findViewById(R.id.selected_filter_close);

				TextView textViewSticky = itemViewSticky.findViewById(R.id.selected_filter_text);
				ImageView imageViewSticky = itemViewSticky.findViewById(R.id.selected_filter_close);
				textView.setText(value);
				itemView.setTag(value);
				textViewSticky.setText(value);
				itemViewSticky.setTag(value);
				// Removing a chip: its tag decides what gets cleared, checked in order as a sort
				// option, then any text containing the min or max price, and otherwise a filter
				// value. Both copies of the chip are removed.
				imageView.setOnClickListener(v -> {
					flexboxLayout.removeView(itemView);
					flexboxLayout_sticky.removeView(itemViewSticky);

					String txt = (String) itemView.getTag();
					if (Arrays.asList(newSortByList).contains(txt) && sortByAdapter != null){
						sortByAdapter.setSelected(-1);
						sortBySelectedStr = "";
					} else if(txt.contains(String.valueOf(minPrice)) || txt.contains(String.valueOf(maxPrice))){
						isMinPriceSelected = false;
						isMaxPriceSelected = false;
						Utils.clearFilterPriceRangeAndSelectedPrice();
					} else {
						if(filterFragment != null) {
							removeSelectedFilterFromMap(txt);
						}
					}

					// If only the "Clear all" link is left, it is removed too, and then the tab
					// reloads.
					if(flexboxLayout.getChildCount() == 1){
						View view = flexboxLayout.getChildAt(0);
						View viewSticky = flexboxLayout_sticky.getChildAt(0);
						if(view instanceof TextView){
							if(((TextView) view).getText().toString().equals(mContext.getString(R.string.clear_all))){
								flexboxLayout.removeView(view);
								flexboxLayout_sticky.removeView(viewSticky);
							}
						}
					}

					showProgressDailog();
					executeCategoryTaskFirst();
				});
				// Same handling for the copy of the chip in the fixed bar.
				imageViewSticky.setOnClickListener(v -> {
					flexboxLayout.removeView(itemView);
					flexboxLayout_sticky.removeView(itemViewSticky);

					String txt = (String) itemViewSticky.getTag();
					if (Arrays.asList(newSortByList).contains(txt) && sortByAdapter != null){
						sortByAdapter.setSelected(-1);
						sortBySelectedStr = "";
					} else if(txt.contains(String.valueOf(minPrice)) || txt.contains(String.valueOf(maxPrice))){
						isMinPriceSelected = false;
						isMaxPriceSelected = false;
						Utils.clearFilterPriceRangeAndSelectedPrice();
					} else {
						if(filterFragment != null) {
							removeSelectedFilterFromMap(txt);
						}
					}

					if(flexboxLayout_sticky.getChildCount() == 1){
						View view_sticky = flexboxLayout_sticky.getChildAt(0);
						View view = flexboxLayout.getChildAt(0);
						if(view instanceof TextView){
							if(((TextView) view).getText().toString().equals(mContext.getString(R.string.clear_all))){
								flexboxLayout_sticky.removeView(view_sticky);
								flexboxLayout.removeView(view);
							}
						}
					}

					showProgressDailog();
					executeCategoryTaskFirst();
				});
				flexboxLayout.addView(itemView);
				flexboxLayout_sticky.addView(itemViewSticky);
			}
			// The "Clear all" link is styled in code: 14 sp, underlined, in the primary color,
			// with one copy for each bar.
			TextView clearAll = new TextView(mContext);
			clearAll.setText(mContext.getString(R.string.clear_all));
			clearAll.setTextColor(Objects.requireNonNull(mContext).getResources().getColor(R.color.ColorPrimary));
			clearAll.setPaintFlags(clearAll.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			clearAll.setTextSize(14);
			clearAll.setGravity(Gravity.CENTER_VERTICAL);
			clearAll.setPadding(24,45,24,12);
			FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			clearAll.setOnClickListener(view -> {
				clearFilters(true);
			});


			TextView clearAll_sticky = new TextView(mContext);
			clearAll_sticky.setText(mContext.getString(R.string.clear_all));
			clearAll_sticky.setTextColor(Objects.requireNonNull(mContext).getResources().getColor(R.color.ColorPrimary));
			clearAll_sticky.setPaintFlags(clearAll.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			clearAll_sticky.setTextSize(14);
			clearAll_sticky.setGravity(Gravity.CENTER_VERTICAL);
			clearAll_sticky.setPadding(24,45,24,12);
			FlexboxLayout.LayoutParams layoutParams_sticky = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			clearAll_sticky.setOnClickListener(view -> {
				clearFilters(true);
			});

			flexboxLayout.addView(clearAll,layoutParams);
			flexboxLayout_sticky.addView(clearAll_sticky,layoutParams_sticky);
			showProgressDailog();
			executeCategoryTaskFirst();

		} else {
			showProgressDailog();
			executeCategoryTaskFirst();
		}
	}

	/**
	 * Resets the sort, the price flags, the chips, the filter's map, FilterFragment's static
	 * selected and expanded filters, and the price range held in Utils. It reloads only when
	 * applyApi is true.
	 */
	public void clearFilters(boolean applyApi) {
		sortBySelectedStr="";
		isMaxPriceSelected = false;
		isMinPriceSelected = false;
		if (sortByAdapter != null) {
			sortByAdapter.setSelected(-1);
		}
		if (flexboxLayout != null) {
			flexboxLayout.removeAllViews();
		}
		if (flexboxLayout_sticky != null) {
			flexboxLayout_sticky.removeAllViews();
		}

		if(filterFragment != null) {
			if (filterFragment.getSelectedFilteredMapData() != null) {
				filterFragment.getSelectedFilteredMapData().clear();
			}
		}
		FilterFragment.selectedFilter.clear();
		FilterFragment.expandedFilter.clear();
		Utils.clearFilterPriceRangeAndSelectedPrice();
		if (applyApi) {
			showProgressDailog();
			executeCategoryTaskFirst();
		}
	}

	/**
	 * Attaches one adapter to both spinners with nothing selected. Each spinner turns its arrow
	 * 180 degrees while open and back when closed. A pick after the first callback stores the
	 * label and rebuilds the filter header, which reloads the tab.
	 */
	private void setSortByAdapter() {
		newSortByList = mContext.getResources().getStringArray(R.array.new_sort_by_array);
		List<String> list = Arrays.asList(newSortByList);
		sortByAdapter = new SortBySpinnerAdapter(mContext, list);
		sortBySpinner.setAdapter(sortByAdapter);
		sortBySpinner_sticky.setAdapter(sortByAdapter);
		sortByAdapter.setSelected(-1);
		sortBySelectedStr = "";

		sortBySpinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
			@Override
			public void onSpinnerOpened() {
				View view = sortBySpinner.getSelectedView();
				if (view != null) {
					ImageView arrow = view.findViewById(R.id.sortByArrow);
					if (arrow != null) {
						arrow.animate().rotation(180f).setDuration(200).start();
					}
				}
			}

			@Override
			public void onSpinnerClosed() {
				View view = sortBySpinner.getSelectedView();
				if (view != null) {
					ImageView arrow = view.findViewById(R.id.sortByArrow);
					if (arrow != null) {
						arrow.animate().rotation(0f).setDuration(200).start();
					}
				}
			}
		});

		sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The first callback after the adapter is attached is skipped.
				if (!justLaunched) {
					justLaunched = true;
					return;
				}
				if(sortByAdapter != null) {
					sortByAdapter.setSelected(position);
					sortBySelectedStr = (String) sortByAdapter.getItem(position);
					handleFilterHeader();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		sortBySpinner_sticky.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
			@Override
			public void onSpinnerOpened() {
				View view = sortBySpinner_sticky.getSelectedView();
				if (view != null) {
					ImageView arrow = view.findViewById(R.id.sortByArrow);
					if (arrow != null) {
						arrow.animate().rotation(180f).setDuration(200).start();
					}
				}
			}

			@Override
			public void onSpinnerClosed() {
				View view = sortBySpinner_sticky.getSelectedView();
				if (view != null) {
					ImageView arrow = view.findViewById(R.id.sortByArrow);
					if (arrow != null) {
						arrow.animate().rotation(0f).setDuration(200).start();
					}
				}
			}
		});

		sortBySpinner_sticky.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (!justLaunched_sticky) {
					justLaunched_sticky = true;
					return;
				}
				if(sortByAdapter != null) {
					sortByAdapter.setSelected(position);
					sortBySelectedStr = (String) sortByAdapter.getItem(position);
					handleFilterHeader();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Builds the filter query string: the filter's map through buildQueryString, then the sort
	 * parameter, then "&vip=true", "&minPrice=" and "&maxPrice=" for the flags that are set. For
	 * example, with VIP on and only a minimum of 10, the string ends with "&vip=true&minPrice=10".
	 */
	public String fetchSelectedFilterApiParams() {

		String apiParams = "";
		if (filterFragment != null && filterFragment.getSelectedFilteredMapData() != null) {
			apiParams = filterFragment.buildQueryString(filterFragment.getSelectedFilteredMapData());
		}
		apiParams += SearchDealsUtility.getSortBy(sortBySelectedStr);
		if (isVipFilterSelected) {
			apiParams = apiParams + "&vip=true";
		}if(isMinPriceSelected){
			apiParams += "&minPrice=" + minPrice;
		}if(isMaxPriceSelected){
			apiParams += "&maxPrice=" +  maxPrice;
		}
		return apiParams;
	}

	public void setIsVipFilterSelected(boolean isVipFilterSelected) {
		this.isVipFilterSelected = isVipFilterSelected;
	}

	public void setisShowVipToastAfterVipFilterChange(boolean isShowVipToastAfterVipFilterChange) {
		this.isShowVipToastAfterVipFilterChange = isShowVipToastAfterVipFilterChange;
	}

	/**
	 * Stores the price bounds and which of them are active. fetchSelectedFilterApiParams and
	 * handleFilterHeader read them.
	 */
	public void setPriceRange(int minPrice, int maxPrice, boolean isMinPriceSelected, boolean isMaxPriceSelected) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice ;
		this.isMinPriceSelected = isMinPriceSelected;
		this.isMaxPriceSelected = isMaxPriceSelected;
	}

	/**
	 * Resets the filter bar around the standard adapter. It removes the header, and if the header
	 * then has no parent and a standard adapter exists, it creates a FilterFragment and adds the
	 * header back visible with the fixed bar hidden. It also clears filters without a request and
	 * wires the sort spinners and both filter buttons. Exceptions are swallowed.
	 */
	public void initializeFilter(){
		try {
			if(Utils.configNewFilter) {
				if (filterHeaderView != null) {
					mCategoryPageDealsListView.removeHeaderView(filterHeaderView);
					filterHeaderView.setVisibility(View.GONE);
					mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
				}
				justLaunched = false;
				justLaunched_sticky = false;
				if(Utils.configNewFilter) {
					if(filterHeaderView != null && filterHeaderView.getParent() == null && mCategoryPageDealAdapter != null) {
						filterFragment = new FilterFragment((WowcherActivity) mContext, mFragment, CategoryDeals.this);
						mCategoryPageDealsListView.addHeaderView(filterHeaderView);
						filterHeaderView.setVisibility(View.VISIBLE);
						layoutFilterView.setVisibility(View.GONE);
						mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
						clearFilters(false);
						setSortByAdapter();

						filter_button.setOnClickListener(view -> {
							trackNewFilter();
							filterFragment.show(mFragment.getParentFragmentManager(), "Filter");
						});

						filter_button_sticky.setOnClickListener(view -> {
							trackNewFilter();
							filterFragment.show(mFragment.getParentFragmentManager(), "Filter");
						});
					}
				}
			}
		}catch (Exception e){

		}
	}

	/**
	 * Takes the filter bar out of the list, sets the adapter again, and hides the fixed bar.
	 */
	public void removeFilterHeader() {
		if(Utils.configNewFilter) {
			if (filterHeaderView != null && mCategoryPageDealsListView != null && mCategoryPageDealAdapter != null) {
				mCategoryPageDealsListView.removeHeaderView(filterHeaderView);
				filterHeaderView.setVisibility(View.GONE);
				mCategoryPageDealsListView.setAdapter(mCategoryPageDealAdapter);
			}
			if (layoutFilterView != null){
				layoutFilterView.setVisibility(View.GONE);
			}

		}
	}

	private void trackNewFilter() {
		if(mContext != null) {
			OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_Apps_SubCat_Filter_Used", null);
			FirebaseAnalytics.getInstance(mContext).logEvent("RE_Apps_SubCat_Filter_Used", null);
		}
	}

	/**
	 * With a real subcategory and the new filter, the message says no results match the filters
	 * and is padded down by the filter header's height once layout runs. Otherwise the image and
	 * the category message come back.
	 */
	private void setNoResultText() {
		if (subCategoryPosition != 0 && Utils.configNewFilter) {
				view.findViewById(R.id.noDealsFoundImage).setVisibility(View.GONE);
				TextView noDealsFoundText = (TextView) view.findViewById(R.id.noDealsFoundText);
				noDealsFoundText.setText(mContext.getResources().getString(R.string.no_results_found));
				try{
					filterHeaderView.getViewTreeObserver().
							addOnGlobalLayoutListener(() ->
									noDealsFoundText.setPadding(0, filterHeaderView.getHeight(), 0, 0));
				}catch (Exception e){

				}
				TextView noDealsDescriptionText = (TextView) view.findViewById(R.id.pleaseTryDifferentCategoryText);
				noDealsDescriptionText.setText(mContext.getResources().getString(R.string.change_filters_message));
		} else {
			view.findViewById(R.id.noDealsFoundImage).setVisibility(View.VISIBLE);
			TextView noDealsFoundText = (TextView) view.findViewById(R.id.noDealsFoundText);
			noDealsFoundText.setText(mContext.getResources().getString(R.string.no_deals_found));
			TextView noDealsDescriptionText = (TextView) view.findViewById(R.id.pleaseTryDifferentCategoryText);
			noDealsDescriptionText.setText(mContext.getResources().getString(R.string.please_try_different_category));
		}
	}

	/**
	 * True only when the view has a part visible on screen and that part overlaps the list's
	 * visible rectangle.
	 */
	private boolean isViewVisible(View view){
		Rect globalVisibleVisibleRect = new Rect();
		mCategoryPageDealsListView.getGlobalVisibleRect(globalVisibleVisibleRect);

		Rect viewVisibleBounds = new Rect();
		if ((!view.getGlobalVisibleRect(viewVisibleBounds)) || (!Rect.intersects(viewVisibleBounds, globalVisibleVisibleRect))){
			return false;
		}
		return  true;
	}
}
