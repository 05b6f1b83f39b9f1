/*
 * Collects a new user's first name and surname, checks both are non-blank after trimming, and
 * either flags the faulty fields or moves on to the billing address screen. Validation is
 * triggered by the next button or the surname keyboard's "next" action. A failing field gets a red
 * border, a visible error button and a speech-bubble popup, but only the first failing field in
 * each pass gets focus and the bubble. Valid names are stored trimmed in the
 * RegistrationParameters singleton before NewUserBillingAddressActivity starts. A separate PUT
 * path, answered through onSuccess and onFailure with request code 100011, opens WowcherActivity
 * when the returned first name is non-blank.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.RegistrationParameters;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the new user's first name and surname, showing input tips and
 * input validation errors.
 */

public class NewUserDetailsActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, ResponseListener {

    private TextView pageTitle;
    private ImageView backButton;
    private TextView layoutTitle;
    private EditText mFirstName, mSurname;
    private InputMethodManager imm;
    private TextView nextButtonText;
    /**
     * Static flag set true in onResume and false in onPause; showBubbleDialog reads it after its
     * delay, so a bubble queued just before the activity paused is dropped instead of shown.
     */
    public static boolean isInFront;
    private CustomProgressDialog customProgressDialog;
    private Typeface openSansRegularTypface;
    /**
     * Last view that reported an editor action through onEditorAction; only mFirstName is wired to
     * that listener, so this is either null or the first-name field.
     */
    private TextView mFocusedTextView = null;
    private RelativeLayout nextButtonLayout;
    /**
     * Reset at the start of every validation pass; the first validator that fails sets it, so
     * later failures in the same pass skip the focus change and bubble.
     */
    private boolean isErrorFirstSelected = false;
    private ImageView btnArrowImg;
    private PopupWindow mPopUp = null;
    private View mLayOut = null;
    private WindowManager mWindowManager = null;
    private View customView;
    /**
     * Read from the "afterfblogin" intent extra; stays false when the intent has no extras, and
     * Bundle.getBoolean also yields false when the key is absent.
     */
    private boolean afterfblogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_user_details);

        // Above KitKat the window draws its own status bar background in the primary dark colour;
        // setStatusBarColor needs the API 21 platform that this check guarantees.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
        }
        // Loaded before setUpActionBar and initUI because both apply this typeface to their text
        // views.
        openSansRegularTypface = Utils.getRegularTypeface(this);
        setUpActionBar();
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            afterfblogin = bundle.getBoolean("afterfblogin");
        }
        initUI();
    }

    private void setUpActionBar() {
        Toolbar actionBar = (Toolbar) findViewById(R.id.new_user_details_tool_bar);
        setSupportActionBar(actionBar);
        LayoutInflater li = getLayoutInflater();
        // The custom action bar view is inflated without a parent; the back arrow and title are
        // looked up inside it rather than in the activity layout.
        customView = li.inflate(R.layout.login_action_bar_layout, null);
        final ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(false);
        actionbar.setCustomView(customView);
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setTitle("");
        backButton = (ImageView) customView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pageTitle = (TextView) customView.findViewById(R.id.title);
        pageTitle.setTypeface(openSansRegularTypface);
    }

    /**
     * Initialize UI and controls from xml file
     */
    private void initUI() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        layoutTitle = (TextView) findViewById(R.id.txt_user_details);
        layoutTitle.setTypeface(openSansRegularTypface);
        nextButtonText = (TextView) findViewById(R.id.next_button_label);
        nextButtonText.setTypeface(openSansRegularTypface);
        nextButtonLayout = (RelativeLayout) findViewById(R.id.rellyt_next);
        nextButtonLayout.setOnClickListener(this);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mLayOut = LayoutInflater.from(this).inflate(R.layout.bubble_popup, null, true);

        // One popup is created here and reused for every bubble; only its text, width and position
        // change per display, and passing true makes it focusable.
        mPopUp = new PopupWindow(mLayOut, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // A 1x1 ARGB_8888 bitmap starts fully transparent, so the popup gets a non-null background
        // that draws nothing.
        mPopUp.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mPopUp.setOutsideTouchable(false);
        mPopUp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside-touch events are consumed here; every other event returns false and goes
                // on to the popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        btnArrowImg = (ImageView) findViewById(R.id.btn_arrow_img);
        btnArrowImg.setVisibility(View.VISIBLE);
        mFirstName = (EditText) findViewById(R.id.edttxt_login_newuser_firstname);

        mFirstName.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Typing non-blank text hides the error button at once, but the red border stays
                // until the next validation pass resets it to grey.
                Button errorImg = (Button) findViewById(R.id.btn_first_name);
                if (mFirstName.getText().toString().trim().length() > 0) {
                    if (errorImg.getVisibility() == View.VISIBLE) {
                        errorImg.setVisibility(View.GONE);
                    }
                }
            }
        });

        // First-name editor actions go to this activity's onEditorAction, which only records the
        // field and lets the default action run.
        mFirstName.setOnEditorActionListener(this);

        mSurname = (EditText) findViewById(R.id.edttxt_login_newuser_surname);
        mSurname.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                Button errorImg = (Button) findViewById(R.id.btn_surname);
                if (mSurname.getText().toString().trim().length() > 0) {
                    if (errorImg.getVisibility() == View.VISIBLE) {
                        errorImg.setVisibility(View.GONE);
                    }
                }
            }
        });

        mSurname.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                // The surname keyboard's "next" action hides the keyboard and validates, matching
                // a tap on the next button; returning false leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    imm.hideSoftInputFromWindow(mSurname.getWindowToken(), 0);
                    validateAndProcessUserDetails();
                }
                return false;
            }
        });
    }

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
        // The title is reapplied on every resume, not only at creation.
        pageTitle.setText(R.string.new_user_details_title);
        OmnitureTrackingManager.getInstance().resumeActivity(this);
        OmnitureTrackingManager.getInstance().trackLoginOrRegistrationPages(this, getResources().getString(R.string.payment_details));
    }

    /**
     * To get pointer inside which textfield for bubble popup
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false lets the keyboard's own action, such as moving focus, still happen after
        // the field is recorded.
        mFocusedTextView = v;
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rellyt_next:
                validateAndProcessUserDetails();
                break;
            // The error buttons only receive clicks after a validator has attached this listener;
            // tapping one shows its field's bubble again.
            case R.id.btn_first_name:
                showBubbleDialog(v, getString(R.string.bubbletxt_fname));
                break;
            case R.id.btn_surname:
                showBubbleDialog(v, getString(R.string.bubbletxt_surname));
                break;
            default:
                break;
        }
    }

    /**
     * This method is to check profile information validation
     */
    private void validateAndProcessUserDetails() {
        isErrorFirstSelected = false;

        // Both validators run before the check, with no short-circuit, so each field's border and
        // error button reflect the current text. With both fields empty, both turn red, but only
        // the first-name bubble appears because it is checked first.
        boolean fNameValidated = validateFirstName();
        boolean sNameValidated = validateSurName();
        if (fNameValidated && sNameValidated) {

            // The keyboard is hidden using the window token of the last field that fired an editor
            // action; if no such field exists, focus moves to the first name and its token is
            // used.
            if (mFocusedTextView != null) {
                imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
            } else {
                mFirstName.requestFocus();
                imm.hideSoftInputFromWindow(mFirstName.getWindowToken(), 0);
            }

            // The singleton carries the trimmed names to later registration steps; the text is
            // trimmed the same way as in the validators.
            RegistrationParameters regParams = RegistrationParameters.getInstance();
            regParams.setFirstName(mFirstName.getText().toString().trim());
            regParams.setSurname(mSurname.getText().toString().trim());

            JSONObject jsonObjectuser = new JSONObject();
            JSONObject jsonObjectuserWrapper = new JSONObject();
            try {
                jsonObjectuser.put("firstName", mFirstName.getText().toString().trim());
                jsonObjectuser.put("lastName", mSurname.getText().toString().trim());
                jsonObjectuser.put("email", Utils.getUserName(NewUserDetailsActivity.this));
                jsonObjectuserWrapper.put("user", jsonObjectuser);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The next screen is started without finishing this one, so back returns here with the
            // names still filled in.
            startActivity(new Intent(this, NewUserBillingAddressActivity.class));

        }

    }

    private boolean validateFirstName() {
        Button errorImg = (Button) findViewById(R.id.btn_first_name);
        // The error button's click listener is attached on each pass; re-attaching replaces the
        // previous identical listener.
        errorImg.setOnClickListener(this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.lnrlyt_first_name);
        if (mFirstName.getText().toString().trim().length() > 0) {
            errorImg.setVisibility(View.GONE);
            // setBackground exists only from API 16, so older versions fall back to
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT < 16) {
                layout.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.edittext_with_grey_border));

            } else {
                layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_grey_border));
            }
            return true;
        } else {
            errorImg.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < 16) {
                layout.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.edittext_with_red_border));

            } else {
                layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
            }

            // Only the first failing field in a pass takes focus and shows its bubble.
            if (!isErrorFirstSelected) {
                isErrorFirstSelected = true;
                mFirstName.requestFocus();
                showBubbleDialog(mFirstName, getString(R.string.bubbletxt_fname));
            }

            return false;
        }
    }

    private boolean validateSurName() {
        Button errorImg = (Button) findViewById(R.id.btn_surname);
        errorImg.setOnClickListener(this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.lnrlyt_surname);
        if (mSurname.getText().toString().trim().length() > 0) {
            errorImg.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT < 16) {
                layout.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.edittext_with_grey_border));

            } else {
                layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_grey_border));
            }

            return true;
        } else {
            errorImg.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < 16) {
                layout.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.edittext_with_red_border));

            } else {
                layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
            }

            if (!isErrorFirstSelected) {
                isErrorFirstSelected = true;
                mSurname.requestFocus();
                showBubbleDialog(mSurname, getString(R.string.bubbletxt_surname));
            }

            return false;
        }
    }

    private void showBubbleDialog(final View view, final String msgToDisplay) {
        // The Handler is created on the UI thread, so the runnable runs there after 250 ms and
        // reads the anchor's position and size at that point.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1]
                        + view.getHeight());

                // Horizontal centre of the anchor in screen pixels.
                int itemsXCentered = (anchorRect.left + anchorRect.right) / 2;

                TextView popupPleaseSelectTxt = (TextView) mLayOut.findViewById(R.id.txt_bubblepopup_text);
                popupPleaseSelectTxt.setText(msgToDisplay);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
                // Popup width is 90% of the screen width, rounded down by integer division; a 1080
                // px wide screen gives 972 px.
                int width = displayMetrics.widthPixels * 9 / 10;
                mPopUp.setWidth(width);

                if (isInFront) {
                    // x is placed so the popup's right edge lines up with the anchor's centre, and
                    // y is 55 dp above the anchor's top. For an anchor spanning 900 to 1000 px
                    // with a 972 px popup, x is 950 - 972 = -22; at density 3, y is the top minus
                    // 165 px.
                    mPopUp.showAtLocation(view, Gravity.NO_GRAVITY, itemsXCentered - width,
                            anchorRect.top - (int) (55 * getResources().getDisplayMetrics().density));
                }
            }
        }, 250);

    }

    /**
     * Posts the user details to the server
     * */
    private void executePostUserDetailsRetrievalTask(final JSONObject requestObject) {
        // Check if Internet present
        if (NetworkManager.isNetworkAvailable(this)) {
            // The progress dialog shown here is dismissed in onFailure; a PUT to the
            // update-details path uses request code 100011, which onSuccess matches, and the reply
            // is parsed as UserDetailsData.
            showProgressDialog();
            ServerCommunicator sc = new ServerCommunicator(this, this);
            try {
                sc.makePutRequest(ConstantsOld.URL_USER_DETAILS + "/update-details", this, requestObject,
                        Utils.getStandardHeaders(this, true), 100011,
                        UserDetailsData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!isFinishing()) {
            // No Internet so show error popup
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_today_deals);
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    executePostUserDetailsRetrievalTask(requestObject);
                }
            });
            builder.setPositiveButton(R.string.cancel,
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            builder.create().show();
        }
    }

    @Override
    public void onSuccess(Object result, Object headers, int responseCode) {
        // Only replies tagged 100011 are handled. A non-blank first name clears activities above
        // WowcherActivity and finishes this one; a blank or null name leaves the screen as it is.
        if (responseCode == 100011) {
            UserDetailsData userDetailsData = (UserDetailsData) result;
            final String first_Name = userDetailsData.getFirstName();
            if (first_Name != null && !first_Name.trim().isEmpty()) {
                Intent switchPage = new Intent(NewUserDetailsActivity.this, WowcherActivity.class);
                switchPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(switchPage);
                finish();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int responseCode) {
        // A failed request only dismisses the progress dialog; the entered names stay as they are.
        hideProgressDailog();
    }

    private void showProgressDialog() {
        customProgressDialog = CustomProgressDialog.show(NewUserDetailsActivity.this, "Loading...", false);
        customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private void hideProgressDailog() {
        // The guard lets this run when no dialog was ever shown or it was already dismissed.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * Both fields' window tokens are used, so the keyboard is hidden whichever field opened it.
     */
    public void hideSoftKeyboard() {
        imm.hideSoftInputFromWindow(mFirstName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mSurname.getWindowToken(), 0);
    }

}
