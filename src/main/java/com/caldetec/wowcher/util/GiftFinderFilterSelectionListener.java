/*
 * Callback that passes on a page number, a gift finder filter and whether the filter was updated.
 */
package com.caldetec.wowcher.util;

import com.caldetec.wowcher.model.gift.GiftFinderFilter;

public interface GiftFinderFilterSelectionListener {
    /**
     * Page 0 starts a new gift finder search with the given filter.
     */
    void giftFinderFiltersCallback(int categoriesPageNumber, GiftFinderFilter giftFinderFilter, boolean isFilterUpdated);
}
