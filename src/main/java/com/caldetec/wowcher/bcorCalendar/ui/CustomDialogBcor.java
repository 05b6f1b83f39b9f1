/*
 * Shows a purchase dialog for a calendar-booking deal: the deal headline, a spinner of night
 * options, the priced tiers matching the chosen night count, an optional availability calendar and
 * optional social-cue texts. When a tier is picked in the list adapter, onBecorSelected turns it
 * into a one-item product list and refreshes the calendar for that product and quantity. The buy
 * button shows a progress spinner, creates or updates the basket and then runs checkout. If
 * checkout holds deals, the dialog closes, the order screen opens and tracking events are sent; if
 * checkout is empty, the empty-basket screen opens instead. An auth failure at checkout logs the
 * user out and retries the basket once, with isBasketRetry marking whether the retry has already
 * happened.
 */
package com.caldetec.wowcher.bcorCalendar.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.bcorCalendar.model.BcorLeadProductsResponse;
import com.caldetec.wowcher.bcorCalendar.model.LeadInPriceProducts;
import com.caldetec.wowcher.bcorCalendar.model.LeadInPriceProductsTiers;
import com.caldetec.wowcher.bcorCalendar.model.NightOptions;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.OnBcorProductCallback;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.EmptyBasketActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.caldetec.wowcher.ui.adapter.BcorPopupProductAdapter;
import com.caldetec.wowcher.ui.databinding.CustomDialogBcorBinding;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnBcorProductCallback so the product adapter can report tier selections back, and
 * handles clicks on the buy and close views.
 */
public class CustomDialogBcor extends Dialog implements OnBcorProductCallback, View.OnClickListener {
    /**
     * Created in onCreate and replaced by the instance that CustomProgressDialog.show returns, so
     * hideProgressDailog always dismisses the most recently shown spinner.
     */
    private CustomProgressDialog customProgressDialog = null;

    public Activity activity;
    private BcorLeadProductsResponse bcorLeadProductsResponse;
    private String currencySymbol;
    private Deal mSelectedDeal;
    private CustomDialogBcorBinding binding;
    /**
     * Remains null until onBecorSelected runs; each selection replaces it with a new one-element
     * list, and executeBasketController sends that list to the basket.
     */
    private ArrayList<SelectedProduct> selectedProductArray;
    /**
     * shipping, productPrice and productQuantity are written only by
     * getSelectedProductRevenueAndShippingAmount and are read by the tracking calls.
     */
    private float shipping;
    private float productPrice;
    private int productQuantity;
    /**
     * Reset to false on every buy click and set to true just before the single basket retry that
     * follows a checkout auth failure.
     */
    private boolean isBasketRetry;

    /**
     * Only this constructor sets the activity, response, currency symbol and deal that onCreate
     * and the other methods read; the other two constructors leave them null.
     */
    public CustomDialogBcor(Activity a, BcorLeadProductsResponse bcorLeadProductsResponse, String currencySymbol, Deal selectedDeal) {
        super(a, R.style.customDialog);
        this.activity = a;
        this.bcorLeadProductsResponse = bcorLeadProductsResponse;
        this.currencySymbol = currencySymbol;
        this.mSelectedDeal = selectedDeal;

    }

    public CustomDialogBcor(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialogBcor(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before any later step, because every setup method below writes
        // to its views.
        binding = CustomDialogBcorBinding.inflate(getLayoutInflater());
        binding.dialogBcorBuyBtn.setOnClickListener(this);
        binding.dialogBcorClose.setOnClickListener(this);
        // The spinner is tied to the host activity rather than to this dialog's own context.
        customProgressDialog = new CustomProgressDialog(activity);
        binding.dialogBcorTitle.setText(mSelectedDeal.getHeadline());
        // Attaching the spinner's adapter and listener here lets the spinner's initial selection
        // fill the product list through showProductList.
        setSpinnerValues();
        showSocialCueLayout();

        // The calendar is only requested when the deal books on redemption and has lead-in
        // products; otherwise the view is hidden.
        setCalendarData(bcorLeadProductsResponse.getLeadInPriceProducts());

        setContentView(binding.getRoot());

        // This is to maximize the width of the dialog
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Calendar.MONTH is zero-based, so in March it returns 2 and initialMonth becomes "3". The
     * trailing 1 is the quantity that onBecorSelected later replaces with the selected tier's
     * quantity.
     */
    private void setCalendarData(List<LeadInPriceProducts> leadInPriceProducts) {

        if (mSelectedDeal.isBookingCalendarOnRedemption() && leadInPriceProducts != null && leadInPriceProducts.size() > 0) {
            Calendar getCal = Calendar.getInstance();

            String initialMonth = String.valueOf(getCal.get(Calendar.MONTH) + 1);
            String initialYear = String.valueOf(getCal.get(Calendar.YEAR));

            int m_product_id_bcor = fetchProductIdBcor(leadInPriceProducts);

            binding.bcorCalendarView.setActivityContext(activity);
            binding.bcorCalendarView.fetchCalendarData(mSelectedDeal.getDealId(), String.valueOf(m_product_id_bcor), true, initialMonth, initialYear, 1);
        } else {
            binding.bcorCalendarView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the product id of the first tier of the first product whose tier list is non-empty.
     * For example, products with tiers [] and [t1, t2] yield t1's id. Returns 0 when the list is
     * null or no product has tiers. Each product's tier list is assumed to be non-null.
     */
    private int fetchProductIdBcor(List<LeadInPriceProducts> leadInPriceProducts) {
        int m_product_id_bcor;
        if (leadInPriceProducts != null) {
            for (int i = 0; i < leadInPriceProducts.size(); i++) {
                LeadInPriceProducts leadInPriceProductsObj = leadInPriceProducts.get(i);
                List<LeadInPriceProductsTiers> leadInPriceProductsTiers = leadInPriceProductsObj.getTiers();
                if (leadInPriceProductsTiers.size() > 0) {
                    m_product_id_bcor = leadInPriceProductsTiers.get(0).getDealVoucherProductId();
                    return m_product_id_bcor;
                } else {
                    System.out.println();
                }
            }
        }
        return 0;
    }

    /**
     * The adapter inflates the app's own layouts for both the closed spinner and the dropdown rows
     * and writes the option's display text in black. It looks up the label by an id from the
     * Facebook SDK's R class, so both layouts must contain a view with that id.
     */
    private void setSpinnerValues() {
        //In case of there is single night option show spinner in disable mode
        if (bcorLeadProductsResponse != null && bcorLeadProductsResponse.getNightOptions() != null) {
            List<NightOptions> nightOptionsList = bcorLeadProductsResponse.getNightOptions();

            final ArrayAdapter<NightOptions> adapter = new ArrayAdapter<NightOptions>(activity, android.R.layout.simple_spinner_item, nightOptionsList) {

                public View getView(int position, View convertView, ViewGroup parent) {
                    return getDisplayView(position, parent, false);
                }

                public View getDisplayView(int position, ViewGroup parent, boolean isNotDropDown) {

                    View v = LayoutInflater.from(activity).inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                    TextView label = (TextView) v.findViewById(com.facebook.R.id.text);
                    label.setText(nightOptionsList.get(position).getOptionDisplay());
                    label.setTextColor(Color.parseColor("#000000"));
                    return v;
                }


                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return getCustomView(position, parent, true);
                }

                public View getCustomView(int position, ViewGroup parent, boolean isNotDropDown) {
                    View v = LayoutInflater.from(activity).inflate(R.layout.spinner_layout, parent, false);
                    TextView label = (TextView) v.findViewById(com.facebook.R.id.text);
                    label.setText(nightOptionsList.get(position).getOptionDisplay());
                    label.setTextColor(Color.parseColor("#000000"));
                    return v;
                }


            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

            binding.dialogBcorSpinner.setAdapter(adapter);

            binding.dialogBcorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {

                    // Each adapter item is a NightOptions, so picking one rebuilds the tier list
                    // for that option's number of nights.
                    NightOptions nightOptions = (NightOptions) parent.getItemAtPosition(pos);
                    if (nightOptions != null) {
                        showProductList(nightOptions.getNumberOfNights());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // With a single option there is nothing to choose, so the spinner is disabled and
            // faded and the singular title is used. With more than one option it stays active and
            // uses the plural title.
            if (nightOptionsList.size() == 1) {
                binding.dialogBcorSpinner.setEnabled(false);
                binding.dialogBcorSpinner.setClickable(false);
                binding.dialogBcorSpinner.setAlpha(0.3f);
                binding.dialogBcorChooseNightsTitle.setText(activity.getResources().getString(R.string.bcor_number_of_night));
            } else {
                binding.dialogBcorSpinner.setEnabled(true);
                binding.dialogBcorSpinner.setClickable(true);
                binding.dialogBcorSpinner.setAlpha(1.0f);
                binding.dialogBcorChooseNightsTitle.setText(activity.getResources().getString(R.string.bcor_number_of_nights));
            }

        }

    }

    /**
     * Flattens the tiers of every lead-in product into one list, keeping only those whose night
     * count equals selectedOption and preserving product and tier order. For example, products A
     * with tiers of 2 and 3 nights and B with a 2-night tier give [A-2, B-2] for option 2. The
     * result is empty when the response is null or nothing matches.
     */
    private List<LeadInPriceProductsTiers> prepareListOnSpinnerSelection(final int selectedOption) {
        List<LeadInPriceProductsTiers> finalList = new ArrayList<>();
        if (bcorLeadProductsResponse != null && bcorLeadProductsResponse.getLeadInPriceProducts() != null) {
            List<LeadInPriceProducts> dealDeatilList = bcorLeadProductsResponse.getLeadInPriceProducts();
            //populate product price list based on option selected
            for (int i = 0; i < dealDeatilList.size(); i++) {
                LeadInPriceProducts leadInPriceProducts = dealDeatilList.get(i);
                List<LeadInPriceProductsTiers> tiersList = leadInPriceProducts.getTiers();
                for (int j = 0; j < tiersList.size(); j++) {
                    if (tiersList.get(j).getNumberOfNights() == selectedOption) {
                        finalList.add(tiersList.get(j));
                    }
                }
            }

        }
        return finalList;
    }

    /**
     * Builds a new adapter and layout manager on each spinner change and passes this dialog as the
     * selection callback.
     */
    private void showProductList(int numOfnight) {
        List<LeadInPriceProductsTiers> finalList = prepareListOnSpinnerSelection(numOfnight);

        BcorPopupProductAdapter bcorPopupProductAdapter = new BcorPopupProductAdapter(activity, finalList, currencySymbol, this);
        binding.resViewBcorRecylerviewProducts.setLayoutManager(new LinearLayoutManager(activity));
        binding.resViewBcorRecylerviewProducts.setAdapter(bcorPopupProductAdapter);

    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * The selection replaces any earlier one, so the basket only ever receives the most recently
     * chosen tier. The gift flag comes from the app-wide Utils state. The calendar is reloaded for
     * the month and year currently shown only when the tier's selected quantity is non-zero.
     */
    @Override
    public void onBecorSelected(LeadInPriceProductsTiers leadInPriceProductsTiers) {
        SelectedProduct selectedProduct = getSelectedProduct(leadInPriceProductsTiers);
        selectedProductArray = new ArrayList<>();
        if (Utils.isGiftPackNeeded) {
            selectedProduct.setGift(true);
            selectedProduct.setGifting(Utils.getGiftingObject(activity));
        }
        selectedProductArray.add(selectedProduct);
        if (leadInPriceProductsTiers.getQuantitySelected() != 0) {
            String initialMonth = binding.bcorCalendarView.getCalendarMonth();
            String initialYear = binding.bcorCalendarView.getCalendarYear();
            binding.bcorCalendarView.fetchCalendarData(mSelectedDeal.getDealId(), String.valueOf(leadInPriceProductsTiers.getDealVoucherProductId()), true, initialMonth, initialYear, leadInPriceProductsTiers.getQuantitySelected());
        }

    }

    //Setting selected product details in model object
    private SelectedProduct getSelectedProduct(final LeadInPriceProductsTiers leadTiersObj) {
        // Quantity rules: a value of 0 or below becomes 1, and for price-per-person deals an odd
        // value is raised by one. For example, 3 becomes 4 and 0 becomes 2. The per-person check
        // reads the deal held in DataStore, while the exception fallback reads mSelectedDeal,
        // giving 2 for per-person deals and 1 otherwise.
        SelectedProduct selectedProduct = new SelectedProduct();
        selectedProduct.setDealId(mSelectedDeal.getDealId());
        selectedProduct.setProductId(leadTiersObj.getDealVoucherProductId() + "");
        try {
            int mQuantity = leadTiersObj.getQuantitySelected();
            if (mQuantity <= 0) {
                mQuantity = 1;
            }
            // In case of price per person we have sending quantity in multiples of two
            if (DataStore.getInstance().getSelectedDeal().isPricePerPerson() && mQuantity % 2 != 0) {
                mQuantity = mQuantity + 1;
            }
            selectedProduct.setSelQuantity(mQuantity);
        } catch (Exception e) {
            if (mSelectedDeal != null && mSelectedDeal.isPricePerPerson()) {
                selectedProduct.setSelQuantity(2);
            } else {
                // Exception case getting then we will assume quantity 1 by default.
                selectedProduct.setSelQuantity(1);
            }
        }
        selectedProduct.setNowPrice(leadTiersObj.getPrice() + "");
        selectedProduct.setTitle(leadTiersObj.getTitle());
        selectedProduct.setPurchaseUrl(mSelectedDeal.getShareUrl());
        // Max quantity is the smaller of the purchase cap and the max purchasable quantity. For
        // example, a cap of 10 with a max of 6 gives 6. If no ProductDeal id matches, max quantity
        // and postage stay unset, and any exception in the loop is ignored.
        selectedProduct.setDealType("calendar");
        try {

            for (ProductDeal productDeal : mSelectedDeal.getProducts()) {
                if (productDeal.getId().equalsIgnoreCase(selectedProduct.getProductId())) {
                    if (productDeal.getPurchaseCap() > productDeal.getMaxPurchasableQuantity()) {
                        selectedProduct.setMaxQuantity(productDeal.getMaxPurchasableQuantity());
                    } else {
                        selectedProduct.setMaxQuantity(productDeal.getPurchaseCap());
                    }
                    selectedProduct.setPostagePrice(productDeal.getPostagePrice());
                    break;
                }
            }
        } catch (Exception e) {

        }
        return selectedProduct;
    }

    /**
     * Only shows a new spinner when the current one is not already visible, so repeated buy taps
     * do not stack spinners.
     */
    private void showProgressDailog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(activity, "Loading...", false);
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
     * On success, checkout runs with the current retry flag. On failure, the progress spinner is
     * hidden, and an auth error additionally logs out and opens the empty-basket screen with
     * request code 1002. When offline, an alert offers "try again", which reruns this method, or
     * "cancel", which hides the spinner. The progress spinner stays up while that alert is
     * showing.
     */
    private void executeBasketController() {
        if (NetworkManager.isNetworkAvailable(FacebookSdk.getApplicationContext())) {
            BasketController bcontroller = BasketController.getInstance(activity);
            bcontroller.setFlowIdentifier(1003);
            bcontroller.createOrUpdateBasket(selectedProductArray, new FlowCompletionListener() {
                @Override
                public void onComplete(Object result, int flowIdentifier) {
                    processCheckout(isBasketRetry);
                }

                @Override
                public void onFailure(Object result, int flowIdentifier) {
                    hideProgressDailog();
                    if (result instanceof AuthFailureError) {
                        Constants.wowcherActivityInstance.executeLogoutTask(true);
                        Intent intent = new Intent(activity, EmptyBasketActivity.class);
                        activity.startActivityForResult(intent, 1002);
                    }
                }


            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_buy_this_deal_now);
            builder.setNegativeButton(R.string.try_again, (di, i) -> {
                executeBasketController();
                di.dismiss();
            });
            builder.setPositiveButton(R.string.cancel, (di, i) -> {
                hideProgressDailog();
            });
            builder.create().show();
        }
    }

    /**
     * On success, the merchant helper receives the current productPrice and productQuantity
     * values, and then the checkout's deal list decides between the order screen and the
     * empty-basket screen. On an auth failure the user is logged out. If this call is already the
     * retry, the empty-basket screen opens; otherwise the basket is rebuilt once, and that path
     * calls back here with true. This limits the retry to one. Any other failure just hides the
     * spinner.
     */
    private void processCheckout(boolean isRedirectToEmptyBasketOnAuthError) {
        CheckoutController controller = CheckoutController.getInstance(activity);
        controller.setFlowIdentifier(1003);
        controller.processCheckoutAPI(false, null, new FlowCompletionListener() {
            @Override
            public void onComplete(Object result, int flowIdentifier) {
                //hide dialog, open your order or empty basket
                ButtonMerchantHelper.getInstance(activity).productAddToCartFromCalendar(
                        mSelectedDeal.getTitle(),
                        mSelectedDeal.getCurrency(),
                        mSelectedDeal.getShareUrl(), productPrice, mSelectedDeal.getCategory().getShortName(),
                        productQuantity,
                        mSelectedDeal.getDealId());
                Checkout checkout = CheckoutController.getInstance(activity).getCheckoutObj();
                if (checkout != null && checkout.getDeals() != null && checkout.getDeals().size() > 0) {
                    openYourOrderScreen();
                } else {
                    hideProgressDailog();
                    Intent intent = new Intent(activity, EmptyBasketActivity.class);
                    activity.startActivityForResult(intent, 1002);
                }
            }

            @Override
            public void onFailure(Object result, int flowIdentifier) {
                if (result instanceof AuthFailureError) {
                    Constants.wowcherActivityInstance.executeLogoutTask(true);
                    if (isRedirectToEmptyBasketOnAuthError) {
                        Intent intent = new Intent(activity, EmptyBasketActivity.class);
                        activity.startActivityForResult(intent, 1002);
                    } else {
                        isBasketRetry = true;
                        executeBasketController();
                    }
                } else {
                    hideProgressDailog();
                }
            }
        });
    }

    /**
     * The dialog and spinner close before the order screen opens. The progress spinner shown on
     * buy is hidden here on success.
     */
    private void openYourOrderScreen() {
        // The dialog closes and the order screen is launched before tracking runs, so a failure in
        // the try block below cannot block navigation.
        dismiss();
        hideProgressDailog();
        // Open Your Order screen
        Intent i = new Intent(activity, YourOrderActivity.class);

        activity.startActivityForResult(i, 1);
        try {
            // Checkout tracking
            getSelectedProductRevenueAndShippingAmount(selectedProductArray);
            MMPTrackingHelper.trackDealCheckout(activity, DataStore.getInstance().getSelectedDeal(), shipping, productPrice, productQuantity);
            String location = Utils.getSelectedLocation(FacebookSdk.getApplicationContext()).getShortName();

            String categoryName = mSelectedDeal.getCategory().getShortName();
            OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(activity, DataStore.getInstance().getSelectedDeal(), "payment details", Utils.selectedTab, location, categoryName, CategoriesDealUtility.subCategoryTitle);
            Bundle parameters = new Bundle();
            parameters.putString("deal_id", mSelectedDeal.getDealId());
            FirebaseAnalytics.getInstance(activity).logEvent("add_to_basket", parameters);
            FirebaseAnalytics.getInstance(activity).logEvent("basket_checkout", null);
            //FB event tracking
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            Bundle parameter = new Bundle();
            parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, mSelectedDeal.getDealId());
            parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            // Sends "GBP" when the deal currency equals "gbp" ignoring case, and "EUR" for any
            // other value.
            parameter.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, String.valueOf(mSelectedDeal.getCurrency(activity).equalsIgnoreCase("gbp") ? "GBP" : "EUR"));
            parameter.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, productQuantity);
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, parameter);

        } catch (Exception e) {

        }

    }

    /**
     * Resets the totals, then adds price times quantity for each product with a positive quantity.
     * Shipping uses the admin fee when it is non-empty and not "0", and the postage price
     * otherwise. For example, now price "25.0", quantity 2, empty admin fee and postage "3.5" give
     * productPrice 50, shipping 7 and productQuantity 2. Non-numeric strings throw, and the
     * caller's catch absorbs the exception. A cart event is also sent to Unbxd for each counted
     * product.
     */
    private void getSelectedProductRevenueAndShippingAmount(ArrayList<SelectedProduct> selectedProductArray) {
        shipping = 0f;
        productPrice = 0f;
        productQuantity = 0;

        for (SelectedProduct selProduct : selectedProductArray) {
            if (selProduct.getSelQuantity() > 0) {
                productPrice += (Float.parseFloat(selProduct.getNowPrice()) * selProduct.getSelQuantity());
                if (!TextUtils.isEmpty(selProduct.getAdminFee()) && !selProduct.getAdminFee().equalsIgnoreCase("0")) {
                    shipping += (Float.parseFloat(selProduct.getAdminFee()) * selProduct.getSelQuantity());
                } else {
                    shipping += (Float.parseFloat(selProduct.getPostagePrice()) * selProduct.getSelQuantity());
                }
                productQuantity = productQuantity + selProduct.getSelQuantity();
                // Unbxd Tracking
                UnbxdTrackingManager.getInstance(activity).trackCartEvent(mSelectedDeal.getDealId(), selProduct.getProductId(), String.valueOf(selProduct.getSelQuantity()));

            }
        }
    }

    /**
     * A buy tap clears the retry flag, so each purchase attempt gets its own single retry on an
     * auth failure.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.dialogBcorClose) {
            dismiss();
        } else if (view == binding.dialogBcorBuyBtn) {
            showProgressDailog();
            isBasketRetry = false;
            executeBasketController();
        }
    }

    /**
     * Both texts are read only by showSocialCueLayout during onCreate.
     */
    private String reassuranceText;
    private String urgencyText;

    /**
     * Has to be called before the dialog is first shown, because the texts are only applied in
     * onCreate.
     */
    public void setSocialCueText(String urgencyText, String reassuranceText) {
        this.urgencyText = urgencyText;
        this.reassuranceText = reassuranceText;
    }

    /**
     * The whole social-cue block is hidden only when both texts are empty; otherwise each row is
     * set separately.
     */
    private void showSocialCueLayout() {
        if (TextUtils.isEmpty(reassuranceText) && TextUtils.isEmpty(urgencyText)) {
            binding.dialogBcorSocialCueParent.socialCueLayout.setVisibility(View.GONE);
        } else {
            binding.dialogBcorSocialCueParent.socialCueLayout.setVisibility(View.VISIBLE);
            showSocialCueValues();
        }

    }

    /**
     * Each row is shown or hidden on its own, and an empty text also clears the label so no stale
     * value remains.
     */
    private void showSocialCueValues() {
        if (!TextUtils.isEmpty(reassuranceText)) {
            binding.dialogBcorSocialCueParent.lytReassurance.setVisibility(View.VISIBLE);
            binding.dialogBcorSocialCueParent.reassuranceText.setText(reassuranceText);
        } else {
            binding.dialogBcorSocialCueParent.lytReassurance.setVisibility(View.GONE);
            binding.dialogBcorSocialCueParent.reassuranceText.setText("");
        }

        if (!TextUtils.isEmpty(urgencyText)) {
            binding.dialogBcorSocialCueParent.lytUrgency.setVisibility(View.VISIBLE);
            binding.dialogBcorSocialCueParent.urgencyText.setText(urgencyText);
        } else {
            binding.dialogBcorSocialCueParent.lytUrgency.setVisibility(View.GONE);
            binding.dialogBcorSocialCueParent.urgencyText.setText("");
        }
    }
}
