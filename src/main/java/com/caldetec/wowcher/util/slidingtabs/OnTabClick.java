/*
 * Receives tab taps from the strip after it has already switched the pager to that page.
 */
package com.caldetec.wowcher.util.slidingtabs;

public interface OnTabClick {
    /**
     * Called with the index of the tab the user tapped.
     */
    void onTabClick(int position);
}
