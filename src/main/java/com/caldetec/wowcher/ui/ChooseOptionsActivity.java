/*
 * Lets the user choose which products of the deal stored in DataStore to buy, and how many, before
 * they go to the basket and checkout. A deal whose product display type is "default" gets one card
 * per product with a quantity spinner; each pick flows through fixedQtn into
 * selectedProductArrayList via calculateFinalTotal. A "dropdown" deal gets a row spinner and a
 * column spinner that narrow the choice to one product; updatePriceAndQuantity and
 * updatedColumnData copy its values into fields, and addDataForDropDown turns those into a single
 * SelectedProduct. The proceed and give-as-gift buttons both run proceed, which sets gift flags,
 * logs analytics, calls BasketController.createOrUpdateBasket and, once that completes,
 * CheckoutController.processCheckoutAPI, then opens the order screen or the empty-basket screen.
 * When a launched screen returns, onActivityResult either finishes with the same result code or
 * brings the selection in line with the checkout object.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.HtmlStaticPageController;
import com.caldetec.wowcher.controllers.HtmlStaticPageListener;
import com.caldetec.wowcher.model.Items;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.Images;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.model.gift.Gifting;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.model.yourorder.DealProduct;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseOptionsActivity extends BaseActivity {

    private LinearLayout containerLayout, gridViewTotalLayout;
    private RelativeLayout proceedBtn;
    private RelativeLayout llprice;
    private TextView totalValueTextView, purchaseCapTextview, urgencyTextView;
    private RelativeLayout purchaseCapLayout, lytUrgency;
    /**
     * Values of the product picked in the dropdown layout, kept as the strings the deal model
     * returns. updatePriceAndQuantity and updatedColumnData write them, and addDataForDropDown
     * copies each non-null one into the basket entry. The deposit and full-price click handlers
     * parse depositAmtStr and fullAmtStr to show the total.
     */
    private String wasPriceStrGrid, nowPriceStrGrid, postagePriceStrGrid,
            titleStrGrid, productIdStrGrid, depositIdStr, totalAmtStr,
            saveValue, depositAmtStr, fullAmtStr;
    private Images imagesStrGrid;
    /**
     * mTotal is the running default-layout total from calculateFinalTotal. shippingAmount and
     * productPrice are recomputed from the selected entries on every proceed and only feed the
     * tracking calls.
     */
    private float mTotal, shippingAmount, productPrice;
    /**
     * Sum of selected quantities from the last proceed. The add-to-cart call after checkout reuses
     * it, so a checkout started from the basket icon reports whatever the last proceed left, which
     * is 0 before any proceed.
     */
    private int productQuantity;
    private Deal mSelectedDeal;
    private String currencySymbol;
    private Spinner spnrColumnName, spnrRowName;
    private boolean spnrOnItemSelectedListenerCalled = false;

    private RadioButton payDepositRadioBtn, payFullRadioBtn;
    /**
     * Row ids in the same order as productGridRowsNames after its placeholder, so row spinner
     * position p maps to productionGridRowId.get(p - 1).
     */
    List<Integer> productionGridRowId = new ArrayList<Integer>();
    /**
     * Row spinner labels: a "Please choose" placeholder, then each row header that has at least
     * one product.
     */
    private List<String> productGridRowsNames;
    /**
     * Column spinner labels: the placeholder, then the selected row's column headers in column
     * position order. The row listener clears it back to the placeholder on every row selection.
     */
    List<String> productGridColumnsNames = new ArrayList<String>();
    /**
     * Column items of the selected row in the order their products are listed, before they are
     * sorted by position.
     */
    List<Items> productGridColumnsData = new ArrayList<Items>();
    ArrayAdapter<String> adapterColumnName = null;
    /**
     * Sorted positions of the selected row's columns, used to rebuild productGridColumnsObject and
     * productGridColumnId in display order.
     */
    List<Integer> productGridColumnsPosition = new ArrayList<Integer>();
    private String customRowHeaderMsg = null;
    private String customColumnHeaderMsg = null;
    private CustomProgressDialog customProgressDialog = null;
    /**
     * Every product that belongs to a listed row, grouped row by row. The row adapters scan it to
     * decide enabled, sold-out and best-selling state.
     */
    List<ProductDeal> dealProductRowData = new ArrayList<ProductDeal>();
    /**
     * Products of the currently selected row, refilled by updatePriceAndQuantity and scanned by
     * the column adapter.
     */
    List<ProductDeal> dealProductColumnData = new ArrayList<ProductDeal>();
    /**
     * Column ids parallel to productGridColumnsNames after its placeholder, so column position p
     * maps to index p - 1.
     */
    List<Integer> productGridColumnId = new ArrayList<Integer>();
    /**
     * Maps a row id to the column ids of its VIP-exclusive products. A row present as a key gets
     * the exclusive badge, and its list decides which columns get it.
     */
    private HashMap<Integer, ArrayList<Integer>> productGridIds;
    /**
     * Row and column ids of the current dropdown choice; both stay 0 until a choice is made.
     */
    int gridHeaderSelectedRowId = 0;
    int gridHeaderSelectColumnId = 0;
    /**
     * Products matching both the selected row id and the selected column id. The single-column
     * path reads only its first element, while updatedColumnData walks all of them.
     */
    List<ProductDeal> dealProductselectData = new ArrayList<ProductDeal>();
    /**
     * Column items of the selected row in position order, parallel to productGridColumnId.
     */
    List<Items> productGridColumnsObject = new ArrayList<Items>();
    /**
     * Snapshot of the default-layout entries taken in proceed and copied back into
     * selectedProductArrayList after a successful checkout. It stays empty for dropdown deals, so
     * the basket events logged with that copy are skipped for them.
     */
    private ArrayList<SelectedProduct> tempList = new ArrayList<SelectedProduct>();
    /**
     * Chosen quantity per purchasable product of the default layout, indexed like
     * selectedProductArrayList. It is sized to all products, so slots past the purchasable count
     * stay 0 and calculateFinalTotal never reads them.
     */
    private int[] fixedQtn;
    private String dftQuantity;
    private int selection, maxQuantityGrid;
    /**
     * Quantity spinners of the default layout. Slot j ends up holding the spinner of the j-th
     * purchasable product, which onActivityResult relies on to pair spinners with
     * selectedProductArrayList entries.
     */
    private Spinner[] spinnerQuantityArray;
    private TextView title, fullAmt, giveAsGift;
    private TextView wasPriceGrid;
    private ImageView gridImage;
    private RelativeLayout quantityLayout, dftTotalTextView;
    private RelativeLayout payDepositLayout, buyNowLayout;
    private int selPosition;
    /**
     * false for a checkout started by proceed. It is set to true before the single basket
     * re-creation that follows an auth failure, so a second auth failure sends the user to the
     * empty-basket screen rather than retrying again.
     */
    private boolean isBasketRetry;
    /**
     * Copy of the default-layout entries that executeBasketController sends; the dropdown layout
     * sends selectedProductArrayList instead.
     */
    private ArrayList<SelectedProduct> list;
    /**
     * Basket entries: one per purchasable product in the default layout, or a single entry rebuilt
     * by addDataForDropDown in the dropdown layout.
     */
    private ArrayList<SelectedProduct> selectedProductArrayList;
    private SelectedProduct selectedProductGrid;
    private TextView gridviewTotal, gridTitle, depositAmt;
    private TextView txtDealPrice;
    private TextView txtDealPriceNow;
    private TextView txtDealVipPrice;
    private LinearLayout vipPriceCheckoutInfoLayout, vipPriceCheckoutInfoLayoutDropdown;
    private TextView vipPriceCheckoutInfoTxt, vipPriceCheckoutInfoTxtDropdown;
    private TextView txtYouSave, txtYouSaveLabel, soldoutlbl;
    private LinearLayout depositLayout, productLayout;
    private TextView basketCountTextview;


    private LinearLayout lytSocialCue;
    private String reassuranceText;
    private TextView reassuranceTextView;
    private RelativeLayout lytReassurance;


    /**
     * Adapter positions last drawn with a best-selling label, -1 until one is drawn.
     * columnPosition stops that column's colour from being reset to black when the adapter redraws
     * it.
     */
    private int rowPosition = -1, columnPosition = -1;

    private Typeface openSansBoldTypface;
    private Typeface openSansRegularTypeface;

    private String categoryName;


    /*************************** Dynamic admin fee variables *********************************/
    TextView txtGetExtraOffVipNewUi;
    TextView txtNowPriceNewUi;
    TextView txtNowVipPriceNewUi;
    /**
     * Set only when the deal's admin fee parses above zero. When it is non-null and non-zero,
     * prices gain a "*" suffix, best-selling labels end in "**" rather than "*", and
     * setDoubleAestrik fills in the admin-fee texts.
     */
    private Float adminFee;

    /**
     * Tells setDoubleAestrik to re-read adminFee from the deal each time it runs.
     */
    private boolean isContainAdminFee = false;
    /**
     * Set by addDftDeal or addGridDeal. It decides which description views
     * showHideVipPriceCheckoutInfoLayout and setDoubleAestrik touch, because the below-dropdown
     * views exist only in the dropdown card.
     */
    private boolean isDropdownLayout = false;
    private TextView txtBestSellingDescription, txtBestSellingDescriptionBelowDropDown;
    private TextView txtAdminFeeDescription, txtAdminFeeDescriptionBelowDropDown;

    boolean isShowBestSellerDescription = false;
    /**
     * Makes onResume skip setDoubleAestrik on the first resume, which follows onCreate where the
     * texts were already set.
     */
    private boolean isAdminFeeFirstTimeLoaded = false;
    private boolean userLoginStatus;
    private String urgencyText;
    /**
     * Page fetched on the first urgency click. Later clicks open its text directly without another
     * request.
     */
    private StaticPage staticPageObj;

    //for gift
    private boolean isGiftDeal = false;

    LinearLayout nonVipLayout, nowOldLayout, vipPriceLayoutNewUi;

    /**
     * Id of the most-bought purchasable product in the selected row, or empty. The column adapter
     * draws best-selling labels only when it is non-empty.
     */
    private String columnId = "";
    /**
     * Row id read back from the selected row's hidden id view when its label carries the exclusive
     * badge, else 0. Together with isRowExclusiveBadgeVisible it gates the column adapter's badge.
     */
    private int selectedRowId = 0;
    private boolean isRowExclusiveBadgeVisible = true;
    private boolean isFromVipSearch = false;
    private boolean isFromVipHub = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_options);
        // Extras come from the launching screen. The two VIP source flags are read only when the
        // VIP hub is configured, and they are passed on to the order screen after checkout.
        Intent intent = getIntent();
        if(intent != null){
            categoryName = intent.getStringExtra("category_name");
            urgencyText = intent.getStringExtra("urgencyText");
            reassuranceText = intent.getStringExtra("reassuranceText");
            isGiftDeal = intent.getBooleanExtra("isGiftDeal", false);
            if(Utils.configVipHub){
                isFromVipSearch = intent.getBooleanExtra("vipSearch", false);
                isFromVipHub = intent.getBooleanExtra("viphub", false);
            }
        }
        // Cleared on every open; proceed sets it again according to which button was pressed.
        Utils.isGiftPackNeeded = false;
        Log.i("VIP_HUB in choose options ", "" + isFromVipHub);
        // intialization must run before the deal is read, because the layout builders below use
        // the views and listeners it sets up. The typefaces from fontIntialization are needed by
        // addDftDeal.
        intialization();

        fontIntialization();
        setUpActionBar();
        // When no deal is stored, no option cards are built and only the login status is recorded.
        mSelectedDeal = DataStore.getInstance().getSelectedDeal();

        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent("Choose Options | " + getResources().getString(R.string.app_name), "Miscellaneous");


        if (null != mSelectedDeal) {

            currencySymbol = Utils.getCurrencyType(mSelectedDeal.getCurrency(this), this);
            // Only a fee that parses above zero is kept, and only when the deal also has a
            // products list. A zero, negative or missing fee leaves adminFee null, so no asterisks
            // are added anywhere.
            if (mSelectedDeal.getProducts() != null && mSelectedDeal.getAdminFee() != null) {
                if (Float.parseFloat(mSelectedDeal.getAdminFee()) > 0) {
                    isContainAdminFee = true;
                    adminFee = Float.parseFloat(mSelectedDeal.getAdminFee());
                }
            }

            title.setText(mSelectedDeal.getHeadline());
            try {

                // The display type picks the builder; any other type, or an empty product list,
                // builds nothing. Exceptions from building are caught so the analytics below still
                // run.
                if (mSelectedDeal.getProducts().size() != 0 && mSelectedDeal.getProductDisplay().getType().equals("default")) {
                    addDftDeal();
                    if (!TextUtils.isEmpty(reassuranceText) || !TextUtils.isEmpty(urgencyText)) {
                        lytSocialCue.setVisibility(View.VISIBLE);
                        showSocialCueValues();
                    } else {
                        lytSocialCue.setVisibility(View.GONE);
                    }
                    // Runs once with every fixedQtn at 0, so the total starts at zero and both
                    // buttons start disabled.
                    calculateFinalTotal();
                } else if (mSelectedDeal.getProducts().size() != 0 && mSelectedDeal.getProductDisplay().getType().equals("dropdown")) {
                    addGridDeal();
                    // The dropdown card shows the headline in its own header. lytUrgency now
                    // refers to the card's urgency row, reassigned by addGridDeal, so the card's
                    // urgency cue is hidden until a chosen product brings its own.
                    title.setVisibility(View.GONE);
                    lytUrgency.setVisibility(View.GONE);
                }
                // Runs after the builder, once isDropdownLayout and the card's info layout have
                // been set.
                showHideVipPriceCheckoutInfoLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Logged on every creation together with the deal's display type.
            Bundle fbBundle = new Bundle();
            fbBundle.putString("deal_id", mSelectedDeal.getDealId());
            fbBundle.putString("deal_type", mSelectedDeal.getProductDisplay().getType());
            FirebaseAnalytics.getInstance(this).logEvent("options_proceed", fbBundle);

            setUpBestSellingDescriptionText();

        }

        userLoginStatus = Utils.isUserloggedIn(this);
    }

    /**
     * Shows the deal's VIP overlay text in one info layout, and only for the CLASSIC variant with
     * overlay text present: the dropdown card's layout when isDropdownLayout is set, the
     * activity's layout otherwise. Every other case hides both. The dropdown layout is null until
     * addGridDeal inflates it, hence the null checks.
     */
    private void showHideVipPriceCheckoutInfoLayout() {
        if (mSelectedDeal.getVipUserInterfaceVariant() != null && mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("CLASSIC")) { // check classic ui
            if (mSelectedDeal.getVipDealOverlayText() != null) {
                if (isDropdownLayout) {
                    if (vipPriceCheckoutInfoLayoutDropdown != null) {
                        vipPriceCheckoutInfoLayoutDropdown.setVisibility(View.VISIBLE);
                        vipPriceCheckoutInfoTxtDropdown.setText(mSelectedDeal.getVipDealOverlayText());
                    }
                    if (vipPriceCheckoutInfoLayout != null) {
                        vipPriceCheckoutInfoLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (vipPriceCheckoutInfoLayoutDropdown != null) {
                        vipPriceCheckoutInfoLayoutDropdown.setVisibility(View.GONE);
                    }
                    if (vipPriceCheckoutInfoLayout != null) {
                        vipPriceCheckoutInfoLayout.setVisibility(View.VISIBLE);
                        vipPriceCheckoutInfoTxt.setText(mSelectedDeal.getVipDealOverlayText());
                    }
                }
            } else {
                if (vipPriceCheckoutInfoLayoutDropdown != null) {
                    vipPriceCheckoutInfoLayoutDropdown.setVisibility(View.GONE);
                }
                if (vipPriceCheckoutInfoLayout != null) {
                    vipPriceCheckoutInfoLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (vipPriceCheckoutInfoLayoutDropdown != null) {
                vipPriceCheckoutInfoLayoutDropdown.setVisibility(View.GONE);
            }
            if (vipPriceCheckoutInfoLayout != null) {
                vipPriceCheckoutInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For a deal with a best-selling product in the dropdown layout, only the admin-fee texts are
     * set, as for a row click, because setUpBestSellerTextPosition places the description on each
     * selection. In the default layout the description is shown at once. Without a best-selling
     * product it is hidden.
     */
    private void setUpBestSellingDescriptionText() {
        if (isBestSellingOptionAvailable()) {
            if (mSelectedDeal.getProductDisplay().getType().equals("dropdown")) {
                setDoubleAestrik(true);
            } else {
                txtBestSellingDescription.setVisibility(View.VISIBLE);
                setDoubleAestrik(false);
            }
        } else {
            txtBestSellingDescription.setVisibility(View.GONE);
            setDoubleAestrik(false);
        }
    }

    /**
     * checks for best selling option. true: available.
     * False: Not available
     */
    private boolean isBestSellingOptionAvailable() {
        if (mSelectedDeal != null && mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() > 0) {
            for (int i = 0; i < mSelectedDeal.getProducts().size(); i++) {
                // isBestSellerClaim returns a Boolean, so null counts as not best-selling. The
                // first true product ends the scan.
                if (mSelectedDeal.getProducts().get(i).isBestSellerClaim() != null && mSelectedDeal.getProducts().get(i).isBestSellerClaim()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which already set the description texts. Only later
        // resumes, such as after returning from a launched screen, set them again with the
        // default-layout argument.
        if (isAdminFeeFirstTimeLoaded) {
            setDoubleAestrik(false);
        }
        isAdminFeeFirstTimeLoaded = true;
        // Refreshes the basket badge found in setUpActionBar on every resume; both callbacks are
        // empty.
        BasketController.getInstance(this).executeBasketCountTask(basketCountTextview, null, new FlowCompletionListener() {

            @Override
            public void onFailure(Object errorResponse, int flow) {
            }

            @Override
            public void onComplete(Object successResponse, int flow) {
            }
        });
    }

    /**
     * Each cue is shown with its text when non-empty, and hidden with its text cleared otherwise.
     * The parent lytSocialCue is left to the callers.
     */
    public void showSocialCueValues() {
        if (!TextUtils.isEmpty(reassuranceText)) {
            lytReassurance.setVisibility(View.VISIBLE);
            reassuranceTextView.setText(reassuranceText);
        } else {
            lytReassurance.setVisibility(View.GONE);
            reassuranceTextView.setText("");
        }

        if (!TextUtils.isEmpty(urgencyText)) {
            lytUrgency.setVisibility(View.VISIBLE);
            urgencyTextView.setText(urgencyText);
        } else {
            lytUrgency.setVisibility(View.GONE);
            urgencyTextView.setText("");
        }
    }

    /**
     * Unlike showSocialCueValues, this also shows the parent when there is urgency text; the
     * dropdown paths call it after putting the chosen product's cue into urgencyText. An empty
     * text hides only the urgency row, so a reassurance cue stays visible.
     */
    public void showUrgencyText() {
        if (!TextUtils.isEmpty(urgencyText)) {
            lytUrgency.setVisibility(View.VISIBLE);
            lytSocialCue.setVisibility(View.VISIBLE);
            urgencyTextView.setText(urgencyText);
        } else {
            lytUrgency.setVisibility(View.GONE);
            urgencyTextView.setText("");
        }
    }

    /**
     * Chooses one of three price layouts for a card. A VIP-hub user whose deal allows VIP discount
     * sees only the ordinary now/was layout. Otherwise, for the MODERN variant with eligibility
     * true or null, the VIP and non-VIP layouts are shown. A VIP price of "0" shows the free text
     * with the saving hidden, any other VIP price shows that price and the saving, and a null VIP
     * price falls back to the ordinary layout. All remaining cases use the ordinary layout.
     */
    private void showHideVipPrice(LinearLayout nowOldLayout, LinearLayout vipLayoutNewUi, LinearLayout nonVipLayout, TextView vipDealPriceVip, TextView vipDealPriceOfferVip, TextView nonVipDealPrice, String vipPrice, String vipCap, String nonVip, Boolean vipEligible) {
        if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
            //user is vip user
            vipLayoutNewUi.setVisibility(View.GONE);
            nonVipLayout.setVisibility(View.GONE);
            nowOldLayout.setVisibility(View.VISIBLE);

        } else {
            if (mSelectedDeal.getVipUserInterfaceVariant() != null && mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("MODERN")    // check modern ui
                    && (vipEligible == null || vipEligible)) {   // check is vip eligible


                vipLayoutNewUi.setVisibility(View.VISIBLE);
                nonVipLayout.setVisibility(View.VISIBLE);
                nowOldLayout.setVisibility(View.GONE);


                // With an admin fee the price is marked "*", and for price-per-person deals "pp"
                // comes first. For example, symbol "£" and nonVip "12.5" on a per-person deal with
                // a fee give "£" + Utils.round(12.5) + "pp*".
                if (adminFee != null && adminFee != 0) {
                    String priceStr = currencySymbol + Utils.round(Float.parseFloat(nonVip));
                    if (mSelectedDeal.isPricePerPerson())
                        priceStr += "pp";

                    priceStr = priceStr + "*";

                    nonVipDealPrice.setText(priceStr);
                } else {
                    String priceStr = currencySymbol + Utils.round(Float.parseFloat(nonVip));
                    if (mSelectedDeal.isPricePerPerson())
                        priceStr += "pp";
                    nonVipDealPrice.setText(priceStr);
                }

                if (vipPrice != null && vipPrice.equalsIgnoreCase("0")) {
                    vipDealPriceVip.setText(getResources().getString(R.string.free_text));
                    // vipCap is still parsed for the saving text, even though that text is hidden
                    // for a free VIP price.
                    vipDealPriceOfferVip.setText(getString(R.string.save_extra_off, currencySymbol + Utils.roundToTwoDecimals(Float.parseFloat(vipCap))));
                    vipDealPriceOfferVip.setVisibility(View.GONE);
                } else {
                    if (vipPrice != null) {

                        if (adminFee != null && adminFee != 0) {
                            String priceStr = currencySymbol + Utils.round(Float.parseFloat(vipPrice));
                            if (mSelectedDeal.isPricePerPerson())
                                priceStr += "pp";

                            priceStr = priceStr + "*";
                            vipDealPriceVip.setText(priceStr);
                        } else {
                            String priceStr = currencySymbol + Utils.round(Float.parseFloat(vipPrice));
                            if (mSelectedDeal.isPricePerPerson())
                                priceStr += "pp";
                            vipDealPriceVip.setText(priceStr);

                        }

                        vipDealPriceOfferVip.setText(getString(R.string.save_extra_off, currencySymbol + Utils.roundToTwoDecimals(Float.parseFloat(vipCap))));
                        vipDealPriceOfferVip.setVisibility(View.VISIBLE);
                    } else {
                        vipLayoutNewUi.setVisibility(View.GONE);
                        nonVipLayout.setVisibility(View.GONE);
                        nowOldLayout.setVisibility(View.VISIBLE);
                    }

                }


            } else {
                vipLayoutNewUi.setVisibility(View.GONE);
                nonVipLayout.setVisibility(View.GONE);
                nowOldLayout.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Finds the activity's views and wires the urgency, gift and proceed clicks. addGridDeal later
     * points lytUrgency, urgencyTextView, lytSocialCue, lytReassurance and reassuranceTextView at
     * views inside the dropdown card, so in that layout later cue updates reach the card, not the
     * views found here.
     */
    private void intialization() {
        vipPriceCheckoutInfoLayout = findViewById(R.id.vip_price_checkout_info_layout);
        vipPriceCheckoutInfoTxt = findViewById(R.id.vip_price_checkout_info_txt);
        txtBestSellingDescription = findViewById(R.id.txt_best_selling_description);
        txtAdminFeeDescription = findViewById(R.id.txt_admin_fee_description);
        giveAsGift = findViewById(R.id.text_give_gift);
        containerLayout = findViewById(R.id.chooseOptions_container);
        dftTotalTextView = findViewById(R.id.choose_options_total_layout);
        title = findViewById(R.id.chooseOptions_title);

        // A dialog object must exist before showProgressDailog or showProgressDialog call
        // isShowing on it.
        customProgressDialog = new CustomProgressDialog(this);

        totalValueTextView = findViewById(R.id.choose_options_total);
        proceedBtn = findViewById(R.id.chooseOptions_proceed);
        purchaseCapTextview = findViewById(R.id.choose_options_purchase_cap_text);
        purchaseCapLayout = findViewById(R.id.choose_options_purchase_cap_layout);
        urgencyTextView = findViewById(R.id.urgency_text);
        ImageView urgencyInformation = findViewById(R.id.urgency_information);
        lytUrgency = findViewById(R.id.lyt_urgency);
        lytReassurance = findViewById(R.id.lyt_reassurance);
        reassuranceTextView = findViewById(R.id.reassurance_text);
        lytSocialCue = findViewById(R.id.social_cue_parent);


        // Opens the cached static page if one was fetched. Otherwise it fetches the page, which is
        // opened when it arrives.
        lytUrgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != staticPageObj && staticPageObj.getText() != null) {
                    Intent intent = new Intent(ChooseOptionsActivity.this, HyperLinkActivity.class);
                    intent.putExtra("urlToLoad", staticPageObj.getText());
                    intent.putExtra("isSocialCue", true);
                    startActivity(intent);
                } else {
                    getMarketingDefinationStaticPage();
                }
            }
        });

        // isGiftDeal is read from the intent before this method runs, so the gift button's
        // visibility can be settled here.
        if (isGiftDeal) {
            giveAsGift.setVisibility(View.VISIBLE);
        } else {
            giveAsGift.setVisibility(View.GONE);
        }

        // Both buttons go through proceed; only the gift flag differs.
        giveAsGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                proceed(true);

            }
        });


        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                proceed(false);

            }
        });
    }

    /**
     * Runs the add-to-basket flow in this order: show the dialog, set gift flags on the entries,
     * compute revenue, shipping and quantity for tracking, snapshot the default-layout entries,
     * log tracking events, then start the basket call, whose completion leads to processCheckout.
     * Any exception inside is swallowed.
     */
    private void proceed(boolean isGift) {
        try {
            showProgressDailog();

            checkAndAddGiftPack(isGift);

            // Runs after the gift flags and before the snapshot. It reads selQuantity, which
            // calculateFinalTotal or addDataForDropDown has already set.
            getSelectedProductRevenueAndShippingAmount(selectedProductArrayList);
            // Default layout only: tempList keeps a copy for processCheckout to restore after
            // success, and list is the separate copy sent to the basket.
            if (!mSelectedDeal.getProductDisplay().getType().equals("dropdown")) {
                tempList.clear();
                for (int i = 0; i < selectedProductArrayList.size(); i++) {
                    tempList.add(selectedProductArrayList.get(i));
                }

                list = new ArrayList<>();
                list.clear();
                for (int i = 0; i < tempList.size(); i++) {
                    list.add(tempList.get(i));
                }
            }

            // Sending event for facebook tracking
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle params = new Bundle();
            params.putString("fb_content_id", mSelectedDeal.getDealId());
            params.putString("fb_content_type", "product");
            // Any deal currency other than "gbp", in any case, is reported as EUR.
            params.putString("fb_currency", String.valueOf(DataStore.getInstance().getSelectedDeal().getCurrency(this).equalsIgnoreCase("gbp") ? "GBP" : "EUR"));
            params.putInt("fb_num_items", productQuantity);
            // The logged value is productPrice, the sum of quantity times now price, without
            // shipping.
            logger.logEvent("fb_mobile_add_to_cart", productPrice, params);
            String shortName = Utils.getSelectedLocation(getApplicationContext()).getShortName();
            MMPTrackingHelper.trackDealCheckout(ChooseOptionsActivity.this, mSelectedDeal, shippingAmount, productPrice, productQuantity);
            OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(this, mSelectedDeal, "payment details", Utils.selectedTab, shortName, categoryName, CategoriesDealUtility.subCategoryTitle);
            // A proceed always starts as a first attempt, so one auth failure during checkout
            // triggers exactly one basket re-creation.
            isBasketRetry = false;
            executeBasketController();

        } catch (Exception e) {
        }
    }

    /**
     * For a gift, marks every entry as a gift and attaches the Gifting object from
     * Utils.getGiftingObject; a normal proceed clears both. The choice is mirrored in the static
     * Utils.isGiftPackNeeded. Entries are changed in place, so the flags travel with the list sent
     * to the basket.
     */
    private void checkAndAddGiftPack(boolean isGift) {
        if (isGift) {
            Utils.isGiftPackNeeded = true;
            Gifting gifting = Utils.getGiftingObject(this);
            for (int i = 0; i < selectedProductArrayList.size(); i++) {
                selectedProductArrayList.get(i).setGift(true);
                selectedProductArrayList.get(i).setGifting(gifting);
            }
        } else {
            Utils.isGiftPackNeeded = false;
            for (int i = 0; i < selectedProductArrayList.size(); i++) {
                selectedProductArrayList.get(i).setGift(false);
                selectedProductArrayList.get(i).setGifting(null);
            }
        }
    }

    /**
     * Resets the totals, then sums over entries with a positive selQuantity. productPrice adds
     * quantity times now price. shippingAmount adds quantity times the admin fee when it is
     * non-empty and not "0", else quantity times the postage price. Example: quantity 2 at "10"
     * with postage "1.5", plus quantity 1 at "5" with fee "0.99", gives productPrice 25,
     * shippingAmount 3.99 and productQuantity 3. A parse failure stops the loop and keeps the
     * partial sums. Each counted entry also sends one cart-tracking event.
     */
    private void getSelectedProductRevenueAndShippingAmount(ArrayList<SelectedProduct> selectedProductArray) {
        shippingAmount = 0.0f;
        productPrice = 0.0f;
        productQuantity = 0;
        try {
            for (SelectedProduct selectedProduct : selectedProductArray) {
                if (selectedProduct.getSelQuantity() > 0) {
                    productPrice = productPrice + (selectedProduct.getSelQuantity() * Float.parseFloat(selectedProduct.getNowPrice()));
                    if (!TextUtils.isEmpty(selectedProduct.getAdminFee()) && !selectedProduct.getAdminFee().equalsIgnoreCase("0")) {
                        shippingAmount = shippingAmount + (selectedProduct.getSelQuantity() * Float.parseFloat(selectedProduct.getAdminFee()));
                    } else {
                        shippingAmount = shippingAmount + (selectedProduct.getSelQuantity() * Float.parseFloat(selectedProduct.getPostagePrice()));
                    }
                    productQuantity = productQuantity + selectedProduct.getSelQuantity();

                    // Sending event for Unbxd Event tracking
                    UnbxdTrackingManager.getInstance(this).trackCartEvent(mSelectedDeal.getDealId(), selectedProduct.getProductId(), String.valueOf(selectedProduct.getSelQuantity()));
                }
            }
        } catch (Exception ex) {

        }
    }

    // to initialize the toolbar.
    private void setUpActionBar() {
        Toolbar toolBar = findViewById(R.id.chooseOptions_tool_bar);
        setSupportActionBar(toolBar);
        LayoutInflater mInflater = this.getLayoutInflater();
        // With a non-null root, inflate attaches the layout to the new LinearLayout and returns
        // that LinearLayout, so mCustomView is the wrapper; the lookups below still find the views
        // inside it.
        View mCustomView = mInflater.inflate(R.layout.your_order_action_bar,
                new LinearLayout(this));
        ActionBar appActionBar = getSupportActionBar();
        appActionBar.setDisplayHomeAsUpEnabled(false);
        appActionBar.setCustomView(mCustomView);
        appActionBar.setDisplayShowCustomEnabled(true);
        appActionBar.setTitle("");
        ImageView backButton = mCustomView.findViewById(R.id.back_button);
        // onclick listener for custom back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = mCustomView.findViewById(R.id.title);
        title.setText(R.string.choose_options);
        RelativeLayout baseketLayout = mCustomView
                .findViewById(R.id.basket_icon_lay);
        // Kept for onResume, which refreshes the basket count into it.
        basketCountTextview = baseketLayout
                .findViewById(R.id.basket_icon_count);
        baseketLayout.setVisibility(View.VISIBLE);

        baseketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a stored basket id, the checkout is loaded, and an auth failure sends the
                // user to the empty-basket screen. Without one, the empty-basket screen opens at
                // once and the dialog is hidden again.
                showProgressDailog();
                if (!BasketController.getInstance(ChooseOptionsActivity.this)
                        .getBasketIdPref().isEmpty()) {
                    processCheckout(true);

                } else {
                    Intent intent = new Intent(ChooseOptionsActivity.this,
                            EmptyBasketActivity.class);
                    startActivityForResult(intent, 1002);
                    hideProgressDailog();
                }
                OmnitureTrackingManager.getInstance()
                        .trackBasketIconClicks(ChooseOptionsActivity.this);

                // FIREBASE analytics logging
                Bundle fbBundle = new Bundle();
                fbBundle.putString("user_id", Utils.getCustomerAuthToken(ChooseOptionsActivity.this));
                fbBundle.putString("user_email", Utils.getUserName(ChooseOptionsActivity.this));
                FirebaseAnalytics.getInstance(ChooseOptionsActivity.this).logEvent("basket_icon_click", fbBundle);
            }
        });
        addPaddingForEdgeToEdge(findViewById(R.id.lnrlyt_choose_main), toolBar);
    }

    /**
     * Sends the basket entries with flow id 1003: list for the default layout,
     * selectedProductArrayList for dropdown. On success the checkout follows, with isBasketRetry
     * choosing the auth-failure path; on failure only the dialog is hidden. Trace: proceed sets
     * false, an auth failure during checkout sets true and calls this again, and a second auth
     * failure then opens the empty-basket screen.
     */
    private void executeBasketController() {
        ArrayList<SelectedProduct> productList = null;
        if (!mSelectedDeal.getProductDisplay().getType().equals("dropdown")) {
            productList = list;
        } else {
            productList = selectedProductArrayList;
        }
        BasketController.getInstance(this).setFlowIdentifier(1003)
                .createOrUpdateBasket(productList, new FlowCompletionListener() {

                    @Override
                    public void onFailure(Object errorResponse, int flow) {
                        hideProgressDailog();
                    }

                    @Override
                    public void onComplete(Object successResponse, int flow) {
                        processCheckout(isBasketRetry);
                    }
                });
    }

    /**
     * The flag decides what an auth failure does. From the basket icon (true), the user goes to
     * the empty-basket screen after logout. From proceed (false), the basket is created again and
     * checkout is retried once. The checkout flow count is reset to 0 on every call.
     */
    private void processCheckout(final boolean isRedirectToEmptyBasketOnAuthError) {
        CheckoutController.getInstance(this)
                .setFlowIdentifier(1003)
                .setCheckoutFlowCount(0).processCheckoutAPI(false, null, new FlowCompletionListener() {

            @Override
            public void onFailure(Object errorResponse, int flow) {
                // An auth failure logs the user out through the shared activity held on Constants
                // before either path runs. Any other error only hides the dialog.
                if (errorResponse instanceof AuthFailureError) {
                    Constants.wowcherActivityInstance
                            .executeLogoutTask(true);
                    if (isRedirectToEmptyBasketOnAuthError) {
                        hideProgressDailog();
                        Intent intent = new Intent(ChooseOptionsActivity.this, EmptyBasketActivity.class);
                        startActivityForResult(intent, 1002);
                    } else {
                        isBasketRetry = true;
                        executeBasketController();
                    }
                } else {
                    hideProgressDailog();
                }
            }

            @Override
            public void onComplete(Object successResponse, int flow) {
                // Passing Product Add to cart event
                ButtonMerchantHelper.getInstance(ChooseOptionsActivity.this).productAddToCart(mSelectedDeal, productQuantity);

                Checkout checkout;
                checkout = CheckoutController.getInstance(
                        ChooseOptionsActivity.this).getCheckoutObj();
                // A checkout with at least one deal opens the order screen with request code 2,
                // passing the VIP source flags when the hub is configured. Otherwise the
                // empty-basket screen opens with request code 1002.
                if (null != checkout && checkout.getDeals() != null && checkout.getDeals().size() > 0) {

                    Intent intent = new Intent(ChooseOptionsActivity.this, YourOrderActivity.class);

                    if(Utils.configVipHub){
                        intent.putExtra("vipSearch", isFromVipSearch);
                        intent.putExtra("viphub", isFromVipHub);
                    }

                    startActivityForResult(intent, 2);
                    // Refills selectedProductArrayList from the snapshot. tempList is filled only
                    // for default deals, so the basket events are logged only for them.
                    if (tempList != null && tempList.size() != 0) {
                        selectedProductArrayList.clear();
                        for (int i = 0; i < tempList.size(); i++) {
                            selectedProductArrayList.add(tempList.get(i));
                        }

                        //for firebase add to basket event logging
                        Bundle fbBundle = new Bundle();
                        fbBundle.putString("deal_id", mSelectedDeal.getDealId());
                        FirebaseAnalytics.getInstance(ChooseOptionsActivity.this).logEvent("add_to_basket", fbBundle);
                        FirebaseAnalytics.getInstance(ChooseOptionsActivity.this).logEvent("basket_checkout", null);
                    }
                } else {
                    Intent intent = new Intent(ChooseOptionsActivity.this, EmptyBasketActivity.class);
                    startActivityForResult(intent, 1002);
                }
                // Hidden after the next screen is started, in both branches.
                hideProgressDailog();
            }
        });

    }

    private void fontIntialization() {
        openSansBoldTypface = Utils.getBoldTypeface(this);
        openSansRegularTypeface = Utils.getRegularTypeface(this);
    }

    /**
     * Builds one card per product, in the deal's order. Sold-out products, and products whose caps
     * allow nothing, get a card with the sold-out label but no SelectedProduct and do not advance
     * i. This keeps fixedQtn[i], spinnerQuantityArray[i] and selectedProductArrayList aligned over
     * purchasable products. Each card's spinner offers 0 up to its maximum, and a pick writes
     * fixedQtn and reruns calculateFinalTotal.
     */
    private void addDftDeal() {
        isDropdownLayout = false;
        getMaxBoughtProductId();
        selectedProductArrayList = new ArrayList<SelectedProduct>();

        getLayoutInflater().inflate(R.layout.yourorder_deal_info_new, null);

        dftTotalTextView.setVisibility(View.VISIBLE);
        fixedQtn = new int[mSelectedDeal.getProducts().size()];
        spinnerQuantityArray = new Spinner[mSelectedDeal.getProducts().size()];
        int i = 0;
        // The purchase-cap message is deal-wide, so it is set once before the loop.
        setPurchaseCapText();
        for (ProductDeal product : mSelectedDeal.getProducts()) {
            selPosition = 0;

            // Built for every product but added to selectedProductArrayList only when the product
            // is purchasable.
            final SelectedProduct selectedProduct = new SelectedProduct();
            selectedProduct.setDealId(mSelectedDeal.getDealId());
            selectedProduct.setProductId(product.getId());
            selectedProduct.setDealType(mSelectedDeal.getProductDisplay().getType());
            selectedProduct.setPurchaseUrl(mSelectedDeal.getShareUrl(this));
            selectedProduct.setPurchaseLocation(Utils.getSelectedLocation(this).getShortName());

            View childView = getLayoutInflater().inflate(R.layout.yourorder_deal_info_new, null);
            final Spinner qtnSpinner = childView.findViewById(R.id.qtn_dft_spinner);

            //To show vip exclusive badge when it is a vip exclusive product.
            ImageView dealExclusiveBadge = childView.findViewById(R.id.deal_exlusive_badge);
            // The exclusive badge needs both the VIP hub and a VIP-exclusive product.
            if (Utils.configVipHub) {
                if (product.isVipExclusive()) {
                    dealExclusiveBadge.setVisibility(View.VISIBLE);
                } else {
                    dealExclusiveBadge.setVisibility(View.GONE);
                }
            } else {
                dealExclusiveBadge.setVisibility(View.GONE);
            }

            // A card that turns out to be unpurchasable leaves its spinner at slot i, and the next
            // purchasable card overwrites it. The arrays are sized to all products, so this never
            // writes past the end.
            spinnerQuantityArray[i] = qtnSpinner;

            quantityLayout = childView.findViewById(R.id.qtn_layout);
            quantityLayout.setVisibility(View.VISIBLE);
            final ImageView dftDealImage = childView
                    .findViewById(R.id.dft_tumbnail);
            // Uses the product's first image, else the deal's first image; the same URL becomes
            // the entry's thumbnail.
            if (null != product.getImages() && null != product.getImages().get(0).getImageUrl()) {
                Picasso.with(this)

                        .load(product.getImages().get(0).getImageUrl())
                        .placeholder(R.drawable.placeholder_background)
                        .error(R.drawable.placeholder_background).fit()
                        .into(dftDealImage);
                selectedProduct.setThumbnailUrl(product.getImages().get(0)
                        .getImageUrl());
            } else if (null != mSelectedDeal.getImages() && null != mSelectedDeal.getImages().get(0).getImageUrl()) {
                Picasso.with(this)
                        .load(mSelectedDeal.getImages().get(0).getImageUrl())
                        .placeholder(R.drawable.placeholder_background)
                        .error(R.drawable.placeholder_background).fit()
                        .into(dftDealImage);
                selectedProduct.setThumbnailUrl(mSelectedDeal.getImages().get(0).getImageUrl());

            }
            final TextView headerText = childView.findViewById(R.id.dft_header);
            headerText.setTypeface(Utils.getRegularTypeface(this));
            String productTitle = product.getTitle();
            // When Constants.TTD equals 1, titles and best-selling labels are lowercased.
            if (null != productTitle && 1 == Constants.TTD) {
                productTitle = productTitle.toLowerCase();
            }
            // The label ends in "**" when an admin fee is set and "*" otherwise, and is rendered
            // after the title through Html.fromHtml. The entry keeps the plain title.
            if (product.isBestSellerClaim() != null && product.isBestSellerClaim()) {
                String label;
                if (adminFee != null && adminFee != 0) {
                    label = "<b><font color=\"#1d9c1d\"> - BEST SELLING OPTION**</font></b>";
                } else {
                    label = "<b><font color=\"#1d9c1d\"> - BEST SELLING OPTION*</font></b>";
                }
                if (1 == Constants.TTD) {
                    label = label.toLowerCase();
                }
                headerText.setText(Html.fromHtml(productTitle + label));
            } else {
                headerText.setText(productTitle);
            }
            if (null != product.getTitle()) {
                selectedProduct.setTitle(product.getTitle());
            }
            final TextView dftDealPriceText = childView
                    .findViewById(R.id.txt_yourorder_dealprice);

            TextView dftDealPriceVip = childView.findViewById(R.id.vip_price_product);
            LinearLayout dealPriceVip = childView.findViewById(R.id.vip_layout);

            // Price priority: the VIP price for a VIP-hub user when the deal allows VIP discount;
            // else the admin-fee-inclusive price when present and non-zero; else the plain price.
            // The entry's now price below follows the same priority, so the card and the basket
            // agree. For example, price "20" with inclusive "21.5" shows the symbol plus
            // Utils.round(21.5).
            String priceNow;
            if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                priceNow = currencySymbol + Utils.round(Float.parseFloat(product.getVipPrice()));
            } else if (null != product.getPriceIncludingAdminFee() && Float.parseFloat(product.getPriceIncludingAdminFee()) != 0) {
                priceNow = currencySymbol + Utils.round(Float.parseFloat(product.getPriceIncludingAdminFee()));
            } else {
                priceNow = currencySymbol + Utils.round(Float.parseFloat(product.getPrice()));
            }
            if (mSelectedDeal.isPricePerPerson()) {
                priceNow += "pp";
            }
            dftDealPriceText.setText(priceNow);

            // A separate VIP line appears only when isShowVipPrice allows it and the product's VIP
            // price is above zero.
            if (isShowVipPrice()) {
                if (product.getVipPrice() != null && Float.parseFloat(product.getVipPrice()) > 0) {
                    dealPriceVip.setVisibility(View.VISIBLE);
                    dftDealPriceVip.setText(currencySymbol + Utils.round(Float.parseFloat(product.getVipPrice())));
                } else {
                    dealPriceVip.setVisibility(View.GONE);
                }
            } else {
                dealPriceVip.setVisibility(View.GONE);
            }

            if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                selectedProduct.setNowPrice(product.getVipPrice());
            } else if (null != product.getPriceIncludingAdminFee() && Float.parseFloat(product.getPriceIncludingAdminFee()) != 0) {
                selectedProduct.setNowPrice(product.getPriceIncludingAdminFee());
            } else {
                selectedProduct.setNowPrice(product.getPrice());
            }

            // for vip ui variation*************************************************
            LinearLayout nowOldLayout = childView.findViewById(R.id.now_old_layout);
            LinearLayout vipLayoutNewUi = childView.findViewById(R.id.vip_price_layout_new_ui);
            LinearLayout nonVipLayout = childView.findViewById(R.id.non_vip_layout);
            TextView txtNowVipPriceNewUi = childView.findViewById(R.id.your_order_product_vip_price);
            TextView txtGetExtraOffVipNewUi = childView.findViewById(R.id.your_order_product_vip_price_offer);
            TextView txtNowPriceNewUi = childView.findViewById(R.id.your_order_product_non_vip_label_value);
            // Each card gets its own layout choice from showHideVipPrice, using the product's own
            // VIP fields.
            showHideVipPrice(nowOldLayout, vipLayoutNewUi, nonVipLayout, txtNowVipPriceNewUi, txtGetExtraOffVipNewUi, txtNowPriceNewUi,
                    product.getVipPrice(), product.getVipDiscount(), product.getPrice(), product.getVipVariantEligible());


            final TextView txtYouSave = childView
                    .findViewById(R.id.txt_yourorder_yousave);
            final TextView txtYouSaveLabel = childView
                    .findViewById(R.id.txt_yourorder_save_label);
            TextView txtYouPay = childView
                    .findViewById(R.id.txt_yourorder_dealprice_label);
            txtYouPay.setTypeface(openSansBoldTypface);
            String discountPercentage = null;
            String discountText = null;
            // When the product hides discounts, the savings are hidden but keep their space.
            // Otherwise the deal's display setting picks a percentage form, percentage + "% (" +
            // symbol + amount + ")", or an amount-only form. The amount comes from the VIP,
            // admin-fee-inclusive or plain discount fields, in the same priority as the price. The
            // shown text uses Utils.round; the value saved on the entry uses Utils.roundCheckout.
            if (!product.getDisplayDiscount()) {
                txtYouSave.setVisibility(View.INVISIBLE);
                txtYouSaveLabel.setVisibility(View.INVISIBLE);
            } else {
                txtYouSave.setVisibility(View.VISIBLE);
                txtYouSaveLabel.setVisibility(View.VISIBLE);
                if (!mSelectedDeal.getDisplay().getDiscountAmount()) {
                    if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                        discountPercentage = product.getVipDiscountPercentage() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(product.getVipDiscount())) + ")";
                        discountText = product.getVipDiscountPercentage() + "% (" + currencySymbol + Utils.round(Float.parseFloat(product.getVipDiscount())) + ")";
                    } else if (null != product.getDiscountIncludingAdminFee() && Float.parseFloat(product.getDiscountIncludingAdminFee()) != 0) {
                        discountPercentage = product.getDiscountPercentageIncludingAdminFee() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(product.getDiscountIncludingAdminFee())) + ")";
                        discountText = product.getDiscountPercentageIncludingAdminFee() + "% (" + currencySymbol + Utils.round(Float.parseFloat(product.getDiscountIncludingAdminFee())) + ")";
                    } else {
                        discountPercentage = product.getDiscountPercentage() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(product.getDiscount())) + ")";
                        discountText = product.getDiscountPercentage() + "% (" + currencySymbol + Utils.round(Float.parseFloat(product.getDiscount())) + ")";
                    }
                } else {
                    if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                        discountPercentage = currencySymbol + Utils.roundCheckout(Float.parseFloat(product.getVipDiscount()));
                        discountText = currencySymbol + Utils.round(Float.parseFloat(product.getVipDiscount()));
                    } else if (null != product.getDiscountIncludingAdminFee() && Float.parseFloat(product.getDiscountIncludingAdminFee()) != 0) {
                        discountPercentage = currencySymbol + Utils.roundCheckout(Float.parseFloat(product.getDiscountIncludingAdminFee()));
                        discountText = currencySymbol + Utils.round(Float.parseFloat(product.getDiscountIncludingAdminFee()));
                    } else {
                        discountPercentage = currencySymbol + Utils.roundCheckout(Float.parseFloat(product.getDiscount()));
                        discountText = currencySymbol + Utils.round(Float.parseFloat(product.getDiscount()));
                    }
                }
                txtYouSave.setText(discountText);
                selectedProduct.setSavePrice(discountPercentage);
            }
            // Sold-out products show the label in place of the spinner and get no basket entry.
            if (product.getSoldOut()) {
                quantityLayout.setVisibility(View.GONE);
                ((TextView) childView.findViewById(R.id.soldout_label)).setVisibility(View.VISIBLE);
                containerLayout.addView(childView);

            } else {
                // checkDealProductPurchaseCap returns -1 for no cap, 0 when nothing may be bought,
                // or else the limit.
                int maxAllowed = checkDealProductPurchaseCap(product);
                // to check Product limit
                if (maxAllowed != 0) {
                    int maxQuantityDft;
                    // Starts at the product cap, clamps it to the maximum purchasable quantity,
                    // then to a positive maxAllowed. Example: cap 10, purchasable 5 and maxAllowed
                    // 3 give 3; with maxAllowed -1 it stays 5.
                    maxQuantityDft = product.getPurchaseCap();

                    if (maxQuantityDft > product.getMaxPurchasableQuantity()) {
                        maxQuantityDft = product.getMaxPurchasableQuantity();
                    }
                    if (maxAllowed > 0 && maxQuantityDft > maxAllowed) {
                        maxQuantityDft = maxAllowed;
                    }

                    final List<Integer> items = new ArrayList<Integer>();

                    // A maximum of 0 or less leaves a disabled, faded spinner holding only 0.
                    if (maxQuantityDft > 0) {
                        qtnSpinner.setEnabled(true);
                        qtnSpinner.setAlpha(1.0f);
                    } else {
                        qtnSpinner.setAlpha(0.4f);
                        qtnSpinner.setEnabled(false);
                    }

                    // Choices run from 0 to the maximum inclusive, so position equals quantity;
                    // for example, maximum 3 gives 0, 1, 2, 3.
                    if (maxQuantityDft > 0) {
                        for (int index = 0; index <= maxQuantityDft; index++) {
                            items.add(Integer.valueOf(index));
                        }
                    } else {
                        items.add(Integer.valueOf(0));
                    }

                    // Stored so onActivityResult can rebuild the same range.
                    selectedProduct.setMaxQuantity(maxQuantityDft);

                    final ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(
                            this, android.R.layout.simple_spinner_item, items) {

                        // The closed spinner shows the plain number. The dropdown rows add a radio
                        // button, checked for the selected position, and hide the divider above
                        // the first row.
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            return getDisplayView(position, parent, false);
                        }

                        @Override
                        public View getDropDownView(int position, View convertView,
                                                    ViewGroup parent) {
                            return getCustomView(position, parent, true);
                        }

                        public View getDisplayView(int position, ViewGroup parent,
                                                   boolean selected) {
                            LayoutInflater layoutInflater = LayoutInflater
                                    .from(ChooseOptionsActivity.this);
                            View spinnerView = layoutInflater.inflate(
                                    R.layout.spinner_layout, parent, false);
                            TextView textView = spinnerView.findViewById(R.id.text);
                            if (null != items && position <= items.size()) {
                                textView.setText(String.valueOf(items
                                        .get(position)));
                            }
                            return spinnerView;
                        }

                        public View getCustomView(int position, ViewGroup parent,
                                                  boolean selected) {
                            LayoutInflater layoutInflater = LayoutInflater
                                    .from(ChooseOptionsActivity.this);
                            View spinnerView = layoutInflater
                                    .inflate(
                                            R.layout.spinner_dropdown_layout,
                                            parent, false);
                            TextView textView = spinnerView.findViewById(R.id.text);
                            RadioButton radioButton = spinnerView.findViewById(R.id.radioButton);
                            // performClick checks the radio button of the currently selected row.
                            if (position == qtnSpinner.getSelectedItemPosition()) {
                                radioButton.performClick();
                            } else {
                                radioButton.setChecked(false);
                            }

                            View divider = spinnerView.findViewById(R.id.divider);
                            if (position == 0) {
                                divider.setVisibility(View.GONE);
                            } else {
                                divider.setVisibility(View.VISIBLE);
                            }

                            if (null != items && position <= items.size()) {
                                textView.setText(String.valueOf(items
                                        .get(position)));
                            }
                            if (selected) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView
                                        .getLayoutParams();
                                layoutParams.setMargins(20, 30, 20, 30);
                                textView.setLayoutParams(layoutParams);
                            }
                            return spinnerView;
                        }
                    };
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    qtnSpinner.setAdapter(adapter);
                    // A final copy of i for the listener, since i keeps changing.
                    final int j = i;
                    qtnSpinner
                            .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(
                                        AdapterView<?> parent, View view,
                                        int pos, long id) {
                                    // Parses the picked value into fixedQtn[j] and recomputes the
                                    // total. notifyDataSetChanged redraws the rows so the radio
                                    // marks follow the new selection. Errors are ignored.
                                    try {
                                        selPosition = 0;
                                        selPosition = pos; // spinner
                                        // changed
                                        dftQuantity = parent.getItemAtPosition(
                                                pos).toString();
                                        fixedQtn[j] = Integer
                                                .valueOf(dftQuantity);
                                        calculateFinalTotal();
                                        adapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });

                    // Was price, deposit id and postage are copied when present; the postage feeds
                    // the shipping sum in getSelectedProductRevenueAndShippingAmount.
                    if (null != product.getOriginalPrice()) {
                        selectedProduct.setWasPrice(product.getOriginalPrice());
                    }
                    if (null != product.getDepositProduct()
                            && null != product.getDepositProduct().getId()) {
                        selectedProduct.setDespositId(product
                                .getDepositProduct().getId());
                    }
                    if (null != product.getPostagePrice()) {
                        selectedProduct.setPostagePrice(product
                                .getPostagePrice());
                    }
                    containerLayout.addView(childView);
                    selectedProductArrayList.add(selectedProduct);
                    i++;

                } else {
                    // Caps that allow nothing show the card as sold out, without a basket entry.
                    selectedProduct.setMaxQuantity(0);
                    quantityLayout.setVisibility(View.GONE);
                    ((TextView) childView.findViewById(R.id.soldout_label)).setVisibility(View.VISIBLE);
                    containerLayout.addView(childView);
                }
            }


        }

    }

    /**
     * Returns the id of the non-sold-out product with the highest total bought. Only a strictly
     * larger total replaces the current best, so the first of equal totals wins; for example,
     * totals 4, 9, 9 return the second product. Returns "" when no product bought more than 0, or
     * on an exception. It also logs each product.
     */
    private String getMaxBoughtProductId() {
        String maxBoughtProductId = "";
        try {
            int maxQuantity = 0;

            if (null != mSelectedDeal.getProducts() && mSelectedDeal.getProducts().size() > 0) {
                for (ProductDeal product : mSelectedDeal.getProducts()) {

                    Log.d("maxquant", product.getTotalBought() + "");
                    Log.d("maxquant", product.getId());
                    Log.d("maxquant", product.getTitle());
                    {
                        if (product.getTotalBought().intValue() > maxQuantity && !product.getSoldOut()) {
                            maxQuantity = product.getTotalBought();
                            maxBoughtProductId = product.getId();
                        }
                    }
                }
            }

            Log.d("maxquantity", maxBoughtProductId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


        return maxBoughtProductId;
    }

    /**
     * Keeps a running sum of total bought per row, in product order, and records the product whose
     * addition first lifts a row's running sum above the best so far. Example: row A with 3 and 5,
     * then row B with 6. The sums 3 and 8 pick A's second product, and 6 does not beat 8. Sold-out
     * products still add to their row's sum but are never recorded. Returns "" when nothing
     * qualifies or on an exception.
     */
    private String getMaxBoughtProductIdForRowDropdown() {
        String maxBoughtProductId = "";
        try {
            int maxQuantity = 0;

            if (null != mSelectedDeal.getProducts() && mSelectedDeal.getProducts().size() > 0) {
                for (Items row : mSelectedDeal.getProductDisplay().getRow().getItems()) {
                    int sum = 0;

                    for (ProductDeal product : mSelectedDeal.getProducts()) {
                        if (row.getId() == product.getRowId()) {
                            sum += product.getTotalBought();

                            if (sum > maxQuantity && !product.getSoldOut()) {
                                maxQuantity = sum;
                                maxBoughtProductId = product.getId();

                            }
                        }
                    }
                }
            }

            Log.d("maxquantity", maxBoughtProductId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return maxBoughtProductId;
    }

    /**
     * Same rule as getMaxBoughtProductId, applied to dealProductColumnData, the selected row's
     * products.
     */
    private String getMaxBoughtProductIdForColumnDropdown() {
        String maxBoughtProductId = "";
        try {
            int maxQuantity = 0;

            if (null != dealProductColumnData && dealProductColumnData.size() > 0) {

                for (int i = 0; i < dealProductColumnData.size(); i++) {


                    Log.d("columndata", dealProductColumnData.get(i).getTotalBought() + "");
                    Log.d("columndata", dealProductColumnData.get(i).getId());
                    Log.d("columndata", dealProductColumnData.get(i).getTitle());
                    {
                        if (dealProductColumnData.get(i).getTotalBought().intValue() > maxQuantity && !dealProductColumnData.get(i).getSoldOut()) {
                            maxQuantity = dealProductColumnData.get(i).getTotalBought();
                            maxBoughtProductId = dealProductColumnData.get(i).getId();
                        }
                    }
                }
            }

            Log.d("columnquantity", maxBoughtProductId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


        return maxBoughtProductId;
    }

    /**
     * Picks the smallest of the deal's purchase cap, weekly remaining and daily remaining, and the
     * message names the limit that won. -1 means no limit yet; 0 means exhausted and stops further
     * checks. Example: cap 10, weekly 4, daily 6. 4 beats 10 and 6 does not beat 4, so the week
     * message shows 4. The message appears only when some limit applied and the result is above 0.
     */
    private void setPurchaseCapText() {
        purchaseCapLayout.setVisibility(View.GONE);
        String purchaseCapTextLocal = "";
        int maxQuantity = -1;

        if (mSelectedDeal.getPurchaseCap() != null) {
            if (mSelectedDeal.getPurchaseCap() > 0) {
                maxQuantity = mSelectedDeal.getPurchaseCap();
                purchaseCapTextLocal = "The maximum quantity of this deal that you can buy is ";
            } else {
                maxQuantity = 0;
            }
        }

        if (maxQuantity != 0) {
            if (mSelectedDeal.getTotalRemainingForWeek() != null) {

                if (mSelectedDeal.getTotalRemainingForWeek() > 0) {

                    if (mSelectedDeal.getTotalRemainingForWeek() < maxQuantity || maxQuantity < 0) {
                        maxQuantity = mSelectedDeal.getTotalRemainingForWeek();
                        purchaseCapTextLocal = "The maximum quantity of this deal that you can buy this week is ";
                    }
                } else {
                    maxQuantity = 0;
                }
            }
        }

        if (maxQuantity != 0) {
            if (mSelectedDeal.getTotalRemainingForDay() != null) {

                if (mSelectedDeal.getTotalRemainingForDay() > 0) {

                    if (mSelectedDeal.getTotalRemainingForDay() < maxQuantity || maxQuantity < 0) {
                        maxQuantity = mSelectedDeal.getTotalRemainingForDay();
                        purchaseCapTextLocal = "The maximum quantity of this deal that you can buy today is ";
                    }
                } else {
                    maxQuantity = 0;
                }
            }
        }

        if (!TextUtils.isEmpty(purchaseCapTextLocal)) {
            if (maxQuantity > 0) {
                purchaseCapTextview.setText(purchaseCapTextLocal + maxQuantity);
                purchaseCapLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the current maximum from DataStore's order request for the product whose id matches,
     * ignoring case, or 0 when none matches.
     */
    private int fetchMaxValueOfProduct(String productId) {
        int maxValue = 0;
        List<DealProduct> yourOrderDealProductList = DataStore.getInstance().getYourOrderRequestPurchaseTodaysDeal().getDealProducts().getDealProduct();

        for (DealProduct yourOrderDealProduct : yourOrderDealProductList) {
            if (yourOrderDealProduct.getDealProductId().equalsIgnoreCase(productId)) {
                maxValue = yourOrderDealProduct.getMaxQuantityUserCanCurrentlyBuy();
                break;
            }

        }

        return maxValue;
    }

    /**
     * Sums now price times fixedQtn for each entry into mTotal and stores each quantity on its
     * entry. For price-per-person deals, an odd quantity is stored one higher; for example, now
     * price "20" picked 3 times gives total 60 and selQuantity 4. The buttons are disabled only
     * when both the total and the quantity are zero or less, so a free product picked once still
     * enables them.
     */
    private void calculateFinalTotal() {
        mTotal = 0;
        int readlTimeTotalQuantity = 0;
        SelectedProduct sp;

        for (int j = 0; j < selectedProductArrayList.size(); j++) {
            sp = selectedProductArrayList.get(j);
            mTotal += Float.valueOf(sp.getNowPrice()) * Float.valueOf(fixedQtn[j]);
            if (fixedQtn[j] > 0) {
                readlTimeTotalQuantity += fixedQtn[j];

                int totalQuantity = fixedQtn[j];
                if (mSelectedDeal.isPricePerPerson()) {
                    if (fixedQtn[j] % 2 != 0) {
                        totalQuantity++;
                    }
                }
                sp.setSelQuantity(totalQuantity);
            } else {
                sp.setSelQuantity(0);
            }
        }
        totalValueTextView.setText(currencySymbol + Utils.round(mTotal));
        if (mTotal <= 0 && readlTimeTotalQuantity <= 0) {
            proceedBtn.setEnabled(false);
            proceedBtn.getBackground().setAlpha(100);

            giveAsGift.setEnabled(false);
            giveAsGift.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_border_white_bg));
            giveAsGift.setTextColor(ContextCompat.getColor(this, R.color.give_as_gift_disable_color));
            giveAsGift.getBackground().setAlpha(100);

        } else {
            proceedBtn.setEnabled(true);
            proceedBtn.getBackground().setAlpha(255);

            giveAsGift.setEnabled(true);
            giveAsGift.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_border_white_bg));
            giveAsGift.setTextColor(ContextCompat.getColor(this, R.color.color_buy_button));
            giveAsGift.getBackground().setAlpha(255);
        }


    }

    /**
     * Builds the dropdown card. It inflates the card, rebinds the cue and price views to it, fills
     * the row spinner from rows that have products, prepares an empty column spinner and wires the
     * selection handlers. Choosing a row runs updatePriceAndQuantity, which fills the column list;
     * choosing a column runs updatedColumnData, which fixes the product. Both end in
     * addDataForDropDown. The card is added to the container last.
     */
    private void addGridDeal() {
        isDropdownLayout = true;
        getMaxBoughtProductIdForRowDropdown();
        selectedProductArrayList = new ArrayList<SelectedProduct>();
        LayoutInflater inflater = getLayoutInflater();
        View childViewDefault = inflater.inflate(R.layout.yourorder_deal_info_gridview_new, null);
        // These views exist only in this card, so they stay null in the default layout.
        vipPriceCheckoutInfoLayoutDropdown = childViewDefault.findViewById(R.id.vip_price_checkout_info_layout_dropdown);
        vipPriceCheckoutInfoTxtDropdown = childViewDefault.findViewById(R.id.vip_price_checkout_info_txt);
        ImageView urgencyInformation = childViewDefault.findViewById(R.id.urgency_information);

        // The card's urgency row opens the same page as the activity's.
        RelativeLayout l1 = childViewDefault.findViewById(R.id.lyt_urgency);
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != staticPageObj && staticPageObj.getText() != null) {
                    Intent intent = new Intent(ChooseOptionsActivity.this, HyperLinkActivity.class);
                    intent.putExtra("urlToLoad", staticPageObj.getText());
                    intent.putExtra("isSocialCue", true);
                    startActivity(intent);
                } else {
                    getMarketingDefinationStaticPage();
                }

            }
        });


        /*************************** Dynamic admin fee changes*********************************/

        txtBestSellingDescriptionBelowDropDown = childViewDefault.findViewById(R.id.txt_best_selling_description_below_drop_down);
        txtAdminFeeDescriptionBelowDropDown = childViewDefault.findViewById(R.id.txt_admin_fee_description_below_drop_down);

        TextView txtYouPayLabel = childViewDefault.findViewById(R.id.txt_yourorder_dealprice_label);

        // nowOldLayout is the card's total layout, also held as gridViewTotalLayout.
        nowOldLayout = childViewDefault.findViewById(R.id.gridview_total_layout);
        vipPriceLayoutNewUi = childViewDefault.findViewById(R.id.vip_price_layout_new_ui);
        nonVipLayout = childViewDefault.findViewById(R.id.non_vip_layout);

        txtNowVipPriceNewUi = childViewDefault.findViewById(R.id.your_order_product_vip_price);
        txtGetExtraOffVipNewUi = childViewDefault.findViewById(R.id.your_order_product_vip_price_offer);
        txtNowPriceNewUi = childViewDefault.findViewById(R.id.your_order_product_non_vip_label_value);


        /*************************** Dynamic admin fee changes end*****************************/

        urgencyTextView = childViewDefault.findViewById(R.id.urgency_text);
        // From here urgencyTextView, reassuranceTextView, lytUrgency, lytSocialCue and
        // lytReassurance point at the card's views, so showSocialCueValues and showUrgencyText
        // update the card.
        reassuranceTextView = childViewDefault.findViewById(R.id.reassurance_text);
        lytUrgency = childViewDefault.findViewById(R.id.lyt_urgency);
        lytSocialCue = childViewDefault.findViewById(R.id.social_cue_parent);
        lytReassurance = childViewDefault.findViewById(R.id.lyt_reassurance);
        LinearLayout lytSocialCue = childViewDefault.findViewById(R.id.social_cue_parent);
        // The cue parent is shown only when the intent supplied reassurance or urgency text.
        if (TextUtils.isEmpty(reassuranceText) && TextUtils.isEmpty(urgencyText)) {
            lytSocialCue.setVisibility(View.GONE);
        } else {
            lytSocialCue.setVisibility(View.VISIBLE);
            showSocialCueValues();
        }
        // A missing header falls back to a single space, giving a placeholder of "Please choose"
        // followed by two spaces. updatePriceAndQuantity compares the selected label to this
        // placeholder with String.matches, which reads it as a regular expression.
        if (null != mSelectedDeal.getProductDisplay()) {
            if (null != mSelectedDeal.getProductDisplay().getRow() && null != mSelectedDeal.getProductDisplay().getRow().getHeader()) {
                customRowHeaderMsg = mSelectedDeal.getProductDisplay().getRow().getHeader();
            } else {
                customRowHeaderMsg = " ";
            }

            if (null != mSelectedDeal.getProductDisplay().getColumn() && null != mSelectedDeal.getProductDisplay().getColumn().getHeader()) {
                customColumnHeaderMsg = mSelectedDeal.getProductDisplay().getColumn().getHeader();
            } else {
                customColumnHeaderMsg = " ";
            }
        }

        // Rows appear in the row items' order, and only if some product uses them;
        // productionGridRowId gets the same rows in the same order. dealProductRowData collects
        // all products of each such row, grouped by row.
        productGridRowsNames = new ArrayList<String>();
        productGridRowsNames.add("Please choose " + customRowHeaderMsg);
        for (Items row : mSelectedDeal.getProductDisplay().getRow().getItems()) {
            for (ProductDeal productDeal : mSelectedDeal.getProducts()) {
                if (row.getId() == productDeal.getRowId()) {
                    productGridRowsNames.add(row.getHeader());
                    productionGridRowId.add(row.getId());
                    break;
                }
            }
            for (ProductDeal product : mSelectedDeal.getProducts()) {
                if (row.getId() == product.getRowId()) {
                    dealProductRowData.add(product);
                }
            }

        }

        // Only VIP-exclusive products contribute; each adds its column id to its row's list.
        productGridIds = new HashMap<Integer, ArrayList<Integer>>();
        for (ProductDeal product : mSelectedDeal.getProducts()) {
            if (product.isVipExclusive()) {
                if (productGridIds.containsKey(product.getRowId())) {
                    ArrayList<Integer> columnlist = productGridIds.get(product.getRowId());
                    columnlist.add(product.getColumnId());
                    productGridIds.put(product.getRowId(), columnlist);
                } else {
                    ArrayList<Integer> arr = new ArrayList<Integer>();
                    arr.add(product.getColumnId());
                    productGridIds.put(product.getRowId(), arr);
                }

            }
        }

        for (Map.Entry<Integer, ArrayList<Integer>> entry : productGridIds.entrySet()) {
            Integer key = entry.getKey();
            ArrayList<Integer> value = entry.getValue();

        }


        llprice = childViewDefault.findViewById(R.id.llprice);
        spnrRowName = childViewDefault.findViewById(R.id.spinner1);
        txtDealVipPrice = childViewDefault.findViewById(R.id.vip_price);
        txtDealPriceNow = childViewDefault.findViewById(R.id.txt_yourorder_dealprice);

        txtYouSave = childViewDefault.findViewById(R.id.txt_yourorder_yousave);
        txtYouSaveLabel = childViewDefault.findViewById(R.id.txt_yourorder_save_label);
        soldoutlbl = childViewDefault.findViewById(R.id.soldoutlabel);

        wasPriceGrid = childViewDefault.findViewById(R.id.was_deal_price);
        gridTitle = childViewDefault.findViewById(R.id.gridview_header);
        if (mSelectedDeal.getHeadline() != null) {
            gridTitle.setText(mSelectedDeal.getHeadline());
        }
        payDepositRadioBtn = childViewDefault.findViewById(R.id.pay_deposit_radioButton);
        payFullRadioBtn = childViewDefault.findViewById(R.id.buy_now_radioButton);
        depositLayout = childViewDefault.findViewById(R.id.pay_deposit_radioGroup);
        depositAmt = childViewDefault.findViewById(R.id.pay_deposit_tv);
        fullAmt = childViewDefault.findViewById(R.id.pay_now_tv);
        payDepositLayout = childViewDefault.findViewById(R.id.pay_deposit_lay);
        buyNowLayout = childViewDefault.findViewById(R.id.buy_now_lay);

        gridImage = childViewDefault.findViewById(R.id.gridview_tumbnail);
        if (mSelectedDeal.getImages() != null
                && mSelectedDeal.getImages().get(0).getImageUrl() != null) {
            Picasso.with(this)

                    .load(mSelectedDeal.getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background).fit()
                    .into(gridImage);
        }

        gridViewTotalLayout = childViewDefault.findViewById(R.id.gridview_total_layout);
        gridviewTotal = childViewDefault.findViewById(R.id.gridview_total);
        productLayout = childViewDefault.findViewById(R.id.price_layout);

        // With a single row, the placeholder moves to the end, so the row sits at position 0, is
        // selected at once, and the grey, disabled spinner cannot change it.
        // updatePriceAndQuantity then indexes row ids by position rather than by position - 1.
        if (productGridRowsNames.size() == 2) {
            final String firstElement = productGridRowsNames.remove(0);
            productGridRowsNames.add(firstElement);
            ArrayAdapter<String> adapterRowName = new ArrayAdapter<String>(
                    this,
                    0, productGridRowsNames) {
                // The placeholder is always selectable. A row is selectable when any of its
                // products is not sold out and its caps allow more than 0.
                @Override
                public boolean isEnabled(int position) {
                    if (position > 0) {
                        boolean isEnabled = false;
                        for (int i = 0; i < dealProductRowData.size(); i++) {
                            if (dealProductRowData.get(i).getRowId() == productionGridRowId.get(position - 1)) { // to check which all spinner available and its weekly limit
                                if (!dealProductRowData.get(i).getSoldOut() && checkDealProductPurchaseCap(dealProductRowData.get(i)) != 0) {
                                    isEnabled = true;
                                    break;
                                }
                            }
                        }
                        return isEnabled;
                    } else {
                        return true;
                    }
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    return initView(position, convertView, parent, false);
                }

                @Override
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    return initView(position, convertView, parent, true);
                }

                // The text is reset on each call, then decorated. A buyable row returns at its
                // first buyable product: it gets the best-selling label, bold and a fixed colour
                // when that product claims it, recording rowPosition, plus the exclusive badge and
                // the row id in the hidden view when the row has VIP-exclusive products. A row
                // with no buyable product is drawn grey with " - Sold Out".
                private View initView(int position, View convertView,
                                      ViewGroup parent, boolean isName) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext())
                                .inflate(R.layout.item_spinner_row_column, parent, false);
                    }
                    TextView tv = convertView
                            .findViewById(R.id.dft_header);
                    TextView tvSelectedRowID = convertView.findViewById(R.id.selected_row_id);
                    String value = getItem(position);
                    tv.setText(value);
                    tv.setTypeface(openSansRegularTypeface);
                    if (position > 0) {
                        for (int i = 0; i < dealProductRowData.size(); i++) {

                            if (dealProductRowData.get(i).getRowId() == productionGridRowId.get(position - 1)) { // to check which all spinner available and its weekly limit

                                if (!dealProductRowData.get(i).getSoldOut() && checkDealProductPurchaseCap(dealProductRowData.get(i)) != 0) {
                                    if (dealProductRowData.get(i).isBestSellerClaim() != null && dealProductRowData.get(i).isBestSellerClaim()) {

                                        if (Utils.configVipHub && productGridIds.containsKey(dealProductRowData.get(i).getRowId())) {
                                            // The badge text is stripped before the label is
                                            // appended, so the label comes first and the badge is
                                            // added again after it.
                                            if (tv.getText().toString().contains("VIP EXCLUSIVE!"))
                                                tv.setText(tv.getText().toString().replace("VIP EXCLUSIVE!", ""));
                                        }
                                        if (adminFee != null && adminFee != 0) {
                                            if (1 == Constants.TTD) {
                                                tv.append(" - best selling option**");
                                            } else {
                                                tv.append(" - BEST SELLING OPTION**");
                                            }
                                        } else {
                                            if (1 == Constants.TTD) {
                                                tv.append(" - best selling option*");
                                            } else {
                                                tv.append(" - BEST SELLING OPTION*");
                                            }
                                        }
                                        tv.setTextColor(Color.parseColor("#1d9c1d"));
                                        tv.setTypeface(openSansRegularTypeface, Typeface.BOLD);
                                        rowPosition = position;

                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    if (Utils.configVipHub) {
                                        if (productGridIds.containsKey(dealProductRowData.get(i).getRowId())) {
                                            if (!tv.getText().toString().contains("VIP EXCLUSIVE!")) {
                                                tv.append(" ");
                                                tv.append(Html.fromHtml(getString(R.string.vip_exclusive_green)));
                                                // The selection listener reads this stored row id
                                                // back.
                                                tvSelectedRowID.setText(String.valueOf(dealProductRowData.get(i).getRowId()));
                                            }
                                        }
                                    }
                                    return convertView;

                                }
                            }
                        }

                        tv.setTextColor(Color.GRAY);
                        tv.append(" - Sold Out");


                    } else {
                        tv.setTextColor(Color.BLACK);
                    }
                    return convertView;
                }
            };

            adapterRowName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnrRowName.setAdapter(adapterRowName);
            spnrRowName.setBackgroundResource(R.drawable.spinner_with_grey_background);
            spnrRowName.setEnabled(false);

        } else {
            // Unlike the single-row adapter, this one walks every product of the row instead of
            // returning at the first buyable one. The contains checks keep labels from being
            // appended twice in one call.
            ArrayAdapter<String> adapterRowName = new ArrayAdapter<String>(
                    this,
                    0, productGridRowsNames) {
                @Override
                public boolean isEnabled(int position) {
                    if (position > 0) {
                        boolean isEnabled = false;
                        for (int i = 0; i < dealProductRowData.size(); i++) {
                            if (dealProductRowData.get(i).getRowId() == productionGridRowId.get(position - 1)) { // to check which all spinner available and its weekly limit
                                if (!dealProductRowData.get(i).getSoldOut() && checkDealProductPurchaseCap(dealProductRowData.get(i)) != 0) {
                                    isEnabled = true;
                                    break;
                                }
                            }
                        }
                        return isEnabled;
                    } else {
                        return true;
                    }
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    return initView(position, convertView, parent, false);
                }

                @Override
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    return initView(position, convertView, parent, true);
                }

                // A row is drawn sold out only when all its products are sold out. A product whose
                // caps allow something removes that suffix again and may add the best-selling
                // label and the badge. Any exception leaves the text black.
                private View initView(int position, View convertView,
                                      ViewGroup parent, boolean isName) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext())
                                .inflate(R.layout.item_spinner_row_column, parent, false);
                    }
                    TextView tv = convertView
                            .findViewById(R.id.dft_header);

                    TextView tvSelectedRowID = convertView.findViewById(R.id.selected_row_id);
                    String value = getItem(position);
                    tv.setText(value);
                    tv.setTypeface(openSansRegularTypeface);

                    // The label to look for is lowercased when Constants.TTD equals 1 and ends in
                    // "**" when there is an admin fee, matching what is appended below.
                    String bestSellingText = "";
                    if (1 == Constants.TTD) {
                        bestSellingText = "- BEST SELLING OPTION*";
                        bestSellingText = bestSellingText.toLowerCase();
                    } else {
                        bestSellingText = "- BEST SELLING OPTION*";
                    }
                    if (adminFee != null && adminFee != 0) {
                        if (1 == Constants.TTD) {
                            bestSellingText = "- BEST SELLING OPTION**";
                            bestSellingText = bestSellingText.toLowerCase();
                        } else {
                            bestSellingText = "- BEST SELLING OPTION**";
                        }
                    }
                    try {
                        if (position > 0) {

                            for (int i = 0; i < dealProductRowData.size(); i++) {


                                if (dealProductRowData.get(i).getRowId() == productionGridRowId.get(position - 1)) { // to check which all spinner available and its weekly limit
                                    if (dealProductRowData.get(i).getSoldOut()) {
                                        if (isAllProductsSoldOutForRowid(dealProductRowData.get(i).getRowId(), dealProductRowData)) {
                                            tv.setTextColor(Color.GRAY);
                                            if (!tv.getText().toString().contains(" - Sold Out")) {
                                                tv.append(" - Sold Out");
                                            }
                                            // The remaining products of a fully sold-out row only
                                            // repeat the same check.
                                            continue;
                                        }
                                    }

                                    if (checkDealProductPurchaseCap(dealProductRowData.get(i)) != 0) {
                                        String currentText = tv.getText().toString();
                                        if (currentText.contains(" - Sold Out")) {
                                            currentText = currentText.replace(" - Sold Out", "");
                                            tv.setText(currentText);
                                        }
                                        // A row whose text already carries the label keeps its
                                        // colour and weight even when a later product of the row
                                        // does not claim it.
                                        if ((dealProductRowData.get(i).isBestSellerClaim() != null && dealProductRowData.get(i).isBestSellerClaim()) || currentText.contains(bestSellingText)) {
                                            if (Utils.configVipHub && productGridIds.containsKey(dealProductRowData.get(i).getRowId())) {
                                                if (tv.getText().toString().contains("VIP EXCLUSIVE!"))
                                                    tv.setText(tv.getText().toString().replace("VIP EXCLUSIVE!", ""));
                                            }
                                            if (!currentText.contains(bestSellingText)) {
                                                if (adminFee != null && adminFee != 0) {
                                                    if (1 == Constants.TTD) {
                                                        tv.append(" - best selling option**");
                                                    } else {
                                                        tv.append(" - BEST SELLING OPTION**");
                                                    }

                                                } else {
                                                    if (1 == Constants.TTD) {
                                                        tv.append(" - best selling option*");
                                                    } else {
                                                        tv.append(" - BEST SELLING OPTION*");
                                                    }
                                                }
                                            }
                                            tv.setTextColor(Color.parseColor("#1d9c1d"));
                                            tv.setTypeface(openSansRegularTypeface, Typeface.BOLD);
                                            rowPosition = position;

                                        } else {
                                            tv.setTextColor(Color.BLACK);
                                        }
                                        if (Utils.configVipHub) {
                                            if (productGridIds.containsKey(dealProductRowData.get(i).getRowId())) {
                                                if (!tv.getText().toString().contains("VIP EXCLUSIVE!")) {
                                                    tv.append(" ");
                                                    tv.append(Html.fromHtml(getString(R.string.vip_exclusive_green)));
                                                    tvSelectedRowID.setText(String.valueOf(dealProductRowData.get(i).getRowId()));
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                    } catch (Exception exp) {
                        tv.setTextColor(Color.BLACK);
                    }
                    return convertView;
                }
            };

            adapterRowName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnrRowName.setAdapter(adapterRowName);

        }

        spnrColumnName = childViewDefault.findViewById(R.id.spinner2);

        // The column list starts with only its placeholder; the row listener refills it.
        productGridColumnsNames.add("Please choose " + customColumnHeaderMsg); // Add initial value to the spinner column
        adapterColumnName = new ArrayAdapter<String>(
                this,
                0, productGridColumnsNames) {
            // Unlike the row adapter, a single sold-out or capped product with this column id is
            // enough to disable the column.
            @Override
            public boolean isEnabled(int position) {
                if (position > 0) {
                    for (int i = 0; i < dealProductColumnData.size(); i++) {
                        Log.i("SIZE IS :", dealProductColumnData.get(i).getColumnId() + " AND " + productGridColumnId.get(position - 1) + " AND " + dealProductColumnData.get(i).getSoldOut());
                        if (dealProductColumnData.get(i).getColumnId() == productGridColumnId.get(position - 1)) { // to check which all spinner available and its weekly limit
                            if (dealProductColumnData.get(i).getSoldOut() || checkDealProductPurchaseCap(dealProductColumnData.get(i)) == 0) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                return initView(position, convertView, parent, false);
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                return initView(position, convertView, parent, true);
            }

            // The text is reset and checked against every product of the selected row. A sold-out
            // or capped product with this column id turns the entry grey with " - Sold Out" and
            // returns. A best-selling one gets the label only when columnId is non-empty,
            // recording columnPosition; other entries turn black unless they are at that position.
            // The exclusive badge is added when the selected row carried it and the column is in
            // that row's exclusive list.
            private View initView(int position, View convertView,
                                  ViewGroup parent, boolean isName) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(R.layout.item_spinner_row_column, parent, false);
                }
                TextView tv = convertView
                        .findViewById(R.id.dft_header);
                String value = getItem(position);
                tv.setText(value);
                tv.setTypeface(openSansRegularTypeface);
                if (position > 0) {
                    for (int i = 0; i < dealProductColumnData.size(); i++) {
                        if ((dealProductColumnData.get(i).getColumnId() == productGridColumnId.get(position - 1) && (dealProductColumnData.get(i).getSoldOut() || checkDealProductPurchaseCap(dealProductColumnData.get(i)) == 0))) {


                            tv.setTextColor(Color.GRAY);
                            tv.append(" - Sold Out");
                            return convertView;
                        }

                        if (!TextUtils.isEmpty(columnId) && dealProductColumnData.get(i).getColumnId() == productGridColumnId.get(position - 1) && dealProductColumnData.get(i).isBestSellerClaim() != null && dealProductColumnData.get(i).isBestSellerClaim()) {

                            tv.setTextColor(Color.parseColor("#1d9c1d"));
                            if (adminFee != null && adminFee != 0) {
                                if (1 == Constants.TTD) {
                                    tv.append(" - best selling option**");
                                } else {
                                    tv.append(" - BEST SELLING OPTION**");
                                }
                            } else {
                                if (1 == Constants.TTD) {
                                    tv.append(" - best selling option*");
                                } else {
                                    tv.append(" - BEST SELLING OPTION*");
                                }
                            }
                            tv.setTypeface(openSansRegularTypeface, Typeface.BOLD);
                            columnPosition = position;
                        } else if (columnPosition != position) {
                            tv.setTextColor(Color.BLACK);
                        }
                        if (Utils.configVipHub) {
                            if (isRowExclusiveBadgeVisible && productGridIds.containsKey(selectedRowId)) {
                                if (dealProductColumnData.get(i).getColumnId() == productGridColumnId.get(position - 1)) {

                                    // This local int shadows the String field columnId.
                                    int columnId = dealProductColumnData.get(i).getColumnId();
                                    ArrayList<Integer> arr = productGridIds.get(selectedRowId);
                                    if (arr.contains(columnId)) {
                                        tv.append(" ");
                                        tv.append(Html.fromHtml(getString(R.string.vip_exclusive_green)));
                                    }
                                }
                            }
                        }


                    }

                } else {
                    tv.setTextColor(Color.BLACK);
                }

                return convertView;
            }
        };
        adapterColumnName
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnrColumnName.setAdapter(adapterColumnName);
        // The column spinner and the price area stay disabled until a row is chosen.
        spnrColumnName.setEnabled(false);

        llprice.setEnabled(false);

        // Placeholder prices until a product is chosen. The VIP layout starts from the deal-level
        // prices, with eligibility passed as null.
        txtDealPriceNow.setText("0");
        showHideVipPrice(nowOldLayout, vipPriceLayoutNewUi, nonVipLayout, txtNowVipPriceNewUi, txtGetExtraOffVipNewUi, txtNowPriceNewUi,
                mSelectedDeal.getVipPrice(), mSelectedDeal.getVipDiscount(), mSelectedDeal.getPrice(), null);

        wasPriceGrid.setText("0");
        gridviewTotal.setText("0");

        // Handles a row choice. It records the VIP row from the label drawn by the adapter,
        // positions the best-selling text, applies a saved position from YourOrderUtility, resets
        // the column list, then shows or hides the column spinner and updates prices. The four pay
        // handlers are registered again on each call, replacing the earlier ones.
        spnrRowName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                TextView tv = view.getRootView().findViewById(R.id.dft_header);
                TextView tvSelectedRowID = view.getRootView().findViewById(R.id.selected_row_id);
                // A label carrying the exclusive badge had its row id written to the hidden view
                // by the adapter, and that id becomes selectedRowId. Any other label clears it and
                // turns the column badge off.
                if (tv.getText().toString().contains("VIP EXCLUSIVE!")) {
                    selectedRowId = Integer.parseInt(tvSelectedRowID.getText().toString());
                    isRowExclusiveBadgeVisible = true;
                } else {
                    selectedRowId = 0;
                    isRowExclusiveBadgeVisible = false;
                }
                setUpBestSellerTextPosition(true, false);
                // A saved position above 0 overrides the one reported. The touch listener zeroes
                // the saved positions, so only selections made without a touch use them.
                if (YourOrderUtility.getSpnrRowNamePos() > 0) {
                    spnrRowName.setSelection(YourOrderUtility.getSpnrRowNamePos());
                    position = YourOrderUtility.getSpnrRowNamePos();
                }

                productGridColumnsNames.clear();
                productGridColumnsNames.add("Please choose " + customColumnHeaderMsg); // Add initial value to the spinner column
                adapterColumnName.notifyDataSetChanged();
                // A real row, or the single-row layout where position 0 is the row, shows the
                // column spinner. The placeholder hides the product area and buttons and resets
                // the deposit choice.
                if (position > 0 || productGridRowsNames.size() == 2) {
                    spnrColumnName.setVisibility(View.VISIBLE);
                } else {
                    spnrColumnName.setVisibility(View.GONE);
                    productLayout.setVisibility(View.GONE);
                    proceedBtn.setVisibility(View.GONE);
                    giveAsGift.setVisibility(View.GONE);
                    if (mSelectedDeal.isDepositAvailable() == true) {
                        depositLayout.setVisibility(View.GONE);

                        payDepositRadioBtn.setChecked(true);
                        payFullRadioBtn.setChecked(false);

                    }

                }
                updatePriceAndQuantity(position);
                // Deposit becomes the default payment choice after each row change.
                payDepositRadioBtn.setChecked(true);
                payFullRadioBtn.setChecked(false);

                // Deposit handlers show the deposit amount and full-price handlers show the full
                // price, each with "*" when there is an admin fee. Then calculateDropDownDeal
                // copies the choice into the entry.
                payDepositRadioBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payFullRadioBtn.setChecked(false);
                        payDepositRadioBtn.setChecked(true);
                        if (adminFee != null && adminFee != 0) {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)) + "*");
                        } else {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)));
                        }

                        calculateDropDownDeal();
                    }
                });

                payFullRadioBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payDepositRadioBtn.setChecked(false);
                        payFullRadioBtn.setChecked(true);
                        if (adminFee != null && adminFee != 0) {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(fullAmtStr)) + "*");
                        } else {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(fullAmtStr)));
                        }

                        calculateDropDownDeal();
                    }
                });

                payDepositLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payFullRadioBtn.setChecked(false);
                        payDepositRadioBtn.setChecked(true);
                        if (adminFee != null && adminFee != 0) {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)) + "*");
                        } else {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)));
                        }

                        calculateDropDownDeal();
                    }
                });

                buyNowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payDepositRadioBtn.setChecked(false);
                        payFullRadioBtn.setChecked(true);
                        if (adminFee != null && adminFee != 0) {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(fullAmtStr)) + "*");
                        } else {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(fullAmtStr)));
                        }
                        calculateDropDownDeal();
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Touching the row spinner clears all saved positions, so the user's own choice is not
        // overridden. Returning false lets the spinner handle the touch as usual.
        spnrRowName.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                System.out.println("DP spnrRowName touch called ");
                spnrOnItemSelectedListenerCalled = false;
                YourOrderUtility.setSpnrRowNamePos(0);
                YourOrderUtility.setSpnrColumnNamePos(0);
                YourOrderUtility.setSpnrNoOfQuantitiesDropDownPos(0);
                return false;
            }
        });

        // Handles a column choice. Deposit is preselected, a saved position overrides the reported
        // one, and updatedColumnData runs only when the list holds more than its placeholder. The
        // pay handlers are registered again, as in the row listener.
        spnrColumnName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                payDepositRadioBtn.setChecked(true);
                payFullRadioBtn.setChecked(false);
                if (YourOrderUtility.getSpnrColumnNamePos() > 0) {
                    System.out.println("DP spnrColumnName pos is " + YourOrderUtility.getSpnrColumnNamePos());
                    spnrColumnName.setSelection(YourOrderUtility.getSpnrColumnNamePos(), true);
                    position = YourOrderUtility.getSpnrColumnNamePos();
                }
                if (productGridColumnsNames.size() != 1) {
                    txtYouSaveLabel.setVisibility(View.INVISIBLE);
                    txtYouSave.setVisibility(View.INVISIBLE);
                    updatedColumnData(position);
                }
                payDepositRadioBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payFullRadioBtn.setChecked(false);
                        payDepositRadioBtn.setChecked(true);
                        if (adminFee != null && adminFee != 0) {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)) + "*");
                        } else {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)));
                        }
                        calculateDropDownDeal();

                    }
                });

                payFullRadioBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payDepositRadioBtn.setChecked(false);
                        payFullRadioBtn.setChecked(true);
                        if (adminFee != null && adminFee != 0) {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(fullAmtStr)) + "*");
                        } else {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(fullAmtStr)));
                        }
                        calculateDropDownDeal();

                    }
                });

                payDepositLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payFullRadioBtn.setChecked(false);
                        payDepositRadioBtn.setChecked(true);
                        if (adminFee != null && adminFee != 0) {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)) + "*");
                        } else {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)));
                        }
                        calculateDropDownDeal();

                    }
                });

                buyNowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payDepositRadioBtn.setChecked(false);
                        payFullRadioBtn.setChecked(true);
                        if (adminFee != null && adminFee != 0) {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(fullAmtStr)) + "*");
                        } else {
                            gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(fullAmtStr)));
                        }
                        calculateDropDownDeal();

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Clears the saved column and quantity positions when the user touches the column spinner.
        spnrColumnName.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                YourOrderUtility.setSpnrColumnNamePos(0);
                YourOrderUtility.setSpnrNoOfQuantitiesDropDownPos(0);
                return false;
            }
        });

        // The card takes the place of the default total row, which is hidden. addDataForDropDown
        // builds the first entry from the fields set so far.
        containerLayout.addView(childViewDefault);
        dftTotalTextView.setVisibility(View.GONE);
        addDataForDropDown();
    }

    /**
     * Fetches the static page at Constants.MARKETING_DEFINATION_URL under a progress dialog and
     * caches it. On success the page screen opens even when the page has no text, just without
     * urlToLoad. A failure only hides the dialog.
     */
    private void getMarketingDefinationStaticPage() {
        showProgressDialog();
        HtmlStaticPageController.getInstance(this).executeHtmlStaticPage(Constants.MARKETING_DEFINATION_URL, new HtmlStaticPageListener() {
            @Override
            public void onComplete(StaticPage staticPage) {
                hideProgressDialog();
                staticPageObj = staticPage;
                Intent intent = new Intent(ChooseOptionsActivity.this, HyperLinkActivity.class);
                if (null != staticPage && staticPage.getText() != null) {
                    intent.putExtra("urlToLoad", staticPage.getText());
                }
                intent.putExtra("isSocialCue", true);
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        });
    }

    /**
     * A new dialog is shown only when the current one is not showing, so repeated calls do not
     * stack dialogs.
     */
    public void showProgressDialog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);
        }
    }

    /**
     * Dismiss errors are printed and ignored.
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
     * True when every product with this row id is sold out, which includes a row with no products
     * in the list. Returns false at the first unsold product or on an exception.
     */
    private boolean isAllProductsSoldOutForRowid(int rowId, List<ProductDeal> dealProductRowData) {
        try {
            for (int i = 0; i < dealProductRowData.size(); i++)
                if (dealProductRowData.get(i).getRowId() == rowId && !dealProductRowData.get(i).getSoldOut())
                    return false;
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Fills the column choices for the selected row and, when the row has a single column, selects
     * its product at once. The selected label is matched against the placeholder. The placeholder
     * path clears the urgency cue, disables the column spinner, restores the deal image and hides
     * the best-selling text.
     */
    protected void updatePriceAndQuantity(int position) {


        if (!spnrRowName.getSelectedItem().toString().matches("Please choose " + customRowHeaderMsg)) {
            spnrColumnName.setEnabled(true);


            // The single-row layout has its row at position 0, so no placeholder offset applies.
            // In the other case a failed lookup is printed and the previous row id stays.
            if (productGridRowsNames.size() == 2) {
                gridHeaderSelectedRowId = productionGridRowId.get(position);
            } else {
                try {
                    gridHeaderSelectedRowId = productionGridRowId.get(position - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            productGridColumnsData.clear();
            dealProductselectData.clear();
            dealProductColumnData.clear();

            // Pairs each product of the row with its column item, so dealProductColumnData and
            // productGridColumnsData list them in product order.
            for (ProductDeal productDeal : mSelectedDeal.getProducts()) {
                if (productDeal.getRowId() == gridHeaderSelectedRowId) {
                    for (Items column : mSelectedDeal.getProductDisplay().getColumn().getItems()) {
                        if (column.getId() == productDeal.getColumnId()) {
                            productGridColumnsData.add(column);
                            dealProductColumnData.add(productDeal);
                        }
                    }
                }
            }


            // The columns are then reordered by position. For example, positions 3 and 1 sort to
            // 1, 3, and productGridColumnsObject and productGridColumnId are rebuilt in that
            // order.
            productGridColumnsPosition.clear();
            for (int i = 0; i < productGridColumnsData.size(); i++) {
                for (Items column : mSelectedDeal.getProductDisplay().getColumn().getItems()) {
                    if (productGridColumnsData.get(i).getPosition() == column.getPosition()) {
                        productGridColumnsPosition.add(column.getPosition());
                    }
                }
            }
            Collections.sort(productGridColumnsPosition);

            productGridColumnId.clear();
            productGridColumnsObject.clear();
            for (int i = 0; i < productGridColumnsPosition.size(); i++) {
                for (Items column : mSelectedDeal.getProductDisplay().getColumn().getItems()) {
                    if (productGridColumnsPosition.get(i) == column.getPosition()) {
                        productGridColumnsObject.add(column);
                        productGridColumnId.add(column.getId());
                    }
                }
            }

            // The headers follow the placeholder that the row listener left in the list.
            for (int i = 0; i < productGridColumnsObject.size(); i++) {
                productGridColumnsNames.add(productGridColumnsObject.get(i).getHeader());

            }

            // Non-empty only when some purchasable product in this row was bought, which lets the
            // column adapter show best-selling labels.
            columnId = getMaxBoughtProductIdForColumnDropdown();
            spnrColumnName
                    .setBackgroundResource(R.drawable.spinner_dropdown_bg);
            // Defaults to the first column by position, which the single-column path below uses.
            if (productGridColumnId != null && !productGridColumnId.isEmpty()) {
                gridHeaderSelectColumnId = productGridColumnId.get(0);
            }


            for (ProductDeal productDeal : mSelectedDeal.getProducts()) {
                if (gridHeaderSelectedRowId == productDeal.getRowId()) {
                    if (gridHeaderSelectColumnId == productDeal.getColumnId()) {
                        dealProductselectData.add(productDeal);
                    }
                }
            }

            // the selected row offers only one column option
            if (productGridColumnsNames.size() == 2) {
                adapterColumnName.notifyDataSetChanged();
                spnrColumnName
                        .setBackgroundResource(R.drawable.spinner_with_grey_background);
                spnrColumnName.setEnabled(false);

                if (productGridColumnsNames.get(1).trim().equalsIgnoreCase("-") || productGridColumnsNames.get(1).trim().isEmpty()) {
                    // if there is no value available for column data correspondingly diplay the row data.
                    spnrColumnName.setVisibility(View.GONE);
                    productLayout.setVisibility(View.VISIBLE);
                    addDataForDropDown();
                    proceedBtn.setVisibility(View.VISIBLE);
                    if (isGiftDeal) {
                        giveAsGift.setVisibility(View.VISIBLE);
                    } else {
                        giveAsGift.setVisibility(View.GONE);
                    }
                    if (mSelectedDeal.isDepositAvailable() == true) {
                        depositLayout.setVisibility(View.VISIBLE);
                    }
                    // Only the first matching product is used in this path.
                    if (null != dealProductselectData.get(0).getSocialCueClaim() && !dealProductselectData.get(0).getSocialCueClaim().isEmpty()) {
                        urgencyText = dealProductselectData.get(0).getSocialCueClaim();
                        showUrgencyText();
                    } else {
                        lytUrgency.setVisibility(View.GONE);
                    }

                    setUpBestSellerTextPosition(false, dealProductselectData.get(0).isBestSellerClaim());
                } else {
                    lytUrgency.setVisibility(View.GONE);
                    hideBestSellingOption();
                    spnrColumnName.setSelection(1);
                    spnrColumnName.setVisibility(View.VISIBLE);
                    productLayout.setVisibility(View.VISIBLE);
                    addDataForDropDown();
                    proceedBtn.setVisibility(View.VISIBLE);
                    if (isGiftDeal) {
                        giveAsGift.setVisibility(View.VISIBLE);
                    } else {
                        giveAsGift.setVisibility(View.GONE);
                    }
                }

                if (null != dealProductselectData.get(0).getOriginalPrice()) {
                    wasPriceStrGrid = dealProductselectData.get(0).getOriginalPrice();
                }

                // Now price priority: the VIP price for a VIP-hub user when VIP discount is
                // allowed; else the admin-fee-inclusive price when the admin-fee-inclusive
                // discount is above zero; else the plain price.
                if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                    if (null != dealProductselectData.get(0).getPrice()) {
                        nowPriceStrGrid = dealProductselectData.get(0).getVipPrice();
                    }
                } else if (!TextUtils.isEmpty(dealProductselectData.get(0).getDiscountIncludingAdminFee()) && Float.parseFloat(dealProductselectData.get(0).getDiscountIncludingAdminFee()) > 0) {
                    nowPriceStrGrid = dealProductselectData.get(0).getPriceIncludingAdminFee();
                } else if (null != dealProductselectData.get(0).getPrice()) {
                    nowPriceStrGrid = dealProductselectData.get(0).getPrice();
                }

                if (null != dealProductselectData.get(0).getPostagePrice()) {
                    postagePriceStrGrid = dealProductselectData.get(0).getPostagePrice();


                }
                if (null != dealProductselectData.get(0).getId()) {
                    productIdStrGrid = dealProductselectData.get(0).getId();
                }

                if (null != dealProductselectData.get(0).getTitle()) {
                    titleStrGrid = dealProductselectData.get(0).getTitle();
                }

                // The product price line and the card total both start from this now price; a
                // deposit below replaces the total.
                String priceNow = currencySymbol + Utils.round(Float.parseFloat(nowPriceStrGrid));
                if (mSelectedDeal.isPricePerPerson()) {

                    priceNow += "pp";
                }

                txtDealPriceNow.setText(priceNow);

                if (isShowVipPrice()) {
                    if (dealProductselectData.get(0).getVipPrice() != null && Float.parseFloat(dealProductselectData.get(0).getVipPrice()) > 0) {
                        txtDealVipPrice.setVisibility(View.VISIBLE);
                        txtDealVipPrice.setText("VIP " + currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getVipPrice())));
                    } else {
                        txtDealVipPrice.setVisibility(View.GONE);
                    }
                } else {
                    txtDealVipPrice.setVisibility(View.GONE);
                }

                // for vip ui variation*************************************************
                showHideVipPrice(nowOldLayout, vipPriceLayoutNewUi, nonVipLayout, txtNowVipPriceNewUi, txtGetExtraOffVipNewUi, txtNowPriceNewUi,
                        dealProductselectData.get(0).getVipPrice(), dealProductselectData.get(0).getVipDiscount(), nowPriceStrGrid, dealProductselectData.get(0).getVipVariantEligible());


                wasPriceGrid.setText(currencySymbol + Utils.round(Float.parseFloat(wasPriceStrGrid)));
                gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(nowPriceStrGrid)));

                if (dealProductselectData.get(0).getImages() != null) {
                    imagesStrGrid = dealProductselectData.get(0).getImages().get(0);
                } else {
                    imagesStrGrid = null;
                }

                if (imagesStrGrid != null) {

                    Picasso.with(this).load(imagesStrGrid.getImageUrl()).placeholder(R.drawable.placeholder_background)
                            .error(R.drawable.placeholder_background).fit()
                            .into(gridImage);
                } else if (mSelectedDeal.getImages() != null
                        && mSelectedDeal.getImages().get(0).getImageUrl() != null) {
                    Picasso.with(this)

                            .load(mSelectedDeal.getImages().get(0).getImageUrl())
                            .placeholder(R.drawable.placeholder_background)
                            .error(R.drawable.placeholder_background).fit()
                            .into(gridImage);
                }
                // -1, meaning no cap, keeps the previous maxQuantityGrid. The product's purchase
                // cap then lowers it when smaller.
                int maxAllowed = checkDealProductPurchaseCap(dealProductselectData.get(0));
                if (maxAllowed != -1) {
                    maxQuantityGrid = maxAllowed;
                }
                if (dealProductselectData.get(0).getPurchaseCap() != null && maxQuantityGrid > dealProductselectData.get(0).getPurchaseCap()) {
                    maxQuantityGrid = dealProductselectData.get(0).getPurchaseCap();
                }
                // With a deposit product, the total shows the deposit, matching the deposit radio
                // checked by the row listener, and depositIdStr goes onto the entry. Otherwise the
                // deposit row is hidden.
                if (mSelectedDeal.isDepositAvailable() == true && dealProductselectData.get(0).getDepositProduct() != null) {


                    depositAmtStr = dealProductselectData.get(0).getDepositProduct().getPrice();
                    if (null != depositAmtStr) {
                        depositAmt.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)));
                    }
                    depositLayout.setVisibility(View.VISIBLE);

                    fullAmt.setText(currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getPrice())));
                    fullAmtStr = dealProductselectData.get(0).getPrice();

                    if (adminFee != null && adminFee != 0) {
                        gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)) + "*");
                    } else {
                        gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)));
                    }
                    depositIdStr = dealProductselectData.get(0).getDepositProduct().getId();


                } else {
                    depositLayout.setVisibility(View.GONE);
                    payDepositRadioBtn.setChecked(true);
                    payFullRadioBtn.setChecked(false);

                }

                // Same savings rules as the default cards; saveValue keeps the Utils.roundCheckout
                // form for the basket entry.
                if (!dealProductselectData.get(0).getDisplayDiscount()) {
                    txtYouSave.setVisibility(View.INVISIBLE);
                    txtYouSaveLabel.setVisibility(View.INVISIBLE);
                } else {
                    txtYouSave.setVisibility(View.VISIBLE);
                    txtYouSaveLabel.setVisibility(View.VISIBLE);
                    String discountText = null;

                    if (!mSelectedDeal.getDisplay().getDiscountAmount()) {
                        if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                            saveValue = dealProductselectData.get(0).getVipDiscountPercentage() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(0).getVipDiscount())) + ")";
                            discountText = dealProductselectData.get(0).getVipDiscountPercentage() + "% (" + currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getVipDiscount())) + ")";
                        } else if (null != dealProductselectData.get(0).getDiscountIncludingAdminFee() && Float.parseFloat(dealProductselectData.get(0).getDiscountIncludingAdminFee()) > 0) {
                            saveValue = dealProductselectData.get(0).getDiscountPercentageIncludingAdminFee() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(0).getDiscountIncludingAdminFee())) + ")";
                            discountText = dealProductselectData.get(0).getDiscountPercentageIncludingAdminFee() + "% (" + currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getDiscountIncludingAdminFee())) + ")";
                        } else {
                            saveValue = dealProductselectData.get(0).getDiscountPercentage() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(0).getDiscount())) + ")";
                            discountText = dealProductselectData.get(0).getDiscountPercentage() + "% (" + currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getDiscount())) + ")";
                        }

                    } else {
                        if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                            saveValue = currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(0).getVipDiscount()));
                            discountText = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getVipDiscount()));
                        } else if (null != dealProductselectData.get(0).getDiscountIncludingAdminFee() && Float.parseFloat(dealProductselectData.get(0).getDiscountIncludingAdminFee()) > 0) {
                            saveValue = currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(0).getDiscountIncludingAdminFee()));
                            discountText = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getDiscountIncludingAdminFee()));
                        } else {
                            saveValue = currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(0).getDiscount()));
                            discountText = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getDiscount()));
                        }
                    }
                    txtYouSave.setText(discountText);
                }

                // A product that cannot be bought shows the sold-out label. quantityLayout is only
                // set by default-layout cards, hence the null check.
                if (dealProductselectData.get(0).getSoldOut() || maxAllowed == 0) {
                    if (quantityLayout != null) {
                        quantityLayout.setVisibility(View.GONE);
                    }
                    soldoutlbl.setVisibility(View.VISIBLE);
                }


                // Rebuilds the entry from the values just set.
                addDataForDropDown();


            }
        } else {
            urgencyText = "";
            showUrgencyText();

            spnrColumnName
                    .setBackgroundResource(R.drawable.your_order_dropdown);
            spnrColumnName.setEnabled(false);

            if (mSelectedDeal.getImages() != null
                    && mSelectedDeal.getImages().get(0).getImageUrl() != null) {
                Picasso.with(this)
                        .load(mSelectedDeal.getImages().get(0).getImageUrl())
                        .placeholder(R.drawable.placeholder_background)
                        .error(R.drawable.placeholder_background).fit()
                        .into(gridImage);

            }
            hideBestSellingOption();
        }

    }

    /**
     * The null checks cover the default layout, where the below-dropdown text is never looked up.
     */
    private void hideBestSellingOption() {
        if (null != txtBestSellingDescription) {
            txtBestSellingDescription.setVisibility(View.GONE);
        }
        if (null != txtBestSellingDescriptionBelowDropDown) {
            txtBestSellingDescriptionBelowDropDown.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a column choice. It shows the product area and buttons, finds every product for the
     * chosen row and column, and copies each one's prices, image, deposit, savings, sold-out
     * state, cue and best-selling position into fields and views, so with several matches the last
     * one wins. The placeholder path hides the product area, resets the deposit choice and redraws
     * the row's best-selling text.
     */
    protected void updatedColumnData(int position) {


        if (!spnrColumnName.getSelectedItem().toString().matches("Please choose " + customColumnHeaderMsg)) {

            productLayout.setVisibility(View.VISIBLE);
            proceedBtn.setVisibility(View.VISIBLE);
            if (isGiftDeal) {
                giveAsGift.setVisibility(View.VISIBLE);
            } else {
                giveAsGift.setVisibility(View.GONE);
            }

            if (mSelectedDeal.isDepositAvailable() == true) {
                depositLayout.setVisibility(View.VISIBLE);
            }

            llprice.setEnabled(true);

            try {
                // Column position p maps to productGridColumnId index p - 1. A failed lookup is
                // printed and keeps the previous column id.
                gridHeaderSelectColumnId = productGridColumnId.get(position - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dealProductselectData.clear();
            for (ProductDeal productDeal : mSelectedDeal.getProducts()) {
                if (gridHeaderSelectedRowId == productDeal.getRowId()) {
                    if (gridHeaderSelectColumnId == productDeal.getColumnId()) {
                        dealProductselectData.add(productDeal);
                    }
                }
            }


            for (int i = 0; i < dealProductselectData.size(); i++) {
                if (null != dealProductselectData.get(i).getOriginalPrice()) {
                    wasPriceStrGrid = dealProductselectData.get(i).getOriginalPrice();
                }
                if (dealProductselectData.get(i).getImages() != null
                        && dealProductselectData.get(i).getImages().get(0) != null) {
                    imagesStrGrid = dealProductselectData.get(i).getImages().get(0);
                    Picasso.with(this).load(imagesStrGrid.getImageUrl())
                            .placeholder(R.drawable.placeholder_background)
                            .error(R.drawable.placeholder_background).fit()
                            .into(gridImage);
                } else if (mSelectedDeal.getImages() != null
                        && mSelectedDeal.getImages().get(0).getImageUrl() != null) {
                    Picasso.with(this)
                            .load(mSelectedDeal.getImages().get(0).getImageUrl())
                            .placeholder(R.drawable.placeholder_background)
                            .error(R.drawable.placeholder_background).fit()
                            .into(gridImage);

                }

                // Here the admin-fee-inclusive price is used whenever it is present and above
                // zero.
                if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                    if (null != dealProductselectData.get(i).getVipPrice()) {
                        nowPriceStrGrid = dealProductselectData.get(i).getVipPrice();
                    }
                } else if (!TextUtils.isEmpty(dealProductselectData.get(0).getPriceIncludingAdminFee()) && Float.parseFloat(dealProductselectData.get(0).getPriceIncludingAdminFee()) > 0) {
                    nowPriceStrGrid = dealProductselectData.get(0).getPriceIncludingAdminFee();
                } else if (null != dealProductselectData.get(i).getPrice()) {
                    nowPriceStrGrid = dealProductselectData.get(i).getPrice();
                }

                if (null != dealProductselectData.get(i).getPostagePrice()) {
                    postagePriceStrGrid = dealProductselectData.get(i).getPostagePrice();


                }
                if (null != dealProductselectData.get(i).getId()) {
                    productIdStrGrid = dealProductselectData.get(i).getId();
                }

                if (null != dealProductselectData.get(i).getTitle()) {
                    titleStrGrid = dealProductselectData.get(i).getTitle();
                }


                wasPriceGrid.setText(currencySymbol + Utils.round(Float.parseFloat(wasPriceStrGrid)));
                gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(nowPriceStrGrid)));

                String priceNow = currencySymbol + Utils.round(Float.parseFloat(nowPriceStrGrid));
                if (mSelectedDeal.isPricePerPerson()) {

                    priceNow += "pp";
                }

                txtDealPriceNow.setText(priceNow);

                if (isShowVipPrice()) {
                    if (dealProductselectData.get(0).getVipPrice() != null && Float.parseFloat(dealProductselectData.get(0).getVipPrice()) > 0) {
                        txtDealVipPrice.setVisibility(View.VISIBLE);
                        txtDealVipPrice.setText("VIP " + currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(0).getVipPrice())));
                    } else {
                        txtDealVipPrice.setVisibility(View.GONE);
                    }
                } else {
                    txtDealVipPrice.setVisibility(View.GONE);
                }

                // for vip ui variation*************************************************
                showHideVipPrice(nowOldLayout, vipPriceLayoutNewUi, nonVipLayout, txtNowVipPriceNewUi, txtGetExtraOffVipNewUi, txtNowPriceNewUi,
                        dealProductselectData.get(i).getVipPrice(), dealProductselectData.get(i).getVipDiscount(), nowPriceStrGrid, dealProductselectData.get(i).getVipVariantEligible());


                // A cap result of -1, meaning no cap, is replaced by the product's purchase cap
                // when present, and so is any larger result. For example, -1 with cap 5 gives 5, 8
                // with cap 5 gives 5, and 3 with cap 5 stays 3.
                maxQuantityGrid = checkDealProductPurchaseCap(dealProductselectData.get(i));
                if (dealProductselectData.get(i).getPurchaseCap() != null && (maxQuantityGrid > dealProductselectData.get(i).getPurchaseCap() || maxQuantityGrid < 0)) {
                    maxQuantityGrid = dealProductselectData.get(i).getPurchaseCap();
                }

                if (mSelectedDeal.isDepositAvailable() == true && dealProductselectData.get(i).getDepositProduct() != null) {


                    depositAmtStr = dealProductselectData.get(i).getDepositProduct().getPrice();

                    if (null != depositAmtStr) {
                        depositAmt.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)));
                    }
                    depositLayout.setVisibility(View.VISIBLE);

                    fullAmt.setText(currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getPrice())));
                    fullAmtStr = dealProductselectData.get(i).getPrice();

                    if (adminFee != null && adminFee != 0) {
                        gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)) + "*");
                    } else {
                        gridviewTotal.setText(currencySymbol + Utils.round(Float.parseFloat(depositAmtStr)));
                    }
                    depositIdStr = dealProductselectData.get(i).getDepositProduct().getId();


                } else {
                    depositLayout.setVisibility(View.GONE);
                    payDepositRadioBtn.setChecked(true);
                    payFullRadioBtn.setChecked(false);

                }

                if (!dealProductselectData.get(i).getDisplayDiscount()) {
                    txtYouSave.setVisibility(View.INVISIBLE);
                    txtYouSaveLabel.setVisibility(View.INVISIBLE);
                } else {
                    txtYouSave.setVisibility(View.VISIBLE);
                    txtYouSaveLabel.setVisibility(View.VISIBLE);

                    String discountText = null;
                    if (!mSelectedDeal.getDisplay().getDiscountAmount()) {
                        if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                            discountText = dealProductselectData.get(i).getVipDiscountPercentage() + "% (" + currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getVipDiscount())) + ")";
                            saveValue = dealProductselectData.get(i).getVipDiscountPercentage() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(i).getVipDiscount())) + ")";
                        } else if (dealProductselectData.get(i).getDiscountPercentageIncludingAdminFee() != null && Float.parseFloat(dealProductselectData.get(i).getDiscountPercentageIncludingAdminFee()) > 0) {
                            discountText = dealProductselectData.get(i).getDiscountPercentageIncludingAdminFee() + "% (" + currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getDiscountIncludingAdminFee())) + ")";
                            saveValue = dealProductselectData.get(i).getDiscountPercentageIncludingAdminFee() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(i).getDiscountIncludingAdminFee())) + ")";
                        } else {
                            discountText = dealProductselectData.get(i).getDiscountPercentage() + "% (" + currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getDiscount())) + ")";
                            saveValue = dealProductselectData.get(i).getDiscountPercentage() + "% (" + currencySymbol + Utils.roundCheckout(Float.parseFloat(dealProductselectData.get(i).getDiscount())) + ")";
                        }
                    } else {
                        if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                            discountText = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getVipDiscount()));
                            saveValue = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getVipDiscount()));
                        } else if (dealProductselectData.get(i).getDiscountIncludingAdminFee() != null && Float.parseFloat(dealProductselectData.get(i).getDiscountIncludingAdminFee()) > 0) {
                            discountText = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getDiscountIncludingAdminFee()));
                            saveValue = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getDiscountIncludingAdminFee()));
                        } else {
                            discountText = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getDiscount()));
                            saveValue = currencySymbol + Utils.round(Float.parseFloat(dealProductselectData.get(i).getDiscount()));
                        }
                    }
                    txtYouSave.setText(discountText);


                }


                // The label is shown for sold-out or zero-capped products and hidden otherwise, so
                // a label left by a previous column is cleared.
                if (dealProductselectData.get(i).getSoldOut() || maxQuantityGrid == 0) {
                    soldoutlbl.setVisibility(View.VISIBLE);
                } else {
                    soldoutlbl.setVisibility(View.GONE);
                }

                //to check social cue claims in case drop down
                if (null != dealProductselectData.get(i).getSocialCueClaim() && !dealProductselectData.get(i).getSocialCueClaim().isEmpty()) {
                    urgencyText = dealProductselectData.get(i).getSocialCueClaim();
                    showUrgencyText();
                } else {
                    lytUrgency.setVisibility(View.GONE);
                }

                //seting up position for best selling option of column
                setUpBestSellerTextPosition(false, dealProductselectData.get(i).isBestSellerClaim());


            }


            addDataForDropDown();

        } else {
            // Placeholder path: clears the cue, restores the deal image and hides the product area
            // and buttons.
            Log.i("updatedColumnData 2", "updatedColumnData");
            urgencyText = "";
            showUrgencyText();
            if (mSelectedDeal.getImages() != null && mSelectedDeal.getImages().get(0).getImageUrl() != null) {
                Picasso.with(this).load(mSelectedDeal.getImages().get(0).getImageUrl())
                        .placeholder(R.drawable.placeholder_background)
                        .error(R.drawable.placeholder_background).fit()
                        .into(gridImage);
            }
            productLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            payDepositRadioBtn.setChecked(true);
            payFullRadioBtn.setChecked(false);

            llprice.setEnabled(false);
            proceedBtn.setVisibility(View.GONE);
            giveAsGift.setVisibility(View.GONE);

            setUpBestSellerTextPosition(true, false);
        }
    }

    /**
     * Picks where the best-selling description appears: below the dropdown after a row click, in
     * the activity's view after a column click. The product's own claim decides when it is true.
     * Otherwise the row spinner's selected label is checked for the label text in any case, which
     * also matches the lowercased form. Without either, both views are hidden. setDoubleAestrik
     * then updates the admin-fee texts.
     */
    private void setUpBestSellerTextPosition(boolean isRowClicked, Boolean isBestSellingOption) {
        if (null != isBestSellingOption && isBestSellingOption) {
            if (isRowClicked) {
                txtBestSellingDescriptionBelowDropDown.setVisibility(View.VISIBLE);
                txtBestSellingDescription.setVisibility(View.GONE);
                setDoubleAestrik(isRowClicked);
            } else {
                txtBestSellingDescriptionBelowDropDown.setVisibility(View.GONE);
                txtBestSellingDescription.setVisibility(View.VISIBLE);
                setDoubleAestrik(isRowClicked);

            }
        } else {
            View view = spnrRowName.getSelectedView();
            TextView textView = null;
            if (view != null) {
                textView = view.findViewById(R.id.dft_header);
            }
            if (null != textView && textView.getText().toString().toLowerCase().contains("BEST SELLING OPTION".toLowerCase())) {
                if (isRowClicked) {
                    txtBestSellingDescriptionBelowDropDown.setVisibility(View.VISIBLE);
                    txtBestSellingDescription.setVisibility(View.GONE);
                    setDoubleAestrik(isRowClicked);
                } else {
                    txtBestSellingDescriptionBelowDropDown.setVisibility(View.GONE);
                    txtBestSellingDescription.setVisibility(View.VISIBLE);
                    setDoubleAestrik(isRowClicked);
                }
            } else {
                hideBestSellingOption();
                setDoubleAestrik(isRowClicked);
            }
        }
    }


    /**
     * Refreshes the description texts: the best-selling description always, and the admin-fee text
     * with the fee amount when adminFee is non-zero. Each branch that touches an admin-fee
     * description hides it. The below-dropdown views are touched only in the dropdown layout,
     * where they exist.
     */
    private void setDoubleAestrik(boolean isRowOptionClick) {
        if (isContainAdminFee) {
            adminFee = Float.parseFloat(mSelectedDeal.getAdminFee());
        }
        if (adminFee != null && adminFee != 0) {
            if (isDropdownLayout) {
                if (isRowOptionClick) {
                    txtAdminFeeDescriptionBelowDropDown.setVisibility(View.GONE);
                    txtAdminFeeDescription.setVisibility(View.GONE);
                } else {
                    txtAdminFeeDescriptionBelowDropDown.setVisibility(View.GONE);
                    txtAdminFeeDescription.setVisibility(View.GONE);
                }
                txtBestSellingDescriptionBelowDropDown.setText(getString(R.string.best_selling_option_description));
                txtBestSellingDescription.setText(getString(R.string.best_selling_option_description));
                txtAdminFeeDescriptionBelowDropDown.setText(getString(R.string.admin_fee_text_estimated, currencySymbol + Utils.roundCheckout(adminFee)));
                txtAdminFeeDescription.setText(getString(R.string.admin_fee_text_estimated, currencySymbol + Utils.roundCheckout(adminFee)));
            } else {
                txtBestSellingDescription.setText(getString(R.string.best_selling_option_description));
                txtAdminFeeDescription.setVisibility(View.GONE);
                txtAdminFeeDescription.setText(getString(R.string.admin_fee_text_estimated, currencySymbol + Utils.roundCheckout(adminFee)));
            }
        } else {
            if (isDropdownLayout) {
                txtBestSellingDescriptionBelowDropDown.setText(getString(R.string.best_selling_option_description));
                txtBestSellingDescription.setText(getString(R.string.best_selling_option_description));
                txtAdminFeeDescriptionBelowDropDown.setVisibility(View.GONE);
            } else {
                txtBestSellingDescription.setText(getString(R.string.best_selling_option_description));
                txtAdminFeeDescription.setVisibility(View.GONE);
            }

        }
    }

    /**
     * checks purchase caps of deal and product and returns the max quantity product can have
     * (-1 when no cap applies, 0 when nothing can be bought)
     */
    private int checkDealProductPurchaseCap(ProductDeal productDeal) {
        int maxQuantityDft = -1;
        // Any reached weekly or daily cap, on the deal or on the product, means nothing can be
        // bought.
        if (mSelectedDeal.isWeeklyPurchaseCapReached() || mSelectedDeal.isDailyPurchaseCapReached()
                || productDeal.isWeeklyPurchaseCapReached() || productDeal.isDailyPurchaseCapReached()) {
            return 0;
        }
        // Each limit in turn returns 0 when it is zero or less, and otherwise lowers the running
        // maximum, where -1 means none set yet. Example: deal cap 10, deal weekly 6, product cap 4
        // and product total remaining 7 give 10, then 6, then 4, and stay at 4.
        if (mSelectedDeal.getPurchaseCap() != null) {
            if (mSelectedDeal.getPurchaseCap() <= 0) {
                return 0;
            } else {
                maxQuantityDft = mSelectedDeal.getPurchaseCap();
            }
        }
        if (mSelectedDeal.getTotalRemainingForWeek() != null) {
            if (mSelectedDeal.getTotalRemainingForWeek() <= 0) {
                return 0;
            } else if (mSelectedDeal.getTotalRemainingForWeek() < maxQuantityDft || maxQuantityDft < 0) {
                maxQuantityDft = mSelectedDeal.getTotalRemainingForWeek();
            }
        }
        if (mSelectedDeal.getTotalRemainingForDay() != null) {
            if (mSelectedDeal.getTotalRemainingForDay() <= 0) {
                return 0;
            } else if (mSelectedDeal.getTotalRemainingForDay() < maxQuantityDft || maxQuantityDft < 0) {
                maxQuantityDft = mSelectedDeal.getTotalRemainingForDay();
            }
        }
        if (productDeal.getPurchaseCap() != null) {
            if (productDeal.getPurchaseCap() <= 0) {
                return 0;
            } else if (productDeal.getPurchaseCap() < maxQuantityDft || maxQuantityDft < 0) {
                maxQuantityDft = productDeal.getPurchaseCap();
            }
        }
        if (productDeal.getTotalRemainingForWeek() != null) {
            if (productDeal.getTotalRemainingForWeek() <= 0) {
                return 0;
            } else if (productDeal.getTotalRemainingForWeek() < maxQuantityDft || maxQuantityDft < 0) {
                maxQuantityDft = productDeal.getTotalRemainingForWeek();
            }
        }
        if (productDeal.getTotalRemainingForDay() != null) {
            if (productDeal.getTotalRemainingForDay() <= 0) {
                return 0;
            } else if (productDeal.getTotalRemainingForDay() < maxQuantityDft || maxQuantityDft < 0) {
                maxQuantityDft = productDeal.getTotalRemainingForDay();
            }
        }
        // The deal's total remaining is a string. It can only end the check with 0 and never
        // lowers the maximum.
        if (!TextUtils.isEmpty(mSelectedDeal.getTotalRemaining())
                && Integer.parseInt(mSelectedDeal.getTotalRemaining()) <= 0) {
            return 0;
        }

        if (productDeal.getTotalRemaining() != null) {
            if (productDeal.getTotalRemaining() <= 0) {
                return 0;
            } else if (productDeal.getTotalRemaining() < maxQuantityDft || maxQuantityDft < 0) {
                maxQuantityDft = productDeal.getTotalRemaining();
            }
        }
        return maxQuantityDft;
    }

    /**
     * For a dropdown deal, copies the deposit price into every entry. It marks deposit as selected
     * only when the deal offers deposits and the deposit radio is checked. Errors are ignored.
     */
    private void calculateDropDownDeal() {
        try {

            if (mSelectedDeal.getProducts().size() != 0 && mSelectedDeal.getProductDisplay().getType().equals("dropdown")) {
                if (null != selectedProductArrayList) {
                    for (int j = 0; j < selectedProductArrayList.size(); j++) {
                        selectedProductArrayList.get(j).setDepPrice(depositAmtStr);
                        if (mSelectedDeal.isDepositAvailable() == true && payDepositRadioBtn.isChecked()) {
                            selectedProductArrayList.get(j).setDepositSelected(true);
                        } else {
                            selectedProductArrayList.get(j).setDepositSelected(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds the single dropdown entry from the current selection fields, setting each one only
     * when non-null. The quantity is 2 for price-per-person deals and 1 otherwise, and
     * maxQuantityGrid becomes the entry's maximum.
     */
    private void addDataForDropDown() {
        selectedProductArrayList.clear();

        selectedProductGrid = new SelectedProduct();
        selectedProductGrid.setDealId(mSelectedDeal.getDealId());
        if (null != titleStrGrid) {
            selectedProductGrid.setTitle(titleStrGrid);
        }
        if (null != imagesStrGrid && null != imagesStrGrid.getImageUrl()) {
            selectedProductGrid.setThumbnailUrl(imagesStrGrid.getImageUrl());
        } else if (null != mSelectedDeal.getImages()
                && null != mSelectedDeal.getImages().get(0).getImageUrl()) {
            selectedProductGrid.setThumbnailUrl(mSelectedDeal.getImages()
                    .get(0).getImageUrl());

        }

        if (null != wasPriceStrGrid) {
            selectedProductGrid.setWasPrice(wasPriceStrGrid);
        }
        if (null != nowPriceStrGrid) {
            selectedProductGrid.setNowPrice(nowPriceStrGrid);
        }
        if (null != postagePriceStrGrid) {
            selectedProductGrid.setPostagePrice(postagePriceStrGrid);
        }
        if (null != productIdStrGrid) {
            selectedProductGrid.setProductId(productIdStrGrid);
        }
        if (null != depositIdStr) {
            selectedProductGrid.setDespositId(depositIdStr);
        }
        if (null != saveValue) {
            selectedProductGrid.setSavePrice(saveValue);
        }
        if (null != depositAmtStr) {
            selectedProductGrid.setDepPrice(depositAmtStr);
        }

        // Only the true case is set here; calculateDropDownDeal sets both cases when a pay option
        // is clicked.
        if (mSelectedDeal.isDepositAvailable() == true && payDepositRadioBtn.isChecked()) {
            selectedProductGrid.setDepositSelected(true);
        }

        if (mSelectedDeal.isPricePerPerson()) {
            selectedProductGrid.setSelQuantity(2); // for grid view
        } else {
            selectedProductGrid.setSelQuantity(1); // for grid view
        }

        // Setting purchase location for every selected product

        selectedProductGrid.setPurchaseLocation(Utils.getSelectedLocation(this).getShortName());

        selectedProductGrid.setMaxQuantity(maxQuantityGrid);

        selectedProductGrid.setPurchaseUrl(mSelectedDeal.getShareUrl(this));
        selectedProductGrid.setDealType(mSelectedDeal.getProductDisplay().getType());
        selectedProductArrayList.add(selectedProductGrid);


    }

    /**
     * Result code 1109 is passed up and this screen finishes, and 1110 does nothing. Any other
     * result with a checkout object present brings the selection in line with the basket. Default
     * deals get each spinner rebuilt from 0 to the entry's maximum and set to the basket quantity,
     * or to 0 when the product is no longer in the checkout. Dropdown deals restore the deposit
     * choice. Errors are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.isUserloggedIn(this);
        if (resultCode == 1109) {
            setResult(1109);
            finish();
        } else if (resultCode == 1110) {

        } else {
            if (null == CheckoutController.getInstance(this).getCheckoutObj()) {

            } else {
                try {
                    if (!mSelectedDeal.getProductDisplay().getType().equals("dropdown")) {
                        // starts for default
                        for (int j = 0; j < selectedProductArrayList.size(); j++) {
                            SelectedProduct selProduct = selectedProductArrayList.get(j);
                            Product product = getProductFromReturnedList(selProduct.getProductId());

                            if (null == product) {
                                try {
                                    // When the position changes, setSelection goes through the
                                    // listener set in addDftDeal, which updates fixedQtn and the
                                    // total.
                                    spinnerQuantityArray[j].setSelection(0);
                                } catch (Exception e) {
                                }
                            } else {

                                int maxQuantity = selProduct.getMaxQuantity();
                                Spinner spnrDefaultLayout = spinnerQuantityArray[j];
                                int existingQuantity = product.getQuantity();
                                final List<Integer> items = new ArrayList<Integer>();

                                if (maxQuantity <= 0) {
                                    spnrDefaultLayout.setAlpha(0.4f);
                                    spnrDefaultLayout.setEnabled(false);
                                } else {
                                    spnrDefaultLayout.setEnabled(true);
                                    spnrDefaultLayout.setAlpha(1.0f);
                                }

                                if (maxQuantity > 0) {
                                    for (int index = 0; index <= maxQuantity; index++) {
                                        items.add(Integer.valueOf(index));
                                    }
                                } else {
                                    items.add(Integer.valueOf(0));
                                }
                                final ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(this, android.R.layout.simple_spinner_item, items) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        return getDisplayView(position, parent, false);
                                    }

                                    @Override
                                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                        return getCustomView(position, parent, true);
                                    }

                                    public View getDisplayView(int position, ViewGroup parent, boolean selected) {
                                        LayoutInflater layoutInflater = LayoutInflater.from(ChooseOptionsActivity.this);
                                        View spinnerView = layoutInflater.inflate(
                                                R.layout.spinner_layout, parent, false);
                                        TextView textView = spinnerView.findViewById(R.id.text);
                                        if (null != items && position <= items.size()) {
                                            textView.setText(String.valueOf(items
                                                    .get(position)));
                                        }
                                        return spinnerView;
                                    }

                                    public View getCustomView(int position, ViewGroup parent, boolean selected) {
                                        LayoutInflater layoutInflater = LayoutInflater.from(ChooseOptionsActivity.this);
                                        View spinnerView = layoutInflater.inflate(R.layout.spinner_dropdown_layout, parent, false);
                                        TextView textView = spinnerView.findViewById(R.id.text);
                                        RadioButton radioButton = spinnerView.findViewById(R.id.radioButton);
                                        if (position == spnrDefaultLayout.getSelectedItemPosition()) {
                                            radioButton.performClick();
                                        } else {
                                            radioButton.setChecked(false);
                                        }

                                        View divider = spinnerView.findViewById(R.id.divider);
                                        if (position == 0) {
                                            divider.setVisibility(View.GONE);
                                        } else {
                                            divider.setVisibility(View.VISIBLE);
                                        }

                                        if (null != items && position <= items.size()) {
                                            textView.setText(String.valueOf(items.get(position)));
                                        }
                                        if (selected) {
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                                            layoutParams.setMargins(20, 30, 20, 30);
                                            textView.setLayoutParams(layoutParams);
                                        }
                                        return spinnerView;
                                    }
                                };
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spnrDefaultLayout.setAdapter(adapter);
                                // adapter.getPosition finds the basket quantity among the choices;
                                // since position equals quantity, a quantity of 2 selects the
                                // third row.
                                if (existingQuantity > -1) {
                                    selection = adapter.getPosition(Integer.valueOf(existingQuantity));

                                    spnrDefaultLayout.setSelection(selection);
                                }

                            }

                        }

                        //ends for default


                    } else {

                        // The dropdown entry is matched by productIdStrGrid, and the deposit
                        // choice is restored only for a product with a deposit.
                        Product product = getProductFromReturnedList(productIdStrGrid);
                        if (product != null) {
                            if (product.getDepositProduct() != null) {
                                if (product.isPayDeposit()) {
                                    payDepositRadioBtn.setChecked(true);
                                    payFullRadioBtn.setChecked(false);
                                } else {
                                    payDepositRadioBtn.setChecked(false);
                                    payFullRadioBtn.setChecked(true);
                                }
                            }
                        }
                        calculateDropDownDeal();

                    }

                } catch (Exception ex) {

                }

            }
        }
    }

    /**
     * Used by the basket and checkout flows; it behaves like showProgressDialog.
     */
    private void showProgressDailog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(this, "Loading...",
                    false);
        }

    }

    private void hideProgressDailog() {

        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Searches every product of every deal in the checkout object and compares ids as strings,
     * ignoring case. Returns null when none matches or on any exception, including a missing
     * checkout object.
     */
    public Product getProductFromReturnedList(String productId) {
        try {
            Checkout checkout;

            checkout = CheckoutController.getInstance(this).getCheckoutObj();

            for (com.caldetec.wowcher.model.checkout.Deal deal : checkout
                    .getDeals()) {
                for (com.caldetec.wowcher.model.checkout.Product product : deal
                        .getProducts()) {
                    if (productId.equalsIgnoreCase(String.valueOf(product
                            .getId())))
                        return product;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * True when the deal allows VIP discount or is VIP exclusive, and the user is either logged
     * out or logged in without the VIP preference. A logged-in VIP user gets false, as do deals
     * with neither flag.
     */
    private boolean isShowVipPrice() {
        if (mSelectedDeal.getDisplay().isVipDiscountAllowed() || mSelectedDeal.getDisplay().isVipExclusive()) {
            if (Utils.isUserloggedIn(this)) {   //logged in
                if (Prefs.getPreferences(this, "isVipUserPrefs", false)) {     //vip user

                } else {    //non vip user
                    return true;
                }
            } else {    //not logged in
                return true;
            }
        }

        return false;
    }


}
