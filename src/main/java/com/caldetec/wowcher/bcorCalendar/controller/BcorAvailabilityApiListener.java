/*
 * Receives availability results: parsed data with a non-null data object, or a failure.
 */
package com.caldetec.wowcher.bcorCalendar.controller;

import com.caldetec.wowcher.bcorCalendar.model.BcorAvailibilityResponse;

public interface BcorAvailabilityApiListener {

    void onDataReceived(BcorAvailibilityResponse availibilityResponse);
    void onDataFailure();
}
