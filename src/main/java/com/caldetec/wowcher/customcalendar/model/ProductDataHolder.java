/*
 * Holds one bookable product option for a calendar day as filled by ProductDataParser: prices,
 * discounts, deposit and VIP values, stay dates, nights and quantity limits. Prices stay as the
 * response's strings. The was, now and save getters parse them as floats and round them through
 * Utils.round, and several setters turn the text null into a real null. Some getters derive their
 * answer: purchasable quantity falls back to available quantity, the selected deposit and now
 * prices fall back to the base ones, and the display price chooses between the VIP, admin-fee and
 * plain price.
 */
package com.caldetec.wowcher.customcalendar.model;

import android.content.Context;

import com.caldetec.wowcher.customcalendar.ui.CalendarView;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.model.flights.Flights;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Serializable, so every non-transient field's object, including Flights, must be serializable at
 * runtime or serialization fails.
 */
public class ProductDataHolder implements Serializable {

	private boolean isDayEvent;
	private String friendlyName = null;
	private String productTitle = null;
	private String checkInDate = null;
	private String checkOutDate = null;
	private int numberOfNights = 0;
	private int flightPriceDiff = 0;
	private String originalPrice = null;
	private String price = null;
	private String priceIncludingAdminFee = null;
	private String discount = null;
	private String discountIncludingAdminFee = null;
	private String discountPercentage = null;
	private String discountPercentageIncludingAdminFee = null;
	private String depositPrice;
	private String selectedDepositPrice;
	private String selectedNowPrice;
	private String newSavePrice = null;
	private boolean isPayDepositSelected;
	private String dealVoucherProductId;
	private String depositProductId;
	private String vipPrice;
	private String vipDiscount;
	private String vipDiscountPercentage;
	private boolean vipDiscountAllowed;
	private boolean vipExclusive;
	private Flights flights;
	
	/**
	 * Package-private, and it starts as the text null; fetchMinPriceForProduct overwrites it with
	 * the last price string it built.
	 */
	String minDispPrice="null";
	private String discountRepresentation;
	private boolean isShowDiscountInPercntSymbol;
	private boolean showQuantity;
	private int purchasableQuantity;
	private int quantityAvailable;
	private String onlyPriceValue;
	private boolean live;
	private boolean productAvailable;
	private String quantitySelected;
	private String resourceType;
	private boolean purchaseLimitReached;
	private boolean isProductSoldOut;


	public String getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}

	public String getVipDiscount() {
		return vipDiscount;
	}

	public void setVipDiscount(String vipDiscount) {
		this.vipDiscount = vipDiscount;
	}

	public String getVipDiscountPercentage() {
		return vipDiscountPercentage;
	}

	public void setVipDiscountPercentage(String vipDiscountPercentage) {
		this.vipDiscountPercentage = vipDiscountPercentage;
	}

	public boolean isVipDiscountAllowed() {
		return vipDiscountAllowed;
	}

	public void setVipDiscountAllowed(boolean vipDiscountAllowed) {
		this.vipDiscountAllowed = vipDiscountAllowed;
	}

	public boolean isVipExclusive() {
		return vipExclusive;
	}

	public void setVipExclusive(boolean vipExclusive) {
		this.vipExclusive = vipExclusive;
	}
	
	/**
	 * The date must be set before this is called, since a null date throws NullPointerException;
	 * slashes become dots, as the parser also does.
	 */
	public String getCheckInDate() {
		return checkInDate.replace('/', '.');
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	/**
	 * Same rule as the check-in date: an unset value throws, and slashes become dots.
	 */
	public String getCheckOutDate() {
		return checkOutDate.replace('/', '.');
	}

	public void setCheckOutDate(String checkOutDate) {
		long toMillis=TimeUnit.DAYS.toMillis(numberOfNights);
		this.checkOutDate = checkOutDate;
	}

	public int getNumberOfNights() {
		return numberOfNights;
	}

	public void setNumberOfNights(int numberOfNights) {
		this.numberOfNights = numberOfNights;
	}

	/**
	 * Parses the raw string as a float before rounding, so a non-numeric value throws
	 * NumberFormatException; only a null field gives null.
	 */
	public String getWasPrice() {

		if (originalPrice != null) {
			return Utils.round(Float.parseFloat(originalPrice));
		} else {
			return null;
		}

	}

	public void setWasPrice(String wasPrice) {
		// Any casing of null maps to a real null so getWasPrice returns null instead of failing to
		// parse; a null argument throws.
		originalPrice = wasPrice.equalsIgnoreCase("null") ? null : wasPrice;
	}

	public String getNowPrice() {
		if (price != null) {
			return Utils.round(Float.parseFloat(price));
		} else {
			return null;
		}
	}

	/**
	 * Stored as given, with no null-text mapping, so getNowPrice and calculateOnlyPrice depend on
	 * this being numeric.
	 */
	public void setNowPrice(String nowPrice) {
		price = nowPrice;
	}

	public String getSavePrice() {
		if (discount != null) {
			return Utils.round(Float.parseFloat(discount));
		} else {
			return null;
		}
	}

	public void setDayEvent(boolean isDayEvent) {
	}

	public void setSavePrice(String savePrice) {
		// Same null-text mapping as setWasPrice, feeding getSavePrice.
		discount = savePrice.equalsIgnoreCase("null") ? null : savePrice;

	}
	public String getNewSavePrice() {
		return newSavePrice;
	}

	public void setNewSavePrice(String newSavePrice) {
		this.newSavePrice = newSavePrice;
	}

	public void setDiscountRepresentation(String discountRepresentation){
		this.discountRepresentation=discountRepresentation;
	}

	public String getDiscountRepresentation(){
		return discountRepresentation;
	}

	/**
	 * Recomputed on every call from discountRepresentation, ignoring case; null or any other value
	 * gives false.
	 */
	public boolean isShowDiscountInPercntSymbol(){
		if (discountRepresentation!=null && discountRepresentation.equalsIgnoreCase("PERCENTAGE")){
			isShowDiscountInPercntSymbol=true;
		}else {
			isShowDiscountInPercntSymbol=false;
		}
		return isShowDiscountInPercntSymbol;
	}

	public String getDepositPrice() {
		return depositPrice;
	}

	public void setDepositPrice(String depositPrice) {
		// The text null becomes a real null, which getSelectedDepositPrice then returns as its
		// fallback.
		this.depositPrice = depositPrice.equalsIgnoreCase("null") ? null : depositPrice;

	}	
	public String getDepositId() {
		return depositProductId;
	}

	public void setDepositId(String depositProductId) {
		this.depositProductId = depositProductId.equalsIgnoreCase("null") ? null : depositProductId;

	}
 	

	public void setIsShowQuantity(boolean isShow){
		this.showQuantity=isShow;
	}
	
	public boolean isShowQuantity(){
		return showQuantity;
	}
	
	/**
	 * Example: purchasable 0 and available 4 gives 4, while purchasable 2 gives 2. The parser sets
	 * purchasable only when showQuantity is true, so otherwise the fallback applies.
	 */
	public int getPurchasableQuantity(){
		if(purchasableQuantity<=0){
			return quantityAvailable;
		}
		return purchasableQuantity;
	}
	
	public void setPurchasableQuantity(int purchasableQuantity){
		this.purchasableQuantity=purchasableQuantity;
	}
	
	public String getVoucherProductId(){
		return dealVoucherProductId;
	}
	
	public void setVoucherProductId(String dealVoucherProductId){
		this.dealVoucherProductId=dealVoucherProductId;
	}
	
	public void setAvailableQuantity(int quantityAvailable){
		this.quantityAvailable=quantityAvailable;
	}
	
	/**
	 * Available quantity starts at 0, so a product counts as sold out until setAvailableQuantity
	 * stores a positive count.
	 */
	public boolean isProductSoldOut(){
		if(quantityAvailable<=0){
			return true;
		}
		return false;
	}
	
	public void setIsPayDeposit(boolean isPayDeposit){
		this.isPayDepositSelected=isPayDeposit;
	}
	
	public boolean isPayDepositSelected(){
		return isPayDepositSelected;
	}
	
	/**
	 * Only String values are kept; null or any other type, such as a number, clears the selection.
	 */
	public void setQuantitySelected(Object quantitySelected){
		if(quantitySelected!=null && quantitySelected instanceof String){
			this.quantitySelected=(String) quantitySelected;
		}else{
			this.quantitySelected=null;
		}		
	}
	
	public String getQuantitySelected(){
		return quantitySelected;		
	}
	

	/**
	 * To calculate difference between two product 
	 * @param minPrice Previous product price
	 * Example:
	 * product A price is 160 and B price is 150
	 * If we pass A as older and B as minPrice,product B will displays £10 OFF for Product A
	 */
	public void calculateOnlyPrice(double minPrice){
		// The price comes through getNowPrice, so it is parsed, rounded by Utils.round and parsed
		// again; if that fails, onlyPriceValue keeps its old value. Example: now 160 and minPrice
		// 150 give 10, while minPrice 170 leaves the difference at 0.
		double nowPrice=0;
		double finalPrice=0;
		try {
			nowPrice=Double.parseDouble(this.getNowPrice());
			if(minPrice<nowPrice){
				finalPrice=nowPrice-minPrice;
			}
			// CalendarConstants.isValueSupportInt decides between an integer string such as 10 and
			// the form CalendarConstants.round gives.
			if(CalendarConstants.isValueSupportInt(finalPrice)){
				onlyPriceValue=""+(int)finalPrice;
			}else{
				onlyPriceValue=""+CalendarConstants.round(finalPrice);
			}			
		} catch (Exception e) {
			
		}
	}
	
	public String getOnlyPriceValue(){
		return onlyPriceValue;
	}

	/**
	 * To get selected deposit price level
	 */
	public String getSelectedDepositPrice() {
		// A null or empty selection falls back to the base deposit price, which may itself be
		// null.
		if(selectedDepositPrice!=null && !selectedDepositPrice.isEmpty()){
			return selectedDepositPrice;
		}else{
			return depositPrice;
		}
	}

	/**
	 * To set selected deposit price level
	 */
	public void setSelectedDepositPrice(String selectedDepositPrice) {
		this.selectedDepositPrice = selectedDepositPrice;
	}
	
	/**
	 * To get selected now price level
	 */
	public String getSelectedNowPrice() {
		// Same fallback, to the raw base price string rather than the rounded getNowPrice value.
		if(selectedNowPrice!=null && !selectedNowPrice.isEmpty()){
			return selectedNowPrice;
		}else{
			return price;
		}
	}

	/**
	 * To set selected now price level
	 */
	public void setSelectedNowPrice(String selectedNowPrice) {
		this.selectedNowPrice = selectedNowPrice;
	}
	
	public boolean isDayEvent() {
		return isDayEvent;
	}

	public Flights getFlights() {
		return flights;
	}
	
	public void setFlights(Flights flights) {
		this.flights = flights;
	}
	
	public int getFlightPriceDiff(){
		return flightPriceDiff;
	}
	
	public void setFlightPriceDiff(int flightPriceDiff){
		this.flightPriceDiff=flightPriceDiff;
	}

	/**
	 * To fetch the Min price of the Product, using the VIP price for VIP members.
	 */
	public String fetchMinPriceForProduct(Context mContext) {

		// Priority: the VIP price when the flag, the stored VIP preference and the product's
		// vipDiscountAllowed all hold; then a non-zero admin-fee price; otherwise the now price.
		if(Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && this.isVipDiscountAllowed()) {
			// Fetching vip Price
			minDispPrice=String.valueOf(this.getVipPrice())!=null ? String.valueOf(this.getVipPrice()):"";
		} else if(this.getPriceIncludingAdminFee()!=null && Float.parseFloat(this.getPriceIncludingAdminFee()) != 0){
			// The admin-fee price is formatted with no decimals, so 49.6 gives 50; a non-numeric
			// value throws NumberFormatException from the condition above.
			minDispPrice=String.valueOf(this.getPriceIncludingAdminFee())!=null ? String.format("%.0f", Float.parseFloat(this.getPriceIncludingAdminFee())):"";
		} else{
			// Uses getNowPrice's rounded value; String.valueOf writes a null as the text null.
			minDispPrice=String.valueOf(this.getNowPrice())!=null ? String.valueOf(this.getNowPrice()):"";
		}

		// The chosen string stays cached in minDispPrice; only the returned value gets the
		// currency symbol.
		return CalendarView.getCurrencySymbol() + minDispPrice;
	}

	public String getDiscountPercentage() {
		return discountPercentage;
	}

	public void setDiscountPercentage(String discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public String getPriceIncludingAdminFee() {
		return priceIncludingAdminFee;
	}

	public void setPriceIncludingAdminFee(String priceIncludingAdminFee) {
		this.priceIncludingAdminFee = priceIncludingAdminFee;
	}

	public String getDiscountIncludingAdminFee() {
		return discountIncludingAdminFee;
	}

	public void setDiscountIncludingAdminFee(String discountIncludingAdminFee) {
		this.discountIncludingAdminFee = discountIncludingAdminFee;
	}

	public String getDiscountPercentageIncludingAdminFee() {
		return discountPercentageIncludingAdminFee;
	}

	public void setDiscountPercentageIncludingAdminFee(String discountPercentageIncludingAdminFee) {
		this.discountPercentageIncludingAdminFee = discountPercentageIncludingAdminFee;
	}
}
