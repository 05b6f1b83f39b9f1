/*
 * Static state shared across the category deal screens, with no instances. Any class can read and
 * change these fields, so values persist between screens until someone resets them.
 */
package com.caldetec.wowcher.util;

import com.caldetec.wowcher.model.deals.Deal;

import java.util.ArrayList;
import java.util.List;

public class CategoriesDealUtility {

	/**
	 * The leading space is part of both messages.
	 */
	public static final String NO_DEALS = " No deals available";
	public static final String NO_MORE_DEALS = " No more deals available";
	public static boolean tabClicked;
	public static final String className = "CategoryDeals";
	/**
	 * The count is held as a string and starts at "0".
	 */
	public static String categoriesDealCount = "0";
	public static final String travelDealString = "travel";
	public static boolean isCategoryTracked;
	public static boolean isNextDealRetrievalExecuted;
	public static boolean dealDetailedClickedFromSearch;
	public static boolean isNoDealsAvailable;
	public static int position;
	public static List<Deal> listOfAllCategoryDeals;
	/**
	 * Starts as an empty list, while listOfAllCategoryDeals stays null until it is assigned.
	 */
	public static List<Deal> allDeals = new ArrayList<Deal>();
	public static boolean hasUserNavigatedToDealDetails = false;
	public static boolean isDownloadFrmStart = false;
	public static boolean showDealsTab = false;
	public static String categoryName = "";
	/**
	 * The deeplink and title fields start as null, not empty strings.
	 */
	public static String subCategoryNameDeeplink = null;
	public static String selectedShortNameForDeeplink = null;
	public static String selectedSubCategoryNameForDeeplink = null;
	public static int categoriesPageCount = 0;
	public static String categoryShortName = "";
	public static String categoryTitle = null;
	public static String subCategoryTitle = null;
}
