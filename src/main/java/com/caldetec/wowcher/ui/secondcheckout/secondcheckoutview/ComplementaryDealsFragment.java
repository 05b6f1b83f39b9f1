/*
 * Shows the complementary deals offered after a checkout and lets the user buy one or leave for
 * the main screen. onViewCreated shows a progress dialog and asks the view model for deals for
 * Utils.orderNumber. A non-empty deals response then triggers a payment-instrument request, and
 * only a "SUCCESS" result fills the list; an empty deals list or a failed instrument lookup sends
 * the user straight to WowcherActivity or the login screen. purchaseItem builds a single add-on
 * order and launches the express or standard payment activity through the registered launcher,
 * whose result code decides between a success dialog and reopening the payment module.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.ui.ExistingUserLoginActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.FragmentComplementaryDealsBinding;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.ExpressBuyActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDealsResponse;
import com.caldetec.wowcher.ui.secondcheckout.model.ProductComplementaryDeal;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealsViewModel;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class ComplementaryDealsFragment extends Fragment implements WishlistListener {
    private FragmentComplementaryDealsBinding binding;
    private ComplementaryDealsViewModel complementaryDealsViewModel;
    private CustomProgressDialog customProgressDialog;
    /**
     * Set in onAttach; used as the context for navigation intents and for pausing the video
     * player.
     */
    private SecondCheckoutActivity activity;
    private List<ComplementaryDeals> complementaryDealsList;
    private ComplementaryDealsAdapter adapter;
    /**
     * Heart icon and alert text of the row last passed to setClickView; onComplete updates them
     * and then clears both.
     */
    private ImageView clickedView;
    /**
     * Default symbol, replaced by the currency of the first deal once deals arrive.
     */
    private String currencySymbol = "£";
    private AlertDialog alertDialog;
    private Context mContext;
    /**
     * Last non-null deals response, kept so handleApiFlow(false) can render it after the payment
     * instrument has loaded.
     */
    private ComplementaryDealsResponse complementaryDealsResponseObj;
    /**
     * Price of the deal being bought, parsed in purchaseItem and sent as the "price" extra.
     */
    private float orderAmount = 0;
    private Data paymentInstrumentData;
    private ArrayList<OrderLineAddon> orderLineAddonList;
    private Integer productOrderId;
    /**
     * Registered in handleActivityResult and shared by openPaymentModule and openExpressBuy, so
     * both payment screens report back to the same result handler.
     */
    private ActivityResultLauncher<Intent> startActivityForResult;
    private TextView wishlistAlertTextFromAdapter;
    private Integer orderLineId;
    /**
     * Index into complementaryDealsList of the deal last passed to purchaseItem; read by purchase
     * tracking and refreshData, and reset to 0 after a bought deal is removed.
     */
    private int selectedPurchasePosition = 0;

    @Override
    public void onAttach(Context context) {
        // The cast runs before super and throws ClassCastException if the host is not a
        // SecondCheckoutActivity.
        activity = (SecondCheckoutActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_complementary_deals, container, false);
        binding.setLifecycleOwner(this);
        // The view model is scoped to this fragment, so its LiveData is observed through the view
        // lifecycle below.
        complementaryDealsViewModel = new ViewModelProvider(this).get(ComplementaryDealsViewModel.class);
        mContext = getActivity();
        // The lytView container is shown only on API level 35 and above and hidden on every lower
        // level.
        if(Build.VERSION.SDK_INT > 34) {
            binding.lytView.setVisibility(View.VISIBLE);
        }else {
            binding.lytView.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.topProgressLayout.txtTitle.setText(getString(R.string.deals_menu));
        // Must be created before getLandingData, because showProgressDialog calls isShowing on
        // this instance.
        customProgressDialog = new CustomProgressDialog(mContext);
        initViews();
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("second checkout: complementary deals | " + getActivity().getResources().getString(R.string.app_name), "Miscellaneous");
        // The launcher is registered here, before the fragment is started, as
        // registerForActivityResult requires.
        handleActivityResult();
        // The request is sent before the observer is attached; LiveData still hands the latest
        // value to an observer that subscribes later.
        getLandingData();
        initObserver();
    }

    private void getLandingData() {
        showProgressDialog();
        getComplementaryDeals();
    }

    private void getPaymentInstrumentData() {
        complementaryDealsViewModel.executeGetPaymentInstrumentTask(mContext);
    }

    private void initObserver() {
        // A null response is ignored, so the progress dialog stays up until a real value arrives.
        complementaryDealsViewModel.complementaryDealsResponseMutableLiveData.observe(getViewLifecycleOwner(), complementaryDealsResponseObj -> {
            if (complementaryDealsResponseObj != null) {
                this.complementaryDealsResponseObj = complementaryDealsResponseObj;
                if (this.complementaryDealsResponseObj.getDeals() != null && this.complementaryDealsResponseObj.getDeals().size() > 0) {
                    // Deals are not rendered yet: the payment instrument is fetched first, and its
                    // observer decides between rendering and leaving.
                    getPaymentInstrumentData();
                    initPaymentObserver();
                } else {
                    handleApiFlow(true);
                }
            }
        });
    }

    private void initPaymentObserver() {
        complementaryDealsViewModel.paymentInstrumentResponse.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                if (o != null) {
                    PaymentInstrumentResponse paymentInstrumentResponse = (PaymentInstrumentResponse) o;
                    // Only a result of "SUCCESS", in any letter case, counts; its data is kept for
                    // purchaseItem and the payment intents.
                    if (paymentInstrumentResponse != null && paymentInstrumentResponse.getResult() != null && paymentInstrumentResponse.getResult().equalsIgnoreCase("SUCCESS")) {
                        paymentInstrumentData = paymentInstrumentResponse.getData();
                        handleApiFlow(false);
                    } else {
                        handleApiFlow(true);
                    }
                }
            }
        });
    }

    /**
     * Sets Utils.showCompDealsIcon, hides the benefits step of the progress header unless
     * Utils.showBenefitsIcon is set, fills the list, and reveals the root layout last so no
     * half-built screen is seen.
     */
    private void handleDealsResponse(ComplementaryDealsResponse complementaryDealsResponse) {
        Utils.showCompDealsIcon = true;
        if(!Utils.showBenefitsIcon) {
            binding.topProgressLayout.imgBenefits.setVisibility(View.GONE);
            binding.topProgressLayout.txtWowcherBenefits.setVisibility(View.GONE);
            binding.topProgressLayout.line1.setVisibility(View.GONE);
        }

        if (complementaryDealsResponse.getDeals() != null && complementaryDealsResponse.getDeals().size() > 0) {
            binding.txtDealsNotFound.setVisibility(View.GONE);
            complementaryDealsList = new ArrayList<>();
            complementaryDealsList.addAll(complementaryDealsResponse.getDeals());
            // The currency comes from the first deal alone, so the whole list is shown in that
            // deal's currency.
            currencySymbol = Utils.getCurrencyType(complementaryDealsList.get(0).getCurrency((SecondCheckoutActivity) mContext), mContext);
            initRecyclerView();
        } else {
            binding.txtDealsNotFound.setVisibility(View.VISIBLE);
        }

        // The flag is cleared before the popup is shown, so the loyalty popup appears at most once
        // until something sets the flag again.
        if (Utils.showLoyaltyPopup) {
            Utils.showLoyaltyPopup = false;
            binding.rootAdContainer.setVisibility(View.VISIBLE);
            Utils.showWebLoyaltyPopup(mContext, binding.getRoot(), getParentFragmentManager());
        } else {
            binding.rootAdContainer.setVisibility(View.GONE);
        }

        binding.rootLayout.setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    /**
     * true means the data could not be used, and the user leaves this screen; false renders the
     * stored deals response.
     */
    private void handleApiFlow(boolean isError) {
        if (isError) {
            hideProgressDialog();
            openMyWowchersFragment();
        } else {
            handleDealsResponse(complementaryDealsResponseObj);
        }
    }

    /**
     * Returns early while a dialog is already showing, so only one is ever open; it cannot be
     * cancelled, so Retry is the only way out, and Retry clears the reference and reloads the
     * deals.
     */
    private void showAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        alertDialogBuilder.setTitle(R.string.no_network_found);
        alertDialogBuilder.setMessage(R.string.cant_login);
        alertDialogBuilder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog = null;
                getLandingData();
            }
        });
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void initViews() {
        // Colours the shared progress header to mark this checkout step; an image alpha of 50 out
        // of 255 dims the voucher-redeem icon.
        binding.topProgressLayout.line3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_line_progress_second_checkout));
        binding.topProgressLayout.txtVoucherRedeem.setTextColor(ContextCompat.getColor(mContext, R.color.light_line_progress_second_checkout));
        binding.topProgressLayout.imgBenefits.setImageResource(R.drawable.ic_benefits_green);
        binding.topProgressLayout.txtWowcherBenefits.setTextColor(ContextCompat.getColor(mContext, R.color.second_checkout_progress_txt_color));
        binding.topProgressLayout.line1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.second_checkout_progress_txt_color));
        binding.topProgressLayout.imgVoucherRedeem.setImageAlpha(50);

        // Skip and Continue both leave the screen, but only Skip sends Omniture and Firebase
        // events.
        binding.txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMyWowchersFragment();
                OmnitureTrackingManager.getInstance().trackSecondCheckout(mContext, "deals-page-skip-button-click", "second checkout: complementary deals");
                FirebaseAnalytics.getInstance(mContext).logEvent("deals_page_skip_button_click", new Bundle());
            }
        });
        binding.txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMyWowchersFragment();
            }
        });

    }

    private void initRecyclerView() {
        adapter = new ComplementaryDealsAdapter(mContext, complementaryDealsList, currencySymbol, this);

        // The old adapter is detached before the layout manager is set and the new adapter is
        // attached, so the list is rebuilt from a clean state.
        binding.recyclerviewComplementaryDeals.setAdapter(null);
        binding.recyclerviewComplementaryDeals.setHasFixedSize(true);
        binding.recyclerviewComplementaryDeals.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerviewComplementaryDeals.setAdapter(adapter);
        // Landing tracking runs only when a non-empty list was rendered.
        trackLanding();
    }

    private void getComplementaryDeals() {
        complementaryDealsViewModel.getComplementaryDeals(Utils.orderNumber, getActivity());
    }

    public void showProgressDialog() {
        if (!customProgressDialog.isShowing()) {
            // Replaces the field with the dialog returned by CustomProgressDialog.show, so later
            // hide calls dismiss the dialog on screen.
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
        }
    }

    public void hideProgressDialog() {
        // Exceptions from dismiss are printed and swallowed, so hiding never crashes the screen.
        try {
            if (customProgressDialog != null) if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the tapped row's heart icon and alert text, which the next wishlist callback
     * updates.
     */
    public void setClickView(ImageView clickedView, TextView textView) {
        this.clickedView = clickedView;
        this.wishlistAlertTextFromAdapter = textView;
    }

    @Override
    public void onComplete(Object data, int flag) {
        // Flag 100067 only redraws the list, and only when a row was recorded through
        // setClickView.
        if (flag == 100067 && clickedView != null && wishlistAlertTextFromAdapter != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
        if (flag == 100069 || flag == 100065) {
            if (clickedView != null && wishlistAlertTextFromAdapter != null) {
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                wishlistAlertTextFromAdapter.setVisibility(View.VISIBLE);
                // The local copy is needed because the field is cleared below before the delayed
                // runnable runs.
                TextView finalWishlistAlertTextFromAdapter = wishlistAlertTextFromAdapter;

                // After 3000 ms the alert text is hidden again and the list is redrawn.
                new Handler().postDelayed(() -> {
                    finalWishlistAlertTextFromAdapter.setVisibility(View.GONE);
                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }, 3000);
            }
        }
        // Cleared for every flag, so a later callback cannot update a stale row.
        clickedView = null;
        wishlistAlertTextFromAdapter = null;
        hideProgressDialog();
    }

    @Override
    public void onFailure(Object data, int flag) {
        // data is cast to VolleyError; an HTTP 400 response is handled as a completion with the
        // same flag, while any other failure only hides the progress dialog and logs the flag.
        if (((VolleyError) data).networkResponse != null && ((VolleyError) data).networkResponse.statusCode == 400) {
            onComplete(data, flag);
        }
        hideProgressDialog();
        Log.e("DealDetailFragment", "onFailure: " + flag);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Video playback is paused on stop on API 24 and above.
        if (Util.SDK_INT >= 24){
            ExoPlayerController.onPauseApp(activity);
        }
    }

    private void openMyWowchersFragment() {
        if (Util.SDK_INT >= 24){
            ExoPlayerController.onPauseApp(activity);
        }

        // A user who is not logged in but holds an express-checkout token goes to the login
        // screen, flagged as after a successful express payment; everyone else goes to
        // WowcherActivity with start-fragment extras. Both intents clear the task, so this
        // screen's stack is dropped.
        if(!Utils.isUserloggedIn(activity) && Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            Intent intent = new Intent(activity, ExistingUserLoginActivity.class);
            intent.putExtra("express_checkout_payment_success", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            Intent intent = new Intent(activity, WowcherActivity.class);
            intent.putExtra("start_fragment_comp_deals", "DealsListFragment");
            intent.putExtra("start_fragment", "MyWowcherFragment");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void handleActivityResult() {
        startActivityForResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // 2000 is a finished purchase: tracking runs only when both "orderId" and
                    // "type" extras exist, but the success dialog is shown in either case. 2001
                    // reopens the payment module with the express-error flag set, 2002 reopens it
                    // without that flag, and any other code is ignored.
                    if (result.getResultCode() == 2000) {
                        Intent data = result.getData();
                        if (data != null && data.getStringExtra("orderId") != null && data.getStringExtra("type") != null) {
                            String orderId = data.getStringExtra("orderId");
                            String cardType = data.getStringExtra("type");
                            trackData(orderId);
                            OmnitureTrackingManager.getInstance().trackOrderConformation(String.valueOf(complementaryDealsList.get(selectedPurchasePosition).getId()), cardType, populatePurchaseProducts(), orderId, true, "complementary deals", "Comp Deals",
                                    mContext.getApplicationContext(), Utils.getSelectedLocation(mContext).getShortName(), false, null);
                        }
                        showPurchaseCompleteDialog();
                    } else if (result.getResultCode() == 2001 || result.getResultCode() == 2002) {
                        boolean isExpressError = result.getResultCode() == 2001;
                        openPaymentModule(isExpressError);
                    }
                });
    }

    /**
     * Builds the product string for purchase tracking; for example, a deal with id 42 and price
     * "9.99" gives ";42;1;9.99". A null list gives an empty string.
     */
    private String populatePurchaseProducts() {
        String complementaryDealsId="";
        if (complementaryDealsList != null) {
            ComplementaryDeals deal=complementaryDealsList.get(selectedPurchasePosition);
            complementaryDealsId = ";" + deal.getId()+";1;"+ deal.getPrice();
        }
        return complementaryDealsId;
    }

    private void trackData(String orderId) {
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("purchase", params);
    }

    /**
     * The Intent holds one value per key, so the later purchaseSource of 112 replaces 111. The
     * payment instrument is sent as Gson JSON, and the add-on list is sent with its order id.
     */
    public void openPaymentModule(boolean isExpressError) {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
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
     * Sends the same order payload as openPaymentModule, with expressError always false.
     */
    public void openExpressBuy() {
        Intent intent = new Intent(getActivity(), ExpressBuyActivity.class);
        intent.putExtra("price", orderAmount);
        intent.putExtra("expressError", false);
        intent.putExtra("purchaseSource", 112);
        intent.putExtra("productOrderId", productOrderId);
        intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
        intent.putExtra("orderList", orderLineAddonList);
        startActivityForResult.launch(intent);
    }

    /**
     * Close dismisses the dialog and navigates away; otherwise the dialog closes and navigates
     * after 5000 ms. The isShowing check keeps the timer from navigating a second time after a
     * manual close.
     */
    public void showPurchaseCompleteDialog() {

        Dialog purchaseCompleteDialog = new Dialog(getActivity(), R.style.PurchaseSuccessDialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.purchase_success_second_checkout_pop_up, null, true);
        purchaseCompleteDialog.setContentView(dialogView);

        TextView close = dialogView.findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> {
            purchaseCompleteDialog.dismiss();
            openMyWowchersFragment();
        });

        purchaseCompleteDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (purchaseCompleteDialog != null && purchaseCompleteDialog.isShowing()) {
                    purchaseCompleteDialog.dismiss();
                    openMyWowchersFragment();
                }
            }
        }, 5000);
    }

    public void purchaseItem(ProductComplementaryDeal productComplementaryDeal, int position) {
        // The position is stored before the null checks, so it changes even when no purchase
        // starts.
        this.selectedPurchasePosition = position;

        if (productComplementaryDeal == null || paymentInstrumentData == null) {
            return;
        }

        // Utils.orderNumber must be a numeric string, or Integer.valueOf throws
        // NumberFormatException; the deal price must parse as a float for the same reason.
        productOrderId = Integer.valueOf(Utils.orderNumber);
        orderAmount = Float.parseFloat(productComplementaryDeal.getPrice());
        orderLineAddonList = new ArrayList<>();
        // The order holds exactly one "DVP" add-on that carries the deal's id as its voucher
        // product id.
        OrderLineAddon orderLineAddon = new OrderLineAddon();
        orderLineAddon.setAddonType("DVP");
        orderLineAddon.setDealVoucherProductId(Integer.valueOf(productComplementaryDeal.getId()));
        orderLineAddonList.add(orderLineAddon);
        // A price of zero builds the order fields but launches no payment screen.
        if (orderAmount == 0) {
            return;
        }
        // getBuyNow chooses the express buy screen; otherwise the standard payment module opens
        // without an express error.
        if(paymentInstrumentData.getBuyNow()) {
            openExpressBuy();
        }else {
            openPaymentModule(false);
        }
    }

    /**
     * Marks the bought row as paid and redraws only that row. After 5000 ms it clears the mark,
     * sets adapter.clickPrevPosition to the last index before removal (3 deals gives 2), removes
     * the row, redraws the whole list and resets the position to 0.
     */
    public void refreshData() {
        complementaryDealsList.get(selectedPurchasePosition).setPaymentSuccess(true);

        if(adapter != null) {
            adapter.notifyItemChanged(selectedPurchasePosition);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                complementaryDealsList.get(selectedPurchasePosition).setPaymentSuccess(false);
                if(complementaryDealsList.size() > 0 && complementaryDealsList.get(selectedPurchasePosition) != null) {
                    adapter.clickPrevPosition = complementaryDealsList.size() - 1;
                    complementaryDealsList.remove(selectedPurchasePosition);
                }
                notifyAdapter();
                selectedPurchasePosition = 0;
            }
        },5000);
    }

    /**
     * Null-safe full redraw, used on resume and after a bought deal is removed.
     */
    private void notifyAdapter() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is redrawn on every resume, so changes made while the screen was hidden appear.
        notifyAdapter();
    }
    /**
     * Builds an Omniture product list from every deal id; ids 10 and 20 give ";10;;,;20;;", an
     * empty list leaves ";", and any exception makes the value null. Firebase gets the list-view
     * event with no parameters.
     */
    private void trackLanding() {
        String fullProducSummaryString = ";";
        try {
            if (complementaryDealsList != null && complementaryDealsList.size() > 0) {
                for (int i = 0; i < complementaryDealsList.size(); i++) {
                    int orderLIneItemId = complementaryDealsList.get(i).getId();
                    if (i == 0)
                        fullProducSummaryString = fullProducSummaryString + orderLIneItemId + ";;";
                    else
                        fullProducSummaryString = fullProducSummaryString + ",;" + orderLIneItemId + ";;";
                }
            }
        } catch (Exception ex) {
            fullProducSummaryString = null;
        }
        FirebaseAnalytics.getInstance(getActivity()).logEvent("view_complementary_deal_list", null);
        OmnitureTrackingManager.getInstance().trackSecondCheckoutLanding(mContext.getApplicationContext(), "complementary deals", fullProducSummaryString);
    }
}
