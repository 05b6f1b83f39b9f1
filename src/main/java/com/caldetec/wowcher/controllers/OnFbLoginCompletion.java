package com.caldetec.wowcher.controllers;

/**
 * The {@code OnFbLoginCompletion} is an interface which is invoked when operation is completed.
 */
public interface OnFbLoginCompletion {
    /**
     * Called when login finishes, with the token and a status flag.
     */
    public void onCompleteFbLogin(String token, boolean status);
}
