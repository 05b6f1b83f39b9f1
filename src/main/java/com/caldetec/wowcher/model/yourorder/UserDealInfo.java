/*
 * Holds one user's purchase state for a deal, read from XML by Simple XML: purchase caps, today's
 * order totals, wallet and discount flags, the deal's products and an optional grid of rows and
 * columns. Every field carries @Element(required = false), so an absent element leaves the Java
 * default in place: false for flags, 0 for numbers, null for strings and nested objects. Element
 * names follow the field names, so a field such as isDealPurchasableByUser expects that exact
 * element even though its accessors drop the is prefix. The getters and setters only store and
 * return values, with no checks or conversion.
 */
package com.caldetec.wowcher.model.yourorder;

import com.caldetec.wowcher.model.order.dropdown.column.ProductGridColumns;
import com.caldetec.wowcher.model.order.dropdown.row.ProductGridRows;

import org.simpleframework.xml.Element;

public class UserDealInfo {

	@Element(required = false)
	private boolean isDealPurchasableByUser;

	@Element(required = false)
	private boolean isDealHasDealUserPurchaseCap;

	/**
	 * Stays 0 when the element is absent, which reads the same as an explicit cap of 0;
	 * isDealHasDealUserPurchaseCap is a separate element, and nothing here keeps the two
	 * consistent.
	 */
	@Element(required = false)
	private int dealUserPurchaseCap;

	/**
	 * Kept as text exactly as received, so no rounding or parsing happens here; a caller doing
	 * arithmetic must parse it itself, and null means the element was missing.
	 */
	@Element(required = false)
	private String inAppTotalPurchaseGBP;
	
	/**
	 * A float, like the cost limit in YourOrderData, paired with the int item count below; both
	 * default to 0 when their elements are missing.
	 */
	@Element(required = false)
	private float totalOrderCostByUserForToday;
	
	@Element(required = false)
	private int totalOrderItemsByUserForToday;

	@Element(required = false)
	private boolean isDealUserPurchaseCapReached;

	@Element(required = false)
	private boolean isProductFree;

	@Element(required = false)
	private boolean isWalletApplicable;

	/**
	 * Text, unlike the float amounts in WalletCreditsVO; null when absent.
	 */
	@Element(required = false)
	private String myWalletBalance;

	@Element(required = false)
	private boolean isHideDiscount;

	/**
	 * Nested element read into DealProducts; null when the element is missing, so callers must
	 * check before reading into it.
	 */
	@Element(required = false)
	private DealProducts dealProducts;

	@Element(required = false)
	private boolean isPreviouslyPurchased;

	@Element(required = false)
	private String dealProductsDisplay;
	
	/**
	 * Rows and columns arrive as separate nested elements, each optional on its own, so either can
	 * be null while the other is set; the custom header strings below are likewise independent.
	 */
	@Element(required = false)
	private ProductGridRows productGridRows;
	
	@Element(required = false)
	private ProductGridColumns productGridColumns;
	
	@Element(required = false)
	private String customRowHeader; 
	
	@Element(required = false)
	private String customColumnHeader;
	
	@Element(required = false)
	private boolean isPromoCodeApplicable;
	
	/**
	 * Unlike the other flags, this field has no is prefix, so its element name is
	 * paymentCvvCheckRequiredForUser while its getter adds is.
	 */
	@Element(required = false)
	private boolean paymentCvvCheckRequiredForUser;
	
	public String getInAppTotalPurchaseGBP() {
		return inAppTotalPurchaseGBP;
	}

	public void setInAppTotalPurchaseGBP(String inAppTotalPurchaseGBP) {
		this.inAppTotalPurchaseGBP = inAppTotalPurchaseGBP;
	}
	
	/**
	 * Declared among the accessors, but Simple XML maps annotated fields wherever they sit in the
	 * class, so it is read like the others.
	 */
	@Element(required = false)
	private String  dealId;
	

	public boolean isPaymentCvvCheckRequiredForUser() {
		return paymentCvvCheckRequiredForUser;
	}

	public void setPaymentCvvCheckRequiredForUser(boolean paymentCvvCheckRequiredForUser) {
		this.paymentCvvCheckRequiredForUser = paymentCvvCheckRequiredForUser;
	}
	
	public int getTotalOrderItemsByUserForToday() {
		return totalOrderItemsByUserForToday;
	}

	public void setTotalOrderItemsByUserForToday(int totalOrderItemsByUserForToday) {
		this.totalOrderItemsByUserForToday = totalOrderItemsByUserForToday;
	}

	public float getTotalOrderCostByUserForToday() {
		return totalOrderCostByUserForToday;
	}

	public void setTotalOrderCostByUserForToday(float totalOrderCostByUserForToday) {
		this.totalOrderCostByUserForToday = totalOrderCostByUserForToday;
	}

	/**
	 * These three strings are mapped the same way as dealId and are null when their elements are
	 * absent.
	 */
	@Element(required = false)
	private String productBusinessName;
	
	@Element(required = false)
	private String categoryCode;
	
	@Element(required = false)
	private String subCategoryCode;
	
	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getSubCategoryCode() {
		return subCategoryCode;
	}

	public void setSubCategoryCode(String subCategoryCode) {
		this.subCategoryCode = subCategoryCode;
	}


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

	public String getDealProductsDisplay() {
		return dealProductsDisplay;
	}

	public void setDealProductsDisplay(String dealProductsDisplay) {
		this.dealProductsDisplay = dealProductsDisplay;
	}

	public ProductGridRows getProductGridRows() {
		return productGridRows;
	}

	public void setProductGridRows(ProductGridRows productGridRows) {
		this.productGridRows = productGridRows;
	}

	public ProductGridColumns getProductGridColumns() {
		return productGridColumns;
	}

	public void setProductGridColumns(ProductGridColumns productGridColumns) {
		this.productGridColumns = productGridColumns;
	}

	public String getCustomRowHeader() {
		return customRowHeader;
	}

	public void setCustomRowHeader(String customRowHeader) {
		this.customRowHeader = customRowHeader;
	}

	public String getCustomColumnHeader() {
		return customColumnHeader;
	}

	public void setCustomColumnHeader(String customColumnHeader) {
		this.customColumnHeader = customColumnHeader;
	}

	public boolean isPromoCodeApplicable() {
		return isPromoCodeApplicable;
	}

	public void setPromoCodeApplicable(boolean isPromoCodeApplicable) {
		this.isPromoCodeApplicable = isPromoCodeApplicable;
	}
	public int getDealUserPurchaseCap() {
		return dealUserPurchaseCap;
	}

	public void setDealUserPurchaseCap(int dealUserPurchaseCap) {
		this.dealUserPurchaseCap = dealUserPurchaseCap;
	}
}
