/*
 * Runs one redemption as a series of step fragments in frame_container. onCreate loads the
 * voucher, builds the Braintree clients and shows VerifyCodeFragment. After that, the public
 * replaceFragment, addAddressFragment and setCurrentSelectedStageUI change the screen. Steps share
 * state through the public fields: the voucher, currency symbol, client token and the address and
 * postage visibility flags. Address lookups finish on the activity, which forwards them to
 * whichever AddressFragment is attached.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.ClientTokenProvider;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.ThreeDSecureClient;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.ui.BaseActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ActivityRedemptionFlowBinding;
import com.caldetec.wowcher.ui.redemptionflow.viewmodel.ValidateVouchersViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

/**
 * Hosts the redemption of the voucher given in the "voucher" extra: verify code, your details,
 * address, postage/payment and done, with the stage bar showing the current step. The address and
 * postage steps are dropped when the chosen vouchers need none. It owns the Braintree clients the
 * payment step uses; their client token is the one the payment step fetches into clientTokenDTO.
 */
public class RedemptionFlowActivity extends BaseActivity {

    private ActivityRedemptionFlowBinding binding;
    public DealVoucher mDeal;
    public String currencySymbol;
    /**
     * Both flags start true and follow the stage bar, because the show and hide methods set each
     * flag together with its layout's visibility.
     */
    public boolean isAddressVisible = true;
    public boolean isPostageVisible = true;
    /**
     * Stays null until assigned from outside onCreate; CustomClientTokenProvider reads it only
     * when Braintree asks.
     */
    public ClientTokenDTO clientTokenDTO;
    public BraintreeClient braintreeClient;
    public DataCollector dataCollector;
    public ThreeDSecureClient threeDSecureClient;
    public GooglePayClient googlePayClient;
    public PayPalClient payPalClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because every later step reads its views from binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_redemption_flow);
        // Without a voucher there is nothing to redeem, so the activity closes before any client
        // or fragment is created. Later code may therefore assume mDeal is non-null.
        mDeal = (DealVoucher) getIntent().getSerializableExtra("voucher");
        if (mDeal == null) {
            finish();
            return;
        }
        currencySymbol = Utils.getCurrencySymbol(this);
        // All the Braintree clients share this one BraintreeClient, which gets its tokens from
        // CustomClientTokenProvider. The third argument is the return URL scheme, built from the
        // package name.
        braintreeClient = new BraintreeClient(this, new CustomClientTokenProvider(), getPackageName() + ".custom");
        dataCollector = new DataCollector(braintreeClient);
        threeDSecureClient = new ThreeDSecureClient(this, braintreeClient);
        googlePayClient = new GooglePayClient(this, braintreeClient);
        binding.txtBusinessName.setText(mDeal.getBusinessName());
        // The model is scoped to this activity, so a step that uses the activity as owner can push
        // a merchant name here. Null values leave the current name in place, which starts as the
        // voucher's business name.
        new ViewModelProvider(this).get(ValidateVouchersViewModel.class).merchantNameToolbar.observe(this, name -> {
            if (name != null) {
                binding.txtBusinessName.setText(name.toString());
            }
        });
        // Array order defines the position passed to handleBottomNavClick; for example, cartLayout
        // is index 3.
        View[] navItems = {binding.redemptionBottomNavigation.homeLayout, binding.redemptionBottomNavigation.categoriesLayout,
                binding.redemptionBottomNavigation.notificationsLayout, binding.redemptionBottomNavigation.cartLayout,
                binding.redemptionBottomNavigation.meLayout};
        for (int i = 0; i < navItems.length; i++) {
            // Copied to a final local because the lambda can only capture an effectively final
            // value, not the loop counter.
            final int position = i;
            navItems[i].setOnClickListener(v -> handleBottomNavClick(position));
        }
        // On recreation the fragment manager restores the current step itself; replacing here
        // would reset the flow to the first step.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new VerifyCodeFragment(), "VerifyCodeFragment").commit();
        }
    }

    /**
     * Adds the fragment in place of the current step, optionally on the back stack.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // The simple class name is used as both the fragment tag and the back-stack entry name, so
        // two instances of one step class share a tag.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allows committing after state is saved, for example after an asynchronous result. Such a
        // transaction can be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the address step over the current one, which keeps its state for when it is closed.
     */
    public void addAddressFragment(Fragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getSimpleName();
        // Because add leaves the previous step attached in the same container, getFragments
        // returns both fragments, and getAddressFragment picks the AddressFragment by type.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Marks the stage of the given step fragment as the current one. Reaching the done step marks
     * the voucher as redeemed, so My Wowchers reloads it.
     */
    public void setCurrentSelectedStageUI(Fragment fragment) {
        // Any fragment not matched earlier maps to 3, the postage stage. For example,
        // YourDetailsFragment gives 1, so only the name marker is shown.
        int stage = fragment instanceof VerifyCodeFragment ? 0 : fragment instanceof YourDetailsFragment ? 1
                : fragment instanceof AddressFragment ? 2 : fragment instanceof RedeemSuccessFragment ? 4 : 3;
        View[] selectedViews = {binding.redemptionStages.viewRedemptionStageVerifySelected, binding.redemptionStages.viewRedemptionStageNameSelected,
                binding.redemptionStages.viewRedemptionStageAddressSelected, binding.redemptionStages.viewRedemptionStagePostageSelected,
                binding.redemptionStages.viewRedemptionStageDoneSelected};
        for (int i = 0; i < selectedViews.length; i++) {
            // INVISIBLE keeps each marker's space, so the bar does not shift as the stage changes.
            selectedViews[i].setVisibility(i == stage ? View.VISIBLE : View.INVISIBLE);
        }
        if (stage == 4) {
            // Only ever set to true here; this class never resets it.
            Utils.IS_REDEMED = true;
        }
    }

    public void showAddressScreen() {
        isAddressVisible = true;
        binding.redemptionStages.redemptionAddressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the address stage from the bar, and isAddressVisible records that for other
     * code to read.
     */
    public void hideAddressScreen() {
        isAddressVisible = false;
        binding.redemptionStages.redemptionAddressLayout.setVisibility(View.GONE);
    }

    public void showPostageScreen() {
        isPostageVisible = true;
        binding.redemptionStages.redemptionPostageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * GONE drops the postage stage from the bar, and isPostageVisible records that for other code
     * to read.
     */
    public void hidePostageScreen() {
        isPostageVisible = false;
        binding.redemptionStages.redemptionPostageLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves the redemption for the main screen's bottom navigation entry: 0 home, 1 categories,
     * 2 notifications, 3 basket, 4 me.
     */
    public void handleBottomNavClick(int position) {
        // The main activity is reached through a static reference. If that reference is null, the
        // redemption still closes, just without asking for a tab.
        if (Constants.wowcherActivityInstance != null) {
            Constants.wowcherActivityInstance.setBottomNavSelection(position, false, false);
        }
        finish();
    }

    private AddressFragment getAddressFragment() {
        // Returns the first AddressFragment the fragment manager holds, or null when none is
        // attached.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddressFragment) {
                return (AddressFragment) fragment;
            }
        }
        return null;
    }

    public void onFinishLookUpAddresssTask(LookUpAddressResponse response, Activity activity) {
        AddressFragment addressFragment = getAddressFragment();
        // A lookup that finishes after the address step is gone is dropped, since no fragment can
        // show it.
        if (addressFragment != null) {
            addressFragment.onFinishLookUpAddresssTask(response, activity);
        }
    }

    public void onFinishDisplayLookUpAddresssTask(DisplayLookUpAddressResponse response) {
        AddressFragment addressFragment = getAddressFragment();
        if (addressFragment != null) {
            addressFragment.onFinishDisplayLookUpAddresssTask(response);
        }
    }

    /**
     * Braintree gets the token only once the payment step has stored it.
     */
    class CustomClientTokenProvider implements ClientTokenProvider {
        @Override
        public void getClientToken(@NonNull ClientTokenCallback clientTokenCallback) {
            // Reads the field when Braintree asks, so a token stored after onCreate is still used.
            // While it is null, the callback is not invoked.
            if (clientTokenDTO != null) {
                clientTokenCallback.onSuccess(clientTokenDTO.getClientToken());
            }
        }
    }
}
