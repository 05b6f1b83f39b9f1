/*
 * Four no-argument callbacks through which a receiver is asked to call or navigate onward.
 */
package com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel;

public interface ResponseReceiver {
    void call();
    void navigateToChooseOptionsActivity();
    void navigateToCheckout();
    void navigateToCalendarActivity();
}
