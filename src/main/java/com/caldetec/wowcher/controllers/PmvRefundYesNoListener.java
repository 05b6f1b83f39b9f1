/*
 * Callback for the user's yes or no confirmation choice.
 */
package com.caldetec.wowcher.controllers;

public interface PmvRefundYesNoListener {
    public void confirmYes();

    public void confirmNo();
}
