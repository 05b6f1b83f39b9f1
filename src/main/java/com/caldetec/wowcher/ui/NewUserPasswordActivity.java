/*
 * Collects and confirms the password for a new account, then submits the registration and routes
 * the user onward. A tap on the next area, or the Next key on the confirmation field, runs
 * validateAndProcessNewUserRegistration. That method runs both validators, and when both pass,
 * executeRegistrationTask fills the shared RegistrationParameters singleton, serializes it to XML
 * and hands it to a RegistrationTask. onFinishRegistrationTask branches on the HTTP code: on 201
 * it records the login and fires tracking, wishlist and basket follow-ups, and the basket callback
 * leads to proceedFurther, which opens WowcherActivity. Validation errors appear in one reusable
 * bubble popup, positioned after a delay and shown only while the static isInFront flag says the
 * screen is in the foreground.
 */
package com.caldetec.wowcher.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.caldetec.wowcher.async.RegistrationTask;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.cordial.CordialHelper;
import com.caldetec.wowcher.model.RegistrationParameters;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.BranchTrackingHelper;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SponsoredSearchTrackingController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/*
* NewUserPasswordActivity class is to create new user's password for login
*/
public class NewUserPasswordActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Title view inside the custom action bar layout, found in setUpActionBar; its text is set
     * again on every onResume.
     */
    private TextView pageTitle;
    private TextView termsTextOne;
    /**
     * Replaced by the instance returned from CustomProgressDialog.show in showProgressDialog, so
     * hideProgressDailog always acts on the dialog shown last; onCreate makes it non-null before
     * any use.
     */
    private CustomProgressDialog customProgressDialog = null;
    /**
     * Last view that reported an editor action through onEditorAction; only the password field
     * uses this activity as its editor listener, so this is either null or that field.
     */
    private TextView mFocusedTextView = null;
    /**
     * One popup is reused for every bubble message; mLayOut is its content view, and
     * showBubbleDialog rewrites its text and width before each display.
     */
    private PopupWindow mPopUp = null;
    private View mLayOut = null;
    private WindowManager mWindowManager = null;
    private EditText mNewUserPassword = null;
    private EditText mpasswordConfirmation = null;
    private CheckBox mDmgtContact = null;
    /**
     * Set to true on the first failed validation and never cleared in this class, so the automatic
     * focus-and-bubble hint appears at most once per activity instance; later failures only
     * restyle the fields.
     */
    private boolean isErrorFirstSelected = false;
    /**
     * Kept from the 201 response so proceedFurther, which runs later from the basket callback, can
     * still reach it.
     */
    private DealResponse mRegistrationResponse = null;
    /**
     * Static flag that is true between onResume and onPause; the delayed bubble runnable checks it
     * so the popup is not shown once the screen has left the foreground.
     */
    public static boolean isInFront = false;
    /**
     * Shared RegistrationParameters singleton, assigned only in executeRegistrationTask; this
     * screen writes only the password, confirmation, contact opt-out, location and subscription
     * source, while the email, names, city and postcode read later come from whatever the
     * singleton already holds.
     */
    private RegistrationParameters regParams = null;
    private Typeface openSansRegularTypface = null;
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;
    /**
     * Copy of the stored preference, read once in onCreate; it decides which subscription source
     * executeRegistrationTask sends.
     */
    private boolean isreferraltracked = false;

    @SuppressWarnings("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_pasword_layout);
        // The check SDK_INT > KITKAT means API 21 and above; the bar-background flag must be added
        // and the translucent flag cleared, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {  //Set ColorPrimary Dark Color to Status Bar on Lollipop and Above Devices.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.ColorPrimaryDark));
        }
        // Loaded before setUpActionBar and initUi because both apply this typeface to their text
        // views.
        openSansRegularTypface = Utils.getRegularTypeface(NewUserPasswordActivity.this);
        setUpActionBar();
        customProgressDialog = new CustomProgressDialog(this);
        initUi();
        // Seeds the flag as false on first run with a synchronous commit, so the read below always
        // finds a stored value; for example, on a fresh install the key is written as false, and
        // the first registration attempt then sends the real subscription source.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.contains("isreferraltracked")) {
            editor = prefs.edit();
            editor.putBoolean("isreferraltracked", false);
            editor.commit();
        }
        isreferraltracked = prefs.getBoolean("isreferraltracked", false);
    }

    /*
     * setUpActionBar method is used for set up of ActionBar with Title and Navigation Button.
     */
    private void setUpActionBar() {
        Toolbar tolbar = (Toolbar) findViewById(R.id.new_user_pwd_tool_bar);
        setSupportActionBar(tolbar);
        // The custom view is inflated without a parent and installed as the action bar content,
        // replacing the built-in home-as-up arrow and title with its own back button and title.
        View v = getLayoutInflater().inflate(R.layout.login_action_bar_layout, null);
        ActionBar abar = getSupportActionBar();
        abar.setDisplayHomeAsUpEnabled(false);
        abar.setCustomView(v);
        abar.setDisplayShowCustomEnabled(true);
        // An empty built-in title leaves only the custom view's title visible.
        abar.setTitle("");
        ImageView backBtn = (ImageView) v.findViewById(R.id.back_button);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom back image behaves like the system back key.
                onBackPressed();
            }
        });
        pageTitle = (TextView) v.findViewById(R.id.title);
        pageTitle.setTypeface(openSansRegularTypface);
    }

    /**
     * Wires the next area, the bubble popup, both password fields with their question-mark
     * buttons, the contact checkbox and the terms text; it runs once from onCreate.
     */
    private void initUi() {
        ImageView nextArrow = (ImageView) findViewById(R.id.button_arrow_image);
        nextArrow.setVisibility(View.VISIBLE);
        TextView screen_title = (TextView) findViewById(R.id.txt_layout_title);
        screen_title.setTypeface(openSansRegularTypface);
        termsTextOne = (TextView) findViewById(R.id.terms_text_one);
        termsTextOne.setTypeface(openSansRegularTypface);
        TextView signUPText = (TextView) findViewById(R.id.next_button_label);
        signUPText.setTypeface(openSansRegularTypface);
        /*
                 * Creates RelativeLayout onclick functionality
                 */
        RelativeLayout nextLayout = (RelativeLayout) findViewById(R.id.next_layout);
        nextLayout.setOnClickListener(this);
                 /*
                 * Creates the bubble popup window
                 */
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        LayoutInflater mInflater = LayoutInflater.from(this);
        mLayOut = mInflater.inflate(R.layout.bubble_popup, null, true);
        // The fourth argument makes the popup focusable, so it takes input while it is showing.
        mPopUp = new PopupWindow(mLayOut,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                 /*
                 * Creates drawable method for popup background and it's Touch Interceptor
                 */
        mPopUp.setBackgroundDrawable(new BitmapDrawable(this.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mPopUp.setOutsideTouchable(false);
        // Consumes ACTION_OUTSIDE events, which keeps the popup from reacting to them; every other
        // event returns false, so the popup handles it as usual.
        mPopUp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        mNewUserPassword = (EditText) findViewById(R.id.edttxt_login_newuser_password);
                 /*
                 * Creates TextChangedListener for password EditText local variable(mNewUserPassword)
                 */
        mNewUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                        /*
                         * hide the question mark button once the password field has input
                         */
                Button mQuestion = (Button) findViewById(R.id.btn_login_newuser_password_question);
                // Hides the password field's question-mark button as soon as the field holds any
                // text; only the validators make it visible again.
                if ((mQuestion.getVisibility() == View.VISIBLE)
                        && (!mNewUserPassword.getText().toString().equalsIgnoreCase(""))) {
                    mQuestion.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
                 /*
                 * Creates OnEditorActionListener for password EditText local variable(mNewUserPassword)
                 */
        mNewUserPassword.setOnEditorActionListener(this);
        mpasswordConfirmation = (EditText) findViewById(R.id.edttxt_login_newuser_confirmpassword);
                 /*
                 * Creates TextChangedListener for confirm password EditText local variable(mpasswordConfirmation)
                 */
        mpasswordConfirmation.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                        /*
                         * hide the question mark button once the confirm password field has input
                         */
                Button mQuestion = (Button) findViewById(R.id.btn_login_newuser_confirmpassword_question);
                // Hides the confirmation field's question-mark button as soon as it holds any
                // text, mirroring the password field's watcher.
                if ((mQuestion.getVisibility() == View.VISIBLE)
                        && (!mpasswordConfirmation.getText().toString().equalsIgnoreCase(""))) {
                    mQuestion.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mpasswordConfirmation.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The Next key on the confirmation field hides the keyboard and starts the same
                // validation-and-register path as the next area; returning false leaves the
                // default IME handling in place.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) NewUserPasswordActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mpasswordConfirmation.getWindowToken(), 0);
                    validateAndProcessNewUserRegistration();
                }
                return false;
            }
        });

        // When this box is unchecked, executeRegistrationTask sets the reject-contact flag to
        // true.
        mDmgtContact = (CheckBox) findViewById(R.id.checkbox_login_newuser);

        //Set up terms and privacy policy text.
        setUpTermsView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isInFront here stops any bubble runnable still pending from showing its popup
        // over a paused screen.
        OmnitureTrackingManager.getInstance().pauseActivity();
        isInFront = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInFront = true;
        // The title is reapplied on every resume, not only once at creation.
        pageTitle.setText(R.string.new_user_details_title);
        OmnitureTrackingManager.getInstance().resumeActivity(this);
        OmnitureTrackingManager.getInstance().trackLoginOrRegistrationPages(this,
                getResources().getString(R.string.payment_password));
    }

    /**
     * *
     * validatePassword() method is used for validate password input entered by
     * the user
     *
     * @return true if the password is at least 6 characters long
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private boolean validatePassword() {

        // Click listeners for both question-mark buttons are attached only here and in
        // validateConfirmPassword, so the buttons respond to taps only after the first validation
        // run.
        Button mQuestion = (Button) findViewById(R.id.btn_login_newuser_password_question);
        mQuestion.setOnClickListener(this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.lnrlyt_login_newuser_password);

        Button confirmPasswordQuestion = (Button) findViewById(R.id.btn_login_newuser_confirmpassword_question);
        confirmPasswordQuestion.setOnClickListener(this);
        RelativeLayout confirmPasslayout = (RelativeLayout) findViewById(R.id.lnrlyt_login_newuser_confirmpassword);

        // The only rule is a length of at least 6 characters; for example, "abc12" fails and
        // "abc123" passes, whatever the confirmation holds.
        if ((mNewUserPassword.getText().toString().length() >= 6)) {
            // On success both fields are restyled as valid, but validateConfirmPassword runs right
            // after and may mark them red again.
            confirmPasswordQuestion.setVisibility(View.GONE);
            // setBackground exists only from API 16, so older devices use the deprecated
            // setBackgroundDrawable; on newer devices the confirmation field gets edit_box_bg
            // instead of the grey border.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                confirmPasslayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_grey_border));
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_grey_border));
            } else {
                confirmPasslayout.setBackground(getResources().getDrawable(R.drawable.edit_box_bg));
                layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_grey_border));
            }
            mQuestion.setVisibility(View.GONE);
            return true;
        } else {
            confirmPasswordQuestion.setVisibility(View.VISIBLE);
            mQuestion.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_red_border));
                confirmPasslayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_red_border));
            } else {
                layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
                confirmPasslayout.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
            }
            // Only the first failure moves focus to the password field and opens the length bubble
            // over it.
            if (!isErrorFirstSelected) {
                isErrorFirstSelected = true;
                mNewUserPassword.requestFocus();
                // show Popup window with the help of showBubbleDialog() method.
                showBubbleDialog(mNewUserPassword, getString(R.string.bubbletxt_passwordLength));
            }
            return false;
        }
    }

    /**
     * *
     * validateConfirmPassword() method is used for validate password input
     * entered by the user
     *
     * @return true if the confirmation is at least 6 characters long and
     * matches the password
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private boolean validateConfirmPassword() {

        Button mQuestion = (Button) findViewById(R.id.btn_login_newuser_confirmpassword_question);
        mQuestion.setOnClickListener(this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.lnrlyt_login_newuser_confirmpassword);

        Button passwordQuestion = (Button) findViewById(R.id.btn_login_newuser_password_question);
        passwordQuestion.setOnClickListener(this);
        RelativeLayout passlayout = (RelativeLayout) findViewById(R.id.lnrlyt_login_newuser_password);

        // The confirmation needs at least 6 characters and an exact, case-sensitive match; for
        // example, "secret1" against "Secret1" fails.
        if (mpasswordConfirmation.getText().toString().length() >= 6 && mNewUserPassword.getText().toString().equals(mpasswordConfirmation.getText().toString())) {
            mQuestion.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_grey_border));
                passlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_grey_border));
            } else {
                layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_grey_border));
                passlayout.setBackground(getResources().getDrawable(R.drawable.edittext_with_grey_border));
            }
            passwordQuestion.setVisibility(View.GONE);
            return true;
        } else {
            // Failure marks both fields red; because this validator runs second, its styling wins.
            // For example, with "abcdef" and "abcdeg", validatePassword greys both fields, then
            // this method turns both red and returns false.
            mQuestion.setVisibility(View.VISIBLE);
            passwordQuestion.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                passlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_red_border));
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_red_border));
            } else {
                passlayout.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
                layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
            }
            // Even for a confirmation error, the bubble is anchored on the password field.
            if (!isErrorFirstSelected) {
                isErrorFirstSelected = true;
                mNewUserPassword.requestFocus();
                // show Popup window with the help of showBubbleDialog() method.
                showBubbleDialog(mNewUserPassword, getString(R.string.bubbletxt_correctpassword));
            }
            return false;
        }
    }

    /**
     * *
     * showBubbleDialog(final View view, final String msgToDisplay) method for
     * display user's error input in popup
     */
    private void showBubbleDialog(final View view, final String msgToDisplay) {
        // The Handler is created on the calling UI thread; positioning runs 250 ms later, so the
        // anchor's screen location and size are read then, not at call time.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                // x is the horizontal centre of the anchor; for example, a view at left 100 with
                // width 400 gives (100 + 500) / 2 = 300.
                int x = (location[0] + (location[0] + view.getWidth())) / 2;
                TextView bubbleTxt = (TextView) mLayOut.findViewById(R.id.txt_bubblepopup_text);
                bubbleTxt.setText(msgToDisplay);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
                // The popup is 90% of the screen width; for example, 1080 pixels gives 972.
                int popUpWidth = (displayMetrics.widthPixels * 9) / 10;
                mPopUp.setWidth(popUpWidth);
                if (isInFront) {
                    // The left edge is placed one popup width left of the anchor centre, and the
                    // top 55 dp above the anchor's top edge; at density 3.0 that is 165 pixels.
                    mPopUp.showAtLocation(view, Gravity.NO_GRAVITY,
                            x - popUpWidth, anchorRect.top
                                    - (int) (55 * NewUserPasswordActivity.this
                                    .getResources().getDisplayMetrics().density));
                }
            }
        };
        handler.postDelayed(r, 250);
    }

    private void showProgressDialog() {
        // Replaces the stored dialog with the newly shown one, so it can be dismissed later from
        // hideProgressDailog.
        customProgressDialog = CustomProgressDialog.show(this,
                "Loading...", false);
    }

    private void hideProgressDailog() {
        // The isShowing check makes repeated calls harmless; the offline alert and the 401 alert
        // both call this even after it has already run.
        if (customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onEditorAction(TextView mFocusedTextView, int actionId,
                                  KeyEvent event) {
        // The parameter shadows the field, so this. is needed; returning false lets the IME's
        // default action, such as moving focus, still happen.
        this.mFocusedTextView = mFocusedTextView;
        return false;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm;
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.btn_login_newuser_password_question:
                String set_password = getString(R.string.bubbletxt_passwordLength);
                String confirm_password = getString(R.string.bubbletxt_correctpassword);
                // An empty password gets the length hint; any other content gets the
                // correct-password hint.
                if (mNewUserPassword.getText().toString().length() <= 0) {
                    showBubbleDialog(v, set_password);
                } else {
                    showBubbleDialog(v, confirm_password);
                }
                break;
            case R.id.btn_login_newuser_confirmpassword_question:
                String confirm_password_message = getString(R.string.bubbletxt_correctpassword);
                showBubbleDialog(v, confirm_password_message);
                break;
            case R.id.next_layout:
                // The keyboard is hidden using the last editor-action view's token; if none was
                // recorded, the password field is focused first and its token is used.
                if (mFocusedTextView != null) {
                    imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                } else {
                    mNewUserPassword.requestFocus();
                    imm.hideSoftInputFromWindow(mNewUserPassword.getWindowToken(), 0);
                }
                validateAndProcessNewUserRegistration();
                break;
        }
    }

    private void validateAndProcessNewUserRegistration() {

        // Call method for Validation.
        boolean isPasswordValid = validatePassword();
        // Both validators run before the result is checked, unlike with a short-circuit &&, so
        // each field gets its error styling even when the first one fails.
        boolean isConfirmPasswordValid = validateConfirmPassword();

        // Register only when both fields are valid.
        if (isPasswordValid && isConfirmPasswordValid) {
            executeRegistrationTask();

        }
    }


    /**
     * *
     * executeRegistrationTask() method used for execute the registration task
     * after validation
     */
    private void executeRegistrationTask() {
        // The keyboard is hidden before either branch, so the progress dialog or offline alert is
        // not covered by it.
        Utils.hideSoftKeyboard(this);
        if (NetworkManager.isNetworkAvailable(this)) {

            StringWriter writer = new StringWriter();
            showProgressDialog();
            regParams = RegistrationParameters.getInstance();
            regParams.setPassword(mNewUserPassword.getText().toString());
            regParams.setPasswordConfirmation(mpasswordConfirmation.getText().toString());
            // The checkbox is inverted: ticked means contact is allowed, so the stored flag is the
            // negation.
            regParams.setRejectDMGTContact(!mDmgtContact.isChecked());
            // The location short name comes from Utils.getSelectedLocation, which must return a
            // non-null location here.
            regParams.setLocation(Utils.getSelectedLocation(this).getShortName());
            RegistrationTask regtask = new RegistrationTask();
            regtask.setUiBridge(this);
            // Only the first attempt across launches sends the real subscription source and stores
            // true with apply. The in-memory field is not updated, so a retry in the same instance
            // also sends the real source; later instances read true and send the literal "ADX
            // NULL".
            if (isreferraltracked) {
                regParams.setSubscriptionSource("ADX NULL");
            } else {
                regParams.setSubscriptionSource(Utils.getSubscriptionSource());
                editor = prefs.edit();
                editor.putBoolean("isreferraltracked", true);
                editor.apply();
            }

            // Simple XML's Persister writes regParams as XML into writer; if it throws, the error
            // is logged and whatever was written, possibly nothing, is still passed to the task.
            Serializer serializer = new Persister();
            try {
                serializer.write(regParams, writer);
            } catch (Exception e) {
                Log.e(this.getClass().getName(), e.getMessage(), e);
            }
            // setUiBridge gives the task a reference to this activity; the progress dialog shown
            // above stays up until hideProgressDailog runs in onFinishRegistrationTask or
            // proceedFurther.
            regtask.execute(writer.getBuffer().toString());
        } else {

            // Clear the password fields when no network is found.
            mNewUserPassword.setText("");
            mpasswordConfirmation.setText("");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_login);
            builder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            hideProgressDailog();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * *
     * onFinishRegistrationTask(DealResponse response, int respCode, Map<String,
     * List<String>> map) method is used for to finish the registration
     * task performed
     *
     * @param response   registration response
     * @param respCode   HTTP response code
     * @param map response headers
     */
    public void onFinishRegistrationTask(DealResponse response,
                                         int respCode, Map<String, List<String>> map) {

        // On 201 the progress dialog stays open through all follow-up work until proceedFurther;
        // every other code clears both password fields and closes it at once.
        switch (respCode) {
            case 201:
                mRegistrationResponse = response;
                // Both the response and getData() must be non-null on 201; the customer token
                // taken from the data is used repeatedly below for tracking and analytics.
                Utils.processAuthTokenFromClassicRespHeaders(this, map, mRegistrationResponse.getData().getCustomerToken(), false, false);
                List<Categories> categoryList = DataStore.getInstance().getCategoriesList();
                // The cached category list is re-sorted only when it is non-empty; a null or empty
                // list is left as it is.
                if (categoryList != null && categoryList.size() > 0) {
                    DataStore.getInstance().setCategoriesList(Utils.sortCategoryList(this, categoryList));
                }
                OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(1,
                        0, this, mRegistrationResponse.getData().getSubscriptionsCount(),
                        mRegistrationResponse.getData().getCustomerToken(), false, "");

                //To send branch registration event
                BranchTrackingHelper.trackUserRegistration(this, regParams.getEmail(), mRegistrationResponse.getData().getCustomerToken());

                //Tracking user registration trigger event on cordial
                CordialHelper.getInstance().trackRegistration(regParams.getEmail(), "register_event");
                // The city is lowercased for the contact update but sent unchanged as the Firebase
                // billing_city property below.
                CordialHelper.getInstance().updateUserContact(regParams.getFirstName(), regParams.getSurname(), regParams.getCity() != null ? regParams.getCity().toLowerCase() : null, regParams.getPostCode(), regParams.getEmail());

                // To track registration user event using firebase
                Bundle bundle = new Bundle();
                bundle.putString("user_email", regParams.getEmail());
                FirebaseAnalytics.getInstance(this).logEvent("registration_navigation", bundle);
                // To set user property
                FirebaseAnalytics.getInstance(this).setUserProperty("customer_token", mRegistrationResponse.getData().getCustomerToken());
                // Each Firebase user property is set only when its value is non-null, so missing
                // details never overwrite a property with null.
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
                parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "Email");
                // The currency parameter depends on the selected location's country code, compared
                // case-insensitively; for example, "IE" or "ie" gives EUR, and "gb" gives GBP.
                parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Utils.getSelectedLocation(this).getCountryCode().equalsIgnoreCase("ie") ? "EUR" : "GBP");
                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters);
                Toast.makeText(this, getResources().getString(R.string.registeration_suceess_text), Toast.LENGTH_LONG).show();

                // With no stored wishlist id, the wishlist is fetched by customer token; otherwise
                // the stored one is merged. The numeric arguments are passed through unchanged.
                if (TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref())) {
                    WishlistController.getInstance(this).executeGetWishListIdByCustomerToken(10073, Utils.getCustomerAuthToken(this), true);
                } else {
                    WishlistController.getInstance(this).executeMergePatchAPI(100075);
                }

                (new SponsoredSearchTrackingController(this)).executeSponsoredSearchCustomerAPI();
                // Both onComplete and onFailure call proceedFurther, so the user moves on and the
                // progress dialog closes whatever the basket outcome is.
                BasketController.getInstance(this).setFlowIdentifier(1002).afterRegistration(new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object response, int statusCode) {
                        proceedFurther();
                    }

                    @Override
                    public void onFailure(Object response, int statusCode) {
                        proceedFurther();
                    }
                });
                break;
            case 400:
                // Clear the password fields.
                mNewUserPassword.setText("");
                mpasswordConfirmation.setText("");
                hideProgressDailog();
                // The already-registered dialog appears only when the result text equals
                // "failure", ignoring case; any other 400 result just clears the fields silently.
                // The response must be non-null here.
                if (response.getResult().equalsIgnoreCase("failure")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.email_already_registered);
                    builder.setPositiveButton("Login Here", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(NewUserPasswordActivity.this, ExistingUserLoginActivity.class);
                            // With CLEAR_TOP and SINGLE_TOP, an existing login screen in the back
                            // stack is reused, with everything above it removed, before this
                            // screen finishes.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                    builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
            case 401:
                // Clear the password fields.
                mNewUserPassword.setText("");
                mpasswordConfirmation.setText("");
                hideProgressDailog();
                // A 401 shows the same no-network alert as the offline branch in
                // executeRegistrationTask.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.no_network_found);
                builder.setMessage(R.string.cant_login);
                builder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                hideProgressDailog();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            default:
                // Any other code clears the fields and closes the progress dialog without a
                // message.
                mNewUserPassword.setText("");
                mpasswordConfirmation.setText("");
                hideProgressDailog();
                break;
        }
    }

    private void proceedFurther() {
        // Runs only from the basket callback after a 201, and closes the progress dialog that has
        // stayed open since submission.
        hideProgressDailog();
        if (mRegistrationResponse != null && mRegistrationResponse.getMessage() != null && mRegistrationResponse.getMessage().length() > 0) {

        }

        // Send to Deal Detail Page if user has already press Buy button OR send to Deal Listing/Home Page if user has directly logged in from Login Screen.
        if (DealDetailFragment.buyButtonPressedBeforeLogin) {
            DealDetailFragment.buyButtonPressedAfterLogin = true;
            DealDetailFragment.buyButtonPressedBeforeLogin = false;
            Intent intent = new Intent(this, WowcherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 1101);
            finish();
        } else {
            Intent intent = new Intent(this, WowcherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 1001);
            finish();
        }

        // finish() does not end this method, so the registration email is still stored as the user
        // name after the navigation calls; regParams is non-null here because a 201 can only
        // follow executeRegistrationTask.
        Utils.setUserName(this, regParams.getEmail());
    }

    /**
     * *
     * setUpTermsView() method is used for setting the terms and conditions
     * view.
     */
    private void setUpTermsView() {
        // The privacy-link text must appear inside the terms string: indexOf finds only its first
        // occurrence, and if the text is absent, indexOf gives -1 and setSpan throws.
        String AppornotApp = getResources().getString(R.string.terms_and_policy_text_register_new_user);
        String url_app = getResources().getString(R.string.privacy_policy_link);

        SpannableString Appornot = SpannableString.valueOf(AppornotApp);
        // LinkMovementMethod is what passes taps on the text view to the ClickableSpan; without it
        // the link does not respond.
        termsTextOne.setMovementMethod(LinkMovementMethod.getInstance());
        Appornot.setSpan(new ClickableSpan() {


            @Override
            public void onClick(View view) {
                Intent privacy = new Intent(NewUserPasswordActivity.this, HyperLinkActivity.class);
                // The URL comes from the stored PRIVACYPOLICY_KEY preference; the string resource
                // only marks which words are clickable.
                privacy.putExtra("urlToLoad", Prefs.getPref(Constants.PRIVACYPOLICY_KEY, NewUserPasswordActivity.this));
                startActivity(privacy);
            }
        }, AppornotApp.indexOf(url_app), AppornotApp.indexOf(url_app) + url_app.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsTextOne.setText(Appornot);
        // The link colour is parsed from a hex literal and applies to every span in this text
        // view.
        termsTextOne.setLinkTextColor(Color.parseColor("#037CFD"));
    }
}
