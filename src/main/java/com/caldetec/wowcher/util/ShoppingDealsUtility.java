/*
 * Holds process-wide static state for paging through shopping deals: flags for a next-page fetch
 * that ran or is running, page and download counts, the collected deal list, a no-more-deals flag
 * and a task counter that callers raise and lower.
 */
package com.caldetec.wowcher.util;

import com.caldetec.wowcher.model.deals.Deal;

import java.util.List;

public class ShoppingDealsUtility {

	public static boolean isNextDealRetrievalExecuted = false;
	public static boolean isNextDownloadInProgress = false;
	public static int shoppingPageCount = 0;
	public static int downloadCount = 0;
	/**
	 * The deal count is kept as text, starting at "0".
	 */
	public static String shoppingDealCount = "0";
	public static final String className = "ShoppingDeals";
	public static List<Deal> allDeals;
	public static int taskCounter = 0;
	public static final  String NO_DEALS = "No more deals available";
    public static final String shoppingDealString = "national-deal";
	public static boolean isNoDealsAvailable = false;

	public static void incrementDownloadCount() {
		downloadCount++;
	}
	
	public static void resetDownloadCount() {
		downloadCount = 0;
	}

	public static void incrementTaskCounter() {
		taskCounter++;
	}

	public static void decrementTaskCounter() {
		taskCounter--;
	}

	public static void resetTaskCounter() {
		taskCounter = 0;
	}
}
