/*
 * Builds and drives the home screen: a ViewPager of category pages under a sliding tab strip, plus
 * a custom action bar with a search field, location picker, basket, wishlist and buy-again icons.
 * Typing in the search field can fetch suggestions, and an IME search runs startSearchingDeals.
 * Its server replies come back through onSuccess or onFailure, keyed by task id, and then go
 * through onFinishSearchDealsTask either to the search results page or to handleEmptyReturn.
 * Picking a city pops overlay fragments, reloads categories (task 100002) and rebuilds the pager
 * adapter in onSuccess. Most screen state is shared through static fields of Utils,
 * CategoriesDealUtility, SearchDealsUtility, SearchDeals and DataStore, and onCreateView must run
 * before onActivityCreated and onResume, which use the views it sets up.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.WriteFileInXmlAsync;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.GiftingController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.RecentSearch;
import com.caldetec.wowcher.model.ScrollListener;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.deals.SearchDeals;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.model.searchsuggestion.SearchSuggestion;
import com.caldetec.wowcher.model.specialevents.SpecialEventsResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.newUi.viewmodel.NotificationListViewModel;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.adapter.FixedTabsPagerAdapter;
import com.caldetec.wowcher.ui.adapter.RecentSearchAdapter;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.BuyAgainVisibilityInterface;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.CustomRegularEditText;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.HorizontalScrollDealsListener;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.MyBounceInterpolator;
import com.caldetec.wowcher.util.ObjectSerializer;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SearchDealsUtility;
import com.caldetec.wowcher.util.SimpleDividerItemDecoration;
import com.caldetec.wowcher.util.SponsoredSearchTrackingController;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.caldetec.wowcher.util.slidingtabs.OnTabClick;
import com.caldetec.wowcher.util.slidingtabs.PagerSlidingTabStrip;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance receives every callback the screen depends on: ServerCommunicator results through
 * onSuccess/onFailure(VolleyError, taskId), wishlist flows through onComplete/onFailure(Object,
 * flowId), tab clicks, view clicks and the buy-again visibility callback. The task and flow ids
 * passed when a request is made are the only way those callbacks tell the requests apart.
 */
public class DealsListFragment extends Fragment
		implements HorizontalScrollDealsListener, View.OnClickListener, ResponseListener, OnTabClick, WishlistListener, BuyAgainVisibilityInterface {

	private static final String TAG = DealsListFragment.class.getName();
	// Instance and UI container variables
	public static FixedTabsPagerAdapter mPagerAdapter;
	public ImageView searchImage;
	public String startFragment;
	public ViewPager mPager;
	/**
	 * Static, and reassigned from the activity layout in onActivityCreated, so whichever instance
	 * ran it last owns the reference used by checkIfSearchHasFocus and onClick.
	 */
	public static RelativeLayout translucentLocationLayout;
	/**
	 * Static and reassigned in each onCreateView; the focus, editor and text listeners set there
	 * all read this shared reference, not a per-instance copy.
	 */
	public static CustomRegularEditText searchTextField;
	/**
	 * Only ever set to true, by setBuyAgainIcon when a "buy-again" category short name is found,
	 * and then passed to mPagerAdapter.updateList.
	 */
	boolean isBuyAgainPresent = false;
	/**
	 * Only ever set to true here, by the category scans in setRecentlyViewedVisibility and
	 * hideRecentlyViewedVisibility.
	 */
	boolean isRecentlyViewedPresent = false;
	private View mParent = null;
	/**
	 * Locations from DataStore. changeLocation indexes this list with the row picked in a dialog
	 * built from locationsList, so both lists must keep the same order.
	 */
	private List<Location> mLocations = null;
	private Location mSelectedCity = null;
	// City selections
	private int mPosition = 0;
	/**
	 * Position of the current city; changeLocation shows it as the checked row and
	 * onNewCitySelected ignores a pick equal to it.
	 */
	private int mTabPosition = 0;
	private int mCitySelectedPosition = 0;
	/**
	 * True between onResume and onPause; hideProgress clears isPageRefreshing only while this is
	 * set.
	 */
	private boolean isInFront = false;
	// Loading Spinner
	private boolean isPageRefreshing = false;
	/**
	 * Replaced with a new dialog on every showProgressDialog call, so dismiss and
	 * hideProgressDialog act only on the most recent one.
	 */
	private CustomProgressDialog customProgressDialog = null;
	private PagerSlidingTabStrip slidingTabs;
	private Activity mActivity;
	private AlertDialog alert;
	private Typeface openSansRegularTypeface;
	// Action Bar widget - search bar/location widget
	private InputMethodManager imm;
	/**
	 * Recent searches as returned by Utils.storeRecentSearchData when a search starts; onSuccess
	 * for task 100010 binds it to the recent-search list.
	 */
	private ArrayList<RecentSearch> recentsearchList;
	private RecentSearchAdapter adapter;
	private LinearLayoutManager mLayoutManager;
	private RecyclerView recentSearchRecyclerView, suggestionRecyclerView;
	private View bottomLine, customActionBar, suggestionBottomLine;
	private ActionBar actionBar;
	private Runnable runnable;
	private Handler tabHandler;
	private ImageView locationIcon;
	private RelativeLayout locationLayout, buyAgainLayout;
	private boolean isTabHidden;
	private RelativeLayout layoutTab;
	private LinearLayout imgSlideLeft;
	private LinearLayout imgSlideRight;
	private LinearLayout searchLayout;
	private TextView wishlistAlertText;
	/**
	 * Set together with wishlistAlertText by setClickView before a wishlist request. onComplete
	 * and onFailure use both and then set them to null, so each pair serves one request.
	 */
	private ImageView clickedView;
	private Button clearTextBtn;
	private TextView bottomBasketCountTextView;
	private RelativeLayout wishlist_icon_lay, basketLayout;
	private ImageView wishlist_icon, buyAgainIcon;
	private TextView wishListCountTextView;
	private TextView wishListClearAll;
	private TextView wishListTitle;
	/**
	 * Set by unselectTabs; highlightSelectedTabs restores the indicator only while this is true
	 * and then clears it.
	 */
	private boolean isSearchPageVisible;
	private SpecialPageDeals specialPageDeals;
	private Animation scaleUpAnim, scaleDownAnim;
	/**
	 * Tracks whether the left and right tab-strip arrows are shown, so the scroll listener starts
	 * a scale-up animation only when an arrow changes from hidden to shown.
	 */
	private boolean isRightSliderVisible, isLeftSliderVisible;
	/**
	 * Set in the tab strip's onPageSelected when a tab is chosen while the strip already sits at
	 * its right end (scrollDiff 0) or left end (scrollLeft 0). The scroll listener reads and
	 * clears them.
	 */
	private boolean isRightTabSelected, isLeftTabSelected;
	/**
	 * Last horizontal scroll offset of the tab strip in pixels; 0 means it is scrolled fully left.
	 */
	private int scrollLeft;
	/**
	 * Pixels between the last tab's right edge and the visible right edge of the strip; 0 means it
	 * is scrolled fully right.
	 */
	private int scrollDiff;
	private TextView basketCountTextView;
	private List<String> locationsList;
	private Bundle extras;
	/**
	 * When true, onFinishSearchDealsTask writes the label, query or tag that started the search
	 * into the search field.
	 */
	private boolean isShowtitle;
	/**
	 * Non-empty makes startSearchingDeals call the "/special/" tag endpoint (task 100046) instead
	 * of keyword search; onFinishSearchDealsTask sets it back to null.
	 */
	private String searchtag;
	private String searchLabel;
	private boolean isLocationChanged;
	private String query;
	private String searchText;
	private RelativeLayout searchBorderLayout;
	/**
	 * True when the search came from the keyboard or history; onFinishSearchDealsTask then shows
	 * the searched text in the field and clears isFromDeeplink.
	 */
	private boolean isFromSearchHistory;
	private String dealId;
	private RecentSearchAdapter suggestionAdapter;
	/**
	 * One list that suggestionAdapter holds for its whole life; each suggestion response clears
	 * and refills it in place rather than replacing it.
	 */
	private ArrayList<RecentSearch> suggestionList = new ArrayList<>();
	/**
	 * When non-null, searches and suggestions resolve their location through
	 * Utils.getLocationByNameOrPath instead of the user's selected location.
	 */
	private String searchLocation = null;
	/**
	 * Makes the delayed ghost-deal or guide-page jump in onResume happen at most once per
	 * instance.
	 */
	private boolean isGhostMethodCalled;
	private ArrayList<Integer> dealIdList;
	private String ghostCategory = null;
	private String ghostLabel;
	private TextView cityName;
	private int currentPagerPosition = 1;
	/**
	 * True when a deeplinked search left its label, query or tag in the field;
	 * checkIfSearchHasFocus then empties the field when it gains focus.
	 */
	private boolean isFromDeeplink = false;
	/**
	 * Makes the CategoryName intent extra select its tab only on the first onResume that sees it.
	 */
	private boolean isCategoryDeeplink = false;
	/**
	 * When true, the next local or shopping page selection does not overwrite Utils.selectedTab;
	 * onPageSelected sets it back to false after one use.
	 */
	public boolean isFromNavigation = false;
	private String guidePageLink;

	/**
	 * mActivity is set only when the host is a WowcherActivity. The rest of the fragment casts
	 * mActivity to WowcherActivity without a check, so it depends on that host. SpecialPageDeals
	 * is created only while ConstantsOld.SPECIAL_PAGE_VISIBLE is set.
	 */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		if (context instanceof WowcherActivity) {
			mActivity = (Activity) context;
			if (ConstantsOld.SPECIAL_PAGE_VISIBLE) {
				specialPageDeals = new SpecialPageDeals(context, this);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/**
	 * Builds everything only when the host has a support action bar; otherwise it returns null and
	 * leaves every view field unset. The custom action bar is inflated first because
	 * initializeView looks up its icons. After that the search listeners are wired, the pager is
	 * built, and any one-shot intent extras (search, deal, vouchers) are acted on.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// Read here and used in onViewCreated, once the view exists, to decide whether to jump
		// straight to another page.
		if (getArguments() != null) {
			startFragment = getArguments().getString("start_fragment");
		}

		if (((WowcherActivity) mActivity).getSupportActionBar() != null) {
			setHasOptionsMenu(true);
			openSansRegularTypeface = Utils.getRegularTypeface(mActivity);
			// Inflated without a parent because it becomes the action bar's custom view, not part
			// of this fragment's layout.
			customActionBar = inflater.inflate(R.layout.todays_deal_action_bar_layout_new, null);
			actionBar = ((WowcherActivity) mActivity).getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(false);
			((WowcherActivity) mActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			((WowcherActivity) mActivity).mDrawerToggle.setDrawerIndicatorEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setCustomView(customActionBar);
			actionBar.setDisplayShowCustomEnabled(true);
			searchImage = customActionBar.findViewById(R.id.searchImageView);
			// The fragment's own layout, which is returned at the end; the tab strip and the
			// search overlays are looked up from the activity later.
			mParent = inflater.inflate(R.layout.todays_deal, container, false);
			layoutTab = mParent.findViewById(R.id.layout_tab);
			LinearLayout lnrlytTodaysDealRoot = mParent.findViewById(R.id.lnrlyt_todaysdeal_root);

			// Scale animations for the tab-strip arrows, started by the scroll listener in
			// onActivityCreated.
			scaleUpAnim = AnimationUtils.loadAnimation(mActivity, R.anim.scale_up);
			scaleDownAnim = AnimationUtils.loadAnimation(mActivity, R.anim.scale_down);
			customProgressDialog = new CustomProgressDialog(mActivity);
			// Must come after customActionBar is inflated, because it finds the location, basket,
			// wishlist and buy-again views inside it. It also sets imm, which the editor listener
			// below uses.
			initializeView(mParent);
			mLocations = DataStore.getInstance().getLocationResponse();

			searchTextField = customActionBar.findViewById(R.id.searchTextField);
			searchBorderLayout = customActionBar.findViewById(R.id.search_layout);
			clearTextBtn = customActionBar.findViewById(R.id.clear_text_btn);
			searchLayout = customActionBar.findViewById(R.id.searchBox);
			searchLayout.requestFocus();
			// Emptying the text also fires the TextWatcher below, which then sees length 0 while
			// the button is still visible; this handler hides the button directly anyway.
			clearTextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					searchTextField.setText("");
					clearTextBtn.setVisibility(View.GONE);
				}
			});
			// Three cases. Focus while the navigation drawer was flagged open resets the flag,
			// empties the field and drops focus without entering search mode; the field is made
			// focusable in touch mode again so the next tap works. Plain focus enters search mode.
			// Losing focus restores the padding, category timer, review section and tab strip.
			searchTextField.setOnFocusChangeListener((view, hasFocus) -> {
				if (hasFocus && WowcherActivity.isDrawerOpened) {
					WowcherActivity.isDrawerOpened = false;
					searchTextField.setText("");
					searchTextField.clearFocus();
					searchTextField.setFocusable(false);
					searchTextField.setFocusableInTouchMode(true);
					((WowcherActivity) mActivity).enableViews(false);
				} else if (hasFocus) {
					checkIfSearchHasFocus();
				} else {
					SearchResultsFragment searchResultsFragment = ((WowcherActivity) mActivity).getSearchFragment();
					if (searchResultsFragment != null && searchResultsFragment.isVisible()) {
						// No left padding while search results are on screen, and 12dp otherwise,
						// matching what checkIfSearchHasFocus and onResume set.
						setSearchBorderLayoutPadding(0);
					} else {
						setSearchBorderLayoutPadding(12);
					}
					if (getActivity() != null) {
						((WowcherActivity) getActivity()).showCategoryTimerLayout(false);
						Utils.handleReviewSection(mActivity);
					}
					hideCategoryTabNewUi();
				}
			});

			// Spaces are removed only for the emptiness check, so "   " starts no search while
			// "red shoes" is searched as typed, trimmed. It returns true in every case, so the IME
			// action is consumed even when nothing is searched.
			searchTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
					String inputText = textView.getText().toString().replace(" ", "");
					if (actionId == EditorInfo.IME_ACTION_SEARCH && inputText.length() != 0) {
						// The browse-abandon timer is stopped before the keyboard closes and the
						// search starts.
						BrowseAbandonTimerTask.getInstance().stopTimer();
						imm.hideSoftInputFromWindow(searchTextField.getWindowToken(), 0);
						searchText = searchTextField.getText().toString().trim();
						startSearchingDeals(searchText, true);
					}
					return true;
				}
			});

			// Only one branch runs per change. The change that makes the clear button appear or
			// disappear does nothing else. Suggestions are fetched only when configUnbxd is on and
			// the length is above 2. Typing "tea" one letter at a time: "t" shows the button, "te"
			// shows the recent-search overlay, "tea" sends a suggestion request.
			searchTextField.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// An emptied field swaps the suggestion overlay back to the recent-search
					// overlay, but only while the field has focus.
					if (s.length() == 0 && clearTextBtn.getVisibility() == View.VISIBLE) {
						clearTextBtn.setVisibility(View.GONE);
						if (searchTextField.isFocused()) {
							mActivity.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.VISIBLE);
							mActivity.findViewById(R.id.suggestionTranslucentViewLyt).setVisibility(View.GONE);
						}
					} else if (s.length() != 0 && clearTextBtn.getVisibility() == View.GONE) {
						clearTextBtn.setVisibility(View.VISIBLE);
					} else if (Utils.configUnbxd) {
						// The tab strip is hidden for every change handled by this branch,
						// whatever the length.
						hideTab();
						if (s.length() > 2) {
							mActivity.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.GONE);
							mActivity.findViewById(R.id.suggestionTranslucentViewLyt).setVisibility(View.VISIBLE);
							Location location;
							// Same location choice as startSearchingDeals, so suggestions and
							// results use the same location.
							if (searchLocation != null) {
								location = Utils.getLocationByNameOrPath(mActivity, searchLocation);
							} else {
								location = Utils.getSelectedLocation(mActivity);
							}
							String selectedLocationShortName = location.getShortName();
							// A new request goes out on each qualifying keystroke; each reply
							// reaches onSuccess as task 1000125, where it replaces the suggestion
							// list. The keyword is trimmed and Uri-encoded, and the location short
							// name is appended as is.
							ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, DealsListFragment.this);
							HashMap<String, String> headerMap = Utils.getStandardHeaders(mActivity.getApplicationContext(), false);
							headerMap.putAll(UnbxdTrackingManager.getInstance(mActivity).fetchUnbxdHeaders());
							serverCommunicator.makeGetJsonArrayRequest(Utils.getBaseUrl(mActivity) + "/suggest?keyword=" + Uri.encode(searchTextField.getText().toString().trim()) + "&location=" +
									selectedLocationShortName, mActivity, headerMap, 1000125, SearchSuggestion.class, true);
						} else {
							mActivity.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.VISIBLE);
							mActivity.findViewById(R.id.suggestionTranslucentViewLyt).setVisibility(View.GONE);
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
				}
			});

			// Must be set before populateCitiesSpinner, which looks up its index.
			mSelectedCity = Utils.getSelectedLocation(mActivity.getApplicationContext());
			if (mLocations != null) {
				populateCitiesSpinner();
			}
			initViewPager();
			// showProgress only sets the isPageRefreshing flag, so this keeps a refresh that was
			// already running marked as running when the view is rebuilt.
			if (isPageRefreshing) {
				showProgress();
			}

			if (mActivity.getIntent() != null) {
				extras = mActivity.getIntent().getExtras();
			}
			// SearchQuery wins over SearchTag when both are present. Both set the location
			// override, title flag and label, then search with fromSearchHistory false, so the
			// deeplinked text is shown only if showtitle was true.
			if (extras != null && extras.getString("SearchQuery") != null) {

				searchLocation = extras.getString("Location", null);
				query = extras.getString("SearchQuery", "");
				isShowtitle = extras.getBoolean("showtitle", false);
				searchLabel = extras.getString("Label", "");
				startSearchingDeals(query, false);
			} else {
				if (extras != null && extras.getString("SearchTag") != null) {
					searchLocation = extras.getString("Location", null);
					isShowtitle = extras.getBoolean("showtitle", false);
					// Left set on purpose: startSearchingDeals reads this field to pick the tag
					// endpoint, and onFinishSearchDealsTask clears it afterwards.
					searchtag = extras.getString("SearchTag", "");
					searchLabel = extras.getString("Label", "");
					startSearchingDeals(searchtag, false);
				}
			}

			// The DealID extra is removed before redirecting, so rebuilding the view from the same
			// intent does not open the deal again. The hint is blanked while the deal detail is
			// shown.
			if (extras != null && extras.getString("DealID") != null) {
				dealId = extras.getString("DealID", null);

				if (searchTextField != null) {
					searchTextField.setHint("");
				}
				mActivity.getIntent().removeExtra("DealID");
				((WowcherActivity) mActivity).redirectToDealDetail(dealId, true, "", "", null);
			}
			// Copies orderNumber and voucherCode into a fresh bundle for the activity and removes
			// the myVouchers extra, so the redirect happens once per intent.
			if (extras != null && extras.getString("myVouchers") != null) {
				Bundle extra = new Bundle();
				extra.putString("orderNumber", extras.getString("orderNumber"));
				extra.putString("voucherCode", extras.getString("voucherCode"));
				mActivity.getIntent().removeExtra("myVouchers");
				((WowcherActivity) mActivity).setMyVouchersData(extra);
				((WowcherActivity) mActivity).redirectToMyWowchers();
			}

			// The notification count is fetched only for a logged-in user, and the view model
			// writes the result into the activity's notification badge.
			if (Utils.isUserloggedIn(mActivity)) {
				NotificationListViewModel notificationListViewModel = new ViewModelProvider(this).get(NotificationListViewModel.class);
				notificationListViewModel.executeGetNotificationListTask(((WowcherActivity) mActivity).binding.txtNotificationCount);
			}

			return mParent;
		}

		return null;
	}

	/**
	 * Runs after onCreateView, so the home view is in place before a "MyWowcherFragment" start
	 * argument (matched ignoring case) sends the user on.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (startFragment != null) {
			if (startFragment.equalsIgnoreCase("MyWowcherFragment")) {
				if (getActivity() != null) {
					((WowcherActivity) getActivity()).goToMyWowchers();
				}
			}
		}
	}

	/**
	 * Switches the screen into search mode when the field gains focus: the category timer, tab
	 * strip and location overlay are hidden, the recent-search overlay is shown, recent searches
	 * are reloaded from preferences and the hint is animated.
	 */
	public void checkIfSearchHasFocus() {
		Utils.assignUnbxdRemoteConfig(mActivity);
		// Left padding removed while searching; focus loss and onResume put it back to 12dp.
		setSearchBorderLayoutPadding(0);
		if (getActivity() != null) {
			((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
			((WowcherActivity) getActivity()).hideShowReview(true);
		}
		layoutTab.setVisibility(View.GONE);
		// Text left by a deeplinked search is cleared so the user starts typing into an empty
		// field.
		if (isFromDeeplink)
			searchTextField.setText("");
		translucentLocationLayout.setVisibility(View.GONE);
		// Constants.wowcherActivityInstance is a static reference that may be null, so the overlay
		// is shown only when it is set.
		if (Constants.wowcherActivityInstance != null) {
			Constants.wowcherActivityInstance.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.VISIBLE);
		}
		setUpList();
		searchTextField.animateText(mActivity.getResources().getString(R.string.searchhint));
		((WowcherActivity) mActivity).enableViews(true);
		locationLayout.setVisibility(View.VISIBLE);
	}

	public void setNavigationVariable() {
		isFromNavigation = true;
	}

	/**
	 * The adapter gets this fragment as its callback. Pages within the offscreen limit stay built:
	 * with a limit of 2 on page 4, pages 2 to 6 are kept, and 3 is used while the special page is
	 * on. This listener complements the one the tab strip installs in onActivityCreated.
	 */
	private void initViewPager() {
		mPagerAdapter = new FixedTabsPagerAdapter(mActivity, this);
		mPager.setAdapter(mPagerAdapter);
		mPager.setOffscreenPageLimit(2);
		if (ConstantsOld.SPECIAL_PAGE_VISIBLE) {
			mPager.setOffscreenPageLimit(3);
		}
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				handleReviewBottomLine(i);
				if (mActivity != null) {
					// Only the shopping page and the page of the selected city refresh the
					// horizontal scroll deals and, unless isFromNavigation was set, record
					// themselves as Utils.selectedTab.
					if (i == Utils.getIndexByProperty(Constants.SHOPPING_CATEGORY) || i == Utils.getIndexByProperty(Utils.getSelectedLocation(mActivity).getShortName())) {
						if (!isFromNavigation) {
							Utils.selectedTab = i;
						}
						isFromNavigation = false;
						HorizontalScrollDealsViewController.getInstance(mActivity).resetFlowIdentifier().executeGetHorizontalScrollViewDealsTask();
					}

					// The showWhatsAppIcon call gets true only on the VIP hub page, with
					// Utils.configVipHub on and the isVipUserPrefs preference true; any other page
					// hides it.
					if (i == Utils.getIndexByProperty(Constants.VIP_HUB) && Utils.configVipHub && Prefs.getPreferences(mActivity, "isVipUserPrefs", false)) {
						((WowcherActivity) mActivity).showWhatsAppIcon(true, true);
					} else {
						((WowcherActivity) mActivity).showWhatsAppIcon(false, false);
					}
				}
			}

			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Entry point for every search. It resets the page count to 0 and sets isDownloadFrmStart, so
	 * onSuccess replaces SearchDeals.searchDealsList instead of appending. A non-empty searchtag
	 * uses the tag endpoint (task 100046); otherwise keyword search (task 100010) is used. Without
	 * a network it shows a dialog whose retry calls this method again with the same text.
	 */
	public void startSearchingDeals(String searchText, boolean fromSearchHistory) {
		isFromSearchHistory = fromSearchHistory;
		this.searchText = searchText;
		SearchDealsUtility.searchPageCount = 0;
		if (NetworkManager.isNetworkAvailable(mActivity)) {
			showProgressDialog();
			// The text is stored in the recent-search history before the request is sent, so it
			// stays there even when the search finds nothing.
			recentsearchList = Utils.storeRecentSearchData(mActivity, this.searchText, fromSearchHistory);

			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, this.searchText);
			FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle);

			SearchDealsUtility.isDownloadFrmStart = true;
			ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
			Location location;
			if (searchLocation != null) {
				location = Utils.getLocationByNameOrPath(mActivity, searchLocation);
			} else {
				location = Utils.getSelectedLocation(mActivity);
			}
			String appendSelectedLocationFutureUseInUrl = location.getShortName();
			HashMap<String, String> headerMap = getSearchHeaders();

			// Example URL: base + URL_PRODUCT_LISTING + location + "/special/" + encoded tag +
			// "?pageSize=25&page=0". Exceptions while building or sending it are printed and the
			// progress dialog stays up.
			if (searchtag != null && !searchtag.isEmpty()) {
				try {
					serverCommunicator.makeGetRequest(Utils.getBaseUrl(mActivity) + Constants.URL_PRODUCT_LISTING + appendSelectedLocationFutureUseInUrl + "/special/" +
							Uri.encode(searchtag, "UTF-8") + "?pageSize=25&page=" + SearchDealsUtility.searchPageCount, mActivity, headerMap, 100046, NewDealResponse.class);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				try {
					// Faceted navigation is always requested. The VIP flag is first reset to false
					// so an earlier VIP search does not carry over. It is added as "&vip=true"
					// only when the current category is "vip" and the isVipUserPrefs preference is
					// true.
					String hitUrl = "&facetedNavigation=true";
					SearchDeals.setSelectedVipHub(false);
					if (CategoriesDealUtility.categoryName.equalsIgnoreCase("vip")) {
						if (Prefs.getPreferences(getActivity(), "isVipUserPrefs", false)) {
							SearchDeals.setSelectedVipHub(true);
							hitUrl = hitUrl + "&vip=" + SearchDeals.getSelectedVipHub();
						}
					}
					if (Utils.configUnbxd) {
						headerMap.putAll(UnbxdTrackingManager.getInstance(mActivity).fetchUnbxdHeaders());
					}
					// With configUnbxd on, "/unbxd" is prefixed to the search path and tracking
					// headers are added to the request.
					String searchUrl = Utils.configUnbxd ? "/unbxd" + Constants.URL_SEARCH : Constants.URL_SEARCH;
					// The query event is tagged "first_time" or "repeat" from Utils.isFirstInstall
					// before the request is sent.
					UnbxdTrackingManager.getInstance(mActivity).trackSearchQueryEvent(searchText, (Utils.isFirstInstall) ? "first_time" : "repeat");
					// Example URL: base + searchUrl + location + "?q=" + encoded text +
					// "&page=0&pageSize=25&facetedNavigation=true", with "&vip=true" appended in
					// the VIP case.
					serverCommunicator.makeGetRequest(Utils.getBaseUrl(mActivity) + searchUrl + appendSelectedLocationFutureUseInUrl + "?q="
							+ Uri.encode(searchText, "UTF-8") + "&page=" + SearchDealsUtility.searchPageCount + "&pageSize=25" + hitUrl, mActivity, headerMap, 100010, NewDealResponse.class);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle(R.string.no_network_found).setMessage(R.string.cant_get_searched_deals);
			builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Uses the searchText field, which the start of this method set to the same
					// text, and the original fromSearchHistory flag.
					startSearchingDeals(DealsListFragment.this.searchText, fromSearchHistory);
				}
			});
			// This button is labelled cancel and only closes the dialog.
			builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Standard headers plus the app release number; startSearchingDeals may add tracking headers
	 * to the returned map.
	 */
	private HashMap<String, String> getSearchHeaders() {
		HashMap<String, String> headerMap = Utils.getStandardHeaders(mActivity.getApplicationContext(), false);
		headerMap.put("app-release-number", Utils.APP_RELEASE_VERSION);
		return headerMap;
	}


	/**
	 * Clears the search UI at once, then on a later pass of the handler's looper checks which
	 * overlay fragment is visible by tag. Search results, deal detail and ghost deal refresh
	 * themselves and show the action bar items; the wishlist hides them. The checks are not
	 * exclusive, so a later match can override an earlier one. enableViews gets true only when
	 * some overlay was visible.
	 */
	public void resetToHomePageView() {
		// Done before the posted check, so the field and overlays are cleared even if no overlay
		// is found.
		resetSearchFields();
		WowcherActivity wowcherActivity = (WowcherActivity) mActivity;
		Handler handler = new Handler();
		handler.post(new Runnable() {
			public void run() {
				boolean isRefresh = false;
				Fragment fragment = wowcherActivity.getSupportFragmentManager().findFragmentByTag("SearchResultsFragment");
				if (fragment != null && fragment.isVisible()) {
					SearchResultsFragment searchResultsFragment = (SearchResultsFragment) fragment;
					searchResultsFragment.notifyAdapter();
					showActionBarItems();
					isRefresh = true;
				}
				fragment = wowcherActivity.getSupportFragmentManager().findFragmentByTag("NewDealDetailFragment");
				if (fragment != null && fragment.isVisible()) {
					NewDealDetailFragment newDealDetailFragment = (NewDealDetailFragment) fragment;
					newDealDetailFragment.updateWishlistDeal();
					showActionBarItems();
					isRefresh = true;
				}
				fragment = wowcherActivity.getSupportFragmentManager().findFragmentByTag("WishlistFragment");
				if (fragment != null && fragment.isVisible()) {
					hideActionBarItems();
					isRefresh = true;
				}
				fragment = wowcherActivity.getSupportFragmentManager().findFragmentByTag("GhostDealFragment");
				if (fragment != null && fragment.isVisible()) {
					GhostDealFragment newGhostDealFragment = (GhostDealFragment) fragment;
					newGhostDealFragment.notifyAdapter(true);
					showActionBarItems();
					isRefresh = true;
				}
				if (!isRefresh) {
					showActionBarItems();
				}
				((WowcherActivity) mActivity).enableViews(isRefresh);
			}
		});
	}

	/**
	 * Every step is inside one try block that ignores exceptions, so if an earlier view is
	 * missing, the later steps (keyboard hide, focus clear) are skipped without notice.
	 */
	public void resetSearchFields() {
		try {
			searchTextField.setText("");
			if (clearTextBtn != null)
				clearTextBtn.setVisibility(View.GONE);

			hideCategoryTabNewUi();

			// The suggestion overlay is touched only when configUnbxd is on, the only mode in
			// which the text watcher shows it.
			mActivity.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.GONE);
			if (Utils.configUnbxd)
				mActivity.findViewById(R.id.suggestionTranslucentViewLyt).setVisibility(View.GONE);
			locationLayout.setVisibility(View.VISIBLE);
			imm.hideSoftInputFromWindow(searchTextField.getWindowToken(), 0);
			searchTextField.clearFocus();
		} catch (Exception ignore) {
		}
	}

	/**
	 * Visible search results win and keep the tab strip shown. Otherwise a visible profile,
	 * category or notification fragment hides the strip and restores the 12dp search padding, and
	 * in every other case the strip is shown.
	 */
	public void hideCategoryTabNewUi() {
		Fragment profileFragment = ((WowcherActivity) mActivity).getProfileFragment();
		Fragment categoryFragment = ((WowcherActivity) mActivity).getCategoryFragment();
		Fragment notificationFragment = ((WowcherActivity) mActivity).getNotificationFragment();
		SearchResultsFragment searchResultsFragment = ((WowcherActivity) mActivity).getSearchFragment();

		WowcherActivity.getCurrentTopFragment(((WowcherActivity) mActivity).getSupportFragmentManager());
		if (searchResultsFragment != null && searchResultsFragment.isVisible()) {
			layoutTab.setVisibility(View.VISIBLE);
		} else if ((profileFragment != null && profileFragment.isVisible())
				|| (categoryFragment != null && categoryFragment.isVisible())
				|| (notificationFragment != null && notificationFragment.isVisible())) {
			layoutTab.setVisibility(View.GONE);
			setSearchBorderLayoutPadding(12);
		} else {
			layoutTab.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Wires the views that live in the activity layout, not in this fragment: arrows, tab strip,
	 * location overlay, recent and suggestion lists. It relies on onCreateView having built mPager
	 * and the search fields, and layoutTab is reassigned here from the activity.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		imgSlideLeft = mActivity.findViewById(R.id.img_slide_left);
		imgSlideRight = mActivity.findViewById(R.id.img_slide_right);
		imgSlideLeft.setOnClickListener(this);
		imgSlideRight.setOnClickListener(this);
		slidingTabs = mActivity.findViewById(R.id.tabs);
		slidingTabs.onTabClickListener(this);
		layoutTab = mActivity.findViewById(R.id.layout_tab);

		// Shown explicitly because checkIfSearchHasFocus and hideTab may have left it hidden on an
		// earlier visit.
		layoutTab.setVisibility(View.VISIBLE);

		slidingTabs.setShouldExpand(true);
		slidingTabs.setViewPager(mPager);
		// On the first page there is nothing to scroll back to, so the left arrow is hidden and
		// the right one counts as shown.
		if (mPager.getCurrentItem() == 0) {
			imgSlideLeft.setVisibility(View.GONE);
			isLeftSliderVisible = false;
			isRightSliderVisible = true;
		}
		// Decides which scroll arrows to show. diff is the distance from the last tab's right edge
		// to the visible right edge: with the last tab ending at 1500px, a 1080px strip and
		// scrollX 420, diff is 0, meaning fully scrolled right.
		slidingTabs.setScrollViewListener(new ScrollListener() {
			@Override
			public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
				View view = slidingTabs.getChildAt(slidingTabs.getChildCount() - 1);
				int diff = (view.getRight() - (slidingTabs.getWidth() + slidingTabs
						.getScrollX()));
				scrollDiff = diff;
				// After a tab pick at an edge, oldX is nudged by one pixel so the direction test
				// below reads the move as toward that edge and keeps the selected flag set.
				if (isRightTabSelected && diff == 0)
					oldX = (newX - 1);
				if (isLeftTabSelected && scrollLeft == 0)
					oldX = (newX + 1);

				scrollLeft = slidingTabs.getScrollX();
				// A leftward move away from the right edge clears isRightTabSelected, so the arrow
				// logic treats the strip normally again.
				if (isRightTabSelected) {
					if ((diff > 0)) {
						if (oldX - newX < 0) {
							isRightTabSelected = true;
							Log.d("slider movement", "right");
						} else {
							isRightTabSelected = false;
							Log.d("slider movement", "left");
						}
					}
				}
				// Any rightward move away from the left edge clears isLeftTabSelected and marks
				// the left arrow as hidden, so the branch below can animate it back in.
				if (isLeftTabSelected) {
					if (oldX - newX < 0) {
						isLeftTabSelected = false;
						isLeftSliderVisible = false;
						Log.d("slider movement", "right");
					} else {
						isLeftTabSelected = true;
						Log.d("slider movement", "left");
					}
				}
				// Only the first matching case runs. At the left edge the left arrow hides and the
				// right one shows; at the right edge the reverse happens. Elsewhere a hidden arrow
				// reappears when there is room to scroll its way. An arrow is not brought back at
				// an edge where a tab was just chosen.
				if (((slidingTabs.getScrollX() == 0) && !isLeftTabSelected)) {
					isLeftSliderVisible = false;
					isRightSliderVisible = true;
					imgSlideLeft.startAnimation(scaleDownAnim);
					imgSlideLeft.setVisibility(View.GONE);
					if (!isRightTabSelected) {
						imgSlideRight.startAnimation(scaleUpAnim);
						imgSlideRight.setVisibility(View.VISIBLE);
					}
				} else if (((diff == 0)) && !isRightTabSelected) {
					isLeftSliderVisible = true;
					isRightSliderVisible = false;
					imgSlideRight.startAnimation(scaleDownAnim);
					imgSlideRight.setVisibility(View.GONE);
					if (!isLeftTabSelected) {
						imgSlideLeft.startAnimation(scaleUpAnim);
						imgSlideLeft.setVisibility(View.VISIBLE);
					}
				} else if (!isLeftTabSelected && !isLeftSliderVisible && (slidingTabs.getScrollX() > 0)) {
					imgSlideLeft.startAnimation(scaleUpAnim);
					imgSlideLeft.setVisibility(View.VISIBLE);
					isLeftSliderVisible = true;
				} else if (!isRightTabSelected && !isRightSliderVisible && (diff != 0)) {
					imgSlideRight.startAnimation(scaleUpAnim);
					imgSlideRight.setVisibility(View.VISIBLE);
					isRightSliderVisible = true;
				}
			}
		});
		// Runs on each tab change. It starts the category timer for the new tab and puts back the
		// 2dp indicator that unselectTabs removed. It closes one overlay fragment, resets the
		// video player, records edge state for the arrows, syncs Utils.selectedTab and refreshes
		// the page that is now current.
		slidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int selectedTab) {


				if (Constants.wowcherActivityInstance != null) {
					if (getActivity() != null) {
						// The sorted category list is indexed by the selected position to start
						// the timer for that category.
						Constants.wowcherActivityInstance.executeCategoryTimerApi(Utils.sortDynamicCategoryList(getActivity(), DataStore.getInstance().getCategoriesList()).get(selectedTab).getShortName(),
								null, Utils.sortDynamicCategoryList(getActivity(), DataStore.getInstance().getCategoriesList()).get(selectedTab).getShortName());
					}
				}
				Utils.handleReviewSection(mActivity);
				BrowseAbandonTimerTask.getInstance().stopTimer();
				slidingTabs.setIndicatorHeight(Utils.dpToPx(2, (mActivity != null ? mActivity : getContext())));
				// Closes at most one visible overlay, so choosing a tab while search results or a
				// deal are open returns to the category pages.
				popFragment();
				if (Constants.wowcherActivityInstance != null && getContext() != null) {
					ExoPlayerController.resetExoPlayer(getContext());
				}
				CategoriesDealUtility.isCategoryTracked = false;
				scrollLeft = slidingTabs.getScrollX();
				// Edge state is recorded when the tab is picked, and the scroll listener reads it
				// to decide whether an arrow should reappear.
				if (scrollDiff == 0) {
					isRightTabSelected = true;
				}
				if (scrollLeft == 0) {
					isLeftTabSelected = true;
				}
				// While CategoriesDealUtility.showDealsTab is set, the stored Utils.selectedTab
				// wins over the position reported here, so a pending jump to a chosen category is
				// not replaced by this event.
				if (CategoriesDealUtility.showDealsTab) {
					selectedTab = Utils.selectedTab;
				} else {
					Utils.selectedTab = selectedTab;
				}
				// Title and name below come from DataStore's list at the same index; the name is
				// written only after the page refresh.
				CategoriesDealUtility.categoryTitle = DataStore.getInstance().getCategoriesList().get(selectedTab).getLinkText();
				List<Deal> listOfTopDeals = new ArrayList<>();

				try {
					// Each page view has its position as its id and a CategoryDeals as its tag. If
					// no view has that id, the call throws and the catch below logs it, skipping
					// the refresh and tracking for this change.
					CategoryDeals mCurrentView = (CategoryDeals) mPager.findViewById(selectedTab).getTag();
					// Choosing "Recommended For You" clears the stored subcategory deeplink fields
					// and logs view_category with "recommended-for-you".
					if (mCurrentView != null && mCurrentView.getLinkTextName() != null && mCurrentView.getLinkTextName().equalsIgnoreCase("Recommended For You")) {
						CategoriesDealUtility.subCategoryNameDeeplink = null;
						CategoriesDealUtility.selectedSubCategoryNameForDeeplink = null;
						CategoriesDealUtility.selectedShortNameForDeeplink = null;
						Bundle bundle = new Bundle();
						bundle.putString("category_name", "recommended-for-you");
						FirebaseAnalytics.getInstance(mActivity).logEvent("view_category", bundle);
					}
					if (mCurrentView != null) {
						mCurrentView.trackCategories();
						if (mCurrentView.mCategoryPageDealAdapter != null) {
							mCurrentView.mCategoryPageDealAdapter.notifyDataSetChanged();
						}
						if (mCurrentView.vipHubPageDealAdapter != null) {
							mCurrentView.vipHubPageDealAdapter.notifyDataSetChanged();
						}
						if (mCurrentView.giftFinderAdapter != null) {
							mCurrentView.giftFinderAdapter.notifyDataSetChanged();
						}
						// The recently-viewed page clears the same deeplink fields and reloads its
						// deals on every visit.
						if (Utils.selectedTab == Utils.getIndexByProperty("recently-viewed")) {
							CategoriesDealUtility.subCategoryNameDeeplink = null;
							CategoriesDealUtility.selectedSubCategoryNameForDeeplink = null;
							CategoriesDealUtility.selectedShortNameForDeeplink = null;
							mCurrentView.swipeRefreshRecentlyViewedDeals();
						}

					}
				} catch (Exception e) {
					Log.e("DealsListFragment", "Categories : " + e.toString());
				}


				CategoriesDealUtility.categoryName = DataStore.getInstance().getCategoriesList().get(selectedTab).getShortName();
				UnbxdTrackingManager.getInstance(mActivity).trackPageViewsEvent(CategoriesDealUtility.categoryName, "Category");
				showTab();
			}
		});

		// Tab text is 16sp, or 14sp while the special page is on; applyDimension converts it to
		// whole pixels, truncated by the int cast.
		DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
		int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics);
		int textSize = defaultTextSize;
		if (ConstantsOld.SPECIAL_PAGE_VISIBLE) {
			textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics);
		}
		slidingTabs.setTextSize(textSize);

		slidingTabs.setDividerColor(ContextCompat.getColor(mActivity, R.color.ActionBarTitleTextColor));
		slidingTabs.setBackgroundColor(Color.parseColor("#F1F2F3"));
		slidingTabs.setTextColor(ContextCompat.getColor(mActivity, R.color.pop_up_text_color));
		slidingTabs.setIndicatorColorResource(R.color.ColorPrimary);
		slidingTabs.setTypeface(openSansRegularTypeface, Typeface.NORMAL);
		Button button = mActivity.findViewById(R.id.buttonOK);
		// Button text is capitalised unless Constants.TTD equals 1.
		button.setAllCaps(1 != Constants.TTD);
		button.setOnClickListener(this);

		button = mActivity.findViewById(R.id.buttonChange);
		button.setOnClickListener(this);

		translucentLocationLayout = mActivity.findViewById(R.id.translucentLocationLayout);
		cityName = mActivity.findViewById(R.id.locationText);
		// mSelectedCity was set in onCreateView, so the city name is filled in from the first
		// display.
		cityName.setText(mSelectedCity.getName());

		translucentLocationLayout = mActivity.findViewById(R.id.translucentLocationLayout);
		// The location overlay is shown only while Utils.isAppLaunchedForFirstTime returns false,
		// and the stored launch flag is then set to true.
		if (!Utils.isAppLaunchedForFirstTime(mActivity)) {
			translucentLocationLayout.setVisibility(View.VISIBLE);
			Utils.appLaunchedForFirstTime(mActivity, true);

		}

		// Fixes the strip's height and padding after the colours and fonts above are applied.
		tabStripChange();

		recentSearchRecyclerView = mActivity.findViewById(R.id.recent_search_recyclerview);
		bottomLine = mActivity.findViewById(R.id.bottomline);
		// One layout manager is used by the recent-search list both in setUpList and in onSuccess.
		mLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext());
		initSuggestionRecyclerview();

	}

	/**
	 * Checks overlay fragments by tag in this order: deal detail, search results, wishlist, ghost
	 * deal, profile. Only the first visible one is handled. If dealDetailedClickedFromSearch is
	 * set, the flag is cleared and nothing is popped, so one tab change leaves the overlay open.
	 * Exceptions are ignored.
	 */
	public void popFragment() {
		try {
			if (((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("NewDealDetailFragment") != null &&
					((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("NewDealDetailFragment").isVisible()) {
				if (CategoriesDealUtility.dealDetailedClickedFromSearch) {
					CategoriesDealUtility.dealDetailedClickedFromSearch = false;
				} else {
					((WowcherActivity) mActivity).enableViews(false);
					((WowcherActivity) mActivity).getSupportFragmentManager().popBackStack ("NewDealDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			} else if (((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("SearchResultsFragment") != null &&
					((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("SearchResultsFragment").isVisible()) {
				if (CategoriesDealUtility.dealDetailedClickedFromSearch) {
					CategoriesDealUtility.dealDetailedClickedFromSearch = false;
				} else {
					((WowcherActivity) mActivity).enableViews(false);
					((WowcherActivity) mActivity).getSupportFragmentManager().popBackStack ("SearchResultsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			} else if (((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("WishlistFragment") != null &&
					((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("WishlistFragment").isVisible()) {
				if (CategoriesDealUtility.dealDetailedClickedFromSearch) {
					CategoriesDealUtility.dealDetailedClickedFromSearch = false;
				} else {
					((WowcherActivity) mActivity).enableViews(false);
					((WowcherActivity) mActivity).getSupportFragmentManager().popBackStack ("WishlistFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			} else if (((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("GhostDealFragment") != null &&
					((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("GhostDealFragment").isVisible()) {
				if (CategoriesDealUtility.dealDetailedClickedFromSearch) {
					CategoriesDealUtility.dealDetailedClickedFromSearch = false;
				} else {
					((WowcherActivity) mActivity).enableViews(false);
					((WowcherActivity) mActivity).getSupportFragmentManager().popBackStack ("GhostDealFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			} else if (((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("ProfileFragment") != null &&
					((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("ProfileFragment").isVisible()) {
				if (CategoriesDealUtility.dealDetailedClickedFromSearch) {
					CategoriesDealUtility.dealDetailedClickedFromSearch = false;
				} else {
					((WowcherActivity) mActivity).enableViews(false);
					((WowcherActivity) mActivity).getSupportFragmentManager().popBackStack ("ProfileFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns up to the first three deals in order: null or empty gives an empty list, two deals
	 * give [d0, d1], and five give [d0, d1, d2].
	 */
	private ArrayList<Deal> fetchTop3Deals(List<Deal> allDeals) {
		ArrayList<Deal> topThreeDeals = new ArrayList<Deal>(3);
		if (allDeals != null && allDeals.size() > 0) {
			topThreeDeals.add(0, allDeals.get(0));
			if (allDeals.size() > 1) {
				topThreeDeals.add(1, allDeals.get(1));
			} else {
				return topThreeDeals;
			}
			if (allDeals.size() > 2) {
				topThreeDeals.add(2, allDeals.get(2));
			} else {
				return topThreeDeals;
			}
		}
		return topThreeDeals;
	}

	/**
	 * Pops the back-stack entry named after each live fragment's simple class name, skipping
	 * DealsListFragment. Entries stored under other names are left alone. resetToHomePageView runs
	 * afterwards even if the loop throws.
	 */
	public void popAllFragments() {
		try {
			FragmentManager fragmentManager = ((WowcherActivity) mActivity).getSupportFragmentManager();
			List<Fragment> fragmentList = fragmentManager.getFragments();
			for (int i = 0; i < fragmentList.size(); i++) {
				String className = fragmentList.get(i).getClass().getSimpleName();
				if (!fragmentList.get(i).getClass().getSimpleName().equalsIgnoreCase("DealsListFragment")) {
					fragmentManager.popBackStack(className, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
		} catch (Exception e) {
		}
		resetToHomePageView();
	}

	/**
	 * Removes the indicator and selection from every tab while another page covers the categories;
	 * highlightSelectedTabs undoes this.
	 */
	public void unselectTabs() {
		isSearchPageVisible = true;
		slidingTabs.setSearchPageVisible(true);
		slidingTabs.unSelectAllTab();
		slidingTabs.setIndicatorHeight(0);
	}

	/**
	 * Does nothing unless unselectTabs ran since the last call, so repeated calls do not redraw
	 * the strip.
	 */
	public void highlightSelectedTabs() {
		if (isSearchPageVisible) {
			isSearchPageVisible = false;
			slidingTabs.setIndicatorHeight(Utils.dpToPx(2, mActivity));
			slidingTabs.setSearchPageVisible(false);
			slidingTabs.notifyDataSetChanged();
		}
	}

	/**
	 * Forces the window out of fullscreen, then finds the action-bar widgets inside
	 * customActionBar, which must already be inflated. The bottom basket count view is taken from
	 * the activity binding only when that binding exists, and the wishlist icon is hidden when the
	 * wishlist feature flag is off.
	 */
	private void initializeView(View rootView) {
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mPager = rootView.findViewById(R.id.pager);
		locationLayout = customActionBar.findViewById(R.id.locationLayout);
		buyAgainLayout = customActionBar.findViewById(R.id.buyAgainLayout);
		buyAgainIcon = customActionBar.findViewById(R.id.buy_again_icon);
		locationLayout.setOnClickListener(this);
		buyAgainLayout.setOnClickListener(this);
		basketLayout = customActionBar.findViewById(R.id.basket_icon_lay);
		basketLayout.setOnClickListener(this);
		wishlist_icon = customActionBar.findViewById(R.id.wishlist_icon);
		wishlist_icon_lay = customActionBar.findViewById(R.id.wishlist_icon_lay);
		wishListCountTextView = customActionBar.findViewById(R.id.wishListCountTextView);
		wishlist_icon.setOnClickListener(this);
		basketCountTextView = basketLayout.findViewById(R.id.basket_icon_count);
		imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		locationIcon = customActionBar.findViewById(R.id.location_icon);
		wishListClearAll = customActionBar.findViewById(R.id.wishlista_clearall);
		wishListTitle = customActionBar.findViewById(R.id.wishlist_title);
		if (((WowcherActivity) mActivity).binding != null)
			bottomBasketCountTextView = ((WowcherActivity) mActivity).binding.txtCartCount;
		if (!FeatureFlags.isWishlistRequired()) {
			wishlist_icon_lay.setVisibility(View.GONE);
		}
		setWishListCount();
	}


	/**
	 * The home/up item empties the search field, makes it focusable again in touch mode, goes back
	 * and rebuilds the home view; super still handles the item afterwards.
	 */
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			searchTextField.setText("");
			searchTextField.setFocusable(false);
			searchTextField.setFocusableInTouchMode(true);
			mActivity.onBackPressed();
			resetToHomePageView();
		}
		return super.onOptionsItemSelected(item);
	}

	// Once deals are loaded, hide the progress and refresh the pager after a city change
	private void startDownloadingImages() {
		// Nothing happens until Utils.allDeals is non-empty. Utils.isNewCitySelected is cleared
		// after one scroll-to-top refresh, so later calls only clear the refresh flag.
		if (mActivity != null) {
			if (Utils.allDeals != null && Utils.allDeals.size() > 0) {
				hideProgress();
				if (Utils.isNewCitySelected) {
					mPagerAdapter.refreshAndScrollPageToTop("");

					Utils.isNewCitySelected = false;
				}
			}
		}
	}

	/**
	 * Builds the names shown in the change-location dialog and the checked row. mSelectedCity must
	 * already be set, since its index becomes mPosition.
	 */
	private void populateCitiesSpinner() {
		locationsList = Utils.getLocationNamesArray(mLocations);
		mPosition = Utils.getLocationIndex(mSelectedCity);
	}


	/**
	 * showDealsTab is cleared here so a tab jump requested before the pause is not applied by
	 * setSelectedTab on the next resume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		isInFront = false;
		CategoriesDealUtility.showDealsTab = false;
	}

	/**
	 * Refreshes counts, the selected city and the basket. A 200ms delayed jump to a ghost-deal or
	 * guide page is scheduled from the intent, and the home view is reset when no overlay exists.
	 * A pending refresh may run, and the current tab is chosen from deeplink, first-launch or
	 * local-tab flags. Arrow state is restored, two 250ms delayed popups are scheduled and
	 * buy-again visibility is applied.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			((WowcherActivity) getActivity()).showCategoryTimerLayout(false);
			Utils.handleReviewSection(getActivity());
		}
		setWishListCount();
		// 12dp padding is restored only outside search mode; a focused field keeps the zero
		// padding from checkIfSearchHasFocus.
		if (!searchTextField.isFocused()) {
			setSearchBorderLayoutPadding(12);
		}
		if (mLocations == null) {
			mLocations = DataStore.getInstance().getLocationResponse();
		}
		mSelectedCity = Utils.getSelectedLocation(mActivity.getApplicationContext());
		// The basket count is not fetched during the checkout applink flow, and both callbacks are
		// empty.
		if (mActivity != null && !((WowcherActivity) mActivity).isCheckoutApplinkFlow) {
			BasketController.getInstance(getContext()).executeBasketCountTask(basketCountTextView, bottomBasketCountTextView, new FlowCompletionListener() {
				@Override
				public void onComplete(Object result, int flowId) {
				}

				@Override
				public void onFailure(Object result, int flowId) {
				}
			});
		}
		cityName.setText(mSelectedCity.getName());
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isGhostMethodCalled) {
					if (extras != null && ("yes".equalsIgnoreCase(extras.getString("isHidden"))) || (extras != null && extras.getIntegerArrayList("DealIDList") != null && !extras.getIntegerArrayList("DealIDList").isEmpty())) {
						dealIdList = new ArrayList<>();
						dealIdList = extras.getIntegerArrayList("DealIDList");
						// The ghost category name and label are read only when the id list exists
						// but is empty.
						if (dealIdList != null && dealIdList.isEmpty()) {
							ghostCategory = extras.getString("CategoryName", null);
							ghostLabel = extras.getString("Label", "");
						}
						((WowcherActivity) mActivity).enableViews(true);
						((WowcherActivity) mActivity).switchToGhostLocationDealPage(false);
						unselectTabs();
						isGhostMethodCalled = true;
						mActivity.getIntent().removeExtra("DealIDList");
					} else if (extras != null && !TextUtils.isEmpty(extras.getString("guidePageUrl"))) {
						guidePageLink = extras.getString("guidePageUrl");
						((WowcherActivity) mActivity).enableViews(true);
						((WowcherActivity) mActivity).switchToGhostGuidePage(guidePageLink, true, true);
						unselectTabs();
						isGhostMethodCalled = true;
						mActivity.getIntent().removeExtra("guidePage");
						mActivity.getIntent().removeExtra("guidePageUrl");
					}
				}
			}
		}, 200);

		// Shows the wishlist badge with the number of saved ids, for example "4", and hides it
		// when there are none.
		if (WishlistController.wishlistIds != null && WishlistController.wishlistIds.size() > 0) {
			wishListCountTextView.setVisibility(View.VISIBLE);
			wishListCountTextView.setText("" + WishlistController.wishlistIds.size());
		} else {
			wishListCountTextView.setVisibility(View.GONE);
		}

		FragmentManager fm = ((WowcherActivity) mActivity).getSupportFragmentManager();
		// Checks whether the three overlay fragments exist, not whether they are visible, so home
		// is rebuilt only when none of them is in the manager.
		if (fm.findFragmentByTag("SearchResultsFragment") == null && fm.findFragmentByTag("NewDealDetailFragment") == null && fm.findFragmentByTag("WishlistFragment") == null) {
			resetToHomePageView();
		}

		isInFront = true;
		// onRefreshClicked clears Utils.isRefreshOldDealsCalled, so refreshOldDeals further down
		// does not reload a second time.
		if (Utils.isRefreshOldDealsCalled) {
			onRefreshClicked();
		}
		mPosition = mCitySelectedPosition = Utils.getLocationIndex(mSelectedCity);

		if (mActivity instanceof WowcherActivity) {
			if (mLocations != null) {
				populateCitiesSpinner();
			}
			// The first visit records the refresh time and only checks for loaded deals; later
			// visits reload through refreshOldDeals when a refresh is pending.
			if (Utils.getFirstTimeUserTodaysDeal(mActivity.getApplicationContext())) {
				Utils.setIsFirstTimeUser_todaysDeal(false, mActivity.getApplicationContext());

				Utils.setLastDealRefreshTime(Calendar.getInstance().getTimeInMillis(),
						mActivity.getApplicationContext());
				showProgress();
				Utils.isRefreshOldDealsCalled = false;
				startDownloadingImages();
			} else {
				refreshOldDeals();
			}
		}

		// A new subscription or a login change rebuilds the pager. isLocationChanged makes the
		// next category response select the local tab and update the buy-again icon.
		if (DataStore.getInstance().isSubscriptionDoneNow() || Utils.LOGIN_STATUS_CHANGED) {
			DataStore.getInstance().setSubscriptionDoneNow(false);
			if (Utils.LOGIN_STATUS_CHANGED) {
				Utils.LOGIN_STATUS_CHANGED = false;
			}
			isLocationChanged = true;
			mLocations = DataStore.getInstance().getLocationResponse();
			mPagerAdapter = new FixedTabsPagerAdapter(mActivity, this);
			mPager.setAdapter(mPagerAdapter);
			slidingTabs.notifyDataSetChanged();
		}
		// The limit is set back to 2 here and raised to 3 below when the special page is on,
		// overriding what a rebuild above may have set.
		mPager.setOffscreenPageLimit(2);
		// Coming from the daily email moves to the first tab with animation and clears both that
		// flag and Utils.isFirstLaunch.
		if (Utils.isComingFromDailyEmailActivity) {
			Utils.selectedTab = 0;
			mPager.setCurrentItem(Utils.selectedTab, true);
			Utils.isComingFromDailyEmailActivity = Utils.isFirstLaunch = false;
			searchTextField.animateText(mActivity.getResources().getString(R.string.searchhint));
		}

		// Reloaded from the intent, so extras removed earlier (DealID, myVouchers) no longer
		// appear.
		extras = mActivity.getIntent().getExtras();
		// A CategoryName extra takes precedence over the first-launch default and is used once per
		// instance. The first-launch branch reads index 0 of the category list, which must not be
		// empty.
		if (extras != null && extras.getString("CategoryName") != null && !isCategoryDeeplink) {
			isCategoryDeeplink = true;
			CategoriesDealUtility.categoryName = extras.getString("CategoryName");
			Utils.selectedTab = Utils.getIndexByProperty(extras.getString("CategoryName"));
			mPager.setCurrentItem(Utils.selectedTab);
			Utils.isFirstLaunch = false;
		} else if (Utils.isFirstLaunch) {
			Utils.selectedTab = 0;
			mPager.setCurrentItem(Utils.selectedTab);
			if (searchTextField != null) {
				searchTextField.animateText(mActivity.getResources().getString(R.string.searchhint));
			}
			CategoriesDealUtility.categoryName = DataStore.getInstance().getCategoriesList().get(Utils.selectedTab).getShortName();
			CategoriesDealUtility.categoryTitle = DataStore.getInstance().getCategoriesList().get(Utils.selectedTab).getLinkText();
			Utils.isFirstLaunch = false;
		}
		if (ConstantsOld.SPECIAL_PAGE_VISIBLE) {
			mPager.setOffscreenPageLimit(3);
		}

		// Jumping to the local deals tab is a one-shot request; the flag is cleared after use.
		if (SearchDealsUtility.showLocalDealsTab && mPager != null) {
			mPager.setCurrentItem(Utils.getIndexByProperty(Utils.getSelectedLocation(mActivity).getShortName()));
			SearchDealsUtility.showLocalDealsTab = false;
		}
		setSelectedTab();
		// Restores the arrows from the last scroll state: at the left edge only the right arrow,
		// at the right edge only the left arrow, otherwise both.
		if (scrollLeft == 0) {
			imgSlideRight.setVisibility(View.VISIBLE);
			imgSlideLeft.setVisibility(View.GONE);
		} else if (scrollDiff == 0) {
			imgSlideRight.setVisibility(View.GONE);
			imgSlideLeft.setVisibility(View.VISIBLE);
		} else {
			imgSlideRight.setVisibility(View.VISIBLE);
			imgSlideLeft.setVisibility(View.VISIBLE);
		}
		// Show RAF Welcome popup after 250ms delay
		Handler handler2 = new Handler();
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The welcome popup preference is removed only after the popup is shown, so if
				// this fragment is not visible or the user is logged out it stays for a later
				// check, such as onTabClick.
				if (Prefs.getPreferences(mActivity, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW", false)) {
					if (((WowcherActivity) mActivity).isDeallistFragmentVisible() && Utils.isUserloggedIn(mActivity)) {
						((WowcherActivity) mActivity).popupRAFDialog();
						Prefs.remove(mActivity, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW");
					}
				}
			}
		}, 250);
		Handler handler1 = new Handler();
		// The flag is cleared only when the popup is actually shown.
		handler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (Constants.isLoggedInUserRAFLinkClick) {
					if (((WowcherActivity) mActivity).isDeallistFragmentVisible()) {
						((WowcherActivity) mActivity).showRAFLoggedInPopup();
						Constants.isLoggedInUserRAFLinkClick = false;
					}
				}
			}
		}, 250);
		// A CategoryDeals is created with this fragment and given it as its buy-again callback, so
		// it can call setBuyAgainVisible later.
		CategoryDeals categoryDeals = new CategoryDeals(requireContext(), this);
		categoryDeals.setBuyAgainInterface(this);
		showBuyAgainIcon();
	}

	/**
	 * When showDealsTab is set, the tab matching CategoriesDealUtility.categoryName is selected
	 * after 250ms and the indicator is restored. The flag itself is cleared at once, before the
	 * delayed jump runs.
	 */
	public void setSelectedTab() {
		if (CategoriesDealUtility.showDealsTab) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mPager != null) {
						Utils.selectedTab = Utils.getIndexByProperty(CategoriesDealUtility.categoryName);
						mPager.setCurrentItem(Utils.selectedTab, true);
						highlightSelectedTabs();
					}
				}
			}, 250);

		}
		CategoriesDealUtility.showDealsTab = false;
	}

	/**
	 * Same selection as setSelectedTab but done immediately, without the 250ms delay.
	 */
	public void setSelectedTabForNewUi() {
		if (CategoriesDealUtility.showDealsTab && mPager != null) {
			Utils.selectedTab = Utils.getIndexByProperty(CategoriesDealUtility.categoryName);
			mPager.setCurrentItem(Utils.selectedTab, true);
			highlightSelectedTabs();
		}
		CategoriesDealUtility.showDealsTab = false;
	}

	/**
	 * Rebuilds the pager only while Utils.LOGIN_STATUS_CHANGED is set; the flag is left as it is
	 * for onResume to clear.
	 */
	public void checkLogin() {
		if (Utils.LOGIN_STATUS_CHANGED) {
			mPagerAdapter = new FixedTabsPagerAdapter(mActivity, this);
			mPager.setAdapter(mPagerAdapter);
			slidingTabs.notifyDataSetChanged();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Detaches drawable callbacks and empties the view tree so it no longer holds on to this
		// layout.
		unbindDrawables(mParent);
		// onPause has already cleared isInFront by now, so this leaves isPageRefreshing unchanged.
		hideProgress();
		System.gc();
	}

	public void onNewCitySelected(int selectedPosition) {
		// Picking the current city again does nothing. Otherwise two static flags are set:
		// startDownloadingImages consumes isNewCitySelected, and onResume or refreshOldDeals
		// consumes isRefreshOldDealsCalled.
		if (selectedPosition != mPosition) {
			Utils.isNewCitySelected = true;
			Utils.isRefreshOldDealsCalled = true;
			onCitiesSelectedForRefresh(selectedPosition);
		}
	}

	public void showProgressDialog() {
		customProgressDialog = CustomProgressDialog.show(mActivity, "Loading...", false);
	}

	/**
	 * Safe to call when no dialog was ever shown or it is already closed.
	 */
	public void hideProgressDialog() {
		if (customProgressDialog != null && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
	}

	// Logic handled on City selected to refresh the fragment
	private void onCitiesSelectedForRefresh(final int selectedPosition) {
		// The refresh flag is set before the network check, so cancelling the no-network dialog
		// has to clear it through dealResponseIfError.
		showProgress();
		// First check is they have a network connection
		if (NetworkManager.isNetworkAvailable(mActivity)) {
			// Overlay fragments are closed before reloading, so the new city's categories are seen
			// on the home pages.
			popAllFragments();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// isLocationChanged makes the category response select the new city's local
					// tab. If no recently viewed ids are stored, recently-viewed deals are marked
					// unavailable before the categories arrive.
					isLocationChanged = true;
					mCitySelectedPosition = selectedPosition;
					showProgressDialog();
					List<Integer> recentDealsId = HorizontalScrollDealsViewController.getInstance(mActivity).getRecentDealsPref();
					if (recentDealsId == null || recentDealsId.isEmpty()) {
						Constants.IS_RECENTLY_VIEWED_DEALS_AVAILABLE = false;
					}
					executeCategoriesRetrivalTask();
					if (getContext() != null) {
						BasketController.getInstance(getContext()).executeBasketCountTask(basketCountTextView, bottomBasketCountTextView, new FlowCompletionListener() {
							@Override
							public void onComplete(Object result, int flowId) {
							}

							@Override
							public void onFailure(Object result, int flowId) {
							}
						});
					}
				}
			}, 100);

		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle(R.string.no_network_found);
			builder.setMessage(R.string.cant_get_today_deals);
			// Retry runs the whole city refresh again with the same position.
			builder.setNegativeButton(R.string.try_again, (dialog, id) -> onCitiesSelectedForRefresh(selectedPosition));
			builder.setPositiveButton(R.string.cancel, (dialog, id) -> dealResponseIfError());
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Requests the category list for the selected location, e.g. base + URL_CATEGORY_LISTING +
	 * short name, parsed as Categories with task 100002. onSuccess then stores the list and
	 * rebuilds the pager. Without a network a dialog offers a retry that calls this method again.
	 */
	public void executeCategoriesRetrivalTask() {
		if (NetworkManager.isNetworkAvailable(mActivity)) {
			ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
			serverCommunicator.makeGetJsonArrayRequest(Utils.getBaseUrl(mActivity) + Constants.URL_CATEGORY_LISTING + Utils.getSelectedLocation(mActivity.getApplicationContext()).getShortName(), mActivity, Utils.getStandardHeaders(mActivity.getApplicationContext(),
					false),
					100002, Categories.class);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle(R.string.no_network_found);
			builder.setMessage(R.string.cant_get_today_deals);
			builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					executeCategoriesRetrivalTask();
				}
			});
			builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
				}
			});


			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Only sets a flag; no spinner is shown. It is synchronized with hideProgress on this
	 * fragment.
	 */
	protected synchronized void showProgress() {
		isPageRefreshing = true;
	}

	/**
	 * The flag is cleared only while the fragment is in front, so a refresh that finishes while
	 * paused leaves it set.
	 */
	private synchronized void hideProgress() {
		if (isInFront) {
			isPageRefreshing = false;
		}
	}

	/**
	 * Chooses what the field shows after a search. With isShowtitle set, the label wins over the
	 * query, and the query over the tag. A search from the keyboard or history shows its own text
	 * and clears isFromDeeplink. searchtag is cleared so the next search uses the keyword
	 * endpoint.
	 */
	public void onFinishSearchDealsTask(String searchText) {
		if (searchLabel != null && !searchLabel.isEmpty() && isShowtitle) {
			searchTextField.setText(searchLabel);
			isFromDeeplink = true;
		} else if (query != null && !query.isEmpty() && isShowtitle) {
			searchTextField.setText(query);
			isFromDeeplink = true;
		} else if (searchtag != null && !searchtag.isEmpty() && isShowtitle) {
			searchTextField.setText(searchtag);
			isFromDeeplink = true;
		} else {
			isFromDeeplink = false;
		}
		searchtag = null;
		if (isFromSearchHistory) {
			searchTextField.setText(searchText);
			isFromDeeplink = false;
		}
		// Dismissed directly, not through hideProgressDialog, so it relies on startSearchingDeals
		// having created a dialog.
		customProgressDialog.dismiss();
		// onSuccess sets SearchDealsUtility.isNoDealsAvailable before calling this method, so it
		// decides between the results page and the empty-result path.
		if (!SearchDealsUtility.isNoDealsAvailable) {
			unselectTabs();
			((WowcherActivity) mActivity).enableViews(true);
			((WowcherActivity) mActivity).switchToSearchResultsPage(searchText);
			searchLabel = null;
			mActivity.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.GONE);
			if (Utils.configUnbxd)
				mActivity.findViewById(R.id.suggestionTranslucentViewLyt).setVisibility(View.GONE);
			// With the new filter on, both VIP filter tooltips are armed again for the results
			// page.
			if (Utils.configNewFilter) {
				WowcherActivity.isShowVipFilterOnToolTip = true;
				WowcherActivity.isShowVipFilterOffToolTip = true;
			}
			searchTextField.clearFocus();
		} else {
			handleEmptyReturn(searchText);
		}
	}

	/**
	 * Handles a search with no results or a failed search: it logs a failed search event, shows a
	 * toast and clears the field. The search extras are removed from the intent so a rebuilt view
	 * does not repeat the search. It then redirects to local deals and, after one second, restores
	 * the category timer and review section.
	 */
	private void handleEmptyReturn(String searchText) {
		// Long text is shortened for the event and toast: a 40-character query becomes its first
		// 34 characters plus "...", 37 in all. Text of 35 characters or fewer is kept whole.
		if (searchText.length() > 35) {
			searchText = searchText.substring(0, 34) + "...";
		}

		if (mActivity != null) {
			AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
			Bundle parameters = new Bundle();
			parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchText);
			parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product_group");
			parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 0);
			logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);
		}


		// A deeplink label replaces the text in the toast after the shortening, so the label is
		// shown whole.
		if (searchLabel != null && !searchLabel.isEmpty()) {
			searchText = searchLabel;
		}
		Toast toast = Toast.makeText(mActivity, "There were no search results for '" + searchText + "'. Here are" + " today's most popular deals instead...", Toast.LENGTH_LONG);
		// The toast appears near the top, 120dp down and centred horizontally.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.dpToPx(120, mActivity));
		toast.show();
		searchLabel = null;
		searchTextField.clearFocus();
		searchTextField.setText("");
		clearTextBtn.setVisibility(View.GONE);
		hideCategoryTabNewUi();
		mActivity.getIntent().removeExtra("SearchTag");
		mActivity.getIntent().removeExtra("SearchQuery");

		((WowcherActivity) mActivity).searchLabel = null;
		((WowcherActivity) mActivity).redirectToLocalOnSearchFailure();
		((WowcherActivity) mActivity).handleBottomNavigationVisibility(true);
		mActivity.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.GONE);
		if (Utils.configUnbxd)
			mActivity.findViewById(R.id.suggestionTranslucentViewLyt).setVisibility(View.GONE);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null) {
					Utils.showCategoryTimer(Utils.selectedTab, getActivity());
					Utils.handleReviewSection(getActivity());
				}
			}
		}, 1000);
	}

	/**
	 * Clears the field and both progress states, then shows a no-network style dialog whose only
	 * button dismisses the progress dialog.
	 */
	public void onFinishSearchDealsTaskWithServerError() {
		searchTextField.clearFocus();
		searchTextField.setText("");
		hideProgressDialog();
		hideProgress();
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(R.string.no_network_found);
		builder.setMessage(R.string.cant_get_searched_deals);
		builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				customProgressDialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Used when the user cancels the city-refresh dialog; it only clears the refresh flag.
	 */
	private void dealResponseIfError() {
		hideProgress();
	}

	@Override
	public void onClick(View view) {
		// Any exception in a click handler is caught and ignored, so a missing view just makes
		// that click do nothing.
		try {
			switch (view.getId()) {
				case R.id.buttonOK:
					translucentLocationLayout.setVisibility(View.GONE);
					break;
				case R.id.buyAgainLayout:
					redirectToBuyAgain();
					OmnitureTrackingManager.getInstance().trackCustomLinks(mActivity, "RE_buy_again_click_header", null);
					FirebaseAnalytics.getInstance(mActivity).logEvent("RE_buy_again_click_header", null);
					break;
				case R.id.buttonChange:
					changeLocation();
					break;
				case R.id.wishlist_icon:
					// Before the wishlist opens, both search overlays, the keyboard and the
					// location overlay are closed, and the tabs are unselected because the
					// wishlist covers the category pages.
					if (mActivity.findViewById(R.id.searchTranslucentViewLyt).getVisibility() == View.VISIBLE) {
						mActivity.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.GONE);
					}
					if (Utils.configUnbxd)
						if (mActivity.findViewById(R.id.suggestionTranslucentViewLyt).getVisibility() == View.VISIBLE)
							mActivity.findViewById(R.id.suggestionTranslucentViewLyt).setVisibility(View.GONE);
					Utils.hideSoftKeyboard(mActivity);
					if (translucentLocationLayout != null && translucentLocationLayout.getVisibility() == View.VISIBLE) {
						translucentLocationLayout.setVisibility(View.GONE);
					}
					boolean isNewDesignFragmentsVisible = ((WowcherActivity) mActivity).isNewDesignFragmentsVisible();
					((WowcherActivity) mActivity).switchToWishlistPage(false, isNewDesignFragmentsVisible);
					unselectTabs();
					break;
				// Tapping the location widget toggles the location overlay and closes search mode
				// and its overlays.
				case R.id.locationLayout:
					((WowcherActivity) mActivity).showWhatsAppIcon(false, false);
					if (translucentLocationLayout.getVisibility() == View.GONE) {
						translucentLocationLayout.setVisibility(View.VISIBLE);
					} else {
						translucentLocationLayout.setVisibility(View.GONE);
					}
					searchTextField.clearFocus();
					if (mActivity.findViewById(R.id.searchTranslucentViewLyt).getVisibility() == View.VISIBLE) {
						mActivity.findViewById(R.id.searchTranslucentViewLyt).setVisibility(View.GONE);
					}
					if (Utils.configUnbxd)
						if (mActivity.findViewById(R.id.suggestionTranslucentViewLyt).getVisibility() == View.VISIBLE) {
							mActivity.findViewById(R.id.suggestionTranslucentViewLyt).setVisibility(View.GONE);
						}
					break;
				// With a stored basket id, processCheckout runs and its callbacks hide the dialog.
				// With none, the empty-basket screen opens with request code 1002 and the dialog
				// is hidden at once. basket_icon_click is logged with user_id and user_email.
				case R.id.basket_icon_lay:
					((WowcherActivity) mActivity).showWhatsAppIcon(false, false);
					BrowseAbandonTimerTask.getInstance().stopTimer();
					showProgressDialog();
					if (!BasketController.getInstance(mActivity).getBasketIdPref().isEmpty()) {
						processCheckout();
					} else {
						Intent emptyBasketIntent = new Intent(mActivity, EmptyBasketActivity.class);
						startActivityForResult(emptyBasketIntent, 1002);
						hideProgressDialog();
					}
					Bundle bundle = new Bundle();
					bundle.putString("user_id", Utils.getCustomerAuthToken(mActivity));
					bundle.putString("user_email", Utils.getUserName(mActivity));
					FirebaseAnalytics.getInstance(mActivity).logEvent("basket_icon_click", bundle);
					OmnitureTrackingManager.getInstance().trackBasketIconClicks(getContext());
					break;
				case R.id.img_slide_left:
					// The arrows move one page and stop at the ends: with 10 categories, the right
					// arrow does nothing on index 9 and the left one on index 0.
					if (mPager.getCurrentItem() > 0) {
						mPager.setCurrentItem(mPager.getCurrentItem() - 1);
					}

					break;

				case R.id.img_slide_right:

					if (mPager.getCurrentItem() < (DataStore.getInstance().getCategoriesList().size() - 1)) {

						mPager.setCurrentItem(mPager.getCurrentItem() + 1);
					}


					break;

				default:
					break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * True only when the checkout has VIP subscription details with both a product id and a deal
	 * id, and a basket deal has that deal id. For example, basket ids [101, 205] with VIP deal 205
	 * give true.
	 */
	public boolean isCheckoutObjContainVipDeal(Checkout checkout) {
		if (checkout != null && checkout.getVipSubscriptionDetails() != null && checkout.getVipSubscriptionDetails().getProductId() != null && checkout.getVipSubscriptionDetails().getDealId() != null) {
			if (checkout.getDeals() != null && !checkout.getDeals().isEmpty()) {
				for (com.caldetec.wowcher.model.checkout.Deal deal : checkout.getDeals()) {
					if (deal.getId() == checkout.getVipSubscriptionDetails().getDealId()) {
						return true;
					}
				}
			}
		}
		return false;

	}

	/**
	 * Runs checkout with flow id 1003 and a zero flow count. A basket holding only the VIP
	 * subscription deal opens the empty-basket screen, as does an empty basket; anything else
	 * opens the order screen with request code 2. An auth failure logs the user out and opens the
	 * empty-basket screen, and other failures only hide the dialog.
	 */
	private void processCheckout() {
		CheckoutController.getInstance(mActivity).setFlowIdentifier(1003).setCheckoutFlowCount(0).processCheckoutAPI(false, null, new FlowCompletionListener() {
			@Override
			public void onComplete(Object result, int flowId) {
				Checkout mCheckoutObj = CheckoutController.getInstance(mActivity).getCheckoutObj();
				if (mCheckoutObj != null && mCheckoutObj.getDeals() != null && mCheckoutObj.getDeals().size() > 0) {
					if (mCheckoutObj.getDeals().size() == 1 && isCheckoutObjContainVipDeal(mCheckoutObj)) {
						Intent emptyBasketIntent = new Intent(mActivity, EmptyBasketActivity.class);
						startActivityForResult(emptyBasketIntent, 1002);
					} else {
						Intent intent = new Intent(getContext(), YourOrderActivity.class);
						startActivityForResult(intent, 2);
					}
				} else {
					Intent emptyBasketIntent = new Intent(mActivity, EmptyBasketActivity.class);
					startActivityForResult(emptyBasketIntent, 1002);
				}
				hideProgressDialog();
			}

			@Override
			public void onFailure(Object result, int flowId) {
				if (result instanceof AuthFailureError) {
					Constants.wowcherActivityInstance.executeLogoutTask(true);
					Intent emptyBasketIntent = new Intent(mActivity, EmptyBasketActivity.class);
					startActivityForResult(emptyBasketIntent, 1002);
				}
				hideProgressDialog();
			}
		});
	}

	private void changeLocation() {
		// The parse-deeplink flag is cleared here, so the next category response rebuilds the
		// pager instead of only refreshing it.
		if (ParseDeepLinkingActivity.isFromParseDeepLinkActivity) {
			ParseDeepLinkingActivity.isFromParseDeepLinkActivity = false;
		}
		translucentLocationLayout.setVisibility(View.GONE);
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AlertDialogRadio);
		// The old country code is captured only when Constants.TTD is 1; otherwise it is "", so
		// any non-empty new country code counts as a change below.
		final String finalPrevSelLocation = Constants.TTD == 1 && Utils.getSelectedLocation(getContext()) != null ? Utils.getSelectedLocation(getContext()).getCountryCode() : "";
		builder.setTitle("Change location");
		// The dialog lists locationsList with the current city checked. The handler reads
		// mLocations at the same index, saves the new location, updates the push token (request
		// 100092), starts the city refresh, and refreshes gifting config, the wishlist and
		// recommendations.
		builder.setSingleChoiceItems(locationsList.toArray(new CharSequence[locationsList.size()]), mPosition, (dialog, which) -> {
			BrowseAbandonTimerTask.getInstance().stopTimer();
			Location selectedLocation = mLocations.get(which);
			cityName.setText(selectedLocation.getName());
			Utils.setSelectedLocation(selectedLocation, mActivity.getApplicationContext(), true);
			FCMTokenController.getInstance(mActivity).patchTokenAPI(100092);
			// Must run before mPosition is updated, because onNewCitySelected compares the pick
			// with the old position.
			onNewCitySelected(which);
			mPosition = which;
			alert.dismiss();
			GiftingController.getInstance(mActivity).executeGetConfigGiftingAPI();
			// A stored wishlist id reloads that wishlist. Otherwise a logged-in user's wishlist id
			// is looked up by customer token, and for anyone else the cached wishlist ids are
			// cleared.
			if (!TextUtils.isEmpty(WishlistController.getInstance(mActivity).getWishlistIdPref())) {
				WishlistController.getInstance(mActivity).executeGetWishlistById(100064, WishlistController.getInstance(mActivity).getWishlistIdPref());
			} else {
				String customerId = Utils.getCustomerAuthToken(mActivity);
				if (Utils.isUserloggedIn(mActivity) && !TextUtils.isEmpty(customerId)) {
					WishlistController.getInstance(mActivity).executeGetWishListIdByCustomerToken(10073, customerId, false);
				} else {
					WishlistController.wishlistIds.clear();
				}
			}
			// Recommended deals are reloaded only when the country code differs from the one
			// captured before the dialog.
			if (Constants.wowcherActivityInstance != null && !Utils.getSelectedLocation(mActivity).getCountryCode().equalsIgnoreCase(finalPrevSelLocation)) {
				Constants.wowcherActivityInstance.executeGetRecommendedDealsTask();
			}
			((WowcherActivity) mActivity).setBottomNavSelection(0, false, false);
			setWishListCount();
			Prefs.setPreferences(mActivity, "PREF_MANUAL_LOCATION_CHANGE", true);

		});
		// Kept in a field so the choice handler above can dismiss it.
		alert = builder.create();
		alert.show();
	}

	/**
	 * For a logged-in user with buy-again deals and the feature flag on, it picks the icon for IE
	 * or other locations and shows it. It marks a "buy-again" category as present, updates the
	 * pager and tabs, and follows a pending buy-again deeplink once. Otherwise the icon is hidden.
	 * Exceptions are ignored.
	 */
	private void setBuyAgainIcon() {
		try {
			if (getActivity() != null && Utils.isUserloggedIn(mActivity) && Constants.IS_BUY_AGAIN_DEALS_AVAILABLE && FeatureFlags.isBuyAgainRequired()) {
				if (Utils.isLocationIE(getActivity())) {
					buyAgainIcon.setImageResource(R.drawable.buy_again_icon_ie);
				} else {
					buyAgainIcon.setImageResource(R.drawable.buy_again_icon_uk);
				}
				buyAgainIcon.setVisibility(View.VISIBLE);
				DataStore.getInstance().getCategoriesList().forEach(categories -> {
					if (categories.getShortName().equalsIgnoreCase("buy-again")) {
						isBuyAgainPresent = true;
					}
				});
				if (mPagerAdapter != null) {
					mPagerAdapter.updateList(isBuyAgainPresent);
					slidingTabs.notifyDataSetChanged();
				}
				if (ParseDeepLinkingActivity.isFromBuyAgainDeepLink) {
					redirectToBuyAgain();
					ParseDeepLinkingActivity.isFromBuyAgainDeepLink = false;
				}
			} else {
				buyAgainIcon.setVisibility(View.GONE);
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * Runs only while recently viewed deals are available. It scans the categories for
	 * "recently-viewed", tells the adapter, and resets the offscreen limit to 2 after the update.
	 */
	public void setRecentlyViewedVisibility() {
		try {
			if (getActivity() != null && Constants.IS_RECENTLY_VIEWED_DEALS_AVAILABLE) {
				DataStore.getInstance().getCategoriesList().forEach(categories -> {
					if (categories.getShortName().equalsIgnoreCase("recently-viewed")) {
						isRecentlyViewedPresent = true;
					}
				});
				if (mPagerAdapter != null) {
					mPagerAdapter.updateListRecenltyViewd(isRecentlyViewedPresent);
					slidingTabs.notifyDataSetChanged();
					if (mPager != null) {
						mPager.setOffscreenPageLimit(2);
					}
				}
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * Scans for a "recently-viewed" category and passes isRecentlyViewedPresent to the adapter's
	 * removal call, then redraws the tabs. Exceptions are ignored.
	 */
	public void hideRecentlyViewedVisibility() {
		try {
			if (getActivity() != null) {
				DataStore.getInstance().getCategoriesList().forEach(categories -> {
					if (categories.getShortName().equalsIgnoreCase("recently-viewed")) {
						isRecentlyViewedPresent = true;
					}
				});
				if (mPagerAdapter != null) {
					mPagerAdapter.removeRecentlyViewed(isRecentlyViewedPresent);
					slidingTabs.notifyDataSetChanged();
				}
			}
		} catch (Exception ignore) {
		}
	}

	public void hideBuyAgainIcon() {
		try {
			buyAgainIcon.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the "buy-again" category through the shared activity reference and redraws its tab
	 * strip; nothing happens while that reference is null.
	 */
	public void redirectToBuyAgain() {
		if (Constants.wowcherActivityInstance != null) {
			Constants.wowcherActivityInstance.redirectToCategory("buy-again", "", "", null);
			Constants.wowcherActivityInstance.refreshSlidingTab();
		}
	}

	public void onRefreshClicked() {
		showProgress();
		resetToHomePageView();
		// The pending-refresh flag is cleared before the request, so onResume does not start a
		// second reload.
		Utils.isRefreshOldDealsCalled = false;
		executeCategoriesRetrivalTask();
	}

	/**
	 * Makes sure the tab container is visible, then gives the strip full width, a height of 48dp
	 * and 12dp left and right padding per tab. Exceptions are ignored.
	 */
	public void tabStripChange() {
		try {
			if (slidingTabs != null) {

				if (layoutTab.getVisibility() == View.GONE) {
					layoutTab.setVisibility(View.VISIBLE);
				}

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(48, mActivity));
				slidingTabs.setLayoutParams(params);
				int padding = Utils.dpToPx(12, mActivity);
				slidingTabs.notifyDataSetChanged();
				slidingTabs.setTabPaddingLeftRight(padding);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Every returned result reloads the categories, whatever the request code. Result code 1109
	 * also moves the bottom navigation back to its first item.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		executeCategoriesRetrivalTask();
		if (resultCode == 1109) {
			((WowcherActivity) mActivity).setBottomNavSelection(0, false, false);
		}
	}

	/**
	 * Reloads only when a city change or other caller left Utils.isRefreshOldDealsCalled set.
	 */
	private void refreshOldDeals() {
		if (Utils.isRefreshOldDealsCalled) {
			onRefreshClicked();
		}
	}

	public void refreshPagerView(String linkTextName) {
		hideProgress();
	}

	/**
	 * Scrolls the named category page to the top, then clears the refresh flag.
	 */
	public void refreshAndScrollPagerViewToTop(String linkTextName) {
		mPagerAdapter.refreshAndScrollPageToTop(linkTextName);
		hideProgress();
	}

	// Recycle the resources
	private void unbindDrawables(View view) {
		//First check for null
		if (view != null && view.getBackground() != null) {
			// Children are handled before their parent is emptied. AdapterView is skipped because
			// its removeAllViews throws UnsupportedOperationException.
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				((ViewGroup) view).removeAllViews();
			}
		}
	}

	public void callShowProgress() {
		showProgress();
	}

	/**
	 * Clears the refresh flag and removes the adapter's loading row, the counterpart of
	 * addProgressBarToListView.
	 */
	public void callHideProgress() {
		hideProgress();
		mPagerAdapter.removeProgressView();
	}

	public void addProgressBarToListView(String linkTextName) {
		mPagerAdapter.addProgressView(linkTextName);
	}

	/**
	 * Shows the tab strip again one second later. The handler and runnable are kept so
	 * listViewScrolled can cancel it; each call replaces both, so only the latest one can be
	 * cancelled.
	 */
	public void showTabAnimated() {
		tabHandler = new Handler();
		runnable = new Runnable() {
			public void run() {
				if (isTabHidden) {
					layoutTab.animate().translationY(0).setDuration(100).start();
					isTabHidden = false;
				}
			}
		};
		tabHandler.postDelayed(runnable, 1000);
	}

	/**
	 * Slides the strip up by its own height, e.g. a 144px strip moves to -144px. isTabHidden is
	 * set when the posted runnable runs, not at call time.
	 */
	public void hideTabAnimated() {
		if (!isTabHidden) {
			Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					isTabHidden = true;
					layoutTab.animate().translationY(-slidingTabs.getHeight()).setDuration(100).start();
				}
			});
		}
	}

	/**
	 * Scrolling within a second of showTabAnimated cancels the pending reveal, so the strip stays
	 * hidden while the list moves.
	 */
	public void listViewScrolled() {
		if (tabHandler != null) {
			tabHandler.removeCallbacks(runnable);
		}
	}

	/**
	 * Unlike showTabAnimated, the strip comes back on the next looper pass with no one-second
	 * wait.
	 */
	public void showTab() {
		if (isTabHidden) {
			Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					layoutTab.animate().translationY(0).setDuration(100).start();
					isTabHidden = false;
				}
			});
		}
	}

	/**
	 * Only task 200 is stored, after sorting the events, which must be Comparable. A null response
	 * clears the stored events, and other task ids are ignored.
	 */
	public void onFinishSpecialEventsListingTask(SpecialEventsResponse response, int taskId) {
		if (response != null) {
			if (taskId == 200) {
				List listOfSpecialEvents = response.getSpecialEventsData().getListOfSpecialEvents();
				Collections.sort(listOfSpecialEvents);
				DataStore.getInstance().setSpecialEvents(listOfSpecialEvents);
			}
		} else {
			DataStore.getInstance().setSpecialEvents(null);
		}

	}

	public void showNoDealsView() {
		mPagerAdapter.showNoDealsViewOfSpecialPage();
	}

	/**
	 * Dispatches by task id: 100002 stores categories and rebuilds the pager, 100010 and 100046
	 * store search results, and 1000125 fills suggestions. The video player is reset for every
	 * response first.
	 */
	@Override
	public void onSuccess(Object result, Object headers, int taskId) {
		ExoPlayerController.resetExoPlayer(getContext());
		List<Categories> categories;
		ApiHeaders apiHeaders = (ApiHeaders) headers;
		if (taskId == 100002) {
			categories = (List<Categories>) result;
			// When Constants.FIVE_PM is 1, a non-empty list is filtered through
			// Utils.fetchFivePmCategories before it is stored.
			if (Constants.FIVE_PM == 1 && categories != null && categories.size() > 0) {
				Log.i("fivepm_navigation", "Dealslist");

				categories = Utils.fetchFivePmCategories(mActivity, categories);
			}
			// The gift finder position is reset to -1 before it is reassigned from the new list.
			Utils.giftFinderPos = -1;
			Utils.AssignGiftFinderPosition(categories, false);
			// Only a non-empty list replaces the stored categories; an empty or null reply keeps
			// the old ones, although the pager is still rebuilt below.
			if (categories != null && categories.size() > 0) {
				DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(mActivity, categories));
			}
			WowcherActivity.locationChanged = true;
			// After a city change the local tab of the new city becomes Utils.selectedTab, and the
			// next pager rebuild moves to it.
			if (isLocationChanged) {
				isLocationChanged = false;
				Utils.selectedTab = Utils.getIndexByProperty(Utils.getSelectedLocation(mActivity).getShortName());
				setBuyAgainIcon();
			}
			if (mPager != null) {
				// The pager is not rebuilt while a parsed deeplink is in progress, so the deeplink
				// keeps its tab; it is only told of the new list.
				if (!ParseDeepLinkingActivity.isFromParseDeepLinkActivity) {
					mPagerAdapter = new FixedTabsPagerAdapter(mActivity, this);
					mPager.setAdapter(mPagerAdapter);
					mPager.setCurrentItem(Utils.selectedTab);
				} else {
					mPager.getAdapter().notifyDataSetChanged();
				}
				slidingTabs.notifyDataSetChanged();
			}
			hideProgressDialog();
			// The raw response is written to categories_list.txt by an async task after the dialog
			// closes.
			new WriteFileInXmlAsync(result, "categories_list.txt", mActivity).execute();
		} else if (taskId == 100010) {
			NewDealResponse newDealResponse = (NewDealResponse) result;
			// A non-null response with an empty deal list counts as no results, the same as a null
			// response.
			if (newDealResponse != null && newDealResponse.getDeals().size() > 0) {
				SearchDealsUtility.isNoDealsAvailable = false;
				// The sponsored session id and deals are taken only on the first page, since later
				// pages append to the list.
				if (SearchDealsUtility.isDownloadFrmStart) {
					SearchDeals.searchDealsList = new ArrayList<>();
					if (newDealResponse.getSponsored() != null) {
						Utils.saveSessionId(mActivity, newDealResponse.getSponsored().getSessionId());
						if (newDealResponse.getSponsored().getdeals() != null && newDealResponse.getSponsored().getdeals().size() > 0) {
							SearchDeals.searchDealsList.addAll(newDealResponse.getSponsored().getdeals());
							SearchDeals.displayPrice = newDealResponse.getSponsored().isDisplayPrice();
						}
					}
				}
				List<Deal> deals = newDealResponse.getDeals();
				SearchDeals.searchDealsList.addAll(deals);
				// Reset first so a response without faceted navigation does not show the previous
				// search's count.
				SearchDeals.totalSearchCount = "";
				SearchDealsUtility.resetSearchLabel = true;
				// The next page number is worked out by Utils.setPaginationCount from the response
				// headers and the current count.
				SearchDealsUtility.searchPageCount = Utils.setPaginationCount(apiHeaders, SearchDealsUtility.searchPageCount);
				if (newDealResponse.getFacetedNavigation() != null && newDealResponse.getFacetedNavigation().getNavigations() != null) {
					SearchDeals.facetedNavigationCategoriesArrayList = new ArrayList<>();
					SearchDeals.facetedNavigationCategoriesArrayList.addAll(newDealResponse.getFacetedNavigation().getNavigations());
					SearchDeals.totalSearchCount = newDealResponse.getFacetedNavigation().getCount();
				}
				if (newDealResponse.getFacetedNavigation() != null && newDealResponse.getFacetedNavigation().getFilters() != null) {
					SearchDeals.selectedFilterBy = new ArrayList<>();
					SearchDeals.selectedFilterBy.addAll(newDealResponse.getFacetedNavigation().getFilters());
				}
				if (newDealResponse.getFacetedNavigation() != null && newDealResponse.getFacetedNavigation().getStats() != null) {
					if (newDealResponse.getFacetedNavigation().getStats().getPrice() != null)
						SearchDeals.setStats(newDealResponse.getFacetedNavigation().getStats());
				}

				// Impressions are reported with the deal ids of this page only, in response order.
				if (deals != null && deals.size() > 0) {
					ArrayList<String> productIdList = new ArrayList<>();
					for (Deal deal : deals) {
						productIdList.add(deal.getDealId());
					}

					UnbxdTrackingManager.getInstance(mActivity).trackSearchQueryImpression(searchText, productIdList);
				}

				// The recent-search list is rebuilt from the history stored when this search
				// started.
				adapter = new RecentSearchAdapter(recentsearchList, mActivity, false);
				adapter.setUiBridgeTodaysDeal(this);
				recentSearchRecyclerView.setLayoutManager(mLayoutManager);
				recentSearchRecyclerView.setItemAnimator(new DefaultItemAnimator());
				recentSearchRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
				recentSearchRecyclerView.setAdapter(adapter);
			} else {
				SearchDealsUtility.isNoDealsAvailable = true;
			}
			onFinishSearchDealsTask(searchText);
			// Sponsored impressions are sent after the screen change, only when the response has
			// sponsored deals.
			if (newDealResponse != null && newDealResponse.getSponsored() != null && newDealResponse.getSponsored().getdeals() != null && newDealResponse.getSponsored().getdeals().size() > 0)
				new SponsoredSearchTrackingController(mActivity).sendImpression(newDealResponse.getSponsored().getdeals(), SearchDealsUtility.SPONSORED_SEARCH_IMPRESSION_TYPE);
		} else if (taskId == 100046) {
			// Tag search results. Unlike keyword search, the sponsored session id and deals are
			// read on every page, and no facets or impressions are stored.
			NewDealResponse newDealResponse = (NewDealResponse) result;
			if (newDealResponse != null && newDealResponse.getDeals().size() > 0) {
				SearchDealsUtility.isNoDealsAvailable = false;
				if (SearchDealsUtility.isDownloadFrmStart) {
					SearchDeals.searchDealsList = new ArrayList<>();
				}
				if (newDealResponse.getSponsored() != null) {
					Utils.saveSessionId(mActivity, newDealResponse.getSponsored().getSessionId());
					if (newDealResponse.getSponsored().getdeals() != null && newDealResponse.getSponsored().getdeals().size() > 0) {
						SearchDeals.searchDealsList.addAll(newDealResponse.getSponsored().getdeals());
						SearchDeals.displayPrice = newDealResponse.getSponsored().isDisplayPrice();
					}
				}
				List<Deal> deals = newDealResponse.getDeals();
				SearchDeals.searchDealsList.addAll(deals);
				SearchDeals.totalSearchCount = "";
				SearchDealsUtility.resetSearchLabel = true;
				SearchDealsUtility.searchPageCount = Utils.setPaginationCount(apiHeaders, SearchDealsUtility.searchPageCount);
			} else {
				SearchDealsUtility.isNoDealsAvailable = true;
			}
			onFinishSearchDealsTask(searchText);
			if (newDealResponse != null && newDealResponse.getSponsored() != null && newDealResponse.getSponsored().getdeals() != null && newDealResponse.getSponsored().getdeals().size() > 0)
				new SponsoredSearchTrackingController(mActivity).sendImpression(newDealResponse.getSponsored().getdeals(), SearchDealsUtility.SPONSORED_SEARCH_IMPRESSION_TYPE);
		} else if (taskId == 1000125) {
			try {
				// The parsed result is turned back into JSON with Gson so its "values" array can
				// be read. Blank entries are skipped, and each kept string becomes a RecentSearch
				// of type 3. For example, ["tea", "", "teapot"] gives two rows.
				JSONObject innerjObject = new JSONObject(new Gson().toJson(result));
				JSONArray jsonArray = innerjObject.getJSONArray("values");
				suggestionList.clear();
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						if (!jsonArray.getString(i).isEmpty()) {
							RecentSearch suggest = new RecentSearch();
							suggest.setQuery(jsonArray.getString(i));
							suggest.setType(3);
							suggestionList.add(suggest);
						}
					}
					// The adapter gets the same list it already holds, plus the current trimmed
					// field text.
					if (suggestionAdapter != null) {
						suggestionAdapter.changeSuggestionList(suggestionList);
						suggestionAdapter.setSearchQuery(searchTextField.getText().toString().trim());
						suggestionAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only search tasks (100010, 100046) fall back to the no-results path; failed category or
	 * suggestion requests just close the dialog.
	 */
	@Override
	public void onFailure(VolleyError error, int taskId) {
		hideProgressDialog();
		if (taskId == 100010 || taskId == 100046) {
			handleEmptyReturn(searchText);
		}
	}

	/**
	 * Moves history saved under the older string-list preference into RecentSearch items of type
	 * 1, empties that preference, and stores the merged list under the updated key. For example,
	 * old ["shoes"] plus updated [A, B] gives [shoes, A, B], and the old list becomes []. Any
	 * exception leaves the list unbound.
	 */
	public void setUpList() {
		try {
			ArrayList<String> recentSearchList = (ArrayList<String>) ObjectSerializer.deserialize(Prefs.getPreferences(mActivity, "recentSearchListPreferences", ObjectSerializer.serialize(new ArrayList<String>())));
			ArrayList<RecentSearch> recentSearchListUpdated = (ArrayList<RecentSearch>) ObjectSerializer.deserialize(Prefs.getPreferences(mActivity, "recentSearchListPreferencesUpdated", ObjectSerializer.serialize
					(new ArrayList<RecentSearch>())));
			ArrayList<RecentSearch> recentsearchList = new ArrayList<>();
			if (recentSearchList != null) {
				for (String query : recentSearchList) {
					RecentSearch rct = new RecentSearch();
					rct.setType(1);
					rct.setQuery(query);
					recentsearchList.add(rct);
				}
				recentSearchList.clear();
				Prefs.setPreferences(mActivity, "recentSearchListPreferences", ObjectSerializer.serialize(recentSearchList));
			}

			if ((recentSearchListUpdated != null) && (recentSearchListUpdated.size() > 0)) {
				recentsearchList.addAll(recentSearchListUpdated);
			}
			Prefs.setPreferences(mActivity, "recentSearchListPreferencesUpdated", ObjectSerializer.serialize(recentsearchList));
			adapter = new RecentSearchAdapter(recentsearchList, mActivity, false);
			adapter.setUiBridgeTodaysDeal(this);
			recentSearchRecyclerView.setLayoutManager(mLayoutManager);
			recentSearchRecyclerView.setItemAnimator(new DefaultItemAnimator());
			recentSearchRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
			recentSearchRecyclerView.setAdapter(adapter);
		} catch (Exception e) {
		}
	}

	public void hideBottomLine() {
		bottomLine.setVisibility(View.GONE);

	}

	public void showBottomLine() {
		bottomLine.setVisibility(View.VISIBLE);

	}

	/**
	 * Skipped when Constants.TTD is 1. The local tab, or a short name containing "shop" such as
	 * "shopping", passes false to removeShowReviewsUnderline; every other tab passes true.
	 * Exceptions, including an index outside the list, are ignored.
	 */
	public void handleReviewBottomLine(int selectedTabIndex) {
		try {

			if (1 != Constants.TTD) {
				String categoriesListShortName = (DataStore.getInstance().getCategoriesList().get(selectedTabIndex).getShortName());
				Log.i("ROBIN", CategoriesDealUtility.categoryName);
				if (categoriesListShortName.equalsIgnoreCase(Utils.getSelectedLocation(getActivity()).getShortName())) {

					((WowcherActivity) getActivity()).removeShowReviewsUnderline(false);

				} else if (categoriesListShortName.contains("shop")) {

					((WowcherActivity) getActivity()).removeShowReviewsUnderline(false);

				} else {
					((WowcherActivity) getActivity()).removeShowReviewsUnderline(true);

				}
			}

		} catch (Exception mE) {
		}

	}

	/**
	 * A tab tap closes every overlay fragment, opens that category, shows any pending welcome or
	 * link popup, and tracks the click by category short name. The first line relies on the static
	 * activity reference being set.
	 */
	@Override
	public void onTabClick(int pos) {
		popAllFragments();
		Constants.wowcherActivityInstance.redirectToCategory(DataStore.getInstance().getCategoriesList().get(pos).getShortName(), "", "", null);
		Constants.wowcherActivityInstance.refreshSlidingTab();
		handleReviewBottomLine(pos);

		if (Constants.isLoggedInUserRAFLinkClick) {
			if (((WowcherActivity) mActivity).isDeallistFragmentVisible()) {
				((WowcherActivity) mActivity).showRAFLoggedInPopup();
				Constants.isLoggedInUserRAFLinkClick = false;
			}
		}
		if (Prefs.getPreferences(mActivity, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW", false)) {
			if (((WowcherActivity) mActivity).isDeallistFragmentVisible() && Utils.isUserloggedIn(mActivity)) {
				((WowcherActivity) mActivity).popupRAFDialog();
				Prefs.remove(mActivity, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW");
			}
		}

		OmnitureTrackingManager.getInstance().trackCustomLinks(mActivity, "top nav: " + DataStore.getInstance().getCategoriesList().get(pos).getShortName() + ": click", null);
		FirebaseAnalytics.getInstance(mActivity).logEvent("android_top_nav_" + DataStore.getInstance().getCategoriesList().get(pos).getShortName() + "_click", null);
	}

	/**
	 * Wishlist results: 100067 restores the outline heart, while 100069 and 100065 show the filled
	 * heart and the alert text for three seconds. previousClickedText keeps the alert view,
	 * because the fields are set to null below before the delay ends. The horizontal headers are
	 * refreshed when the local or shopping tab is selected.
	 */
	@Override
	public void onComplete(Object result, int requestId) {
		if (requestId == 100067) {
			if (clickedView != null && wishlistAlertText != null) {
				clickedView.setImageResource(R.drawable.heart_outline_icon);
				wishlistAlertText.setVisibility(View.GONE);
			}
		}
		if (requestId == 100069 || requestId == 100065) {
			if (clickedView != null && wishlistAlertText != null) {
				clickedView.setImageResource(R.drawable.heart_filled_icon);
				wishlistAlertText.setVisibility(View.VISIBLE);
				TextView previousClickedText = wishlistAlertText;
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						previousClickedText.setVisibility(View.GONE);
					}
				}, 3000);
			}
		}
		if (mPagerAdapter != null
				&& (Utils.selectedTab == Utils.getIndexByProperty(Utils.getSelectedLocation(mActivity).getShortName())
				|| Utils.selectedTab == Utils.getIndexByProperty(Constants.SHOPPING_CATEGORY))
				&& mPagerAdapter.localHorizontalScrollDealsHeader != null
				&& mPagerAdapter.shoppingHorizontalScrollDealsHeader != null) {
			mPagerAdapter.localHorizontalScrollDealsHeader.notifyAdapter();
			mPagerAdapter.shoppingHorizontalScrollDealsHeader.notifyAdapter();
		}

		wishlistAlertText = null;
		clickedView = null;
		hideProgressDialog();


	}

	/**
	 * result must be a VolleyError, or the cast throws. An HTTP 400 is treated as a completed
	 * request, so the heart and alert update as on success before the fields are cleared.
	 */
	@Override
	public void onFailure(Object result, int flowId) {
		if (((VolleyError) result).networkResponse != null && ((VolleyError) result).networkResponse.statusCode == 400) {
			onComplete(result, flowId);
		}
		clickedView = null;
		wishlistAlertText = null;
		hideProgressDialog();
		Log.e(TAG, "onFailure: " + flowId);

	}

	/**
	 * Must be called before the wishlist request whose onComplete or onFailure should update these
	 * views.
	 */
	public void setClickView(ImageView clickedView, TextView wishlistAlertText) {
		this.clickedView = clickedView;
		this.wishlistAlertText = wishlistAlertText;
	}

	/**
	 * Refreshes the category and VIP hub adapters of the page whose view id equals
	 * Utils.selectedTab; a missing view or tag makes it do nothing.
	 */
	public void notifyCategoryDealsAdapter() {
		if (mPager != null) {
			View currentView = mPager.findViewById(Utils.selectedTab);
			if (currentView != null) {
				CategoryDeals mCurrentView = (CategoryDeals) currentView.getTag();
				if (mCurrentView != null && mCurrentView.mCategoryPageDealAdapter != null) {
					mCurrentView.mCategoryPageDealAdapter.notifyDataSetChanged();
				}
				if (mCurrentView != null && mCurrentView.vipHubPageDealAdapter != null) {
					mCurrentView.vipHubPageDealAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * After 250ms on the main looper it refreshes the current page's adapters and reloads recently
	 * viewed deals on that tab. On the local or shopping tab it also refreshes the horizontal
	 * scroll deals.
	 */
	public void notifyAdapter() {
		try {
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				if (mPager != null) {
					View currentView = mPager.findViewById(Utils.selectedTab);
					if (currentView != null) {
						CategoryDeals mCurrentView = (CategoryDeals) currentView.getTag();
						if (mCurrentView != null) {
							if (mCurrentView.mCategoryPageDealAdapter != null) {
								mCurrentView.mCategoryPageDealAdapter.notifyDataSetChanged();
							}
							if (mCurrentView.vipHubPageDealAdapter != null) {
								mCurrentView.vipHubPageDealAdapter.notifyDataSetChanged();
							}
							if (mCurrentView.giftFinderAdapter != null) {
								mCurrentView.giftFinderAdapter.notifyDataSetChanged();
							}
						}
						if (Utils.selectedTab == Utils.getIndexByProperty("recently-viewed") && mCurrentView != null) {
							mCurrentView.swipeRefreshRecentlyViewedDeals();
						}
						if (Utils.selectedTab == Utils.getIndexByProperty(Utils.getSelectedLocation(mActivity).getShortName()) || Utils.selectedTab == Utils.getIndexByProperty(Constants.SHOPPING_CATEGORY)) {
							HorizontalScrollDealsViewController.getInstance(mActivity).resetFlowIdentifier().executeGetHorizontalScrollViewDealsTask();
						}
					}
				}
			}, 250);
		} catch (Exception ex) {
		}
	}

	/**
	 * If the action-bar views were never found, it opens the splash screen and finishes the
	 * activity. Otherwise it shows the normal home items and hides the wishlist title and
	 * clear-all.
	 */
	public void showActionBarItems() {
		if (searchLayout == null || locationLayout == null) {
			Utils.goToSplashScreen(mActivity);
			mActivity.finish();
			return;
		}

		wishListTitle.setVisibility(View.GONE);
		wishListClearAll.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
		locationLayout.setVisibility(View.VISIBLE);
		basketLayout.setVisibility(View.VISIBLE);
		locationIcon.setVisibility(View.VISIBLE);
		if (FeatureFlags.isWishlistRequired()) {
			wishlist_icon_lay.setVisibility(View.VISIBLE);
		} else {
			wishlist_icon_lay.setVisibility(View.GONE);
		}
		wishlist_icon.setVisibility(View.VISIBLE);
		// The buy-again icon is shown here under the same conditions as setBuyAgainIcon, but never
		// hidden.
		if (Utils.isUserloggedIn(mActivity) && Constants.IS_BUY_AGAIN_DEALS_AVAILABLE && FeatureFlags.isBuyAgainRequired()) {
			buyAgainIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Puts the existing customActionBar back as the action bar's custom view, with the drawer
	 * locked closed and no up button.
	 */
	public void initializeHomeActionBar() {
		if (((WowcherActivity) mActivity).getSupportActionBar() != null) {
			setHasOptionsMenu(true);
			actionBar = ((WowcherActivity) mActivity).getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(false);
			((WowcherActivity) mActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			((WowcherActivity) mActivity).mDrawerToggle.setDrawerIndicatorEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setCustomView(customActionBar);
			actionBar.setDisplayShowCustomEnabled(true);
		}
	}

	/**
	 * Switches the action bar to wishlist mode: search, location, basket, wishlist and buy-again
	 * are hidden, and the wishlist title and clear-all are shown. It uses the same splash-screen
	 * fallback as showActionBarItems.
	 */
	public void hideActionBarItems() {
		if (searchLayout == null || locationLayout == null) {
			Utils.goToSplashScreen(mActivity);
			mActivity.finish();
			return;
		}

		searchLayout.setVisibility(View.GONE);
		locationLayout.setVisibility(View.GONE);
		locationIcon.setVisibility(View.GONE);
		basketLayout.setVisibility(View.GONE);
		wishlist_icon_lay.setVisibility(View.GONE);
		wishlist_icon.setVisibility(View.GONE);
		buyAgainIcon.setVisibility(View.GONE);
		wishListTitle.setVisibility(View.VISIBLE);
		wishListClearAll.setVisibility(View.VISIBLE);
	}

	/**
	 * Plays a bounce on the wishlist icon using MyBounceInterpolator with the arguments 0.15 and
	 * 20.
	 */
	public void startZoomInAndZoomOutAnimation() {
		Animation bounceAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.heart_bounce_animation);
		MyBounceInterpolator interpolator = new MyBounceInterpolator(0.15, 20);
		bounceAnimation.setInterpolator(interpolator);
		wishlist_icon_lay.startAnimation(bounceAnimation);
	}

	/**
	 * The count view is looked up again from customActionBar before the controller writes the
	 * count into it.
	 */
	public void setWishListCount() {
		if (customActionBar != null) {
			wishListCountTextView = customActionBar.findViewById(R.id.wishListCountTextView);
		}
		WishlistController.getInstance(mActivity).updateWishListCount(wishListCountTextView);
	}

	/**
	 * Posted with no delay so it runs after the current message. Clear-all is INVISIBLE, not GONE,
	 * when the wishlist is empty, so the title keeps its place.
	 */
	public void checkClearAllVisibility() {
		try {
			new Handler().postDelayed(() -> {
				buyAgainIcon.setVisibility(View.GONE);
				if (WishlistController.getInstance(mActivity).wishlistIds.isEmpty()) {
					wishListClearAll.setVisibility(View.INVISIBLE);
				} else {
					wishListClearAll.setVisibility(View.VISIBLE);
				}
			}, 0);
		} catch (Exception e) {
		}
	}

	public void notifySlidingTab() {
		if (slidingTabs != null) {
			slidingTabs.notifyDataSetChanged();
		}
	}

	/**
	 * isShowtitle is set so the query appears in the search field after the search; the location
	 * overrides the selected city for this and later searches.
	 */
	public void setApplinkVariables(String query, String location, String linkTextName) {
		isShowtitle = true;
		searchLocation = location;
		this.query = query;

		startSearchingDeals(query, false);

	}

	/**
	 * Sets only the left padding, converted from dp; callers pass 0 in search mode and 12
	 * otherwise.
	 */
	public void setSearchBorderLayoutPadding(int padding) {
		if (searchBorderLayout != null) {
			searchBorderLayout.setPadding(Utils.dpToPx(padding, mActivity), 0, 0, 0);
		}
	}

	public void hideTab() {
		if (layoutTab != null) {
			layoutTab.setVisibility(View.GONE);
		}
	}

	/**
	 * Triggers the same basket handling as a tap on the icon, through onClick.
	 */
	public void clickBasketIcon() {
		if (basketLayout != null) {
			basketLayout.callOnClick();
		}
	}

	/**
	 * The adapter is built over suggestionList, which later responses refill in place, and this
	 * fragment handles its row events.
	 */
	public void initSuggestionRecyclerview() {
		suggestionRecyclerView = mActivity.findViewById(R.id.suggestion_recyclerview);
		suggestionBottomLine = mActivity.findViewById(R.id.suggestionbottomline);
		suggestionAdapter = new RecentSearchAdapter(suggestionList, mActivity, true);
		suggestionAdapter.setUiBridgeTodaysDeal(this);
		suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.getApplicationContext()));
		suggestionRecyclerView.setItemAnimator(new DefaultItemAnimator());
		suggestionRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
		suggestionRecyclerView.setAdapter(suggestionAdapter);
	}

	/**
	 * The buy-again icon stays hidden while the wishlist is the top fragment; otherwise
	 * setBuyAgainIcon decides.
	 */
	@Override
	public void setBuyAgainVisible() {
		Fragment fragment = WowcherActivity.getCurrentTopFragment(((WowcherActivity) mActivity).getSupportFragmentManager());
		if (fragment != null && fragment instanceof WishlistFragment && buyAgainIcon != null) {
			buyAgainIcon.setVisibility(View.GONE);
		} else {
			setBuyAgainIcon();
		}
	}

	/**
	 * Same visibility rule as setBuyAgainIcon, without scanning the categories or updating the
	 * pager.
	 */
	private void showBuyAgainIcon() {
		if (getActivity() != null && Utils.isUserloggedIn(mActivity) && Constants.IS_BUY_AGAIN_DEALS_AVAILABLE && FeatureFlags.isBuyAgainRequired()) {
			if (Utils.isLocationIE(getActivity())) {
				buyAgainIcon.setImageResource(R.drawable.buy_again_icon_ie);
			} else {
				buyAgainIcon.setImageResource(R.drawable.buy_again_icon_uk);
			}
			buyAgainIcon.setVisibility(View.VISIBLE);
		} else {
			buyAgainIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onComplete(Object result1, Object result2, int requestId) {

	}
}
