/*
 * Told whether the refund submission succeeded or failed.
 */
package com.caldetec.wowcher.controllers;

public interface PmvRefundSuccessApiListener {
    public void onPmvRefundSuccess();
     public void onPmvRefundFailure();
}
