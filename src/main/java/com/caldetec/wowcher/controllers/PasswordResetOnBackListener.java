package com.caldetec.wowcher.controllers;

/**
 * The {@code PasswordResetOnBackListener} class in an listener for password reset cases.
 */
public interface PasswordResetOnBackListener {

    /**
     * The callback to be triggered when on back tapped on resetting password screen
     * */
    public void onPasswordResetOnBackPressed(boolean isBackToPresentActivity);
}
