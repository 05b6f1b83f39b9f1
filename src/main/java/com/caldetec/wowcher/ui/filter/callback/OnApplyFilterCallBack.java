/*
 * Callback receiving a tag together with the map of filters the user applied.
 */
package com.caldetec.wowcher.ui.filter.callback;

import java.util.Map;

public interface OnApplyFilterCallBack {

    void getAppliedFilters(String tag, Map<String, String> appliedFiltersList);
}
