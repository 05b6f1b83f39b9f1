/*
 * Lets a user request a password reset email for an address typed into a single field. Tapping the
 * submit area first checks that the field is non-empty and then that it is a valid email. A
 * failure shows a red border, an error button and a bubble popup that appears after a short delay
 * above that button. A valid address with a network connection starts ForgotPasswordAsync with the
 * address and the selected location's country code, behind a progress dialog, and
 * onFinishForgotPasswordTask handles the returned code. Editing the field clears the error state
 * again.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.caldetec.wowcher.async.ForgotPasswordAsync;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Utils;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Error marker shown beside the field while input is rejected; it is also the anchor the
     * bubble popup is positioned against.
     */
    private Button btnError;
    private ImageView backButton;
    /**
     * Bubble layout inflated once in initUi and reused by every popup; only its text view is
     * rewritten for each message.
     */
    private View mLayOut;
    private PopupWindow mPopUp;
    private WindowManager mWindowManager;
    private EditText userName;
    private CustomProgressDialog customProgressDialog;
    /**
     * Keyboard service used to show the keyboard on start and to hide it before leaving, before
     * submitting and when the progress dialog closes.
     */
    private InputMethodManager imm;
    private TextView txtSubmit;
    private RelativeLayout submitLayout,layoutEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must run before initUi, because it assigns imm, which initUi dereferences straight away.
        setUpActionBar();
        initUi();
    }
    private void setUpActionBar() {
        Toolbar toolBar = findViewById(R.id.login_tool_bar);
        setSupportActionBar(toolBar);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);



        final LayoutInflater inflater = getLayoutInflater();

        final View customActionBar = inflater.inflate(R.layout.login_action_bar_layout, null);

        final ActionBar actionBar = getSupportActionBar();

        // Hides the default up arrow; the custom back_button found below handles navigation
        // instead.
        actionBar.setDisplayHomeAsUpEnabled(false);

        actionBar.setCustomView(customActionBar);

        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setTitle("");
        TextView title = (TextView)customActionBar.findViewById(R.id.title);

        backButton = (ImageView) customActionBar.findViewById(R.id.back_button);

        backButton.setOnClickListener(this);
        title.setText("Reset Password");


        addPaddingForEdgeToEdge(findViewById(R.id.lyt_frgt_main), toolBar);
    }

    private void initUi() {
        txtSubmit = (TextView) findViewById(R.id.login_button_label);
        submitLayout = (RelativeLayout) findViewById(R.id.submit_layout);
        btnError = (Button) findViewById(R.id.btn_error);
        layoutEmail = (RelativeLayout) findViewById(R.id.lnrlyt_email);


        submitLayout.setOnClickListener(this);



        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mLayOut = LayoutInflater.from(this).inflate(R.layout.bubble_popup, null, true);
        // Focusable popup that starts sized to its content; showBubbleDialog resets its width to
        // 90% of the screen on every show.
        mPopUp = new PopupWindow(mLayOut, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A blank 1x1 bitmap gives the popup a non-null background drawable without any visible
        // fill.
        mPopUp.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        mPopUp.setOutsideTouchable(false);
        // Returns true for ACTION_OUTSIDE so those touches are consumed here and never reach the
        // popup's own handling; every other event passes through.
        mPopUp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        userName = (EditText) findViewById(R.id.edttxt_username);
        // Asks for the keyboard as the screen opens; SHOW_IMPLICIT leaves the system free to
        // decline.
        imm.showSoftInput(userName, InputMethodManager.SHOW_IMPLICIT);
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Once an error has been shown, any edit hides the marker and restores the grey
                // border, so the red state lasts only until the user types.
                Button button = (Button) findViewById(R.id.btn_error);
                if (button.getVisibility() == View.VISIBLE) {
                    button.setVisibility(View.GONE);
                    layoutEmail.setBackground(ContextCompat.getDrawable(ForgotPasswordActivity.this,R.drawable.edittext_with_grey_border));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public void onClick(View view) {

        if(view == backButton) {
            // Hides the keyboard only when the field holds focus, then leaves the screen.
            if (userName.isFocused()) {
                imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
            }
            onBackPressed();
        }
        else if(view == submitLayout) {
            imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);

            // Checks run in order: empty input, then format via Utils.isValidEmail, then
            // connectivity. Each failure returns before any request starts; for example, empty
            // text shows the bubbletxt_enteremail message.
            if (userName.getText().toString().isEmpty()) {

                btnError.setVisibility(View.VISIBLE);
                layoutEmail.setBackground(ContextCompat.getDrawable(ForgotPasswordActivity.this,R.drawable.edittext_with_red_border));

                showBubbleDialog(btnError, getString(R.string.bubbletxt_enteremail));
                return;
            }

            if (!Utils.isValidEmail(userName.getText().toString())) {
                btnError.setVisibility(View.VISIBLE);
                layoutEmail.setBackground(ContextCompat.getDrawable(ForgotPasswordActivity.this,R.drawable.edittext_with_red_border));
                showBubbleDialog(btnError, getString(R.string.bubbletxt_validemail));
                return;
            }
            // Resets the field to its neutral state before sending, even if the text watcher has
            // already done so.
            btnError.setVisibility(View.GONE);
            layoutEmail.setBackground(ContextCompat.getDrawable(ForgotPasswordActivity.this,R.drawable.edittext_with_grey_border));
            if (NetworkManager.isNetworkAvailable(this)) {
                // The progress dialog is shown before the task starts; onFinishForgotPasswordTask
                // hides it again.
                showProgressDialog();
                ForgotPasswordAsync forgotPasswordAsync = new ForgotPasswordAsync();
                forgotPasswordAsync.setUiBridge(this);
                // Task arguments, in order: the typed address, then the country code of the
                // selected location.
                forgotPasswordAsync.execute(userName.getText().toString(), Utils.getSelectedLocation(ForgotPasswordActivity.this).getCountryCode());
            } else {

                // When offline, no task starts and an alert explains why instead.
                AlertDialog.Builder dialogMessage = new AlertDialog.Builder(this);
                dialogMessage.setTitle(R.string.no_network_found);
                dialogMessage.setMessage(R.string.cant_login);
                dialogMessage.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hideProgressDailog();
                    }
                });
                AlertDialog dialog = dialogMessage.create();
                dialog.show();
            }
        }
    }

    /**
     * Completion handler for the reset request, which dismisses the progress dialog first. Only
     * code 200 counts as success: it hides the keyboard, shows the confirmation toast and backs
     * out. Any other code, such as 404 or 500, shows the not-registered toast and leaves the
     * screen open for another try.
     */
    public void onFinishForgotPasswordTask(int responseCode) {

        hideProgressDailog();
        if (responseCode == 200) {
            imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
            Toast.makeText(this, "Your request has been submitted. Please check your inbox for the password reset email.",Toast.LENGTH_LONG).show();
            onBackPressed();

        }
        else
        {
            Toast.makeText(this,"Please enter a valid email address. The email address you entered is not registered with us.",Toast.LENGTH_LONG).show();
        }
    }

    private void showProgressDialog() {
        customProgressDialog = customProgressDialog.show(this, "Loading...", false);
        // Dismissing the progress dialog, for any reason, also hides the keyboard.
        customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
            }
        });
    }

    /**
     * The null check covers calls made before any progress dialog has been created, such as from
     * the offline alert's OK button.
     */
    private void hideProgressDailog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }
    /**
     * Puts msgToDisplay into the shared popup and shows it above view after a 250 ms delay, posted
     * on a Handler for the calling thread.
     */
    private void showBubbleDialog(final View view, final String msgToDisplay) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                int left = location[0];
                int right = left + view.getWidth();
                // Horizontal center of the anchor, in screen pixels.
                int centerX = (left + right) / 2;
                TextView textView = (TextView) mLayOut.findViewById(R.id.txt_bubblepopup_text);
                textView.setText(msgToDisplay);


                DisplayMetrics metrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(metrics);
                // Popup width is 90% of the screen width, using integer math: a 1080 px screen
                // gives 972.
                int overlayWidth = metrics.widthPixels * 9 / 10;
                mPopUp.setWidth(overlayWidth);

                // Gravity 0 makes x and y plain offsets. x = centerX - overlayWidth puts the
                // popup's right edge at the anchor's center, and y lifts it 55 dp above the
                // anchor's top. Example: a 1080 px screen at density 3, with the anchor spanning x
                // 950 to 1010 at top 600, gives centerX 980, x 8 and y 600 - 165 = 435.
                mPopUp.showAtLocation(
                        view,
                        0,
                        centerX - overlayWidth,
                        anchorRect.top - (int) (getResources().getDisplayMetrics().density * 55));

            }
        }, 250);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Installs a new focus listener on every resume, replacing the previous one; gaining focus
        // switches the window's soft input mode to always visible.
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
    }
}
