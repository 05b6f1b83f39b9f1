/*
 * Shows an enquiry screen in one of two modes picked by the is_from_order_enquiry extra: order
 * mode lists topics about an order and shows the order header, while general mode lists account
 * and purchase topics. Tapping the option row opens a drop-down popup of topics. Choosing a topic
 * closes the popup, writes the topic name into txtDropDown, and then either swaps an explanatory
 * text into frameLayout or reveals the contact form. On start the screen fetches the user's
 * details to prefill name and email, and a valid form is posted as URL-encoded fields, opening a
 * thank-you screen on success. Both requests report back through onSuccess and onFailure, keyed by
 * service codes 100011 and 100017, and the same codes choose what showNetworkError retries.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomLayout;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

/**
 * This activity is the click listener for every view and popup item, and the ResponseListener for
 * both requests, so onClick dispatches by comparing the clicked view against fields and onSuccess
 * dispatches by service code.
 */
public class OrderEnquiryDetailActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private DealVoucher dealVoucher;
    /**
     * Stays false when the extras are missing, which puts the screen in general-enquiry mode. It
     * is read when building the popup and again in click branches to pick titles and visibility.
     */
    private boolean isFromOrderEnquiry;

    private TextView txtCodeReceive, txtRedeemWowcher, txtRequestRefund, txtChasingDelivery,
            txtUnsubscribeMails, txtChangeCardDetails, txtPurchaseStruggling, txtGeneralEnquiry,
            txtPickDiffOrder, txtNeedHelp, txtDropDown;

    /**
     * One popup instance is reused for every opening; its content view is assigned each time it is
     * shown in onClick.
     */
    private PopupWindow popupMessage;
    private RelativeLayout layoutOption, layoutSave;
    private LinearLayout layoutOfPopup, layoutNeedHelp, layoutDropDownValue;
    private FrameLayout frameLayout;
    /**
     * Holds the most recently inflated topic view; each topic selection replaces it and the
     * contents of frameLayout.
     */
    private View orderView;

    private CustomLayout editDescription, editName, editEmail, editTelephone;
    private ImageView imgBack;

    private CustomProgressDialog customProgressDialog;

    /**
     * Request code for the login screen started from the delivery-topic links; onActivityResult
     * matches on it.
     */
    private final int MY_ORDER_ENQUIRY = 11111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_enquiry_detail);

        Window window = getWindow();

        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence the two flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.ColorPrimaryDark));

        // Without extras, dealVoucher stays null and the screen opens in general-enquiry mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dealVoucher = (DealVoucher) bundle.getSerializable("order");
            isFromOrderEnquiry = bundle.getBoolean("is_from_order_enquiry");

        }

        initializeView();
    }

    private void initializeView() {


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blanks the action bar title so only the custom title TextView in the toolbar shows text.
        getSupportActionBar().setTitle("");

        imgBack = toolbar.findViewById(R.id.back_button);
        TextView txtTitle = toolbar.findViewById(R.id.title);

        imgBack.setOnClickListener(this);

        TextView txtOrder = (TextView) findViewById(R.id.txt_msg);
        layoutOption = (RelativeLayout) findViewById(R.id.layout_option);

        txtOrder.setText(getString(R.string.help_order));
        // Starts the user-details request; the name and email fields are filled in onSuccess under
        // code 100011, and when offline a retry dialog appears instead.
        executeGetUserTask();

        View layout;
        // The content view passed here is replaced each time the popup opens, using layoutOfPopup,
        // which is built further down.
        popupMessage = new PopupWindow(layoutOfPopup, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isFromOrderEnquiry) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // inflate with a non-null root attaches the inflated items to that root and returns
            // the root, so layout is the new LinearLayout and the findViewById calls search inside
            // it.
            layout = inflater.inflate(R.layout.pop_up_order_view, new LinearLayout(this));

            txtCodeReceive = (TextView) layout.findViewById(R.id.txt_code_receive);
            txtRedeemWowcher = (TextView) layout.findViewById(R.id.txt_redeem_wowcher);
            txtRequestRefund = (TextView) layout.findViewById(R.id.txt_request_refund);
            txtChasingDelivery = (TextView) layout.findViewById(R.id.txt_chasing_delivery);

            txtCodeReceive.setOnClickListener(this);
            txtRedeemWowcher.setOnClickListener(this);
            txtRequestRefund.setOnClickListener(this);
            txtChasingDelivery.setOnClickListener(this);

        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            layout = inflater.inflate(R.layout.pop_up_general_enquiry_view, new LinearLayout(this));
            txtUnsubscribeMails = (TextView) layout.findViewById(R.id.txt_unsubscribe_daily_mails);
            txtPurchaseStruggling = (TextView) layout.findViewById(R.id.txt_struggling_purchase);
            txtChangeCardDetails = (TextView) layout.findViewById(R.id.txt_change_card_details);
            // txtChasingDelivery is assigned in both branches, so one click branch handles it in
            // either mode.
            txtChasingDelivery = (TextView) layout.findViewById(R.id.txt_chasing_delivery);
            txtGeneralEnquiry = (TextView) layout.findViewById(R.id.txt_general_enquiry);

            txtUnsubscribeMails.setOnClickListener(this);
            txtPurchaseStruggling.setOnClickListener(this);
            txtChangeCardDetails.setOnClickListener(this);
            txtChasingDelivery.setOnClickListener(this);
            txtGeneralEnquiry.setOnClickListener(this);


        }


        // Vertical wrapper that becomes the popup content each time the option row is tapped.
        layoutOfPopup = new LinearLayout(this);
        layoutOfPopup.setOrientation(LinearLayout.VERTICAL);
        layoutOfPopup.addView(layout);


        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        layoutNeedHelp = (LinearLayout) findViewById(R.id.layout_need_help);
        layoutDropDownValue = (LinearLayout) findViewById(R.id.layout_drop_down_value);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_order_header);

        txtNeedHelp = (TextView) findViewById(R.id.txt_need_help);
        txtDropDown = (TextView) findViewById(R.id.txt_drop_down);
        layoutSave = (RelativeLayout) findViewById(R.id.layout_save);
        txtPickDiffOrder = (TextView) findViewById(R.id.txt_pick_diff_order);

        editDescription = (CustomLayout) findViewById(R.id.edit_help_text);
        editName = (CustomLayout) findViewById(R.id.layout_name);
        editEmail = (CustomLayout) findViewById(R.id.layout_email);
        editTelephone = (CustomLayout) findViewById(R.id.layout_telephone);

        layoutOption.setOnClickListener(this);
        txtNeedHelp.setOnClickListener(this);
        layoutSave.setOnClickListener(this);
        txtPickDiffOrder.setOnClickListener(this);

        editDescription.setEditTextHeight(300);


        // The order header is visible only in order mode; the toolbar title follows the same mode.
        if (isFromOrderEnquiry) {
            txtTitle.setText(getResources().getString(R.string.order_enquiry));
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText(getResources().getString(R.string.general_enquiry));
            linearLayout.setVisibility(View.GONE);
        }

        addPaddingForEdgeToEdge(findViewById(R.id.activity_order_enquiry),toolbar);


    }

    @Override
    public void onClick(View view) {


        // The background drawable, outside-touchable and focusable settings let a tap outside the
        // popup, or the Back key, dismiss it. The -2 y offset pulls the popup two pixels up over
        // its anchor.
        if (view == layoutOption) {
            popupMessage.setContentView(layoutOfPopup);
            popupMessage.setBackgroundDrawable(new BitmapDrawable());
            popupMessage.setOutsideTouchable(true);
            popupMessage.setFocusable(true);
            popupMessage.showAsDropDown(layoutOption, 0, -2);
        } else if (view == txtCodeReceive) {

            // Dismissing first keeps the popup from staying open over the new content.
            if (popupMessage != null) {
                popupMessage.dismiss();
            }


            txtNeedHelp.setVisibility(View.VISIBLE);
            txtDropDown.setText(getResources().getString(R.string.receive_code));

            LayoutInflater inflater = LayoutInflater.from(this);
            orderView = inflater.inflate(R.layout.order_enquiry_simple_text, null);


            TextView txtOrder = (TextView) orderView.findViewById(R.id.txt_order);
            String txt = getResources().getString(R.string.received_code_value);

            // For a logged-in user the "(Login)" text is removed, so getSpannableString must place
            // its link using offsets that match whichever version of the text is produced here.
            if (Utils.isUserloggedIn(this)) {
                txt = txt.replace("(Login)", "");
            }


            txtOrder.setText(getSpannableString(txt));
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
            // highlight colour is what the link shows while pressed.
            txtOrder.setMovementMethod(LinkMovementMethod.getInstance());
            txtOrder.setHighlightColor(getResources().getColor(R.color.call_text));


            // Showing a topic's text hides the contact form, and removeAllViews keeps frameLayout
            // to a single topic view.
            layoutDropDownValue.setVisibility(View.VISIBLE);
            layoutNeedHelp.setVisibility(View.GONE);
            frameLayout.removeAllViews();
            frameLayout.addView(orderView);

        } else if (view == txtRedeemWowcher) {

            if (popupMessage != null) {
                popupMessage.dismiss();
            }

            txtNeedHelp.setVisibility(View.VISIBLE);
            txtDropDown.setText(getResources().getString(R.string.redeem_wowcher));

            LayoutInflater inflater = LayoutInflater.from(this);
            orderView = inflater.inflate(R.layout.order_enquiry_with_layout, null);

            layoutDropDownValue.setVisibility(View.VISIBLE);
            layoutNeedHelp.setVisibility(View.GONE);
            frameLayout.removeAllViews();
            frameLayout.addView(orderView);

            TextView txtFirstLabel = (TextView) orderView.findViewById(R.id.txt_first_label);
            TextView txtFirst = (TextView) orderView.findViewById(R.id.txt_first);
            TextView txtSecondLabel = (TextView) orderView.findViewById(R.id.txt_second_label);
            TextView txtSecond = (TextView) orderView.findViewById(R.id.txt_second);

            String strText = getResources().getString(R.string.redeem_wowcher_first_text);
            Spanned text = Html.fromHtml(strText);


            // These labels and the first body text are literal strings rather than resources; the
            // numbered tips are turned into formatted text by Html.fromHtml.
            txtFirstLabel.setText("Wowcher website");
            txtFirst.setText(Html.fromHtml("The below points will ensure you are successful when redeeming:\n<br><br>1. If copying/pasting the Wowcher code, check there is no space at the end of the code.</br></br>\n" +
                    "<br><br>2. If you enter the Wowcher code manually, all letters must be in capitals unless the code appears lowercase on the Wowcher.</br></br>\n" +
                    "<br><br>3. Ensure the\u00a0<b>Product type</b>\u00a0selected matches what you've ordered, the code won't work with an incorrect product type selected.</br></br>"));
            txtSecond.setText(getResources().getString(R.string.redeem_wowcher_second_text));
            txtSecondLabel.setText("Merchant's website");

        } else if (view == txtRequestRefund || view == txtGeneralEnquiry) {
            if (popupMessage != null) {
                popupMessage.dismiss();
            }

            if (isFromOrderEnquiry) {
                txtDropDown.setText(getResources().getString(R.string.request_refund));
            } else {
                txtDropDown.setText(getResources().getString(R.string.general_enquiry));
            }

            layoutDropDownValue.setVisibility(View.GONE);
            frameLayout.removeAllViews();
            layoutNeedHelp.setVisibility(View.VISIBLE);

        } else if (view == txtChasingDelivery) {
            if (popupMessage != null) {
                popupMessage.dismiss();
            }


            // The "need help" link that reveals the form is shown for this topic in order mode
            // only.
            if (isFromOrderEnquiry) {
                txtNeedHelp.setVisibility(View.VISIBLE);
            } else {
                txtNeedHelp.setVisibility(View.GONE);

            }
            txtDropDown.setText(getResources().getString(R.string.chasing_delivery));


            LayoutInflater inflater = LayoutInflater.from(this);
            orderView = inflater.inflate(R.layout.order_enquiry_with_layout, null);


            layoutDropDownValue.setVisibility(View.VISIBLE);
            layoutNeedHelp.setVisibility(View.GONE);
            frameLayout.removeAllViews();
            frameLayout.addView(orderView);

            TextView txtFirstLabel = (TextView) orderView.findViewById(R.id.txt_first_label);
            TextView txtFirst = (TextView) orderView.findViewById(R.id.txt_first);
            TextView txtSecondLabel = (TextView) orderView.findViewById(R.id.txt_second_label);
            TextView txtSecond = (TextView) orderView.findViewById(R.id.txt_second);

            txtFirstLabel.setText("When will I receive my delivery?");
            // The numbers are character ranges within the two string resources, with the end
            // exclusive, so 251 to 262 links characters 251 through 261. setSpan throws
            // IndexOutOfBoundsException if a range passes the end of the string, so editing these
            // strings means updating the offsets.
            txtFirst.setText(getChasingDeliverySpannableString(getResources().getString(R.string.chase_delivery_first_text), 251, 262));
            txtSecond.setText(getChasingDeliverySpannableString(getResources().getString(R.string.chase_delivery_second_text), 323, 334));
            txtSecondLabel.setText("Who do I contact to chase my order?");
            txtFirst.setMovementMethod(LinkMovementMethod.getInstance());
            txtFirst.setHighlightColor(getResources().getColor(R.color.call_text));
            txtSecond.setMovementMethod(LinkMovementMethod.getInstance());
            txtSecond.setHighlightColor(getResources().getColor(R.color.call_text));




        } else if (view == txtNeedHelp) {


            // Reveals the contact form with the bottom_up animation and clears any topic text, so
            // the selected topic stays as the subject.
            layoutDropDownValue.setVisibility(View.GONE);
            frameLayout.removeAllViews();
            Animation animFadein = AnimationUtils.loadAnimation(this,
                    R.anim.bottom_up);
            layoutNeedHelp.startAnimation(animFadein);
            layoutNeedHelp.setVisibility(View.VISIBLE);

        } else if (view == imgBack || view == txtPickDiffOrder) {
            finish();

        } else if (view == txtUnsubscribeMails) {


            // The unsubscribe topic hides the "need help" link, so it offers no route to the form;
            // the two topics below show the link.
            txtNeedHelp.setVisibility(View.GONE);
            txtDropDown.setText(getResources().getString(R.string.unsubscribe_daily_emails));
            addSimpleTextView(getResources().getString(R.string.unsubscribe_emails_text));
        } else if (view == txtChangeCardDetails) {
            txtNeedHelp.setVisibility(View.VISIBLE);
            txtDropDown.setText(getResources().getString(R.string.change_card_details));

            addSimpleTextView(getResources().getString(R.string.change_card_details_text));
        } else if (view == txtPurchaseStruggling) {
            txtNeedHelp.setVisibility(View.VISIBLE);

            txtDropDown.setText(getResources().getString(R.string.struggling_purchase));

            addSimpleTextView(getResources().getString(R.string.purchase_struggling_text));

        } else if (view == layoutSave) {

            // Fields are checked in order (name present, email present, email format, then
            // description), and only the first failure is flagged. The telephone field is never
            // validated, and the request is sent only when all four checks pass.
            if (!editName.isValid()) {
                editName.validate(getResources().getString(R.string.bubble_txt_name));
            } else if (!editEmail.isValid()) {
                editEmail.validate(getResources().getString(R.string.bubbletxt_enteremail));
            } else if (!Utils.isValidEmail(editEmail.getText())) {
                editEmail.validate(getResources().getString(R.string.bubbletxt_correctemail));
            } else if (!editDescription.isValid()) {

                editDescription.validate(getResources().getString(R.string.bubble_txt_description));
            } else {
                executePostForContactUsForm();

            }


        }

    }

    /**
     * Whether the user is logged in is decided when the text is built, not when it is tapped. A
     * logged-in user gets a link over characters 199 to 209 that opens the account area. A
     * logged-out user gets a link over characters 97 to 101 that opens the login screen with a
     * plain startActivity, so nothing redirects afterwards.
     */
    private SpannableString getSpannableString(String txt) {

        SpannableString spannableString;


        spannableString = new SpannableString(txt);
        if (Utils.isUserloggedIn(this)) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    Intent intent = new Intent(OrderEnquiryDetailActivity.this, WowcherActivity.class);
                    intent.putExtra("start_fragment", "MyWowcherFragment");
                    // CLEAR_TOP finishes every activity above an existing instance of the target
                    // in the task, this screen included, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Calling super keeps the link colour; only the underline is turned off.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, 199, 210, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(OrderEnquiryDetailActivity.this, ExistingUserLoginActivity.class);
                    intent.putExtra("is_from_order_enquiry", true);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, 97, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }


        return spannableString;
    }


    /**
     * Unlike getSpannableString, the login check runs at tap time. The logged-out path starts
     * login for a result, so that onActivityResult can then open the account area.
     */
    private SpannableString getChasingDeliverySpannableString(String txt, int start, int end) {

        SpannableString spannableString;


        spannableString = new SpannableString(txt);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (Utils.isUserloggedIn(OrderEnquiryDetailActivity.this)) {
                    Intent intent = new Intent(OrderEnquiryDetailActivity.this, WowcherActivity.class);
                    intent.putExtra("start_fragment", "MyWowcherFragment");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OrderEnquiryDetailActivity.this, ExistingUserLoginActivity.class);
                    intent.putExtra("is_from_order_enquiry", true);
                    OrderEnquiryDetailActivity.this.startActivityForResult(intent, MY_ORDER_ENQUIRY);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }


    /**
     * Shared by the general-mode topics that show only plain text: it dismisses the popup, shows
     * the given text in frameLayout and hides the contact form.
     */
    private void addSimpleTextView(String txt) {
        if (popupMessage != null) {
            popupMessage.dismiss();
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null parent, layout parameters on the XML root are ignored, and addView applies
        // default FrameLayout parameters.
        orderView = inflater.inflate(R.layout.order_enquiry_simple_text, null);


        TextView txtOrder = (TextView) orderView.findViewById(R.id.txt_order);
        txtOrder.setText(txt);
        layoutDropDownValue.setVisibility(View.VISIBLE);
        layoutNeedHelp.setVisibility(View.GONE);
        frameLayout.removeAllViews();
        frameLayout.addView(orderView);
    }

    /**
     * Builds the contact-form fields from the inputs, taking the subject from the currently
     * selected topic. Code 100017 routes the response to the thank-you branch of onSuccess. When
     * offline, the dialog's retry runs this method again.
     */
    private void executePostForContactUsForm() {
        if (NetworkManager.isNetworkAvailable(this)) {
            showProgressDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("orgid", "YOUR_ORG_ID");
            params.put("retURL", "http://www.shop.example/contactusthankyou.html");
            params.put("recordType", "YOUR_RECORD_TYPE_ID");
            params.put("name", editName.getText());
            params.put("email", editEmail.getText());
            params.put("phone", editTelephone.getText());
            // Concatenating with "" makes sure the value stored is a String.
            params.put("subject", "" + txtDropDown.getText().toString());
            params.put("00N20000007enN9", "2998281");
            params.put("description", editDescription.getText());


            HashMap<String, String> standardHeaders = new HashMap<>();
            standardHeaders.put("accept", "text/xml; charset=utf-8");
            standardHeaders.put("Content-Type", "application/x-www-form-urlencoded");

            ServerCommunicator communicator = new ServerCommunicator(this, this);
            // Object.class is given as the response type because onSuccess does not read the
            // payload for this code.
            communicator.makePostParamRequest(Constants.URL_WEB_TO_CASE, this, params, standardHeaders, 100017, Object.class);


        } else {
            showNetworkError(100017);
        }
    }

    /**
     * An exception while building the request is only printed: no dialog appears, and the form
     * stays unfilled for the user to type into.
     */
    private void executeGetUserTask() {
        if (NetworkManager.isNetworkAvailable(this)) {


            ServerCommunicator communicator = new ServerCommunicator(this, this);
            try {
                // The user-details URL combines a base URL chosen by ConstantsOld for this context
                // with the details path, and sends standard headers.
                communicator.makeGetRequest(ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_USER_DETAILS, this, Utils.getStandardHeaders(this, true), 100011, UserDetailsData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            showNetworkError(100011);
        }
    }

    private void showProgressDialog() {
        // Only the form post shows this dialog; it cannot be cancelled by the user and stays up
        // until a response or failure arrives.
        customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);

    }

    private void hideProgressDailog() {
        // The guard makes the hide call harmless for the user-details request, which never opened
        // a dialog.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the login screen, including a cancel, leads on to the account area.
        if (requestCode == MY_ORDER_ENQUIRY) {
            Intent intent = new Intent(OrderEnquiryDetailActivity.this, WowcherActivity.class);
            intent.putExtra("start_fragment", "MyWowcherFragment");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Object response, Object cachedData, int serviceCode) {
        hideProgressDailog();
        if (serviceCode == 100011) {
            UserDetailsData userDetailsData = (UserDetailsData) response;
            // The details are also stored in the UserDetailsController singleton, so they are
            // available beyond this screen.
            UserDetailsController.getInstance(this).setUserDetailsData(userDetailsData);
            // First and last name are joined with a single space into the one name field.
            editName.setText(userDetailsData.getFirstName() + " " + userDetailsData.getLastName());
            editEmail.setText(userDetailsData.getEmail());
        } else if (serviceCode == 100017) {
            // This screen is not finished, so going back from the thank-you screen returns to the
            // filled-in form.
            startActivity(new Intent(OrderEnquiryDetailActivity.this, OrderThankYouActivity.class));
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, int serviceCode) {
        hideProgressDailog();
    }

    /**
     * The service code captured here decides what the retry button does: 100017 resends the form
     * and any other code fetches the user details again.
     */
    private void showNetworkError(final int serviceCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.no_network_found);
        builder.setMessage(R.string.cant_get_today_deals);

        // The negative button is labelled "try again" and the positive one "cancel", so the labels
        // do not follow the usual positive and negative meaning.
        builder.setNegativeButton(R.string.try_again,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (serviceCode == 100017) {
                            executePostForContactUsForm();
                        } else {
                            executeGetUserTask();
                        }

                    }
                });

        builder.setPositiveButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // An open topic popup is closed first; a second Back press then leaves the screen.
        if (popupMessage != null && popupMessage.isShowing()) {
            popupMessage.dismiss();
        } else {
            super.onBackPressed();
        }
    }


}
