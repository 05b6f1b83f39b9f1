/*
 * Callback pair reporting either a fetched latitude and longitude or a failed fetch.
 */
package com.caldetec.wowcher.ui.redemptionflow.callback;

public abstract interface OnLocationPermissionCallback {
    public void onLocationFetchSuccess(double latitude, double longitude);
    public void onLocationFetchFailure();

}
