/*
 * Runs the add-on benefits step of a second checkout, where the user can add a VIP membership and
 * VVE and PMV items to the order held in Utils.orderNumber. On view creation it requests payment
 * instruments and add-on data in parallel through the view model. The two LiveData observers count
 * successes in apiCount, and handleApiFlow renders the page once both have arrived, or sends the
 * user on to the deals page if either fails. After that, every switch, row tick and popup choice
 * resends the add-on request with new exclusions, and the observer patches switches, lists and
 * totals in place. Buying builds OrderLineAddon rows and opens express or full payment. A success
 * result shows a confirmation whose dismissal triggers one more refresh.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.VIPStaticPageListener;
import com.caldetec.wowcher.controllers.VipTermsController;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.vve.PaymentInstrument;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SpanFormatter;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.FragmentWowcherBenefitsBinding;
import com.caldetec.wowcher.ui.databinding.PopupPmvBinding;
import com.caldetec.wowcher.ui.databinding.PopupVipBinding;
import com.caldetec.wowcher.ui.databinding.PopupVipSeeBenefitsBinding;
import com.caldetec.wowcher.ui.databinding.PopupVveBinding;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.ExpressBuyActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.ui.secondcheckout.callback.OnItemSelectedCallback;
import com.caldetec.wowcher.ui.secondcheckout.model.AddOnResponse;
import com.caldetec.wowcher.ui.secondcheckout.model.VipBenefitsCarousel;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersAvailableForPmv;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersValidityExtension;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.WowcherBenefitsViewModel;
import com.caldetec.wowcher.ui.secondcheckout.utils.WowcherBenefitTrackingEnum;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class WowcherBenefitsFragment extends Fragment {

    private FragmentWowcherBenefitsBinding binding;
    private WowcherBenefitsViewModel wowcherBenefitsViewModel;
    private Context mContext;
    private CustomProgressDialog customProgressDialog;
    String username = "";
    /**
     * Stays false until both initial responses have succeeded. While false, add-on responses are
     * only counted by handleApiFlow and don't patch the page, and getAddOnData skips its offline
     * check.
     */
    private boolean isInitialApiCalled = false;
    /**
     * Mirrors the VIP switch. onOffVipSwitch sets it from each response's isExcludedByUser, and it
     * is resent with every request that doesn't itself force VIP in or out.
     */
    private boolean excludeVip = false;
    /**
     * Held so showAlertDialog can tell that a network alert is already on screen and not build a
     * second one.
     */
    private AlertDialog alertDialog;
    /**
     * Prefix for every amount shown. handleAddOnResponse replaces it from the response currency
     * before any adapter is built, because each adapter receives the value current at its
     * construction.
     */
    private String currencySymbol = "\u00A3";
    /**
     * VVE rows on the page and the template for every VVE request. It is null until the first
     * render, so the first request carries a null list. handleAddOnResponse then creates it, and
     * refreshList refills the same object in place.
     */
    private List<VouchersValidityExtension> vouchersValidityExtensionList;
    /**
     * Adapter of the page's VVE list. adapterVvePopup below is the one inside the most recently
     * opened VVE popup, and refreshList notifies it only when it is non-null.
     */
    private VveDropDownBenefitsAdapter adapter;
    VveDropDownBenefitsAdapter adapterVvePopup;
    /**
     * Binding of the latest VVE popup, kept so that later responses can update the amount shown in
     * an open popup.
     */
    private PopupVveBinding bindingVvePopup;
    private PopupPmvBinding bindingPmvPopup;
    /**
     * VIP price from the last render in which VIP was eligible. It is shown in the VIP
     * confirmation popup.
     */
    private float vipCost = 0;
    private float vveSubTotal = 0;
    private float pmvSubTotal = 0;
    /**
     * Sum of all selected add-ons, taken from the response summary. showHideTotalLayout reads it
     * to choose between the buy layout and the continue button.
     */
    private float total = 0;
    /**
     * Amount handed to the payment screens. Each handleBuyClick recomputes it from zero, and a
     * value that is still zero stops the purchase before any screen opens.
     */
    private float orderAmount = 0;
    /**
     * Counts successful initial responses, one from each observer. Reaching 2 triggers the first
     * render in handleApiFlow.
     */
    private int apiCount = 0;
    /**
     * Set when either initial response fails. handleApiFlow then leaves for the deals page,
     * guarded by isMovedToDealsPage.
     */
    private boolean isApiFailed = false;
    /**
     * Last add-on response that carried both a VIP and a VVE section. Rendering, buying, popups
     * and tracking all read this object rather than the newest response.
     */
    private AddOnResponse addOnResponseObj;
    private List<VipBenefitsCarousel> vipBenefitsCarouselList;
    /**
     * Set by the VIP see-benefits link so that the next complete add-on response opens the
     * benefits popup. It is cleared when the popup opens, when a response lacks a section, or when
     * the request is skipped offline.
     */
    private boolean isSeeBenefitsVipClicked = false;
    /**
     * Terms page cached after the first fetch, so later taps on a terms link open it without
     * another request.
     */
    private StaticPage staticPageObj;
    /**
     * Timer intended to drive SlideTimer. cancelCarouselTimer cancels it whenever it is non-null.
     */
    private Timer timer;
    /**
     * Marks the request sent after a completed purchase. Its response goes back through
     * handleAddOnResponse for a full re-render instead of through the in-place patch branch.
     */
    private boolean refreshApi = false;
    /**
     * True only after Buy All. It makes the refresh that follows that purchase leave for the deals
     * page.
     */
    private boolean isFromTotalBuy = false;
    private Integer orderLineId;
    /**
     * Set by fetchOrderObjectList when a DVP row was added. Both payment launchers read it, so it
     * must be fresh before they run.
     */
    private boolean isVipPurchaseSelected = false;
    /**
     * Prevents a second navigation to the deals page when both initial requests fail.
     */
    private boolean isMovedToDealsPage = false;
    /**
     * Utils.orderNumber parsed at each purchase. It is copied into the DVP row and sent as a
     * payment extra.
     */
    private Integer productOrderId;
    /**
     * Payment instruments from the initial call. They decide express versus full payment, and
     * whether VIP renewal and the bonus item are offered.
     */
    private Data paymentInstrumentData;
    private boolean expressBuy;
    /**
     * Launcher for both payment screens. Its result callback is registered in
     * handleActivityResult.
     */
    private ActivityResultLauncher<Intent> startActivityForResult;

    /**
     * Rows of the purchase in progress. They are reused after the result to build the deal-id and
     * product tracking strings.
     */
    private ArrayList<OrderLineAddon> orderLineAddonList;
    /**
     * Tracking labels filled by handleBuyClick and sent with the order confirmation when payment
     * succeeds.
     */
    private String pageType = "";
    private String vveVIP = "";


    /**
     * PMV counterpart of vouchersValidityExtensionList. It is null until the first render and then
     * refilled in place by refreshPmvList.
     */
    private List<VouchersAvailableForPmv> protectMyVoucherList;
    private PmvDropDownBenefitsAdapter adapterPmv;
    PmvDropDownBenefitsAdapter adapterPmvPopup;
    /**
     * Whether VIP renewal may be offered. initVipRenewalData writes it, every isAllowVipRenewal
     * call rewrites it as a side effect, and openExpressBuy passes it on only when the purchase
     * includes VIP.
     */
    private boolean allowSubscription = false;
    private boolean scrollingLeft = true;
    /**
     * Handler and runnable of the current auto-scroll loop, kept so that cancelCarouselTimer can
     * remove the pending post.
     */
    private Handler carouselHandler;
    private Runnable carouselRunnable;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null for a missing key, so username becomes null when the
        // argument exists without it, even though the field starts as an empty string.
        if (getArguments() != null) {
            username = getArguments().getString("username");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_wowcher_benefits, container, false);
        // Lets data-bound expressions in the layout observe LiveData with this fragment as
        // lifecycle owner.
        binding.setLifecycleOwner(this);
        // The provider is scoped to this fragment, so the view model and its LiveData belong to
        // this fragment's ViewModelStore rather than to the activity.
        wowcherBenefitsViewModel = new ViewModelProvider(this).get(WowcherBenefitsViewModel.class);
        // Activity context used for dialogs, toasts and resources. The popups later cast it to
        // Activity to check isFinishing, so it must be the host activity.
        mContext = getActivity();


        // lytView is visible only on API levels above UPSIDE_DOWN_CAKE (34). On 34 and below it is
        // removed from the layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            binding.lytView.setVisibility(View.VISIBLE);
        } else {
            binding.lytView.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both global icon flags are cleared on entry. handleAddOnResponse turns showBenefitsIcon
        // back on only when the page actually renders.
        Utils.showBenefitsIcon = false;
        Utils.showCompDealsIcon = false;
        binding.topProgressLayout.txtTitle.setText(getString(R.string.benefits_menu));
        // Created before getLandingData because getAddOnData calls showProgressDialog, which reads
        // this field without a null check.
        customProgressDialog = new CustomProgressDialog(mContext);
        initViews();
        // The requests go out before the observers attach. LiveData delivers its latest value to a
        // newly registered observer, so a response that lands first still reaches initObserver.
        getLandingData();
        initObserver();
        handleActivityResult();



    }

    private void initObserver() {
        // An add-on response takes one of three paths. A post-purchase refresh re-renders fully.
        // Responses before the first render only count toward handleApiFlow. Later responses patch
        // switches, lists and totals in place.
        wowcherBenefitsViewModel.addOnResponseMutableLiveData.observe(
                getViewLifecycleOwner(),
                addOnResponse -> {
                    if (addOnResponse != null) {
                        // Only a response with both VIP and VVE sections replaces the stored
                        // object. A partial response leaves the previous one in place for
                        // rendering and buying.
                        if (addOnResponse.getVip() != null && addOnResponse.getVoucherValidityDto() != null) {
                            addOnResponseObj = addOnResponse;
                        }
                        // handleAddOnResponse receives the stored object, which is older than this
                        // response when this one lacked a VIP or VVE section.
                        if (refreshApi){
                            handleAddOnResponse(addOnResponseObj);

                        }
                        else if (!isInitialApiCalled) {
                            // A response counts as a success only when it has both sections. A
                            // partial response marks the whole initial load as failed.
                            if (addOnResponse.getVip() != null && addOnResponse.getVoucherValidityDto() != null) {
                                apiCount++;
                            } else {
                                isApiFailed = true;
                            }
                            handleApiFlow();
                        } else {
                            // The pending benefits popup opens only when VIP, VVE and PMV are all
                            // present. Otherwise the request is dropped and the user has to tap
                            // the link again.
                            if (addOnResponse.getVip() != null && addOnResponse.getVoucherValidityDto() != null && addOnResponse.getProtectMyVoucherDto() != null) {
                                if (isSeeBenefitsVipClicked) {
                                    isSeeBenefitsVipClicked = false;
                                    popupVipDialogBenefits();
                                }
                            }
                            else {
                                isSeeBenefitsVipClicked = false;
                            }
                            // The page is patched in this order: switch, total, renewal text, then
                            // each list that came back non-empty. A section whose list came back
                            // empty or null keeps its previous rows and subtotal.
                            onOffVipSwitch(addOnResponse);
                            if (addOnResponse.getAddonSummary() != null && addOnResponse.getAddonSummary().getTotalAddOnAmount() != null) {

                                total = addOnResponse.getAddonSummary().getTotalAddOnAmount();
                                binding.txtTotalAmount.setText(currencySymbol + Utils.round(total));
                            }
                            if (addOnResponse.getVip() != null) {
                                initVipRenewalData(addOnResponse.getVip());
                            }
                            if (addOnResponse.getProtectMyVoucherDto() != null
                                    && addOnResponse.getProtectMyVoucherDto().getVouchersAvailableForPmv() != null
                                    && addOnResponse.getProtectMyVoucherDto().getVouchersAvailableForPmv().size() > 0) {
                                // refreshPmvList needs protectMyVoucherList and adapterPmv from
                                // the first render. The amount inside a PMV popup is updated too
                                // if one was ever opened.
                                refreshPmvList(addOnResponse);
                                // The total price arrives as text and is parsed here, so it must
                                // be numeric whenever the PMV list is non-empty.
                                pmvSubTotal = Float.parseFloat(addOnResponse.getProtectMyVoucherDto().getTotalPrice());
                                binding.txtSubtotalPmv.setText(currencySymbol + Utils.round(pmvSubTotal));
                                if (bindingPmvPopup != null) {
                                    bindingPmvPopup.txtPmvAmount.setText(currencySymbol + Utils.round(pmvSubTotal));
                                }
                                onOffPmvSwitch();
                            }
                            if (addOnResponse.getVoucherValidityDto() != null
                                    && addOnResponse.getVoucherValidityDto().getVouchersValidityExtension() != null
                                    && addOnResponse.getVoucherValidityDto().getVouchersValidityExtension().size() > 0) {
                                refreshList(addOnResponse);
                                vveSubTotal = Float.parseFloat(addOnResponse.getVoucherValidityDto().getTotalPrice());
                                binding.txtSubtotalVve.setText(currencySymbol + Utils.round(vveSubTotal));
                                if (bindingVvePopup != null) {
                                    bindingVvePopup.txtVveAmount.setText(currencySymbol + Utils.round(vveSubTotal));
                                }
                                onOffVveSwitch();
                            }
                            // All totals are assigned above before showHideTotalLayout reads
                            // total.
                            showHideTotalLayout();
                            hideProgressDialog();
                        }
                    }
                });
        // Raw Observer, so the value is cast. Only a result equal to SUCCESS, in any letter case,
        // stores the data and counts. Anything else marks the initial load as failed. In both
        // cases handleApiFlow decides what happens next.
        wowcherBenefitsViewModel.paymentInstrumentResponse.observe(getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    public void onChanged(Object response) {
                        if (response != null) {
                            PaymentInstrumentResponse res = ((PaymentInstrumentResponse) response);
                            if (res != null && res.getResult() != null && res.getResult().equalsIgnoreCase("SUCCESS")) {
                                paymentInstrumentData = res.getData();
                                apiCount ++;

                            } else {
                                isApiFailed = true;
                            }
                            handleApiFlow();
                        }
                    }
                });
    }

    private void getLandingData() {
        // Fires both initial requests. Retry in showAlertDialog calls this again. On first entry
        // the exclusion arguments are false and two null lists.
        getPaymentInstrumentData();
        getAddOnData(excludeVip, vouchersValidityExtensionList, protectMyVoucherList);
    }

    private void getAddOnData(boolean excludeVip, List<VouchersValidityExtension> vouchersValidityExtensionList, List<VouchersAvailableForPmv> protectMyVoucherList) {

        // The offline check applies only after the first render. Before that the request is always
        // sent, and a failure comes back through the observer. Offline during a post-purchase
        // refresh clears refreshApi and leaves for the deals page, since no fresh data can arrive.
        if (isInitialApiCalled && !NetworkManager.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, getString(R.string.cant_login), Toast.LENGTH_SHORT).show();
            isSeeBenefitsVipClicked = false;
            if (refreshApi){
                refreshApi = false;
                goToDealsPage(false);
            }
        } else {
            showProgressDialog();
            // Each caller passes complete lists built for this request. The response, not local
            // state, decides what the switches and rows show next.
            wowcherBenefitsViewModel.getAddOnData(Utils.orderNumber, getActivity(), excludeVip, vouchersValidityExtensionList,protectMyVoucherList);
        }

    }

    private void handleAddOnResponse(AddOnResponse addOnResponseObj) {
        // There are three ways to leave without rendering. The first is after Buy All. The second
        // is when VIP is present but ineligible and both VVE and PMV lists are present but empty.
        // The third is when all three sections are null. Mixed cases, such as an ineligible VIP
        // with a null PMV section, still render.
        if (isFromTotalBuy){
            hideProgressDialog();
            goToDealsPage(false);
        } else if (addOnResponseObj.getVip() != null && !addOnResponseObj.getVip().isEligible() && addOnResponseObj.getVoucherValidityDto() != null
                    && addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension() != null && addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension().size() == 0
                    && addOnResponseObj.getProtectMyVoucherDto() != null && addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv() != null
                    && addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv().size() == 0) {
            // The benefits step is removed from the progress header before leaving, so the next
            // page's header no longer shows it.
            hideProgressDialog();
            binding.topProgressLayout.imgBenefits.setVisibility(View.GONE);
            binding.topProgressLayout.txtWowcherBenefits.setVisibility(View.GONE);
            binding.topProgressLayout.line1.setVisibility(View.GONE);
            goToDealsPage(false);
        } else if (addOnResponseObj.getVip() == null && addOnResponseObj.getVoucherValidityDto() == null && addOnResponseObj.getProtectMyVoucherDto() == null){
            hideProgressDialog();
            binding.topProgressLayout.imgBenefits.setVisibility(View.GONE);
            binding.topProgressLayout.txtWowcherBenefits.setVisibility(View.GONE);
            binding.topProgressLayout.line1.setVisibility(View.GONE);
            goToDealsPage(false);
        }else {
            binding.txtSkip.setVisibility(View.VISIBLE);
            binding.rootAdContainer.setVisibility(View.VISIBLE);
            binding.topProgressLayout.getRoot().setVisibility(View.VISIBLE);
            // A refresh only clears its flag. Landing tracking and the loyalty popup run on the
            // first render alone.
            if (refreshApi ){
                refreshApi = false;
            } else {
                trackLanding();
                Utils.showLoyaltyPopup = false;
                Utils.showWebLoyaltyPopup(mContext, binding.getRoot(), getParentFragmentManager());
            }

            Utils.showBenefitsIcon = true;
            // The currency is resolved before any amount text or adapter below is built, because
            // both take currencySymbol.
            if (addOnResponseObj.getAddonSummary() != null && addOnResponseObj.getAddonSummary().getCurrency() != null) {
                currencySymbol = Utils.getCurrencyType(addOnResponseObj.getAddonSummary().getCurrency(), mContext);
            }

            onOffVipSwitch(addOnResponseObj);

            if (addOnResponseObj.getAddonSummary() != null && addOnResponseObj.getAddonSummary().getTotalAddOnAmount() != null) {
                total = addOnResponseObj.getAddonSummary().getTotalAddOnAmount();
                binding.txtTotalAmount.setText(currencySymbol + Utils.round(total));
            }

            if (addOnResponseObj.getProtectMyVoucherDto() != null
                    && addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv() != null
                    && addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv().size() > 0) {
                pmvSubTotal = Float.parseFloat(addOnResponseObj.getProtectMyVoucherDto().getTotalPrice());
                binding.txtSubtotalPmv.setText(currencySymbol + Utils.round(pmvSubTotal));
            }

            if (addOnResponseObj.getVoucherValidityDto() != null
                    && addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension() != null
                    && addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension().size() > 0) {
                vveSubTotal = Float.parseFloat(addOnResponseObj.getVoucherValidityDto().getTotalPrice());
                binding.txtSubtotalVve.setText(currencySymbol + Utils.round(vveSubTotal));
            }
            if (addOnResponseObj.getVip() != null) {
                AddOnResponse.Vip vip = addOnResponseObj.getVip();
                initVipRenewalData(addOnResponseObj.getVip());
                // VIP has three states. Eligible shows the offer and starts the carousel. Already
                // bought today shows the offer dimmed to half opacity, with a tick instead of the
                // switch and an inert see-benefits link. Any other state stops the carousel loop
                // and hides the section.
                if (vip.isEligible()) {
                    vipCost = vip.getPrice();
                    // The price is appended as a float, so it prints through Float.toString and
                    // not Utils.round. The white bold style covers the whole label, symbol
                    // included.
                    SpannableString cost = new SpannableString(currencySymbol + vip.getPrice());
                    cost.setSpan(new ForegroundColorSpan(
                                    mContext.getColor(R.color.white_color)), 0, cost.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cost.setSpan(new StyleSpan(Typeface.BOLD), 0, cost.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (vip.getVipOptInValidity() == null || Integer.parseInt(vip.getVipOptInValidity()) == 1) {

                    } else {
                        Integer.parseInt(vip.getVipOptInValidity());

                    }
                    // Only when Constants.FIVE_PM is 1 is the styled price inserted into
                    // become_a_vip_for. Otherwise the server's membership text is shown as it
                    // arrives.
                    if (1 == Constants.FIVE_PM) {
                        binding.txtBecomeVipFor.setText(SpanFormatter.format(getString(R.string.become_a_vip_for), cost));
                    } else {
                        binding.txtBecomeVipFor.setText(vip.getVipMembershipText());
                    }

                    binding.vipLayout.setVisibility(View.VISIBLE);
                    initVipBenefitsCarousel();
                } else if (vip.isBoughtToday()) {
                    SpannableString cost = new SpannableString(currencySymbol + vip.getPrice());
                    cost.setSpan(new ForegroundColorSpan(
                                    mContext.getColor(R.color.white_color)), 0, cost.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cost.setSpan(new StyleSpan(Typeface.BOLD), 0, cost.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (Integer.parseInt(vip.getVipOptInValidity()) == 1) {

                    } else {
                        Integer.parseInt(vip.getVipOptInValidity());

                    }
                    if (1 == Constants.FIVE_PM) {
                        binding.txtBecomeVipFor.setText(SpanFormatter.format(getString(R.string.become_a_vip_for), cost));
                    } else {
                        binding.txtBecomeVipFor.setText(vip.getVipMembershipText());
                    }

                    binding.vipLayout.setVisibility(View.VISIBLE);
                    binding.vipLayout.setAlpha(0.5f);
                    binding.switchVip.setVisibility(View.GONE);
                    binding.imgCircularTick.setVisibility(View.VISIBLE);
                    binding.txtSeeBenefitsVip.setClickable(false);
                    initVipBenefitsCarousel();
                } else {
                    cancelCarouselTimer();
                    binding.vipLayout.setVisibility(View.GONE);
                }
            }
            // Each render makes a fresh list and hands it to a new adapter. Later responses refill
            // this same list through refreshPmvList instead of replacing it.
            if (addOnResponseObj.getProtectMyVoucherDto() != null
                    && addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv() != null
                    && addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv().size() > 0) {
                protectMyVoucherList = new ArrayList<>();
                protectMyVoucherList.addAll(addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv());
                initRecyclerViewForPmv();
                // onOffPmvSwitch runs after the list is filled because it reads
                // protectMyVoucherList.
                onOffPmvSwitch();
                binding.pmvLayout.setVisibility(View.VISIBLE);
            } else {
                binding.pmvLayout.setVisibility(View.GONE);
            }
            if (addOnResponseObj.getVoucherValidityDto() != null
                    && addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension() != null
                    && addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension().size() > 0) {
                vouchersValidityExtensionList = new ArrayList<>();
                vouchersValidityExtensionList.addAll(addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension());
                initRecyclerView();
                onOffVveSwitch();
                binding.vveLayout.setVisibility(View.VISIBLE);
            } else {
                binding.vveLayout.setVisibility(View.GONE);
            }
            showHideTotalLayout();
            hideProgressDialog();
        }
    }

    private void initVipRenewalData(AddOnResponse.Vip vip) {
        // When Constants.FIVE_PM is 1, renewal is never offered and allowSubscription is forced
        // false.
        if (1 == Constants.FIVE_PM) {
            allowSubscription = false;
            binding.vipRenewalText.setVisibility(View.GONE);
        } else {
            if (vip!=null&&vip.isEligible()){
                // The renewal text is shown only when all of these hold: subscription is allowed,
                // an instrument allows renewal, and the date, opt-in validity and a non-empty
                // compliance text are all present. The text below is built even when it stays
                // hidden.
                if (vip.isAllowSubscription()
                        && paymentInstrumentData != null
                        && paymentInstrumentData.getPaymentInstruments() != null
                        && isAllowVipRenewal(paymentInstrumentData.getPaymentInstruments())
                        && vip.getVipRenewalDate() != null&& vip.getVipOptInValidity() != null
                        && vip.getVipComplianceText() != null && !TextUtils.isEmpty(vip.getVipComplianceText())) {
                    allowSubscription = vip.isAllowSubscription();
                    binding.vipRenewalText.setVisibility(View.VISIBLE);
                } else {
                    binding.vipRenewalText.setVisibility(View.GONE);
                }
                try {
                    String priceForMonthly = currencySymbol + vip.getPrice();
                    String optiInValidity = vip.getVipOptInValidity();
                    // The renewal date arrives as epoch milliseconds in a string. It is first
                    // formatted as yyyy-MM-d, then reformatted below.
                    String date = Utils.convertLongToDateString(Long.parseLong(vip.getVipRenewalDate()), "yyyy-MM-d");
                    // The per-period price divides the float price by the integer opt-in validity.
                    // A price of 60 with validity 12 gives 5.0, shown as the symbol plus 5.00. A
                    // validity of 0 gives Infinity rather than an exception.
                    float pricePerMonthlyValue = vip.getPrice() / Integer.parseInt(optiInValidity);
                    // String.format without a Locale uses the device locale, so its decimal
                    // separator can differ from the one in other amounts.
                    String pricePerMonth = currencySymbol + String.format("%.2f", pricePerMonthlyValue);

                    // The pattern quotes the word suffix as a literal. That word is then replaced
                    // by Utils.getDayNumberSuffix of the day of month, which is read by
                    // reformatting the same date with pattern d.
                    String renewalDate = Utils.convertGivenDateFormat(date, "yyyy-MM-d", "d'suffix' MMM yyyy");
                    renewalDate = renewalDate.replace("suffix", Utils.getDayNumberSuffix(Integer.parseInt(Utils.convertGivenDateFormat(date, "yyyy-MM-d", "d"))));
                    if (Integer.parseInt(vip.getVipOptInValidity()) == 1) {

                    } else {
                        Integer.parseInt(vip.getVipOptInValidity());

                    }
                    String vipRenewalText;
                    // When Constants.TTD is 1, the compliance text is lower-cased with Locale.US.
                    // Otherwise it is used as sent.
                    if (1 != Constants.TTD) {
                        vipRenewalText = vip.getVipComplianceText();
                    } else {
                        vipRenewalText = vip.getVipComplianceText().toLowerCase(Locale.US);
                    }
                    vipRenewalText = vipRenewalText + " " + getString(R.string.vip_renewal_text_see_full_t_and_c);
                    textTermsVipRenewal(vipRenewalText, priceForMonthly, renewalDate, pricePerMonth);
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.vipRenewalText.setVisibility(View.GONE);
                }
            } else {
                binding.vipRenewalText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the first occurrence of the policy-link phrase in vipRenewalText into a tappable link
     * that opens the terms page.
     */
    private void textTermsVipRenewal(String vipRenewalText, String priceForMonthly, String date, String pricePerMonth) {
        String policyLinkText = getString(R.string.vip_renewal_privacy_policy_link);
        // Without LinkMovementMethod, a ClickableSpan in a TextView receives no taps.
        binding.vipRenewalText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(vipRenewalText);
        ClickableSpan textLoyaltyLandingClickableSpanDefault = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "";
                Intent intent = new Intent(mContext, HyperLinkActivity.class);
                // The terms URL comes from preferences under an IE-specific key when the location
                // is IE. It is opened with the vipCheckoutTerms flag.
                if (Utils.isLocationIE(mContext)) {
                    url = Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, mContext);
                } else {
                    url = Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, mContext);
                }
                intent.putExtra("urlToLoad", url);
                intent.putExtra("vipCheckoutTerms", true);

                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super keeps ClickableSpan's default underline. The colour and typeface are then
                // replaced with link_color and the semi-bold face.
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(mContext));

            }
        };
        // If the phrase is absent, indexOf returns -1 and setSpan throws. The catch in
        // initVipRenewalData then hides the renewal text.
        spannableString.setSpan(textLoyaltyLandingClickableSpanDefault,
                vipRenewalText.indexOf(policyLinkText),
                vipRenewalText.indexOf(policyLinkText) + policyLinkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.vipRenewalText.setText(spannableString);
    }

    // Renewal is allowed when the default instrument or a card allows subscriptions
    private boolean isAllowVipRenewal(List<PaymentInstrument> paymentInstruments) {
        boolean isAllowSubscription = false;
        boolean isCard = false;
        boolean isCardAllowSubscription = false;
        // The card flag is overwritten at each card, so only the last card reached counts. A
        // default instrument that allows subscription ends the loop early. Example: a default card
        // that disallows, followed by a second card that allows, gives true through the card
        // check. A single non-card default that disallows gives false.
        for (int i = 0; i < paymentInstruments.size(); i++) {
            if (paymentInstruments.get(i).getType().equalsIgnoreCase(PaymentMethods.CARD)) {
                isCard = true;
                isCardAllowSubscription = paymentInstruments.get(i).isAllowSubscription();
            }
            if (paymentInstruments.get(i).getDefault().equalsIgnoreCase("yes")) {
                isAllowSubscription = paymentInstruments.get(i).isAllowSubscription();
                if (isAllowSubscription) {
                    break;
                }
            }
        }
        if (isCard && isCardAllowSubscription) {
            isAllowSubscription = true;
        }
        // Every caller of this check also rewrites the allowSubscription field, including the
        // condition checks in the carousel and the popups.
        this.allowSubscription = isAllowSubscription;
        return isAllowSubscription;
    }

    private void getPaymentInstrumentData() {
        // The result arrives asynchronously through paymentInstrumentResponse in initObserver.
        wowcherBenefitsViewModel.executeGetPaymentInstrumentTask(mContext);
    }

    private void refreshList(AddOnResponse addOnResponseObj) {
        // Refilled in place so the adapters built on this list object see the new rows. It
        // requires the list and the adapter created by the first render.
        vouchersValidityExtensionList.clear();
        vouchersValidityExtensionList.addAll(addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension());
        adapter.notifyDataSetChanged();
        if (adapterVvePopup != null) {
            adapterVvePopup.notifyDataSetChanged();

        }
    }

    private void refreshPmvList(AddOnResponse addOnResponseObj) {
        protectMyVoucherList.clear();
        protectMyVoucherList.addAll(addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv());
        adapterPmv.notifyDataSetChanged();
        if (adapterPmvPopup != null) {
            adapterPmvPopup.notifyDataSetChanged();

        }
    }

    private void onOffVipSwitch(AddOnResponse addOnResponse) {
        // A response without a VIP section leaves both the switch and excludeVip unchanged.
        if (addOnResponse.getVip() != null) {
            if (addOnResponse.getVip().isExcludedByUser()) {
                binding.switchVip.setChecked(false);
                excludeVip = true;
            } else {
                binding.switchVip.setChecked(true);
                excludeVip = false;
            }
        }
    }

    private void onOffVveSwitch() {
        boolean isChecked = false;
        // The switch is on when at least one row is not excluded. An empty list turns it off.
        // Example: rows excluded true and false give on.
        for (int i = 0; i < vouchersValidityExtensionList.size(); i++) {
            if (!vouchersValidityExtensionList.get(i).isExcludedByUser()){
                isChecked = true;
            }
        }
        if (isChecked) {
            binding.switchVve.setChecked(true);
        } else {
            binding.switchVve.setChecked(false);
        }
    }

    private void onOffPmvSwitch() {
        boolean isChecked = false;
        for (int i = 0; i < protectMyVoucherList.size(); i++) {
            if (!protectMyVoucherList.get(i).isExcludedByUser()){
                isChecked = true;
            }
        }
        if (isChecked) {
            binding.switchPmv.setChecked(true);
        } else {
            binding.switchPmv.setChecked(false);
        }
    }

    private void initRecyclerView() {
        // With a single row, the collapse header is hidden so that row can't be folded away. With
        // several rows the header appears. In both cases the list starts expanded.
        if (vouchersValidityExtensionList.size() == 1) {
            binding.vveDropdownLayout.vveDropdownHeader.setVisibility(View.GONE);
            binding.vveDropdownLayout.recyclerVveDropdown.setVisibility(View.VISIBLE);
        } else {
            binding.vveDropdownLayout.vveDropdownHeader.setVisibility(View.VISIBLE);
            binding.vveDropdownLayout.recyclerVveDropdown.setVisibility(View.VISIBLE);
        }

        // A tick doesn't change the rows on screen. Every row is copied with its current
        // exclusion, the tapped position takes the new flag, and that list is sent. The rows
        // change only when the response refills the shared list.
        adapter = new VveDropDownBenefitsAdapter(mContext, vouchersValidityExtensionList, new OnItemSelectedCallback() {
            @Override
            public void onItemSelected(int position, boolean excluded) {
                List<VouchersValidityExtension> vouchersValidityExtensionUpdated = new ArrayList<>();
                for (int i = 0; i < vouchersValidityExtensionList.size(); i++) {
                    VouchersValidityExtension vouchersValidityExtension = new VouchersValidityExtension();
                    vouchersValidityExtension.setExcludedByUser(vouchersValidityExtensionList.get(i).isExcludedByUser());
                    vouchersValidityExtension.setExtensionDate(vouchersValidityExtensionList.get(i).getExtensionDate());
                    vouchersValidityExtension.setExtensionPrice(vouchersValidityExtensionList.get(i).getExtensionPrice());
                    vouchersValidityExtension.setOrderLineId(vouchersValidityExtensionList.get(i).getOrderLineId());
                    vouchersValidityExtension.setProductOrderId(vouchersValidityExtensionList.get(i).getProductOrderId());
                    vouchersValidityExtension.setVoucherCode(vouchersValidityExtensionList.get(i).getVoucherCode());
                    vouchersValidityExtension.setVoucherTitle(vouchersValidityExtensionList.get(i).getVoucherTitle());
                    vouchersValidityExtensionUpdated.add(vouchersValidityExtension);
                }
                vouchersValidityExtensionUpdated.get(position).setExcludedByUser(excluded);
                getAddOnData(excludeVip, vouchersValidityExtensionUpdated, protectMyVoucherList);
            }
        }, currencySymbol);
        binding.vveDropdownLayout.recyclerVveDropdown.setAdapter(null);
        binding.vveDropdownLayout.recyclerVveDropdown.setHasFixedSize(true);
        binding.vveDropdownLayout.recyclerVveDropdown.setLayoutManager(new LinearLayoutManager(mContext));
        binding.vveDropdownLayout.recyclerVveDropdown.setAdapter(adapter);
    }

    private void initRecyclerViewForPmv() {
        if (protectMyVoucherList.size() == 1) {
            binding.pmvDropdownLayout.pmvDropdownHeader.setVisibility(View.GONE);
            binding.pmvDropdownLayout.recyclerPmvDropdown.setVisibility(View.VISIBLE);
        } else {
            binding.pmvDropdownLayout.pmvDropdownHeader.setVisibility(View.VISIBLE);
            binding.pmvDropdownLayout.recyclerPmvDropdown.setVisibility(View.VISIBLE);
        }

        // Same copy-and-flip as the VVE callback, applied to protectMyVoucherList. The VVE list is
        // sent unchanged.
        adapterPmv = new PmvDropDownBenefitsAdapter(mContext, protectMyVoucherList, new OnItemSelectedCallback() {
            @Override
            public void onItemSelected(int position, boolean excluded) {

                List<VouchersAvailableForPmv> vouchersAvailableForPmvUpdated = new ArrayList<>();
                for (int i = 0; i < protectMyVoucherList.size(); i++) {
                    VouchersAvailableForPmv vouchersAvailableForPmv = new VouchersAvailableForPmv();
                    vouchersAvailableForPmv.setExcludedByUser(protectMyVoucherList.get(i).isExcludedByUser());
                    vouchersAvailableForPmv.setRefundUntilDate(protectMyVoucherList.get(i).getRefundUntilDate());
                    vouchersAvailableForPmv.setProtectMyVoucherPrice(protectMyVoucherList.get(i).getProtectMyVoucherPrice());
                    vouchersAvailableForPmv.setOrderLineId(protectMyVoucherList.get(i).getOrderLineId());
                    vouchersAvailableForPmv.setProductOrderId(protectMyVoucherList.get(i).getProductOrderId());
                    vouchersAvailableForPmv.setVoucherCode(protectMyVoucherList.get(i).getVoucherCode());
                    vouchersAvailableForPmv.setVoucherTitle(protectMyVoucherList.get(i).getVoucherTitle());
                    vouchersAvailableForPmvUpdated.add(vouchersAvailableForPmv);
                }
                vouchersAvailableForPmvUpdated.get(position).setExcludedByUser(excluded);
                getAddOnData(excludeVip, vouchersValidityExtensionList, vouchersAvailableForPmvUpdated);
            }
        }, currencySymbol);
        binding.pmvDropdownLayout.recyclerPmvDropdown.setAdapter(null);
        binding.pmvDropdownLayout.recyclerPmvDropdown.setHasFixedSize(true);
        binding.pmvDropdownLayout.recyclerPmvDropdown.setLayoutManager(new LinearLayoutManager(mContext));
        binding.pmvDropdownLayout.recyclerPmvDropdown.setAdapter(adapterPmv);
    }

    private void initViews() {
        binding.topProgressLayout.line2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_line_progress_second_checkout));
        binding.topProgressLayout.line3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_line_progress_second_checkout));
        binding.topProgressLayout.txtDeals.setTextColor(ContextCompat.getColor(mContext, R.color.light_line_progress_second_checkout));
        binding.topProgressLayout.txtVoucherRedeem.setTextColor(ContextCompat.getColor(mContext, R.color.light_line_progress_second_checkout));
        // setImageAlpha takes 0 to 255, so 50 dims the two later steps to about a fifth of full
        // opacity.
        binding.topProgressLayout.imgDeals.setImageAlpha(50);
        binding.topProgressLayout.imgVoucherRedeem.setImageAlpha(50);

        if (1 == Constants.FIVE_PM) {

            binding.imgVipLogo.setVisibility(View.GONE);
            binding.imgVipLogo5pm.setVisibility(View.VISIBLE);
        } else {
            binding.imgVipLogo.setVisibility(View.VISIBLE);
            binding.imgVipLogo5pm.setVisibility(View.GONE);
        }

        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("second checkout: wowcher benefits | " + getActivity().getResources().getString(R.string.app_name), "Miscellaneous");
        binding.txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDealsPage(false);
                trackEvent(WowcherBenefitTrackingEnum.BENEFITS_PAGE_SKIP_BUTTON_CLICK);
            }
        });
        // The switch shows the last response. Tapping a checked switch asks for confirmation in
        // popupVipDialog. Tapping an unchecked one requests with VIP included and lets the
        // response turn the switch on.
        binding.layoutSwitchVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.switchVip.isChecked()) {
                    popupVipDialog();

                } else {
                    getAddOnData(false, vouchersValidityExtensionList, protectMyVoucherList);
                }
                trackEvent(WowcherBenefitTrackingEnum.VIP_TOGGLE_BUTTON_CLICK);

            }
        });
        binding.layoutSwitchVve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.switchVve.isChecked()) {
                    popupVveDialog(getString(R.string.are_you_sure_vve), false);
                } else {
                    // Re-includes every VVE row by copying each one with excludedByUser false. The
                    // response then turns the switch on.
                    List<VouchersValidityExtension> vouchersValidityExtensionsUnSelected = new ArrayList<>();
                    for (int i = 0; i < vouchersValidityExtensionList.size(); i++) {
                        VouchersValidityExtension vouchersValidityExtension = new VouchersValidityExtension();
                        vouchersValidityExtension.setExcludedByUser(false);
                        vouchersValidityExtension.setExtensionDate(vouchersValidityExtensionList.get(i).getExtensionDate());
                        vouchersValidityExtension.setExtensionPrice(vouchersValidityExtensionList.get(i).getExtensionPrice());
                        vouchersValidityExtension.setOrderLineId(vouchersValidityExtensionList.get(i).getOrderLineId());
                        vouchersValidityExtension.setProductOrderId(vouchersValidityExtensionList.get(i).getProductOrderId());
                        vouchersValidityExtension.setVoucherCode(vouchersValidityExtensionList.get(i).getVoucherCode());
                        vouchersValidityExtension.setVoucherTitle(vouchersValidityExtensionList.get(i).getVoucherTitle());
                        vouchersValidityExtensionsUnSelected.add(vouchersValidityExtension);
                    }
                    getAddOnData(excludeVip, vouchersValidityExtensionsUnSelected, protectMyVoucherList);
                }
                trackEvent(WowcherBenefitTrackingEnum.EXTEND_VOUCHER_VALIDITY_TOGGLE_BUTTON_CLICK);

            }
        });
        binding.layoutSwitchPmv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.switchPmv.isChecked()) {
                    popupPmvDialog(getString(R.string.are_you_sure_pmv),  false);
                } else {
                    // Re-includes every PMV row, the same way as the VVE branch above.
                    List<VouchersAvailableForPmv> vouchersAvailableForPmvUnSelected = new ArrayList<>();
                    for (int i = 0; i < protectMyVoucherList.size(); i++) {
                        VouchersAvailableForPmv vouchersAvailableForPmv = new VouchersAvailableForPmv();
                        vouchersAvailableForPmv.setExcludedByUser(false);
                        vouchersAvailableForPmv.setRefundUntilDate(protectMyVoucherList.get(i).getRefundUntilDate());
                        vouchersAvailableForPmv.setProtectMyVoucherPrice(protectMyVoucherList.get(i).getProtectMyVoucherPrice());
                        vouchersAvailableForPmv.setOrderLineId(protectMyVoucherList.get(i).getOrderLineId());
                        vouchersAvailableForPmv.setProductOrderId(protectMyVoucherList.get(i).getProductOrderId());
                        vouchersAvailableForPmv.setVoucherCode(protectMyVoucherList.get(i).getVoucherCode());
                        vouchersAvailableForPmv.setVoucherTitle(protectMyVoucherList.get(i).getVoucherTitle());
                        vouchersAvailableForPmvUnSelected.add(vouchersAvailableForPmv);
                    }
                    getAddOnData(excludeVip, vouchersValidityExtensionList, vouchersAvailableForPmvUnSelected);
                }
                trackEvent(WowcherBenefitTrackingEnum.PMV_TOGGLE_BUTTON_CLICK);

            }
        });
        // A popup opened from this link has a close button that leaves exclusions alone. When the
        // popup is opened from the switch, close excludes everything.
        binding.txtSeeBenefitsVve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupVveDialog(getString(R.string.need_more_time),  true);
                trackEvent(WowcherBenefitTrackingEnum.EXTEND_VOUCHER_VALIDITY_SEE_BENEFIT_LINK_CLICK);

            }
        });

        binding.txtSeeBenefitsPmv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupPmvDialog(getString(R.string.situations_change),  true);
                trackEvent(WowcherBenefitTrackingEnum.PMV_SEE_BENEFIT_LINK_CLICK);

            }
        });

        // The VIP benefits popup isn't opened here. The request is sent with VIP included, and the
        // observer opens popupVipDialogBenefits when the response has all three sections.
        binding.txtSeeBenefitsVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSeeBenefitsVipClicked = true;
                getAddOnData(false, vouchersValidityExtensionList, protectMyVoucherList);
                trackEvent(WowcherBenefitTrackingEnum.VIP_SEE_BENEFIT_LINK_CLICK);

            }
        });

        // Header taps toggle the list. The arrow points down when the list is collapsed and up
        // when it is expanded.
        binding.vveDropdownLayout.vveDropdownHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.vveDropdownLayout.recyclerVveDropdown.getVisibility() == View.VISIBLE) {
                    binding.vveDropdownLayout.imgExpandCollapse.setImageResource(R.drawable.ic_triangle_down);
                    binding.vveDropdownLayout.recyclerVveDropdown.setVisibility(View.GONE);
                } else {
                    binding.vveDropdownLayout.imgExpandCollapse.setImageResource(R.drawable.ic_triangle_up);
                    binding.vveDropdownLayout.recyclerVveDropdown.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.pmvDropdownLayout.pmvDropdownHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.pmvDropdownLayout.recyclerPmvDropdown.getVisibility() == View.VISIBLE) {
                    binding.pmvDropdownLayout.imgExpandCollapsePmv.setImageResource(R.drawable.ic_triangle_down);
                    binding.pmvDropdownLayout.recyclerPmvDropdown.setVisibility(View.GONE);
                } else {
                    binding.pmvDropdownLayout.imgExpandCollapsePmv.setImageResource(R.drawable.ic_triangle_up);
                    binding.pmvDropdownLayout.recyclerPmvDropdown.setVisibility(View.VISIBLE);
                }
            }
        });
        // isFromTotalBuy is set first so that the refresh after a successful purchase leaves for
        // the deals page.
        binding.txtBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromTotalBuy = true;
                handleBuyClick(true, true, true);
                trackEvent(WowcherBenefitTrackingEnum.BUY_ALl_BUTTON_CLICK);

            }
        });

        binding.textContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDealsPage(false);

            }
        });
    }

    private void initVipBenefitsCarousel() {
        // When Constants.FIVE_PM is 1, the carousel is hidden and no scroll loop starts.
        if (1 == Constants.FIVE_PM) {
            binding.vipBenefitsHorizontalCarousel.getRoot().setVisibility(View.GONE);
        } else {
            binding.vipBenefitsHorizontalCarousel.getRoot().setVisibility(View.VISIBLE);
            Handler mHandler = new Handler(Looper.getMainLooper());

            // Keeps the benefits carousel scrolling
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each run scrolls 10 pixels and reposts itself 30 ms later on the main
                    // looper. That is about 333 pixels a second, and it continues until
                    // cancelCarouselTimer removes the post.
                    binding.vipBenefitsHorizontalCarousel.rvVipBenifits.smoothScrollBy(10,0);
                    mHandler.postDelayed(this, 30);
                }
            };
            // The item list is rebuilt on every call from five fixed items. The fifth is dropped
            // when Constants.TTD is 1 or the location is IE.
            vipBenefitsCarouselList = new ArrayList<>();
            VipBenefitsCarousel vipBenefitsCarousel1 = new VipBenefitsCarousel();
            vipBenefitsCarousel1.setImgResId1(R.drawable.ic_crown_vip_fc);
            vipBenefitsCarousel1.setTitle1(getString(R.string.vip_carousel_2c_text1));

            VipBenefitsCarousel vipBenefitsCarousel2 = new VipBenefitsCarousel();
            vipBenefitsCarousel2.setImgResId1(R.drawable.ic_tag_vip_fc);
            vipBenefitsCarousel2.setTitle1(getString(R.string.vip_carousel_2c_text2));

            VipBenefitsCarousel vipBenefitsCarousel3 = new VipBenefitsCarousel();
            vipBenefitsCarousel3.setImgResId1(R.drawable.ic_trophy_vip_fc);
            vipBenefitsCarousel3.setTitle1(getString(R.string.vip_carousel_2c_text3));

            VipBenefitsCarousel vipBenefitsCarousel4 = new VipBenefitsCarousel();
            vipBenefitsCarousel4.setImgResId1(R.drawable.ic_support_vip_fc);
            vipBenefitsCarousel4.setTitle1(getString(R.string.vip_carousel_2c_text4));

            VipBenefitsCarousel vipBenefitsCarousel5 = new VipBenefitsCarousel();
            vipBenefitsCarousel5.setImgResId1(R.drawable.ic_rewards_vip_fc);
            vipBenefitsCarousel5.setTitle1(getString(R.string.vip_carousel_2c_text5));

            // The bonus item is added, and placed first, only when renewal would be offered and
            // the credit amount parses as a positive float. This condition also calls
            // isAllowVipRenewal, which rewrites allowSubscription.
            if (addOnResponseObj != null && addOnResponseObj.getVip() != null && paymentInstrumentData != null
                    && paymentInstrumentData.getPaymentInstruments() != null
                    && isAllowVipRenewal(paymentInstrumentData.getPaymentInstruments())
                    && addOnResponseObj.getVip().getVipRenewalDate() != null&& addOnResponseObj.getVip().getVipOptInValidity() != null
                    && addOnResponseObj.getVip().getVipComplianceText() != null && !TextUtils.isEmpty(addOnResponseObj.getVip().getVipComplianceText())
                    && addOnResponseObj.getVip().getCreditAmount() != null && !TextUtils.isEmpty(addOnResponseObj.getVip().getCreditAmount())
                    && Float.parseFloat(addOnResponseObj.getVip().getCreditAmount())>0) {
                VipBenefitsCarousel vipBenefitsCarousel6 = new VipBenefitsCarousel();
                if (Utils.isLocationIE(mContext)) {
                    vipBenefitsCarousel6.setImgResId1(R.drawable.ic_money_bag_euro_vip_fc);
                } else {
                    vipBenefitsCarousel6.setImgResId1(R.drawable.ic_money_bag_pound_vip_fc);
                }
                vipBenefitsCarousel6.setTitle1(getString(R.string.vip_bonus, currencySymbol + addOnResponseObj.getVip().getCreditAmount()));
                vipBenefitsCarouselList.add(vipBenefitsCarousel6);
            }

            vipBenefitsCarouselList.add(vipBenefitsCarousel1);
            vipBenefitsCarouselList.add(vipBenefitsCarousel2);
            vipBenefitsCarouselList.add(vipBenefitsCarousel3);
            vipBenefitsCarouselList.add(vipBenefitsCarousel4);
            if (!(1 == Constants.TTD) && !Utils.isLocationIE(mContext)) {
                vipBenefitsCarouselList.add(vipBenefitsCarousel5);
            }
            VipBenefitsCarouselAdapter adapter = new VipBenefitsCarouselAdapter(mContext, vipBenefitsCarouselList);
            binding.vipBenefitsHorizontalCarousel.rvVipBenifits.setAdapter(adapter);

                // Any earlier loop is stopped before the new one is stored and posted, so repeated
                // renders don't stack several scroll loops on one RecyclerView.
                cancelCarouselTimer();
                carouselHandler = mHandler;
                carouselRunnable = myRunnable;
                mHandler.post(myRunnable);


        }
    }

    /**
     * Stops the Timer that drives SlideTimer and the carousel scroll runnable, if either was
     * started.
     */
    public void cancelCarouselTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // The loop and its removal both run on the main thread, so removing the pending post stops
        // it. Nothing reposts it until initVipBenefitsCarousel runs again.
        if (carouselHandler != null && carouselRunnable != null) {
            carouselHandler.removeCallbacks(carouselRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the scroll loop before the views go away, since the runnable keeps scrolling the
        // carousel RecyclerView through binding.
        cancelCarouselTimer();
    }

    class SlideTimer extends TimerTask {
        @Override
        public void run() {
            // A TimerTask runs on the timer's own thread, so the page change is posted to the UI
            // thread. It is skipped once the fragment has no activity.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (vipBenefitsCarouselList != null) {
                            // Advances one page and wraps at the end. With five items, page 4 goes
                            // back to page 0.
                            if (binding.viewPagerVipBenefitsCarousel.getCurrentItem() < vipBenefitsCarouselList.size() - 1) {
                                binding.viewPagerVipBenefitsCarousel.setCurrentItem(
                                        binding.viewPagerVipBenefitsCarousel.getCurrentItem() + 1);
                            } else {
                                binding.viewPagerVipBenefitsCarousel.setCurrentItem(0);
                            }

                        }

                    }
                });

            }
        }

    }

    /**
     * Swaps this page for ComplementaryDealsFragment through the host. The cast requires the host
     * activity to be SecondCheckoutActivity.
     */
    private void goToDealsPage(boolean isFromWowcherMonthly) {
        ComplementaryDealsFragment complementaryDealsFragment =
                new ComplementaryDealsFragment();
        ((SecondCheckoutActivity) getActivity()).replaceFragment(complementaryDealsFragment, isFromWowcherMonthly);
    }

    private void openMyWowchersFragment() {
        // Pauses playback on API 24 and above, then restarts WowcherActivity in a fresh task with
        // extras naming the fragments to open.
        if (Util.SDK_INT >= 24) {
            ExoPlayerController.onPauseApp(mContext);
        }
        Intent intent = new Intent(mContext, WowcherActivity.class);
        intent.putExtra("start_fragment_comp_deals", "DealsListFragment");
        intent.putExtra("start_fragment", "MyWowcherFragment");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Confirmation shown when a checked VIP switch is tapped. Buying leaves the exclusion alone.
     * Not today and close both resend with VIP excluded, so the response turns the switch off.
     */
    private void popupVipDialog() {
        Dialog dialog = new Dialog(mContext);
        PopupVipBinding bindingVipPopup = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.popup_vip, null, false);
        dialog.setCanceledOnTouchOutside(false);
        if (1 == Constants.FIVE_PM) {
            bindingVipPopup.fivePmLayout.setVisibility(View.VISIBLE);
            bindingVipPopup.nonFivePmLayout.setVisibility(View.GONE);
        } else {
            bindingVipPopup.fivePmLayout.setVisibility(View.GONE);
            bindingVipPopup.nonFivePmLayout.setVisibility(View.VISIBLE);
            bindingVipPopup.txtVip2cBenefits3.setText(getActivity().getResources().getString(R.string.vip_2c_benefits3, currencySymbol));

        }
        // Same bonus condition as the carousel. The money-bag row shows the credit amount only
        // when renewal would be offered and the credit is positive.
        if (addOnResponseObj != null && addOnResponseObj.getVip() != null && paymentInstrumentData != null
                && paymentInstrumentData.getPaymentInstruments() != null
                && isAllowVipRenewal(paymentInstrumentData.getPaymentInstruments())
                && addOnResponseObj.getVip().getVipRenewalDate() != null&& addOnResponseObj.getVip().getVipOptInValidity() != null
                && addOnResponseObj.getVip().getVipComplianceText() != null && !TextUtils.isEmpty(addOnResponseObj.getVip().getVipComplianceText())
                && addOnResponseObj.getVip().getCreditAmount() != null && !TextUtils.isEmpty(addOnResponseObj.getVip().getCreditAmount())
                && Float.parseFloat(addOnResponseObj.getVip().getCreditAmount())>0) {

            bindingVipPopup.lnVipMoneyBag.setVisibility(View.VISIBLE);
            bindingVipPopup.txtVip2cBenefits6.setText(
                    getActivity().getResources().getString(R.string.vip_2c_benefits6, currencySymbol + addOnResponseObj.getVip().getCreditAmount()));
        } else {
            bindingVipPopup.lnVipMoneyBag.setVisibility(View.GONE);
        }
        if (!(1 == Constants.TTD) && !Utils.isLocationIE(mContext)) {
            bindingVipPopup.lnVipRewards.setVisibility(View.VISIBLE);
        } else {
            bindingVipPopup.lnVipRewards.setVisibility(View.GONE);
        }
        // vipCost is appended as a raw float, not through Utils.round.
        bindingVipPopup.txtVipAmount.setText(currencySymbol + vipCost);
        bindingVipPopup.txtTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached terms page when it has text. Otherwise it fetches the page, and
                // getVipStaticPage opens it once loaded.
                if (staticPageObj != null && staticPageObj.getText() != null) {
                    Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
                    intent.putExtra("urlToLoad", staticPageObj.getText());
                    startActivity(intent);
                } else {
                    getVipStaticPage();
                }
            }
        });

        bindingVipPopup.txtBecomeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromTotalBuy = false;
                handleBuyClick(true, false, false);
                dialog.dismiss();
                trackEvent(WowcherBenefitTrackingEnum.VIP_BUY_BUTTON_CLICK);
            }
        });
        bindingVipPopup.txtNotToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current lists with VIP excluded. The switch state then comes from the
                // response.
                getAddOnData(true, vouchersValidityExtensionList, protectMyVoucherList);
                dialog.dismiss();
                trackEvent(WowcherBenefitTrackingEnum.VIP_CLOSE_CONFIRMATION);
            }
        });

        bindingVipPopup.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddOnData(true, vouchersValidityExtensionList, protectMyVoucherList);
                dialog.dismiss();
                trackEvent(WowcherBenefitTrackingEnum.VIP_CLOSE_CONFIRMATION);
            }
        });
        dialog.setContentView(bindingVipPopup.getRoot());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        // The window is full width and centred, with a transparent background inset 10 pixels on
        // every side, so only the layout's own shape is visible.
        ColorDrawable dialogColor = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        InsetDrawable inset = new InsetDrawable(dialogColor, 10);
        dialog.getWindow().setBackgroundDrawable(inset);
        // Showing a dialog for a finishing activity fails, so the popup is skipped in that case.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Benefits popup opened by the observer after a see-benefits request. Its buy button buys VIP
     * only, and unlike popupVipDialog, closing only dismisses without changing any exclusion.
     */
    private void popupVipDialogBenefits() {
        Dialog dialog = new Dialog(mContext);
        // This local binding hides the fragment's binding field, so every binding reference in
        // this method is the popup's, not the page's.
        PopupVipSeeBenefitsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.popup_vip_see_benefits, null, false);
        dialog.setCanceledOnTouchOutside(false);

        if (1 == Constants.FIVE_PM) {
            binding.txtTitle.setText(getString(R.string.become_a_vip_and_receive_5pm));
            binding.fivePmLayout.setVisibility(View.VISIBLE);
            binding.nonFivePmLayout.setVisibility(View.GONE);
        } else {
            binding.txtTitle.setText(String.format(getString(R.string.become_a_vip_and_receive), getString(R.string.app_name)));
            binding.fivePmLayout.setVisibility(View.GONE);
            binding.nonFivePmLayout.setVisibility(View.VISIBLE);
        }
        binding.imgVipLogo.setImageResource(R.drawable.ic_vip_logo);
        binding.txtVip2cBenefits3.setText(getActivity().getResources().getString(R.string.vip_2c_benefits3, currencySymbol));

        if (addOnResponseObj != null && addOnResponseObj.getVip() != null && paymentInstrumentData != null
                && paymentInstrumentData.getPaymentInstruments() != null
                && isAllowVipRenewal(paymentInstrumentData.getPaymentInstruments())
                && addOnResponseObj.getVip().getVipRenewalDate() != null&& addOnResponseObj.getVip().getVipOptInValidity() != null
                && addOnResponseObj.getVip().getVipComplianceText() != null && !TextUtils.isEmpty(addOnResponseObj.getVip().getVipComplianceText())
                && addOnResponseObj.getVip().getCreditAmount() != null && !TextUtils.isEmpty(addOnResponseObj.getVip().getCreditAmount())
                && Float.parseFloat(addOnResponseObj.getVip().getCreditAmount())>0) {

            binding.lnVipMoneyBag.setVisibility(View.VISIBLE);
            binding.txtVip2cBenefits6.setText(
                    getActivity().getResources().getString(R.string.vip_2c_benefits6, currencySymbol + addOnResponseObj.getVip().getCreditAmount()));
        } else {
            binding.lnVipMoneyBag.setVisibility(View.GONE);
        }
        if (!(1 == Constants.TTD) && !Utils.isLocationIE(mContext)) {
            binding.lnVipRewards.setVisibility(View.VISIBLE);
        } else {
            binding.lnVipRewards.setVisibility(View.GONE);
        }
        binding.txtTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staticPageObj != null && staticPageObj.getText() != null) {
                    Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
                    intent.putExtra("urlToLoad", staticPageObj.getText());
                    startActivity(intent);
                } else {
                    getVipStaticPage();
                }
            }
        });

        binding.txtQuickBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isFromTotalBuy = false;
                handleBuyClick(true, false, false);
                dialog.dismiss();
                trackEvent(WowcherBenefitTrackingEnum.VIP_BUY_BUTTON_CLICK);
            }
        });

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                trackEvent(WowcherBenefitTrackingEnum.VIP_CLOSE_BUTTON_CLICK);
            }
        });
        dialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        ColorDrawable dialogColor = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        InsetDrawable inset = new InsetDrawable(dialogColor, 10);
        dialog.getWindow().setBackgroundDrawable(inset);
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    private void getVipStaticPage() {
        showProgressDialog();
        VipTermsController.getInstance(mContext).executeVipStaticPage(new VIPStaticPageListener() {
            @Override
            public void onComplete(StaticPage staticPage) {
                hideProgressDialog();
                staticPageObj = staticPage;
                Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
                // On success the page is cached and opened. If the page or its text is null,
                // HyperLinkActivity starts without urlToLoad. Failure only hides the progress
                // dialog.
                if (staticPage != null && staticPage.getText() != null) {
                    intent.putExtra("urlToLoad", staticPage.getText());
                }
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        });
    }

    private void popupVveDialog(String title, boolean isFromSeeBenefitVVe) {
        Dialog dialog = new Dialog(mContext);
        // The binding and the adapter below are kept in fields so that later responses update the
        // amount and rows shown in this popup.
        bindingVvePopup = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.popup_vve, null, false);
        dialog.setCanceledOnTouchOutside(false);
        bindingVvePopup.txtVveAmount.setText(currencySymbol + Utils.round(vveSubTotal));
        bindingVvePopup.txtTitle.setText(title);
        bindingVvePopup.txtTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
                String url = "";
                if (Utils.isLocationIE(getActivity())) {
                    url = Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, getActivity());
                } else {
                    url = Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, getActivity());
                }
                intent.putExtra("urlToLoad", url);
                intent.putExtra("voucherValidityExtension", true);
                startActivity(intent);
            }
        });
        bindingVvePopup.txtExtendVoucherValidity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromTotalBuy = false;
                handleBuyClick(false, true, false);
                dialog.dismiss();
                // The tracking event depends on the entry point: the see-benefits link or the
                // switch.
                trackEvent(isFromSeeBenefitVVe ? WowcherBenefitTrackingEnum.EXTEND_VOUCHER_VALIDITY_CLOSE_CONFIRMATION :
                        WowcherBenefitTrackingEnum.EXTEND_VOUCHER_VALIDITY_BUY_BUTTON_CLICK);

            }
        });
        // Not today always excludes every VVE row, whatever opened the popup.
        bindingVvePopup.txtNotToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<VouchersValidityExtension> vouchersValidityExtensionsUnSelected = new ArrayList<>();
                for (int i = 0; i < vouchersValidityExtensionList.size(); i++) {
                    VouchersValidityExtension vouchersValidityExtension = new VouchersValidityExtension();
                    vouchersValidityExtension.setExcludedByUser(true);
                    vouchersValidityExtension.setExtensionDate(vouchersValidityExtensionList.get(i).getExtensionDate());
                    vouchersValidityExtension.setExtensionPrice(vouchersValidityExtensionList.get(i).getExtensionPrice());
                    vouchersValidityExtension.setOrderLineId(vouchersValidityExtensionList.get(i).getOrderLineId());
                    vouchersValidityExtension.setProductOrderId(vouchersValidityExtensionList.get(i).getProductOrderId());
                    vouchersValidityExtension.setVoucherCode(vouchersValidityExtensionList.get(i).getVoucherCode());
                    vouchersValidityExtension.setVoucherTitle(vouchersValidityExtensionList.get(i).getVoucherTitle());
                    vouchersValidityExtensionsUnSelected.add(vouchersValidityExtension);
                }
                getAddOnData(excludeVip, vouchersValidityExtensionsUnSelected, protectMyVoucherList);
                dialog.dismiss();
                trackEvent(isFromSeeBenefitVVe ? WowcherBenefitTrackingEnum.NOT_TODAY_VIP_BUTTON_CLICK :
                        WowcherBenefitTrackingEnum.NOT_TODAY_EXTEND_VOUCHER_VALIDITY_BUTTON_CLICK);
            }
        });

        bindingVvePopup.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close excludes every row only when the popup was opened from the switch. From
                // the see-benefits link it just dismisses.
                if (!isFromSeeBenefitVVe) {
                    List<VouchersValidityExtension> vouchersValidityExtensionsUnSelected = new ArrayList<>();
                    for (int i = 0; i < vouchersValidityExtensionList.size(); i++) {
                        VouchersValidityExtension vouchersValidityExtension = new VouchersValidityExtension();
                        vouchersValidityExtension.setExcludedByUser(true);
                        vouchersValidityExtension.setExtensionDate(vouchersValidityExtensionList.get(i).getExtensionDate());
                        vouchersValidityExtension.setExtensionPrice(vouchersValidityExtensionList.get(i).getExtensionPrice());
                        vouchersValidityExtension.setOrderLineId(vouchersValidityExtensionList.get(i).getOrderLineId());
                        vouchersValidityExtension.setProductOrderId(vouchersValidityExtensionList.get(i).getProductOrderId());
                        vouchersValidityExtension.setVoucherCode(vouchersValidityExtensionList.get(i).getVoucherCode());
                        vouchersValidityExtension.setVoucherTitle(vouchersValidityExtensionList.get(i).getVoucherTitle());
                        vouchersValidityExtensionsUnSelected.add(vouchersValidityExtension);
                    }
                    getAddOnData(excludeVip, vouchersValidityExtensionsUnSelected, protectMyVoucherList);
                }
                dialog.dismiss();
                trackEvent(isFromSeeBenefitVVe ? WowcherBenefitTrackingEnum.NOT_TODAY_VIP_BUTTON_CLICK :
                        WowcherBenefitTrackingEnum.NOT_TODAY_EXTEND_VOUCHER_VALIDITY_BUTTON_CLICK);
            }
        });

        bindingVvePopup.vveDropdownLayout.vveDropdownHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindingVvePopup.vveDropdownLayout.recyclerVveDropdown.getVisibility() == View.VISIBLE) {
                    bindingVvePopup.vveDropdownLayout.imgExpandCollapse.setImageResource(R.drawable.ic_triangle_down);
                    bindingVvePopup.vveDropdownLayout.recyclerVveDropdown.setVisibility(View.GONE);
                } else {
                    bindingVvePopup.vveDropdownLayout.imgExpandCollapse.setImageResource(R.drawable.ic_triangle_up);
                    bindingVvePopup.vveDropdownLayout.recyclerVveDropdown.setVisibility(View.VISIBLE);
                }
            }
        });
        // The popup list starts expanded, so the arrow starts pointing up.
        bindingVvePopup.vveDropdownLayout.imgExpandCollapse.setImageResource(R.drawable.ic_triangle_up);
        if (vouchersValidityExtensionList.size() == 1) {
            bindingVvePopup.vveDropdownLayout.vveDropdownHeader.setVisibility(View.GONE);
            bindingVvePopup.vveDropdownLayout.recyclerVveDropdown.setVisibility(View.VISIBLE);
        } else {
            bindingVvePopup.vveDropdownLayout.vveDropdownHeader.setVisibility(View.VISIBLE);
            bindingVvePopup.vveDropdownLayout.recyclerVveDropdown.setVisibility(View.VISIBLE);
        }
        adapterVvePopup = new VveDropDownBenefitsAdapter(mContext, vouchersValidityExtensionList, new OnItemSelectedCallback() {
            @Override
            public void onItemSelected(int position, boolean excluded) {
                List<VouchersValidityExtension> vouchersValidityExtensionUpdated = new ArrayList<>();
                for (int i = 0; i < vouchersValidityExtensionList.size(); i++) {
                    VouchersValidityExtension vouchersValidityExtension = new VouchersValidityExtension();
                    vouchersValidityExtension.setExcludedByUser(vouchersValidityExtensionList.get(i).isExcludedByUser());
                    vouchersValidityExtension.setExtensionDate(vouchersValidityExtensionList.get(i).getExtensionDate());
                    vouchersValidityExtension.setExtensionPrice(vouchersValidityExtensionList.get(i).getExtensionPrice());
                    vouchersValidityExtension.setOrderLineId(vouchersValidityExtensionList.get(i).getOrderLineId());
                    vouchersValidityExtension.setProductOrderId(vouchersValidityExtensionList.get(i).getProductOrderId());
                    vouchersValidityExtension.setVoucherCode(vouchersValidityExtensionList.get(i).getVoucherCode());
                    vouchersValidityExtension.setVoucherTitle(vouchersValidityExtensionList.get(i).getVoucherTitle());
                    vouchersValidityExtensionUpdated.add(vouchersValidityExtension);
                }
                vouchersValidityExtensionUpdated.get(position).setExcludedByUser(excluded);
                getAddOnData(excludeVip, vouchersValidityExtensionUpdated, protectMyVoucherList);
            }
        }, currencySymbol);
        bindingVvePopup.vveDropdownLayout.recyclerVveDropdown.setHasFixedSize(true);
        bindingVvePopup.vveDropdownLayout.recyclerVveDropdown.setLayoutManager(new LinearLayoutManager(mContext));
        bindingVvePopup.vveDropdownLayout.recyclerVveDropdown.setAdapter(adapterVvePopup);

        dialog.setContentView(bindingVvePopup.getRoot());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        ColorDrawable dialogColor = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        InsetDrawable inset = new InsetDrawable(dialogColor, 10);
        dialog.getWindow().setBackgroundDrawable(inset);
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    private void popupPmvDialog(String title, boolean isFromSeeBenefitPmv) {
        Dialog dialog = new Dialog(mContext);
        bindingPmvPopup = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.popup_pmv, null, false);
        dialog.setCanceledOnTouchOutside(false);
        bindingPmvPopup.txtPmvAmount.setText(currencySymbol + Utils.round(pmvSubTotal));
        bindingPmvPopup.txtTitle.setText(title);
        bindingPmvPopup.txtTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
                // Unlike the VVE popup, the PMV terms link always uses the non-IE preference key,
                // together with the pmv flag.
                String url = Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, getActivity());
                intent.putExtra("urlToLoad", url);
                intent.putExtra("pmv", true);
                startActivity(intent);
            }
        });

        bindingPmvPopup.txtProtectMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromTotalBuy = false;
                handleBuyClick(false, false, true);
                dialog.dismiss();
                trackEvent(WowcherBenefitTrackingEnum.PMV_BUY_BUTTON_CLICK);

            }
        });

        bindingPmvPopup.txtNotToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<VouchersAvailableForPmv> vouchersAvailableForPmvUnSelected = new ArrayList<>();
                for (int i = 0; i < protectMyVoucherList.size(); i++) {
                    VouchersAvailableForPmv vouchersAvailableForPmv = new VouchersAvailableForPmv();
                    vouchersAvailableForPmv.setExcludedByUser(true);
                    vouchersAvailableForPmv.setRefundUntilDate(protectMyVoucherList.get(i).getRefundUntilDate());
                    vouchersAvailableForPmv.setProtectMyVoucherPrice(protectMyVoucherList.get(i).getProtectMyVoucherPrice());
                    vouchersAvailableForPmv.setOrderLineId(protectMyVoucherList.get(i).getOrderLineId());
                    vouchersAvailableForPmv.setProductOrderId(protectMyVoucherList.get(i).getProductOrderId());
                    vouchersAvailableForPmv.setVoucherCode(protectMyVoucherList.get(i).getVoucherCode());
                    vouchersAvailableForPmv.setVoucherTitle(protectMyVoucherList.get(i).getVoucherTitle());
                    vouchersAvailableForPmvUnSelected.add(vouchersAvailableForPmv);
                }
                getAddOnData(excludeVip, vouchersValidityExtensionList, vouchersAvailableForPmvUnSelected);
                dialog.dismiss();
                trackEvent(WowcherBenefitTrackingEnum.NOT_TODAY_PMV_BUTTON_CLICK);
            }
        });

        bindingPmvPopup.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFromSeeBenefitPmv) {
                    List<VouchersAvailableForPmv> vouchersAvailableForPmvUnSelected = new ArrayList<>();
                    for (int i = 0; i < protectMyVoucherList.size(); i++) {
                        VouchersAvailableForPmv vouchersAvailableForPmv = new VouchersAvailableForPmv();
                        vouchersAvailableForPmv.setExcludedByUser(true);
                        vouchersAvailableForPmv.setRefundUntilDate(protectMyVoucherList.get(i).getRefundUntilDate());
                        vouchersAvailableForPmv.setProtectMyVoucherPrice(protectMyVoucherList.get(i).getProtectMyVoucherPrice());
                        vouchersAvailableForPmv.setOrderLineId(protectMyVoucherList.get(i).getOrderLineId());
                        vouchersAvailableForPmv.setProductOrderId(protectMyVoucherList.get(i).getProductOrderId());
                        vouchersAvailableForPmv.setVoucherCode(protectMyVoucherList.get(i).getVoucherCode());
                        vouchersAvailableForPmv.setVoucherTitle(protectMyVoucherList.get(i).getVoucherTitle());
                        vouchersAvailableForPmvUnSelected.add(vouchersAvailableForPmv);
                    }
                    getAddOnData(excludeVip, vouchersValidityExtensionList, vouchersAvailableForPmvUnSelected);
                }
                dialog.dismiss();
                trackEvent(WowcherBenefitTrackingEnum.PMV_CLOSE_CONFIRMATION);
            }
        });

        bindingPmvPopup.pmvDropdownLayout.pmvDropdownHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindingPmvPopup.pmvDropdownLayout.recyclerPmvDropdown.getVisibility() == View.VISIBLE) {
                    bindingPmvPopup.pmvDropdownLayout.imgExpandCollapsePmv.setImageResource(R.drawable.ic_triangle_down);
                    bindingPmvPopup.pmvDropdownLayout.recyclerPmvDropdown.setVisibility(View.GONE);
                } else {
                    bindingPmvPopup.pmvDropdownLayout.imgExpandCollapsePmv.setImageResource(R.drawable.ic_triangle_up);
                    bindingPmvPopup.pmvDropdownLayout.recyclerPmvDropdown.setVisibility(View.VISIBLE);
                }
            }
        });
        bindingPmvPopup.pmvDropdownLayout.imgExpandCollapsePmv.setImageResource(R.drawable.ic_triangle_up);
        if (protectMyVoucherList.size() == 1) {
            bindingPmvPopup.pmvDropdownLayout.pmvDropdownHeader.setVisibility(View.GONE);
            bindingPmvPopup.pmvDropdownLayout.recyclerPmvDropdown.setVisibility(View.VISIBLE);
        } else {
            bindingPmvPopup.pmvDropdownLayout.pmvDropdownHeader.setVisibility(View.VISIBLE);
            bindingPmvPopup.pmvDropdownLayout.recyclerPmvDropdown.setVisibility(View.VISIBLE);
        }
        adapterPmvPopup = new PmvDropDownBenefitsAdapter(mContext, protectMyVoucherList, new OnItemSelectedCallback() {
            @Override
            public void onItemSelected(int position, boolean excluded) {

                List<VouchersAvailableForPmv> vouchersAvailableForPmvUpdated = new ArrayList<>();
                for (int i = 0; i < protectMyVoucherList.size(); i++) {
                    VouchersAvailableForPmv vouchersAvailableForPmv = new VouchersAvailableForPmv();
                    vouchersAvailableForPmv.setExcludedByUser(protectMyVoucherList.get(i).isExcludedByUser());
                    vouchersAvailableForPmv.setRefundUntilDate(protectMyVoucherList.get(i).getRefundUntilDate());
                    vouchersAvailableForPmv.setProtectMyVoucherPrice(protectMyVoucherList.get(i).getProtectMyVoucherPrice());
                    vouchersAvailableForPmv.setOrderLineId(protectMyVoucherList.get(i).getOrderLineId());
                    vouchersAvailableForPmv.setProductOrderId(protectMyVoucherList.get(i).getProductOrderId());
                    vouchersAvailableForPmv.setVoucherCode(protectMyVoucherList.get(i).getVoucherCode());
                    vouchersAvailableForPmv.setVoucherTitle(protectMyVoucherList.get(i).getVoucherTitle());
                    vouchersAvailableForPmvUpdated.add(vouchersAvailableForPmv);
                }
                vouchersAvailableForPmvUpdated.get(position).setExcludedByUser(excluded);
                getAddOnData(excludeVip, vouchersValidityExtensionList, vouchersAvailableForPmvUpdated);
            }
        }, currencySymbol);
        bindingPmvPopup.pmvDropdownLayout.recyclerPmvDropdown.setHasFixedSize(true);
        bindingPmvPopup.pmvDropdownLayout.recyclerPmvDropdown.setLayoutManager(new LinearLayoutManager(mContext));
        bindingPmvPopup.pmvDropdownLayout.recyclerPmvDropdown.setAdapter(adapterPmvPopup);

        dialog.setContentView(bindingPmvPopup.getRoot());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        ColorDrawable dialogColor = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        InsetDrawable inset = new InsetDrawable(dialogColor, 10);
        dialog.getWindow().setBackgroundDrawable(inset);
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    private void showHideTotalLayout() {
        // Parses the same text Utils.round produces for display, so the choice between the buy
        // layout and continue matches the amount the user sees.
        if (Float.parseFloat(Utils.round(total))>0f) {
            binding.textContinue.setVisibility(View.GONE);
            binding.buyNowLayout.setVisibility(View.VISIBLE);
            binding.textPurchaseComplete.setVisibility(View.VISIBLE);
        } else {
            binding.textContinue.setVisibility(View.VISIBLE);
            binding.buyNowLayout.setVisibility(View.GONE);
            binding.textPurchaseComplete.setVisibility(View.VISIBLE);
        }
    }

    public void showProgressDialog() {
        // A new dialog is made only when none is showing, so overlapping requests share one
        // dialog. The first hideProgressDialog call dismisses it for all of them.
        if (!customProgressDialog.isShowing())
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
    }

    /**
     * Errors from dismissing, such as after the window is gone, are printed and ignored.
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

    private void handleApiFlow() {
        // Renders once both initial calls have succeeded. Otherwise, after a failure, it leaves
        // once. Example: add-on succeeds (count 1) and payment then fails, so the user leaves. If
        // payment fails first, the later add-on success brings the count to 1 and does nothing,
        // because isMovedToDealsPage is already set.
        if (apiCount >= 2) {
            isInitialApiCalled = true;
            handleAddOnResponse(addOnResponseObj);
        } else if (isApiFailed && !isMovedToDealsPage) {
            isMovedToDealsPage = true;
            hideProgressDialog();
            goToDealsPage(false);

        }
    }

    private void showAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.no_network_found);
        builder.setMessage(R.string.cant_login);
        builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The counters and the failure flag are cleared before reloading, so the new pair
                // of responses is counted from zero. The dialog is not cancelable, so only Retry
                // closes it.
                apiCount = 0;
                isApiFailed =false;
                alertDialog = null;
                getLandingData();
                dialogInterface.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();


    }

    private void handleActivityResult() {
        startActivityForResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Code 2000 records the order when both orderId and type are present, then
                    // always shows the purchase-complete dialog. Codes 2001 and 2002 reopen the
                    // full payment screen, and only 2001 passes isExpressBuyError true. Any other
                    // code does nothing.
                    if (result.getResultCode() == 2000) {
                        Intent data = result.getData();
                        if (data != null && data.getStringExtra("orderId") != null && data.getStringExtra("type") != null) {
                            String productOrderId = null;
                            String type = null;
                            productOrderId = data.getStringExtra("orderId");
                            type = data.getStringExtra("type");
                            // Builds the tracking strings from orderLineAddonList of the purchase
                            // just launched, together with the pageType and vveVIP labels from
                            // handleBuyClick.
                            OmnitureTrackingManager.getInstance().trackOrderConformation(
                                    getDealIdsString(), type,
                                    populatePurchaseProducts(),
                                    productOrderId,
                                    true,
                                    pageType, vveVIP, mContext.getApplicationContext(), Utils.getSelectedLocation(mContext.getApplicationContext()).getShortName(), false, null);
                            trackData(productOrderId);
                        }
                        showPurchaseCompleteDialog();
                    } else if (result.getResultCode() == 2001
                            || result.getResultCode() == 2002) {
                        openPaymentModule(result.getResultCode() == 2001);
                    }
                });
    }

    private void trackData(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("purchase", bundle);
    }

    public void openPaymentModule(boolean isExpressBuyError) {


        Intent intent = new Intent(getActivity(), PaymentActivity.class);


        // The add-on response and the payment instruments travel as Gson JSON strings, and the
        // order rows travel under orderList.
        intent.putExtra("addOnResponse", new Gson().toJson(addOnResponseObj));
        intent.putExtra("isVipPurchaseSelected", isVipPurchaseSelected);
        intent.putExtra("price", orderAmount);
        intent.putExtra("expressError", isExpressBuyError);
        intent.putExtra("purchaseSource", 111);

        intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
        intent.putExtra("orderList", orderLineAddonList);
        intent.putExtra("productOrderId", productOrderId);
        intent.putExtra("purchaseSource", 112);
        startActivityForResult.launch(intent);

    }

    public void openExpressBuy() {

        Intent intent = new Intent(getActivity(),
                ExpressBuyActivity.class);
        // Express buy receives allowSubscription only when the purchase includes VIP. Otherwise it
        // always gets false.
        if (isVipPurchaseSelected){
            intent.putExtra("allowSubscription", allowSubscription);
        } else {
            intent.putExtra("allowSubscription", false);

        }
        intent.putExtra("price", orderAmount);
        intent.putExtra("expressError", false);
        intent.putExtra("purchaseSource", 112);
        intent.putExtra("productOrderId", productOrderId);
        intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
        intent.putExtra("orderList", orderLineAddonList);
        startActivityForResult.launch(intent);
    }

    private void handleBuyClick(boolean isBuyVip, boolean isBuyVve, boolean isBuyPmv) {
        pageType = "";
        orderAmount = 0;
        vveVIP = "";
        // Four flag combinations are handled: VVE only, VIP only, PMV only, and all three. Every
        // caller in this class passes one of them. Any other combination leaves orderAmount at 0
        // and returns.
        if (!isBuyVip && isBuyVve && !isBuyPmv) {
            // Single-item amounts: VVE and PMV come from their text totals, and VIP comes from its
            // original price rather than the shown price.
            orderAmount = Float.parseFloat(addOnResponseObj.getVoucherValidityDto().getTotalPrice());
            pageType = "wowcher benefits: VVE";
            vveVIP ="VVE";
        } else if (isBuyVip && !isBuyVve&& !isBuyPmv) {
            orderAmount = addOnResponseObj.getVip().getOriginalPrice();
            pageType = "wowcher benefits: VIP";
            vveVIP ="VIP";
        } else if (!isBuyVip && !isBuyVve && isBuyPmv) {
            orderAmount = Float.parseFloat(addOnResponseObj.getProtectMyVoucherDto().getTotalPrice());
            pageType = "wowcher benefits: PMV";
            vveVIP ="PMV";
        } else if (isBuyVip&&isBuyVve&&isBuyPmv){
            // The label for all items works like this. VVE counts when its total is above 0, and
            // PMV counts when present and above 0. An eligible, included VIP is prefixed. Example:
            // VVE 4.99, PMV 0 and an included eligible VIP give VIP+VVE.
            orderAmount = addOnResponseObj.getAddonSummary().getTotalAddOnAmount();
            boolean isVve = false;
            boolean isPmv = false;
            if (Float.parseFloat(addOnResponseObj.getVoucherValidityDto().getTotalPrice())>0) {
                isVve =true;
                vveVIP = "VVE";
            }

            if (addOnResponseObj.getProtectMyVoucherDto() != null && Float.parseFloat(addOnResponseObj.getProtectMyVoucherDto().getTotalPrice())>0) {
                isPmv =true;

                if (isVve) {
                    vveVIP = "VVE+PMV";
                }
                else {
                    vveVIP = "PMV";
                }
            }
            if (addOnResponseObj.getVip().isEligible()&& !addOnResponseObj.getVip().isExcludedByUser()) {
                if (isVve&&!isPmv) {
                    vveVIP = "VIP+VVE";
                } else if (!isVve&&isPmv) {
                    vveVIP = "VIP+PMV";
                } else if (isVve&&isPmv) {
                    vveVIP = "VIP+VVE+PMV";
                } else {
                    vveVIP = "VIP";

                }

            }
            // pageType is the fixed prefix followed by that label. When nothing counts, the label
            // stays empty.
            pageType = "wowcher benefits: "+vveVIP;

        }
        Log.i("PAYMENT_MODULE", pageType);

        // A zero amount means nothing to pay, so no payment screen opens and no rows are built.
        if (orderAmount == 0) {
            return;
        }
        // Utils.orderNumber must be numeric text. productOrderId is set before
        // fetchOrderObjectList, which copies it into the DVP row.
        productOrderId = Integer.valueOf(Utils.orderNumber);
        Log.i("PAYMENT_MODULE", "VIP- " + isBuyVip + " VVE- " + isBuyVve + " PMV-" + isBuyPmv);
        // fetchOrderObjectList also sets isVipPurchaseSelected, which both launchers read, so it
        // has to run before them.
        orderLineAddonList = fetchOrderObjectList(isBuyVip, isBuyVve, isBuyPmv);
        // The instruments' buy-now flag picks the express flow. Otherwise the full payment screen
        // opens without an express error.
        if (paymentInstrumentData.getBuyNow()) {
            openExpressBuy();
        } else {
            openPaymentModule(false);
        }
    }

    private ArrayList<OrderLineAddon> fetchOrderObjectList(boolean isBuyVip, boolean isBuyVve, boolean isBuyPmv) {
        ArrayList<OrderLineAddon> orderObjectList = new ArrayList<>();
        // Rows come in the order VVE, PMV, DVP, each only when its flag is set and the item isn't
        // excluded. Example: Buy All with two VVE rows, one excluded, no PMV rows and an eligible
        // included VIP gives one VVE row and one DVP row.
        if (addOnResponseObj != null && addOnResponseObj.getVoucherValidityDto() != null && addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension() != null && isBuyVve) {
            for (int i = 0; i < addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension().size(); i++) {
                VouchersValidityExtension vouchersValidityExtension = addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension().get(i);
                if (!vouchersValidityExtension.isExcludedByUser()) {
                    OrderLineAddon orderLineAddon = new OrderLineAddon();
                    orderLineAddon.setAddonType("VVE");
                    // Order line and product order ids arrive as text and are parsed with
                    // Integer.valueOf, so a non-numeric id throws NumberFormatException.
                    orderLineAddon.setOrderLineId(Integer.valueOf(vouchersValidityExtension.getOrderLineId()));
                    orderLineAddon.setProductOrderId(Integer.valueOf(vouchersValidityExtension.getProductOrderId()));
                    orderLineAddon.setDealVoucherId(vouchersValidityExtension.getDealVoucherId());
                    orderObjectList.add(orderLineAddon);
                }
            }
        }
        if (addOnResponseObj != null && addOnResponseObj.getProtectMyVoucherDto() != null && addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv() != null && isBuyPmv) {
            for (int i = 0; i < addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv().size(); i++) {
                VouchersAvailableForPmv vouchersAvailableForPmv = addOnResponseObj.getProtectMyVoucherDto().getVouchersAvailableForPmv().get(i);
                if (!vouchersAvailableForPmv.isExcludedByUser()) {
                    OrderLineAddon orderLineAddon = new OrderLineAddon();
                    orderLineAddon.setAddonType("PMV");
                    orderLineAddon.setOrderLineId(Integer.valueOf(vouchersAvailableForPmv.getOrderLineId()));
                    orderLineAddon.setProductOrderId(Integer.valueOf(vouchersAvailableForPmv.getProductOrderId()));
                    orderLineAddon.setDealVoucherId(vouchersAvailableForPmv.getDealVoucherId());

                    orderObjectList.add(orderLineAddon);
                }
            }
        }
        if (addOnResponseObj != null && addOnResponseObj.getVip() != null
                && !addOnResponseObj.getVip().isExcludedByUser()
                && isBuyVip && addOnResponseObj.getVip().isEligible()) {
            OrderLineAddon orderLineAddon = new OrderLineAddon();
            orderLineAddon.setAddonType("DVP");
            orderLineAddon.setDealVoucherProductId(addOnResponseObj.getVip().getProductId());
            orderLineAddon.setProductOrderId(productOrderId);
            orderLineAddon.setDealVoucherId(String.valueOf(addOnResponseObj.getVip().getDealId()));
            orderObjectList.add(orderLineAddon);
            // Recorded here, next to the DVP row, because openExpressBuy and openPaymentModule
            // read the flag right after this returns.
            isVipPurchaseSelected = true;
        } else {
            isVipPurchaseSelected = false;
        }
        return orderObjectList;
    }

    public void showPurchaseCompleteDialog() {
        final Dialog purchaseCompleteDialog = new Dialog(getActivity(), R.style.PurchaseSuccessDialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.purchase_success_second_checkout_pop_up_layout, null, true);
        purchaseCompleteDialog.setContentView(root);
        TextView textCheckOut = root.findViewById(R.id.close);
        textCheckOut.setVisibility(View.VISIBLE);
        textCheckOut.setOnClickListener(view -> {
            purchaseCompleteDialog.dismiss();
            // Closing by the button or by the 5000 ms timeout both refresh. The isShowing check
            // stops the timeout from refreshing again after a manual close.
            refreshData();
        });

        purchaseCompleteDialog.show();

        // new Handler() binds to the calling thread's looper. Here that is the thread running the
        // activity-result callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (purchaseCompleteDialog != null && purchaseCompleteDialog.isShowing()) {
                    purchaseCompleteDialog.dismiss();
                    refreshData();
                }
            }
        }, 5000);
    }

    private void refreshData() {
        // With refreshApi set, the next response re-renders through handleAddOnResponse, which
        // leaves for the deals page after Buy All.
        refreshApi = true;
        getAddOnData(excludeVip, vouchersValidityExtensionList, protectMyVoucherList);
    }

    private void trackLanding() {
        FirebaseAnalytics.getInstance(getActivity()).logEvent("view_wowcher_benefit", null);
        // One landing event goes to Firebase Analytics and one to the second tracker.
        OmnitureTrackingManager.getInstance().trackSecondCheckoutLanding(mContext.getApplicationContext(), "wowcher benefits", null);


    }

    public String getDealIdsString() {
        String dealCsv = "";
        // Joins deal voucher ids with commas and trims the last comma. Ids 11 and 22 build 11,22,
        // and then 11,22 after trimming. No rows give an empty string.
        if (orderLineAddonList != null && !orderLineAddonList.isEmpty()) {
            for (OrderLineAddon item : orderLineAddonList) {
                dealCsv = dealCsv + item.getDealVoucherId() + ",";
            }
        }
        if (!dealCsv.isEmpty()) {
            dealCsv = dealCsv.substring(0, dealCsv.length() - 1);
        }
        return dealCsv;
    }

    private String populatePurchaseProducts() {
        String purchaseProducts = "";
        try {
            // Each row becomes ;dealId;1;price, and every row after the first is prefixed with a
            // comma. Rows 11 with P1 and 22 with P2 give ;11;1;P1,;22;1;P2. An exception stops the
            // loop, and the string built so far is returned.
            if (orderLineAddonList != null && !orderLineAddonList.isEmpty()) {
                for (OrderLineAddon item : orderLineAddonList) {
                    String price = getProductPrice(item.getOrderLineId(), item.getAddonType());
                    if (!TextUtils.isEmpty(purchaseProducts))
                        purchaseProducts = purchaseProducts + "," + ";" + item.getDealVoucherId() + ";" + 1 + ";" + price;
                    else
                        purchaseProducts = purchaseProducts + ";" + item.getDealVoucherId() + ";" + 1 + ";" + price;
                }
            }
        } catch (Exception ex) {
        }
        return purchaseProducts;
    }

    private String getProductPrice(Integer orderLineId, String addonType) {
        String productPrice = "";
        // DVP rows use the VIP price. Any other type is matched by orderLineId against the VVE
        // rows, where the last match wins. With no match the price stays empty.
        if (addOnResponseObj != null) {
            if (addonType != null && addonType.equalsIgnoreCase("DVP") && addOnResponseObj.getVip() != null) {
                productPrice = Utils.round(addOnResponseObj.getVip().getPrice());
            } else {
                if (addOnResponseObj.getVoucherValidityDto() != null &&
                        addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension() != null) {
                    if (orderLineId != null) {
                        for (VouchersValidityExtension vouchersValidityExtension :
                                addOnResponseObj.getVoucherValidityDto().getVouchersValidityExtension()) {
                            if (String.valueOf(orderLineId).equalsIgnoreCase(vouchersValidityExtension.getOrderLineId())) {
                                productPrice = Utils.round(vouchersValidityExtension.getExtensionPrice().getAmount());
                            }
                        }
                    }
                }
            }
        }
        return productPrice;
    }

    private void trackEvent(WowcherBenefitTrackingEnum wowcherBenefitTrackingEnum) {
        String eventName ="";
        // Maps each constant to its own name field.
        switch (wowcherBenefitTrackingEnum) {
            case BENEFITS_PAGE_SKIP_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.BENEFITS_PAGE_SKIP_BUTTON_CLICK.name;
                break;
            case VIP_SEE_BENEFIT_LINK_CLICK:
                eventName = WowcherBenefitTrackingEnum.VIP_SEE_BENEFIT_LINK_CLICK.name;
                break;
            case VIP_TOGGLE_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.VIP_TOGGLE_BUTTON_CLICK.name;
                break;
            case EXTEND_VOUCHER_VALIDITY_SEE_BENEFIT_LINK_CLICK:
                eventName = WowcherBenefitTrackingEnum.EXTEND_VOUCHER_VALIDITY_SEE_BENEFIT_LINK_CLICK.name;
                break;
            case EXTEND_VOUCHER_VALIDITY_TOGGLE_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.EXTEND_VOUCHER_VALIDITY_TOGGLE_BUTTON_CLICK.name;
                break;
            case BUY_ALl_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.BUY_ALl_BUTTON_CLICK.name;
                break;
            case VIP_CLOSE_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.VIP_CLOSE_BUTTON_CLICK.name;
                break;
            case VIP_BUY_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.VIP_BUY_BUTTON_CLICK.name;
                break;
            case VIP_CLOSE_CONFIRMATION:
                eventName = WowcherBenefitTrackingEnum.VIP_CLOSE_CONFIRMATION.name;
                break;
            case NOT_TODAY_VIP_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.NOT_TODAY_VIP_BUTTON_CLICK.name;
                break;
            case EXTEND_VOUCHER_VALIDITY_CLOSE_CONFIRMATION:
                eventName = WowcherBenefitTrackingEnum.EXTEND_VOUCHER_VALIDITY_CLOSE_CONFIRMATION.name;
                break;
            case NOT_TODAY_EXTEND_VOUCHER_VALIDITY_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.NOT_TODAY_EXTEND_VOUCHER_VALIDITY_BUTTON_CLICK.name;
                break;
            case EXTEND_VOUCHER_VALIDITY_BUY_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.EXTEND_VOUCHER_VALIDITY_BUY_BUTTON_CLICK.name;
                break;
            case PMV_SEE_BENEFIT_LINK_CLICK:
                eventName = WowcherBenefitTrackingEnum.PMV_SEE_BENEFIT_LINK_CLICK.name;
                break;
            case PMV_TOGGLE_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.PMV_TOGGLE_BUTTON_CLICK.name;
                break;
            case PMV_BUY_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.PMV_BUY_BUTTON_CLICK.name;
                break;
            case PMV_CLOSE_CONFIRMATION:
                eventName = WowcherBenefitTrackingEnum.PMV_CLOSE_CONFIRMATION.name;
                break;
            case NOT_TODAY_PMV_BUTTON_CLICK:
                eventName = WowcherBenefitTrackingEnum.NOT_TODAY_PMV_BUTTON_CLICK.name;
                break;

            // An unlisted value leaves eventName empty, so the analytics event becomes just
            // android_.
            default:
        }
        // Rewrites the name for Firebase Analytics: hyphens and whitespace runs become
        // underscores, Extend_Voucher_Validity becomes vve, and android_ is prefixed. A name such
        // as Extend Voucher Validity Buy becomes android_vve_Buy.
        String eventNameToSend  = eventName.replace("-", "_");
        eventNameToSend  = eventNameToSend.replaceAll("\\s+","_");
        eventNameToSend  = eventNameToSend.replace("Extend_Voucher_Validity", "vve");
        FirebaseAnalytics.getInstance(getActivity()).logEvent("android_"+eventNameToSend, new Bundle());
        // The second tracker receives the raw name, without the underscore rewriting.
        OmnitureTrackingManager.getInstance().trackSecondCheckout(mContext.getApplicationContext(), eventName, "second checkout: wowcher benefits");

    }

}
