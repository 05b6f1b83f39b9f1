/*
 * Shows the signed-in user's VIP subscription: it inflates a data-bound layout, installs a custom
 * action bar, then asks VipSubscriptionViewModel for the subscription and renders one of several
 * states when its LiveData emits. A progress dialog opens before each view-model request and is
 * closed either by the LiveData observer or by the FlowCompletionListener callbacks, so one of
 * those must run for it to go away. Cancelling renewal goes through a confirmation dialog and a
 * view-model request that reports back through onComplete or onFailure; on success initViews runs
 * again and refetches the subscription. The action-bar VIP logo opens a tooltip built from cached
 * user details, and its visibility is refreshed after each user-details request.
 */
package com.caldetec.wowcher.ui.vipsubscription.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SpanFormatter;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.FragmentMySubscriptionBinding;
import com.caldetec.wowcher.ui.databinding.PopupVipRenewalCancelConfirmationBinding;
import com.caldetec.wowcher.ui.vipsubscription.model.VipSubscription;
import com.caldetec.wowcher.ui.vipsubscription.repository.VipSubscriptionViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Serves as the click listener for the action-bar VIP logo and as the completion listener handed
 * to the renewal-cancel request; anonymous listeners handle the remaining buttons.
 */
public class MySubscriptionFragment extends Fragment implements View.OnClickListener, FlowCompletionListener {

    /**
     * Root binding for the fragment layout, assigned in onCreateView and read by most methods, so
     * none of them may run before the view is created.
     */
    private FragmentMySubscriptionBinding binding;
    private VipSubscriptionViewModel vipSubscriptionViewModel;
    /**
     * Last subscription that passed the observer's null checks; it feeds the credit row in
     * setSpananbleText and supplies the id for cancelling renewal, and it stays null until the
     * first valid emission.
     */
    private VipSubscription vipSubscriptionResponse;
    /**
     * The hosting activity, captured in onCreateView and later cast to WowcherActivity and
     * Activity, so the host must be of those types.
     */
    private Context mContext;
    /**
     * Tooltip builder for the VIP logo, replaced with a new one on each tap.
     */
    private Tooltip.Builder builder;
    private ImageView vipLogoImg;
    /**
     * Cached user details, read in setUpActionBar and refreshed in the user-API callback; the logo
     * tap does nothing while this is null.
     */
    private UserDetailsData userDetailsData;
    /**
     * Created in onCreateView before any request; showProgressDialog reads it without a null
     * check, so it must exist before the first load.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Custom action-bar layout that holds the title and the VIP logo.
     */
    private View customView;
    /**
     * Looked up each time a tooltip is built, to read the display width.
     */
    private WindowManager mWindowManager;


    /**
     * Logs a page-visit event to both Omniture and Firebase once per fragment creation, and only
     * while the fragment is attached to an activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        if (getActivity() != null) {
            /**omniture tracking**/
            OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "My_subscription_page_visits", null);
            //log Firebase Event
            FirebaseAnalytics.getInstance(getActivity()).logEvent("android_My_subscription_page_visits", null);
        }

    }

    /**
     * Inflates the data-bound layout, lets LiveData bindings follow this fragment's lifecycle, and
     * scopes the view model to this fragment. When the host has a support action bar it sets up
     * the bar, creates the progress dialog, selects bottom-nav index 4 and starts loading;
     * otherwise it returns null and the fragment shows no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_subscription, container, false);
        binding.setLifecycleOwner(this);
        mContext = getActivity();
        vipSubscriptionViewModel = new ViewModelProvider(this).get(VipSubscriptionViewModel.class);
        // The host is cast to WowcherActivity without a type check, so this fragment works only
        // inside that activity.
        if (((WowcherActivity) getActivity()).getSupportActionBar() != null) {
            setUpActionBar(inflater);
            // The progress dialog has to exist before initViews, because getVipSubscriptionDetails
            // shows it straight away.
            customProgressDialog = new CustomProgressDialog(mContext);
            ((WowcherActivity) mContext).setBottomNavSelection(4, true, false);
            initViews();
            return binding.getRoot();
        }
        return null;
    }

    /**
     * Builds the benefit text and the terms link, starts the subscription fetch, then registers
     * the observer. A new observer also receives the value the LiveData already holds, so a result
     * set before initObserver runs is still rendered. Runs again after a successful cancel to
     * redraw from fresh data.
     */
    private void initViews() {
        // Passing true builds the full benefit list; on first load vipSubscriptionResponse is
        // still null, so the credit row starts hidden.
        setSpananbleText(true);
        textTerms();
        getVipSubscriptionDetails();
        initObserver();

        binding.btnCancelRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupVipRenewalCancelDialog();
            }
        });
    }

    /**
     * Shows the loader first; the observer's hideProgressDialog closes it when the view model
     * emits.
     */
    private void getVipSubscriptionDetails() {
        showProgressDialog();
        vipSubscriptionViewModel.getVipSubscriptionDetails(getActivity());
    }

    /**
     * Reads the id from vipSubscriptionResponse, so a valid response must have been observed
     * first; the fragment passes itself as listener, so onComplete or onFailure closes the loader.
     */
    private void cancelVipSubscriptionRenewal() {
        showProgressDialog();
        vipSubscriptionViewModel.cancelVipSubscriptionRenewal(vipSubscriptionResponse.getSubscriptionId(), this, getActivity());
    }

    /**
     * Renders the subscription each time the view model emits. A response missing renewal date,
     * validity end date, price or id shows the no-subscription layout. PENDING or ACTIVE shows
     * price, renewal text, an optional refund link and the cancel button; other statuses with an
     * end timestamp show a cancelled state, split by whether that moment has passed; any remaining
     * case, and any exception while formatting, falls back to the no-subscription layout.
     */
    private void initObserver() {
        vipSubscriptionViewModel.vipSubscriptionResponseMutableLiveData.observe(getViewLifecycleOwner(), vipSubscriptionResponse -> {
            hideProgressDialog();
            if (vipSubscriptionResponse != null && vipSubscriptionResponse.getRenewalDate() != null && vipSubscriptionResponse.getVipValidityEndDate() != null && vipSubscriptionResponse.getPrice() != null && vipSubscriptionResponse.getSubscriptionId() != null) {
                // The field is updated only after the checks pass, so later readers get a response
                // that has every required field.
                this.vipSubscriptionResponse = vipSubscriptionResponse;
                try {
                    binding.layoutNoSubscription.setVisibility(View.GONE);
                    binding.layoutVipMembership.setVisibility(View.VISIBLE);
                    // Refreshes the action-bar VIP logo through a new user-details request.
                    showVipUserLabel();
                    // getStatus is called without a null check; a null status throws and lands in
                    // the catch block, which shows the no-subscription layout.
                    if (vipSubscriptionResponse.getStatus().equalsIgnoreCase("PENDING") || vipSubscriptionResponse.getStatus().equalsIgnoreCase("ACTIVE")) {
                        // false rebuilds only the credit row, now that the response and its credit
                        // amount are stored.
                        setSpananbleText(false);
                        binding.layoutVipBenefits.setVisibility(View.VISIBLE);
                        // The quoted 'suffix' comes out as literal text in the formatted date and
                        // is then replaced by the ordinal suffix computed for the day number on
                        // the next line.
                        String formattedDate = Utils.convertGivenDateFormat(vipSubscriptionResponse.getRenewalDate(), "yyyy-MM-dd", "d'suffix' MMM yyyy");
                        // Integer.parseInt on the day string throws on unparsable input, sending
                        // the flow to the catch block.
                        String suffix = Utils.getDayNumberSuffix(Integer.parseInt(Utils.convertGivenDateFormat(vipSubscriptionResponse.getRenewalDate(), "yyyy-MM-dd", "d")));
                        formattedDate = formattedDate.replace("suffix", suffix);
                        String type = "";
                        // Billing frequency in months picks the label: 1 gives "1 month", 12 gives
                        // "year", and any other value, such as 3, gives "3 months".
                        if (vipSubscriptionResponse.getBillingFrequency() == 1) {
                            type = vipSubscriptionResponse.getBillingFrequency() + " month";
                        } else if (vipSubscriptionResponse.getBillingFrequency() == 12) {
                            type = "year";
                        } else {
                            type = vipSubscriptionResponse.getBillingFrequency() + " months";
                        }
                        // Example: price 9.99 with frequency 12 shows the currency symbol followed
                        // by "9.99 / year".
                        binding.txtPricePerYear.setText(Utils.getCurrencySymbol(mContext) + vipSubscriptionResponse.getPrice() + " / " + type);
                        binding.txtPricePerYear.setTextColor(mContext.getColor(R.color.black));
                        // ACTIVE shows the active renewal message and clears the charge line;
                        // PENDING shows both the renewal and the charge messages with the same
                        // date.
                        if (vipSubscriptionResponse.getStatus().equalsIgnoreCase("ACTIVE")) {
                            binding.txtYourSubscriptionWillRenew.setText(getString(R.string.vip_renewal_active_msg, formattedDate));
                            binding.txtYouWillBeCharged.setText("");
                        } else {
                            binding.txtYourSubscriptionWillRenew.setText(getString(R.string.your_subscription_will_renew, formattedDate));
                            binding.txtYouWillBeCharged.setText(getString(R.string.you_will_be_charged, formattedDate));
                        }
                        // The refund line appears only for a refundable response that has a
                        // cool-off date, formatted with the same 'suffix' substitution.
                        if (vipSubscriptionResponse.isRefundable() && vipSubscriptionResponse.getCoolOffPeriodDate() != null) {
                            textRequestRefundTerms((getString(R.string.request_refund_my_vip_subs, Utils.convertGivenDateFormat(vipSubscriptionResponse.getCoolOffPeriodDate(), "yyyy-MM-dd", "d'suffix' MMM yyyy").replace("suffix", Utils.getDayNumberSuffix(Integer.parseInt(Utils.convertGivenDateFormat(vipSubscriptionResponse.getCoolOffPeriodDate(), "yyyy-MM-dd", "d")))))));
                            binding.txtRequestRefund.setVisibility(View.VISIBLE);
                        } else {
                            binding.txtRequestRefund.setVisibility(View.GONE);
                        }

                        binding.btnCancelRenewal.setVisibility(View.VISIBLE);

                    } else if (vipSubscriptionResponse.getVipValidityEndDateTimestamp() != null) {
                        // The timestamp string is parsed as epoch milliseconds so it can be
                        // compared with System.currentTimeMillis; a non-numeric value throws and
                        // falls through to the catch block.
                        long vipValidityEndDateTimestamp = Long.parseLong(vipSubscriptionResponse.getVipValidityEndDateTimestamp());
                        boolean expiredSubscription = vipValidityEndDateTimestamp < System.currentTimeMillis();

                        // End time already passed: only a red cancelled label remains, with
                        // renewal texts, cancel button, refund link, divider and benefits hidden.
                        if (expiredSubscription) {
                            setSpananbleText(false);
                            binding.layoutVipBenefits.setVisibility(View.GONE);
                            binding.txtPricePerYear.setText(getString(R.string.cancelled));
                            binding.txtPricePerYear.setTextColor(mContext.getColor(R.color.pure_red));
                            binding.txtYourSubscriptionWillRenew.setText("");
                            binding.txtYouWillBeCharged.setText("");
                            binding.txtYourSubscriptionWillRenew.setVisibility(View.GONE);
                            binding.txtYouWillBeCharged.setVisibility(View.GONE);
                            binding.btnCancelRenewal.setVisibility(View.GONE);
                            binding.txtRequestRefund.setVisibility(View.GONE);
                            binding.viewDevider.setVisibility(View.GONE);
                        } else {
                            // End time still ahead: the membership shows as cancelled but benefits
                            // stay visible and the message gives the date they last until.
                            setSpananbleText(false);
                            binding.layoutVipBenefits.setVisibility(View.VISIBLE);
                            String formattedDate = Utils.convertGivenDateFormat(vipSubscriptionResponse.getVipValidityEndDate(), "yyyy-MM-d", "d'suffix' MMM yyyy");
                            String suffix = Utils.getDayNumberSuffix(Integer.parseInt(Utils.convertGivenDateFormat(vipSubscriptionResponse.getVipValidityEndDate(), "yyyy-MM-dd", "d")));
                            formattedDate = formattedDate.replace("suffix", suffix);
                            binding.txtPricePerYear.setText(getString(R.string.cancelled));
                            binding.txtPricePerYear.setTextColor(mContext.getColor(R.color.pure_red));
                            binding.txtYourSubscriptionWillRenew.setText(getString(R.string.vip_renewal_cancelled_msg, formattedDate));
                            binding.txtYouWillBeCharged.setText("");
                            binding.btnCancelRenewal.setVisibility(View.GONE);
                            binding.txtRequestRefund.setVisibility(View.GONE);
                            binding.viewDevider.setVisibility(View.GONE);
                        }
                    } else {
                        // Neither PENDING/ACTIVE nor carrying an end timestamp, so the response is
                        // treated as no subscription.
                        binding.layoutNoSubscription.setVisibility(View.VISIBLE);
                        binding.layoutVipMembership.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // Any exception from parsing or formatting produces the same no-subscription
                    // view as an invalid response.
                    binding.layoutNoSubscription.setVisibility(View.VISIBLE);
                    binding.layoutVipMembership.setVisibility(View.GONE);
                    setSpananbleText(false);
                    binding.layoutVipBenefits.setVisibility(View.GONE);
                    showVipUserLabel();
                }
            } else {
                // Null or incomplete response; the credit row is rebuilt from whatever
                // vipSubscriptionResponse held before this emission.
                binding.layoutNoSubscription.setVisibility(View.VISIBLE);
                binding.layoutVipMembership.setVisibility(View.GONE);
                setSpananbleText(false);
                binding.layoutVipBenefits.setVisibility(View.GONE);
                showVipUserLabel();
            }
        });
    }

    /**
     * Turns the customer-service phrase inside the refund text into a link to the help page. The
     * span bounds come from indexOf of that phrase, so the formatted refund string must contain it
     * verbatim; if it is absent indexOf returns -1, setSpan throws, and the observer's catch block
     * shows the no-subscription view.
     */
    private void textRequestRefundTerms(String refundText) {
        String span = getString(R.string.request_refund_customer_service_team_my_vip_subs);
        // LinkMovementMethod is what lets the ClickableSpan receive taps on this TextView.
        binding.txtRequestRefund.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(refundText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Opens the page only when a context was captured.
                if (mContext != null) {
                    Utils.openUrl("https://help.example/en_GB/articles/faqs/how-do-i-contact-you", mContext);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling, after which the colour and typeface are
                // overridden.
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(mContext));
            }
        };
        spannableString.setSpan(clickableSpan, refundText.indexOf(span), refundText.indexOf(span) + span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.txtRequestRefund.setText(spannableString);
    }

    /**
     * Shows a full-width, centred confirmation dialog that does not close on outside taps. No and
     * close only dismiss it; Yes dismisses it, logs the cancel event to Omniture and Firebase,
     * then starts the cancel request.
     */
    private void popupVipRenewalCancelDialog() {
        final Dialog dialog = new Dialog(mContext);
        // This local binding shadows the fragment's field, so inside this method binding refers to
        // the popup layout.
        PopupVipRenewalCancelConfirmationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popup_vip_renewal_cancel_confirmation, null, false);

        dialog.setCanceledOnTouchOutside(false);

        binding.txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.txtYes.setOnClickListener(v -> {
            dialog.dismiss();
            if (getActivity() != null) {
                /**omniture tracking**/
                OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "cancel_renewal", null);
                //log Firebase Event
                FirebaseAnalytics.getInstance(getActivity()).logEvent("android_cancel_renewal", null);
            }
            cancelVipSubscriptionRenewal();
        });
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);

        //setting the background
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // Transparent background inset by 10 pixels on each side, leaving a small margin around
        // the layout's own shape.
        InsetDrawable inset = new InsetDrawable(colorDrawable, 10);
        dialog.getWindow().setBackgroundDrawable(inset);
        // The dialog is shown only while the host activity is not finishing.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * A new loader is created only when none is showing, so repeated calls never stack a second
     * dialog.
     */
    public void showProgressDialog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
        }
    }

    /**
     * Does nothing when no dialog is showing; any exception from dismiss is caught and printed, so
     * callers never receive it.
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
     * Replaces the action-bar title with a custom layout and routes logo taps to this fragment's
     * onClick. For logged-in users the logo stays, swapped to another drawable when Constants.TTD
     * is 1, and showVipUserLabel then decides its visibility; logged-out users lose the logo and
     * the benefits block. Runs before initViews, so the binding exists but no subscription has
     * been loaded yet.
     */
    public void setUpActionBar(LayoutInflater inflater) {
        setHasOptionsMenu(true);
        // inflate with a non-null root attaches the layout to it and returns that root, so
        // customView is the new RelativeLayout wrapping the bar layout.
        customView = inflater.inflate(R.layout.mywowchers_action_bar_layout, new RelativeLayout(getActivity()));
        userDetailsData = UserDetailsController.getInstance(mContext).getUserDetailsData();
        vipLogoImg = customView.findViewById(R.id.vip_tooltip_img);
        vipLogoImg.setOnClickListener(this);

        if (Utils.isUserloggedIn(mContext)) {
            if (Constants.TTD == 1) {
                vipLogoImg.setImageResource(R.drawable.ttd_white_logo);
            }
            showVipUserLabel();
        } else {
            vipLogoImg.setVisibility(View.GONE);
            binding.layoutVipBenefits.setVisibility(View.GONE);
        }

        // Title hidden, up arrow shown, and the custom view displayed in the title's place.
        ActionBar actionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);

        TextView toolbarTitle = (TextView) customView.findViewById(R.id.title);
        toolbarTitle.setText(getString(R.string.my_subscriptions));
    }

    /**
     * Builds an HTML tooltip below the tapped view, with a coloured centred heading and the
     * membership expiry, plus a VIP number line when one is present. Its width is 1.8 times the
     * display width in pixels, so a 1080-pixel display gives 1944, and it is passed to
     * Tooltip.Builder with the arrow drawable, stroke and style.
     */
    private void setUpToolTipForVIP(View view, String tooltipHeadingColor, String tooltipHeading, String vipNumber, String membershipExpiry) {
        int[] vipLocation = new int[2];
        view.getLocationOnScreen(vipLocation);
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        String tooltipMessage = "";
        // Without a VIP number the HTML has a heading paragraph and an expiry paragraph; with one,
        // the number and the expiry share the second paragraph, separated by two line breaks.
        if (vipNumber == null) {
            tooltipMessage = "<html><body><p style=\" text-align:center; color:" + tooltipHeadingColor + "\"><b>" + tooltipHeading + "</b></p>\n" + "<p style=\" color:#000000 \"><b>" + "Membership Expiry : " + membershipExpiry + "</b></p>" + "</body></html>";
        } else {
            tooltipMessage = "<html><body><p style=\" text-align:center; color:" + tooltipHeadingColor + "\"><b>" + tooltipHeading + "</b></p>\n" + "<p style=\" color:#000000 \"><b>" + "VIP Number : " + vipNumber + "</b><br><br>\n" + "<b>" + "Membership Expiry : " + membershipExpiry + "</b></p>" + "</body></html>";
        }

        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 1.8f);
        Drawable drawableTop = getResources().getDrawable(R.drawable.tooltip_up_arrow_black);
        builder = new Tooltip.Builder(view, R.style.TooltipForVIP)
                .setCancelable(true)
                .setDismissOnClick(true)
                .setCornerRadius(10f)
                .setStrokeColor(getResources().getColor(R.color.color_9a9a9a))
                .setStrokeWidth(3)
                .setGravity(Gravity.BOTTOM)
                .setArrowWidth(60f)
                .setArrowHeight(60f)
                .setArrow(drawableTop)
                .setFocusable(true)
                .setWidth(width)
                .setText(tooltipMessage)
                .setTextGravity(Gravity.LEFT);

        builder.show();
    }

    /**
     * Requests fresh user details and, when they arrive, shows the logo only if the user is logged
     * in and the VIP status matches the active or renew string, ignoring case; every other outcome
     * hides it. A failed request leaves the logo unchanged.
     */
    private void showVipUserLabel() {
        UserDetailsController.getInstance(getActivity()).executeGetUserAPI(new UserAPIListener() {
            @Override
            public void onComplete(Object source, int resultCode) {
                // Also refreshes the cached details that the tooltip reads.
                userDetailsData = UserDetailsController.getInstance(mContext).getUserDetailsData();
                if (Utils.isUserloggedIn(mContext) && userDetailsData != null && !TextUtils.isEmpty(userDetailsData.getUserVipStatus()) && (userDetailsData.getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_active)) || userDetailsData.getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_renew)))) {
                    vipLogoImg.setVisibility(View.VISIBLE);
                } else {
                    vipLogoImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object source, int resultCode) {

            }
        });

    }

    /**
     * Turns the end of the terms sentence, from the first "here" to the end, into a link that
     * opens HyperLinkActivity on the e-commerce URL kept in preferences, using the IE key when the
     * location is IE. The string resource must contain "here", because indexOf supplies the span
     * start.
     */
    private void textTerms() {
        TextView textView = binding.vipBenefitsLayout.vipCheckoutTermsText;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(mContext, HyperLinkActivity.class);
                String loadUrl;
                if (Utils.isLocationIE(mContext)) {
                    loadUrl = Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, mContext);
                } else {
                    loadUrl = Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, mContext);
                }
                // The extras tell HyperLinkActivity which URL to load and that the page is the VIP
                // checkout terms.
                intent.putExtra("urlToLoad", loadUrl);
                intent.putExtra("vipCheckoutTerms", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(mContext));
            }
        };
        String hereText = getString(R.string.vip_checkout_terms_and_conditions);
        SpannableString spannableString = new SpannableString(hereText);
        spannableString.setSpan(clickableSpan, hereText.indexOf("here"), hereText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Builds the benefit rows. The credit row appears only when the stored response has a credit
     * amount that parses to more than zero, e.g. "5" shows it and "0" hides it; a non-numeric
     * amount throws NumberFormatException. The other rows, the title and the rewards row are set
     * only when isMyWowcherPage is true, which initViews passes; the observer passes false and
     * leaves them as already built.
     */
    private void setSpananbleText(boolean isMyWowcherPage) {
        if (vipSubscriptionResponse != null && vipSubscriptionResponse.getCreditAmount() != null && !TextUtils.isEmpty(vipSubscriptionResponse.getCreditAmount()) && Float.parseFloat(vipSubscriptionResponse.getCreditAmount()) > 0) {
            binding.vipBenefitsLayout.lnVipMoneyBag.setVisibility(View.VISIBLE);
            TextView txtVipBenefits6 = binding.vipBenefitsLayout.txtVipBenefits6;
            ImageView imgVipBenefits6 = binding.vipBenefitsLayout.imgVipBenefits6;
            // The amount with its currency symbol is coloured and bolded across its full length,
            // then passed as a styled argument to SpanFormatter.format with the benefit sentence.
            SpannableString commaSpanBenefits6 = new SpannableString(getString(R.string.get_credit, Utils.getCurrencySymbol(mContext) + vipSubscriptionResponse.getCreditAmount()));
            commaSpanBenefits6.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits6.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtVipBenefits6.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits6), commaSpanBenefits6));
            // Euro money-bag icon for the IE location, pound icon everywhere else.
            if (Utils.isLocationIE(mContext)) {
                imgVipBenefits6.setImageResource(R.drawable.ic_money_bag_euro_vip_fc);
            } else {
                imgVipBenefits6.setImageResource(R.drawable.ic_money_bag_pound_vip_fc);
            }
        } else {
            binding.vipBenefitsLayout.lnVipMoneyBag.setVisibility(View.GONE);
        }
        if (isMyWowcherPage) {
            // The rewards row is hidden when Constants.TTD is 1 or the location is IE.
            if (Constants.TTD == 1 || Utils.isLocationIE(mContext)) {
                binding.vipBenefitsLayout.lnVipRewards.setVisibility(View.GONE);
            } else {
                binding.vipBenefitsLayout.lnVipRewards.setVisibility(View.VISIBLE);
            }
            TextView txtVipBenefits1 = binding.vipBenefitsLayout.txtVipBenefits1;
            TextView txtVipBenefits2 = binding.vipBenefitsLayout.txtVipBenefits2;
            TextView txtVipBenefits3 = binding.vipBenefitsLayout.txtVipBenefits3;
            TextView txtVipBenefits4 = binding.vipBenefitsLayout.txtVipBenefits4;
            TextView txtVipBenefits5 = binding.vipBenefitsLayout.txtVipBenefits5;
            TextView txtVipBenefitsTitle = binding.txtVipBenefitsTitle;


            // Fixed amount text placed after the currency symbol for the third benefit.
            String priceSpan = Utils.getCurrencySymbol(mContext) + "20,000!";
            // Each highlighted phrase gets the primary colour and bold across its whole length
            // before it is placed in its sentence.
            SpannableString commaSpanBenefits1 = new SpannableString(getString(R.string.extra_discount_on));
            commaSpanBenefits1.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits1.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString commaSpanBenefits2Part1 = new SpannableString(getString(R.string.complementary));
            commaSpanBenefits2Part1.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits2Part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits2Part1.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits2Part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString commaSpanBenefits2Part2 = new SpannableString(getString(R.string.exclusive));
            commaSpanBenefits2Part2.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits2Part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits2Part2.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits2Part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString commaSpanBenefits3Part1 = new SpannableString(getString(R.string.free_entry));
            commaSpanBenefits3Part1.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits3Part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits3Part1.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits3Part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString commaSpanBenefits3Part2 = new SpannableString(getString(R.string.win_small_caps));
            commaSpanBenefits3Part2.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits3Part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits3Part2.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits3Part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString commaSpanBenefits3Part3 = new SpannableString(priceSpan);
            commaSpanBenefits3Part3.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits3Part3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits3Part3.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits3Part3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString commaSpanBenefits4 = new SpannableString(getString(R.string.priority_customer_service));
            commaSpanBenefits4.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits4.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString commaSpanBenefits5 = new SpannableString(getString(R.string.unique));
            commaSpanBenefits5.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefits5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefits5.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefits5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString commaSpanBenefitsTitle = new SpannableString(getString(R.string.app_name));
            commaSpanBenefitsTitle.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, commaSpanBenefitsTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commaSpanBenefitsTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, commaSpanBenefitsTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each template takes its highlighted phrases as arguments in order: benefit 3 takes
            // three, benefit 2 takes two, the others one each.
            txtVipBenefits1.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits1), commaSpanBenefits1));
            txtVipBenefits2.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits2), commaSpanBenefits2Part1, commaSpanBenefits2Part2));
            txtVipBenefits3.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits3), commaSpanBenefits3Part1, commaSpanBenefits3Part2, commaSpanBenefits3Part3));
            txtVipBenefits4.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits4), commaSpanBenefits4));
            txtVipBenefits5.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits5), commaSpanBenefits5));
            txtVipBenefitsTitle.setText(SpanFormatter.format(getString(R.string.your_vip_benefits), commaSpanBenefitsTitle));
        }
    }

    /**
     * Handles only the VIP logo, and only once user details are cached; the expiry is reformatted
     * from yyyy-MM-dd to dd/MM/yy and the heading colour is passed as the colour int turned into a
     * decimal string.
     */
    @Override
    public void onClick(View findViewById) {
        int clickedId = findViewById.getId();
        if (clickedId == R.id.vip_tooltip_img && userDetailsData != null) {
            setUpToolTipForVIP(findViewById, getResources().getColor(R.color.ColorPrimary) + "", getString(R.string.vip_tooltip_heading), userDetailsData.getVipNumber(), Utils.convertGivenDateFormat(userDetailsData.getVipValidity(), "yyyy-MM-dd", "dd/MM/yy"));
        }
    }

    /**
     * Called after the cancel request; the loader is hidden on every call, but only response type
     * 1000133 shows the confirmation toast and reruns initViews, which refetches the subscription
     * and registers the observer again.
     */
    @Override
    public void onComplete(Object o, int responseType) {
        hideProgressDialog();
        if (responseType == 1000133) {
            Toast.makeText(mContext, "Your subscription has been cancelled.", Toast.LENGTH_SHORT).show();
            initViews();
        }
    }

    /**
     * Hides the loader on every failure; only response type 1000133 also shows a toast and writes
     * an error log line.
     */
    @Override
    public void onFailure(Object o, int responseType) {
        hideProgressDialog();
        if (responseType == 1000133) {
            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
            Log.e("onFailure", "CancelRenewalSubscription");
        }
    }
}
