/*
 * Shows an email subscription screen in one of several designs, picked from a stored preference:
 * "a" uses the layout bound by initViews, and any other value uses the one bound by initViewsNew.
 * The user picks a location and enters an email, or signs in through Facebook or a Google sign-in
 * view. excecuteSubscribeTask posts the subscription through ServerCommunicator, and the reply
 * comes back through onSuccess or onFailure, matched by request code; design "b" first chains a
 * wallet-credit post. onFinishSubscriptionTask stores the token, user name and location, fires
 * tracking and follow-up calls, then closes with a result. The fields selLocation,
 * selectedLocationPos, email, subscriptionDesign and response carry state between the location
 * dialog, validation, the network callbacks and the finish step.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.R;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.GiftingController;
import com.caldetec.wowcher.controllers.MgEventsApiController;
import com.caldetec.wowcher.controllers.OnFbLoginCompletion;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.dynamicpermissions.PermissionResult;
import com.caldetec.wowcher.dynamicpermissions.PermissionUtils;
import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FacebookLogin;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>@DailyEmailActivity</h1>
 * <p>
 * Daily email subscription screen (lightbox).
 */
public class DailyEmailActivity extends BaseActivity implements View.OnClickListener, ResponseListener,
        OnFbLoginCompletion, GoogleSignInResonseListener {

    /**
     * Being static, it is shared by every instance. Only onFinishSubscriptionTask sets it true,
     * for design "c" with a new email; after that the toast is skipped and backPressed attaches a
     * "showPromocode" extra to the result.
     */
    public static boolean isShowPromocode = false;
    private Button btnQuestion;
    private ImageView imageView;
    private CustomProgressDialog customProgressDialog;
    private VideoView videoView;
    private TextView terms;
    private LinearLayout loginLinkLayout;
    private TextView loginClickTextView, txtFacebookConnect;
    /**
     * Text that the question button's bubble shows; validateLoginEmail fills it on design "a" with
     * the empty-email or invalid-email message.
     */
    private String bubble_message;
    private LoginButton loginButton;
    private RelativeLayout layoutFacebook;
    private ArrayAdapter<String> mDataAdapter = null;
    private RelativeLayout mBtnSignUp = null;
    private EditText mEdTxtEmail = null;
    private ProgressBar mProgress = null;
    private TextView skip;
    private View mLayOut = null;
    private PopupWindow mPopUp = null;
    private WindowManager mWindowManager = null;
    private RelativeLayout email_layout;
    private List<String> mlocationListData = null;
    /**
     * Index of the chosen row in mlocationListData, starting at -1; showLocation passes it as the
     * checked item, and -1 there leaves no row checked.
     */
    private int selectedLocationPos = -1;
    private Location selLocation;
    private CallbackManager callbackManager;
    /**
     * Set by onCompleteFbLogin; once true, a sign-up click subscribes with the email Facebook
     * returned and skips validateLoginEmail.
     */
    private boolean fromFacebook = false;
    /**
     * Day-precision format for the "push_primer_timestamp" preference; openPushPrimerPopUp both
     * writes and parses through it, so stored values and comparisons carry no time of day.
     */
    private SimpleDateFormat sDF = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Holds the delayed push-primer runnables; onDestroy clears every callback on it so a pending
     * dialog cannot show after the activity is gone.
     */
    private Handler mHandler = new Handler();
    private String email;
    private RelativeLayout fbSigninLayout, fbSignUpLayout;
    private GoogleSignInView googleSignInView;
    private RelativeLayout googleSignInLayout;
    private TextView txt_error_email, txt_error_location;
    /**
     * Reset to false each time the location dialog opens, and set only when a different row is
     * picked. onFinishSubscriptionTask uses it to refresh the wishlist, reload the gifting config
     * and detect a country change.
     */
    private boolean isLocationChanged;
    private TextView locationText;
    /**
     * Layout variant: "a" selects the layout built by initViews and anything else the one built by
     * initViewsNew, with "b" and "c" adding their own texts and flows.
     */
    private String subscriptionDesign;
    private TextView textView;
    private LinearLayout googleFbSigninLayout;
    /**
     * Reply to the subscribe request. It is kept so the wallet-credit callbacks, which carry a
     * JSONObject instead, can still finish the subscription with the original DealResponse.
     */
    private DealResponse response;
    private TextView tvSignUpBtnText;
    /**
     * Gate for onBackPressed; only initViewsNew assigns it, so on design "a" it stays false.
     */
    private boolean allowBackPress = false;
    /**
     * Milliseconds before initViewsNew re-enables back and the close icon; it is 0 unless the
     * delay config is "b" or "c".
     */
    private long backPressDelay = 0;
    private Data userAccountData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Logged-in users always get design A; otherwise the stored lightbox design decides.
        if (!Utils.isUserloggedIn(DailyEmailActivity.this))
            subscriptionDesign = 1 == Constants.WOWCHER ? Prefs.getPreferences(DailyEmailActivity.this, "PREF_LIGHTBOX_DESIGN", "c") :
                    Prefs.getPreferences(DailyEmailActivity.this, "PREF_LIGHTBOX_DESIGN", "a");
        else
            subscriptionDesign = "a";

        // When the preference is unset, the default is "c" if Constants.WOWCHER equals 1 and "a"
        // otherwise. The layout chosen here must match the later initViews or initViewsNew call,
        // because each looks up view IDs from its own layout.
        if (subscriptionDesign.equals("a")) {
            setContentView(R.layout.daily_email);
        } else {
            setContentView(R.layout.daily_email_new);
            // The new layout shows lyt_view only on API levels above 34.
            if (Build.VERSION.SDK_INT > 34)
                findViewById(R.id.lyt_view).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.lyt_view).setVisibility(View.GONE);
        }
        //Edge to Edge Implementation
            try {
                // On API 34 and later, the listener pads the bottom of mainLayout by the keyboard
                // height while the IME is visible and by the system-bar inset otherwise, so the
                // form stays above whichever is on screen. The insets are returned unconsumed so
                // child views still get them. Any exception while registering is printed, and the
                // screen carries on without the listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), new OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                            int keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                            if (isKeyboardVisible) {
                                v.setPadding(0, 0, 0, keyboardHeight);
                            } else {
                                v.setPadding(0, 0, 0, systemBars.bottom);
                            }
                            return insets;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Keeps the keyboard closed on entry; both init methods also make the email field
        // non-focusable until it is touched.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Cleared again in onDestroy, so it reads true only while this screen exists.
        WowcherActivity.isSubscriptionScreenVisible = true;
        Window window = getWindow();
        // A status bar colour takes effect only once the window draws system-bar backgrounds and
        // is no longer translucent, hence the two flag changes before setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(DailyEmailActivity.this, R.color.ColorPrimaryDark));
        boolean autoLaunch = getIntent().getBooleanExtra("isAutoLaunch", false);
        // Runs before the views are built, since both init methods read the location list from
        // DataStore.
        Utils.checkAndFillDataStore(getApplicationContext());
        if (subscriptionDesign.equals("a"))
            initViews();
        else
            initViewsNew();
        // executing only for the first time the screen is opened.
        if (Utils.getFirstTimeUserDailyEmail(getApplicationContext())) {
            // The first opening clears the first-time flag and enables the nearest-location lookup
            // with this activity. Later automatic launches disable the lookup instead, and later
            // manual launches leave it untouched.
            Utils.setIsFirstTimeUser_dailyEmail(false, getApplicationContext());
            WowcherLocationManager.getInstance().setIsExecuteNearestLocation(true, DailyEmailActivity.this);
        } else {
            if (autoLaunch) {
                WowcherLocationManager.getInstance().setIsExecuteNearestLocation(false, null);
            }
        }

        // On an automatic launch, the location manager is started only while
        // "push_primer_shown_initially" is unset, and the preference is flipped first, so this
        // happens once.
        if (autoLaunch && !Prefs.getPreferences(this, "push_primer_shown_initially", false)) {
            Prefs.setPreferences(this, "push_primer_shown_initially", true);
            WowcherLocationManager.getInstance().initiateLocationManager(this);
        }

    }

    /**
     * Swaps the support action bar's title for a custom view inflated from
     * daily_email_action_bar_layout; title, home-as-up and home button are turned off so only the
     * custom view shows.
     */
    private void setUpActionBar(LayoutInflater inflator) {
        // Inflate your custom layout
        View cv = inflator.inflate(R.layout.daily_email_action_bar_layout, new RelativeLayout(this));
        // Set up your ActionBar
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setCustomView(cv);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Binds the design "a" layout: background video or image, login link, Facebook and Google
     * sign-in, email field, location picker and terms. Each view is stored in a field that
     * onResume, onClick and validateLoginEmail later read.
     */
    private void initViews() {
        loginLinkLayout = (LinearLayout) findViewById(R.id.login_link_layout);
        videoView = (VideoView) findViewById(R.id.videoView);
        imageView = (ImageView) findViewById(R.id.subscription_image);

        googleFbSigninLayout = (LinearLayout) findViewById(R.id.google_fb_signin_layout);
        fbSigninLayout = (RelativeLayout) findViewById(R.id.fb_layout);
        // With the Facebook login config on, both the background layout and the Facebook block are
        // shown; otherwise only the block is hidden.
        if (Utils.configTTDFacebookLoginRequired) {
            LinearLayout l = findViewById(R.id.ls_subscription_bg_layout);
            l.setVisibility(View.VISIBLE);
            fbSigninLayout.setVisibility(View.VISIBLE);
        } else
            fbSigninLayout.setVisibility(View.GONE);
        loginClickTextView = (TextView) findViewById(R.id.login_textView);
        // Logs a login-intent event, opens ExistingUserLoginActivity and finishes, so this screen
        // is not kept underneath.
        loginClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                to track user has clicked on link to login from subscription screen
                FirebaseAnalytics.getInstance(DailyEmailActivity.this).logEvent("lightbox_login", null);
                Intent intent = new Intent(DailyEmailActivity.this, ExistingUserLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Set up the bubble popUp
        mLayOut = LayoutInflater.from(this).inflate(R.layout.bubble_popup,
                new LinearLayout(this), true);
        // The popup is focusable (last argument true) and gets a 1x1 blank bitmap as its
        // background drawable.
        mPopUp = new PopupWindow(mLayOut, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopUp.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mPopUp.setOutsideTouchable(false);
        // Consume touches outside the popup
        mPopUp.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup are consumed by returning true, so they do nothing;
                // every other event returns false and reaches the popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mlocationListData = new ArrayList<>();
        btnQuestion = (Button) findViewById(R.id.btn_subscription_question);
        email_layout = (RelativeLayout) findViewById(R.id.email_address_layout);
        mBtnSignUp = (RelativeLayout) findViewById(R.id.rellyt_dailyemail_signup);
        mBtnSignUp.setOnClickListener(this);
        mProgress = (ProgressBar) findViewById(R.id.prgbar_dailyemail_prg);
        // added this condition to stop showing keyboard on top of screen when activity is opened
        mEdTxtEmail = (EditText) findViewById(R.id.edtxt_dailyemail_email);
        // The field starts non-focusable so the window cannot focus it and raise the keyboard on
        // launch. The touch listener makes it focusable in touch mode and returns false, so the
        // same tap still reaches the field and focuses it.
        mEdTxtEmail.setFocusable(false);
        mEdTxtEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEdTxtEmail.setFocusableInTouchMode(true);
                return false;
            }
        });
        skip = (TextView) findViewById(R.id.skip_textView);
        // The isClicked flag lives in this listener instance, so only the first tap schedules
        // anything. 150 ms after the keyboard is hidden, the skip event is logged and
        // backPressed(true) finishes without setting a result.
        skip.setOnClickListener(new View.OnClickListener() {
            // guards against repeated clicks
            private boolean isClicked = false;

            @Override
            public void onClick(View v) {
                if (!isClicked) {
                    isClicked = true;
                    hideSoftKeyBoard(skip);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
//                        To track user has skipped the subscription process.
                            FirebaseAnalytics.getInstance(DailyEmailActivity.this).logEvent("lightbox_skip", null);
                            backPressed(true);
                        }
                    }, 150);
                }
            }
        });
        mEdTxtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String removedSpaces = editable.toString().replaceAll(" ", "");

                if (!editable.toString().equals(removedSpaces)) {
                    mEdTxtEmail.setText(removedSpaces);
                    mEdTxtEmail.setSelection(removedSpaces.length());
                }
            }
        });
        // Subscribe when the keyboard's done action is pressed
        mEdTxtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done runs the same validate-then-subscribe path as the sign-up button; returning
                // false leaves the action unconsumed, so the IME's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyBoard(mEdTxtEmail);
                    if (validateLoginEmail()) {
                        excecuteSubscribeTask();
                    }
                    return false;
                }
                return false;
            }
        });
        terms = (TextView) findViewById(R.id.txt_dailyemail_terms);
        terms.setTypeface(Utils.getRegularTypeface(DailyEmailActivity.this));
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        if (!Utils.isUserloggedIn(DailyEmailActivity.this)) {
            // Guests and logged-in users get different terms strings; with isLogin false, only the
            // privacy-policy span is attached.
            loadTermsText(false, getResources().getString(
                    R.string.terms_and_policy_text_lightbox));
        } else {
            loadTermsText(false, getResources().getString(
                    R.string.logged_in_terms_and_policy_text_lightbox));
        }
        // refreshLocationListData points mlocationListData at a new list, so the adapter has to be
        // created after it to wrap the list that the dialog and text lookups use.
        refreshLocationListData(DataStore.getInstance().getLocationResponse());
        mDataAdapter = new ArrayAdapter<String>(this, R.layout.daily_email_simple_spinner_item, mlocationListData);
        mDataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        RelativeLayout locationLayout = (RelativeLayout) findViewById(R.id.locationLayout);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocation();
            }
        });
        locationText = (TextView) findViewById(R.id.locationText);
        // The stored location is mapped to its index and that row's name is shown; the index goes
        // straight into get, so the stored location has to be present in the list.
        selLocation = Utils.getSelectedLocation(getApplicationContext());
        selectedLocationPos = Utils.getLocationIndex(selLocation);
        locationText.setText(mlocationListData.get(selectedLocationPos));
        // when user is logged in the sign up relative layout is made invisible
        if (Utils.isUserloggedIn(DailyEmailActivity.this)) {
            // INVISIBLE keeps the login link's space in the layout, while the social sign-in block
            // is removed with GONE.
            loginLinkLayout.setVisibility(View.INVISIBLE);
            googleFbSigninLayout.setVisibility(View.GONE);
        }
        else {
            loginLinkLayout.setVisibility(View.VISIBLE);
            googleFbSigninLayout.setVisibility(View.VISIBLE);
        }

        ImageView brandLogoImg = findViewById(R.id.brand_logo);
        // The logo depends on the brand flags: logo when Constants.WOWCHER is 1, fivepm_logo_trans
        // when Constants.FIVE_PM is 1, and the third drawable otherwise. The FIVE_PM logo is also
        // tinted white.
        brandLogoImg.setImageDrawable(AppCompatResources.getDrawable(this, (1 == Constants.WOWCHER) ? R.drawable.logo : ((1 == Constants.FIVE_PM) ? R.drawable.fivepm_logo_trans : R.drawable.livingsocial_splash_logo)));
        if (1 == Constants.FIVE_PM)
            brandLogoImg.setColorFilter(ContextCompat.getColor(DailyEmailActivity.this, R.color.white_color));

        layoutFacebook = (RelativeLayout) findViewById(R.id.layout_facebook);
        fbSignUpLayout = (RelativeLayout) findViewById(R.id.fb_sign_up_layout);
        // Tapping this layout goes to onClick, which drives the LoginButton below.
        fbSignUpLayout.setOnClickListener(this);
        loginButton = (LoginButton) findViewById(R.id.login_button);
        // Requests the public_profile and email permissions. The callback from
        // FacebookLogin.fbCallBack is registered on a new CallbackManager, which delivers results
        // only once onActivityResult forwards them.
        String[] permissions = new String[]{"public_profile", "email"};
        ProgressDialog progressDialog = new ProgressDialog(DailyEmailActivity.this);
        progressDialog.setMessage("Loading...");
        loginButton.setPermissions(Arrays.asList(permissions));
        FacebookCallback<LoginResult> facebookCallback = FacebookLogin.fbCallBack(
                DailyEmailActivity.this, null, false, progressDialog, false, true, false, false);
        // routes the facebook login result to the callback
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, facebookCallback);

        txtFacebookConnect = (TextView) findViewById(R.id.txt_facebook_connect);
        txtFacebookConnect.setVisibility(View.GONE);

        googleSignInLayout = (RelativeLayout) findViewById(R.id.google_sign_in_rellayout);
        googleSignInView = (GoogleSignInView) findViewById(R.id.google_signin_view);
        // The view reports back through googleSignInResponseReceiver and is given the current
        // location; onActivityResult hands it results with request code 1112.
        googleSignInView.setListener(this);
        googleSignInView.setLocation(selLocation);

//        UNBXD Tracking
        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent("Subscribe | " + getResources().getString(R.string.app_name), "Miscellaneous");

    }

    /**
     * Binds the layout for designs other than "a". The Facebook block is always hidden, a review
     * banner and close icon are added, and errors show as inline texts instead of a bubble. The
     * location starts as a placeholder unless one was chosen before.
     */
    private void initViewsNew() {
        googleFbSigninLayout = (LinearLayout) findViewById(R.id.google_fb_signin_layout);
        fbSigninLayout = (RelativeLayout) findViewById(R.id.fb_layout);
        fbSigninLayout.setVisibility(View.GONE);
        // The review banner shows, and is told it sits on the subscription page, unless the
        // banner-hide flag in Utils is set.
        if (!Utils.hideTrustPilotBanner) {
            findViewById(R.id.trust_pilot_review_layout).setVisibility(View.VISIBLE);
            TrustPilotReviewView trustpilotReviewView = findViewById(R.id.trust_pilot_review_layout);
            trustpilotReviewView.isSubscriptionPage(true);
        } else findViewById(R.id.trust_pilot_review_layout).setVisibility(View.GONE);
        // Set up the bubble popUp
        mLayOut = LayoutInflater.from(this).inflate(R.layout.bubble_popup,
                new LinearLayout(this), true);
        mPopUp = new PopupWindow(mLayOut, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopUp.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mPopUp.setOutsideTouchable(false);
        // Consume touches outside the popup
        mPopUp.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mlocationListData = new ArrayList<>();
        tvSignUpBtnText = findViewById(R.id.tv_sign_up_btn_text);
        btnQuestion = (Button) findViewById(R.id.btn_subscription_question);
        email_layout = (RelativeLayout) findViewById(R.id.email_address_layout);
        mBtnSignUp = (RelativeLayout) findViewById(R.id.rellyt_dailyemail_signup);
        mBtnSignUp.setOnClickListener(this);
        mProgress = (ProgressBar) findViewById(R.id.prgbar_dailyemail_prg);
        // added this condition to stop showing keyboard on top of screen when activity is opened
        mEdTxtEmail = (EditText) findViewById(R.id.edtxt_dailyemail_email);
        mEdTxtEmail.setFocusable(false);
        mEdTxtEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEdTxtEmail.setFocusableInTouchMode(true);
                return false;
            }
        });

        final ImageView ivClose = findViewById(R.id.iv_close);

        // Delay config "b" hides the close icon and blocks back for 5000 ms, and "c" does so for
        // 10000 ms; any other value shows the icon at once and leaves backPressDelay at 0.
        if (Utils.configSubscribtionDelay.equalsIgnoreCase("b")) {
            ivClose.setVisibility(View.GONE);
            allowBackPress = false;
            backPressDelay = 5000;
        } else if (Utils.configSubscribtionDelay.equalsIgnoreCase("c")) {
            ivClose.setVisibility(View.GONE);
            allowBackPress = false;
            backPressDelay = 10000;
        } else {
            ivClose.setVisibility(View.VISIBLE);
            allowBackPress = true;
        }

        // Posted in every case, so after backPressDelay the icon is visible and back works; with a
        // delay of 0 it runs on the next pass of the main loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivClose.setVisibility(View.VISIBLE);
                allowBackPress = true;
            }
        }, backPressDelay);

        // Same one-shot guard and 150 ms delayed skip as the design "a" skip link.
        ivClose.setOnClickListener(new View.OnClickListener() {
            // guards against repeated clicks
            private boolean isClicked = false;

            @Override
            public void onClick(View v) {
                if (!isClicked) {
                    isClicked = true;
                    hideSoftKeyBoard(ivClose);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
//                        To track user has skipped the subscription process.
                            FirebaseAnalytics.getInstance(DailyEmailActivity.this).logEvent("lightbox_skip", null);
                            backPressed(true);
                        }
                    }, 150);
                }
            }
        });

        mEdTxtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String removedSpaces = editable.toString().replaceAll(" ", "");

                if (!editable.toString().equals(removedSpaces)) {
                    mEdTxtEmail.setText(removedSpaces);
                    mEdTxtEmail.setSelection(removedSpaces.length());
                }
            }
        });
        // Subscribe when the keyboard's done action is pressed
        mEdTxtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyBoard(mEdTxtEmail);
                    if (validateLoginEmail()) {
                        excecuteSubscribeTask();
                    }
                    return false;
                }
                return false;
            }
        });
        terms = (TextView) findViewById(R.id.txt_dailyemail_terms);
        terms.setTypeface(Utils.getRegularTypeface(DailyEmailActivity.this));
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        txt_error_email = findViewById(R.id.txt_err_email);
        txt_error_location = findViewById(R.id.txt_err_location);
        textView = findViewById(R.id.txt_complnce_txt);
        // As in initViews, the adapter must be built after refreshLocationListData swaps the list.
        refreshLocationListData(DataStore.getInstance().getLocationResponse());
        mDataAdapter = new ArrayAdapter<>(this, R.layout.daily_email_simple_spinner_item, mlocationListData);
        mDataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        RelativeLayout locationLayout = (RelativeLayout) findViewById(R.id.locationLayout);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocation();
            }
        });
        locationText = (TextView) findViewById(R.id.locationText);

        // when user is logged in the sign up relative layout is made invisible
        if (Utils.isUserloggedIn(DailyEmailActivity.this)) {
            googleFbSigninLayout.setVisibility(View.GONE);
        } else {
            googleFbSigninLayout.setVisibility(View.VISIBLE);
        }

        layoutFacebook = (RelativeLayout) findViewById(R.id.layout_facebook);

        fbSignUpLayout = (RelativeLayout) findViewById(R.id.fb_sign_up_layout);
        fbSignUpLayout.setOnClickListener(this);
        loginButton = (LoginButton) findViewById(R.id.login_button);
        String[] permissions = new String[]{"public_profile", "email"};
        ProgressDialog progressDialog = new ProgressDialog(DailyEmailActivity.this);
        progressDialog.setMessage("Loading...");
        loginButton.setPermissions(Arrays.asList(permissions));
        FacebookCallback<LoginResult> facebookCallback = FacebookLogin.fbCallBack(
                DailyEmailActivity.this, null, false, progressDialog, false, true, false, false);
        // routes the facebook login result to the callback
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, facebookCallback);

        txtFacebookConnect = (TextView) findViewById(R.id.txt_facebook_connect);
        txtFacebookConnect.setVisibility(View.GONE);

        googleSignInLayout = (RelativeLayout) findViewById(R.id.google_sign_in_rellayout);
        googleSignInView = (GoogleSignInView) findViewById(R.id.google_signin_view);
        googleSignInView.setListener(this);

        // preselect the location only if the user has chosen one before
         boolean isLocationCheckFromDailyEmail = Prefs.getPreferences(DailyEmailActivity.this, "PREF_MANUAL_LOCATION_CHANGE", false);
         // PREF_MANUAL_LOCATION_CHANGE is set after a successful subscription or location result.
         // Without it, the text shows the choose_your_location placeholder and selLocation stays
         // unset; validateLoginEmail and isLocationSelected detect the placeholder by comparing
         // this text.
         if (isLocationCheckFromDailyEmail) {
             selLocation = Utils.getSelectedLocation(getApplicationContext());
             selectedLocationPos = Utils.getLocationIndex(selLocation);
             locationText.setText(mlocationListData.get(selectedLocationPos));
             googleSignInView.setLocation(selLocation);
         }else {
          locationText.setText(R.string.choose_your_location);
      }

        // Design "b" fills the compliance text with the currency symbol of the selected location,
        // falling back to the pound string while none is chosen. It also formats the terms with
        // the button label, so the terms quote it.
        if (subscriptionDesign.equals("b")) {
            if (selLocation != null) {
                textView.setText(getResources().getString(R.string.lightbox_complce_txt, Utils.getCurrencySymbolFromLocation(DailyEmailActivity.this, selLocation)));
            } else
                textView.setText(getResources().getString(R.string.lightbox_complce_txt, getResources().getString(R.string.pound)));

            tvSignUpBtnText.setText(getResources().getString(R.string.sign_up_for_free));
            if (!Utils.isUserloggedIn(DailyEmailActivity.this)) {
                loadTermsText(false, getResources().getString(
                        R.string.terms_and_policy_text_lightbox_new, tvSignUpBtnText.getText().toString()));
            } else {
                loadTermsText(false, getResources().getString(
                        R.string.logged_in_terms_and_policy_text_lightbox_new, tvSignUpBtnText.getText().toString()));
            }
        } else if (subscriptionDesign.equals("c")) {
            // Design "c" uses the discount-code label and the second compliance text, with the
            // same guest or logged-in choice of terms.
            tvSignUpBtnText.setText(getResources().getString(R.string.reveal_your_discount_code));
            textView.setText(getResources().getString(R.string.lightbox_complce_txt2));
            if (!Utils.isUserloggedIn(DailyEmailActivity.this)) {
                loadTermsText(false, getResources().getString(
                        R.string.terms_and_policy_text_lightbox_new, tvSignUpBtnText.getText().toString()));
            } else {
                loadTermsText(false, getResources().getString(
                        R.string.logged_in_terms_and_policy_text_lightbox_new, tvSignUpBtnText.getText().toString()));
            }
        } else {
            // Any other non-"a" value uses the go-to-deals label and the plain terms string.
            tvSignUpBtnText.setText(getResources().getString(R.string.goToDeals));
            loadTermsText(false, getResources().getString(
                    R.string.terms_and_policy_text_lightbox));
        }

//        UNBXD Tracking
        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent("Subscribe | " + getResources().getString(R.string.app_name), "Miscellaneous");
    }

    /**
     * Builds a single-choice dialog over mlocationListData with the current row checked. A pick
     * resolves the Location by its name through Utils and updates the text, the design "b"
     * currency text, the Google view and the error state, then dismisses.
     */
    public void showLocation() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(DailyEmailActivity.this, R.style.AlertDialogRadio);
        mBuilder.setTitle("Select Location");
        // Reset on each opening, so the flag reflects only this pick. Example: with row 3 checked,
        // picking 3 leaves it false, while picking 5 sets it true and moves selectedLocationPos to
        // 5.
        isLocationChanged = false;
        CharSequence locationCS[] = mlocationListData.toArray(new CharSequence[mlocationListData.size()]);
        mBuilder.setSingleChoiceItems(locationCS, selectedLocationPos, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selLocation = Utils.getLocationByNameOrPath(getApplicationContext(), locationCS[which].toString());
                locationText.setText(locationCS[which]);
                if (subscriptionDesign.equals("b"))
                    textView.setText(getResources().getString(R.string.lightbox_complce_txt, Utils.getCurrencySymbolFromLocation(DailyEmailActivity.this, selLocation)));
                // flag to check if user has manually selected location
                if (selectedLocationPos != which) {
                    isLocationChanged = true;
                }
                selectedLocationPos = which;
                googleSignInView.setLocation(selLocation);
                // Only the new designs bind txt_error_location, hence the design and null checks.
                if (!subscriptionDesign.equals("a"))
                    if (txt_error_location != null)
                        txt_error_location.setVisibility(View.GONE);

                dialog.dismiss();
            }
        });
        mBuilder.show();
    }

    /**
     * Shows the spinner and disables the sign-up button and the email field; hideProgress reverses
     * all three.
     */
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mBtnSignUp.setClickable(false);
        mEdTxtEmail.setEnabled(false);
    }

    private void hideProgress() {
        mProgress.setVisibility(View.INVISIBLE);
        mBtnSignUp.setClickable(true);
        mEdTxtEmail.setEnabled(true);
    }

    /**
     * Clears the current list, then points the field at the list that Utils.getLocationNamesArray
     * builds, so any adapter has to be built from the field after this call.
     */
    private void refreshLocationListData(List<Location> locationsList) {
        mlocationListData.clear();
        mlocationListData = Utils.getLocationNamesArray(locationsList);
    }

    /**
     * email must already be set, by validateLoginEmail or onCompleteFbLogin, and so must
     * selLocation. With a network, it shows both progress indicators and posts email, location and
     * subscription source to the subscription URL for the location's country. The request is
     * tagged 100063 and parsed as DealResponse, and onSuccess or onFailure takes over from there.
     * Without a network, an alert offers Try again, which reruns this method, or Cancel.
     */
    private void excecuteSubscribeTask() {
        try {
            if (NetworkManager.isNetworkAvailable(DailyEmailActivity.this)) {
                showCustomDialog();
                showProgress();
                ServerCommunicator serverCommunicator = new ServerCommunicator(
                        DailyEmailActivity.this, this);
                JSONObject requestData = new JSONObject();
                try {
                    requestData.put("email", email);
                    // The short name is trimmed and URL-encoded into the JSON value; for example
                    // "New York " becomes "New+York", since URLEncoder encodes a space as a plus
                    // sign.
                    requestData.put(
                            "location",
                            URLEncoder.encode(selLocation.getShortName().trim(),
                                    "UTF-8"));
                    requestData.put("subscriptionSource", Utils.getSubscriptionSource());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    serverCommunicator.makePostRequest(Utils.getSubscriptionBaseUrl(DailyEmailActivity.this,
                            selLocation.getCountryCode())
                            + ConstantsOld.URL_SUBSCRIBE, DailyEmailActivity.this,
                            requestData, Utils.getStandardHeaders(DailyEmailActivity.this, false),
                            100063, DealResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(R.string.no_network_found);
                alert.setMessage(R.string.cant_subscribe_email);
                alert.setNegativeButton(R.string.try_again,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                excecuteSubscribeTask();
                            }
                        });
                alert.setPositiveButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                hideProgress();
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        } catch (Exception ex) {
            // Exceptions that escape the inner catches are logged under "Daily Email", and the
            // loading dialog is dismissed.
            Logger.e("Daily Email", "excecuteSubscribeTask", ex);
            hideProgressDialog();
        }
    }

    /**
     * Second step for design "b": posts the customer token to the wallet-credit URL with the
     * second header variant (flag true), tagged 1000135. Both its success and its failure end in
     * onFinishSubscriptionTask.
     */
    private void executeWalletCreditTask(String customerToken) {
        try {
            if (NetworkManager.isNetworkAvailable(DailyEmailActivity.this)) {
                showCustomDialog();
                showProgress();
                ServerCommunicator serverCommunicator = new ServerCommunicator(
                        DailyEmailActivity.this, this);
                JSONObject requestData = new JSONObject();
                try {
                    requestData.put("customerToken", customerToken);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    serverCommunicator.makePostRequest(Utils.getBaseUrl(DailyEmailActivity.this)
                            + ConstantsOld.URL_WALLET_CREDIT, DailyEmailActivity.this,
                            requestData, Utils.getStandardHeaders(DailyEmailActivity.this, true),
                            1000135, JSONObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(R.string.no_network_found);
                alert.setMessage(R.string.cant_subscribe_email);
                alert.setNegativeButton(R.string.try_again,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Try again reads the token from the response field, which
                                // onSuccess stored just before calling this method, so it matches
                                // the first attempt's argument.
                                executeWalletCreditTask(response.getToken());
                            }
                        });
                alert.setPositiveButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                hideProgress();
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        } catch (Exception ex) {
            Logger.e("Daily Email", "excecuteWalletCreditTask", ex);
            hideProgressDialog();
        }
    }

    /**
     * Finishes a subscription. It picks the toast text and logs a new or repeat subscription
     * event, then stores the token, user name and selected location, and notifies tracking and
     * push. After a location change it refreshes the wishlist and gifting, then closes with a
     * result through backPressed(false).
     */
    public void onFinishSubscriptionTask(DealResponse response) {
        hideProgress();
        hideProgressDialog();
        String message = null;
        if (response != null) {
            // A new email on design "c" sets isShowPromocode and leaves message null, since no
            // toast is shown in that case; other designs get the congratulations text.
            if (response.getNewEmail()) {
                if (subscriptionDesign.equals("c"))
                    isShowPromocode = true;
                else
                    message = "Congratulations! You have been subscribed successfully.";
                Bundle params = new Bundle();
//                To track user has successfully subscribed
                params.putString("location", Utils.getSelectedLocation(DailyEmailActivity.this).getShortName());
                params.putString("user_email", email);
                FirebaseAnalytics.getInstance(DailyEmailActivity.this).logEvent("new_subscription", params);
            } else if (!response.getNewEmail()) {
                // For an email already on the list, the repeat event is logged only when the
                // server sent a non-empty message, while the "already subscribed" text is used
                // either way.
                if (response.getMessage() != null && response.getMessage().length() > 0) {
                    Bundle params = new Bundle();
//                To track a repeat subscription
                    params.putString("location", Utils.getSelectedLocation(DailyEmailActivity.this).getShortName());
                    params.putString("user_email", email);
                    FirebaseAnalytics.getInstance(DailyEmailActivity.this).logEvent("repeat_subscription", params);
                }
                message = "You are already subscribed!";
            } else {
                if (response.getMessage() != null && response.getMessage().length() > 0) {
                    message = response.getMessage();
                }
            }
        }
        // when subscription is complete then getting data for first time by making flag as true
        DataStore.getInstance().setSubscriptionDoneNow(true);
        OmnitureTrackingManager.getInstance().trackSuccessfulSubscription(response.getCount(), response.getToken(), DailyEmailActivity.this);
        FirebaseAnalytics.getInstance(DailyEmailActivity.this).setUserProperty("subscription_location", Utils.getSelectedLocation(DailyEmailActivity.this).getShortName());
        FirebaseAnalytics.getInstance(DailyEmailActivity.this).setUserProperty("subscription_email", email);
        FirebaseAnalytics.getInstance(DailyEmailActivity.this).setUserProperty("customer_token", response.getToken());
        Utils.setUserNeverloggedIn(getApplicationContext());
        // A logged-in user's stored token and user name are kept unless the token is null or
        // empty; a guest's are always replaced with the reply's token and the entered email.
        if (Utils.isUserloggedIn(DailyEmailActivity.this)) {
            if (Utils.getCustomerAuthToken(DailyEmailActivity.this) == null || Utils.getCustomerAuthToken(DailyEmailActivity.this).isEmpty()) {
                Utils.saveCustomerAuthToken(DailyEmailActivity.this, response.getToken());
                Utils.setUserName(DailyEmailActivity.this, email);
            }
        } else {
            Utils.saveCustomerAuthToken(DailyEmailActivity.this, response.getToken());
            Utils.setUserName(DailyEmailActivity.this, email);
        }

        // country code is used to check whether the country changed along with the location.
        String oldCountryCode = (1 == Constants.TTD && Utils.getSelectedLocation(this) != null) ? Utils.getSelectedLocation(this).getCountryCode() : "";
        // The previous country code is read before setSelectedLocation, and only when
        // Constants.TTD is 1, so the check below compares the old country with the new one.
        // Example: moving between two locations in the same country leaves callR4uApi untouched.
        Utils.setSelectedLocation(selLocation, DailyEmailActivity.this, true);
        // if country has changed and it is a TTD code change execute R4U again
        if (1 == Constants.TTD && isLocationChanged && Constants.wowcherActivityInstance != null &&
                !(Utils.getSelectedLocation(this).getCountryCode().equalsIgnoreCase(oldCountryCode))) {
            Constants.wowcherActivityInstance.callR4uApi = true;
        }
        // Re-sends the push token with request code 100092; the event call below runs only when
        // ParseDeepLinkingActivity.isMGPush is set.
        FCMTokenController.getInstance(DailyEmailActivity.this).patchTokenAPI(100092);
        if (ParseDeepLinkingActivity.isMGPush) {
            MgEventsApiController.getInstance(DailyEmailActivity.this).executeMgEvents(Utils.MG_NOTIFICATION_SUBSCRIBE, null);
        }
        // A manually changed location refreshes the wishlist and, when Constants.TTD is 1, reloads
        // the gifting config.
        if (isLocationChanged) {
            updateWishList();
            if (1 == Constants.TTD) {
                GiftingController.getInstance(DailyEmailActivity.this).executeGetConfigGiftingAPI();
            }
        }
        // MMP tracking receives whether the server reported the user as new to the brand, along
        // with the email, token and location short name.
        if (response.getNewToBrand())
            MMPTrackingHelper.trackUserSubscription(this, true, email, response.getToken(), selLocation.getShortName());
        else
            MMPTrackingHelper.trackUserSubscription(this, false, email, response.getToken(), selLocation.getShortName());
//        added the Flag as subscribed to handle the renew subscription prompt flow
        Utils.setIsSubscribedUser(true, getApplicationContext());
        // remember that the location has been chosen
        Prefs.setPreferences(this, "PREF_MANUAL_LOCATION_CHANGE", true);
        // The preference set just above makes initViewsNew preselect this location next time. The
        // toast is skipped when a promo code is to be shown, which is also the case where message
        // is null.
        if (!isShowPromocode)
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        // backPressed(false) sets the result 12122, adding the promo-code extra when
        // isShowPromocode is set.
        Utils.isRefreshOldDealsCalled = true;
        backPressed(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending push-primer runnable, then clears the visibility flag that onCreate
        // set.
        mHandler.removeCallbacksAndMessages(null);
        WowcherActivity.isSubscriptionScreenVisible = false;
    }

    /**
     * Builds the terms text with tappable links that open HyperLinkActivity on URLs read from
     * prefs. isLogin adds a terms-of-use link next to the privacy-policy link and switches the
     * privacy link's text.
     */
    private void loadTermsText(boolean isLogin, String text) {
        try {

            // The Facebook phrase is removed before the spans are placed, so the indices are taken
            // from the final text.
            if (!Utils.configTTDFacebookLoginRequired) {
                text = text.replace(" or Continue With Facebook", "");
            }
            String linkString2 = null;
            linkString2 = getResources().getString(
                    R.string.privacy_policy_link);
            // Link colour is white on design "a" and black on the others.
            if (subscriptionDesign.equals("a"))
                terms.setLinkTextColor(Color.WHITE);
            else
                terms.setLinkTextColor(Color.BLACK);
            terms.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString termsAndPolicies = SpannableString.valueOf(text);
            if (isLogin) {
                linkString2 = getResources().getString(
                        R.string.link_text_privacy_policy);
                String linkString1 = getResources().getString(
                        R.string.link_text_terms_of_use);

                // Spans are located with indexOf. If the link text is absent, indexOf gives -1,
                // setSpan throws, and the catch logs it, leaving terms with whatever text it had
                // before.
                termsAndPolicies.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DailyEmailActivity.this,
                                HyperLinkActivity.class);
                        intent.putExtra("urlToLoad", Prefs.getPref(Constants.TERMSOFUSE_KEY, DailyEmailActivity.this));
                        startActivity(intent);
                    }
                }, text.indexOf(linkString1), text.indexOf(linkString1)
                        + linkString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Example: in "By continuing you accept our Privacy Policy", with the link text
            // "Privacy Policy", the span runs from 29 to 43.
            termsAndPolicies.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DailyEmailActivity.this,
                            HyperLinkActivity.class);
                    intent.putExtra("urlToLoad", Prefs.getPref(Constants.PRIVACYPOLICY_KEY, DailyEmailActivity.this));
                    startActivity(intent);
                }
            }, text.indexOf(linkString2), text.indexOf(linkString2)
                    + linkString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            terms.setText(termsAndPolicies);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("setText", "loadTermsText: ");
        }

    }

    @Override
    public void onResume() {
        // Login state is re-read on each resume. For a logged-in user, the design is forced to "a"
        // only when loginLinkLayout is bound, which only initViews does. That way the design "a"
        // block below reaches imageView and videoView only on screens that bound them.
        if (Utils.isUserloggedIn(DailyEmailActivity.this)) {
            if (loginLinkLayout != null) {
                subscriptionDesign = "a";
                loginLinkLayout.setVisibility(View.GONE);
                googleFbSigninLayout.setVisibility(View.GONE);
            }
        } else {
            // Guests re-read the design preference. Utils.configSubscribtionUIDesign takes the "a"
            // default, while this activity's field uses "c" when Constants.WOWCHER is 1.
            Utils.configSubscribtionUIDesign = Prefs.getPreferences(DailyEmailActivity.this, "PREF_LIGHTBOX_DESIGN", "a");
            subscriptionDesign = (1 == Constants.WOWCHER) ? Prefs.getPreferences(DailyEmailActivity.this, "PREF_LIGHTBOX_DESIGN", "c") :
                    Prefs.getPreferences(DailyEmailActivity.this, "PREF_LIGHTBOX_DESIGN", "a");

            if (Utils.configTTDFacebookLoginRequired) {
                fbSigninLayout.setVisibility(View.VISIBLE);
            } else {
                fbSigninLayout.setVisibility(View.GONE);
            }
            googleFbSigninLayout.setVisibility(View.VISIBLE);
            if (subscriptionDesign.equals("a")) {
                loginLinkLayout.setVisibility(View.VISIBLE);
            }
            googleSignInLayout.setVisibility(View.VISIBLE);
        }
        // On phones, design "a" plays a looping background video from a raw resource chosen by
        // Constants.TTD, addressed through an android.resource URI. Tablets, per R.bool.isTablet,
        // show a still image instead.
        if (subscriptionDesign.equals("a")) {
            if (!getResources().getBoolean(R.bool.isTablet)) {
                imageView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                int raw = (1 != Constants.TTD) ? R.raw.subscription_background : R.raw.ls_subscription_background;
                videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/"
                        + raw));
                videoView.start();
                videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            } else {
                videoView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                int drawableId = (1 != Constants.TTD) ? R.drawable.subscription_spa : R.drawable.subscription_bg_ls;
                imageView.setImageResource(drawableId);
            }
        }

        Utils.checkAndFillDataStore(getApplicationContext());

        // super.onResume runs after the views are updated, followed by the page-view tracking and
        // hiding the keyboard.
        super.onResume();
        OmnitureTrackingManager.getInstance().trackStaticPageViews(this, 1, "subscribe", Utils.getSelectedLocation(getApplicationContext()).getShortName());
        hideSoftKeyBoard(mEdTxtEmail);
    }

    @Override
    public void onPause() {
        // ALWAYS_HIDDEN keeps the keyboard from reopening when the screen returns; the video is
        // stopped only on phones with design "a", the case where onResume started it.
        super.onPause();
        if (mEdTxtEmail != null) {
            hideSoftKeyBoard(mEdTxtEmail);
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (subscriptionDesign.equals("a"))
            if (!getResources().getBoolean(R.bool.isTablet)) {
                videoView.stopPlayback();
            }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, except the sign-up layout, which is matched by ID.
        if (v == btnQuestion) {
            showBubbleDialog(btnQuestion, bubble_message);
        } else if (v == fbSignUpLayout) {
            // Logs out any existing Facebook session so the login starts fresh, then clicks the
            // LoginButton in code and toggles its pressed state to redraw it. The result comes
            // back through onActivityResult and callbackManager.
            LoginManager.getInstance().logOut();
            loginButton.performClick();
            loginButton.setPressed(true);
            loginButton.invalidate();
            loginButton.setPressed(false);
            loginButton.invalidate();
        } else if (v.getId() == R.id.rellyt_dailyemail_signup) {
            hideSoftKeyBoard(mEdTxtEmail);
            // After a Facebook login the email came from Facebook, so validation is skipped.
            if (!fromFacebook) {
                if (validateLoginEmail())
                    excecuteSubscribeTask();
            } else
                excecuteSubscribeTask();
        }
    }

    /**
     * Closes the soft keyboard for the window that holds v.
     */
    private void hideSoftKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * @return - Return true if email is validated
     */
    private boolean validateLoginEmail() {
        boolean isValid = true;
        email = mEdTxtEmail.getText().toString().trim();

        // New designs check the location first and return false before looking at the email, so
        // only the location error shows.
        if (!subscriptionDesign.equals("a")) {
            if (locationText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.choose_your_location))) {
                txt_error_location.setText(R.string.please_choose_your_location);
                txt_error_location.setVisibility(View.VISIBLE);
                return false;
            }
        }

        // Errors appear as inline texts on the new designs, and as the bubble popup plus a
        // bordered field on design "a"; a valid email clears whichever form applies.
        if (email.isEmpty()) {
            isValid = false;
            if (!subscriptionDesign.equals("a")) {
                txt_error_email.setText(getString(R.string.bubbletxt_enteremail));
                txt_error_email.setVisibility(View.VISIBLE);
                txt_error_location.setVisibility(View.GONE);

            } else {
                bubble_message = getString(R.string.bubbletxt_enteremail);
                btnQuestion.setVisibility(View.VISIBLE);
                email_layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
                showBubbleDialog(btnQuestion, getString(R.string.bubbletxt_enteremail));
            }
        } else if (!Utils.isValidEmail(email)) {
            isValid = false;
            if (!subscriptionDesign.equals("a")) {
                txt_error_email.setText(getString(R.string.bubbletxt_validemail));
                txt_error_email.setVisibility(View.VISIBLE);
                txt_error_location.setVisibility(View.GONE);

            } else {
                bubble_message = getString(R.string.bubbletxt_validemail);
                btnQuestion.setVisibility(View.VISIBLE);
                email_layout.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_primary_border_bg));
                showBubbleDialog(btnQuestion, getString(R.string.bubbletxt_validemail));
            }
        } else {
            isValid = true;
            if (!subscriptionDesign.equals("a")) {

                txt_error_email.setVisibility(View.GONE);
                txt_error_location.setVisibility(View.GONE);

            } else {
                btnQuestion.setVisibility(View.GONE);
                email_layout.setBackground(getResources().getDrawable(R.drawable.edit_text_bg));
            }
        }
        return isValid;
    }

    /**
     * After 250 ms the popup is sized to 93% of the screen width and placed so its right edge sits
     * at the anchor's horizontal centre, 55 dp above the anchor's top. Example: on a 1080 px
     * screen, an anchor at x 1000 that is 60 px wide has its centre at 1030, so the popup's x is
     * 1030 - 1004 = 26. At density 3 the popup sits 165 px above the anchor.
     */
    private void showBubbleDialog(final View aView, final String msgToDisplay) {

        // show the popup after a short delay
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                int offsetFromEdge = 0;
                Display display = mWindowManager.getDefaultDisplay();
                int[] location = new int[2];
                aView.getLocationOnScreen(location);
                Rect anchorRect = new Rect(location[0], location[1],
                        location[0] + aView.getWidth(), location[1]
                        + aView.getHeight());
                int popUpGravity = Gravity.NO_GRAVITY;
                // set the bubble text
                TextView bubbleText = mLayOut.findViewById(R.id.txt_bubblepopup_text);
                bubbleText.setText(msgToDisplay);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                // horizontal centre of the anchor on screen
                offsetFromEdge = (location[0] + (location[0] + aView.getWidth())) / 2;
                // Computed in double and truncated: 1080 × 9.3 / 10 = 1004.4 gives 1004.
                int widthToUse = (int) (displayMetrics.widthPixels * 9.3 / 10);
                mPopUp.setWidth(widthToUse);
                mPopUp.showAtLocation(aView, popUpGravity, offsetFromEdge
                        - widthToUse, anchorRect.top - (int) (55 * getResources().getDisplayMetrics().density));
            }
        }, 250);
    }

    /**
     * With finish false, the caller receives result 12122, carrying the showPromocode extra only
     * when the flag is set. With finish true no result is set, leaving the platform default of
     * RESULT_CANCELED. Both paths finish with a fade transition.
     */
    private void backPressed(boolean finish) {
        if (!finish) {
            if (!isShowPromocode)
                setResult(12122);
            else {
                Intent intent = new Intent();
                intent.putExtra("showPromocode", isShowPromocode);
                setResult(12122, intent);
            }
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onSuccess(Object dataObject, Object extra, int requestCode) {
        // Replies are routed by the request code they were sent with. Code 100031 carries a
        // Location, which is applied only if DataStore accepts it as valid, repeating the location
        // handling of onFinishSubscriptionTask; any exception in that branch is swallowed.
        if (requestCode == 100031) {
            hideProgress();
            try {
                // Unlike onFinishSubscriptionTask, the old country code here also has to be
                // non-empty before it is used.
                Location returnLocation = (Location) dataObject;
                if (DataStore.getInstance().isValidLocation(returnLocation)) {
                    selLocation = returnLocation;
                    googleSignInView.setLocation(selLocation);
                    DataStore.getInstance().setSubscriptionDoneNow(true);
                    // country code is used to check whether the country changed along with the location.
                    String oldCountryCode = (1 == Constants.TTD && Utils.getSelectedLocation(this) != null
                            && !TextUtils.isEmpty(Utils.getSelectedLocation(this).getCountryCode())) ? Utils.getSelectedLocation(this).getCountryCode() : "";
                    Utils.setSelectedLocation(selLocation, DailyEmailActivity.this, true);
                    // if country has changed and it is a TTD code change execute R4U again
                    if (isLocationChanged && 1 == Constants.TTD && Constants.wowcherActivityInstance != null &&
                            !(oldCountryCode.equalsIgnoreCase(Utils.getSelectedLocation(this).getCountryCode()))) {
                        Constants.wowcherActivityInstance.callR4uApi = true;
                    }
                    selectedLocationPos = Utils.getLocationIndex(selLocation);
                    Utils.isRefreshOldDealsCalled = true;
                    locationText.setText(mlocationListData.get(selectedLocationPos));
                    FCMTokenController.getInstance(DailyEmailActivity.this).patchTokenAPI(100092);

                    mDataAdapter.notifyDataSetChanged();
                    Prefs.setPreferences(DailyEmailActivity.this, "PREF_MANUAL_LOCATION_CHANGE", true);

                }
            } catch (Exception ex) {

            }
        } else if (requestCode == 100016) {
            // Code 100016 stores the account data and then starts the subscription.
            userAccountData = (Data) dataObject;
            excecuteSubscribeTask();
        } else if (requestCode == 100063) {
            // The reply is kept in response. Design "b" saves the location (last flag false) and
            // chains the wallet credit, whose callbacks finish the flow; other designs finish at
            // once.
            response = (DealResponse) dataObject;
            if (subscriptionDesign.equals("b")) {
                hideProgress();
                Utils.setSelectedLocation(selLocation, DailyEmailActivity.this, false);
                executeWalletCreditTask(response.getToken());
            } else {
                onFinishSubscriptionTask(response);
                hideProgress();
            }
        } else if (requestCode == 1000135) {
            // The wallet credit succeeded; finishing uses the stored subscribe reply, not this
            // request's data.
            onFinishSubscriptionTask(response);
            hideProgress();
        }
    }

    @Override
    public void onFailure(VolleyError getError, int requestCode) {
        // Both progress indicators are cleared for every failing request.
        hideProgress();
        hideProgressDialog();
        if (requestCode == 100063) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Email subscription");

            // networkResponse is null when no response was received (e.g. timeout)
            int statusCode = getError.networkResponse != null ? getError.networkResponse.statusCode : -1;
            // 400 maps to the email message, 404 to the location message, and anything else,
            // including -1 when there was no response, to a generic one.
            if (statusCode == 400) {
                builder.setMessage("Please enter a valid email address.");
            } else

            if (statusCode == 404) {
                builder.setMessage("Please select a valid location.");
            } else {
                builder.setMessage("Sorry, there was a problem with subscription.");
            }

            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        } else if (requestCode == 1000135) {
            // A failed wallet credit still completes the subscription with the stored reply, then
            // logs the error.
            onFinishSubscriptionTask(response);
            Log.e("WalletCreditFail", getError.toString());
        }
    }

    /**
     * Keeps the dialog in a field so hideProgressDialog can dismiss it later.
     */
    private void showCustomDialog() {
        customProgressDialog = CustomProgressDialog.show(DailyEmailActivity.this,
                "Loading...", false);
    }

    private void hideProgressDialog() {
        // Does nothing when no dialog was shown or it is already closed.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * Switches to the connected state: the social block, login link and email field are hidden,
     * and the terms get both links. The Facebook email and fromFacebook let the sign-up button
     * subscribe directly. If no wishlist id is stored, the wishlist is fetched by customer token;
     * otherwise it is merged. The push token is then patched, and the basket after-login flow runs
     * once the user-details fetch ends, whether it succeeds or fails.
     */
    @Override
    public void onCompleteFbLogin(String pemail, boolean isNewToBrand) {
        txtFacebookConnect.setVisibility(View.VISIBLE);
        googleFbSigninLayout.setVisibility(View.GONE);
        loginLinkLayout.setVisibility(View.INVISIBLE);
        mEdTxtEmail.setVisibility(View.INVISIBLE);
        loadTermsText(true, getResources().getString(
                R.string.facebook_terms_text));
        email = pemail;
        fromFacebook = true;
        if (TextUtils.isEmpty(WishlistController.getInstance(DailyEmailActivity.this).getWishlistIdPref())) {
            WishlistController.getInstance(DailyEmailActivity.this).executeGetWishListIdByCustomerToken(10073, Utils.getCustomerAuthToken(DailyEmailActivity.this), true);
        } else {
            WishlistController.getInstance(DailyEmailActivity.this).executeMergePatchAPI(100075);
        }
        FCMTokenController.getInstance(DailyEmailActivity.this).patchTokenAPI(100092);
        UserDetailsController.getInstance(this).executeGetUserAPI(new UserAPIListener() {
            @Override
            public void onComplete(Object object, int requestCode) {
                executeAfterLoginBasket();
            }

            @Override
            public void onFailure(Object object, int requestCode) {
                executeAfterLoginBasket();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1112 goes to the Google view; any other result goes to Facebook's
        // callbackManager when one was created.
        if (requestCode == 1112)
            googleSignInView.handleSignInResult(data);
        else if (callbackManager != null)
            // to redirect the UI once user login via facebook
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void googleSignInResponseReceiver(String token) {
        // A Google sign-in closes the screen with the same result as a completed subscription.
        backPressed(false);
    }

    /**
     * A stored wishlist id reloads that wishlist. Without one, guests and users without a token
     * get the shared wishlistIds cleared, while logged-in users with a token look the id up.
     */
    private void updateWishList() {
        if (!TextUtils.isEmpty(WishlistController.getInstance(DailyEmailActivity.this).getWishlistIdPref())) {
            WishlistController.getInstance(DailyEmailActivity.this).executeGetWishlistById(100064, WishlistController.getInstance(DailyEmailActivity.this).getWishlistIdPref());
        } else {
            String customerAuthToken = Utils.getCustomerAuthToken(DailyEmailActivity.this);
            if (!Utils.isUserloggedIn(DailyEmailActivity.this) || TextUtils.isEmpty(customerAuthToken))
                WishlistController.wishlistIds.clear();
            else {
                WishlistController.getInstance(DailyEmailActivity.this).executeGetWishListIdByCustomerToken(10073, customerAuthToken, false);
            }
        }
    }

    private void executeAfterLoginBasket() {
        // Runs the basket after-login flow under identifier 1001; both outcomes are ignored.
        BasketController.getInstance(DailyEmailActivity.this).setFlowIdentifier(1001).afterLogin(new FlowCompletionListener() {
            @Override
            public void onComplete(Object dataObject, int requestCode) {

            }

            @Override
            public void onFailure(Object errorObject, int requestCode) {

            }
        });
    }

    // This functon is to show push notification primer after sometime of activity launch
    public void openPushPrimerPopUp() {
        // Acts only while notifications are disabled. With a stored timestamp, the primer is
        // scheduled 30 s out once at least 7 whole days have passed; with none, it is scheduled
        // unconditionally.
        String timestampPref = Prefs.getPreferences(getApplicationContext(), "push_primer_timestamp", "");
        Log.e("ShowPush", "functionCalled");
        if (!NotificationManagerCompat.from(DailyEmailActivity.this).areNotificationsEnabled()) {
            try {
                // The flag is set before any parsing, so it is true even when a stored timestamp
                // fails to parse, which the empty catch swallows and nothing is scheduled.
                Constants.isPushPrimerCodeExecuted = true;
                if (!TextUtils.isEmpty(timestampPref)) {
                    Log.e("ShowPush", "afterLaunch");
// case when push primer has been shown before
                    Date oldDate = sDF.parse(timestampPref);
                    SimpleDateFormat dateFormat = sDF;
                    // Today is formatted and parsed back, so both dates are midnight in the
                    // default time zone and the difference is whole days. Example: a timestamp six
                    // days old gives 6 and nothing is scheduled; one seven days old gives 7 and
                    // the dialog is queued.
                    Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
                    long diff = currentDate.getTime() - oldDate.getTime();
                    long diffDays = TimeUnit.MILLISECONDS.toDays(diff);
                    if (diffDays >= 7) {
//                        It has been more than a week and the push primer needs to be shown.
                        mHandler.postDelayed(() -> {
                            PushPrimerDialog pushPrimerDialog;
                            pushPrimerDialog = new PushPrimerDialog(DailyEmailActivity.this);
                            // The state is checked again when the runnable fires, so a finishing
                            // activity, or notifications enabled in the meantime, shows nothing.
                            // Showing the dialog records today's date and sets
                            // Constants.isPushShownOnSubscriptionPage.
                            if (!isFinishing() && !NotificationManagerCompat.from(DailyEmailActivity.this).areNotificationsEnabled()) {
                                pushPrimerDialog.show();
                                Prefs.setPreferences(getApplicationContext(), "push_primer_timestamp", sDF.format(new Date()));
                                Constants.isPushShownOnSubscriptionPage = true;
                            }
                        }, 30000);
                    }
                } else {
// case when push primer has never been shown
                    Log.e("ShowPush", "onLaunch");
                    mHandler.postDelayed(() -> {
                        PushPrimerDialog pushPrimerDialog;
                        pushPrimerDialog = new PushPrimerDialog(DailyEmailActivity.this);
                        if (!isFinishing() && !NotificationManagerCompat.from(DailyEmailActivity.this).areNotificationsEnabled()) {
                            pushPrimerDialog.show();
                            Prefs.setPreferences(getApplicationContext(), "push_primer_timestamp", sDF.format(new Date()));
                            Constants.isPushShownOnSubscriptionPage = true;
                        }
                    }, 30000);
                }
            } catch (Exception ex) {

            }
        }
    }

    // This function is to handle push permission dynamically
    public void handlePushPermission() {
        try {
            // Checks and requests POST_NOTIFICATIONS with request code 1001. Only a permanent
            // denial leads anywhere, to the app's notification settings, and any exception is
            // swallowed.
            PermissionResult result = PermissionUtils.Companion.checkAndRequestPermissions(DailyEmailActivity.this, "android.permission.POST_NOTIFICATIONS", 1001, false);
            switch (result.getFinalStatus()) {
                case DENIED_PERMANENTLY:
                    openPushSettings();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {

        }
    }

    // This function is a part of handling push permission dynamically
    private void openPushSettings() {
        Intent intent = new Intent();
        // Above API 25 the standard package extra is used; older versions get the "app_package"
        // and "app_uid" extras under the same action.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    public boolean isLocationSelected() {
        // Same placeholder test as validateLoginEmail, without touching the email; when a location
        // is set, both error texts are hidden. Design "a" always passes.
        if (!subscriptionDesign.equals("a")) {
            if (locationText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.choose_your_location))) {
                txt_error_location.setText(R.string.please_choose_your_location);
                txt_error_location.setVisibility(View.VISIBLE);
                return false;
            } else if (!locationText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.choose_your_location))) {
                txt_error_location.setVisibility(View.GONE);
                txt_error_email.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // While allowBackPress is false, back is ignored; nothing sets it on design "a", so there
        // the screen closes only through its other controls.
        if(allowBackPress)
            super.onBackPressed();
    }

}
