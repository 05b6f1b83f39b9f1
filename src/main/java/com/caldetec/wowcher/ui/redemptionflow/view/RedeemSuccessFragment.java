/*
 * Shows the final screen of the redemption flow inside RedemptionFlowActivity, using the
 * ValidateVouchersViewModel it shares with that activity. When the view is created it registers
 * itself as the current stage and reads the confirmation email from saved preferences. It may add
 * a banner fragment, lists the selected vouchers and any complementary deals, and builds the
 * clickable track-progress text and the terms text. Last, it sends the page analytics. The host
 * must be a RedemptionFlowActivity, because the stored context is cast to that class for
 * navigation.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.model.NonUnderlinedClickableSpan;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.FragmentRedeemSuccessBinding;
import com.caldetec.wowcher.ui.redemptionflow.adapter.VerifyCodeListAdapter;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.viewmodel.ValidateVouchersViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import wlsbanners.magil.webloyalty.com.wlsbannerlib.ShowBannerFragment;

public class RedeemSuccessFragment extends Fragment {

    /**
     * Extra key under which the privacy policy URL is passed to HyperLinkActivity.
     */
    private static final String URL_TO_LOAD = "urlToLoad";
    private FragmentRedeemSuccessBinding binding;
    private Context mContext;
    private Typeface typeFaceBold;
    private ValidateVouchersViewModel validateVouchersViewModel;
    private VerifyCodeListAdapter verifyCodeListAdapter;
    /**
     * Stays empty when the fragment has no arguments bundle.
     */
    String username = "";
    /**
     * Working copy that backs the adapter. Complementary deals are appended to it, so it is not
     * the view model's own list.
     */
    private List<ValidVoucherCodesItem> validVoucherCodesItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when the key is absent, so username can become null
            // here.
            username = getArguments().getString("username");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_redeem_success, container, false);

        binding.setLifecycleOwner(this);
        // Scoping the provider to the activity gives the same ValidateVouchersViewModel instance
        // the activity and the other stages use, which is where the selections made earlier come
        // from.
        validateVouchersViewModel = new ViewModelProvider(getActivity()).get(ValidateVouchersViewModel.class);
        mContext = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RedemptionFlowActivity) mContext).setCurrentSelectedStageUI(this);

        // initViews must run before setupTrackProgress, because it sets typeFaceBold, which the
        // clickable span is built with.
        initViews();
        // The ad container is shown whether or not the banner feature flag is on.
        binding.rootAdContainer.setVisibility(View.VISIBLE);
        if (FeatureFlags.isWebLoyalityRequired()) {
            showWebLoyaltyPopup(savedInstanceState);
        }
        observeVoucherListResponse();
        setupTrackProgress();
        setupTerms();
        trackCustomLinks();
    }

    /**
     * Counts merchants and selected items (vouchers plus complementary deals), treating any null
     * list as zero. For example, 2 merchants, 3 vouchers and 1 deal are reported as "2" and "4".
     */
    private void trackCustomLinks() {
        int totalMerchants = 0;
        if (validateVouchersViewModel.getMerchantList() != null)
            totalMerchants = validateVouchersViewModel.getMerchantList().size();
        int totalSelectedProduct = 0;
        if (validateVouchersViewModel.selectedVouchers.getValue() != null)
            totalSelectedProduct += validateVouchersViewModel.selectedVouchers.getValue().size();
        if (validateVouchersViewModel.selectedComplementaryDeals.getValue() != null)
            totalSelectedProduct += validateVouchersViewModel.selectedComplementaryDeals.getValue().size();
        OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "redemption: done", null, String.valueOf(totalMerchants), String.valueOf(totalSelectedProduct), null);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Visit_done_page_redemption", null);
    }

    /**
     * The span covers the first occurrence of the privacy_policy_link string inside
     * track_progress_if_any. That text must occur there, or indexOf returns -1 and setSpan throws.
     * A click sets the Utils flag and asks the activity to open bottom-nav item 4.
     */
    private void setupTrackProgress() {
        TextView txtTrackProgress = binding.txtTrackProgress;
        String text = getResources().getString(R.string.track_progress_if_any);
        String beanPartToBold = getResources().getString(R.string.privacy_policy_link);

        // Without LinkMovementMethod the ClickableSpan never receives touch events.
        txtTrackProgress.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = SpannableString.valueOf(text);
        spannableString.setSpan(
                new NonUnderlinedClickableSpan(typeFaceBold) {
                    @Override
                    public void onClick(View widget) {
                        // Skips the click when the fragment is no longer attached to an activity.
                        if (getActivity() != null) {
                            Utils.isRedemptionDonePageTrackProgressClicked = true;
                            ((RedemptionFlowActivity) mContext).handleBottomNavClick(4);
                        }
                    }
                },
                text.indexOf(beanPartToBold),
                text.indexOf(beanPartToBold) + beanPartToBold.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        txtTrackProgress.setText(spannableString);
        txtTrackProgress.setLinkTextColor(getResources().getColor(R.color.ColorPrimary));

    }

    /**
     * The complementary-deal observer is registered only after a non-empty voucher list has
     * created the adapter and the backing list, because that observer appends to both. A null or
     * empty voucher list just hides the RecyclerView.
     */
    public void observeVoucherListResponse() {
        validateVouchersViewModel.selectedVouchers.observe(getViewLifecycleOwner(), validVoucherCodesItems -> {
            if (validVoucherCodesItems != null) {
                if (!validVoucherCodesItems.isEmpty()) {
                    // Copying keeps later appends of complementary deals out of the view model's
                    // own selectedVouchers list.
                    this.validVoucherCodesItems = new ArrayList<>(validVoucherCodesItems);
                    binding.recyclerviewRedemptionCodes.setVisibility(View.VISIBLE);

                    verifyCodeListAdapter = new VerifyCodeListAdapter(requireContext(), this.validVoucherCodesItems, true);
                    binding.recyclerviewRedemptionCodes.setLayoutManager(new LinearLayoutManager(mContext));
                    binding.recyclerviewRedemptionCodes.setAdapter(verifyCodeListAdapter);
                    observerComplementaryDealList();
                } else {
                    binding.recyclerviewRedemptionCodes.setVisibility(View.GONE);
                }
            } else {
                binding.recyclerviewRedemptionCodes.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends each non-empty emission to the list backing the adapter and refreshes it. For
     * example, 3 vouchers followed by 2 deals gives 5 rows. Null or empty emissions change
     * nothing.
     */
    private void observerComplementaryDealList() {
        validateVouchersViewModel.selectedComplementaryDeals.observe(getViewLifecycleOwner(), voucherCodesItemList -> {
            if (voucherCodesItemList != null) {
                if (!voucherCodesItemList.isEmpty()) {
                    validVoucherCodesItems.addAll(voucherCodesItemList);
                    verifyCodeListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        typeFaceBold = Utils.getBoldTypeface(mContext);

        // "Explore more deals" switches the host to bottom-nav item 0.
        binding.btnExploreMoreDeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RedemptionFlowActivity) mContext).handleBottomNavClick(0);
            }
        });

        loadSavedData();
    }

    /**
     * An empty stored string means nothing was saved, and the email text keeps its layout default.
     * Parse failures, including a null result from fromJson, are caught and only logged.
     */
    private void loadSavedData() {
        String userDetailsDataStr = Prefs.getPreferences(mContext, "userDetailsDataRedemptionPrefs", "");
        if (!TextUtils.isEmpty(userDetailsDataStr)) {
            try {
                UserDetailsData userDetailsData = new Gson().fromJson(Prefs.getPreferences(mContext, "userDetailsDataRedemptionPrefs", ""), UserDetailsData.class);
                binding.txtEmailConfirmation.setText(getString(R.string.confirmation_email_sent, userDetailsData.getEmail()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the banner ID from whichever Constants flag equals 1 and from whether the location is
     * IE, using an empty ID in the other cases. It then attaches the banner fragment to the ad
     * container inside this layout.
     */
    private void showWebLoyaltyPopup(Bundle savedInstanceState) {
        String bannerId;
        if (1 == Constants.WOWCHER) {
            if (!Utils.isLocationIE(getActivity()))
                bannerId = "YOUR_WOWCHER_BANNER_ID";
            else
                bannerId = "";
        } else if (1 == Constants.TTD) {
            bannerId = Utils.isLocationIE(getActivity()) ? "YOUR_TTD_IE_BANNER_ID" : "YOUR_TTD_BANNER_ID";
        } else if (1 == Constants.FIVE_PM) {
            if (!Utils.isLocationIE(getActivity()))
                bannerId = "YOUR_FIVE_PM_BANNER_ID";
            else
                bannerId = "";
        } else {
            bannerId = "";
        }

        // getIdentifier returns 0 when no "ad_container" id exists, which is why the container is
        // attached only for ids above 0.
        int adContainerId = getResources().getIdentifier("ad_container", "id", getActivity().getPackageName());

        // On a fresh start the banner fragment is added once under the tag "banner_fragment".
        // After recreation the fragment manager has already restored it, so it is looked up by tag
        // and given the new container instead of being added again.
        if (savedInstanceState == null) {
            // Only add the banner fragment the first time
            ShowBannerFragment showBannerFragment = ShowBannerFragment.newInstance(bannerId, "");
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, showBannerFragment, "banner_fragment");
            // commit() is asynchronous, so setContainerView below acts on the new instance before
            // the transaction has run.
            transaction.commit();

            if (adContainerId > 0) {
                showBannerFragment.setContainerView((RelativeLayout) binding.rootAdContainer.findViewById(adContainerId));
            }
        } else {
            // Try to find existing fragment
            ShowBannerFragment showBannerFragment = (ShowBannerFragment) getParentFragmentManager()
                    .findFragmentByTag("banner_fragment");

            if (showBannerFragment != null && adContainerId > 0) {
                showBannerFragment.setContainerView((RelativeLayout) binding.rootAdContainer.findViewById(adContainerId));
            }
        }
    }

    /**
     * The merchant name fills four placeholders of the terms string, and the app name fills one.
     * The privacy link opens HyperLinkActivity with the URL stored under PRIVACYPOLICY_KEY.
     */
    private void setupTerms() {
        String merchantNames = validateVouchersViewModel.getMerchantName();
        binding.txtRedemptionTerms.setText(getString(R.string.redemption_terms, getString(R.string.app_name), merchantNames, merchantNames, merchantNames, merchantNames));
        // Set up the click listener for the privacy and cookie link
        binding.txtRedemptionPrivacyAndCookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
                intent.putExtra(URL_TO_LOAD, Prefs.getPref(Constants.PRIVACYPOLICY_KEY, getActivity()));
                Bundle bundle = new Bundle();
                bundle.putString("page_id", Constants.PRIVACYPOLICY_KEY);
                startActivity(intent);
            }
        });
    }
}
