/*
 * Single-method callback through which an implementer receives a whole list of delivery option
 * items when a selection is made.
 */
package com.caldetec.wowcher.ui.redemptionflow.callback;

import com.caldetec.wowcher.ui.redemptionflow.model.ProductDeliveryOptionsItem;

import java.util.List;

public abstract interface OnPostageProductDeliveryOptionCallback {

    public void onPostageProductDeliveryOptionSelected(List<ProductDeliveryOptionsItem> optionsList);

}
