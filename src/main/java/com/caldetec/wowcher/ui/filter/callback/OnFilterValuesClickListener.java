/*
 * Listener told which filter value string the user clicked on.
 */
package com.caldetec.wowcher.ui.filter.callback;

public interface OnFilterValuesClickListener {

    void onItemClick(String filterValue);
}
