/*
 * Shows the refer-a-friend screen: the user's referral link, share buttons for several channels, a
 * collapsible FAQ list and the referral credit and link statistics. onCreateView inflates the
 * binding and installs a custom action bar view, and every onResume calls initViews, which either
 * builds the UI from cached user details or fetches them first. setUpUI then asks FaqViewModel for
 * the FAQ list and the referral status; the FAQ result arrives through LiveData, and the status
 * result arrives through this fragment's own onComplete and onFailure. The fields referralLink,
 * list, isShowMore and linkShareCount are shared by these callbacks and by the click handlers.
 */
package com.caldetec.wowcher.newUi;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.faq.QuestionAnswerModel;
import com.caldetec.wowcher.model.faq.RAFStatusResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.newUi.adapter.FaqListAdpter;
import com.caldetec.wowcher.newUi.viewmodel.FaqViewModel;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.MyWowchersFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.FragmentReferFriendBinding;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

/**
 * A Fragment to show Refer a Friend
 *
 */

public class ReferFriendFragment extends Fragment implements View.OnClickListener, FlowCompletionListener {
    /**
     * Intent extra key under which the terms page URL is passed to HyperLinkActivity.
     */
    private static final String URL_TO_LOAD = "urlToLoad";
    private Context mContext;
    View customView;
    /**
     * setUpUI stores the link with a leading space. fetchRAFLinkData stores it trimmed. Share
     * handlers append it directly after the message text and then add their own "&ito=" tracking
     * suffix.
     */
    private String referralLink, referralCode;
    FragmentReferFriendBinding binding;
    private FaqViewModel faqViewModel;
    /**
     * The full parsed FAQ list, set by observeFaqResponse and read by the show more/less toggle.
     */
    private List<QuestionAnswerModel> list;
    /**
     * True means the FAQ list is collapsed to its first three items and the toggle button offers
     * "show more".
     */
    private boolean isShowMore = true;
    private Tooltip.Builder builder;
    private WindowManager mWindowManager;
    private CustomProgressDialog customProgressDialog;
    /**
     * The share count from the last referral status response. When it is above zero the top
     * tracking layout is shown, and otherwise the bottom one.
     */
    int linkShareCount = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself and the
        // framework attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_refer_friend, container,
                false);
        // Lets LiveData-bound expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        mContext = getActivity();
        setUpActionBar(inflater);
        customProgressDialog = new CustomProgressDialog(mContext);
        ((WowcherActivity) mContext).setBottomNavSelection(4, true, false);
        return binding.getRoot();
    }

    @SuppressLint("InflateParams")
    public void setUpActionBar(final LayoutInflater inflater) {
        // setHasOptionsMenu(true) makes the host activity include this fragment in options menu
        // calls.
        setHasOptionsMenu(true);
        final RelativeLayout layout = new RelativeLayout(getActivity());
        // Inflating into a throwaway RelativeLayout attaches the layout to it, so customView is
        // that wrapper. It is kept as a field so onDestroy can change the same title view later.
        customView = inflater.inflate(R.layout.mywowchers_action_bar_layout, layout);
        final TextView title = customView.findViewById(R.id.title);
        title.setText(getString(R.string.refer_a_friend));
        ImageView vipTooltipImg = (ImageView) customView.findViewById(R.id.vip_tooltip_img);
        ActionBar mActionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setCustomView(customView);
        mActionBar.setDisplayShowCustomEnabled(true);
        // Records a page view for this screen, labelled with the app name.
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("Refer a Friend | " + getActivity().getResources().getString(R.string.app_name), "Miscellaneous");

    }

    /**
     * Runs on every onResume. Each time, it rebuilds the UI state and re-issues the FAQ and status
     * requests.
     */
    private void initViews() {
        ((RelativeLayout) getActivity().findViewById(R.id.layout_tab)).setVisibility(View.GONE);

        // Cached user details that already carry a referral link let the UI be built at once.
        // Otherwise the user is fetched first, behind a progress dialog.
        if(UserDetailsController.getInstance(requireActivity()).getUserDetailsData()!=null &&
                UserDetailsController.getInstance(requireActivity()).getUserDetailsData().getReferralLink()!=null){
            setUpUI();
        } else {
            showProgressDialog();
            UserDetailsController.getInstance(getActivity()).executeGetUserAPI(new UserAPIListener() {
                @Override
                public void onComplete(Object output, int resultCode) {
                    // setUpUI reads the user details from the controller again, so it sees the
                    // data this fetch has just loaded.
                    setUpUI();
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Object output, int resultCode) {
                    // On failure only a toast appears and setUpUI is not called, so none of the
                    // content it reveals or wires up is shown.
                    hideProgressDialog();
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG)
                            .show();
                }
            });
        }
    }

    private void setUpUI() {
        binding.lnView.setVisibility(View.VISIBLE);
        // The leading space keeps this string from being null or empty. A null link becomes "
        // null", which trims to "null", so the generate-link branch below is taken.
        referralLink =" "+ UserDetailsController.getInstance(requireActivity()).getUserDetailsData().getReferralLink();
        if (referralLink == null || referralLink.isEmpty() || referralLink.trim().equalsIgnoreCase("null")) {
            binding.rafReferralCodeLayout.setVisibility(View.GONE);
            binding.btnRafGenerateLink.setVisibility(View.VISIBLE);
            binding.layoutTrackingInfo.setVisibility(View.GONE);
            binding.rafShareLayout.setVisibility(View.GONE);
        } else {
            binding.rafReferralCodeLayout.setVisibility(View.VISIBLE);
            // The displayed link is trimmed, even though referralLink keeps its leading space.
            binding.tvReferralCode.setText(referralLink.trim());
            binding.btnRafGenerateLink.setVisibility(View.GONE);
            binding.layoutTrackingInfo.setVisibility(View.VISIBLE);
            binding.rafShareLayout.setVisibility(View.VISIBLE);
        }
        // ViewModelProvider scoped to this fragment returns the same FaqViewModel on repeated
        // resumes, so its LiveData survives between calls.
        faqViewModel = new ViewModelProvider(this).get(FaqViewModel.class);
        handleGenerateLinkButton();
        // The observer is registered before executeGetFaqTask, so the list is rendered when the
        // result is posted.
        observeFaqResponse();
        faqViewModel.executeGetFaqTask(requireActivity());
        // This fragment is passed as the FlowCompletionListener, so the status result lands in
        // onComplete or onFailure below.
        faqViewModel.executeGetRAFStatusTask(this);
        // Each of these strings is formatted with a referral amount constant followed by the
        // user's currency symbol.
        binding.tvInviteFrndDesc.setText(getResources().getString(R.string.invite_friend_desc, Constants.REFERRAL_AMOUNT, Utils.getCurrencySymbol(requireActivity())));
        binding.tvStep3Text.setText(getResources().getString(R.string.raf_step3_text, Constants.REFERRAL_AMOUNT, Utils.getCurrencySymbol(requireActivity())));
        binding.txtBannerPriceText.setText(getResources().getString(R.string.raf_banner_text3, Constants.REFERRAL_AMOUNT_BANNER, Utils.getCurrencySymbol(requireActivity())));

        // setUpUI runs again on each resume, so the button label is restored from isShowMore
        // rather than reset.
        if(isShowMore){
            binding.btnViewMoreLess.setText(getResources().getString(R.string.raf_show_more));

        } else {
            binding.btnViewMoreLess.setText(getResources().getString(R.string.raf_show_less));
        }

        // Swaps in a new adapter each time. Collapsed leads to the full list, and expanded leads
        // to the first three items. The button is visible only when the list has more than three
        // items, so subList(0,3) then has enough elements.
        binding.btnViewMoreLess.setOnClickListener(view -> {
            if(isShowMore){
                binding.btnViewMoreLess.setText(getResources().getString(R.string.raf_show_less));
                FaqListAdpter faqListAdpter = new FaqListAdpter(this, list);
                binding.rvFaqList.setLayoutManager(new LinearLayoutManager(requireContext()));
                binding.rvFaqList.setAdapter(faqListAdpter);
                isShowMore = false;
            } else {
                binding.btnViewMoreLess.setText(getResources().getString(R.string.raf_show_more));
                FaqListAdpter faqListAdpter = new FaqListAdpter(this, list.subList(0,3));
                binding.rvFaqList.setLayoutManager(new LinearLayoutManager(requireContext()));
                binding.rvFaqList.setAdapter(faqListAdpter);
                isShowMore = true;
            }
        });

        // All share and info icons route to this fragment's onClick, which dispatches on the view
        // id.
        binding.ivWhatsappShare.setOnClickListener(this);
        binding.ivFbShare.setOnClickListener(this);
        binding.ivXShare.setOnClickListener(this);
        binding.ivCopy.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivEmailShare.setOnClickListener(this);
        binding.cancelledReferInfo.setOnClickListener(this);
        binding.cancelledReferInfoBottom.setOnClickListener(this);
        binding.pendingReferInfo.setOnClickListener(this);
        binding.pendingReferInfoBottom.setOnClickListener(this);
        setUpTermsView();
    }

    /**
     * A tap is ignored without an attached activity or an available network.
     */
    private void handleGenerateLinkButton() {
        binding.btnRafGenerateLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && NetworkManager.isNetworkAvailable(getActivity())) {
                    fetchRAFLinkData();
                }
            }
        });
    }

    /**
     * Requests a new link and then observes faqLinkResponse. Each emission hides the progress
     * dialog, and a null response or the text "null" counts as failure.
     */
    private void fetchRAFLinkData() {
        try {
            showProgressDialog();
            faqViewModel.executeGetRAFLinkCreate(requireActivity());
            // The observer is tied to the view lifecycle, so it stops receiving once the view is
            // destroyed.
            faqViewModel.faqLinkResponse.observe(getViewLifecycleOwner(), response -> {
                hideProgressDialog();
                if(response != null && !response.toString().equalsIgnoreCase("null")){
                    // Trimmed here, so links generated on this screen carry no leading space into
                    // share messages.
                    referralLink = response.toString().trim();
                    binding.rafReferralCodeLayout.setVisibility(View.VISIBLE);
                    binding.tvReferralCode.setText(referralLink);
                    binding.btnRafGenerateLink.setVisibility(View.GONE);
                    binding.rafShareLayout.setVisibility(View.VISIBLE);
                    // Uses linkShareCount from the latest status response. For example, a count of
                    // 0 shows the bottom tracking layout and hides the top one.
                    if(linkShareCount>0){
                        binding.layoutTrackingInfo.setVisibility(View.VISIBLE);
                        binding.layoutTrackingInfoBottom.setVisibility(View.GONE);
                    } else {
                        binding.layoutTrackingInfo.setVisibility(View.GONE);
                        binding.layoutTrackingInfoBottom.setVisibility(View.VISIBLE);

                    }
                } else {
                    Toast.makeText(mContext, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Any exception is rethrown unchecked from the click handler.
            throw new RuntimeException(e);
        }
    }

    /**
     * The response text holds a JSON array, which Gson parses into QuestionAnswerModel objects
     * through a TypeToken for the generic list type.
     */
    private void observeFaqResponse() {
        faqViewModel.faqListResponse.observe(getViewLifecycleOwner(), faqListResponse -> {
            if(faqListResponse != null){
                Gson gson = new Gson();
                Type listType = new TypeToken<List<QuestionAnswerModel>>(){}.getType();
                List<QuestionAnswerModel> tempList = gson.fromJson(faqListResponse.getText(), listType);
                // A non-empty result resets the toggle to collapsed and replaces list, keeping the
                // button state and the stored list consistent.
                if(!tempList.isEmpty()) {
                    isShowMore = true;
                    list = tempList;
                    // For example, 5 items show the first 3 with the toggle visible, while 3 items
                    // show all 3 with the toggle hidden.
                    if (tempList.size()>3){
                        binding.btnViewMoreLess.setVisibility(View.VISIBLE);
                        FaqListAdpter faqListAdpter = new FaqListAdpter(this, tempList.subList(0, 3));
                        binding.rvFaqList.setLayoutManager(new LinearLayoutManager(requireContext()));
                        binding.rvFaqList.setAdapter(faqListAdpter);
                    } else {
                        binding.btnViewMoreLess.setVisibility(View.GONE);
                        FaqListAdpter faqListAdpter = new FaqListAdpter(this, tempList);
                        binding.rvFaqList.setLayoutManager(new LinearLayoutManager(requireContext()));
                        binding.rvFaqList.setAdapter(faqListAdpter);
                    }
                    binding.rvFaqList.setVisibility(View.VISIBLE);
                    binding.txtFaqTitle.setVisibility(View.VISIBLE);
                } else {
                    // An empty list or a null response hides both the FAQ title and the list.
                    binding.rvFaqList.setVisibility(View.GONE);
                    binding.txtFaqTitle.setVisibility(View.GONE);
                }

            } else {
                binding.rvFaqList.setVisibility(View.GONE);
                binding.txtFaqTitle.setVisibility(View.GONE);
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews is called here rather than in onCreateView, so returning to the screen
        // refreshes the link, FAQ and status.
        initViews();
        if (getActivity() != null) {

            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).hideShowReview(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each share channel appends its own "ito" suffix to referralLink. The generic share sheet
        // appends none. The WhatsApp, email, Facebook, X and generic share paths call
        // executePutRAFShareLinkTask, and copy does not.
        switch (v.getId()) {
            case R.id.iv_whatsapp_share:
                // Utils builds the WhatsApp chat with the formatted share message plus the link
                // and the social tracking suffix.
                Utils.setClickToChatWithMessage(requireContext(), getResources().getString(R.string.raf_share_msg, Constants.REFERRAL_AMOUNT_BANNER, Utils.getCurrencySymbol(requireActivity())) + referralLink+"&ito=wowcher_social_SCM00005_share");
                faqViewModel.executePutRAFShareLinkTask();
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: share button click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("raf_share_button_click", null);
                break;
            case R.id.iv_email_share:
                openEmailAppWithMessage(requireContext());
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: share button click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("raf_share_button_click", null);
                faqViewModel.executePutRAFShareLinkTask();
                break;
            case R.id.iv_fb_share:
                openFacebookWithMessage(requireContext());
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: share button click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("raf_share_button_click", null);
                faqViewModel.executePutRAFShareLinkTask();
                break;
            case R.id.iv_x_share:
                openTwitterWithMessage(requireContext());
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: share button click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("raf_share_button_click", null);
                faqViewModel.executePutRAFShareLinkTask();
                break;
            case R.id.iv_copy:
                // Copies the link with its "raf_linkcopied" suffix, and this path does not report
                // a share.
                Utils.copyCodeToClipboard(requireContext(), "Referral link", referralLink+"&ito=raf_linkcopied");
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: share button click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("raf_share_button_click", null);
                break;
            case R.id.iv_share:
            // Reports the share before the chooser opens, so it is counted even if the user
            // cancels the chooser.
            faqViewModel.executePutRAFShareLinkTask();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.raf_share_msg, Constants.REFERRAL_AMOUNT_BANNER, Utils.getCurrencySymbol(requireActivity())) + referralLink);
                // Always shows a chooser titled "Wowcher Referral" instead of a default app.
                startActivity(Intent.createChooser(sendIntent, "Wowcher Referral"));
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: share button click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("raf_share_button_click", null);
                break;
            // The info icons, top and bottom, show the cancelled or pending explanation as a
            // tooltip anchored to the icon tapped.
            case R.id.cancelled_refer_info:
                setUpToolTip(binding.cancelledReferInfo, getResources().getString(R.string.refer_cancelled_info));
                break;
            case R.id.cancelled_refer_info_bottom:
                setUpToolTip(binding.cancelledReferInfoBottom, getResources().getString(R.string.refer_cancelled_info));
                break;
            case R.id.pending_refer_info:
                setUpToolTip(binding.pendingReferInfo, getResources().getString(R.string.refer_pending_info));
                break;
            case R.id.pending_refer_info_bottom:
                setUpToolTip(binding.pendingReferInfoBottom, getResources().getString(R.string.refer_pending_info));
                break;
        }
    }
    /**
     * The whole message, link and suffix are URL-encoded together, so the "&" before "ito" becomes
     * "%26" and stays part of the tweet text instead of becoming a query parameter.
     */
    public void openTwitterWithMessage(Context context) {
        String url ="";
        try {
            url = "http://twitter.com/messages/compose?text=" + URLEncoder.encode(context.getResources()
                            .getString(R.string.raf_share_msg, Constants.REFERRAL_AMOUNT_BANNER, Utils.getCurrencySymbol(requireActivity()))
                            + referralLink+"&ito=raf_twitter",
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }
        try
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // Uses the passed context to start the compose URL, letting the Twitter app or a
            // browser handle it.
            context.startActivity(i);
        }
        catch (final ActivityNotFoundException e)
        {

            // If nothing can open the URL, it tries the Play Store app listing for Twitter, and
            // failing that the web store page.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.twitter.android"))); ;
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android")));
            }
        }
        catch (final Exception e)
        {
            // Any other failure retries the same view intent once, with no further handling.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }
    }
    /**
     * Sends the share text as a plain-text ACTION_SEND limited to the com.facebook.orca package,
     * and falls back to its store listing when that app is missing.
     */
    public void openFacebookWithMessage(Context context) {
        Intent intent = new Intent();
        String url ="";
        intent.setAction(Intent.ACTION_SEND);
        url = context.getResources()
                .getString(R.string.raf_share_msg, Constants.REFERRAL_AMOUNT_BANNER, Utils.getCurrencySymbol(requireActivity())) +referralLink+"&ito=raf_facebook";
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.orca");
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            //Open Play Store if Facebook Messenger app is not installed
            try {
                // The market URI needs a Play Store app, and the https URL below is the fallback
                // when none is installed.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.facebook.orca"))); ;
            } catch (android.content.ActivityNotFoundException anfe2) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca")));
            }
        }
    }


    /**
     * Before the fragment goes, this restores the action bar view it installed for
     * MyWowchersFragment when that fragment is visible. All errors here are swallowed, so
     * destruction always proceeds.
     */
    @Override
    public void onDestroy() {
        try {
            if (mContext != null) {
                // The fragment is looked up by the tag "MyWowchersFragment". A non-null, visible
                // result means the title should switch back.
                MyWowchersFragment myFragmentByTag = (MyWowchersFragment) getFragmentManager().findFragmentByTag("MyWowchersFragment");
                if (myFragmentByTag != null && myFragmentByTag.isVisible()) {
                    final TextView title = customView.findViewById(R.id.title);
                    title.setText(getString(R.string.tab_mywowchers));
                    UserDetailsData userDetailsData = UserDetailsController.getInstance(mContext).getUserDetailsData();
                    // The VIP icon is shown only for a logged-in user whose VIP status matches the
                    // active or renew string, compared case-insensitively. It is hidden otherwise.
                    if (Utils.isUserloggedIn(mContext) && userDetailsData != null && !TextUtils.isEmpty(userDetailsData.getUserVipStatus())
                            && (userDetailsData.getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_active)) || userDetailsData.getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_renew)))) {
                        customView.findViewById(R.id.vip_tooltip_img).setVisibility(View.VISIBLE);
                    } else {
                        customView.findViewById(R.id.vip_tooltip_img).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }
    /**
     * Builds an ACTION_SEND carrying the share text, the tracking suffix and a subject. The
     * ACTION_SENDTO "mailto:" selector limits the chooser to apps that handle email.
     */
    public void openEmailAppWithMessage(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    context.getResources()
                            .getString(R.string.raf_share_msg, Constants.REFERRAL_AMOUNT_BANNER, Utils.getCurrencySymbol(requireActivity())) + referralLink+"&ito=raf_email");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources()
                    .getString(R.string.raf_share_subject));
            emailIntent.setSelector(intent);
            startActivity(Intent.createChooser(emailIntent, "Wowcher Referral"));
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * output must be a RAFStatusResponse. Each status entry whose credit status matches pending,
     * completed or cancelled, ignoring case, sets the matching top and bottom labels. Entries with
     * any other status are skipped.
     */
    @Override
    public void onComplete(Object output, int resultCode) {

        RAFStatusResponse rafStatusResponse = (RAFStatusResponse) output;

        // An empty status list returns before anything changes, so labels and linkShareCount keep
        // their earlier values.
        if (rafStatusResponse.getApiRafStatusVO().isEmpty()) {
            return;
        }
        linkShareCount = 0;

        for (int i=0; i<rafStatusResponse.getApiRafStatusVO().size(); i++) {
            if (rafStatusResponse.getApiRafStatusVO().get(i).getCreditStatus().equalsIgnoreCase("pending")) {
                int pendingCount = rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount();
                // The label is the currency symbol directly followed by the amount. For example, a
                // symbol followed by 10 gives that symbol and "10" with no space.
                binding.txtPendingRefarrals.setText(Utils.getCurrencySymbol(requireActivity())+rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount());
                binding.txtPendingRefarralsBottom.setText(Utils.getCurrencySymbol(requireActivity())+ rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount());
            } else if (rafStatusResponse.getApiRafStatusVO().get(i).getCreditStatus().equalsIgnoreCase("completed")) {
                int completedCount = rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount();
                binding.txtCompletedRefarrals.setText(Utils.getCurrencySymbol(requireActivity())+rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount());
                binding.txtCompletedRefarralsBottom.setText(Utils.getCurrencySymbol(requireActivity())+ rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount());
            } else if (rafStatusResponse.getApiRafStatusVO().get(i).getCreditStatus().equalsIgnoreCase("cancelled")) {
                int cancelledCount = rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount();
                binding.txtCancelledRefarrals.setText(Utils.getCurrencySymbol(requireActivity())+rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount());
                binding.txtCancelledRefarralsBottom.setText(Utils.getCurrencySymbol(requireActivity())+ rafStatusResponse.getApiRafStatusVO().get(i).getCreditAmount());
            }
            // These counts are response-wide, so every pass of the loop writes the same values.
            linkShareCount = rafStatusResponse.getShareCount();
            binding.txtLinksOpened.setText(String.valueOf(rafStatusResponse.getOpenCount()));
            binding.txtLinksOpenedBottom.setText(String.valueOf(rafStatusResponse.getOpenCount()));
            binding.txtLinksShared.setText(String.valueOf(rafStatusResponse.getShareCount()));
            binding.txtLinksSharedBottom.setText(String.valueOf(rafStatusResponse.getShareCount()));
            // The tracking layouts are switched only when a link exists, meaning the generate
            // button is hidden.
            if(binding.btnRafGenerateLink.getVisibility() != View.VISIBLE) {
                if (linkShareCount > 0) {
                    binding.layoutTrackingInfo.setVisibility(View.VISIBLE);
                    binding.layoutTrackingInfoBottom.setVisibility(View.GONE);
                } else {
                    binding.layoutTrackingInfo.setVisibility(View.GONE);
                    binding.layoutTrackingInfoBottom.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * A failed status request leaves all labels and visibilities as they were.
     */
    @Override
    public void onFailure(Object output, int resultCode) {

    }

    /**
     * Anchors a dismissible tooltip to v. Its gravity and arrow follow which tracking layout is
     * visible.
     */
    private void setUpToolTip(View v, String message) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Reads the display size through the window service to size the tooltip.
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080-pixel-wide display gives a width of 1944 pixels.
        int width = (int) ((displayMetrics.widthPixels) * 1.8f);
        builder = new Tooltip.Builder(v, R.style.TooltipForVIP)
                .setCancelable(true)
                .setDismissOnClick(true)
                .setCornerRadius(10f)
                .setStrokeColor(getResources().getColor(R.color.raf_tooltip_border))
                .setStrokeWidth(3)
                .setBackgroundColor(getResources().getColor(R.color.raf_tooltip_bg))
                .setGravity(tooltipGravity())
                .setArrowWidth(60)
                .setArrowHeight(60)
                .setArrow(getArrow())
                .setFocusable(true)
                .setWidth(width)
                .setText(message)
                .setTextColor(getResources().getColor(R.color.raf_tooltip_border))
                .setTextGravity(Gravity.CENTER);
        // The tooltip is shown straight away, and builder keeps only the most recent one.
        builder.show();
    }

    /**
     * Returns BOTTOM when the top tracking layout is visible and TOP otherwise, matching the arrow
     * chosen in getArrow.
     */
    private int tooltipGravity(){
        if(binding.layoutTrackingInfo.getVisibility() == View.VISIBLE) {
            return Gravity.BOTTOM;
        } else {
            return Gravity.TOP;
        }
    }

    /**
     * An up arrow goes with BOTTOM gravity and a down arrow with TOP, so the arrow points back at
     * the icon.
     */
    private Drawable getArrow(){
        if(binding.layoutTrackingInfo.getVisibility() == View.VISIBLE){
            return getResources().getDrawable(R.drawable.tooltip_up_arrow_raf);
        } else {
            return getResources().getDrawable(R.drawable.tooltip_down_arrow_raf);
        }
    }


    /**
     * The first "here" in raf_tnc becomes a link to the terms page. The string must contain
     * "here", since indexOf returns -1 otherwise and setSpan rejects that range.
     */
    private void setUpTermsView() {
        String tncString = getResources().getString(R.string.raf_tnc);
        // LinkMovementMethod is required for a ClickableSpan in a TextView to receive taps.
        binding.txtTnc.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = SpannableString.valueOf(tncString);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent termsAndCondition = new Intent(getActivity(), HyperLinkActivity.class);
                String urlToLoad = "";
                // The terms URL comes from the preference key for the IE location or the default
                // location.
                urlToLoad = Utils.isLocationIE(getActivity()) ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, getActivity()) : Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, getActivity());
                termsAndCondition.putExtra(URL_TO_LOAD, urlToLoad);
                Bundle params = new Bundle();
                // The analytics event records which page key was opened.
                params.putString("page_id", Utils.isLocationIE(getActivity()) ? Constants.MOBILEECOMMERCE_IE_KEY : Constants.MOBILEECOMMERCE_KEY);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("static_pages", params);
                startActivity(termsAndCondition);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the underline and uses the paint's link color, which setLinkTextColor
                // below sets.
                ds.setUnderlineText(false);
                ds.setColor(ds.linkColor);
            }
        }, tncString.indexOf("here"), tncString.indexOf("here") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.txtTnc.setText(spannableString);
        binding.txtTnc.setLinkTextColor(Color.parseColor("#1A7FDE"));
    }


    /**
     * Show progress dialog
     */
    public void showProgressDialog() {
        // Only one dialog is kept on screen. If none is showing, the field is replaced by the new
        // instance that show returns, so hideProgressDialog dismisses the right one.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
        }
    }

    /**
     * Hide progress dialog
     */
    public void hideProgressDialog() {
        try {
            // Dismiss errors, for example when the window is already gone, are logged instead of
            // thrown.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
