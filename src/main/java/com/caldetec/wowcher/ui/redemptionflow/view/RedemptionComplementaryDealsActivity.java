/*
 * Presents complementary deals for a redeemed voucher in a full-window, dialog-style activity. It
 * takes the voucher, the IDs of already chosen deals and an already fetched deals response from
 * intent extras, and renders them in a RecyclerView. Choosing a deal turns it into a
 * ValidVoucherCodesItem tied to the voucher's code and returns it to the caller as the activity
 * result. As a WishlistListener it also updates the heart icon and alert text of the row the
 * adapter last reported through setClickView.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.ui.BaseActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ActivityComplementaryDealsBinding;
import com.caldetec.wowcher.ui.redemptionflow.adapter.RedemptionComplementaryDealsAdapter;
import com.caldetec.wowcher.ui.redemptionflow.model.Product;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionComplementaryDeals;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionComplementaryDealsResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.viewmodel.ValidateVouchersViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class RedemptionComplementaryDealsActivity extends BaseActivity implements WishlistListener {

    private RedemptionComplementaryDealsAdapter adapter;
    private ActivityComplementaryDealsBinding binding;
    private ValidateVouchersViewModel complementaryDealsViewModel;
    private Context mContext;

    private CustomProgressDialog customProgressDialog;
    private List<RedemptionComplementaryDeals> complementaryDealsList;
    /**
     * Voucher from the intent. Its currency sets the price symbol and its code is attached to the
     * returned item, so the fetch and selection paths need it non-null.
     */
    public DealVoucher mDeal = null;
    /**
     * IDs of deals already chosen, handed to the adapter.
     */
    private ArrayList<String> selectedCompDealsIdList = new ArrayList<>();
    /**
     * Row views reported by the adapter before a wishlist call. onComplete clears them after every
     * response.
     */
    private ImageView clickedView;
    private TextView wishlistAlertTextFromAdapter;
    private RedemptionComplementaryDealsResponse redemptionComplementaryDealsResponseObj;
    /**
     * Pound sign by default, replaced when the voucher carries a currency.
     */
    private String currencySymbol = "\u00a3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_complementary_deals);
        binding.setLifecycleOwner(this);

        mContext = this;

        // The provider is scoped to this activity, so this ValidateVouchersViewModel is a separate
        // instance from the one used in the redemption flow.
        complementaryDealsViewModel = new ViewModelProvider(this).get(ValidateVouchersViewModel.class);

        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("voucher") != null) {
                mDeal = (DealVoucher) getIntent().getSerializableExtra("voucher");
                if (mDeal != null && mDeal.getCurrency() != null) {
                    currencySymbol = Utils.getCurrencyType(mDeal.getCurrency(), this);
                }
            }

            if (getIntent().getSerializableExtra("selected_comp_deals_ids") != null) {
                // Unchecked cast: a non-ArrayList value under this key would throw
                // ClassCastException.
                selectedCompDealsIdList = (ArrayList<String>) getIntent().getSerializableExtra("selected_comp_deals_ids");
            }

            if (getIntent().getSerializableExtra("CompDealsRes") != null) {
                redemptionComplementaryDealsResponseObj = (RedemptionComplementaryDealsResponse) getIntent().getSerializableExtra("CompDealsRes");
            }
        }

        setFinishOnTouchOutside(false); // Prevent dismissal on touch outside

        // Let the dialog fill the window
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Remove default background and apply custom background
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 20); // Change 20 for different padding
        getWindow().setBackgroundDrawable(insetDrawable); // Set transparent background with padding

        initViews();
    }

    /**
     * Creates the progress dialog before anything can show or hide it. The close button behaves
     * like back. A response passed in the intent is rendered straight away, and BaseActivity adds
     * edge-to-edge padding to the root layout.
     */
    private void initViews() {
        customProgressDialog = new CustomProgressDialog(mContext);
        binding.txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Without the response extra the list stays empty and the not-found text is not shown
        // either.
        if (redemptionComplementaryDealsResponseObj != null) {
           handleDealsResponse(redemptionComplementaryDealsResponseObj);
        }
        addPaddingForEdgeToEdge(findViewById(R.id.lyt_main_comp), null);
    }

    /**
     * Shows the spinner and requests deals for the voucher code. The result arrives through the
     * LiveData observed in initObserver.
     */
    private void getLandingData() {
        showProgressDialog();
        getComplementaryDeals();

    }

    /**
     * Only non-empty product lists reach handleDealsResponse, so on this path an empty response
     * just hides the spinner without showing the not-found text.
     */
    private void initObserver() {
        // Set the observer for the complementary Deals
        complementaryDealsViewModel.complementaryDealsResponseMutableLiveData.observe(binding.getLifecycleOwner(), redemptionComplementaryDealsResponse -> {
            if (redemptionComplementaryDealsResponse != null) {
                if (redemptionComplementaryDealsResponse != null && redemptionComplementaryDealsResponse.getComplementaryProducts() != null && redemptionComplementaryDealsResponse.getComplementaryProducts().size() > 0) {
                    handleDealsResponse(redemptionComplementaryDealsResponse);
                } else {
                    hideProgressDialog();
                }
            }
        });

    }

    /**
     * Stores the response, copies its products into a fresh list and rebuilds the list view. A
     * null or empty product list shows the not-found text instead. The spinner is hidden in every
     * case.
     */
    private void handleDealsResponse(RedemptionComplementaryDealsResponse redemptionComplementaryDealsResponse) {
        if (redemptionComplementaryDealsResponse.getComplementaryProducts() != null && redemptionComplementaryDealsResponse.getComplementaryProducts().size() > 0) {
            this.redemptionComplementaryDealsResponseObj = redemptionComplementaryDealsResponse;
            binding.txtDealsNotFound.setVisibility(View.GONE);
            complementaryDealsList = new ArrayList<>();
            complementaryDealsList.addAll(redemptionComplementaryDealsResponse.getComplementaryProducts());
            initRecyclerView();
        } else {
            binding.txtDealsNotFound.setVisibility(View.VISIBLE);
        }
        hideProgressDialog();
    }

    private void initRecyclerView() {
        adapter = new RedemptionComplementaryDealsAdapter(mContext, complementaryDealsList, currencySymbol, this, selectedCompDealsIdList);
        // Detaching the old adapter first lets the layout manager be replaced before the new
        // adapter is bound.
        binding.recyclerviewComplementaryDeals.setAdapter(null);
        binding.recyclerviewComplementaryDeals.setHasFixedSize(true);
        binding.recyclerviewComplementaryDeals.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerviewComplementaryDeals.setAdapter(adapter);
    }

    private void getComplementaryDeals() {
        complementaryDealsViewModel.getComplementaryDeals(mDeal.getVoucherCode(), this);
    }

    /**
     * CustomProgressDialog.show returns a new dialog that replaces the field. The isShowing check
     * stops a second spinner from stacking on a visible one.
     */
    public void showProgressDialog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
        }
    }


    /**
     * Any exception from dismiss is caught and logged rather than thrown.
     */
    public void hideProgressDialog() {
        try {
            if (null != customProgressDialog && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClickView(ImageView view, TextView wishlistAlertTextFromAdapter) {
        this.clickedView = view;
        this.wishlistAlertTextFromAdapter = wishlistAlertTextFromAdapter;
    }

    @Override
    public void onComplete(Object responseObj, int tag) {
        //For Wishlist Alert
        if (tag == 100067) {
            if (clickedView != null && wishlistAlertTextFromAdapter != null) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        //For Wishlist Alert
        if (tag == 100069 || tag == 100065) {
            if (clickedView != null && wishlistAlertTextFromAdapter != null) {
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                wishlistAlertTextFromAdapter.setVisibility(View.VISIBLE);
                // Captured in a local variable because the field is cleared at the end of this
                // method, before the delayed runnable runs.
                final TextView hidingTextView = wishlistAlertTextFromAdapter;
                // A Handler built without arguments posts to the current thread's looper, so the
                // delayed update runs on the UI thread.
                new Handler().postDelayed(() -> {
                    hidingTextView.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }, 3000);


            }
        }
        // Cleared so that a later response cannot act on a stale row.
        clickedView = null;
        wishlistAlertTextFromAdapter = null;
        hideProgressDialog();
    }

    @Override
    public void onFailure(Object responseObj, int tag) {
        // responseObj is assumed to be a VolleyError. An HTTP 400 response is routed through
        // onComplete with the same tag, which then also hides the spinner.
        VolleyError volleyError = (VolleyError) responseObj;
        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 400) {
            onComplete(responseObj, tag);
        }
        hideProgressDialog();
        Log.e("DealDetailFragment", "onFailure: " + tag);
    }

    /**
     * Logs the click, then builds a Product from the deal's string fields. parseInt and parseFloat
     * throw NumberFormatException on non-numeric IDs or discount. The price is set from the
     * product price plus the postage price.
     */
    public void selectedComplementaryDeal(RedemptionComplementaryDeals deals) {
        OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "Click_buy_now_complementary_redemption", null);
        FirebaseAnalytics.getInstance(mContext).logEvent("Click_buy_now_complementary_redemption", null);
        ValidVoucherCodesItem validVoucherCodesItem = new ValidVoucherCodesItem();

        Product product = new Product();
        product.setDealId(Integer.parseInt(deals.getDealId()));
        product.setProductId(Integer.parseInt(deals.getDealProductId()));
        product.setTitle(deals.getTitle());
        product.setPrice(deals.getProductPrice() + deals.getPostagePrice());
        product.setImageUrl(deals.getImageUrl());
        product.setDiscountPercentage(Float.parseFloat(deals.getDiscountPercentage()));
        validVoucherCodesItem.setProduct(product);
        // The returned item carries the original voucher's code, which links the deal to that
        // voucher.
        validVoucherCodesItem.setVoucherCode(mDeal.getVoucherCode());

        Intent returnIntent = new Intent();
        returnIntent.putExtra(Constants.COMPLEMENTARY_DEALS_REDEMPTION_DATA, validVoucherCodesItem);
        // The caller receives the item under COMPLEMENTARY_DEALS_REDEMPTION_DATA with RESULT_OK,
        // and this activity closes.
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
