package com.caldetec.wowcher.util;

import com.caldetec.wowcher.model.specialevents.deals.SpecialPageDeal;

import java.util.List;

/**
 * Special page listing state shared in static fields, like CategoriesDealUtility.
 */
public class SpecialPageDealUtility {
	public static List<SpecialPageDeal> specialPageDealsList;
	public static String specialPageDealCount = "0";
	public static boolean isDownloadFrmStart = false;
	public static boolean isNextDealRetrievalExecuted;
	public static boolean isNextDownloadInProgress;
	public static boolean isNoDealsAvailable;
}
