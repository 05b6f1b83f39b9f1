package com.caldetec.wowcher.util;

import com.caldetec.wowcher.model.specialevents.deals.SpecialPageDeal;

import java.util.ArrayList;

/**
 * Special page fragment state shared in static fields.
 */
public class SpecialPageFragementDealUtility {
	public static ArrayList<SpecialPageDeal> allDeals;
	public static String specialPageDealCount = "0";
	public static boolean hasUserNavigatedToDealDetails = false;
	public static boolean isNextDealRetrievalExecuted;
	public static boolean isNoDealsAvailable;
}
