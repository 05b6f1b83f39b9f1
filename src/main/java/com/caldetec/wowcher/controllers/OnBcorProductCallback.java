/*
 * Callback that receives a chosen LeadInPriceProductsTiers.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.bcorCalendar.model.LeadInPriceProductsTiers;

public interface OnBcorProductCallback {
    public void onBecorSelected(LeadInPriceProductsTiers productsTiers);
}
