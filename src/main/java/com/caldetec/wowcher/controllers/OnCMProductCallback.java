/*
 * Callback that receives the selected ProductDataHolder.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;

public interface OnCMProductCallback {
    public void onCMProductSelected(ProductDataHolder holder);
}
