/*
 * Keeps the search screen's selections and results in static fields, so every caller in the
 * process shares one copy. Price bounds, VIP flags, sort choice, filters and stats go through
 * static accessors, while the result lists, count and several flags are public fields that callers
 * can also write directly.
 */
package com.caldetec.wowcher.model.deals;

import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.ui.R;

import java.util.ArrayList;

public class SearchDeals {

    /**
     * -1 marks that no sort option has been chosen yet; getSelectedSortBy turns it into the first
     * radio button id.
     */
    private static int selectedSortBy = -1;
    public static boolean displayPrice;
    public static boolean isVipHub;
    public static boolean isVipHubPrevState;
    /**
     * Starts true and is not changed anywhere in this class; the price range starts at 0 to 1000.
     */
    public static boolean noSearchFilters = true;
    public static int selectedMinPrice;
    public static int selectedMaxPrice = 1000;
    /**
     * These lists stay null until something assigns them, so readers must check for null before
     * use.
     */
    public static ArrayList<Deal> searchDealsList;
    public static ArrayList<CategoryNavigation> facetedNavigationCategoriesArrayList;
    public static ArrayList<Filter> selectedFilterBy;
    public static String totalSearchCount;
    public static String selectedSearchSortBy = "";
    private static Stats stats;

    public static boolean getPreviousVipHub() {
        return isVipHubPrevState;
    }

    public static void setPreviousVipHub(boolean previousVipHub) {
        isVipHubPrevState = previousVipHub;
    }

    public static int getSelectedMaxPrice() {
        return selectedMaxPrice;
    }

    public static void setSelectedMaxPrice(int selectedMaxPrice) {
        SearchDeals.selectedMaxPrice = selectedMaxPrice;
    }

    public static int getSelectedMinPrice() {
        return selectedMinPrice;
    }

    public static void setSelectedMinPrice(int selectedMinPrice) {
        SearchDeals.selectedMinPrice = selectedMinPrice;
    }

    public static boolean getSelectedVipHub() {
        return isVipHub;
    }

    public static void setSelectedVipHub(boolean selectedVipHub) {
        SearchDeals.isVipHub = selectedVipHub;
    }

    public static void setSelectedFilterBy(ArrayList<Filter> selectedFilterBy) {
        SearchDeals.selectedFilterBy = selectedFilterBy;
    }

    public static String getSelectedSearchSortBy() {
        return selectedSearchSortBy;
    }

    public static void setSelectedSearchSortBy(String selectedSearchSortBy) {
        SearchDeals.selectedSearchSortBy = selectedSearchSortBy;
    }

    /**
     * Example: before any setSelectedSortBy call this returns R.id.radio_sort0; after
     * setSelectedSortBy(x) it returns x, and setting -1 again restores the default.
     */
    public static int getSelectedSortBy() {
        if (SearchDeals.selectedSortBy == -1) return R.id.radio_sort0;
        else return SearchDeals.selectedSortBy;
    }

    public static void setSelectedSortBy(int selectedSortBy) {
        SearchDeals.selectedSortBy = selectedSortBy;
    }

    public static Stats getStats() {
        return stats;
    }

    public static void setStats(Stats stats) {
        SearchDeals.stats = stats;
    }
}
