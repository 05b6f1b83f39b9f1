/*
 * Reads a day's product list from a JSON response and attaches it to the given CellDataHolder as
 * ProductDataHolder objects. Each option's price difference is measured against the response's
 * minPrice. Id, nights, friendly name and title are required for each product. Every other field
 * is read in its own try block, so a missing or malformed one is skipped and the rest still load.
 * The cell's product list is set only after all items parse; an earlier failure leaves the cell as
 * it was passed in.
 */
package com.caldetec.wowcher.customcalendar.model;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDataParser {

	// Date Constants
	private static final String TAG_DATE_VIEW_LIST = "calendarProductViewVOList";
	private static final String TAG_DATE_STRING = "dateString";
	private static final String TAG_MIN_PRICE = "minPrice";
	private static final String TAG_DATE_UNAVAILABLE = "dateUnavailable";
	private static final String TAG_DATE_SOLDOUT = "dateSoldOut";

	private static final String TAG_PROD_ID = "dealVoucherProductId";
	private static final String TAG_PROD_FRIENDLYNAME = "friendlyName";
	private static final String TAG_PROD_TITLE = "productTitle";
	private static final String TAG_PROD_CHECKIN_DATE = "checkInDate";
	private static final String TAG_PROD_CHECKOUT_DATE = "checkOutDate";
	private static final String TAG_PROD_NUM_OF_NIGHTS = "numberOfNights";
	private static final String TAG_PROD_ORIGINAL_PRICE = "originalPrice";
	private static final String TAG_PROD_PRICE = "price";
	private static final String TAG_PROD_DISCOUNT = "discount";
	private static final String TAG_PROD_DEPOSIT_PRICE = "depositPrice";
	private static final String TAG_PROD_ISDAYEVENT = "dayEvent";
	private static final String TAG_PROD_DEPOSIT_ID = "depositProductId";
	private static final String TAG_PROD_DISCOUNT_REPRESENTATION = "discountRepresentation";
	private static final String TAG_PROD_PURCHASABLE_QUANTITY = "purchasableQuantity";
	private static final String TAG_PROD_SHOW_QUANTITY = "showQuantity";
	private static final String TAG_PROD_AVAILABLE = "productAvailable";
	private static final String TAG_PROD_QUANTITY_AVAILABLE = "quantityAvailable";
	private static final String TAG_PROD_LIVE = "live";
	private static final String TAG_PROD_RESOURCE_TYPE = "resourceType";
	private static final String TAG_PROD_PURCHASE_LIMIT_REACHED = "purchaseLimitReached";
	private static final String TAG_PROD_VIP_DISCOUNT = "vipDiscount";
	private static final String TAG_PROD_VIP_DISCOUNT_PERCENTAGE = "vipDiscountPercentage";
	private static final String TAG_PROD_VIP_DISCOUNT_ALLOWED = "vipDiscountAllowed";
	private static final String TAG_PROD_VIP_EXCLUSIVE = "vipExclusive";
	private static final String TAG_PROD_VIP_PRICE = "vipPrice";


	/**
	 * A null cellDataHolder throws at the final set; that is caught and printed, and null is
	 * returned.
	 */
	public static CellDataHolder startParsing(String prodDataFromServer,Context mContext,CellDataHolder cellDataHolder) {

		try {

			JSONObject jsonObject = new JSONObject(prodDataFromServer);
			
			ArrayList<ProductDataHolder> productDataArray = new ArrayList<ProductDataHolder>();
			// optJSONObject gives null if data is missing, and the minPrice read after it is
			// required; either failure ends the parse before any product is read.
			JSONObject productObject = jsonObject.optJSONObject("data");
			
			//minimum price from the response data
			double minPrice=productObject.getDouble(TAG_MIN_PRICE);

			// A missing list gives null and the loop's length call throws, so the cell keeps its
			// old products.
			JSONArray productDataList = productObject.optJSONArray(TAG_DATE_VIEW_LIST);
			
			for (int i = 0; i < productDataList.length(); i++) {
				
				JSONObject productChild = productDataList.getJSONObject(i);

				ProductDataHolder productDealHolder = new ProductDataHolder();

				// These four reads sit outside any inner try, so one product missing any of them
				// stops the loop and discards every product built so far.
				productDealHolder.setVoucherProductId(productChild.getString(TAG_PROD_ID));
				productDealHolder.setNumberOfNights(productChild.getInt(TAG_PROD_NUM_OF_NIGHTS));
				productDealHolder.setFriendlyName(productChild.getString(TAG_PROD_FRIENDLYNAME));
				productDealHolder.setProductTitle(productChild.getString(TAG_PROD_TITLE));
				try {
					// Dots are applied here and again by the getter.
					productDealHolder.setCheckInDate(productChild.getString(TAG_PROD_CHECKIN_DATE).replace('/', '.'));
				} catch (Exception e1) {
				}
				try {
					productDealHolder.setCheckOutDate(productChild.getString(TAG_PROD_CHECKOUT_DATE).replace('/', '.'));
				} catch (Exception e1) {
				}
				try {
					productDealHolder.setWasPrice(productChild.getString(TAG_PROD_ORIGINAL_PRICE));
				} catch (Exception e) {
				}
				try {
					// calculateOnlyPrice must follow setNowPrice because it reads the stored
					// price; if price is missing, both are skipped.
					productDealHolder.setNowPrice(productChild.getString(TAG_PROD_PRICE));
					//to calculate difference
					productDealHolder.calculateOnlyPrice(minPrice);					
				} catch (Exception e) {
				}
				try {
					productDealHolder.setSavePrice(productChild.getString(TAG_PROD_DISCOUNT));
				} catch (Exception e) {
				}
				try {
					productDealHolder.setDepositPrice(productChild.getString(TAG_PROD_DEPOSIT_PRICE));
					// Shares a try with the deposit price, so a missing deposit price also skips
					// the discount representation.
					productDealHolder.setDiscountRepresentation(productChild.getString(TAG_PROD_DISCOUNT_REPRESENTATION));
				} catch (Exception e) {
				}
				try {
					productDealHolder.setDepositId(productChild.getString(TAG_PROD_DEPOSIT_ID));
				} catch (Exception e) {
				}

				try {
					productDealHolder.setIsShowQuantity(productChild.getBoolean(TAG_PROD_SHOW_QUANTITY));
					// Purchasable quantity is read only when showQuantity is true; if showQuantity
					// or quantityAvailable is missing, the later reads in this block are skipped.
					productDealHolder.setAvailableQuantity(productChild.getInt(TAG_PROD_QUANTITY_AVAILABLE));
					if(productDealHolder.isShowQuantity()){
						productDealHolder.setPurchasableQuantity(productChild.getInt(TAG_PROD_PURCHASABLE_QUANTITY));
					}
				} catch (Exception e) {
				}

				try {
					productDealHolder.setDayEvent(productChild.getBoolean(TAG_PROD_ISDAYEVENT));
				} catch (Exception e) {
				}

				try {
					productDealHolder.setVipExclusive(productChild.getBoolean(TAG_PROD_VIP_EXCLUSIVE));
				} catch (Exception e) {
				}

				try {
					productDealHolder.setVipPrice(productChild.getString(TAG_PROD_VIP_PRICE));
				} catch (Exception e) {
				}

				try {
					productDealHolder.setVipDiscount(productChild.getString(TAG_PROD_VIP_DISCOUNT));
				} catch (Exception e) {
				}

				try {
					productDealHolder.setVipDiscountPercentage(productChild.getString(TAG_PROD_VIP_DISCOUNT_PERCENTAGE));
				} catch (Exception e) {
				}

				try {
					productDealHolder.setVipDiscountAllowed(productChild.getBoolean(TAG_PROD_VIP_DISCOUNT_ALLOWED));
				} catch (Exception e) {
				}


				productDataArray.add(productDealHolder);
			}
			
			// Reached only when every product parsed.
			cellDataHolder.setProductDataArray(productDataArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cellDataHolder;
	}
}
