/*
 * Holds the same kind of static paging state for travel deals: fetch flags, a page count starting
 * at 1, download and task counters adjusted through the methods below, the collected deal list and
 * a no-more-deals flag.
 */
package com.caldetec.wowcher.util;

import com.caldetec.wowcher.model.deals.Deal;

import java.util.List;

public class TravelDealsUtility {
    public static boolean isNextDealRetrievalExecuted = false;
    public static boolean isNextDownloadInProgress = false;
    public static int travelPageCount = 1;
    public static int tDownloadCount = 0;
    public static String travelDealCount = "0";
    public static final String travelDealString = "travel";
    public static final String className = "TravelDeals";
    public static List<Deal> allDeals;
    public static int tTaskCounter = 0;
    /**
     * The message text begins with a leading space.
     */
    public static final String NO_DEALS = " No more deals available";
    public static boolean isNoDealsAvailable= false;

    public static void incrementDownloadCount() {
        tDownloadCount = tDownloadCount + 1;
    }

    public static void resetDownloadCount() {
        tDownloadCount = 0;
    }

    public static void incrementTaskCounter() {
        tTaskCounter = tTaskCounter + 1;
    }

    /**
     * Decrement has no floor, so unmatched calls take the count below zero.
     */
    public static void decrementTaskCounter() {
        tTaskCounter = tTaskCounter - 1;
    }

    public static void resetTaskCounter() {
        tTaskCounter = 0;
    }
}
