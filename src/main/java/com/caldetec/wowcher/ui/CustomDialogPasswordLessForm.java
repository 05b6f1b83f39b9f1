/*
 * Shows a dialog where the user enters a new password twice, and checks the pair again on every
 * keystroke so the login button is enabled only when both entries pass. A tap on that button shows
 * a progress dialog and hands the confirmed password to PasswordResetController, with this dialog
 * as its PasswordResetListener. The onPasswordReset and onPasswordResetFailed callbacks hide the
 * progress dialog again. On success the dialog also reports false to the
 * PasswordResetOnBackListener and closes. The activity and back listener come only from the
 * Activity constructor, and onCreate, validation and the callbacks all use them.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caldetec.wowcher.controllers.PasswordResetController;
import com.caldetec.wowcher.controllers.PasswordResetListener;
import com.caldetec.wowcher.controllers.PasswordResetOnBackListener;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Utils;

public class CustomDialogPasswordLessForm extends Dialog implements PasswordResetListener {

    public Activity activity;
    private TextView bulletTextView;
    private String mText;
    private TextView dialogClose;
    private PasswordResetOnBackListener passwordResetOnBackListener;
    private CustomProgressDialog customProgressDialog;
    private Button loginButton;
    private EditText passwordEditText, confirmPasswordEditText;
    /**
     * Trimmed copies of the two fields, refreshed by fetchValues before each check or submission.
     */
    private String password, confirmPassword;
    private TextView errorConfirmPassword, errorPassword;

    /**
     * Only this constructor sets activity and passwordResetOnBackListener; the other two leave
     * them null.
     */
    public CustomDialogPasswordLessForm(final Activity activity, PasswordResetOnBackListener passwordResetOnBackListener) {
        super(activity);
        this.activity = activity;
        this.passwordResetOnBackListener = passwordResetOnBackListener;
    }
    public CustomDialogPasswordLessForm(Context context, int themeResId) {
        super(context, themeResId);
    }
    protected CustomDialogPasswordLessForm(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_passwordless_form_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        customProgressDialog = new CustomProgressDialog(activity);

        bulletTextView = (TextView) findViewById(R.id.bulletedList);
        passwordEditText = findViewById(R.id.dialog_password);
        confirmPasswordEditText = findViewById(R.id.dialog_confirm_password);
        dialogClose = (TextView) findViewById(R.id.dialog_close);
        loginButton = findViewById(R.id.btn_login);
        errorConfirmPassword = findViewById(R.id.dialog_confirm_password_error);
        errorPassword = findViewById(R.id.dialog_password_error);

        // Starts disabled because both fields are empty; enableDisableLoginButton turns it on once
        // the inputs match and pass validation.
        loginButton.setEnabled(false);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBtnClick();
            }
        });

        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                passwordResetOnBackListener.onPasswordResetOnBackPressed(true);
            }
        });

        // The close control is hidden right after its listener is set, so while it stays GONE the
        // form offers no way to close that notifies the back listener.
        dialogClose.setVisibility(View.GONE);


        setBulletData();

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fetchValues();
                enableDisableLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Like the first watcher, this runs the full check, which refreshes both values itself, so
        // typing in either field rechecks the pair.
        confirmPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableDisableLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void fetchValues() {
        password = passwordEditText.getText().toString().trim();
        confirmPassword = confirmPasswordEditText.getText().toString().trim();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty password, then the message
     * from Utils.checkValidPassword (an empty string means it passed), then empty confirmation,
     * then a mismatch. Each failing branch shows one error and hides the other, so at most one
     * message is visible. For example, password "Secret1" with confirmation "Secret2" reaches the
     * mismatch branch, while " Secret1 " against "Secret1" passes because both are trimmed.
     */
    private void enableDisableLoginButton() {
        fetchValues();
        if (password.trim().isEmpty()) {
            loginButton.setEnabled(false);
            setErrorMessage(errorPassword, activity.getResources().getString(R.string.bubbletxt_enter_password));
            errorConfirmPassword.setVisibility(View.GONE);
        } else if (!(Utils.checkValidPassword(password.trim())).isEmpty()) {
            loginButton.setEnabled(false);
            setErrorMessage(errorPassword, Utils.checkValidPassword(password));
            errorConfirmPassword.setVisibility(View.GONE);
        } else if (confirmPassword.trim().isEmpty()) {
            loginButton.setEnabled(false);
            setErrorMessage(errorConfirmPassword, activity.getResources().getString(R.string.bubbletxt_confirm_password));

            errorPassword.setVisibility(View.GONE);
        } else if (!password.trim().equals(confirmPassword.trim())) {
            loginButton.setEnabled(false);
            setErrorMessage(errorConfirmPassword, activity.getResources().getString(R.string.bubbletxt_correctpassword));
            errorPassword.setVisibility(View.GONE);
        } else {
            errorPassword.setVisibility(View.GONE);
            errorConfirmPassword.setVisibility(View.GONE);
            loginButton.setEnabled(true);
        }
    }

    private void setErrorMessage(TextView tv, String errorMessage) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(errorMessage);
    }

    /**
     * Sends the confirmation value, which equals the password here because every edit rechecks the
     * pair and the button is enabled only when they match. The progress dialog stays up until a
     * PasswordResetListener callback hides it.
     */
    private void loginBtnClick() {

        fetchValues();
        showProgressDialog();

        PasswordResetController.getInstance(activity).setPasswordResetListener(this, confirmPassword);
    }

    private void setBulletData() {
        // Html.fromHtml turns each <br> into a line break, putting every bulleted item on its own
        // line.
        mText = "\u25cf Redeem your voucher <br>\u25cf Track your order <br>\u25cf Complete your gifting (if you purchased an e-gift or gift pack)";
        bulletTextView.setText(Html.fromHtml(mText));
    }

    private void showProgressDialog() {
        // The guard stops a second progress dialog being stacked over one already showing; the
        // shown instance replaces the one built in onCreate.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(activity, "Loading...", false);
        }
    }

    private void hideProgressDialog() {
        // Errors while dismissing are printed and swallowed, so the callbacks that call this go on
        // to their next step.
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates unchanged to Dialog.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void onPasswordReset() {
       hideProgressDialog();
       // false marks a completed reset, unlike the true sent by the close control.
       passwordResetOnBackListener.onPasswordResetOnBackPressed(false);
       dismiss();

    }

    @Override
    public void onPasswordResetFailed() {
        // Leaves the form open with its entries so the user can submit again.
        hideProgressDialog();
    }
}
