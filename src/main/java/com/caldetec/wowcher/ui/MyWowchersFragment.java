/*
 * Shows the signed-in user's purchased vouchers as a paged list with pull-to-refresh, PDF
 * download, refund and pay-balance actions, under a header that holds expiring-voucher extension
 * offers, a post-purchase progress strip and a banner. onCreateView registers the payment result
 * launcher, finds views through initializeView and initHeaderView, and then starts the fetches.
 * Network replies come back through onSuccess and onFailure, keyed by request tag; a voucher page
 * goes through filterVoucherList and onFinishGetDealTask into loadWowcherDealsList, which appends
 * to allDealVouchers. Extension, deposit-balance and gift-upsell payments set flags and re-run
 * executeVVEApiCall, whose payment-instrument observer launches express buy. A 2001 or 2002
 * launcher result falls back to the full payment screen. A 401 logs the user out and opens login,
 * and onActivityResult then retries the request recorded in tag.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.R;
import com.caldetec.wowcher.appreview.AppRator;
import com.caldetec.wowcher.async.GetMyWowcherPdfTask;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PasswordResetOnBackListener;
import com.caldetec.wowcher.controllers.PmvRefundApiController;
import com.caldetec.wowcher.controllers.PmvRefundReasonApiListener;
import com.caldetec.wowcher.controllers.PmvRefundSuccessApiListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.controllers.UserAccountStatusController;
import com.caldetec.wowcher.controllers.UserAccountStatusListener;
import com.caldetec.wowcher.model.DownloadedImage;
import com.caldetec.wowcher.model.DownloadedPdf;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.model.mywowcher.GiftingUpsell;
import com.caldetec.wowcher.model.mywowcher.MyWowcherDealResponse;
import com.caldetec.wowcher.model.mywowcher.PmvRefundGetResponse;
import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.model.vve.VVEResponse;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.adapter.MyWowchersAdapter;
import com.caldetec.wowcher.ui.adapter.VVEAdapter;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.ExpressBuyActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentCompletionListener;
import com.caldetec.wowcher.ui.secondcheckout.repository.EmailOrderTask;
import com.caldetec.wowcher.ui.vve.VVEViewModel;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.ChatLauncher;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.LoadMoreListView;
import com.caldetec.wowcher.util.MaxHeightRecyclerView;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.json.JSONObject;

import wlsbanners.magil.webloyalty.com.wlsbannerlib.ShowBannerFragment;

/**
 * Besides being the screen, the fragment is the callback target for server responses, chat agent
 * availability, password-less account status, password-reset back presses, payment completion and
 * the two refund API stages, so each of those controllers reports straight back into this class.
 */
public class MyWowchersFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, ResponseListener, AgentAvailableListener, UserAccountStatusListener, PasswordResetOnBackListener, PaymentCompletionListener, PmvRefundReasonApiListener, PmvRefundSuccessApiListener {

    /**
     * Alert codes passed to showAlert, directly or through dealResponseIfError, to choose the
     * message shown in place of the list.
     */
    private static final int ALERT_NO_WOWCHERS_FOUND = 1;
    private static final int ALERT_LOGIN_FAILED = 2;
    private static final int ALERT_FETCHING_WOWCHERS = 3;
    private static final int ALERT_ERROR_TRY_AGAIN = 4;
    /**
     * Values for tag, recording which request ran last so that onActivityResult knows what to
     * retry after a 401 re-login.
     */
    private static final int FETCHING_VOUCHERS = 100;
    private static final int FETCHING_VOUCHERS_PDF = 101;
    private static final int FETCHING_SINGLE_VOUCHER = 102;
    public String startFragment;
    private View mParent = null;
    private Context mActivity;
    private MyWowchersAdapter mDealsAdapter = null;
    private CustomProgressDialog customProgressDialog = null;
    private TextView mWowchersAlertMessage = null;
    private SwipeRefreshLayout myWowchersSwipeLayout;
    private LoadMoreListView mListView;
    /**
     * Counts finished image downloads; onFinishGetImageTask refreshes the adapter once the count
     * reaches the number of vouchers in the stored response.
     */
    private int mDownloadCount = 0;
    private String mItemLineCode;
    private RelativeLayout layoutTab;
    /**
     * Set when a load-more page is requested and cleared in onFinishGetDealTask, which also stops
     * the list's loading footer.
     */
    private boolean isLoadingNext;
    /**
     * Turned false by dealResponseIfError when a page after the first fails or comes back empty,
     * which stops further load-more requests until a refresh sets it back to true.
     */
    private boolean isMoreVoucherAvailable = true;
    private List<DealVoucher> dealVouchers;
    /**
     * Holds every page loaded so far and backs the adapter; it is cleared on pull-to-refresh and
     * when a different account logs in, so the first page of a new sequence replaces the old
     * pages.
     */
    private List<DealVoucher> allDealVouchers = new ArrayList<>();
    private ChatLauncher chatLauncher;
    private FloatingActionButton btnChat;
    private int tag;
    /**
     * Zero-based page index sent in the voucher URL; zero also tells dealResponseIfError to show a
     * full-screen alert instead of only stopping paging.
     */
    private int nextCount;
    /**
     * This flag and isGiftUpsellClicked route the shared launcher results and view-model responses
     * to the deposit-balance or gift-upsell flow instead of the extension flow.
     */
    private boolean isPayBalanceClicked = false;
    public boolean isGiftUpsellClicked = false;
    private ArrayList<OrderLineAddon> orderLineAddonListGiftUpsell;
    private float giftUpsellPrice;
    private DealVoucher giftUpsellDealVoucher;
    /**
     * When true, the next loaded page moves the matching deposit voucher back to
     * payBalancePosition with its form open.
     */
    private boolean isDepositGift = false;
    /**
     * Main-looper handler for the banner resize task; onDestroyView removes all of its pending
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Single launcher shared by every payment screen; it is also passed to VVEAdapter, so it has
     * to be registered before initHeaderView runs.
     */
    private ActivityResultLauncher<Intent> startActivityForResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; without them startFragment stays null.
        if (getArguments() != null) {
            startFragment = getArguments().getString("start_fragment");
        }
        // Reset so the banner resize task may run again for this new view.
        isWebloyaltyReceived = false;
        mParent = inflater.inflate(R.layout.my_wowchers, container, false);
        // With a non-null root, inflate attaches the layout and returns that root, so
        // listHeaderView is the new LinearLayout wrapping the header layout.
        listHeaderView = inflater.inflate(R.layout.mywouchers_vve_layout, new LinearLayout(getActivity()));
        // All setup depends on the support action bar; without it the fragment returns no view.
        if (((WowcherActivity) getActivity()).getSupportActionBar() != null) {
            setUpActionBar(inflater);
            WowcherActivity.isMyWowcherPageVisible = true;
            CategoriesDealUtility.hasUserNavigatedToDealDetails = false;
            // Clearing the cached response here means the null check further down starts a fresh
            // fetch unless a response is stored in between.
            DataStore.getInstance().setMyWowchersDealsResponse(null);
            startActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // 2000 is handled as a completed purchase: the order id and type are read for
                // tracking, the extension list collapses and the data is refreshed.
                if (result.getResultCode() == 2000){
                    Intent data = result.getData();
                    if (data != null && data.getStringExtra("orderId") != null && data.getStringExtra("type") != null) {
                        String orderNumber = data.getStringExtra("orderId");
                        String purchaseType = data.getStringExtra("type");
                        // Product string built by populatePurchaseProducts from the voucher
                        // selected through setSelectedVveData.
                        OmnitureTrackingManager.getInstance().trackOrderConformation(String.valueOf(dealVoucherId), purchaseType, populatePurchaseProducts(), orderNumber, false, mActivity.getResources().getString(R.string.vve), mActivity.getResources().getString(R.string.vve), mActivity, Utils.getSelectedLocation(mActivity).getShortName(), false, null);
                        trackData(orderNumber);
                    }
                    Utils.orderNumber = "";
                    // Collapses the extension list and turns the toggle arrow back to its closed
                    // icon.
                    vveListLayout.setVisibility(View.GONE);
                    if (expiringSoonTextView != null)
                        expiringSoonTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_name), null);
                    // A gift-upsell payment only asks the adapter to send its gift API call; any
                    // other payment refreshes the list and shows the success dialog.
                    if (!isGiftUpsellClicked) {
                        myWowchersSwipeLayout.setRefreshing(true);
                        onRefreshClicked();
                        // The dialog is shown before isPayBalanceClicked is reset, so a
                        // deposit-balance payment still hides the voucher-extended line inside it.
                        showPurchaseCompleteDialog();
                        isPayBalanceClicked = false;
                    } else {
                        if (mDealsAdapter != null)
                            mDealsAdapter.executeSendGiftUpsellApi();
                        isGiftUpsellClicked = false;
                    }
                } else if (result.getResultCode() == 2001 || result.getResultCode() == 2002) {
                    if (isGiftUpsellClicked) {
                        giftUpsellPaymentActivity(result.getResultCode() == 2001);
                    } else if (isPayBalanceClicked) {
                        payDepositBalancePaymentModule(result.getResultCode() == 2001);
                        isPayBalanceClicked = false;
                    } else {
                        openPaymentModule(result.getResultCode() == 2001);
                    }
                }
            });
            // Runs after the launcher is registered because initHeaderView hands that launcher to
            // VVEAdapter.
            initializeView(mParent);
            if (Utils.configIsPasswordLess) {
                // Only password-less builds listen for account status, which may open the password
                // dialogs in onReceivedUserStatus.
                UserAccountStatusController.getInstance(getActivity()).setUserAccountStatusListener(this);
            }
            UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("My Wowchers | " + getActivity().getResources().getString(R.string.app_name), "Miscellaneous");
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.getString("voucherCode");
                bundle.getString("orderNumber");
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("user_id", Utils.getCustomerAuthToken(getActivity()));
            bundle1.putString("user_email", Utils.getUserName(getActivity()));
            FirebaseAnalytics.getInstance(getActivity()).logEvent("view_mywowchers", bundle1);
            // After a purchase, user details are reloaded so the VIP label can appear, and the
            // app-rating prompt is scheduled six seconds later.
            if (Utils.isUserNavigatesToMyWowchersAfterPurchase(getActivity().getApplicationContext())) {
                UserDetailsController.getInstance(mActivity).executeGetUserAPI(new UserAPIListener() {
                    @Override
                    public void onComplete(Object data, int statusCode) {
                        showVipUserLabel();
                    }

                    @Override
                    public void onFailure(Object data, int statusCode) {
                    }
                });
                // A separate Handler is used here, so removeCallbacksAndMessages in onDestroyView
                // does not cancel this delayed prompt.
                Handler handler = new Handler();
                handler.postDelayed(() -> AppRator.launchAppRaterAfterPurchase(Constants.wowcherActivityInstance.getWindow().getContext()), 6000);
            } else {
                Utils.orderNumber = "";
            }
            LoginFragment.isInFront = true;
            // The banner container stays visible even when the banner feature flag is off; only
            // the banner fragment itself depends on the flag.
            webLoyaltyContainer.setVisibility(View.VISIBLE);
            if (FeatureFlags.isWebLoyalityRequired()) {
                // One-time path: shows the popup, tracks the stored order and deal ids, and asks
                // for location permission a second later; the constant is then cleared so it runs
                // once.
                if (Constants.IS_FRIA_WEBLOYALTY) {
                    Utils.showWebLoyaltyPopup(mActivity, mParent, getParentFragmentManager());
                    String orderId = Prefs.getPreferences(mActivity, "PREF_FRIA_ORDER_ID", "");
                    String dealId = Prefs.getPreferences(mActivity, "PREF_FRIA_DEAL_ID", "");
                    OmnitureTrackingManager.getInstance().trackFRIACustomLinks(mActivity, "fria_user_mywowchers_in_app", dealId, orderId);
                    Handler displayLocPrem = new Handler();
                    displayLocPrem.postDelayed(() ->
                            ((WowcherActivity) mActivity).setLocationPermissionPopup(true)
                            , 1000);
                    Constants.IS_FRIA_WEBLOYALTY = false;
                }
                showWebLoyaltyPopup(savedInstanceState, listHeaderView);
            }
            // Must come after initializeView and initHeaderView, since it hands their sticky views
            // to the list.
            addHeaderToVoucherList(inflater, savedInstanceState);
            // When the login status changed, fetching is skipped here because onResume clears the
            // flag and runs onRefreshClicked.
            if (!Utils.LOGIN_STATUS_CHANGED) {
                executeVVEApiCall();
                if (DataStore.getInstance().getMyWowchersDealsResponse() == null) {
                    Log.i("Execute Deal MyWowcher", "Execute Deal MyWowcher");
                    executeMyWowchersDealsRetrievalTask();
                    executeGiftingUpsellDealsRetrievalTask();
                } else {
                    // Cached path: the stored vouchers are shown at once and a refresh still runs
                    // to replace them.
                    if (DataStore.getInstance().getMyWowchersDealsResponse().getDealVouchers() != null) {
                        mDealsAdapter = new MyWowchersAdapter(getActivity(),
                                DataStore.getInstance().getMyWowchersDealsResponse().getDealVouchers(), this);
                        mListView.setAdapter(mDealsAdapter);
                        myWowchersSwipeLayout.setRefreshing(false);
                        onRefreshClicked();
                    } else {
                        showAlert(ALERT_FETCHING_WOWCHERS);
                        onRefreshClicked();
                    }
                }
            }
            OmnitureTrackingManager.getInstance().trackMyWowchers(0, getActivity().getApplicationContext());
            return mParent;
        }
        return null;
    }

    /**
     * Builds the product string for purchase tracking; for example, dealVoucherId 123 and
     * orderAmount 4.5 give ";123;1;4.5", and an empty string when no voucher was selected.
     */
    private String populatePurchaseProducts() {
        if (dealVoucherId != null) {
            return ";" + dealVoucherId + ";1;" + orderAmount;
        } else
            return "";
    }

    private View stickyViewSpacer, stickyProgress, webLoyaltyContainer, purchaseSuccessLayout, listHeaderView;
    private TextView txtOrderConfirmed, txtBenefits, txtDeals, bulletTextView, bulletedList_Unrecognized, purchaseSuccessText;
    private String mTextUnrecognized, mText;
    private ImageView cardDeals, cardBenefits;
    private LinearLayout vveListLayout;
    private MaxHeightRecyclerView mRecyclerView;
    private LinearLayout expiringSoonLyt;
    private CustomBoldTextView expiringSoonTextView;
    private LinearLayout vveProgressBenefitsTitle;
    private ImageView vipLogoImg;
    private View customView;
    private UserDetailsData userDetailsData;
    private VVEViewModel mVoucherExtensionModel;
    private ArrayList<VVEResponse> vveList;
    private VVEAdapter mVVEAdapter;
    private WindowManager mWindowManager;
    private Tooltip.Builder builder;
    private LinearLayout vveProgressLyt, vveHeaderParentLayout;
    private FrameLayout mVVELayout, referFriendBannerLayout;
    private TextView txtReferFriendBannerPrice, txtReferFriendInviteFriends;
    private View line1, line2;
    /**
     * List index at which a paid deposit voucher is put back after reloading, set by
     * payDepositBalanceButtonClick.
     */
    private int payBalancePosition;

    /**
     * Passes the sticky pieces to LoadMoreListView, then adds the wrapper from onCreateView as the
     * list header. After a purchase, the progress strip is shown with every step coloured as done,
     * steps the config disables are hidden, and the order email is requested. The post-purchase
     * flag is cleared only outside password-less mode; in password-less mode it stays set.
     */
    private void addHeaderToVoucherList(LayoutInflater inflater, Bundle savedInstanceState) {
        mListView.setHeaderView(expiringSoonTextView, vveListLayout, stickyViewSpacer, vveProgressLyt, expiringSoonLyt);
        mListView.addHeaderView(listHeaderView, null, true);
        if (Utils.isUserNavigatesToMyWowchersAfterPurchase(mActivity)) {
            stickyProgress.setVisibility(View.VISIBLE);
            vveProgressLyt.setVisibility(View.VISIBLE);
            if (!Utils.showBenefitsIcon) {
                cardBenefits.setVisibility(View.GONE);
                txtBenefits.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            if (!Utils.showCompDealsIcon) {
                cardDeals.setVisibility(View.GONE);
                txtDeals.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
            cardBenefits.setImageResource(R.drawable.ic_benefits_green);
            txtBenefits.setTextColor(ContextCompat.getColor(mActivity, R.color.second_checkout_progress_txt_color));
            cardDeals.setImageResource(R.drawable.ic_deals_green);
            txtDeals.setTextColor(ContextCompat.getColor(mActivity, R.color.second_checkout_progress_txt_color));
            line1.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.second_checkout_progress_txt_color));
            line2.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.second_checkout_progress_txt_color));
            new EmailOrderTask(getActivity()).executeEmailOrderAPI(Utils.orderNumber);
            purchaseSuccessLayout.setVisibility(View.VISIBLE);
            if (!Utils.configIsPasswordLess)
                Utils.setUserNavigatesToMyWowchersAfterPurchase(getActivity().getApplicationContext(), false);
        } else {
            purchaseSuccessLayout.setVisibility(View.GONE);
        }
    }


    // Resizes the banner container once it has a height, according to the system font scale
    Runnable task = new Runnable() {
        @Override
        public void run() {
            listHeaderView.findViewById(R.id.ad_container).post(new Runnable() {
                @Override
                public void run() {
                    int height = listHeaderView.findViewById(R.id.ad_container).getHeight();
                    Log.i("WEBLOYALITY_FONT_2", height + "");
                    if (height > 0 && !isWebloyaltyReceived) {
                        try {
                            isWebloyaltyReceived = true;
                            // Settings.System.getFloat throws when the font scale setting is
                            // absent; the catch only logs it and leaves the size alone.
                            float fontSize = Settings.System.getFloat(mActivity.getContentResolver(), Settings.System.FONT_SCALE);
                            Log.i("WEBLOYALITY_FONT", fontSize + "");
                            // Larger font scales get a taller container; for example, a scale of
                            // 1.15 falls in the second bucket and gives 350 by 180 dp, and 1.3
                            // gives 350 by 220 dp.
                            if (fontSize <= 1.0) {
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().width = Utils.dpToPx(300, mActivity);
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().height = Utils.dpToPx(140, mActivity);
                            } else if (fontSize > 1.0 && fontSize <= 1.2) {
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().width = Utils.dpToPx(350, mActivity);
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().height = Utils.dpToPx(180, mActivity);
                            } else if (fontSize > 1.2 && fontSize <= 1.35) {
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().width = Utils.dpToPx(350, mActivity);
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().height = Utils.dpToPx(220, mActivity);
                            } else if (fontSize > 1.35 && fontSize <= 1.49) {
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().width = Utils.dpToPx(350, mActivity);
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().height = Utils.dpToPx(260, mActivity);
                            } else if (fontSize >= 1.5) {
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().width = Utils.dpToPx(350, mActivity);
                                listHeaderView.findViewById(R.id.ad_container).getLayoutParams().height = Utils.dpToPx(280, mActivity);
                            }
                            listHeaderView.findViewById(R.id.ad_container).requestLayout();
                        } catch (Exception e) {
                            Log.i("WEBLOYALITY_FONT", "ERROR:" + e.getMessage());
                        }

                    }
                }
            });
        }
    };
    /**
     * Set by the resize task once the banner container has been sized, so later runs of the task
     * do nothing.
     */
    private boolean isWebloyaltyReceived = false;

    /**
     * Chooses the banner id from the brand constants and the IE location check; the five-pm brand
     * in IE keeps an empty id. On a fresh start the banner fragment is added to the activity
     * content with the tag "banner_fragment"; after a restore the tagged fragment is looked up
     * again. In both cases it is pointed at the header's ad container.
     */
    private void showWebLoyaltyPopup(Bundle savedInstanceState, View listHeaderView) {
        String bannerID = "";
        if (Constants.WOWCHER == 1) {
            bannerID = "YOUR_WOWCHER_BANNER_ID";

            if (Utils.isLocationIE(getActivity())) {
                bannerID = "YOUR_WOWCHER_IE_BANNER_ID";
            }
        } else if (Constants.TTD == 1) {
            bannerID = "YOUR_TTD_BANNER_ID";
            if (Utils.isLocationIE(getActivity())) {
                bannerID = "YOUR_TTD_IE_BANNER_ID";
            }
        } else if (Constants.FIVE_PM == 1) {
            if (!Utils.isLocationIE(getActivity())) {
                bannerID = "YOUR_FIVE_PM_BANNER_ID";
            }
        }
        // getIdentifier returns 0 when no such id exists, which is why the container is attached
        // only when resId is positive.
        int resId = getResources().getIdentifier("ad_container", "id", getActivity().getPackageName());
        if (savedInstanceState == null) {
            ShowBannerFragment bannerFragment = ShowBannerFragment.newInstance(bannerID, "");
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, bannerFragment, "banner_fragment");

            transaction.commit();
            if (resId > 0) {
                RelativeLayout bannerFragmentContainer = listHeaderView.findViewById(resId);
                bannerFragment.setContainerView(bannerFragmentContainer);
            }
        } else {
            ShowBannerFragment bannerFragment = (ShowBannerFragment) getParentFragmentManager().findFragmentByTag("banner_fragment");
            if (bannerFragment != null && resId > 0) {
                RelativeLayout fragmentContainer = listHeaderView.findViewById(resId);
                bannerFragment.setContainerView(fragmentContainer);
            }
        }
        // The resize task is posted twice, at 2 and 4 seconds; once the first run has sized the
        // container, the flag turns the second run into a no-op.
        handler.postDelayed(task, 2000);
        handler.postDelayed(task, 2000 * 2);

    }

    /**
     * Replaces the action bar title with a custom layout that carries the VIP icon; the icon is
     * shown only for logged-in users whose status passes showVipUserLabel.
     */
    public void setUpActionBar(LayoutInflater inflater) {
        setHasOptionsMenu(true);

        // As with the list header, customView is the RelativeLayout wrapper returned by the
        // two-argument inflate.
        customView = inflater.inflate(R.layout.mywowchers_action_bar_layout, new RelativeLayout(getActivity()));
        userDetailsData = UserDetailsController.getInstance(mActivity).getUserDetailsData();
        vipLogoImg = customView.findViewById(R.id.vip_tooltip_img);
        vipLogoImg.setOnClickListener(this);
        if (Utils.isUserloggedIn(mActivity))
            showVipUserLabel();
        else
            vipLogoImg.setVisibility(View.GONE);

        final ActionBar actionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
        ((TextView) customView.findViewById(R.id.title)).setText(getString(R.string.tab_mywowchers));
    }

    @Override
    public void onPause() {
        // Clears the flag set in onCreateView and closes any tooltip the adapter has open, so
        // neither outlives the visible screen.
        LoginFragment.isInFront = false;
        super.onPause();
        if (mDealsAdapter != null) {
            mDealsAdapter.dismissToolTip();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for dialogs, preferences and tracking throughout the fragment.
        mActivity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).hideShowReview(true);
            ((WowcherActivity) getActivity()).setBottomNavSelection(4, true, false);
        }
        // Rechecks chat agent availability on each resume; agentAvailable or agentUnavailable then
        // shows or hides the chat button.
        if (chatLauncher != null)
            chatLauncher.checkAgentAvailable();
        else {
            chatLauncher = new ChatLauncher(getActivity(), this);
            chatLauncher.checkAgentAvailable();
        }
        ((WowcherActivity) getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((WowcherActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((WowcherActivity) getActivity()).enableViews(true);
        // A login change made elsewhere triggers a full refresh here, which is why onCreateView
        // skips its own fetch in that case.
        if (Utils.LOGIN_STATUS_CHANGED) {
            Utils.LOGIN_STATUS_CHANGED = false;
            onRefreshClicked();
            myWowchersSwipeLayout.setRefreshing(true);
        }
        // After a redemption the one voucher is fetched again; otherwise any voucher already
        // fetched is merged into the list.
        if (Utils.IS_REDEMED) {
            executeSingleVoucherDeal();
            Utils.IS_REDEMED = false;
        } else {
            addSingleVoucher();
        }
    }

    /**
     * Replaces the list entry whose voucher code matches the fetched single voucher, ignoring
     * case, with a clone, then redraws the list. Redeem instructions are reset unless the status
     * is payment_captured. An exception on one entry, for example a null code, skips only that
     * entry, and singleDealVoucher is cleared afterwards so the voucher is merged once.
     */
    private void addSingleVoucher() {
        if (singleDealVoucher != null) {
            for (int i = 0, len = allDealVouchers.size(); i < len; i++) {
                try {
                    if (allDealVouchers.get(i).getVoucherCode().equalsIgnoreCase(singleDealVoucher.getVoucherCode())) {
                        allDealVouchers.remove(allDealVouchers.get(i));
                        allDealVouchers.add(i, (DealVoucher) singleDealVoucher.clone(null));
                        if (mDealsAdapter != null) {
                            if (!singleDealVoucher.getOrderLineStatus().equalsIgnoreCase("payment_captured")) {
                                mDealsAdapter.resetRedeemInstructions();
                            }
                            mDealsAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                } catch (Exception e) {

                }
            }
            singleDealVoucher = null;
        }
    }

    /**
     * Detaches background drawable callbacks throughout the view tree before the fragment goes
     * away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindDrawables(mParent);
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        WowcherActivity.isMyWowcherPageVisible = false;
    }

    /**
     * Needs listHeaderView and customView to exist already, so it can only run after both
     * inflations in onCreateView and setUpActionBar.
     */
    private void initializeView(View view) {
        customProgressDialog = new CustomProgressDialog(getActivity());

        if (FeatureFlags.isRAFRequired()) {
            // The refer-a-friend banner appears only right after a purchase and only when its
            // feature flag is on.
            if (Utils.isUserNavigatesToMyWowchersAfterPurchase(mActivity)) {
                referFriendBannerLayout = listHeaderView.findViewById(R.id.raf_banner_layout);
                txtReferFriendBannerPrice = listHeaderView.findViewById(R.id.txt_banner_price_text);
                txtReferFriendInviteFriends = listHeaderView.findViewById(R.id.text_invite_friends);
                txtReferFriendBannerPrice.setText(getResources().getString(R.string.raf_banner_text3, Constants.REFERRAL_AMOUNT_BANNER, Utils.getCurrencySymbol(requireActivity())));
                referFriendBannerLayout.setVisibility(View.VISIBLE);
                txtReferFriendInviteFriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(mActivity, "raf: post purchase banner click", null);
                        FirebaseAnalytics.getInstance(mActivity).logEvent("raf_post_purchase_banner_click", null);
                        ((WowcherActivity) mActivity).openRAFFragment(false);
                    }
                });
            }
        }

        layoutTab = getActivity().findViewById(R.id.layout_tab);
        // Hides the activity's shared tab bar while this screen is showing.
        layoutTab.setVisibility(View.GONE);
        stickyViewSpacer = listHeaderView.findViewById(R.id.vve_rv_space);
        stickyProgress = listHeaderView.findViewById(R.id.vve_sticky_space);
        webLoyaltyContainer = listHeaderView.findViewById(R.id.root_ad_container);
        purchaseSuccessLayout = listHeaderView.findViewById(R.id.lnrlyt_mywowchers_purchasesuccess);
        purchaseSuccessText = listHeaderView.findViewById(R.id.txt_mywowcher_purchasesuccess);
        TextView titleTextView = customView.findViewById(R.id.title);
        titleTextView.setText(getString(R.string.tab_mywowchers));
        mListView = (LoadMoreListView) view.findViewById(R.id.lst_my_wowchers_list);
        myWowchersSwipeLayout = mParent.findViewById(R.id.swipe_container_mywowcher);
        Utils.setSwipeToRefreshColor(myWowchersSwipeLayout);
        mListView.setMyWowchersSwipeLayout(myWowchersSwipeLayout);
        mWowchersAlertMessage = (TextView) view.findViewById(R.id.txt_my_wowchers_alert_message);
        initHeaderView(view);

        // Pull-to-refresh also clears the stored order number, so later checks no longer treat the
        // visit as post-purchase.
        myWowchersSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i("MyWowchers on refresh", "MyWowchers on refresh");
                Utils.orderNumber = "";
                onRefreshClicked();
            }
        });

        // Each load-more increments nextCount, which becomes the page segment of the next request;
        // with no more pages or no network, the footer is stopped at once.
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isMoreVoucherAvailable && NetworkManager.isNetworkAvailable(getActivity())) {
                    isLoadingNext = true;
                    nextCount++;
                    paginate(nextCount);
                    executeMyWowchersDealsRetrievalTask();
                } else {
                    mListView.onLoadMoreComplete();
                }
            }
        });

        btnChat = (FloatingActionButton) view.findViewById(R.id.btn_chat);
        chatLauncher = new ChatLauncher(getActivity(), this);
        chatLauncher.checkAgentAvailable();
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatLauncher.launchChat();
            }
        });
    }

    /**
     * The extension view model is scoped to this fragment, and its adapter receives the fragment
     * as both callback targets together with the shared result launcher.
     */
    private void initHeaderView(View rootView) {
        mVoucherExtensionModel = new ViewModelProvider(this).get(VVEViewModel.class);
        mRecyclerView = rootView.findViewById(R.id.vve_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getChildAt(0) != null) {
                    // Pull-to-refresh is enabled only when the extension list's first item is at
                    // position 0 with its top at 0, so scrolling that list back does not start a
                    // refresh.
                    myWowchersSwipeLayout.setEnabled(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0 && recyclerView.getChildAt(0).getTop() == 0);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mVVEAdapter = new VVEAdapter(getActivity(), this, this, startActivityForResult);
        mRecyclerView.setAdapter(mVVEAdapter);

        expiringSoonLyt = rootView.findViewById(R.id.expiring_soon_lyt);
        vveProgressLyt = rootView.findViewById(R.id.vve_progress);
        vveProgressBenefitsTitle = rootView.findViewById(R.id.benefits_title);
        vveProgressBenefitsTitle.setVisibility(View.GONE);
        cardBenefits = rootView.findViewById(R.id.img_benefits);
        cardDeals = rootView.findViewById(R.id.img_deals);
        txtOrderConfirmed = rootView.findViewById(R.id.txt_order_confirmed);
        txtBenefits = rootView.findViewById(R.id.txt_wowcher_benefits);
        txtDeals = rootView.findViewById(R.id.txt_deals);
        line1 = rootView.findViewById(R.id.line1);
        line2 = rootView.findViewById(R.id.line2);
        vveListLayout = rootView.findViewById(R.id.vve_rv_lyt);
        vveHeaderParentLayout = rootView.findViewById(R.id.vve_header_parent_lyt);
        expiringSoonTextView = rootView.findViewById(R.id.expiring_soon_tv);
        // Toggles the extension list and swaps the arrow; the icon is chosen from the visibility
        // before the toggle.
        expiringSoonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vveListLayout.getVisibility() != View.VISIBLE) {
                    expiringSoonTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    expiringSoonTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_name), null);
                }
                vveListLayout.setVisibility(vveListLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Observers are tied to the view lifecycle, so each onCreateView registers a fresh pair
        // for its own view.
        observeVVEListResponse();
    }

    /**
     * Resets the response counter and requests both the extension list and the payment instrument;
     * each observer increments flowIdentifier, and setUpResponse renders only after both have
     * answered.
     */
    private void executeVVEApiCall() {
        flowIdentifier = 0;
        mVoucherExtensionModel.executeGetVVEListTask(new JSONObject(), getActivity());
        mVoucherExtensionModel.executeGetPaymentInstrumentTask(new JSONObject(), getActivity());
    }


    private int from = 0;
    private int to = 10;

    /**
     * Tracks the item range of a page; page 0 gives 0 to 10, the next call gives from 11 to 20,
     * then from 21 to 30.
     */
    private void paginate(int page) {
        if (page == 0) {
            from = 0;
            to = 10;
        } else {
            from = to + 1;
            to = to + 10;
        }
    }

    /**
     * The list is hidden even if the fragment is detached; the message text is set only while it
     * is attached.
     */
    private void showAlert(int alert) {
        mListView.setVisibility(View.GONE);
        mWowchersAlertMessage.setVisibility(View.VISIBLE);
        if (getActivity() != null && isAdded()) {
            switch (alert) {
                case ALERT_NO_WOWCHERS_FOUND:
                    mWowchersAlertMessage.setText(getActivity().getString(R.string.my_wowchers_no_wowchers_purchased));
                    break;
                case ALERT_LOGIN_FAILED:
                    mWowchersAlertMessage.setText(getActivity().getString(R.string.my_wowchers_login_failed));
                    break;
                case ALERT_FETCHING_WOWCHERS:
                    mWowchersAlertMessage.setText(getActivity().getString(R.string.my_wowchers_fetching_wowchers));
                    break;
                case ALERT_ERROR_TRY_AGAIN:
                    mWowchersAlertMessage.setText(getActivity().getString(R.string.my_wowchers_error_try_again));
                    break;
                default:
                    mWowchersAlertMessage.setText("Error");
                    break;
            }
        }
    }

    /**
     * Converts the list position into a voucher index by subtracting the header count; with one
     * header, position 1 maps to index 0, and tapping the header gives -1, which the catch
     * absorbs.
     */
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        int position = pos;
        MyWowcherDealResponse myWowcherDealsResponse = DataStore.getInstance().getMyWowchersDealsResponse();
        position -= mListView.getHeaderViewsCount();
        if (myWowcherDealsResponse != null && myWowcherDealsResponse.getDealVouchers().size() >= position) {
            try {
                dealVoucher = myWowcherDealsResponse.getDealVouchers().get(position);
                dealVoucher.isPrintable();
            } catch (IndexOutOfBoundsException e) {
                // empty deal voucher
            }
        }
    }

    private DealVoucher dealVoucher;

    /**
     * Requests one page of ten vouchers with gift packs included; with nextCount 2 the path ends
     * in "/2/10?giftPacks=true". The result comes back to onSuccess or onFailure under tag 100026.
     * The fetching alert appears only when no response is cached.
     */
    private void executeMyWowchersDealsRetrievalTask() {
        if (Utils.isUserloggedIn(getActivity())) {
            if (NetworkManager.isNetworkAvailable(getActivity())) {
                tag = FETCHING_VOUCHERS;
                if (DataStore.getInstance().getMyWowchersDealsResponse() == null) {
                    showAlert(ALERT_FETCHING_WOWCHERS);
                }
                ServerCommunicator serverCommunicator = new ServerCommunicator(getActivity(), this);
                try {
                    // makeGetJsonArrayRequest is wrapped in try because it may throw; a failure
                    // here is only printed, and no callback follows.
                    serverCommunicator.makeGetJsonArrayRequest(
                            Utils.getBaseUrl(getActivity()) + Constants.URL_GET_MY_WOWCHERS + "/" + nextCount + "/10?giftPacks=true",
                            getActivity(), Utils.getStandardHeaders(getActivity(), true), 100026, DealVoucher.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle(R.string.no_network_found);
                alertDialogBuilder.setMessage(R.string.cant_get_wowchers);
                // Try again re-runs this same method, so the dialog reappears while the device
                // stays offline.
                alertDialogBuilder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        executeMyWowchersDealsRetrievalTask();
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.create().show();
            }
        } else {
            showAlert(ALERT_LOGIN_FAILED);
        }
    }

    /**
     * Fetches gifting upsell data under tag 1000136; onSuccess hands it to the adapter if one
     * exists, and otherwise keeps it for loadWowcherDealsList.
     */
    private void executeGiftingUpsellDealsRetrievalTask() {
        if (Utils.isUserloggedIn(getActivity())) {
            if (NetworkManager.isNetworkAvailable(getActivity())) {
                ServerCommunicator serverCommunicator = new ServerCommunicator(getActivity(), this);
                try {
                    serverCommunicator.makeGetRequest(
                            Utils.getBaseUrl(getActivity()) + Constants.URL_GET_MY_WOWCHERS_GIFTING_UPSELL,
                            getActivity(), Utils.getStandardHeaders(getActivity(), true), 1000136, GiftingUpsell.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle(R.string.no_network_found);
                alertDialogBuilder.setMessage(R.string.cant_get_wowchers);
                alertDialogBuilder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        executeMyWowchersDealsRetrievalTask();
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.create().show();
            }
        } else {
            showAlert(ALERT_LOGIN_FAILED);
        }
    }

    private void showMyWowcherDealsList() {
        mWowchersAlertMessage.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the page just stored in DataStore. After a deposit payment made as a gift, the voucher
     * with the deposit's deal id gets its form opened and, when the page has more than
     * payBalancePosition items, is moved to that index; with position 3 and ten items it ends at
     * index 3. The page is then appended to allDealVouchers.
     */
    private void loadWowcherDealsList() {
        List<DealVoucher> dealVouchers = DataStore.getInstance().getMyWowchersDealsResponse().getDealVouchers();
        if (dealVouchers != null && dealVouchers.size() > 0) {
            showMyWowcherDealsList();
            if (isDepositGift) {
                Optional<DealVoucher> depositGiftDeal = dealVouchers.stream()
                        .filter(data -> data.getDealId() == depositDealVoucher.getDealId())
                        .findAny();
                depositGiftDeal.ifPresent(data -> {
                    data.setFormVisible(true);
                    data.setInitialCheckDone(true);
                    if (dealVouchers.size() > payBalancePosition) {
                        dealVouchers.remove(data);
                        dealVouchers.add(payBalancePosition, data);
                    }
                });
                isDepositGift = false;
            }
            allDealVouchers.addAll(dealVouchers);
            DataStore.getInstance().setAllVouchers(allDealVouchers);
            // The adapter is created on the first page only; gifting data is applied half a second
            // later if it has already arrived, and later pages just swap in the grown list.
            if (mDealsAdapter == null) {
                mDealsAdapter = new MyWowchersAdapter(
                        getActivity(), allDealVouchers, this);
                mListView.setAdapter(mDealsAdapter);
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (giftingUpsellData != null)
                        mDealsAdapter.setGiftingData(giftingUpsellData);
                }, 500);
            } else {
                mDealsAdapter.setmDeals(allDealVouchers);
                mDealsAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty or missing page clears the shared list and either shows the no-vouchers
            // alert on the first page or stops paging on later ones.
            DataStore.getInstance().setAllVouchers(null);
            dealResponseIfError(ALERT_NO_WOWCHERS_FOUND);
            DataStore.getInstance().setAllVouchers(null);
        }
    }

    /**
     * Handles both successful pages and failures mapped to status codes by onFailure. The loading
     * footer is stopped first. If a pull-to-refresh is running, the accumulated list is cleared
     * before the new first page is appended.
     */
    public void onFinishGetDealTask(MyWowcherDealResponse dealResponse, int responseCode) {
        if (isLoadingNext) {
            isLoadingNext = false;
            mListView.onLoadMoreComplete();
        }
        if (myWowchersSwipeLayout.isRefreshing()) {
            if (mDealsAdapter != null) {
                mDealsAdapter.resetRedeemInstructions();
            }
            myWowchersSwipeLayout.setRefreshing(false);
            if (allDealVouchers != null && !allDealVouchers.isEmpty()) {
                allDealVouchers.clear();
            }
        }
        if (dealResponse != null) {
            if (responseCode == 200) {
                isMoreVoucherAvailable = true;
                DataStore.getInstance().setMyWowchersDealsResponse(dealResponse);
                loadWowcherDealsList();
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The current token is saved before logout, so onActivityResult can tell after
                // login whether the same account came back.
                prevCustomerToken = Utils.getCustomerAuthToken(getActivity());
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                Intent intent = new Intent(getActivity(), ExistingUserLoginActivity.class);
                intent.putExtra(Constants.API_AUTH_ERROR_401, true);
                // Request code 401 brings the login result back into onActivityResult.
                startActivityForResult(intent, 401);
            } else {
                dealResponseIfError(ALERT_ERROR_TRY_AGAIN);
            }
        } else {
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                prevCustomerToken = Utils.getCustomerAuthToken(getActivity());
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                Intent intent = new Intent(getActivity(), ExistingUserLoginActivity.class);
                intent.putExtra(Constants.API_AUTH_ERROR_401, true);
                startActivityForResult(intent, 401);
            } else {
                dealResponseIfError(ALERT_ERROR_TRY_AGAIN);
            }
        }
    }

    private DealVoucher returnsDealVoucher;
    private String prevCustomerToken;

    /**
     * After a 401 login, the retry depends on tag. If the same token is back, the recorded request
     * is repeated (voucher page, PDF with mItemLineCode, or single voucher); a different token
     * clears cached data and refreshes everything. Still logged out resets to the first page and
     * shows the error alert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 401) || (resultCode == 401)) {
            if (tag == FETCHING_VOUCHERS) {
                if (Utils.isUserloggedIn(getActivity())) {
                    Utils.LOGIN_STATUS_CHANGED = false;
                    if (Utils.getCustomerAuthToken(getActivity()).equalsIgnoreCase(prevCustomerToken)) {
                        executeMyWowchersDealsRetrievalTask();
                    } else {
                        DataStore.getInstance().setMyWowchersDealsResponse(null);
                        if (allDealVouchers != null && !allDealVouchers.isEmpty()) {
                            allDealVouchers.clear();
                        }
                        onRefreshClicked();
                    }
                } else {
                    nextCount = 0;
                    dealResponseIfError(ALERT_ERROR_TRY_AGAIN);
                }
            } else if (tag == FETCHING_VOUCHERS_PDF) {
                if (Utils.isUserloggedIn(getActivity())) {
                    Utils.LOGIN_STATUS_CHANGED = false;
                    if (Utils.getCustomerAuthToken(getActivity()).equalsIgnoreCase(prevCustomerToken)) {
                        startDownloadingWowcherPdf(mItemLineCode);
                    } else {
                        DataStore.getInstance().setMyWowchersDealsResponse(null);
                        isLoadingNext = false;
                        if (allDealVouchers != null && !allDealVouchers.isEmpty()) {
                            allDealVouchers.clear();
                        }
                        onRefreshClicked();
                    }
                } else {
                    nextCount = 0;
                    dealResponseIfError(ALERT_ERROR_TRY_AGAIN);
                    if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }
                }
            } else if (tag == FETCHING_SINGLE_VOUCHER) {
                if (Utils.isUserloggedIn(getActivity())) {
                    Utils.LOGIN_STATUS_CHANGED = false;
                    if (Utils.getCustomerAuthToken(getActivity()).equalsIgnoreCase(prevCustomerToken)) {
                        executeSingleVoucherDeal();
                    } else {
                        DataStore.getInstance().setMyWowchersDealsResponse(null);
                        isLoadingNext = false;
                        if (allDealVouchers != null && !allDealVouchers.isEmpty()) {
                            allDealVouchers.clear();
                        }
                        onRefreshClicked();
                    }
                } else {
                    nextCount = 0;
                    dealResponseIfError(ALERT_ERROR_TRY_AGAIN);
                }
            }
        } else if (((requestCode == 1121) || (resultCode == 1120)) && data != null) {
            returnsDealVoucher = new DealVoucher();
            returnsDealVoucher = (DealVoucher) data.getSerializableExtra("dealVoucher");

            if (allDealVouchers == null || mDealsAdapter == null) return;

            if (returnsDealVoucher != null && !TextUtils.isEmpty(returnsDealVoucher.getVoucherCode())) {
                for (DealVoucher dealVoucher : allDealVouchers) {
                    if (!TextUtils.isEmpty(dealVoucher.getVoucherCode()) && dealVoucher.getVoucherCode().equalsIgnoreCase(returnsDealVoucher.getVoucherCode())) {
                        break;
                    }
                }
                mDealsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failure on page 0 shows the given alert; on later pages it only stops further load-more
     * requests.
     */
    private void dealResponseIfError(int type) {
        if (nextCount == 0) {
            showAlert(type);
        } else {
            isMoreVoucherAvailable = false;
        }
    }

    /**
     * Refreshes the adapter once the completed downloads cover every voucher in the stored
     * response; completions beyond that count refresh it again.
     */
    public void onFinishGetImageTask(DownloadedImage downloadedImage) {
        mDownloadCount++;
        if (getActivity() != null && DataStore.getInstance().getMyWowchersDealsResponse() != null && mDownloadCount >= DataStore.getInstance()
                .getMyWowchersDealsResponse().getDealVouchers().size()) {
            mDealsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vip_tooltip_img) {
            if (userDetailsData != null) {
                // Shows the VIP tooltip with the colour resource passed as a decimal string and
                // the validity converted from "yyyy-MM-dd" to "dd/MM/yy".
                setUpToolTipForVIP(view, "" + getResources().getColor(R.color.ColorPrimary), getString(R.string.vip_tooltip_heading), userDetailsData.getVipNumber(), Utils.convertGivenDateFormat(userDetailsData.getVipValidity(), "yyyy-MM-dd", "dd/MM/yy"));
            }
        }
    }

    /**
     * Resets paging to the first page and reissues all three fetches; callers turn on the refresh
     * spinner, and onFinishGetDealTask relies on it being on to clear the old pages.
     */
    public void onRefreshClicked() {
        isMoreVoucherAvailable = true;
        flowIdentifier = 0;
        nextCount = 0;
        from = 0;
        to = 10;
        executeVVEApiCall();
        executeMyWowchersDealsRetrievalTask();
        executeGiftingUpsellDealsRetrievalTask();
    }

    /**
     * Closes the loading dialog, then either repeats the 401 logout and login flow, which retries
     * the PDF through tag, or opens the viewer with the downloaded file name; a null PDF does
     * nothing, and any exception is ignored.
     */
    public void onFinishGetWowcherPdfTask(DownloadedPdf downloadedPdf, int statusCode) {
        try {
            if (getActivity() != null && customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                Intent intent = new Intent(getActivity(), ExistingUserLoginActivity.class);
                intent.putExtra(Constants.API_AUTH_ERROR_401, true);
                startActivityForResult(intent, 401);
            } else {
                if (getActivity() != null) {
                    if (downloadedPdf != null) {
                        Intent pdfIntent = new Intent(getActivity(), PdfViewerActivity.class);
                        pdfIntent.putExtra("targetPdfName", downloadedPdf.getPdfName());
                        startActivity(pdfIntent);
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Shares the PDF from the app's voucher directory through FileProvider with temporary read
     * permission, so an external viewer can open it; with no viewer installed, a toast asks for
     * one.
     */
    public void openPdf(String filename) {
        try {
            Uri path = FileProvider.getUriForFile(getActivity(), "com.caldetec.wowcher.ui.provider", new File(Utils.getMyWowcherPdfDirectory(
                    getActivity().getApplicationContext()), filename));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Please install any pdf reader application to view your voucher.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            //Used to catch if anything else fails like open pdf viewer app
        }
    }

    /**
     * Records the tag and line code so a 401 can retry this download, and dismissing the loading
     * dialog cancels the task.
     */
    public void startDownloadingWowcherPdf(final String itemLineCode) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            tag = FETCHING_VOUCHERS_PDF;
            mItemLineCode = itemLineCode;
            final GetMyWowcherPdfTask getMyWowcherPdfTask = new GetMyWowcherPdfTask();
            getMyWowcherPdfTask.setUiBridge(this);
            customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
            customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (getMyWowcherPdfTask != null) {
                        getMyWowcherPdfTask.cancel(true);
                    }
                }
            });
            getMyWowcherPdfTask.execute(ConstantsOld.getBaseUrl(getActivity()) + ConstantsOld.URL_PRINTABLE_DEAL_WOWCHER, itemLineCode);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle(R.string.no_network_found);
            alertDialogBuilder.setMessage(R.string.cant_get_wowchers);
            alertDialogBuilder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    startDownloadingWowcherPdf(itemLineCode);
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.create().show();
        }
    }

    //cleaning up code
    private void unbindDrawables(View view) {
        if (view != null) {
            Drawable background = view.getBackground();
            if (background != null) {
                background.setCallback(null);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            // AdapterView does not support removeAllViews, so its children are left in place.
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }

    }

    /**
     * Static, so it is shared by every instance; the 100045 response sets it, and addSingleVoucher
     * merges it into the list and then clears it.
     */
    public static DealVoucher singleDealVoucher;

    /**
     * Dispatches on request tag: 100026 is a voucher page, 100045 is one refreshed voucher, and
     * 1000136 is gifting upsell data.
     */
    @Override
    public void onSuccess(Object object, Object additionalParams,
                          int requestTag) {
        if (requestTag == 100026) {
            List<DealVoucher> dealVouchers = (List<DealVoucher>) object;
            MyWowcherDealResponse myWowcherDealResponse = new MyWowcherDealResponse();
            myWowcherDealResponse.setDealVouchers(filterVoucherList(dealVouchers));
            // While the adapter has a pending gift type, a new page goes straight into the adapter
            // and the gift type is cleared; it does not go through onFinishGetDealTask or the
            // paging state.
            if (mDealsAdapter != null && !TextUtils.isEmpty(mDealsAdapter.giftType)) {
                mDealsAdapter.setDataSet(filterVoucherList(dealVouchers));
                mDealsAdapter.giftType = "";
            } else {
                onFinishGetDealTask(myWowcherDealResponse, 200);
            }
        } else if (requestTag == 100045) {
            singleDealVoucher = (DealVoucher) object;
            hideProgressDailog();
            if (Utils.IS_REDEMED) {
                Utils.IS_REDEMED = false;
            }

            addSingleVoucher();
        } else if (requestTag == 1000136) {
            giftingUpsellData = (GiftingUpsell) object;
            if (mDealsAdapter != null && giftingUpsellData != null) {
                mDealsAdapter.setGiftingData(giftingUpsellData);
            }
        }
    }

    private GiftingUpsell giftingUpsellData;

    /**
     * Drops gift-wrap entries and gift packs; for example, three vouchers with one gift-wrap give
     * two. A null or empty input gives an empty list, and an exception while filtering returns the
     * input unfiltered.
     */
    private List<DealVoucher> filterVoucherList(List<DealVoucher> dealVouchers) {
        List<DealVoucher> filteredList = new ArrayList<>();
        try {
            if (dealVouchers != null && dealVouchers.size() > 0) {
                for (DealVoucher dealVoucher : dealVouchers) {
                    if ((dealVoucher.getGiftType() != null && dealVoucher.getGiftType().equalsIgnoreCase("gift-wrap")) || dealVoucher.isGiftPack()) {

                    } else {
                        filteredList.add(dealVoucher);
                    }
                }
            }
        } catch (Exception e) {
            return dealVouchers;
        }
        return filteredList;
    }

    /**
     * Only voucher-page failures are handled. An auth failure goes through the 401 path; anything
     * else is treated as a server error alert. The expiring-soon row is hidden while no vouchers
     * are shown.
     */
    @Override
    public void onFailure(VolleyError error, int requestTag) {
        hideProgressDailog();
        if (requestTag == 100026) {
            if (allDealVouchers == null || allDealVouchers.isEmpty()) {
                expiringSoonLyt.setVisibility(View.GONE);
            }
            if (error instanceof AuthFailureError) {
                onFinishGetDealTask(null, HttpURLConnection.HTTP_UNAUTHORIZED);
            } else {
                onFinishGetDealTask(null, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        }
    }

    /**
     * Relies on customProgressDialog having been created in initializeView and replaces it only
     * when it is not already showing.
     */
    public void showProgressDialog() {
        if (!customProgressDialog.isShowing())
            customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
    }

    public void hideProgressDailog() {
        if (customProgressDialog.isShowing())
            customProgressDialog.dismiss();
    }

    /**
     * Clears any previous single voucher, then fetches the one matching voucherCode from
     * setVoucherCode under tag 100045 and tag FETCHING_SINGLE_VOUCHER.
     */
    private void executeSingleVoucherDeal() {
        singleDealVoucher = null;
        if (Utils.isUserloggedIn(getActivity())) {
            tag = FETCHING_SINGLE_VOUCHER;
            showProgressDialog();
            if (NetworkManager.isNetworkAvailable(getActivity())) {
                ServerCommunicator serverCommunicator = new ServerCommunicator(getActivity(), this);
                try {
                    serverCommunicator.makeGetRequest(
                            Utils.getBaseUrl(getActivity()) + Constants.URL_GET_MY_WOWCHERS + "/code/" + voucherCode,
                            getActivity(), Utils.getStandardHeaders(getActivity(), true), 100045, DealVoucher.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDailog();
                }
            }
        }
    }

    private String voucherCode = null;

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    @Override
    public void agentAvailable() {
        btnChat.setVisibility(View.VISIBLE);
    }

    @Override
    public void agentUnavailable() {
        btnChat.setVisibility(View.GONE);
    }

    /**
     * Forwards address lookup results to the adapter, so it expects the adapter to have been
     * created by a loaded page.
     */
    public void sendDataToAdapter(LookUpAddressResponse response) {
        mDealsAdapter.onFinishLookUpAddresssTask(response);
    }

    public void sendDisplayLookupAddressData(DisplayLookUpAddressResponse displayLookUpAddressRespons) {
        mDealsAdapter.onFinishDisplayLookUpAddresssTask(displayLookUpAddressRespons);
    }

    /**
     * Builds HTML tooltip text and leaves out the VIP number line when it is null. The width is
     * 1.8 times the screen width, so a 1080-pixel screen gives 1944.
     */
    private void setUpToolTipForVIP(View view, String iColor, String iHead, String iVipNo, String iDate) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        String tooltipSpannedText = "<html><body><p style=\" text-align:center; color:" + iColor + "\"><b>" + iHead + "</b></p>\n" + "<p style=\" color:#000000 \"><b>" + "VIP Number : " + iVipNo + "</b><br><br>\n<b>" + "Membership Expiry : " + iDate + "</b></p>" + "</body></html>";
        if (iVipNo == null) {
            tooltipSpannedText = "<html><body><p style=\" text-align:center; color:" + iColor + "\"><b>" + iHead + "</b></p>\n" + "<p style=\" color:#000000 \"><b>" + "Membership Expiry : " + iDate + "</b></p>" + "</body></html>";
        }
        DisplayMetrics display = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(display);
        float w = (float) display.widthPixels * 1.8f;
        int mWidth = (int) w;
        builder = new Tooltip.Builder(view, R.style.TooltipForVIP).setCancelable(true).setDismissOnClick(true).setCornerRadius(10f).setStrokeColor(getResources().getColor(R.color.color_9a9a9a)).setStrokeWidth(3).setGravity(Gravity.BOTTOM).setArrowWidth(60).setArrowHeight(60).setArrow(getResources().getDrawable(R.drawable.tooltip_up_arrow_black)).setFocusable(true).setWidth(mWidth).setText(tooltipSpannedText).setTextGravity(Gravity.LEFT);
        builder.show();
    }

    /**
     * Reloads user details and shows the VIP icon only for a logged-in user whose status matches
     * the active or renew string, tinting or swapping it for two brands.
     */
    private void showVipUserLabel() {
        userDetailsData = UserDetailsController.getInstance(mActivity).getUserDetailsData();
        if (Utils.isUserloggedIn(mActivity) && userDetailsData != null && !TextUtils.isEmpty(userDetailsData.getUserVipStatus()) && (userDetailsData.getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_active)) || userDetailsData.getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_renew)))) {
            vipLogoImg.setVisibility(View.VISIBLE);
            if (1 == Constants.FIVE_PM) {
                vipLogoImg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color));
            }
            if (1 == Constants.TTD) {
                vipLogoImg.setImageResource(R.drawable.ttd_white_logo);
            }
        } else
            vipLogoImg.setVisibility(View.GONE);
    }

    /**
     * Counts view-model responses since executeVVEApiCall reset it; setUpResponse needs two.
     */
    private int flowIdentifier;
    private Data paymentInstrumentData, paymentData;

    /**
     * For password-less users who have no password set, a valid reset token with a purchase count
     * of one or less opens the password form; anything else opens the unrecognised dialog. Both
     * dialogs cannot be cancelled.
     */
    @Override
    public void onReceivedUserStatus(com.caldetec.wowcher.model.useraccountstatus.Data data) {
        hideProgressDailog();
        if (data != null && !data.isHp() && Utils.configIsPasswordLess) {
            String passwordResetToken = Prefs.getPref("passwordResetToken", getActivity());
            if (Prefs.getPreferences(getActivity(), "password_reset_purchase_count", 0) <= 1 && !TextUtils.isEmpty(passwordResetToken)) {
                CustomDialogPasswordLessForm customDialogPasswordLessForm = new CustomDialogPasswordLessForm(getActivity(), this);
                customDialogPasswordLessForm.setCancelable(false);
                customDialogPasswordLessForm.show();
            } else {
                CustomDialogPasswordLessUnrecognised customDialogPasswordLessUnrecognised = new CustomDialogPasswordLessUnrecognised(getActivity(), this);
                customDialogPasswordLessUnrecognised.setCancelable(false);
                customDialogPasswordLessUnrecognised.show();
            }
        }
    }

    @Override
    public void onDataFailed() {
        hideProgressDailog();
    }

    private void observeVVEListResponse() {
        mVoucherExtensionModel.vveResponse.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object j) {
                // The counter rises even for a null value, which is then otherwise ignored.
                flowIdentifier++;
                if (j != null) {
                    ArrayList<VVEResponse> vveResponses = (ArrayList<VVEResponse>) j;
                    if (vveResponses != null && !vveResponses.isEmpty()) {
                        vveList = vveResponses;
                        // During a payment flow the list is stored but not rendered, so the header
                        // does not redraw underneath it.
                        if (!isPayBalanceClicked && !isGiftUpsellClicked)
                            setUpResponse();
                    } else {
                        hideVVEHeader();
                    }
                }
            }
        });

        mVoucherExtensionModel.vvePaymentInstrumentResponse.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object j) {
                flowIdentifier++;
                if (j != null) {
                    PaymentInstrumentResponse paymentInstrumentResponse = (PaymentInstrumentResponse) j;
                    // On SUCCESS the instrument is kept for every payment intent and the pending
                    // flow is chosen: gift upsell express buy first, then deposit balance,
                    // otherwise the header render. On failure the header is hidden and both flow
                    // flags are cleared.
                    if (paymentInstrumentResponse != null && paymentInstrumentResponse.getResult() != null && paymentInstrumentResponse.getResult().equalsIgnoreCase("SUCCESS")) {
                        paymentInstrumentData = paymentInstrumentResponse.getData();
                        if (isGiftUpsellClicked) {
                            giftUpsellExpressBuy();
                            hideProgressDailog();
                        } else if (isPayBalanceClicked) {
                            payDepositBalance();
                        } else {
                            setUpResponse();
                        }
                    } else {
                        hideVVEHeader();
                        if (isGiftUpsellClicked) {
                            hideProgressDailog();
                        }
                        isGiftUpsellClicked = false;
                        isPayBalanceClicked = false;
                    }

                }
            }
        });
    }

    /**
     * Public flag set from outside; while it is true, setUpResponse leaves the header rows hidden
     * but still updates the adapter.
     */
    public boolean isPassWordLessLayoutVisible = false;

    /**
     * Whichever of the two responses arrives second passes the check; for example, the list brings
     * the counter to 1 and the instrument to 2, and then the data is shown and the counter reset.
     */
    private void setUpResponse() {
        if (flowIdentifier >= 2) {
            if (!isPassWordLessLayoutVisible) {
                stickyViewSpacer.setVisibility(View.VISIBLE);
                expiringSoonLyt.setVisibility(View.VISIBLE);
                if (vveProgressLyt != null && Utils.isUserNavigatesToMyWowchersAfterPurchase(mActivity)) {
                    vveProgressLyt.setVisibility(View.VISIBLE);
                    if (stickyProgress != null)
                        stickyProgress.setVisibility(View.VISIBLE);
                }
            }
            mVVEAdapter.setDataList(vveList, paymentInstrumentData);
            flowIdentifier = 0;
        }
    }

    /**
     * Also resets the counter and the stored list, so a stale list cannot be rendered by a later
     * single response.
     */
    private void hideVVEHeader() {
        flowIdentifier = 0;
        vveList = null;
        if (expiringSoonLyt != null)
            expiringSoonLyt.setVisibility(View.GONE);
        if (stickyViewSpacer != null)
            stickyViewSpacer.setVisibility(View.GONE);
    }

    /**
     * Same refresh and dialog steps as the 2000 launcher result, for payments that report through
     * PaymentCompletionListener.
     */
    @Override
    public void onPaymentComplete(String result) {
        Utils.orderNumber = "";
        vveListLayout.setVisibility(View.GONE);
        myWowchersSwipeLayout.setRefreshing(true);
        onRefreshClicked();
        showPurchaseCompleteDialog();
    }

    /**
     * Success popup that closes itself after five seconds; deposit-balance and gift payments hide
     * the voucher-extended line, since only extensions extend a voucher.
     */
    public void showPurchaseCompleteDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.PurchaseSuccessDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.purchase_success_pop_up, null, true);
        dialog.setContentView(view);
        TextView dialogClose = view.findViewById(R.id.close);
        if (isPayBalanceClicked || isGiftUpsellClicked)
            view.findViewById(R.id.txt_voucher_extended).setVisibility(View.GONE);
        dialogClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        Handler dialogDisplay = new Handler();
        dialogDisplay.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 5000);
    }

    private Integer productOrderId, orderLineId, dealVoucherId;
    private float orderAmount;
    private boolean expressBuy;
    private String currency;

    /**
     * Records the extension the user picked; productId becomes dealVoucherId, which feeds the
     * tracking product string.
     */
    public void setSelectedVveData(float orderAmount, Integer productOrderId, Integer orderLineId, Integer productId, boolean expressBuyEnabled, Data paymentData, String currency) {
        this.paymentData = paymentData;
        this.orderAmount = orderAmount;
        this.productOrderId = productOrderId;
        this.orderLineId = orderLineId;
        this.expressBuy = expressBuyEnabled;
        this.dealVoucherId = productId;
        this.currency = currency;
    }

    public void clearSelectedVve() {
        paymentData = null;
        orderAmount = 0;
        productOrderId = null;
        orderLineId = null;
        dealVoucherId = null;
        currency = null;
    }

    /**
     * Starts the full payment screen for a voucher extension with one "VVE" add-on built from the
     * selected order line. The instrument is passed as Gson JSON, and the result returns to the
     * shared launcher.
     */
    public void openPaymentModule(boolean expressBuyError) {
        ArrayList<OrderLineAddon> orderLineAddonList = new ArrayList<OrderLineAddon>();
        OrderLineAddon orderLineAddon = new OrderLineAddon();
        orderLineAddon.setAddonType("VVE");
        orderLineAddon.setOrderLineId(orderLineId);
        orderLineAddon.setProductOrderId(productOrderId);
        orderLineAddonList.add(orderLineAddon);

        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("price", orderAmount);
        intent.putExtra("productOrderId", productOrderId);
        intent.putExtra("orderLineId", orderLineId);
        intent.putExtra("expressError", expressBuyError);
        intent.putExtra("purchaseSource", 111);
        intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
        intent.putExtra("orderList", orderLineAddonList);
        intent.putExtra("currency", currency);
        startActivityForResult.launch(intent);
    }

    private void trackData(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }


    /**
     * The reasons stage of executePmvRefund ends here, with the reason dialog opened from its
     * response.
     */
    @Override
    public void onPmvRefundReasons(PmvRefundGetResponse pmvRefundGetResponse) {
        customDialogPmvReasons = new CustomDialogPmvReasons(getActivity(), this, pmvRefundGetResponse);
        customDialogPmvReasons.show();
    }

    private CustomDialogPmvReasons customDialogPmvReasons;

    @Override
    public void onPmvRefundReasonFailure() {
        if (customDialogPmvReasons != null)
            customDialogPmvReasons.dismiss();
        Toast.makeText(mActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * A completed refund closes the reason dialog, reloads the list with the spinner showing and
     * shows the refund popup.
     */
    @Override
    public void onPmvRefundSuccess() {
        if (customDialogPmvReasons != null)
            customDialogPmvReasons.dismiss();
        onRefreshClicked();
        myWowchersSwipeLayout.setRefreshing(true);
        showRefundCompleteDialog();
    }

    @Override
    public void onPmvRefundFailure() {
        if (customDialogPmvReasons != null)
            customDialogPmvReasons.dismiss();
        Toast.makeText(mActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Refund popup that closes itself after five seconds, like the purchase popup.
     */
    public void showRefundCompleteDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.PurchaseSuccessDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.refund_success_pop_up, null, true);
        dialog.setContentView(view);
        TextView dialogClose = view.findViewById(R.id.close);
        dialogClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        Handler dialogDisplay = new Handler();
        dialogDisplay.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 5000);
    }

    /**
     * Two stages share one controller. With isRefundApi false it fetches refund reasons for
     * onPmvRefundReasons. With true it posts
     * {"protectMyVoucherRefundRequest":{"cashRefund":…,"refundReasonId":…}} and reports to
     * onPmvRefundSuccess or onPmvRefundFailure. JSON errors are swallowed without feedback.
     */
    public void executePmvRefund(boolean isRefundApi, String orderLineId, boolean cashRefundSelected, String refundReasonId) {
        if (NetworkManager.isNetworkAvailable(mActivity)) {
            PmvRefundApiController pmvRefundApiController = new PmvRefundApiController(getActivity());
            try {
                if (isRefundApi) {
                    pmvRefundApiController.setPmvRefundSuccessApiListener(this);
                    JSONObject protectMyVoucherRefundRequest = new JSONObject();
                    protectMyVoucherRefundRequest.put("cashRefund", cashRefundSelected);
                    protectMyVoucherRefundRequest.put("refundReasonId", refundReasonId);
                    JSONObject parentJson = new JSONObject();
                    parentJson.put("protectMyVoucherRefundRequest", protectMyVoucherRefundRequest);
                    pmvRefundApiController.executePmvRefund(isRefundApi, parentJson, orderLineId);
                } else {
                    pmvRefundApiController.setPmvRefundReasonApiListener(this);
                    pmvRefundApiController.executePmvRefund(isRefundApi, null, orderLineId);
                }
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(mActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "expired", in any case, shows the expiry text at 13 sp; any other value shows the refund
     * text at 14 sp. The popup closes only through its close button.
     */
    public void openRefundRedemptionExpiryPopUp(String expiryOrRedemption) {
        TextView dialogClose, redemptionText;
        final Dialog dialog = new Dialog(mActivity, R.style.PurchaseSuccessDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pmv_redeemed_voucher_popup, null, true);
        redemptionText = view.findViewById(R.id.redemption_text);
        if (expiryOrRedemption.equalsIgnoreCase("expired")) {
            redemptionText.setText(mActivity.getResources().getString(R.string.pmv_expired_popup_text));
            redemptionText.setTextSize(13);
        } else {
            redemptionText.setText(mActivity.getResources().getString(R.string.pmv_refund_popup_text));
            redemptionText.setTextSize(14);
        }
        dialog.setContentView(view);
        dialogClose = view.findViewById(R.id.close);
        dialogClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private DealVoucher depositDealVoucher;

    /**
     * Stores the voucher and list position and sets the flags, then re-fetches the view-model
     * data; the instrument observer continues the flow in payDepositBalance.
     */
    public void payDepositBalanceButtonClick(DealVoucher dealVoucher, int position, boolean isGift) {
        depositDealVoucher = dealVoucher;
        isPayBalanceClicked = true;
        payBalancePosition = position;
        isDepositGift = isGift;
        executeVVEApiCall();
    }

    /**
     * Same pattern for a gift upsell: the rounded price and add-on list are stored, and the
     * instrument observer then calls giftUpsellExpressBuy.
     */
    public void giftUpsellPayButtonClicked(ArrayList<OrderLineAddon> orderLineAddonList, Float price, DealVoucher giftUpsellDealVoucher) {
        orderLineAddonListGiftUpsell = orderLineAddonList;
        isGiftUpsellClicked = true;
        giftUpsellPrice = Utils.roundFloat(price);
        this.giftUpsellDealVoucher = giftUpsellDealVoucher;
        executeVVEApiCall();
    }

    /**
     * Requires a payment instrument and a non-zero pay-later amount. The product order and product
     * ids are parsed from strings, so a non-numeric value throws NumberFormatException. Sends one
     * "PLA" add-on to express buy without a currency extra.
     */
    private void payDepositBalance() {
        if (paymentInstrumentData != null && depositDealVoucher.getPayLaterAmount() != 0.0) {
            Integer productOrderId = Integer.parseInt(depositDealVoucher.getProductOrderId());
            Integer orderLineId = depositDealVoucher.getOrderLineId();
            Integer productId = Integer.parseInt(depositDealVoucher.getProductId());

            Float orderAmount = Utils.roundFloat(depositDealVoucher.getPayLaterAmount());
            Intent intent = new Intent(mActivity, ExpressBuyActivity.class);
            ArrayList<OrderLineAddon> orderLineAddonList = new ArrayList<OrderLineAddon>();
            OrderLineAddon orderLineAddon = new OrderLineAddon();
            orderLineAddon.setAddonType("PLA");
            orderLineAddon.setOrderLineId(orderLineId);
            orderLineAddon.setProductOrderId(productOrderId);
            orderLineAddon.setDealVoucherProductId(productId);
            orderLineAddonList.add(orderLineAddon);
            intent.putExtra("price", orderAmount);
            intent.putExtra("productOrderId", productOrderId);
            intent.putExtra("orderLineId", orderLineId);
            intent.putExtra("expressError", false);
            intent.putExtra("purchaseSource", 111);
            intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
            intent.putExtra("orderList", orderLineAddonList);
            startActivityForResult.launch(intent);
        }
    }

    /**
     * Fallback for a 2001 or 2002 result on the deposit flow: the same "PLA" order goes to the
     * full payment screen, this time with the voucher's currency and the express error flag.
     */
    private void payDepositBalancePaymentModule(boolean expressBuyError) {
        if (paymentInstrumentData != null && depositDealVoucher.getPayLaterAmount() != 0.0) {
            Integer productOrderId = Integer.parseInt(depositDealVoucher.getProductOrderId());
            Integer orderLineId = depositDealVoucher.getOrderLineId();
            Integer productId = Integer.parseInt(depositDealVoucher.getProductId());
            Float orderAmount = Utils.roundFloat(depositDealVoucher.getPayLaterAmount());
            Intent intent = new Intent(mActivity, PaymentActivity.class);
            ArrayList<OrderLineAddon> orderLineAddonList = new ArrayList<OrderLineAddon>();
            OrderLineAddon orderLineAddon = new OrderLineAddon();
            orderLineAddon.setAddonType("PLA");
            orderLineAddon.setOrderLineId(orderLineId);
            orderLineAddon.setProductOrderId(productOrderId);
            orderLineAddon.setDealVoucherProductId(productId);
            orderLineAddonList.add(orderLineAddon);
            intent.putExtra("price", orderAmount);
            intent.putExtra("productOrderId", productOrderId);
            intent.putExtra("orderLineId", orderLineId);
            intent.putExtra("expressError", expressBuyError);
            intent.putExtra("purchaseSource", 111);
            intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
            intent.putExtra("orderList", orderLineAddonList);
            intent.putExtra("currency", depositDealVoucher.getCurrency());
            startActivityForResult.launch(intent);
        }
    }


    /**
     * Express buy for the gift upsell, with the add-on list stored by giftUpsellPayButtonClicked;
     * nothing starts when the rounded price is zero or no instrument was received.
     */
    private void giftUpsellExpressBuy() {
        if (paymentInstrumentData != null && giftUpsellPrice != 0.0) {
            Intent intent = new Intent(mActivity, ExpressBuyActivity.class);
            intent.putExtra("price", giftUpsellPrice);
            intent.putExtra("productOrderId", Integer.parseInt(giftUpsellDealVoucher.getProductOrderId()));
            intent.putExtra("orderLineId", giftUpsellDealVoucher.getOrderLineId());
            intent.putExtra("expressError", false);
            intent.putExtra("purchaseSource", 111);
            intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
            intent.putExtra("orderList", orderLineAddonListGiftUpsell);
            startActivityForResult.launch(intent);
        }
    }


    /**
     * Full-payment fallback for the gift upsell after a 2001 or 2002 result, adding the voucher's
     * currency.
     */
    private void giftUpsellPaymentActivity(boolean expressBuyError) {
        if (paymentInstrumentData != null && giftUpsellPrice != 0.0) {
            Intent intent = new Intent(mActivity, PaymentActivity.class);
            intent.putExtra("price", giftUpsellPrice);
            intent.putExtra("productOrderId", Integer.parseInt(giftUpsellDealVoucher.getProductOrderId()));
            intent.putExtra("orderLineId", giftUpsellDealVoucher.getOrderLineId());
            intent.putExtra("expressError", expressBuyError);
            intent.putExtra("purchaseSource", 111);
            intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
            intent.putExtra("orderList", orderLineAddonListGiftUpsell);
            intent.putExtra("currency", giftUpsellDealVoucher.getCurrency());
            startActivityForResult.launch(intent);
        }
    }

    @Override
    public void onPasswordResetOnBackPressed(boolean doOnBackPress) {
        if (doOnBackPress) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }
}
