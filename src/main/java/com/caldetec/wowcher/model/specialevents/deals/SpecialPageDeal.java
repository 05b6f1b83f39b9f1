/*
 * Holds one deal shown on a special page, filled in by SpecialPageDealsParser from one JSON
 * object. Text values, including prices, counts and dates, are kept as the strings read from JSON,
 * while the flags come from JSON booleans. The first group of fields is public, so code can read
 * them directly or through the getters and setters, which only copy values in and out. Nothing is
 * validated or derived here, and a field that is never set keeps its Java default.
 */
package com.caldetec.wowcher.model.specialevents.deals;

import com.caldetec.wowcher.model.deals.Video;

/**
 * The Class SpecialPageDeal. Description: This class is used for creation of object of
 * deal which will holds the attribute to retrieve deal information.
 * 
 */
public class SpecialPageDeal {
	/**
	 * Prices, counts and dates are stored as text, so any arithmetic or reformatting must parse
	 * them first.
	 */
	public String deal_title;
	public String price_text;
	public String price_pp;
	public String price;
	public String original_price;
	public String deal_url;
	public String bonus_image_url;
	public String bonus_2_image_url;
	public String sold_or_left_text;
	public String sold_or_left_count;
	public String discount_text;
	public String discount_amount;
	public String close_date_text;
	public String closing_date_formatted;
	/**
	 * deal_id stays 0 until setDealId is called; the parser fills it from the JSON id key.
	 */
	public int deal_id;
	/**
	 * These flags default to false, so a deal built without the parser reads as discount and
	 * bought count shown, not sold out, not open and not buy-now.
	 */
	private boolean isHideDiscount;
	private boolean isHideBought;
	private boolean isSoldOut;
	private boolean isOpen;
	private boolean isBuyNow;
	/**
	 * The parser fills closeTime with optString, so it holds an empty string rather than null when
	 * the JSON has no closeTime key.
	 */
	private String closeTime;
	/**
	 * SpecialPageDealsParser does not set video, so it stays null unless other code calls
	 * setVideo.
	 */
	private Video video;

	public void setDealId(int deal_id) {
		this.deal_id = deal_id;
	}

	public int getDealId() {
		return deal_id;
	}

	public void setDealTitle(String deal_title) {
		this.deal_title = deal_title;
	}

	public String getDealTitle() {
		return deal_title;
	}

	public void setPriceText(String price_text) {
		this.price_text = price_text;
	}

	public String getPriceText() {
		return price_text;
	}

	public void setPricePP(String price_pp) {
		this.price_pp = price_pp;
	}

	public String getPricePP() {
		return price_pp;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setOriginalPrice(String original_price) {
		this.original_price = original_price;
	}

	public String getOriginalPrice() {
		return original_price;
	}

	/**
	 * Reads and writes deal_url; the parser fills it from the dealUrl key.
	 */
	public void setDealsUrl(String deal_url) {
		this.deal_url = deal_url;
	}

	public String getDealsUrl() {
		return deal_url;
	}

	public void setBonusImageUrl(String bonus_image_url) {
		this.bonus_image_url = bonus_image_url;
	}

	public String getBonusImageUrl() {
		return bonus_image_url;
	}

	public void setBonus2ImageUrl(String bonus_2_image_url) {
		this.bonus_2_image_url = bonus_2_image_url;
	}

	public String getBonus2ImageUrl() {
		return bonus_2_image_url;
	}

	public void setSoldOrLeftText(String sold_or_left_text) {
		this.sold_or_left_text = sold_or_left_text;
	}

	public String getSoldOrLeftText() {
		return sold_or_left_text;
	}

	public void setSoldOrLeftCount(String sold_or_left_count) {
		this.sold_or_left_count = sold_or_left_count;
	}

	public String getSoldOrLeftCount() {
		return sold_or_left_count;
	}

	public void setDiscountText(String discount_text) {
		this.discount_text = discount_text;
	}

	public String getDiscountText() {
		return discount_text;
	}
	
	/**
	 * Reads and writes discount_amount as text; the parser fills it from the discountAmount key.
	 */
	public void setDiscountAmt(String discount_amount) {
		this.discount_amount = discount_amount;
	}

	public String getDiscountAmt() {
		return discount_amount;
	}

	public void setCloseDateText(String close_date_text) {
		this.close_date_text = close_date_text;
	}

	public String getCloseDateText() {
		return close_date_text;
	}
	
	public void setCloseDateFormatted(String closing_date_formatted) {
		this.closing_date_formatted = closing_date_formatted;
	}

	public String getCloseDateFormatted() {
		return closing_date_formatted;
	}

	public boolean isHideBought() {
		return isHideBought;
	}

	public void setHideBought(boolean isHideBought) {
		this.isHideBought = isHideBought;
	}

	public boolean isHideDiscount() {
		return isHideDiscount;
	}

	public void setHideDiscount(boolean isHideDiscount) {
		this.isHideDiscount = isHideDiscount;
	}


	public boolean isSoldOut() {
		return isSoldOut;
	}

	public void setSoldOut(boolean isSoldOut) {
		this.isSoldOut = isSoldOut;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public boolean isBuyNow() {
		return isBuyNow;
	}

	public void setBuyNow(boolean isBuyNow) {
		this.isBuyNow = isBuyNow;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public Video getVideo() {
		return video;
	}

	public void setVideo(Video video) {
		this.video = video;
	}

}
