/*
 * Holds one purchasable product of a deal, read from XML by Simple XML, with prices and fees kept
 * as strings and purchase limits as flags and counts. getPostagePrice is the one accessor with
 * logic: it reports the admin fee in place of postage whenever a usable admin fee is present.
 * equals matches this object against another DealProduct or a SelectedProduct by product id,
 * ignoring case. The four daily and weekly cap fields carry no Simple XML annotation, so only
 * their setters fill them.
 */
package com.caldetec.wowcher.model.yourorder;

import com.caldetec.wowcher.model.SelectedProduct;

import org.simpleframework.xml.Element;

public class DealProduct {

	@Element(required = false)
	private String dealProductId;
	@Element(required = false)
	private String discountPercentage;
	@Element(required = false)
	private String discountValue;
	@Element(required = false)
	private String title;
	@Element(required = false)
	private String price;
	@Element(required = false)
	private String postagePrice;
	@Element(required = false)
	private String adminFee;
	@Element(required = false)
	private boolean isUserReachedPurchaseCap;
	@Element(required = false)
	private boolean isSoldOut;
	/**
	 * Because of the leading capital, the element must be named MaxQuantityUserCanCurrentlyBuy
	 * exactly; it reads 0 when absent.
	 */
	@Element(required = false)
	private int MaxQuantityUserCanCurrentlyBuy;
	@Element(required = false)
	private boolean isHideProductDiscount;
	@Element(required = false)
	private int rowId;
	@Element(required = false)
	private int columnId;
	@Element(required = false)
	private String depositDisplayPrice;
	@Element(required = false)
	private String depositProductId;
	@Element(required = false)
	private boolean isDayEvent;

	/**
	 * Boxed Integers, so null means no remaining count was set, unlike 0.
	 */
	private Integer totalRemainingForDay;
	private Integer totalRemainingForWeek;
	private boolean weeklyPurchaseCapReached;
	private boolean dailyPurchaseCapReached;

	public String getDepositDisplayPrice() {
		return depositDisplayPrice;
	}

	public void setDepositDisplayPrice(String depositDisplayPrice) {
		this.depositDisplayPrice = depositDisplayPrice;
	}

	public String getDealProductId() {
		return dealProductId;
	}

	public void setDealProductId(String dealProductId) {
		this.dealProductId = dealProductId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscountPercentage() {
		return discountPercentage;
	}

	public void setDiscountPercentage(String discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public String getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(String discountValue) {
		this.discountValue = discountValue;
	}

	/**
	 * Returns adminFee when it is non-null, non-empty and neither "0" nor the text "null" (case
	 * ignored); otherwise it returns the stored postagePrice. For example, adminFee "2.50" gives
	 * "2.50", and adminFee "0" or "NULL" gives postagePrice. "0.00" is not equal to "0", so it is
	 * returned as the fee.
	 */
	public String getPostagePrice() {
		return (getAdminFee() != null && !getAdminFee().isEmpty() && !getAdminFee().equalsIgnoreCase("0") && !getAdminFee()
				.equalsIgnoreCase("null")) ? getAdminFee() : postagePrice;
	}

	/**
	 * Only stores the raw value; getPostagePrice may still return the admin fee instead.
	 */
	public void setPostagePrice(String postagePrice) {
		this.postagePrice = postagePrice;
	}

	public String getAdminFee() {
		return adminFee;
	}

	public void setAdminFee(String adminFee) {
		this.adminFee = adminFee;
	}

	public boolean isSoldOut() {
		return isSoldOut;
	}

	public void setSoldOut(boolean isSoldOut) {
		this.isSoldOut = isSoldOut;
	}

	public boolean isUserReachedPurchaseCap() {
		return isUserReachedPurchaseCap;
	}

	public void setUserReachedPurchaseCap(boolean isUserReachedPurchaseCap) {
		this.isUserReachedPurchaseCap = isUserReachedPurchaseCap;
	}

	public void setMaxQuantityUserCanCurrentlyBuy(int maxQuantityUserCanCurrentlyBuy) {
		this.MaxQuantityUserCanCurrentlyBuy = maxQuantityUserCanCurrentlyBuy;
	}

	public int getMaxQuantityUserCanCurrentlyBuy() {
		return MaxQuantityUserCanCurrentlyBuy;
	}

	public boolean isHideProductDiscount() {
		return isHideProductDiscount;
	}

	public void setHideProductDiscount(boolean isHideProductDiscount) {
		this.isHideProductDiscount = isHideProductDiscount;
	}

	public int getRowId() {
		return rowId;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public int getColumnId() {
		return columnId;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public String getDepositProductId() {
		return depositProductId;
	}

	public void setDepositProductId(String depositProductId) {
		this.depositProductId = depositProductId;
	}

	public boolean isDayEvent() {
		return isDayEvent;
	}

	public void setDayEvent(boolean dayEvent) {
		isDayEvent = dayEvent;
	}

	public Integer getTotalRemainingForDay() {
		return totalRemainingForDay;
	}

	public void setTotalRemainingForDay(Integer totalRemainingForDay) {
		this.totalRemainingForDay = totalRemainingForDay;
	}

	public Integer getTotalRemainingForWeek() {
		return totalRemainingForWeek;
	}

	public void setTotalRemainingForWeek(Integer totalRemainingForWeek) {
		this.totalRemainingForWeek = totalRemainingForWeek;
	}

	public boolean isWeeklyPurchaseCapReached() {
		return weeklyPurchaseCapReached;
	}

	public void setWeeklyPurchaseCapReached(boolean weeklyPurchaseCapReached) {
		this.weeklyPurchaseCapReached = weeklyPurchaseCapReached;
	}

	public boolean isDailyPurchaseCapReached() {
		return dailyPurchaseCapReached;
	}

	public void setDailyPurchaseCapReached(boolean dailyPurchaseCapReached) {
		this.dailyPurchaseCapReached = dailyPurchaseCapReached;
	}

	@Override
	public boolean equals(Object object) {
		// A SelectedProduct counts as equal when its getProductId() matches this product id,
		// ignoring case, so "AB1" matches "ab1".
		if (object instanceof SelectedProduct) {
			SelectedProduct SelectedProduct = (SelectedProduct) object;
			// This object's own id is dereferenced first, so equals needs a non-null dealProductId
			// or it throws NullPointerException.
			if (getDealProductId().equalsIgnoreCase(SelectedProduct.getProductId()))
				return true;
		} else if (object instanceof DealProduct) {
			DealProduct dealsbean = (DealProduct) object;
			if (getDealProductId().equalsIgnoreCase(dealsbean.getDealProductId()))
				return true;
		}
		// Any other type, including null, falls through to false.
		return false;
	}
}
