/*
 * Hosts the login/register view and its embedded Google sign-in view in a dialog-sized window, and
 * reports back to the caller through result codes. A successful login, signalled either as tag
 * 100024 to onSuccess or through the Google callback, finishes the screen with code 5000. The
 * close label and the back key finish it with code 6000. Tab changes retitle the Google button
 * between sign-in and sign-up, and the email opt-out choice is copied onto the Google view.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;

public class DialogLoginRegisterActivity extends BaseActivity implements ResponseListener, TabSelectionListener, EmailOptOutSelectionListener, GoogleSignInResonseListener {


    /**
     * Result code returned to the caller after a successful login.
     */
    private final int TAG_LOGIN_CODE = 5000;
    public LoginRegisterView loginRegisterView;
    private GoogleSignInView googleSignInView;
    private TextView loginClose;
    /**
     * Result code returned when the user closes the screen or presses back.
     */
    private final int TAG_ON_BACK_PRESSED = 6000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login_register_view);

        // Touches outside the window don't close it, so every exit goes through a path that sets a
        // result.
        setFinishOnTouchOutside(false);

        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        loginRegisterView = findViewById(R.id.loginRegisterView);

        loginClose = findViewById(R.id.login_close);

        loginClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent iIntent = new Intent();
                setResult(TAG_ON_BACK_PRESSED, iIntent);

                finish();
            }
        });

        googleSignInView = loginRegisterView.findViewById(R.id.google_signin_view);

        loginRegisterView.setVisibility(View.VISIBLE);
        loginRegisterView.setLoginRegisterClickListener(this);
        loginRegisterView.setTabSelectionListener(this);
        loginRegisterView.setListener(this);
        googleSignInView.setListener(this);
        loginRegisterView.hidePinkLine(true);

        // Gives the Google view the user's selected location.
        googleSignInView.setLocation(Utils.getSelectedLocation(this));

        addPaddingForEdgeToEdge(findViewById(R.id.lyt_dialog_main), null);

    }

    /**
     * Only tag 100024 is acted on. Both progress dialogs are hidden before the screen closes with
     * code 5000.
     */
    public void onSuccess(Object result, Object errorMessage, int tag) {
        if (tag == 100024) {
            loginRegisterView.hideProgressDailog();
            googleSignInView.hideProgressDailog();

            Intent iIntent = new Intent();
            setResult(TAG_LOGIN_CODE, iIntent);

            finish();
        }
    }


    /**
     * Failures leave the screen open and set no result.
     */
    @Override
    public void onFailure(VolleyError result, int tag) {

    }

    public LoginRegisterView getLoginRegisterView() {
        return loginRegisterView;
    }

    @Override
    public void registerLoginOptionChangedCallBack(boolean isLoginTabSelected) {
        googleSignInView.setText(isLoginTabSelected ? getString(R.string.google_sign_in_text) : getString(R.string.google_sign_up_text));
    }

    @Override
    public void emailOptListener(boolean isEmailOptoutSelected) {

        // The flag is copied only when the Google view has been bound.
        if (googleSignInView != null) {
            googleSignInView.emailOptOut = isEmailOptoutSelected;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Request code 1112 carries the Google sign-in result, and every other request goes to
            // the login view's callback manager. Any exception thrown during dispatch is caught
            // and ignored.
            if (requestCode == 1112) {
                googleSignInView.handleSignInResult(data);
            } else {
                loginRegisterView.getCallbackManager().onActivityResult(requestCode, resultCode, data);

            }
        } catch (Exception e) {

        }
    }


    @Override
    public void googleSignInResponseReceiver(String message) {
        // Any Google response is treated as a login success, whatever its message.
        onSuccess(null, null, 100024);
    }

    @Override
    public void onBackPressed() {
        Intent iIntent = new Intent();
        setResult(TAG_ON_BACK_PRESSED, iIntent);
        finish();
    }
}
