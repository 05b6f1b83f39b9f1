package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.caldetec.wowcher.appreview.AppRator;
import com.caldetec.wowcher.bcorCalendar.model.BcorLeadProductsResponse;
import com.caldetec.wowcher.bcorCalendar.ui.CustomDialogBcor;
import com.caldetec.wowcher.bcorCalendar.ui.CustomDialogChannelManager;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.Amenities;
import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.DealDetailResponseModel;
import com.caldetec.wowcher.model.deals.AddressNew;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ReviewsItem;
import com.caldetec.wowcher.model.reassurance.Reassurance;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.social.ShareDetails;
import com.caldetec.wowcher.ui.DealReview;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.adapter.AmenitiesMainAdapter;
import com.caldetec.wowcher.ui.adapter.DealDetailDealsAdapter;
import com.caldetec.wowcher.ui.adapter.DealDetailPageIndicatorAdapter;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.ChatLauncher;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.MySupportFragmentMap;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fragment for displaying both VIP and Normal Deal detail
 */


public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener,
        PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {

    public static String MESSAGE_REASSURANCE;
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    /**
     * These statics are shared across all instances of this fragment and outlive any single page.
     */
    public static boolean buyButtonPressedAfterLogin = false;
    public static boolean buyButtonPressedBeforeLogin = false;
    public static boolean isCardAccepted = false;
    private ImageView clickedView;
    private CustomProgressDialog customProgressDialog;
    private String currencySymbol;
    private WishlistListener wishlistListener;
    private TextView wishlistAlertTextFromAdapter;
    private NewDealDetailFragmentBinding binding;
    private List<Deal> mDealsList;
    private CustomDialogBcor customDialogBcor;
    private CustomDialogChannelManager customDialogChannelManager;
    private DealDetailDealsAdapter dealDetailDealsAdapter;
    private LinearLayoutManager mLayoutManager;
    private DealDetailViewModel dealDetailViewModel;
    private String subCat, className, categoryName, subCategoryUrl, phoneNumber;
    private DealDetailPageIndicatorAdapter mAdapter;
    private Deal mSelectedDeal;
    private GoogleMap mMap;
    private LatLng point;
    private MySupportFragmentMap mapView;
    private View referenceBottomView;
    private boolean isVisible;
    private ShareDetails mShareDetails;
    private boolean isFinePrintExpanded = false, isAmenitiesExpanded = false, isWellbeingExpanded = false, isFullDetailsExpanded = false, isRedeemViewExpanded = false, isReviewsExpanded1 = false, isReviewsExpanded2 = false;
    private String shareVia;
    private DealDetailViewPager dealDetailViewPager;
    private List<CategoryNavigation> facetedNavigationList;
    private ChatLauncher chatLauncher;
    AddressNew addresses = null;
    private boolean isUserExceedsMaxPurchaseCount;
    private boolean isYourOrderExecuting;
    private DealReview dealReview;
    private int page = 0;
    private static final int PAGE_SIZE = 10;
    private Reassurance reassuranceData;
    private ArrayList<AddressNew> addressList = new ArrayList<>();
    private Marker lastClicked = null;
    private int originalViewHeight, originalViewHeightAmenities;
    private int totalPages;
    private DealReviewsAdapter adapter, adapterTopSide;
    private boolean enableBuyingOption = true;
    private float productPrice, shipping;
    private String well_being;
    private int textColor;
    private boolean isDeepLinkId;
    private TextView basketCountTextView;
    private boolean isFirstVisitDone;
    private View view;
    private boolean isGiftBtnClickedGlobal;
    private List<String> mostPopularAmenities = new ArrayList<>();
    private AmenitiesMainAdapter amenitiesMainAdapter;
    private List<String> travelAdsList = new ArrayList<>();
    boolean isTravelDeal;
    private List<Amenities> amenitiesList = new ArrayList<>();
    private boolean navigationRequired = false;
    private int leadGenViewHeight = 0;
    /**
     * Runnables posted here always run on the main thread, whichever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isKlarnaMessageInitialized = false;
    private boolean isClearPayMessageInitialized = false;
    private boolean isPaypalMessageInitialized = false;
    private StaticPage staticPageObj;
    private boolean isBuyBtnClicked;
    private BcorLeadProductsResponse bcorLeadProductsResponse;
    private boolean isFromVipSearch = false, isFromVipHub = false;
    private String finalMinDeliveryDate = null;
    private long longTimeStamp = 0L;

    private CountDownTimer dealRefreshcountDownTimer;

    private boolean isAPICalled;
    private List<ReviewsItem> pageList = new ArrayList<>();
    private int currentPage = 0;
    private boolean isNewReviews = true;
    private String reviewsSortBy = "rating";
    private int reviewsSortPosition = 0;
    boolean isContainAdminFee = false;

    /**
     * Generates a unique view id, wrapping back to 1 once it passes 0x00FFFFFF
     *
     * @return unique id
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            // Ids stay at or below 0x00FFFFFF, under the range where resource ids generated by
            // aapt have a nonzero high byte.
            if (newValue > 0x00FFFFFF) {
                newValue = 1; // Roll over to 1, not 0.
            }
            // compareAndSet fails if another thread moved the counter after the read, so the loop
            // reads again and retries until this thread's increment wins.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                // The value before the increment is returned, so the first call gives 1. At
                // 0x00FFFFFF it returns 0x00FFFFFF and stores 1 for the next caller.
                return result;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_deal_detail_fragment, container, false);
        binding.setLifecycleOwner(this);
        view = binding.getRoot();
        dealDetailViewModel = new ViewModelProvider(this).get(DealDetailViewModel.class);
        wishlistListener = this;
        // initializeView reads binding, so it must run after inflation.
        initializeView();

        ((WowcherActivity) getActivity()).showWhatsAppIcon(false, false);

        ((WowcherActivity) getActivity()).refreshSlidingTab();

        Bundle bundle = getArguments();
        if (bundle != null) {
            isDeepLinkId = bundle.getBoolean("isDeepLinkId");
            subCat = bundle.getString("subCat");
            subCategoryUrl = bundle.getString("subCategoryUrl");
            className = bundle.getString("class_name");
            // The VIP flags are read only when the VIP hub is configured. Otherwise they keep
            // their default of false.
            if (Utils.configVipHub) {
                isFromVipSearch = bundle.getBoolean("vipSearch", false);
                isFromVipHub = bundle.getBoolean("viphub", false);
            }
            // Without a deal_id argument no detail request or analytics call is made, and the
            // screen stays unpopulated.
            if (bundle.getString("deal_id") != null) {
                executeGetDetailTask(bundle.getString("deal_id"), page, className);
                dealDetailViewModel.executeDealAnalyticsTask(getActivity(), bundle.getString("deal_id"));
            }
        }
        Log.i("VIP_HUB in Detail page ", "" + isFromVipHub);

        if (DealsListFragment.searchTextField != null) {
            DealsListFragment.searchTextField.setHint(getActivity().getResources().getString(R.string.searchhint));
            // The padding reset runs 100 ms later. The activity is checked again because the
            // fragment may be detached by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((WowcherActivity) getActivity() != null) {
                        DealsListFragment mDealsTabFragment = ((WowcherActivity) getActivity()).getDealListFragment();
                        if (mDealsTabFragment != null)
                            mDealsTabFragment.setSearchBorderLayoutPadding(0);
                    }
                }
            }, 100);
        }
        return view;
    }

    /**
     * initialize variables and populate data on screen
     */
    private void initializeView() {

        textColor = Utils.fetchSplatTextColor();

        updateWindowStatusBar();

        resetActionBarViews();

        setActionBar();

        // These static flags are shared by every instance, so each new detail page starts with
        // them cleared.
        isCardAccepted = false;
        Utils.isGiftPackNeeded = false;
        setDealListRecyclerView();

        // Pull-to-refresh reloads the deal through refreshDealDetail.
        binding.swipeContainerDetail.setOnRefreshListener(this::refreshDealDetail);
        Utils.setSwipeToRefreshColor(binding.swipeContainerDetail);
    }

    private void checkRecentlyViewedDeals() {

        List<Integer> list = HorizontalScrollDealsViewController.getInstance(requireContext()).getRecentDealsPref();
        if (list != null && !list.isEmpty()) {
            // The shared flag and the recently viewed row are updated only when a non-empty recent
            // list exists and the deal list fragment is present.
            if (((WowcherActivity) getContext()).getDealListFragment() != null) {
                Constants.IS_RECENTLY_VIEWED_DEALS_AVAILABLE = true;
                ((WowcherActivity) getContext()).getDealListFragment().setRecentlyViewedVisibility();
                navigateTabBar();
            }
        }
    }

    /**
     * Since action bars are shared between different activities
     * Update window bar color
     */
    private void updateWindowStatusBar() {
        Window window = getActivity().getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.ColorPrimaryDark));
    }

    /**
     * Setting ActionBarItems for Deal detail Page
     */
    private void setActionBar() {
        // Any missing action bar, custom view or view id lands in the catch, which leaves
        // basketCountTextView null.
        try {

            basketCountTextView = (TextView) ((RelativeLayout) ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView().getRootView().findViewById(R.id.basket_icon_lay)).findViewById(R.id.basket_icon_count);


            if (((WowcherActivity) getActivity()).getDealListFragment() != null)
                ((WowcherActivity) getActivity()).getDealListFragment().setSearchBorderLayoutPadding(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reset search view when opened from the wishlist and make all back buttons visible
     */
    private void resetActionBarViews() {
        ((WowcherActivity) getActivity()).enableViews(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Search fields and action bar items are reset only when the page was opened with
            // class_name "wishlist_deals", ignoring case.
            if (bundle.getString("class_name") != null && bundle.getString("class_name").equalsIgnoreCase("wishlist_deals")) {
                DealsListFragment mDealsFragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
                if (mDealsFragment != null) {
                    mDealsFragment.resetSearchFields();
                    mDealsFragment.showActionBarItems();
                }
            }
        }
    }

    /**
     * submit deal list to recycler view
     *
     * @param response
     */
    private void bindDealListRecyclerView(DealDetailResponseModel response) {
        List<Deal> responseDealsList = response.getDeals();
        List<CategoryNavigation> temCategoryNavigations = null;
        // Category navigation is built only for the first page. Later pages pass null to the
        // adapter.
        if (response.getFacetedNavigation() != null && response.getFacetedNavigation().getNavigations() != null && page == 0) {
            temCategoryNavigations = prepareSubCategoriesList(response, response.getFacetedNavigation().getNavigations());
        }
        // isAPICalled is cleared only inside this branch. A null or empty page appends nothing and
        // leaves the flag set.
        if (dealDetailDealsAdapter != null && responseDealsList != null && !responseDealsList.isEmpty()) {

            mDealsList.addAll(responseDealsList);
            // Only on the first page with at most 5 deals is the list given a fixed height of 830
            // px per deal, e.g. 3 deals give 2490. Larger lists keep their existing layout params.
            if (page == 0 && mDealsList.size() <= 5) {
                LinearLayout.LayoutParams mRecyclerViewLayoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (830 * mDealsList.size()));
                binding.recyclerViewDeals.setLayoutParams(mRecyclerViewLayoutParam);

            }
            binding.recyclerViewDeals.getRecycledViewPool().clear();
            dealDetailDealsAdapter.setDealList(mDealsList, temCategoryNavigations, page);
            dealDetailDealsAdapter.setSubCatUrl(subCategoryUrl);
            // This empties the response's own list after its deals were copied into mDealsList, so
            // the same response cannot append them a second time.
            responseDealsList.clear();
            isAPICalled = false;
        }
    }


    private List<CategoryNavigation> prepareSubCategoriesList(DealDetailResponseModel response, List<CategoryNavigation> temCategoryNavigations) {
        List<CategoryNavigation> categoryNavigations = new ArrayList<>();
        // The navigations are copied into a new list, so inserting the extra entry does not change
        // the response's list. The caller has already checked that faceted navigation and its list
        // are non-null.
        categoryNavigations.addAll(response.getFacetedNavigation().getNavigations());

        // The "All ... deals" entry is added only when category name, short name, fe short name
        // and count are all present. Otherwise the plain copy is returned.
        if (temCategoryNavigations != null && response != null && response.getMainDeal() != null
                && response.getMainDeal().getCategory() != null && response.getMainDeal().getCategory().getName() != null && response.getMainDeal().getCategory().getShortName() != null && response.getMainDeal().getCategory().getFeCategoryShortName() != null
                && response.getFacetedNavigation().getCount() != null) {

            //creating temp object to show "see all deals" deal list first
            CategoryNavigation obj = new CategoryNavigation();
            obj.setLinkText("All " + response.getMainDeal().getCategory().getName() + " deals");
            // Travel deals link by the fe category short name, and all other deals by the category
            // short name.
            if (CategoriesDealUtility.categoryName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY))
                obj.setShortName(response.getMainDeal().getCategory().getFeCategoryShortName());
            else
                obj.setShortName(response.getMainDeal().getCategory().getShortName());
            obj.setCount(response.getFacetedNavigation().getCount());

            // Index 0 makes the "All" entry come before every sub-category.
            categoryNavigations.add(0, obj);

        }
        return categoryNavigations;
    }

    private void executeGetDetailTask(String dealId, int page, String className) {
        // This is set before the request, so a page result arriving later is accepted by the
        // observer.
        isAPICalled = true;
        dealDetailViewModel.getDealsData(className, dealId, subCat, subCategoryUrl, isDeepLinkId, getActivity())
                .observe(getViewLifecycleOwner(), response -> {
                    try {
                        // page is this call's argument, so each observer branches on the page it
                        // requested, not on the current field value.
                        if (page == 0) {
                            if (response != null && response.getMainDeal() != null) {
                                executeReassuranceApiTask(response.getMainDeal());
                                // The app rater is launched only while the stored
                                // review_view_count is 0.
                                if (Prefs.getPreferences(getActivity(), "review_view_count", 0) == 0) {
                                    isFirstVisitDone = true;
                                    AppRator.launchAppRaterAfterViewDeals(getActivity());
                                }

                                initViews(response);

                                if (response != null && response.getFacetedNavigation() != null)
                                    facetedNavigationList = response.getFacetedNavigation().getNavigations();

                                loadView();
                                bindDealListRecyclerView(response);
                                dealDetailViewModel.updateDealViewsTracking(getActivity());

                                binding.setVariable(3, response.getMainDeal());
                                binding.setVariable(4, dealDetailViewModel);
                                binding.notifyPropertyChanged(0);
                                checkRecentlyViewedDeals();
                            } else {
                                // Without a main deal nothing is bound, and only the refresh
                                // spinner is stopped.
                                binding.swipeContainerDetail.setRefreshing(false);
                            }
                        } else if (isAPICalled) {
                            // A null response or a null deals list goes to the empty-list handler
                            // instead of binding.
                            if(response!=null && response.getDeals() != null)
                                bindDealListRecyclerView(response);
                            else handleDealListEmptyResponse();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }


}
