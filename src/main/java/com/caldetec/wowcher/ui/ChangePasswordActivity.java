/*
 * Lets a signed-in user change their password by checking three input fields on the device and,
 * only when they all pass, sending the old and new password as a PATCH to the user-details
 * password endpoint. Text watchers set or hide the inline error labels while the user types. The
 * save tap runs the full check chain and stops at the first field that fails. The request's
 * outcome arrives through the ResponseListener callbacks: success reports back to the calling
 * screen through a password_changed extra, while failure shows the server's message or, on an auth
 * failure, sends the user to log in and replays the stored request body if login succeeds.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caldetec.wowcher.controllers.JsonParser;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.ChangePasswordData;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomLayout;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back and save controls and as the listener for the network
 * request's result.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    private ImageView imgBack;
    private RelativeLayout layoutSave;
    private CustomProgressDialog customProgressDialog;
    private CustomLayout layoutOldPassword, layoutNewPassword, layoutConfirmPassword;
    /**
     * Error body parsed in onFailure, kept so onActivityResult can show the same server message
     * when the re-login does not succeed.
     */
    private ChangePasswordData changePasswordData;
    /**
     * Last request body that was actually sent, set only once the network check passes;
     * onActivityResult replays it after a successful re-login.
     */
    private JSONObject mJsonParentObj;
    private TextView txtErrOldPassword, txtErrNewPassword, txtErrCnfrmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // set status bar color
        Window window = getWindow();
        // Drawing system bar backgrounds must be enabled and translucent status cleared, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.ColorPrimaryDark));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        imgBack = (ImageView) toolbar.findViewById(R.id.back_button);
        imgBack.setOnClickListener(this);
        // Must run after setContentView, since every view lookup inside it depends on the inflated
        // layout.
        initializeUI();
    }

    private void initializeUI() {

        layoutOldPassword = (CustomLayout) findViewById(R.id.lyt_old_password);
        layoutNewPassword = (CustomLayout) findViewById(R.id.lyt_new_password);
        layoutConfirmPassword = (CustomLayout) findViewById(R.id.lyt_confirm_password);
        layoutSave = (RelativeLayout) findViewById(R.id.lnrlyt_save);

        txtErrNewPassword = (TextView) findViewById(R.id.txt_err_new_password);
        txtErrOldPassword = (TextView) findViewById(R.id.txt_err_old_password);
        txtErrCnfrmPassword = (TextView) findViewById(R.id.txt_err_cnfrm_password);

        // Only hides the error once the field holds non-blank text; clearing the field again does
        // not bring the error back, which is left to the save check.
        layoutOldPassword.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(layoutOldPassword.getText().trim())) {
                    if (txtErrOldPassword.getVisibility() == View.VISIBLE) {
                        txtErrOldPassword.setVisibility(View.GONE);
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        layoutConfirmPassword.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(layoutConfirmPassword.getText().trim())) {
                    if (txtErrCnfrmPassword.getVisibility() == View.VISIBLE) {
                        txtErrCnfrmPassword.setVisibility(View.GONE);
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Unlike the other two watchers, this one re-validates on every change: an empty field
        // shows the enter-password prompt, and otherwise Utils.checkValidPassword decides, with an
        // empty string meaning valid and any other string being the message to show.
        layoutNewPassword.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A field of only spaces is not empty here, so it goes on to be judged by
                // checkValidPassword on the trimmed, empty text.
                if (!layoutNewPassword.getText().isEmpty()) {

                    if (Utils.checkValidPassword(layoutNewPassword.getText().trim()).isEmpty()) {
                        txtErrNewPassword.setVisibility(View.GONE);
                    } else {
                        txtErrNewPassword.setText(Utils.checkValidPassword(layoutNewPassword.getText().trim()));
                        txtErrNewPassword.setVisibility(View.VISIBLE);
                    }
                } else {
                    txtErrNewPassword.setText(getResources().getString(R.string.bubbletxt_enter_password));
                    txtErrNewPassword.setVisibility(View.VISIBLE);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        layoutOldPassword.setInputType();
        layoutSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checks run in a fixed order and stop at the first failure, so one tap sets only one
        // error label; for example, a blank old password shows only that error even if the
        // confirmation also differs.
        if (view == layoutSave) {
            if (!layoutOldPassword.isValid()) {
                txtErrOldPassword.setText(getString(R.string.bubbletxt_enter_password));
                txtErrOldPassword.setVisibility(View.VISIBLE);
            } else  if (!layoutNewPassword.isValid()) {
                txtErrNewPassword.setText(getString(R.string.bubbletxt_enter_password));
                txtErrNewPassword.setVisibility(View.VISIBLE);
            } else if(!Utils.checkValidPassword(layoutNewPassword.getText()).isEmpty()){
                txtErrNewPassword.setText(Utils.checkValidPassword(layoutNewPassword.getText().trim()));
                txtErrNewPassword.setVisibility(View.VISIBLE);
            }else if (!layoutConfirmPassword.isValid()) {
                txtErrCnfrmPassword.setText(getString(R.string.bubbletxt_confirm_password));
                txtErrCnfrmPassword.setVisibility(View.VISIBLE);
            } else if (!layoutNewPassword.getText().equals(layoutConfirmPassword.getText())) {
                txtErrCnfrmPassword.setText(getString(R.string.bubbletxt_correctpassword));
                txtErrCnfrmPassword.setVisibility(View.VISIBLE);
            } else {
                // Builds {"passwordChange": {"oldPassword": ..., "newPassword": ...}}; the
                // confirmation field is used only for the check above and is not sent.
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonInnerObject = new JSONObject();
                try {
                    jsonInnerObject.put("oldPassword", layoutOldPassword.getText());
                    jsonInnerObject.put("newPassword", layoutNewPassword.getText());
                    jsonObject.put("passwordChange", jsonInnerObject);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Call API
                executeChangePasswordTask(jsonObject);
            }
        } else if (view == imgBack) {
            finish();
        }
    }

    /**
     * With a connection, stores the body, shows the progress dialog and sends the PATCH, whose
     * result comes back through onSuccess or onFailure with request code 100012. Without one, it
     * shows a dialog whose try-again button calls this method again with the same body, so the
     * check repeats until a connection is found or the user cancels.
     */
    private void executeChangePasswordTask(JSONObject parentObj) {
        if (NetworkManager.isNetworkAvailable(this)) {
            mJsonParentObj = parentObj;
            showProgressDialog();
            ServerCommunicator mServerCommunicator = new ServerCommunicator(this, this);
            try {
                // The URL is the base URL, then the user-details path, then a /password suffix;
                // the headers come from Utils.getStandardHeaders with its flag set to true.
                String changePasswordUrl = ConstantsOld.getBaseUrl(ChangePasswordActivity.this) + ConstantsOld.URL_USER_DETAILS + "/password";
                mServerCommunicator.makePatchRequest(changePasswordUrl, this, parentObj, Utils.getStandardHeaders(this, true), 100012, UserDetailsData.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_today_deals);
            // Try-again sits in the negative slot and retries; cancel sits in the positive slot
            // and does nothing beyond closing the dialog.
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    executeChangePasswordTask(parentObj);
                }
            });
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            final android.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void showProgressDialog() {
        customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);
    }

    /**
     * Dismisses only while the dialog is showing, so calling it when the dialog is already gone
     * does nothing.
     */
    private void hideProgressDailog() {
        if (customProgressDialog.isShowing())
            customProgressDialog.dismiss();
    }

    /**
     * Neither the response object nor the request code is read: any success ends the screen with
     * RESULT_OK and password_changed set to true, and the caller acts on that.
     */
    @Override
    public void onSuccess(Object object, Object tag, int requestCode) {
        hideProgressDailog();

        Toast.makeText(ChangePasswordActivity.this, "Password or Email successfully changed. Please login to continue.", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.putExtra("password_changed", true);

        // Track Event For Firebase Analytics
        Bundle params = new Bundle();
        // The value logged under user_id is whatever Utils.getCustomerAuthToken returns.
        String customerID = Utils.getCustomerAuthToken(this);
        params.putString("user_id", customerID);                            //String -> customer id
        params.putString("user_email", Utils.getUserName(this));      //String -> user_email
        FirebaseAnalytics.getInstance(this).logEvent("password_change", params);

        // The result has to be set before finish, or the caller receives no result data.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFailure(VolleyError volleyError, int requestCode) {
        hideProgressDailog();
        String errorResponse = null;
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            try {
                errorResponse = new String(volleyError.networkResponse.data, HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
            } catch (Exception ex) {
                if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    errorResponse = new String(volleyError.networkResponse.data);
                }
            }
        }
        // With no body, changePasswordData keeps whatever value an earlier failure left in it.
        if (errorResponse != null) {
            changePasswordData = (ChangePasswordData) JsonParser.parseJson(errorResponse, ChangePasswordData.class);
        }
        // An auth failure takes precedence over any server message: the logout task runs with
        // true, and the login screen opens with request code 401, after which onActivityResult
        // carries on.
        if (volleyError instanceof AuthFailureError) {
            Constants.wowcherActivityInstance.executeLogoutTask(true);
            Intent intent = new Intent(ChangePasswordActivity.this, ExistingUserLoginActivity.class);
            intent.putExtra(Constants.API_AUTH_ERROR_401, true);
            startActivityForResult(intent, 401);
        } else if (changePasswordData != null && changePasswordData.getMessage() != null) {
            layoutOldPassword.setText("");
            layoutNewPassword.setText("");
            layoutConfirmPassword.setText("");
            txtErrOldPassword.setText(changePasswordData.getMessage());
            txtErrOldPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either the request code or a result code of 401 is enough. A successful login resends
        // mJsonParentObj; otherwise the message saved by onFailure, if there is one, is shown the
        // same way onFailure would show it.
        if ((requestCode == 401) || (resultCode == 401)) {
            if (ExistingUserLoginActivity.isLoginSuccess()) {
                executeChangePasswordTask(mJsonParentObj);
            } else {
                if (changePasswordData != null && changePasswordData.getMessage() != null) {
                    layoutOldPassword.setText("");
                    layoutNewPassword.setText("");
                    layoutConfirmPassword.setText("");
                    txtErrOldPassword.setText(changePasswordData.getMessage());
                    txtErrOldPassword.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Back navigation also returns RESULT_OK, so the caller tells a cancel from a success by the
     * password_changed extra, here false, and not by the result code.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("password_changed", false);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
