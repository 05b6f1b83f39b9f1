/*
 * Listener with two methods: one signals a spinner click, and the other passes on the currently
 * selected products.
 */
package com.caldetec.wowcher.ui.secondcheckout.callback;

import com.caldetec.wowcher.model.SelectedProduct;

import java.util.ArrayList;

public interface SpinnerSelectionListener {

    void onSpinnerItemClickListener();
    void onItemSelected(ArrayList<SelectedProduct> selectedProducts);
}
