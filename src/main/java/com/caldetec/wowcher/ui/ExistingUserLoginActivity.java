/*
 * Signs a customer in or registers a new account, with the login form and the registration form in
 * one layout and showLoginUi or showRegisterUi choosing which one is visible. It also offers
 * Facebook and Google sign-in and a token-based auto-login for the FRIA flow. Network calls go
 * through ServerCommunicator with this activity as the ResponseListener, and onSuccess and
 * onFailure route each reply by its numeric request id to onFinishLoginTask,
 * onFinishAutoLoginTask, onFinishRegistrationTask or the account-status checks. A successful login
 * or registration processes the auth token, sends analytics, wishlist and push-token updates, and
 * fetches user details; when those details return, a basket step runs and then proceedFurther or
 * proceedFurtherRegistration picks the result code and closes the screen. Postcode lookup uses two
 * async tasks: the first returns candidate addresses shown in a single-choice dialog, and the
 * second fills the address fields from the chosen moniker.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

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
import com.caldetec.wowcher.model.UserAutoLogin;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.login.Response;
import com.caldetec.wowcher.model.login.UserLogin;
import com.caldetec.wowcher.model.lookupaddress.AddressRef;
import com.caldetec.wowcher.model.lookupaddress.AddressRefs;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.newUi.viewmodel.FaqViewModel;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.databinding.ErrorDialogBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FacebookLogin;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SponsoredSearchTrackingController;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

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
 * One activity serves as the click, editor-action, network-response, Google-result and
 * Facebook-completion listener, so each callback tells its sources apart by view id or request id.
 */
public class ExistingUserLoginActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        ResponseListener, GoogleSignInResonseListener, OnFbLoginCompletion {
    /**
     * Static flag that other code can read: onResume sets it to true and onPause sets it back to
     * false.
     */
    public static boolean isInFront;
    private TextView termsTextLogin;
    private TextView layoutTitle;
    private TextView forgotPasswordText;
    private TextView txtExpressCheckoutOrderCompleteLogin;
    private ImageView backButton;
    private TextView pageTitle;
    private Button loginLayout;
    private TextView loginButtonText;
    private ImageView buttonArrowImage;
    private TextView registerHereText;
    private LoginButton loginButton;
    private RelativeLayout fbLayout;
    private RelativeLayout btnFacebook;
    private CallbackManager callbackManager;
    private EditText userName;
    private EditText password;
    /**
     * Assigned only in onEditorAction. While it is still null, the keyboard-hiding code falls back
     * to the userName field's window token.
     */
    private TextView mFocusedTextView = null;
    private LinearLayout loginView;
    private LinearLayout registerView;
    private Button proceedRegisterLayout;
    private LinearLayout layoutLoginHere;
    private LinearLayout layoutRegisterHere;
    private LinearLayout ln_login_register_main;
    private LinearLayout ln_fria_main;
    private TextView txtLoginHere;
    private TextView txtRegisterHere;
    private TextView txtWelcomeRegister;
    private TextView txtRegisterCue;
    private EditText etEmailRegister;
    private EditText etFirstNameRegister;
    private EditText etLastNameRegister;
    private EditText etPostalCodeRegister;
    private EditText etAddress1;
    private EditText etAddress2;
    private EditText etCity;
    private EditText etPasswordRegister;
    private EditText etConfirmPasswordRegister;
    private TextView txtErrEmailLogin;
    private TextView txtErrPasswordLogin;
    private TextView txtErrEmailRegister;
    private TextView txtErrFirstNameRegister;
    private TextView txtErrLastNameRegister;
    private TextView txtErrPostalCode;
    private TextView txtErrAddress1;
    private TextView txtErrAddress2;
    private TextView txtErrCity;
    private TextView txtErrPasswordRegister;
    private TextView textTermsRegister;
    private boolean isErrorFirstSelected = false;
    private String errMsgInPwdField = null;
    /**
     * Bubble popup built once in initUi from bubble_popup. Its touch interceptor consumes touches
     * outside the popup.
     */
    private PopupWindow mPopUp = null;
    private WindowManager mWindowManager = null;
    private View mLayOut = null;
    /**
     * Created in onCreate before any request can start, and replaced by each showProgressDialog
     * call. hideProgressDailog dereferences it without a null check, so it must be set before the
     * first network call.
     */
    private CustomProgressDialog customProgressDialog = null;
    private SharedPreferences prefs;
    private InputMethodManager imm;
    private Typeface regularTypface;
    private TextView termsTextRegister;
    private TextView txtEnterManually;
    private LinearLayout changeAddressLayout;
    private TextView txtErrConfrimPasswordRegister;
    private SharedPreferences.Editor editor;
    private boolean expressCheckoutPaymentSuccess = false;
    /**
     * Keeps the body of a 201 registration reply so that proceedFurtherRegistration can read its
     * message after the basket step finishes.
     */
    private DealResponse mRegistrationResponse = null;
    /**
     * Filled in executeRegistrationTask from the RegistrationParameters singleton.
     * onFinishRegistrationTask and proceedFurtherRegistration read its email, names and city, so
     * they depend on executeRegistrationTask having run first.
     */
    private RegistrationParameters regParams;
    /**
     * Read only in executeRegistrationTask. While it is false, the subscription source comes from
     * Utils.getSubscriptionSource and the isreferraltracked preference is written.
     */
    private boolean isreferraltracked = false;
    private View customView;
    /**
     * Moniker of the address currently chosen in the lookup dialog. It is preset to the first
     * entry so that pressing Ok without tapping a row still has a value to send.
     */
    private String monikerValue;
    private GoogleSignInView googleSignInView;
    private TextView fbSignUpText;
    private TextView txtLoginRegisterErrorMessage;
    private RelativeLayout layoutAlreadyRegisteredMsg;
    private LinearLayout layoutRafMsg;
    private LinearLayout lookUpAddress;
    private ProgressBar mLookUpAddressBtnPrgBar = null;
    /**
     * Set to true by showAlertDialog and by setLookUpAddressDropDown, and never reset.
     * enableLookUpAddressButton re-enables the lookup button only after it is true.
     */
    private boolean isAlertDialogShown = false;

    private boolean isFromOrderEnquiry;
    private boolean fromDrawer;
    private boolean isFromBasket;
    private boolean isFromWallet;
    private boolean fromWishlist;
    private boolean fromNotification;
    /**
     * Last syntactically valid email taken from either form when that field loses focus, and sent
     * as the body of the account-status request. An invalid entry leaves the earlier value, which
     * may still be null.
     */
    private String emailId;
    private boolean isFromMyDetails;
    private boolean fromProfile;
    private boolean isRAFRegister;
    private TextView tv_current_email;
    private TextView tv_new_email;
    private TextView btn_stay_signed_in;
    private TextView btn_switch_account;
    /**
     * Taken from the Constants.API_AUTH_ERROR_401 extra. When it is true, onBackPressed finishes
     * with result 401 instead of any other path.
     */
    private boolean isAuthError401;
    /**
     * Static so other screens can ask whether the last visit ended in a login. onCreate clears it
     * and proceedFurther sets it.
     */
    private static boolean isLoginSuccess;

    private String orderId;
    private String dealId;

    /**
     * FRIA values loaded from preferences in handleFRIALogin: token is what executeAutoLoginTask
     * sends, while email and existingEmail decide whether the account-choice panel appears.
     * orderId and dealId are passed with each FRIA analytics link.
     */
    private String token;
    private String email;
    private String existingEmail;
    /**
     * True only while an auto-login started from the switch-account button is in flight. It picks
     * the analytics label on success and is cleared once either reply arrives.
     */
    private boolean isSwitchAccount = false;

    private Dialog errorDialog;
    /**
     * Defaults to 1101 when extras exist but lack requestLogin, and stays 0 when the intent has no
     * extras. The value 1101 is one of the conditions that make the success and back paths return
     * a result instead of reopening the home screen.
     */
    private int loginRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any stored password-reset token each time this screen is created, before the
        // layout is inflated.
        Prefs.setPreferences(this, "passwordResetToken", "");
        setContentView(R.layout.activity_existing_user_login);
        // Resets the static success flag so a result from an earlier visit is not reported for
        // this one.
        setIsLoginSuccess(false);

        Bundle extras = getIntent().getExtras();
        // When the intent has no extras, every flag keeps its default of false and
        // loginRequestCode stays 0.
        if (extras != null) {
            expressCheckoutPaymentSuccess = extras.getBoolean("express_checkout_payment_success", false);
            isFromOrderEnquiry = extras.getBoolean("is_from_order_enquiry");
            fromDrawer = extras.getBoolean("fromDrawer", false);
            isAuthError401 = extras.getBoolean(Constants.API_AUTH_ERROR_401);
            isFromBasket= extras.getBoolean("isFromBasket", false);
            isFromMyDetails=extras.getBoolean("isFromMyDetails",false);
            isFromWallet = extras.getBoolean("isFromWallet", false);
            fromWishlist = extras.getBoolean("fromWishlist", false);
            fromNotification = extras.getBoolean("isFromNotification", false);
            fromProfile = extras.getBoolean("isFromProfile", false);
            isRAFRegister = extras.getBoolean("registerdeeplink", false);
            loginRequestCode = extras.getInt("requestLogin", 1101);
        }

        // Status bar drawing is switched to an opaque coloured bar: system-bar drawing is on,
        // translucency is off, and the colour is ColorPrimaryDark.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.ColorPrimaryDark));

        regularTypface = Utils.getRegularTypeface(this);
        // The order matters here. setUpActionBar creates pageTitle, which showLoginUi and
        // showRegisterUi write to, and it reads expressCheckoutPaymentSuccess, so the extras must
        // already be loaded. initUi must come before initRegisterUi because initRegisterUi
        // attaches a focus listener to userName, which initUi looks up.
        setUpActionBar();
        customProgressDialog = new CustomProgressDialog(this);
        initUi();
        initRegisterUi();

        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent("Login:Register | " + getResources().getString(R.string.app_name), "Miscellaneous");


        ln_login_register_main.setVisibility(View.VISIBLE);

        // The referral deep link opens the registration form unless the TTD build flag is 1. A
        // stored referral code is also reported through the FaqViewModel as an opened link.
        if (1 != Constants.TTD && isRAFRegister) {
            showRegisterUi();


            String rafReferralCode=Prefs.getPreferences(this,"PREF_REFER_FRIEND_REFERRAL_CODE","");
            if(!TextUtils.isEmpty(rafReferralCode)){
                FaqViewModel viewModel = new ViewModelProvider(this).get(FaqViewModel.class);
                viewModel.executePutRAFOpenLinkTask(rafReferralCode);
            }
        } else {
            showLoginUi();

        }
        // imm is only assigned after the forms are built, but the editor-action listeners read it
        // only when the user acts, by which point it is set.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // These two run after the first form is chosen so that they can override it: express
        // checkout forces the login form, and FRIA may hide the whole login/register block.
        handleExpressCheckoutPaymentSuccessLogin();

        handleFRIALogin();



    }

    private void handleFRIALogin() {
        if (Constants.IS_FRIA) {
            token = Prefs.getPreferences(ExistingUserLoginActivity.this, "PREF_FRIA_TOKEN", "");
            email = Prefs.getPreferences(this, "PREF_FRIA_EMAIL", "");
            orderId = Prefs.getPreferences(this, "PREF_FRIA_ORDER_ID", "");
            dealId = Prefs.getPreferences(this, "PREF_FRIA_DEAL_ID", "");
            existingEmail = Utils.getUserName(this);

            if (!TextUtils.isEmpty(existingEmail)
                    && !existingEmail.equalsIgnoreCase(email)) {
                ln_fria_main.setVisibility(View.VISIBLE);
                ln_login_register_main.setVisibility(View.GONE);
                tv_new_email.setText(email);
                tv_current_email.setText(existingEmail);

            } else {
                ln_fria_main.setVisibility(View.GONE);
                ln_login_register_main.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(token)) {
                    isSwitchAccount = false;
                    executeAutoLoginTask();
                }
            }
        }
    }

    /**
     * Set when the screen opens after an express checkout payment. It shows the login form with
     * the completed-order banner and the already-registered message, hides both switch links and
     * the register form, and prefills the email used at checkout when Utils holds one.
     */
    private void handleExpressCheckoutPaymentSuccessLogin() {
        if (expressCheckoutPaymentSuccess) {
            txtExpressCheckoutOrderCompleteLogin.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.VISIBLE);
            layoutRegisterHere.setVisibility(View.GONE);
            layoutLoginHere.setVisibility(View.GONE);
            registerView.setVisibility(View.GONE);
            layoutAlreadyRegisteredMsg.setVisibility(View.VISIBLE);
            layoutRafMsg.setVisibility(View.GONE);
            txtWelcomeRegister.setVisibility(View.GONE);
            fbSignUpText.setText(getString(R.string.facebook_sign_in_text));
            googleSignInView.setText(getString(R.string.google_sign_in_text));
            pageTitle.setText(R.string.login_page_title);
            if (Utils.expressCheckoutEmail != null) {
                userName.setText(Utils.expressCheckoutEmail);
            }
            userName.requestFocus();

        } else {
            txtExpressCheckoutOrderCompleteLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the registration views and wires their listeners. It also attaches a focus listener
     * to userName, which needs initUi to have run first.
     */
    private void initRegisterUi() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        txtLoginRegisterErrorMessage = (TextView) findViewById(R.id.login_register_error_message);
        layoutAlreadyRegisteredMsg = (RelativeLayout) findViewById(R.id.layoutAlreadyRegisteredMsg);


        termsTextRegister = (TextView) findViewById(R.id.text_terms_register);
        termsTextRegister.setTypeface(regularTypface);
        // Called with isTransaction false, so only the privacy-policy link inside the registration
        // terms text is made clickable.
        setUpTermsViewRegister(false, termsTextRegister,
                getResources().getString(R.string.terms_and_policy_text_register_new_user));

        loginView = (LinearLayout) findViewById(R.id.login_view);
        registerView = (LinearLayout) findViewById(R.id.register_view);
        layoutLoginHere = (LinearLayout) findViewById(R.id.layoutLoginHere);
        layoutRegisterHere = (LinearLayout) findViewById(R.id.layoutRegisterHere);
        txtLoginHere = (TextView) findViewById(R.id.txt_login_here);
        txtRegisterHere = (TextView) findViewById(R.id.txt_new_register_user);
        txtWelcomeRegister = (TextView) findViewById(R.id.txt_welcome_register);
        // When Facebook login is turned off by config, the text " or Facebook" is removed from the
        // welcome message.
        if (Utils.configTTDFacebookLoginRequired) {
            txtWelcomeRegister.setText(getString(R.string.welcome_text));
        } else {
            String title=getString(R.string.welcome_text).replace(" or Facebook","");
            txtWelcomeRegister.setText(title);
        }
        txtEnterManually = (TextView) findViewById(R.id.text_enter_manually);
        changeAddressLayout = (LinearLayout) findViewById(R.id.change_address_layout);
        layoutRafMsg = (LinearLayout) findViewById(R.id.layout_raf_msg);
        txtRegisterCue = (TextView) findViewById(R.id.register_cue);
        etEmailRegister = (EditText) findViewById(R.id.et_email_register);
        etFirstNameRegister = (EditText) findViewById(R.id.et_firstname_register);
        etLastNameRegister = (EditText) findViewById(R.id.et_lastname_register);
        etPostalCodeRegister = (EditText) findViewById(R.id.et_postalcode_register);
        // Pressing Done in the postcode field hides the keyboard and starts the same validation
        // and lookup as the lookup button. Returning false lets the default IME handling run as
        // well.
        etPostalCodeRegister.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etPostalCodeRegister.getWindowToken(), 0);

                    validateAndProcessPostalCode();
                }
                return false;
            }
        });
        etAddress1 = (EditText) findViewById(R.id.et_address1);
        etAddress2 = (EditText) findViewById(R.id.et_address2);
        etCity = (EditText) findViewById(R.id.et_city);
        etPasswordRegister = (EditText) findViewById(R.id.et_password_register);
        etConfirmPasswordRegister = (EditText) findViewById(R.id.et_confirm_password_register);
        // Done on the confirm-password field submits the whole registration form through
        // validateAndProcessRegistration.
        etConfirmPasswordRegister.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    imm.hideSoftInputFromWindow(etConfirmPasswordRegister.getWindowToken(), 0);
                    validateAndProcessRegistration();
                }
                return false;
            }
        });
        mLookUpAddressBtnPrgBar = (ProgressBar) findViewById(R.id.prgbar_lookup_address);
        lookUpAddress = (LinearLayout) findViewById(R.id.rellyt_look_up_address);
        lookUpAddress.setOnClickListener(this);
        txtErrEmailRegister = (TextView) findViewById(R.id.txt_err_register_email);
        txtErrFirstNameRegister = (TextView) findViewById(R.id.txt_err_fname);
        txtErrLastNameRegister = (TextView) findViewById(R.id.txt_err_lname);
        txtErrPostalCode = (TextView) findViewById(R.id.txt_err_postcode);
        txtErrAddress1 = (TextView) findViewById(R.id.txt_err_address1);
        txtErrAddress2 = (TextView) findViewById(R.id.txt_err_address2);
        txtErrCity = (TextView) findViewById(R.id.txt_err_city);
        txtErrPasswordRegister = (TextView) findViewById(R.id.txt_err_register_password);
        txtErrConfrimPasswordRegister = (TextView) findViewById(R.id.txt_err_confirm_password);

        // For the IE location, the postcode lookup is not offered. The manual address fields are
        // shown at once and the hint asks for an Eircode.
        if (Utils.isLocationIE(this)) {
            txtEnterManually.setVisibility(View.GONE);
            changeAddressLayout.setVisibility(View.VISIBLE);
            lookUpAddress.setVisibility(View.GONE);
            etPostalCodeRegister.setHint(getResources().getString(R.string.hint_eircode));
        } else {
            etPostalCodeRegister.setHint(getResources().getString(R.string.login_hint_postalcode));
        }
        // The registration cue is visible only while the email field is blank, and typing a
        // non-blank email also hides any earlier email error.
        etEmailRegister.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etEmailRegister.getText().toString().trim().length() > 0) {
                    txtRegisterCue.setVisibility(View.GONE);
                } else {
                    txtRegisterCue.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(etEmailRegister.getText().toString().trim())) {
                    if (txtErrEmailRegister.getVisibility() == View.VISIBLE) {
                        txtErrEmailRegister.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // These watchers only hide a field's error once the field holds non-blank text; showing
        // errors is left to the validate methods. The same pattern repeats for the last name,
        // postcode, address, city and confirm-password fields.
        etFirstNameRegister.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etFirstNameRegister.getText().toString().trim())) {
                    if (txtErrFirstNameRegister.getVisibility() == View.VISIBLE) {
                        txtErrFirstNameRegister.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etLastNameRegister.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etLastNameRegister.getText().toString().trim())) {
                    if (txtErrLastNameRegister.getVisibility() == View.VISIBLE) {
                        txtErrLastNameRegister.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPostalCodeRegister.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etPostalCodeRegister.getText().toString().trim())) {
                    if (txtErrPostalCode.getVisibility() == View.VISIBLE) {
                        txtErrPostalCode.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAddress1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etAddress1.getText().toString().trim())) {
                    if (txtErrAddress1.getVisibility() == View.VISIBLE) {
                        txtErrAddress1.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etAddress2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etAddress2.getText().toString().trim())) {
                    if (txtErrAddress2.getVisibility() == View.VISIBLE) {
                        txtErrAddress2.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCity.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etCity.getText().toString().trim())) {
                    if (txtErrCity.getVisibility() == View.VISIBLE) {
                        txtErrCity.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Unlike the other fields, the password is checked live on every change. An empty string
        // from Utils.checkValidPassword counts as valid and hides the error; any other string is
        // shown as the error text, and a blank field shows the enter-password prompt.
        etPasswordRegister.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etPasswordRegister.getText().toString().trim().isEmpty()) {
                    if (Utils.checkValidPassword(etPasswordRegister.getText().toString().trim()).isEmpty()) {
                        txtErrPasswordRegister.setVisibility(View.GONE);
                    } else {
                        txtErrPasswordRegister.setText(Utils
                                .checkValidPassword(etPasswordRegister.getText().toString().trim()));
                        txtErrPasswordRegister.setVisibility(View.VISIBLE);
                    }
                } else {
                    txtErrPasswordRegister.setText(getResources().getString(R.string.bubbletxt_enter_password));
                    txtErrPasswordRegister.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etConfirmPasswordRegister.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etConfirmPasswordRegister.getText().toString().trim())) {
                    if (txtErrConfrimPasswordRegister.getVisibility() == View.VISIBLE) {
                        txtErrConfrimPasswordRegister.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The register button is routed through the shared onClick switch under the id
        // btn_register.
        proceedRegisterLayout = (Button) findViewById(R.id.btn_register);
        proceedRegisterLayout.setOnClickListener(this);
        textTermsRegister = (TextView) findViewById(R.id.text_terms_register);
        fbSignUpText = (TextView) findViewById(R.id.signup_facebook_textView);
        // Tapping "enter manually" reveals the address fields and hides its own link.
        txtEnterManually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEnterManually.setVisibility(View.GONE);
                changeAddressLayout.setVisibility(View.VISIBLE);
            }
        });

        // Both switch links also hide the already-registered / not-registered banner that
        // onSuccess may have shown.
        txtLoginHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutAlreadyRegisteredMsg.setVisibility(View.GONE);
                showLoginUi();
            }
        });

        txtRegisterHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutAlreadyRegisteredMsg.setVisibility(View.GONE);
                showRegisterUi();
            }
        });

        // When the login email loses focus, a valid address is copied into emailId and the
        // account-status check runs as request 100029, except after express checkout. The request
        // still goes out for an invalid entry, carrying whatever emailId held before.
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!userName.getText().toString().trim().isEmpty()) {
                        if (Utils.isValidEmail(userName.getText().toString().trim())) {
                            emailId = userName.getText().toString().trim();
                        }
                    }
                    if (!expressCheckoutPaymentSuccess) {
						executeUserAccountRetrievalTask(100029);

                    }
                }
            }
        });

        // The registration email does the same as request 100030, with no express-checkout
        // exception. onSuccess uses the reply to move an already-registered user to the login
        // form.
        etEmailRegister.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!etEmailRegister.getText().toString().trim().isEmpty()) {
                        if (Utils.isValidEmail(etEmailRegister.getText().toString().trim())) {
                            emailId = etEmailRegister.getText().toString().trim();
                        }
                    }

                    executeUserAccountRetrievalTask(100030);
                }
            }
        });
    }


    /**
     * Posts {"email": emailId} to the account-status endpoint, tagged with apiType so onSuccess
     * can tell the two checks apart. Nothing is sent when offline. Failures for these ids are not
     * handled in onFailure, and if emailId is null, org.json leaves the key out of the body.
     */
    private void executeUserAccountRetrievalTask(int apiType) {
        if (NetworkManager.isNetworkAvailable(this)) {
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put("email", emailId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServerCommunicator serverComm = new ServerCommunicator(this, this);
            try {
                serverComm.makePostRequest(Utils.getBaseUrl(this) + Constants.URL_USER_ACCOUNT_STATUS, this, requestBody,
                        Utils.getStandardHeaders(this, false), apiType, Data.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the login form and its register link, switches the social buttons and title to sign-in
     * wording, and focuses the email field. The referral message is hidden except in the TTD
     * build.
     */
    private void showLoginUi() {
        layoutLoginHere.setVisibility(View.GONE);
        registerView.setVisibility(View.GONE);
        layoutRegisterHere.setVisibility(View.VISIBLE);
        loginView.setVisibility(View.VISIBLE);
        txtWelcomeRegister.setVisibility(View.GONE);
        fbSignUpText.setText(getString(R.string.facebook_sign_in_text));
        googleSignInView.setText(getString(R.string.google_sign_in_text));
        pageTitle.setText(R.string.login_page_title);
        userName.requestFocus();
        if(1 != Constants.TTD) {
            layoutRafMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of showLoginUi for registration. Outside the TTD build, the referral message is shown
     * only when a referral code is stored in preferences.
     */
    private void showRegisterUi() {
        layoutRegisterHere.setVisibility(View.GONE);
        loginView.setVisibility(View.GONE);
        layoutLoginHere.setVisibility(View.VISIBLE);
        registerView.setVisibility(View.VISIBLE);
        txtWelcomeRegister.setVisibility(View.VISIBLE);
        fbSignUpText.setText(getString(R.string.facebook_sign_up_text));
        googleSignInView.setText(getString(R.string.google_sign_up_text));
        pageTitle.setText(R.string.register);
        etEmailRegister.requestFocus();
        if(1 != Constants.TTD) {
            String rafReferralCode = Prefs.getPreferences(this, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
            if (!TextUtils.isEmpty(rafReferralCode)) {
                layoutRafMsg.setVisibility(View.VISIBLE);
            } else {
                layoutRafMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the toolbar title with a custom view that holds the back button and page title.
     * Because it reads expressCheckoutPaymentSuccess, it must run after the extras are loaded.
     */
    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.login_tool_bar);
        setSupportActionBar(toolbar);

        customView = getLayoutInflater().inflate(R.layout.login_action_bar_layout, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle("");

        backButton = (ImageView) customView.findViewById(R.id.back_button);
        // After express checkout the back button is INVISIBLE rather than GONE, so it keeps its
        // space in the custom view but cannot be tapped.
        if (expressCheckoutPaymentSuccess) {
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });

        pageTitle = (TextView) customView.findViewById(R.id.title);
        pageTitle.setTypeface(regularTypface);
        pageTitle.setText(getString(R.string.login_page_title));

        addPaddingForEdgeToEdge(findViewById(R.id.lnrlyt_login_main),toolbar);
    }

    /**
     * Looks up the FRIA panel, the login form, the popup, and the Facebook and Google controls.
     * The login form's fields must exist before initRegisterUi and the express-checkout and FRIA
     * handlers run.
     */
    private void initUi() {
        layoutTitle = (TextView) findViewById(R.id.txt_existing_user);
        txtExpressCheckoutOrderCompleteLogin = (TextView) findViewById(R.id.txt_express_checkout_order_complete_login);
        ln_login_register_main=(LinearLayout) findViewById(R.id.ln_login_register_main);
        ln_fria_main=(LinearLayout) findViewById(R.id.lyt_fria_main);
        btn_stay_signed_in =(TextView) findViewById(R.id.btn_stay_logged_in);
        btn_switch_account=(TextView) findViewById(R.id.btn_switch_account);
        tv_current_email=(TextView) findViewById(R.id.tv_current_email);
        tv_new_email=(TextView) findViewById(R.id.tv_new_email);


        // The switch-account button starts the same auto-login as the FRIA path but marks it as a
        // switch, so the success analytics use the switch-account label. It does nothing when no
        // FRIA token is stored.
        btn_switch_account.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(token)) {
                isSwitchAccount = true;
                executeAutoLoginTask();
            }
        });

        // Stay-signed-in goes through onBackPressed; while Constants.IS_FRIA is still set, that
        // finishes with result 110 and clears the flag.
        btn_stay_signed_in.setOnClickListener(view -> {
            onBackPressed();
        });



        termsTextLogin = (TextView) findViewById(R.id.text_terms_login);
        termsTextLogin.setTypeface(regularTypface);
        setUpTermsViewLogin();
        forgotPasswordText = (TextView) findViewById(R.id.text_forgot_password);
        forgotPasswordText.setTypeface(regularTypface);
        forgotPasswordText.setOnClickListener(this);
        registerHereText = (TextView) findViewById(R.id.txt_new_register_user);
        registerHereText.setOnClickListener(this);
        loginLayout = (Button) findViewById(R.id.btn_login);
        loginLayout.setOnClickListener(this);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mLayOut = LayoutInflater.from(this).inflate(R.layout.bubble_popup, null, true);
        // A 1×1 ARGB bitmap is used as the popup background, and the interceptor returns true for
        // ACTION_OUTSIDE, so outside touches are consumed by the popup instead of passing to the
        // screen behind it.
        mPopUp = new PopupWindow(mLayOut, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopUp.setBackgroundDrawable(
                new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mPopUp.setOutsideTouchable(false);
        mPopUp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        txtErrEmailLogin = (TextView) findViewById(R.id.txt_err_login_email);
        txtErrPasswordLogin = (TextView) findViewById(R.id.txt_err_login_password);
        userName = (EditText) findViewById(R.id.edttxt_username);
        password = (EditText) findViewById(R.id.edttxt_password);
        // Done on the password field hides the keyboard and submits the login, which is the same
        // path as the login button.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
                    validateAndProcessOldUserLogin();
                }
                return false;
            }

        });
        userName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(userName.getText().toString().trim())) {
                    if (txtErrEmailLogin.getVisibility() == View.VISIBLE) {
                        txtErrEmailLogin.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(password.getText().toString().trim())) {
                    if (txtErrPasswordLogin.getVisibility() == View.VISIBLE) {
                        txtErrPasswordLogin.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        callbackManager = CallbackManager.Factory.create();
        loginButton = (LoginButton) findViewById(R.id.login_button);
        // Asks Facebook for the public_profile and email permissions on the hidden login button
        // that the custom Facebook layout clicks.
        loginButton.setPermissions(Arrays.asList("public_profile", "email"));

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        FacebookCallback<LoginResult> facebookCallBack = FacebookLogin.fbCallBack(this, null,
                false, progressDialog, false, true, false, false);
        // This new CallbackManager replaces the one created a few steps earlier. It is the
        // instance registered on the login button and the one onActivityResult forwards results
        // to, so both use the same object.
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, facebookCallBack);

        fbLayout = findViewById(R.id.fb_layout);
        // The Facebook row appears only when Utils.configTTDFacebookLoginRequired is true,
        // matching the welcome-text change in initRegisterUi.
        if (Utils.configTTDFacebookLoginRequired) {
            fbLayout.setVisibility(View.VISIBLE);
        } else {
            fbLayout.setVisibility(View.GONE);
        }

        btnFacebook = findViewById(R.id.fb_sign_up_layout);
        btnFacebook.setOnClickListener(this);

        // The Google view reports back through googleSignInResponseReceiver, and its results
        // arrive in onActivityResult under request code 1112.
        googleSignInView = (GoogleSignInView) findViewById(R.id.google_signin_view);
        googleSignInView.setListener(this);
        googleSignInView.setLocation(Utils.getSelectedLocation(this));
    }

    /**
     * Finds the privacy-policy link text inside the login terms text and makes that range open
     * HyperLinkActivity with the stored privacy-policy URL. The terms text must contain the link
     * text; otherwise indexOf returns -1 and setSpan rejects the range. For example, a
     * 14-character link starting at index 20 gives a span from 20 to 34, end exclusive.
     */
    private void setUpTermsViewLogin() {
        String termsandcondition_privacypolicy = getResources().getString(R.string.terms_and_policy_text_login);
        String privacyPolicyText = getResources().getString(R.string.privacy_policy_link);

        termsTextLogin.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = SpannableString.valueOf(termsandcondition_privacypolicy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent viewIntent = new Intent(ExistingUserLoginActivity.this, HyperLinkActivity.class);
                viewIntent.putExtra("urlToLoad", Prefs.getPref(Constants.PRIVACYPOLICY_KEY, ExistingUserLoginActivity.this));
                startActivity(viewIntent);
            }
        }, termsandcondition_privacypolicy.indexOf(privacyPolicyText),
                termsandcondition_privacypolicy.indexOf(privacyPolicyText) + privacyPolicyText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsTextLogin.setText(spannableString);
        termsTextLogin.setLinkTextColor(Color.parseColor("#037CFD"));

    }

    /**
     * Builds the clickable terms text for registration. With isTransaction true, it also links the
     * terms-of-use text and uses the link_text_privacy_policy string instead of
     * privacy_policy_link. Each linked string must occur in text, or its indexOf of -1 makes
     * setSpan fail.
     */
    private void setUpTermsViewRegister(boolean isTransaction, TextView termsTextRegister, String text) {
        String termsandcondition_privacypolicy = getResources().getString(R.string.privacy_policy_link);
        SpannableString spannableString = SpannableString.valueOf(text);
        termsTextRegister.setMovementMethod(LinkMovementMethod.getInstance());
        if (isTransaction) {
            String termsandcondtion = getResources().getString(R.string.link_text_terms_of_use);
            termsandcondition_privacypolicy = getResources().getString(R.string.link_text_privacy_policy);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent viewIntent = new Intent(ExistingUserLoginActivity.this, HyperLinkActivity.class);
                    viewIntent.putExtra("urlToLoad", Prefs.getPref(Constants.TERMSOFUSE_KEY, ExistingUserLoginActivity.this));
                    startActivity(viewIntent);
                }
            }, text.indexOf(termsandcondtion), text.indexOf(termsandcondtion) + termsandcondtion.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent viewIntent = new Intent(ExistingUserLoginActivity.this, HyperLinkActivity.class);
                viewIntent.putExtra("urlToLoad", Prefs.getPref(Constants.PRIVACYPOLICY_KEY, ExistingUserLoginActivity.this));
                startActivity(viewIntent);
            }
        }, text.indexOf(termsandcondition_privacypolicy),
                text.indexOf(termsandcondition_privacypolicy) + termsandcondition_privacypolicy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsTextRegister.setText(spannableString);
        termsTextRegister.setLinkTextColor(Color.parseColor("#037CFD"));

    }

    /**
     * The Omniture pause and resume calls are paired with isInFront, so tracking and the flag both
     * follow the activity's visible period.
     */
    @Override
    public void onPause() {
        super.onPause();
        OmnitureTrackingManager.getInstance().pauseActivity();
        isInFront = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInFront = true;
        OmnitureTrackingManager.getInstance().resumeActivity(this);

        // Each resume records a page view under the payment_login string, so returning from the
        // forgot-password or hyperlink screens counts again.
        OmnitureTrackingManager.getInstance().trackLoginOrRegistrationPages(this,
                getResources().getString(R.string.payment_login));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Hides the keyboard from the last field that sent an editor action. If none has,
            // userName is focused first so that its window token can be used.
            case R.id.btn_login:
                if (mFocusedTextView != null) {
                    imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                } else {
                    userName.requestFocus();
                    imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
                }
                validateAndProcessOldUserLogin();
                break;

            case R.id.fb_sign_up_layout:
                // Logs out of any cached Facebook session so that a fresh login starts, then
                // clicks the hidden LoginButton from code. The pressed and invalidate calls give
                // it a visible press.
                LoginManager.getInstance().logOut();
                loginButton.performClick();
                loginButton.setPressed(true);
                loginButton.invalidate();
                loginButton.setPressed(false);
                loginButton.invalidate();

                break;

            case R.id.btn_register:
                validateAndProcessRegistration();
                break;

            case R.id.text_forgot_password:
                Intent intent = new Intent(ExistingUserLoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;

            // Hides the keyboard only when a field has been recorded by onEditorAction, then runs
            // the same postcode check as Done in the postcode field.
            case R.id.rellyt_look_up_address:
                if (mFocusedTextView != null) {
                    imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                }
                validateAndProcessPostalCode();
                break;

            default:
                break;

        }

    }

    /**
     * A blank postcode shows the postcode error and no request is sent; any other text goes to
     * executeLookUpAddressTask for format checking.
     */
    private void validateAndProcessPostalCode() {
        if (TextUtils.isEmpty(etPostalCodeRegister.getText().toString().trim())) {
            setErrorMessage(txtErrPostalCode, getString(R.string.bubbletxt_postcode));
        } else {
            executeLookUpAddressTask();
        }
    }

    /**
     * The trimmed postcode must match the pattern before the lookup task starts. While the task
     * runs, the progress bar shows and the lookup button is disabled until
     * onFinishLookUpAddresssTask re-enables it. When offline, the postcode field is cleared and a
     * no-network dialog is shown instead.
     */
    private void executeLookUpAddressTask() {
        Utils.hideSoftKeyboard(this);
        if (NetworkManager.isNetworkAvailable(this)) {
            String enteredPostCode = null;
            // UK postcode format
            Pattern pattern = Pattern.compile(
                    "^ ?(([BEGLMNSWbeglmnsw][0-9][0-9]?)|(([A-PR-UWYZa-pr-uwyz][A-HK-Ya-hk-y][0-9][0-9]?)|(([ENWenw][0-9][A-HJKSTUWa-hjkstuw])|([ENWenw][A-HK-Ya-hk-y][0-9][ABEHMNPRVWXYabehmnprvwxy])))) ?[0-9][ABD-HJLNP-UW-Zabd-hjlnp-uw-z]{2}$");
            // The pattern is anchored at both ends, so the loop finds at most one match, which is
            // the whole input. For example, "M1 1AE" matches: M1 is the outward part from the
            // first alternative, and 1AE is the inward digit and two letters. "M1" alone leaves
            // enteredPostCode null, so the alert is shown.
            Matcher matcher = pattern.matcher(etPostalCodeRegister.getText().toString().trim());
            while (matcher.find()) {
                enteredPostCode = matcher.group();
            }
            if (enteredPostCode != null) {
                showProgress(mLookUpAddressBtnPrgBar);
                lookUpAddress.setEnabled(false);
                lookUpAddress.setClickable(false);
                LookUpAddressTask lookUpAddressTask = new LookUpAddressTask();
                lookUpAddressTask.setUiBridge(this);
                // The task receives the endpoint, the URI-encoded postcode as typed, and the
                // address API key, in that order. It reports back to onFinishLookUpAddresssTask
                // through the UI bridge.
                lookUpAddressTask.execute(new String[]{
                        ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_LOOK_UP_ADDRESS,
                        Uri.encode(etPostalCodeRegister.getText().toString(), "UTF-8"),
                        Constants.ADDRESS_LOOK_UP_API_KEY});

            } else {
                // A failed format check shows the lookup alert. The button was never disabled on
                // this path, so it needs no re-enabling.
                hideProgress(mLookUpAddressBtnPrgBar);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.changeaddress_page_lookupalerttitle);
                alertDialog.setMessage(R.string.changeaddress_page_lookupalertmessage);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog adobject = alertDialog.create();
                adobject.show();
            }

        } else {
            etPostalCodeRegister.setText("");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog adobject = alertDialog.create();
            adobject.show();
        }

    }

    /**
     * Called by LookUpAddressTask. The response code must be a numeric string, because
     * Integer.parseInt throws on anything else. Code 0 opens the address chooser; 9000, 9001,
     * 9008, 9009 and 7000 each show an alert and re-enable the button. Any other code only hides
     * the progress bar, leaving the button disabled.
     */
    public void onFinishLookUpAddresssTask(LookUpAddressResponse lkUpAdrssResp, Activity activity) {
        if (lkUpAdrssResp != null) {
            hideProgress(mLookUpAddressBtnPrgBar);
            int errorCode = Integer.parseInt(lkUpAdrssResp.getCode());
            switch (errorCode) {
                case 0:
                    LookUpAddressResponse addressresponse = lkUpAdrssResp;
                    setLookUpAddressDropDown(addressresponse.getData().getAddressRefs());
                    enableLookUpAddressButton();
                    break;


                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    enableLookUpAddressButton();
                    break;

                // For 9001 the message text from the response is shown as it is.
                case 9001:
                    String message = lkUpAdrssResp.getMessage();
                    showAlertDialog(message);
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

                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    enableLookUpAddressButton();
                    break;
            }

        }
    }

    /**
     * Each caller first shows the dropdown or an alert, and both set isAlertDialogShown. The flag
     * is therefore already true at each call here, and the button is re-enabled.
     */
    private void enableLookUpAddressButton() {
        if (isAlertDialogShown) {
            lookUpAddress.setEnabled(true);
            lookUpAddress.setClickable(true);
        }
    }

    private void showAlertDialog(int message) {
        showAlertDialog(getString(message));
    }

    /**
     * Every lookup error alert uses the same title. Showing one also sets isAlertDialogShown,
     * which enableLookUpAddressButton checks.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.changeaddress_page_lookupalerttitle);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog adobject = alertDialog.create();
        adobject.show();
        isAlertDialogShown = true;
    }

    /**
     * Maps each address label to its moniker in response order. Repeated labels collapse to one
     * row that keeps the last moniker: refs (A,m1),(B,m2),(A,m3) give the rows [A, B] with A
     * mapped to m3. The list must hold at least one address, since index 0 is read to preset
     * monikerValue.
     */
    public void setLookUpAddressDropDown(AddressRefs addressRefs) {
        final LinkedHashMap listOfDropdown = new LinkedHashMap();
        for (int i = 0; i < addressRefs.getAddressRef().size(); i++) {

            AddressRef addOfMonikerField = addressRefs.getAddressRef().get(i);
            listOfDropdown.put(addOfMonikerField.getAddress(), addOfMonikerField.getMoniker());

        }
        CharSequence[] listOfaddressArray = new CharSequence[listOfDropdown.keySet().size()];
        listOfDropdown.keySet().toArray(listOfaddressArray);

        monikerValue = (String) listOfDropdown.get(listOfaddressArray[0]);
        AlertDialog.Builder addressDropDown = new AlertDialog.Builder(this, R.style.AlertDialogRadio);

        addressDropDown.setTitle("Select your address");
        addressDropDown.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                executeDisplayLookUpAddressTask(monikerValue);
            }
        });

        // Row 0 is pre-checked to match the preset moniker. Each tap replaces monikerValue, and Ok
        // sends the current value to executeDisplayLookUpAddressTask.
        addressDropDown.setSingleChoiceItems((CharSequence[]) listOfDropdown.keySet().toArray(listOfaddressArray), 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        monikerValue = (String) listOfDropdown.get(listOfaddressArray[which]);
                    }

                });
        addressDropDown.show();
        isAlertDialogShown = true;
    }

    /**
     * Fetches the full address for the chosen moniker with the same URL-encoding and API key as
     * the first lookup. When offline it only shows the no-network dialog.
     */
    public void executeDisplayLookUpAddressTask(String moniker) {
        Utils.hideSoftKeyboard(this);
        if (NetworkManager.isNetworkAvailable(this)) {

            DisplayLookUpAddressTask displayLookUpAddressTask = new DisplayLookUpAddressTask();
            displayLookUpAddressTask.setUiBridge(this);
            displayLookUpAddressTask.execute(new String[]{
                    ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_DISPLAY_LOOK_UP_ADDRESS,
                    Uri.encode(moniker, "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY});

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog adobject = alertDialog.create();
            adobject.show();
        }

    }

    /**
     * On code 0 it fills the address lines, postcode and town and reveals the manual fields, so
     * the user can edit them before registering. Setting the postcode text also fires its watcher,
     * which hides any postcode error. The same error codes as the first lookup show the same
     * alerts.
     */
    public void onFinishDisplayLookUpAddresssTask(DisplayLookUpAddressResponse displayLkUpAdrseResp) {
        if (displayLkUpAdrseResp != null) {

            int errorCode = Integer.parseInt(displayLkUpAdrseResp.getCode());
            switch (errorCode) {
                case 0:
                    DisplayLookUpAddressResponse displayLkUpAdrseRespSucs = displayLkUpAdrseResp;
                    etAddress1.setText(displayLkUpAdrseRespSucs.getData().getAddress().getAddressLine1());
                    etAddress2.setText(displayLkUpAdrseRespSucs.getData().getAddress().getAddressLine2());
                    etPostalCodeRegister.setText(displayLkUpAdrseRespSucs.getData().getAddress().getPostcode());
                    etCity.setText(displayLkUpAdrseRespSucs.getData().getAddress().getTown());
                    changeAddressLayout.setVisibility(View.VISIBLE);
                    break;

                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    break;

                case 9001:
                    String message = displayLkUpAdrseResp.getMessage();
                    showAlertDialog(message);
                    break;

                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    break;

                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    break;

                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    break;
            }

        }
    }

    private void showProgress(View progressbar) {
        progressbar.setVisibility(View.VISIBLE);
    }

    /**
     * A null view is ignored here, while showProgress has no null check.
     */
    public void hideProgress(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void validateAndProcessRegistration() {
        if (TextUtils.isEmpty(etEmailRegister.getText().toString().trim())) {
            setErrorMessage(txtErrEmailRegister, getResources().getString(R.string.bubbletxt_enteremail));
        } else if (!Utils.isValidEmail(etEmailRegister.getText().toString().trim())) {
            setErrorMessage(txtErrEmailRegister, getResources().getString(R.string.bubbletxt_validemail));
        } else if (etFirstNameRegister.getText().toString().trim().isEmpty()) {
            setErrorMessage(txtErrFirstNameRegister, getResources().getString(R.string.bubbletxt_fname));
        } else if (etLastNameRegister.getText().toString().trim().isEmpty()) {
            setErrorMessage(txtErrLastNameRegister, getResources().getString(R.string.bubbletxt_surname));
        } else if (!Utils.isLocationIE(this) && etPostalCodeRegister.getText().toString().trim().isEmpty()) {
            setErrorMessage(txtErrPostalCode, getResources().getString(R.string.bubbletxt_postcode));
        } else if (etAddress1.getText().toString().trim().isEmpty()) {
            changeAddressLayout.setVisibility(View.VISIBLE);
            setErrorMessage(txtErrAddress1, getResources().getString(R.string.bubbletxt_address));
        } else if (etCity.getText().toString().trim().isEmpty()) {
            changeAddressLayout.setVisibility(View.VISIBLE);
            setErrorMessage(txtErrCity, getResources().getString(R.string.bubbletxt_city));
        } else if (etPasswordRegister.getText().toString().trim().isEmpty()) {
            setErrorMessage(txtErrPasswordRegister, getResources().getString(R.string.bubbletxt_enter_password));
        } else if (!Utils.checkValidPassword(etPasswordRegister.getText().toString().trim()).isEmpty()) {
            setErrorMessage(txtErrPasswordRegister,
                    Utils.checkValidPassword(etPasswordRegister.getText().toString().trim()));
        } else if (etConfirmPasswordRegister.getText().toString().trim().isEmpty()) {
            setErrorMessage(txtErrConfrimPasswordRegister,
                    getResources().getString(R.string.bubbletxt_confirm_password));
        } else if (!etPasswordRegister.getText().toString().trim()
                .equals(etConfirmPasswordRegister.getText().toString().trim())) {
            setErrorMessage(txtErrConfrimPasswordRegister, getResources().getString(R.string.bubbletxt_correctpassword));
        } else {
            executeRegistrationTask();
        }
    }

    /**
     * First hides every error on both forms, so nothing stale from the other form stays visible,
     * then checks email presence, email format and password presence in that order before sending.
     */
    private void validateAndProcessOldUserLogin() {
        txtErrEmailLogin.setVisibility(View.GONE);
        txtErrPasswordLogin.setVisibility(View.GONE);
        txtErrEmailRegister.setVisibility(View.GONE);
        txtErrFirstNameRegister.setVisibility(View.GONE);
        txtErrLastNameRegister.setVisibility(View.GONE);
        txtErrPostalCode.setVisibility(View.GONE);
        txtErrAddress1.setVisibility(View.GONE);
        txtErrAddress2.setVisibility(View.GONE);
        txtErrCity.setVisibility(View.GONE);
        txtErrPasswordRegister.setVisibility(View.GONE);
        txtErrConfrimPasswordRegister.setVisibility(View.GONE);

        if (TextUtils.isEmpty(userName.getText().toString().trim())) {
            setErrorMessage(txtErrEmailLogin, getResources().getString(R.string.bubbletxt_enteremail));
        } else if (!Utils.isValidEmail(userName.getText().toString().trim())) {
            setErrorMessage(txtErrEmailLogin, getResources().getString(R.string.bubbletxt_validemail));
        } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
            setErrorMessage(txtErrPasswordLogin, getResources().getString(R.string.bubbletxt_enter_password));
        } else {
            executeLoginTask();
        }
    }

    /**
     * Sends the login as request 100024 with a "Version: v1.1" header added to the standard ones.
     * The username and password are sent untrimmed, unlike the validation checks. The progress
     * dialog stays up until a reply path hides it.
     */
    private void executeLoginTask() {
        Utils.hideSoftKeyboard(this);
        if (NetworkManager.isNetworkAvailable(this)) {

            showProgressDialog();
            ServerCommunicator serverComm = new ServerCommunicator(this, this);
            try {
                HashMap requestHeaders = Utils.getStandardHeaders(this, false);
                requestHeaders.put("Version", "v1.1");
                JSONObject requestBody = getLoginBody(userName.getText().toString(), password.getText().toString());
                serverComm.makePostRequest(Utils.getBaseUrl(this) + Constants.URL_LOGIN, this, requestBody,
                        requestHeaders, 100024, UserLogin.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When offline, the password is cleared. The dialog's Ok calls hideProgressDailog even
            // though no progress dialog was shown on this path; its isShowing check turns that
            // into no action.
            password.setText("");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideProgressDailog();
                }
            });
            AlertDialog adobject = alertDialog.create();
            adobject.show();
        }
    }
    /**
     * Sends {"tokenRequest": {"token": token}} as request 1000137 to the auto-login endpoint, with
     * the same extra Version header as the password login.
     */
    private void executeAutoLoginTask() {
        Utils.hideSoftKeyboard(this);
        if (NetworkManager.isNetworkAvailable(this)) {

            showProgressDialog();
            ServerCommunicator serverComm = new ServerCommunicator(this, this);
            try {
                HashMap requestHeaders = Utils.getStandardHeaders(this, false);
                requestHeaders.put("Version", "v1.1");
                JSONObject requestBodyToken = new JSONObject();
                JSONObject requestBody = null;
                try {
                    requestBodyToken.put("token",token);
                    requestBody = new JSONObject();
                    requestBody.put("tokenRequest", requestBodyToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                serverComm.makePostRequest(Utils.getBaseUrl(this) + Constants.URL_USER_AUTO_LOGIN, this, requestBody,
                        requestHeaders, 1000137, UserAutoLogin.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            password.setText("");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideProgressDailog();
                }
            });
            AlertDialog adobject = alertDialog.create();
            adobject.show();
        }
    }

    /**
     * Wraps the credentials as {"loginRequest": {"j_username": ..., "j_password": ...}}. Returns
     * null if a put throws before the outer object is created.
     */
    private JSONObject getLoginBody(String username, String password) {
        JSONObject loginJsonObject = new JSONObject();
        JSONObject loginReqObject = null;
        try {
            loginJsonObject.put("j_username", username);
            loginJsonObject.put("j_password", password);
            loginReqObject = new JSONObject();
            loginReqObject.put("loginRequest", loginJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginReqObject;
    }

    /**
     * Within this class it is called with 200 from onSuccess and with 401 from onFailure, whatever
     * status the server actually sent.
     */
    public void onFinishLoginTask(UserLogin userLogin, int responseCode, ApiHeaders apiHeaders) {
        switch (responseCode) {
            case 200:

                String token = userLogin.getResponse().getData().getCustomerToken();
                // Stores the customer token from the body together with the auth data in the
                // response headers; the Facebook flag from Utils is passed along with them.
                Utils.processAuthTokenFromRespHeaders(this, apiHeaders, token, Utils.isLoggedInViaFB, false);

                Bundle params = new Bundle();
                params.putString("user_id", token);
                params.putString("user_email", userName.getText().toString());
                FirebaseAnalytics.getInstance(this).logEvent("login", params);
                FirebaseAnalytics.getInstance(this).setUserProperty("customer_token", token);
                FirebaseAnalytics.getInstance(this).setUserProperty("email_address", userName.getText().toString());


                // The category list held in DataStore is re-sorted for the signed-in user when it
                // has entries; an empty or missing list is left alone.
                List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
                if (categoriesList != null && categoriesList.size() > 0) {
                    DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(this, categoriesList));
                }

                // Global flag that other screens can check to refresh state that depends on login.
                Utils.LOGIN_STATUS_CHANGED = true;

                if(1 != Constants.TTD) {
                    String rafReferralCode = Prefs.getPreferences(this, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
                    if (!TextUtils.isEmpty(rafReferralCode)) {
                        Constants.isLoggedInUserRAFLinkClick = true;
                    }
                }

                MMPTrackingHelper.trackUserLogin(this, userName.getText().toString(), token);
                OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(4, 0, getApplicationContext(),
                        null, token, false, "");

                // The first cookie seen is kept as the previous cookie and is not replaced on
                // later logins.
                if (DataStore.getInstance().getPreviousCookie() == null) {
                    DataStore.getInstance().setPreviousCookie(Utils.getCookie(this));
                }
                // With no stored wishlist id, the id is fetched by customer token. Otherwise the
                // guest wishlist is merged, except when this screen was opened from the wishlist.
                if(TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref())) {
                    WishlistController.getInstance(this).executeGetWishListIdByCustomerToken(10073, Utils.getCustomerAuthToken(this), true);
                } else if(!fromWishlist){
                    WishlistController.getInstance(this).executeMergePatchAPI(100075);
                }

                FCMTokenController.getInstance(this).patchTokenAPI(100092);

                SponsoredSearchTrackingController controller = new SponsoredSearchTrackingController(this);
                controller.executeSponsoredSearchCustomerAPI();
                // Both the success and failure of the user-details call lead to the basket step,
                // so the screen always moves on. The progress dialog stays up until proceedFurther
                // hides it.
                UserDetailsController.getInstance(this).executeGetUserAPI(new UserAPIListener() {
                    @Override
                    public void onComplete(Object response, int responseCode) {
                        executeAfterLoginBasket("fromnormallogin");
                    }

                    @Override
                    public void onFailure(Object response, int responseCode) {
                        executeAfterLoginBasket("fromnormallogin");
                    }
                });
                WowcherLocationManager.getInstance().initLocationUpdateApiRequest(this);
                break;

            // A parsed error body selects which field shows the server's message: code 2001 marks
            // the password and 2003 the email, while 2002 shows nothing. A body that could not be
            // parsed gives a null userLogin, and only the password is cleared.
            case 401:
                password.setText("");
                hideProgressDailog();
                Response response = userLogin != null ? userLogin.getResponse() : null;
                if (response != null) {
                    if (response.getCode() != null) {
                        if (response.getCode().equalsIgnoreCase("2001")) {
                            setErrorMessage(txtErrPasswordLogin, response.getMessage());
                        } else if (response.getCode().equalsIgnoreCase("2003")) {
                            setErrorMessage(txtErrEmailLogin, response.getMessage());
                        } else if (response.getCode().equalsIgnoreCase("2002")) {

                        }
                    }
                }
                break;
            case 1000:
                password.setText("");
                hideProgressDailog();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.no_network_found);
                alertDialog.setMessage(R.string.cant_login);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideProgressDailog();
                    }
                });
                AlertDialog adobject = alertDialog.create();
                adobject.show();
                break;
            default:
                password.setText("");
                hideProgressDailog();
                break;
        }
    }

    /**
     * Handles the FRIA token login with the same post-login steps as onFinishLoginTask. Here the
     * email comes from the response instead of the form, and the Facebook flag passed for the
     * token is false.
     */
    public void onFinishAutoLoginTask(UserAutoLogin userLogin, int responseCode, ApiHeaders apiHeaders) {
        switch (responseCode) {
            case 200:

                String token = userLogin.getCustomerToken();
                Utils.processAuthTokenFromRespHeaders(this, apiHeaders, token, false, false);

                Bundle params = new Bundle();
                params.putString("user_id", token);
                params.putString("user_email", userLogin.getEmail());
                FirebaseAnalytics.getInstance(this).logEvent("login", params);
                FirebaseAnalytics.getInstance(this).setUserProperty("customer_token", token);
                FirebaseAnalytics.getInstance(this).setUserProperty("email_address", userLogin.getEmail());


                List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
                if (categoriesList != null && categoriesList.size() > 0) {
                    DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(this, categoriesList));
                }

                Utils.LOGIN_STATUS_CHANGED = true;

                if(1 != Constants.TTD) {
                    String rafReferralCode = Prefs.getPreferences(this, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
                    if (!TextUtils.isEmpty(rafReferralCode)) {
                        Constants.isLoggedInUserRAFLinkClick = true;
                    }
                }

                MMPTrackingHelper.trackUserLogin(this, userName.getText().toString(), token);
                OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(4, 0, getApplicationContext(),
                        null, token, false, "");

                if (DataStore.getInstance().getPreviousCookie() == null) {
                    DataStore.getInstance().setPreviousCookie(Utils.getCookie(this));
                }
                if (TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref())) {
                    WishlistController.getInstance(this).executeGetWishListIdByCustomerToken(10073, Utils.getCustomerAuthToken(this), true);
                } else if (!fromWishlist) {
                    WishlistController.getInstance(this).executeMergePatchAPI(100075);
                }

                FCMTokenController.getInstance(this).patchTokenAPI(100092);

                SponsoredSearchTrackingController controller = new SponsoredSearchTrackingController(this);
                controller.executeSponsoredSearchCustomerAPI();
                UserDetailsController.getInstance(this).executeGetUserAPI(new UserAPIListener() {
                    @Override
                    public void onComplete(Object response, int responseCode) {
                        executeAfterLoginBasket("fromnormallogin");
                    }

                    @Override
                    public void onFailure(Object response, int responseCode) {
                        executeAfterLoginBasket("fromnormallogin");
                    }
                });
                WowcherLocationManager.getInstance().initLocationUpdateApiRequest(this);
                // A completed auto-login ends the FRIA mode and sets the web-loyalty flag. The
                // analytics label depends on whether this was a switch-account attempt.
                Constants.IS_FRIA=false;
                Constants.IS_FRIA_WEBLOYALTY=true;
                if (!isSwitchAccount)
                    OmnitureTrackingManager.getInstance().trackFRIACustomLinks(this, "fria_user_auto_login", dealId, orderId);
                else
                    OmnitureTrackingManager.getInstance().trackFRIACustomLinks(this, "fria_user_switch_account", dealId, orderId);
                break;

            // Status 1000 comes from onFailure when the error had no network response.
            case 1000:
                password.setText("");
                hideProgressDailog();
                Constants.IS_FRIA = false;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.no_network_found);
                alertDialog.setMessage(R.string.cant_login);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideProgressDailog();
                    }
                });
                AlertDialog adobject = alertDialog.create();
                adobject.show();
                break;
            // Both 401 and 406 end FRIA mode and show a self-closing error dialog, leaving the
            // forms for a manual login. 406 also records a token-expired link.
            case 401:
                password.setText("");
                Constants.IS_FRIA=false;
                hideProgressDailog();
                OmnitureTrackingManager.getInstance().trackFRIACustomLinks(this, "fria_user_manual_login", dealId, orderId);
                showErrorMessage(getResources().getString(R.string.FRIA_user_not_found));
                break;
            case 406:
                password.setText("");
                Constants.IS_FRIA=false;
                hideProgressDailog();
                OmnitureTrackingManager.getInstance().trackFRIACustomLinks(this, "fria_user_manual_login", dealId, orderId);
                OmnitureTrackingManager.getInstance().trackFRIACustomLinks(this, "fria_user_token_expired", dealId, orderId);
                showErrorMessage(getResources().getString(R.string.FRIA_session_expired));
                break;
            default:
                password.setText("");
                hideProgressDailog();
                break;


        }

    }


    /**
     * Runs after the login basket step. The checks go in order: express checkout restarts the home
     * activity in a cleared task; an order enquiry finishes without a result; a buy pending from
     * deal detail sets the after-login flag and returns 1111. Then the listed sources or request
     * code 1101 return 1111, and anything else goes through onBackPressed. For example, a launch
     * with isFromBasket true and no pending buy returns 1111.
     */
    private void proceedFurther() {
        hideProgressDailog();
        setIsLoginSuccess(true);
        if (expressCheckoutPaymentSuccess) {
            Intent intent = new Intent(ExistingUserLoginActivity.this, WowcherActivity.class);
            intent.putExtra("start_fragment_comp_deals", "DealsListFragment");
            intent.putExtra("start_fragment", "MyWowcherFragment");
            // NEW_TASK together with CLEAR_TASK removes the existing activities, so the home
            // screen becomes the only one in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (isFromOrderEnquiry) {
            finish();
        }  else if (NewDealDetailFragment.buyButtonPressedBeforeLogin) {
            if (NewDealDetailFragment.buyButtonPressedBeforeLogin) {
                NewDealDetailFragment.buyButtonPressedAfterLogin = true;
                NewDealDetailFragment.buyButtonPressedBeforeLogin = false;
            }
            try {
                InputMethodManager imm = (InputMethodManager) ExistingUserLoginActivity.this
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
            } catch (Exception e) {
            }
            setResult(1111);
            finish();
        }  else{
            if (isFromBasket || isFromWallet || fromWishlist || fromNotification||fromProfile||loginRequestCode==1101) {
                setResult(1111);
                finish();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Each call creates a new dialog that replaces the field. Dismissing it also hides the
     * keyboard.
     */
    private void showProgressDialog() {
        customProgressDialog = CustomProgressDialog.show(ExistingUserLoginActivity.this, "Loading...", false);
        customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftKeyboard();
            }
        });
    }

    /**
     * The isShowing check means a call with nothing on screen does nothing, which the offline
     * dialogs and the failure paths depend on.
     */
    private void hideProgressDailog() {
        if (customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * Records the field that last sent an editor action so that keyboard-hiding calls know which
     * window token to use. Returning false lets the default action run.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        mFocusedTextView = textView;
        return false;
    }

    /**
     * After a completed express checkout only the parent's back handling runs. Otherwise the
     * parent's back handling runs only after WowcherActivity has been started.
     */
    @Override
    public void onBackPressed() {
        if (expressCheckoutPaymentSuccess) {
            super.onBackPressed();
        } else {
            // A screen opened because of an auth error returns 401 to its caller. FRIA mode
            // returns 110 and is switched off, so a later back press goes through the normal path.
            if (isAuthError401) {
                setResult(401);
                finish();
            } else if (Constants.IS_FRIA) {
                setResult(110);
                Constants.IS_FRIA=false;
                finish();
            } else {
                // Callers from My Details, the basket, the wallet, or request code 1101 get
                // RESULT_CANCELED. Otherwise the home activity is brought forward with the login
                // fragment, CLEAR_TOP removes what lies above it, and this activity then closes.
                if (isFromMyDetails||isFromBasket || isFromWallet || loginRequestCode == 1101) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                } else {
                    Intent intent = new Intent(ExistingUserLoginActivity.this, WowcherActivity.class);
                    intent.putExtra("start_fragment", "LoginFragment");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 1001);
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * The password field is always hidden as well, because the login form has two fields and only
     * one of them may have been recorded.
     */
    public void hideSoftKeyboard() {
        if (mFocusedTextView != null) {
            imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
        } else {
            imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
        }
    }

    /**
     * Routes each successful reply by request id: 100024 is the password login, 1000137 the FRIA
     * auto-login, 100105 registration, and 100030 and 100029 the account-status checks from the
     * register and login email fields.
     */
    @Override
    public void onSuccess(Object responseObj, Object headers, int requestedId) {
        if (requestedId == 100024) {
            UserLogin userLogin = (UserLogin) responseObj;
            // The typed email is stored as the user name before the post-login steps run.
            Utils.setUserName(this, userName.getText().toString());
            onFinishLoginTask(userLogin, 200, (ApiHeaders) headers);
        }else if(requestedId==1000137){
            UserAutoLogin autoLogin = (UserAutoLogin) responseObj;
            Utils.setUserName(this, autoLogin.getEmail());
            onFinishAutoLoginTask(autoLogin, 200, (ApiHeaders) headers);
            // After an auto-login the stored FRIA token and email are removed, so a later visit
            // will not auto-login again with the same token.
            Prefs.remove(this,"PREF_FRIA_TOKEN");
            Prefs.remove(this,"PREF_FRIA_EMAIL");
            isSwitchAccount = false;
        } else if (requestedId == 100105) {
            // A registration success is passed as 201 with null maps, so onFinishRegistrationTask
            // takes the token from ApiHeaders.
            onFinishRegistrationTask((DealResponse) responseObj, 201,
                    null, (ApiHeaders) headers);
        } else if (requestedId == 100030) {
            Data data = (Data) responseObj;
            // With the passwordless config, both isHp() and getR() must be true; without it,
            // getR() alone is enough. Then the banner says the email is already registered, the
            // login form is shown, and the email is copied into it.
            if ((Utils.configIsPasswordLess && data.isHp() && data.getR()) || (!Utils.configIsPasswordLess && data.getR())) {
                layoutAlreadyRegisteredMsg.setVisibility(View.VISIBLE);
                txtLoginRegisterErrorMessage.setText(getString(R.string.already_registered_please_login));
                showLoginUi();
                userName.setText(etEmailRegister.getText().toString().trim());
                userName.requestFocus();
            }
        } else if (requestedId == 100029) {
            Data data = (Data) responseObj;
            // The three clauses reduce to: with the passwordless config, any reply with isHp()
            // false; without it, any reply with getR() false. For example, passwordless with
            // isHp() false and getR() true still sends the user to the register form, with the
            // email copied over.
            if ((Utils.configIsPasswordLess && !data.isHp() && !data.getR()) || (Utils.configIsPasswordLess && !data.isHp() && data.getR())
                    || (!Utils.configIsPasswordLess && !data.getR())) {
                layoutAlreadyRegisteredMsg.setVisibility(View.VISIBLE);
                txtLoginRegisterErrorMessage.setText(getString(R.string.not_registered_please_register));
                showRegisterUi();
                etEmailRegister.setText(userName.getText().toString().trim());
                etEmailRegister.requestFocus();
            }
        }
    }

    /**
     * Error bodies are decoded with the charset named in the response headers; if that throws, the
     * platform default charset is used. Failures for the account-status ids are not handled here.
     */
    @Override
    public void onFailure(VolleyError error, int requestedId) {
        String responseData = null;
        if (requestedId == 100024) {
            try {
                responseData = error != null
                        && error.networkResponse != null && error.networkResponse.data != null
                        ? new String(error.networkResponse.data,
                        HttpHeaderParser.parseCharset(error.networkResponse.headers))
                        : null;
            } catch (Exception ex) {
                responseData = new String(error.networkResponse.data);
            }
            UserLogin userLogin = (UserLogin) JsonParser.parseJson(responseData, UserLogin.class);
            // Every login failure is reported as 401, so onFinishLoginTask shows the server's
            // field message when the body parses.
            onFinishLoginTask(userLogin, 401, null);
        } else if(requestedId==1000137){
            try {
                responseData = error != null
                        && error.networkResponse != null && error.networkResponse.data != null
                        ? new String(error.networkResponse.data,
                        HttpHeaderParser.parseCharset(error.networkResponse.headers))
                        : null;
            } catch (Exception ex) {
                responseData = new String(error.networkResponse.data);
            }
            UserAutoLogin userLogin = (UserAutoLogin) JsonParser.parseJson(responseData, UserAutoLogin.class);
            // The auto-login passes the real HTTP status when there is one, or 1000 when there is
            // none, which the network-error case expects. FRIA preferences are cleared as on
            // success.
            onFinishAutoLoginTask(userLogin, error != null && error.networkResponse != null
                    ? error.networkResponse.statusCode : 1000, null);
            Prefs.remove(this, "PREF_FRIA_TOKEN");
            Prefs.remove(this, "PREF_FRIA_EMAIL");
            isSwitchAccount = false;
        } else if (requestedId == 100105) {
            // A registration failure with a response goes to onFinishRegistrationTask by status.
            // Without a response, only the password fields are cleared and the progress dialog is
            // closed.
            if (null != error && error.networkResponse != null) {
                onFinishRegistrationTask(null, error.networkResponse.statusCode, null, null);
            } else {
                etPasswordRegister.setText("");
                etConfirmPasswordRegister.setText("");
                hideProgressDailog();
            }
        }
    }
    public static boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public static void setIsLoginSuccess(boolean isLoginSuccess) {
        ExistingUserLoginActivity.isLoginSuccess = isLoginSuccess;
    }

    /**
     * Request code 1112 goes to the Google view; every other result is given to the Facebook
     * callback manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1112) {
            googleSignInView.handleSignInResult(data);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Any Google result finishes with 1111; the resultCode string is not checked.
     */
    @Override
    public void googleSignInResponseReceiver(String resultCode) {
        setResult(1111);
        finish();

    }

    /**
     * After a Facebook login, unlike the password login, the wishlist is merged whenever an id is
     * stored, even when the screen was opened from the wishlist. The push token and user details
     * follow, then the basket step with the "fromfblogin" tag.
     */
    @Override
    public void onCompleteFbLogin(String profilePicLink,boolean isIntentService) {
        if(TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref())) {
            WishlistController.getInstance(this).executeGetWishListIdByCustomerToken(10073, Utils.getCustomerAuthToken(this),true);
        } else {
            WishlistController.getInstance(this).executeMergePatchAPI(100075);
        }
        FCMTokenController.getInstance(this).patchTokenAPI(100092);
        UserDetailsController.getInstance(this).executeGetUserAPI(new UserAPIListener() {
            @Override
            public void onComplete(Object response, int responseCode) {
                executeAfterLoginBasket("fromfblogin");
            }

            @Override
            public void onFailure(Object response, int responseCode) {
                executeAfterLoginBasket("fromfblogin");
            }
        });
    }

    /**
     * Runs the basket after-login step as flow 1001. The tag "fromnormallogin" hands both outcomes
     * to proceedFurther. For the Facebook tag, a successful step returns 1111 for the listed
     * sources or request code 1101 and otherwise finishes without a result, while a failed step
     * simply finishes.
     */
    private void executeAfterLoginBasket(String from) {
        BasketController.getInstance(this).setFlowIdentifier(1001).afterLogin(new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int responseCode) {
                if(from.equals("fromnormallogin")) {
                    proceedFurther();
                } else {
                    if (isFromBasket || isFromWallet || fromWishlist || fromNotification||fromProfile||loginRequestCode==1101) {
                        setResult(1111);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Object response, int responseCode) {
                if (from.equals("fromnormallogin")) {
                    proceedFurther();
                } else {
                    finish();
                }
            }
        });
    }

    private void setErrorMessage(TextView textView, String message) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);

    }




    /**
     * Copies the trimmed form values into the shared RegistrationParameters, with the email also
     * used as its confirmation. Outside the TTD build, a stored referral code is attached. The
     * parameters are then serialised with Gson, wrapped under "requestRegistration" and posted as
     * request 100105 with extra Accept, language, app version, platform and Version headers.
     */
    private void executeRegistrationTask() {
        Utils.hideSoftKeyboard(this);
        if (NetworkManager.isNetworkAvailable(this)) {
            showProgressDialog();
            regParams = RegistrationParameters.getInstance();
            regParams.setEmail(etEmailRegister.getText().toString().trim());
            regParams.setEmailConfirmation(etEmailRegister.getText().toString().trim());
            regParams.setFirstName(etFirstNameRegister.getText().toString().trim());
            regParams.setSurname(etLastNameRegister.getText().toString().trim());
            regParams.setAddressLine1(etAddress1.getText().toString().trim());
            regParams.setAddressLine2(etAddress2.getText().toString().trim());
            regParams.setCity(etCity.getText().toString().trim());
            regParams.setPostCode(etPostalCodeRegister.getText().toString().trim());
            regParams.setPassword(etPasswordRegister.getText().toString().trim());
            regParams.setPasswordConfirmation(etConfirmPasswordRegister.getText().toString().trim());
            regParams.setRejectDMGTContact(false);
            regParams.setLocation(Utils.getSelectedLocation(this).getShortName());
            regParams.setEmailOptOut(false);
            if(1 != Constants.TTD) {
                String rafReferralCode = Prefs.getPreferences(this, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
                if (rafReferralCode != null && !TextUtils.isEmpty(rafReferralCode)) {
                    regParams.setReferralCode(rafReferralCode);
                }
            }

            // Because isreferraltracked stays false in this class, the subscription source comes
            // from Utils, and the isreferraltracked preference is set to true in the default
            // preferences.
            if (isreferraltracked) {
                regParams.setSubscriptionSource("ADX NULL");
            } else {
                regParams.setSubscriptionSource(Utils.getSubscriptionSource());
                editor = prefs.edit();
                editor.putBoolean("isreferraltracked", true);
                editor.apply();
            }
            try {
                Gson gs = new Gson();
                String body = gs.toJson(regParams);
                JSONObject requestBody = new JSONObject();
                requestBody.put("requestRegistration", new JSONObject(body));
                ServerCommunicator serverComm = new ServerCommunicator(ExistingUserLoginActivity.this,
                        ExistingUserLoginActivity.this);

                HashMap headers = Utils.getStandardHeaders(this, false);
                headers.put("Accept", "application/json; charset=utf-8");
                headers.put("Accept-Language", "en-us");
                headers.put("App-Version", ConstantsOld.APP_VERSION);
                headers.put("App-Platform", "Android");
                headers.put("Version", "v1.1");
                serverComm.makePostRequest(ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_REGISTRATION,
                        ExistingUserLoginActivity.this, requestBody, headers, 100105,
                        DealResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When offline, both password fields are cleared so that they have to be re-entered.
            etPasswordRegister.setText("");
            etConfirmPasswordRegister.setText("");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideProgressDailog();
                }
            });
            AlertDialog adobject = alertDialog.create();
            adobject.show();
        }
    }

    /**
     * Handles the registration reply by status code. 201 completes the account: referral
     * bookkeeping, token storage, analytics and follow-up calls, then the basket step. 400 offers
     * to switch to the login form for an already registered email. 401 shows the no-network
     * dialog, and any other code only clears the passwords and closes the progress dialog.
     */
    public void onFinishRegistrationTask(DealResponse regResponse, int responseCode,
                                         Map<String, List<String>> maps, ApiHeaders headers) {

        switch (responseCode) {
            case 201:
                mRegistrationResponse = regResponse;
                if(1 != Constants.TTD) {
                    // A stored referral code makes this a referral registration: the welcome popup
                    // is queued, and the code and its expiry are removed so they are not applied
                    // to another registration.
                    String rafReferralCode = Prefs.getPreferences(this, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
                    if (!TextUtils.isEmpty(rafReferralCode)) {
                        isRAFRegister = true;
                        Prefs.setPreferences(this, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW", true);
                        Prefs.remove(this, "PREF_REFER_FRIEND_30_DAYS_EXPIRY");
                        Prefs.remove(this, "PREF_REFER_FRIEND_REFERRAL_CODE");
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "my account: register: refer a friend", null);

                        FirebaseAnalytics.getInstance(this).logEvent("my_account_register_refer_a_friend", null);
                    }
                }

                String serverIdentifier = mRegistrationResponse.getData().getCustomerToken();
                // Header maps are used when given; otherwise ApiHeaders. From onSuccess the maps
                // are null, so the ApiHeaders branch runs.
                if (maps != null) {
                    Utils.processAuthTokenFromClassicRespHeaders(this, maps, serverIdentifier, false, false);
                } else if (headers != null) {
                    Utils.processAuthTokenFromRespHeaders(this, headers, serverIdentifier, false, false);
                }

                List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
                if (categoriesList != null && categoriesList.size() > 0) {
                    DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(this, categoriesList));

                }
                OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(1, 0, this,
                        mRegistrationResponse.getData().getSubscriptionsCount(), mRegistrationResponse.getData().getCustomerToken(), false, "");
                MMPTrackingHelper.trackUserRegistration(this, regParams.getEmail(), mRegistrationResponse.getData().getCustomerToken(), false);

                Bundle bundleNavigation = new Bundle();
                bundleNavigation.putString("user_email", regParams.getEmail());
                FirebaseAnalytics.getInstance(this).logEvent("registration_navigation", bundleNavigation);
                FirebaseAnalytics.getInstance(this).setUserProperty("customer_token", mRegistrationResponse.getData().getCustomerToken());
                if (regParams.getFirstName() != null) {
                    FirebaseAnalytics.getInstance(this).setUserProperty("first_name", regParams.getFirstName());
                }
                if (regParams.getSurname() != null) {
                    FirebaseAnalytics.getInstance(this).setUserProperty("last_name", regParams.getSurname());
                }
                if (regParams.getEmail() != null) {
                    FirebaseAnalytics.getInstance(this).setUserProperty("email_address", regParams.getEmail());
                }
                if (regParams.getCity() != null) {
                    FirebaseAnalytics.getInstance(this).setUserProperty("billing_city", regParams.getCity());
                }
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                Bundle parameters = new Bundle();
                parameters.putString("fb_registration_method", "Email");
                // The Facebook registration event uses EUR when the selected location's country
                // code is "ie", ignoring case, and GBP for every other code. For example, "IE"
                // gives EUR and "gb" gives GBP.
                String currency = Utils.getSelectedLocation(this).getCountryCode()
                        .equalsIgnoreCase("ie") ? "EUR" : "GBP";
                parameters.putString("fb_currency", currency);
                logger.logEvent("fb_mobile_complete_registration", parameters);

                Toast.makeText(this, getResources().getString(R.string.registeration_suceess_text), Toast.LENGTH_LONG).show();
                if(TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref())) {
                    WishlistController.getInstance(this).executeGetWishListIdByCustomerToken(10073, Utils.getCustomerAuthToken(this), true);
                } else {
                    WishlistController.getInstance(this).executeMergePatchAPI(100075);
                }
                FCMTokenController.getInstance(this).patchTokenAPI(100092);
                SponsoredSearchTrackingController controller = new SponsoredSearchTrackingController(this);
                controller.executeSponsoredSearchCustomerAPI();

                // When the home activity instance exists, it is flagged to call its R4u API again.
                if (Constants.wowcherActivityInstance != null) {
                    Constants.wowcherActivityInstance.callR4uApi = true;
                }

                // As with login, both outcomes of the user-details call continue to the basket
                // step, so the progress dialog is closed in proceedFurtherRegistration.
                UserDetailsController.getInstance(this).executeGetUserAPI(new UserAPIListener() {
                    @Override
                    public void onComplete(Object response, int responseCode) {
                        executeAfterRegistrationBasket();
                    }

                    @Override
                    public void onFailure(Object response, int responseCode) {
                        executeAfterRegistrationBasket();
                    }
                });
                WowcherLocationManager.getInstance().initLocationUpdateApiRequest(this);
                break;
            case 400:
                etPasswordRegister.setText("");
                etConfirmPasswordRegister.setText("");
                hideProgressDailog();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage(R.string.email_already_registered);
                // "Login Here" switches to the login form but does not copy the registration email
                // into it.
                alertDialog.setPositiveButton("Login Here", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoginUi();
                    }
                });

                alertDialog.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog adobject = alertDialog.create();
                adobject.show();
                break;
            case 401:
                etPasswordRegister.setText("");
                etConfirmPasswordRegister.setText("");
                hideProgressDailog();
                AlertDialog.Builder alertDialogs = new AlertDialog.Builder(this);
                alertDialogs.setTitle(R.string.no_network_found);
                alertDialogs.setMessage(R.string.cant_login);
                alertDialogs.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideProgressDailog();
                    }
                });
                AlertDialog adobjects = alertDialogs.create();
                adobjects.show();
                break;
            default:
                etPasswordRegister.setText("");
                etConfirmPasswordRegister.setText("");
                hideProgressDailog();
                break;
        }

    }

    /**
     * Runs after the registration basket step. A pending buy finishes with 1111. A
     * referral registration returns 2222. The listed sources or request code 1101 return 1111, and
     * anything else finishes with no result.
     */
    private void proceedFurtherRegistration() {
        hideProgressDailog();
        int welcomeMessageLen = 0;
        if (mRegistrationResponse != null && mRegistrationResponse.getMessage() != null) {
            welcomeMessageLen = mRegistrationResponse.getMessage().length();
        }
        if (NewDealDetailFragment.buyButtonPressedBeforeLogin) {
            if (NewDealDetailFragment.buyButtonPressedBeforeLogin) {
                NewDealDetailFragment.buyButtonPressedAfterLogin = true;
                NewDealDetailFragment.buyButtonPressedBeforeLogin = false;
            }
            setResult(1111);
            finish();
        } else {
            // The registered email is stored as the user name on every path except a pending buy.
            Utils.setUserName(this, regParams.getEmail());
            if(isRAFRegister) {
                setResult(2222);
                finish();
            } else {
                if (isFromBasket || isFromWallet || fromWishlist || fromNotification || fromProfile || loginRequestCode == 1101) {
                    setResult(1111);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Runs the basket after-registration step as flow 1002. Success and failure both go on to
     * proceedFurtherRegistration.
     */
    private void executeAfterRegistrationBasket() {
        BasketController.getInstance(this).setFlowIdentifier(1002).
                afterRegistration(new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object response, int responseCode) {
                        proceedFurtherRegistration();
                    }

                    @Override
                    public void onFailure(Object response, int responseCode) {
                        proceedFurtherRegistration();
                    }
                });
    }


    /**
     * Shows a data-bound error dialog on a transparent background, centred horizontally and sized
     * to 85% of the screen width. For example, a 1080 px wide display gives 918 px. It closes
     * itself after 5000 ms through closeErrorDialog, and it can also be cancelled earlier.
     */
    private void showErrorMessage(String message) {
        errorDialog = new Dialog(this, R.style.errorDialog);
        ErrorDialogBinding dialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.error_dialog, null, true);
        dialogLayoutBinding.errorText.setText(message);
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorDialog.setContentView(dialogLayoutBinding.getRoot());
        errorDialog.setCancelable(true);
        errorDialog.show();
        Window window = errorDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        wlp.width = (int) (width * 0.85);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
        // The Handler is created on the calling thread, the UI thread in the auto-login callbacks,
        // so the delayed close runs there.
        new Handler().postDelayed(this::closeErrorDialog, 5000);
    }

    /**
     * The null and isShowing checks let the delayed close do nothing when the user has already
     * dismissed the dialog, and any exception from dismiss is caught and ignored.
     */
    private void closeErrorDialog() {
        try {
            if (errorDialog != null) {
                if (errorDialog.isShowing()) {
                    errorDialog.dismiss();
                }
            }
        } catch (Exception ex) {
        }

    }

}
