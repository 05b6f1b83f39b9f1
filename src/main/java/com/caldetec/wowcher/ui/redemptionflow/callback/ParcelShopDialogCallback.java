/*
 * Single-method callback that passes the chosen parcel shop back to its listener.
 */
package com.caldetec.wowcher.ui.redemptionflow.callback;

import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;

public abstract interface ParcelShopDialogCallback {

    public void onParcelShopSelected(ParcelShop selectedParcelShop);

}
