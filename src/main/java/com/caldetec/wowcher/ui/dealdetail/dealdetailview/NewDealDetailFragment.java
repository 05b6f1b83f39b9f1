/*
 * Builds the detail page for one deal: onCreateView passes the deal id from the arguments to
 * executeGetDetailTask, whose first response goes through initViews, which sets mSelectedDeal and
 * currencySymbol, and then loadView, which fills prices, highlights, fine print, reviews, map,
 * gifting and the buy bar. Later responses only append related deals to the bottom list as it is
 * scrolled. Buy and gift taps go through performBuyCLick to a phone dial, a booking dialog,
 * CalendarActivity, ChooseOptionsActivity or a basket-then-checkout flow. A purchase-view request,
 * answered in onFinishGetYourOrderTask, decides whether buying stays enabled, and most helpers
 * assume initViews has already run.
 */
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import android.app.Dialog;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.model.deals.ProductDeliveryOptions;
import com.caldetec.wowcher.ui.databinding.ClearPayPopUpBinding;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import com.caldetec.wowcher.async.GetShareImageTask;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.io.File;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import com.caldetec.wowcher.controllers.HtmlStaticPageController;
import com.caldetec.wowcher.controllers.HtmlStaticPageListener;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import com.caldetec.wowcher.ui.adapter.MostPopularAmenitiesAdapter;
import com.caldetec.wowcher.ui.adapter.TravelAdsListAdapter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import androidx.core.widget.NestedScrollView;
import com.caldetec.wowcher.controllers.StaticPageListener;
import com.caldetec.wowcher.controllers.TermsTextController;
import com.caldetec.wowcher.model.LeadGen;
import com.caldetec.wowcher.ui.DealListRecyclerview;
import com.caldetec.wowcher.util.WishlistController;
import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;
import androidx.lifecycle.Observer;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.SpanFormatter;
import com.caldetec.wowcher.ui.databinding.GiftingDetailDialogBinding;
import com.caldetec.wowcher.ui.databinding.GiftingPackDialogBinding;
import com.caldetec.wowcher.ui.databinding.LayoutProductInfoDialogBinding;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.ui.BrowseAbandonTimerTask;
import com.caldetec.wowcher.ui.WowcherApplication;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.caldetec.wowcher.util.AdminFeeController;
import com.caldetec.wowcher.util.CheckoutController;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.caldetec.wowcher.ui.CalendarActivity;
import com.caldetec.wowcher.ui.ChooseOptionsActivity;
import com.caldetec.wowcher.util.BasketController;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.controllers.PaymentViewController;
import com.caldetec.wowcher.model.yourorder.YourOrderResponse;
import com.caldetec.wowcher.ui.databinding.DetailTimerBinding;
import com.facebook.appevents.AppEventsConstants;
import java.util.concurrent.TimeUnit;

/**
 * Fragment for displaying both VIP and Normal Deal detail
 */


public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener,
        PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {

    /**
     * Shared reassurance text. executeReassuranceApiTask resets it to null before each request,
     * and showReassuranceValues shows the reassurance row only while it holds non-empty text for
     * an open, unsold deal.
     */
    public static String MESSAGE_REASSURANCE;
    /**
     * Counter behind generateViewId. Because it is static and atomic, every instance and every
     * thread shares it, so the ids it hands out keep increasing across pages until they wrap.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    public static boolean buyButtonPressedAfterLogin = false;
    /**
     * Static, so the value outlives this fragment. It is set to true whenever a purchase-view or
     * checkout call ends in a forced logout, just before the flow continues to the basket or to
     * the options screen.
     */
    public static boolean buyButtonPressedBeforeLogin = false;
    /**
     * Static flag that initializeView resets to false each time this page's view is created.
     */
    public static boolean isCardAccepted = false;
    /**
     * Heart icon handed over by the related-deals adapter through setClickView. onComplete treats
     * this field and wishlistAlertTextFromAdapter both being non-null as a wishlist change made
     * from that list rather than from the main deal image, and then clears both.
     */
    private ImageView clickedView;
    /**
     * Created in initViews. showProgressDialog reads it directly, so progress dialogs are shown
     * only after the first response has set it up.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Symbol worked out in initViews from the deal's currency and placed in front of every price,
     * fee and instalment text on the page.
     */
    private String currencySymbol;
    private WishlistListener wishlistListener;
    private TextView wishlistAlertTextFromAdapter;
    private NewDealDetailFragmentBinding binding;
    /**
     * Related deals shown under the main deal. initViews replaces it with an empty list on each
     * first-page load and bindDealListRecyclerView appends every later page, so its size is also
     * what the load-more trigger in the scroll listener compares against.
     */
    private List<Deal> mDealsList;
    private CustomDialogBcor customDialogBcor;
    private CustomDialogChannelManager customDialogChannelManager;
    private DealDetailDealsAdapter dealDetailDealsAdapter;
    private LinearLayoutManager mLayoutManager;
    private DealDetailViewModel dealDetailViewModel;
    /**
     * Values read from the fragment arguments and passed unchanged to
     * DealDetailViewModel.getDealsData; subCategoryUrl is also handed to the related-deals
     * adapter, and className decides some VIP analytics events.
     */
    private String subCat, className, categoryName, subCategoryUrl, phoneNumber;
    private DealDetailPageIndicatorAdapter mAdapter;
    /**
     * Main deal from the latest first-page response, set in initViews. Almost every setup method
     * and click handler reads it directly, so they are only reached after initViews has run.
     */
    private Deal mSelectedDeal;
    /**
     * Null until the map callback delivers the map; setUpMapIfNeeded adds a map fragment only
     * while it is still null.
     */
    private GoogleMap mMap;
    /**
     * Last valid location found; it centres the camera when there is only one distinct location to
     * show.
     */
    private LatLng point;
    private MySupportFragmentMap mapView;
    /**
     * View picked in setDealListRecyclerView; once it leaves the visible scroll area, nested
     * scrolling is switched on for the related-deals list.
     */
    private View referenceBottomView;
    /**
     * True between onResume and onPause. Purchase-view results and error dialogs only change the
     * page or show alerts while it is true, and a logged-in buy tap proceeds directly only while
     * it is true.
     */
    private boolean isVisible;
    //Email and Twitter Share parameters
    private ShareDetails mShareDetails;
    /**
     * Open or closed state of each collapsible section. initViews resets all of them to false on
     * every first-page load, and each toggle method flips its own flag before showing or hiding
     * its content; the two review flags belong to the top-side and the bottom review sections.
     */
    private boolean isFinePrintExpanded = false, isAmenitiesExpanded = false, isWellbeingExpanded = false, isFullDetailsExpanded = false, isRedeemViewExpanded = false, isReviewsExpanded1 = false, isReviewsExpanded2 = false;
    /**
     * Set to "email" or "twitter" before the share image is fetched; onFinishGetShareImageTask
     * uses it to decide which share to start once the image is ready.
     */
    private String shareVia;
    ////view pager
    private DealDetailViewPager dealDetailViewPager;
    /**
     * Stores var to pass to open category links on deal detail page
     **/
    private List<CategoryNavigation> facetedNavigationList;
    /**
     * Created in setUpChat or in onResume; its availability check reports back through
     * agentAvailable or agentUnavailable on this fragment.
     */
    private ChatLauncher chatLauncher;
    AddressNew addresses = null;
    /**
     * Set by onFinishGetYourOrderTask when the user may not buy this deal; setUpBuyButton then
     * leaves every buy and gift control disabled.
     */
    private boolean isUserExceedsMaxPurchaseCount;
    /**
     * True while the purchase-view request is in flight. A logged-in buy tap made during that time
     * does not call proceedFurther itself; it leaves isBuyBtnClicked set so
     * onFinishGetYourOrderTask continues the purchase when the response arrives.
     */
    private boolean isYourOrderExecuting;
    private DealReview dealReview;
    /**
     * Index of the related-deals page. 0 is the first response, which also builds the whole page,
     * and each load-more adds one here and in the view model.
     */
    private int page = 0;
    /**
     * Number of reviews requested per page in loadPage.
     */
    private static final int PAGE_SIZE = 10;
    private Reassurance reassuranceData;
    /**
     * Locations for the map, rebuilt by getAddressFromDataStore. Each marker's snippet is an index
     * into this list, which setInfoWindowText uses to find the address for the info window.
     */
    private ArrayList<AddressNew> addressList = new ArrayList<>();
    /**
     * Marker currently showing the highlighted icon, so the next marker tap can switch it back to
     * the normal icon.
     */
    private Marker lastClicked = null;
    /**
     * Full heights measured before a section is collapsed; the amenities see-more toggle restores
     * originalViewHeightAmenities, while the full-details toggle uses WRAP_CONTENT instead.
     */
    private int originalViewHeight, originalViewHeightAmenities;
    /**
     * Page count from the last reviews response; the next buttons stay enabled only while
     * currentPage is below totalPages - 1.
     */
    private int totalPages;
    /**
     * Review adapters for the bottom section and for the top-side section inside the deal body;
     * loadPage creates both from the same page so the two lists match.
     */
    private DealReviewsAdapter adapter, adapterTopSide;
    /**
     * Whether buying is currently allowed; it becomes false once the deal is sold out, closed,
     * capped or over the user's purchase limit.
     */
    private boolean enableBuyingOption = true;
    /**
     * Filled by getProductPriceAndShipping from the single product and used only for add-to-cart
     * and checkout tracking.
     */
    private float productPrice, shipping;
    private String well_being;
    /**
     * Colour resource id from Utils.fetchSplatTextColor, resolved with ContextCompat each time
     * regular price text is styled.
     */
    private int textColor;
    /**
     * From the isDeepLinkId argument; it enables the currency mismatch check in initViews and the
     * tab selection in navigateTabBar.
     */
    private boolean isDeepLinkId;
    private TextView basketCountTextView;
    /**
     * Set on the first load when the stored review_view_count is 0, and passed to executeTimerTask
     * in initViews.
     */
    private boolean isFirstVisitDone;
    /**
     * Root of the inflated binding; executeShareViaTwitter also uses its enabled state as a guard
     * against repeated taps.
     */
    private View view;
    /**
     * True while a gift purchase is being started. showButtonProgress leaves the main buy button
     * enabled in that case, and proceedFurther resets it when it finishes.
     */
    private boolean isGiftBtnClickedGlobal;
    /**
     * Entries of the first amenities group, shown in the short list inside the deal body.
     */
    private List<String> mostPopularAmenities = new ArrayList<>();
    private AmenitiesMainAdapter amenitiesMainAdapter;
    private List<String> travelAdsList = new ArrayList<>();
    /**
     * Current auto-scroll loop for the travel ads, kept so setUpTravelAdsList can cancel it before
     * starting another one.
     */
    private Runnable travelAdsScrollRunnable;
    boolean isTravelDeal;
    private List<Amenities> amenitiesList = new ArrayList<>();
    /**
     * Set when navigateTabBar runs before a deep-linked deal is available; loadView calls
     * navigateTabBar again while it is true, and the delayed tab selection clears it.
     */
    private boolean navigationRequired = false;
    /**
     * Lead-gen panel height measured on the first scroll after the panel is laid out; 0 means it
     * has not been measured yet.
     */
    private int leadGenViewHeight = 0;
    /**
     * Main-thread handler for loadView's delayed price styling and the travel-ads loop.
     * onDestroyView removes everything posted to it; the other Handler instances created in this
     * class are not affected by that.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These three flags stay false until loadView's delayed runnable sets them. The matching setUp
     * message methods use the VIP price only once their flag is true, so the first pass always
     * shows amounts based on the regular price.
     */
    private boolean isKlarnaMessageInitialized = false;
    private boolean isClearPayMessageInitialized = false;
    private boolean isPaypalMessageInitialized = false;
    /**
     * Marketing-claims page cached by getMarketingDefinationStaticPage, so later taps open it
     * without another request.
     */
    private StaticPage staticPageObj;
    /**
     * Set by showButtonProgress when a buy is pending; onFinishGetYourOrderTask calls
     * proceedFurther only while it is true.
     */
    private boolean isBuyBtnClicked;
    /**
     * Kept only when the response has lead-in price products; performBuyCLick opens the booking
     * dialog for gifts only when this is non-null.
     */
    private BcorLeadProductsResponse bcorLeadProductsResponse;
    /**
     * Read from the arguments only when Utils.configVipHub is on, and forwarded to the calendar,
     * options and order screens.
     */
    private boolean isFromVipSearch = false, isFromVipHub = false;
    /**
     * Delivery message built by showChristmasMessage; addHighlightsDynamically appends it to the
     * highlights when it is set.
     */
    private String finalMinDeliveryDate = null;
    /**
     * End of the active countdown in epoch milliseconds, parsed from the deal; 0 means no timer is
     * shown.
     */
    private long longTimeStamp = 0L;

    /**
     * Countdown for the expiry or price-drop timer. setUpDealRefresh cancels and replaces it, and
     * onDestroy cancels it.
     */
    private CountDownTimer dealRefreshcountDownTimer;

    /**
     * True while a related-deals request is outstanding. The scroll listener asks for another page
     * only when it is false, and bindDealListRecyclerView clears it after binding a non-empty
     * page.
     */
    private boolean isAPICalled;
    /**
     * Reviews of the page currently loaded; loadPage empties it before each request and replaces
     * it with the response's list.
     */
    private List<ReviewsItem> pageList = new ArrayList<>();
    /**
     * Zero-based reviews page, shared by the bottom and the top-side review sections.
     */
    private int currentPage = 0;
    private boolean isNewReviews = true;
    /**
     * Sort key sent with every reviews request; onItemClick replaces it when the user picks
     * another sort.
     */
    private String reviewsSortBy = "rating";
    /**
     * Selected sort option index, passed to each new DealReviewsAdapter so the choice is kept
     * across page loads.
     */
    private int reviewsSortPosition = 0;
    /**
     * Set by addFinePrint once any product has a non-zero admin fee, and only ever set to true in
     * this class; getAdminFeeFromCheckoutApi asks for the fee only when it is true.
     */
    boolean isContainAdminFee = false;

    /**
     * Generates a unique view id, wrapping back to 1 once it passes 0x00FFFFFF
     *
     * @return unique id
     */
    public static int generateViewId() {
        // Compare-and-set loop: it reads the counter, works out the next value and retries if
        // another thread changed the counter in between, so two callers cannot receive the same
        // id.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            // Keeps ids in 1..0x00FFFFFF; for example, when the counter holds 0x00FFFFFF that
            // value is returned and the counter goes back to 1.
            if (newValue > 0x00FFFFFF) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding and makes this fragment the lifecycle owner so LiveData
        // used by the layout updates the views.
        binding = DataBindingUtil.inflate(inflater, R.layout.new_deal_detail_fragment, container, false);
        binding.setLifecycleOwner(this);
        view = binding.getRoot();
        // View model scoped to this fragment, so it lives as long as the fragment rather than the
        // activity.
        dealDetailViewModel = new ViewModelProvider(this).get(DealDetailViewModel.class);
        wishlistListener = this;
        // Runs before the arguments are read; it only prepares the window, the action bar and the
        // related-deals list, none of which needs the deal yet.
        initializeView();

        ((WowcherActivity) getActivity()).showWhatsAppIcon(false, false);

        ((WowcherActivity) getActivity()).refreshSlidingTab();

        Bundle bundle = getArguments();
        if (bundle != null) {
            isDeepLinkId = bundle.getBoolean("isDeepLinkId");
            subCat = bundle.getString("subCat");
            subCategoryUrl = bundle.getString("subCategoryUrl");
            className = bundle.getString("class_name");
            // The VIP origin flags are read only when the VIP hub is enabled; otherwise they keep
            // their false defaults.
            if (Utils.configVipHub) {
                isFromVipSearch = bundle.getBoolean("vipSearch", false);
                isFromVipHub = bundle.getBoolean("viphub", false);
            }
            // Without a deal_id nothing is requested, so loadView does not run and the page stays
            // in its loading state.
            if (bundle.getString("deal_id") != null) {
                // Page 0 request; its response builds the whole page and the analytics call
                // records the view for the same id.
                executeGetDetailTask(bundle.getString("deal_id"), page, className);
                dealDetailViewModel.executeDealAnalyticsTask(getActivity(), bundle.getString("deal_id"));
            }
        }
        Log.i("VIP_HUB in Detail page ", "" + isFromVipHub);

        // Only when the deals list has created its search field: it restores the search hint and,
        // 100 ms later, resets the search border padding if the activity is still attached by
        // then.
        if (DealsListFragment.searchTextField != null) {
            DealsListFragment.searchTextField.setHint(getActivity().getResources().getString(R.string.searchhint));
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

        // Resource id resolved later with ContextCompat for every non-square price text.
        textColor = Utils.fetchSplatTextColor();

        // The window and the action bar are shared with other screens, so they are set up again
        // each time this view is created.
        updateWindowStatusBar();

        resetActionBarViews();

        setActionBar();

        // Resets the static card and gift-pack flags so a choice made on an earlier deal does not
        // carry over to this one.
        isCardAccepted = false;
        Utils.isGiftPackNeeded = false;
        // Creates the related-deals adapter before any response arrives; bindDealListRecyclerView
        // appends pages only while that adapter exists.
        setDealListRecyclerView();

        // Pull-to-refresh reloads page 0 and rebuilds the page through refreshDealDetail.
        binding.swipeContainerDetail.setOnRefreshListener(this::refreshDealDetail);
        Utils.setSwipeToRefreshColor(binding.swipeContainerDetail);
    }

    /**
     * Once at least one recently viewed deal is stored, marks them as available, shows that
     * section on the deals list and runs navigateTabBar again. Nothing happens when the deals list
     * fragment is missing.
     */
    private void checkRecentlyViewedDeals() {

        List<Integer> list = HorizontalScrollDealsViewController.getInstance(requireContext()).getRecentDealsPref();
        if (list != null && !list.isEmpty()) {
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
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence the two flag changes before the colour is set.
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
        // Any failure, such as a missing custom action bar view, is printed and
        // basketCountTextView is left null.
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
        // Only when opened from the wishlist: the deals list's search fields are cleared and its
        // action bar items shown again.
        Bundle bundle = getArguments();
        if (bundle != null) {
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
        // Appends one page of related deals. The response's list is copied into mDealsList and
        // then cleared, so the adapter always works from mDealsList.
        List<Deal> responseDealsList = response.getDeals();
        List<CategoryNavigation> temCategoryNavigations = null;
        // Category links are built only from the first page; later pages pass null together with
        // their page number.
        if (response.getFacetedNavigation() != null && response.getFacetedNavigation().getNavigations() != null && page == 0) {
            temCategoryNavigations = prepareSubCategoriesList(response, response.getFacetedNavigation().getNavigations());
        }
        // A null or empty page changes nothing and isAPICalled stays true, so the scroll listener
        // does not ask for further pages.
        if (dealDetailDealsAdapter != null && responseDealsList != null && !responseDealsList.isEmpty()) {

            mDealsList.addAll(responseDealsList);
            // A short first page gets a fixed height of 830 px per deal; for example 4 deals give
            // 830 * 4 = 3320 px.
            if (page == 0 && mDealsList.size() <= 5) {
                LinearLayout.LayoutParams mRecyclerViewLayoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (830 * mDealsList.size()));
                binding.recyclerViewDeals.setLayoutParams(mRecyclerViewLayoutParam);

            }
            // Drops cached row views so every row is rebuilt from the new list.
            binding.recyclerViewDeals.getRecycledViewPool().clear();
            dealDetailDealsAdapter.setDealList(mDealsList, temCategoryNavigations, page);
            dealDetailDealsAdapter.setSubCatUrl(subCategoryUrl);
            responseDealsList.clear();
            isAPICalled = false;
        }
    }


    /**
     * Copies the faceted navigation links and, when the main deal has a name and both short names
     * and a count is present, puts an "All <name> deals" link at the front. The second parameter
     * only acts as a non-null check.
     */
    private List<CategoryNavigation> prepareSubCategoriesList(DealDetailResponseModel response, List<CategoryNavigation> temCategoryNavigations) {
        List<CategoryNavigation> categoryNavigations = new ArrayList<>();
        categoryNavigations.addAll(response.getFacetedNavigation().getNavigations());

        if (temCategoryNavigations != null && response != null && response.getMainDeal() != null
                && response.getMainDeal().getCategory() != null && response.getMainDeal().getCategory().getName() != null && response.getMainDeal().getCategory().getShortName() != null && response.getMainDeal().getCategory().getFeCategoryShortName() != null
                && response.getFacetedNavigation().getCount() != null) {

            //creating temp object to show "see all deals" deal list first
            CategoryNavigation allDealsLink = new CategoryNavigation();
            allDealsLink.setLinkText("All " + response.getMainDeal().getCategory().getName() + " deals");
            // The travel category uses the front-end short name for the link; every other category
            // uses its plain short name.
            if (CategoriesDealUtility.categoryName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY))
                allDealsLink.setShortName(response.getMainDeal().getCategory().getFeCategoryShortName());
            else
                allDealsLink.setShortName(response.getMainDeal().getCategory().getShortName());
            allDealsLink.setCount(response.getFacetedNavigation().getCount());

            categoryNavigations.add(0, allDealsLink);

        }
        return categoryNavigations;
    }

    /**
     * Each call adds a new observer to the LiveData returned by getDealsData. The lambda captures
     * the page argument, so a response is handled as a first page or as a load-more page according
     * to the page value when the request was made.
     */
    private void executeGetDetailTask(String dealId, int page, String className) {
        isAPICalled = true;
        dealDetailViewModel.getDealsData(className, dealId, subCat, subCategoryUrl, isDeepLinkId, getActivity())
                .observe(getViewLifecycleOwner(), response -> {
                    try {
                        // First page: reassurance is requested, then initViews sets mSelectedDeal
                        // and currencySymbol, and only after that can loadView and the binding
                        // variables use them.
                        if (page == 0) {
                            if (response != null && response.getMainDeal() != null) {
                                executeReassuranceApiTask(response.getMainDeal());
                                // The first time any deal is viewed (stored count 0), the app
                                // rater runs and isFirstVisitDone is set before initViews passes
                                // it to executeTimerTask.
                                if (Prefs.getPreferences(getActivity(), "review_view_count", 0) == 0) {
                                    isFirstVisitDone = true;
                                    AppRator.launchAppRaterAfterViewDeals(getActivity());
                                }

                                initViews(response);

                                // Saved for the breadcrumb helpers getSubCategoryUrl and
                                // getSubCategoryNameFromLink.
                                if (response != null && response.getFacetedNavigation() != null)
                                    facetedNavigationList = response.getFacetedNavigation().getNavigations();

                                loadView();
                                bindDealListRecyclerView(response);
                                dealDetailViewModel.updateDealViewsTracking(getActivity());

                                // Pushes the deal and the view model into the layout's binding
                                // variables, then notifies the binding so its expressions are
                                // evaluated again.
                                binding.setVariable(3, response.getMainDeal());
                                binding.setVariable(4, dealDetailViewModel);
                                binding.notifyPropertyChanged(0);
                                // Runs after loadView, so navigateTabBar inside it can see
                                // mSelectedDeal.
                                checkRecentlyViewedDeals();
                            } else {
                                // A null response, or one without a main deal, only stops the
                                // refresh spinner; the page keeps what it already showed.
                                binding.swipeContainerDetail.setRefreshing(false);
                            }
                        } else if (isAPICalled) {
                            if(response!=null && response.getDeals() != null)
                                bindDealListRecyclerView(response);
                            else handleDealListEmptyResponse();
                        }


                    } catch (Exception e) {
                        // Any exception while binding is printed and the rest of that response is
                        // skipped.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Fills the main deal's content in two stages. The code after the posted runnable runs at once
     * with regular styling and builds every section; after 2 seconds the runnable re-applies VIP
     * or regular styling, picks the price layout, and reruns the instalment messages, the admin
     * fee text and the horizontal splat.
     */
    private void loadView() {
        // After a delay, applies the VIP or regular price styling and price layouts
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // VIP styling applies only when the VIP hub is on, the stored VIP preference is
                // set, and the deal allows a VIP discount or is VIP-exclusive; prices then turn
                // black and the silver half logo replaces the regular one.
                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && (mSelectedDeal.getDisplay().isVipDiscountAllowed() || mSelectedDeal.getDisplay().isVipExclusive())) {
                    binding.dealBodyLayout.cmPerNightText.setVisibility(View.GONE);
                    binding.dealBodyLayout.cmPerNightTextSquareSplat.setVisibility(View.GONE);
                    binding.dealBodyLayout.halfLogoImageSilver.setVisibility(View.VISIBLE);
                    binding.dealBodyLayout.halfLogoImage.setVisibility(View.GONE);
                    binding.dealBodyLayout.dealPriceLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.dealPriceLabelSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtDealdetailDealpricePp.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalprice.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalpriceSquareSplat.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                } else {


                    // The per-night label appears only for dynamic travel deals.
                    if (mSelectedDeal.getDisplay().isDynamicTravelDeal()) {
                        binding.dealBodyLayout.cmPerNightText.setVisibility(View.VISIBLE);
                        binding.dealBodyLayout.cmPerNightTextSquareSplat.setVisibility(View.VISIBLE);
                    } else {
                        binding.dealBodyLayout.cmPerNightText.setVisibility(View.GONE);
                        binding.dealBodyLayout.cmPerNightTextSquareSplat.setVisibility(View.GONE);
                    }
                    binding.dealBodyLayout.halfLogoImageSilver.setVisibility(View.GONE);
                    binding.dealBodyLayout.halfLogoImage.setVisibility(View.VISIBLE);
                    // Regular labels use the splat colour, while every square-splat label stays
                    // white.
                    binding.dealBodyLayout.cmPerNightText.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.cmPerNightTextSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.dealPriceLabel.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.dealPriceLabelSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.txtDealdetailDealpricePp.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalprice.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalpriceSquareSplat.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white_color));

                }

                // Picks one price layout: a VIP user on a VIP-discount deal gets linearPricelayout
                // with the VIP price; the MODERN variant gets the new-UI layout; an admin-fee deal
                // without VIP discount shown to a logged-out or non-VIP user gets the square
                // splat; an admin-fee VIP-discount deal for a non-VIP user hides all three, since
                // handleHorizontalSplat shows the price; otherwise linearPricelayout.
                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {

                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.VISIBLE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                    // A VIP price of "0" shows the free text in both price views.
                    if (mSelectedDeal.getVipPrice() != null && mSelectedDeal.getVipPrice().equalsIgnoreCase("0")) {
                        binding.dealBodyLayout.txtDealdetailDealprice.setText(getResources().getString(R.string.free_text));
                        binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(getResources().getString(R.string.free_text));
                    } else if (mSelectedDeal.getVipPrice() != null && mSelectedDeal.getVipPrice().contains(".")) {
                        // With a decimal point, the last two characters of the text are drawn at
                        // 80% size; for example a text ending in ".99" has its "99" shrunk.
                        String price = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice()));
                        Spannable spannable = new SpannableString(price);
                        spannable.setSpan(new RelativeSizeSpan(0.8f), price.length() - 2, price.length(), 0);
                        binding.dealBodyLayout.txtDealdetailDealprice.setText(spannable);
                        binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(spannable);
                    } else if (mSelectedDeal.getVipPrice() != null) {
                        binding.dealBodyLayout.txtDealdetailDealprice.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));
                        binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));
                    }

                } else if (mSelectedDeal.getVipUserInterfaceVariant() != null &&
                        mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("MODERN") &&
                        mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                    // The price label is shown upper-cased on both the VIP and non-VIP halves of
                    // the new layout.
                    binding.dealBodyLayout.txtFromNowLabelVip.setText(mSelectedDeal.getPriceText().toUpperCase());
                    binding.dealBodyLayout.txtFromNowLabelNonVip.setText(mSelectedDeal.getPriceText().toUpperCase());
                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.VISIBLE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                    if (mSelectedDeal.getVipPrice() != null && mSelectedDeal.getVipPrice().equalsIgnoreCase("0")) {
                        binding.dealBodyLayout.txtNowVipPriceNewUi.setText(getResources().getString(R.string.free_text));
                        binding.dealBodyLayout.txtGetExtraOffVipNewUi.setText(getString(R.string.get_extra_off, currencySymbol + Utils.roundToTwoDecimals(Float.parseFloat(mSelectedDeal.getVipDiscount()))));
                        binding.dealBodyLayout.txtGetExtraOffVipNewUi.setVisibility(View.GONE);
                    } else if (mSelectedDeal.getVipPrice() != null) {
                        binding.dealBodyLayout.txtNowVipPriceNewUi.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));
                        binding.dealBodyLayout.txtGetExtraOffVipNewUi.setText(getString(R.string.get_extra_off, currencySymbol + Utils.roundToTwoDecimals(Float.parseFloat(mSelectedDeal.getVipDiscount()))));
                        binding.dealBodyLayout.txtGetExtraOffVipNewUi.setVisibility(View.VISIBLE);
                    } else if (isAdminFeeApplicable() && mSelectedDeal.getDisplay().isVipDiscountAllowed() && (!Utils.isUserloggedIn(getActivity()) || !Prefs.getPreferences(getContext(), "isVipUserPrefs", false))) {
                        binding.dealBodyLayout.rootPriceLayout.setVisibility(View.GONE);
                        binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                        binding.dealBodyLayout.linearPricelayout.setVisibility(View.GONE);
                        binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                    } else {
                        binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                        binding.dealBodyLayout.linearPricelayout.setVisibility(View.VISIBLE);
                        binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                    }
                } else if (isAdminFeeApplicable() && !mSelectedDeal.getDisplay().isVipDiscountAllowed() && (!Utils.isUserloggedIn(getActivity()) || !Prefs.getPreferences(getContext(), "isVipUserPrefs", false))) {
                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.VISIBLE);
                } else if (isAdminFeeApplicable() && mSelectedDeal.getDisplay().isVipDiscountAllowed() && !Prefs.getPreferences(getContext(), "isVipUserPrefs", false)) {
                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                } else {
                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.VISIBLE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                }
                // Shows the VIP overlay text in the MODERN or CLASSIC info box, or hides both when
                // there is no variant or text.
                showHideVipPriceCheckoutInfoLayout();

                // VIP users on a VIP-discount deal see the VIP title and VIP headline instead of
                // the regular ones when those are present.
                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipTitle() != null)
                    binding.dealBodyLayout.txtTodaysdealdetailDesc.setText(mSelectedDeal.getVipTitle());

                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipHeadline() != null) {
                    binding.dealBodyLayout.txtDealdetailDealtitle.setText(mSelectedDeal.getVipHeadline());
                } else {
                    binding.dealBodyLayout.txtDealdetailDealtitle.setText(mSelectedDeal.getHeadline());
                }

                if (Utils.configVipHub && mSelectedDeal.getDisplay().isVipExclusive()) {
                    binding.dealDetailViewpager.dealExlusiveBadge.setVisibility(View.VISIBLE);
                }
                // The flags are set first so that the three instalment messages rerun just below
                // can switch to the VIP price.
                isClearPayMessageInitialized = true;
                isKlarnaMessageInitialized = true;
                isPaypalMessageInitialized = true;
                setUpClearPayMessage();
                setUpPaypalMessage();
                setUpKlarnaMessage();
                // Both depend on the price layout chosen above, so they run last in the delayed
                // step.
                setAdminFeeTextForSplat();
                handleHorizontalSplat();
            }
        }, 2000);

        // Immediate regular styling, so the prices are readable during the 2-second wait; the
        // delayed runnable may override it.
        binding.dealBodyLayout.halfLogoImageSilver.setVisibility(View.GONE);
        ImageView imgview = binding.dealBodyLayout.halfLogoImage;
        imgview.setVisibility(View.VISIBLE);
        binding.dealBodyLayout.dealPriceLabel.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.dealPriceLabelSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.txtDealdetailDealpricePp.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.txtTodaysdealrowOriginalprice.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.adminFeeSplatSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.imgTodaysdealrowOriginalpriceSquareSplat.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white_color));

        // After 1 second the shimmer placeholder is replaced by the scroll content and the buy
        // bar.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.dealDetailDealShimmer.linearShimmer.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.linearBuyAndGivegiftButton.setVisibility(View.VISIBLE);

            }
        }, 1000);
        designFullDetailView();


        // Analytics for VIP hub visits: exclusive deals, early-bird deals and arrivals from the
        // VIP hub each send their own custom link event with the deal id.
        if (Utils.configVipHub) {
            if (mSelectedDeal.getDisplay() != null && mSelectedDeal.getDisplay().isVipExclusive()) {
                if (className != null && className.equalsIgnoreCase("vip")) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "viphub: exclusive click", mSelectedDeal.getDealId());
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "viphub: exclusive visit", mSelectedDeal.getDealId());
            }

            if (className != null && className.equalsIgnoreCase("Early Bird deal")) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "viphub: eb visit", mSelectedDeal.getDealId());
            }

            if (isFromVipHub) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "viphub: visit", mSelectedDeal.getDealId());
            }
        }

        ButtonMerchantHelper.getInstance(getActivity()).productViewed(mSelectedDeal);

        // Postage row: hidden for non-deliverable deals; click-and-collect deals, when the feature
        // flag is on, show the free collection text; otherwise a positive minimum postage shows
        // the postage text, defaulting to "+", then the symbol, the rounded amount and " P&P".
        if (!mSelectedDeal.getDisplay().isDeliverableDeal()) {
            binding.dealBodyLayout.lytPostagePrice.setVisibility(View.GONE);
        } else if (mSelectedDeal.getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
            binding.dealBodyLayout.lytPostagePrice.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.txtDealdetailPostprice.setText(getActivity().getResources().getString(R.string.click_collect_free));
            binding.dealBodyLayout.txtDealdetailPosttitle.setText("");
        } else if (mSelectedDeal.getPostagePriceText() != null &&
                mSelectedDeal.getMinPostagePrice() != null && mSelectedDeal.getMinPostagePrice() > 0) {
            String postageIncText = !TextUtils.isEmpty(mSelectedDeal.getPostagePriceText()) ?
                    mSelectedDeal.getPostagePriceText() : "+";
            binding.dealBodyLayout.txtDealdetailPostprice.setText(postageIncText + " " + currencySymbol + Utils.roundCheckout(mSelectedDeal.getMinPostagePrice().floatValue()));
            binding.dealBodyLayout.txtDealdetailPosttitle.setText(" P&P");
            binding.dealBodyLayout.lytPostagePrice.setVisibility(View.VISIBLE);
        } else {
            binding.dealBodyLayout.lytPostagePrice.setVisibility(View.GONE);
        }

        // Main price: "0" shows the free text, a decimal value has its last two characters shrunk,
        // a whole number is shown plainly, and the per-person suffix follows isPricePerPerson.
        if (!TextUtils.isEmpty(mSelectedDeal.getPrice())) {

            if (mSelectedDeal.getPrice().equalsIgnoreCase("0")) {
                binding.dealBodyLayout.txtDealdetailDealprice.setText(getResources().getString(R.string.free_text));
            } else if (mSelectedDeal.getPrice().contains(".")) {
                String price = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPrice()));
                Spannable spannable = new SpannableString(price);
                spannable.setSpan(new RelativeSizeSpan(0.8f), price.length() - 2, price.length(), 0);
                binding.dealBodyLayout.txtDealdetailDealprice.setText(spannable);
            } else {
                binding.dealBodyLayout.txtDealdetailDealprice.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPrice())));
            }

            if (mSelectedDeal.isPricePerPerson()) {
                binding.dealBodyLayout.txtDealdetailDealpricePp.setVisibility(View.VISIBLE);
            } else {
                binding.dealBodyLayout.txtDealdetailDealpricePp.setVisibility(View.GONE);
            }
        }
        // The square splat shows the price including admin fee; a value of zero or below shows the
        // free text.
        if (mSelectedDeal.getPriceIncludingAdminFee() != null && !TextUtils.isEmpty(mSelectedDeal.getPriceIncludingAdminFee())) {
            if (Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee()) <= 0) {
                binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(getResources().getString(R.string.free_text));
            } else if (mSelectedDeal.getPriceIncludingAdminFee().contains(".")) {
                String price = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee()));
                Spannable spannable = new SpannableString(price);
                spannable.setSpan(new RelativeSizeSpan(0.8f), price.length() - 2, price.length(), 0);
                binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(spannable);
            } else {
                binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee())));
            }
            if (mSelectedDeal.isPricePerPerson()) {
                binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setVisibility(View.VISIBLE);
            } else {
                binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setVisibility(View.GONE);
            }
        }
        // A new-deal tag takes the place of the bought count; horizontal-splat deals show it in
        // the body row, other deals in the circular badge laid out vertically.
        if (mSelectedDeal.getNewDealMessageTag() != null && !TextUtils.isEmpty(mSelectedDeal.getNewDealMessageTag())) {
            if (isHorizontalSplatRequired()) {
                binding.dealBodyLayout.txtDealdetailTotalbought.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.txtDealdetailTotalboughttitle.setVisibility(View.GONE);
                binding.dealBodyLayout.txtDealdetailTotalbought.setText(mSelectedDeal.getNewDealMessageTag());
                binding.dealBodyLayout.layoutTotalBought.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.GONE);
            } else {
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalbought.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalboughttitle.setVisibility(View.GONE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setOrientation(LinearLayout.VERTICAL);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalbought.setText(mSelectedDeal.getNewDealMessageTag());
                binding.dealBodyLayout.layoutTotalBought.setVisibility(View.GONE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.VISIBLE);
            }
        } else if (!mSelectedDeal.getDisplay().getBought()) {
            binding.dealBodyLayout.layoutTotalBought.setVisibility(View.GONE);
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.GONE);
        } else if (mSelectedDeal.getTotalBought() != null && !TextUtils.isEmpty(mSelectedDeal.getTotalBought()) && !mSelectedDeal.getTotalBought().equalsIgnoreCase("0")) {
            if (isHorizontalSplatRequired()) {
                binding.dealBodyLayout.layoutTotalBought.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.GONE);
            } else {
                binding.dealBodyLayout.layoutTotalBought.setVisibility(View.GONE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.VISIBLE);
            }

            // Counts longer than three characters, such as "1250", get a text size of 18 sp.
            if (!TextUtils.isEmpty(mSelectedDeal.getTotalBought()) && mSelectedDeal.getTotalBought().toString().length() > 3) {
                if (isHorizontalSplatRequired()) {
                    binding.dealBodyLayout.txtDealdetailTotalbought.setTextSize(18);
                } else {
                    binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalbought.setTextSize(18);
                }
            }
            if (isHorizontalSplatRequired()) {
                binding.dealBodyLayout.layoutTotalBought.setOrientation(LinearLayout.HORIZONTAL);
                binding.dealBodyLayout.txtDealdetailTotalbought.setText(mSelectedDeal.getTotalBought());
                binding.dealBodyLayout.txtDealdetailTotalboughttitle.setText(mSelectedDeal.getSoldText());

            } else {
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setOrientation(LinearLayout.HORIZONTAL);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalbought.setText(mSelectedDeal.getTotalBought());
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalboughttitle.setText(mSelectedDeal.getSoldText());
            }
        } else {
            binding.dealBodyLayout.layoutTotalBought.setVisibility(View.GONE);
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.GONE);
        }

        // Discount amount and percentage prefer the versions that include the admin fee when those
        // are valid; e.g. an including-fee amount of "22" replaces "20", while "0" or an empty
        // value keeps "20".
        boolean isDiscountEnabled = mSelectedDeal.getDisplay().getDiscount();
        String discountPercentage = mSelectedDeal.getDiscountPercentage();
        String discountPercentageIncludingAdminFee = mSelectedDeal.getDiscountPercentageIncludingAdminFee();
        String discountAmount = mSelectedDeal.getDiscount();
        String discountAmountIncludingAdminFee = mSelectedDeal.getDiscountIncludingAdminFee();
        discountAmount = isValidValue(discountAmountIncludingAdminFee) ? discountAmountIncludingAdminFee : discountAmount;
        discountPercentage = isValidValue(discountPercentageIncludingAdminFee) ? discountPercentageIncludingAdminFee : discountPercentage;

        // Horizontal-splat deals show the save badge in horizontalSaveLayout, other deals in the
        // circular badge. The VIP branch uses the VIP discount values, as an amount when
        // isDiscountAmount is set, otherwise as a percentage followed by "%!".
        if (isHorizontalSplatRequired()) {
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.detailCircularSaveBought.setVisibility(View.GONE);
            boolean saveSertionCriteria = false;
            if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {

                saveSertionCriteria = mSelectedDeal.getDisplay().getDiscount() && !TextUtils.isEmpty(mSelectedDeal.getVipDiscountPercentage()) && !mSelectedDeal.getVipDiscountPercentage().equals("0");
                if (mSelectedDeal.getDisplay().isDiscountAmount()) {
                    binding.dealBodyLayout.txtDealdetailSave.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getVipDiscount())) + "!");
                } else {
                    binding.dealBodyLayout.txtDealdetailSave.setText(mSelectedDeal.getVipDiscountPercentage() + "%!");
                }
            } else {
                // Regular save badge: shown only when the display discount flag is on and the
                // chosen percentage is valid; the amount form is used when isDiscountAmount is set
                // and the amount is valid.
                saveSertionCriteria = isDiscountEnabled && isValidValue(discountPercentage);
                if (saveSertionCriteria) {
                    if (mSelectedDeal.getDisplay().isDiscountAmount() && isValidValue(discountAmount)) {
                        binding.dealBodyLayout.txtDealdetailSave.setText(currencySymbol + Utils.round(Float.valueOf(discountAmount)) + "!");
                    } else if (isValidValue(discountPercentage)) {
                        binding.dealBodyLayout.txtDealdetailSave.setText(discountPercentage + "%!");
                    } else {
                        saveSertionCriteria = false;
                    }
                }
            }
            binding.dealBodyLayout.horizontalSaveLayout.setVisibility(saveSertionCriteria ? View.VISIBLE : View.GONE);
            // Indicative prices switch the label to its save-up-to wording.
            if (mSelectedDeal.isPriceIndicative()) {
                binding.dealBodyLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save_up_to_old));
            } else {
                binding.dealBodyLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save));
            }
        } else {

            binding.dealBodyLayout.boughtTimerSaveLayout.setVisibility(View.GONE);
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.detailCircularSaveBought.setVisibility(View.VISIBLE);
            boolean saveSertionCriteria = false;
            if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {

                saveSertionCriteria = mSelectedDeal.getDisplay().getDiscount() && !TextUtils.isEmpty(mSelectedDeal.getVipDiscountPercentage()) && !mSelectedDeal.getVipDiscountPercentage().equals("0");
                if (mSelectedDeal.getDisplay().isDiscountAmount()) {
                    binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSave.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getVipDiscount())) + "!");
                } else {
                    binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSave.setText(mSelectedDeal.getVipDiscountPercentage() + "%!");
                }
            } else {
                saveSertionCriteria = isDiscountEnabled && isValidValue(discountPercentage);
                if (saveSertionCriteria) {
                    if (mSelectedDeal.getDisplay().isDiscountAmount() && isValidValue(discountAmount)) {
                        binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSave.setText(currencySymbol + Utils.round(Float.valueOf(discountAmount)) + "!");
                    } else if (isValidValue(discountPercentage)) {
                        binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSave.setText(discountPercentage + "%!");
                    } else {
                        saveSertionCriteria = false;
                    }
                }
            }
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.saveLayout.setVisibility(saveSertionCriteria ? View.VISIBLE : View.GONE);
            if (mSelectedDeal.isPriceIndicative()) {
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save_up_to));
            } else {
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save));
            }
        }
        // The was-price row is hidden when the original price is empty, equal to "0", or the
        // discount display flag is off.
        binding.dealBodyLayout.detailCircularSaveBoughtLayout.lytDealdetailWasprice.setVisibility(TextUtils.isEmpty(mSelectedDeal.getOriginalPrice()) || !mSelectedDeal.getDisplay().getDiscount() || mSelectedDeal.getOriginalPrice().equals("0") ? View.GONE : View.VISIBLE);
        binding.dealBodyLayout.txtOriginalpriceNewUi.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));
        binding.dealBodyLayout.txtNowPriceNewUi.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));

        if (mSelectedDeal.isPricePerPerson()) {
            binding.dealBodyLayout.txtNowVipPriceNewUiPp.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.txtNowPriceNewUiPp.setVisibility(View.VISIBLE);
        } else {
            binding.dealBodyLayout.txtNowVipPriceNewUiPp.setVisibility(View.GONE);
            binding.dealBodyLayout.txtNowPriceNewUiPp.setVisibility(View.GONE);
        }

        // The new-UI strike-through price and its image are hidden when the original price equals
        // the price.
        if (Float.parseFloat(mSelectedDeal.getOriginalPrice())==Float.parseFloat(mSelectedDeal.getPrice())){
            binding.dealBodyLayout.txtOriginalpriceNewUi.setVisibility(View.GONE);
            binding.dealBodyLayout.imgOriginalpriceNewUi.setVisibility(View.GONE);
        }else {
            binding.dealBodyLayout.txtOriginalpriceNewUi.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.imgOriginalpriceNewUi.setVisibility(View.VISIBLE);
        }

        binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailWasprice.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));

        binding.dealBodyLayout.txtTodaysdealrowOriginalprice.setText(currencySymbol +
                Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setText(currencySymbol +
                Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setText(currencySymbol +
                Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceSquareSplat.setText(currencySymbol +
                Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));

        binding.dealBodyLayout.txtTodaysdealdetailDesc.setText(mSelectedDeal.getTitle());

        // Logged-out, sold-out or closed deals only get the local cap check; otherwise the
        // purchase-view API is asked, and onFinishGetYourOrderTask later decides whether buying is
        // allowed.
        if (!Utils.isUserloggedIn(getActivity().getApplicationContext())
                || mSelectedDeal.isSoldOut() || !mSelectedDeal.isOpen()) {

            isDealPurchaseCapReached();
        } else {
            executeYourOrderNewApi();
        }
        // Original-price frames show for a VIP user with a VIP price or when discount display is
        // on, and are hidden again below when original and current price round to the same value.
        if (Utils.configVipHub && (Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) && mSelectedDeal.getVipPrice() != null) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalprice.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceSquareSplat.setVisibility(View.VISIBLE);
        } else if (mSelectedDeal.getDisplay().getDiscount()) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalprice.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceSquareSplat.setVisibility(View.VISIBLE);
        } else {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalprice.setVisibility(View.GONE);
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceSquareSplat.setVisibility(View.GONE);
        }

        if (Utils.roundFloat(Float.valueOf(mSelectedDeal.getOriginalPrice())) == Utils.roundFloat(Float.valueOf(mSelectedDeal.getPrice()))) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalprice.setVisibility(View.GONE);
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.lytDealdetailWasprice.setVisibility(View.GONE);
        }
        // The VIP strike-through row shows for VIP users on a VIP-discount deal, unless the VIP
        // price rounds to the regular price.
        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceVip.setVisibility(View.VISIBLE);
        }
        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipPrice() != null && Utils.roundFloat(Float.valueOf(mSelectedDeal.getPrice())) == Utils.roundFloat(Float.valueOf(mSelectedDeal.getVipPrice()))) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceVip.setVisibility(View.GONE);
        }
        // Builds the remaining sections in order; showChristmasMessage runs before
        // addHighlightsDynamically because the highlights read the delivery message it sets.
        getPageHistoryFromLink();
        showChristmasMessage();
        addHighlightsDynamically(mSelectedDeal);
        updateUrgencyMessage();
        finePrintWebview();
        setDetailLocationView();
        designShareAndMerchantView();
        showHowToRedeemView();
        bindDealDetailViewPager(mSelectedDeal);
        updateWishlistDeal();
        setUpAmenities();
        updateReviews();
        setUpLeadGen();
        setUpTravelAdsList();
        setUpBuyButton();
        startSwingAnimation();
        setUpChat();
        setUpGiftingView();
        setUpCheckinCheckOut();
        setupWellbeing();
        setUpKlarnaMessage();
        setUpPaypalMessage();
        setUpFlightLogo();
        setUpClearPayMessage();
        // Retries tab navigation that was requested before the deep-linked deal was available.
        if (navigationRequired && isDeepLinkId) navigateTabBar();
        // The countdown goes in the top timer when the horizontal splat is in use, otherwise in
        // the bottom timer.
        setUpDealRefresh(isHorizontalSplatRequired());
        setUpProductInfo();
    }

    /**
     * Treats null, empty and "0" as missing; a value such as "0.0" still counts as valid.
     */
    private boolean isValidValue(String value) {
        if (TextUtils.isEmpty(value) || (value).equalsIgnoreCase("0")) {
            return false;
        }
        return true;
    }




    /**
     * The MODERN and CLASSIC variants each have their own info box for the VIP overlay text at 10
     * sp; without a variant or text both are hidden and the classic text is cleared.
     */
    private void showHideVipPriceCheckoutInfoLayout() {
        if (mSelectedDeal.getVipUserInterfaceVariant() != null && mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("MODERN") && mSelectedDeal.getVipDealOverlayText() != null) {
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.getRoot().setVisibility(View.VISIBLE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.getRoot().setVisibility(View.GONE);
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.vipPriceCheckoutInfoTxt.setText(mSelectedDeal.getVipDealOverlayText());
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.vipPriceCheckoutInfoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (mSelectedDeal.getVipUserInterfaceVariant() != null && mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("CLASSIC") && mSelectedDeal.getVipDealOverlayText() != null) {
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.getRoot().setVisibility(View.GONE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.getRoot().setVisibility(View.VISIBLE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.vipPriceCheckoutInfoTxt.setText(mSelectedDeal.getVipDealOverlayText());
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.vipPriceCheckoutInfoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.getRoot().setVisibility(View.GONE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.getRoot().setVisibility(View.GONE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.vipPriceCheckoutInfoTxt.setText("");
        }

    }


    /**
     * Looks for the earliest estimated delivery before a fixed cut-off date and, when one exists,
     * stores a message in finalMinDeliveryDate and shows the banner.
     */
    private void showChristmasMessage() {
        try {
            // Hidden first, so it stays hidden when no estimate falls before the cut-off or when
            // an error occurs.
            binding.dealDetailChristmasMsg.getRoot().setVisibility(View.GONE);
            if (mSelectedDeal != null && mSelectedDeal.getProducts() != null) {
                long chrismasTime = 0;
                // The cut-off is parsed from a fixed MM/dd/yyyy string at midnight of that day;
                // tempRedeemTime starts there, so it is still equal to the cut-off when no
                // estimate is earlier.
                chrismasTime = new SimpleDateFormat("MM/dd/yyyy").parse("12/25/2023").getTime();
                long tempRedeemTime = chrismasTime;
                Calendar c = Calendar.getInstance();
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
                int currentDay = c.get(Calendar.DAY_OF_WEEK);
                for (ProductDeal productDeal : mSelectedDeal.getProducts()) {
                    if (productDeal.getProductDeliveryOptions() != null && productDeal.getProductDeliveryOptions().size() > 0) {
                        for (ProductDeliveryOptions pdo : productDeal.getProductDeliveryOptions()) {
                            int redemptionDaysOne = pdo.getRedemptionDays();
                            // add two days for every weekend crossed, plus one day
                            redemptionDaysOne = (redemptionDaysOne + currentDay) / 7 * 2 + redemptionDaysOne + 1;
                            // Example: a 3-day redemption seen on a Friday (6) gives (3 + 6) / 7 *
                            // 2 + 3 + 1 = 6, so the estimate is six days from now.
                            Calendar currentDate = Calendar.getInstance();
                            currentDate.add(Calendar.DAY_OF_MONTH, redemptionDaysOne);
                            long tempTime = currentDate.getTimeInMillis();
                            // Keeps the earliest estimate that still falls before the cut-off,
                            // across every product and every delivery option.
                            if ((tempRedeemTime > tempTime) && (chrismasTime > tempTime)) {
                                tempRedeemTime = tempTime;
                            }
                        }

                    }
                }
                if (tempRedeemTime < chrismasTime) {
                    SimpleDateFormat formatDay = new SimpleDateFormat("dd");
                    SimpleDateFormat formatMonth = new SimpleDateFormat("MMMM");
                    int day = Integer.parseInt(formatDay.format(tempRedeemTime));
                    String dayExt = "th";
                    // Ordinal suffix: 1, 21 and 31 take "st", 2 and 22 "nd", 3 and 23 "rd", and
                    // every other day, including 11 to 13, keeps "th"; e.g. day 22 gives "22nd"
                    // followed by the month name.
                    switch (day) {
                        case 1:
                        case 21:
                        case 31:
                            dayExt = "st";
                            break;
                        case 2:
                        case 22:
                            dayExt = "nd";
                            break;
                        case 3:
                        case 23:
                            dayExt = "rd";
                            break;
                    }
                    finalMinDeliveryDate = "Redeem today for delivery by " + day + dayExt + " " + formatMonth.format(tempRedeemTime) + "!";
                    binding.dealDetailChristmasMsg.getRoot().setVisibility(View.VISIBLE);
                    Log.i("DELIVERY OPTIONS", "Min delivery date : " + finalMinDeliveryDate);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The flight logo shows only for deals of type INTERNATIONAL_TRAVEL that have a product
     * display; the image variant depends on whether Constants.TTD equals 1, and a load error shows
     * the placeholder.
     */
    private void setUpFlightLogo() {
        if (mSelectedDeal == null || mSelectedDeal.getProductDisplay() == null || mSelectedDeal.getDealType() == null || !mSelectedDeal.getDealType().equalsIgnoreCase("INTERNATIONAL_TRAVEL")) {
            binding.dealBodyLayout.flightDealLogo.setVisibility(View.GONE);
        } else {
            binding.dealBodyLayout.flightDealLogo.setVisibility(View.VISIBLE);

            String imageUrl = "https://images.deals.example/binaries/choose-your-flight-desktop-2-main.jpg";
            if (1 == Constants.TTD)
                imageUrl = "https://images.deals.example/binaries/choose-your-flight-desktop-2-partner.jpg";

            Picasso.with(getActivity()).load(imageUrl).error(R.drawable.placeholder_background).into(binding.dealBodyLayout.flightDealLogo);
        }
    }

    /**
     * Pay-in-three message: needs a price from 30 up to but not including 2000, no lead gen,
     * Utils.isWowcherIE false, and a subcategory other than the two gambling ones. Any exception,
     * such as an unparseable price, leaves the row as it was.
     */
    private void setUpPaypalMessage() {
        try {
            if((mSelectedDeal!=null)&& !Utils.isWowcherIE(getActivity()) && mSelectedDeal.getLeadGen()==null && mSelectedDeal.getPrice()!=null && (Float.valueOf(mSelectedDeal.getPrice())>=30 && Float.valueOf(mSelectedDeal.getPrice())<2000) && mSelectedDeal.getSubCategory()!=null && (mSelectedDeal.getSubCategory().getShortName()!=null && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("bingo-gambling") && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("Gambling") )){
                binding.dealBodyLayout.dealDetailPaypal.dealDetailPaypalText.setMovementMethod(LinkMovementMethod.getInstance());

                float myPrice;
                // The VIP price is used only after isPaypalMessageInitialized has been set by
                // loadView's delayed runnable.
                if (Utils.configVipHub && Prefs.getPreferences(getContext(),"isVipUserPrefs",false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipPrice() != null && isPaypalMessageInitialized) {
                    myPrice = Float.valueOf(mSelectedDeal.getVipPrice());
                } else {
                    myPrice = Float.valueOf(mSelectedDeal.getPrice());
                }
                // The instalment is a third of the price, e.g. 45 gives 15 and 50 gives 16.666…,
                // then formatted by Utils.roundUptoTwoDecimals.
                float priceDivide = myPrice / 3;
                String learnMore = getActivity().getResources().getString(R.string.learnmore);
                String installment = Utils.roundUptoTwoDecimals(priceDivide);
                String text = getActivity().getResources().getString(R.string.paypal_pay_in_3) + " " + currencySymbol + installment + ". " + learnMore;
                SpannableString spannableString = SpannableString.valueOf(text);
                // Only the learn-more text at the end is clickable, underlined and
                // primary-coloured; its position is found with indexOf and it opens the
                // information URL.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openUrl(Constants.URL_PAYPAL);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.ColorPrimary));
                    }
                }, text.indexOf(learnMore), text.indexOf(learnMore) + learnMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.dealBodyLayout.dealDetailPaypal.dealDetailPaypalText.setText(spannableString);
                binding.dealBodyLayout.dealDetailPaypal.dealDetailPaypalLayout.setVisibility(View.VISIBLE);
            }else{
                binding.dealBodyLayout.dealDetailPaypal.dealDetailPaypalLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes loadView's delayed styling and the travel-ads loop so neither runs against a
        // view that has gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void setUpClearPayMessage() {
        // Hidden first so the early return for out-of-range prices leaves the row hidden.
        binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayLayout.setVisibility(View.GONE);
        try {
            if (!Utils.isWowcherIE(getActivity()) && mSelectedDeal != null && mSelectedDeal.getPrice() != null && mSelectedDeal.getSubCategory() != null
                    && (mSelectedDeal.getSubCategory().getShortName() != null && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("bingo-gambling")
                    && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("Gambling"))) {
                binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayText.setMovementMethod(LinkMovementMethod.getInstance());

                float myPrice;
                if (Utils.configVipHub && Prefs.getPreferences(getContext(),"isVipUserPrefs",false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipPrice() != null && isClearPayMessageInitialized) {
                    myPrice = Float.valueOf(mSelectedDeal.getVipPrice());
                } else {
                    myPrice = Float.valueOf(mSelectedDeal.getPrice());
                }

                // Only prices from 0.04 to 1000 inclusive get the message; e.g. 100 gives four
                // payments of 25.
                if (myPrice < 0.04 || myPrice > 1000 ){
                    return;
                }

                float priceToDivideFourTime = myPrice / 4;
                String learnMore = getActivity().getResources().getString(R.string.learnmore);
                String fourthPart = Utils.roundUptoTwoDecimals(priceToDivideFourTime);
                String text = getActivity().getResources().getString(R.string.clear_pay_in_4) + " " + currencySymbol + fourthPart + ". " + learnMore;
                SpannableString spannableString = SpannableString.valueOf(text);
                // The learn-more link opens a local dialog with the terms instead of a browser.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openClearPayDetails();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.ColorPrimary));
                    }
                }, text.indexOf(learnMore), text.indexOf(learnMore) + learnMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayText.setText(spannableString);
                binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayLayout.setVisibility(View.VISIBLE);

            } else {
                binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Instalment row behind a feature flag and not for lead-gen or gambling deals; when the
     * regular price is 30 or more it shows a third of the chosen price, otherwise a pay-in-full
     * sentence without an amount.
     */
    private void setUpKlarnaMessage() {
        try {
            if (FeatureFlags.isKlarnaRequired() && mSelectedDeal != null && mSelectedDeal.getLeadGen() == null && mSelectedDeal.getPrice() != null && mSelectedDeal.getSubCategory() != null
                    && (mSelectedDeal.getSubCategory().getShortName() != null && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("bingo-gambling")
                    && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("Gambling"))) {
                binding.dealBodyLayout.dealDetailKlarna.dealDetailKlarnaText.setMovementMethod(LinkMovementMethod.getInstance());

                float myPrice;
                if (Utils.configVipHub && Prefs.getPreferences(getContext(),"isVipUserPrefs",false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipPrice() != null && isKlarnaMessageInitialized) {
                    myPrice = Float.valueOf(mSelectedDeal.getVipPrice());
                } else {
                    myPrice = Float.valueOf(mSelectedDeal.getPrice());
                }

                float priceToDivideThirdTime = myPrice / 3;

                String text = "";
                String learnMore = getActivity().getResources().getString(R.string.learnmore);
                String thirdPart = Utils.roundUptoTwoDecimals(priceToDivideThirdTime);

                // This check reads the regular price even when the amount above came from the VIP
                // price.
                if (Float.valueOf(mSelectedDeal.getPrice()) >= 30) {
                    text = getActivity().getResources().getString(R.string.klarna_pay_in_3) + " " + currencySymbol + thirdPart + ". " + learnMore;
                } else {
                    text = getActivity().getResources().getString(R.string.klarna_pay_in_full) + " " + learnMore;
                }
                SpannableString spannableString = SpannableString.valueOf(text);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openUrl(Constants.URL_KLARNA);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.ColorPrimary));
                    }
                }, text.indexOf(learnMore), text.indexOf(learnMore) + learnMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.dealBodyLayout.dealDetailKlarna.dealDetailKlarnaText.setText(spannableString);
                binding.dealBodyLayout.dealDetailKlarna.dealDetailKlarnaLayout.setVisibility(View.VISIBLE);
            } else {
                binding.dealBodyLayout.dealDetailKlarna.dealDetailKlarnaLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the URL in a Custom Tab.
     */
    private void openUrl(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    /**
     * Dialog with a close button whose terms line has only the terms title portion made into a
     * link, located with indexOf after the prefix text; a failure while building the link is
     * logged and the dialog still shows.
     */
    private void openClearPayDetails() {
        Dialog dialog = new Dialog(getActivity(), R.style.GiftingDetailDialog);
        ClearPayPopUpBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.clear_pay_pop_up, null, true);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        try {
            dialogBinding.clearPayTerms.setMovementMethod(LinkMovementMethod.getInstance());
            String mClearPayTermsTitle = getActivity().getResources().getString(R.string.clear_pay_terms_title);
            String mClearPayTermsTitle7Appended = getActivity().getResources().getString(R.string.clear_pay_title_7) + " " + mClearPayTermsTitle;
            SpannableString spannableString = SpannableString.valueOf(mClearPayTermsTitle7Appended);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    openUrl(getActivity().getResources().getString(R.string.clear_pay_terms_url));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getActivity(), R.color.black));
                }
            }, mClearPayTermsTitle7Appended.indexOf(mClearPayTermsTitle), mClearPayTermsTitle7Appended.indexOf(mClearPayTermsTitle) + mClearPayTermsTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogBinding.clearPayTerms.setText(spannableString);

        } catch (Exception e) {
            Log.i("Exception", e.toString());
        }
        dialog.setCancelable(true);
        dialog.show();
    }

    private void setupWellbeing() {
        if (mSelectedDeal.isInvasiveHealth()) {
            // The wellbeing section appears only for invasive-health deals, with a header that
            // toggles its content.
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setOnClickListener(v -> {
                this.setWellbeingExpanded();
                this.setStickyBuyLayout();
                Handler handler = new Handler();
                // Repositions the buy bar at once and again after 10 ms, once the section's new
                // size has had a chance to apply.
                handler.postDelayed(() -> setStickyBuyLayout(), 10);
            });
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setVisibility(View.VISIBLE);
        } else {
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setVisibility(View.GONE);
        }
    }

    private void setUpCheckinCheckOut(){
        // The check-in and check-out row shows only when both values exist.
        if(mSelectedDeal.getTravelCheckIn() !=null && mSelectedDeal.getTravelCheckOut() != null ){
            binding.dealBodyLayout.linearDealdetailCheckinout.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.txtDealdetailCheckinValue.setText(mSelectedDeal.getTravelCheckIn());
            binding.dealBodyLayout.txtDealdetailCheckoutValue.setText(mSelectedDeal.getTravelCheckOut());
        }else{
            binding.dealBodyLayout.linearDealdetailCheckinout.setVisibility(View.GONE);
        }
    }

    private void setUpGiftingView() {
        // Sets the gifting controls and the bottom spacer: giftable deals get a 120 dp spacer and
        // a gift button, non-giftable deals a 70 dp spacer and no gifting, and lead-gen deals hide
        // all gifting and keep the spacer's existing height.
        LinearLayout dummyview = binding.dummyview;
        LayoutParams layoutParams = dummyview.getLayoutParams();

        if (mSelectedDeal.getLeadGen() != null) {
            binding.textGiveGift.setVisibility(View.GONE);
            binding.dealBodyLayout.giftingLyt.setVisibility(View.GONE);
            binding.detailNewGiftingBtn.newGiftingBtn.setVisibility(View.GONE);
            binding.dealBodyLayout.lsGiftingLyt.setVisibility(View.GONE);
            showHideGiftingBanner(false);
        } else {
            if (mSelectedDeal != null && mSelectedDeal.isGiftable()) {
                layoutParams.height = Utils.dpToPx(120, getActivity());
                layoutParams.width = LayoutParams.MATCH_PARENT;

                binding.dealBodyLayout.lsGiftingLyt.setVisibility(View.GONE);
                binding.dealBodyLayout.giftingLyt.setVisibility(View.GONE);
                binding.textGiveGift.setVisibility(View.VISIBLE);
                showHideGiftingBanner(false);

                // When Constants.FIVE_PM equals 1 the inline gifting row is used, otherwise the
                // newer gifting button.
                if (1 != Constants.FIVE_PM) {
                    binding.dealBodyLayout.giftingLyt.setVisibility(View.GONE);
                    binding.detailNewGiftingBtn.newGiftingBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.dealBodyLayout.giftingLyt.setVisibility(View.VISIBLE);
                    binding.detailNewGiftingBtn.newGiftingBtn.setVisibility(View.GONE);
                }
            } else {
                layoutParams.height = Utils.dpToPx(70, getActivity());
                layoutParams.width = LayoutParams.MATCH_PARENT;
                showHideGiftingBanner(false);
                binding.dealBodyLayout.giftingLyt.setVisibility(View.GONE);
                binding.dealBodyLayout.lsGiftingLyt.setVisibility(View.GONE);
                binding.detailNewGiftingBtn.newGiftingBtn.setVisibility(View.GONE);
                binding.textGiveGift.setVisibility(View.GONE);
            }
            dummyview.setLayoutParams(layoutParams);
        }

        binding.textGiveGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 != Constants.TTD) {
                    giftBtnClick(null);
                } else {
                    giftBtnClick(null);
                }
            }
        });

        // Both inline gifting rows open the gift-pack dialog, while the newer button opens the
        // gifting detail dialog.
        binding.dealBodyLayout.giftingLyt.setOnClickListener(view -> {
            showGiftingDetailDialog();
        });

        binding.detailNewGiftingBtn.newGiftingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newShowGiftingDetailDialog();
            }
        });
        binding.dealBodyLayout.lsGiftingLyt.setOnClickListener(view -> {
            showGiftingDetailDialog();
        });
    }

    private void setUpProductInfo() {
        // The product info link opens a dialog with the manufacturer and EU responsible person
        // details.
        binding.dealDetailMerchantInfo.txtProductInfoClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProdctInfoDialog();
            }
        });
    }

    private void setUpChat() {
        // Checks agent availability each time the page is built; the answer arrives through
        // agentAvailable or agentUnavailable.
        chatLauncher = new ChatLauncher(getActivity(), this);

        chatLauncher.checkAgentAvailable();

        binding.dealDetailChat.btnChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatLauncher.launchChat();
            }
        });
    }

    private void designFullDetailView() {
        // Loads the full details HTML against the site base URL so relative links resolve, then
        // waits 2 seconds before measuring it so the content has time to lay out.
        if (!TextUtils.isEmpty(dealDetailViewModel.applyFontFamilyAndSizeToFullDetails(getActivity()))) {
            binding.dealDetailFulldetailsLayout.txtFulldetails.getSettings();
            binding.dealDetailFulldetailsLayout.txtFulldetails.loadDataWithBaseURL(Constants.WOWCHER_BASE_URL,
                    dealDetailViewModel.applyFontFamilyAndSizeToFullDetails(getActivity()), null, "utf-8", null);
            new Handler().postDelayed(() -> getWebViewHeight(), 2000);

            binding.dealDetailFulldetailsLayout.showMoreLayout.setOnClickListener(view1 -> {
                // The label text doubles as the state: see-more expands to WRAP_CONTENT without
                // the fade, see-less collapses back to 400 px with the fade and scrolls to make up
                // for the removed height.
                if (binding.dealDetailFulldetailsLayout.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources()
                        .getString(R.string.see_more_text))) {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailFulldetailsLayout.txtFulldetails.setForeground(getActivity().getResources().getDrawable(R.drawable.transparent_bg));
                        binding.dealDetailFulldetailsLayout.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                        UpdateFullDetailViewHeight(LayoutParams.WRAP_CONTENT, getResources().getString(R.string.see_less_text));
                    }
                } else {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailFulldetailsLayout.txtFulldetails.setForeground(getActivity().getResources()
                                .getDrawable(R.drawable.gradient_show_more));
                        binding.dealDetailFulldetailsLayout.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                        // Height taken before collapsing, so scrollToFullDetailsView can move the
                        // scroll position by the amount removed.
                        int newHeight = binding.dealDetailFulldetailsLayout.txtFulldetails.getHeight();
                        UpdateFullDetailViewHeight(400,
                                getResources().getString(R.string.see_more_text));
                        scrollToFullDetailsView(newHeight);
                    }
                }
                setStickyBuyLayout();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setStickyBuyLayout();
                    }
                }, 10);
            });
        }
    }

    /**
     * This method calculates webview's height.
     * After calculating view height we compare with resuable view height.
     * If view height is greater we collapse the view behind the show more layout, else we hide the show more layout.
     */
    private void getWebViewHeight() {
        final ViewTreeObserver observer = binding.dealDetailFulldetailsLayout.txtFulldetails.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener stays registered until a non-zero height is measured. From 400 px
                // upward the view is collapsed to 400 px behind the fade; below that the see-more
                // row is hidden.
                final int fullDetailsViewHeight = binding.dealDetailFulldetailsLayout.txtFulldetails.getMeasuredHeight();

                if (fullDetailsViewHeight >= 400) {
                    originalViewHeight = fullDetailsViewHeight;
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailFulldetailsLayout.txtFulldetails.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_show_more));
                        binding.dealDetailFulldetailsLayout.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                        UpdateFullDetailViewHeight(400, getActivity().getResources().getString(R.string.see_more_text));
                        observer.removeOnGlobalLayoutListener(this);
                    }
                } else if (fullDetailsViewHeight != 0) {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailFulldetailsLayout.txtFulldetails.setForeground(getActivity().getResources().getDrawable(R.drawable.transparent_bg));
                    }
                    binding.dealDetailFulldetailsLayout.showMoreLayout.setVisibility(View.GONE);
                    observer.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void getAmenitiesListHeight() {
        final ViewTreeObserver observer = binding.dealDetailAmenities.resViewAmenities.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Sections taller than 350 px collapse to one item row plus 20 px, e.g. an item
                // height of 120 gives 140; smaller non-zero heights hide the see-more label.
                final int amenitiesViewHeight = binding.dealDetailAmenities.resViewAmenities.getHeight();

                if (amenitiesViewHeight > 350) {
                    originalViewHeightAmenities = amenitiesViewHeight;
                    UpdateAmenitiesViewHeight(amenitiesMainAdapter.itemViewHeight, "See more");
                    observer.removeOnGlobalLayoutListener(this);
                } else if (amenitiesViewHeight != 0) {
                    binding.dealDetailAmenities.txtShowMoreAmenities.setVisibility(View.GONE);
                    observer.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * type is the target height in pixels; "See more" means the collapsed state, anything else
     * expands to WRAP_CONTENT. The list scrolls to its first row and its adapter is set again.
     */
    private void UpdateAmenitiesViewHeight(int type, String directionType) {
        LinearLayout.LayoutParams layoutParams;
        if (directionType.equals("See more")) {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, type + 20);
            binding.dealDetailAmenities.txtShowMoreAmenities.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            binding.dealDetailAmenities.txtShowMoreAmenities.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        }
        binding.dealDetailAmenities.resViewAmenities.setLayoutParams(layoutParams);
        binding.dealDetailAmenities.resViewAmenities.smoothScrollToPosition(0);
        binding.dealDetailAmenities.resViewAmenities.setAdapter(amenitiesMainAdapter);
        binding.dealDetailAmenities.txtShowMoreAmenities.setVisibility(View.VISIBLE);
        binding.dealDetailAmenities.txtShowMoreAmenities.setText(directionType);
        binding.notifyPropertyChanged(0);
    }

    /**
     * Sets the full-details height, either 400 px or WRAP_CONTENT in this class, and the see-more
     * label text.
     */
    private void UpdateFullDetailViewHeight(int type, String description) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, type);
        binding.dealDetailFulldetailsLayout.txtFulldetails.setLayoutParams(layoutParams);
        binding.dealDetailFulldetailsLayout.showMoreLayout.setVisibility(View.VISIBLE);
        binding.dealDetailFulldetailsLayout.txtShowMoreLabel.setText(description);
        binding.notifyPropertyChanged(0);
    }


    private void showHowToRedeemView() {

        // The how-to-redeem header toggles its content and repositions the buy bar at once and
        // again after 10 ms.
        binding.dealDetailRedeemLayout.redeemOuterLayout.setOnClickListener(view -> {
            setHowToRedeemExpandedView();
            setStickyBuyLayout();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    setStickyBuyLayout();
                }
            }, 10);

        });
    }

    private void designShareAndMerchantView() {
        // The merchant logo shows when the business image exists and opens the deal's web address
        // in a browser; the share buttons are wired here, with the tweet button hidden when
        // Constants.FIVE_PM equals 1.
        if (mSelectedDeal.getBusiness() != null && mSelectedDeal.getBusiness().getImage() != null && mSelectedDeal.getBusiness()
                .getImage().getImageUrl() != null) {
            String imageUrl = mSelectedDeal.getBusiness().getImage().getMerchantImageLogoUrl();

            Picasso.with(getActivity()).load(imageUrl).placeholder(R.drawable.placeholder_background).error(R.drawable
                    .placeholder_background).into(binding.shareAndMerchantLyt.imgDealdetailMerchantlogo);

            binding.shareAndMerchantLyt.imgDealdetailMerchantlogo.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mSelectedDeal.getWebAddress() != null) {
                        Intent browse = new Intent("android.intent.action.VIEW", Uri.parse(mSelectedDeal.getWebAddress()));
                        startActivity(browse);
                    }
                }
            });
        } else {
            binding.shareAndMerchantLyt.imgDealdetailMerchantlogo.setVisibility(View.GONE);
        }

        if (1 == Constants.FIVE_PM) {
            binding.shareAndMerchantLyt.btnTwitter.setVisibility(View.GONE);
        }

        binding.shareAndMerchantLyt.btnFacebook.setOnClickListener(view -> executeShareViaFb());
        binding.shareAndMerchantLyt.btnTwitter.setOnClickListener(view -> executeShareViaTwitter());
        binding.shareAndMerchantLyt.btnWhatsApp.setOnClickListener(view -> executeShareViaWhatsApp());
        binding.shareAndMerchantLyt.btnEmail.setOnClickListener(view -> executeShareViaEmail());
        binding.shareAndMerchantLyt.btnShare.setOnClickListener(view -> executeShareLink());
    }

    private void executeShareLink() {
        // Plain-text share chooser carrying the deal's share URL.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, mSelectedDeal.getShareUrl(getActivity()));
        startActivity(Intent.createChooser(sendIntent, "Share link:"));
    }

    private void executeShareViaEmail() {
        // The progress dialog stays until onFinishGetShareImageTask hides it.
        showProgressDialog();
        shareVia = "email";
        executeShareImageTask(mSelectedDeal, null);
        OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "Email Deal");

        MMPTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);

        Bundle bundleAgencyParam = new Bundle();
        bundleAgencyParam.putString("deal_id", mSelectedDeal.getDealId());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("mail_share", bundleAgencyParam);
    }

    private void executeShareImageTask(final Deal wowcherDeal, View clickedButton) {

        // Shares once the deal's first image is on disk, cached as deal id + "promo." + extension,
        // e.g. deal 123 with a jpg image gives "123promo.jpg". A cached file, matched ignoring
        // case, finishes at once; otherwise GetShareImageTask downloads it and then calls
        // onFinishGetShareImageTask.
        File rootDir = new File(Utils.getWowcherShoppingImageDirectory(getActivity()));
        boolean exists = false;
        if (wowcherDeal.getImages().get(0) != null) {
            String dealPromoImageName = wowcherDeal.getDealId() + "promo." + Utils.getExtensionForFile(wowcherDeal.getImages()
                    .get(0).getImageUrl());

            // Download the promo image only if it is not already cached
            if (rootDir.exists()) {
                File[] listOfFiles = rootDir.listFiles();
                if (listOfFiles != null) {
                    for (File fl : listOfFiles) {
                        if (fl.getName().equalsIgnoreCase(dealPromoImageName)) {
                            exists = true;
                            break;
                        }
                    }
                }
            }

            if (!exists) {
                GetShareImageTask getShareImageTask = new GetShareImageTask();
                getShareImageTask.setUiBridge(this, clickedButton);
                getShareImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wowcherDeal.getImages().get(0).getImageUrl(),
                        dealPromoImageName);
            } else {
                onFinishGetShareImageTask(clickedButton);
            }
        }
    }

    private void executeShareViaWhatsApp() {
        // Shares only when the WhatsApp package is installed; otherwise an alert shows the error
        // text.
        boolean installed = mShareDetails.isAppInstalledOrNot(getActivity(), "com.whatsapp");
        if (installed) {
            mShareDetails.shareDealsViaWhatsApp(getActivity(), mSelectedDeal);
            OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "WhatsApp Deal");
            MMPTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);

            Bundle bundleAgencyParam = new Bundle();
            bundleAgencyParam.putString("deal_id", mSelectedDeal.getDealId());
            FirebaseAnalytics.getInstance(getActivity()).logEvent("whatsapp_share", bundleAgencyParam);
        } else {
            Utils.showAlertDialog(getActivity(), "Sad Face", getString(R.string.whatsapp_share_error), "OK");
        }
    }

    private void executeShareViaTwitter() {
        // Uses the fragment root view's enabled state as a guard: the first tap disables it, and
        // later taps return while it stays disabled or while there is no network.
        if (!view.isEnabled() || !NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            return;
        }
        view.setEnabled(false);
        shareVia = "twitter";
        executeShareImageTask(mSelectedDeal, view);
        OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "Deal tweet");
        MMPTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);

        Bundle bundleAgencyParam = new Bundle();
        bundleAgencyParam.putString("deal_id", mSelectedDeal.getDealId());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("twitter_share", bundleAgencyParam);
    }

    private void executeShareViaFb() {
        if (!NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            return;
        }

        // The share button is disabled for 3 seconds to absorb repeated taps.
        binding.shareAndMerchantLyt.btnFacebook.setEnabled(false);
        (new Handler()).postDelayed(() -> binding.shareAndMerchantLyt.btnFacebook.setEnabled(true), 3000);

        mShareDetails.shareViaFacebook(getActivity(), mSelectedDeal);
        OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "FB Deal post");
        MMPTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);

        Bundle bundleAgencyParam = new Bundle();
        bundleAgencyParam.putString("deal_id", mSelectedDeal.getDealId());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("facebook_share", bundleAgencyParam);
    }

    private void finePrintWebview() {

        // Marks the fine print as expanded, so the first header tap runs the collapse branch of
        // setFinePrintExpandedView.
        isFinePrintExpanded = true;
        addFinePrint(binding.dealDetailFineprint.lnrlytFineprint, mSelectedDeal);

        binding.dealDetailFineprint.finePrintExpandableLyt.setOnClickListener(view -> {
            setFinePrintExpandedView();
            setStickyBuyLayout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setStickyBuyLayout();
                }
            }, 10);
        });


        // Merchant line: the brought-by sentence with the business name, followed by the VAT text
        // when the first product's merchant has a VAT number.
        String vatNumber = getMerchantVatNumber();
        binding.dealDetailMerchantInfo.txtMerchant.setTypeface(Utils.getRegularTypeface(getActivity()));
        String merchantText = "";
        if (!TextUtils.isEmpty(mSelectedDeal.getBusiness().getName())) {
            merchantText = getString(R.string.deal_detail_This_deal_is_brought_txt, mSelectedDeal.getBusiness().getName()) + " ";
        }

        String merchantDetail = merchantText;
        if (!TextUtils.isEmpty(vatNumber)) {
            merchantDetail = merchantText + getString(R.string.deal_detail_vat_no_txt, vatNumber);
        }

        if (!TextUtils.isEmpty(merchantDetail)) {
            SpannableStringBuilder spannableDetail = new SpannableStringBuilder(merchantDetail);
            // Bold the VAT part that follows the merchant name
            int vatNumStartIndex = Math.max(0, merchantText.length() - 1);
            // The bold span runs from the last character of merchantText up to one before the end
            // of merchantDetail; e.g. 20 characters of merchant text and 15 of VAT text give a
            // span from 19 to 34.
            int vatNumEndIndex = merchantDetail.length() - 1;
            spannableDetail.setSpan(new StyleSpan(Typeface.BOLD), vatNumStartIndex, vatNumEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            binding.dealDetailMerchantInfo.txtMerchant.setText(spannableDetail);
            binding.dealDetailMerchantInfo.merchantDetailLyt.setVisibility(View.VISIBLE);

        } else {
            binding.dealDetailMerchantInfo.merchantDetailLyt.setVisibility(View.GONE);
        }

        // The product info link appears only when Utils.isLocationIE is true and a manufacturer or
        // EU responsible person name exists.
        if (Utils.isLocationIE(requireContext())) {
            if (mSelectedDeal.getGpsrManufacturerName() != null || mSelectedDeal.getEuResponsiblePersonName() != null) {
                binding.dealDetailMerchantInfo.lnProductInfo.setVisibility(View.VISIBLE);
            } else {
                binding.dealDetailMerchantInfo.lnProductInfo.setVisibility(View.GONE);
            }
        } else {
            binding.dealDetailMerchantInfo.lnProductInfo.setVisibility(View.GONE);
        }

    }

    private String getMerchantVatNumber() {
        // VAT number of the first product's merchant, or an empty string when any step in that
        // chain is missing.
        if (mSelectedDeal.getProducts() != null && !mSelectedDeal.getProducts().isEmpty() && mSelectedDeal.getProducts().get(0) != null
                && mSelectedDeal.getProducts().get(0).getMerchant() != null && mSelectedDeal.getProducts().get(0).getMerchant().getVatNumber() != null) {
            return mSelectedDeal.getProducts().get(0).getMerchant().getVatNumber();
        }
        return "";
    }

    private void setAmenitiesExpanded() {

        // Flips the amenities state, showing or hiding the list and its see-more label and
        // swapping the arrow.
        if (isAmenitiesExpanded) {
            isAmenitiesExpanded = false;
            binding.dealDetailAmenities.resViewAmenities.setVisibility(View.GONE);
            binding.dealDetailAmenities.txtShowMoreAmenities.setVisibility(View.GONE);
            binding.dealDetailAmenities.imgTodaysdealdetailAmenitiesArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isAmenitiesExpanded = true;
            binding.dealDetailAmenities.resViewAmenities.setVisibility(View.VISIBLE);
            binding.dealDetailAmenities.txtShowMoreAmenities.setVisibility(View.VISIBLE);
            binding.dealDetailAmenities.imgTodaysdealdetailAmenitiesArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
        }
    }

    private void setWellbeingExpanded() {

        if (isWellbeingExpanded) {
            isWellbeingExpanded = false;
            binding.dealDetailWellbeing.linearWellbeingView.setVisibility(View.GONE);
            binding.dealDetailWellbeing.imgWellbeingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isWellbeingExpanded = true;
            binding.dealDetailWellbeing.linearWellbeingView.setVisibility(View.VISIBLE);
            binding.dealDetailWellbeing.imgWellbeingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
        }
    }

    private void setReviewsExpanded(int pos) {

        // pos 1 means the top-side section, anything else the bottom one; opening either closes
        // the other. The first expansion loads page currentPage when nothing is loaded yet, and
        // pagination shows only while the section is in its see-less state.
        if (pageList.isEmpty()) {
            loadPage(currentPage);
        }

        if (pos == 1) {
            isReviewsExpanded2 = false;
            binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
            binding.dealDetailReviews.dealReviewRecycleView.setVisibility(View.GONE);
            binding.dealDetailReviews.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
            binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);

            if (isReviewsExpanded1) {
                isReviewsExpanded1 = false;
                binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
                binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);
            } else {
                isReviewsExpanded1 = true;
                binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
                binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.VISIBLE);
                if (binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
                    }
                } else {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            isReviewsExpanded1 = false;
            binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailReviewsTopSide.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
            binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);

            if (isReviewsExpanded2) {
                isReviewsExpanded2 = false;
                binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
                binding.dealDetailReviews.dealReviewRecycleView.setVisibility(View.GONE);
                binding.dealDetailReviews.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
                binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);
            } else {
                isReviewsExpanded2 = true;
                binding.dealDetailReviews.dealReviewRecycleView.setVisibility(View.VISIBLE);
                binding.dealDetailReviews.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
                binding.dealDetailReviews.showMoreLayout.setVisibility(View.VISIBLE);
                // Scrolls the bottom section to its top after it opens.
                binding.scrollView.post(() -> {
                    binding.scrollView.smoothScrollTo(0,binding.dealDetailReviews.linearMainReviews.getTop());

                });

                if (binding.dealDetailReviews.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {

                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
                    }
                } else {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailReviews.lnPagination.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Short result lists override the controls set above.
        hidePaginationAndShowMoreIfReviewsLessThanOrEqual3();
    }

    private void hidePaginationAndShowMoreIfReviewsLessThanOrEqual3() {
        // Three or fewer reviews on the first page hide both see-more and pagination in both
        // sections; on a later page only see-more is hidden, so the user can still page back.
        if (pageList != null && !pageList.isEmpty() && pageList.size() <= 3 && currentPage == 0) {
            if (getActivity() != null && getActivity().getResources() != null) {
                binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
                binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);
                binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
            }
        } else if (pageList != null && !pageList.isEmpty() && pageList.size() <= 3 && currentPage > 0) {
            if (getActivity() != null && getActivity().getResources() != null) {
                binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);
                binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setFinePrintExpandedView() {

        if (isFinePrintExpanded) {
            isFinePrintExpanded = false;
            binding.dealDetailFineprint.lnrlytFineprint.setVisibility(View.GONE);
            binding.dealDetailFineprint.imgFineprintArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isFinePrintExpanded = true;
            binding.dealDetailFineprint.lnrlytFineprint.setVisibility(View.VISIBLE);
            binding.dealDetailFineprint.imgFineprintArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
        }

    }

    private void setHowToRedeemExpandedView() {
        if (isRedeemViewExpanded) {
            isRedeemViewExpanded = false;
            binding.dealDetailRedeemLayout.relRedeem.setVisibility(View.GONE);
            binding.dealDetailRedeemLayout.imgRedeemArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isRedeemViewExpanded = true;
            binding.dealDetailRedeemLayout.relRedeem.setVisibility(View.VISIBLE);
            // Travel deals swap in the calendar image when the section opens.
            if (mSelectedDeal.getCategory().getCanonicalPathType().equalsIgnoreCase("travel"))
                binding.dealDetailRedeemLayout.imgHowToRedeem.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.redeem_travel_calendar));
            binding.dealDetailRedeemLayout.imgRedeemArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
        }
    }


    private void updateUrgencyMessage() {
        // The urgency claim shows for deals that are neither invasive-health nor sold out and have
        // a non-empty claim; this method runs again when the reassurance data arrives.
        if (!mSelectedDeal.isInvasiveHealth() && !mSelectedDeal.isSoldOut() && mSelectedDeal.getSocialCueClaim() != null && !mSelectedDeal.getSocialCueClaim().isEmpty()) {
            binding.dealBodyLayout.lytUrgency.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.urgencyText.setText(mSelectedDeal.getSocialCueClaim());
        } else {
            binding.dealBodyLayout.lytUrgency.setVisibility(View.GONE);
        }

        binding.dealBodyLayout.lytUrgency.setOnClickListener(view -> openMarketingClaimsStaticPage());
    }

    private void getMarketingDefinationStaticPage() {
        // Fetches the marketing claims page, keeps it in staticPageObj and opens it in
        // HyperLinkActivity; the activity starts even when the text is missing, and a failure only
        // hides the progress.
        showProgressDialog();
        HtmlStaticPageController.getInstance(getActivity()).executeHtmlStaticPage
                (Constants.MARKETING_DEFINATION_URL,
                        new HtmlStaticPageListener() {
                            @Override
                            public void onComplete(StaticPage staticPage) {
                                hideProgressDialog();
                                staticPageObj = staticPage;
                                Intent staticPageIntent = new Intent(getActivity(), HyperLinkActivity.class);
                                if (staticPage != null && staticPage.getText() != null) {
                                    staticPageIntent.putExtra("urlToLoad", staticPage.getText());
                                }
                                staticPageIntent.putExtra("isSocialCue", true);
                                startActivity(staticPageIntent);
                            }

                            @Override
                            public void onFailure() {
                                hideProgressDialog();
                            }
                        });

    }

    private Intent addSocialCueToIntent(Intent intent) {
        // Copies the urgency and reassurance texts into the intent only when their rows are
        // visible and non-empty.
        if (binding.dealBodyLayout.lytUrgency.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.dealBodyLayout.urgencyText.getText())) {
            intent.putExtra("urgencyText", binding.dealBodyLayout.urgencyText.getText());
        }
        if (binding.dealBodyLayout.lytReassurance.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.dealBodyLayout.reassuranceText.getText())) {
            intent.putExtra("reassuranceText", binding.dealBodyLayout.reassuranceText.getText());
        }
        return intent;
    }

    private void addFinePrint(LinearLayout layout, Deal selectedDeal) {
        // Rebuilds the fine print rows from the deal's terms. Empty terms are skipped,
        // click-and-collect terms need the feature flag, and an admin-fee term is added when any
        // product has a non-zero fee.
        layout.removeAllViews();
        if (selectedDeal.getTerms() != null && selectedDeal.getTerms().size() > 0) {

            List<String> terms = new ArrayList<>();
            for (String termsText : selectedDeal.getTerms()) {
                if (termsText == null || TextUtils.isEmpty(termsText))
                    continue;
                if (termsText.contains(getString(R.string.click_collect_free))) {
                    if (FeatureFlags.isClickAndCollectRequired()) {
                        terms.add(termsText);
                    }
                } else {
                    terms.add(termsText);
                }
            }

            List<ProductDeal> productDeals = mSelectedDeal.getProducts();
            for (ProductDeal productDeal : productDeals) {
                if (TextUtils.isEmpty(productDeal.getAdminFee()) || productDeal.getAdminFee().equalsIgnoreCase("0"))
                    continue;
                isContainAdminFee = true;
                break;
            }

            String adminFeeTxt = "";
            if (isContainAdminFee) {
                // The admin-fee term is an anchor with an empty href; passing the same text as
                // summaryId lets the row builders recognise it and open the admin fee page instead
                // of following the link.
                adminFeeTxt = "<a href=\"\">" + getResources().getString(R.string.admin_fee_text, currencySymbol) + "</a>";
                terms.add(adminFeeTxt);
            }

            // Here before binding this term we first remove start and end space(s) in href tag and then bind this on text view
            for (String s : terms) {
                // Smart-estimate deals mark their standard delivery term with an info icon; the
                // match ignores case.
                if (selectedDeal.isUseSmartEstimate() && s.toLowerCase().contains("standard delivery")) {
                    highlightsLayoutWithIButton(layout, dealDetailViewModel.trimSpacesInHrefTag(s), adminFeeTxt);
                } else {
                    highlightsLayout(layout, dealDetailViewModel.trimSpacesInHrefTag(s), adminFeeTxt);
                }
            }
        }
    }

    private void updateReviews() {
        // Chooses whose rating to show: under 3 deal reviews use the merchant rating if it
        // averages at least 3.5, else hide the reviews; 3 or more with a deal average of 3.5 or
        // more use the deal summary; 3 or more with a lower deal average use a merchant rating
        // above 3.5 or hide the reviews when it is below 3.5.
        if (mSelectedDeal != null && mSelectedDeal.getReviewSummary() != null && mSelectedDeal.getMerchantReviewRating() != null) {
            if (mSelectedDeal.getReviewSummary().getTotal() < 3 && mSelectedDeal.getMerchantReviewRating().getAverage() >= 3.5) {

                binding.dealDetailReviews.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getMerchantReviewRating().getTotal() + ")");
                binding.dealDetailReviews.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getMerchantReviewRating().getAverage()))));

                binding.dealBodyLayout.dealDetailReviewsTopSide.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getMerchantReviewRating().getTotal() + ")");
                binding.dealBodyLayout.dealDetailReviewsTopSide.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getMerchantReviewRating().getAverage()))));

            } else if (mSelectedDeal.getReviewSummary().getTotal() < 3 && mSelectedDeal.getMerchantReviewRating().getAverage() < 3.5) {

                binding.dealDetailReviews.linearMainReviews.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.setVisibility(View.GONE);
                binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
            } else if (mSelectedDeal.getReviewSummary().getTotal() >= 3 && mSelectedDeal.getReviewSummary().getAverage() < 3.5 && mSelectedDeal.getMerchantReviewRating().getAverage() < 3.5) {

                binding.dealDetailReviews.linearMainReviews.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.setVisibility(View.GONE);
                binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
            } else if (mSelectedDeal.getReviewSummary().getTotal() >= 3 && mSelectedDeal.getReviewSummary().getAverage() < 3.5 && mSelectedDeal.getMerchantReviewRating().getAverage() > 3.5) {

                binding.dealDetailReviews.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getMerchantReviewRating().getTotal() + ")");
                binding.dealDetailReviews.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getMerchantReviewRating().getAverage()))));

                binding.dealBodyLayout.dealDetailReviewsTopSide.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getMerchantReviewRating().getTotal() + ")");
                binding.dealBodyLayout.dealDetailReviewsTopSide.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getMerchantReviewRating().getAverage()))));

            }
            else if (mSelectedDeal.getReviewSummary().getTotal() >= 3 && mSelectedDeal.getReviewSummary().getAverage() >= 3.5) {

                binding.dealDetailReviews.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getReviewSummary().getTotal() + ")");
                binding.dealDetailReviews.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getReviewSummary().getAverage()))));

                binding.dealBodyLayout.dealDetailReviewsTopSide.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getReviewSummary().getTotal() + ")");
                binding.dealBodyLayout.dealDetailReviewsTopSide.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getReviewSummary().getAverage()))));

            }

            // Set before any adapter is built, since every DealReviewsAdapter receives it.
            isTravelDeal = mSelectedDeal.getCategory().getCanonicalPathType().equalsIgnoreCase("travel");

            // PageLIstener from the Deal review
            binding.dealDetailReviews.icPrev.setOnClickListener(v -> {
                // Both sections share currentPage; each button scrolls to its own section and
                // loads the neighbouring page, only when the network is available.
                if (NetworkManager.isNetworkAvailable(getActivity())) {
                    if (currentPage > 0) {
                        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealDetailReviews.linearMainReviews.getTop()));
                        loadPage(--currentPage);
                    }
                }
            });
            binding.dealDetailReviews.icNext.setOnClickListener(v -> {
                if (NetworkManager.isNetworkAvailable(getActivity())) {
                    // Next moves only while another page exists; e.g. with 4 pages it stops at
                    // index 3.
                    if (currentPage < totalPages - 1) {
                        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealDetailReviews.linearMainReviews.getTop()));
                        loadPage(++currentPage);
                    }
                }
            });

            binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.setOnClickListener(v -> {
                if (NetworkManager.isNetworkAvailable(getActivity())) {
                    if (currentPage > 0) {
                        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.getTop()));
                        loadPage(--currentPage);
                    }
                }
            });
            binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.setOnClickListener(v -> {
                if (NetworkManager.isNetworkAvailable(getActivity())) {
                    if (currentPage < totalPages - 1) {
                        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.getTop()));
                        loadPage(++currentPage);
                    }
                }
            });

            // reviews expansion
            binding.dealDetailReviews.linearReviewsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening a section needs the network because it may load the first page.
                    if (NetworkManager.isNetworkAvailable(getActivity())) {
                        setReviewsExpanded(2);
                        setStickyBuyLayout();
                        new Handler().postDelayed(new Runnable() {@Override public void run() {setStickyBuyLayout();}}, 10);
                    }
                }
            });

            binding.dealBodyLayout.dealDetailReviewsTopSide.linearReviewsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isNetworkAvailable(getActivity())) {
                        setReviewsExpanded(1);
                        setStickyBuyLayout();
                        new Handler().postDelayed(new Runnable() {@Override public void run() {setStickyBuyLayout();}}, 10);
                    }
                }
            });


        } else {

            binding.dealDetailReviews.linearMainReviews.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.setVisibility(View.GONE);
            binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
        }

        // See More Click listener
        binding.dealDetailReviews.showMoreLayout.setOnClickListener(v -> {
            // See-more shows the whole page and the pagination; see-less goes back to the first
            // three reviews and scrolls to the section. Both sections' labels and arrows are kept
            // in step.
            if (binding.dealDetailReviews.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {

                if (getActivity() != null && getActivity().getResources() != null) {
                    binding.dealDetailReviews.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    binding.dealDetailReviews.txtShowMoreLabel.setText(getResources().getString(R.string.see_less_text));

                    binding.dealBodyLayout.dealDetailReviewsTopSide.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.setText(getResources().getString(R.string.see_less_text));

                    binding.dealDetailReviews.lnPagination.setVisibility(View.VISIBLE);

                    showMoreHideReviews(false, pageList);
                }

            } else {

                if (getActivity() != null && getActivity().getResources() != null) {
                    binding.dealDetailReviews.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    binding.dealDetailReviews.txtShowMoreLabel.setText(getResources().getString(R.string.see_more_text));

                    binding.dealBodyLayout.dealDetailReviewsTopSide.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.setText(getResources().getString(R.string.see_more_text));

                    binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);

                    showMoreHideReviews(false, new ArrayList<>(pageList.subList(0, 3)));
                    binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealDetailReviews.linearMainReviews.getTop()));

                }


            }

        });
        binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setOnClickListener(v -> {
            if (binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {

                if (getActivity() != null && getActivity().getResources() != null) {
                    binding.dealBodyLayout.dealDetailReviewsTopSide.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.setText(getResources().getString(R.string.see_less_text));

                    binding.dealDetailReviews.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    binding.dealDetailReviews.txtShowMoreLabel.setText(getResources().getString(R.string.see_less_text));

                    showMoreHideReviews(true, pageList);

                    binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.VISIBLE);

                }
            } else {

                if (getActivity() != null && getActivity().getResources() != null) {

                    binding.dealBodyLayout.dealDetailReviewsTopSide.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.setText(getResources().getString(R.string.see_more_text));

                    binding.dealDetailReviews.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    binding.dealDetailReviews.txtShowMoreLabel.setText(getResources().getString(R.string.see_more_text));

                    showMoreHideReviews(true, new ArrayList<>(pageList.subList(0, 3)));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);

                    binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.getTop()));

                }
            }
        });
    }

    private void showMoreHideReviews(boolean isLinearViewTop, List<ReviewsItem> pageList) {
        // Rebuilds the review adapters with the given list, only for sections that already have an
        // adapter from loadPage, keeping the current sort position.
        int sortOldPos = reviewsSortPosition;
        if (adapter != null) {
            adapter = new DealReviewsAdapter(pageList, isTravelDeal, getActivity(), mSelectedDeal.getReviewTitle() != null ? mSelectedDeal.getReviewTitle() : "", this, sortOldPos);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            binding.dealDetailReviews.dealReviewRecycleView.setLayoutManager(linearLayoutManager);
            binding.dealDetailReviews.dealReviewRecycleView.setAdapter(adapter);
        }

        if (adapterTopSide != null) {

            adapterTopSide = new DealReviewsAdapter(pageList, isTravelDeal, getActivity(), mSelectedDeal.getReviewTitle() != null ? mSelectedDeal.getReviewTitle() : "", this, sortOldPos);
            binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setAdapter(adapterTopSide);
        }

    }

    private void setUpAmenities() {
        // The first amenities group fills the short most-popular list, and the full list drops the
        // group typed "Most Popular"; when several match the last one is removed, and with no
        // match index 0 is removed.
        if (mSelectedDeal != null && mSelectedDeal.getAmenitiesList() != null && mSelectedDeal.getAmenitiesList().size() != 0) {

            binding.dealDetailAmenities.linearAmenitiesMain.setVisibility(View.VISIBLE);

            if (mostPopularAmenities != null)
                mostPopularAmenities.clear();
            mostPopularAmenities.addAll(mSelectedDeal.getAmenitiesList().get(0).getAmenitiesData()); // Get 1st object and its value either its a MostPopular or its other types

            MostPopularAmenitiesAdapter adapter = new MostPopularAmenitiesAdapter(mostPopularAmenities, getActivity(), this);
            binding.dealBodyLayout.dealDetailMostpopularamenities.resViewMostpopularAmenities.setAdapter(adapter);

            if (amenitiesList != null)
                amenitiesList.clear();
            amenitiesList.addAll(mSelectedDeal.getAmenitiesList());

            amenitiesMainAdapter = new AmenitiesMainAdapter(amenitiesList, getActivity(), this);
            binding.dealDetailAmenities.resViewAmenities.setAdapter(amenitiesMainAdapter);

            int tempPosition = 0;
            for (int amenitiesIndex = 0; amenitiesIndex < mSelectedDeal.getAmenitiesList().size(); amenitiesIndex++) {

                if (mSelectedDeal.getAmenitiesList().get(amenitiesIndex).getType() != null && mSelectedDeal.getAmenitiesList().get(amenitiesIndex).getType().equals("Most Popular")) {
                    tempPosition = amenitiesIndex;
                }
            }
            amenitiesMainAdapter.remove(tempPosition);

            // Show-more on the short list scrolls to the full amenities and forces them open by
            // clearing the flag before the toggle.
            binding.dealBodyLayout.dealDetailMostpopularamenities.txtMostpopularAmenitiesShowmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.smoothScrollTo(0, binding.dealDetailAmenities.getRoot().getTop());
                        }
                    });

                    Log.d("amentiesautoscroll", "" + binding.scrollView.getScrollY());
                    isAmenitiesExpanded = false;
                    setAmenitiesExpanded();
                    setStickyBuyLayout();
                    new Handler().postDelayed(new Runnable() {@Override public void run() {setStickyBuyLayout();}}, 10);
                }
            });


            binding.dealDetailAmenities.linearAmenitiesTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAmenitiesExpanded();
                    setStickyBuyLayout();
                    new Handler().postDelayed(new Runnable() {@Override public void run() {setStickyBuyLayout();}}, 10);
                }
            });

            // Measured after layout so the list can be collapsed to one row when it is tall.
            getAmenitiesListHeight();
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 30 px left margin for the whole amenities section.
            params.setMargins(30, 0, 0, 0);
            binding.dealDetailAmenities.linearAmenitiesMain.setLayoutParams(params);

            binding.dealDetailAmenities.txtShowMoreAmenities.setOnClickListener(v -> {
                if (binding.dealDetailAmenities.txtShowMoreAmenities.getText().toString().equalsIgnoreCase("See more")) {
                    UpdateAmenitiesViewHeight(originalViewHeightAmenities, "See less");
                } else {
                    UpdateAmenitiesViewHeight(amenitiesMainAdapter.itemViewHeight, "See more");
                }
                setStickyBuyLayout();
                new Handler().postDelayed(() -> setStickyBuyLayout(), 10);

            });
        } else {
            binding.dealDetailAmenities.linearAmenitiesMain.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailMostpopularamenities.linearMostpopularMain.setVisibility(View.GONE);
        }
    }


    private void setUpTravelAdsList() {
        // Removes any previous loop first, so a refresh does not start a second one scrolling the
        // same list.
        handler.removeCallbacks(travelAdsScrollRunnable);
        if (mSelectedDeal.getTravelAdsList() != null && !mSelectedDeal.getTravelAdsList().isEmpty()
                && !TextUtils.isEmpty(mSelectedDeal.getTravelAdsList().get(0))) {
            binding.dealDetailViewpager.resViewTravelads.setVisibility(View.VISIBLE);

            Runnable SCROLLING_RUNNABLE = new Runnable() {
                @Override
                public void run() {
                    // 10 px every 20 ms, about 500 px per second, until the callbacks are removed.
                    binding.dealDetailViewpager.resViewTravelads.smoothScrollBy(10, 0);
                    handler.postDelayed(this, 20);
                }
            };

            travelAdsList = new ArrayList<>();
            travelAdsList.addAll(mSelectedDeal.getTravelAdsList());

            binding.dealDetailViewpager.resViewTravelads.setAdapter(new TravelAdsListAdapter(travelAdsList, getActivity(), this));

            // starting auto scroll
            travelAdsScrollRunnable = SCROLLING_RUNNABLE;
            handler.post(SCROLLING_RUNNABLE);

            binding.dealDetailViewpager.resViewTravelads.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // Intercept every touch so the user cannot scroll the auto-scrolling list
                    return true;
                }
            });
        } else {
            binding.dealDetailViewpager.resViewTravelads.setVisibility(View.GONE);
        }
    }


    private void setUpBuyButton() {
        // Button label by product display type: Calendar shows view availability at 22 sp,
        // dropdown shows choose options at 20 or 22 sp depending on whether Constants.TTD equals
        // 1, and any other type, or none, shows buy.
        if (mSelectedDeal.getProductDisplay() != null && mSelectedDeal.getProductDisplay().getType() != null) {
            String type = mSelectedDeal.getProductDisplay().getType();
            if (type.equalsIgnoreCase("Calendar")) {
                binding.textBuyViewAvailability.setText(getResources().getString(R.string.view_availability));
                binding.textBuyViewAvailability.setTextSize(22f);

            } else if (type.equalsIgnoreCase("dropdown")) {
                binding.textBuyViewAvailability.setText(getResources().getString(R.string.choose_your_options));

                if (1 != Constants.TTD) {
                    binding.textBuyViewAvailability.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                } else {
                    binding.textBuyViewAvailability.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);

                }
            } else {
                binding.textBuyViewAvailability.setText(getResources().getString(R.string.buy));
            }
        } else {
            binding.textBuyViewAvailability.setText(getResources().getString(R.string.buy));
        }

        // A plain buy clears the gift-pack flag that giftBtnClick sets.
        binding.textBuyViewAvailability.setOnClickListener(v -> {

            Utils.isGiftPackNeeded = false;

            performBuyCLick(false);

        });

        // Sold-out and closed deals get their own swing image, disable every buy and gift control
        // and hide the lead-gen panel; users over the limit just get disabled controls; otherwise
        // the cap check decides.
        if (mSelectedDeal.isSoldOut()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorrysoldout));
            binding.textBuyViewAvailability.setEnabled(false);
            binding.dealBodyLayout.giftingLyt.setEnabled(false);
            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
            binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
            binding.textGiveGift.setEnabled(false);
            enableBuyingOption = false;

            if (binding.dealDetailLeadgen.linearLeadgenMain.getVisibility() == View.VISIBLE)
                binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.GONE);
        } else if (!mSelectedDeal.isOpen()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorrymissedit));
            binding.textBuyViewAvailability.setEnabled(false);
            binding.dealBodyLayout.giftingLyt.setEnabled(false);
            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
            binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
            binding.textGiveGift.setEnabled(false);
            enableBuyingOption = false;

            if (binding.dealDetailLeadgen.linearLeadgenMain.getVisibility() == View.VISIBLE)
                binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.GONE);

        } else if (isUserExceedsMaxPurchaseCount) {
            binding.textBuyViewAvailability.setEnabled(false);
            binding.dealBodyLayout.giftingLyt.setEnabled(false);
            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
            binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
            binding.textGiveGift.setEnabled(false);
            enableBuyingOption = false;
        } else {
            enableBuyingOption = !isDealPurchaseCapReached();
            binding.textBuyViewAvailability.setEnabled(enableBuyingOption);
            binding.dealBodyLayout.giftingLyt.setEnabled(enableBuyingOption);
            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(enableBuyingOption);
            binding.dealBodyLayout.lsGiftingLyt.setEnabled(enableBuyingOption);
            binding.textGiveGift.setEnabled(enableBuyingOption);
        }
    }


    private void setUpLeadGen() {
        // Lead-gen deals replace the buy button with a call panel; non-calendar ones show the call
        // label, and tapping opens the dialler with the number, leaving the call itself to the
        // user.
        if (mSelectedDeal.getLeadGen() != null) {
            binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.VISIBLE);
            binding.textBuyViewAvailability.setVisibility(View.GONE);
            if (!mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
                binding.dealDetailLeadgen.txtLeadgenCalltobook.setText(getResources().getString(R.string.call_uppercase));
                binding.dealDetailLeadgen.txtLeadgenCalltobook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
            }
            String businessName = mSelectedDeal.getBusiness().getName();
            binding.dealDetailLeadgen.txtLeadgenCompanyname.setText(businessName);

            LeadGen leadGen = mSelectedDeal.getLeadGen();
            phoneNumber = leadGen.getNumber();
            if (leadGen.getDisplayNumber() != null)
                binding.dealDetailLeadgen.txtLeadgenPhone.setText(leadGen.getDisplayNumber());
            if (leadGen.getHours() != null)
                binding.dealDetailLeadgen.txtLeadgenTimings.setText(leadGen.getHours());

            binding.dealDetailLeadgen.linearLeadgenMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneNumber != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                }
            });

            // The buy bar is pinned to the bottom of its parent with a 10 px top margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.linearBuyAndGivegiftButton.setLayoutParams(layoutParams);

        } else binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.GONE);
    }


    public void setDealListRecyclerView() {

        // Sets up the related-deals list and the page's scroll handling: loading more deals,
        // moving the buy bar, sizing the lead-gen spacer, nested scrolling, pull-to-refresh
        // distance and video playback.
        dealDetailDealsAdapter = new DealDetailDealsAdapter(getActivity(), this);

        binding.recyclerViewDeals.setDrawingCacheEnabled(true);
        binding.recyclerViewDeals.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        // A zero change duration means a rebound row is not cross-faded.
        binding.recyclerViewDeals.getItemAnimator().setChangeDuration(0);
        binding.recyclerViewDeals.setAdapter(dealDetailDealsAdapter);


        mLayoutManager = new LinearLayoutManager(getActivity());

        binding.recyclerViewDeals.setLayoutManager(mLayoutManager);
        binding.recyclerViewDeals.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when the last visible position equals mDealsList.size() + 1,
                // e.g. 11 with 10 deals, and no request is pending.
                if (mLayoutManager.findLastVisibleItemPosition() - 1 == mDealsList.size()) {
                    if (!isAPICalled) {
                        page += 1;
                        dealDetailViewModel.setPageCount(dealDetailViewModel.getPageCount() + 1);
                        isAPICalled = true;
                        dealDetailDealsAdapter.enableFooter(true);
                        executeGetDetailTask(mSelectedDeal.getId(), page, className);
                    }

                }
            }

        });
        binding.recyclerViewDeals.addOnItemTouchListener(new DealListRecyclerview(getActivity(), new DealListRecyclerview.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));


        // The view whose visibility switches nested scrolling, picked once when the list is set
        // up.
        if (binding.dealDetailCategoryLink.txtCanonicalUrl.getVisibility() == View.VISIBLE) {
            referenceBottomView = binding.dealDetailCategoryLink.txtCanonicalUrl;
        } else if (binding.dealDetailMerchantInfo.merchantDetailLyt.getVisibility() == View.VISIBLE) {
            referenceBottomView = binding.dealDetailMerchantInfo.merchantDetailLyt;
        } else {
            referenceBottomView = binding.dummyview;
        }
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                final Rect scrollBounds = new Rect();
                setStickyBuyLayout();
                // Measures the lead-gen panel once, on the first scroll after it is laid out, and
                // makes the bottom spacer 20 px taller than the panel.
                if (leadGenViewHeight == 0 && mSelectedDeal != null && mSelectedDeal.getLeadGen() != null) {
                    binding.dealDetailLeadgen.linearLeadgenMain.post(new Runnable() {
                        @Override
                        public void run() {
                            leadGenViewHeight = binding.dealDetailLeadgen.linearLeadgenMain.getHeight();
                            Log.d("leadgen height", "" + binding.dealDetailLeadgen.linearLeadgenMain.getHeight());
                            if (leadGenViewHeight != 0) {
                                ViewGroup.LayoutParams layoutParams = binding.dummyview.getLayoutParams();
                                layoutParams.height = binding.dealDetailLeadgen.linearLeadgenMain.getHeight() + 20;
                                binding.dummyview.setLayoutParams(layoutParams);
                            }
                        }
                    });

                }
                // 150 ms later, the related-deals list scrolls on its own only once the reference
                // view is out of sight.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.getHitRect(scrollBounds);
                        if (!referenceBottomView.getLocalVisibleRect(scrollBounds)) {
                            binding.recyclerViewDeals.setNestedScrollingEnabled(true);
                        } else {
                            binding.recyclerViewDeals.setNestedScrollingEnabled(false);
                        }
                    }

                }, 150);
                // Pull-to-refresh needs a 50 px pull while the bottom layout is out of view; with
                // it in view the distance is so large that a pull practically cannot trigger a
                // refresh.
                if (!binding.linearBottomLayout.getLocalVisibleRect(scrollBounds)) {
                    binding.swipeContainerDetail.setDistanceToTriggerSync(50);
                } else {
                    binding.swipeContainerDetail.setDistanceToTriggerSync(999999);
                }

                if (dealDetailViewPager != null) {
                    dealDetailViewPager.updatePlayerOnScroll(scrollBounds, mSelectedDeal);
                }


            }

        });

    }


    public void updateWishlistDeal() {
        // The heart shows the stored wishlist state; a tap decides between add and delete by
        // comparing the current drawable's constant state with the outline heart. Delete uses task
        // id 100067, which onComplete checks to reset the heart.
        binding.dealDetailViewpager.imgWishlist.setImageResource(dealDetailViewModel.isDealWishlisted(getActivity()) ? R.drawable.heart_filled_icon : R.drawable.heart_outline_icon);
        if (!FeatureFlags.isWishlistRequired()) {
            binding.dealDetailViewpager.imgWishlist.setVisibility(View.GONE);
        }
        binding.dealDetailViewpager.imgWishlist.setOnClickListener(v -> {
            showProgressDialog();
            WishlistController.deal_id = mSelectedDeal.getDealId();
            if (binding.dealDetailViewpager.imgWishlist.getDrawable().getConstantState() == getActivity().getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                WishlistController.getInstance(getActivity(), wishlistListener).executeCreateOrUpdateWishlistTask(mSelectedDeal.getDealId());
                // Zoom In and Zoom Out animation
                startZoomInAndZoomOutAnimation();
            } else {
                WishlistController.getInstance(getActivity(), wishlistListener).executeDeleteWishlistedDealTask(100067, mSelectedDeal.getDealId());
            }
        });
    }


    private void addHighlightsDynamically(Deal dealv2) {
        // Rebuilds the highlights: national deals label them as product features, others as the
        // description; the delivery message is appended to the deal's own list when set.
        binding.dealBodyLayout.lnrlytTodaysdealdetailHighlights.removeAllViews();

        if (mSelectedDeal != null && mSelectedDeal.getCategory() != null && getString(R.string.todaysdealdetail_national).equalsIgnoreCase(mSelectedDeal.getCategory().getCanonicalPathType())) {
            binding.dealBodyLayout.txtDetailHightlightLabel.setText(getString(R.string.todaysdealdetail_product_features));
        } else {
            binding.dealBodyLayout.txtDetailHightlightLabel.setText(getString(R.string.todaysdealdetail_desc));
        }

        if (dealv2.getHighlights() != null && dealv2.getHighlights().size() > 0) {
            List<String> highLights = dealv2.getHighlights();
            if (finalMinDeliveryDate != null && highLights != null) {
                highLights.add(finalMinDeliveryDate);
            }
            for (String highlight : highLights) {
                highlightsLayout(binding.dealBodyLayout.lnrlytTodaysdealdetailHighlights, dealDetailViewModel.trimSpacesInHrefTag(highlight), "");
            }

            binding.dealBodyLayout.detailHightlightLayout.setVisibility(View.VISIBLE);
        } else {
            binding.dealBodyLayout.detailHightlightLayout.setVisibility(View.GONE);
        }
    }

    public void highlightsLayout(LinearLayout layoutName, String highlight, String summaryId) {

        // One bullet row; the bullet gets a generated id so the text can sit to its right. An
        // admin-fee anchor (non-empty summaryId, starting with "<a href=" and containing the admin
        // fee text) opens the admin fee page on tap; other rows follow their own links.
        Log.i("highlights ", "" + highlight);
        RelativeLayout linearLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setPadding(0, Utils.dpToPx(4, getActivity()), 0, 0);
        linearLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        ImageView iv = new ImageView(getActivity());
        iv.setId(generateViewId());
        iv.setImageResource(R.drawable.bullet_circle);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv.setPadding(0, Utils.dpToPx(7, getActivity()), 2, 0);
        iv.setLayoutParams(lparams);
        linearLayout.addView(iv);

        TextView textView = new TextView(getActivity());

        RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams2.addRule(RelativeLayout.RIGHT_OF, iv.getId());
        lparams2.setMargins(10, 0, 0, 0);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(lparams2);
        textView.setTypeface(Utils.getRegularTypeface(getActivity()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setText(Html.fromHtml(highlight));


        if (!TextUtils.isEmpty(summaryId) && highlight.startsWith("<a href=") && (highlight.contains(getString(R.string.admin_fee_text, currencySymbol)) || highlight.contains(getString(R.string.admin_fee_text_old)))) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeAdminFeeStaticPage();
                }
            });
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        linearLayout.addView(textView);
        layoutName.addView(linearLayout);
    }

    public void highlightsLayoutWithIButton(LinearLayout layoutName, String highlight, String summaryId) {

        // Same row as highlightsLayout with a 20 dp info icon after the text: the placeholder word
        // "icon" is drawn as an ImageSpan, and a clickable span over it shows the tooltip.
        Log.i("highlights ", "" + highlight);
        RelativeLayout linearLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setPadding(0, Utils.dpToPx(4, getActivity()), 0, 0);
        linearLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        ImageView iv = new ImageView(getActivity());
        iv.setId(generateViewId());
        iv.setImageResource(R.drawable.bullet_circle);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv.setPadding(0, Utils.dpToPx(7, getActivity()), 2, 0);
        iv.setLayoutParams(lparams);
        linearLayout.addView(iv);


        Spanned explanationText = Html.fromHtml(highlight, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(explanationText);
        builder.append(" ");
        // start and end bracket the four-character placeholder that the image and click spans
        // cover.
        int start = builder.length();
        builder.append("icon");
        int end = builder.length();

        Drawable infoIcon = ContextCompat.getDrawable(getActivity(), R.drawable.info_icon_blue);
        infoIcon.setBounds(0, 0, Utils.dpToPx(20, getActivity()), Utils.dpToPx(20, getActivity()));  // Adjust icon size
        builder.setSpan(new ImageSpan(infoIcon, DynamicDrawableSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.showTooltip(widget, getActivity());

            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Left empty so the icon gets no link colour or underline
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = new TextView(getActivity());
        textView.setId(generateViewId());
        RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams2.addRule(RelativeLayout.RIGHT_OF, iv.getId());
        lparams2.setMargins(10, 0, 0, 0);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(lparams2);

        textView.setTypeface(Utils.getRegularTypeface(getActivity()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setText(builder);


        if (!TextUtils.isEmpty(summaryId) && highlight.startsWith("<a href=") && (highlight.contains(getString(R.string.admin_fee_text)) || highlight.contains(getString(R.string.admin_fee_text_old)))) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeAdminFeeStaticPage();
                }
            });
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        linearLayout.addView(textView);
        layoutName.addView(linearLayout);
    }

    private void executeAdminFeeStaticPage() {
        // Loads static page 100111 and shows it in HyperLinkActivity; the activity starts even
        // without text, and a failure only hides the progress.
        showProgressDialog();
        TermsTextController.getInstance(getActivity()).executeStaticPage(100111, new StaticPageListener() {

            @Override
            public void onComplete(StaticPage staticPage) {
                hideProgressDialog();
                Intent webViewIntent = new Intent(getActivity(), HyperLinkActivity.class);
                if (staticPage != null && staticPage.getText() != null) {
                    webViewIntent.putExtra("urlToLoad", staticPage.getText());
                }
                startActivity(webViewIntent);
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        });
    }


    private void handleDealListEmptyResponse() {
        // Hides the loading footer and tells the user there are no more deals.
        if (dealDetailDealsAdapter != null) {
            dealDetailDealsAdapter.enableFooter(false);
            dealDetailDealsAdapter.notifyDataSetChanged();
        }
        Toast.makeText(getActivity(), " No more deals available", Toast.LENGTH_SHORT).show();
    }

    /**
     * to select the appropriate footer tab from deep links.
     */
    public void navigateTabBar() {
        // With a deep-linked deal, selects its category tab after 150 ms when Utils knows the
        // category; without one, sets navigationRequired so loadView retries.
        CategoriesDealUtility.dealDetailedClickedFromSearch = true;
        if (mSelectedDeal != null && isDeepLinkId) {
            if (Utils.getIndexByProperty(mSelectedDeal.getCategory().getShortName()) != -1) {
                CategoriesDealUtility.categoryName = mSelectedDeal.getCategory().getShortName();
            }
            CategoriesDealUtility.showDealsTab = true;
            Utils.selectedTab = Utils.getIndexByProperty(CategoriesDealUtility.categoryName);
            DealsListFragment fragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment != null) {
                        fragment.setSelectedTab();
                    }
                    navigationRequired = false;
                }
            }, 150);
        } else {
            navigationRequired = true;
        }
    }


    private void executeReassuranceApiTask(Deal deal) {
        // Requests reassurance and booking-calendar lead products for the deal; the second
        // observer ends the refresh spinner whatever the result.
        MESSAGE_REASSURANCE = null;
        dealDetailViewModel.getReassuranceApiData(deal,getActivity());
        dealDetailViewModel.reassuranceMutableLiveData.observe(getViewLifecycleOwner(), new Observer<Reassurance>() {
            @Override
            public void onChanged(Reassurance reassurance1) {
                reassuranceData = reassurance1;
                updateUrgencyMessage();
                showReassuranceValues();
            }
        });

        dealDetailViewModel.getBcorLeadProducts(deal,getActivity()).observe(getViewLifecycleOwner(),bcorLeadProductsResponse1 -> {
            if (bcorLeadProductsResponse1 != null && bcorLeadProductsResponse1.getLeadInPriceProducts() != null) {
                bcorLeadProductsResponse = bcorLeadProductsResponse1;
            }
            binding.swipeContainerDetail.setRefreshing(false);
        });
    }


    public void showReassuranceValues(){
        // Reassurance shows only for open, unsold, non-invasive-health deals with text; otherwise
        // the row is hidden and cleared.
        if (mSelectedDeal.isOpen() && !mSelectedDeal.isSoldOut() && MESSAGE_REASSURANCE != null && !MESSAGE_REASSURANCE.isEmpty()) {
            if (!mSelectedDeal.isInvasiveHealth()) {
                binding.dealBodyLayout.lytReassurance.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.reassuranceText.setText(MESSAGE_REASSURANCE);
            } else {
                binding.dealBodyLayout.lytReassurance.setVisibility(View.GONE);
                binding.dealBodyLayout.reassuranceText.setText("");
            }
        } else {
            binding.dealBodyLayout.lytReassurance.setVisibility(View.GONE);
            binding.dealBodyLayout.reassuranceText.setText("");
        }
        binding.dealBodyLayout.notifyPropertyChanged(0);

    }

    private void initViews(DealDetailResponseModel detailModel) {
        // Stores the first-page deal and resets per-deal state. A deep-linked deal whose currency
        // differs from the selected location's is reported and the page is left through
        // onBackPressed.
        mSelectedDeal = detailModel.getMainDeal();
        if(isDeepLinkId && mSelectedDeal !=null && mSelectedDeal.getCurrencyFromApi() !=null) {

                if(!Utils.getCurrencyFromCountryCode(Utils.getSelectedLocation(getActivity()).getCountryCode()).equalsIgnoreCase(mSelectedDeal.getCurrencyFromApi())) {
                        dealDetailViewModel.submitMismatchSplunk(mSelectedDeal.getDealId(),getActivity());
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }

        }
        // The DataStore copy is read later by the map address lookup and by refreshDealDetail.
        DataStore.getInstance().setSelectedDeal(mSelectedDeal);
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent(mSelectedDeal.getHeadline() != null ? mSelectedDeal.getHeadline() : "Miscellaneous", "PDP");
        dealDetailViewModel.setSelectedDeal(mSelectedDeal);
        dealDetailViewModel.executeTimerTask(getActivity(), isFirstVisitDone);
        currencySymbol = Utils.getCurrencyType(mSelectedDeal.getCurrency(getActivity()), getActivity());
        dealDetailViewModel.setCurrencySymbol(currencySymbol);
        // A fresh list on each first page, so a refresh starts the related deals again.
        mDealsList = new ArrayList<>();
        customProgressDialog = new CustomProgressDialog(getActivity());
        categoryName = CategoriesDealUtility.categoryName;
        mShareDetails = ShareDetails.getInstance();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        isFinePrintExpanded = false;
        isRedeemViewExpanded = false;
        isFullDetailsExpanded = false;
        isReviewsExpanded1 = false;
        isReviewsExpanded2 = false;
        isAmenitiesExpanded = false;
        isWellbeingExpanded = false;
    }

    private void setStickyBuyLayout() {
        // Moves the buy bar after 100 ms: with the bottom layout on screen it goes inside
        // dummyview at the end of the content; otherwise it is pinned to the bottom of relMain as
        // child 1. It is removed from both parents first because a view can have only one parent.
        Rect scrollBounds = new Rect();
        binding.scrollView.getHitRect(scrollBounds);
        if(binding.linearBottomLayout.getLocalVisibleRect(scrollBounds) && binding.linearBottomLayout.getVisibility() == View.VISIBLE)
        {
            new Handler().postDelayed(() -> {
                ViewGroup relativeLayout = binding.relMain;
                ViewGroup linearLayout = binding.dummyview;
                if (relativeLayout != null) {
                    relativeLayout.removeView(binding.linearBuyAndGivegiftButton);
                }
                if (linearLayout != null) {
                    linearLayout.removeView(binding.linearBuyAndGivegiftButton);
                    linearLayout.addView(binding.linearBuyAndGivegiftButton);
                }
            },100);
        }
        else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.dummyview.setVisibility(View.VISIBLE);
                    ViewGroup linearLayout = binding.dummyview;
                    ViewGroup relativeLayout = binding.relMain;
                    if (linearLayout != null)
                        linearLayout.removeView(binding.linearBuyAndGivegiftButton);
                    if (relativeLayout != null) {
                        relativeLayout.removeView(binding.linearBuyAndGivegiftButton);
                        relativeLayout.addView(binding.linearBuyAndGivegiftButton, 1);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linearBuyAndGivegiftButton.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        binding.linearBuyAndGivegiftButton.setLayoutParams(layoutParams);
                    }
                }
            }, 100);
        }
    }


    private void showHideGiftingBanner(boolean isAddRemoveGiftBtn) {
        // Shows or hides the gifting banner and fills its three steps, colouring each step number
        // with the gifting colour through SpanFormatter.
        if (isAddRemoveGiftBtn) {
            binding.dealBodyLayout.dealDetailGiftingBanner.getRoot().setVisibility(View.VISIBLE);
        } else {

            binding.dealBodyLayout.dealDetailGiftingBanner.getRoot().setVisibility(View.GONE);
        }

        SpannableString numbering1 =
                new SpannableString("1.");
        numbering1.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering2 =
                new SpannableString("2.");
        numbering2.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering3 =
                new SpannableString("3.");
        numbering3.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.dealBodyLayout.dealDetailGiftingBanner.giftText1.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text1), numbering1));
        binding.dealBodyLayout.dealDetailGiftingBanner.giftText2.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text6), numbering2));
        binding.dealBodyLayout.dealDetailGiftingBanner.giftText3.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text5), numbering3));


    }

    public void newShowGiftingDetailDialog() {
        // Gift detail dialog that only its close or give-as-gift buttons dismiss; when
        // Constants.TTD equals 1 its texts and icons are recoloured. The background is dimmed to
        // 0.8 and the width set to match the screen after show().
        final Dialog dialog = new Dialog(getActivity(), R.style.GiftingDetailDialog);
        GiftingDetailDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.gifting_detail_dialog, null, true);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.giftingClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        if (1 == Constants.TTD) {
            dialogBinding.giftingText1.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText2.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));

            dialogBinding.giftingText3.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText4.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText5.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText6.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText7.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText8.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText9.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText10.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));


            dialogBinding.giftingImage1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingImage2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingImage3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingImage4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingImage5.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));

        }

        dialogBinding.giftingDetailGiveAsAGiftbtn.setOnClickListener(v -> {
            giftBtnClick(dialog);
        });
        dialog.setCancelable(false);

        dialog.show();
        try {
            dialog.getWindow().getAttributes().dimAmount = 0.8f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {

        }
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void showGiftingDetailDialog() {
        // Gift-pack dialog: four numbered steps, or two with a different image when
        // Constants.FIVE_PM or Constants.TTD equals 1; when Constants.FIVE_PM is not 1 and
        // Utils.isLocationIE is true, the third step uses its own text.
        final Dialog dialog = new Dialog(getActivity(), R.style.GiftingDetailDialog);
        GiftingPackDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.gifting_pack_dialog, null, true);
        dialog.setContentView(dialogBinding.getRoot());

        SpannableString numbering1 =
                new SpannableString("1.");
        numbering1.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering2 =
                new SpannableString("2.");
        numbering2.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering3 =
                new SpannableString("3.");
        numbering3.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering3 .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering4 =
                new SpannableString("4.");
        numbering4.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        if (1 == Constants.FIVE_PM || 1 == Constants.TTD) {

            dialogBinding.lnRow2.setVisibility(View.GONE);
            dialogBinding.ivGift2.setImageDrawable(getResources().getDrawable(R.drawable.gift_pack_image4));
            dialogBinding.txtGiftingPopup1.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text1),numbering1));
            dialogBinding.txtGiftingPopup2.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text4),numbering2));

        }
        else {
            dialogBinding.txtGiftingPopup1.setText( SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text1),numbering1));
            dialogBinding.txtGiftingPopup2.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text2),numbering2));
            dialogBinding.txtGiftingPopup3.setText( SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text3),numbering3));
            dialogBinding.txtGiftingPopup4.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text4),numbering4));

        }

        if (1 != Constants.FIVE_PM) {
            // IE location uses its own copy for the third step.
            if(Utils.isLocationIE(getActivity())){
                dialogBinding.txtGiftingPopup3.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text3_ls_ie),numbering3));
            }
        }
        dialogBinding.giftingClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogBinding.giftingGiveAsGiftBtn.setOnClickListener(v -> {
            giftBtnClick(dialog);
        });
        dialog.setCancelable(false);


        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void showProdctInfoDialog() {
        // Shows only the manufacturer and EU responsible person fields that are present and hides
        // empty groups; the divider returns only when both names exist.
        final Dialog dialog = new Dialog(getActivity(), R.style.ProductInfoDialog);
        LayoutProductInfoDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_product_info_dialog, null, true);

        dialog.setContentView(dialogBinding.getRoot());

        if (TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerName()) && TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerContactEmail())
                && TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerPostalAddress())) {
            dialogBinding.lnManufacturerInfo.setVisibility(View.GONE);
            dialogBinding.viewDividerProductInfo.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerName())) {
                dialogBinding.txtManuacturerName.setText(mSelectedDeal.getGpsrManufacturerName());
            } else {
                dialogBinding.txtManuacturerName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerPostalAddress())) {
                dialogBinding.txtManuacturerAddress.setText(mSelectedDeal.getGpsrManufacturerPostalAddress());
            } else {
                dialogBinding.txtManuacturerAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerContactEmail())) {
                dialogBinding.txtManuacturerEmail.setText(mSelectedDeal.getGpsrManufacturerContactEmail());
            } else {
                dialogBinding.txtManuacturerEmail.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonName()) && TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonAddress())
                && TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonEmail())) {
            dialogBinding.lnEuInfo.setVisibility(View.GONE);
            dialogBinding.viewDividerProductInfo.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonName())) {
                dialogBinding.txtEuPersonName.setText(mSelectedDeal.getEuResponsiblePersonName());
            } else {
                dialogBinding.txtEuPersonName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonAddress())) {
                dialogBinding.txtEuPersonAddress.setText(mSelectedDeal.getEuResponsiblePersonAddress());
            } else {
                dialogBinding.txtEuPersonAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonEmail())) {
                dialogBinding.txtEuPersonEmail.setText(mSelectedDeal.getEuResponsiblePersonEmail());
            } else {
                dialogBinding.txtEuPersonEmail.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonName()) && !TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerName())) {
            dialogBinding.viewDividerProductInfo.setVisibility(View.VISIBLE);
        }
        dialogBinding.productClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCancelable(false);


        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void giftBtnClick(Dialog dialog) {
        // Sets the gift-pack flag before the buy flow, so openYourOrderScreen marks the product as
        // a gift, then closes the dialog if one opened it.
        Utils.isGiftPackNeeded = true;
        performBuyCLick(true);
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    // Shows the matching "sorry" swing image when a cap or the stock is exhausted
    private boolean isDealPurchaseCapReached() {
        // Lead-gen and calendar deals are not checked. Otherwise the first reached limit wins, in
        // this order: total cap, weekly, daily, then remaining stock, each with its own swing
        // image.
        if (mSelectedDeal.getLeadGen() != null || mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
            return false;
        }
        // Capped when the deal's own cap is 0 or less, or when no product still has a cap
        // available.
        if ((mSelectedDeal.getPurchaseCap() != null && mSelectedDeal.getPurchaseCap() <= 0) || !isProductPurchaseCapAvailable()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercap));
            return true;
        } else if ((mSelectedDeal.isWeeklyPurchaseCapReached()) || (mSelectedDeal.getTotalRemainingForWeek() != null && mSelectedDeal.getTotalRemainingForWeek() <= 0) || !isProductWeeklyCapAvailable()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercapdealweekly));
            return true;
        } else if ((mSelectedDeal.isDailyPurchaseCapReached()) || (mSelectedDeal.getTotalRemainingForDay() != null && mSelectedDeal.getTotalRemainingForDay() <= 0) || !isProductDailyCapAvailable()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercapdealdaily));
            return true;
        } else if (!TextUtils.isEmpty(mSelectedDeal.getTotalRemaining()) && Integer.parseInt(mSelectedDeal.getTotalRemaining()) <= 0) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorrysoldout));
            return true;
        } else {
            return false;
        }
    }

    public boolean isProductPurchaseCapAvailable() {
        // True when any product has no cap or a cap above 0; e.g. caps [0, null] give true, while
        // an empty product list gives false.
        boolean isPurchaseCapAvailable = false;
        for (ProductDeal item : mSelectedDeal.getProducts()) {
            if (item.getPurchaseCap() == null || (item.getPurchaseCap() != null && item.getPurchaseCap() > 0)) {
                isPurchaseCapAvailable = true;
                break;
            }
        }
        return isPurchaseCapAvailable;
    }

    public boolean isProductWeeklyCapAvailable() {
        // True when any product is not weekly-capped and has either no weekly remaining count or
        // one above 0.
        boolean isPurchaseCapAvailable = false;
        for (ProductDeal item : mSelectedDeal.getProducts()) {
            if ((!item.isWeeklyPurchaseCapReached()) && (item.getTotalRemainingForWeek() == null || (item.getTotalRemainingForWeek() != null && item.getTotalRemainingForWeek() > 0))) {
                isPurchaseCapAvailable = true;
                break;
            }
        }
        return isPurchaseCapAvailable;
    }

    public boolean isProductDailyCapAvailable() {
        // Daily counterpart of isProductWeeklyCapAvailable, with the same rule applied to the
        // daily fields.
        boolean isPurchaseCapAvailable = false;
        for (ProductDeal item : mSelectedDeal.getProducts()) {
            if ((!item.isDailyPurchaseCapReached()) && (item.getTotalRemainingForDay() == null || (item.getTotalRemainingForDay() != null && item.getTotalRemainingForDay() > 0))) {
                isPurchaseCapAvailable = true;
                break;
            }
        }
        return isPurchaseCapAvailable;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown, restores the category timer layout and review section, releases the
        // video player and clears the purchase data stored for this deal.
        super.onDestroy();
        Log.d("TAG", "onDestroy: New DealDetail");
        if (dealRefreshcountDownTimer != null)
            dealRefreshcountDownTimer.cancel();
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).showCategoryTimerLayout(false);
            Utils.handleReviewSection(getActivity());
        }
        System.gc();
        if (dealDetailViewPager != null && dealDetailViewPager.mAdapter != null)
            dealDetailViewPager.mAdapter.releasePlayer();

        DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
        DataStore.getInstance().setPaymentOptions(null);
    }

    @Override
    public void onStop() {
        // Releases the video only when the app is still in the foreground, no full-screen video is
        // showing and the deal has a video URL; isPlayerReleased tells reInitializeView to rebuild
        // it later.
        if (dealDetailViewPager != null) {
            dealDetailViewPager.isPlayerReleased = false;
            if (dealDetailViewPager.mAdapter != null && !Utils.isAppIsInBackground(getActivity())) {
                if (!dealDetailViewPager.isVideoFullScreenVisible) {
                    if (mSelectedDeal != null && mSelectedDeal.getVideo() != null && !TextUtils.isEmpty(mSelectedDeal.getVideo().getVideoUrl())) {
                        dealDetailViewPager.isPlayerReleased = true;
                        dealDetailViewPager.mAdapter.releasePlayer();
                        dealDetailViewPager.mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        // Marked hidden before pausing, so late purchase-view results no longer open dialogs.
        isVisible = false;
        super.onPause();
        ((WowcherApplication) getActivity().getApplication()).startActivityTransitionTimer();

        if (dealDetailViewPager != null && dealDetailViewPager.mAdapter != null) {
            dealDetailViewPager.mAdapter.pausePlayer();
        }
    }

    @Override
    public void onResume() {
        // Restores the activity chrome, hiding the bottom navigation again after 300 ms, resumes
        // the video and rebuilds it when its player is gone, and checks chat availability again.
        super.onResume();
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).showTabLayout();
            ((WowcherActivity) getActivity()).hideBottomNavigation();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null)
                        ((WowcherActivity) getActivity()).hideBottomNavigation();
                }
            }, 300);

            ((WowcherActivity) getActivity()).hideShowReview(false);
            ((WowcherActivity) getActivity()).checkIfSearchIsVisible();
        }
        if (dealDetailViewPager != null && dealDetailViewPager.mAdapter != null) {
            dealDetailViewPager.mAdapter.playPlayer();

            if (dealDetailViewPager.mAdapter.getPlayer() == null) {
                reInitializeView();
            }
        }
        isVisible = true;
        if (chatLauncher == null)
            chatLauncher = new ChatLauncher(getActivity(), this);

        chatLauncher.checkAgentAvailable();
        super.onResume();
    }



    private void performBuyCLick(boolean isGiftClicked) {
        // Starts a buy or gift. Lead-gen non-calendar deals dial and return; gifts of
        // booking-calendar deals with lead products open the booking dialog; gifts of dynamic
        // travel deals open the channel manager dialog; otherwise proceedFurther runs, for
        // logged-in users only when no purchase-view request is running and the page is visible.
        this.isGiftBtnClickedGlobal = isGiftClicked;
        if (isGiftClicked) {
            showProgressDialog();
            OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "click_buy_gift_other", mSelectedDeal.getDealId());
        }
        BrowseAbandonTimerTask.getInstance().stopTimer();
        if (mSelectedDeal.getLeadGen() != null && !mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
            // Returns before the click analytics and the video release below.
            call();
            return;
        } else if (mSelectedDeal.isBookingCalendarOnRedemption() && bcorLeadProductsResponse != null && isGiftClicked) {
            hideProgressDialog();
            // The booking dialog is created once and reused for later taps.
            if (customDialogBcor == null)
                customDialogBcor = new CustomDialogBcor(getActivity(), bcorLeadProductsResponse, currencySymbol, mSelectedDeal);

            addSocialCueToBcorDialog(customDialogBcor, null);
            customDialogBcor.show();

        } else if (mSelectedDeal.getDisplay().isDynamicTravelDeal() && isGiftClicked) {
            hideProgressDialog();
            customDialogChannelManager = new CustomDialogChannelManager(getActivity(), bcorLeadProductsResponse, currencySymbol, mSelectedDeal);
            addSocialCueToBcorDialog(null, customDialogChannelManager);
            customDialogChannelManager.show();
        } else {
            // While a purchase-view request is still running, isBuyBtnClicked stays set so
            // onFinishGetYourOrderTask continues the buy.
            if (Utils.isUserloggedIn(getActivity())) {
                showButtonProgress();
                if (!isYourOrderExecuting && isVisible) {
                    isBuyBtnClicked = false;
                    proceedFurther();
                }
            } else {

                proceedFurther();
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("deal_id", mSelectedDeal.getDealId());
        bundle.putString("deal_type", mSelectedDeal.getProductDisplay().getType());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("click_buy", bundle);
        // Stops the video once the user moves toward buying.
        releasePlayer();
    }

    private void call() {
        if (phoneNumber != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    private void startSwingAnimation() {
        // Scrolls to the top, plays the full swing on the badge and then a half swing when it
        // ends, provided the fragment is still attached.
        if (binding.scrollView != null) {
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.fullScroll(View.FOCUS_UP);
                }
            });

            Animation swingingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.swinging);
            swingingAnimation.reset();
            binding.dealDetailViewpager.imgFeaturedealSwing.clearAnimation();
            binding.dealDetailViewpager.imgFeaturedealSwing.startAnimation(swingingAnimation);
            swingingAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getActivity() != null) {
                        Animation swingingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.swinging_half);
                        binding.dealDetailViewpager.imgFeaturedealSwing.clearAnimation();
                        binding.dealDetailViewpager.imgFeaturedealSwing.startAnimation(swingingAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void getProductPriceAndShipping(ProductDeal selectedProduct) {
        // A non-zero admin fee counts as shipping, otherwise the postage price does; e.g. a fee of
        // "1.99" gives 1.99 and a fee of "0" uses the postage.
        productPrice = 0;
        shipping = 0;
        if (!TextUtils.isEmpty(selectedProduct.getAdminFee()) && !selectedProduct.getAdminFee().equalsIgnoreCase("0")) {
            shipping = Float.parseFloat(selectedProduct.getAdminFee());
        } else
            shipping = Float.parseFloat(selectedProduct.getPostagePrice());

        productPrice = Float.parseFloat(selectedProduct.getPrice());

        UnbxdTrackingManager.getInstance(getActivity()).trackCartEvent(mSelectedDeal.getDealId(), selectedProduct.getId(), String.valueOf(1));
    }

    private void processCheckout(ArrayList<SelectedProduct> selectedProducts) {
        // Runs checkout for the basket just built and opens YourOrderActivity on success. An auth
        // failure logs out, marks buyButtonPressedBeforeLogin and runs openYourOrderScreen again;
        // other failures re-enable the buttons.
        CheckoutController.getInstance(getActivity())
                .setFlowIdentifier(1003).setCheckoutFlowCount(0)
                .processCheckoutAPI(false, null, new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object object, int flowIdentifier) {
                        // Button progress is cleared 100 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideButtonProgress();
                            }
                        }, 100);
                        hideProgressDialog();
                        ButtonMerchantHelper.getInstance(getActivity()).productAddToCart(mSelectedDeal, 1);
                        Intent intent = new Intent(getActivity(), YourOrderActivity.class);
                        if (Utils.configVipHub) {
                            intent.putExtra("vipSearch", isFromVipSearch);
                            intent.putExtra("viphub", isFromVipHub);
                        }
                        startActivityForResult(intent, 2);



                        Bundle browseBundle = new Bundle();
                        browseBundle.putString("deal_id", mSelectedDeal.getDealId());
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("add_to_basket", browseBundle);
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("basket_checkout", null);
                    }

                    @Override
                    public void onFailure(Object object, int flowIdentifier) {
                        if (object instanceof AuthFailureError) {
                            Constants.wowcherActivityInstance.executeLogoutTask(true);
                            buyButtonPressedBeforeLogin = true;
                            openYourOrderScreen();

                        } else
                            hideButtonProgress();
                        hideProgressDialog();
                    }


                });


    }


    public void getAdminFeeFromCheckoutApi(final Deal selectedDeal) {
        // VIP users on a VIP-discount deal see the not-applicable text. Otherwise, when a fee
        // exists, it is calculated from the deal id and price after the admin fee request, whether
        // that succeeds or fails; a non-zero fee shows in the square or regular splat.
        if(Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false)&&mSelectedDeal.getDisplay().isVipDiscountAllowed())
        {
            binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_not_applicable));
            binding.dealBodyLayout.adminFeeSplat.setTypeface(Utils.getRegularTypeface(getActivity()));
            binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
        }
        else{
       if (isContainAdminFee) {
            AdminFeeController.getInstance(getActivity())
                    .setCheckoutFlowCount(0)
                    .processAdminFee(false, null, new FlowCompletionListener() {

                        @Override
                        public void onComplete(Object object, int flowIdentifier) {
                            if (getActivity() == null)
                                return;
                            Float adminFeeCalculated = AdminFeeController.getInstance(getActivity()).adminFeeCalculation(Integer.parseInt(selectedDeal.getDealId()), Float.parseFloat(selectedDeal.getPrice()));

                            if (adminFeeCalculated != null && adminFeeCalculated != 0) {

                                binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_text_splat, currencySymbol + Utils.roundCheckout(adminFeeCalculated)));
                                binding.dealBodyLayout.adminFeeSplatSquareSplat.setText(getString(R.string.admin_fee_text_splat_square, currencySymbol + Utils.roundCheckout(adminFeeCalculated)));
                                binding.dealBodyLayout.adminFeeSplat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                                if (isHorizontalSingleSplat()) {
                                    binding.dealBodyLayout.adminFeeSplat.setVisibility(View.GONE);
                                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.VISIBLE);
                                } else {
                                    binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
                                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);
                                }
                            } else {
                                binding.dealBodyLayout.adminFeeSplat.setVisibility(View.INVISIBLE);
                                binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Object errorObj, int flowIdentifier) {
                            if (getActivity() == null)
                                return;
                            Float adminFeeCalculated = AdminFeeController.getInstance(getActivity()).adminFeeCalculation(Integer.parseInt(selectedDeal.getDealId()), Float.parseFloat(selectedDeal.getPrice()));

                            if (adminFeeCalculated != null && adminFeeCalculated != 0) {

                                binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_text_splat, currencySymbol + Utils.roundCheckout(adminFeeCalculated)));
                                binding.dealBodyLayout.adminFeeSplatSquareSplat.setText(getString(R.string.admin_fee_text_splat_square,  currencySymbol + Utils.roundCheckout(adminFeeCalculated)));
                                binding.dealBodyLayout.adminFeeSplat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                                if (isHorizontalSingleSplat()) {
                                    binding.dealBodyLayout.adminFeeSplat.setVisibility(View.GONE);
                                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.VISIBLE);
                                } else{
                                    binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
                                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);
                                }
                            } else {
                                binding.dealBodyLayout.adminFeeSplat.setVisibility(View.INVISIBLE);
                                binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);
                            }
                        }

                    });
        }}
    }


    private void openYourOrderScreen() {

        Bundle bundle = new Bundle();


        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) &&
                mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipHeadline() != null) {
            bundle.putString("DealTitle", mSelectedDeal.getVipHeadline());
        } else {
            bundle.putString("DealTitle", mSelectedDeal.getHeadline());
        }

        if (Utils.configVipHub) {
            bundle.putBoolean("vipSearch", isFromVipSearch);
            bundle.putBoolean("viphub", isFromVipHub);
        }

        bundle.putBoolean("DealDetail", false);


        // Builds one SelectedProduct from the first product, with deposit details when it has a
        // deposit, and creates or updates the basket; checkout follows on success.
        SelectedProduct sp = new SelectedProduct();
        sp.setDealId(mSelectedDeal.getDealId());
        sp.setPostagePrice(mSelectedDeal.getProducts().get(0).getPostagePrice());
        sp.setProductId(mSelectedDeal.getProducts().get(0).getId());
        sp.setCheckInDate(null);
        sp.setCheckOutDate(null);

        if (mSelectedDeal.getProducts().get(0).getHasDeposit()) {
            sp.setDepPrice(mSelectedDeal.getDepositPrice());
            sp.setDespositId(mSelectedDeal.getProducts().get(0).getDepositProduct().getId());
            sp.setDepositSelected(true);
        }

        sp.setFullPrice(mSelectedDeal.getOriginalPrice());
        sp.setMaxQuantity(mSelectedDeal.getProducts().get(0).getPurchaseCap());

        // Per-person deals start at quantity 2, others at 1.
        if (mSelectedDeal.isPricePerPerson()) {
            sp.setSelQuantity(2);
        } else {
            sp.setSelQuantity(1);
        }

        sp.setNowPrice(mSelectedDeal.getPrice());

        if (Utils.isGiftPackNeeded) {
            sp.setGift(true);
            sp.setGifting(Utils.getGiftingObject(getActivity()));
        }

        // Save text: the percentage form is e.g. "40% (" + symbol + rounded discount + ")", the
        // amount form is symbol + rounded discount.
        if (mSelectedDeal.getProducts().get(0).getDisplayDiscount()) {

            String savePriceStr;

            if (!mSelectedDeal.getDisplay().getDiscountAmount()) {
                savePriceStr = mSelectedDeal.getDiscountPercentage() + "% (" + currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount())) + ")";
            } else {
                savePriceStr = currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount()));
            }

            sp.setSavePrice(savePriceStr);
        }

        sp.setWasPrice(mSelectedDeal.getOriginalPrice());
        sp.setTitle(mSelectedDeal.getProducts().get(0).getTitle());
        sp.setThumbnailUrl(mSelectedDeal.getPreviewImageThumbUrl());
        sp.setPurchaseUrl(mSelectedDeal.getShareUrl(getActivity()));
        sp.setDealType(mSelectedDeal.getProductDisplay().getType());
        final ArrayList<SelectedProduct> selectedProductArrayList = new ArrayList<>();
        selectedProductArrayList.add(sp);

        BasketController .getInstance(getActivity()).setFlowIdentifier(1003).createOrUpdateBasket(selectedProductArrayList, new FlowCompletionListener() {
            @Override
            public void onComplete(Object data, int httpCode) {
                processCheckout(selectedProductArrayList);
            }
            @Override
            public void onFailure(Object data, int appLevelErrorCode) {
                hideButtonProgress();
            }
        });
    }


    public void showProgressDialog() {

        // Shows a new dialog only when the current one is not showing, so repeated calls do not
        // stack dialogs.
        if(!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...",false);
        }

    }


    public void hideProgressDialog() {

        // Dismiss failures, such as a detached window, are printed and ignored.
        try {
            if(customProgressDialog!=null&&customProgressDialog.isShowing()){
                customProgressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void proceedFurther() {

        // Calendar deals open CalendarActivity with the deal's details, or an alert without
        // network; single-product deals are tracked and go to the basket; multi-product deals open
        // ChooseOptionsActivity. Both activities use request code 1002.
        if (mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {

            hideButtonProgress();

            if(NetworkManager.isNetworkAvailable(getActivity())) {
                final Intent intent = new Intent(getActivity(), CalendarActivity.class);

                Intent intent3 = addSocialCueToIntent(intent);

                // Clears the calendar's static month data so it loads for this deal.
                CalendarActivity.monthDataHolder = null;
                intent3.putExtra("DealId", mSelectedDeal.getDealId());

                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) &&
                        mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipHeadline() != null) {
                    intent3.putExtra("DealTitle", mSelectedDeal.getVipHeadline());
                } else {
                    intent3.putExtra("DealTitle", mSelectedDeal.getHeadline());
                }

                intent3.putExtra("DealCurrency", mSelectedDeal.getCurrency(getActivity()));
                intent3.putExtra("category_name", categoryName);

                intent3.putExtra("bookingCalendarOnRedemption", mSelectedDeal.isBookingCalendarOnRedemption());
                intent3.putExtra("isGiftDeal", mSelectedDeal.isGiftable());

                intent3.putExtra("dealShareUrl", mSelectedDeal.getShareUrl(getActivity()));

                if (mSelectedDeal.getImages() != null && mSelectedDeal.getImages().get(0) != null) {
                    String thumbUrl = mSelectedDeal.getImages().get(0).getImageUrl();
                    intent3.putExtra("DealThumbnail", thumbUrl);
                }

                intent3.putExtra("DealType", mSelectedDeal.getDealType());
                intent3.putExtra("Product Display", mSelectedDeal.getProductDisplay());

                if (Utils.configVipHub) {
                    intent3.putExtra("vipSearch", isFromVipSearch);
                    intent3.putExtra("viphub", isFromVipHub);
                }

                intent3.putExtra("DynamicTravelDeal", mSelectedDeal.getDisplay().isDynamicTravelDeal());
                intent3.putExtra("isPPP", mSelectedDeal.isPricePerPerson());
                startActivityForResult(intent3, 1002);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.no_network_found);
                builder.setMessage(R.string.cant_login);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                builder.create().show();
            }

        } else {
            showButtonProgress();

            if (mSelectedDeal != null && mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() == 1) {
                getProductPriceAndShipping(mSelectedDeal.getProducts().get(0));
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle params = new Bundle();
                params.putString("fb_content_id", mSelectedDeal.getDealId());
                params.putString("fb_content_type", "product");
                // GBP for a gbp deal currency, EUR for anything else.
                params.putString("fb_currency", String.valueOf(mSelectedDeal.getCurrency(getActivity()).equalsIgnoreCase("gbp")
                        ? "GBP" : "EUR"));
                params.putInt("fb_num_items", 1);
                logger.logEvent("fb_mobile_add_to_cart", productPrice, params);

                String deviceLocationName = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
                OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(getActivity(), mSelectedDeal, "payment details", Utils.selectedTab, deviceLocationName, categoryName, CategoriesDealUtility.subCategoryTitle);
                MMPTrackingHelper.trackDealCheckout(getActivity(), mSelectedDeal, shipping, productPrice, 1);

                openYourOrderScreen();
            } else {
                hideButtonProgress();
                final Intent intent = new Intent(getActivity(), ChooseOptionsActivity.class);

                intent.putExtra("category_name", categoryName);
                intent.putExtra("isGiftDeal", mSelectedDeal.isGiftable());

                Intent intent3 = addSocialCueToIntent(intent);

                if (Utils.configVipHub) {
                    intent3.putExtra("vipSearch", isFromVipSearch);
                    intent3.putExtra("viphub", isFromVipHub);
                }

                startActivityForResult(intent3, 1002);
            }
        }

        // Reset after every path so the next tap starts as a plain buy.
        isGiftBtnClickedGlobal = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 1100 or 1101 asks the purchase-view API again; 12121 returns from full-screen
        // video and resumes at the given position and volume; any other result hides the progress.
        if (resultCode == 1100 || resultCode == 1101) {

            executeYourOrderNewApi();

        } else if (resultCode == 12121) {

            Log.d("currentposition", data.getDoubleExtra("current_pos", 0) + "   curr pos");
            binding.dealDetailViewpager.pager.setVideoCompleted(true);

            if (dealDetailViewPager != null) {
                dealDetailViewPager.isVideoFullScreenVisible = false;

                if (dealDetailViewPager.mAdapter != null)
                    dealDetailViewPager.mAdapter.resumePlayer(data.getDoubleExtra("current_pos", 0), data.getFloatExtra("volume", 0));
            }


        } else {
            hideProgressDialog();
        }
    }

    private void setDetailLocationView() {

        // The map shows only for deals without a redeem location URL.
        if (mSelectedDeal.getRedeemLocationUrl() == null) {
            binding.dealDetailLocationLayout.locationLyt.setVisibility(View.VISIBLE);
            showLocationsOnMap();
        } else
        {
            binding.dealDetailLocationLayout.locationLyt.setVisibility(View.GONE);
        }
    }

    private void showLocationsOnMap() {
        try {
            getAddressFromDataStore();

        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpMapIfNeeded();
    }

    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {

            MySupportFragmentMap newMapFragment = new MySupportFragmentMap();

            // Asks the scroll view not to intercept while the map is touched, so the map can be
            // panned.
            newMapFragment.setListener(() -> {

                binding.scrollView.requestDisallowInterceptTouchEvent(true);

            });

            getChildFragmentManager().beginTransaction().add(R.id.mapiew_lyt, newMapFragment).commit();
            ((SupportMapFragment) newMapFragment).getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    if (mMap != null) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        mMap.getUiSettings().setMapToolbarEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(true);


                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        boolean isSameAddress = true;

                        for (int index = 0; index < addressList.size(); index++) {


                            if (addressList.get(index).getLatLon().getLat() != 0 && addressList.get(index).getLatLon().getLon() != 0) {
                                double lat = addressList.get(index).getLatLon().getLat();
                                double lng = addressList.get(index).getLatLon().getLon();
                                point = new LatLng(lat, lng);

                                try {
                                    // LatLngBounds.Builder.build() throws IllegalStateException
                                    // until a point is included, so the first point's check is
                                    // only logged; later points keep isSameAddress true only if
                                    // each lies inside the bounds of the earlier ones.
                                    isSameAddress &= builder.build().contains(point);
                                } catch (Exception e) {
                                    Log.e("Map error", e.toString());
                                    e.printStackTrace();
                                }

                                builder.include(point);

                                String BusinessName = "";
                                if (DataStore.getInstance().getSelectedDeal() != null) {
                                    if (DataStore.getInstance().getSelectedDeal().getBusiness() != null) {
                                        if (DataStore.getInstance().getSelectedDeal().getBusiness().getName() != null) {
                                            BusinessName = DataStore.getInstance().getSelectedDeal().getBusiness().getName();
                                        }
                                    }
                                }

                                // The snippet holds the address index, which the info window
                                // parses back.
                                mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(lat, lng))
                                        .title(BusinessName)
                                        .snippet(index + "").
                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout)));
                            }
                        }

                        // flag which tells the same location is for multiple address

                        if (addressList.size() > 1 && !isSameAddress) {
                            // Distinct locations are framed together within a 400 x 400 px area
                            // with 5 px padding; a single location, or several at one spot,
                            // centres on point at zoom 15.
                            LatLngBounds bounds = builder.build();
                            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 400, 400, 5);
                            mMap.animateCamera(cu);
                        } else if (point != null) {
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(point, 15f);
                            mMap.animateCamera(center);
                        }

                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            public View getInfoWindow(Marker arg0) {

                                String onClickPosition = arg0.getSnippet();

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.location_popover, null);
                                TextView txt_busname = (TextView) view.findViewById(R.id.txt_locationpopover_busname);
                                TextView txt_stname = (TextView) view.findViewById(R.id.txt_locationpopover_stname);
                                ImageView img_arrow = (ImageView) view.findViewById(R.id.img_locationpopover_arrow);
                                txt_busname.setText(arg0.getTitle());
                                setInfoWindowText(txt_stname, Integer.parseInt(onClickPosition));

                                return view;
                            }

                            public View getInfoContents(Marker marker) {
                                return null;
                            }
                        });

                        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(final Marker marker) {
                                Log.e("getInfoWindow", "onClick: ");
                                double latitude = marker.getPosition().latitude;
                                double longitude = marker.getPosition().longitude;

                                // Starts turn-by-turn navigation in the maps app; when nothing can
                                // handle it, offers that app's settings.
                                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    startActivityForResult(mapIntent, 1);
                                } else {
                                    showMapDisableAlertPopup(newMapFragment);
                                }

                            }
                        });

                        mMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
                            @Override
                            public void onInfoWindowClose(final Marker marker) {
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout));
                            }
                        });

                        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(final Marker marker) {
                                // Reset the icon of the previously clicked marker
                                if (lastClicked != null) {
                                    lastClicked.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout));
                                }

                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseover));

                                // Re-assign the last clicked marker
                                lastClicked = marker;

                                // Returning false keeps the default marker behaviour.
                                return false;
                            }
                        });
                    }
                }
            });

        }
    }

    private void showMapDisableAlertPopup(SupportMapFragment mMap) {
        // Alert whose settings button opens the maps app's details page; cancel does nothing.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.popup_map_alert)
                .setCancelable(false)
                .setPositiveButton("settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                , Uri.fromParts("package", "com.google.android.apps.maps", null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .show();
    }

    /**
     * Method to construct info window text
     *
     * @param textView
     * @param position
     */
    private void setInfoWindowText(TextView textView, int position) {
        // Joins the address parts present with <br>, e.g. parts A, B and C give "A<br>B<br>C", and
        // the postcode ends the text; when none exist the text is left as it was.
        if (addressList != null) {
            AddressNew address = addressList.get(position);
            String str = null;
            if (address.getAddressLine1() != null)
                str = address.getAddressLine1() + "<br>";
            if (address.getAddressLine2() != null) {
                if (str == null)
                    str = address.getAddressLine2() + "<br>";
                else
                    str += address.getAddressLine2() + "<br>";
            }
            if (address.getTown() != null) {
                if (str == null)
                    str = address.getTown() + "<br>";
                else
                    str += address.getTown() + "<br>";
            }
            if (address.getPostCode() != null) {
                if (str == null)
                    str = address.getPostCode();
                else {
                    str += address.getPostCode();
                }
            }
            if (str != null) {
                textView.setText(Html.fromHtml(str));
            }
        }
    }


    //set flag to stop button click after first click
    public void showButtonProgress() {
        // Marks a buy as pending and disables the gift controls; the main buy button stays enabled
        // during a gift flow.
        isBuyBtnClicked = true;
        if(!isGiftBtnClickedGlobal)
        {
            binding.textBuyViewAvailability.setEnabled(false);
        }
        binding.dealBodyLayout.giftingLyt.setEnabled(false);
        binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
        binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
        binding.textGiveGift.setEnabled(false);

        showProgressDialog();
    }

    private void hideButtonProgress(){

        // Clears the pending buy and re-enables every buy and gift control.
        isBuyBtnClicked = false;

        binding.textBuyViewAvailability.setEnabled(true);
        binding.dealBodyLayout.giftingLyt.setEnabled(true);
        binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(true);
        binding.dealBodyLayout.lsGiftingLyt.setEnabled(true);
        binding.textGiveGift.setEnabled(true);

        hideProgressDialog();
    }
    private void getAddressFromDataStore() {
        // Other addresses take precedence over the main address; point ends up as the last address
        // with a non-zero location.
        addressList = new ArrayList<>();
        if (DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses() != null
                && DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses().size() > 0) {
            List<? extends AddressNew> addressNew = DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses();
            for (int i = 0; i < addressNew.size(); i++) {
                addressList.add(addressNew.get(i));
            }
        } else if (DataStore.getInstance().getSelectedDeal() != null
                && DataStore.getInstance().getSelectedDeal().getBusiness().getMainAddress() != null) {
            addresses = DataStore.getInstance().getSelectedDeal().getBusiness().getMainAddress();
            addressList.add(addresses);
        }
        if (addressList != null) {
            for (AddressNew an : addressList) {
                if (an != null) {
                    if (!(an.getLatLon().getLat() == 0.0 && an.getLatLon().getLon() == 0.0)) {
                        try {
                            point = new LatLng(an.getLatLon().getLat(), an.getLatLon().getLon());
                        } catch (NumberFormatException e) {
                            Log.e("MAP NFE", e.getMessage(), e);
                        }
                    }
                }
            }
        }
    }

    public void onFinishGetShareImageTask(View view) {
        // Finish point for email and tweet sharing, reached after the image download or at once
        // when the image was cached.
        hideProgressDialog();
        if (shareVia.equalsIgnoreCase("twitter")) {
            mShareDetails.sendTweetViaApp(getActivity(), mSelectedDeal, view);
        } else if (shareVia.equalsIgnoreCase("email")) {
            mShareDetails.sendEmail(getActivity(), mSelectedDeal);
        }
    }

    public void reInitializeView() {
        try {
            // Rebuilds the view pager only when onStop released its player.
            if (dealDetailViewPager != null && dealDetailViewPager.isPlayerReleased) {
                dealDetailViewPager.isPlayerReleased = false;
                dealDetailViewPager.initializeViews(mSelectedDeal);
            }
        } catch (Exception ignore) {
        }

    }

    public void releasePlayer() {
        if (dealDetailViewPager != null)
            dealDetailViewPager.releasePlayer();
    }

    private void refreshDealDetail() {
        // Resets to page 0, releases the player, clears the amenities and travel-ad lists, removes
        // the old observer and requests the deal stored in DataStore.
        page = 0;
        dealDetailViewModel.setPageCount(page);
        releasePlayer();
        if (mostPopularAmenities != null) {
            mostPopularAmenities.clear();
        }

        if (amenitiesList != null) {
            amenitiesList.clear();
        }

        if (travelAdsList != null) {
            travelAdsList.clear();
        }

        binding.swipeContainerDetail.setRefreshing(true);
        binding.swipeContainerDetail.setVisibility(View.VISIBLE);
        dealDetailViewModel.removeObserver(this);
        executeGetDetailTask(DataStore.getInstance().getSelectedDeal().getId(), page, className);
    }
    private void bindDealDetailViewPager(Deal mSelectedDeal) {
        // A new view pager each time, marked released before initializeViews builds it.
        dealDetailViewPager = new DealDetailViewPager(getActivity(), this, binding.dealDetailViewpager);
        dealDetailViewPager.isPlayerReleased = true;
        dealDetailViewPager.initializeViews(mSelectedDeal);
    }
    /**
     * Starts the zoom in / zoom out animation on the deals list fragment, if it is present.
     */
    public void startZoomInAndZoomOutAnimation() {
        DealsListFragment dFragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
        // Validate not null
        if (dFragment != null) {
            dFragment.startZoomInAndZoomOutAnimation();
        }
    }
    @Override
    public void agentAvailable() {
        displayLiveChatBtn(true);
    }

    @Override
    public void agentUnavailable() {
        displayLiveChatBtn(false);
    }

    private void displayLiveChatBtn(boolean isAgentAvailabel) {
        // Shows the chat button only when an agent is available and the price is high enough:
        // travel deals at 500 or more, others at 1000 or more; e.g. a non-travel deal at 750 hides
        // it. Errors also hide it.
        if (isAgentAvailabel) {
            try {
                if (mSelectedDeal != null && mSelectedDeal.getCategory() != null && mSelectedDeal.getCategory().getCanonicalPathType() != null) {
                    if (mSelectedDeal.getCategory().getCanonicalPathType().equalsIgnoreCase(Constants.TRAVEL)) {
                        if (mSelectedDeal != null && mSelectedDeal.getPrice() != null) {
                            float floatValue = Utils.roundFloat((Float.valueOf(mSelectedDeal.getPrice())));
                            if (floatValue >= 500) {
                                binding.dealDetailChat.btnChat.setVisibility(View.VISIBLE);
                            } else {
                                binding.dealDetailChat.btnChat.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (mSelectedDeal != null && mSelectedDeal.getPrice() != null) {
                            float floatValue = Utils.roundFloat((Float.valueOf(mSelectedDeal.getPrice())));
                            if (floatValue >= 1000) {
                                binding.dealDetailChat.btnChat.setVisibility(View.VISIBLE);
                            } else {
                                binding.dealDetailChat.btnChat.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    binding.dealDetailChat.btnChat.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                binding.dealDetailChat.btnChat.setVisibility(View.GONE);
            }
        } else {
            binding.dealDetailChat.btnChat.setVisibility(View.GONE);
        }
    }

    /**
     * Setting clicked view for wishlist
     **/
    public void setClickView(ImageView imgView, TextView txtWishlistAlert) {
        // Stores the list's heart icon and alert text before a wishlist call made from the
        // related-deals list.
        clickedView = imgView;
        wishlistAlertTextFromAdapter = txtWishlistAlert;
    }

    @Override
    public void onComplete(Object data, int taskId) {
        // Task 100067 is a delete: a list-originated change refreshes the list, otherwise the main
        // heart goes back to the outline. Tasks 100069 and 100065 fill the heart and show the
        // alert for 3 seconds.
        if (taskId == 100067) {
            if (clickedView != null && wishlistAlertTextFromAdapter != null) {
                if (dealDetailDealsAdapter != null) {
                    dealDetailDealsAdapter.notifyDataSetChanged();
                }
            } else {
                binding.dealDetailViewpager.textWishlist.setVisibility(View.GONE);
                binding.dealDetailViewpager.imgWishlist.setImageResource(R.drawable.heart_outline_icon);
            }
        }
        if (taskId == 100069 || taskId == 100065) {
            if (clickedView != null && wishlistAlertTextFromAdapter != null) {
                // Kept locally: the field is cleared before the delayed hide runs
                TextView alertText = wishlistAlertTextFromAdapter;
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                alertText.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    alertText.setVisibility(View.GONE);
                    if (dealDetailDealsAdapter != null) {
                        dealDetailDealsAdapter.notifyDataSetChanged();
                    }
                }, 3000);
            } else {
                binding.dealDetailViewpager.imgWishlist.setImageResource(R.drawable.heart_filled_icon);
                binding.dealDetailViewpager.textWishlist.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() ->
                        binding.dealDetailViewpager.textWishlist.setVisibility(View.GONE), 3000);
            }
        }

        // Cleared after every result so the next call from the main image is not taken for a list
        // call.
        clickedView = null;
        wishlistAlertTextFromAdapter = null;
        hideProgressDialog();
    }

    @Override
    public void onFailure(Object error, int taskId) {
        // A 400 response is treated as a completed task, so the icons update anyway.
        VolleyError volleyError = (VolleyError) error;

        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 400) {
            onComplete(error, taskId);
        }
        hideProgressDialog();
        Log.e("DealDetailFragment", "onFailure: " + taskId);
    }

    /*
     * Method to build the page history trail from the deal's closed deal redirect path
     * */
    private void getPageHistoryFromLink() {
        // Builds a clickable breadcrumb from the deal's closed-deal redirect path: segment 1 gives
        // the local category, 2 the category and 3 the subcategory, each only when the one before
        // was found, and the headline ends the trail.
        String localCategoryName = "";
        String categoryName = "";
        String subCategoryname = "";
        String localCategoryLink = "";
        String categoryLink = "";
        String subCategoryLink = "";
        String finalLocalCategoryLink;
        if (!TextUtils.isEmpty(mSelectedDeal.getClosedDealRedirectPath())) {
            String finalCategoryLink;
            String finalSubCategoryUrl;
            String finalSubCategoryLink;
            //Canonical Link Label
            binding.dealDetailCategoryLink.txtCanonicalUrl.setVisibility(View.VISIBLE);
            binding.dealDetailCategoryLink.txtCanonicalUrl.setTypeface(Utils.getRegularTypeface(getActivity()));

            Uri uri = Uri.parse(mSelectedDeal.getClosedDealRedirectPath());
            List<String> mLinkSegmentList = uri.getPathSegments();

            String commaSepLinkSegments = "";
            if (mLinkSegmentList != null && !mLinkSegmentList.isEmpty()) {
                for (int i = 0; i < mLinkSegmentList.size(); i++) {
                    switch (i) {
                        case 1:
                            // e.g. segments [x, shop, electricals, tvs]: "shop" becomes a local
                            // link shown as "Shopping", and "electricals" and "tvs" are looked up
                            // in the category and faceted navigation lists.
                            if (mLinkSegmentList.get(i) != null && (mLinkSegmentList.get(i).equalsIgnoreCase("shop") || mLinkSegmentList.get(i).equalsIgnoreCase("national-deal"))) {
                                localCategoryLink = (1 == Constants.TTD) ? "shop" : "Shopping";
                            } else if (mLinkSegmentList.get(i).equalsIgnoreCase(Utils.getSelectedLocation(getActivity()).getShortName())) {
                                localCategoryLink = "local";
                            } else {
                                localCategoryLink = mLinkSegmentList.get(i);
                            }
                            localCategoryName = checkLocalCategory(localCategoryLink);
                            if (!TextUtils.isEmpty(localCategoryName) && !TextUtils.isEmpty(localCategoryLink)) {
                                commaSepLinkSegments = localCategoryName;
                            }
                            break;
                        case 2:
                            // Check if local category is empty just move to next step
                            if (!TextUtils.isEmpty(localCategoryName)) {
                                categoryLink = mLinkSegmentList.get(i);
                                categoryName = getCategoryNameFromLink(mLinkSegmentList.get(i));
                                if (!TextUtils.isEmpty(categoryName)) {
                                    commaSepLinkSegments = commaSepLinkSegments + " > " + categoryName;
                                }
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(categoryLink)) {
                                subCategoryLink = mLinkSegmentList.get(i);
                                subCategoryname = getSubCategoryNameFromLink(mLinkSegmentList.get(i));
                                if (!TextUtils.isEmpty(subCategoryname)) {
                                    commaSepLinkSegments = commaSepLinkSegments + " > " + subCategoryname;
                                }
                            }
                            break;
                    }
                }

                // The headline, the VIP one when applicable, is appended only when a category part
                // exists.
                if (!TextUtils.isEmpty(commaSepLinkSegments)) {
                    if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipHeadline() != null) {
                        commaSepLinkSegments = commaSepLinkSegments + " > " + mSelectedDeal.getVipHeadline();
                    } else {
                        commaSepLinkSegments = commaSepLinkSegments + " > " + mSelectedDeal.getHeadline();
                    }
                }

                Log.e("TAG", "getPageHistoryFromLink: " + commaSepLinkSegments);

                try {
                    binding.dealDetailCategoryLink.txtCanonicalUrl.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableString spannableString = SpannableString.valueOf(commaSepLinkSegments);
                    String finalLocalCategoryName = localCategoryName;
                    finalLocalCategoryLink = localCategoryLink;
                    // Set local category span
                    if (!TextUtils.isEmpty(localCategoryName) && !TextUtils.isEmpty(localCategoryLink)) {
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                ((WowcherActivity) getActivity()).redirectToCategory(finalLocalCategoryLink, null, "", null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);
                                ds.setColor(getResources().getColor(R.color.ColorPrimary));
                            }
                        }, commaSepLinkSegments.indexOf(finalLocalCategoryName), commaSepLinkSegments.indexOf(finalLocalCategoryName) + finalLocalCategoryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    finalCategoryLink = categoryLink;
                    String finalCategoryName;
                    if (!TextUtils.isEmpty(categoryLink) && !TextUtils.isEmpty(categoryName)) {
                        finalCategoryName = categoryName;
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                ((WowcherActivity) getActivity()).redirectToCategory(finalCategoryLink, "", "", null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);
                                ds.setColor(getResources().getColor(R.color.ColorPrimary));
                            }
                        }, commaSepLinkSegments.indexOf(finalCategoryName), commaSepLinkSegments.indexOf(finalCategoryName) + finalCategoryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        finalSubCategoryUrl = getSubCategoryUrl(subCategoryLink);
                        finalSubCategoryLink = subCategoryLink;
                        if (!TextUtils.isEmpty(subCategoryLink) && !TextUtils.isEmpty(subCategoryname)) {
                            //Set sub category span
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    ((WowcherActivity) getActivity()).redirectToCategory(finalCategoryLink, finalSubCategoryLink, finalSubCategoryUrl, null);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);
                                    ds.setColor(getResources().getColor(R.color.ColorPrimary));
                                }
                            }, commaSepLinkSegments.indexOf(subCategoryname), commaSepLinkSegments.indexOf(subCategoryname) + subCategoryname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    binding.dealDetailCategoryLink.txtCanonicalUrl.setText(spannableString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            binding.dealDetailCategoryLink.txtCanonicalUrl.setVisibility(View.GONE);
        }
    }


    /**
     * Returns its url from the facetedNavigation list
     **/
    private String getSubCategoryUrl(String subCategory) {
        // Returns the URL of the faceted navigation entry whose short name matches, ignoring case,
        // or an empty string.
        try {
            if (facetedNavigationList != null && !facetedNavigationList.isEmpty()) {
                for (int i = 0; i < facetedNavigationList.size(); i++) {
                    if (facetedNavigationList.get(i) != null && facetedNavigationList.get(i).getShortName() != null) {
                        if (facetedNavigationList.get(i).getShortName().equalsIgnoreCase(subCategory)) {
                            return facetedNavigationList.get(i).getUrl();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns sub category link text from the facetedNavigation list
     **/
    private String getSubCategoryNameFromLink(String subCategory) {
        // Same lookup as getSubCategoryUrl, returning the entry's link text.
        try {
            if (facetedNavigationList != null && !facetedNavigationList.isEmpty()) {
                for (int i = 0; i < facetedNavigationList.size(); i++) {
                    if (facetedNavigationList.get(i) != null && facetedNavigationList.get(i).getShortName() != null) {
                        if (facetedNavigationList.get(i).getShortName().equalsIgnoreCase(subCategory)) {
                            return facetedNavigationList.get(i).getLinkText();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Returns category link text from the stored categories list
     **/
    private String getCategoryNameFromLink(String category) {
        // Looks up the link text in the stored categories; a missing list is caught and gives an
        // empty string.
        try {
            List<Categories> categoryList = DataStore.getInstance().getCategoriesList();
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i) != null && categoryList.get(i).getShortName() != null) {
                    if (categoryList.get(i).getShortName().equalsIgnoreCase(category)) {
                        return categoryList.get(i).getLinkText();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns link text for local categories
     **/
    private String checkLocalCategory(String category) {
        // Maps local link names to labels: "shop" and "Shopping" give "Shopping", "travel" and
        // "escapes" give "Escapes" or "Travel" depending on Constants.TTD, "local" gives "Local",
        // anything else an empty string.
        if (!TextUtils.isEmpty(category)) {
            if (category.equalsIgnoreCase("shop")) {
                return "Shopping";
            } else if (category.equalsIgnoreCase("Shopping")) {
                return "Shopping";
            } else if (category.equalsIgnoreCase("travel") || category.equalsIgnoreCase("escapes")) {
                return (1 == Constants.TTD) ? "Escapes" : "Travel";
            } else if (category.equalsIgnoreCase("local")) {
                return "Local";
            }
        }
        return "";
    }


    public void onFinishGetYourOrderTask(YourOrderResponse result, int statusCode) {

        // Ignores results that arrive after the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        isYourOrderExecuting = false;
        if (result != null && result.getData() != null) {
            if (statusCode == 200) {
                // Not purchasable: while visible, marks the user as over the limit and, except for
                // lead-gen non-calendar deals, shows the cap image and disables buying.
                if (!result.getData().isDealPurchasableByUser()) {
                    if (isVisible) {
                        isUserExceedsMaxPurchaseCount = true;

                        if (mSelectedDeal.getLeadGen() == null || (mSelectedDeal.getLeadGen() != null && mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar"))) {
                            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercap));
                            isBuyBtnClicked = false;
                            binding.textBuyViewAvailability.setEnabled(false);
                            binding.dealBodyLayout.giftingLyt.setEnabled(false);
                            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
                            binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
                            binding.textGiveGift.setEnabled(false);
                            enableBuyingOption = false;


                            startSwingAnimation();
                        }
                    }
                } else {
                    // Purchasable but capped: buying is disabled and the swing replayed.
                    if (isDealPurchaseCapReached()) {
                        isUserExceedsMaxPurchaseCount = true;
                        isBuyBtnClicked = false;
                        enableBuyingOption = false;
                        binding.textBuyViewAvailability.setEnabled(false);
                        binding.dealBodyLayout.giftingLyt.setEnabled(false);
                        binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
                        binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
                        binding.textGiveGift.setEnabled(false);
                        startSwingAnimation();
                    } else {

                        // Lead-gen deals get their call panel back unless sold out.
                        if (mSelectedDeal.getLeadGen() != null) {
                            if (!mSelectedDeal.isSoldOut()) {
                                binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.VISIBLE);
                            }
                            if (!mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
                                binding.dealDetailLeadgen.txtLeadgenCalltobook.setText(getResources().getString(R.string.call_uppercase));
                                binding.dealDetailLeadgen.txtLeadgenCalltobook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            }
                        }
                        // Keeps the purchase data for the order screens.
                        DataStore.getInstance().setData(result.getData());

                        // A buy tap that waited for this response continues now; otherwise buying
                        // is enabled according to the cap check.
                        if (isBuyBtnClicked) {
                            hideButtonProgress();
                            proceedFurther();
                        } else {
                            enableBuyingOption = !isDealPurchaseCapReached();
                            binding.textBuyViewAvailability.setEnabled(enableBuyingOption);
                            binding.dealBodyLayout.giftingLyt.setEnabled(enableBuyingOption);
                            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(enableBuyingOption);
                            binding.dealBodyLayout.lsGiftingLyt.setEnabled(enableBuyingOption);
                            binding.textGiveGift.setEnabled(enableBuyingOption);

                        }
                    }
                }

            } else if (statusCode == 401) {
                // Unauthorised: logs out, marks buyButtonPressedBeforeLogin and continues as a
                // logged-out buy, to the basket with tracking for single-product deals, or to the
                // options screen.
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                buyButtonPressedBeforeLogin = true;
                hideButtonProgress();
                if (mSelectedDeal != null && mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() == 1) {
                    getProductPriceAndShipping(mSelectedDeal.getProducts().get(0));
                    MMPTrackingHelper.trackDealCheckout(getActivity(), mSelectedDeal, shipping, productPrice, 1);
                    AppEventsLogger facebookLogger = AppEventsLogger.newLogger(getActivity());
                    Bundle facebookParams = new Bundle();
                    facebookParams.putString("fb_content_id", mSelectedDeal.getDealId());
                    facebookParams.putString("fb_content_type", "product");
                    facebookParams.putString("fb_currency", String.valueOf(mSelectedDeal.getCurrency(getActivity()).equalsIgnoreCase("gbp") ? "GBP" : "EUR"));
                    facebookParams.putInt("fb_num_items", 1);
                    facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                            productPrice, facebookParams);
                    String location = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
                    OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(getActivity(), mSelectedDeal, "payment details", Utils.selectedTab, location, categoryName, CategoriesDealUtility.subCategoryTitle);
                    openYourOrderScreen();
                } else {
                    Intent chooseOptionsIntent = new Intent(getActivity(), ChooseOptionsActivity.class);
                    chooseOptionsIntent.putExtra("category_name", categoryName);
                    chooseOptionsIntent.putExtra("isGiftDeal", mSelectedDeal.isGiftable());
                    chooseOptionsIntent = addSocialCueToIntent(chooseOptionsIntent);
                    if (Utils.configVipHub) {
                        chooseOptionsIntent.putExtra("vipSearch", isFromVipSearch);
                        chooseOptionsIntent.putExtra("viphub", isFromVipHub);
                    }

                    startActivityForResult(chooseOptionsIntent, 1002);
                }
            } else {
                // Another status with a message: a visible page offers try again, which repeats
                // the request, or cancel, which clears the button progress.
                if (result.getMessage() != null) {
                    if (isVisible) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.app_name);
                        builder.setMessage(result.getMessage());
                        builder.setNegativeButton(R.string.try_again, (dialog, which) -> {
                            executeYourOrderTask();
                            dialog.dismiss();
                        });
                        builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                            hideButtonProgress();
                        });
                        builder.create().show();
                    }
                }
            }
        } else if (statusCode == 401) {
            // A failed call with 401 and no result logs out and goes straight to the basket.
            Constants.wowcherActivityInstance.executeLogoutTask(true);
            buyButtonPressedBeforeLogin = true;
            openYourOrderScreen();
        }
    }


    private void executeYourOrderTask() {
        // Repeats the purchase-view request with button progress; without network, a visible page
        // gets an alert offering to try again.
        if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            showButtonProgress();
            executeYourOrderNewApi();
        } else {
            if (isVisible) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.no_network_found);
                builder.setMessage(R.string.cant_buy_this_deal_now);
                builder.setNegativeButton(R.string.try_again, (dialog, which) -> {
                    executeYourOrderTask();
                    dialog.dismiss();
                });
                builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                    hideButtonProgress();
                });
                builder.create().show();
            }
        }
    }

    private void scrollToFullDetailsView(int previousHeight){
        // Moves the scroll by the height removed when collapsing to 400 px, 100 ms later; e.g.
        // scrollY 2000 and previous height 1200 give 2000 + 400 - 1200 = 1200.
        binding.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {

                binding.scrollView.smoothScrollTo(0, binding.scrollView.getScrollY() +400 - previousHeight);

            }
        },100);
    }

    private void executeYourOrderNewApi() {
        // Clears the stored purchase data and asks the purchase-view API, whose callbacks feed
        // onFinishGetYourOrderTask. Without network nothing is sent and isYourOrderExecuting stays
        // false.
        if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            isYourOrderExecuting = true;
            DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
            DataStore.getInstance().setPaymentOptions(null);
            PaymentViewController.getInstance(getActivity()).executePurchaseViewAPI(mSelectedDeal.getDealId(), this);
        }
    }

    @Override
    public void onPurchaseViewSuccess(YourOrderResponse result) {
        // Success is passed on as status 200.
        onFinishGetYourOrderTask(result, 200);
    }

    @Override
    public void onPurchaseViewFail(int errorCode) {
        // Failure passes a null result with the error code.
        onFinishGetYourOrderTask(null, errorCode);
    }


    private void addSocialCueToBcorDialog(CustomDialogBcor customDialog, CustomDialogChannelManager customDialogCM) {
        // Passes the visible urgency and reassurance texts, or empty strings, to whichever dialog
        // is given.
        String urgencyText = "";
        String reassuranceText = "";
        if (binding.dealBodyLayout.lytUrgency.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.dealBodyLayout.urgencyText.getText())) {
            urgencyText = binding.dealBodyLayout.urgencyText.getText().toString();
        }
        if (binding.dealBodyLayout.lytReassurance.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.dealBodyLayout.reassuranceText.getText())) {
            reassuranceText = binding.dealBodyLayout.reassuranceText.getText().toString();
        }
        if (customDialog != null)
            customDialog.setSocialCueText(urgencyText, reassuranceText);

        if (customDialogCM != null)
            customDialogCM.setSocialCueText(urgencyText, reassuranceText);
    }


    private void setUpDealRefresh(boolean isTopSide) {
        // The expiry end date takes precedence over the price-drop end date; both are epoch
        // milliseconds held as strings. After 1 second a per-second countdown fills the chosen
        // timer, and when it ends the page is refreshed.
        DetailTimerBinding detailTimerBinding;

        if (isTopSide) {
            detailTimerBinding = binding.dealBodyLayout.detailTopTimer;
            binding.dealBodyLayout.detailBottomTimer.dealTimerLyt.setVisibility(View.GONE);
            binding.dealBodyLayout.detailTopTimer.dealTimerLyt.setVisibility(View.VISIBLE);

        } else {
            detailTimerBinding = binding.dealBodyLayout.detailBottomTimer;
            binding.dealBodyLayout.detailBottomTimer.dealTimerLyt.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.detailTopTimer.dealTimerLyt.setVisibility(View.GONE);

        }
        if (mSelectedDeal != null && detailTimerBinding != null) {

            if (mSelectedDeal.getDealExpiryTimerEndDate() != null) {
                longTimeStamp = Long.parseLong(mSelectedDeal.getDealExpiryTimerEndDate());

                if (isTopSide) {
                    detailTimerBinding.txtExpriyForTimer.setText(getResources().getString(R.string.special_price_until));

                } else {
                    detailTimerBinding.txtExpriyForTimer.setText(getResources().getString(R.string.special_price_until));

                }
            } else if (mSelectedDeal.getPriceDropTimerEndDate() != null) {
                longTimeStamp = Long.parseLong(mSelectedDeal.getPriceDropTimerEndDate());
                detailTimerBinding.txtExpriyForTimer.setText(getResources().getString(R.string.flash_sale_until));
            } else {
                longTimeStamp = 0;
            }

            // Without an end date, the timer layout is hidden.
            if (longTimeStamp != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            long currentTimeStamp = System.currentTimeMillis();
                            long timeDifference = longTimeStamp - currentTimeStamp;
                            // A past end date hides the timer instead of counting.
                            if (timeDifference > 0) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // Any earlier countdown is cancelled so only one updates the
                                    // views.
                                    if (dealRefreshcountDownTimer != null) {
                                        dealRefreshcountDownTimer.cancel();
                                    }
                                    dealRefreshcountDownTimer = new CountDownTimer(timeDifference, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Splits the remaining time, e.g. 90,061,000 ms gives
                                            // 1 day, 1 hour, 1 minute and 1 second, shown as 01 01
                                            // 01 01.
                                            long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                                            millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                                            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                                            millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                                            millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                                            detailTimerBinding.txtTimerDays.setText(String.format("%02d", days));
                                            detailTimerBinding.txtTimerHours.setText(String.format("%02d", hours));
                                            detailTimerBinding.txtTimerMinutes.setText(String.format("%02d", minutes));
                                            detailTimerBinding.txtTimerSeconds.setText(String.format("%02d", seconds));
                                        }

                                        @Override
                                        public void onFinish() {
                                            detailTimerBinding.txtTimerDays.setText("");
                                            detailTimerBinding.txtTimerHours.setText("");
                                            detailTimerBinding.txtTimerMinutes.setText("");
                                            detailTimerBinding.txtTimerSeconds.setText("");
                                            hideRefreshTimerLayout(detailTimerBinding);
                                            // Reloads the deal so its new price or state shows.
                                            refreshDealDetail();
                                        }
                                    }.start();
                                    showRefreshTimerLayout(detailTimerBinding);
                                    detailTimerBinding.urgencyInformationForTimer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openMarketingClaimsStaticPage();
                                        }
                                    });

                                }
                            } else {
                                hideRefreshTimerLayout(detailTimerBinding);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideRefreshTimerLayout(detailTimerBinding);
                        }
                    }
                }, 1000);

            } else {
                hideRefreshTimerLayout(detailTimerBinding);
            }

        } else {
            hideRefreshTimerLayout(detailTimerBinding);
        }
    }


    private void openMarketingClaimsStaticPage() {
        // Uses the cached page when it has text, otherwise fetches it.
        if (staticPageObj != null && staticPageObj.getText() != null) {
            Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
            intent.putExtra("urlToLoad", staticPageObj.getText());
            intent.putExtra("isSocialCue", true);
            startActivity(intent);
        } else {
            getMarketingDefinationStaticPage();
        }
    }


    public void showRefreshTimerLayout(DetailTimerBinding timerBinding) {
        if (timerBinding.dealTimerLyt != null)
            timerBinding.dealTimerLyt.setVisibility(View.VISIBLE);

    }

    public void hideRefreshTimerLayout(DetailTimerBinding timerBinding) {
        if (timerBinding.dealTimerLyt != null)
            timerBinding.dealTimerLyt.setVisibility(View.GONE);
    }

    private void loadPage(int page) {

        // Loads one reviews page. Old observers are removed and the current LiveData value is
        // remembered, because a new observer receives that value straight away; it is skipped so
        // only the new response is bound.
        pageList.clear();
        showProgressDialog();
        dealDetailViewModel.dealReviewsMutableLiveData.removeObservers(getViewLifecycleOwner());
        Object staleResponse = dealDetailViewModel.dealReviewsMutableLiveData.getValue();
        dealDetailViewModel.getDealReviews(getActivity(), String.valueOf(mSelectedDeal.getBusiness().getId()), mSelectedDeal.getDealId(), isFilterByDeal(), page, PAGE_SIZE, reviewsSortBy);
        dealDetailViewModel.dealReviewsMutableLiveData.observe(getViewLifecycleOwner(), dealReviewResponse -> {
            if (dealReviewResponse != null && dealReviewResponse == staleResponse) {
                return;
            }
            if (dealReviewResponse != null) {
                if (!dealReviewResponse.getReviews().isEmpty()) {
                    boolean isShowMoreLabel = false;
                    // The open section decides which see-more row shows and whether the collapsed
                    // state applies; when both are open the top-side section wins.
                    if (binding.dealDetailReviews.dealReviewRecycleView.getVisibility() == View.VISIBLE) {
                        isShowMoreLabel = binding.dealDetailReviews.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text));
                        binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);
                        binding.dealDetailReviews.showMoreLayout.setVisibility(View.VISIBLE);
                    }

                    if (binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.getVisibility() == View.VISIBLE) {
                        isShowMoreLabel = binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text));
                        binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.VISIBLE);
                        binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);
                    }

                    totalPages = dealReviewResponse.getTotalPages();
                    pageList = dealReviewResponse.getReviews();

                    hidePaginationAndShowMoreIfReviewsLessThanOrEqual3();
                    List<ReviewsItem> tempList;
                    // The collapsed state shows the first three, e.g. 10 reviews show 3.
                    if (isShowMoreLabel && pageList.size() > 3) {
                        tempList = new ArrayList<>(pageList.subList(0, 3));
                    } else {
                        tempList = new ArrayList<>(pageList);
                    }
                    // Both sections get their own adapter over the same list.
                    adapter = new DealReviewsAdapter(tempList, isTravelDeal, getActivity(), mSelectedDeal.getReviewTitle() != null ? mSelectedDeal.getReviewTitle() : "", this, reviewsSortPosition);
                    adapterTopSide = new DealReviewsAdapter(tempList, isTravelDeal, getActivity(), mSelectedDeal.getReviewTitle() != null ? mSelectedDeal.getReviewTitle() : "", this, reviewsSortPosition);


                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    binding.dealDetailReviews.dealReviewRecycleView.setLayoutManager(layoutManager);
                    binding.dealDetailReviews.dealReviewRecycleView.setAdapter(adapter);


                    binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setAdapter(adapterTopSide);
                    updateButtons();
                    updatePageIndicator();
                }
            }
            // Progress is hidden even when the response or its review list is empty.
            hideProgressDialog();
        });


    }

    private void updateButtons() {
        // Prev is enabled above page 0 and next below the last page; e.g. page index 2 of 3
        // disables next. The backgrounds follow the enabled state.
        binding.dealDetailReviews.icPrev.setEnabled(currentPage > 0);
        binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.setEnabled(currentPage > 0);
        binding.dealDetailReviews.icNext.setEnabled(currentPage < totalPages - 1);
        binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.setEnabled(currentPage < totalPages - 1);

        if (binding.dealDetailReviews.icPrev.isEnabled()) {
            binding.dealDetailReviews.icPrev.setBackground(getResources().getDrawable(R.drawable.bg_primary_rounded_enabled));
        } else {
            binding.dealDetailReviews.icPrev.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_enabled));

        }

        if (binding.dealDetailReviews.icNext.isEnabled()) {
            binding.dealDetailReviews.icNext.setBackground(getResources().getDrawable(R.drawable.bg_primary_rounded_enabled));
        } else {
            binding.dealDetailReviews.icNext.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_enabled));
        }

        if (binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.isEnabled()) {
            binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.setBackground(getResources().getDrawable(R.drawable.bg_primary_rounded_enabled));
        } else {
            binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_enabled));

        }

        if (binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.isEnabled()) {
            binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.setBackground(getResources().getDrawable(R.drawable.bg_primary_rounded_enabled));
        } else {
            binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_enabled));
        }
    }

    private void updatePageIndicator() {
        // Shows one-based numbering, e.g. index 1 of 5 reads "Page: 2 of 5".
        binding.dealBodyLayout.dealDetailReviewsTopSide.txtReviewsPageSize.setText(String.format("Page: %d of %d", currentPage + 1, totalPages));
        binding.dealDetailReviews.txtReviewsPageSize.setText(String.format("Page: %d of %d", currentPage + 1, totalPages));
    }

    private boolean isFilterByDeal() {
        // Works out to true exactly when the deal has at least 3 reviews averaging 3.5 or more,
        // the case where updateReviews shows the deal's own rating; e.g. 5 reviews at 4.2 give
        // true, 2 reviews give false.
        if (mSelectedDeal == null || mSelectedDeal.getReviewSummary() == null || mSelectedDeal.getMerchantReviewRating() == null) {
            return false;
        } else if (mSelectedDeal.getReviewSummary().getTotal() >= 3 || !(mSelectedDeal.getMerchantReviewRating().getAverage() > 3.5)) {
            if (mSelectedDeal.getReviewSummary().getTotal() < 3 || !(mSelectedDeal.getReviewSummary().getAverage() < 3.5) || !(mSelectedDeal.getMerchantReviewRating().getAverage() >= 3.5)) {
                if ((mSelectedDeal.getReviewSummary().getTotal() < 3) || !(mSelectedDeal.getReviewSummary().getAverage() >= 3.5)) {
                    return false;
                } else {
                    return true;
                }

            } else {
                return false;

            }
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(String reviewsSortBy, int reviewsSortPosition) {
        // A new sort restarts at page 0, only when online.
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            currentPage = 0;
            this.reviewsSortBy = reviewsSortBy;
            this.reviewsSortPosition = reviewsSortPosition;
            loadPage(currentPage);
        }
    }

    private boolean isHorizontalSingleSplat() {
        // Decides whether the admin fee goes in the square splat. With the VIP hub on and the VIP
        // preference set: false on VIP-discount deals, true on admin-fee deals without it when
        // logged out. Otherwise false for the MODERN VIP-discount variant and true for admin-fee
        // deals without VIP discount when logged out or lacking the VIP preference.
        if (mSelectedDeal == null || binding == null ||  getActivity() == null)
            return false;

        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false)) {
            if (mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                return false;

            } else if (isAdminFeeApplicable() && !mSelectedDeal.getDisplay().isVipDiscountAllowed()
                    && !Utils.isUserloggedIn(getActivity())) {
                return true;
            }
        } else {
            if (mSelectedDeal.getVipUserInterfaceVariant() != null
                    && mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("MODERN")
                    && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                return false;
            }
            if (isAdminFeeApplicable() && !mSelectedDeal.getDisplay().isVipDiscountAllowed()) {


                if(!Utils.isUserloggedIn(getActivity()))
                    return true;
                else if(!Prefs.getPreferences(getContext(), "isVipUserPrefs", false))
                    return true;


            }
        }
        return false;


    }

    private boolean isAdminFeeApplicable() {
        // True when the deal's admin fee parses above 0; e.g. "1.5" gives true and "0.00" false.
        if (mSelectedDeal != null) {
            if (mSelectedDeal.getAdminFee() != null && !TextUtils.isEmpty(mSelectedDeal.getAdminFee()) && Float.parseFloat(mSelectedDeal.getAdminFee()) > 0) {
                return true;
            }
        }
        return false;
    }

    private void setAdminFeeTextForSplat() {

        // The VIP preference with a fee shows the not-applicable text; a fee otherwise shows in
        // the square or regular splat according to isHorizontalSingleSplat; no fee hides both, the
        // regular one as INVISIBLE so it keeps its space.
        if (getActivity() == null)
            return;

        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && isAdminFeeApplicable()) {
            binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_not_applicable));
            binding.dealBodyLayout.adminFeeSplat.setTypeface(Utils.getRegularTypeface(getActivity()));
            binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
        } else if (isAdminFeeApplicable()) {
            binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_text_splat, currencySymbol + "" + Utils.roundCheckout(Float.parseFloat(mSelectedDeal.getAdminFee()))));
            binding.dealBodyLayout.adminFeeSplatSquareSplat.setText(getString(R.string.admin_fee_text_splat_square, currencySymbol + "" + Utils.roundCheckout(Float.parseFloat(mSelectedDeal.getAdminFee()))));
            binding.dealBodyLayout.adminFeeSplat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

            if (isHorizontalSingleSplat()) {
                binding.dealBodyLayout.adminFeeSplat.setVisibility(View.GONE);
                binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.VISIBLE);

            } else {
                binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);

            }

        } else {
            binding.dealBodyLayout.adminFeeSplat.setVisibility(View.INVISIBLE);
            binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);

        }

    }

    private void handleHorizontalSplat() {
        // Fills the two-column splat with the VIP and non-VIP prices, per-person labels, VIP
        // saving and admin fee when isHorizontalSplatRequired; any exception leaves the rest
        // unfilled.
        try {
            if (isHorizontalSplatRequired()) {

                binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplat.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.rootPriceLayout.setVisibility(View.GONE);
                if (mSelectedDeal.getPriceText() != null) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNow.setText(mSelectedDeal.getPriceText());
                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNow.setVisibility(View.GONE);
                }

                if (mSelectedDeal.isPricePerPerson()) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutPp.setVisibility(View.VISIBLE);
                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutPp.setVisibility(View.GONE);
                }
                if (mSelectedDeal.getVipPrice() != null && mSelectedDeal.getVipPrice().equalsIgnoreCase("0")) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNowValue.setText(getResources().getString(R.string.free_text));
                } else if (mSelectedDeal.getVipPrice() != null) {
                    if (mSelectedDeal.getVipPrice().contains(".")) {
                        String value = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice()));
                        SpannableString spanString = new SpannableString(value);
                        spanString.setSpan(new RelativeSizeSpan(0.8f), value.length() - 2, value.length(), 0); // set size
                        binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNowValue.setText(spanString);
                    } else {
                        binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNowValue.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));

                    }
                }
                // A positive VIP opt-in saving shows as "Save " plus the amount; otherwise the
                // not-applicable text.
                if (mSelectedDeal.getTotalVipOptInSaving() != null && mSelectedDeal.getTotalVipOptInSaving() > 0) {
                    String value = currencySymbol + Utils.roundToTwoDecimals(mSelectedDeal.getTotalVipOptInSaving());
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutSave.setText("Save " + value);

                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutSave.setText(getString(R.string.admin_fee_not_applicable));
                }

                if (mSelectedDeal.getPriceText() != null) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNow.setText(mSelectedDeal.getPriceText());
                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNow.setVisibility(View.GONE);
                }
                //Set non Vip user view
                binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipOriginalPrice.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));
                if (!TextUtils.isEmpty(mSelectedDeal.getPriceIncludingAdminFee())) {
                    if (mSelectedDeal.getPrice().equalsIgnoreCase("0")) {
                        binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNowValue.setText(getResources().getString(R.string.free_text));
                    } else {
                        if (mSelectedDeal.getPriceIncludingAdminFee().contains(".")) {
                            String value = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee()));
                            SpannableString spanString = new SpannableString(value);
                            spanString.setSpan(new RelativeSizeSpan(0.8f), value.length() - 2, value.length(), 0); // set size
                            binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNowValue.setText(spanString);
                        } else {
                            binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNowValue.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee())));
                        }
                    }
                }
                binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipAdminFee.setText(getString(R.string.admin_fee_text_splat_square, currencySymbol + "" + Utils.roundCheckout(Float.parseFloat(mSelectedDeal.getAdminFee()))));

                //Set pp

                if (mSelectedDeal.isPricePerPerson()) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutPp.setVisibility(View.VISIBLE);
                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutPp.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * True for an admin-fee deal with a VIP discount when the user is logged out or lacks the VIP
     * preference.
     */
    private boolean isHorizontalSplatRequired() {
        if (mSelectedDeal != null && binding != null && isAdminFeeApplicable() && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
            if (!Utils.isUserloggedIn(getActivity()))
                return true;
            else if(!Prefs.getPreferences(getContext(), "isVipUserPrefs", false))
                return true;
        }
        return false;
    }


}
