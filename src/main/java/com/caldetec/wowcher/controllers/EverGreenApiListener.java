/*
 * Receives the resolved deal id as a string, or a failure notice.
 */
package com.caldetec.wowcher.controllers;

public interface EverGreenApiListener {
    void onEverGreenApiSuccess(String everGreenDealId);
    void onEverGreenApiFailure();
}
