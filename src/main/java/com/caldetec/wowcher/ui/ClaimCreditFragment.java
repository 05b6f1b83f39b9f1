/*
 * Hosts the claim credit form as a full page inside WowcherActivity. It inflates the layout, wraps
 * it in a white ScrollView, sets a custom action bar title and hands the view to a
 * ClaimCreditController, seeding the controller's auth-token snapshot. On resume and on activity
 * results it compares that snapshot with the current token to react to a login or logout made
 * elsewhere. When passwordless mode is configured, it registers for account status and may show
 * one of two passwordless dialogs.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.controllers.PasswordResetOnBackListener;
import com.caldetec.wowcher.controllers.UserAccountStatusController;
import com.caldetec.wowcher.controllers.UserAccountStatusListener;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;

/**
 * Listens for user account status and for the passwordless dialogs' back action.
 */
public class ClaimCreditFragment extends Fragment implements UserAccountStatusListener, PasswordResetOnBackListener {

    private CustomProgressDialog customProgressDialog;
    private ClaimCreditController claimCreditController;
    private boolean isAlertDialogShown;
    private int mTag;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View parentView = inflater.inflate(R.layout.claim_credit_lay, container, false);

        // The inflated layout is placed in a ScrollView so the form can scroll, and the ScrollView
        // is what gets returned as the fragment's view.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(parentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setUpActionBar(inflater);

        claimCreditController = new ClaimCreditController(getActivity(), parentView);
        // Seeds the baseline that onResume and onActivityResult compare against.
        claimCreditController.setPrevCustomerAuthToken(Utils.getCustomerAuthToken(getContext()));

        if(Utils.configIsPasswordLess){
            UserAccountStatusController.getInstance(getActivity()).setUserAccountStatusListener(this);
        }

        // Hides the activity's tab layout while this page is shown.
        getActivity().findViewById(R.id.layout_tab).setVisibility(View.GONE);

        // Runs after the controller is built and before the page-view tracking event.
        claimCreditController.initViews();

        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("Claim Credit | "+getActivity().getResources().getString(R.string.app_name),"Miscellaneous");
        return scrollView;
    }

    @Override
    public void onResume() {

        super.onResume();

        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
        }

        // Re-checked on every resume, so the chat button follows the current agent availability.
        claimCreditController.checkChatAgentAvailability();

        // A changed token that is now empty means the user logged out, so the page is left. Any
        // other new token is adopted, and a spinner left open by an interrupted request is hidden.
        if (claimCreditController.getPrevCustomerAuthToken() != null && !claimCreditController.getPrevCustomerAuthToken().equalsIgnoreCase(Utils.getCustomerAuthToken(getContext()))) {
            if (Utils.getCustomerAuthToken(getContext()).isEmpty()) {
                getActivity().onBackPressed();
            } else {
                claimCreditController.setPrevCustomerAuthToken(Utils.getCustomerAuthToken(getContext()));
                claimCreditController.hideProgressDailog();
            }
        }
    }

    /**
     * Casts the host to WowcherActivity and replaces the default title with a custom view holding
     * the claim credit title.
     */
    public void setUpActionBar(LayoutInflater inflater) {
        setHasOptionsMenu(true);

        View customView = inflater.inflate(R.layout.mywowchers_action_bar_layout, new RelativeLayout(getActivity()));
        TextView title = (TextView) customView.findViewById(R.id.title);
        title.setText(getString(R.string.claim_credit));

        ActionBar actionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the login changed while another screen was open, it only hides the spinner and skips
        // the remaining handling.
        if (claimCreditController.getPrevCustomerAuthToken() != null && !claimCreditController.getPrevCustomerAuthToken().equalsIgnoreCase(Utils.getCustomerAuthToken(getContext()))) {
            claimCreditController.hideProgressDailog();
            return;
        }

        // For request code 100, the "password_changed" extra (false when data is null) is passed
        // to the activity, and a change also leaves this page.
        if (requestCode == 100) {

            boolean isChanged = false;

            if (data != null && data.getBooleanExtra("password_changed", false)) {
                isChanged = true;
            }

            ((WowcherActivity) getActivity()).isPasswordOrEmailChanged(isChanged);

            if (isChanged) {
                getActivity().onBackPressed();
            }
        }
    }

    // show Alert dialog
    private void showAlertDialog(int title) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        // Setting Dialog Title
        alertBuilder.setTitle(R.string.changeaddress_page_lookupalerttitle);
        // Setting Dialog Message
        alertBuilder.setMessage(title);
        // Setting Positive Button
        alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Showing Alert Message
        alertBuilder.create().show();

        isAlertDialogShown = true;
    }

    @Override
    public void onDataFailed() {

    }

    @Override
    public void onReceivedUserStatus(Data data) {
        // Acts only for non-null data whose isHp() is false, and only while passwordless mode is
        // on.
        if(data != null && !data.isHp() && Utils.configIsPasswordLess) {
            String resetToken = Prefs.getPref("passwordResetToken", getActivity());
            // The purchase count defaults to 0 when unset. A count of 0 or 1 together with a
            // stored reset token shows the form dialog; otherwise the unrecognised dialog is
            // shown. Neither dialog can be cancelled.
            if(Prefs.getPreferences(getActivity(), "password_reset_purchase_count", 0) <=1 && !TextUtils.isEmpty(resetToken)){
                CustomDialogPasswordLessForm form = new CustomDialogPasswordLessForm(getActivity(), this);
                form.setCancelable(false);
                form.show();
            }
            else{
                CustomDialogPasswordLessUnrecognised form = new CustomDialogPasswordLessUnrecognised(getActivity(), this);
                form.setCancelable(false);
                form.show();
            }
        }
    }

    @Override
    public void onPasswordResetOnBackPressed(boolean hasResetPassword) {
        // Leaves the page only when the dialog reports a completed reset and the fragment is still
        // attached.
        if(hasResetPassword && getActivity() != null){
            getActivity().onBackPressed();
        }
    }

    private void showProgressDialog() {
        customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
    }

    private void hideProgressDailog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }
}
