/*
 * Drives a three-step credit claim form inside a parent view that is shared by two kinds of host
 * activity. In step 1 the user enters an order number and a voucher code and ticks a disclaimer.
 * Confirming sends a GET validation request; its success fills in the refund amount and shows step
 * 2. Confirming step 2 sends a PATCH that sets the voucher status, and its success builds the
 * step-3 message and shows step 3. Both replies come back through onSuccess and onFailure, told
 * apart by the request code sent with each call. prevCustomerAuthToken is refreshed on each click
 * and each success so that the host can spot a login change.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.claimcredit.ClaimCredit;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.ChatLauncher;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.json.JSONObject;

/**
 * One instance serves as the click listener for every step button, the disclaimer checkbox
 * listener, the response listener for both server calls and the chat availability listener.
 */
public class ClaimCreditController implements View.OnClickListener, ResponseListener,
        CheckBox.OnCheckedChangeListener, AgentAvailableListener {

    private LinearLayout layStep1, layStep2, layStep3;
    private EditText orderNumberEV, voucherCodeEV;
    private TextView disclaimerTextView, claimAmountTextView, step3StaticTextView,
            errorMsgTextView;
    private CustomProgressDialog customProgressDialog;
    private CheckBox disclaimerCheckBox;
    private final Activity mActivity;
    private final View mParentView;
    /**
     * Set to true on entering step 3 and passed to closeClaimCreditDialog so the order screen
     * knows whether a claim went through; nothing here sets it back to false.
     */
    private boolean isClaimCreditCompleted;
    private ClaimCredit claimCreditData;
    /**
     * Kept from the validation response so the step-3 message can reuse it, because the PATCH
     * success handler does not read its own response object.
     */
    private String refundAmtText;
    /**
     * Snapshot of the customer auth token; the hosting fragment compares it with the current token
     * to detect a login or logout made elsewhere.
     */
    private String prevCustomerAuthToken;
    private int mTag;
    private RelativeLayout btnStep2Cancel, btnStep1Confirm, btnStep2Confirm, btnStep3Done;
    private FloatingActionButton btnChat;
    private ChatLauncher chatLauncher;
    /**
     * True when the host is a WowcherActivity (full page); otherwise the code casts mActivity to
     * YourOrderActivity (dialog mode).
     */
    private final boolean isClaimCreditPage;
    /**
     * Step identifiers accepted by switchToStep.
     */
    private final static int STEP_1 = 1;
    private final static int STEP_2 = 2;
    private final static int STEP_3 = 3;

    public ClaimCreditController(Activity activity, View parentView) {
        this.mActivity = activity;
        this.mParentView = parentView;
        isClaimCreditPage = (activity instanceof WowcherActivity);
    }

    /**
     * Must run before any click or response arrives, because the handlers use the views looked up
     * here.
     */
    public void initViews() {

        layStep1 = (LinearLayout) mParentView.findViewById(R.id.lay_step_1);

        orderNumberEV = (EditText) mParentView.findViewById(R.id.edttxt_order_number);
        orderNumberEV.setTypeface(Utils.getRegularTypeface(mActivity));

        voucherCodeEV = (EditText) mParentView.findViewById(R.id.edttxt_voucher_code);
        voucherCodeEV.setTypeface(Utils.getRegularTypeface(mActivity));

        btnStep1Confirm = (RelativeLayout) mParentView.findViewById(R.id.btn_step_1_confirm);
        btnStep1Confirm.setOnClickListener(this);
        // This runs while both fields are still empty, so the && in validateStep1ConfirmBtn
        // short-circuits before it reads disclaimerCheckBox, which is not assigned until the next
        // lines.
        validateStep1ConfirmBtn();

        disclaimerCheckBox = (CheckBox) mParentView.findViewById(R.id.check_disclaimer);

        disclaimerCheckBox.setOnCheckedChangeListener(this);

        disclaimerTextView = (TextView) mParentView.findViewById(R.id.text_disclaimer);
        disclaimerTextView.setOnClickListener(this);

        // One watcher is shared by both fields; only onTextChanged re-checks the confirm button,
        // so every keystroke in either field re-evaluates it.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateStep1ConfirmBtn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        orderNumberEV.addTextChangedListener(textWatcher);
        voucherCodeEV.addTextChangedListener(textWatcher);

        errorMsgTextView = (TextView) mParentView.findViewById(R.id.step_1_error_msg);


        layStep2 = (LinearLayout) mParentView.findViewById(R.id.lay_step_2);

        btnStep2Confirm = (RelativeLayout) mParentView.findViewById(R.id.btn_step_2_confirm);
        btnStep2Confirm.setOnClickListener(this);

        btnStep2Cancel = (RelativeLayout) mParentView.findViewById(R.id.btn_step_2_cancel);
        btnStep2Cancel.setOnClickListener(this);

        claimAmountTextView = (TextView) mParentView.findViewById(R.id.step_2_claim_amount);

        layStep3 = (LinearLayout) mParentView.findViewById(R.id.lay_step_3);

        btnStep3Done = (RelativeLayout) mParentView.findViewById(R.id.btn_step_3_done);
        btnStep3Done.setOnClickListener(this);

        step3StaticTextView = (TextView) mParentView.findViewById(R.id.step_3_static_text_1);

        // Page mode hides the close control and shows the linked terms text. Dialog mode hides the
        // static texts, shows the close icon and restyles the layout to fit a narrow dialog.
        if (isClaimCreditPage) {
            mParentView.findViewById(R.id.claim_credit_close_lay).setVisibility(View.GONE);

            setUpTermsView((TextView) mParentView.findViewById(R.id.claim_credit_static_terms_text));
        } else {
            mParentView.findViewById(R.id.claim_credit_static_text).setVisibility(View.GONE);
            mParentView.findViewById(R.id.claim_credit_static_terms).setVisibility(View.GONE);
            mParentView.findViewById(R.id.step_3_static_text_2).setVisibility(View.GONE);
            mParentView.findViewById(R.id.claim_credit_close_lay).setVisibility(View.VISIBLE);

            ImageView closeImageView = (ImageView) mParentView.findViewById(R.id.claim_credit_close_img);
            closeImageView.setOnClickListener(this);

            ((LinearLayout) mParentView.findViewById(R.id.step_2_cancel_confirm_lay)).setOrientation(LinearLayout.VERTICAL);

            // In dialog mode the step-2 buttons are stacked vertically, so each gets a fixed 180dp
            // width and its side margin is swapped for a top margin on the confirm button.
            LinearLayout.LayoutParams cancelBtnLayParam = (LinearLayout.LayoutParams) btnStep2Cancel.getLayoutParams();
            cancelBtnLayParam.width = Utils.dpToPx(180, mActivity);
            cancelBtnLayParam.rightMargin = 0;
            btnStep2Cancel.setLayoutParams(cancelBtnLayParam);

            LinearLayout.LayoutParams confirmBtnLayParam = (LinearLayout.LayoutParams) btnStep2Confirm.getLayoutParams();
            confirmBtnLayParam.width = Utils.dpToPx(180, mActivity);
            confirmBtnLayParam.topMargin = Utils.dpToPx(15, mActivity);
            confirmBtnLayParam.leftMargin = 0;
            btnStep2Confirm.setLayoutParams(confirmBtnLayParam);

            LinearLayout.LayoutParams step3LayParam = (LinearLayout.LayoutParams) layStep3.getLayoutParams();
            step3LayParam.topMargin = Utils.dpToPx(5, mActivity);
            step3LayParam.bottomMargin = Utils.dpToPx(15, mActivity);
            layStep3.setLayoutParams(step3LayParam);
        }

        btnChat = mParentView.findViewById(R.id.btn_chat);

        // Tapping does nothing until checkChatAgentAvailability has created chatLauncher.
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatLauncher != null) {
                    chatLauncher.launchChat();
                }
            }
        });
    }

    /**
     * Each call creates a new launcher that replaces the previous one; the result arrives later
     * through agentAvailable or agentUnavailable, which show or hide btnChat.
     */
    public void checkChatAgentAvailability() {
        chatLauncher = new ChatLauncher(mActivity, this);

        chatLauncher.checkAgentAvailable();
    }

    @Override
    public void onClick(View view) {

        // Taken before the dispatch, so the fragment's later comparison starts from the token that
        // was current when the user acted.
        prevCustomerAuthToken = Utils.getCustomerAuthToken(mActivity.getApplicationContext());

        switch (view.getId()) {
            case R.id.btn_step_1_confirm:

                executeStep1ConfirmTask();

                break;

            // Tapping the disclaimer text toggles the box; setChecked fires onCheckedChanged,
            // which re-validates the step-1 button.
            case R.id.text_disclaimer:

                if (disclaimerCheckBox.isChecked()) {
                    disclaimerCheckBox.setChecked(false);
                } else {
                    disclaimerCheckBox.setChecked(true);
                }

                break;

            case R.id.btn_step_2_confirm:

                executeStep2ConfirmTask();

                break;

            // In page mode, cancel returns to step 1, which also clears the inputs; in dialog mode
            // it closes the dialog.
            case R.id.btn_step_2_cancel:

                if (isClaimCreditPage) {
                    switchToStep(STEP_1);
                } else {
                    ((YourOrderActivity) mActivity).closeClaimCreditDialog(isClaimCreditCompleted);
                }

                break;

            case R.id.btn_step_3_done:

                if (isClaimCreditPage) {
                    ((WowcherActivity) mActivity).redirectToMyWowchers();
                } else {
                    ((YourOrderActivity) mActivity).closeClaimCreditDialog(isClaimCreditCompleted);
                }

                break;

            case R.id.claim_credit_close_img:

                if (!isClaimCreditPage) {
                    ((YourOrderActivity) mActivity).closeClaimCreditDialog(isClaimCreditCompleted);
                }

                break;

        }
    }

    /**
     * Shows exactly one step layout and always hides the step-1 error message first, so a stale
     * server error never carries into another step.
     */
    private void switchToStep(int step) {

        errorMsgTextView.setVisibility(View.GONE);

        switch (step) {
            case STEP_1:

                layStep1.setVisibility(View.VISIBLE);
                layStep2.setVisibility(View.GONE);
                layStep3.setVisibility(View.GONE);

                // Clearing the box and the fields fires the checkbox listener and the text
                // watcher, which disables the step-1 confirm button again.
                disclaimerCheckBox.setChecked(false);
                orderNumberEV.setText("");
                voucherCodeEV.setText("");

                break;

            case STEP_2:

                layStep1.setVisibility(View.GONE);
                layStep2.setVisibility(View.VISIBLE);
                layStep3.setVisibility(View.GONE);

                break;

            case STEP_3:

                isClaimCreditCompleted = true;

                layStep1.setVisibility(View.GONE);
                layStep2.setVisibility(View.GONE);
                layStep3.setVisibility(View.VISIBLE);

                // Dialog mode drops the bottom spacer once the shorter step-3 content is shown.
                if (!isClaimCreditPage) {
                    mParentView.findViewById(R.id.claim_credit_bottom_space).setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Checks connectivity first. When online it shows the spinner and sends the validation
     * request; when offline it offers a retry dialog instead.
     */
    private void executeStep1ConfirmTask() {
        if (NetworkManager.isNetworkAvailable(mActivity)) {

            showProgressDialog();

            ServerCommunicator serverRequest = new ServerCommunicator(mActivity, this);

            try {

                // The fields are used as typed, untrimmed; for example, voucher ABC and order 123
                // give base + claim path + "ABC/validate?orderNumber=123".
                String url = ConstantsOld.getBaseUrl(mActivity) + ConstantsOld.URL_CLAIM_CREDIT + voucherCodeEV.getText()
                        + "/validate?orderNumber=" + orderNumberEV.getText();

                // 100058 is the request code that onSuccess and onFailure use to recognise the
                // reply to this validation call.
                serverRequest.makeGetRequest(url, mActivity,
                        Utils.getStandardHeaders(mActivity, true), 100058,
                        ClaimCredit.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // "Try again" calls the method again, so connectivity is re-checked; "Cancel" only
            // lets the dialog close.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_get_today_deals);
            alertDialog.setNegativeButton(R.string.try_again,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executeStep1ConfirmTask();
                        }
                    });
            alertDialog.setPositiveButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });

            alertDialog.create().show();
        }
    }

    /**
     * Sends {"status":"ON_DEMAND_REFUND"} by PATCH to the voucher's status path. It reads
     * voucherCodeEV again, relying on step 2 leaving the step-1 field untouched.
     */
    private void executeStep2ConfirmTask() {
        if (NetworkManager.isNetworkAvailable(mActivity)) {

            showProgressDialog();

            ServerCommunicator serverRequest = new ServerCommunicator(mActivity, this);

            try {

                JSONObject requestObject = new JSONObject();
                requestObject.put("status", "ON_DEMAND_REFUND");

                String url = ConstantsOld.getBaseUrl(mActivity) + ConstantsOld.URL_CLAIM_CREDIT + voucherCodeEV.getText()
                        + "/status";

                // 100059 tags this reply as the step-2 status change.
                serverRequest.makePatchRequest(url, mActivity, requestObject,
                        Utils.getStandardHeaders(mActivity, true), 100059,
                        ClaimCredit.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_get_today_deals);
            alertDialog.setNegativeButton(R.string.try_again,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executeStep2ConfirmTask();
                        }
                    });
            alertDialog.setPositiveButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });

            alertDialog.create().show();
        }
    }

    /**
     * o is the parsed response object, i is the request code; the spinner is hidden before the
     * branch, so it closes for either code.
     */
    @Override
    public void onSuccess(Object o, Object o1, int i) {

        prevCustomerAuthToken = Utils.getCustomerAuthToken(mActivity.getApplicationContext());

        hideProgressDailog();

        if (i == 100058) {

            claimCreditData = (ClaimCredit) o;

            // The refund text is the currency symbol for the voucher's currency followed by the
            // rounded credit refund amount, with no separator.
            refundAmtText = Utils.getCurrencyType(claimCreditData.getVoucher().getCurrency(), mActivity)
                    + Utils.round(claimCreditData.getDetails().getCreditRefundAmount());

            claimAmountTextView.setText(refundAmtText);

            switchToStep(STEP_2);

        } else if (i == 100059) {

            // Page mode and dialog mode use different string resources, and both insert
            // refundAmtText saved from the step-1 reply.
            String step3StaticPart1 = mActivity.getResources().getString(R.string.step_3_static_text_1, refundAmtText);

            if (!isClaimCreditPage) {
                step3StaticPart1 = mActivity.getResources().getString(R.string.step_3_static_text_1_yourorder, refundAmtText);
            }

            step3StaticTextView.setText(step3StaticPart1);
            // Must follow setText because setUpStep3Text reads the text back from the view to find
            // the amount.
            setUpStep3Text(step3StaticTextView, refundAmtText);

            switchToStep(STEP_3);
        }
    }

    /**
     * Every exception in this handler, including a missing or non-JSON error body, is caught by
     * the empty catch, which leaves the current step unchanged.
     */
    @Override
    public void onFailure(VolleyError error, int requestCode) {

        try {
            hideProgressDailog();

            // On an auth failure the main activity logs out, and the login screen opens for a
            // result with code 401. The claim dialog then closes, or in page mode the form inputs
            // are cleared.
            if (error instanceof AuthFailureError) {

                Constants.wowcherActivityInstance.executeLogoutTask(true);

                mTag = requestCode;
                Intent i = new Intent(mActivity, ExistingUserLoginActivity.class);
                i.putExtra(Constants.API_AUTH_ERROR_401, true);
                mActivity.startActivityForResult(i, 401);

                if (!isClaimCreditPage) {
                    ((YourOrderActivity) mActivity).closeClaimCreditDialog(false);
                } else {
                    disclaimerCheckBox.setChecked(false);
                    orderNumberEV.setText("");
                    voucherCodeEV.setText("");
                }

            } else {

                // For either claim request, the error body is parsed as JSON and its "message"
                // string is shown in the step-1 error view.
                if (requestCode == 100058 || requestCode == 100059) {
                    String responseString = new String(error.networkResponse.data);
                    JSONObject json = new JSONObject(responseString);

                    String errMsg = (String) json.get("message");

                    errorMsgTextView.setVisibility(View.VISIBLE);
                    errorMsgTextView.setText(errMsg);
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * The dialog is kept in a field so hideProgressDailog can dismiss it.
     */
    public void showProgressDialog() {
        customProgressDialog = CustomProgressDialog.show(mActivity, "Loading...", false);
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so it can be called on
     * every response.
     */
    public void hideProgressDailog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    public String getPrevCustomerAuthToken() {
        return prevCustomerAuthToken;
    }

    public void setPrevCustomerAuthToken(String prevCustomerAuthToken) {
        this.prevCustomerAuthToken = prevCustomerAuthToken;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        validateStep1ConfirmBtn();
    }

    /**
     * The button is enabled only when both fields hold non-whitespace text and the disclaimer is
     * ticked; for example, an order number of "   " trims to empty and keeps it disabled.
     */
    private void validateStep1ConfirmBtn() {
        boolean isEnabled = !orderNumberEV.getText().toString().trim().isEmpty()
                && !voucherCodeEV.getText().toString().trim().isEmpty() && disclaimerCheckBox.isChecked();

        if (isEnabled) {
            btnStep1Confirm.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.dailyemail_subscriber_button));
            btnStep1Confirm.getBackground().setAlpha(255);
            // Attaching or detaching the click listener is what allows or blocks taps; the
            // background alpha (255 or 100 of 255) only shows the state.
            btnStep1Confirm.setOnClickListener(this);
        } else {
            btnStep1Confirm.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_subscribe));
            btnStep1Confirm.getBackground().setAlpha(100);
            btnStep1Confirm.setOnClickListener(null);
        }
    }

    /**
     * Turns the wallet-credit link phrase inside the terms string into a tappable span. A tap
     * opens HyperLinkActivity with the URL stored in preferences under WALLETTERMS_KEY. The span
     * range comes from indexOf, so the link string must occur within the terms string.
     */
    private void setUpTermsView(TextView termsTextView) {

        String terms = mActivity.getResources().getString(R.string.claim_credit_static_terms);

        String link = mActivity.getResources().getString(R.string.wallet_credit_link);

        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = SpannableString.valueOf(terms);

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                Intent in = new Intent(mActivity, HyperLinkActivity.class);
                in.putExtra("urlToLoad", Prefs.getPref(Constants.WALLETTERMS_KEY, mActivity));
                mActivity.startActivity(in);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the span in the link colour without an underline; that colour is set to
                // ColorPrimary below.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, terms.indexOf(link), terms.indexOf(link) + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsTextView.setText(spannableString);
        termsTextView.setLinkTextColor(mActivity.getResources().getColor(R.color.ColorPrimary));
    }

    /**
     * Bolds the refund amount inside the step-3 message. The clickable span has an empty onClick
     * and serves only to draw the amount in the link colour, which is set to black at the end.
     */
    private void setUpStep3Text(TextView staticTermsTextView, String refundAmt) {

        String terms = staticTermsTextView.getText().toString();

        staticTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = SpannableString.valueOf(terms);

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, terms.indexOf(refundAmt), terms.indexOf(refundAmt) + refundAmt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), terms.indexOf(refundAmt), terms.indexOf(refundAmt) + refundAmt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        staticTermsTextView.setText(spannableString);
        staticTermsTextView.setLinkTextColor(Color.parseColor("#000000"));
    }

    /**
     * Called back by ChatLauncher after checkAgentAvailable.
     */
    @Override
    public void agentAvailable() {
        btnChat.setVisibility(View.VISIBLE);
    }

    @Override
    public void agentUnavailable() {
        btnChat.setVisibility(View.GONE);
    }
}
