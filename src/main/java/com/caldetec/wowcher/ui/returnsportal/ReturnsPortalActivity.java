/*
 * Drives the returns screen for one voucher, which arrives in the launching Intent as a serialized
 * DealVoucher, in one of two layouts chosen by the newReturnProcess extra. In the new flow the
 * user picks wallet credit or a refund to the original payment. ReturnsPortalController is then
 * asked to create the return, onResume refetches the voucher, and resetDealVoucherObj rebuilds the
 * views from the refreshed copy. The old flow walks through numbered steps: pick a reason,
 * download a returns label PDF through GetReturnsPortalPdfTask, get the result back in
 * onFinishGetWowcherPdfTask, then view the label. The last label payload is kept in Prefs under
 * the voucher's order line id. Whether it is present decides which endpoint is called and whether
 * the steps are restored as already done.
 */
package com.caldetec.wowcher.ui.returnsportal;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.caldetec.wowcher.async.GetReturnsPortalPdfTask;
import com.caldetec.wowcher.model.DownloadedPdf;
import com.caldetec.wowcher.model.NonUnderlinedClickableSpan;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.model.mywowcher.ReturnsPortal;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.BaseActivity;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.PdfViewerActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SpanFormatter;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.ActivityReturnsPortalBinding;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for starting a return of a voucher and for getting its returns label
 */
public class ReturnsPortalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_returns_portal. Every view is reached through it, including
     * the included new-returns form under newReturnsFormLayout.
     */
    private ActivityReturnsPortalBinding binding;

    /**
     * Always the activity itself. It is kept as a field so inner listeners and tasks can pass a
     * Context.
     */
    private Context mContext;
    /**
     * Stays null until resetDealVoucherObj supplies an updated voucher. From then on it carries
     * that voucher back as the activity result with result code 1120.
     */
    private Intent resultIntent;
    private DealVoucher dealVoucher;
    /**
     * Returns data of the current voucher, read again on every initViews call. The refund button
     * and the tracking handler read it.
     */
    private ReturnsPortal returnPortal;
    /**
     * Display strings for the reason spinner. Index i lines up with the API code at index i of
     * returnsTypeList, so both lists must keep their six entries in the same order.
     */
    private ArrayList<String> reasonList;
    private ArrayList<String> returnsTypeList;
    private String currencySymbol;
    /**
     * showTrackYourOrder switches the refund button between opening the tracking page and creating
     * a return. isAllStepsPageLoaded becomes true once the form is locked; that unlocks the
     * step-number taps and stops the progress-bar tasks from running again.
     */
    private boolean showTrackYourOrder, newReturnForm = false, isAllStepsPageLoaded = false;
    private CustomProgressDialog customProgressDialog = null;
    /**
     * Set only after a successful download. viewPdf opens the viewer when it is present and
     * otherwise starts a download first.
     */
    private DownloadedPdf downloadedPdfFile = null;
    /**
     * Current step of the old flow: 1 is the reason form, 2 the label step and 3 the finished
     * step. animateStepViews acts only on 2 and 3.
     */
    private int page = 1;
    /**
     * Set when a return creation is started so that the next onResume refetches the voucher. It is
     * cleared after that refetch, when the tracking page is opened, and by showErrorDialog.
     */
    private boolean resetDealVoucherData = false;
    /**
     * Marks a download started from the view-label button, so that onFinishGetWowcherPdfTask opens
     * the PDF once it arrives.
     */
    private boolean downloadingPDFFromViewLabelButton = false;

    /**
     * True once showTwoStepsForm runs for a warehouse deal with reason 1, 2 or 3. The label step
     * is then dropped, the last step is numbered 2, and the step-3 progress timing changes.
     */
    private boolean isShowTwoStepsForm = false;
    /**
     * Body for the repeat-request endpoint. It is rebuilt on every startDownloadingWowcherPdf call
     * and written to Prefs after a successful download, where it later restores the form.
     */
    JSONObject getPdfObjectPayload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_returns_portal);
        binding.setLifecycleOwner(this);
        mContext = this;
        final Intent starterIntent = getIntent();
        resultIntent = null;

        //Show Layout
        if (starterIntent != null && getIntent().getSerializableExtra("dealVoucher") != null
                && starterIntent.getExtras() != null) {
            dealVoucher = (DealVoucher) getIntent().getSerializableExtra("dealVoucher");
            newReturnForm = starterIntent.getExtras().getBoolean("newReturnProcess");
            initViews();
        }
        // Result code 1120 is set up front with no data, so the caller gets it even if the voucher
        // never changes. setActivityResultData replaces it later with the refreshed voucher.
        setResult(1120, null);

        setUpActionBar();
    }

    /**
     * Reuses the PDF viewer toolbar: back goes through onBackPressed and the share button is
     * hidden. lyt_view is shown only on API levels above UPSIDE_DOWN_CAKE. Any exception, such as
     * a missing view, is swallowed and the rest of the setup is skipped.
     */
    private void setUpActionBar() {
        try {
            final Toolbar toolbar = findViewById(R.id.pdf_viewer_tool_bar);
            setSupportActionBar(toolbar);
            ImageView pdf_viewer_back_button = findViewById(R.id.pdf_viewer_back_button);

            ImageView pdf_viewer_share_button = findViewById(R.id.pdf_viewer_share_button);
            pdf_viewer_share_button.setVisibility(View.GONE);
            pdf_viewer_back_button.setOnClickListener(v -> onBackPressed());

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                findViewById(R.id.lyt_view).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lyt_view).setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This Method is used to animate the step views to the current page
     */
    private void animateStepViews() {
        // Slides the current step layout out, and the listener below swaps in the next one when
        // the animation ends. Page 2 runs MyTask, which fills line1 up to 20. Page 3 runs MyTask2
        // for line2. Both tasks run only before the form has been locked, so restoring or
        // revisiting the steps does not replay them.
        Animation startAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left_fade);
        if (page == 2) {
            if (!isAllStepsPageLoaded) {
                new MyTask().execute(20);
            }
            binding.returnsStep1Layout.startAnimation(startAnimation);
        } else if (page == 3) {
            if (!isAllStepsPageLoaded) {
                // In the two-step form both bars get a maximum of 10 and the task counts to 10, so
                // each bar ends completely full.
                if (isShowTwoStepsForm) {
                    binding.line1.setMax(10);
                    binding.line2.setMax(10);
                    new MyTask2().execute(10);
                } else {
                    new MyTask2().execute(20);
                }
            }
            // The two-step form never shows step 2, so step 1 is still the layout on screen and is
            // the one animated out.
            if (isShowTwoStepsForm) {
                binding.returnsStep1Layout.startAnimation(startAnimation);
            } else {
                binding.returnsStep2Layout.startAnimation(startAnimation);
            }
            // Locks the form with the user's own text. This also sets isAllStepsPageLoaded, so
            // later visits to step 3 skip the progress animation.
            disableFormFieldsWhenAllStepsDone(binding.etReturnsReason.getText().toString());
        }

        // The listener is attached after startAnimation and still fires, because the animation
        // only begins on the next draw. For any page other than 2 or 3 the animation is never
        // started and nothing changes.
        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) { // Animation ended
                if (page == 2) {
                    binding.returnsStep1Layout.setVisibility(View.GONE);
                    binding.returnsStep3Layout.setVisibility(View.GONE);
                    binding.returnsStep2Layout.setVisibility(View.VISIBLE);
                } else if (page == 3) {
                    binding.returnsStep1Layout.setVisibility(View.GONE);
                    binding.returnsStep2Layout.setVisibility(View.GONE);
                    binding.returnsStep3Layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { //Animation repeat
            }
        });
    }

    /**
     * This Method is used to check whether return is requested or not
     */
    private boolean isReturnRequested() {
        // True only for the three return statuses below, compared ignoring case. A null or empty
        // status counts as not requested. initViews uses the result to switch the new form into
        // tracking mode.
        String status = dealVoucher.getDeliveryStatus();
        if (!TextUtils.isEmpty(status) && (status.equalsIgnoreCase("Return Requested") || status.equalsIgnoreCase("Return In Transit")
                || status.equalsIgnoreCase("Returned To The Merchant"))) {
            return true;
        }
        return false;
    }

    /**
     * Puts the refund choice back to its default: both options enabled, wallet credit checked and
     * highlighted, cash cleared, and the refund button enabled.
     */
    private void resetRefundSelection() {
        binding.newReturnsFormLayout.cashRadio.setEnabled(true);
        binding.newReturnsFormLayout.walletCreditRadio.setEnabled(true);
        binding.newReturnsFormLayout.cashRadio.setSelected(false);
        binding.newReturnsFormLayout.cashRadio.setChecked(false);
        binding.newReturnsFormLayout.walletCreditRadio.setSelected(true);
        binding.newReturnsFormLayout.walletCreditRadio.setChecked(true);
        binding.newReturnsFormLayout.walletCreditLyt.setBackground(getDrawable(R.drawable.delivery_options_radio_bg));
        binding.newReturnsFormLayout.cashLyt.setBackground(null);
        binding.newReturnsFormLayout.refundBtn.setEnabled(true);
    }

    /**
     * This Method is used to initialize views and data for setting views for return-portal
     */
    private void initViews() {
        // Builds the whole screen from dealVoucher and wires its listeners. It runs from onCreate
        // and again from resetDealVoucherObj with the refreshed voucher. The counter starts at a
        // fixed 150 until the first text change, which uses the max_length resource instead.
        binding.txtCharactersCount.setText(String.format(getString(R.string.characters_remaining), "150"));
        currencySymbol = Utils.getCurrencyType(dealVoucher.getCurrency(), mContext);
        returnPortal = dealVoucher.getReturnsPortal();

        // checking whether it is old or new flow
        if (newReturnForm) {
            // setting return messages
            if (returnPortal != null && !TextUtils.isEmpty(returnPortal.getCategory()) && returnPortal.getCategory().equalsIgnoreCase("electronics")) {
                // Electronics deals get an extra returns notice. The category check ignores case,
                // and a missing portal or category hides the notice.
                binding.newReturnsFormLayout.electronicsDealReturnsTv.setVisibility(View.VISIBLE);
            } else {
                binding.newReturnsFormLayout.electronicsDealReturnsTv.setVisibility(View.GONE);
            }

            // Once a return exists, the form switches to tracking mode. The button opens tracking,
            // and only the refund option that was chosen stays visible, locked and drawn with the
            // grey checked drawable.
            showTrackYourOrder = isReturnRequested();
            if (showTrackYourOrder) {
                binding.newReturnsFormLayout.refundBtn.setText(getResources().getString(R.string.track_your_return));
                binding.newReturnsFormLayout.selectYourRefundTv.setText(getResources().getString(R.string.selected_refund_option));

                // The chosen option comes from autoRefundType. Any other value leaves both options
                // in their default state.
                if ("full-credit".equalsIgnoreCase(returnPortal.getAutoRefundType())) {
                    binding.newReturnsFormLayout.walletCreditRadio.setChecked(true);
                    binding.newReturnsFormLayout.cashRadio.setChecked(false);
                    binding.newReturnsFormLayout.walletCreditRadio.setButtonDrawable(getDrawable(R.drawable.grey_radio_button_checked));
                    binding.newReturnsFormLayout.cashLyt.setVisibility(View.GONE);
                    binding.newReturnsFormLayout.walletCreditLyt.setVisibility(View.VISIBLE);
                    binding.newReturnsFormLayout.walletCreditRadio.setEnabled(false);
                    binding.newReturnsFormLayout.walletCreditLyt.setEnabled(false);
                    binding.newReturnsFormLayout.walletCreditLyt.setBackground(getDrawable(R.drawable.delivery_options_radio_bg));
                } else if ("original-payment-source".equalsIgnoreCase(returnPortal.getAutoRefundType())) {
                    binding.newReturnsFormLayout.cashRadio.setButtonDrawable(getDrawable(R.drawable.grey_radio_button_checked));
                    binding.newReturnsFormLayout.cashRadio.setChecked(true);
                    binding.newReturnsFormLayout.cashLyt.setVisibility(View.VISIBLE);
                    binding.newReturnsFormLayout.walletCreditLyt.setVisibility(View.GONE);
                    binding.newReturnsFormLayout.walletCreditRadio.setChecked(false);
                    binding.newReturnsFormLayout.cashRadio.setEnabled(false);
                    binding.newReturnsFormLayout.cashLyt.setEnabled(false);
                    binding.newReturnsFormLayout.cashLyt.setBackground(getDrawable(R.drawable.delivery_options_radio_bg));
                }
            } else {
                binding.newReturnsFormLayout.refundBtn.setText(getResources().getString(R.string.start_a_return));
            }

            // Only one of the two forms is visible at a time: the new form here, the step-based
            // alternate form in the old flow.
            binding.alternateFormLyt.setVisibility(View.GONE);
            binding.newReturnsFormLayout.newReturnsFormParentLyt.setVisibility(View.VISIBLE);
        } else {
            binding.newReturnsFormLayout.electronicsDealReturnsTv.setVisibility(View.GONE);
            binding.newReturnsFormLayout.newReturnsFormParentLyt.setVisibility(View.GONE);
            binding.alternateFormLyt.setVisibility(View.VISIBLE);
        }

        // Clickable options
        binding.newReturnsFormLayout.viewFullPolicyTv.setOnClickListener(view -> {
            final Intent intent = new Intent(ReturnsPortalActivity.this, HyperLinkActivity.class);
            // The policy page URL comes from Prefs, using the IE key when Utils reports an IE
            // location.
            intent.putExtra("urlToLoad", Utils.isLocationIE(mContext) ?
                    Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, mContext) :
                    Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, mContext));
            startActivity(intent);
        });
        // The refund rows and their radios all share this class's onClick, which keeps exactly one
        // option selected.
        binding.newReturnsFormLayout.walletCreditLyt.setOnClickListener(this);
        binding.newReturnsFormLayout.cashLyt.setOnClickListener(this);
        binding.newReturnsFormLayout.cashRadio.setOnClickListener(this);
        binding.newReturnsFormLayout.walletCreditRadio.setOnClickListener(this);
        binding.newReturnsFormLayout.refundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking mode opens the return's tracking URL in a Custom Tab, so no voucher
                // refetch is needed afterwards.
                if (showTrackYourOrder) {
                    resetDealVoucherData = false;
                    Utils.initChromeCustomTab(mContext, returnPortal.getTrackingUrl());
                } else {
                    // Otherwise a return is created with the chosen refund mode, and
                    // resetDealVoucherData makes onResume fetch the updated voucher. Example:
                    // voucher code ABC with cash checked builds
                    // /ABC?autoRefundType=original-payment-source, and wallet credit gives
                    // autoRefundType=full-credit.
                    showProgressDialog();
                    resetDealVoucherData = true;
                    String refundMode = binding.newReturnsFormLayout.cashRadio.isChecked() ?
                            "original-payment-source" : "full-credit";
                    String url = "/" + dealVoucher.getVoucherCode() + "?autoRefundType=" + refundMode;
                    new ReturnsPortalController().onExecuteCreateOrderTask(url, mContext);
                    trackData("myaccount-startareturn");
                }
            }
        });
        // The credit-offer line appears only when the portal reports an additional credit offer.
        // It is formatted with the voucher's currency symbol.
        if (!TextUtils.isEmpty(returnPortal.getAdditionalCreditOffer())) {
            String text = getString(R.string.an_additional_refund_text, currencySymbol, returnPortal.getAdditionalCreditOffer());
            binding.newReturnsFormLayout.chooseCreditTv.setText(String.format(getString(R.string.choose_wallet_credit_text), text));
            binding.newReturnsFormLayout.chooseCreditTv.setVisibility(View.VISIBLE);
        } else {
            binding.newReturnsFormLayout.chooseCreditTv.setVisibility(View.GONE);
        }

        // Default step-3 text for the three-step form. showTwoStepsForm and the old-flow restore
        // overwrite it for the two-step variant.
        binding.txtReturnsStep3Desc.setText(String.format(getString(R.string.returns_step3_desc), getString(R.string.app_name), getString(R.string.app_name)));

        //Return reason list
        reasonList = new ArrayList<>();
        // Position 0 acts as the placeholder because it disables submit, and position 5 is the
        // reason that requires free text. The matching API codes sit at the same index of
        // returnsTypeList.
        reasonList.add(getString(R.string.spinner_return_reason_1));
        reasonList.add(getString(R.string.spinner_return_reason_2));
        reasonList.add(getString(R.string.spinner_return_reason_3));
        reasonList.add(getString(R.string.spinner_return_reason_4));
        reasonList.add(getString(R.string.spinner_return_reason_5));
        reasonList.add(getString(R.string.spinner_return_reason_6));

        // returns type list
        returnsTypeList = new ArrayList<>();
        // Example: picking spinner position 4 sends change-of-mind as returnsType, and position 5
        // sends other.
        returnsTypeList.add("select-reason");
        returnsTypeList.add("wrong-item");
        returnsTypeList.add("mis-sold");
        returnsTypeList.add("faulty");
        returnsTypeList.add("change-of-mind");
        returnsTypeList.add("other");

        // The spinner adapter reads reasonList, so both lists must be filled before this call.
        initReasonSpinner();

        binding.etReturnsReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-evaluates the submit button, because at position 5 its state
                // depends on whether text is present.
                int pos = binding.returnsReasonSpinner.getSelectedItemPosition();
                enableDisableFormFields(pos);
                // The remaining count turns red at 5 or fewer. Example: with a max_length of 150
                // and 146 characters typed, 4 remain and the counter is red.
                int max_length = getResources().getInteger(R.integer.max_length);
                int remainingChars = max_length - editable.toString().length();
                if (remainingChars <= 5)
                    binding.txtCharactersCount.setTextColor(getColor(R.color.bt_error_red));
                else
                    binding.txtCharactersCount.setTextColor(getColor(R.color.disabled_grey));
                binding.txtCharactersCount.setText(String.format(getString(R.string.characters_remaining), String.valueOf(max_length - editable.toString().length())));
            }
        });

        binding.txtSubmitLabelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit does nothing for the placeholder at position 0, or at position 5 with
                // blank text. In that second case enableDisableFormFields leaves the button
                // enabled but dimmed.
                int pos = binding.returnsReasonSpinner.getSelectedItemPosition();
                if (pos == 0) {
                    return;
                }
                if (pos == 5) {
                    if (TextUtils.isEmpty(binding.etReturnsReason.getText().toString().trim())) {
                        return;
                    }
                }
                // The label file is named after the voucher code plus the -ReturnLabel suffix, the
                // same name every download path in this class uses.
                startDownloadingWowcherPdf(dealVoucher.getVoucherCode() + "-ReturnLabel");
                trackData("myaccount-submit");
            }
        });

        binding.txtViewReturnsLabelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPdf();
            }
        });

        binding.txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step-number taps switch layouts directly, without animation, but only after the
                // form has been locked.
                if (isAllStepsPageLoaded) {
                    binding.returnsStep2Layout.setVisibility(View.GONE);
                    binding.returnsStep3Layout.setVisibility(View.GONE);
                    binding.returnsStep1Layout.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.txtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllStepsPageLoaded) {
                    binding.returnsStep1Layout.setVisibility(View.GONE);
                    binding.returnsStep3Layout.setVisibility(View.GONE);
                    binding.returnsStep2Layout.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.txtThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllStepsPageLoaded) {
                    binding.returnsStep1Layout.setVisibility(View.GONE);
                    binding.returnsStep2Layout.setVisibility(View.GONE);
                    binding.returnsStep3Layout.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.backToMyWowchersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the main activity with the MyWowcherFragment, clearing the task so
                // this screen is not left on the back stack.
                Intent i = new Intent(mContext, WowcherActivity.class);
                i.putExtra("start_fragment", "MyWowcherFragment");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });

        if (!newReturnForm) {  // Old flow
            // Old-flow restore: if a label payload is stored for this order line, the form is
            // rebuilt as finished from it. A missing key makes getString or getBoolean throw, and
            // the catch then skips the rest of the restore.
            String jsonStringData = Prefs.getPreferences(mContext, String.valueOf(dealVoucher.getOrderLineId()), "");
            if (jsonStringData != null && !TextUtils.isEmpty(jsonStringData)) {
                try {
                    JSONObject returnsPdfObj = new JSONObject(jsonStringData);
                    JSONObject pdfObj = returnsPdfObj.getJSONObject("returnsPdf");
                    String additionalInfo = pdfObj.getString("additionalInfo");
                    boolean exchangeAvailable = pdfObj.getBoolean("exchangeAvailable");
                    String reason = pdfObj.getString("reason");
                    // these keys are required even though their values are not used
                    pdfObj.getString("returnsType");
                    pdfObj.getString("submittedDate");

                    binding.cbContactMe.setChecked(exchangeAvailable);

                    // pos stays 0 when the stored reason matches none of the reason strings,
                    // compared ignoring case.
                    int pos = 0;
                    for (int i = 0; i < reasonList.size(); i++) {
                        if (reasonList.get(i).equalsIgnoreCase(reason)) {
                            pos = i;
                            binding.returnsReasonSpinner.setSelection(i);
                            break;
                        }
                    }

                    // Restored steps are drawn as already complete directly, without running the
                    // progress tasks.
                    binding.txtOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_selected));
                    binding.txtTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_selected));
                    binding.txtThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_selected));

                    binding.line1.setProgress(100);
                    binding.line2.setProgress(100);

                    // Warehouse deals with reason 1, 2 or 3 use the two-step variant. The label
                    // step is skipped, step 3 is shown and renumbered 2, and no label is
                    // downloaded further down.
                    if (dealVoucher.isWarehouseDeal() && (pos == 1 || pos == 2 || pos == 3)) {
                        binding.returnsStep1Layout.setVisibility(View.GONE);
                        binding.returnsStep2Layout.setVisibility(View.GONE);
                        binding.returnsStep3Layout.setVisibility(View.VISIBLE);
                        binding.txtTwo.setVisibility(View.GONE);
                        binding.txtIndicatedExchange.setVisibility(View.GONE);
                        binding.txtReturnsStep3NotReceiveResponse.setVisibility(View.GONE);
                        binding.txtReturnsStep3Title.setText(getString(R.string.returns_step3_title_two_steps_form));
                        binding.txtReturnsStep3Desc.setText(getString(R.string.returns_step3_desc_two_steps_form));
                        binding.txtThree.setText("2");
                        binding.txtThreeInner.setText("2");
                    } else {
                        // Otherwise the label step is shown and the three-step texts are set back,
                        // since an earlier two-step restore may have changed them.
                        binding.returnsStep1Layout.setVisibility(View.GONE);
                        binding.returnsStep3Layout.setVisibility(View.GONE);
                        binding.returnsStep2Layout.setVisibility(View.VISIBLE);
                        binding.txtTwo.setVisibility(View.VISIBLE);
                        binding.txtIndicatedExchange.setVisibility(View.VISIBLE);
                        binding.txtReturnsStep3NotReceiveResponse.setVisibility(View.VISIBLE);
                        binding.txtReturnsStep3Title.setText(getString(R.string.returns_step3_title));
                        binding.txtReturnsStep3Desc.setText(String.format(getString(R.string.returns_step3_desc), getString(R.string.app_name), getString(R.string.app_name)));
                        binding.txtThree.setText("3");
                        binding.txtThreeInner.setText("3");
                    }

                    // Locking the fields also marks all steps as loaded, which enables the
                    // step-number taps.
                    disableFormFieldsWhenAllStepsDone(additionalInfo);

                    if (dealVoucher.isWarehouseDeal() && (pos == 1 || pos == 2 || pos == 3)) {
                        // Show nothing
                    } else {
                        // Fetching the label again lets View label open the file without another
                        // tap-triggered download.
                        startDownloadingWowcherPdf(dealVoucher.getVoucherCode() + "-ReturnLabel");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This Method is used to view label pdf
     */
    private void viewPdf() {
        // With a downloaded file, opens PdfViewerActivity by file name and moves on to the last
        // step. Without one, it downloads first and sets downloadingPDFFromViewLabelButton so that
        // the finish callback calls viewPdf again.
        if (downloadedPdfFile != null) {
            Intent intent = new Intent(mContext, PdfViewerActivity.class);
            intent.putExtra("targetPdfName", downloadedPdfFile.getPdfName());
            startActivity(intent);
            page = 3;
            animateStepViews();
            trackData("myaccount-viewreturnslabel");
        } else {
            downloadingPDFFromViewLabelButton = true;
            startDownloadingWowcherPdf(dealVoucher.getVoucherCode() + "-ReturnLabel");
        }
    }

    /**
     * Disabling all form fields after all returns steps done
     */
    private void disableFormFieldsWhenAllStepsDone(String reason) {

        // Replaces the submit button with the success layout and makes every input read-only.
        binding.txtSubmitLabelBtn.setVisibility(View.GONE);
        binding.layoutSuccess.setVisibility(View.VISIBLE);

        binding.returnsReasonSpinner.setEnabled(false);
        binding.returnsReasonSpinner.setClickable(false);
        binding.etReturnsReason.setHint("");
        // A blank reason is shown as a single space. reason must not be null, because trim is
        // called on it.
        if (!TextUtils.isEmpty(reason.trim())) {
            binding.etReturnsReason.setText(reason);
        } else {
            binding.etReturnsReason.setText(" ");
        }
        binding.etReturnsReason.setEnabled(false);
        binding.etReturnsReason.setClickable(false);
        binding.etReturnsReason.setTextColor(getColor(R.color.disabled_grey));

        // The submit button is disabled only after the text is set. setText fires the TextWatcher,
        // which calls enableDisableFormFields and would otherwise re-enable it.
        binding.txtSubmitLabelBtn.setEnabled(false);
        binding.txtSubmitLabelBtn.setClickable(false);
        binding.txtSubmitLabelBtn.setAlpha(0.3f);

        binding.cbContactMe.setEnabled(false);
        binding.cbContactMe.setClickable(false);
        binding.cbContactMe.setButtonTintList(ColorStateList.valueOf(getColor(R.color.returns_checkbox_disabled)));

        binding.txtCharactersCount.setVisibility(View.GONE);

        // Restores the spinner from the stored reason. If nothing is stored or the JSON fails to
        // parse, the current selection stays.
        String jsonStringData = Prefs.getPreferences(mContext, String.valueOf(dealVoucher.getOrderLineId()), "");
        if (jsonStringData != null && !TextUtils.isEmpty(jsonStringData)) {
            try {
                JSONObject returnsPdfObj = new JSONObject(jsonStringData);
                JSONObject pdfObj = returnsPdfObj.getJSONObject("returnsPdf");
                String reasonTxt = pdfObj.getString("reason");
                for (int i = 0; i < reasonList.size(); i++) {
                    if (reasonList.get(i).equalsIgnoreCase(reasonTxt)) {
                        binding.returnsReasonSpinner.setSelection(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set last, so it holds even when the stored data fails to parse.
        isAllStepsPageLoaded = true;
    }

    @Override
    protected void onResume() {
        // Unbinds the Custom Tabs service whenever the screen resumes, for example after the
        // tracking tab closes. In the new flow, a return started by the refund button triggers one
        // voucher refetch, and the flag is cleared at once so later resumes do not repeat it.
        super.onResume();
        Utils.unbindCustomTabsService(this);
        if (newReturnForm && resetDealVoucherData) {
            new ReturnsPortalController().executeGetVoucherByVoucherCode(dealVoucher.getVoucherCode(), mContext);
            resetDealVoucherData = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.unbindCustomTabsService(this);
    }

    public void resetDealVoucherObj(DealVoucher voucher) {
        // Takes a refreshed voucher, publishes it as the activity result and rebuilds the views. A
        // status that now counts as return requested therefore puts the form into tracking mode.
        dealVoucher = voucher;
        setActivityResultData();
        initViews();
    }

    private void setActivityResultData() {
        resultIntent = new Intent().putExtra("dealVoucher", dealVoucher);
        setResult(1120, resultIntent);
    }

    /**
     * This Method is used to initialize spinner used for selecting Returns reason
     */
    private void initReasonSpinner() {
        // Also builds the step-3 contact line. The support address is a bold, non-underlined
        // clickable span that starts an email, and LinkMovementMethod is what lets the span
        // receive taps.
        final SpannableString dealHelpEmail = new SpannableString("support@returns-desk.example");
        binding.txtReturnsStep3NotReceiveResponse.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txtReturnsStep3NotReceiveResponse.setLinkTextColor(getColor(R.color.ColorPrimary));
        dealHelpEmail.setSpan(new NonUnderlinedClickableSpan(Utils.getBoldTypeface(ReturnsPortalActivity.this)) {
            @Override
            public void onClick(View widget) {
                Utils.sendEmail(ReturnsPortalActivity.this, "support@returns-desk.example");
            }
        }, 0, dealHelpEmail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.txtReturnsStep3NotReceiveResponse.setText(SpanFormatter.format(getString(R.string.returns_step3_not_receive_response), dealHelpEmail));

        // Layout id 0 is passed because getView and getDropDownView both inflate
        // item_spinner_returns_reason themselves, reusing convertView when one is given.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ReturnsPortalActivity.this, 0, reasonList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return initView(position, convertView, parent, false);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return initView(position, convertView, parent, true);
            }

            private View initView(int position, View convertView, ViewGroup parent, boolean isMainView) {
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_returns_reason, parent, false);
                TextView txtReasonName = convertView.findViewById(R.id.txt_reason_name);
                txtReasonName.setText(reasonList.get(position));
                return convertView;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.returnsReasonSpinner.setAdapter(adapter);
        binding.returnsReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // When a label payload is already stored, the selected reason shown in the spinner
                // (its first child) is greyed to look read-only. If that child is not a
                // LinearLayout the cast throws and is caught.
                String jsonStringData = Prefs.getPreferences(mContext, String.valueOf(dealVoucher.getOrderLineId()), "");
                if (jsonStringData != null && !TextUtils.isEmpty(jsonStringData)) {
                    try {
                        LinearLayout layout = (LinearLayout) parent.getChildAt(0);
                        TextView txtReasonName = layout.findViewById(R.id.txt_reason_name);
                        txtReasonName.setTextColor(getColor(R.color.disabled_grey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Updates the submit button and marks the details hint as required only at
                // position 5.
                enableDisableFormFields(pos);

                if (pos == 5) {
                    binding.etReturnsReason.setHint(getString(R.string.please_provide_more_information_required));
                } else {
                    binding.etReturnsReason.setHint(getString(R.string.please_provide_more_information));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles taps on the two refund rows and their radios. Every path ends with exactly one
        // option checked and highlighted, and the refund button enabled and fully opaque.
        int id = view.getId();
        if (id == R.id.cash_lyt || id == R.id.cash_radio) {
            // A tap on the radio first inverts its checked state, and the branch below decides
            // from that inverted value. A tap on the row goes straight to the branch, so tapping
            // the cash row while cash is selected moves the selection to wallet credit.
            if (id == R.id.cash_radio) {
                if (binding.newReturnsFormLayout.cashRadio.isChecked()) {
                    binding.newReturnsFormLayout.cashRadio.setChecked(false);
                    binding.newReturnsFormLayout.cashRadio.setSelected(false);
                } else {
                    binding.newReturnsFormLayout.cashRadio.setChecked(true);
                    binding.newReturnsFormLayout.cashRadio.setSelected(true);
                }
            }
            // Example: tapping the cash row while wallet credit is selected finds cash unchecked
            // and moves the selection to cash.
            if (binding.newReturnsFormLayout.cashRadio.isChecked()) {
                binding.newReturnsFormLayout.cashRadio.setChecked(false);
                binding.newReturnsFormLayout.cashRadio.setSelected(false);
                binding.newReturnsFormLayout.walletCreditRadio.setChecked(true);
                binding.newReturnsFormLayout.walletCreditRadio.setSelected(true);
                binding.newReturnsFormLayout.cashLyt.setBackground(null);
                binding.newReturnsFormLayout.walletCreditLyt.setBackground(getDrawable(R.drawable.delivery_options_radio_bg));
            } else {
                binding.newReturnsFormLayout.cashRadio.setChecked(true);
                binding.newReturnsFormLayout.cashRadio.setSelected(true);
                binding.newReturnsFormLayout.walletCreditRadio.setChecked(false);
                binding.newReturnsFormLayout.walletCreditRadio.setSelected(false);
                binding.newReturnsFormLayout.cashLyt.setBackground(getDrawable(R.drawable.delivery_options_radio_bg));
                binding.newReturnsFormLayout.walletCreditLyt.setBackground(null);
            }
            binding.newReturnsFormLayout.refundBtn.setEnabled(true);
            binding.newReturnsFormLayout.refundBtn.setAlpha(1f);
        } else if (id == R.id.wallet_credit_lyt || id == R.id.wallet_credit_radio) {
            if (id == R.id.wallet_credit_radio) {
                if (binding.newReturnsFormLayout.walletCreditRadio.isChecked()) {
                    binding.newReturnsFormLayout.walletCreditRadio.setChecked(false);
                    binding.newReturnsFormLayout.walletCreditRadio.setSelected(false);
                } else {
                    binding.newReturnsFormLayout.walletCreditRadio.setChecked(true);
                    binding.newReturnsFormLayout.walletCreditRadio.setSelected(true);
                }
            }
            // Mirror of the cash branch: a checked wallet radio here moves the selection to cash,
            // otherwise to wallet credit.
            if (binding.newReturnsFormLayout.walletCreditRadio.isChecked()) {
                binding.newReturnsFormLayout.cashRadio.setChecked(true);
                binding.newReturnsFormLayout.cashRadio.setSelected(true);
                binding.newReturnsFormLayout.walletCreditRadio.setChecked(false);
                binding.newReturnsFormLayout.walletCreditRadio.setSelected(false);
                binding.newReturnsFormLayout.cashLyt.setBackground(getDrawable(R.drawable.delivery_options_radio_bg));
                binding.newReturnsFormLayout.walletCreditLyt.setBackground(null);
            } else {
                binding.newReturnsFormLayout.cashRadio.setChecked(false);
                binding.newReturnsFormLayout.cashRadio.setSelected(false);
                binding.newReturnsFormLayout.walletCreditRadio.setChecked(true);
                binding.newReturnsFormLayout.walletCreditRadio.setSelected(true);
                binding.newReturnsFormLayout.cashLyt.setBackground(null);
                binding.newReturnsFormLayout.walletCreditLyt.setBackground(getDrawable(R.drawable.delivery_options_radio_bg));
            }
            binding.newReturnsFormLayout.refundBtn.setEnabled(true);
            binding.newReturnsFormLayout.refundBtn.setAlpha(1f);
        }
    }

    private void enableDisableFormFields(int pos) {
        // Position 0 disables and dims the button. Position 5 enables it but keeps it dimmed at
        // 0.3 until trimmed text is present. Every other position enables it fully opaque.
        if (pos == 0) {//select reason
            binding.txtSubmitLabelBtn.setEnabled(false);
            binding.txtSubmitLabelBtn.setClickable(false);
            binding.txtSubmitLabelBtn.setAlpha(0.3f);
        } else if (pos == 5) { //enter details
            if (TextUtils.isEmpty(binding.etReturnsReason.getText().toString().trim())) {
                binding.txtSubmitLabelBtn.setEnabled(true);
                binding.txtSubmitLabelBtn.setClickable(true);
                binding.txtSubmitLabelBtn.setAlpha(0.3f);
            } else {
                binding.txtSubmitLabelBtn.setEnabled(true);
                binding.txtSubmitLabelBtn.setClickable(true);
                binding.txtSubmitLabelBtn.setAlpha(1f);
            }
        } else {
            binding.txtSubmitLabelBtn.setEnabled(true);
            binding.txtSubmitLabelBtn.setClickable(true);
            binding.txtSubmitLabelBtn.setAlpha(1f);
        }
    }

    public void showErrorDialog() {
        // Clears the refetch flag so onResume does not fetch the voucher again for a return that
        // failed.
        resetDealVoucherData = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Something went wrong. Please try again.");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog has been shown or it is already dismissed.
        if (customProgressDialog != null)
            if (customProgressDialog.isShowing())
                customProgressDialog.dismiss();
    }

    public void showProgressDialog() {
        // Replaces the stored dialog reference, so hideProgressDialog and the PDF callback dismiss
        // the most recent dialog.
        customProgressDialog = CustomProgressDialog.show(ReturnsPortalActivity.this, "Loading...", false);
    }

    /**
     * Method Callback when Async task for downloading/Generating pdf is finished
     *
     * @param downloadedPdfFile Downloaded PDF File object
     * @param responseCode      HTTP status code of the pdf request
     */
    public void onFinishGetWowcherPdfTask(DownloadedPdf downloadedPdfFile, int responseCode) {
        // Dismisses the loading dialog first. On HTTP 200 it keeps the file and stores the payload
        // for this order line. Any other code shows a toast with that number. A 200 with a null
        // file only clears downloadedPdfFile. Exceptions, such as a null payload, are swallowed.
        try {
            if (mContext != null) {
                if (customProgressDialog != null)
                    if (customProgressDialog.isShowing())
                        customProgressDialog.dismiss();
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                if (mContext != null) {
                    this.downloadedPdfFile = downloadedPdfFile;
                    if (downloadedPdfFile != null) {
                        // The stored payload is read before the new one is written, so the check
                        // below can still tell a first label request from a repeat.
                        String jsonStringData = Prefs.getPreferences(mContext, String.valueOf(dealVoucher.getOrderLineId()), "");
                        Prefs.setPreferences(mContext, String.valueOf(dealVoucher.getOrderLineId()), getPdfObjectPayload.toString());
                        if (jsonStringData != null && !TextUtils.isEmpty(jsonStringData)) { // label was requested before
                            // A repeat download comes either from the old-flow restore or from the
                            // view-label button, and only the button case opens the viewer.
                            if (downloadingPDFFromViewLabelButton) {
                                viewPdf();
                            }
                        } else { // first request of the label
                            // First request: warehouse deals with reason 1, 2 or 3 go straight to
                            // the two-step finish, and all others advance to the label step.
                            if (dealVoucher.isWarehouseDeal() && (binding.returnsReasonSpinner.getSelectedItemPosition() == 1 || binding.returnsReasonSpinner.getSelectedItemPosition() == 2 || binding.returnsReasonSpinner.getSelectedItemPosition() == 3)) {
                                showTwoStepsForm();
                            } else {
                                page = 2;
                                animateStepViews();
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(mContext, "Error: " + responseCode, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    public void showTwoStepsForm() {
        // Hides the label step and its contact texts, renumbers the last step as 2, and jumps to
        // page 3. isShowTwoStepsForm must be set before animateStepViews, which reads it for the
        // bar lengths and for which layout to animate.
        binding.txtTwo.setVisibility(View.GONE);
        binding.txtIndicatedExchange.setVisibility(View.GONE);
        binding.txtReturnsStep3NotReceiveResponse.setVisibility(View.GONE);
        binding.txtReturnsStep3Title.setText(getString(R.string.returns_step3_title_two_steps_form));
        binding.txtReturnsStep3Desc.setText(getString(R.string.returns_step3_desc_two_steps_form));
        binding.txtThree.setText("2");
        binding.txtThreeInner.setText("2");
        isShowTwoStepsForm = true;
        page = 3;
        animateStepViews();
    }

    /**
     * Opens a PDF with an installed PDF viewer app.
     *
     * @param targetPdfName The filename of the file including the file extension (e.g. filename.pdf).
     */
    public void openPdf(String targetPdfName) {
        try {
            // Builds a content URI for the file in the PDF directory through the app's
            // FileProvider and grants the viewing app read access. With no PDF app installed a
            // toast explains it, and other errors are ignored.
            File file = new File(Utils.getMyWowcherPdfDirectory(mContext.getApplicationContext()), targetPdfName);
            Uri path = FileProvider.getUriForFile(mContext, "com.caldetec.wowcher.ui.provider", file);

            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(path, "application/pdf");
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(pdfIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Please install any pdf reader application to view your voucher.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    /**
     * Starts the downloading of the returns label PDF.
     *
     * @param targetPdfName The filename of the PDF.
     */
    public void startDownloadingWowcherPdf(final String targetPdfName) {
        // Builds two bodies from the current form. postParam is for the first label request and
        // takes returnsType from returnsTypeList at the spinner position. getPdfObjectPayload is
        // for repeat requests and is also stored after success, with the submission date formatted
        // as dd/MM/yyyy.
        JSONObject postParam = null;
        try {
            postParam = new JSONObject();

            JSONObject returnsDetailsObj = new JSONObject();
            returnsDetailsObj.put("additionalInfo", binding.etReturnsReason.getText().toString().trim());
            returnsDetailsObj.put("exchangeAvailable", binding.cbContactMe.isChecked());
            // getSelectedItem returns the display string, so reason holds the resource text that
            // later restores match with equalsIgnoreCase.
            returnsDetailsObj.put("reason", binding.returnsReasonSpinner.getSelectedItem().toString());
            returnsDetailsObj.put("returnsType", returnsTypeList.get(binding.returnsReasonSpinner.getSelectedItemPosition()));
            postParam.put("returnsDetails", returnsDetailsObj);

            getPdfObjectPayload = new JSONObject();
            JSONObject returnsObj = new JSONObject();
            returnsObj.put("additionalInfo", binding.etReturnsReason.getText().toString().trim());
            returnsObj.put("exchangeAvailable", binding.cbContactMe.isChecked());
            returnsObj.put("reason", binding.returnsReasonSpinner.getSelectedItem().toString());
            returnsObj.put("returnsType", "faulty");
            returnsObj.put("submittedDate", Utils.convertLongToDateString(System.currentTimeMillis(), "dd/MM/yyyy"));
            getPdfObjectPayload.put("returnsPdf", returnsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //if Internet is available
        if (NetworkManager.isNetworkAvailable(mContext)) {
            // The dialog shown here is the one onFinishGetWowcherPdfTask dismisses. Dismissing it
            // in any other way cancels the task, and cancelling after completion has no effect.
            final GetReturnsPortalPdfTask getReturnsPortalPdfTask = new GetReturnsPortalPdfTask();
            getReturnsPortalPdfTask.setUiBridge(this);
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
            customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (getReturnsPortalPdfTask != null)
                        getReturnsPortalPdfTask.cancel(true);
                }
            });
            String orderLineId = String.valueOf(dealVoucher.getOrderLineId());

            // A stored payload selects the pdf endpoint with getPdfObjectPayload; otherwise the
            // returns-label endpoint gets postParam. Each call passes the URL, the target file
            // name and the JSON body string.
            String jsonStringData = Prefs.getPreferences(mContext, String.valueOf(dealVoucher.getOrderLineId()), "");
            if (jsonStringData != null && !TextUtils.isEmpty(jsonStringData)) {
                // label was requested before
                getReturnsPortalPdfTask.execute(ConstantsOld.getBaseUrl(mContext) + "/v1/returns/pdf/" + orderLineId, targetPdfName, getPdfObjectPayload.toString());
            } else {
                // first request of the label
                getReturnsPortalPdfTask.execute(ConstantsOld.getBaseUrl(mContext) + "/v1/returns/returns-label/" + orderLineId, targetPdfName, postParam.toString());
            }

        } else { //No Network
            // Offline: Try again reruns this method with the usual label name, and Cancel only
            // closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_wowchers);
            builder.setNegativeButton(R.string.try_again,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startDownloadingWowcherPdf(dealVoucher.getVoucherCode() + "-ReturnLabel");
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void trackData(String trackName) {
        // Sends the named event to the returns-portal tracking of OmnitureTrackingManager.
        OmnitureTrackingManager.getInstance().returnPortalTracking(getApplicationContext(), trackName);
    }

    /**
     * Animates line1 for the move to step 2. It publishes 1 up to params[0], sleeping 1 ms before
     * each, so execute(20) sets the bar to 20 in twenty steps. onPostExecute then marks circles
     * one and two as done and three as pending.
     */
    class MyTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... params) {

            for (int i = 1; i <= params[0]; i++) {
                try {
                    Thread.sleep(1);
                    publishProgress(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            binding.txtOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_selected));
            binding.txtTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_selected));
            binding.txtThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_unselected));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            binding.line1.setProgress(values[0]);
        }
    }

    /**
     * Animates line2 for the move to step 3, one value per outer iteration. In the two-step form,
     * the first iteration also fills line1 from 1 to params[0]. isTaskCompleted keeps that inner
     * fill to a single pass. Example: execute(10) with both maximums at 10 fills line1, then
     * line2.
     */
    class MyTask2 extends AsyncTask<Integer, Integer, String> {
        boolean isTaskCompleted = false;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... params) {
            for (int i = 1; i <= params[0]; i++) {
                try {
                    if (isShowTwoStepsForm && !isTaskCompleted) {
                        isTaskCompleted = true;
                        for (int j = 1; j <= params[0]; j++) {
                            try {
                                Thread.sleep(1);
                                if (isShowTwoStepsForm) {
                                    int line1Progress = j;
                                    // Posted through a main-thread Handler because doInBackground
                                    // runs off the UI thread and publishProgress here only drives
                                    // line2.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.line1.setProgress(line1Progress);
                                        }
                                    });
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    Thread.sleep(1);
                    publishProgress(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // All three circles are marked done once line2 has finished filling.
            binding.txtOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_selected));
            binding.txtTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_selected));
            binding.txtThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_returns_circle_number_selected));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            binding.line2.setProgress(values[0]);
        }
    }
}
