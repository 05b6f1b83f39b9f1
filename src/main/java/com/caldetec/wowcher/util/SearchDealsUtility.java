package com.caldetec.wowcher.util;

import android.text.TextUtils;

/**
 * This class contains global variable which is used in search deals operation.
 */
public class SearchDealsUtility {

    /**
     * Process-wide mutable state. Values persist across screens until they are reset explicitly.
     */
    public static String SEARCH = "search";
    public static boolean isNoDealsAvailable = false;
    public static int downloadCount = 0; // will keep track of download count
    public static int searchPageCount = 0;
    /**
     * A plain counter with no lower bound. Unmatched decrements can drive it negative.
     */
    public static int taskCounter = 0;
    public static boolean isDownloadFrmStart = true; // to check if its download from very first time
    public static boolean resetSearchLabel = false;
    public static boolean isSearchBarDisplayed = false;
    public static boolean hasUserNavigatedToDealDetails = false;
    public static boolean isNextDealRetrievalExecuted = false;
    public static boolean isNextDownloadInProgress = false;
    public static boolean showLocalDealsTab = false;
    public static String SPONSORED_SEARCH_IMPRESSION_TYPE = "impression";
    public static String SPONSORED_SEARCH_CLICK_TYPE = "click";

    /**
     * Increment download counter
     */
    public static void incrementDownloadCount() {
        downloadCount++;
    }

    /**
     * reset download counter
     */
    public static void resetDownloadCount() {
        downloadCount = 0;
    }

    /**
     * Increment task counter
     */
    public static void incrementTaskCounter() {
        taskCounter++;
    }

    /**
     * Decrement task counter
     */
    public static void decrementTaskCounter() {
        taskCounter--;
    }

    /**
     * reset task counter to zero.
     */
    public static void resetTaskCounter() {
        taskCounter = 0;
    }

    /**
     * This method returns url params on the basis of selected sort by option.
     *
     * @param sortBy a string which keeps track on selected sortby option.
     * @return value as string e.g, &orderBy=discountPercentage&order=desc,
     */
    public static String getSortBy(String sortBy) {
        // Labels match case-insensitively. For example, "Price low to high" gives
        // "&orderBy=price&order=asc".
        String propertyToDefineOrderIN = "";
        String ascOrDescOrder = "";
        StringBuilder includeSortBy = new StringBuilder();
        if (!TextUtils.isEmpty(sortBy)) {
            if ("Popularity".equalsIgnoreCase(sortBy)) {
                propertyToDefineOrderIN = "popularity";
                ascOrDescOrder = "desc";
            } else if ("Price high to low".equalsIgnoreCase(sortBy)) {
                propertyToDefineOrderIN = "price";
                ascOrDescOrder = "desc";
            } else if ("Price low to high".equalsIgnoreCase(sortBy)) {
                propertyToDefineOrderIN = "price";
                ascOrDescOrder = "asc";
            } else if ("Recently Added".equalsIgnoreCase(sortBy)) {
                propertyToDefineOrderIN = "recentlyAdded";
                ascOrDescOrder = "desc";
            } else if ("Discount %".equalsIgnoreCase(sortBy)) {
                propertyToDefineOrderIN = "discountPercentage";
                ascOrDescOrder = "desc";
            }
        }

        // Null, empty, "None" or an unknown label all give "". The leading "&" means the result is
        // appended to an existing query string.
        if (sortBy != null && !sortBy.equalsIgnoreCase("None") && !TextUtils.isEmpty(propertyToDefineOrderIN) && !TextUtils.isEmpty(ascOrDescOrder)) {
            includeSortBy.append("&orderBy=").append(propertyToDefineOrderIN).append("&order=").append(ascOrDescOrder);
        }

        return includeSortBy.toString();
    }

}
