/*
 * Bundles a purchase request: a subset of the deal flags also found in UserDealInfo, the buyer's
 * name, email and address, and card details. Each is an optional Simple XML element that stays
 * null or false when absent. Setters store values exactly as given, with no validation, trimming
 * or formatting, and getters hand them back unchanged.
 */
package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Element;

/**
 * Deprecation only draws a compile-time warning; the class is still fully mapped and usable at run
 * time.
 */
@Deprecated
public class YourOrderRequestPurchase {

	@Element(required = false)
	private String dealId;
	

	@Element(required = false)
	private String productBusinessName;

	/**
	 * Element names match the same fields in UserDealInfo, keeping the is prefix that the
	 * accessors drop; this class lacks that class's cap count, daily totals, grid and category
	 * fields.
	 */
	@Element(required = false)
	private boolean isDealHasDealUserPurchaseCap;

	@Element(required = false)
	private boolean isDealUserPurchaseCapReached;

	@Element(required = false)
	private boolean isDealPurchasableByUser;

	@Element(required = false)
	private boolean isProductFree;

	@Element(required = false)
	private boolean isWalletApplicable;

	/**
	 * Text, as in UserDealInfo, so the balance is carried without numeric parsing.
	 */
	@Element(required = false)
	private String myWalletBalance;

	@Element(required = false)
	private boolean isHideDiscount;

	/**
	 * Nested DealProducts, the same type UserDealInfo uses; null when absent.
	 */
	@Element(required = false)
	private DealProducts dealProducts;

	@Element(required = false)
	private boolean isPreviouslyPurchased;

	/**
	 * Buyer details are independent optional strings; an absent one stays null rather than empty.
	 */
	@Element(required = false)
	private String firstName;

	@Element(required = false)
	private String lastName;

	@Element(required = false)
	private String email;

	/**
	 * Only one address line is mapped, alongside town and postcode.
	 */
	@Element(required = false)
	private String addressLine1;

	@Element(required = false)
	private String town;

	@Element(required = false)
	private String postCode;

	/**
	 * Card fields are strings rather than numbers, so leading zeros survive: an expiry month of 07
	 * stays 07 instead of becoming 7, and a card number keeps its full length.
	 */
	@Element(required = false)
	private String cardAccountNumber;

	@Element(required = false)
	private String cardExpiryMonth;

	@Element(required = false)
	private String cardExpiryYear;

	@Element(required = false)
	private String cardSecurityCode;

	/**
	 * Free text; nothing here restricts it to a fixed set of card types.
	 */
	@Element(required = false)
	private String cardType;

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public String getProductBusinessName() {
		return productBusinessName;
	}

	public void setProductBusinessName(String productBusinessName) {
		this.productBusinessName = productBusinessName;
	}

	public boolean isDealHasDealUserPurchaseCap() {
		return isDealHasDealUserPurchaseCap;
	}

	public void setDealHasDealUserPurchaseCap(boolean isDealHasDealUserPurchaseCap) {
		this.isDealHasDealUserPurchaseCap = isDealHasDealUserPurchaseCap;
	}
	public boolean isDealUserPurchaseCapReached() {
		return isDealUserPurchaseCapReached;
	}

	public void setDealUserPurchaseCapReached(boolean isDealUserPurchaseCapReached) {
		this.isDealUserPurchaseCapReached = isDealUserPurchaseCapReached;
	}

	public boolean isDealPurchasableByUser() {
		return isDealPurchasableByUser;
	}

	public void setDealPurchasableByUser(boolean isDealPurchasableByUser) {
		this.isDealPurchasableByUser = isDealPurchasableByUser;
	}
	
	public boolean isProductFree() {
		return isProductFree;
	}

	public void setProductFree(boolean isProductFree) {
		this.isProductFree = isProductFree;
	}
	
	public boolean isWalletApplicable() {
		return isWalletApplicable;
	}

	public void setWalletApplicable(boolean isWalletApplicable) {
		this.isWalletApplicable = isWalletApplicable;
	}
	
	public String getMyWalletBalance() {
		return myWalletBalance;
	}

	public void setMyWalletBalance(String myWalletBalance) {
		this.myWalletBalance = myWalletBalance;
	}

	public boolean isHideDiscount() {
		return isHideDiscount;
	}

	public void setHideDiscount(boolean isHideDiscount) {
		this.isHideDiscount = isHideDiscount;
	}
	public DealProducts getDealProducts() {
		return dealProducts;
	}

	public void setDealProducts(DealProducts dealProducts) {
		this.dealProducts = dealProducts;
	}
	
	public boolean isPreviouslyPurchased() {
		return isPreviouslyPurchased;
	}

	public void setPreviouslyPurchased(boolean isPreviouslyPurchased) {
		this.isPreviouslyPurchased = isPreviouslyPurchased;
	}
	
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getCardAccountNumber() {
		return cardAccountNumber;
	}

	public void setCardAccountNumber(String cardAccountNumber) {
		this.cardAccountNumber = cardAccountNumber;
	}

	public String getCardExpiryMonth() {
		return cardExpiryMonth;
	}

	public void setCardExpiryMonth(String cardExpiryMonth) {
		this.cardExpiryMonth = cardExpiryMonth;
	}

	public String getCardExpiryYear() {
		return cardExpiryYear;
	}

	public void setCardExpiryYear(String cardExpiryYear) {
		this.cardExpiryYear = cardExpiryYear;
	}

	public String getCardSecurityCode() {
		return cardSecurityCode;
	}

	public void setCardSecurityCode(String cardSecurityCode) {
		this.cardSecurityCode = cardSecurityCode;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	}
