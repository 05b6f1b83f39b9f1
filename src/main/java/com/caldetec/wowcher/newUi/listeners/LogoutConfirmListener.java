/*
 * Callback pair that reports whether a logout confirmation was accepted or cancelled.
 */
package com.caldetec.wowcher.newUi.listeners;

public interface LogoutConfirmListener {
    void confirmLogout();
    void confirmLogoutCancel();
}
