/*
 * Shows one deal's detail page and runs its buy, gift, call, share and wishlist actions. The deal
 * normally comes from DataStore's selected deal. When deepLinkingDealID is set, it is fetched with
 * request code 100009 instead, and onSuccess, onFinishGetDealDetailsTask and redirect store it
 * before calling loadView. loadView fills the views through setValuesToUI and starts the
 * countdown, the chat check and, for logged-in users, a background order check whose result gates
 * the buy button. The view bindings from initViews must exist before loadView or any callback
 * touches them. A buy tap runs performBuyCLick, then proceedFurther, then a calendar screen, an
 * options screen, or openYourOrderScreen followed by processCheckout. Static fields such as
 * MESSAGE_REASSURANCE, mTimer and dateInMiliSec are shared with other screens and with the static
 * TimeToLeftTask.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.DealAnalyticsTask;
import com.caldetec.wowcher.async.GetShareImageTask;
import com.caldetec.wowcher.async.GetYourOrderTask;
import com.caldetec.wowcher.async.WellBeingAsync;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.DealDetailResponseModel;
import com.caldetec.wowcher.model.DealStatus;
import com.caldetec.wowcher.model.DealStatusResponse;
import com.caldetec.wowcher.model.LeadGen;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.WellBeingData;
import com.caldetec.wowcher.model.deals.AddressNew;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.MainAddress;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.model.deals.ProductDeliveryOptions;
import com.caldetec.wowcher.model.reassurance.ReassuranceAPI;
import com.caldetec.wowcher.model.yourorder.YourOrderResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.social.ShareDetails;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.adapter.DealDetailDealsAdapter;
import com.caldetec.wowcher.ui.adapter.DealDetailPageIndicatorAdapter;
import com.caldetec.wowcher.ui.adapter.WellBeingAdapter;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.BranchTrackingHelper;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.ChatLauncher;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.DealHits;
import com.caldetec.wowcher.util.DisabledScrollView;
import com.caldetec.wowcher.util.ExpandableHeightListView;
import com.caldetec.wowcher.util.MySupportFragmentMap;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TileViewController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.caldetec.wowcher.util.viewpageindicator.AutoScrollViewPager;
import com.caldetec.wowcher.util.viewpageindicator.CirclePageIndicator;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sbstrm.appirater.Appirater;

import io.branch.referral.util.CurrencyType;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every registered tap goes through the single onClick switch. ServerCommunicator results arrive
 * in onSuccess/onFailure(VolleyError) and are told apart by request codes 100009 (first deal
 * fetch) and 100076 (next page of related deals). Chat availability arrives in
 * agentAvailable/agentUnavailable, and wishlist calls finish in onComplete/onFailure(Object).
 * Async tasks given this fragment as their UI bridge call back into the public onFinish* methods.
 */
public class DealDetailFragment extends Fragment implements View.OnClickListener, ResponseListener, AgentAvailableListener, WishlistListener {

    /**
     * Consumed by showReassuranceValues. A non-empty value is shown when the deal qualifies, and
     * the field is then reset to null, so each message set here is displayed at most once.
     */
    public static String MESSAGE_REASSURANCE;
    /**
     * True once the pager adapter's video player has been released. reInitializeView builds a
     * fresh adapter when it sees true, then clears the flag.
     */
    public boolean isPlayerReleased;
    private DealReview dealReview;
    /**
     * While true, onStop leaves the video player running. A return from the full-screen player
     * (result code 12121) sets it back to false.
     */
    public boolean isVideoFullScreenVisible;
    public View social_cue_line;
    int x;
    int y;
    /**
     * Set by setValuesToUI from the deal's redeem-location URL. setTodaysDealDetailLocationView
     * reads it to choose between showing the link text and showing the map.
     */
    public boolean isRedeemlocationUrl = false;
    public AutoScrollViewPager mPager;
    /**
     * Static, so it outlives this fragment. onCreateView resets it to false each time a detail
     * page is built.
     */
    public static boolean isCardAccepted;
    /**
     * Static purchase-flow flags. buyButtonPressedBeforeLogin is set when a 401 forces a logout
     * mid-purchase. When onResume sees buyButtonPressedAfterLogin, it re-runs the order check and
     * clears the flag.
     */
    public static boolean buyButtonPressedBeforeLogin, buyButtonPressedAfterLogin;
    /**
     * Counter behind generateViewId. It starts at 1 because 0 is not a usable view id.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    private ChatLauncher chatLauncher;
    /**
     * Addresses shown as map markers. Each marker's snippet stores its index into this list, so
     * the info window can find the matching entry again. setValuesToUI appends to it, and
     * getAddressFromDataStore replaces it with a fresh list.
     */
    private ArrayList<AddressNew> addressList = new ArrayList<>();
    AddressNew addresses = null;
    /**
     * The last valid coordinate seen. The map zooms onto it when it does not fit several markers
     * into bounds.
     */
    LatLng point = null;
    int counter = 0;
    /**
     * Static countdown target in epoch milliseconds, written by startTimer and read by the static
     * TimeToLeftTask on its timer thread.
     */
    private static long dateInMiliSec;
    /**
     * Static so that the static TimeToLeftTask can cancel it once the deadline passes. onDestroy
     * cancels it and sets it to null.
     */
    private static Timer mTimer;
    private Timer timer;
    private String data;
    private View mTimeAndStatus = null;
    private TextView lblSavingUpTo = null;
    private View mBottom = null;
    private View mViewToExpand = null;
    private View mWhoAndWhereToExpand = null;
    private View mLocationToExpand = null;
    private View dummyview;
    private View mCustomerReviewToExpand = null;
    private View mHowToRedeemToExpand = null;
    private View mHowToRedeemLayout = null;
    private View relative_parent_buylayout;
    private TextView mTxtWhoAndWhereDetails = null;
    private ImageView mShowMap = null;
    private DealDetailDealsAdapter dealDetailDealsAdapter;
    private RecyclerView recyclerView_deals;
    private RelativeLayout rel_main;
    private LinearLayout linear_detail_main;
    private DealDetailPageIndicatorAdapter mAdapter;
    private FloatingActionButton btnChat;
    private CirclePageIndicator mIndicator;
    private TextView mDaysTxtView = null;
    private TextView mHrsTxtView = null;
    private TextView mMinsTxtView = null;
    private TextView mSecsTxtView = null;
    private LinearLayout mLnrLytHighlights = null;
    private LinearLayout highlights_label;
    private LinearLayout finePrintLayout;
    private TextView finePrintTextLabel;
    private TextView highlightsTextLabel;
    private Deal mSelectedDeal = null;
    private TextView mSoldTxt = null;
    private TextView mSoldLabel = null;
    private TextView mTimeLeftToLabel = null;
    private TextView mTimeLeftColon1 = null;
    private TextView mTimeLeftColon2 = null;
    private TextView mTimeLeftColon3 = null;
    private TextView mDaysLabel = null;
    private TextView mHrsLabel = null;
    private TextView mMinsLabel = null;
    private TextView mSecsLabel = null;
    private Button clearTextBtn;
    private TextView mTxtLocationDetails;
    private EditText searchTextField;
    private InputMethodManager imm;
    private View mSavingUpToLayout = null;
    private View mSoldLayout = null;
    private TextView mSaveUptoTxt = null;
    private TextView mDealDescTxt = null;
    private TextView mActualAmtTxt = null;
    private TextView mDiscountAmtTxt = null;
    private LinearLayout mFinePrintTxt = null;
    private WebView mFullDetailsTxt = null;
    private ImageView mImageSwing = null;
    private ProgressBar mBtnPrgBar = null;
    private ShareDetails mShareDetails = null;
    private ImageView mImgDetailsArrow = null;
    private ImageView mImgWhoAndWhereArrow = null;
    private ImageView mImgLocationArrow = null;
    private ImageView mImgHowToRedeemArrow = null;
    private boolean isWhoWhereExpanded = false;
    private boolean isHowToRedeemExpanded = false;
    private boolean isLocationExpanded = false;
    private boolean isFullDetailsExpanded = false;
    private RelativeLayout mLnrLytBuy = null;
    private RelativeLayout transparentSearchLayout;
    private RelativeLayout lyt_urgency = null;

    private boolean isUserExceedsMaxPurchaseCount;
    private boolean isVisible;
    private boolean isYourOrderExecuting = false;
    private boolean isBuyBtnClicked = false;
    private GetYourOrderTask mGetYourOrderTaskAuto = null;
    private LinearLayout callLayout;
    private Button btnFacebook;
    private ImageView roundedImage;
    private ImageView roundedImagels;
    private Button btnTwitter;
    private String currencySymbol;
    private LinearLayoutManager mLayoutManager;
    private String shareVia;
    private String well_being;
    private ExpandableHeightListView listWellBeing = null;
    private ImageView imgWellBeing;
    private TextView urgency_text;
    private TextView txtRedemptionInstructionLabel;
    private TextView txtRedemptionInstruction;
    private LinearLayout layoutWebViewWellBeing;
    private RelativeLayout layoutWellBeing;
    private RelativeLayout postagePriceLayout;
    private TextView postagePriceText;
    /**
     * Runs the rating prompt one second after resume. The pending runnable is removed before a new
     * one is posted, so repeated resumes queue only one prompt.
     */
    private Handler appiraterHandler = new Handler();
    private Runnable appiraterRunnable = null;
    private boolean isWellBeingShowing;
    private View fine_print_divider1;
    private String phoneNumber;
    private String dealId;
    private String searchText;
    private String mSelectedCity;
    private TextView txtBuyViewAvailability;
    private TextView wowcherLogoActualAmt;
    private TextView wowcherLogoActualAmtPP;
    private TextView mTextPhoneNumber;
    private TextView mTextTiming;
    private float shipping;
    private float productPrice;
    private TextView mTextBusinessName;
    private TextView mTxtDepositAmount;
    private boolean isPaypalDirectEnabled = false;
    private TextView reassurance_text;
    private RelativeLayout reassuranceLayout;
    private boolean isMarkerClicked = false;
    private boolean isShowTab;
    private int addressCounter = 0;
    private String deepLinkingDealID = null;
    private String categoryName;
    private GoogleMap mMap;
    private CustomProgressDialog customProgressDialog = null;
    private LinearLayout textViewLayout;
    private LinearLayout transparentLayout;
    double latitude;
    double longitude;
    private RelativeLayout countdownTimerLayout;
    private Typeface regularTypface, semiBoldTypface;
    private View bottomLine;
    private ImageView wishlistImageview;
    private CustomRegularTextView wishlistAlertText;
    private ImageView clickedView;
    private TextView wishlistAlertTextFromAdapter;
    private WishlistListener wishlistListener;
    private LinearLayout lastChanceTimeLayout;
    private RelativeLayout timerLayout;
    /**
     * Page index for related-deal requests. The scroll listener increments it before each
     * load-more call, so the first extra request asks for page 1.
     */
    int page = 0;
    private DisabledScrollView scrollViewer;
    /**
     * Set to true when the pager scrolls out of view. While it is true, landing on page 0 no
     * longer starts the video automatically.
     */
    private boolean scrollListeners = false;
    /**
     * Guards the related-deals list so only one page request runs at a time. It is set before the
     * request and cleared only when a 100076 success arrives.
     */
    private boolean isAPICalled = false;
    /**
     * Related deals shown in recyclerView_deals. It is seeded from Utils.dealDetailDealsList and
     * extended page by page by 100076 responses.
     */
    public ArrayList<Deal> mDealsList = new ArrayList<>();
    /**
     * Playback position saved when the pager is hidden. It is passed to each new pager adapter so
     * that video resumes from that point.
     */
    private long detailVideoStreamPosition = 0;
    /**
     * Child map fragment, kept so onDestroyView can remove it.
     */
    private MySupportFragmentMap view;
    private RelativeLayout translucentViewLyt;
    /**
     * Marker whose icon currently shows the highlighted state. It is reset to the normal icon when
     * another marker is tapped.
     */
    private Marker lastClicked = null;

    /**
     * Inflates the page, resets per-purchase flags and decides where the deal comes from. If the
     * shared deal list is gone, the app restarts from the splash screen. If no deal is available,
     * the user is sent back. Otherwise it binds views, then either fetches the deep-linked deal or
     * loads the stored one, and records view analytics.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_new_deal_detail, container, false);
        ((WowcherActivity) getActivity()).enableViews(true);
        // When opened from the wishlist listing, the list screen's search fields are reset and its
        // action bar items restored, so going back shows that list in its normal state.
        Bundle data=getArguments();
        if (data != null && data.getString("class_name") != null && data.getString("class_name").equalsIgnoreCase("Wishlist deals")) {
            DealsListFragment dealsListFragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
            if (dealsListFragment != null) {
                dealsListFragment.resetSearchFields();
                dealsListFragment.showActionBarItems();
            }
        }

        // Clears the static card and gift flags so a gift choice made on an earlier deal cannot
        // carry into this one's checkout.
        isCardAccepted = false;
        Utils.isGiftPackNeeded = false;
        Utils.isGiftWrapNeeded = false;

        // A null Utils.allDeals means the app's in-memory deal state is gone. Rather than render a
        // half-empty page, the app restarts at the splash screen.
        if (Utils.allDeals == null) {
            Utils.goToSplashScreen(getActivity());
            getActivity().finish();
            return root;
        } else {
            // With no stored deal and no dealId there is nothing to show, so the fragment backs
            // out at once and returns the bare inflated view.
            if (DataStore.getInstance().getSelectedDeal() == null && dealId == null) {
                getActivity().onBackPressed();
                return root;
            } else {
                // Status bar colouring uses Window.setStatusBarColor, which exists from API 21 on,
                // hence the check for SDK above 19.
                if (Build.VERSION.SDK_INT > 19) {
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.ColorPrimaryDark));
                }

                regularTypface = Typeface.createFromAsset(getActivity().getAssets(), "font/open-sans.regular.ttf");
                semiBoldTypface = Typeface.createFromAsset(getActivity().getAssets(), "font/OpenSans-Semibold.ttf");

                // Must run before loadView and getDealDetails, because both write into the views
                // bound here and showProgressDailog needs the dialog created here.
                initViews(root);

                // In the deep-link path mSelectedDeal stays null until the fetch completes, so the
                // analytics block below is skipped for that case.
                if (deepLinkingDealID != null){
                    getDealDetails(deepLinkingDealID);
                } else{
                    loadView();
                }
                // Kept as a field so WishlistController gets this fragment as the listener whose
                // onComplete updates the heart icon.
                wishlistListener = this;
                updateWishlistedDeal();
                mSelectedCity = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
                if (mSelectedDeal != null) {
                    Bundle params = new Bundle();
                    params.putString("deal_id", mSelectedDeal.getDealId());
                    params.putString("deal_location", mSelectedCity);
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("view_item", params);
                    DealHits.updateDealViewsFromDealDetail(getActivity(), mSelectedDeal.getDealId());
                }
            }
        }
        // Integer.valueOf expects the deal id to be a decimal number string. A non-numeric id
        // throws NumberFormatException.
        TileViewController.getInstance(getActivity()).updateRecentDealsList(Integer.valueOf(mSelectedDeal.getDealId()));

        // Cached well-being JSON. The empty-string default makes the first expand of the
        // well-being section fetch it over the network.
        well_being = Prefs.getPreferences(getActivity(), "well_being", "");
        return root;
    }

    /**
     * Plain informational dialog. Its OK handler does nothing beyond the default dismiss.
     */
    private void showAlertDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setTitle(R.string.no_network_found);
        build.setMessage(R.string.cant_login);
        build.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog alert1 = build.create();
        alert1.show();
    }

    /**
     * Picks the urgency banner text from stock figures. With several products, a cloned list is
     * sorted by remaining stock, lowest first, and the first product that is not sold out and has
     * stock left drives the message. For example, 7 remaining gives "ALMOST GONE - only 7
     * remaining!" and 30 remaining gives "Limited Availability!". With 80 remaining, the bought
     * count decides: 150 gives "IN HIGH DEMAND!", 40 gives "Selling fast!", and anything lower
     * hides the banner.
     */
    private void updateUrgencyMessage() {
        int selAvail = 0;
        int qtyBought = 0;
        // Closed, sold-out and invasive-health deals never show an urgency banner.
        if (!mSelectedDeal.isOpen() || mSelectedDeal.isSoldOut() || mSelectedDeal.isInvasiveHealth()) {
            lyt_urgency.setVisibility(View.GONE);
        } else {
            List<ProductDeal> productsTemp;
            if (mSelectedDeal.getProducts().size() > 1) {
                // Sort and get most urgent product
                productsTemp = new ArrayList<>(mSelectedDeal.getProducts().size());
                for (ProductDeal product : mSelectedDeal.getProducts()) {
                    productsTemp.add((ProductDeal) product.clone(null));
                }

                Collections.sort(productsTemp, new Comparator<ProductDeal>() {
                    @Override
                    public int compare(ProductDeal o1, ProductDeal o2) {
                        // Ascending by remaining stock, so the scarcest product is examined first.
                        return o1.getTotalRemaining().compareTo(o2.getTotalRemaining());
                    }
                });
            } else {
                productsTemp = mSelectedDeal.getProducts();
            }
            if (productsTemp != null) {
                for (int i = 0; i < productsTemp.size(); i++) {
                    // Sold-out products and products with zero remaining are skipped. If none
                    // qualifies, selAvail and qtyBought stay 0 and the banner is hidden.
                    if (!productsTemp.get(i).getSoldOut() && productsTemp.get(i).getTotalRemaining() != 0) {
                        selAvail = productsTemp.get(i).getTotalRemaining();
                        qtyBought = productsTemp.get(i).getTotalBought();
                        break;
                    }
                }
            }
            lyt_urgency.setVisibility(View.VISIBLE);
            // Ranges are checked in order: 1 to 9 remaining, then 10 to 49 remaining. Only after
            // those are the bought thresholds tried, above 100 and then above 25.
            if (selAvail > 0 && selAvail < 10) {
                urgency_text.setText("ALMOST GONE - only " + selAvail + " remaining!");
            } else if (selAvail > 0 && selAvail < 50) {
                urgency_text.setText("Limited Availability!");
            } else if (qtyBought > 100) {
                urgency_text.setText("IN HIGH DEMAND!");
            } else if (qtyBought > 25) {
                urgency_text.setText("Selling fast!");
            } else {
                lyt_urgency.setVisibility(View.GONE);
            }

        }
        // The divider under the social-cue area is shown whenever at least one of the urgency,
        // reassurance or postage blocks is visible.
        if (lyt_urgency.getVisibility() == View.VISIBLE ||
                reassuranceLayout.getVisibility() == View.VISIBLE ||
                postagePriceLayout.getVisibility() == View.VISIBLE) {
            social_cue_line.setVisibility(View.VISIBLE);
        } else {
            social_cue_line.setVisibility(View.GONE);
        }

    }

    /**
     * Switches the listing screen to the deals tab for this deal's category. It sets static
     * selection flags, then calls setSelectedTab 150 ms later so the fragment transition can
     * settle first.
     */
    public void navigateTabBar() {
        CategoriesDealUtility.dealDetailedClickedFromSearch = true;
        CategoriesDealUtility.categoryName = mSelectedDeal.getCategory().getShortName();
        CategoriesDealUtility.showDealsTab = true;
        Utils.selectedTab = 3;
        final DealsListFragment dealsListFragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dealsListFragment.setSelectedTab();
            }
        }, 150);
    }

    public void hideBottomLine() {
        bottomLine.setVisibility(View.GONE);
    }

    public void showBottomLine() {
        bottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the deal by id, with the progress dialog shown. Offline, a dialog offers Try Again,
     * which calls this method again, or Cancel, which only hides the progress dialog.
     */
    private void getDealDetails(final String finalSelectedDealID) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            showProgressDailog();
            excecuteDealDetailsTask(finalSelectedDealID);
        } else {
            AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
            build.setTitle(R.string.no_network_found);
            build.setMessage(R.string.cant_get_today_deal);
            build.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getDealDetails(finalSelectedDealID);
                }
            });
            build.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    hideProgressDailog();
                }
            });
            AlertDialog alert1 = build.create();
            alert1.show();
        }
    }


    /**
     * Starts the browse-abandon timer for this deal. performBuyCLick stops it once the user moves
     * to buy.
     */
    private void executeTimerTask() {
        BrowseAbandonTimerTask.getInstance().startTimer(mSelectedDeal, getActivity(), true);
    }

    /**
     * Lets the host release the pager's video player. The adapter's return value is recorded in
     * isPlayerReleased.
     */
    public void releasePlayer() {
        if (mAdapter != null) {
            isPlayerReleased = mAdapter.releasePlayer();
            Log.d("TAG", "release player: ");
        }
    }

    /**
     * Fills the page from DataStore's selected deal. The currency symbol is resolved first because
     * displayPostagePriceText and setValuesToUI both prepend it to prices. The steps run in this
     * order: postage text, discount visibility, health versus reassurance blocks, tracking, main
     * values, chat check, reviews, swing animation, countdown. A logged-in user viewing an open,
     * unsold deal also triggers a background order check, which re-enables or caps the buy button.
     */
    private void loadView() {
        isUserExceedsMaxPurchaseCount = false;
        mSelectedDeal = DataStore.getInstance().getSelectedDeal();
        String dealCurrency=mSelectedDeal.getCurrency(getActivity());
        currencySymbol = Utils.getCurrencyType(dealCurrency, getActivity());
        BranchTrackingHelper.trackProductView(getActivity(), mSelectedDeal);
        executeTimerTask();

        // Sold-out deals get no postage line. The text is cleared as well as hidden, so stale text
        // cannot reappear later.
        if (!mSelectedDeal.isSoldOut()) {
            displayPostagePriceText(mSelectedDeal);
        } else {
            postagePriceText.setText("");
            postagePriceLayout.setVisibility(View.GONE);
        }
        if (mSelectedDeal.getDisplay().getDiscount()) {
            mActualAmtTxt.setVisibility(View.VISIBLE);
            actualAmtLabel.setVisibility(View.VISIBLE);
            actualAmtFrameLayout.setVisibility(View.VISIBLE);

        } else {
            mActualAmtTxt.setVisibility(View.GONE);
            actualAmtLabel.setVisibility(View.GONE);

            actualAmtFrameLayout.setVisibility(View.GONE);
        }

        // Invasive-health deals swap the reassurance and urgency blocks for the well-being
        // section.
        if (mSelectedDeal.isInvasiveHealth()) {
            layoutWellBeing.setVisibility(View.VISIBLE);
            layoutWebViewWellBeing.setVisibility(View.VISIBLE);
            reassuranceLayout.setVisibility(View.GONE);
            lyt_urgency.setVisibility(View.GONE);
        } else {
            reassuranceLayout.setVisibility(View.VISIBLE);
            lyt_urgency.setVisibility(View.VISIBLE);
            layoutWellBeing.setVisibility(View.GONE);
            layoutWebViewWellBeing.setVisibility(View.GONE);

        }

        final String selectedLocationName = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
        OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(getActivity(), mSelectedDeal, "deal details", Utils.selectedTab, selectedLocationName, categoryName, CategoriesDealUtility.subCategoryTitle);

        setValuesToUI(mSelectedDeal);
        chatLauncher = new ChatLauncher(getActivity(), this);
        chatLauncher.checkAgentAvailable();
        dealReview.initviews(mSelectedDeal);
        startSwingAnimation();
        handleTimerVisibilty(mSelectedDeal);
        // The purchase pre-check needs a logged-in user and only matters while the deal can still
        // be bought.
        if (Utils.isUserloggedIn(getActivity().getApplicationContext())) {
            if (!mSelectedDeal.isSoldOut() && mSelectedDeal.isOpen()) {
                executeGetYourOrderTask(false);
            }
        }
        // Both branches hide the gift image button. Only giftable deals show the gifting button,
        // and for those the review summary text is hidden to make room.
        if (mSelectedDeal != null && mSelectedDeal.isGiftable()) {
            giftBtnImageView.setVisibility(View.INVISIBLE);
            giftingBtn.setVisibility(View.VISIBLE);
            if (dealReview != null) {
                if (dealReview.dealRatingBar != null) {
                    dealReview.dealReviewSummaryTv.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            giftBtnImageView.setVisibility(View.INVISIBLE);
            giftingBtn.setVisibility(View.INVISIBLE);
        }
        if (mSelectedDeal != null)
            showReassuranceValues();
        // Reports this deal view to the analytics endpoint. It is skipped silently when offline.
        executeDealAnalyticsTask();
    }

    /**
     * Builds the postage line from every product's delivery options, counting only options with a
     * cost above 0. If there are only "Standard" options with one shared cost, such as 3.99 and
     * 3.99, the text is "P&P " plus that price. If the Standard costs differ, such as 4.99 and
     * 2.99, it is "P&P from" the lowest, 2.99. If any non-Standard option exists, it is "Multiple
     * delivery options available from" the lowest cost across all options. A deal or product list
     * that is null sends the user back instead.
     */
    private void displayPostagePriceText(Deal mSelectedDeal) {
        // Display price accordingly.
        List<Double> customerPostageCostList = new ArrayList();
        List<Double> standardPostageCostList = new ArrayList();
        List<Double> ordinaryPostageCostList = new ArrayList();
        if(mSelectedDeal!=null&&mSelectedDeal.getProducts()!=null) {
            for (ProductDeal product : mSelectedDeal.getProducts()) {
                if (product.getProductDeliveryOptions() != null && !product.getProductDeliveryOptions().isEmpty()) {
                    for (ProductDeliveryOptions deliveryOption : product.getProductDeliveryOptions()) {
                        // Free options (cost 0) are left out of all three lists. A free Standard
                        // option plus a paid express one therefore shows the multiple-options text
                        // starting at the express price.
                        if (deliveryOption != null && deliveryOption.getCustomerPostageCost() > 0) {
                            if (deliveryOption.getDeliveryOptionName().equalsIgnoreCase("Standard")) {
                                // If says "Standard"
                                standardPostageCostList.add(deliveryOption.getCustomerPostageCost());
                            } else {
                                // Say other than "Standard"
                                ordinaryPostageCostList.add(deliveryOption.getCustomerPostageCost());
                            }
                            customerPostageCostList.add(deliveryOption.getCustomerPostageCost());
                        }
                    }
                }
            }
            if (!customerPostageCostList.isEmpty()) {
                postagePriceLayout.setVisibility(View.VISIBLE);
                // When every paid option is Standard, the same-or-lowest logic applies. Any other
                // option name switches to the multiple-options wording.
                if (ordinaryPostageCostList.isEmpty()) {
                    // For standard we can do sorting
                    if (!standardPostageCostList.isEmpty()) {
                        if (allElementsAreSame(standardPostageCostList)) {
                            postagePriceText.setText("P&P " + currencySymbol + Utils.round(standardPostageCostList.get(0).floatValue()));
                        } else {
                            Collections.sort(standardPostageCostList);
                            postagePriceText.setText("P&P from " + currencySymbol + Utils.round(standardPostageCostList.get(0).floatValue()));
                        }
                    }
                } else {
                    Collections.sort(customerPostageCostList);
                    postagePriceText.setText("Multiple delivery options available from "+ currencySymbol + Utils.round(customerPostageCostList.get(0).floatValue()));
                }
            } else {
                postagePriceText.setText("");
                postagePriceLayout.setVisibility(View.GONE);
            }
        }
        else {
                // Without products there is nothing to price, so the screen backs out. Any
                // exception from an activity that is already finishing is swallowed.
                try {
                    if (getActivity() != null) {
                        ((WowcherActivity) getActivity()).onBackPressed();
                    }
                } catch (Exception e) {
                }
            }

    }

    /**
     * Expects a non-empty list, since it reads element 0. Callers reach it only after checking
     * that the Standard list is non-empty. Every element is compared with the first, and any
     * mismatch returns false.
     */
    private boolean allElementsAreSame(List<Double> list) {
        double value = list.get(0);
        boolean flag = true;
        for (double element: list) {
            if (element != value) {
                flag = false;
            }
        }

        return flag;
    }

    /**
     * Chooses the timer display. Last-chance deals show a fixed layout instead of a countdown.
     * Otherwise the deal's endDate display flag chooses between a ticking countdown (false) and a
     * static end date (true). Flash deals use the flash date, all others the closing date.
     */
    private void handleTimerVisibilty(Deal mSelectedDeal) {
        if (mSelectedDeal.getDisplay().getLastChance()) {
            countdownTimerLayout.setVisibility(View.GONE);
            lastChanceTimeLayout.setVisibility(View.VISIBLE);
        } else {
            if (!mSelectedDeal.getDisplay().getEndDate()) {
                startTimer(mSelectedDeal.getDisplay().getFlashDeal() ? mSelectedDeal.getFlashDealDate() : mSelectedDeal.getClosingDate());
            } else {
                displayDate(mSelectedDeal.getDisplay().getFlashDeal() ? mSelectedDeal.getFlashDealDate() : mSelectedDeal.getClosingDate());
            }
        }
    }

    /**
     * The parameter is the deal's end time in epoch milliseconds. If it is still in the future,
     * the four timer digit fields show day, "/", month, "/", year, with the seconds field and all
     * unit labels blanked. Calendar.MONTH is zero-based, so month index 2 shows as "03". The day
     * is not zero-padded. A past end time hides the timer.
     */
    private void displayDate(long currentTime) {
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        String formattedDate = dateFormat.format(currentDate);
        if (currentTime > currentDate.getTime()) {
            mTimeLeftToLabel.setText("Deal ends");
            Date expiryDateOfDeal = Utils.convertStringToDate(currentTime,
                    "yyyy-MM-dd HH:mm:ss");
            Calendar calender = Calendar.getInstance();
            calender.setTime(expiryDateOfDeal);
            String year = String.valueOf(calender.get(Calendar.YEAR));
            String month = String.valueOf(calender.get(Calendar.MONTH) + 1);
            if (month.length() == 1) {
                month = "0" + month;
            }
            String day = String.valueOf(calender.get(Calendar.DATE));
            mDaysTxtView.setText(day);
            mTimeLeftColon1.setText("/");
            mHrsTxtView.setText(month);
            mTimeLeftColon2.setText("/");
            mMinsTxtView.setText(year);
            mTimeLeftColon3.setText("");
            mSecsTxtView.setText("");
            LinearLayout.LayoutParams secsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The seconds field is now empty, so a negative left margin of 9 dp pulls it back and
            // no gap is left after the year.
            secsParams.setMargins(dpToPx(-9), 0, 0, 0);
            mSecsTxtView.setLayoutParams(secsParams);
            LinearLayout.LayoutParams daysParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            daysParams.setMargins(0, 0, dpToPx(2), 0);
            mDaysTxtView.setLayoutParams(daysParams);
            mTimeLeftColon1.setLayoutParams(daysParams);
            mTimeLeftColon2.setLayoutParams(daysParams);
            mHrsTxtView.setLayoutParams(daysParams);
            mDaysLabel.setText("");
            mHrsLabel.setText("");
            mMinsLabel.setText("");
            mSecsLabel.setText("");
            timerLayout.setVisibility(View.VISIBLE);
        } else {
            timerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the deal with request code 100009, which onSuccess routes to
     * onFinishGetDealDetailsTask. Tabs 0 to 2 use the location-only path. Any other tab inserts
     * categoryName between location and deal id. Page size is 25, with the current page index.
     */
    private void excecuteDealDetailsTask(String finalSelectedDealID) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            ServerCommunicator getDealDetails = new ServerCommunicator(getActivity(), this);
            String selectedLocationName = Utils.getSelectedLocation(getActivity()).getShortName();
            try {
                if (Utils.selectedTab == 0 || Utils.selectedTab == 1 || Utils.selectedTab == 2) {
                    getDealDetails.makeGetRequest(Utils.getBaseUrl(getActivity()) + "/deal/" + selectedLocationName + "/" + finalSelectedDealID + "?pageSize=25&page=" + page, getActivity(),
                            Utils.getStandardHeaders(getActivity(),false), 100009, DealDetailResponseModel.class);
                } else {
                    getDealDetails.makeGetRequest(Utils.getBaseUrl(getActivity()) + "/deal/" + selectedLocationName + "/" + categoryName + "/" + finalSelectedDealID + "?pageSize=25&page=" + page, getActivity(),
                            Utils.getStandardHeaders(getActivity(),false), 100009, DealDetailResponseModel.class);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the reassurance request before showing the deal. Success and failure both go to
     * redirect, so a failed reassurance call never blocks the page.
     */
    public void onFinishGetDealDetailsTask( final Deal mDeal) {

        new ReassuranceAPI().executeReassuranceApiTask(mDeal.getDealId(), 100041, new androidx.lifecycle.MutableLiveData<>(), getActivity(), new ResponseListener() {
            @Override
            public void onSuccess(Object success, Object oResponseCode, int requestCode) {
                redirect(mDeal);
            }

            @Override
            public void onFailure(VolleyError error, int requestCode) {
                redirect(mDeal);
            }
        });
    }


    /**
     * A null deal means the link could not be resolved. The user sees a non-cancellable apology
     * dialog whose OK button goes back. A valid deal becomes the stored selected deal and the page
     * is loaded from it.
     */
    private void redirect(Deal mDeal) {
        hideProgressDailog();
        if (mDeal != null) {
            DataStore.getInstance().setSelectedDeal(mDeal);
            loadView();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Sorry");
            alertDialog.setMessage("That link doesn't seem to have worked. Have a browse instead...");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().onBackPressed();
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = alertDialog.create();
            dialog.show();
        }
    }

    /**
     * customProgressDialog is created in initViews, so this must not run before initViews. A new
     * dialog is shown only when none is showing, which keeps taps from stacking dialogs.
     */
    public void showProgressDailog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
        }
    }

    /**
     * Dismissing can throw once the window is gone, for example after the activity finished, so
     * exceptions are caught and logged.
     */
    public void hideProgressDailog() {
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background purchase check started from loadView, onResume and onActivityResult. The task is
     * kept in mGetYourOrderTaskAuto, and onFinishGetYourOrderTask uses that to tell this automatic
     * run from a user-started one, handling a 401 only for the latter. Stored order data and
     * payment options are cleared first so stale values are not used while the request runs.
     */
    private void executeGetYourOrderTask(boolean afterLogin) {
        DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
        DataStore.getInstance().setPaymentOptions(null);
        if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            isYourOrderExecuting = true;
            mGetYourOrderTaskAuto = new GetYourOrderTask();
            mGetYourOrderTaskAuto.setUiBridge(this);
            mGetYourOrderTaskAuto.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ConstantsOld.getBaseUrl(getActivity()) + ConstantsOld.URL_YOURORDER_NEW + mSelectedDeal.getDealId());
        }
    }

    /**
     * User-started version of the order check. mGetYourOrderTaskAuto is nulled so that a 401
     * result is handled as an interactive purchase, and the button spinner is shown. Offline, a
     * retry dialog appears only while the fragment is visible.
     */
    private void executeYourOrderTask() {
        DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
        DataStore.getInstance().setPaymentOptions(null);
        if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            mGetYourOrderTaskAuto = null;
            showButtonProgress();
            isYourOrderExecuting = true;
            GetYourOrderTask mGetYourOrderTask = new GetYourOrderTask();
            mGetYourOrderTask.setUiBridge(this);
            mGetYourOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ConstantsOld.getBaseUrl(getActivity()) + ConstantsOld.URL_YOURORDER_NEW + mSelectedDeal.getDealId());
        } else {
            if (isVisible) {
                AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
                build.setTitle(R.string.no_network_found);
                build.setMessage(R.string.cant_buy_this_deal_now);
                build.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        executeYourOrderTask();
                        dialogInterface.dismiss();
                    }
                });
                build.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hideButtonProgress();
                    }
                });
                AlertDialog alert1 = build.create();
                alert1.show();
            }
        }
    }


    /**
     * Slides the status area, bottom bar and buy button into view with the shared slide_up
     * animation.
     */
    public void onFoucusGain() {
        mTimeAndStatus.setVisibility(View.VISIBLE);
        Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        mBottom.startAnimation(slide_up);
        mBottom.setVisibility(View.VISIBLE);
        buyButtonLayout.startAnimation(slide_up);
        buyButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first run is scheduled one second in the past, so TimeToLeftTask fires immediately and
     * then every 1000 ms. Both the target and the timer are static, which makes a second call
     * replace the first timer. onFinishGetDealStatusTask therefore cancels the old one before
     * restarting.
     */
    private void startTimer(long timeInMili) {
        dateInMiliSec = timeInMili;
        mTimer = new Timer();
        TimeToLeftTask mTimeToLeftTask = new TimeToLeftTask(this);
        mTimer.scheduleAtFixedRate(mTimeToLeftTask,
                new Date(new Date().getTime() - 1000), 1000);
    }

    /**
     * Scrolls to the top and swings the status badge. The scroll is posted so it runs after
     * layout, when fullScroll has real heights to use. When the first swing ends, a shorter half
     * swing is played.
     */
    private void startSwingAnimation() {
        if (scrollViewer != null) {
            scrollViewer.post(new Runnable() {
                public void run() {
                    scrollViewer.fullScroll(View.FOCUS_UP);
                }
            });

            final Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.swinging);
            anim.reset();
            mImageSwing.clearAnimation();
            mImageSwing.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {

                    Animation anim = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.swinging_half);
                    mImageSwing.clearAnimation();
                    mImageSwing.startAnimation(anim);
                }
            });
        }
    }

    /**
     * Binds every view, sets fonts and registers this fragment as click listener. It also creates
     * the progress dialog and copies the static category name. The buy and gift buttons start
     * disabled until setValuesToUI or the order check enables them. On a first create
     * mSelectedDeal is still null here, so the discount visibility block only runs if a deal was
     * already assigned.
     */
    private void initViews(View root) {
        // Initialise variables here.
        giftBtnImageView = (RelativeLayout) root.findViewById(R.id.gift_btn);
        giftingBtn = (RelativeLayout) root.findViewById(R.id.giftingButton);
        giftBtnImageView.setOnClickListener(this);
        giftingBtn.setOnClickListener(this);
        dummyview = root.findViewById(R.id.dummyview);
        rel_main = (RelativeLayout) root.findViewById(R.id.rel_main);

        linear_detail_main = (LinearLayout) root.findViewById(R.id.linear_detail_main);
        relative_parent_buylayout = root.findViewById(R.id.relative_parent_buylayout);
        translucentViewLyt = (RelativeLayout) root.findViewById(R.id.translucentViewLyt);
        recyclerView_deals = (RecyclerView) root.findViewById(R.id.recyclerView_deals);
        btnChat = (FloatingActionButton) root.findViewById(R.id.btn_chat);
        // The chat launcher is created in loadView or onResume, so this button depends on one of
        // those having run.
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatLauncher.launchChat();
            }
        });
        highlights_label = (LinearLayout) root.findViewById(R.id.highlights_label_layout);
        finePrintLayout = (LinearLayout) root.findViewById(R.id.fine_print_layout);
        dealReview = new DealReview(getActivity(), root);
        mapiewLyt = (FrameLayout) root.findViewById(R.id.mapiew_lyt);
        finePrintTextLabel = (TextView) root.findViewById(R.id.txt_the_fine_print_label);
        highlightsTextLabel = (TextView) root.findViewById(R.id.txt_highlights_label);
        customProgressDialog = new CustomProgressDialog(getActivity());
        this.categoryName = CategoriesDealUtility.categoryName;

        listWellBeing = (ExpandableHeightListView) root.findViewById(R.id.list_well_being);
        urgency_text = (TextView) root.findViewById(R.id.urgency_text);
        Typeface tf5 = Typeface.createFromAsset(getContext().getAssets(), "font/OpenSans-Bold.ttf");
        urgency_text.setTypeface(tf5);
        lyt_urgency = (RelativeLayout) root.findViewById(R.id.lyt_urgency);
        fine_print_divider1 = root.findViewById(R.id.fine_print_divider1);
        listWellBeing.setExpanded(true);
        layoutWebViewWellBeing = (LinearLayout) root.findViewById(R.id.lnrlyt_web_view_well_being);
        layoutWellBeing = (RelativeLayout) root.findViewById(R.id.layout_well_being);
        imgWellBeing = (ImageView) root.findViewById(R.id.img_well_being);
        TextView txtWellBeing = (TextView) root.findViewById(R.id.txt_well_being);
        txtRedemptionInstruction = (TextView) root.findViewById(R.id.txt_redemption_instruction);
        txtRedemptionInstructionLabel = (TextView) root.findViewById(R.id.txt_redemption_instruction_label);
        postagePriceLayout = (RelativeLayout) root.findViewById(R.id.lyt_postage_price);
        postagePriceText = (TextView) root.findViewById(R.id.postage_price_text);
        postagePriceText.setTypeface(tf5);
        layoutWellBeing.setOnClickListener(this);
        txtWellBeing.setOnClickListener(this);
        imgWellBeing.setOnClickListener(this);

        ImageView btnBack = (ImageView) root.findViewById(R.id.btn_dealdetail_back);
        btnBack.setOnClickListener(this);

        roundedImage = (ImageView) root.findViewById(R.id.half_logo_image);
        roundedImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        roundedImagels = (ImageView) root.findViewById(R.id.ls_half_logo_image);
        roundedImagels.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        roundedImage.setVisibility(View.VISIBLE);
        roundedImagels.setVisibility(View.GONE);
        btnFacebook = (Button) root.findViewById(R.id.btn_todaysdealdetail_facebook);
        btnFacebook.setOnClickListener(this);
        btnTwitter = (Button) root.findViewById(R.id.btn_todaysdealdetail_twitter);
        btnTwitter.setOnClickListener(this);
        Button btnWhatsapp = (Button) root.findViewById(R.id.btn_whats_app);
        btnWhatsapp.setOnClickListener(this);
        Button btnEmail = (Button) root.findViewById(R.id.btn_todaysdealdetail_email);
        btnEmail.setOnClickListener(this);

        mLnrLytBuy = (RelativeLayout) root.findViewById(R.id.lnrlyt_todaysdealdetail_buy);
        callLayout = (LinearLayout) root.findViewById(R.id.layout_call);
        callLayout.setOnClickListener(this);
        root.findViewById(R.id.lnrlyt_todaysdealdetail_buy).setEnabled(false);
        giftBtnImageView.setEnabled(false);
        giftingBtn.setEnabled(false);
        mLnrLytBuy.setOnClickListener(this);

        mShareDetails = ShareDetails.getInstance();
        mTimeAndStatus = root.findViewById(R.id.rellyt_todaysdealdetails_timerstatus);
        mBottom = root.findViewById(R.id.rellyt_todaysdealdetail_bottom);

        mDaysTxtView = (TextView) root.findViewById(R.id.txt_todaysdealdetail_days);
        mDaysTxtView.setTypeface(semiBoldTypface);
        mHrsTxtView = (TextView) root.findViewById(R.id.txt_todaysdealdetail_hrs);
        mHrsTxtView.setTypeface(semiBoldTypface);
        mMinsTxtView = (TextView) root.findViewById(R.id.txt_todaysdealdetail_mins);
        mMinsTxtView.setTypeface(semiBoldTypface);
        mSecsTxtView = (TextView) root.findViewById(R.id.txt_todaysdealdetail_secs);
        mSecsTxtView.setTypeface(semiBoldTypface);
        lblSavingUpTo = (TextView) root.findViewById(R.id.txt_todaysdealdetail_savinguptolabel);

        mLnrLytHighlights = (LinearLayout) root.findViewById(R.id.lnrlyt_todaysdealdetail_highlights);

        mBtnPrgBar = (ProgressBar) root.findViewById(R.id.prgbar_todaysdealdetail_buy);

        mTextPhoneNumber = (TextView) root.findViewById(R.id.text_phone_number);

        txtBuyViewAvailability = (TextView) root.findViewById(R.id.text_buy_view_availability);

        mTxtDepositAmount = (TextView) root.findViewById(R.id.txtDepositAmount);
        mTxtDepositAmount.setTypeface(regularTypface);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        mSoldTxt = (TextView) root.findViewById(R.id.txt_todaysdealdetail_sold);
        mSoldTxt.setTypeface(semiBoldTypface);

        mSoldLabel = (TextView) root.findViewById(R.id.txt_todaysdealdetail_soldlabel);
        mSoldLabel.setTypeface(regularTypface);

        mTimeLeftToLabel = (TextView) root.findViewById(R.id.txt_todaysdealdetail_timelefttolabel);
        mTimeLeftToLabel.setTypeface(regularTypface);

        mTimeLeftColon1 = (TextView) root.findViewById(R.id.txt_todaysdealdetail_colon1);
        mTimeLeftColon2 = (TextView) root.findViewById(R.id.txt_todaysdealdetail_colon2);
        mTimeLeftColon3 = (TextView) root.findViewById(R.id.txt_todaysdealdetail_colon3);

        mDaysLabel = (TextView) root.findViewById(R.id.txt_todaysdealdetail_dayslabel);
        mDaysLabel.setTypeface(regularTypface);

        mHrsLabel = (TextView) root.findViewById(R.id.txt_todaysdealdetail_hrslabel);
        mHrsLabel.setTypeface(regularTypface);

        mMinsLabel = (TextView) root.findViewById(R.id.txt_todaysdealdetail_minslabel);
        mMinsLabel.setTypeface(regularTypface);

        mSecsLabel = (TextView) root.findViewById(R.id.txt_todaysdealdetail_secslabel);
        mSecsLabel.setTypeface(regularTypface);

        mSavingUpToLayout = root.findViewById(R.id.lnrlyt_todaysdealdetail_savingupto);
        mSoldLayout = root.findViewById(R.id.lnrlyt_todaysdealdetail_sold);

        mSaveUptoTxt = (TextView) root.findViewById(R.id.txt_todaysdealdetail_savingupto);
        mSaveUptoTxt.setTypeface(semiBoldTypface);

        mDealDescTxt = (TextView) root.findViewById(R.id.txt_todaysdealdetail_desc);
        mDealDescTxt.setTypeface(semiBoldTypface);

        mActualAmtTxt = (TextView) root.findViewById(R.id.txt_todaysdealdetail_actualamt);
        mActualAmtTxt.setTypeface(regularTypface);
        mDiscountAmtTxt = (TextView) root.findViewById(R.id.txt_todaysdealdetail_discountamt);
        mDiscountAmtTxt.setTypeface(regularTypface);
        mFinePrintTxt = (LinearLayout) root.findViewById(R.id.lnrlyt_fineprint);

        wowcherLogoActualAmt = (TextView) root.findViewById(R.id.wowcher_logo_actual_amount);
        wowcherLogoActualAmt.setTypeface(regularTypface);
        wowcherLogoActualAmtPP = (TextView) root.findViewById(R.id.wowcher_logo_actual_amount_pp);
        wowcherLogoActualAmtPP.setTypeface(semiBoldTypface);
        actualAmtLabel = (TextView) root.findViewById(R.id.txt_todaysdealdetail_actualamt_label);
        actualAmtLabel.setTypeface(regularTypface);
        discountAmtLabel = (TextView) root.findViewById(R.id.txt_todaysdealdetail_discountamt_label);
        discountAmtLabel.setTypeface(regularTypface);
        wowcherLogoTextNowlabel = (TextView) root.findViewById(R.id.wowcher_logo_text_now);
        wowcherLogoTextNowlabel.setTypeface(regularTypface);
        actualAmtFrameLayout = (FrameLayout) root.findViewById(R.id.actual_amt_frameLayout);
        mTextTiming = (TextView) root.findViewById(R.id.text_timing);
        mTextBusinessName = (TextView) root.findViewById(R.id.txt_call_label);
        if (mSelectedDeal != null) {
            if (mSelectedDeal.getDisplay().getDiscount()) {
                mActualAmtTxt.setVisibility(View.VISIBLE);
                actualAmtLabel.setVisibility(View.VISIBLE);
                actualAmtFrameLayout.setVisibility(View.VISIBLE);

            } else {
                mActualAmtTxt.setVisibility(View.GONE);
                actualAmtLabel.setVisibility(View.GONE);
                actualAmtFrameLayout.setVisibility(View.GONE);
            }
        }
        mFullDetailsTxt = (WebView) root.findViewById(R.id.txt_todaysdealdetail_fulldetails);

        fullDetails = (TextView) root.findViewById(R.id.txt_todaysdealdetail_fineprintlabel);
        fullDetails.setTypeface(semiBoldTypface);
        fullDetails.setOnClickListener(this);

        TextView whoAndWhereFineprint = (TextView) root.findViewById(R.id.txt_todaysdealdetail_whoandwhere);
        whoAndWhereFineprint.setTypeface(semiBoldTypface);
        whoAndWhereFineprint.setOnClickListener(this);

        TextView locationFineprint = (TextView) root.findViewById(R.id.txt_todaysdealdetail_location);
        locationFineprint.setTypeface(semiBoldTypface);
        locationFineprint.setOnClickListener(this);

        TextView howToRedeemFineprint = (TextView) root.findViewById(R.id.txt_todaysdealdetail_howtoredeem);
        howToRedeemFineprint.setTypeface(semiBoldTypface);
        howToRedeemFineprint.setOnClickListener(this);

        TextView wellBeingFineprint = (TextView) root.findViewById(R.id.txt_well_being);
        wellBeingFineprint.setTypeface(semiBoldTypface);
        wellBeingFineprint.setOnClickListener(this);

        mViewToExpand = root.findViewById(R.id.lnrlyt_todaysdealdetail_fulldetail);
        mWhoAndWhereToExpand = root.findViewById(R.id.rellyt_todaysdealdetail_whoandwhere_details);
        mLocationToExpand = root.findViewById(R.id.rellyt_todaysdealdetail_location_details);
        mHowToRedeemToExpand = root.findViewById(R.id.linlyt_todaysdealdetail_howtoredeem_detail);
        mHowToRedeemLayout = root.findViewById(R.id.rllyt_todaysdealdetail_howtoredeem);

        mImageSwing = (ImageView) root.findViewById(R.id.img_featuredeal_swing);
        mImgDetailsArrow = (ImageView) root.findViewById(R.id.img_todaysdealdetail_fulldetail_arrow);
        mImgWhoAndWhereArrow = (ImageView) root.findViewById(R.id.img_todaysdealdetail_whoandwhere_arrow);
        mImgLocationArrow = (ImageView) root.findViewById(R.id.img_todaysdealdetail_location_arrow);
        mImgHowToRedeemArrow = (ImageView) root.findViewById(R.id.img_todaysdealdetail_howtoredeem_arrow);

        mImgWhoAndWhereArrow.setOnClickListener(this);
        mImgLocationArrow.setOnClickListener(this);
        mImgHowToRedeemArrow.setOnClickListener(this);
        mImgDetailsArrow.setOnClickListener(this);

        isWhoWhereExpanded = false;
        isLocationExpanded = false;
        isFullDetailsExpanded = false;

        mTxtWhoAndWhereDetails = (TextView) root.findViewById(R.id.txt_todaysdealdetail_whoandwhere_details);
        mTxtWhoAndWhereDetails.setTypeface(regularTypface);

        mTxtLocationDetails = (TextView) root.findViewById(R.id.txt_todaysdealdetail_location_details);
        mTxtLocationDetails.setTypeface(regularTypface);

        mBtnPrgBar = (ProgressBar) root.findViewById(R.id.prgbar_todaysdealdetail_buy);

        mShowMap = (ImageView) root.findViewById(R.id.img_todaysdealdetail_showmap);
        mShowMap.setOnClickListener(this);
        buyButtonLayout = (FrameLayout) root.findViewById(R.id.buy_button_layout);
        // Runs the slide-up animation as soon as the bottom views are bound.
        onFoucusGain();
        mPager = (AutoScrollViewPager) root.findViewById(R.id.pager);

        mIndicator = (CirclePageIndicator) root.findViewById(R.id.indicator);
        scrollViewer = (DisabledScrollView) root.findViewById(R.id.scrlview_todaysdealdetails_body);
        textViewLayout = (LinearLayout) root.findViewById(R.id.deal_body_layout);
        // Touches on the text body set DisabledScrollView's disable status to false. Touches on
        // the transparent pager overlay, set in setValuesToUI, set it to true. Both return false
        // so the touch still reaches other handlers.
        textViewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                scrollViewer.setDisableStatus(false);
                return false;
            }
        });
        transparentLayout= (LinearLayout) root.findViewById(R.id.transparentLayout);
        reassurance_text = (TextView) root.findViewById(R.id.reassurance_text);
        reassuranceLayout = (RelativeLayout) root.findViewById(R.id.lyt_reassurance);
        social_cue_line = root.findViewById(R.id.social_cue_line);
        setActionBar();
        lastChanceTimeLayout = (LinearLayout) root.findViewById(R.id.rellyt_last_chance_time);
        countdownTimerLayout = (RelativeLayout) root.findViewById(R.id.lnrlyt_timetoleft);
        timerLayout = (RelativeLayout) root.findViewById(R.id.lnrlyt_todaysdealdetail_timetoleft);
        wishlistImageview = (ImageView) root.findViewById(R.id.img_wishlist);
        wishlistImageview.setOnClickListener(this);
        wishlistAlertText = (CustomRegularTextView) root.findViewById(R.id.text_wishlist);
        wishlistAlertText.setVisibility(View.GONE);

    }


    /**
     * Adds a page listener for deals with video. Position 0 is treated as the video page:
     * auto-scroll stops and the player resumes while scrollListeners is false. Any other position
     * pauses the player and cycles images every 2000 ms.
     */
    public void startScrolling() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (i == 0) {
                    mPager.stopAutoScroll();
                    if (!scrollListeners) {
                        mAdapter.playPlayer();
                        scrollListeners = false;
                    }
                }
                else {
                    mPager.setInterval(2000);
                    mPager.setCycle(true);
                    mPager.startAutoScroll();
                    mAdapter.pausePlayer();

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
    }

    /**
     * Jumps to item 1 when requested and resumes auto-scrolling the pager.
     */
    public void startAutoScrolling(Boolean playVideo) {
        if (playVideo) {
            mPager.setCurrentItem(1);
        }
        mPager.startAutoScroll();
    }


    /**
     * Writes the deal's values into the views and wires the pager, the related-deals list and
     * scroll handling. It covers prices, sold counts, labels, the call block, description, fine
     * print, highlights, the redeem section, buy-button state, the location link, addresses and
     * deposit text. onFinishGetDealStatusTask calls it again, so every listener here is added once
     * more on each call.
     */
    private void setValuesToUI(final Deal mSelectedDeal) {
        // setting images
        mAdapter = new DealDetailPageIndicatorAdapter(getActivity(), mSelectedDeal, null, null, detailVideoStreamPosition);
        mPager.setAdapter(mAdapter);

        // A single image needs no page dots. The indicator is still attached to the pager.
        if (mSelectedDeal.getImages().size() <= 1) {
            mIndicator.setVisibility(View.GONE);
        }
        mIndicator.setViewPager(mPager);
        // Without video, images cycle every 2000 ms. With video, auto-scroll starts stopped, and
        // the offscreen limit is set to the image count plus one so every page, including the
        // video page, stays alive while swiping.
        if (mSelectedDeal.getVideo() == null) {
            mPager.setInterval(2000);
            mPager.setCycle(true);
            mPager.startAutoScroll();
        } else {

            mPager.setCycle(true);
            mPager.stopAutoScroll();
            mPager.setOffscreenPageLimit(mSelectedDeal.getImages().size()+1);
            startScrolling();
        }

        setRecyclerView();

            recyclerView_deals.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A visible position equal to mDealsList.size() lies past the last deal, so
                    // the adapter is showing an extra trailing item. For example, with 25 deals,
                    // position 25 becoming visible triggers the next page. isAPICalled keeps a
                    // second request from starting before the first returns.
                    if (mLayoutManager.findLastVisibleItemPosition() == mDealsList.size() && !isAPICalled) {

                        page++;
                        isAPICalled = true;
                        dealDetailDealsAdapter.enableFooter(true);
                        excecuteDealDetailListTask(DataStore.getInstance().getSelectedDeal().getDealId());
                    }
                }
            });
            // Runs on every scroll of the outer page. It re-docks the buy bar and lets the related
            // list scroll on its own once the text body is off screen. While the pager overlay is
            // visible, video resumes on page 0 or images auto-scroll. Once the overlay leaves the
            // view, the pager is hidden, reset to page 0, and the player's position is saved
            // before release.
            scrollViewer.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Rect scrollBounds = new Rect();
                    scrollViewer.getHitRect(scrollBounds);
                    setStickyBuyLayout();
                    if (!textViewLayout.getLocalVisibleRect(scrollBounds)) {
                        recyclerView_deals.setNestedScrollingEnabled(true);
                    } else {
                        recyclerView_deals.setNestedScrollingEnabled(false);
                    }
                    if (transparentLayout.getLocalVisibleRect(scrollBounds)) {
                        reInitializeView();
                        if(mSelectedDeal.getVideo()!=null) {
                            if (mPager.getCurrentItem() != 0) {
                                mPager.setVideoCompleted(true);
                                mPager.startAutoScroll();
                            } else {
                                if (mAdapter != null) {
                                    mPager.setVideoCompleted(false);
                                    mAdapter.playPlayer();
                                }
                                mPager.stopAutoScroll();
                            }
                        }
                        else
                        {
                            mPager.startAutoScroll();
                        }
                        mPager.setVisibility(View.VISIBLE);

                    } else {
                        mPager.setVisibility(View.GONE);
                        scrollListeners = true;
                        mPager.setCurrentItem(0);
                        // The position is saved before release so that reInitializeView can resume
                        // the video where it stopped when the pager returns.
                        if (mAdapter != null && !isPlayerReleased) {
                            detailVideoStreamPosition = mAdapter.getStreamingPosition();
                            isPlayerReleased = true;
                            mAdapter.releasePlayer();
                            mAdapter.notifyDataSetChanged();
                        }
                        mPager.stopAutoScroll();
                    }
                }
            });
        // Calendar-type deals get the view-availability label at 16 sp, all others the buy label
        // at 22 sp.
        if(mSelectedDeal.getProductDisplay()!=null && mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("Calendar"))
        {
            txtBuyViewAvailability.setText(getResources().getString(R.string.view_availability));
            txtBuyViewAvailability.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        else {
            txtBuyViewAvailability.setText(getResources().getString(R.string.buy));
            txtBuyViewAvailability.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

        }
        transparentLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollViewer.setDisableStatus(true);
                return false;
            }
        });
        discountAmtLabel.setText(mSelectedDeal.getPriceText());
        wowcherLogoTextNowlabel.setText(mSelectedDeal.getPriceText());
        mSoldLabel.setText(mSelectedDeal.getSoldText().toUpperCase());// for upper case.

        // The sold text decides which count is shown. "Bought" shows the total bought, and any
        // other text shows the total remaining.
        String hot = mSelectedDeal.getSoldText();
        if (hot.equalsIgnoreCase("Bought")) {
            mSoldTxt.setText(mSelectedDeal.getTotalBought());
        } else {
            mSoldTxt.setText(mSelectedDeal.getTotalRemaining());
        }

        if (mSelectedDeal.isPriceIndicative()) {
            lblSavingUpTo.setText(getString(R.string.todaysdealdetail_save_up_to));
        } else {
            lblSavingUpTo.setText(getString(R.string.todaysdealdetail_save));
        }


        // Lead-gen deals become phone deals: the button reads "call" unless the display type is
        // calendar. While the deal is not sold out, the call block shows the business name, number
        // and hours, and phoneNumber is stored for call().
        if (mSelectedDeal.getLeadGen() != null) {
            if(mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar"))
            {
                //Do nothing
            }
            else {
                txtBuyViewAvailability.setText(getResources().getString(R.string.call_uppercase));
                txtBuyViewAvailability.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
            if (!mSelectedDeal.isSoldOut()) {
                String businessName = mSelectedDeal.getBusiness().getName();
                mTextBusinessName.setText("CLICK to call " + businessName);
                LeadGen mLeadGen = mSelectedDeal.getLeadGen();
                phoneNumber = mLeadGen.getNumber();
                callLayout.setVisibility(View.VISIBLE);
                if (mLeadGen.getDisplayNumber() != null) {
                    mTextPhoneNumber.setText(mLeadGen.getDisplayNumber());
                }
                if (mLeadGen.getHours() != null) {
                    mTextTiming.setText(mLeadGen.getHours());
                }
            }
        }

        //setting discounted amount
        if (mSelectedDeal.getDisplay().getDiscount()) {
            mSavingUpToLayout.setVisibility(View.VISIBLE);
            if (mSelectedDeal.getDisplay().getDiscountAmount()) {
                mSaveUptoTxt.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getDiscount())));
            } else {
                mSaveUptoTxt.setText(mSelectedDeal.getDiscountPercentage() + "%");
            }
            // Price strings up to 5 characters, such as "49.99", keep the layout's default text
            // sizes. Longer ones, such as "1299.00", shrink the old price to 13 sp, the new price
            // to 22 sp, the badge price to 16 sp and its per-person label to 8 sp.
            if (mSelectedDeal.getPrice().length() <= 5 && mSelectedDeal.getOriginalPrice().length() <= 5) {
                mActualAmtTxt.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));
                mDiscountAmtTxt.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
                wowcherLogoActualAmt.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
            } else {
                mActualAmtTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                mDiscountAmtTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                wowcherLogoActualAmt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                wowcherLogoActualAmtPP.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                String originalPrice = Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice()));
                mActualAmtTxt.setText(currencySymbol + originalPrice);
                String price = Utils.round(Float.valueOf(mSelectedDeal.getPrice()));
                mDiscountAmtTxt.setText(currencySymbol + price);
                wowcherLogoActualAmt.setText(currencySymbol + price);
            }
        } else {
            mSavingUpToLayout.setVisibility(View.GONE);
            if (mSelectedDeal.getPrice().length() > 5) {
                mDiscountAmtTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
            mDiscountAmtTxt.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
            if (mSelectedDeal.getPrice().length() > 5) {
                wowcherLogoActualAmt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                wowcherLogoActualAmtPP.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            }
            wowcherLogoActualAmt.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
            // Without a saving block, the sold counter is moved to 5 dp from the top and 140 dp
            // from the left. The dp values are scaled by screen density, so density 2.0 gives 10
            // px and 280 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) (5 * (getResources().getDisplayMetrics().density));
            layoutParams.leftMargin = (int) (140 * (getResources().getDisplayMetrics().density));
            mSoldLayout.setLayoutParams(layoutParams);
        }
        if (mSelectedDeal.isPricePerPerson()) {
            wowcherLogoActualAmtPP.setVisibility(View.VISIBLE);
        } else {
            wowcherLogoActualAmtPP.setVisibility(View.GONE);
        }

        //deal description
        mDealDescTxt.setText(Html.fromHtml(mSelectedDeal.getTitle()));
        finePrintWebview();



        // The full-details HTML is loaded with the site base URL, so relative links and resources
        // resolve against it.
        mFullDetailsTxt.getSettings().setJavaScriptEnabled(true);
        mFullDetailsTxt.loadDataWithBaseURL(Constants.WOWCHER_BASE_URL, applyFontFamilyAndSizeToFullDetails(), null, "utf-8",null);
        //highlights
        addHilightsDynamically(mLnrLytHighlights, mSelectedDeal);
        highlights_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //highlight 2nd tab
                mLnrLytHighlights.setVisibility(View.VISIBLE);
                mLnrLytHighlights.setBackground(null);
                finePrintTextLabel.setTextColor(getResources().getColor(R.color.greytext));
                highlightsTextLabel.setTextColor(getResources().getColor(R.color.ColorPrimary));
                mFinePrintTxt.setVisibility(View.GONE);
                tabClick(highlights_label, finePrintLayout);
            }
        });
        mFullDetailsTxt.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                Log.d("url", url);
                if (url.equalsIgnoreCase("https://www.deals.example/mobile-wallet-credit-more-info.html")) {
                    Intent intent = new Intent(view.getContext(), WalletWebview.class);
                    WalletWebview.fromSettings=0;
                    intent.putExtra("url", url);
                    getActivity().overridePendingTransition(0, 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().overridePendingTransition(0, 0);
                    startActivity(intent);
                }
                return true;
            }
        });
        //How To Redeem
        if (mSelectedDeal.getRedeemInstructions() != null && mSelectedDeal.getRedeemInstructions().size() > 0) {
            for (String redeemInstruction : mSelectedDeal.getRedeemInstructions()) {
                highlightsLayout((LinearLayout) mHowToRedeemToExpand, redeemInstruction);
            }
            mHowToRedeemLayout.setVisibility(View.VISIBLE);
        } else {
            mHowToRedeemLayout.setVisibility(View.GONE);
            fine_print_divider1.setVisibility(View.GONE);
            txtRedemptionInstructionLabel.setVisibility(View.GONE);
            txtRedemptionInstruction.setVisibility(View.GONE);
        }


        // Buy state is decided in this priority order: sold out, then closed, then over the user's
        // purchase cap, and only otherwise enabled. The first two also swap the swing badge image
        // and hide the call block.
        if (mSelectedDeal.isSoldOut()) {
            // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the
            // deprecated setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mImageSwing.setBackgroundDrawable(getResources().getDrawable(R.drawable.sorrysoldout));
            } else {
                mImageSwing.setBackground(getResources().getDrawable(R.drawable.sorrysoldout));
            }
            mLnrLytBuy.setEnabled(false);
            giftBtnImageView.setEnabled(false);
            giftingBtn.setEnabled(false);
            if (callLayout != null && callLayout.getVisibility() == View.VISIBLE) {
                callLayout.setVisibility(View.GONE);
            }

        } else if (!mSelectedDeal.isOpen()) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mImageSwing.setBackgroundDrawable(getResources().getDrawable(R.drawable.sorrymissedit));
            } else {
                mImageSwing.setBackground(getResources().getDrawable(R.drawable.sorrymissedit));
            }
            mLnrLytBuy.setEnabled(false);
            giftBtnImageView.setEnabled(false);
            giftingBtn.setEnabled(false);
            if (callLayout != null && callLayout.getVisibility() == View.VISIBLE) {
                callLayout.setVisibility(View.GONE);
            }
        } else if (isUserExceedsMaxPurchaseCount) {
            mLnrLytBuy.setEnabled(false);
            giftBtnImageView.setEnabled(false);
            giftingBtn.setEnabled(false);
        } else {
            mLnrLytBuy.setEnabled(true);
            giftBtnImageView.setEnabled(true);
            giftingBtn.setEnabled(true);

        }
        // With a redeem-location URL, only the "click here" prefix becomes a link, coloured with
        // the opaque ARGB value 0xFF0099FF. LinkMovementMethod makes that span respond to taps,
        // and the map and who-and-where views are hidden.
        if (mSelectedDeal.getRedeemLocationUrl() == null) {
            isRedeemlocationUrl = false;
            mLocationToExpand.setVisibility(View.GONE);
        } else {
            isRedeemlocationUrl = true;
            String click_here = getResources().getString(R.string.click_here);
            String full_string = getResources().getString(R.string.for_a_full_list_of_redeemable_locations);
            final SpannableString s = new SpannableString(click_here + " " + full_string);
            s.setSpan(new URLSpan(mSelectedDeal.getRedeemLocationUrl().toString()), 0, click_here.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(0xFF0099FF), 0, click_here.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTxtLocationDetails.setText(s);
            mTxtLocationDetails.setMovementMethod(LinkMovementMethod.getInstance());
            mWhoAndWhereToExpand.setVisibility(View.GONE);
            mShowMap.setVisibility(View.GONE);
        }


        // Marker addresses come from the business's other addresses when there are any, and
        // otherwise from its main address.
        if (mSelectedDeal.getBusiness().getOtherAddresses() != null  && mSelectedDeal.getBusiness().getOtherAddresses().size() > 0) {
            final List<? extends AddressNew> list = mSelectedDeal.getBusiness().getOtherAddresses();

            for (int i = 0; i < list.size(); i++) {
                addressList.add(list.get(i));
            }

        } else {
            if (mSelectedDeal != null && mSelectedDeal.getBusiness().getMainAddress() != null) {
                final MainAddress mainAddress = mSelectedDeal.getBusiness().getMainAddress();
                addressList.add(mainAddress);
            }
        }
        // The deposit line is built as HTML so that "FROM" and the amount render bold and
        // coloured, followed by a line break and the balance note.
        if (mSelectedDeal.isDepositAvailable()) {
            mTxtDepositAmount.setVisibility(View.VISIBLE);
            String html = "<font color='#0099ff'><b>FROM</b></font>"+" ";
            String depositeAmt=currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getDepositPrice()));
            html += "<font color='#0099ff'><b>"+ depositeAmt +"</b></font>";
            html += ".<br>Balance to be paid directly to the merchant.";
            mTxtDepositAmount.setText(Html.fromHtml("Deposit payment " +html));
        } else {
            mTxtDepositAmount.setVisibility(View.GONE);
        }
        // When the display flags say the bought count should not be shown, both the number and its
        // label are blanked.
        if (!mSelectedDeal.getDisplay().getBought()) {
            mSoldTxt.setText("");
            mSoldLabel.setText("");
        }
        if (ConstantsOld.APK_FOR_AMAZON_STORE) {
            mShowMap.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the buy bar between two containers depending on whether the related-deals list is
     * inside the scroll view's visible area. When it is, the bar is inserted at index 2 of the
     * list's parent and the spacer is hidden. Otherwise it returns to index 1 of the overlay's
     * parent and the spacer is shown. The move is posted 10 ms later so it happens after the
     * current scroll or layout pass.
     */
    private void setStickyBuyLayout() {

        Rect scrollBounds = new Rect();
        scrollViewer.getHitRect(scrollBounds);
        if (recyclerView_deals.getLocalVisibleRect(scrollBounds) && recyclerView_deals.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dummyview.setVisibility(View.GONE);
                    ViewGroup parent1 = (ViewGroup) relative_parent_buylayout.getParent();
                    ViewGroup parent2 = (ViewGroup) recyclerView_deals.getParent();
                    if (parent1 != null) {
                        // A view can have only one parent, and addView throws
                        // IllegalStateException otherwise, so the bar is detached before it is
                        // re-added.
                        parent1.removeView(relative_parent_buylayout);
                    }
                    if (parent2 != null) {
                        parent2.addView(relative_parent_buylayout, 2);
                    }
                }
            }, 10);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dummyview.setVisibility(View.VISIBLE);
                    ViewGroup parent1 = (ViewGroup) relative_parent_buylayout.getParent();
                    ViewGroup parent2 = (ViewGroup) translucentViewLyt.getParent();
                    if (parent1 != null) {
                        parent1.removeView(relative_parent_buylayout);
                    }
                    if (parent2 != null) {
                        parent2.addView(relative_parent_buylayout, 1);
                    }
                }
            }, 10);
        }
    }

    /**
     * Same move as setStickyBuyLayout but with the visibility test inverted. Used when the
     * full-details section is toggled: the bar docks next to the list when the list is not in
     * view.
     */
    private void setStickyBuyLayoutForFullDetails() {

        Rect scrollBounds = new Rect();
        scrollViewer.getHitRect(scrollBounds);
        if (!recyclerView_deals.getLocalVisibleRect(scrollBounds) && recyclerView_deals.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dummyview.setVisibility(View.GONE);
                    ViewGroup parent1 = (ViewGroup) relative_parent_buylayout.getParent();
                    ViewGroup parent2 = (ViewGroup) recyclerView_deals.getParent();
                    if (parent1 != null) {
                        parent1.removeView(relative_parent_buylayout);
                    }
                    if (parent2 != null) {
                        parent2.addView(relative_parent_buylayout, 2);
                    }
                }
            }, 10);
            Log.d("scrollresview", "visible");
        } else {
            Log.d("scrollresview", "not visible");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dummyview.setVisibility(View.VISIBLE);
                    ViewGroup parent1 = (ViewGroup) relative_parent_buylayout.getParent();
                    ViewGroup parent2 = (ViewGroup) translucentViewLyt.getParent();
                    if (parent1 != null) {
                        parent1.removeView(relative_parent_buylayout);
                    }
                    if (parent2 != null) {
                        parent2.addView(relative_parent_buylayout, 1);
                    }
                }
            }, 10);

        }
    }

    /**
     * Rebuilds the address list from the stored deal, then sets up the map. Any exception while
     * reading addresses is logged, and map setup still runs.
     */
    private void showLocationsOnMap() {
        try {
            getAddressFromDataStore();
        } catch(Exception e ) {
            e.printStackTrace();
        }
        setUpMapIfNeeded();
    }

    private FrameLayout mapiewLyt;

    /**
     * Creates the map once. A MySupportFragmentMap is added as a child fragment, and its touch
     * callback stops the outer scroll view from intercepting gestures, so panning moves the map
     * rather than the page. When the map is ready, one marker is added per address with non-zero
     * latitude and longitude, the camera is fitted, and marker tap and info-window behaviour is
     * installed.
     */
    private void setUpMapIfNeeded() {

        if (mMap == null) {
            view = new MySupportFragmentMap();
            view.setListener(new MySupportFragmentMap.OnTouchListener() {
                @Override
                public void onTouch() {
                    // notify fragment
                    scrollViewer.requestDisallowInterceptTouchEvent(true);
                }
            });
            getChildFragmentManager().beginTransaction().add(R.id.mapiew_lyt, view).commit();

            view.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    mMap = googleMap;
                    if (mMap != null) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        mMap.getUiSettings().setMapToolbarEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(true);

                        boolean inBound = true;
                        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getLatLon().getLat() != 0 && addressList.get(i).getLatLon().getLon() != 0) {
                                latitude = addressList.get(i).getLatLon().getLat();
                                longitude = addressList.get(i).getLatLon().getLon();
                                point = new LatLng(latitude, longitude);
                                // Before any point is included, LatLngBounds.Builder.build()
                                // throws IllegalStateException, so the first point always lands in
                                // the catch. For later points, inBound stays true only while each
                                // new point already lies inside the box built so far.
                                try {
                                    inBound = inBound & bounds.build().contains(point);
                                } catch (Exception e) {
                                    Log.e("Map error", e.toString());
                                    e.printStackTrace();
                                }
                                bounds.include(point);
                                mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(latitude, longitude))
                                        .title(DataStore.getInstance().getSelectedDeal().getBusiness().getName())
                                        .snippet("" + i)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout)));
                            }
                        }
                        // With several addresses and at least one point that widened the box, the
                        // camera fits the bounds in a 400 by 400 px area with 5 px padding.
                        // Otherwise it zooms to level 15 on the last valid point.
                        if (addressList.size() > 1 && !inBound) {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 400, 400, 5));
                        } else {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
                        }
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            @Override
                            public View getInfoWindow(Marker marker) {

                                // The snippet holds the marker's index into addressList, written
                                // as a string when the marker was added. It is parsed back to fill
                                // the address text.
                                String index = marker.getSnippet();
                                View infoView;

                                LayoutInflater inflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                    infoView = inflater.inflate(R.layout.location_popover, null);
                                    final TextView busName = (TextView) infoView.findViewById(R.id.txt_locationpopover_busname);
                                    final TextView stName = (TextView) infoView.findViewById(R.id.txt_locationpopover_stname);
                                    ImageView imgLocationPopoverArrow = (ImageView) infoView.findViewById(R.id.img_locationpopover_arrow);

                                    busName.setText(marker.getTitle());
                                    setInfoWindowText(stName, Integer.parseInt(index));
                                    return infoView;

                            }

                            @Override
                            public View getInfoContents(Marker marker) {
                                return null;
                            }
                        });

                        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {
                                Log.e("getInfoWindow", "onClick: ");
                                // Starts turn-by-turn navigation to the marker through the maps
                                // app package. If no activity resolves the intent, a dialog offers
                                // the app's settings instead.
                                String uri = "google.navigation:q=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
                                Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW,
                                        Uri.parse(uri));
                                mapIntent.setPackage("com.google.android.apps.maps");
                                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    startActivityForResult(mapIntent, 1);
                                } else {
                                    showMapDisableAlertPopup(view);
                                }
                            }
                        });
                        mMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
                            @Override
                            public void onInfoWindowClose(Marker marker) {
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout));
                            }
                        });
                        // Only one marker shows the highlighted icon at a time: the previously
                        // tapped one is reset first. Returning false keeps the map's default
                        // behaviour of centring on the marker and opening its info window.
                        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                //Handle marker click here
                                if(lastClicked != null) {
                                    lastClicked.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout));
                                }
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseover));

                                lastClicked = marker;

                                return false;    // true to consume the event
                            }
                        });

                    }
                }
            });
        }
    }


    /**
     * Offers to open the app-details settings page of the maps package, where the user can turn it
     * on. Cancel just closes the dialog.
     */
    private void showMapDisableAlertPopup(final SupportMapFragment mapFragment) {

            new AlertDialog.Builder(getActivity()).setMessage(R.string.popup_map_alert).setCancelable(
                    false).setPositiveButton("settings",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.google.android.apps.maps", null));
                            startActivity(intent);
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            }).show();

    }

    /**
     * Joins the address parts that are present into one HTML string separated by <br>, for example
     * "line1<br>town<br>postcode", and renders it in the info window. The index comes from the
     * marker snippet.
     */
    private void setInfoWindowText(TextView stname, int i) {
        String toWriteText = null;

        if (addressList != null) {

            AddressNew  mAddress = addressList.get(i);

            if (mAddress.getAddressLine1() != null) {
                toWriteText = mAddress.getAddressLine1() + "<br>";
            }
            if (mAddress.getAddressLine2() != null) {

                toWriteText += mAddress.getAddressLine2() + "<br>";
            }
            if (mAddress.getTown() != null) {

                toWriteText += mAddress.getTown() + "<br>";
            }
            if (mAddress.getPostCode() != null) {
                toWriteText += mAddress.getPostCode();
            }

            stname.setText(Html.fromHtml(toWriteText));

        }
    }

    /**
     * Replaces addressList with addresses from DataStore's selected deal, preferring other
     * addresses over the main address. It also leaves point at the last address whose latitude or
     * longitude is non-zero.
     */
    private void getAddressFromDataStore() {
        addresses = null;
        addressList = new ArrayList<>();


        if (DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses() != null  && DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses().size() > 0) {
            final List<? extends AddressNew> list = DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses();
            for (int i = 0; i < list.size(); i++) {
                addressList.add(list.get(i));
            }


        } else {

            if (DataStore.getInstance().getSelectedDeal() != null && DataStore.getInstance().getSelectedDeal().getBusiness().getMainAddress() != null) {
                addresses = DataStore.getInstance().getSelectedDeal().getBusiness().getMainAddress();
                final MainAddress mainAddress = DataStore.getInstance().getSelectedDeal().getBusiness().getMainAddress();
                addressList.add(mainAddress);
            }
        }
        if (addressList != null) {
            for (AddressNew address : addressList) {
                if (address != null && (address.getLatLon().getLat() != 0 || address.getLatLon().getLon() != 0)) {
                    {
                        try {
                            point = new LatLng(address.getLatLon().getLat(), address.getLatLon().getLon());
                        } catch (NumberFormatException e) {
                            Log.e("MAP NFE", e.getMessage(), e);
                        }
                    }
                }
            }

        }
    }

    /**
     * The first layout gets the three-sided border that marks the active tab, and the second gets
     * the bottom-only border of an inactive tab.
     */
    private void tabClick(LinearLayout tabsClicked1, LinearLayout tabsClicked2) {
        tabsClicked1.setBackgroundResource(R.drawable.highlights_label_border_three_sides);
        tabsClicked2.setBackgroundResource(R.drawable.highlights_label_border_bottom);
    }

    /**
     * Fills the fine-print tab and wires its header. Tapping it turns the fine-print label to the
     * primary colour, the highlights label grey, and swaps which list is visible.
     */
    private void finePrintWebview() {
        addFinePrint(mFinePrintTxt, mSelectedDeal);

        finePrintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finePrintTextLabel.setTextColor(getResources().getColor(R.color.ColorPrimary));
                highlightsTextLabel.setTextColor(getResources().getColor(R.color.greytext));

                mFinePrintTxt.setVisibility(View.VISIBLE);
                mLnrLytHighlights.setVisibility(View.GONE);
                tabClick(finePrintLayout, highlights_label);
            }
        });


    }

    /**
     * Clears the container first, so repeated calls do not duplicate rows, then adds one bullet
     * row per term after normalising its links.
     */
    private void addFinePrint(LinearLayout lnrLytFinePrint, Deal mSelectedDeal) {
        lnrLytFinePrint.removeAllViews();
        if (mSelectedDeal.getTerms() != null && mSelectedDeal.getTerms().size() > 0) {
            for (String coulsetTerms : mSelectedDeal.getTerms()) {
                String trimmedString = trimSpacesInHrefTag(coulsetTerms);
                highlightsLayout(lnrLytFinePrint, trimmedString);
            }
        }
    }

    /**
     * Converts with the device's display metrics. At density 3.0, 2 dp gives 6 px and -9 dp gives
     * -27 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    /**
     * Called from the timer thread, so the text updates are posted to the UI thread. Nothing is
     * done once the activity is gone or finishing. The array holds days, hours, minutes and
     * seconds in that order.
     */
    private void updateTimerView(final String[] dataToDisplay) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDaysTxtView.setText(dataToDisplay[0]);
                    mHrsTxtView.setText(dataToDisplay[1]);
                    mMinsTxtView.setText(dataToDisplay[2]);
                    mSecsTxtView.setText(dataToDisplay[3]);
                }
            });
        }
    }

    /**
     * Hides the countdown on the UI thread once the deadline has passed, unless the activity is
     * gone or finishing.
     */
    private void hideTimerView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timerLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Makes highlights the active tab, clears earlier rows and adds one bullet row per highlight
     * after normalising its links.
     */
    private void addHilightsDynamically(LinearLayout llayout, Deal mSelectedDeal) {
        tabClick(highlights_label, finePrintLayout);

        llayout.removeAllViews();
        if (mSelectedDeal.getHighlights() != null && mSelectedDeal.getHighlights().size() > 0) {
            for (String sellingPoint : mSelectedDeal.getHighlights()) {
                String trimmedString = trimSpacesInHrefTag(sellingPoint);
                // print highlights
                highlightsLayout(llayout, trimmedString);
            }
        }

    }

    /**
     * Lock-free: it reads the current id, computes the next one and only returns if compareAndSet
     * succeeds, retrying when another thread got in first. The caller receives the value before
     * the increment, so ids go 1, 2, 3 and so on.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range
            // under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Builds one bullet row: a RelativeLayout holding a bullet image and a text view placed
     * RIGHT_OF it. That rule needs the bullet to have an id, hence generateViewId. The text is
     * rendered from HTML with clickable links, in black 16 sp type, with a 10 px left margin.
     */
    public void highlightsLayout(LinearLayout llayoutNew, String sellingPoint) {
        Log.i("highlights ", "" + sellingPoint);
        RelativeLayout rLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayout.setPadding(0, Utils.dpToPx(4, getActivity()), 0, 0);
        rLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
        rLayout.setLayoutParams(rParams);

        ImageView bullet = new ImageView(getActivity());
        int id=generateViewId();
        bullet.setId(id);
        bullet.setImageResource(R.drawable.bullet_circle);
        RelativeLayout.LayoutParams bulletParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bullet.setPadding(0, Utils.dpToPx(7, getActivity()), 2, 0);
        bullet.setLayoutParams(bulletParams);
        rLayout.addView(bullet);

        TextView tvHighlights = new TextView(getActivity());
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvParams.addRule(RelativeLayout.RIGHT_OF, bullet.getId());
        tvParams.setMargins(10, 0, 0, 0);
        tvHighlights.setTextColor(Color.BLACK);
        tvHighlights.setLayoutParams(tvParams);
        tvHighlights.setTypeface(regularTypface);
        tvHighlights.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvHighlights.setText(Html.fromHtml(sellingPoint));
        tvHighlights.setMovementMethod(LinkMovementMethod.getInstance());

        rLayout.addView(tvHighlights);

        llayoutNew.addView(rLayout);

    }

    /**
     * Trims any additional spaces in the href tag and returns the string which
     * contains all the anchor tags.
     */
    public String trimSpacesInHrefTag(String fromString) {
        // Only one spacing form is handled per string. If "href =" appears anywhere, only links
        // written that way are matched.
        boolean hasSpaceBetweenEqualsAndTag = fromString.contains("href =");
        Pattern p = Pattern.compile("<a[^>]+href=\"(.*?)\"[^>]*>");
        String hrefAttr = hasSpaceBetweenEqualsAndTag ? "href =\"" : "href=\"";

        if (hasSpaceBetweenEqualsAndTag) {
            p = Pattern.compile("<a[^>]+href\\s=\"(.*?)\"[^>]*>");
        }

        Matcher m = p.matcher(fromString);
        String valueInsideTag = null;
        String absPath = null;
        // Each double-quoted href value is trimmed and written back as href="...". For example,
        // href=" /terms" becomes href="<base>/terms", while an absolute https link only loses its
        // surrounding spaces. String.replace rewrites every identical occurrence at once.
        while (m.find()) {
            valueInsideTag = m.group(1);

            // Relative links get the base URL prepended
            if (!valueInsideTag.trim().startsWith("http://") && !valueInsideTag.trim().startsWith("https://")) {
                absPath = Constants.WOWCHER_BASE_URL + valueInsideTag.trim();
                fromString = fromString.replace(hrefAttr + valueInsideTag + "\"", "href=\"" + absPath + "\"");
            } else {
                    fromString = fromString.replace(hrefAttr + valueInsideTag + "\"", "href=\"" + valueInsideTag.trim() + "\"");
            }
        }

        return fromString;
    }

    private RelativeLayout giftingBtn;
    private RelativeLayout giftBtnImageView;
    private FrameLayout buyButtonLayout;
    private TextView fullDetails;
    private TextView wowcherLogoTextNowlabel;
    private TextView actualAmtLabel;
    private TextView discountAmtLabel;
    private FrameLayout actualAmtFrameLayout;

    private TextView basketCountTextView;
    private ActionBar actionBar;

    /**
     * Finds the basket count view inside the action bar's custom view. If there is no action bar
     * or custom view, the exception is swallowed and basketCountTextView stays null.
     */
    private void setActionBar() {
        try {
            AppCompatActivity appCompatActivity = ((AppCompatActivity) getActivity());
            actionBar = appCompatActivity.getSupportActionBar();
            View customView = actionBar.getCustomView().getRootView();
            RelativeLayout basketLay = (RelativeLayout) customView.findViewById(R.id.basket_icon_lay);
            basketCountTextView = (TextView) basketLay.findViewById(R.id.basket_icon_count);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

    }

    /**
     * isVisible turns false so that later callbacks skip showing dialogs. The app's transition
     * timer is started, and the video is paused.
     */
    @Override
    public void onPause() {
        isVisible = false;
        super.onPause();
        ((WowcherApplication) getActivity().getApplication()).startActivityTransitionTimer();
        if (mAdapter != null)
            mAdapter.pausePlayer();
    }

    /**
     * Restores the page after it comes back into view. In order it rebuilds a released pager,
     * re-checks chat, refreshes the basket count, resumes a purchase after login, refreshes
     * reassurance text, re-enables the tweet button, schedules the rating prompt, updates urgency
     * and resumes video.
     */
    @Override
    public void onResume() {
        super.onResume();
        reInitializeView();
        isVisible = true;
        if (chatLauncher != null) {
            chatLauncher.checkAgentAvailable();
        } else {
            chatLauncher = new ChatLauncher(getActivity(), this);
            chatLauncher.checkAgentAvailable();
        }

        try {
            BasketController.getInstance(getContext()).executeBasketCountTask(basketCountTextView,
                    null, null);
        } catch (Exception e) {
        }

        // Set when the user was sent to log in from a buy tap. The order check runs with the flags
        // cleared, so the result only enables the buttons rather than continuing to checkout.
        if (buyButtonPressedAfterLogin) {
            executeGetYourOrderTask(true);
            isBuyBtnClicked = false;
            buyButtonPressedAfterLogin = false;

        }
        new ReassuranceAPI().executeReassuranceApiTask(mSelectedDeal.getDealId(), 100041, new androidx.lifecycle.MutableLiveData<>(), getActivity(), new ResponseListener() {
            @Override
            public void onSuccess(Object success, Object oResponseCode, int requestCode) {
                if (mSelectedDeal != null)
                    showReassuranceValues();
            }

            @Override
            public void onFailure(VolleyError error, int requestCode) {

            }
        });
        // The tweet button disables itself on tap, and this is where it becomes usable again.
        if (btnTwitter != null) {
            btnTwitter.setEnabled(true);
        }

        // This is for Appirator
        if (getActivity() != null) {
            if (WowcherActivity.showAppirater) {
                appiraterHandler.removeCallbacks(appiraterRunnable);
                appiraterRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Appirater.appLaunched(getActivity());
                            WowcherActivity.showAppirater = false;
                        }
                    }
                };
                appiraterHandler.postDelayed(appiraterRunnable, 1000);
            }
            WowcherApplication myApp = (WowcherApplication) getActivity().getApplication();
            if (myApp.wasInBackground) {
                Utils.showAppirater(getActivity());
            }
            myApp.stopActivityTransitionTimer();
        }
        updateUrgencyMessage();
        if (mAdapter != null)
            mAdapter.playPlayer();
    }

    /**
     * On Click Listener event
     */
    @Override
    public void onClick(View v) {
        // Handles every tap registered with this fragment, chosen by view id. Several section
        // toggles also re-dock the buy bar 10 ms later, because expanding or collapsing content
        // changes where the related list sits.
        switch (v.getId()) {
            case R.id.img_wishlist:
                showProgressDailog();
                WishlistController.deal_id = mSelectedDeal.getDealId();
                // The heart icon itself records wishlist state. If it shows the outline drawable,
                // the deal is added; otherwise it is removed with request code 100067, the code
                // onComplete checks for removal.
                if (wishlistImageview.getDrawable().getConstantState() == getActivity().getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                    WishlistController.getInstance(getActivity(), wishlistListener).executeCreateOrUpdateWishlistTask(mSelectedDeal.getDealId());
                    startZoomInAndZoomOutAnimation();
                } else {
                    WishlistController.getInstance(getActivity(), wishlistListener).executeDeleteWishlistedDealTask(100067, mSelectedDeal.getDealId());
                }
                break;
            case R.id.gift_btn:
                // Deals with delivery type "none" are gifted as a pack and all others as wrapped
                // items. The flag is read by openYourOrderScreen.
                if (mSelectedDeal.getDeliveryType() != null && mSelectedDeal.getDeliveryType().equalsIgnoreCase("none")) {
                    Utils.isGiftPackNeeded = true;
                } else {
                    Utils.isGiftWrapNeeded = true;
                }
                performBuyCLick(true);
                break;
            case R.id.giftingButton:
                showGiftingDetailDialog();
                break;

            case R.id.btn_dealdetail_back:
                getActivity().finish();
                break;
            case R.id.btn_todaysdealdetail_facebook:
                if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
                    // The share button is disabled for 3 seconds so rapid taps do not open several
                    // share flows.
                    btnFacebook.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnFacebook.setEnabled(true);
                        }
                    }, 3000);
                    mShareDetails.shareViaFacebook(getActivity(), mSelectedDeal);
                    OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "FB Deal post");
                    BranchTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);
                    Bundle params = new Bundle();
                    params.putString("deal_id", mSelectedDeal.getDealId());
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("facebook_share", params);
                }
                break;

            case R.id.btn_todaysdealdetail_twitter:
                if (v.isEnabled()) {
                    if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
                        v.setEnabled(false);
                        // shareVia must be set before the image task, because
                        // onFinishGetShareImageTask reads it to pick the channel.
                        shareVia = "twitter";
                        executeShareImageTask(mSelectedDeal, v);
                        OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "Deal tweet");
                        BranchTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);
                        Bundle params = new Bundle();
                        params.putString("deal_id", mSelectedDeal.getDealId());
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("twitter_share", params);
                    }
                }
                break;
            case R.id.btn_whats_app:
                boolean installed = mShareDetails.isAppInstalledOrNot(getActivity(), "com.whatsapp");
                if (installed) {
                    mShareDetails.shareDealsViaWhatsApp(getActivity(), mSelectedDeal);
                    OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "WhatsApp Deal");
                    BranchTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);
                    Bundle params = new Bundle();
                    params.putString("deal_id", mSelectedDeal.getDealId());
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("whatsapp_share", params);
                } else {
                    Utils.showAlertDialog(getActivity(), "Sad Face", "Either you don't have WhatsApp, or we're having a few problems.", "OK");
                }
                break;
            case R.id.btn_todaysdealdetail_email:
                // The progress dialog stays up while the share image is fetched, and
                // onFinishGetShareImageTask hides it.
                showProgressDailog();
                shareVia = "email";
                executeShareImageTask(mSelectedDeal, null);
                OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "Email Deal");
                BranchTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);
                Bundle params = new Bundle();
                params.putString("deal_id", mSelectedDeal.getDealId());
                FirebaseAnalytics.getInstance(getActivity()).logEvent("mail_share", params);
                break;
            case R.id.btn_todaysdealdetail_moredeals:
                getActivity().finish();
                break;
            case R.id.lnrlyt_todaysdealdetail_buy:
                // A plain buy clears both gift flags so an earlier gift choice is not applied.
                Utils.isGiftPackNeeded = false;
                Utils.isGiftWrapNeeded = false;
                performBuyCLick(false);
                break;

            case R.id.layout_call:
                call();
                break;

            case R.id.txt_todaysdealdetail_fineprintlabel:
                TextView finePrint = (TextView) v;
                // Collapsing resets the label and hides details. Expanding shows them only when
                // the label holds the full-details text, then scrolls 100 ms later, once layout
                // has the new height, to 15 px above the label.
                if (isFullDetailsExpanded) {
                    isFullDetailsExpanded = false;
                    finePrint.setText(getString(R.string.todaysdealdetail_fuldetails));
                    mViewToExpand.setVisibility(View.GONE);
                    mImgDetailsArrow.setImageDrawable(ContextCompat
                            .getDrawable(getActivity(), R.drawable.arrow_down));
                } else {
                    isFullDetailsExpanded = true;
                    if (finePrint.getText().toString()
                            .equalsIgnoreCase(getString(R.string.todaysdealdetail_fuldetails))) {
                        mViewToExpand.setVisibility(View.VISIBLE);
                        mImgDetailsArrow.setImageDrawable(ContextCompat.getDrawable(
                                getActivity(), R.drawable.arrow_up));
                        scrollViewer.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Log.v("FinePrint", "FinePrint" + (int) mViewToExpand.getY());
                                scrollViewer
                                        .smoothScrollTo(
                                                0,
                                                (int) (mViewToExpand.getY() - finePrint
                                                        .getHeight() - 15));
                            }
                        }, 100);
                    }
                }
                setStickyBuyLayoutForFullDetails();
                break;

            case R.id.txt_todaysdealdetail_whoandwhere:
                setStickyBuyLayout();
                if (isWhoWhereExpanded) {
                    isWhoWhereExpanded = false;
                    mWhoAndWhereToExpand.setVisibility(View.GONE);
                    mImgWhoAndWhereArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
                } else {
                    isWhoWhereExpanded = true;
                    mWhoAndWhereToExpand.setVisibility(View.VISIBLE);
                    mImgWhoAndWhereArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
                    scrollViewer.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
                break;
            case R.id.txt_well_being:
            case R.id.img_well_being:
                // When the list is already loaded, the cached JSON is parsed straight away.
                // Otherwise it is fetched with a progress dialog, and an alert is shown when
                // offline.
                if (isWellBeingShowing) {
                    isWellBeingShowing = false;
                    listWellBeing.setVisibility(View.GONE);
                    imgWellBeing.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
                } else {
                    if (well_being != null && !well_being.isEmpty()) {
                        onFinishWellBeingAsync(200, well_being);
                    } else {
                        if (NetworkManager.isNetworkAvailable(getActivity())) {
                            showProgressDailog();
                            WellBeingAsync async = new WellBeingAsync();
                            async.setUiBridge(getActivity());
                            async.execute();
                        } else {
                            AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
                            build.setTitle(R.string.no_network_found);
                            build.setMessage(R.string.cant_get_searched_deals);
                            build.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });
                            AlertDialog alert1 = build.create();
                            alert1.show();
                        }
                    }
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setStickyBuyLayout();
                    }
                }, 10);
                break;
            case R.id.txt_todaysdealdetail_howtoredeem:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setStickyBuyLayout();
                    }
                }, 10);
                Log.d("stickylayouts", mHowToRedeemToExpand.getBottom() + "");
                setTodaysDealDetailHowToRedeemView();
                break;
            case R.id.txt_todaysdealdetail_location:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setStickyBuyLayout();
                    }
                }, 10);
                setTodaysDealDetailLocationView();
                break;
            case R.id.img_todaysdealdetail_whoandwhere_arrow:
                setStickyBuyLayout();
                if (isWhoWhereExpanded) {
                    isWhoWhereExpanded = false;
                    mWhoAndWhereToExpand.setVisibility(View.GONE);
                    mImgWhoAndWhereArrow.setImageDrawable(ContextCompat.getDrawable(
                            getActivity(), R.drawable.arrow_down));
                } else {
                    isWhoWhereExpanded = true;
                    mWhoAndWhereToExpand.setVisibility(View.VISIBLE);
                    mImgWhoAndWhereArrow.setImageDrawable(ContextCompat.getDrawable(
                            getActivity(), R.drawable.arrow_up));
                    scrollViewer.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
                break;

            case R.id.img_todaysdealdetail_fulldetail_arrow:
                setStickyBuyLayoutForFullDetails();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setStickyBuyLayout();
                    }
                }, 10);
                if (isFullDetailsExpanded) {
                    isFullDetailsExpanded = false;
                    fullDetails.setText(getString(R.string.todaysdealdetail_fuldetails));
                    mViewToExpand.setVisibility(View.GONE);
                    mImgDetailsArrow.setImageDrawable(ContextCompat
                            .getDrawable(getActivity(), R.drawable.arrow_down));
                } else {
                    isFullDetailsExpanded = true;
                    if (fullDetails.getText().toString()
                            .equalsIgnoreCase(getString(R.string.todaysdealdetail_fuldetails))) {
                        mViewToExpand.setVisibility(View.VISIBLE);
                        mImgDetailsArrow.setImageDrawable(ContextCompat.getDrawable(
                                getActivity(), R.drawable.arrow_up));
                        scrollViewer.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                scrollViewer
                                        .smoothScrollTo(
                                                0,
                                                (int) (mViewToExpand.getY() - fullDetails
                                                        .getHeight() - 15));
                            }
                        }, 100);
                    }
                }
                break;
            case R.id.img_todaysdealdetail_howtoredeem_arrow:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setStickyBuyLayout();
                    }
                }, 10);
                setTodaysDealDetailHowToRedeemView();
                break;

            case R.id.img_todaysdealdetail_location_arrow:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setStickyBuyLayout();
                    }
                }, 10);
                setTodaysDealDetailLocationView();
                break;
        }
    }

    /**
     * Entry point for buy and gift. It stops the browse-abandon timer and sends non-calendar
     * lead-gen deals to the dialer, returning before analytics. While a logged-in user's order
     * check is still running, only the spinner is shown: showButtonProgress sets isBuyBtnClicked,
     * so onFinishGetYourOrderTask continues the purchase when the check finishes. Otherwise it
     * proceeds straight away.
     */
    private void performBuyCLick(boolean gifting) {

        if (gifting) {
            showProgressDailog();
        }
        BrowseAbandonTimerTask.getInstance().stopTimer();
        if (mSelectedDeal.getLeadGen() != null && !mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
            call();
            return;
        } else {
            if (Utils.isUserloggedIn(getActivity())) {
                if (!isYourOrderExecuting && isVisible) {
                    showButtonProgress();
                    isBuyBtnClicked = false;
                    proceedFurther();
                } else {
                    showButtonProgress();
                }
            } else {
                proceedFurther();
            }
        }

        Bundle params = new Bundle();
        params.putString("deal_id", mSelectedDeal.getDealId());
        params.putString("deal_type", mSelectedDeal.getProductDisplay().getType());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("click_buy", params);
    }

    /**
     * Hands the heart animation to the listing fragment, if it exists.
     */
    public void startZoomInAndZoomOutAnimation() {
        DealsListFragment dealsListFragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
        if (dealsListFragment != null)
            dealsListFragment.startZoomInAndZoomOutAnimation();
    }


    /**
     * Toggles the how-to-redeem list and flips its arrow between down and up.
     */
    private void setTodaysDealDetailHowToRedeemView() {
        if (isHowToRedeemExpanded) {
            isHowToRedeemExpanded = false;
            mHowToRedeemToExpand.setVisibility(View.GONE);
            mImgHowToRedeemArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isHowToRedeemExpanded = true;
            mHowToRedeemToExpand.setVisibility(View.VISIBLE);
            mImgHowToRedeemArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
            scrollViewer.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Toggles the location section. In link mode only the link text is shown. In map mode the
     * who-and-where area opens, and the map is built or refreshed on every expand.
     */
    private void setTodaysDealDetailLocationView() {
        if (isLocationExpanded) {
            isLocationExpanded = false;
            mLocationToExpand.setVisibility(View.GONE);
            mWhoAndWhereToExpand.setVisibility(View.GONE);
            mImgLocationArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isLocationExpanded = true;
            if (isRedeemlocationUrl) {
                mWhoAndWhereToExpand.setVisibility(View.GONE);
                mLocationToExpand.setVisibility(View.VISIBLE);
            } else {
                mWhoAndWhereToExpand.setVisibility(View.VISIBLE);

                mLocationToExpand.setVisibility(View.GONE);
                showLocationsOnMap();
            }
            mImgLocationArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
            scrollViewer.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission. Nothing
     * happens without a number.
     */
    private void call() {
        if (phoneNumber != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }

    }



    /**
     * Routes a purchase. Calendar deals open CalendarActivity with the deal's id, title, currency,
     * category, share URL and first image, clearing its static month cache first. Single-product
     * deals log Facebook, Omniture and Branch checkout events and go to openYourOrderScreen. Deals
     * with several products open ChooseOptionsActivity. Both activities use request code 1002.
     */
    private void proceedFurther() {

        if (mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
            hideButtonProgress();
            if (NetworkManager.isNetworkAvailable(getActivity())) {
                Intent intent = new Intent(getActivity(),CalendarActivity.class);
                CalendarActivity.monthDataHolder = null;
                intent.putExtra("DealId", mSelectedDeal.getDealId());
                intent.putExtra("DealTitle", mSelectedDeal.getHeadline());
                intent.putExtra("DealCurrency", mSelectedDeal.getCurrency(getActivity()));
                intent.putExtra("category_name", categoryName);
                intent.putExtra("dealShareUrl", mSelectedDeal.getShareUrl(getActivity()));
                if (mSelectedDeal.getImages()!=null && mSelectedDeal.getImages().get(0)!=null)
                    intent.putExtra("DealThumbnail", mSelectedDeal.getImages().get(0).getImageUrl());
                startActivityForResult(intent, 1002);
            } else {
                AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
                build.setTitle(R.string.no_network_found);
                build.setMessage(R.string.cant_login);
                build.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                AlertDialog alert1 = build.create();
                alert1.show();
            }

        } else {


            showButtonProgress();

            if (mSelectedDeal != null && mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() == 1) {
                ProductDeal product = mSelectedDeal.getProducts().get(0);
                getProductPriceAndShpping(product);
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle parameters = new Bundle();
                parameters.putString("fb_content_id", mSelectedDeal.getDealId());
                parameters.putString("fb_content_type", "product");
                String price = mSelectedDeal.getCurrency(getActivity());
                // Only two currencies are distinguished. "gbp" in any case maps to GBP, and every
                // other code is reported as EUR.
                parameters.putString("fb_currency", price.equalsIgnoreCase("gbp") ? String.valueOf(CurrencyType.GBP) : String.valueOf(CurrencyType.EUR));
                parameters.putInt("fb_num_items", 1);
                logger.logEvent("fb_mobile_add_to_cart", productPrice,
                        parameters);
                final String selectedLocationName = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
                OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(getActivity(), mSelectedDeal, "payment details", Utils.selectedTab, selectedLocationName, categoryName, CategoriesDealUtility.subCategoryTitle);
                BranchTrackingHelper.trackDealCheckout(getActivity(), mSelectedDeal, shipping, productPrice);
                openYourOrderScreen();
            } else {
                hideButtonProgress();
                Intent intent = new Intent(getActivity(), ChooseOptionsActivity.class);
                intent.putExtra("category_name", categoryName);
                startActivityForResult(intent, 1002);

            }


        }

    }

    /**
     * A non-empty admin fee other than the exact string "0" replaces postage as the shipping
     * amount. For example, admin fee "1.50" gives 1.5, while an empty fee with postage "2.99"
     * gives 2.99. "0.00" does not equal "0", so it yields 0.0 shipping. Non-numeric strings make
     * Float.parseFloat throw NumberFormatException.
     */
    private void getProductPriceAndShpping(ProductDeal product) {
        productPrice = 0;
        shipping = 0;
        if (TextUtils.isEmpty(product.getAdminFee()) || product.getAdminFee().equalsIgnoreCase("0")) {
            shipping = Float.parseFloat(product.getPostagePrice());
        } else {
            shipping = Float.parseFloat(product.getAdminFee());
        }
        productPrice = Float.parseFloat(product.getPrice());

    }

    /**
     * Builds one SelectedProduct from the first product and sends it to the basket under flow id
     * 1003. Price-per-person deals start at quantity 2, all others at 1. Deposit fields are filled
     * only when the product has a deposit, and gift flags add a pack or wrap gifting object. On
     * success checkout begins; on failure both progress indicators are cleared.
     */
    private void openYourOrderScreen() {
        Bundle yourOrderbundle = new Bundle();
        yourOrderbundle.putString("DealTitle", mSelectedDeal.getHeadline());
        yourOrderbundle.putBoolean("DealDetail", false);
        SelectedProduct selectedProduct = new SelectedProduct();
        selectedProduct.setDealId(mSelectedDeal.getDealId());
        selectedProduct.setPostagePrice(mSelectedDeal.getProducts().get(0).getPostagePrice());
        selectedProduct.setProductId(mSelectedDeal.getProducts().get(0).getId());
        selectedProduct.setCheckInDate(null);
        selectedProduct.setCheckOutDate(null);
        if(mSelectedDeal.getProducts().get(0).getHasDeposit()){
            selectedProduct.setDepPrice(mSelectedDeal.getDepositPrice());
            selectedProduct.setDespositId(mSelectedDeal.getProducts().get(0).getDepositProduct().getId());
            selectedProduct.setDepositSelected(true);
        }
        selectedProduct.setFullPrice(mSelectedDeal.getOriginalPrice());
        selectedProduct.setMaxQuantity(mSelectedDeal.getProducts().get(0).getPurchaseCap());
        if(mSelectedDeal.isPricePerPerson())
            selectedProduct.setSelQuantity(2);
        else
            selectedProduct.setSelQuantity(1);
        selectedProduct.setNowPrice(mSelectedDeal.getPrice());

        if (Utils.isGiftPackNeeded) {
            selectedProduct.setGift(true);
            selectedProduct.setGifting(Utils.getGiftingObject(false, getActivity()));
        } else if (Utils.isGiftWrapNeeded) {
            selectedProduct.setGift(true);
            selectedProduct.setGifting(Utils.getGiftingObject(true, getActivity()));
        }

        if(mSelectedDeal.getProducts().get(0).getDisplayDiscount()){
            // Percentage display yields, for 25% off a saving of 5, "25% (" + symbol +
            // roundCheckout(5) + ")". Amount display yields the symbol and rounded saving alone.
            String saveAmount = !mSelectedDeal.getDisplay().getDiscountAmount() ? mSelectedDeal.getDiscountPercentage()+"% (" + currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount())) + ")" : currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount()));
            selectedProduct.setSavePrice(saveAmount);
        }

        selectedProduct.setWasPrice(mSelectedDeal.getOriginalPrice());
        selectedProduct.setTitle(mSelectedDeal.getProducts().get(0).getTitle());
        selectedProduct.setThumbnailUrl(mSelectedDeal.getPreviewImageThumbUrl());
        selectedProduct.setPurchaseUrl(mSelectedDeal.getShareUrl(getActivity()));
        selectedProduct.setDealType(mSelectedDeal.getProductDisplay().getType());
        final ArrayList<SelectedProduct> selectedProductArrayList = new ArrayList<>();
        selectedProductArrayList.add(selectedProduct);
        BasketController.getInstance(getActivity()).setFlowIdentifier(1003).createOrUpdateBasket(selectedProductArrayList,  new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int requestCode) {
                processCheckout(selectedProductArrayList);
            }

            @Override
            public void onFailure(Object error, int requestCode) {
                hideProgressDailog();
                hideButtonProgress();
            }
        });
    }

    /**
     * Starts checkout under flow id 1003 with the flow count reset to 0. On success it opens
     * YourOrderActivity with request code 2 and logs the basket events, clearing the button
     * spinner 100 ms later. An AuthFailureError logs the user out, marks the purchase as pressed
     * before login and rebuilds the basket through openYourOrderScreen.
     */
    private void processCheckout(ArrayList<SelectedProduct> selectedProductArrayList) {
        CheckoutController.getInstance(getActivity()).setFlowIdentifier(1003).setCheckoutFlowCount(0).processCheckoutAPI(false,null, new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int requestCode) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideButtonProgress();
                    }
                },100);

                hideProgressDailog();
                Intent intent = new Intent(getActivity(), YourOrderActivity.class);
                startActivityForResult(intent, 2);
                Bundle bundle1 = new Bundle();
                bundle1.putString("deal_id", mSelectedDeal.getDealId());
                FirebaseAnalytics.getInstance(getActivity()).logEvent("add_to_basket", bundle1);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("basket_checkout", null);
            }

            @Override
            public void onFailure(Object error, int requestCode) {
                if (error instanceof AuthFailureError) {
                    WowcherActivity wowcherActivity = Constants.wowcherActivityInstance;
                    wowcherActivity.executeLogoutTask(true);
                    buyButtonPressedBeforeLogin = true;
                    openYourOrderScreen();
                } else {
                    hideButtonProgress();
                }
                hideProgressDailog();
            }
        });
    }

    @Override
    public void onSuccess(Object response, Object o, int requestCode) {
        // First deal fetch: the related list is replaced, not appended, with the response's deals,
        // and the main deal then goes through the reassurance step into redirect.
        if (requestCode == 100009) {
            DealDetailResponseModel dealDetailResponseModel = (DealDetailResponseModel) response;
            if (mDealsList != null) {
                mDealsList.clear();
            } else {
                mDealsList = new ArrayList<>();
            }

            mDealsList.addAll(dealDetailResponseModel.getDeals());

            onFinishGetDealDetailsTask(dealDetailResponseModel.getMainDeal());
        }

        // Next related page: deals are appended and the recycled view pool is cleared so no stale
        // holders are rebound. The adapter is refreshed on the main looper, and isAPICalled is
        // released so the next page can load.
        if (requestCode == 100076){
            DealDetailResponseModel dealDetailResponseModel = (DealDetailResponseModel) response;

            mDealsList.addAll(dealDetailResponseModel.getDeals());

            Log.d("adapter","list updated");

            recyclerView_deals.getRecycledViewPool().clear();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dealDetailDealsAdapter.notifyDataSetChanged();
                }
            });
            isAPICalled=false;
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        hideProgressDailog();
        // A failed page request is treated as the end of the list: the footer is removed and a
        // toast is shown. isAPICalled stays true, so the scroll listener requests no further
        // pages.
        if (requestCode == 100076){
            dealDetailDealsAdapter.enableFooter(false);
            dealDetailDealsAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity()," No more deals available",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keywords longer than 35 characters are cut to their first 34 plus "...", so a 40-character
     * keyword shows as 37 characters. A failed-search event is logged, and a long toast is shown
     * near the top, 90 dp down.
     */
    private void handleEmptyReturn(final String searchKeyWord) {

        String toDisplay = searchKeyWord;
        if (searchKeyWord.length() > 35) {
            toDisplay = searchKeyWord.substring(0, 34) + "...";
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
        Bundle parametersFailed = new Bundle();
        parametersFailed.putString("fb_search_string", toDisplay);
        parametersFailed.putString("fb_content_type", "product_group");
        parametersFailed.putInt("fb_success", 0);
        logger.logEvent("fb_mobile_search", parametersFailed);
        Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                "There were no search results for '" + toDisplay + "'. Here are today's most popular deals instead...",
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.dpToPx(90, getActivity()));
        toast.show();
    }

    /**
     * Releases the video only when this screen is being left for another one in the app, not for
     * the background or the full-screen player, and only for deals with a video URL.
     * isPlayerReleased is cleared first, so it ends true only when a release happened here.
     */
    @Override
    public void onStop() {
        isPlayerReleased = false;
        if (mAdapter != null && !Utils.isAppIsInBackground(getActivity()) && !isVideoFullScreenVisible) {
            if (mSelectedDeal != null && mSelectedDeal.getVideo() != null && !TextUtils.isEmpty(mSelectedDeal.getVideo().getVideoUrl())) {
                isPlayerReleased = true;
                mAdapter.releasePlayer();
                mAdapter.notifyDataSetChanged();
            }
        }
        super.onStop();
    }

    /**
     * The new adapter resumes from detailVideoStreamPosition, the position saved when the player
     * was released.
     */
    public void reInitializeView() {
        // Rebuild the pager adapter after its player was released
        if (isPlayerReleased) {
            isPlayerReleased = false;
            Log.d("TAG", "onResume: Detail");
            mAdapter = new DealDetailPageIndicatorAdapter(getActivity(), mSelectedDeal, null, null, detailVideoStreamPosition);
            mPager.setAdapter(mAdapter);
        }
    }

    /**
     * Besides disabling the buy and gift buttons, this sets isBuyBtnClicked, which tells
     * onFinishGetYourOrderTask to continue into proceedFurther.
     */
    private void showButtonProgress() {
        isBuyBtnClicked = true;
        mLnrLytBuy.setEnabled(false);
        giftBtnImageView.setEnabled(false);
        giftingBtn.setEnabled(false);
        mBtnPrgBar.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables buy and gift, clears the pending-buy flag, and hides both the spinner and any
     * progress dialog.
     */
    public void hideButtonProgress() {
        isBuyBtnClicked = false;
        mLnrLytBuy.setEnabled(true);
        giftBtnImageView.setEnabled(true);
        giftingBtn.setEnabled(true);
        mBtnPrgBar.setVisibility(View.GONE);
        hideProgressDailog();
    }

    /**
     * Applies a status refresh only when the code is "200" and the message is "SUCCESS". The
     * deal's id, remaining count, sold text, open and sold-out flags are overwritten. The running
     * countdown is cancelled before the page and timer are redrawn, so two timers never tick
     * together. Any other message is shown as a toast.
     */
    public void onFinishGetDealStatusTask(DealStatusResponse response) {
        if (response != null && response.getCode().equalsIgnoreCase("200")) {
            if (response.getMessage().equalsIgnoreCase("SUCCESS")) {
                DealStatus dealStatus = response.getData().getDealstatus();
                mSelectedDeal.setDealId(dealStatus.getDealId());
                mSelectedDeal.setTotalRemaining(dealStatus.getSoldOrLeftCount());
                mSelectedDeal.setSoldText(dealStatus.getSoldOrLeftText());
                mSelectedDeal.setOpen(dealStatus.isDealOpen());
                mSelectedDeal.setSoldOut(dealStatus.isSoldOut());
                if (mTimer != null) {
                    mTimer.cancel();
                }
                setValuesToUI(mSelectedDeal);
                handleTimerVisibilty(mSelectedDeal);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the order check result. It returns at once if the fragment has no activity, then
     * marks the check as finished.
     */
    public void onFinishGetYourOrderTask(YourOrderResponse response, int statusCode) {
        if (getActivity() == null) {
            return;
        }
        isYourOrderExecuting = false;
        if (response != null && response.getData() != null && response.getData().getUserDealInfo() != null) {
            if (statusCode == 200) {
                // The user has hit the purchase cap. The test reads as "no lead-gen, or lead-gen
                // with calendar display", since && binds tighter than ||. For those deals the cap
                // badge is shown and buying is disabled. The cap state is recorded only while
                // visible.
                if (!response.getData().getUserDealInfo().isDealPurchasableByUser()) {
                    if (isVisible) {
                        isUserExceedsMaxPurchaseCount = true;
                        if (mSelectedDeal.getLeadGen() == null || mSelectedDeal.getLeadGen() != null
                                && mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                mImageSwing.setBackgroundDrawable(getResources().getDrawable(R.drawable.sorryusercap));
                            } else {
                                mImageSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercap));
                            }
                            isBuyBtnClicked = false;
                            mBtnPrgBar.setVisibility(View.GONE);
                            mLnrLytBuy.setEnabled(false);
                            giftBtnImageView.setEnabled(false);
                            giftingBtn.setEnabled(false);
                            startSwingAnimation();
                        }
                    }
                } else {
                    // Purchasable: the order data and payment options are stored in DataStore for
                    // checkout. A pending buy tap continues into proceedFurther, and otherwise the
                    // buttons are simply enabled.
                    if (mSelectedDeal.getLeadGen() != null) {
                        if (!mSelectedDeal.isSoldOut()) {
                            callLayout.setVisibility(View.VISIBLE);
                        }
                        if (!mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
                            txtBuyViewAvailability.setText(getResources().getString(R.string.call_uppercase));
                            txtBuyViewAvailability.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        }
                    }
                    DataStore.getInstance().setData(response.getData());
                    DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(response.getData().getUserDealInfo());
                    DataStore.getInstance().setPaymentOptions(response.getData().getPaymentOptions());
                    isPaypalDirectEnabled = response.getData().isPaypalDirectEnabled();
                    if (isBuyBtnClicked) {
                        hideButtonProgress();
                        proceedFurther();
                    } else {
                        mLnrLytBuy.setEnabled(true);
                        giftBtnImageView.setEnabled(true);
                        giftingBtn.setEnabled(true);
                        mBtnPrgBar.setVisibility(View.GONE);
                    }
                }
            } else if (statusCode == 401) {
                // A 401 is acted on only for a user-started check (mGetYourOrderTaskAuto null).
                // The user is logged out and the purchase continues: single-product deals go to
                // the basket with checkout tracking, others to the options screen.
                if (mGetYourOrderTaskAuto == null) {
                    Constants.wowcherActivityInstance.executeLogoutTask(true);
                    buyButtonPressedBeforeLogin = true;
                    hideButtonProgress();
                    if (mSelectedDeal != null && mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() == 1) {
                        getProductPriceAndShpping(mSelectedDeal.getProducts().get(0));
                        BranchTrackingHelper.trackDealCheckout(getActivity(), mSelectedDeal, shipping, productPrice);
                        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                        Bundle parameters = new Bundle();
                        parameters.putString("fb_content_id", mSelectedDeal.getDealId());
                        parameters.putString("fb_content_type", "product");
                        String price = mSelectedDeal.getCurrency(getActivity());
                        parameters.putString("fb_currency", price.equalsIgnoreCase("gbp") ? String.valueOf(CurrencyType.GBP) : String.valueOf(CurrencyType.EUR));
                        parameters.putInt("fb_num_items", 1);
                        logger.logEvent("fb_mobile_add_to_cart", productPrice, parameters);
                        final String selectedLocationName = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
                        OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(getActivity(), mSelectedDeal, "payment details", Utils.selectedTab, selectedLocationName, categoryName, CategoriesDealUtility.subCategoryTitle);
                        openYourOrderScreen();
                    } else {
                        Intent intent = new Intent(getActivity(), ChooseOptionsActivity.class);
                        intent.putExtra("category_name", categoryName);
                        startActivityForResult(intent, 1002);
                    }
                }
            } else if (response.getMessage() != null && isVisible) {
                AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
                build.setTitle(R.string.app_name);
                build.setMessage(response.getMessage());
                build.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        executeYourOrderTask();
                        dialogInterface.dismiss();
                    }
                });
                build.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hideButtonProgress();
                    }
                });
                AlertDialog alert1 = build.create();
                alert1.show();
            }
        } else if (statusCode == 401) {
            if (mGetYourOrderTaskAuto == null) {
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                buyButtonPressedBeforeLogin = true;
                openYourOrderScreen();
            }
        } else if (isVisible && isBuyBtnClicked) {
            AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
            build.setTitle(R.string.server_fail);
            build.setMessage(R.string.cant_buy_this_deal_now);
            build.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    executeYourOrderTask();
                    dialogInterface.dismiss();
                }
            });
            build.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    hideButtonProgress();
                }
            });
            AlertDialog alert1 = build.create();
            alert1.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("currentposition", "enter result");
        // Result codes 1100 and 1101 re-run the order check. 1104, 1102, 1001 and 401, or request
        // code 401, clear the buy spinner. 12121 returns from the full-screen player and resumes
        // the video at "current_pos" with the "volume" extra.
        if (resultCode == 1100 || resultCode == 1101) {
            executeGetYourOrderTask(true);
        } else if (resultCode == 1104 || resultCode == 401 || requestCode == 401) {
            hideButtonProgress();
        } else if (resultCode == 1102) {
            hideButtonProgress();
        }
        if (resultCode == 1001) {
            hideButtonProgress();
        }
        if (resultCode == 1102) {
            hideButtonProgress();
        }
        // Returning from the full screen video player
        if (resultCode == 12121) {
            Log.d("currentposition", "inside if condition");
            Log.d("currentposition", intent.getDoubleExtra("current_pos", 0.0) + "   curr pos");
            mPager.setVideoCompleted(true);
            isVideoFullScreenVisible = false;
            mAdapter.resumePlayer(intent.getDoubleExtra("current_pos", 0.0), intent.getFloatExtra("volume", 0.0F));
        }
        Log.d("currentposition", "on actiivty result");
    }

    @Override
    public void onDestroyView() {
        // Removes the map child fragment so it is not left attached to a view that is gone. Commit
        // can throw once state is saved, and that exception is swallowed.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (view != null) {
                transaction.remove(view);
                transaction.commit();
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    /**
     * Cancels and clears the static countdown timer. The video player is released, and the order
     * data and payment options in DataStore are cleared so another deal's screen cannot read them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Utils.allDeals != null) {
            if (mGetYourOrderTaskAuto != null && mGetYourOrderTaskAuto.getStatus() == AsyncTask.Status.FINISHED) {
                mGetYourOrderTaskAuto.cancel(true);
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            System.gc();
        }
        if (mAdapter != null) {
            mAdapter.releasePlayer();
        }
        DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
        DataStore.getInstance().setPaymentOptions(null);
    }

    //----------------------------------------------------------------------------------------------
    // Inner Classes
    //----------------------------------------------------------------------------------------------

    private static class TimeToLeftTask extends TimerTask {

        /**
         * Countdown tick that holds the fragment as its UI bridge. It reads the static
         * dateInMiliSec and posts each result through updateTimerView.
         */
        DealDetailFragment mUiBridge;

        TimeToLeftTask(DealDetailFragment uiBridge) {
            mUiBridge = uiBridge;
        }

        /**
         * Splits the time left into whole days, hours, minutes and seconds, each shown with at
         * least two digits. For example, 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4
         * seconds, shown as "01", "02", "03", "04". Once the deadline has passed, the timer view
         * is hidden and the static timer cancelled.
         */
        @Override
        public void run() {
            DecimalFormat twoDigitFormat = new DecimalFormat("#00.###");
            twoDigitFormat.setDecimalSeparatorAlwaysShown(false);

            long days;
            long hours;
            long mins;
            long secs;

            Date currentDate = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
            String formattedDate = dateFormat.format(currentDate);

            String[] timeToDisplay = new String[4];

            if (dateInMiliSec > currentDate.getTime()) {
                long diff = dateInMiliSec - currentDate.getTime();

                // 1000*60*60*24 is 86,400,000, which fits in an int. Each unit's share is
                // subtracted from diff before the next unit is taken.
                days = diff / (1000 * 60 * 60 * 24);
                diff -= days * (1000 * 60 * 60 * 24);
                timeToDisplay[0] = twoDigitFormat.format((int) days);

                hours = diff / (1000 * 60 * 60);
                diff -= hours * (1000 * 60 * 60);
                timeToDisplay[1] = twoDigitFormat.format((int) hours);

                mins = diff / (1000 * 60);
                diff -= mins * (1000 * 60);
                timeToDisplay[2] = twoDigitFormat.format((int) mins);

                secs = diff / (1000);
                timeToDisplay[3] = twoDigitFormat.format((int) secs);
                mUiBridge.updateTimerView(timeToDisplay);
            } else {

                mUiBridge.hideTimerView();
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }


        }
    }


    /**
     * Shares using a cached copy of the deal's first image, named deal id + "promo." + the URL's
     * extension. The storage folder is scanned for that name, ignoring case. A missing file is
     * downloaded by GetShareImageTask with the URL, the file name and the tapped view. A file
     * already present goes straight to onFinishGetShareImageTask.
     */
    private void executeShareImageTask(Deal selectedDeal, View v) {
        File sdCardDirectory = new File(Utils.getWowcherShoppingImageDirectory(getActivity()));
        if(selectedDeal.getImages().get(0) != null){
            String filename = selectedDeal.getDealId() + "promo." + Utils.getExtensionForFile(selectedDeal.getImages().get(0).getImageUrl());
            boolean isFound = false;
            if (sdCardDirectory.exists()) {
                File[] fileList = sdCardDirectory.listFiles();
                if (fileList != null) {
                    for (File file : fileList) {
                        if (file.getName().equalsIgnoreCase(filename)) {
                            isFound = true;
                            break;
                        }
                    }
                }
            }
            if (!isFound) {
                GetShareImageTask mGetShareImageTask = new GetShareImageTask();
                mGetShareImageTask.setUiBridge(this, v);
                mGetShareImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selectedDeal.getImages().get(0).getImageUrl(), filename);
            } else {
                onFinishGetShareImageTask(v);
            }
        }
    }


    /**
     * shareVia, set by the tap that started the share, picks the channel: "twitter" sends a tweet
     * from the tapped view, "email" composes a mail.
     */
    public void onFinishGetShareImageTask(View v) {
        hideProgressDailog();
        if (shareVia.equalsIgnoreCase("twitter")) {
            mShareDetails.sendTweetViaApp(getActivity(), mSelectedDeal, v);
        } else if (shareVia.equalsIgnoreCase("email")) {
            mShareDetails.sendEmail(getActivity(), mSelectedDeal);
        }
    }

    /**
     * Reports the deal view to the analytics listing URL, with the deal id, the selected location
     * short name and the fixed user agent "Android". Skipped when offline.
     */
    public void executeDealAnalyticsTask() {
        if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            String uaString = System.getProperty("http.agent");
            String encode = Uri.encode(uaString, "UTF-8");
            System.out.println("DD user agent " + encode);
            // Create a new request object to execute in the thread pool
            DealAnalyticsTask mDealAnalyticsTask = new DealAnalyticsTask();
            mDealAnalyticsTask.setUiBridge(getActivity());
            final String selectedLocationName = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
            mDealAnalyticsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ConstantsOld.URL_DEAL_ANALYTICS_LISTING + mSelectedDeal.getDealId() + "?locationSite=" + selectedLocationName + "&userAgent=Android");
        }
    }

    /**
     * Prepares the description HTML for the full-details WebView. If it has its own <style>, the
     * text from the style tag up to the first "a" is replaced by a font-face declaration. The
     * font-family value, such as ": sans-serif", becomes R.string.font_style and the font-size
     * value becomes ": 16px", and that markup is returned as is. Otherwise iframes are resized to
     * the screen width in dp minus 50 and the result is wrapped in a 16px page. Any index failure
     * falls back to the raw description, wrapped.
     */
    private String applyFontFamilyAndSizeToFullDetails() {
        String font_family = " ";
        String font_size = " ";
        String toReplaceWith = "<style type=\"text/css\">@font-face {font-family: OpenSansRegular;src: url(\"file:///android_asset/font/open-sans.regular.ttf\")}";
        try {
            if (mSelectedDeal.getDescription().contains("<style")) {
                int startIndex = mSelectedDeal.getDescription().indexOf("<style type='text/css'>");
                int endIndex = mSelectedDeal.getDescription().indexOf("a");
                String toReplace = mSelectedDeal.getDescription().substring(startIndex, endIndex);
                startIndex = mSelectedDeal.getDescription().indexOf("{font-family:");
                endIndex = mSelectedDeal.getDescription().indexOf("</style>");
                String temp = mSelectedDeal.getDescription().substring(startIndex, endIndex);
                startIndex = temp.indexOf(":");
                endIndex = temp.indexOf(";");
                font_family = temp.substring(startIndex, endIndex);

                startIndex = mSelectedDeal.getDescription().indexOf("font-size:");
                endIndex = mSelectedDeal.getDescription().indexOf("</style>");
                temp = mSelectedDeal.getDescription().substring(startIndex, endIndex);
                startIndex = temp.indexOf(":");
                endIndex = temp.indexOf(";");
                font_size = temp.substring(startIndex, endIndex);
                String styledDescription = mSelectedDeal.getDescription().replace(toReplace, toReplaceWith);
                styledDescription = styledDescription.replace(font_family, getResources().getString(R.string.font_style));
                return styledDescription.replace(font_size, ": 16px");
            } else {
                int dpWidth = getResources().getDisplayMetrics().widthPixels;
                // Screen width converted to dp, less 50. For example, 1080 px at density 3.0 is
                // 360 dp, giving 310.
                float dp = Utils.convertPxToDp(getActivity(), dpWidth) - 50;
                data = Utils.changeIframeWidth(mSelectedDeal.getDescription(), dp);
            }
        } catch (Exception e) {
            data = mSelectedDeal.getDescription();
        }
        return "<html><head><style>@font-face {font-family: OpenSansRegular;src: url(\"file:///android_asset/font/open-sans.regular.ttf\")}body {"
                + "font-family: 'OpenSansRegular';font-size: 16px;"
                + "}"
                + "</style></head><body>"
                + data
                + "</body></html>";
    }

    /**
     * Joins all terms with newlines and wraps them in the same font-face and 16px body page used
     * for full details.
     */
    private String applyFontFamilyAndSizeToFinePrint() {
        String formattedData = "";
        for (String term : mSelectedDeal.getTerms()) {
            formattedData += term + "\n";
        }
        formattedData = "<html><head><style>@font-face {font-family: OpenSansRegular;src: url(\"file:///android_asset/font/open-sans.regular.ttf\")}body {"
                + "font-family: 'OpenSansRegular';font-size: 16px;"
                + "}"
                + "</style></head><body>"
                + formattedData
                + "</body></html>";
        return formattedData;
    }


    /**
     * Shows the well-being list. JSON is parsed with a Gson TypeToken so the generic
     * List<WellBeingData> type survives erasure. Only response code 200 opens the list and flips
     * the arrow up; other codes just hide the progress dialog.
     */
    public void onFinishWellBeingAsync(int responseCode, String response) {
        if (well_being == null) {
            well_being = response;
        }
        hideProgressDailog();

        if (responseCode == 200) {
            isWellBeingShowing = true;
            Type wellBeingType = new TypeToken<List<WellBeingData>>() {
            }.getType();
            List<WellBeingData> wellBeingDatas = new Gson().fromJson(response
                    , wellBeingType);
            WellBeingAdapter adapter = new WellBeingAdapter(wellBeingDatas, getActivity());
            listWellBeing.setVisibility(View.VISIBLE);
            listWellBeing.setAdapter(adapter);
            layoutWebViewWellBeing.setVisibility(View.VISIBLE);
            imgWellBeing.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
            scrollViewer.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }


    /**
     * Reassurance text shows only for open, unsold, non-invasive-health deals with a non-empty
     * message. The static message is cleared afterwards whether or not it was shown.
     */
    public void showReassuranceValues() {
        if (mSelectedDeal.isOpen() && !mSelectedDeal.isSoldOut() && MESSAGE_REASSURANCE != null && !MESSAGE_REASSURANCE.isEmpty() && !mSelectedDeal.isInvasiveHealth()) {
            reassuranceLayout.setVisibility(View.VISIBLE);
            reassurance_text.setText(MESSAGE_REASSURANCE);
        } else {
            reassuranceLayout.setVisibility(View.GONE);
            reassurance_text.setText("");
        }
        MESSAGE_REASSURANCE = null;
    }


    /**
     * Chat agents are online; displayLiveChatBtn still applies the price threshold.
     */
    @Override
    public void agentAvailable() {
        displayLiveChatBtn(true);
    }

    @Override
    public void agentUnavailable() {
        displayLiveChatBtn(false);
    }

    /**
     * Prices are rounded before comparison, and a price that cannot be parsed hides the button
     * through the catch. For example, 749.00 shows chat for travel (threshold 500) but not for
     * other categories (threshold 1000). A deal with no category path type hides it too.
     */
    private void displayLiveChatBtn(boolean setVisible) {
        // Live chat is offered only above a price threshold, which is lower for travel deals
        if (setVisible) {
            try {
                if (mSelectedDeal != null && mSelectedDeal.getCategory() != null && mSelectedDeal.getCategory().getCanonicalPathType() != null) {
                    if (mSelectedDeal.getCategory().getCanonicalPathType().equalsIgnoreCase(Constants.TRAVEL)) {
                        if (mSelectedDeal != null && mSelectedDeal.getPrice() != null) {
                            if (Utils.roundFloat(Float.valueOf(mSelectedDeal.getPrice())) >= 500) {
                                btnChat.setVisibility(View.VISIBLE);
                            } else {
                                btnChat.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (mSelectedDeal != null && mSelectedDeal.getPrice() != null) {
                            if (Utils.roundFloat(Float.valueOf(mSelectedDeal.getPrice())) >= 1000) {
                                btnChat.setVisibility(View.VISIBLE);
                            } else {
                                btnChat.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    btnChat.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                btnChat.setVisibility(View.GONE);
            }
        } else {
            btnChat.setVisibility(View.GONE);
        }
    }


    /**
     * Wishlist results. 100067 (removal) sets the outline heart, and 100069 or 100065 (added) set
     * the filled heart and show the saved note for 3 seconds. Both the detail heart and any list
     * heart registered through setClickView are updated. The list references are then cleared, so
     * each registration covers one request.
     */
    @Override
    public void onComplete(Object response, int requestCode) {
        if (requestCode == 100067) {
            if (wishlistImageview != null && wishlistAlertText != null) {
                wishlistAlertText.setVisibility(View.GONE);
                wishlistImageview.setImageResource(R.drawable.heart_outline_icon);
            }
            if (clickedView != null && wishlistAlertTextFromAdapter != null){
                clickedView.setImageResource(R.drawable.heart_outline_icon);
                wishlistAlertTextFromAdapter.setVisibility(View.GONE);
            }
        }

        if (requestCode == 100069 || requestCode == 100065) {
            if (wishlistImageview != null && wishlistAlertText != null) {
                wishlistImageview.setImageResource(R.drawable.heart_filled_icon);
                wishlistAlertText.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wishlistAlertText.setVisibility(View.GONE);
                    }
                }, 3000);

            }
            if (clickedView != null && wishlistAlertTextFromAdapter != null){
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                wishlistAlertTextFromAdapter.setVisibility(View.VISIBLE);
                // Captured locally because the field is nulled straight after, before the delayed
                // hide runs.
                final TextView previousClickedText = wishlistAlertTextFromAdapter;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        previousClickedText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }
        clickedView = null;
        wishlistAlertTextFromAdapter = null;
        hideProgressDailog();
    }

    @Override
    public void onFailure(Object error, int requestCode) {
        // An HTTP 400 response is handled like a completed request for the same code, so the heart
        // still switches. The error is expected to be a VolleyError.
        if (((VolleyError) error).networkResponse != null && ((VolleyError) error).networkResponse.statusCode == 400) {
            onComplete(error, requestCode);
        }
        hideProgressDailog();
        Log.e("DealDetailFragment", "onFailure: " + requestCode);
    }

    /**
     * Fills or empties the heart depending on whether WishlistController lists this deal id. The
     * id must parse as an int.
     */
    public void updateWishlistedDeal() {
        if (mSelectedDeal != null && WishlistController.getInstance(getActivity()).isWishlistedDeal(Integer.parseInt(mSelectedDeal.getDealId()))) {
            wishlistImageview.setImageResource(R.drawable.heart_filled_icon);
        } else {
            wishlistImageview.setImageResource(R.drawable.heart_outline_icon);
        }
    }

    /**
     * Moves the related deals handed over in Utils.dealDetailDealsList into mDealsList and clears
     * the static list so the next detail screen does not reuse them. With none, the list is
     * hidden. Nested scrolling starts off, and the scroll listener turns it on once the text body
     * is off screen. The layout manager is always set, because the load-more listener reads it.
     */
    public void setRecyclerView() {
        if (Utils.dealDetailDealsList == null || Utils.dealDetailDealsList.isEmpty()) {
            recyclerView_deals.setVisibility(View.GONE);

        } else {
            mDealsList.addAll(Utils.dealDetailDealsList);
            Utils.dealDetailDealsList.clear();

            (dealDetailDealsAdapter = new DealDetailDealsAdapter(getActivity(), null)).setDealList(mDealsList, null, -1);
            recyclerView_deals.setDrawingCacheEnabled(true);
            recyclerView_deals.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerView_deals.setAdapter(dealDetailDealsAdapter);
            recyclerView_deals.getItemAnimator().setChangeDuration(0);
            recyclerView_deals.setVisibility(View.VISIBLE);
        }
        recyclerView_deals.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView_deals.setLayoutManager(mLayoutManager);

    }

    /**
     * Loads the next related page with request code 100076, choosing the endpoint by category.
     * "Local" uses the location path. "Shopping", or a static category of "Shop" or "gift-finder",
     * uses the national path. "Travel" and "escapes" use their own paths, and anything else uses
     * location plus category. With a null category no request is sent, yet isAPICalled stays true,
     * which stops further loads.
     */
    public void excecuteDealDetailListTask(String id) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            isAPICalled = true;
            ServerCommunicator getDealDetails = new ServerCommunicator(getActivity(), this);
            String selectedLocationName = Utils.getSelectedLocation(getActivity()).getShortName();
            Log.d("category", String.valueOf(categoryName));
            try {
                if(categoryName != null)
                {
                    if (categoryName.equalsIgnoreCase("Local")) {
                        getDealDetails.makeGetRequest(Utils.getBaseUrl(getActivity()) + "/deal/" + selectedLocationName + "/" + id + "?pageSize=25&page=" + page, getActivity(),
                                Utils.getStandardHeaders(getActivity(), false), 100076, DealDetailResponseModel.class);
                    } else if (categoryName.equalsIgnoreCase("Shopping") || CategoriesDealUtility.categoryName.equalsIgnoreCase("Shop") || CategoriesDealUtility.categoryName.equalsIgnoreCase("gift-finder")) {
                        getDealDetails.makeGetRequest(Utils.getBaseUrl(getActivity()) + "/deal/national-deal/" + id + "?pageSize=25&page=" + page, getActivity(),
                                Utils.getStandardHeaders(getActivity(), false), 100076, DealDetailResponseModel.class);
                    } else if (categoryName.equalsIgnoreCase("Travel")) {
                        getDealDetails.makeGetRequest(Utils.getBaseUrl(getActivity()) + "/deal/travel/" + id + "?pageSize=25&page=" + page, getActivity(),
                                Utils.getStandardHeaders(getActivity(), false), 100076, DealDetailResponseModel.class);
                    } else if (categoryName.equalsIgnoreCase("escapes")) {
                        getDealDetails.makeGetRequest(Utils.getBaseUrl(getActivity()) + "/deal/escapes/" + id + "?pageSize=25&page=" + page, getActivity(),
                                Utils.getStandardHeaders(getActivity(), false), 100076, DealDetailResponseModel.class);
                    } else {
                        getDealDetails.makeGetRequest(Utils.getBaseUrl(getActivity()) + "/deal/" + selectedLocationName + "/" + categoryName + "/" + id + "?pageSize=25&page=" + page, getActivity(),
                                Utils.getStandardHeaders(getActivity(), false), 100076, DealDetailResponseModel.class);
                    }

                }


                Log.d("adapter", "api triggered page " + page);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets a list item register its heart and note, so onComplete updates them for the next
     * wishlist request.
     */
    public void setClickView( ImageView imageView, TextView wishlistText) {
        this.clickedView = imageView;
        this.wishlistAlertTextFromAdapter = wishlistText;
    }

    /**
     * Shows the gift pack or gift wrap dialog depending on whether the delivery type is "none". It
     * cannot be dismissed by back or outside taps. Confirming sets the matching gift flag and
     * starts a gift purchase, while close just dismisses.
     */
    public void showGiftingDetailDialog(){
        View dialogView;
        final Dialog redeemDialog = new Dialog(getActivity(), R.style.GiftingDetailDialog);
        if(mSelectedDeal!=null && mSelectedDeal.getDeliveryType()!= null && mSelectedDeal.getDeliveryType().equalsIgnoreCase("none")) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.gifting_pack_dialog,
                    null, true);
        } else{
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.gifting_wrap_dialog,
                    null, true);
        }
        redeemDialog.setContentView(dialogView);
        TextView giftingCancel = (TextView)dialogView.findViewById(R.id.gifting_close);
        TextView yesCloseBtn = (TextView)dialogView.findViewById(R.id.gifting_give_as_gift_btn);
        giftingCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemDialog.dismiss();
            }
        });
        yesCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectedDeal!=null && mSelectedDeal.getDeliveryType()!= null && mSelectedDeal.getDeliveryType().equalsIgnoreCase("none")) {
                    Utils.isGiftPackNeeded = true;
                } else{
                    Utils.isGiftWrapNeeded = true;
                }
                performBuyCLick(true);
                redeemDialog.dismiss();
            }
        });
        redeemDialog.setCancelable(false);
        redeemDialog.show();
    }
}
