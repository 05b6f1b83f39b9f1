/*
 * Shows a modal dialog for refining a deal search by category, price range, sort order, filters
 * and a VIP toggle, and re-runs the search after most changes to preview the result count. At
 * creation it copies the shared search state in SearchDeals into local working lists.
 * executeRefineSearchTask builds the request from the current choices, and the dialog, as the
 * ResponseListener, receives the reply in onSuccess or onFailure. While the dialog is open
 * (isRefineLayoutVisible true), a reply only updates the label and the category list; pressing
 * show results writes the last reply with deals and the local selections back to SearchDeals and
 * notifies the FragmentCallListener. The listener and the query setters should be set before any
 * search runs, because replies call mCallback directly.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.Filter;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.deals.SearchDeals;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.RefineFilterAdapter;
import com.caldetec.wowcher.ui.adapter.SearchCategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, network-response and spinner-selection listener, so user actions and
 * request callbacks all come back into this one instance.
 */
public class RefineDialog extends Dialog implements View.OnClickListener,ResponseListener,AdapterView.OnItemSelectedListener {

	public Activity activity;
	public Dialog dialog;
	private Button doneBtn,clearSelectionButton;
    private SearchCategoryAdapter categoryAdapter;
	private RefineFilterAdapter filterAdapter;
    private RecyclerView refine_categories_rv;
	private RecyclerView refine_filter_rv;
    private LinearLayoutManager linearLayoutManager,filterLinearLayoutManager;
    private ImageView category_dropdown_pin,filter_dropdown_pin;
	private TextView dialogFilterText,clear_selection_text,selectedCategoryCountText;
    private RelativeLayout category_selection_lyt,filter_selection_lyt;
	private LinearLayout refine_filter_collapsed_layout;
	private LinearLayout searchFilterLayout;
	private LinearLayout searchCategoryFilterLayout;
	private LinearLayout searchSortbyLayout;
	private AppCompatSpinner sortByspinnerDropDown;
	private LinearLayout refine_category_collapsed_layout;
	/**
	 * Working price bounds sent with each refine request. They are overwritten by seek bar changes
	 * and restored from the prev* snapshot when a request fails or returns no deals.
	 */
	private int maxPrice = 5000;
	private int minPrice = 0;
	private View search_filter_line;
	private NewDealResponse selectedDealResp;
	private ImageView selectedCategory;
	private FragmentCallListener mCallback;
     private String order;
	private String orderBy;
	private String location;
	private String searchQuery;
	private String searchTag;
	private String searchLabel;
	/**
	 * Working copy of the shared category list; the dialog's adapter shows this list, so toggles
	 * inside the dialog stay local until show results.
	 */
	public ArrayList<CategoryNavigation> tempFacetedNavigationCategoriesArrayList = new ArrayList<>();
	/**
	 * Holds the categories the user has ticked; updateSelectedCategories re-applies them to each
	 * freshly downloaded working list by equality.
	 */
	public ArrayList<CategoryNavigation> categoriesSelectionList = new ArrayList<>();
	public ArrayList<Filter> filterSelectionList  = new ArrayList<>();
	public ArrayList<Filter> filterList = new ArrayList<>();

	private CustomProgressDialog customProgressDialog;
	private ApiHeaders apiHeaders = null;
	private String previousCount;
	/**
	 * True while the dialog is in use. It makes the query builders read the dialog's working state
	 * instead of the committed SearchDeals state, and it makes replies only preview instead of
	 * publishing deals.
	 */
	private boolean isRefineLayoutVisible;
	/**
	 * Query-parameter accumulator, recreated at the start of every non-tag search and filled by
	 * the get* helpers in a fixed order.
	 */
	private StringBuffer categorystringBuilder;
	private String searchTextLabelStr;
	private RangeSeekBar rangeSeekBar;
	private String searchSortBySel;
	/**
	 * Snapshot of the price range and sort from the last request that returned deals; the failure
	 * paths roll back to these values.
	 */
	private int prevMinPriceRange;
	private int prevMaxPriceRange;
	private String prevSortSel;
	private boolean showNoSearchResultLayout;
    /**
     * Labels matched case-insensitively against stored sort values; the index found here is passed
     * straight to the spinner's setSelection.
     */
    private String[] sortByArray = {
            "None",
            "Popularity",
            "Price high to low",
            "Price low to high",
            "Discount%",
            "Recently Added"
    };
	/**
	 * Both flags suppress searches from spinner callbacks: onItemSelected searches only when both
	 * are false. updateLabelText is cleared only by setSearchCountLabel.
	 */
	private boolean isFirstTime = false;
	private boolean updateLabelText = false;
	private Filter prevFilterSel;
	/**
	 * Matches the "None" label case-insensitively, so getSortBy adds no ordering parameters for
	 * the default value.
	 */
	private String searchSortSel = "none";
	private boolean showtitle;

	private RelativeLayout lytSearchVipSwitch;
	private SwitchCompat switchSearchVip;
	private boolean selectedVipSearch = false;

	/**
	 * activity is kept for resources, network requests, toasts and the progress dialog.
	 */
	public RefineDialog(Activity a) {
		super(a);
		this.activity = a;
	}
	protected RefineDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		// Throws ClassCastException if the context is not an Activity.
		activity = (Activity) context;
	}
	public RefineDialog(Context context, int defStyleRes) {
		super(context, defStyleRes);
		activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_search_filter);
		// Runs after setContentView because every findViewById in initViews needs the inflated
		// layout.
		initViews();
	}

	/**
	 * Binds the views, seeds them from SearchDeals, and attaches listeners in an order that keeps
	 * the initial setup from firing searches.
	 */
	private void initViews() {

		lytSearchVipSwitch = findViewById(R.id.lyt_search_vip_switch);
		switchSearchVip = findViewById(R.id.switch_search_vip);
		// The VIP row appears only when the feature flag is on and the stored preference marks the
		// user as VIP; otherwise it is removed from layout.
		if(Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false)) {
			lytSearchVipSwitch.setVisibility(View.VISIBLE);
		}else{
			lytSearchVipSwitch.setVisibility(View.GONE);
		}
		searchCategoryFilterLayout = (LinearLayout) findViewById(R.id.search_category_filter_layout);
		searchSortbyLayout = (LinearLayout) findViewById(R.id.dialog_search_sort_by_categories);
		// Both flags start true so that the spinner selection made by setSortByValue below does
		// not trigger a search.
		isFirstTime = true;
		updateLabelText = true;
		sortByspinnerDropDown = (AppCompatSpinner) findViewById(R.id.sort_by_spinner_dropdown);
		sortByspinnerDropDown.setOnItemSelectedListener(this);
		refine_categories_rv = (RecyclerView) findViewById(R.id.refine_categories_rv);
		search_filter_line = findViewById(R.id.search_filter_line1);
		clear_selection_text = (TextView) findViewById(R.id.clear_selection_text);
		dialogFilterText = (TextView) findViewById(R.id.search_filter_results_txt);
		selectedCategoryCountText = findViewById(R.id.category_selection_text);
		customProgressDialog = new CustomProgressDialog(activity);
		clear_selection_text.setVisibility(View.GONE);
		clear_selection_text.setOnClickListener(this);
		refine_category_collapsed_layout = (LinearLayout) findViewById(R.id.refine_category_collapsed_layout);
		clearSelectionButton = (Button) findViewById(R.id.clear_selection_btn);
		clearSelectionButton.setOnClickListener(this);
		category_dropdown_pin = (ImageView) findViewById(R.id.category_dropdown_icon);
		category_selection_lyt = (RelativeLayout) findViewById(R.id.category_selection_lyt);
		category_selection_lyt.setOnClickListener(this);
		rangeSeekBar = (RangeSeekBar) findViewById(R.id.rangeSeekBarTextColorWithCode);
		rangeSeekBar.setTextAboveThumbsColorResource(android.R.color.black);
		// The thumbs are reset to positions 0 and 14 here; the stored price range is applied
		// further down through updateRangeIndex.
		rangeSeekBar.setSelectedMaxValue(14);
		rangeSeekBar.setSelectedMinValue(0);
		rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar bar, int minValue, int maxValue) {
				Log.d("index", "onRangeSeekBarValuesChanged: " + " min = " + minValue + " max = " + maxValue);
				// Every value change stores the new range and immediately requests page 0 with the
				// progress dialog, so the label previews the refined count.
				setPriceRange(minValue, maxValue);
				executeRefineSearchTask(0,false);

			}
		});

		doneBtn = (Button) findViewById(R.id.show_result);
		doneBtn.setOnClickListener(this);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// The adapter is first created over the shared list; createRefinedCategories then replaces
		// its data with the cloned working list.
		setRefineCategoryRecyclerView(SearchDeals.facetedNavigationCategoriesArrayList);
		setPriceRange(SearchDeals.selectedMinPrice,SearchDeals.selectedMaxPrice);
		selectedVipSearch = SearchDeals.getSelectedVipHub();
		// Called before the switch listener is attached, so restoring the saved state does not
		// fire the listener.
		switchSearchVip.setChecked(SearchDeals.getSelectedVipHub());
		createRefinedCategories();
		rangeSeekBar.updateRangeIndex(minPrice, maxPrice);
		isRefineLayoutVisible = true;
		setSortByValue();

		// The switch writes to SearchDeals at once, unlike the other controls, and
		// getSelectedVipSearch reads it from there.
		switchSearchVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				selectedVipSearch = b;
				SearchDeals.setSelectedVipHub(selectedVipSearch);
				if(selectedVipSearch){
					OmnitureTrackingManager.getInstance().trackCustomLinks(activity,"viphub: toggle search",null);

				}
				// isPressed separates a user tap from a programmatic setChecked, such as the one
				// in setUpClearSelection, so clearing does not fire a second search.
				if(compoundButton.isPressed()){
					executeRefineSearchTask(0,false);
				}
			}
		});
	}

	private void setPriceRange(int rangeMinValue,int rangeMaxValue) {
		minPrice = rangeMinValue;
		maxPrice = rangeMaxValue;

	}

	private void setDefaultSwitchVip(boolean selectedVipSearch) {

		this.selectedVipSearch = selectedVipSearch;
	}

	/**
	 * Restores the spinner to the committed sort; a null value falls back to position 0, and
	 * re-arming isFirstTime makes the resulting callback skip the search.
	 */
	private void setSortByValue() {
		String sortBySel = SearchDeals.getSelectedSearchSortBy();

		if(sortBySel != null){
			sortByspinnerDropDown.setSelection(getSortByPositionFromValue(SearchDeals.getSelectedSearchSortBy()));
			isFirstTime = true;
		}else{
			sortByspinnerDropDown.setSelection(0);
		}
	}

	/**
	 * Linear case-insensitive lookup; for example "price LOW to high" gives 3, and any unmatched
	 * value, including null, gives 0.
	 */
	private int getSortByPositionFromValue(String selectedSortBy){
		int sortByPosition = 0;
		for(int i = 0; i<sortByArray.length; i++){
			if(sortByArray[i].equalsIgnoreCase(selectedSortBy)){
				sortByPosition = i;
				return sortByPosition;
			}
		}
		return sortByPosition;
	}

	/**
	 * Rebuilds the working lists from SearchDeals. Each category is cloned into the working list,
	 * while the selected originals go into categoriesSelectionList and later match the clones
	 * through indexOf.
	 */
	public void createRefinedCategories(){

		previousCount = SearchDeals.totalSearchCount;
		tempFacetedNavigationCategoriesArrayList = new ArrayList<>();
		categoriesSelectionList = new ArrayList<>();
		ArrayList<CategoryNavigation> tempList = new ArrayList<>(SearchDeals.facetedNavigationCategoriesArrayList.size());
		for(CategoryNavigation category: SearchDeals.facetedNavigationCategoriesArrayList) {
			tempList.add((CategoryNavigation) category.clone(null));
            if(category.isSelected()){
                categoriesSelectionList.add(category);
            }
		}
		tempFacetedNavigationCategoriesArrayList.addAll(tempList);
		updateRefineCategoryAdapter(tempFacetedNavigationCategoriesArrayList);

	}

	/**
	 * Filter counterpart of createRefinedCategories: it clones each shared filter into filterList
	 * and collects the selected originals into filterSelectionList.
	 */
	private void createFilterList(){
		filterList = new ArrayList<>();
		filterSelectionList = new ArrayList<>();
		ArrayList<Filter> templist = new ArrayList<>(SearchDeals.selectedFilterBy.size());
		for(Filter filter : SearchDeals.selectedFilterBy){
			templist.add((Filter) filter.clone(null));
			if(filter.isSelected()){
				filterSelectionList.add(filter);
			}
		}

		filterList.addAll(templist);
		updateRefineFilterList(filterList);

	}

	private void updateRefineFilterList(ArrayList<Filter> filterList){

		ArrayList<Filter> tempFilterList = new ArrayList<>();
		for(int i = 0; i < filterList.size(); i++){
			if(filterList.get(i).getCount() != 0)
				tempFilterList.add(filterList.get(i));
		}
	}

	public void setListener(FragmentCallListener listener) {
		mCallback = listener;

	}

	/**
	 * A null list hides the category list and leaves categoryAdapter unset; otherwise a vertical
	 * adapter is created with this dialog passed as its second argument.
	 */
	public void setRefineCategoryRecyclerView(List<com.caldetec.wowcher.model.CategoryNavigation> categoryList)
	{
		   if(categoryList != null){
			   refine_categories_rv.setVisibility(View.VISIBLE);
			   categoryAdapter = new SearchCategoryAdapter(categoryList,this,activity);
			   linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false);
			   refine_categories_rv.setLayoutManager(linearLayoutManager);
			   refine_categories_rv.setAdapter(categoryAdapter);
		   }else{
			   refine_categories_rv.setVisibility(View.GONE);
		   }
	}


	/**
	 * Pushes the list into the adapter, redraws it, and refreshes the "All"/"N selected" label and
	 * the clear link.
	 */
	private void updateRefineCategoryAdapter(ArrayList<com.caldetec.wowcher.model.CategoryNavigation> list){
		categoryAdapter.updateCategoryList(list);
		categoryAdapter.notifyDataSetChanged();
		updateCategorySelectionCount(list);
	}

	/**
	 * Shows the filter section and its divider only when at least one filter exists.
	 */
	private void updateRefineFilterAdapter(ArrayList<Filter> filterList){

		if(filterList != null && !filterList.isEmpty()){
			searchFilterLayout.setVisibility(View.VISIBLE);
			search_filter_line.setVisibility(View.VISIBLE);
		} else {
			searchFilterLayout.setVisibility(View.GONE);
			search_filter_line.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.show_result:
			// Cleared so that later searches from the results screen include the committed
			// refinements.
			SearchDeals.noSearchFilters = false;
			// Commits only when a refine request has returned deals; otherwise the committed state
			// stays unchanged and the dialog simply closes.
			if(selectedDealResp != null) {
				performShowResults();
			}

			if(Utils.configVipHub && Prefs.getPreferences(activity, "isVipUserPrefs", false)){
				String message = SearchDeals.getSelectedVipHub() ? "Now showing results from all VIP deals" : "Now showing results from all deals";
				Toast.makeText(activity,message, Toast.LENGTH_LONG).show();
			}
			// Set when the last refine request returned no deals, so the host is told to show its
			// empty state.
			if(showNoSearchResultLayout){
				setNoSearchResultsLayoutVisible();

			}
			// Cleared before dismissing so that later searches read SearchDeals and replies
			// publish deals instead of previewing them.
			isRefineLayoutVisible = false;
			dismiss();
     		break;

		case R.id.category_selection_lyt:
			// Toggles the category panel and swaps the arrow and cancel icons to match.
			if(refine_category_collapsed_layout.getVisibility() == View.VISIBLE){
				refine_category_collapsed_layout.setVisibility(View.GONE);
				category_dropdown_pin.setImageDrawable(activity.getResources().getDrawable(R.drawable.down_arrow_black));
			}else{
				refine_category_collapsed_layout.setVisibility(View.VISIBLE);
				category_dropdown_pin.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_round_cancel_black));
			}

			break;

		case R.id.clear_selection_text:
			clearCategorySelection();
			break;

		case R.id.clear_selection_btn:
			// Stays disabled until setSearchCountLabel or onFailure re-enables it, which blocks
			// repeated clears while the request is in flight.
			clearSelectionButton.setEnabled(false);
			setUpClearSelection();
			break;

		default:
			break;
		}
	}

	private void setNoSearchResultsLayoutVisible() {
		mCallback.responseReceiver(searchLabel, false,false);
		SearchDealsUtility.isNoDealsAvailable = true;
	}

	/**
	 * Resets categories, filters, price, VIP and sort to their defaults and runs a single search.
	 */
	private void setUpClearSelection(){

         if(categoriesSelectionList != null)
			  categoriesSelectionList.clear();
		    if(filterSelectionList != null)
				 filterSelectionList.clear();
		     if(categoryAdapter != null) {
				 categoryAdapter.notifyDataSetChanged();
			 }


		if(refine_category_collapsed_layout.getVisibility() == View.VISIBLE){
			refine_category_collapsed_layout.setVisibility(View.GONE);
			category_dropdown_pin.setImageDrawable(activity.getResources().getDrawable(R.drawable.down_arrow_black));
		}

		// 0–1000 is the reset range; getPriceRange sends a maximum of 1000 as 5000, so this search
		// has no practical upper limit.
		SearchDeals.setSelectedMinPrice(0);
		SearchDeals.setSelectedMaxPrice(1000);
		setPriceRange(0,1000);
		selectedVipSearch = false;
		SearchDeals.setSelectedVipHub(false);
		switchSearchVip.setChecked(false);
		rangeSeekBar.setSelectedMinValue(0);
		rangeSeekBar.setSelectedMaxValue(14);

		// Keeps onItemSelected from searching on the setSelection below, so only the explicit
		// search at the end runs; its reply then shows "Search Results" because showTitle is still
		// true.
		updateLabelText = true;
		searchSortSel = "none";
		SearchDeals.setSelectedSearchSortBy(searchSortSel);
		sortByspinnerDropDown.setSelection(getSortByPositionFromValue(SearchDeals.getSelectedSearchSortBy()));
		executeRefineSearchTask(0, false);

	}

	/**
	 * Clears only the category selections, keeps price, sort and filters, and searches again; any
	 * exception is swallowed.
	 */
	private void clearCategorySelection(){
		try {
			if(categoriesSelectionList != null)
				categoriesSelectionList.clear();
			executeRefineSearchTask(0, false);
		} catch(Exception e) {

		}
	}

	/**
	 * Builds "<count> Search Results" or "<count> Refined Results" with the count coloured. For
	 * example, count "42" with showTitle false gives "42 Refined Results" with the first two
	 * characters tinted.
	 */
	public void setSearchCountLabel(boolean showTitle){
		// This flag decides whether sponsored deals are added in onSuccess and performShowResults.
		SearchDealsUtility.resetSearchLabel = showTitle;
		SpannableStringBuilder dialogTitle = new SpannableStringBuilder();
		String dialogTitleString = showTitle ? "Search Results" : "Refined Results";
		// A null count becomes an empty string so the append and the span's length call work.
		SearchDeals.totalSearchCount = SearchDeals.totalSearchCount == null ? "" : SearchDeals.totalSearchCount;
		// From here on, sort changes in the spinner trigger searches.
		updateLabelText = false;
		dialogTitle.append(SearchDeals.totalSearchCount+" ");
		dialogTitle.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.ColorPrimary)),
                0,
                SearchDeals.totalSearchCount.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
		dialogTitle.append(dialogTitleString);
		dialogFilterText.setText(dialogTitle);
		// With no refined results, the count text is replaced entirely.
		if(showNoSearchResultLayout){
			dialogFilterText.setText("No Refined Results");
			
		}
		clearSelectionButton.setEnabled(true);

	}

	public void setSearchLabel(String searchLabel) {
		this.searchLabel = searchLabel;
	}


	/**
	 * Does nothing when offline. With a search tag set, it fetches a 25-item page of the tagged
	 * listing under tag 100046; otherwise it builds the search URL with the query and refinements
	 * under tag 100010. onSuccess branches on these same tags.
	 */
	public void executeRefineSearchTask(final int pageCount,boolean hideProgressBar){
		if (NetworkManager.isNetworkAvailable(activity)) {
			final String shortName;
			// An explicit location set through setLocation takes precedence over the user's
			// selected location.
			if (location != null) {
				shortName = Utils.getLocationByNameOrPath(activity,location).getShortName();
			} else {
				shortName = Utils.getSelectedLocation(activity).getShortName();
			}


			HashMap<String, String> header = getSearchHeaders();

			if (searchTag != null) {
				// Page 0 marks a fresh download, so replies replace the lists instead of
				// appending, and only page 0 shows the progress dialog.
				SearchDealsUtility.isDownloadFrmStart = pageCount == 0;
				if (SearchDealsUtility.isDownloadFrmStart && !hideProgressBar) {
					showProgressDialog();
				}
				ServerCommunicator serverCommunicator = new ServerCommunicator(activity, this);
				String url = Utils.getBaseUrl(activity) + Constants.URL_PRODUCT_LISTING + shortName + "/special/" + searchTag + "?pageSize=25&page=" + pageCount;
				serverCommunicator.makeGetRequest(url, activity, header, 100046, NewDealResponse.class);

			} else {

			    categorystringBuilder = new StringBuffer();
				// noSearchFilters true leaves out every refinement parameter; only show results
				// resets it to false.
				if(!SearchDeals.noSearchFilters){
					// The order fixes the URL. For query "shoes", category "a", range 0–1000 and
					// "Price low to high", the URL ends
					// "?q=shoes&category=a&minPrice=0&maxPrice=5000&orderBy=price&order=asc&page=0&facetedNavigation=true",
					// with any filterBy and vip parameters placed before page.
					getSelectedCategories();
					getPriceRange();
					getSortBy(searchSortSel);
					getSelectedFilters();
					getSelectedVipSearch();
				}
				SearchDealsUtility.isDownloadFrmStart = pageCount == 0;
				if(SearchDealsUtility.isDownloadFrmStart && !hideProgressBar) {
					showProgressDialog();
				}


				ServerCommunicator serverCommunicator = new ServerCommunicator(activity, this);
				// When the configUnbxd flag is on, extra headers are merged in and the search path
				// gets a "/unbxd" prefix.
				if(Utils.configUnbxd) {
					UnbxdTrackingManager.getInstance(activity);
					header.putAll(UnbxdTrackingManager.fetchUnbxdHeaders());
				}
				String urlPath = Utils.configUnbxd ? "/unbxd"+ Constants.URL_SEARCH : Constants.URL_SEARCH;
				String url = Utils.getBaseUrl(activity) + urlPath + shortName + "?q=" + Uri.encode(searchQuery, "UTF-8") + categorystringBuilder+ "&page=" + pageCount + "&facetedNavigation=true";
				Log.e("MyUrl","" + url+header.toString());
				serverCommunicator.makeGetRequest(url, activity, header, 100010, NewDealResponse.class);
			}
		}
	}

	private HashMap<String, String> getSearchHeaders() {
		HashMap<String, String> header;
		header = Utils.getStandardHeaders(activity, false);
		header.put("app-release-number", Utils.APP_RELEASE_VERSION);
		return header;
	}

	/**
	 * When the dialog is closed, it uses the committed prices instead of the working ones.
	 */
	private void getPriceRange() {

		if(!isRefineLayoutVisible) {
			minPrice = SearchDeals.getSelectedMinPrice();
			maxPrice = SearchDeals.getSelectedMaxPrice();
		}

		categorystringBuilder.append("&minPrice="+minPrice);
		// A maximum of exactly 1000 is sent as 5000; for example the range 200–1000 gives
		// "&minPrice=200&maxPrice=5000", while 200–800 is sent unchanged.
		int maxPriceLimit = (maxPrice == 1000) ? 5000 : maxPrice ;
		categorystringBuilder.append("&maxPrice=" + maxPriceLimit);
	}

    /**
     * Maps the sort label to the orderBy/order pair; for example "Discount%" gives
     * discountPercentage desc. An empty label sends popularity desc, while null or "None" sends
     * nothing. Unmatched labels keep the pair from the previous call.
     */
    private void getSortBy(String searchSortSelection) {
		String searchSortByValue = "";
		if(!isRefineLayoutVisible) {
			searchSortByValue = SearchDeals.getSelectedSearchSortBy();
		}else{
			searchSortByValue = searchSortSelection;
		}
		if(!TextUtils.isEmpty(searchSortByValue)){
			if ("popularity".equalsIgnoreCase(searchSortByValue)) {
                order = "desc";
				orderBy = "popularity";
			}
			else if ("Price high to low".equalsIgnoreCase(searchSortByValue)) {
                order = "desc";
				orderBy = "price";
			}
			else if ("Price low to high".equalsIgnoreCase(searchSortByValue)) {
                order = "asc";
				orderBy = "price";
			}
			else if ("Recently Added".equalsIgnoreCase(searchSortByValue)) {
                order = "desc";
				orderBy = "recentlyAdded";
			}
			else if ("Discount%".equalsIgnoreCase(searchSortByValue)) {
                order = "desc";
				orderBy = "discountPercentage";
			}
		} else {
            order = "desc";
			orderBy = "popularity";
		}
		if(searchSortByValue != null && !searchSortByValue.equalsIgnoreCase("None")){
			categorystringBuilder.append("&orderBy="+orderBy+"&order="+order);	
		}
    }

	/**
	 * Replaces the field with the dialog returned by the static show, and only when none is
	 * showing, so dialogs do not stack.
	 */
	private void showProgressDialog() {
		if (customProgressDialog == null) {
			customProgressDialog = new CustomProgressDialog(activity);
		}
		if(!customProgressDialog.isShowing()) {
			customProgressDialog = CustomProgressDialog.show(activity, "Loading...", false);
		}
	}

	private void hideProgressDailog() {
		if (customProgressDialog != null && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
	}


	public void setLocation(String location) {
		this.location = location;

	}

	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;

	}


	public void setSearchTag(String searchTag) {
		this.searchTag = searchTag;

	}

	/**
	 * While the dialog is open, it sends every entry in categoriesSelectionList; when closed, it
	 * sends the shared categories flagged as selected.
	 */
	private void getSelectedCategories(){

		if(isRefineLayoutVisible){
			if(tempFacetedNavigationCategoriesArrayList != null){
				for(int i = 0;i< categoriesSelectionList.size(); i++){
					categorystringBuilder.append("&category=" + categoriesSelectionList.get(i).getShortName());
				}
			}
		}
		else{
		if(SearchDeals.facetedNavigationCategoriesArrayList != null){
			for(int i = 0; i< SearchDeals.facetedNavigationCategoriesArrayList.size(); i++){
				if(SearchDeals.facetedNavigationCategoriesArrayList.get(i).isSelected()){
					categorystringBuilder.append("&category=" + SearchDeals.facetedNavigationCategoriesArrayList.get(i).getShortName());
				}
			}
		}

	 }


	}

	/**
	 * Same split as for categories, but in both cases an entry is sent only if its own selected
	 * flag is set.
	 */
	private void getSelectedFilters(){
		if(isRefineLayoutVisible){
			if(filterSelectionList != null){
				for(int i = 0;i< filterSelectionList.size(); i++){
					if(filterSelectionList.get(i).isSelected())
					categorystringBuilder.append("&filterBy=" + filterSelectionList.get(i).getShortName());
				}
			}
		}
		else{
		if(SearchDeals.selectedFilterBy != null){
			for(int i = 0; i< SearchDeals.selectedFilterBy.size(); i++){
				if(SearchDeals.selectedFilterBy.get(i).isSelected())
					categorystringBuilder.append("&filterBy=" + SearchDeals.selectedFilterBy.get(i).getShortName());
			}
		}
	}
	}

	/**
	 * Reads the committed VIP value, which the switch updates immediately, and adds it only for
	 * VIP users with the feature enabled.
	 */
	private void getSelectedVipSearch(){
		if(Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false)){
			categorystringBuilder.append("&vip=" + SearchDeals.getSelectedVipHub());
		}
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data, Object headers, int tag) {
		apiHeaders = (ApiHeaders) headers;
		showNoSearchResultLayout = false;
		hideProgressDailog();
		// Tagged-listing replies are published to the host directly and never previewed in the
		// dialog.
		if (tag == 100046)
		{
			NewDealResponse searchDeal = (NewDealResponse) data;
			if ((searchDeal != null) && (searchDeal.getDeals().size() > 0)) {
				SearchDealsUtility.isNoDealsAvailable = false;
				if (SearchDealsUtility.isDownloadFrmStart) {
					SearchDeals.searchDealsList = new ArrayList<>();
				}
				if (searchDeal.getSponsored() != null) {
					Utils.saveSessionId(activity,searchDeal.getSponsored().getSessionId());
					if(searchDeal.getSponsored().getdeals() != null && searchDeal.getSponsored().getdeals().size() > 0){
						// Sponsored deals are added before the organic deals, so they lead the
						// list.
						SearchDeals.searchDealsList.addAll(searchDeal.getSponsored().getdeals());
						SearchDeals.displayPrice = searchDeal.getSponsored().isDisplayPrice();
					}
				}

				SearchDealsUtility.searchPageCount = Utils.setPaginationCount(apiHeaders, SearchDealsUtility.searchPageCount);
				List<Deal> dealList = searchDeal.getDeals();
				SearchDeals.searchDealsList.addAll(dealList);
				if(searchDeal.getSponsored() != null && searchDeal.getSponsored().getdeals() != null
						&& searchDeal.getSponsored().getdeals().size() > 0){
					new SponsoredSearchTrackingController(activity).sendImpression(searchDeal.getSponsored().getdeals(), SearchDealsUtility.SPONSORED_SEARCH_IMPRESSION_TYPE);
				}
				mCallback.responseReceiver(searchTag, false, true);

			} else {
				hideProgressDailog();
				mCallback.responseReceiver(searchLabel, false, false);
				SearchDealsUtility.isNoDealsAvailable = true;
			}
		}
		else {
			if (tag == 100010) {

				NewDealResponse searchDeal = (NewDealResponse) data;

				if ((searchDeal != null) && (searchDeal.getDeals().size() > 0)) {
					// A reply with deals becomes the one show results will commit, and the current
					// price and sort become the rollback snapshot.
					selectedDealResp = searchDeal;
					prevSortSel = searchSortSel;
					prevMaxPriceRange = maxPrice;
					prevMinPriceRange = minPrice;

				// The dialog is open, so the reply only refreshes the working categories, filters
				// and count label; SearchDeals.searchDealsList is left alone.
				if(isRefineLayoutVisible) {
					if (searchDeal.getFacetedNavigation() != null && searchDeal.getFacetedNavigation().getNavigations() != null) {
						if (SearchDealsUtility.isDownloadFrmStart) {
							tempFacetedNavigationCategoriesArrayList = new ArrayList<>();
						}
						tempFacetedNavigationCategoriesArrayList.addAll(searchDeal.getFacetedNavigation().getNavigations());
						// Re-ticks the user's choices in the new list. This has to run after the
						// replacement above, which brings in objects from the server without the
						// local selections.
						updateSelectedCategories(false);
						SearchDeals.totalSearchCount = searchDeal.getFacetedNavigation().getCount();
					}
					if(searchDeal.getFacetedNavigation() != null && searchDeal.getFacetedNavigation().getFilters() != null){
						if(SearchDealsUtility.isDownloadFrmStart){
							filterList = new ArrayList<>();
						}
						filterList.addAll(searchDeal.getFacetedNavigation().getFilters());
						updateSelectedFilter(false);
					}

					SearchDealsUtility.searchPageCount = Utils.setPaginationCount(apiHeaders, SearchDealsUtility.searchPageCount);
					updateRefineCategoryAdapter(tempFacetedNavigationCategoriesArrayList);
					updateRefineFilterList(filterList);
					setSearchCountLabel(updateLabelText);

				}else {
					SearchDealsUtility.isNoDealsAvailable = false;
					if (SearchDealsUtility.isDownloadFrmStart) {
						SearchDeals.searchDealsList = new ArrayList<>();
						SearchDealsUtility.searchPageCount = 0;
					}
					if (searchDeal.getSponsored() != null) {
						Utils.saveSessionId(activity, searchDeal.getSponsored().getSessionId());
						// Sponsored deals are added only when the last label was "Search Results"
						// (resetSearchLabel true).
						if (searchDeal.getSponsored().getdeals() != null && searchDeal.getSponsored().getdeals().size() > 0 && SearchDealsUtility.resetSearchLabel) {
							SearchDeals.searchDealsList.addAll(searchDeal.getSponsored().getdeals());
							SearchDeals.displayPrice = searchDeal.getSponsored().isDisplayPrice();
						}
					}

					List<Deal> dealList = searchDeal.getDeals();
					SearchDeals.searchDealsList.addAll(dealList);

					if (searchDeal.getFacetedNavigation() != null && searchDeal.getFacetedNavigation().getCount() != null) {
						SearchDeals.totalSearchCount = searchDeal.getFacetedNavigation().getCount();
					}

					SearchDealsUtility.searchPageCount = Utils.setPaginationCount(apiHeaders, SearchDealsUtility.searchPageCount);
					if (searchDeal.getSponsored() != null && searchDeal.getSponsored().getdeals() != null
							&& searchDeal.getSponsored().getdeals().size() > 0 && SearchDealsUtility.resetSearchLabel){
						new SponsoredSearchTrackingController(activity).sendImpression(searchDeal.getSponsored().getdeals(), SearchDealsUtility.SPONSORED_SEARCH_IMPRESSION_TYPE);
					}

					// Reports the deal IDs shown for this query to the search tracking manager.
					if(dealList != null && dealList.size() > 0) {
						ArrayList<String> deals = new ArrayList<>();
						for (Deal deal: dealList) {
							deals.add(deal.getDealId());
						}
						UnbxdTrackingManager.getInstance(activity).trackSearchQueryImpression(searchQuery, deals);
					}

					mCallback.responseReceiver(searchLabel, false, true);
				}

			}else {
					// No deals: price and sort roll back to the last snapshot with deals, and
					// pagination restarts.
					maxPrice = prevMaxPriceRange;
					minPrice = prevMinPriceRange;
					searchSortSel = prevSortSel;
					if(searchDeal != null && searchDeal.getFacetedNavigation() != null && searchDeal.getFacetedNavigation().getFilters() != null){
						ArrayList<Filter> tempFilter = new ArrayList<Filter>();
						tempFilter.addAll(tempFilter);
						updateRefineFilterList(tempFilter);
					}
					SearchDealsUtility.searchPageCount = 0;
					// When the dialog is closed, the host shows its empty state; when open, the
					// label changes to "No Refined Results" and the flag is kept for show results.
					if (!isRefineLayoutVisible) {
						mCallback.responseReceiver(searchLabel, false, false);
						SearchDealsUtility.isNoDealsAvailable = true;
					} else {
						showNoSearchResultLayout = true;
						setSearchCountLabel(false);
					}
				}
			}
		}
	}

	/**
	 * Commits the dialog's state and the reply in selectedDealResp to SearchDeals and hands the
	 * results to the host. It requires a non-null selectedDealResp, which onClick checks before
	 * calling.
	 */
	public void performShowResults(){
		SearchDealsUtility.isNoDealsAvailable = false;
		if(SearchDealsUtility.isDownloadFrmStart){
			SearchDeals.searchDealsList = new ArrayList<>();
			SearchDealsUtility.searchPageCount = 0;
		}
		SearchDealsUtility.searchPageCount = Utils.setPaginationCount(apiHeaders,SearchDealsUtility.searchPageCount);
		SearchDeals.setSelectedSearchSortBy(searchSortSel);
		SearchDeals.setSelectedVipHub(selectedVipSearch);
		// Passing true re-ticks the selections into the working lists and then empties the
		// selection lists, so the next session starts from the committed flags.
		updateSelectedCategories(true);
		updateSelectedFilter(true);
		// The argument order is max first, then min, matching the parameters of updatePriceRange.
		updatePriceRange(maxPrice,minPrice);
		if (selectedDealResp.getSponsored() != null) {
			Utils.saveSessionId(activity,selectedDealResp.getSponsored().getSessionId());
			if (selectedDealResp.getSponsored().getdeals() != null && selectedDealResp.getSponsored().getdeals().size() > 0 && SearchDealsUtility.resetSearchLabel) {
				SearchDeals.searchDealsList.addAll(selectedDealResp.getSponsored().getdeals());
				SearchDeals.displayPrice = selectedDealResp.getSponsored().isDisplayPrice();
			}
		}
		List<Deal> dealList = selectedDealResp.getDeals();
		SearchDeals.searchDealsList.addAll(dealList);

		if(selectedDealResp.getFacetedNavigation() != null && selectedDealResp.getFacetedNavigation().getNavigations() != null){
			if(SearchDealsUtility.isDownloadFrmStart){
				SearchDeals.facetedNavigationCategoriesArrayList = new ArrayList<>();
			}
			// The shared category list receives the working list, including the flags just
			// re-applied.
			SearchDeals.facetedNavigationCategoriesArrayList.addAll(tempFacetedNavigationCategoriesArrayList);
			SearchDeals.totalSearchCount = selectedDealResp.getFacetedNavigation().getCount();
		}

		if(selectedDealResp.getFacetedNavigation() != null && selectedDealResp.getFacetedNavigation().getFilters() != null){
            if(SearchDealsUtility.isDownloadFrmStart){
				SearchDeals.selectedFilterBy = new ArrayList<>();
				}
			SearchDeals.selectedFilterBy.addAll(filterList);
		}

		if(dealList != null && dealList.size() > 0) {
			ArrayList<String> deals = new ArrayList<>();
			for (Deal deal: dealList) {
				deals.add(deal.getDealId());
			}
			UnbxdTrackingManager.getInstance(activity).trackSearchQueryImpression(searchQuery, deals);
		}


		mCallback.responseReceiver(searchQuery, false, true);
		if(selectedDealResp.getSponsored() != null && selectedDealResp.getSponsored().getdeals() != null
				&& selectedDealResp.getSponsored().getdeals().size() > 0 && SearchDealsUtility.resetSearchLabel){
			new SponsoredSearchTrackingController(activity).sendImpression(selectedDealResp.getSponsored().getdeals(), SearchDealsUtility.SPONSORED_SEARCH_IMPRESSION_TYPE);
		}
		// A no-results flag makes a second call to the host with success false, after the first
		// call with success true.
		if(showNoSearchResultLayout){
			mCallback.responseReceiver(searchQuery, false, false);
		}

		// Refreshes the adapter and the working prices from the state just committed.
		updateRefineCategoryAdapter(SearchDeals.facetedNavigationCategoriesArrayList);
		updateRefineFilterList(SearchDeals.selectedFilterBy);
		minPrice = SearchDeals.getSelectedMinPrice();
		maxPrice = SearchDeals.getSelectedMaxPrice();

	}

	private void updatePriceRange(int maxPrice,int minPrice) {

		SearchDeals.setSelectedMaxPrice(maxPrice);
		SearchDeals.setSelectedMinPrice(minPrice);
	}
    @SuppressWarnings("unchecked")
     private void updateSelectedCategories(boolean isdone){
     	for(int index = 0 ; index < categoriesSelectionList.size() ; index ++)
     	{
     		CategoryNavigation categories = categoriesSelectionList.get(index);
     		int categoryIndex = tempFacetedNavigationCategoriesArrayList.indexOf(categories);
     		if(categoryIndex != -1){
     			tempFacetedNavigationCategoriesArrayList.get(categoryIndex).setSelected(true);
			}


		}
     	if(isdone){
     		categoriesSelectionList = new ArrayList<>(tempFacetedNavigationCategoriesArrayList.size());
		}

	}

	@SuppressWarnings("unchecked")
	private void updateSelectedFilter(boolean isdone){
		for(int i = 0; i < filterSelectionList.size(); i++){
			Filter filter = filterSelectionList.get(i);
			int filterIndex = filterList.indexOf(filter);
			if(filterIndex != -1){
				filterList.get(filterIndex).setSelected(true);
			}
		}
		if(isdone){
			filterSelectionList = new ArrayList<>(filterList.size());
		}
	}

	@Override
	public void onFailure(VolleyError error, int tag) {
		// Rolls prices back to the last snapshot with deals, tells the host there are no results,
		// and re-enables the clear button.
		hideProgressDailog();
		showNoSearchResultLayout = false;
		maxPrice = prevMaxPriceRange;
		minPrice = prevMinPriceRange;
		searchSortBySel = prevSortSel;
		mCallback.responseReceiver(searchLabel, false, false);
		if (clearSelectionButton != null) {
			clearSelectionButton.setEnabled(true);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

		// The selected label is always stored, so the next search uses it even when this callback
		// does not search.
		searchSortSel = adapterView.getItemAtPosition(position).toString();
		// Searches only after the initial callback has passed and a reply has cleared
		// updateLabelText; before that, sort changes wait for the next search triggered by another
		// control.
		if(!isFirstTime && !updateLabelText){
			executeRefineSearchTask(0,false);
		}
		isFirstTime = false;
	}

	@Override
	public void onNothingSelected(final AdapterView<?> adapterView) {
	}

	private int selCategoryCount;
	/**
	 * Counts the selected entries; for example 3 gives "3 selected" and shows the clear link,
	 * while 0 gives "All" and hides it.
	 */
	public void updateCategorySelectionCount(List<com.caldetec.wowcher.model.CategoryNavigation> list) {
		selCategoryCount = 0;
		for(int i=0;i<list.size();i++){
			if(list.get(i).isSelected())
				selCategoryCount++;
		}
		clear_selection_text.setVisibility(selCategoryCount == 0 ? View.GONE : View.VISIBLE);
		selectedCategoryCountText.setText(selCategoryCount == 0 ? "All" : selCategoryCount+" selected");
	}
}
