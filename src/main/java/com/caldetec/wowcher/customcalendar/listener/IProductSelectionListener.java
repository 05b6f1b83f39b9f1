/*
 * Callback for calendar product selection, receiving month and product data plus a month-change
 * flag, and supplying a progress dialog.
 */
package com.caldetec.wowcher.customcalendar.listener;

import android.app.Dialog;

import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;

public interface IProductSelectionListener {

    void onProductSelection(MonthDataHolder monthDataHolder, ProductDataHolder productDataHolder, boolean isMonthChange);

    Dialog getCustomProgressDialog();

}
