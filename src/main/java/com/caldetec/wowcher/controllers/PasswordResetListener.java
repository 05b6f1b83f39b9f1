package com.caldetec.wowcher.controllers;

/**
 * The {@code PasswordResetListener} interface is an callback interface with methods which can be
 * called when Password is reset.
 */
public interface PasswordResetListener {

    /**
     * the callback triggered when password is reset successfully.
     * */
    public void onPasswordReset();

    /**
     * the callback triggered when password reset is failed.
     * */
    public void onPasswordResetFailed();
}
