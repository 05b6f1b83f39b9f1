/*
 * Callback pair: continueProcess to go on, onCancel to stop.
 */
package com.caldetec.wowcher.controllers;

public interface OneTapTermsClickListeners {
    void continueProcess();

    void onCancel();
}
