package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.PaymentViewController;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.StaticPageListener;
import com.caldetec.wowcher.controllers.TermsTextController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.deals.AddressNew;
import com.caldetec.wowcher.model.deals.OtherAddress;
import com.caldetec.wowcher.model.reassurance.Reassurance;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.model.yourorder.YourOrderResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.BaseActivity;
import com.caldetec.wowcher.ui.ExistingUserLoginActivity;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.WowcherApplication;
import com.caldetec.wowcher.ui.databinding.ActivityComplementaryDealsDetailBinding;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.ExpressBuyActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.ui.secondcheckout.callback.SpinnerSelectionListener;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.ui.secondcheckout.model.ProductComplementaryDeal;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel;
import com.caldetec.wowcher.ui.secondcheckout.utils.SecondCheckoutUtils;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.MySupportFragmentMap;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves three listener roles: wishlist task results come back to onComplete and onFailure,
 * purchase-view results to onPurchaseViewSuccess and onPurchaseViewFail, and dropdown choices from
 * DealDropdownView to onItemSelected and onSpinnerItemClickListener.
 */
public class ComplementaryDealsDetailActivity extends BaseActivity implements WishlistListener, PurchaseViewListener, SpinnerSelectionListener {

    /**
     * Holds the business main address picked in getAddressFromDeal when the deal has no other
     * addresses; setInfoWindowText uses a local variable of the same name instead.
     */
    AddressNew addresses = null;
    private ActivityComplementaryDealsDetailBinding binding;
    /**
     * Static, so it outlives this screen; initializeView puts it back to false on every creation.
     */
    public static boolean isCardAccepted = false;
    private LinearLayoutManager mLayoutManager;
    private ComplementaryDeals mSelectedDeal;
    private Context mContext;
    private Activity mActivity;
    private String categoryName;
    private int leadGenViewHeight = 0;
    /**
     * Measured height of the full-details WebView, stored only when it is at least 400 px.
     */
    private int originalViewHeight;
    /**
     * Open or closed state of each collapsible section. initViews sets them all to false, then
     * finePrintWebview and setDetailLocationView set fine print and location back to true because
     * those sections start open.
     */
    private boolean isFinePrintExpanded, isRedeemViewExpanded, isFullDetailsExpanded, isWellbeingExpanded, isLocationExpanded;
    private boolean isFullDetailParentExpanded;
    private Reassurance reassuranceData;
    private ArrayList<AddressNew> addressList = new ArrayList<>();
    private CustomProgressDialog customProgressDialog;
    /**
     * Mirrors the enabled state of the buy button as last worked out by setUpBuyButton or
     * onFinishGetYourOrderTask.
     */
    private boolean enableBuyingOption = true;
    private String currencySymbol;
    private GoogleMap mMap;
    private LatLng point;
    /**
     * Marker last tapped on the map, so its highlighted icon can be put back when a different
     * marker is tapped.
     */
    private Marker lastClicked = null;
    /**
     * Set together with wishlistAlertTextFromAdapter through setClickView; onComplete uses the
     * pair instead of this screen's own heart icon and then clears both.
     */
    private ImageView clickedView;
    private TextView wishlistAlertTextFromAdapter;
    private View view;
    private boolean isDeepLinkId = false;
    private String subCat, subCategoryUrl, className;
    private WishlistListener wishlistListener;
    private boolean isUserVip;
    private DealDropdownView dealDropdownView;
    public static boolean buyButtonPressedAfterLogin;
    /**
     * Products chosen for purchase. openYourOrderScreen fills it with one item for a
     * single-product deal, and onItemSelected replaces it with the dropdown's choice; purchaseItem
     * reads only its first entry.
     */
    private ArrayList<SelectedProduct> selectedProductArrayList;
    /**
     * Set from Utils.orderNumber in purchaseItem just before the payment screens are launched, and
     * passed to them as an extra.
     */
    private Integer productOrderId;
    /**
     * Result of the payment instrument request. When it is still null at purchase time,
     * purchaseItem leaves this screen for the My Wowchers area instead of taking payment.
     */
    private Data paymentInstrumentData;
    private ArrayList<OrderLineAddon> orderLineAddonList;
    private MutableLiveData<ComplementaryDeals> complementaryDealsData;
    private boolean isYourOrderExecuting;
    private float productPrice, shipping;
    /**
     * Static message shown by showReassuranceValues; executeReassuranceApiTask clears it before
     * each new request.
     */
    public static String MESSAGE_REASSURANCE = null;
    private boolean isFirstVisitDone;
    /**
     * Turns true once the purchase-view response says the user may not buy, or a cap is reached;
     * after that setUpBuyButton keeps the button disabled.
     */
    private boolean isUserExceedsMaxPurchaseCount;
    /**
     * True while a Buy press waits on the purchase-view request, so onFinishGetYourOrderTask knows
     * to carry on to proceedFurther.
     */
    private boolean isBuyBtnClicked;
    private boolean navigationRequired = false;
    private ComplementaryDealDetailViewModel dealDetailViewModel;
    /**
     * Must be registered in onCreate through handleActivityResult; AndroidX only allows
     * registerForActivityResult before the activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> startActivityForResult;
    /**
     * Price of the first selected product, worked out in purchaseItem and sent to the payment
     * screens as "price".
     */
    private float orderAmount = 0f;

    private String well_being;

    /**
     * Shared counter behind generateViewId; it starts at 1 because 0 is not used as a view id.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    /**
     * True between onResume and onPause; alert dialogs and the not-purchasable branch only act
     * while the screen is in front.
     */
    private boolean isVisible;

    /**
     * Hands out ids for views built in code using a lock-free retry loop: each round reads the
     * counter, works out the next value and tries to store it. It returns the value it read, so
     * the first call returns 1 and leaves 2. At 0x00FFFFFF the next value would be 0x01000000,
     * which is over the limit, so 1 is stored instead.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // compareAndSet only works if no other thread moved the counter since get(); when one
            // did, the loop reads again so two callers cannot take the same id in one step.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Sets up in a fixed order. The binding and view model must exist before initializeView, and
     * mContext must be set because updateWindowStatusBar reads it. The result launcher is
     * registered before the deal is read. The deal sections are built only when "dealObj" is
     * present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityComplementaryDealsDetailBinding) DataBindingUtil.setContentView(ComplementaryDealsDetailActivity.this, R.layout.activity_complementary_deals_detail);
        binding.setLifecycleOwner(this);
        dealDetailViewModel = new ViewModelProvider(this).get(ComplementaryDealDetailViewModel.class);
        mContext = this;
        mActivity = this;
        wishlistListener = this;
        // VIP pricing needs both the global Utils.configVipHub switch and the stored
        // "isVipUserPrefs" preference.
        isUserVip = Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false);
        initializeView();
        handleActivityResult();
        if (getIntent() != null && getIntent().getExtras() != null) {
            isDeepLinkId = getIntent().getExtras().getBoolean("isDeepLinkId");
            subCat = getIntent().getExtras().getString("subCat");
            subCategoryUrl = getIntent().getExtras().getString("subCategoryUrl");
            className = getIntent().getExtras().getString("class_name");
            // Without a deal object there is nothing to show, so the screen closes right away.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("dealObj") != null) {
                mSelectedDeal = (ComplementaryDeals) getIntent().getExtras().getSerializable("dealObj");
                // trackLanding reads mSelectedDeal.getId(), so it must come after the field is
                // assigned on the line above.
                trackLanding();
                // Numbers the deal's display items from 1 before the view model and views see the
                // deal.
                setSelectedDealPosition(mSelectedDeal);
                dealDetailViewModel.setSelectedDeal(mSelectedDeal);
                initializeComplementaryDealView();
                observerReassuranceApiResponse();
            } else {
                finish();
            }
        }
        // Behaves like a dialog: a touch outside does not close it, and the window spans the full
        // width but only as tall as its content.
        setFinishOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Each reassurance emission is stored for later checks, then showReassuranceValues redraws the
     * reassurance strip.
     */
    private void observerReassuranceApiResponse() {
        dealDetailViewModel.reassuranceMutableLiveData.observe(binding.getLifecycleOwner(), reassurance -> {
            reassuranceData = reassurance;
            showReassuranceValues();
        });
    }

    /**
     * Clears static flags left from earlier screens, then shows only one of the two logo images
     * depending on Constants.TTD. It also logs a page view and pads the root layout for
     * edge-to-edge drawing.
     */
    private void initializeView() {
        updateWindowStatusBar();
        isCardAccepted = false;
        Utils.isGiftPackNeeded = false;
        binding.cdBodyLayout.halfLogoImage.setVisibility(Constants.TTD != 1 ? View.VISIBLE : View.GONE);
        binding.cdBodyLayout.halfLogoImageLs.setVisibility(Constants.TTD != 1 ? View.GONE : View.VISIBLE);
        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent("second checkout: complementary deals: deal details | " + getResources().getString(R.string.app_name), "Miscellaneous");
        addPaddingForEdgeToEdge(findViewById(R.id.rel_main), null);
    }

    /**
     * Lets the window draw the status bar background itself and tints it with ColorPrimaryDark;
     * clearing the translucent flag is needed for the tint to show.
     */
    private void updateWindowStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.ColorPrimaryDark));
    }

    /**
     * Starts the reassurance request first so it runs while the views are built. initViews must
     * run before loadView because loadView formats every price with currencySymbol. Any exception
     * is caught and printed, which can leave the screen partly built.
     */
    private void initializeComplementaryDealView() {
        try {
            if (mSelectedDeal != null) {
                complementaryDealsData = new MutableLiveData<>();
                executeReassuranceApiTask(mSelectedDeal);
                observerReassuranceApiResponse();
                initViews();
                loadView();
                // Passes the deal and view model to the layout by their numeric data-binding
                // variable ids; these numbers must match the ids generated for the layout's
                // variables.
                binding.setVariable(3, mSelectedDeal);
                binding.setVariable(4, dealDetailViewModel);
                binding.notifyPropertyChanged(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the view model for payment instruments and observes the answer. Only a response whose
     * result equals "SUCCESS" (any case) stores paymentInstrumentData; a null response or any
     * other result sends the user away through openMyWowchersFragment. The loading shimmer is
     * hidden in every case.
     */
    private void executePaymentInstrumentApi() {
        dealDetailViewModel.getPaymentInstrumentDataRes(this);
        dealDetailViewModel.paymentInstrumentDataRes.observe(this, response -> {
            if (response != null) {
                if (response != null && response.getResult() != null
                        && response.getResult().equalsIgnoreCase("SUCCESS")) {
                    paymentInstrumentData = response.getData();
                } else {
                    openMyWowchersFragment();
                }

            } else {
                openMyWowchersFragment();
            }
            hideShimmerEffect();
        });
    }

    /**
     * Leaves this screen by clearing the task. A user who is not logged in but holds an
     * express-checkout token goes to ExistingUserLoginActivity flagged as an express payment
     * success. Everyone else goes to WowcherActivity with the extras that open the My Wowcher and
     * deals-list fragments.
     */
    private void openMyWowchersFragment() {
        hideShimmerEffect();
        if (!Utils.isUserloggedIn(this) && (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty())) {
            Intent intent = new Intent(this,
                    ExistingUserLoginActivity.class);
            intent.putExtra("express_checkout_payment_success", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WowcherActivity.class);
            intent.putExtra("start_fragment_comp_deals", "DealsListFragment");
            intent.putExtra("start_fragment", "MyWowcherFragment");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    private void hideShimmerEffect() {
        binding.dealDetailDealShimmer.linearShimmer.setVisibility(View.GONE);
    }

    /**
     * Builds the visible screen from mSelectedDeal: full details, payment request, image, buy
     * button, swing badge, wellbeing and dropdown first, then postage, bought count, saving,
     * prices, highlights, fine print, wishlist and location. It relies on currencySymbol already
     * being set by initViews.
     */
    private void loadView() {
        designFullDetailView();
        executePaymentInstrumentApi();
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.linearBuyAndGivegiftButton.setVisibility(View.VISIBLE);
        binding.closeImg.setOnClickListener(view -> finish());
        bindDealDetailImageLayout();
        setUpBuyButton();
        startSwingAnimation();
        setupWellbeing();
        addDropdownView();
        // Postage shows only for deliverable deals. Click-and-collect deals show the free
        // click-and-collect text only while that feature flag is on. Otherwise the minimum postage
        // is shown when above 0; an empty prefix text becomes "+", so a prefix of "", symbol "£"
        // and minimum 2.99 display "+ £2.99" with the title " P&P".
        if (mSelectedDeal.getDisplay().isDeliverableDeal()) {
            if (mSelectedDeal.getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
                binding.cdBodyLayout.lytPostagePrice.setVisibility(View.VISIBLE);
                binding.cdBodyLayout.txtDealdetailPostprice.setText(getResources().getString(R.string.click_collect_free));
                binding.cdBodyLayout.txtDealdetailPosttitle.setText("");

            } else if (mSelectedDeal.getPostagePriceText() != null && mSelectedDeal.getMinPostagePrice() != null && mSelectedDeal.getMinPostagePrice() > 0) {
                String pstr = !TextUtils.isEmpty(mSelectedDeal.getPostagePriceText()) ? mSelectedDeal
                        .getPostagePriceText() : "+";
                binding.cdBodyLayout.txtDealdetailPostprice.setText(
                        pstr + " " + currencySymbol + mSelectedDeal.getMinPostagePrice());
                binding.cdBodyLayout.txtDealdetailPosttitle.setText(" P&P");
                binding.cdBodyLayout.lytPostagePrice.setVisibility(View.VISIBLE);

            } else {
                binding.cdBodyLayout.lytPostagePrice.setVisibility(View.GONE);
            }
        } else {
            binding.cdBodyLayout.lytPostagePrice.setVisibility(View.GONE);
        }
        binding.cdBodyLayout.txtDealdetailDealtitle.setText(mSelectedDeal.getHeadline());
        // Deals not flagged as showing bought counts hide both texts. A count of 0 is stacked
        // vertically as "NEW DEAL" over "TODAY". Any other count is shown in one row with the sold
        // text, and a count longer than three characters, such as 1250, drops to text size 18.
        if (!mSelectedDeal.getDisplay().isBought()) {
            binding.cdBodyLayout.txtDealdetailTotalbought.setVisibility(View.GONE);
            binding.cdBodyLayout.txtDealdetailTotalboughttitle.setVisibility(View.GONE);

        } else {
            binding.cdBodyLayout.txtDealdetailTotalbought.setVisibility(View.VISIBLE);
            binding.cdBodyLayout.txtDealdetailTotalboughttitle.setVisibility(View.VISIBLE);

            if (mSelectedDeal.getTotalBought() == 0) {
                binding.cdBodyLayout.layoutTotalBought.setOrientation(LinearLayout.VERTICAL);
                binding.cdBodyLayout.txtDealdetailTotalbought.setText("NEW DEAL");
                binding.cdBodyLayout.txtDealdetailTotalboughttitle.setText("TODAY");

            } else {
                if (!TextUtils.isEmpty(String.valueOf(mSelectedDeal.getTotalBought())) && String.valueOf(mSelectedDeal.getTotalBought()).length() > 3) {
                    binding.cdBodyLayout.txtDealdetailTotalbought.setTextSize(18);

                }
                binding.cdBodyLayout.layoutTotalBought.setOrientation(LinearLayout.HORIZONTAL);
                binding.cdBodyLayout.txtDealdetailTotalbought.setText(String.valueOf(mSelectedDeal.getTotalBought()));
                binding.cdBodyLayout.txtDealdetailTotalboughttitle.setText(mSelectedDeal.getSoldText());
            }
            
        }
        // Indicative prices read "save up to" instead of "save".
        if (mSelectedDeal.isPriceIndicative()) {
            binding.cdBodyLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save_up_to));

        } else {
            binding.cdBodyLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save));

        }
        // Chooses the saving percentage in order: the VIP percentage when the user is VIP, the
        // deal allows it and it parses above 0; then the admin-fee-inclusive percentage when above
        // 0; then the plain percentage. A VIP percentage of "20" shows as "20%!".
        if (isUserVip && mSelectedDeal.getDisplay().isVipDiscountAllowed()
                && !TextUtils.isEmpty(mSelectedDeal.getVipDiscountPercentage())
                && Float.parseFloat(mSelectedDeal.getVipDiscountPercentage()) > 0f) {
            binding.cdBodyLayout.txtDealdetailSave.setText(mSelectedDeal.getVipDiscountPercentage() + "%!");

        } else {
            if (mSelectedDeal.getDiscountPercentageIncludingAdminFee() > 0) {
                binding.cdBodyLayout.txtDealdetailSave.setText(mSelectedDeal.getDiscountPercentageIncludingAdminFee() + "%!");

            } else {
                binding.cdBodyLayout.txtDealdetailSave.setText(mSelectedDeal.getDiscountPercentage() + "%!");
            }
        }
        // The save block replaces the plain price only when the deal allows showing a discount and
        // some discount is nonzero. Unlike isUserVip, the VIP part here reads only the stored
        // preference.
        boolean isDiscountShowFlag = mSelectedDeal.getDisplay().isDiscount();
        boolean normalDiscountFlag = mSelectedDeal.getDiscountPercentage() != 0 || mSelectedDeal.getDiscountPercentageIncludingAdminFee() != 0;
        boolean vipDiscountFlag = Prefs.getPreferences(mContext, "isVipUserPrefs", false) &&
                mSelectedDeal.getDisplay().isVipDiscountAllowed() && !TextUtils.isEmpty(mSelectedDeal.getVipDiscountPercentage()) &&
                Float.parseFloat(mSelectedDeal.getVipDiscountPercentage()) > 0;

        if (isDiscountShowFlag && (normalDiscountFlag || vipDiscountFlag)) {
            binding.cdBodyLayout.saveLayout.setVisibility(View.VISIBLE);
            binding.cdBodyLayout.dealPriceLabel.setVisibility(View.GONE);
            binding.cdBodyLayout.txtDealPrice.setVisibility(View.GONE);
        } else {
            binding.cdBodyLayout.saveLayout.setVisibility(View.GONE);
            binding.cdBodyLayout.dealPriceLabel.setVisibility(View.VISIBLE);
            binding.cdBodyLayout.txtDealPrice.setVisibility(View.VISIBLE);
            // Plain price order: VIP price above 0 for a VIP user, then the admin-fee-inclusive
            // price when above 0, then the base price, each rounded by Utils.round.
            if (isUserVip && !TextUtils.isEmpty(mSelectedDeal.getVipPrice())
                    && Float.parseFloat(mSelectedDeal.getVipPrice()) > 0f) {
                binding.cdBodyLayout.txtDealPrice.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getVipPrice())));

            } else {
                if (mSelectedDeal.getPriceIncludingAdminFee() > 0) {
                    binding.cdBodyLayout.txtDealPrice.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPriceIncludingAdminFee())));

                } else {
                    binding.cdBodyLayout.txtDealPrice.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));

                }
            }
        }
        // The was-price row is hidden unless the original price is above 0, but its text is always
        // set.
        binding.cdBodyLayout.lytDealdetailWasprice
                .setVisibility(mSelectedDeal.getOriginalPrice() > 0 ? View.VISIBLE : View.GONE);
        binding.cdBodyLayout.txtDealdetailWasprice.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));
        binding.cdBodyLayout.txtTodaysdealdetailDesc.setText(mSelectedDeal.getTitle());
        /* Calling your order new api */
        if (Utils.isUserloggedIn(mActivity.getApplicationContext()) && !mSelectedDeal.isSoldOut()) {
            executeYourOrderNewApi();
        } else {
            isDealPurchaseCapReached();
        }

        // Sets the "now" price and again overwrites txtDealPrice. FREE is shown when a VIP user's
        // VIP price parses to 0, or when both the base and admin-fee prices are 0. Otherwise a
        // non-empty VIP price wins for VIP users even when it is not above 0, then the admin-fee
        // price above 0, then the base price.
        if (mSelectedDeal != null && mSelectedDeal.getPrice() != null) {
            if ((isUserVip && !TextUtils.isEmpty(mSelectedDeal.getVipPrice())
                    && Float.parseFloat(mSelectedDeal.getVipPrice()) == 0f)
                    || (mSelectedDeal.getPrice() == 0f && mSelectedDeal.getPriceIncludingAdminFee() == 0f)) {
                binding.cdBodyLayout.txtDealdetailNowPrice
                        .setText(getResources().getString(R.string.free_text));
                binding.cdBodyLayout.txtDealPrice
                        .setText(getResources().getString(R.string.free_text));
            } else if (isUserVip && !TextUtils.isEmpty(mSelectedDeal.getVipPrice())) {
                binding.cdBodyLayout.txtDealdetailNowPrice
                        .setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getVipPrice())));
                binding.cdBodyLayout.txtDealPrice
                        .setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getVipPrice())));

            } else {
                if (mSelectedDeal.getPriceIncludingAdminFee() > 0) {
                    binding.cdBodyLayout.txtDealdetailNowPrice
                            .setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPriceIncludingAdminFee())));
                    binding.cdBodyLayout.txtDealPrice
                            .setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPriceIncludingAdminFee())));

                } else {
                    binding.cdBodyLayout.txtDealdetailNowPrice
                            .setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
                    binding.cdBodyLayout.txtDealPrice
                            .setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));

                }
            }
        }
        addHighlightsDynamically(mSelectedDeal);
        finePrintWebview();
        updateWishlistDeal();
        setDetailLocationView();
    }

    /**
     * Loads the first image with Picasso, using the placeholder for both loading and error, then
     * lays out the corner overlays. Overlay failures, including OutOfMemoryError, are swallowed,
     * so the main image still shows without overlays. With no image list the overlay row is
     * hidden.
     */
    private void bindDealDetailImageLayout() {
        LinearLayout imageOverlaysParent = binding.cdDetailImageLayout.imageOverlaysParent;
        if (mSelectedDeal.getImages() != null && mSelectedDeal.getImages().get(0).getImageUrl() != null) {
            Picasso.with(mContext)
                    .load(mSelectedDeal.getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background)
                    .into(binding.cdDetailImageLayout.complimentaryDealImageview);
            try {
                SecondCheckoutUtils.processImageOverlays(mContext, mSelectedDeal.getImages(), imageOverlaysParent,
                        binding.cdDetailImageLayout.imageLeft1,
                        binding.cdDetailImageLayout.imageLeft2,
                        binding.cdDetailImageLayout.imageRight1,
                        binding.cdDetailImageLayout.imageRight2);
            } catch (Exception | OutOfMemoryError e) {

            }
        } else {
            imageOverlaysParent.setVisibility(View.GONE);
        }
    }

    /**
     * The wellbeing section exists only for invasive-health deals; tapping its header toggles the
     * body through setWellbeingExpanded.
     */
    private void setupWellbeing() {
        if (mSelectedDeal.isInvasiveHealth()) {
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setOnClickListener(v ->
                    setWellbeingExpanded());
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setVisibility(View.VISIBLE);
        } else {
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setVisibility(View.GONE);
            binding.dealDetailWellbeing.linearWellbeingMain.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the view model's styled HTML into the full-details WebView using
     * Constants.WOWCHER_BASE_URL, so relative links and assets resolve against it. The height
     * check runs after 2000 ms, once the load has been started. The show-more control uses its own
     * label as state: "see more" expands, anything else collapses.
     */
    private void designFullDetailView() {
        showFullDetailView();
        if (!TextUtils.isEmpty(dealDetailViewModel.applyFontFamilyAndSizeToFullDetails(mActivity))) {
            binding.cdFullDetailLayout.txtFulldetails.getSettings();
            binding.cdFullDetailLayout.txtFulldetails.loadDataWithBaseURL(Constants.WOWCHER_BASE_URL, dealDetailViewModel.applyFontFamilyAndSizeToFullDetails(mActivity), null, "utf-8", null);
            new Handler().postDelayed(this::getWebViewHeight, 2000);
            binding.cdFullDetailLayout.showMoreLayout.setOnClickListener(v -> {
                if (binding.cdFullDetailLayout.txtShowMoreLabel.getText().toString()
                        .equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {
                    if (mActivity != null && mActivity.getResources() != null) {
                        // Expanding removes the fade overlay, flips the arrow up and lets the
                        // WebView take its full content height.
                        binding.cdFullDetailLayout.txtFulldetails
                                .setForeground(mActivity.getResources().getDrawable(R.drawable.transparent_bg));
                        binding.cdFullDetailLayout.txtShowMoreLabel
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);

                        UpdateFullDetailViewHeight(LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getString(R.string.see_less_text));
                    }

                } else {
                    if (mActivity != null && mActivity.getResources() != null) {
                        binding.cdFullDetailLayout.txtFulldetails
                                .setForeground(mActivity.getResources().getDrawable(R.drawable.gradient_show_more));
                        binding.cdFullDetailLayout.txtShowMoreLabel
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                        // The expanded height is read before shrinking so scrollToFullDetailsView
                        // can scroll back by the amount that disappeared.
                        int finalOriginalViewHeight = binding.cdFullDetailLayout.txtFulldetails.getHeight();

                        UpdateFullDetailViewHeight(400, getResources().getString(R.string.see_more_text));
                        scrollToFullDetailsView(finalOriginalViewHeight);

                    }
                }
            });
        }
    }

    private void showFullDetailView() {
        binding.cdFullDetailLayout.fullDetailOuterLayout.setOnClickListener(v -> setFullDetailExpandedView());
    }

    /**
     * Shows or hides the full-details body and flips the arrow; the flag is the only record of
     * which state is showing.
     */
    private void setFullDetailExpandedView() {
        if (isFullDetailsExpanded) {
            isFullDetailsExpanded = false;
            binding.cdFullDetailLayout.lnrlytFulldetail.setVisibility(View.GONE);
            binding.cdFullDetailLayout.imgFullDetailArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_down));

        } else {
            isFullDetailsExpanded = true;
            binding.cdFullDetailLayout.lnrlytFulldetail.setVisibility(View.VISIBLE);
            binding.cdFullDetailLayout.imgFullDetailArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_up));

        }
    }

    /**
     * Waits for a layout pass with a real height. At 400 px or more the view is cut to 400 px with
     * a fade and "see more". A height from 1 to 399 needs no cut, so the show-more control is
     * hidden. A height of 0 means the content has not been laid out yet, so the listener stays
     * until a later pass.
     */
    private void getWebViewHeight() {
        ViewTreeObserver vto = binding.cdFullDetailLayout.txtFulldetails.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                int height = binding.cdFullDetailLayout.txtFulldetails.getMeasuredHeight();
                if (height >= 400) {
                    originalViewHeight = height;
                    if (mActivity != null && mActivity.getResources() != null) {
                        binding.cdFullDetailLayout.txtFulldetails
                                .setForeground(mActivity.getResources().getDrawable(R.drawable.gradient_show_more));
                        binding.cdFullDetailLayout.txtShowMoreLabel
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                        UpdateFullDetailViewHeight(400,
                                mActivity.getResources().getString(R.string.see_more_text));

                        // Removed only once a collapse has been applied, so the collapse is not
                        // repeated on every later layout pass.
                        vto.removeOnGlobalLayoutListener(this);
                    }

                } else if (height != 0) {
                    if (mActivity != null && mActivity.getResources() != null) {
                        binding.cdFullDetailLayout.txtFulldetails.setForeground(mActivity.getResources().getDrawable(R.drawable.transparent_bg));
                    }
                    binding.cdFullDetailLayout.showMoreLayout.setVisibility(View.GONE);
                    vto.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Swaps the WebView's LayoutParams for full width and the given height. The height is either a
     * pixel count such as 400 or WRAP_CONTENT, which is -2. The show-more row is always made
     * visible with the given label.
     */
    private void UpdateFullDetailViewHeight(int height, String showMoretext) {
        LinearLayout.LayoutParams expandableViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        binding.cdFullDetailLayout.txtFulldetails.setLayoutParams(expandableViewParams);
        binding.cdFullDetailLayout.showMoreLayout.setVisibility(View.VISIBLE);
        binding.cdFullDetailLayout.txtShowMoreLabel.setText(showMoretext);
        binding.notifyPropertyChanged(0);
    }

    /**
     * Fills the fine print, which starts open. It then builds the merchant line: the business-name
     * sentence when a name exists, otherwise the generic sentence, each ending in a space. The
     * merchant block is shown only when a VAT number exists, with the VAT text added and set in
     * bold.
     */
    private void finePrintWebview() {
        isFinePrintExpanded = true;
        addFinePrint(binding.dealDetailFineprint.lnrlytFineprint, mSelectedDeal);
        binding.dealDetailFineprint.finePrintExpandableLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinePrintExpandedView();
            }
        });
        String merchantVatNo = getMerchantVatNumber();
        binding.dealDetailMerchantInfo.txtMerchant.setTypeface(Utils.getRegularTypeface(mActivity));
        String merchantDetails = "";
        if (mSelectedDeal.getBusiness() != null && !TextUtils.isEmpty(mSelectedDeal.getBusiness().getName())) {
            merchantDetails = getString(R.string.deal_detail_This_deal_is_brought_txt, mSelectedDeal.getBusiness().getName()) + " ";
        }
        if (TextUtils.isEmpty(merchantDetails))
            merchantDetails = getString(R.string.this_deal_is_brought_txt) + " ";
        String fullMerchantDetails = merchantDetails;
        if (!TextUtils.isEmpty(merchantVatNo))
            fullMerchantDetails += getString(R.string.deal_detail_vat_no_txt, merchantVatNo);

        if (!TextUtils.isEmpty(fullMerchantDetails) && !TextUtils.isEmpty(merchantVatNo)) {
            SpannableStringBuilder str = new SpannableStringBuilder(fullMerchantDetails);
            // The bold range starts at the space that ends merchantDetails and stops one character
            // before the end of the full text.
            str.setSpan(new StyleSpan(Typeface.BOLD), merchantDetails.length() - 1,
                    fullMerchantDetails.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.dealDetailMerchantInfo.txtMerchant.setText(str);
            binding.dealDetailMerchantInfo.merchantDetailLyt.setVisibility(View.VISIBLE);
        } else {
            binding.dealDetailMerchantInfo.merchantDetailLyt.setVisibility(View.GONE);
        }

    }

    /**
     * Takes the VAT number from the first product's merchant only; it returns "" when any link in
     * that chain is missing.
     */
    private String getMerchantVatNumber() {
        String merchantVatNumber = "";
        if (mSelectedDeal.getProducts() != null && !mSelectedDeal.getProducts().isEmpty()
                && mSelectedDeal.getProducts().get(0) != null
                && mSelectedDeal.getProducts().get(0).getMerchant() != null
                && mSelectedDeal.getProducts().get(0).getMerchant().getVatNumber() != null) {
            merchantVatNumber = mSelectedDeal.getProducts().get(0).getMerchant().getVatNumber();
        }
        return merchantVatNumber;
    }

    /**
     * Flips the wellbeing body and its arrow.
     */
    private void setWellbeingExpanded() {
        if (isWellbeingExpanded) {
            isWellbeingExpanded = false;
            binding.dealDetailWellbeing.linearWellbeingView.setVisibility(View.GONE);
            binding.dealDetailWellbeing.imgWellbeingArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.arrow_down));

        } else {
            isWellbeingExpanded = true;
            binding.dealDetailWellbeing.linearWellbeingView.setVisibility(View.VISIBLE);
            binding.dealDetailWellbeing.imgWellbeingArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.arrow_up));

        }
    }

    /**
     * Flips the fine-print body and arrow, then scrolls by half the section's height. That height
     * can still be 0 right after the section is shown, which scrollToViewPosition replaces with a
     * fallback.
     */
    private void setFinePrintExpandedView() {

        if (isFinePrintExpanded) {
            isFinePrintExpanded = false;
            binding.dealDetailFineprint.lnrlytFineprint.setVisibility(View.GONE);
            binding.dealDetailFineprint.imgFineprintArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.arrow_down));

        } else {
            isFinePrintExpanded = true;
            binding.dealDetailFineprint.lnrlytFineprint.setVisibility(View.VISIBLE);
            binding.dealDetailFineprint.imgFineprintArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.arrow_up));

        }
        scrollToViewPosition(binding.dealDetailFineprint.lnrlytFineprint.getHeight());
    }

    /**
     * Flips the map section body and arrow.
     */
    private void setLocationExpandedView() {
        if (isLocationExpanded) {
            isLocationExpanded = false;
            binding.cdLocationLayout.rellytLocation.setVisibility(View.GONE);
            binding.cdLocationLayout.imgLocationArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.arrow_down));

        } else {
            isLocationExpanded = true;
            binding.cdLocationLayout.rellytLocation.setVisibility(View.VISIBLE);
            binding.cdLocationLayout.imgLocationArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.arrow_up));

        }
    }

    private void updateUrgencyMessage() {
        List<ProductComplementaryDeal> listObj;

        if (!mSelectedDeal.isSoldOut()) {
            if (mSelectedDeal.getProducts().size() > 1) {
                listObj = new ArrayList<ProductComplementaryDeal>(mSelectedDeal.getProducts().size());
                for (ProductComplementaryDeal myClass : mSelectedDeal.getProducts()) {
                    listObj.add((ProductComplementaryDeal) myClass.clone(null));
                }
                // Sorting of listObj based on getTotalRemaining.
                Collections.sort(listObj, new Comparator<ProductComplementaryDeal>() {
                    @Override
                    public int compare(ProductComplementaryDeal r1, ProductComplementaryDeal r2) {
                        return r1.getTotalRemaining().compareTo(r2.getTotalRemaining());
                    }
                });

            } else {
                listObj = mSelectedDeal.getProducts();
            }
            int total_bought = mSelectedDeal.getTotalBought();
            int total_remaining = mSelectedDeal.getTotalRemaining();
            int dealRemaining = total_remaining;
            if (listObj != null) {
                for (int i = 0; i < listObj.size(); i++) {
                    if (!listObj.get(i).getSoldOut()) {
                        dealRemaining = listObj.get(i).getTotalRemaining();
                        break;
                    }
                }
            }
            binding.cdBodyLayout.lytUrgency.setVisibility(View.VISIBLE);
            if (total_remaining > 0 && total_remaining < 10) {
                binding.cdBodyLayout.urgencyText.setText("ALMOST GONE - only " + total_remaining + " remaining!");
            } else if (total_remaining > 0 && total_remaining < 50) {
                binding.cdBodyLayout.urgencyText.setText("Limited Availability!");
            } else if (total_bought > 100 && total_remaining > 0) {
                binding.cdBodyLayout.urgencyText.setText("IN HIGH DEMAND!");
            } else if (reassuranceData != null && reassuranceData.getLastTwentyFourHours() > 10 && total_remaining > 0) {
                binding.cdBodyLayout.urgencyText.setText("Selling fast!");
            } else {
                binding.cdBodyLayout.lytUrgency.setVisibility(View.GONE);
            }
        } else {
            binding.cdBodyLayout.lytUrgency.setVisibility(View.GONE);

        }
    }

    /**
     * Redraws the fine print from scratch. Null and empty terms are dropped, and a term containing
     * the click-and-collect text is kept only while that feature is on. If any product has an
     * admin fee other than empty or "0", a link row with the admin-fee text is added last. Each
     * row is passed through trimSpacesInHrefTag and drawn by highlightsLayout.
     */
    private void addFinePrint(LinearLayout finePrintLayout, ComplementaryDeals mSelectedDeal) {
        finePrintLayout.removeAllViews();

        if (mSelectedDeal.getTerms() != null && mSelectedDeal.getTerms().size() > 0) {
            List<String> list = new ArrayList<>();
            for (String main : mSelectedDeal.getTerms()) {
                if (main != null && !TextUtils.isEmpty(main)) {
                    if (main.contains(getString(R.string.click_collect_free))) {
                        if (FeatureFlags.isClickAndCollectRequired()) {
                            list.add(main);
                        }
                    } else {
                        list.add(main);
                    }
                }
            }
            boolean isAdminFeeAvailable = false;
            for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
                if (!TextUtils.isEmpty(productComplementaryDeal.getAdminFee()) && !productComplementaryDeal.getAdminFee().equalsIgnoreCase("0")) {
                    isAdminFeeAvailable = true;
                    break;
                }
            }
            String adminFeeTxt = "";
            if (isAdminFeeAvailable) {
                // The href is empty on purpose: highlightsLayout spots this row by its text and
                // gives it a click that opens the admin-fee static page instead of following a
                // link.
                adminFeeTxt = "<a href=\"\">" + getResources().getString(R.string.admin_fee_text, currencySymbol) + "</a>";
                list.add(adminFeeTxt);

            }
            for (String main : list) {
                String text = dealDetailViewModel.trimSpacesInHrefTag(main);
                highlightsLayout(finePrintLayout, text, adminFeeTxt);
            }

        }
    }

    /**
     * Wires the buy button and sets whether it can be used. A sold-out deal gets the sold-out
     * badge and is disabled. A user already marked as over the purchase limit is disabled.
     * Otherwise isDealPurchaseCapReached decides, and may also change the badge.
     */
    private void setUpBuyButton() {
        binding.textBuyViewAvailability.setText(getResources().getString(R.string.buy));

        binding.textBuyViewAvailability.setOnClickListener(v -> {
            // Gift packing is cleared before every plain buy press so a flag left from an earlier
            // flow does not carry over.
            Utils.isGiftPackNeeded = false;
            performBuyCLick(false);

            OmnitureTrackingManager.getInstance().trackSecondCheckout(mContext, "buy-now-modal",
                    "second checkout: complementary deals: deal details");
            FirebaseAnalytics.getInstance(mContext).logEvent("buy_now_modal", new Bundle());
        });
        if (mSelectedDeal.isSoldOut()) {
            binding.cdDetailImageLayout.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorrysoldout));
            binding.textBuyViewAvailability.setEnabled(false);
            enableBuyingOption = false;
        } else if (isUserExceedsMaxPurchaseCount) {
            binding.textBuyViewAvailability.setEnabled(false);
            enableBuyingOption = false;
        } else {
            enableBuyingOption = !isDealPurchaseCapReached();
            binding.textBuyViewAvailability.setEnabled(enableBuyingOption);
        }

    }

    /**
     * Fills the heart icon from the view model's wishlist state and shows it only when the
     * wishlist feature is on. A tap compares the current drawable's constant state with the
     * outline icon: an outline heart adds the deal, a filled one deletes it with task id 100067.
     * onComplete then redraws the heart.
     */
    public void updateWishlistDeal() {
        binding.cdDetailImageLayout.imgWishlist.setImageResource(dealDetailViewModel.isDealWishlisted(mActivity) ? R.drawable.heart_filled_icon : R.drawable.heart_outline_icon);
        if (FeatureFlags.isWishlistRequired()) {
            binding.cdDetailImageLayout.imgWishlist.setVisibility(View.VISIBLE);
        } else {
            binding.cdDetailImageLayout.imgWishlist.setVisibility(View.GONE);
        }
        binding.cdDetailImageLayout.imgWishlist.setOnClickListener(v -> {
            showProgressDialog();
            // Set on the shared static WishlistController field before either request, since the
            // controller reads the deal id from there.
            WishlistController.deal_id = String.valueOf(mSelectedDeal.getId());

            if (binding.cdDetailImageLayout.imgWishlist.getDrawable().getConstantState() == mActivity.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                WishlistController.getInstance(mActivity, wishlistListener).executeCreateOrUpdateWishlistTask(String.valueOf(mSelectedDeal.getId()));
            } else {
                WishlistController.getInstance(mActivity, wishlistListener).executeDeleteWishlistedDealTask(100067, String.valueOf(mSelectedDeal.getId()));
            }
        });
    }

    /**
     * Replaces the highlights rows. The label reads "product features" when the category's
     * canonical path type equals the national string (case ignored), otherwise "description". The
     * block is hidden when there are no highlights.
     */
    private void addHighlightsDynamically(ComplementaryDeals mSelectedDeal) {
        binding.cdBodyLayout.lnrlytTodaysdealdetailHighlights.removeAllViews();
        if (mSelectedDeal != null && mSelectedDeal.getCategory() != null && getString(R.string.todaysdealdetail_national)
                .equalsIgnoreCase(this.mSelectedDeal.getCategory().getCanonicalPathType())) {
            binding.cdBodyLayout.txtDetailHightlightLabel.setText(getString(R.string.todaysdealdetail_product_features));
        } else {
            binding.cdBodyLayout.txtDetailHightlightLabel.setText(getString(R.string.todaysdealdetail_desc));
        }
        if (mSelectedDeal.getHighlights() != null && mSelectedDeal.getHighlights().size() > 0) {
            for (String main : mSelectedDeal.getHighlights()) {
                String HighlightText = dealDetailViewModel.trimSpacesInHrefTag(main);
                highlightsLayout(binding.cdBodyLayout.lnrlytTodaysdealdetailHighlights, HighlightText, "");
            }
            binding.cdBodyLayout.detailHightlightLayout.setVisibility(View.VISIBLE);
        } else {
            binding.cdBodyLayout.detailHightlightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one bullet row to the given layout: a RelativeLayout with a bullet image and a 16sp
     * black text view placed right of it, showing main as HTML. Only the admin-fee row, found
     * because adminFeeText is non-empty and main starts with an anchor holding the admin-fee text,
     * opens the static page. Every other row gets LinkMovementMethod so its HTML links can be
     * tapped.
     */
    public void highlightsLayout(LinearLayout relativlyt, String main, String adminFeeText) {
        RelativeLayout.LayoutParams rl_param;
        Log.i("highlights ", main + "");

        RelativeLayout purchaselyt = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams rl_main_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        purchaselyt.setPadding(0, Utils.dpToPx(4, mActivity), 0, 0);
        purchaselyt.setGravity(RelativeLayout.CENTER_VERTICAL);
        purchaselyt.setLayoutParams(rl_main_param);

        ImageView imageView = new ImageView(mActivity);
        // RIGHT_OF needs a real id on the bullet; generateViewId gives each bullet a distinct one
        // across every row.
        imageView.setId(generateViewId());
        imageView.setImageResource(R.drawable.bullet_circle);
        RelativeLayout.LayoutParams rl_image_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        imageView.setPadding(0, Utils.dpToPx(7, mActivity), 2, 0);
        imageView.setLayoutParams(rl_image_param);
        purchaselyt.addView(imageView);

        TextView txtView = new TextView(mActivity);
        rl_param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_param.addRule(RelativeLayout.RIGHT_OF, imageView.getId());

        rl_param.setMargins(10, 0, 0, 0);

        txtView.setTextColor(Color.BLACK);
        txtView.setLayoutParams(rl_param);
        txtView.setTypeface(Utils.getRegularTypeface(mActivity));

        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtView.setText(Html.fromHtml(main));
        if (!TextUtils.isEmpty(adminFeeText) && main.startsWith("<a href=")
                && main.contains(getString(R.string.admin_fee_text, currencySymbol))) {

            txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeAdminFeeStaticPage();
                }
            });

        } else {
            txtView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        purchaselyt.addView(txtView);

        relativlyt.addView(purchaselyt);
    }

    /**
     * Clearing the static message first makes showReassuranceValues hide the strip unless the
     * message is set again for this deal.
     */
    private void executeReassuranceApiTask(ComplementaryDeals currentDeal) {
        MESSAGE_REASSURANCE = null;
        dealDetailViewModel.getCDReassuranceApiData(currentDeal, mActivity);
    }

    /**
     * The strip shows only when the deal is not sold out, the message is non-empty and the deal is
     * not invasive health; otherwise it is hidden and its text cleared.
     */
    public void showReassuranceValues() {
        if (!mSelectedDeal.isSoldOut()) {
            if (MESSAGE_REASSURANCE != null && !MESSAGE_REASSURANCE.isEmpty() && !mSelectedDeal.isInvasiveHealth()) {
                binding.cdBodyLayout.lytReassurance.setVisibility(View.VISIBLE);
                binding.cdBodyLayout.reassuranceText.setText(MESSAGE_REASSURANCE);
            } else {
                binding.cdBodyLayout.lytReassurance.setVisibility(View.GONE);
                binding.cdBodyLayout.reassuranceText.setText("");
            }
        } else {
            binding.cdBodyLayout.lytReassurance.setVisibility(View.GONE);
            binding.cdBodyLayout.reassuranceText.setText("");
        }

        binding.cdBodyLayout.notifyPropertyChanged(0);
    }

    /**
     * Sets currencySymbol from the deal's currency and passes it to the view model for later
     * formatting. It creates the progress dialog, which must exist before showProgressDialog calls
     * isShowing on it. It also resets every section state to closed.
     */
    private void initViews() {
        currencySymbol = Utils.getCurrencyType(mSelectedDeal.getCurrency(mActivity), mActivity);
        dealDetailViewModel.setCurrencySymbol(currencySymbol);
        customProgressDialog = new CustomProgressDialog(mActivity);
        categoryName = CategoriesDealUtility.categoryName;
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        isFinePrintExpanded = false;
        isRedeemViewExpanded = false;
        isFullDetailsExpanded = false;
        isWellbeingExpanded = false;
        isLocationExpanded = false;
    }

    /**
     * Checks in a fixed order: overall purchase cap, weekly cap, daily cap, then stock of 0 or
     * less. The first failure picks the matching badge image and returns true. Callers use it both
     * as a test and to set the badge, so calling it can change the image.
     */
    private boolean isDealPurchaseCapReached() {
        boolean dealPurchaseCapReached = false;
        if (!isProductPurchaseCapAvailable()) {
            binding.cdDetailImageLayout.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercap));
            dealPurchaseCapReached = true;
        } else if (!isProductWeeklyCapAvailable()) {
            binding.cdDetailImageLayout.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercapdealweekly));
            dealPurchaseCapReached = true;
        } else if (!isProductDailyCapAvailable()) {
            binding.cdDetailImageLayout.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercapdealdaily));
            dealPurchaseCapReached = true;
        } else if (mSelectedDeal.getTotalRemaining() <= 0) {
            binding.cdDetailImageLayout.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorrysoldout));
            dealPurchaseCapReached = true;
        }
        return dealPurchaseCapReached;
    }

    /**
     * A product counts as available when its purchase cap is null or above 0. The result is true
     * as soon as one such product is found. Caps [0, null] give true, caps [0, -1] give false, and
     * an empty product list gives false.
     */
    public boolean isProductPurchaseCapAvailable() {
        boolean available = false;
        for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
            if (productComplementaryDeal.getPurchaseCap() != null &&
                    (productComplementaryDeal.getPurchaseCap() == null || (productComplementaryDeal.getPurchaseCap() != null && productComplementaryDeal.getPurchaseCap() <= 0)))
                continue;
            available = true;
            break;
        }
        return available;
    }

    /**
     * A product counts when its weekly cap is not flagged as reached and its weekly remaining is
     * null or above 0. A deal whose products are [flagged reached, remaining 3] is available
     * through the second product.
     */
    public boolean isProductWeeklyCapAvailable() {
        boolean available = false;
        for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
            if (productComplementaryDeal.isWeeklyPurchaseCapReached() || !((productComplementaryDeal.getTotalRemainingForWeek() == null || (productComplementaryDeal.getTotalRemainingForWeek() != null && productComplementaryDeal.getTotalRemainingForWeek() > 0))))
                continue;
            available = true;
            break;
        }
        return available;
    }

    /**
     * Same rule as the weekly check, using the daily flag and daily remaining count.
     */
    public boolean isProductDailyCapAvailable() {
        boolean available = false;
        for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
            if (productComplementaryDeal.isDailyPurchaseCapReached() || !((productComplementaryDeal.getTotalRemainingForDay() == null || (productComplementaryDeal.getTotalRemainingForDay() != null && productComplementaryDeal.getTotalRemainingForDay() > 0))))
                continue;
            available = true;
            break;
        }
        return available;
    }

    /**
     * Clears this deal's your-order request and payment options from the shared DataStore so later
     * screens do not pick them up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TAG", "onDestroy: New DealDetail");
        System.gc();
        DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
        DataStore.getInstance().setPaymentOptions(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * isVisible drops before the base class pauses so no dialog is started after this point.
     */
    @Override
    public void onPause() {
        isVisible = false;
        super.onPause();
        ((WowcherApplication) mActivity.getApplication()).startActivityTransitionTimer();
    }

    @Override
    public void onResume() {
        isVisible = true;
        super.onResume();
    }

    /**
     * proceedFurther must run first: for a single-product deal it fills selectedProductArrayList,
     * which purchaseItem reads right after the analytics event.
     */
    private void performBuyCLick(boolean isGiftPackNeeded) {
        proceedFurther();
        Bundle params = new Bundle();
        params.putString("deal_id", String.valueOf(mSelectedDeal.getId()));
        params.putString("deal_type", mSelectedDeal.getProductDisplay().getType());
        FirebaseAnalytics.getInstance(mActivity).logEvent("complementary_click_buy", params);
        purchaseItem();
    }

    /**
     * Scrolls the page to the top on the next frame, then plays the badge's full swing animation.
     * When that ends, a half swing follows. Clearing the current animation first lets a second
     * call restart the badge cleanly.
     */
    private void startSwingAnimation() {
        if (binding.scrollView != null) {
            binding.scrollView.post(new Runnable() {

                @Override
                public void run() {
                    binding.scrollView.fullScroll(View.FOCUS_UP);
                }
            });

            Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.swinging);
            anim.reset();
            binding.cdDetailImageLayout.imgFeaturedealSwing.clearAnimation();
            binding.cdDetailImageLayout.imgFeaturedealSwing.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mActivity != null) {

                        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.swinging_half);
                        binding.cdDetailImageLayout.imgFeaturedealSwing.clearAnimation();
                        binding.cdDetailImageLayout.imgFeaturedealSwing.startAnimation(anim);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Shipping is the admin fee when it is non-empty and not "0", otherwise the postage price;
     * both parse as floats. An admin fee of "1.99" gives 1.99; an admin fee of "0" with postage
     * "2.50" gives 2.5. A null or non-numeric string makes parseFloat throw.
     */
    private void getProductPriceAndShipping(ProductComplementaryDeal productComplementaryDeal) {
        productPrice = 0;
        shipping = 0;
        if (!TextUtils.isEmpty(productComplementaryDeal.getAdminFee())
                && !productComplementaryDeal.getAdminFee().equalsIgnoreCase("0")) {
            shipping = Float.parseFloat(productComplementaryDeal.getAdminFee());
        } else {
            shipping = Float.parseFloat(productComplementaryDeal.getPostagePrice());
        }
        productPrice = Float.parseFloat(productComplementaryDeal.getPrice());
    }

    /**
     * Builds the one SelectedProduct for a single-product deal from its first product and
     * deal-level prices. It adds deposit ids when that product has a deposit, uses quantity 2 for
     * per-person pricing, and takes the now price in the same VIP, admin-fee, base order used on
     * screen. It replaces selectedProductArrayList with a new one-item list.
     */
    private void openYourOrderScreen() {
        SelectedProduct selectedItem = new SelectedProduct();
        selectedItem.setDealId(String.valueOf(mSelectedDeal.getId()));
        selectedItem.setPostagePrice(mSelectedDeal.getProducts().get(0).getPostagePrice());
        selectedItem.setProductId(mSelectedDeal.getProducts().get(0).getId());
        selectedItem.setCheckInDate(null);
        selectedItem.setCheckOutDate(null);
        if (mSelectedDeal.getProducts().get(0).getHasDeposit()) {
            selectedItem.setDepPrice(String.valueOf(mSelectedDeal.getDepositPrice()));
            selectedItem.setDespositId(mSelectedDeal.getProducts().get(0).getDepositProduct().getId());
            selectedItem.setDepositSelected(true);
        }
        selectedItem.setFullPrice(String.valueOf(mSelectedDeal.getOriginalPrice()));
        selectedItem.setMaxQuantity(mSelectedDeal.getProducts().get(0).getPurchaseCap());
        if (mSelectedDeal.isPricePerPerson()) {
            selectedItem.setSelQuantity(2);
        } else {
            selectedItem.setSelQuantity(1);
        }
        if (isUserVip && !TextUtils.isEmpty(mSelectedDeal.getVipPrice())
                && Float.parseFloat(mSelectedDeal.getVipPrice()) > 0f) {
            selectedItem.setNowPrice(Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));
        } else {
            if (mSelectedDeal.getPriceIncludingAdminFee() > 0) {
                selectedItem.setNowPrice(Utils.round(mSelectedDeal.getPriceIncludingAdminFee()));
            } else {
                selectedItem.setNowPrice(Utils.round(mSelectedDeal.getPrice()));
            }
        }
        if (mSelectedDeal.getProducts().get(0).getDisplayDiscount()) {
            // Only when the product displays a discount. In amount mode the saving is a symbol
            // plus roundCheckout of the VIP, admin-fee or plain discount, in that order. In
            // percentage mode it adds the percentage first, so 30 percent with a 15 admin-fee
            // discount reads "30% (" plus the symbol and rounded 15 plus ")".
            selectedItem.setSavePrice(mSelectedDeal.getDisplay().isDiscountAmount()
                    ? (isUserVip && mSelectedDeal.getDisplay().isVipDiscountAllowed()
                    && !TextUtils.isEmpty(mSelectedDeal.getVipDiscount())
                    && Float.parseFloat(mSelectedDeal.getVipDiscount()) > 0f)
                    ? (currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getVipDiscount())))
                    : (mSelectedDeal.getDiscountIncludingAdminFee() > 0)
                    ? (currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscountIncludingAdminFee())))
                    : (currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount())))
                    : (isUserVip && mSelectedDeal.getDisplay().isVipDiscountAllowed()
                    && !TextUtils.isEmpty(mSelectedDeal.getVipDiscount())
                    && Float.parseFloat(mSelectedDeal.getVipDiscount()) > 0f)
                    ? (mSelectedDeal.getVipDiscountPercentage() + "% (" + currencySymbol
                    + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getVipDiscount())) + ")")
                    : (mSelectedDeal.getDiscountIncludingAdminFee() > 0)
                    ? (mSelectedDeal.getDiscountPercentageIncludingAdminFee() + "% (" + currencySymbol
                    + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscountIncludingAdminFee())) + ")")
                    : (mSelectedDeal.getDiscountPercentage() + "% (" + currencySymbol
                    + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount())) + ")"));
        }
        selectedItem.setWasPrice(String.valueOf(mSelectedDeal.getOriginalPrice()));
        selectedItem.setTitle(mSelectedDeal.getProducts().get(0).getTitle());
        selectedItem.setDealType(mSelectedDeal.getProductDisplay().getType());
        selectedProductArrayList = new ArrayList<>();
        selectedProductArrayList.add(selectedItem);
    }

    /**
     * Replaces the field with the newly shown dialog, so hideProgressDialog closes the latest one;
     * a dialog already showing is left as it is.
     */
    public void showProgressDialog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(mActivity, "Loading...", false);
        }

    }

    /**
     * Exceptions while closing are printed and ignored, so the call can be made when the window is
     * going away.
     */
    public void hideProgressDialog() {
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only single-product deals are built here. Deals with several products rely on the dropdown
     * calling onItemSelected instead.
     */
    private void proceedFurther() {
        if (mSelectedDeal != null && mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() == 1) {
            getProductPriceAndShipping(mSelectedDeal.getProducts().get(0));
            openYourOrderScreen();
        }
    }

    /**
     * Result codes 1100 and 1101 rerun the purchase-view request; any other result only hides the
     * progress dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1100 || resultCode == 1101) {
            executeYourOrderNewApi();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * The map section appears only when the deal has no redeem-location URL and has a business. It
     * starts open, and its header toggles it.
     */
    private void setDetailLocationView() {
        isLocationExpanded = true;
        if (mSelectedDeal.getRedeemLocationUrl() == null && mSelectedDeal.getBusiness() != null) {
            binding.cdLocationLayout.locationLyt.setVisibility(View.VISIBLE);
            binding.cdLocationLayout.locationExpandableLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLocationExpandedView();
                }
            });
            showLocationsOnMap();
        } else {
            binding.cdLocationLayout.locationLyt.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception while reading addresses or starting the map hides the whole location section
     * rather than leaving it half built.
     */
    private void showLocationsOnMap() {
        try {

            if (getAddressFromDeal()) {
                binding.cdLocationLayout.locationLyt.setVisibility(View.VISIBLE);
                setUpMapIfNeeded();
            } else {
                binding.cdLocationLayout.locationLyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.cdLocationLayout.locationLyt.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Runs once: mMap is set in the async callback, and later calls see it non-null. The map
     * fragment goes into the map container. Its touch listener stops the ScrollView from taking
     * map gestures, so panning the map does not scroll the page.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            final MySupportFragmentMap fragment = new MySupportFragmentMap();
            fragment.setListener(() -> {
                binding.scrollView.requestDisallowInterceptTouchEvent(true);
            });
            getSupportFragmentManager().beginTransaction().add(R.id.mapiew_lyt, fragment).commit();

            fragment.getMapAsync(googleMap -> {
                mMap = googleMap;
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    UiSettings uiSettings = mMap.getUiSettings();
                    uiSettings.setMapToolbarEnabled(false);

                    UiSettings mapSettings;
                    mapSettings = mMap.getUiSettings();
                    mapSettings.setZoomControlsEnabled(true);
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    boolean results = true;
                    for (int i = 0; i < addressList.size(); i++) {
                        // Addresses where either coordinate is exactly 0.0 get no marker and do
                        // not count in the camera bounds.
                        if (addressList.get(i).getLatLon().getLat() != 0.0 && addressList.get(i).getLatLon().getLon() != 0.0) {
                            double latitude = addressList.get(i).getLatLon().getLat();
                            double longitude = addressList.get(i).getLatLon().getLon();
                            point = new LatLng(latitude, longitude);

                            try {
                                // On the first valid address build() throws, because
                                // LatLngBounds.Builder needs at least one included point; the
                                // catch logs it and results stays true. Each later point outside
                                // the bounds of earlier points clears results. For example, two
                                // shops at different places leave it false.
                                results = results & builder.build().contains(point);


                            } catch (Exception e) {
                                Log.e("Map error", e.toString());
                                e.printStackTrace();
                            }
                            builder.include(point);
                            Marker marker;
                            String business_name = "";
                            if (mSelectedDeal != null && mSelectedDeal.getBusiness() != null
                                    && mSelectedDeal.getBusiness().getName() != null) {
                                business_name = mSelectedDeal.getBusiness().getName();
                            }
                            marker = mMap.addMarker(
                                    new MarkerOptions()
                                            .position(new LatLng(latitude, longitude))
                                            .title(business_name)
                                            .snippet("" + i)
                                            .icon(BitmapDescriptorFactory
                                                    .fromResource(R.drawable.wowcher_marker_mouseout)));

                        }

                    }
                    // With more than one address and points spread beyond the earlier bounds, the
                    // camera fits all markers into a 400 by 400 pixel box with 5 pixels of
                    // padding. Otherwise, when point is set, it zooms to level 15 on point, which
                    // holds the last valid coordinate set here or in getAddressFromDeal.
                    if (addressList.size() > 1 && !results) {
                        LatLngBounds bounds = builder.build();
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 400, 400, 5));
                    } else if (point != null) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
                    }
                    // Replaces the whole info window with the popover layout: the marker title as
                    // business name, and the address of the list entry whose index is in the
                    // snippet.
                    mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                        @Override
                        public View getInfoWindow(Marker arg0) {
                            String position = arg0.getSnippet();
                            LayoutInflater li = (LayoutInflater) mActivity
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View biew = li.inflate(R.layout.location_popover, null);

                            TextView name = (TextView) biew.findViewById(R.id.txt_locationpopover_busname);
                            TextView address = (TextView) biew.findViewById(R.id.txt_locationpopover_stname);

                            ImageView ar_img = (ImageView) biew.findViewById(R.id.img_locationpopover_arrow);
                            name.setText(arg0.getTitle());

                            setInfoWindowText(address, Integer.parseInt(position));


                            return biew;
                        }

                        @Override
                        public View getInfoContents(Marker arg0) {

                            return null;
                        }
                    });
                    // Tapping an info window asks the Google Maps app to navigate to the marker.
                    // If no activity can take the intent, the dialog offers that app's settings
                    // instead.
                    mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                        @Override
                        public void onInfoWindowClick(Marker marker) {
                            Uri uri = Uri.parse("google.navigation:q="
                                    + marker.getPosition().latitude + ","
                                    + marker.getPosition().longitude);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setPackage("com.google.android.apps.maps");
                            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                                startActivityForResult(intent, 1);
                            } else {
                                showMapDisableAlertPopup(fragment);
                            }
                        }
                    });

                    mMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {

                        @Override
                        public void onInfoWindowClose(Marker arg0) {
                            arg0.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout));

                        }
                    });
                    // Only one marker is highlighted at a time: the previous one goes back to the
                    // normal icon. Returning false keeps the Maps default of centring on the
                    // marker and opening its info window.
                    mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            if (lastClicked != null) {
                                lastClicked.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout));
                            }
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseover));
                            lastClicked = marker;
                            return false;
                        }
                    });
                }
            });
        }
    }

    /**
     * Shown when Maps navigation cannot run. The settings button opens the system app-details page
     * for the Google Maps package, and cancel only closes the dialog, which cannot be dismissed
     * any other way.
     */
    private void showMapDisableAlertPopup(SupportMapFragment mapFragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.popup_map_alert).setCancelable(false)
                .setPositiveButton("settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", "com.google.android.apps.maps", null));
                        startActivity(intent);

                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        }).show();
    }

    private void setInfoWindowText(TextView stname, int pos) {
        if (addressList != null) {
            AddressNew addresses = addressList.get(pos);

            String address_merged = null;
            if (addresses.getAddressLine1() != null) {
                address_merged = addresses.getAddressLine1() + "<br>";
            }
            if (addresses.getAddressLine2() != null) {
                address_merged = address_merged + addresses.getAddressLine2() + "<br>";
            }
            if (addresses.getTown() != null) {
                address_merged = address_merged + addresses.getTown() + "<br>";
            }
            if (addresses.getPostCode() != null) {
                address_merged = address_merged + addresses.getPostCode();
            }
            stname.setText(Html.fromHtml(address_merged));

        }

    }

    /**
     * Marks that a Buy press is waiting and disables the button until hideButtonProgress or a
     * purchase-view answer.
     */
    public void showButtonProgress() {
        isBuyBtnClicked = true;
        binding.textBuyViewAvailability.setEnabled(false);
    }

    /**
     * Clears the waiting state, enables the button again and closes any progress dialog.
     */
    private void hideButtonProgress() {
        isBuyBtnClicked = false;
        binding.textBuyViewAvailability.setEnabled(true);
        hideProgressDialog();
    }

    /**
     * Rebuilds addressList. The business's other addresses are used when present, otherwise its
     * main address. point ends as the last address whose coordinates are not both 0.0, for the
     * camera. It returns true when any address was collected, even one without usable coordinates.
     */
    private boolean getAddressFromDeal() {
        addressList = new ArrayList<>();
        boolean locationsAvailable = false;
        if (mSelectedDeal.getBusiness().getOtherAddresses() != null
                && mSelectedDeal.getBusiness().getOtherAddresses().size() > 0) {
            List<OtherAddress> otherAddressesObj = mSelectedDeal.getBusiness().getOtherAddresses();
            for (int i = 0; i < otherAddressesObj.size(); i++) {
                addressList.add(otherAddressesObj.get(i));
            }
        } else {
            if (mSelectedDeal != null && mSelectedDeal.getBusiness().getMainAddress() != null) {
                addresses = mSelectedDeal.getBusiness().getMainAddress();
                addressList.add(addresses);
            }
        }


        if (addressList != null) {
            for (AddressNew addressesObj : addressList) {
                if (addressesObj != null) {
                    try {
                        if (!(addressesObj.getLatLon().getLat() == 0.0 && addressesObj.getLatLon().getLon() == 0.0)) {
                            point = new LatLng(addressesObj.getLatLon().getLat(),
                                    addressesObj.getLatLon().getLon());

                        }
                    } catch (NumberFormatException nfe) {
                        Log.e("MAP NFE", nfe.getMessage(), nfe);
                    }
                }
            }
        }
        if (addressList != null && addressList.size() > 0) {
            locationsAvailable = true;
        }
        return locationsAvailable;
    }

    /**
     * Lets a caller route the next wishlist result to its own heart and alert views instead of
     * this screen's icon.
     */
    public void setClickView(ImageView imageView, TextView textView) {
        clickedView = imageView;
        wishlistAlertTextFromAdapter = textView;

    }

    /**
     * Without caller views, task 100067 hides the alert and shows an outline heart. Tasks 100069
     * and 100065 fill the heart and show the alert for 3000 ms, either here or on the caller's
     * views. The caller views are then cleared so one result cannot reach a later request, and the
     * progress dialog is closed.
     */
    @Override
    public void onComplete(Object obj, int taskId) {
        if (taskId == 100067 && (clickedView == null || wishlistAlertTextFromAdapter == null)) {
            binding.cdDetailImageLayout.textWishlist.setVisibility(View.GONE);
            binding.cdDetailImageLayout.imgWishlist.setImageResource(R.drawable.heart_outline_icon);
        }
        if (taskId == 100069 || taskId == 100065) {
            if (clickedView == null || wishlistAlertTextFromAdapter == null) {
                binding.cdDetailImageLayout.imgWishlist.setImageResource(R.drawable.heart_filled_icon);
                binding.cdDetailImageLayout.textWishlist.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> binding.cdDetailImageLayout.textWishlist.setVisibility(View.GONE), 3000);
            } else {
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                wishlistAlertTextFromAdapter.setVisibility(View.VISIBLE);
                // Copied to a local because the field is nulled below, before the delayed hide
                // runs.
                TextView tv = wishlistAlertTextFromAdapter;
                new Handler().postDelayed(() -> tv.setVisibility(View.GONE), 3000);
            }
        }
        clickedView = null;
        wishlistAlertTextFromAdapter = null;
        hideProgressDialog();
    }

    /**
     * An HTTP 400 answer is treated as a completed task and goes through onComplete; any other
     * failure only closes the progress dialog and logs the task id.
     */
    @Override
    public void onFailure(Object obj, int taskId) {
        VolleyError volleyError = (VolleyError) obj;
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 400) {
            onComplete(obj, taskId);
        }
        hideProgressDialog();
        Log.e("DealDetailFragment", "onFailure: " + taskId);
    }

    /**
     * Handles the purchase-view answer. A failure callback passes null, which changes nothing here
     * beyond clearing isYourOrderExecuting. With data and status 200, the user's purchase
     * permission is checked first, then the local caps. Only after both pass is the data stored in
     * DataStore for checkout.
     */
    public void onFinishGetYourOrderTask(YourOrderResponse responseObj, int statusCode) {
        if (mActivity == null) {
            return;
        }
        isYourOrderExecuting = false;
        if (responseObj != null && responseObj.getData() != null) {
            if (statusCode == 200) {
                // The server says this user cannot buy. The block runs only while the screen is in
                // front, so a late answer to a hidden screen leaves the button as it was.
                if (!responseObj.getData().isDealPurchasableByUser()) {
                    if (isVisible) {
                        isUserExceedsMaxPurchaseCount = true;
                        isBuyBtnClicked = false;
                        enableBuyingOption = false;
                        binding.textBuyViewAvailability.setEnabled(false);
                        binding.cdDetailImageLayout.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercap));
                        startSwingAnimation();
                    }
                } else if (isDealPurchaseCapReached()) {
                    isUserExceedsMaxPurchaseCount = true;
                    isBuyBtnClicked = false;
                    enableBuyingOption = false;
                    binding.textBuyViewAvailability.setEnabled(false);
                    startSwingAnimation();
                } else {
                    DataStore.getInstance().setData(responseObj.getData());
                    // A Buy press was waiting, so the flow carries on into building the order;
                    // otherwise only the button state is refreshed.
                    if (isBuyBtnClicked) {
                        hideButtonProgress();
                        proceedFurther();

                    } else {
                        enableBuyingOption = !isDealPurchaseCapReached();
                        binding.textBuyViewAvailability.setEnabled(enableBuyingOption);

                    }
                }
            } else {
                // Any other status with a message offers try-again, which reruns the request with
                // the button locked, or cancel, which unlocks the button.
                if (responseObj.getMessage() != null) {
                    if (isVisible) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                        alert.setTitle(R.string.app_name);
                        alert.setMessage(responseObj.getMessage());
                        alert.setNegativeButton(R.string.try_again, (dialog, whichButton) -> {
                            executeYourOrderTask();
                            dialog.dismiss();
                        });
                        alert.setPositiveButton(R.string.cancel, (dialog, whichButton) -> {
                            hideButtonProgress();
                        });
                        alert.create().show();
                    }
                }
            }
        }
    }

    /**
     * Locks the button and repeats the purchase-view request when online. Offline, a visible
     * screen offers try-again, which calls this method again, or cancel, which unlocks the button.
     */
    private void executeYourOrderTask() {
        if (NetworkManager.isNetworkAvailable(mActivity.getApplicationContext())) {
            showButtonProgress();
            executeYourOrderNewApi();
        } else {
            if (isVisible) {
                AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                alert.setTitle(R.string.no_network_found);
                alert.setMessage(R.string.cant_buy_this_deal_now);
                alert.setNegativeButton(R.string.try_again, (dialog, whichButton) -> {
                    executeYourOrderTask();
                    dialog.dismiss();
                });
                alert.setPositiveButton(R.string.cancel, (dialog, whichButton) -> {
                    hideButtonProgress();
                });
                alert.create().show();
            }
        }

    }

    /**
     * Runs 100 ms later so the scroll sees the collapsed layout, and scrolls by 400 minus the old
     * height. A 1200 px expanded view moves the page up 800 px to keep the show-more row in sight.
     */
    private void scrollToFullDetailsView(int finalOriginalViewHeight) {
        binding.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.smoothScrollTo(0, binding.scrollView.getScrollY() + 400 - finalOriginalViewHeight);
            }
        }, 100L);
    }

    /**
     * Scrolls down half the given height after 100 ms, so a 600 px section moves the page 300 px.
     * A section just opened may still report 0; then the buy bar height plus 70 px is used
     * instead.
     */
    private void scrollToViewPosition(int finalOriginalViewHeight) {
        if (isFinePrintExpanded && finalOriginalViewHeight <= 0) {
            finalOriginalViewHeight = binding.linearBuyAndGivegiftButton.getHeight() + 70;
        }

        int finalOriginalViewHeight1 = finalOriginalViewHeight;
        binding.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.smoothScrollTo(0, binding.scrollView.getScrollY() + finalOriginalViewHeight1 / 2);
            }
        }, 100L);
    }

    /**
     * Clears the last request and payment options from DataStore before asking for the purchase
     * view, so only the new answer is seen. When offline it does nothing, and isYourOrderExecuting
     * stays as it was.
     */
    private void executeYourOrderNewApi() {

        if (NetworkManager.isNetworkAvailable(mActivity.getApplicationContext())) {

            isYourOrderExecuting = true;
            DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
            DataStore.getInstance().setPaymentOptions(null);
            PaymentViewController.getInstance(mActivity).executePurchaseViewAPI(String.valueOf(mSelectedDeal.getId()), this);
        }
    }

    /**
     * Success is passed on as status 200.
     */
    @Override
    public void onPurchaseViewSuccess(YourOrderResponse response) {
        onFinishGetYourOrderTask(response, 200);
    }

    /**
     * Failure passes a null response with the failure type as the status code.
     */
    @Override
    public void onPurchaseViewFail(int type) {
        onFinishGetYourOrderTask(null, type);
    }

    /**
     * Deals with more than one product get a DealDropdownView for choosing options. The list
     * starts empty, so purchaseItem shows the choose-options error until onItemSelected fills it.
     * The spacer is also kept matched to the buy bar.
     */
    private void addDropdownView() {
        if (mSelectedDeal.getProducts().size() > 1) {
            updateDummyViewHeight(70);
            selectedProductArrayList = new ArrayList<>();
            dealDropdownView = new DealDropdownView(this, mSelectedDeal, binding.dropdownContainer, null, binding.cdDetailImageLayout.complimentaryDealImageview, this);
        }
    }

    @Override
    public void onItemSelected(ArrayList<SelectedProduct> selectedProductArrayList) {
        this.selectedProductArrayList = selectedProductArrayList;
    }

    /**
     * A choice clears the choose-options error and enables Buy again.
     */
    @Override
    public void onSpinnerItemClickListener() {
        binding.chooseOptionsErrorLayout.setVisibility(View.GONE);
        binding.textBuyViewAvailability.setEnabled(true);
    }

    /**
     * Copies the buy bar's measured height to the spacer view on every layout pass, since the
     * listener is never removed. This keeps the spacer the same height as the bar.
     */
    private void updateDummyViewHeight(int extraHeight) {
        binding.linearBuyAndGivegiftButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = binding.linearBuyAndGivegiftButton.getMeasuredHeight();
                ViewGroup.LayoutParams params = binding.dummyview.getLayoutParams();
                params.height = height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.dummyview.setLayoutParams(params);
            }
        });
    }

    /**
     * Handles results from the payment screens. Code 2000 logs a purchase and order confirmation
     * when both "orderId" and "type" are present, then always shows the completion dialog. Codes
     * 2001 and 2002 reopen PaymentActivity, with expressError true only for 2001.
     */
    private void handleActivityResult() {
        startActivityForResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == 2000) {

                        Intent data = result.getData();
                        if (data != null && data.getStringExtra("orderId") != null && data.getStringExtra("type") != null) {
                            String orderId = result.getData().getStringExtra("orderId");
                            String type = result.getData().getStringExtra("type");
                            trackData(orderId);
                            OmnitureTrackingManager.getInstance().trackOrderConformation(String.valueOf(mSelectedDeal.getId()), type, populatePurchaseProducts(), orderId,
                                    true, "complementary deals", "Comp Deals",
                                    mContext.getApplicationContext(), Utils.getSelectedLocation(mContext).getShortName(), false, null);
                        }
                        showPurchaseCompleteDialog();
                    } else if (result.getResultCode() == 2001 || result.getResultCode() == 2002) {
                        openPaymentModule(result.getResultCode() == 2001);
                    }
                });
    }

    /**
     * Logs a Firebase "purchase" event carrying the order id.
     */
    private void trackData(String orderId) {
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        FirebaseAnalytics.getInstance(mActivity).logEvent("purchase", params);
    }

    /**
     * Logs the detail landing to Firebase and to OmnitureTrackingManager with the deal id.
     */
    private void trackLanding() {
        Bundle params = new Bundle();
        params.putString("dealId", String.valueOf(mSelectedDeal.getId()));
        FirebaseAnalytics.getInstance(mActivity).logEvent("view_complementary_deal_detail", params);
        OmnitureTrackingManager.getInstance().trackSecondCheckoutLanding(mContext.getApplicationContext(), "complementary deals:  deal details", String.valueOf(mSelectedDeal.getId()));
    }

    /**
     * Launches PaymentActivity through the result launcher, so its outcome comes back to
     * handleActivityResult. The instrument data goes as Gson JSON along with the order amount,
     * addon lines and order id.
     */
    public void openPaymentModule(boolean isExpressError) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("price", orderAmount);
        intent.putExtra("expressError", isExpressError);
        intent.putExtra("purchaseSource", 111);
        intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
        intent.putExtra("orderList", orderLineAddonList);
        intent.putExtra("productOrderId", productOrderId);
        intent.putExtra("purchaseSource", 112);
        startActivityForResult.launch(intent);

    }


    /**
     * Same extras as openPaymentModule, sent to ExpressBuyActivity with expressError false; its
     * result also comes back to handleActivityResult.
     */
    public void openExpressBuy() {
        Intent intent = new Intent(this, ExpressBuyActivity.class);
        intent.putExtra("price", orderAmount);
        intent.putExtra("expressError", false);
        intent.putExtra("purchaseSource", 112);
        intent.putExtra("productOrderId", productOrderId);
        intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
        intent.putExtra("orderList", orderLineAddonList);
        startActivityForResult.launch(intent);

    }

    /**
     * Shows a dialog that cannot be cancelled. The close button, or the 5000 ms timer if it is
     * still showing, dismisses it and leaves through openMyWowchersFragment, so only one of the
     * two paths carries on.
     */
    public void showPurchaseCompleteDialog() {

        Dialog purchaseCompleteDialog = new Dialog(this, R.style.PurchaseSuccessDialog);
        View purchaseDialogView = LayoutInflater.from(this).inflate(R.layout.purchase_success_second_checkout_pop_up_layout, null, true);
        purchaseCompleteDialog.setContentView(purchaseDialogView);
        TextView closeLayout = purchaseDialogView.findViewById(R.id.close);
        closeLayout.setVisibility(View.VISIBLE);
        closeLayout.setOnClickListener((view) -> {
            purchaseCompleteDialog.dismiss();
            openMyWowchersFragment();
        });
        purchaseCompleteDialog.show();
        purchaseCompleteDialog.setCancelable(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (purchaseCompleteDialog != null && purchaseCompleteDialog.isShowing()) {
                    purchaseCompleteDialog.dismiss();
                    openMyWowchersFragment();

                }
            }
        }, 5000);

    }

    /**
     * With a selected product and payment data, the amount comes from the first product's now
     * price and one "DVP" addon line names its product id. An amount of 0 stops before any payment
     * screen. Otherwise a buy-now instrument opens express checkout and the rest open the full
     * payment screen. Missing payment data leaves for My Wowchers, and an empty selection shows
     * the choose-options error.
     */
    private void purchaseItem() {
        orderAmount = 0;
        if (selectedProductArrayList != null && !selectedProductArrayList.isEmpty()) {
            if (paymentInstrumentData != null) {
                // The now price must parse as a float; a "FREE" or empty value would make
                // parseFloat throw here.
                orderAmount = Float.parseFloat(selectedProductArrayList.get(0).getNowPrice());
                orderLineAddonList = new ArrayList<>();
                OrderLineAddon orderLineAddon = new OrderLineAddon();
                orderLineAddon.setAddonType("DVP");
                orderLineAddon.setDealVoucherProductId(Integer.valueOf(selectedProductArrayList.get(0).getProductId()));
                orderLineAddonList.add(orderLineAddon);
                if (orderAmount == 0) {
                    return;
                }
                productOrderId = Integer.valueOf(Utils.orderNumber);
                if (paymentInstrumentData.getBuyNow()) {
                    openExpressBuy();
                } else {
                    openPaymentModule(false);
                }
            } else {
                openMyWowchersFragment();
            }

        } else {
            binding.chooseOptionsErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Numbers the items in the display column and row from 1, so three column items become
     * positions 1, 2 and 3. Any exception is ignored, and the deal is stored either way.
     */
    public void setSelectedDealPosition(ComplementaryDeals mSelectedDeal) {

        try {
            if (mSelectedDeal.getProductDisplay() != null && mSelectedDeal.getProductDisplay().getColumn() != null && mSelectedDeal.getProductDisplay().getColumn().getItems() != null) {
                for (int i = 0; i < mSelectedDeal.getProductDisplay().getColumn().getItems().size(); i++) {
                    mSelectedDeal.getProductDisplay().getColumn().getItems().get(i).setPosition(i + 1);
                }
            }

            if (mSelectedDeal.getProductDisplay() != null && mSelectedDeal.getProductDisplay().getRow() != null && mSelectedDeal.getProductDisplay().getRow().getItems() != null) {
                for (int i = 0; i < mSelectedDeal.getProductDisplay().getRow().getItems().size(); i++) {
                    mSelectedDeal.getProductDisplay().getRow().getItems().get(i).setPosition(i + 1);

                }
            }
        } catch (Exception exception) {

        }
        this.mSelectedDeal = mSelectedDeal;
    }

    /**
     * Builds the product string for order tracking as ";id;1;price". Deal 42 priced 9.99 gives
     * ";42;1;9.99". A VIP user always gets the VIP price here, whatever its value.
     */
    private String populatePurchaseProducts() {
        if (mSelectedDeal != null) {
            if (isUserVip) {
                return ";" + mSelectedDeal.getId() + ";1;" + mSelectedDeal.getVipPrice();

            } else if (mSelectedDeal.getPriceIncludingAdminFee() > 0) {
                return ";" + mSelectedDeal.getId() + ";1;" + mSelectedDeal.getPriceIncludingAdminFee();
            } else {
                return ";" + mSelectedDeal.getId() + ";1;" + mSelectedDeal.getPrice();
            }
        }
        return "";
    }

    /**
     * Fetches static page 100111 with the progress dialog shown. Success opens HyperLinkActivity,
     * with the page text as "urlToLoad" when present; failure only closes the dialog.
     */
    private void executeAdminFeeStaticPage() {

        showProgressDialog();
        TermsTextController.getInstance(this).executeStaticPage(100111, new StaticPageListener() {
            @Override
            public void onComplete(StaticPage response) {
                hideProgressDialog();

                Intent intent = new Intent(ComplementaryDealsDetailActivity.this, HyperLinkActivity.class);

                if (response != null && response.getText() != null) {
                    intent.putExtra("urlToLoad", response.getText());
                }
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        });


    }
}
