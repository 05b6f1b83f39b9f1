/*
 * Turns a month calendar response in JSON into a MonthDataHolder. It reads the month and year
 * labels, the navigation targets, whether the previous and next months may be shown, and the date
 * range. It also builds one CellDataHolder per day holding the text that day's cell shows.
 * Everything is read from the response's data object. Day cells are built in list order and handed
 * to the holder in one step at the end. Prices carry CalendarView's currency symbol, and the VIP
 * price replaces the minimum price only when the feature flag, the user's stored VIP preference
 * and the day all allow it.
 */
package com.caldetec.wowcher.customcalendar.model;

import android.content.Context;

import com.caldetec.wowcher.customcalendar.ui.CalendarView;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthDataParser {
	// Month Constants
	private static final String TAG_CURR_MONTH = "currentMonth";
	private static final String TAG_CURR_YEAR = "currentYear";
	private static final String TAG_NEXT_MONTH = "nextMonth";
	private static final String TAG_NEXT_AVAILABLE_MONTH = "nextAvailableMonth";
	private static final String TAG_NEXT_AVAILABLE_YEAR = "nextAvailableYear";
	private static final String TAG_PREV_AVAILABLE_MONTH = "previousAvailableMonth";
	private static final String TAG_PREV_AVAILABLE_YEAR = "previousAvailableYear";
	private static final String TAG_END_DATE = "endDate";
	private static final String TAG_PREV_MONTH = "previousMonth";
	private static final String TAG_PREV_MONTH_UNAVAILABLE_1 = "previousMonthUnavailable";
	private static final String TAG_PREV_MONTH_UNAVAILABLE_2 = "pastMonthsUnavailable";
	private static final String TAG_NEXT_MONTH_UNAVAILABLE_1 = "nextMonthUnavailable";
	private static final String TAG_NEXT_MONTH_UNAVAILABLE_2 = "futureMonthsUnavailable";
	private static final String TAG_START_DATE = "startDate";

	// Date Constants
	private static final String TAG_DATE_VIEW_LIST = "calendarDateViewVOList";
	private static final String TAG_ID = "id";
	private static final String TAG_DATE_STRING = "dateString";
	private static final String TAG_MIN_PRICE = "minPrice";
	private static final String TAG_VIP_PRICE = "vipPrice";
	private static final String TAG_VIP_DISCOUNT_ALLOWED="vipDiscountAllowed";
	private static final String TAG_CONTAINS_DAYEVENT = "containsDayEventProduct";
	private static final String TAG_DATE_UNAVAILABLE = "dateUnavailable";
	private static final String TAG_DATE_SOLDOUT = "dateSoldOut";

	/**
	 * Returns null if the text is not valid JSON. If a later step throws, the holder comes back
	 * with only the fields set before the failure and with no cell list. Each getString and
	 * getBoolean here throws on a missing key, so any absent required field ends the parse.
	 */
	public static MonthDataHolder startParsing(String monthDataFromServer,Context mContext) {
		@SuppressWarnings("unchecked")
		MonthDataHolder monthDataHolder = null;
		try {

			JSONObject jsonObject = new JSONObject(monthDataFromServer);
			
			monthDataHolder = new MonthDataHolder();

			ArrayList<CellDataHolder> cellDataArray = new ArrayList<CellDataHolder>();
			// optJSONObject gives null when data is missing, so the next line throws and the catch
			// returns a holder with nothing set.
			JSONObject monthObject = jsonObject.optJSONObject("data");
			monthDataHolder.setCurrYear(monthObject.getString(TAG_CURR_YEAR));
			monthDataHolder.setCurrMonth(monthObject.getString(TAG_CURR_MONTH));
			monthDataHolder.setPrevMonth(monthObject
					.getString(TAG_PREV_MONTH));
			monthDataHolder.setNextMonth(monthObject
					.getString(TAG_NEXT_MONTH));
			
			//to set next & prev available month and year
			monthDataHolder.setNextAvailableMonth(monthObject
					.getString(TAG_NEXT_AVAILABLE_MONTH));
			monthDataHolder.setNextAvailableYear(monthObject
					.getString(TAG_NEXT_AVAILABLE_YEAR));
			monthDataHolder.setPrevAvailableMonth(monthObject
					.getString(TAG_PREV_AVAILABLE_MONTH));
			monthDataHolder.setPrevAvailableYear(monthObject
					.getString(TAG_PREV_AVAILABLE_YEAR));
			
			// the response uses one of two keys for month availability
			boolean nextmonthUnavailable = false;
			// The check searches the whole raw response text, not just the data object, so the
			// first key is used whenever its name appears anywhere. The stored flag is the
			// inverse: true means the next month can be shown.
			if(monthDataFromServer.contains(TAG_NEXT_MONTH_UNAVAILABLE_1)){
				nextmonthUnavailable = monthObject.getBoolean(TAG_NEXT_MONTH_UNAVAILABLE_1);
				monthDataHolder.setIsShowNextMonth(!nextmonthUnavailable);
			}else{
				nextmonthUnavailable = monthObject.getBoolean(TAG_NEXT_MONTH_UNAVAILABLE_2);
				monthDataHolder.setIsShowNextMonth(!nextmonthUnavailable);
			}
			
			boolean prevMonthUnavailble = false; 
			// Same choice for the previous month: the raw text is searched for the first key,
			// otherwise the second key must be present.
			if(monthDataFromServer.contains(TAG_PREV_MONTH_UNAVAILABLE_1)){
				prevMonthUnavailble = monthObject
						.getBoolean(TAG_PREV_MONTH_UNAVAILABLE_1);
				monthDataHolder.setIsShowPrevMonth(!prevMonthUnavailble);
			}else{
				prevMonthUnavailble = monthObject
						.getBoolean(TAG_PREV_MONTH_UNAVAILABLE_2);
				monthDataHolder.setIsShowPrevMonth(!prevMonthUnavailble);
			}
			

			monthDataHolder.setNextMonth(monthObject
					.getString(TAG_NEXT_MONTH));
			monthDataHolder.setStartDate(monthObject
					.getString(TAG_START_DATE));
			monthDataHolder.setEndDate(monthObject.getString(TAG_END_DATE));

			JSONArray cellDataList = monthObject.optJSONArray(TAG_DATE_VIEW_LIST);
			boolean isContaionDayEvents=false;

			// Cells are appended in the response's order; a null list from optJSONArray throws
			// here, so no cell list is set.
			for (int i = 0; i < cellDataList.length(); i++) {
				JSONObject cellChild = cellDataList.getJSONObject(i);

				CellDataHolder cellDataHolder = new CellDataHolder(
						cellChild.getString(TAG_DATE_STRING));

				String displayPrice;
                Boolean vipDiscountAllowed = false;
				// An absent key leaves the day ineligible for the VIP price.
				if(cellChild.has(TAG_VIP_DISCOUNT_ALLOWED)) {
                    vipDiscountAllowed=cellChild.getBoolean(TAG_VIP_DISCOUNT_ALLOWED);
                }

                // Example: with the flag on, the stored VIP preference true and vipDiscountAllowed
                // true, the day shows symbol plus vipPrice; if any of the three is false it shows
                // symbol plus minPrice.
                if(Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && vipDiscountAllowed){
                   displayPrice=CalendarView.getCurrencySymbol() + cellChild.getString(TAG_VIP_PRICE);
                }else {
                    displayPrice=CalendarView.getCurrencySymbol() + cellChild.getString(TAG_MIN_PRICE);
                }
				final boolean isDateUnavailable = cellChild.getBoolean(TAG_DATE_UNAVAILABLE);
				final boolean isDateSoldOut = cellChild.getBoolean(TAG_DATE_SOLDOUT);

				// to check if the current date is Unavailable and setting the
				// message in SecondTextView.

				if (isDateUnavailable) {
					// Unavailability is checked before sold out, so such a day shows only this
					// text and no price.
					cellDataHolder.setTextForTV2("NOT AVAILABLE");
				} else if (isDateSoldOut) {
					// A JSON null price comes through as the text null, so this keeps
					// symbol-plus-null out of a sold-out day's first text view.
					if (displayPrice != null
							&& !displayPrice.contains("null")) {
						cellDataHolder.setTextForTV1(displayPrice);
					}
					cellDataHolder.setTextForTV2("SOLD OUT");
				} else {
					cellDataHolder
							.setTextForTV2(displayPrice);
				}
				// Bitwise OR keeps the flag true once any day reports a day event; the key is
				// required for every day.
				isContaionDayEvents=isContaionDayEvents | cellChild.getBoolean(TAG_CONTAINS_DAYEVENT);
				cellDataArray.add(cellDataHolder);
                
			}
			
			monthDataHolder.setIsMonthContainDayEvent(isContaionDayEvents);
			monthDataHolder.setCellDataArray(cellDataArray);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return monthDataHolder;
	}
}
