/*
 * Shows a full-screen logout confirmation dialog with a transparent window background and no
 * title. Its yes and no buttons only forward to LogoutConfirmListener's confirmLogout and
 * confirmLogoutCancel, so the click handlers do not dismiss the dialog themselves.
 */
package com.caldetec.wowcher.newUi;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.caldetec.wowcher.newUi.listeners.LogoutConfirmListener;
import com.caldetec.wowcher.ui.databinding.DialogLogoutBinding;

public class CustomDialogLogout extends Dialog {

    public Activity activity;
    private DialogLogoutBinding binding;
    private LogoutConfirmListener logoutConfirmListener;

    public CustomDialogLogout(Activity activity, LogoutConfirmListener logoutConfirmListener) {
        super(activity);
        this.activity = activity;
        this.logoutConfirmListener = logoutConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or the window would refuse the
        // feature; here it runs even before super.onCreate.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = DialogLogoutBinding.inflate(getLayoutInflater());
        binding.logoutButtonYes.setOnClickListener(v -> logoutConfirmListener.confirmLogout());
        binding.logoutButtonNo.setOnClickListener(view -> logoutConfirmListener.confirmLogoutCancel());
        setContentView(binding.getRoot());
        // With both dimensions set to MATCH_PARENT, the window fills the screen, and the
        // transparent background leaves the inflated layout to draw what is visible.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setLayout(width, height);
    }
}
