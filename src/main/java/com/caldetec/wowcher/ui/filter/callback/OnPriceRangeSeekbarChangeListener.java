/*
 * Listener receiving both seekbar thumb positions and the matching minimum and maximum prices.
 */
package com.caldetec.wowcher.ui.filter.callback;

public interface OnPriceRangeSeekbarChangeListener {

    void onPriceRangeSeekbarChangeListener(int minPosition, int maxPosition, int minPrice, int maxPrice);
}
