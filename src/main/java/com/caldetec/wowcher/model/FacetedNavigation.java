/*
 * Faceted search result with a count kept as text, navigation links, filters and stats.
 */
package com.caldetec.wowcher.model;

import com.caldetec.wowcher.model.deals.Filter;
import com.caldetec.wowcher.model.deals.Stats;

import java.util.List;

public class FacetedNavigation {

    private String count;
    private List<CategoryNavigation> navigations;
    private List<Filter> filters;
    private Stats stats;

    public String getCount() {
        return count;
    }

    public List<CategoryNavigation> getNavigations() {
        return navigations;
    }

    /**
     * Only the navigation list has a setter, so callers can replace it after loading while the
     * filters, stats and count stay as loaded.
     */
    public void setNavigations(List<CategoryNavigation> navigations) {
        this.navigations = navigations;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public Stats getStats() {
        return stats;
    }
}
