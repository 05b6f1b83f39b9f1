/*
 * Callback that reports a list item's adapter position and its new selected state.
 */
package com.caldetec.wowcher.ui.secondcheckout.callback;

public interface OnItemSelectedCallback {

    void onItemSelected(int adapterPosition, boolean isSelected);
}
