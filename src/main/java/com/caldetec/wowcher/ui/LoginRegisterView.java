package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caldetec.wowcher.async.DisplayLookUpAddressTask;
import com.caldetec.wowcher.async.LookUpAddressTask;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.JsonParser;
import com.caldetec.wowcher.controllers.OnFbLoginCompletion;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.model.RegistrationParameters;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.login.UserLogin;
import com.caldetec.wowcher.model.lookupaddress.AddressRef;
import com.caldetec.wowcher.model.lookupaddress.AddressRefs;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.FacebookLogin;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SponsoredSearchTrackingController;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the touch listener for its own buttons and links, as the ResponseListener for every
 * ServerCommunicator request it makes, and as the Facebook completion callback. Each of these
 * paths ends either in a panel or error update or in the shared post-login chain.
 */
public class LoginRegisterView extends LinearLayout implements View.OnTouchListener, ResponseListener, OnFbLoginCompletion {

    private EditText editLoginEmail, editRegisterEmail;
    private EditText editLoginPassword, editRegisterPassword, editConfirmPassword;
    private TextView txtLoginRegisterLabel, txtForgotPassword, txtRegisterLoginOption, txtManually;
    private TextView txtErrLoginEmail, txtErrRegisterEmail, txtErrFirstName, txtErrLastName;
    private TextView txtErrAddress1, txtErrAddress2;
    private TextView txtErrLoginPassword, txtErrRegisterPassword, txtErrConfirmPassword;
    /**
     * True while the register panel is shown. onTouch reads it to decide which way the toggle link
     * flips. Every panel switch in this class sets it together with the two panel visibilities,
     * and any new switch has to do the same or the toggle goes the wrong way.
     */
    private boolean isRegisterScreenVisible;
    private TextView txtLoginTerms, txtRegisterTerms;
    Button btnLogin, btnRegister;
    private Activity context;
    private LoginButton loginButton;
    /**
     * Filled by executeRegistrationTask. onFinishRegistrationTask reads the email, names and city
     * back from it for its tracking calls, so it has to be set before a registration reply is
     * handled.
     */
    private RegistrationParameters regParams;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private EmailOptOutSelectionListener emailOptOutListener;
    /**
     * Current email opt-out choice, flipped by the first privacy-policy link in the terms text. It
     * is passed to FacebookLogin before a Facebook login, copied into the registration request,
     * and turned into the "emailoptout" or "emailoptin" label of the registration tracking call.
     */
    private boolean isEmailOptOut;
    private CallbackManager callbackManager;
    private TabSelectionListener tabSelectionListener;
    private View loginRegisterPinkLine;
    /**
     * Snapshot of the isreferraltracked preference, taken once in initView.
     * executeRegistrationTask uses it to decide whether the tracked subscription source still has
     * to be sent.
     */
    private boolean isreferraltracked;
    /**
     * Receives onSuccess(null, null, 100024) from proceedFurther once the post-login chain ends.
     * It has to be set before a login or registration completes, because proceedFurther calls it
     * without a null check.
     */
    private ResponseListener loginRegisterClickListener;
    /**
     * Fields that get a text watcher. addErrorTextViewsInArrayList fills it and must run before
     * addTextWatcher; if it does not, no watcher is attached.
     */
    private ArrayList<EditText> editArrayList = new ArrayList<>();

    /**
     * Heading for the register panel. initView picks it once from the passwordless setting, and
     * every later switch to the register panel reuses it.
     */
    private String registerTitle;
    /**
     * Set only through hidePinkLine. When true it adds the paywall tracking links after login or
     * registration, and it removes the referral delay in proceedFurther.
     */
    private boolean isFromVip = false;
    /**
     * True when a referral code preference is present at construction. While isFromVip is false,
     * this makes proceedFurther wait 3000 ms before notifying the listener.
     */
    private boolean isFromRAF = false;
    private TextView fbSignUpTextView;

    /**
     * All three constructors cast the context to Activity, so the view must be created with an
     * Activity context; any other Context throws ClassCastException. initView also casts that same
     * context to EmailOptOutSelectionListener.
     */
    public LoginRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = (Activity) context;
        initView(context);
    }

    public LoginRegisterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = (Activity) context;
        initView(context);
    }

    public LoginRegisterView(Context context) {
        super(context);
        this.context = (Activity) context;
        initView(context);
    }

    /**
     * Stores the listener that is told about panel switches. The value it receives is the state
     * before the flip: true when moving to the login panel, false when moving to the register
     * panel. In passwordless mode it is told false at once, which matches the register panel
     * initializeUI shows by default. The argument must not be null, since it is used here in that
     * mode and later in onTouch and onSuccess.
     */
    public void setTabSelectionListener(TabSelectionListener tabSelectionListener) {
        this.tabSelectionListener = tabSelectionListener;
        if (Utils.configIsPasswordLess) {
            tabSelectionListener.registerLoginOptionChangedCallBack(false);
        }
    }

    /**
     * Runs once from each constructor. It reads the referral state, picks the register heading,
     * inflates the layout into this view, resets the host's opt-out state to false, wires up the
     * widgets, and builds both terms texts without any opt-out wording.
     */
    private void initView(final Context context) {
        //Raf Referral
        if (!TextUtils.isEmpty(Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", ""))) {
            isFromRAF = true;
        }

        if (Utils.configIsPasswordLess) {
            registerTitle = context.getResources().getString(R.string.your_details_title);
        } else {
            registerTitle = context.getResources().getString(R.string.first_time_buyer);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Writes false only when the key is missing. A true value stored by an earlier
        // registration therefore survives into new instances of this view.
        if (!prefs.contains("isreferraltracked")) {
            editor = prefs.edit();
            editor.putBoolean("isreferraltracked", false);
            editor.apply();
        }
        isreferraltracked = prefs.getBoolean("isreferraltracked", false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout. That is what lets initializeUI find them with findViewById, so this has to
        // run before initializeUI.
        inflater.inflate(R.layout.checkout_login_register_view, this);

        //notify the email opt out
        emailOptOutListener = (EmailOptOutSelectionListener) context;
        // The host starts in the opted-in state. setListener can later replace the listener taken
        // from the context here, and the terms links then notify that new listener.
        emailOptOutListener.emailOptListener(false);

        initializeUI();
        // The empty format argument leaves out the opt-out wording, and the empty bold text skips
        // the bold span. The two calls differ only in their string resource, which is also the
        // resource a toggle rebuilds.
        setUpTermsView(txtLoginTerms, context.getResources().getString(R.string.terms_and_policy_text_checkout_login, ""), "", true);
        setUpTermsView(txtRegisterTerms, context.getResources().getString(R.string.terms_and_policy_text_checkout_register, ""), "", false);
    }

    /**
     * Hides the accent line and records whether the view sits in the VIP flow. That flag changes
     * both the tracking after login or registration and the delay in proceedFurther.
     */
    public void hidePinkLine(boolean isFromVip) {
        loginRegisterPinkLine.setVisibility(GONE);
        this.isFromVip = isFromVip;
    }

    private void initializeUI() {

        // Registers this view on the host activity only when the host does not hold one yet. A
        // second instance therefore leaves the first one registered.
        if (context instanceof YourOrderActivity && (((YourOrderActivity) context).getLoginRegisterView() == null)) {
            ((YourOrderActivity) context).loginRegisterView = this;
        } else if (context instanceof DialogLoginRegisterActivity && (((DialogLoginRegisterActivity) context).getLoginRegisterView() == null)) {
            ((DialogLoginRegisterActivity) context).loginRegisterView = this;
        }

        //ui references of views
        txtRegisterLoginOption = (TextView) findViewById(R.id.register_login_option);
        loginRegisterPinkLine = findViewById(R.id.login_register_pink_line);
        txtLoginRegisterLabel = (TextView) findViewById(R.id.txt_your_order_login_label);
        txtForgotPassword = (TextView) findViewById(R.id.text_forgot_password);
        txtManually = (TextView) findViewById(R.id.text_enter_manually);
        txtErrAddress1 = (TextView) findViewById(R.id.txt_err_address1);
        txtErrAddress2 = (TextView) findViewById(R.id.txt_err_address2);
        txtErrCity = (TextView) findViewById(R.id.txt_err_city);
        txtErrLoginEmail = (TextView) findViewById(R.id.txt_login_email);
        txtErrRegisterEmail = (TextView) findViewById(R.id.txt_err_register_email);
        txtErrFirstName = (TextView) findViewById(R.id.txt_err_fname);
        txtErrLastName = (TextView) findViewById(R.id.txt_err_lname);
        txtErrRegisterPassword = (TextView) findViewById(R.id.txt_err_register_password);
        txtErrLoginPassword = (TextView) findViewById(R.id.txt_err_login_password);
        txtErrConfirmPassword = (TextView) findViewById(R.id.txt_err_confirm_password);
        txtErrPostCode = (TextView) findViewById(R.id.txt_err_postcode);
        txtLoginTerms = (TextView) findViewById(R.id.text_terms_login);
        txtRegisterTerms = (TextView) findViewById(R.id.text_terms_register);
        txtLoginRegisterErrorMessage = (TextView) findViewById(R.id.login_register_error_message);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnRegister = (Button) findViewById(R.id.btn_register);
        checkoutPasswordLayout = (LinearLayout) findViewById(R.id.checkout_password_layout);
        layoutLookup = (LinearLayout) findViewById(R.id.rellyt_look_up_address);
        loginViewLayout = (LinearLayout) findViewById(R.id.loginView);
        registerViewLayout = (LinearLayout) findViewById(R.id.registerLayout);
        changeAddressLayout = (LinearLayout) findViewById(R.id.change_address_layout);
        layoutAlreadyRegisteredMsg = (RelativeLayout) findViewById(R.id.layoutAlreadyRegisteredMsg);
        editAddress1 = (EditText) findViewById(R.id.edttxt_changeaddress_address1);
        editAddress2 = (EditText) findViewById(R.id.edttxt_changeaddress_address2);
        editCity = (EditText) findViewById(R.id.edttxt_changeaddress_city);
        editConfirmPassword = (EditText) findViewById(R.id.edttxt_confirm_password);
        editLoginEmail = (EditText) findViewById(R.id.edt_login_email);
        editLoginEmail.setTextColor(Color.BLACK);
        editRegisterEmail = (EditText) findViewById(R.id.edt_register_email);
        editLoginPassword = (EditText) findViewById(R.id.edttxt_login_password);
        editRegisterPassword = (EditText) findViewById(R.id.edttxt_password);
        editConfirmPassword = (EditText) findViewById(R.id.edttxt_confirm_password);
        editFirstName = (EditText) findViewById(R.id.edt_yourorder_fname);
        editLastName = (EditText) findViewById(R.id.edt_yourorder_lname);
        editPostCode = (EditText) findViewById(R.id.edt_yourorder_postcode);
        progress = (ProgressBar) findViewById(R.id.prgbar_lookup_address);
        layoutRafMsg = (LinearLayout) findViewById(R.id.layout_raf_msg);

        //typefaces
        regularTypface = Utils.getRegularTypeface(context);

        //to make screen default and register links underlined
        String registerText = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.first_time_buyer) + "</font></u>";
        // The toggle link is built from the same underlined markup wherever the panel changes. It
        // reads first_time_buyer while the login panel shows and login_here while the register
        // panel shows.
        txtRegisterLoginOption.setText(Html.fromHtml(registerText));
        txtRegisterLoginOption.setTypeface(regularTypface);

        //to make forgot password textview underlined
        String forgotPasswordString = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.checkout_forgot_password) + "</font></u>";
        txtForgotPassword.setText(Html.fromHtml(forgotPasswordString));
        txtForgotPassword.setTypeface(regularTypface);

        //Facebook implementation-------------------------------------------------
        loginButton = (LoginButton) findViewById(R.id.login_button);
        // The Facebook login asks for exactly these two permissions, public_profile and email.
        List<String> permissionNeeds = Arrays.asList("public_profile", "email");
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        loginButton.setPermissions(permissionNeeds);
        callbackManager = CallbackManager.Factory.create();
        ResponseListener fresponseListener = null;
        // Facebook login results reach this callback through callbackManager. The host therefore
        // has to forward its activity results to getCallbackManager().onActivityResult, or the
        // callback never runs.
        loginButton.registerCallback(callbackManager, FacebookLogin.fbCallBack(context, null, true,
                progressDialog, false, false, false, false));
        fbLayout = (RelativeLayout) findViewById(R.id.fb_layout);
        LinearLayout googleFbLayout = (LinearLayout) findViewById(R.id.google_fb_signin_layout);
        fbSignUpTextView = findViewById(R.id.signup_facebook_textView);
        // A config flag decides whether the whole Facebook sign-in row is shown.
        if (Utils.configTTDFacebookLoginRequired) {
            fbLayout.setVisibility(VISIBLE);
        } else {
            fbLayout.setVisibility(GONE);
        }
        btnFacebook = (RelativeLayout) findViewById(R.id.fb_sign_up_layout);
        // The Facebook row is handled in onTouch, which forwards the tap to loginButton so that
        // the callback registered above does the login.
        btnFacebook.setOnTouchListener(this);

        //Facebook ends--------------------------------------------------

        //set the listener to the widgets
        txtManually.setOnTouchListener(this);
        txtForgotPassword.setOnTouchListener(this);
        txtRegisterLoginOption.setOnTouchListener(this);
        layoutLookup.setOnTouchListener(this);
        btnLogin.setOnTouchListener(this);
        btnRegister.setOnTouchListener(this);


        //load default view (PasswordLess)
        if (Utils.configIsPasswordLess) {
            loginViewLayout.setVisibility(GONE);
            registerViewLayout.setVisibility(VISIBLE);
            isRegisterScreenVisible = true;
            fbSignUpTextView.setText("Sign up with Facebook");
            txtLoginRegisterLabel.setText(registerTitle);
            String registerText1 = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.login_here) + "</font></u>";
            txtRegisterLoginOption.setText(Html.fromHtml(registerText1));
            layoutAlreadyRegisteredMsg.setVisibility(GONE);

            if (!editRegisterEmail.getText().toString().trim().isEmpty()) {
                editRegisterEmail.setText("");
            }
            txtLoginRegisterLabel.setTextColor(getResources().getColor(R.color.black));
        }

        // When the register email loses focus, an account-status check goes out with request id
        // 100030, and onSuccess moves to the login panel if that address is already registered.
        // emailId changes only for a non-empty valid address. An empty or invalid entry therefore
        // sends the last valid address, or no email key at all if none was ever stored, because
        // org.json drops a key put with null.
        editRegisterEmail.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!editRegisterEmail.getText().toString().trim().isEmpty()) {
                        if (Utils.isValidEmail(editRegisterEmail.getText().toString().trim())) {
                            emailId = editRegisterEmail.getText().toString().trim();
                        }
                    }
                    executeUserAccountRetrievalTask(100030);
                }
            }
        });

        // The login email mirrors this with request id 100029. When its check says the address is
        // not registered, onSuccess moves to the register panel and copies the email across.
        editLoginEmail.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (!editLoginEmail.getText().toString().trim().isEmpty()) {
                        if (Utils.isValidEmail(editLoginEmail.getText().toString().trim())) {
                            emailId = editLoginEmail.getText().toString().trim();
                        }
                    }
                    executeUserAccountRetrievalTask(100029);
                }
            }
        });


        // The field list must be filled before watchers are attached, because addTextWatcher only
        // walks that list.
        addErrorTextViewsInArrayList();
        addTextWatcher();

        // Passwordless mode hides the whole password block. The password checks in onTouch and
        // executeRegistrationTask are skipped in that mode as well.
        if (Utils.configIsPasswordLess) {
            checkoutPasswordLayout.setVisibility(View.GONE);
        } else {
            checkoutPasswordLayout.setVisibility(VISIBLE);
        }

        // Location check
        if (Utils.isLocationIE(context)) {
            editPostCode.setHint(getResources().getString(R.string.hint_eircode));
            txtManually.setVisibility(GONE);
            changeAddressLayout.setVisibility(VISIBLE);
            layoutLookup.setVisibility(GONE);
        } else {
            editPostCode.setHint(getResources().getString(R.string.login_hint_postalcode));
        }

        //client based raf login screen customisation
        if (1 == Constants.WOWCHER || 1 == Constants.FIVE_PM) {
            if (!TextUtils.isEmpty(Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", ""))) {
                layoutRafMsg.setVisibility(VISIBLE);
                loginViewLayout.setVisibility(GONE);
                registerViewLayout.setVisibility(VISIBLE);
                isRegisterScreenVisible = true;
                fbSignUpTextView.setText("Sign up with Facebook");
                txtLoginRegisterLabel.setText(registerTitle);
                String registerText1 = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.login_here) + "</font></u>";
                txtRegisterLoginOption.setText(Html.fromHtml(registerText1));
                layoutAlreadyRegisteredMsg.setVisibility(GONE);

                if (!editRegisterEmail.getText().toString().trim().isEmpty()) {
                    editRegisterEmail.setText("");
                }
            } else {
                layoutRafMsg.setVisibility(GONE);
                fbSignUpTextView.setText("Sign in with Facebook");
                loginViewLayout.setVisibility(VISIBLE);
                registerViewLayout.setVisibility(GONE);
                isRegisterScreenVisible = false;
                txtLoginRegisterLabel.setText("Login");
                String registerText1 = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.first_time_buyer) + "</font></u>";
                txtRegisterLoginOption.setText(Html.fromHtml(registerText1));

                if (!editLoginEmail.getText().toString().trim().isEmpty()) {
                    editLoginEmail.setText("");
                }
                if (!editLoginPassword.getText().toString().trim().isEmpty()) {
                    editLoginPassword.setText("");
                }
            }
        }
    }

    /**
     * Returns the CallbackManager that loginButton's callback is registered with. The host passes
     * its activity results to it so the Facebook result can reach that callback.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Adds one watcher per list entry. On every change it hides the view at index 1 of the field's
     * parent. For the register password it then re-checks the text as the user types: a blank
     * field shows the enter-password prompt, and a non-empty field shows whatever message
     * Utils.checkValidPassword returns.
     */
    private void addTextWatcher() {
        for (final EditText editText : editArrayList) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((ViewGroup) editText.getParent()).getChildAt(1).setVisibility(GONE);

                    if (editText == editRegisterPassword) {
                        if (!editText.getText().toString().trim().isEmpty()) {
                            // checkValidPassword returns an empty string for an acceptable
                            // password and the message to show otherwise. It is called once to
                            // test the text and again to get that message.
                            if (Utils.checkValidPassword(editRegisterPassword.getText().toString().trim()).isEmpty()) {
                                txtErrRegisterPassword.setVisibility(GONE);
                            } else {
                                txtErrRegisterPassword.setText(Utils.checkValidPassword(editRegisterPassword.getText().toString().trim()));
                                txtErrRegisterPassword.setVisibility(VISIBLE);
                            }
                        } else {
                            txtErrRegisterPassword.setText(getResources().getString(R.string.bubbletxt_enter_password));
                            txtErrRegisterPassword.setVisibility(VISIBLE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * The order here only decides the order in which addTextWatcher attaches watchers.
     */
    private void addErrorTextViewsInArrayList() {
        editArrayList.add(editLoginEmail);
        editArrayList.add(editAddress1);
        editArrayList.add(editAddress2);
        editArrayList.add(editCity);
        editArrayList.add(editConfirmPassword);
        editArrayList.add(editLoginPassword);
        editArrayList.add(editRegisterEmail);
        editArrayList.add(editRegisterPassword);
        editArrayList.add(editFirstName);
        editArrayList.add(editLastName);
        editArrayList.add(editCity);
        editArrayList.add(editPostCode);
    }

    /**
     * Must be set before any login or registration can finish, because proceedFurther calls this
     * listener directly.
     */
    public void setLoginRegisterClickListener(ResponseListener loginRegisterClickListener) {
        this.loginRegisterClickListener = loginRegisterClickListener;
    }

    /**
     * Acts only on ACTION_UP but returns true for every event. That consumes each touch, so the
     * views' own click handling does not also run, and every action for these widgets has to be
     * handled here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == txtRegisterLoginOption) {
                Utils.hideSoftKeyboard(context);
                txtLoginRegisterLabel.setTextColor(getResources().getColor(R.color.black));
                layoutAlreadyRegisteredMsg.setVisibility(View.GONE);
                // The listener gets the state before the flip: true when going from register to
                // login, false when going from login to register. Each switch also clears the
                // target panel's email, and the password too for login, so text from an earlier
                // visit is not reused.
                tabSelectionListener.registerLoginOptionChangedCallBack(isRegisterScreenVisible);

                if (isRegisterScreenVisible) {
                    fbSignUpTextView.setText("Sign in with Facebook");
                    loginViewLayout.setVisibility(VISIBLE);
                    registerViewLayout.setVisibility(GONE);
                    isRegisterScreenVisible = false;
                    txtLoginRegisterLabel.setText("Login");
                    String registerText = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.first_time_buyer) + "</font></u>";
                    txtRegisterLoginOption.setText(Html.fromHtml(registerText));
                    if (!editLoginEmail.getText().toString().trim().isEmpty()) {
                        editLoginEmail.setText("");
                    }
                    if (!editLoginPassword.getText().toString().trim().isEmpty()) {
                        editLoginPassword.setText("");
                    }

                    // Under this client flag, leaving the register panel hides the referral
                    // message. Under the other two flags the message is recomputed from the
                    // referral preference each time the register panel opens.
                    if (1 == Constants.TTD) {
                        layoutRafMsg.setVisibility(View.GONE);
                    }
                } else {
                    if (1 == Constants.WOWCHER || 1 == Constants.FIVE_PM) {
                        if (!TextUtils.isEmpty(Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", ""))) {
                            layoutRafMsg.setVisibility(View.VISIBLE);
                        } else {
                            layoutRafMsg.setVisibility(View.GONE);
                        }
                    }

                    loginViewLayout.setVisibility(GONE);
                    registerViewLayout.setVisibility(VISIBLE);
                    isRegisterScreenVisible = true;
                    fbSignUpTextView.setText("Sign up with Facebook");
                    txtLoginRegisterLabel.setText(registerTitle);
                    String registerText = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.login_here) + "</font></u>";
                    txtRegisterLoginOption.setText(Html.fromHtml(registerText));
                    layoutAlreadyRegisteredMsg.setVisibility(View.GONE);
                    if (!editRegisterEmail.getText().toString().trim().isEmpty()) {
                        editRegisterEmail.setText("");
                    }
                }
            } else if (v == layoutLookup) {
                // The progress bar is shown before validation. executeLookUpAddressTask hides it
                // again for a postcode that does not match, and onFinishDisplayLookUpAddresssTask
                // hides it once an address has been fetched.
                progress.setVisibility(VISIBLE);
                executeLookUpAddressTask();
            } else if (v == btnRegister) {
                // Checks run in order and stop at the first failure, so only one new error appears
                // per tap. For example, a valid email with an empty first name shows only the
                // first-name error. The postcode check is skipped for Irish locations and the four
                // password checks are skipped in passwordless mode. An empty first address line or
                // city also opens the manual address fields so that the error can be seen.
                if (editRegisterEmail.getText().toString().isEmpty()) {
                    setErrorMessage(txtErrRegisterEmail, getResources().getString(R.string.bubbletxt_enteremail));
                } else if (!Utils.isValidEmail(editRegisterEmail.getText().toString().trim())) {
                    setErrorMessage(txtErrRegisterEmail, getResources().getString(R.string.bubbletxt_validemail));
                } else if (editFirstName.getText().toString().trim().isEmpty()) {
                    setErrorMessage(txtErrFirstName, getResources().getString(R.string.bubbletxt_fname));
                } else if (editLastName.getText().toString().trim().isEmpty()) {
                    setErrorMessage(txtErrLastName, getResources().getString(R.string.bubbletxt_surname));
                } else if (!Utils.isLocationIE(context) && editPostCode.getText().toString().trim().isEmpty()) {
                    setErrorMessage(txtErrPostCode, getResources().getString(R.string.bubbletxt_postcode));
                } else if (editAddress1.getText().toString().trim().isEmpty()) {
                    changeAddressLayout.setVisibility(VISIBLE);
                    setErrorMessage(txtErrAddress1, getResources().getString(R.string.bubbletxt_address));
                } else if (editCity.getText().toString().trim().isEmpty()) {
                    changeAddressLayout.setVisibility(VISIBLE);
                    setErrorMessage(txtErrCity, getResources().getString(R.string.bubbletxt_city));
                } else if (!Utils.configIsPasswordLess && editRegisterPassword.getText().toString().trim().isEmpty()) {
                    setErrorMessage(txtErrRegisterPassword, getResources().getString(R.string.bubbletxt_enter_password));
                } else if (!Utils.configIsPasswordLess && !Utils.checkValidPassword(editRegisterPassword.getText().toString().trim()).isEmpty()) {
                    setErrorMessage(txtErrRegisterPassword, Utils.checkValidPassword(editRegisterPassword.getText().toString().trim()));
                } else if (!Utils.configIsPasswordLess && editConfirmPassword.getText().toString().trim().isEmpty()) {
                    setErrorMessage(txtErrConfirmPassword, getResources().getString(R.string.bubbletxt_confirm_password));
                } else if (!Utils.configIsPasswordLess && !editRegisterPassword.getText().toString().trim().equals(editConfirmPassword.getText().toString().trim())) {
                    setErrorMessage(txtErrConfirmPassword, getResources().getString(R.string.bubbletxt_correctpassword));
                } else {
                    executeRegistrationTask();
                }
            } else if (v == txtForgotPassword) {
                Intent intent = new Intent(context, ForgotPasswordActivity.class);
                context.startActivity(intent);
            } else if (v == btnFacebook) {
                // The opt-out choice is handed to FacebookLogin first, and the current Facebook
                // session is logged out. The programmatic click on loginButton then starts a login
                // with no current Facebook session.
                FacebookLogin.setEmailOptOut(isEmailOptOut);
                LoginManager.getInstance().logOut();
                loginButton.performClick();
                // toggle the pressed state so the button redraws
                loginButton.setPressed(true);
                loginButton.invalidate();
                loginButton.setPressed(false);
                loginButton.invalidate();
            } else if (v == txtManually) {
                // Opens the manual address fields and hides the link, so it can only be used once
                // until the view is rebuilt.
                changeAddressLayout.setVisibility(VISIBLE);
                txtManually.setVisibility(GONE);
            } else if (v == btnLogin) {
                // Same first-failure order as registration: empty email, then invalid email, then
                // empty password. Only after all three pass is the login request sent.
                if (editLoginEmail.getText().toString().isEmpty()) {
                    setErrorMessage(txtErrLoginEmail, getResources().getString(R.string.bubbletxt_enteremail));

                } else if (!Utils.isValidEmail(editLoginEmail.getText().toString().trim())) {
                    setErrorMessage(txtErrLoginEmail, getResources().getString(R.string.bubbletxt_validemail));

                } else if (editLoginPassword.getText().toString().trim().isEmpty()) {
                    setErrorMessage(txtErrLoginPassword, getResources().getString(R.string.bubbletxt_enter_password));

                } else {
                    executeLoginTask();
                }
            }
        }
        return true;
    }

    /**
     * Makes the given error view visible and sets its text. Errors already shown on other fields
     * are left as they are.
     */
    private void setErrorMessage(TextView textView, String errMessage) {
        textView.setVisibility(VISIBLE);
        textView.setText(errMessage);
    }

    /**
     * Builds the terms text with two clickable spans and an optional bold span. The formatted
     * string must contain privacyPolicyText; if it does not, indexOf returns -1 and setSpan
     * throws. LinkMovementMethod is set first so that the clickable spans react to taps.
     */
    private void setUpTermsView(final TextView txtTerms, final String termsText, final String boldText, final boolean finalIsLoginText) {
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());

        final String privacyPolicyText = getResources().getString(R.string.privacy_policy_link_register);

        SpannableString spannable = SpannableString.valueOf(termsText);

        spannable.setSpan(new ClickableSpan() {

            public void onClick(View widget) {

                String optOut = "";

                // The current text decides the new state. If the opt-out wording is present,
                // opt-out is on, so a click turns it off and rebuilds with an empty argument. If
                // the wording is absent, a click turns opt-out on and passes the wording as both
                // the format argument and the bold text. For example, starting from "" one click
                // sets isEmailOptOut to true and shows the wording in bold, and a second click
                // sets it to false and removes the wording.
                if (termsText.contains(context.getResources().getString(R.string.register_out_text))) {
                    isEmailOptOut = false;
                    optOut = "";
                } else {
                    isEmailOptOut = true;
                    optOut = context.getResources().getString(R.string.register_out_text);
                }

                if (finalIsLoginText) {
                    // Rebuilding replaces the text and all of its spans. The new handlers capture
                    // the new text, so the next click compares against the current wording.
                    setUpTermsView(txtTerms, context.getResources().getString(R.string.terms_and_policy_text_checkout_login, optOut), optOut, true);
                } else {
                    setUpTermsView(txtTerms, context.getResources().getString(R.string.terms_and_policy_text_checkout_register, optOut), optOut, false);
                }

                //notify the listener
                emailOptOutListener.emailOptListener(isEmailOptOut);
            }
        }, termsText.indexOf(privacyPolicyText), termsText.indexOf(privacyPolicyText) + privacyPolicyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //go to hyperlink activity
                Intent intent = new Intent(context, HyperLinkActivity.class);
                // The page to open is read from the preference stored under
                // Constants.PRIVACYPOLICY_KEY, so that value has to be saved before the link is
                // tapped.
                intent.putExtra("urlToLoad", Prefs.getPref(Constants.PRIVACYPOLICY_KEY, context));
                context.startActivity(intent);

            }
        }, termsText.lastIndexOf(privacyPolicyText), termsText.lastIndexOf(privacyPolicyText) + privacyPolicyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(boldText)) {
            // Bolds the first occurrence of the opt-out wording. The span is inclusive at its
            // start and exclusive at its end.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), termsText.indexOf(boldText), termsText.indexOf(boldText) + boldText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        txtTerms.setText(spannable);

        txtTerms.setLinkTextColor(Color.parseColor("#037CFD"));
    }


    /**
     * A null response is ignored. Besides the codes named in the note below, codes 7000, 9000,
     * 9008 and 9009 each show a fixed message from resources in the lookup alert.
     */
    public void onFinishLookUpAddresssTask(LookUpAddressResponse lookUpAddressResponse) {
        if (lookUpAddressResponse != null) {
            // The response code must be numeric. Code 0 fills the address picker; 9001 shows its
            // message text. Any other code is ignored.
            switch (Integer.parseInt(lookUpAddressResponse.getCode())) {
                case 0:
                    setLookUpAddressDropDown(lookUpAddressResponse.getData().getAddressRefs());
                    enableLookUpAddressButton();
                    break;

                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    enableLookUpAddressButton();
                    break;

                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    enableLookUpAddressButton();
                    break;

                case 9001:
                    showAlertDialog(lookUpAddressResponse.getMessage());
                    enableLookUpAddressButton();
                    break;

                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    enableLookUpAddressButton();
                    break;

                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    enableLookUpAddressButton();
                    break;
            }
        }


    }

    /**
     * Resolves the resource id to text and delegates, so both overloads share one dialog layout
     * and title.
     */
    private void showAlertDialog(int message) {
        showAlertDialog(context.getString(message));
    }

    /**
     * The OK handler is empty; the dialog closes through AlertDialog's normal dismissal when a
     * button is pressed.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder6 = new AlertDialog.Builder(context);
        builder6.setTitle(R.string.changeaddress_page_lookupalerttitle);
        builder6.setMessage(message);
        builder6.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog dialog6 = builder6.create();
        dialog6.show();
    }

    /**
     * Maps each address text to its moniker in a LinkedHashMap, so the picker keeps the server's
     * order. Entries with the same address text collapse into one, and the last moniker wins. For
     * example, the refs ("1 High St", m1) and ("2 High St", m2) list both addresses with m1
     * preselected; choosing the second sets m2, and Ok sends m2.
     */
    public void setLookUpAddressDropDown(AddressRefs addressRefs) {

        LinkedHashMap<String, String> addressRefsMap = new LinkedHashMap<String, String>();
        for (int i = 0; i < addressRefs.getAddressRef().size(); i++) {
            AddressRef lookupAddressContent = addressRefs.getAddressRef().get(i);
            addressRefsMap.put(lookupAddressContent.getAddress(), lookupAddressContent.getMoniker());
        }

        final String listofaddressArray[] = new String[addressRefsMap.keySet().size()];
        addressRefsMap.keySet().toArray(listofaddressArray);

        // Preselects the first address, so pressing Ok without touching the list still sends a
        // moniker. This needs at least one address, because an empty list makes index 0 out of
        // bounds.
        monikerValue = addressRefsMap.get(listofaddressArray[0]);

        AlertDialog.Builder builder7 = new AlertDialog.Builder(context, R.style.AlertDialogRadio);
        // The picker cannot be cancelled, so Ok is the only way out, and Ok always starts the
        // detail lookup.
        builder7.setCancelable(false);
        builder7.setTitle("Select your address");
        builder7.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        executeDisplayLookUpAddressTask(monikerValue);
                    }
                });
        builder7.setSingleChoiceItems(addressRefsMap.keySet().toArray(listofaddressArray), 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps monikerValue in step with the radio choice, so Ok sends whatever
                        // was selected last.
                        monikerValue = addressRefsMap.get(listofaddressArray[which]);
                    }
                });
        AlertDialog dialog7 = builder7.show();

    }


    /**
     * Fetches the full record for one moniker. The task receives three execute arguments: the base
     * URL plus the display path, the moniker encoded with Uri.encode, and the lookup API key.
     * Without a network only the no-network dialog is shown.
     */
    public void executeDisplayLookUpAddressTask(String monikerValue) {
        Utils.hideSoftKeyboard(context);
        if (NetworkManager.isNetworkAvailable(context)) {

            DisplayLookUpAddressTask task = new DisplayLookUpAddressTask();
            task.setLoginRegisterInstance(this, context);
            task.execute(ConstantsOld.getBaseUrl(context) + ConstantsOld.URL_DISPLAY_LOOK_UP_ADDRESS, Uri.encode(monikerValue, "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_login);
            builder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            builder.create().show();
        }
    }

    public void onFinishDisplayLookUpAddresssTask(DisplayLookUpAddressResponse displayLookUpAddressResponse) {
        // The progress bar is hidden before anything else, so it goes away for every response,
        // including null.
        progress.setVisibility(GONE);
        if (displayLookUpAddressResponse != null) {
            switch (Integer.parseInt(displayLookUpAddressResponse.getCode())) {
                // Copies the address lines, postcode and town into the fields, then shows them and
                // hides the manual-entry link, as a manual-entry tap would.
                case 0:
                    editAddress1.setText(displayLookUpAddressResponse.getData().getAddress().getAddressLine1());
                    editAddress2.setText(displayLookUpAddressResponse.getData().getAddress().getAddressLine2());
                    editPostCode.setText(displayLookUpAddressResponse.getData().getAddress().getPostcode());
                    editCity.setText(displayLookUpAddressResponse.getData().getAddress().getTown());
                    changeAddressLayout.setVisibility(VISIBLE);
                    txtManually.setVisibility(GONE);
                    break;
                // The error codes map to the same messages as in onFinishLookUpAddresssTask.
                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    break;
                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    break;
                case 9001:
                    showAlertDialog(displayLookUpAddressResponse.getMessage());
                    break;
                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    break;
                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    break;
            }
        }
    }


    private void enableLookUpAddressButton() {

    }

    /**
     * Checks the postcode locally before any request is made. Only text that matches the UK
     * pattern starts LookUpAddressTask; anything else hides the progress bar and shows the lookup
     * message under the postcode field.
     */
    private void executeLookUpAddressTask() {
        Utils.hideSoftKeyboard(context);
        if (NetworkManager.isNetworkAvailable(context)) {

            // Matches a whole UK postcode in either letter case, with an optional leading space
            // and an optional space between the outward and inward parts; the inward part is one
            // digit followed by two letters. For example, "M1 1AE" passes through the first
            // outward branch (letter M, digit 1) and then "1AE".
            String UKPOSTCODE_EXPRESSION = "^ ?(([BEGLMNSWbeglmnsw][0-9][0-9]?)|(([A-PR-UWYZa-pr-uwyz][A-HK-Ya-hk-y][0-9][0-9]?)|(([ENWenw][0-9][A-HJKSTUWa-hjkstuw])|([ENWenw][A-HK-Ya-hk-y][0-9][ABEHMNPRVWXYabehmnprvwxy])))) ?[0-9][ABD-HJLNP-UW-Zabd-hjlnp-uw-z]{2}$";

            Pattern p = Pattern.compile(UKPOSTCODE_EXPRESSION);
            Matcher m = p.matcher(editPostCode.getText().toString().trim());


            String resultValue = null;
            // Because of the ^ and $ anchors the loop finds at most one match. resultValue is
            // therefore non-null only when the whole trimmed text is a postcode.
            while (m.find()) {
                resultValue = m.group();
            }

            if (resultValue != null) {

                LookUpAddressTask task = new LookUpAddressTask();
                task.setLoginRegisterInstance(this, context);
                // The field text is sent URL-encoded along with the lookup API key, and the reply
                // goes to this view through setLoginRegisterInstance.
                task.execute(ConstantsOld.getBaseUrl(context) + ConstantsOld.URL_LOOK_UP_ADDRESS, Uri.encode(editPostCode.getText().toString(), "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY);

            } else {
                progress.setVisibility(GONE);
                setErrorMessage(txtErrPostCode, getResources().getString(R.string.changeaddress_page_lookupalertmessage));
            }

        } else {
            // Without a network the postcode is cleared and the no-network dialog is shown.
            editPostCode.setText("");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_login);
            builder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            builder.create().show();
        }
    }

    /**
     * Posts {"email": emailId} to the account-status endpoint under the caller's request id, which
     * is how onSuccess tells which email field lost focus. Without a network nothing is sent.
     * onFailure has no branch for 100029 or 100030, so a failed check leaves the screen unchanged.
     * Any exception while building or sending the request is printed and dropped.
     */
    private void executeUserAccountRetrievalTask(int mRequestId) {

        if (NetworkManager.isNetworkAvailable(context)) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("email", emailId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ServerCommunicator communicator = new ServerCommunicator(context, this);
            try {
                String url = Utils.getBaseUrl(context) + Constants.URL_USER_ACCOUNT_STATUS;
                communicator.makePostRequest(url, context, jsonObject,
                        Utils.getStandardHeaders(context, false),
                        mRequestId, Data.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The progress dialog is shown before the request goes out, and the reply arrives in onSuccess
     * or onFailure under request id 100024. Both outcomes end in onFinishLoginTask.
     */
    private void executeLoginTask() {
        Utils.hideSoftKeyboard(context);
        if (NetworkManager.isNetworkAvailable(context)) {
            showProgressDialog();
            ServerCommunicator communicator = new ServerCommunicator(context, this);
            try {
                String loginUrl = Utils.getBaseUrl(context) + Constants.URL_LOGIN;
                HashMap<String, String> headers = Utils.getStandardHeaders(context, false);
                // Adds Version v1.1 on top of the standard headers for this call; the registration
                // request sets the same header.
                headers.put("Version", "v1.1");

                communicator.makePostRequest(loginUrl, context,
                        getLoginBody(editLoginEmail.getText().toString().trim(), editLoginPassword.getText().toString().trim()),
                        headers, 100024, UserLogin.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Without a network the password is cleared before the dialog shows. The dialog's OK
            // calls hideProgressDailog, whose try/catch absorbs the case where no progress dialog
            // was ever created.
            editLoginPassword.setText("");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_login);
            builder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            hideProgressDailog();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Builds {"loginRequest": {"j_username": email, "j_password": password}}. If building fails,
     * the exception is printed and null is returned.
     */
    private JSONObject getLoginBody(String email, String password) {

        JSONObject user = new JSONObject();
        JSONObject body = null;

        try {
            user.put("j_username", email);
            user.put("j_password", password);

            body = new JSONObject();
            body.put("loginRequest", user);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * Validation has already passed in onTouch by the time this runs. It shows the progress
     * dialog, copies the trimmed fields into regParams, and posts the request under id 100089 or
     * 100105 so that onSuccess and onFailure can route the reply.
     */
    private void executeRegistrationTask() {
        Utils.hideSoftKeyboard(context);
        if (NetworkManager.isNetworkAvailable(context)) {
            StringWriter writer = null;

            showProgressDialog();
            regParams = RegistrationParameters.getInstance();
            regParams.setEmail(editRegisterEmail.getText().toString().trim());
            // The email confirmation is copied from the same field, so the two values always
            // match.
            regParams.setEmailConfirmation(editRegisterEmail.getText().toString().trim());
            regParams.setFirstName(editFirstName.getText().toString().trim());
            regParams.setSurname(editLastName.getText().toString().trim());
            regParams.setAddressLine1(editAddress1.getText().toString().trim());
            regParams.setAddressLine2(editAddress2.getText().toString().trim());
            regParams.setCity(editCity.getText().toString().trim());
            regParams.setPostCode(editPostCode.getText().toString().trim());
            regParams.setEmailOptOut(isEmailOptOut);

            // Only under these client flags is a stored non-empty referral code attached.
            // onFinishRegistrationTask removes that code after a successful registration.
            if (1 == Constants.WOWCHER || 1 == Constants.FIVE_PM) {
                String referralCode = Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
                if (referralCode != null && !TextUtils.isEmpty(referralCode)) {
                    regParams.setReferralCode(referralCode);
                }
            }

            // Passwords are attached only outside passwordless mode, matching the password checks
            // in onTouch.
            if (!Utils.configIsPasswordLess) {
                regParams.setPassword(editRegisterPassword.getText().toString().trim());
                regParams.setPasswordConfirmation(editConfirmPassword.getText().toString().trim());
            }
            regParams.setRejectDMGTContact(false);

            regParams.setLocation(Utils.getSelectedLocation(context).getShortName());

            // The tracked subscription source goes out only with the first registration recorded
            // in preferences. The preference is set to true straight away. Later instances of this
            // view read it in initView and send the fixed literal instead.
            if (isreferraltracked) {
                regParams.setSubscriptionSource("ADX NULL"); //subscription source was already sent once

            } else {
                regParams.setSubscriptionSource(Utils.getSubscriptionSource());  //send the tracked subscription source once
                editor = prefs.edit();
                editor.putBoolean("isreferraltracked", true);
                editor.apply();
            }

            try {
                String url = ConstantsOld.URL_REGISTRATION;
                int apiCode;

                // Passwordless mode uses the express endpoint with id 100089; otherwise the
                // standard endpoint is used with id 100105.
                if (Utils.configIsPasswordLess) {
                    url = ConstantsOld.URL_EXPRESS_REGISTRATION;
                    apiCode = 100089;
                } else {
                    apiCode = 100105;
                }

                // Gson turns regParams into a JSON string, which is parsed back so that a key can
                // be removed. With passwordless mode on and email opt-out off, emailOptOut is
                // dropped before the body is wrapped as {"requestRegistration": ...}.
                String regParamsJson = new Gson().toJson(regParams);
                JSONObject param = new JSONObject();
                JSONObject mainParam = new JSONObject(regParamsJson);
                if (Utils.configIsPasswordLess) {
                    if (!Utils.configIsEmailOptout) {
                        mainParam.remove("emailOptOut");
                    }
                }
                param.put("requestRegistration", mainParam);

                HashMap<String, String> headers = Utils.getStandardHeaders(context, false);
                headers.put("Accept", "application/json; charset=utf-8");
                headers.put("Accept-Language", "en-us");
                headers.put("App-Version", ConstantsOld.APP_VERSION);
                headers.put("App-Platform", "Android");
                headers.put("Version", "v1.1");

                ServerCommunicator serverCommunicator = new ServerCommunicator(context, this);
                serverCommunicator.makePostRequest(ConstantsOld.getBaseUrl(context) + url, context, param,
                        headers, apiCode, DealResponse.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_login);
            builder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            hideProgressDailog();
                        }
                    });

            builder.create().show();
        }
    }

    /**
     * Within this class it is called only from onSuccess, always with code 201, a null classicResp
     * and the response headers. So after a registration succeeds, the auth token is taken from
     * those headers.
     */
    public void onFinishRegistrationTask(DealResponse response, int code, Map<String, List<String>> classicResp, ApiHeaders headers) {

        switch (code) {
            case 201:
                if (response != null && response.getData() != null) {

                    // Under these client flags, registering with a referral code arms the welcome
                    // popup preference, removes both referral preferences and records the referral
                    // tracking events. A later instance of this view then starts without the
                    // referral state.
                    if ((1 == Constants.WOWCHER || 1 == Constants.FIVE_PM) && !TextUtils.isEmpty(Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", ""))) {
                        //popup condition
                        Prefs.setPreferences(context, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW", true);
                        Prefs.remove(context, "PREF_REFER_FRIEND_30_DAYS_EXPIRY");
                        Prefs.remove(context, "PREF_REFER_FRIEND_REFERRAL_CODE");
                        OmnitureTrackingManager.getInstance().trackCustomLinks(context, "my account: register: refer a friend", null);
                        FirebaseAnalytics.getInstance(context).logEvent("my_account_register_refer_a_friend", null);
                    }

                    //save the registered email as the user name
                    Utils.setUserName(context, editRegisterEmail.getText().toString().trim());

                    // classicResp takes priority when both are given; if both are null, no auth
                    // token is processed.
                    if (classicResp != null) {
                        Utils.processAuthTokenFromClassicRespHeaders(context, classicResp, response.getData().getCustomerToken(), false, false);
                    } else if (headers != null) {
                        Utils.processAuthTokenFromRespHeaders(context, headers, response.getData().getCustomerToken(), false, false);
                    }

                    // Re-sorts any cached categories now that a user is signed in; an empty or
                    // missing list is left alone.
                    List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
                    if (categoriesList != null && categoriesList.size() > 0) {
                        DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(context, categoriesList));
                    }
                    //MMP Tracking
                    MMPTrackingHelper.trackUserRegistration(context, regParams.getEmail(), response.getData().getCustomerToken(), true);
                    OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(1,
                            0, context, response.getData().getSubscriptionsCount(),
                            response.getData().getCustomerToken(), true, isEmailOptOut ? "emailoptout" : "emailoptin");

                    if (isFromVip) {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(context, "viphub: paywall register", null);
                    }
                    //firebase
                    Bundle params = new Bundle();
                    params.putString("user_email", regParams.getEmail());
                    FirebaseAnalytics.getInstance(context).logEvent("registration_checkout", params);
                    FirebaseAnalytics.getInstance(context).setUserProperty("customer_token", response.getData().getCustomerToken());
                    FirebaseAnalytics.getInstance(context).setUserProperty("billing_city", regParams.getCity());
                    FirebaseAnalytics.getInstance(context).setUserProperty("first_name", regParams.getFirstName());
                    FirebaseAnalytics.getInstance(context).setUserProperty("last_name", regParams.getSurname());
                    FirebaseAnalytics.getInstance(context).setUserProperty("email_address", regParams.getEmail());
                    //firebase ends

                    //facebook tracking
                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    Bundle params1 = new Bundle();
                    params1.putString("fb_registration_method", "Email");
                    // A country code of "ie" in any case gives EUR; every other code gives GBP.
                    String currencyCode = (Utils.getSelectedLocation(context).getCountryCode().equalsIgnoreCase("ie")) ? "EUR" : "GBP";
                    params1.putString("fb_currency", currencyCode);
                    logger.logEvent("fb_mobile_complete_registration", params1);
                    //facebook tracking ends

                    Toast.makeText(context, getResources().getString(R.string.registeration_suceess_text), Toast.LENGTH_LONG).show();

                    // Without a stored wishlist id, it fetches one with the new customer token;
                    // otherwise it merges through the patch call. Only one of the two runs here.
                    if (TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
                        WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, Utils.getCustomerAuthToken(context), true);
                    } else {
                        WishlistController.getInstance(context).executeMergePatchAPI(100075);
                    }
                    FCMTokenController.getInstance(context).patchTokenAPI(100092);
                    //user sponsored search tracking
                    new SponsoredSearchTrackingController(context).executeSponsoredSearchCustomerAPI();

                    // The basket step waits for the user details call, and both its success and
                    // its failure continue to executeAfterLoginBasket. The chain therefore always
                    // reaches proceedFurther.
                    UserDetailsController.getInstance(context).executeGetUserAPI(new UserAPIListener() {
                        @Override
                        public void onComplete(Object data, int task) {
                            executeAfterLoginBasket();
                        }

                        @Override
                        public void onFailure(Object data, int task) {
                            executeAfterLoginBasket();
                        }
                    });

                }
                // Runs for every 201 reply, including one without data, where none of the steps
                // above take place.
                WowcherLocationManager.getInstance().initLocationUpdateApiRequest(context);
                break;

            // These codes, like the default case, only hide the progress dialog, except that 401
            // also shows the no-network dialog.
            case 400:
                //Error
                hideProgressDailog();

                if (response.getResult().equalsIgnoreCase("failure")) {
                    // no message is shown for a failed registration
                }
                break;
            case 401:
                hideProgressDailog();
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle(R.string.no_network_found);
                builder1.setMessage(R.string.cant_login);
                builder1.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                hideProgressDailog();
                            }
                        });

                builder1.create().show();
                break;

            default:
                hideProgressDailog();
                break;
        }
    }

    /**
     * Routes each reply by the request code that was given when the request was made. Codes not
     * listed here are ignored.
     */
    @Override
    public void onSuccess(Object object, Object response, int requestCode) {
        if (requestCode == 100024) {
            UserLogin userLogin = (UserLogin) object;
            onFinishLoginTask(userLogin, 200, (ApiHeaders) response);
        } else if (requestCode == 100030) {
            Data accountStatus = (Data) object;
            // Moves to the login panel when the register email already has an account. In
            // passwordless mode that needs both isHp() and getR() to be true; otherwise getR()
            // alone is enough. For example, passwordless with isHp() true and getR() false stays
            // on the register panel. The email is copied across and focus moves to the password
            // field.
            if ((Utils.configIsPasswordLess && accountStatus.isHp() && accountStatus.getR())
                    || (!Utils.configIsPasswordLess && accountStatus.getR())) {
                layoutAlreadyRegisteredMsg.setVisibility(View.VISIBLE);
                txtLoginRegisterErrorMessage.setText("You have already registered with us. Please login to continue.");
                loginViewLayout.setVisibility(View.VISIBLE);
                registerViewLayout.setVisibility(View.GONE);
                isRegisterScreenVisible = false;
                editLoginEmail.setText(editRegisterEmail.getText().toString().trim());
                editLoginPassword.requestFocus();
                txtLoginRegisterLabel.setText(getResources().getString(R.string.login));
                txtLoginRegisterLabel.setTextColor(getResources().getColor(R.color.total_color));
                String registerText = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.first_time_buyer) + "</font></u>";
                txtRegisterLoginOption.setText(Html.fromHtml(registerText));
                tabSelectionListener.registerLoginOptionChangedCallBack(true);
            }
        } else if (requestCode == 100029) {
            Data accountStatus = (Data) object;
            // The three cases reduce to two: in passwordless mode any reply with isHp() false,
            // whatever getR() says; otherwise any reply with getR() false. In either case the view
            // moves to the register panel with the email copied and focus on the first name.
            if ((Utils.configIsPasswordLess && !accountStatus.isHp() && !accountStatus.getR()) ||
                    (Utils.configIsPasswordLess && !accountStatus.isHp() && accountStatus.getR()) ||
                    (!Utils.configIsPasswordLess && !accountStatus.getR())) {
                layoutAlreadyRegisteredMsg.setVisibility(View.VISIBLE);
                txtLoginRegisterErrorMessage.setText("You have not yet registered with us. Please register to continue.");
                loginViewLayout.setVisibility(View.GONE);
                registerViewLayout.setVisibility(View.VISIBLE);
                isRegisterScreenVisible = true;
                editRegisterEmail.setText(editLoginEmail.getText().toString().trim());
                editFirstName.requestFocus();
                txtLoginRegisterLabel.setText(registerTitle);
                txtLoginRegisterLabel.setTextColor(getResources().getColor(R.color.total_color));
                String registerText = "<font color='" + getResources().getColor(R.color.ColorPrimary) + "'><u>" + getResources().getString(R.string.login_here) + "</font></u>";
                txtRegisterLoginOption.setText(Html.fromHtml(registerText));
                tabSelectionListener.registerLoginOptionChangedCallBack(false);
            }
        } else if (requestCode == 100089 || requestCode == 100105) {
            // A registration reply that reaches onSuccess is handled as 201, with the Volley
            // headers passed as ApiHeaders.
            DealResponse response1 = (DealResponse) object;
            onFinishRegistrationTask(response1, 201, null, (ApiHeaders) response);
        }
    }

    /**
     * Only login and registration failures are handled here. Any other request code is ignored.
     */
    @Override
    public void onFailure(VolleyError error, int requestCode) {
        if (requestCode == 100024) {
            String response = null;
            try {
                // Decodes the error body with the charset named in its headers.
                if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                    response = new String(error.networkResponse.data,
                            HttpHeaderParser.parseCharset(error.networkResponse.headers));
                }
            } catch (Exception e) {
                // If decoding with that charset fails, the body is decoded again with the platform
                // default charset.
                response = new String(error.networkResponse.data);
            }
            UserLogin userLogin = (UserLogin) JsonParser.parseJson(response, UserLogin.class);
            // Parsing the error body lets onFinishLoginTask show the server's message under the
            // field it concerns.
            onFinishLoginTask(userLogin, 401, null); // handled as a 401 login failure
        } else if (requestCode == 100089 || requestCode == 100105) {
            hideProgressDailog();
        }
    }

    /**
     * Within this class code 200 comes from onSuccess and code 401 from onFailure. Every path
     * except 200 clears the password field and hides the progress dialog.
     */
    public void onFinishLoginTask(UserLogin response, int code, ApiHeaders headers) {
        switch (code) {
            case 200:
                // The customer token is read from response.getResponse().getData(). It feeds
                // auth-token processing, tracking and the wishlist fetch.
                String customerToken = response.getResponse().getData().getCustomerToken();
                Utils.processAuthTokenFromRespHeaders(context, headers, customerToken, false, false);
                //save the login email as the user name
                Utils.setUserName(context, editLoginEmail.getText().toString());

                //firebase Tracking
                Bundle params = new Bundle();
                params.putString("user_id", customerToken);
                params.putString("user_email", editLoginEmail.getText().toString());
                FirebaseAnalytics.getInstance(context).logEvent("login", params);
                FirebaseAnalytics.getInstance(context).setUserProperty("customer_token", customerToken);
                FirebaseAnalytics.getInstance(context).setUserProperty("email_address", editLoginEmail.getText().toString());
                //Firebase tacking ends

                List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
                if (categoriesList != null && categoriesList.size() > 0) {
                    DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(context, categoriesList));
                }
                // Sets the shared LOGIN_STATUS_CHANGED flag in Utils, which the Facebook path also
                // sets.
                Utils.LOGIN_STATUS_CHANGED = true;

                // Under these client flags, a login while a referral code is stored sets the
                // shared flag in Constants rather than arming the welcome popup as registration
                // does.
                if ((1 == Constants.WOWCHER || 1 == Constants.FIVE_PM) && !TextUtils.isEmpty(Prefs.getPreferences(context, "PREF_REFER_FRIEND_REFERRAL_CODE", ""))) {
                    Constants.isLoggedInUserRAFLinkClick = true;
                }

                MMPTrackingHelper.trackUserLogin(context, editLoginEmail.getText().toString(), customerToken);
                OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(4, 0,
                        context.getApplicationContext(), null, customerToken, true, "");
                if (isFromVip) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(context, "viphub: paywall login", null);
                }

                // Stores the current cookie only when none is saved, so the earliest saved cookie
                // is kept across repeated logins.
                if (DataStore.getInstance().getPreviousCookie() == null) {
                    DataStore.getInstance().setPreviousCookie(Utils.getCookie(context));
                }

                // The wishlist id preference is read again after the fetch has started, so the
                // merge runs whenever an id is present at that moment.
                if (TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
                    WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, customerToken, true);
                }

                if (!TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
                    WishlistController.getInstance(context).executeMergePatchAPI(100075);
                }
                FCMTokenController.getInstance(context).patchTokenAPI(100092);

                UserDetailsController.getInstance(context).executeGetUserAPI(new UserAPIListener() {
                    @Override
                    public void onComplete(Object data, int task) {
                        executeAfterLoginBasket();
                    }

                    @Override
                    public void onFailure(Object data, int task) {
                        executeAfterLoginBasket();
                    }
                });

                WowcherLocationManager.getInstance().initLocationUpdateApiRequest(context);
                break;
            // Server codes are compared case-insensitively. 2001 puts the message under the
            // password field, 2003 puts it under the email field, and 2002 or any other code shows
            // nothing beyond the cleared password.
            case 401:
                editLoginPassword.setText("");
                hideProgressDailog();
                if (response != null && response.getResponse() != null) {
                    if (response.getResponse().getCode() != null && response.getResponse().getCode().equalsIgnoreCase("2001")) {
                        setErrorMessage(txtErrLoginPassword, response.getResponse().getMessage());
                    } else if (response.getResponse().getCode() != null && response.getResponse().getCode().equalsIgnoreCase("2003")) {
                        setErrorMessage(txtErrLoginEmail, response.getResponse().getMessage());
                    } else if (response.getResponse().getCode() != null && response.getResponse().getCode().equalsIgnoreCase("2002")) {
                        // no message is shown for this code
                    }
                }
                break;
            // Shows the no-network dialog, whose OK calls hideProgressDailog a second time.
            case 1000:
                //Error
                editLoginPassword.setText("");
                hideProgressDailog();
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle(R.string.no_network_found);
                builder1.setMessage(R.string.cant_login);
                builder1.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                hideProgressDailog();
                            }
                        });

                builder1.create().show();
                break;
            default:
                editLoginPassword.setText("");
                hideProgressDailog();
                break;
        }
    }

    /**
     * Hands control back to the host through loginRegisterClickListener. For example, a referral
     * user outside the VIP flow waits 3000 ms; after hidePinkLine(true), or without a referral
     * code, the delay is 0.
     */
    public void proceedFurther() {
        //delay only for referral users outside the vip flow
        int triggerDelay = 0;
        if (isFromRAF && !isFromVip)
            triggerDelay = 3000;

        Log.i("RAF DURATION", triggerDelay + "");
        // The Handler is bound to the calling thread's Looper, so this must run on a thread that
        // has one; the callback then runs on that same thread.
        Handler handler = new Handler();
        final int finalTriggerDelay = triggerDelay;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginRegisterClickListener.onSuccess(null, null, 100024);
            }
        }, finalTriggerDelay);

    }

    /**
     * Holds only the most recent dialog from showProgressDialog, and hideProgressDailog dismisses
     * only that one.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Last valid address seen by either email field's focus listener. Both account-status checks
     * send it.
     */
    private String emailId;
    private TextView txtErrPostCode;
    private TextView txtErrCity;
    /**
     * Moniker of the address currently selected in the picker. It is set to the first entry when
     * the picker opens and sent when Ok is pressed.
     */
    private String monikerValue;
    private EditText editPostCode;
    private EditText editFirstName;
    private EditText editLastName;
    private EditText editAddress1;
    private EditText editAddress2;
    private EditText editCity;
    private LinearLayout checkoutPasswordLayout;
    LinearLayout layoutLookup;
    LinearLayout loginViewLayout;
    LinearLayout registerViewLayout;
    LinearLayout changeAddressLayout;
    RelativeLayout layoutAlreadyRegisteredMsg;
    private TextView txtLoginRegisterErrorMessage;
    private ProgressBar progress;
    private Typeface regularTypface;
    LinearLayout layoutRafMsg;
    private RelativeLayout btnFacebook;
    private RelativeLayout fbLayout;

    /**
     * Each call creates a new dialog and replaces the stored reference. Its dismiss listener hides
     * the soft keyboard whenever it closes.
     */
    public void showProgressDialog() {
        customProgressDialog = CustomProgressDialog.show(context, "Loading...", false);
        customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Utils.hideSoftKeyboard(context);
            }
        });
    }

    /**
     * Dismisses only a dialog that is showing. Any exception, including one from a dialog that was
     * never created, is caught and ignored.
     */
    public void hideProgressDailog() {
        try {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Lets the host clear the login password without touching the other fields.
     */
    public void clearPassword() {
        editLoginPassword.setText("");
    }

    /**
     * Runs the same post-login steps as an email login. The differences are that the customer
     * token comes from Utils.getCustomerAuthToken rather than from a reply, and that no auth-token
     * processing, Firebase login event or cookie save happens here. The isNewUser flag is not
     * read.
     */
    @Override
    public void onCompleteFbLogin(String userName, boolean isNewUser) {
        Utils.LOGIN_STATUS_CHANGED = true;
        MMPTrackingHelper.trackUserLogin(context, userName, Utils.getCustomerAuthToken(context));
        if (TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
            WishlistController.getInstance(context).executeGetWishListIdByCustomerToken(10073, Utils.getCustomerAuthToken(context), true);
        }

        if (!TextUtils.isEmpty(WishlistController.getInstance(context).getWishlistIdPref())) {
            WishlistController.getInstance(context).executeMergePatchAPI(100075);
        }
        FCMTokenController.getInstance(context).patchTokenAPI(100092);

        UserDetailsController.getInstance(context).executeGetUserAPI(new UserAPIListener() {
            @Override
            public void onComplete(Object data, int task) {
                executeAfterLoginBasket();
            }

            @Override
            public void onFailure(Object data, int task) {
                executeAfterLoginBasket();
            }
        });
    }

    /**
     * Starts the basket after-login flow under flow id 1001 and calls proceedFurther on both
     * outcomes, so the listener learns of the login even when the basket step fails. The buy-again
     * fetch starts right after, without waiting for the basket flow, and only if Utils reports a
     * logged-in user.
     */
    private void executeAfterLoginBasket() {
        BasketController.getInstance(context)
                .setFlowIdentifier(1001)
                .afterLogin(new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object data, int id) {
                        proceedFurther();
                    }

                    @Override
                    public void onFailure(Object error, int id) {
                        proceedFurther();
                    }
                });

        if (Utils.isUserloggedIn(context))
            HorizontalScrollDealsViewController.getInstance(context).executeBuyAgainDealsTask();
    }

    /**
     * Replaces the listener taken from the context in initView. Later opt-out toggles notify the
     * new listener, while the initial false notification has already gone to the context.
     */
    public void setListener(EmailOptOutSelectionListener emailOptOutListener) {
        this.emailOptOutListener = emailOptOutListener;
    }
}
