/*
 * Presents the refund reasons for a voucher from a PmvRefundGetResponse. The user picks a reason
 * and a credit refund or, where offered, a cash refund, or contacts support instead. onCreate
 * reads whether support contact is required; assignValues then builds the reason list, picks one
 * of three layouts and wires the buttons. A refund button tapped with a reason selected opens
 * CustomDialogConfirmRefund, with this dialog as its PmvRefundYesNoListener. confirmYes passes the
 * voucher code, the cash flag and the reason id to MyWowchersFragment.executePmvRefund. Button
 * taps are logged to Firebase Analytics and OmnitureTrackingManager.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.caldetec.wowcher.controllers.PmvRefundYesNoListener;
import com.caldetec.wowcher.model.mywowcher.PmvRefundGetResponse;
import com.caldetec.wowcher.model.mywowcher.PmvRefundReason;
import com.caldetec.wowcher.ui.adapter.RefundReasonsListAdapter;
import com.caldetec.wowcher.ui.databinding.DialogPmvRefundBinding;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Map;

public class CustomDialogPmvReasons extends Dialog implements PmvRefundYesNoListener {

    public PmvRefundGetResponse pmvRefundGetResponse;
    public Activity activity;
    /**
     * The refund kind chosen by the last refund button tap; confirmYes reads it.
     */
    private boolean cashRefund = false;
    /**
     * The reason id read from the adapter at the last refund button tap; null means no reason was
     * selected.
     */
    private String refundReasonId = null;
    private Fragment fragment;
    private ArrayList<PmvRefundReason> pmvRefundReasonArrayList = new ArrayList<>();
    private RefundReasonsListAdapter refundReasonsListAdapter;
    private DialogPmvRefundBinding binding;
    private String voucherCode;
    private boolean isContactRequired = false;

    /**
     * Only this constructor sets activity, fragment and the response, and onCreate and the
     * handlers use all three.
     */
    public CustomDialogPmvReasons(Activity activity, Fragment fragment, PmvRefundGetResponse pmvRefundGetResponse) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        this.pmvRefundGetResponse = pmvRefundGetResponse;
    }

    public CustomDialogPmvReasons(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialogPmvReasons(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPmvRefundBinding.inflate(getLayoutInflater());

        // Read before assignValues because it decides which of that method's three layouts is
        // shown.
        isContactRequired = pmvRefundGetResponse.isContactCustomerServices();
        assignValues();
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void assignValues() {
        createReasonList();

        // Three cases in priority order. If support contact is required, the cash button is hidden
        // and the contact layout with its two buttons is shown. Otherwise an available cash refund
        // shows the cash button and its title. Otherwise only the credit button remains, laid out
        // again on its own.
        if (isContactRequired) {
            binding.cashRefundTitle.setText("Cash Refund");
            binding.btnCashRefund.setVisibility(View.GONE);
            binding.pmvContactLayout.setVisibility(View.VISIBLE);
            binding.btnPmvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackOmniture("PMV-whatsapp-button-click");
                    Utils.setClickToChat(activity, "447700900000");
                }
            });
            binding.pmvEmailUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackOmniture("PMV-email-button-click");
                    Utils.sendEmail(activity, "support@help.example");

                }
            });
        } else if (pmvRefundGetResponse.isCashRefundAvailable()) {
            binding.btnCashRefund.setVisibility(View.VISIBLE);
            binding.cashRefundTitle.setVisibility(View.VISIBLE);
            binding.pmvContactLayout.setVisibility(View.GONE);

        } else {
            binding.btnCashRefund.setVisibility(View.GONE);
            binding.cashRefundTitle.setVisibility(View.GONE);
            binding.pmvContactLayout.setVisibility(View.GONE);
            binding.pmvCashBtnLayout.setVisibility(View.GONE);
            // Wrap-content width and a 45 dp height converted to pixels for this device, centred
            // horizontally, so the lone credit button sits in the middle of the button row.
            LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mParam.height = Utils.dpToPx(45, activity);
            mParam.gravity = Gravity.CENTER_HORIZONTAL;
            binding.btnCreditRefund.setLayoutParams(mParam);
            binding.pmvButtonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        voucherCode = pmvRefundGetResponse.getVoucherCode();

        binding.dialogRefundClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackOmniture("PMV-close-voucher-protection");
                dismiss();
            }
        });

        binding.btnCreditRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackOmniture("PMV-credit-refund-button-click");

                // Reset then reread so an id from an earlier tap can't carry over. The adapter
                // exists by the time any tap happens, since it is created at the end of
                // assignValues.
                refundReasonId = null;
                refundReasonId = refundReasonsListAdapter.getReasonId();
                if (refundReasonId != null) {
                    binding.pmvSelectionErrorMsg.setVisibility(View.GONE);
                    // Set only after a reason is confirmed selected, so confirmYes sends the
                    // refund kind of the tap that opened the confirmation.
                    cashRefund = false;
                    openConfirmPage();
                } else {
                    binding.pmvSelectionErrorMsg.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.btnCashRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackOmniture("PMV-cash-refund-button-click");
                refundReasonId = null;
                refundReasonId = refundReasonsListAdapter.getReasonId();
                if (refundReasonId != null) {
                    binding.pmvSelectionErrorMsg.setVisibility(View.GONE);
                    cashRefund = true;
                    openConfirmPage();
                } else {
                    binding.pmvSelectionErrorMsg.setVisibility(View.VISIBLE);
                }
            }
        });

        // The currency symbol comes from Utils.getCurrencyType; with amount 10 the labels read
        // "Cash Refund " + symbol + "10*" and "Credit Refund " + symbol + "10".
        binding.btnCashRefund.setText("Cash Refund " + Utils.getCurrencyType(pmvRefundGetResponse.getCurrency(), activity) + pmvRefundGetResponse.getAmount() + "*");
        binding.btnCreditRefund.setText("Credit Refund " + Utils.getCurrencyType(pmvRefundGetResponse.getCurrency(), activity) + pmvRefundGetResponse.getAmount());
        // The adapter gets the list filled by createReasonList at the start of this method and
        // holds the selection later read through getReasonId.
        refundReasonsListAdapter = new RefundReasonsListAdapter(pmvRefundReasonArrayList, activity);
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.grey_line_divider));
        binding.recylerviewRefund.addItemDecoration(divider);
        binding.recylerviewRefund.setAdapter(refundReasonsListAdapter);
    }

    private void openConfirmPage() {
        CustomDialogConfirmRefund customDialogConfirmRefund = new CustomDialogConfirmRefund(activity);
        customDialogConfirmRefund.setPmvRefundYesNoListener(this);
        customDialogConfirmRefund.show();
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    private void trackOmniture(String msg) {
        // Firebase event names get underscores in place of hyphens and whitespace runs, so
        // "PMV-email-button-click" becomes "PMV_email_button_click"; Omniture receives the text
        // unchanged.
        String name = msg.replace("-", "_").replaceAll("\\s+", "_");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.logEvent(name, new Bundle());
        OmnitureTrackingManager.getInstance().trackCustomLinks(activity, msg, null);
    }

    @Override
    public void confirmYes() {
        // Does nothing unless the host fragment is a MyWowchersFragment; in that case the refund
        // is requested and this dialog closes.
        if (fragment instanceof MyWowchersFragment && refundReasonsListAdapter != null) {
            ((MyWowchersFragment) fragment).executePmvRefund(true, voucherCode, cashRefund, refundReasonId);
            dismiss();
        }
    }

    @Override
    public void confirmNo() {

    }

    private void createReasonList() {
        // Builds one PmvRefundReason per map entry, with the key as id and the value turned into
        // text by String.valueOf, in the map's iteration order.
        for (Map.Entry<String, Object> entry : pmvRefundGetResponse.getPmvRefundReason().entrySet()) {
            String key = entry.getKey();
            String value = String.valueOf(entry.getValue());

            PmvRefundReason pmvRefundReason = new PmvRefundReason();
            pmvRefundReason.setReasonId(key);
            pmvRefundReason.setReason(value);
            pmvRefundReasonArrayList.add(pmvRefundReason);
        }
    }
}
