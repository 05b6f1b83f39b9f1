/*
 * Shows an informational dialog that lists, as bullets, what the user can do. Its close control
 * dismisses the dialog and then reports true to the PasswordResetOnBackListener passed to the
 * Activity constructor. It keeps a CustomProgressDialog with show and hide helpers built the same
 * way as the password form's, and its own onPasswordResetOnBackPressed callback does nothing.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldetec.wowcher.controllers.PasswordResetOnBackListener;
import com.caldetec.wowcher.util.CustomProgressDialog;

public class CustomDialogPasswordLessUnrecognised extends Dialog implements PasswordResetOnBackListener {

    public Activity activity;
    private TextView bulletTextView;
    private String mText;
    private TextView dialogClose;
    private SpannableStringBuilder spannableStringBuilder;
    private PasswordResetOnBackListener passwordResetOnBackListener;
    private CustomProgressDialog customProgressDialog;

    /**
     * Only this constructor sets activity and the back listener, which onCreate and the close
     * handler use.
     */
    public CustomDialogPasswordLessUnrecognised(final Activity activity, PasswordResetOnBackListener passwordResetOnBackListener) {
        super(activity);
        this.activity = activity;
        this.passwordResetOnBackListener = passwordResetOnBackListener;
    }
    public CustomDialogPasswordLessUnrecognised(Context context, int themeResId) {
        super(context, themeResId);
    }
    protected CustomDialogPasswordLessUnrecognised(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_passwordless_unrecognised_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        customProgressDialog = new CustomProgressDialog(activity);

        bulletTextView = (TextView) findViewById(R.id.bulletedList);
        dialogClose = (TextView) findViewById(R.id.dialog_close);

        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then tells the listener true, the same flag the password form
                // sends from its own close control.
                dismiss();
                passwordResetOnBackListener.onPasswordResetOnBackPressed(true);
            }
        });
        setBulletData();
    }

    private void setBulletData() {
        // Html.fromHtml renders each <br> as a line break, so each bulleted item sits on its own
        // line.
        mText = "\u25cf Redeem your voucher <br>\u25cf Track orders <br>\u25cf Complete your gifting (if you purchased an e-gift or gift pack)";
        bulletTextView.setText(Html.fromHtml(mText));
    }

    private void showProgressDialog() {
        // Skips creating a new progress dialog while one is already showing.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(activity, "Loading...", false);
        }
    }

    private void hideProgressDailog() {
        // Exceptions thrown while dismissing are printed and not rethrown.
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Takes no action; calling it has no effect on this dialog.
     */
    @Override
    public void onPasswordResetOnBackPressed(boolean onBackPressed) {
    }
}
