/*
 * Shows an app-feedback form, prefills name and email from a user-details request, and posts the
 * form as URL-encoded parameters. Two request codes tie the pieces together: 100011 for fetching
 * user details and 100017 for posting the form. onSuccess, the retry dialog and the offline
 * branches all branch on these codes. A progress dialog is shown before each request is sent and
 * hidden in both callbacks. Save submits only after every field passes validation in a fixed
 * order.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomLayout;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class AppFeedbackActivity extends BaseActivity implements ResponseListener, View.OnClickListener {
    private ImageView imgBack;
    private CustomLayout editName, editEmail, editTelephone, editDescription;
    private RelativeLayout layoutSave;
    /**
     * Holds the most recently shown dialog; each showProgressDialog call overwrites it, so
     * hideProgressDailog can dismiss only the latest one.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feedback);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Setting a status bar colour takes effect only with translucent status cleared and system
        // bar background drawing enabled, so both flag calls come before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(AppFeedbackActivity.this, R.color.ColorPrimaryDark));

        initializeView();

        // The fetch is started only after initializeView, because onSuccess writes into editName
        // and editEmail, which must already be bound.
        executeGetUserTask();

    }

    private void initializeView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        imgBack = toolbar.findViewById(R.id.back_button);
        editDescription = findViewById(R.id.edit_help_text);
        editName = findViewById(R.id.layout_name);
        editEmail = findViewById(R.id.layout_email);
        editTelephone = findViewById(R.id.layout_telephone);
        editDescription.setEditTextHeight(300);
        layoutSave = findViewById(R.id.layout_save);
        layoutSave.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        // With a toolbar passed, BaseActivity pads the toolbar by the top system-bar inset and the
        // main layout by the bottom inset.
        addPaddingForEdgeToEdge(findViewById(R.id.lyt_app_fedbk_main), toolbar);
    }

    /**
     * Builds the form body from fixed entries, which are sent unchanged, plus the name, email,
     * phone and description read from the fields at call time.
     */
    private void executePostForContactUsForm() {
        if (NetworkManager.isNetworkAvailable(AppFeedbackActivity.this)) {
            // The dialog is shown only on the online branch, so the offline path never leaves a
            // spinner open.
            showProgressDialog();
            HashMap<String, String> param = new HashMap<>();
            param.put("orgid", "YOUR_SALESFORCE_ORG_ID");
            param.put("retURL", "http://www.deals.example/contactusthankyou.html");
            param.put("recordType", "012200000006b47");
            //Contact form specific values
            param.put("name", editName.getText());
            param.put("email", editEmail.getText());
            param.put("phone", editTelephone.getText());
            param.put("subject", "App Feedback");
            param.put("00N20000007enN9", "2998281");
            // Customer specific params
            param.put("description", editDescription.getText());

            HashMap<String, String> header = new HashMap<>();
            header.put("accept", "text/xml; charset=utf-8");
            header.put("Content-Type", "application/x-www-form-urlencoded");

            ServerCommunicator communicator = new ServerCommunicator(AppFeedbackActivity.this, this);
            // Code 100017 lets onSuccess recognise this post and open the thank-you screen; the
            // response body itself is never read.
            communicator.makePostParamRequest(Constants.URL_WEB_TO_CASE, this, param, header, 100017, Object.class);
        } else {
            showNetworkError(100017);
        }
    }

    private void executeGetUserTask() {
        if (NetworkManager.isNetworkAvailable(this)) {
            showProgressDialog();
            ServerCommunicator communicator = new ServerCommunicator(this, this);
            try {
                // The response is parsed into UserDetailsData and arrives in onSuccess under code
                // 100011.
                communicator.makeGetRequest(ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_USER_DETAILS, this, Utils.getStandardHeaders(this, true), 100011, UserDetailsData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNetworkError(100011);
        }
    }

    /**
     * Offers a retry for the request identified by tag; any tag other than 100017 reruns the
     * user-details fetch.
     */
    private void showNetworkError(final int tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.no_network_found);
        builder.setMessage(R.string.cant_get_today_deals);
        builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For example, tag 100011 fails this test and retries executeGetUserTask, while
                // 100017 resubmits the form with the field values at that moment.
                if (tag == 100017) {
                    executePostForContactUsForm();
                } else {
                    executeGetUserTask();
                }
            }
        });
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showProgressDialog(){
        customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);
    }

    private void hideProgressDailog(){
        // The null check covers a callback arriving before any dialog was shown, and isShowing
        // avoids dismissing an already closed dialog.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object object, Object o1, int requestId) {
        // The dialog is hidden first, for every request code, including unrecognised ones.
        hideProgressDailog();
        if (requestId == 100011) {
            UserDetailsData userData = (UserDetailsData) object;
            // The fetched details are stored in the shared UserDetailsController before the fields
            // are prefilled.
            UserDetailsController.getInstance(this).setUserDetailsData(userData);
            // First and last name are joined with one space; for example, "Ann" and "Lee" give
            // "Ann Lee".
            editName.setText(userData.getFirstName() + " " + userData.getLastName());
            editEmail.setText(userData.getEmail());
        } else if (requestId == 100017) {
            // This activity is not finished here, so it remains on the back stack behind the
            // thank-you screen.
            startActivity(new Intent(AppFeedbackActivity.this, OrderThankYouActivity.class));
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, int i) {
        // A failure only hides the dialog; no message is shown and the form keeps what the user
        // typed.
        hideProgressDailog();
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in order: name, email present, email format, then description. Only
        // the first failure is flagged, so an empty name with a bad email shows just the name
        // message.
        if(v == layoutSave){
            if (!editName.isValid()) {
                editName.validate(getResources().getString(R.string.bubbletxt_fname));
            } else if (!editEmail.isValid()) {
                editEmail.validate(getResources().getString(R.string.bubbletxt_enteremail));
            } else if (!Utils.isValidEmail(editEmail.getText())) {
                editEmail.validate(getResources().getString(R.string.bubbletxt_correctemail));
            } else if (!editDescription.isValid()) {
                editDescription.validate(getResources().getString(R.string.bubble_txt_description));
            } else {
                executePostForContactUsForm();
            }
        }

        else if(v == imgBack) {
            finish();
        }
    }
}
