/*
 * Shows the user's profile menu, choosing which rows appear from the login state and feature
 * flags, and sends each row's tap to the host activity along with analytics events. onCreateView
 * inflates the binding, keeps the activity as mContext and resets the deals list's action bar.
 * onResume calls initViews, which rebuilds the texts, the row visibility and the click listeners
 * each time the fragment resumes. Login runs in a separate activity with request code 1201, and
 * onActivityResult reads its result. Logout goes through CustomDialogLogout, which calls back into
 * confirmLogout or confirmLogoutCancel on this fragment.
 */
package com.caldetec.wowcher.newUi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.newUi.listeners.LogoutConfirmListener;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.ExistingUserLoginActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SearchResultsFragment;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.FragmentProfileBinding;
import com.caldetec.wowcher.util.BuyAgainVisibilityInterface;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * Implements the logout dialog's listener so the dialog can report the user's choice back to this
 * fragment.
 */
public class ProfileFragment extends Fragment implements LogoutConfirmListener {


    /**
     * Set from getActivity() in onCreateView and never reset in this class; every handler casts it
     * to the host activity type, so the fragment only works inside that activity.
     */
    private Context mContext;
    /**
     * Inflated in onCreateView, which runs before onResume, so initViews can use it directly.
     */
    private FragmentProfileBinding binding;
    private BuyAgainVisibilityInterface buyAgainVisibilityInterface = null;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * A new dialog is created on each logout tap in processLogOut; confirmLogout and
     * confirmLogoutCancel both dismiss it, so they depend on processLogOut having run first.
     */
    private CustomDialogLogout customDialogLogout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        mContext = getActivity();

        // When the deals list fragment exists, its home action bar and search fields are restored
        // and the activity's views are disabled. When it is null those steps are skipped, but the
        // WhatsApp icon is still hidden.
        DealsListFragment dealListFragment = ((WowcherActivity) mContext).getDealListFragment();
        if (dealListFragment != null) {

            dealListFragment.showActionBarItems();
            dealListFragment.resetSearchFields();
            dealListFragment.initializeHomeActionBar();
            ((WowcherActivity) mContext).enableViews(false);

        }
        ((WowcherActivity) mContext).showWhatsAppIcon(false, false);


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initViews() {

        // The page-view name is "Profile | " followed by the app name string, sent with the
        // category "Miscellaneous". It fires on every resume because initViews runs from onResume.
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("Profile | " + getActivity().getResources().getString(R.string.app_name), "Miscellaneous");
        // Reads the name stored under "userFullName", with an empty string as the default.
        binding.txtName.setText(Prefs.getPreferences(mContext, "userFullName", ""));
        binding.txtEmail.setText(Utils.getUserName(mContext));
        // Sets the avatar letter only for a logged-in user. fetchFirstNameText returns an empty
        // string when the letter cannot be worked out.
        if (Utils.isUserloggedIn(mContext)) {
            binding.profileImageText.setText(fetchFirstNameText());
        }

        // Logged in: account rows are shown and the registration prompt is hidden.
        if (Utils.isUserloggedIn(mContext)) {

            binding.registrationLayout.setVisibility(View.GONE);
            binding.profileLayout.setVisibility(View.VISIBLE);
            binding.subscribeLayout.setVisibility(View.VISIBLE);
            binding.myWowchersLayout.setVisibility(View.VISIBLE);
            binding.walletLayout.setVisibility(View.VISIBLE);
            binding.myDetailsLayout.setVisibility(View.VISIBLE);
            binding.claimCreditLayout.setVisibility(View.VISIBLE);
            binding.needHelpLayout.setVisibility(View.VISIBLE);
            binding.settingsLayout.setVisibility(View.VISIBLE);
            binding.logoutLayout.setVisibility(View.VISIBLE);

            // The invite row and the subscriptions row also need their feature flags, and the
            // logged-out branch hides both whatever the flags say.
            if (FeatureFlags.isRAFRequired()){
                binding.rafLayout.setVisibility(View.VISIBLE);
            }else {
                binding.rafLayout.setVisibility(View.GONE);
            }

            if (FeatureFlags.isMySubscriptionRequired()){
                binding.mySubscriptionsLayout.setVisibility(View.VISIBLE);
            }else {
                binding.mySubscriptionsLayout.setVisibility(View.GONE);
            }

            binding.mySubcriptionIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.grey_link_color));

        } else {

            // Logged out: only the registration prompt, subscribe, need help and settings rows
            // stay visible.
            binding.registrationLayout.setVisibility(View.VISIBLE);
            binding.profileLayout.setVisibility(View.GONE);
            binding.subscribeLayout.setVisibility(View.VISIBLE);
            binding.myWowchersLayout.setVisibility(View.GONE);
            binding.walletLayout.setVisibility(View.GONE);
            binding.myDetailsLayout.setVisibility(View.GONE);
            binding.claimCreditLayout.setVisibility(View.GONE);
            binding.needHelpLayout.setVisibility(View.VISIBLE);
            binding.settingsLayout.setVisibility(View.VISIBLE);
            binding.logoutLayout.setVisibility(View.GONE);
            binding.rafLayout.setVisibility(View.GONE);
            binding.mySubscriptionsLayout.setVisibility(View.GONE);
        }

        // Wishlist visibility depends only on its feature flag, not on the login state.
        if (FeatureFlags.isWishlistRequired()){
            binding.wishlistLayout.setVisibility(View.VISIBLE);
        }else {
            binding.wishlistLayout.setVisibility(View.GONE);
        }

        // initViews runs on every resume, so each listener is set again, replacing the previous
        // one rather than adding to it.
        binding.subscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's handler opens its screen through the activity, then logs the same tap
                // twice: once to the link tracker and once to Firebase Analytics, with a different
                // event name for each.
                if (mContext != null) {
                    ((WowcherActivity) mContext).openDailyEmailFragment(false);
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: subscribe: click", null);
                    FirebaseAnalytics.getInstance(mContext).logEvent("android_me_subscribe_click", null);
                }
            }
        });

        binding.myWowchersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mContext != null) {
                    ((WowcherActivity) mContext).openMyWowchersFragment();
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: my wowcher: click", null);
                    FirebaseAnalytics.getInstance(mContext).logEvent("android_me_my_wowcher_click", null);
                }
            }
        });

        binding.wishlistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mContext != null) {
                    ((WowcherActivity) mContext).switchToWishlistPage(false, false);
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: wishlist: click", null);
                    FirebaseAnalytics.getInstance(mContext).logEvent("android_me_wishlist_click", null);
                }
            }
        });

        binding.walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mContext != null) {
                    ((WowcherActivity) mContext).openWalletFragment();
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: my wowcher wallet: click", null);
                    FirebaseAnalytics.getInstance(mContext).logEvent("android_me_my_wowcher_wallet_click", null);

                }
            }
        });

        binding.myDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    ((WowcherActivity) mContext).openMyDetailsFragment();
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: my details: click", null);
                    FirebaseAnalytics.getInstance(mContext).logEvent("android_me_my_details_click", null);
                }
            }
        });

        binding.mySubscriptionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    ((WowcherActivity) mContext).openMySubscriptionsFragment();
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: my subscriptions: click", null);
                    FirebaseAnalytics.getInstance(mContext).logEvent("android_me_my_subscriptions_click", null);
                }
            }
        });

        binding.claimCreditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    ((WowcherActivity) mContext).openClaimCreditFragment();
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: claim credit: click", null);
                    FirebaseAnalytics.getInstance(mContext).logEvent("android_me_claim_credit_click", null);

                }
            }
        });

        binding.needHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opening the URL is guarded here; the two tracking calls below run in either
                // case.
                if (mContext != null) {
                    Utils.openUrl("https://help.deals.example", mContext);
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: need help: click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("android_me_need_help_click", null);

            }
        });

        binding.settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mContext != null) {
                    ((WowcherActivity) mContext).openSettingsFragment();
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: settings: click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("android_me_settings_click", null);
            }
        });

        binding.logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tap only opens the confirmation dialog; the actual logout happens in
                // confirmLogout.
                if (mContext != null) {
                    processLogOut();
                }

            }
        });

        binding.txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mContext != null) {

                    // The "isFromProfile" extra is passed to the login screen. Request code 1201
                    // is the value matched in onActivityResult.
                    Intent intent = new Intent(mContext, ExistingUserLoginActivity.class);
                    intent.putExtra("isFromProfile", true);
                    startActivityForResult(intent, 1201);
                }
            }
        });

        // Unlike the other rows, this one has no null check and logs no analytics.
        binding.rafLayout.setOnClickListener(view -> ((WowcherActivity) mContext).openRAFFragment(true));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1111 for request 1201 switches the bottom navigation to index 0. Any
        // other result leaves this screen in place, and onResume rebuilds it for the current login
        // state.
        if (requestCode == 1201) {

            if (resultCode == 1111) {

                if (mContext != null) {
                    ((WowcherActivity) mContext).setBottomNavSelection(0, false, false);
                }

            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are rebuilt here rather than in onViewCreated, so returning from login, settings
        // or other screens shows up-to-date rows.
        initViews();
        if (mContext != null) {
            ((WowcherActivity) mContext).hideCategoryTimerLayout();
            ((WowcherActivity) mContext).hideShowReview(true);
            if (getActivity() != null) {
                // The tab layout is shown only while a fragment tagged "SearchResultsFragment"
                // exists and is visible; otherwise it is hidden.
                SearchResultsFragment resultFragment = (SearchResultsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("SearchResultsFragment");
                if (resultFragment != null && resultFragment.isVisible()) {
                    ((WowcherActivity) mContext).showTabLayout();
                } else {
                    ((WowcherActivity) mContext).hideTabLayout();
                }
            }
        }
    }


    /**
     * Returns the first character of the stored first name, uppercased with Locale.ROOT, e.g.
     * "xyz" gives "X". A null controller, null details or a null name give "". An empty name makes
     * substring throw; the catch swallows that, so the result is also "".
     */
    private String fetchFirstNameText() {
        String firstNameText = "";
        try {
            // getInstance is called again for each check rather than being kept in a local
            // variable.
            if (UserDetailsController.getInstance(mContext) != null && UserDetailsController.getInstance(mContext).getUserDetailsData() != null &&
                    UserDetailsController.getInstance(mContext).getUserDetailsData().getFirstName() != null) {
                firstNameText = UserDetailsController.getInstance(mContext).getUserDetailsData().getFirstName().substring(0, 1).toUpperCase(Locale.ROOT);
            }
        } catch (Exception ignored) {

        }

        return firstNameText;
    }

    /**
     * Passes this fragment as the listener, so the dialog's buttons call confirmLogout or
     * confirmLogoutCancel.
     */
    private void processLogOut() {

        customDialogLogout = new CustomDialogLogout(getActivity(), this);
        customDialogLogout.show();

    }


    /**
     * Order: start the logout, clear the buy-again flag and its two stored lists, rebuild the rows
     * from the current login state, dismiss the dialog, move navigation to index 0, log the event,
     * then hide the buy-again toolbar icon.
     */
    @Override
    public void confirmLogout() {

        ((WowcherActivity) mContext).executeLogoutTask(true);
        // Clears the shared buy-again flag so other screens stop treating those deals as
        // available.
        Constants.IS_BUY_AGAIN_DEALS_AVAILABLE = false;
        // Removes the stored buy-again deals under both keys, "buy_again_deals" and
        // "buy_again_deals_ie".
        Prefs.remove(getContext(), "buy_again_deals");
        Prefs.remove(getContext(), "buy_again_deals_ie");
        // Rebuilds visibility at once rather than waiting for the next resume.
        initViews();
        // Closes the dialog created in processLogOut.
        customDialogLogout.dismiss();
        ((WowcherActivity) mContext).setBottomNavSelection(0, false, false);
        OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "me: logout: click", null);
        FirebaseAnalytics.getInstance(mContext).logEvent("android_me_logout_click", null);

        ((WowcherActivity) mContext).hideBuyAgainToolbarIcon();

    }

    @Override
    public void confirmLogoutCancel() {
        // Cancelling only closes the dialog; the login state and stored data stay as they were.
        customDialogLogout.dismiss();
    }

}
