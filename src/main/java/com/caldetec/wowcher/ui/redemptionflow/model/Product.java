/*
 * Gson-mapped model of a voucher's product: deal and product ids, display data, pricing, the
 * delivery options on offer and the option currently chosen. Most fields take their values from
 * matching JSON keys through @SerializedName. selectedParcelShop and estimatedDeliveryDate carry
 * no annotation and are set through setters. Because the class is Serializable, Java serialization
 * walks the whole graph, which requires the delivery option items and ParcelShop to be
 * serializable as well.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable{

	/**
	 * Primitive int, so a JSON body without dealId leaves 0 rather than null, and 0 cannot be told
	 * apart from a missing id.
	 */
	@SerializedName("dealId")
	private int dealId;

	@SerializedName("imageUrl")
	private String imageUrl;

	@SerializedName("title")
	private String title;

	@SerializedName("productId")
	private int productId;

	/**
	 * Filled from the JSON array as a list of option items; it stays null if the key is absent.
	 */
	@SerializedName("productDeliveryOptions")
	private List<ProductDeliveryOptionsItem> productDeliveryOptions;

	/**
	 * Boxed Float, as are price and discount, so each stays null when its key is missing and must
	 * be checked before unboxing.
	 */
	@SerializedName("discountPercentage")
	private Float discountPercentage;

	@SerializedName("price")
	private Float price;

	@SerializedName("discount")
	private Float discount;

	/**
	 * The numeric id and the text in deliveryOptionType come from separate keys, and nothing here
	 * keeps the two in step.
	 */
	@SerializedName("deliveryOptionTypeId")
	private int deliveryOptionTypeId;

	@SerializedName("deliveryOptionType")
	private String deliveryOptionType;

	/**
	 * Chosen shop for this product; ProductDeliveryOptionsItem keeps its own selectedParcelShop,
	 * and nothing here syncs the two.
	 */
	private ParcelShop selectedParcelShop;

	/**
	 * Defaults to 3.99f. The class has an implicit no-arg constructor that Gson uses, so the
	 * default survives when the JSON lacks the key and is overwritten when the key is present.
	 */
	@SerializedName("clickAndCollectPrice")
	private float clickAndCollectPrice = 3.99f;

	/**
	 * Primitive boolean, so an absent key reads as false.
	 */
	@SerializedName("oldClickAndCollectOrder")
	private boolean oldClickAndCollectOrder;

	@SerializedName("currency")
	private String currency;

    private Long estimatedDeliveryDate;

	/**
	 * To set and get estimated delivery date
	 */
	public Long getEstimatedDeliveryDate() {
		return estimatedDeliveryDate;
	}

	public void setEstimatedDeliveryDate(Long estimatedDeliveryDate) {
		this.estimatedDeliveryDate = estimatedDeliveryDate;
	}

	/**
	 * To get/set product id
	 */
	public void setProductId(int productId){
		this.productId = productId;
	}
	public int getProductId(){
		return productId;
	}

	/**
	 * To get/set deal id
	 */
	public void setDealId(int dealId){
		this.dealId = dealId;
	}
	public int getDealId(){
		return dealId;
	}

	/**
	 * To get/set image url
	 */
	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}
	public String getImageUrl(){
		return imageUrl;
	}

	/**
	 * To get/set title
	 */
	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return title;
	}

	/**
	 * To get/set product delivery options
	 */
	public void setProductDeliveryOptions(List<ProductDeliveryOptionsItem> productDeliveryOptions){
		this.productDeliveryOptions = productDeliveryOptions;
	}
	/**
	 * Returns the stored list itself, so changes made through it show up in this product.
	 */
	public List<ProductDeliveryOptionsItem> getProductDeliveryOptions(){
		return productDeliveryOptions;
	}

	/**
	 * To get/set discount percentage
	 */
	public Float getDiscountPercentage() {
		return discountPercentage;
	}

	public void setDiscountPercentage(Float discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	/**
	 * To get/set price
	 */
	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	/**
	 * To get/set discount
	 */
	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}

	/**
	 * To get/set deliveryOptionTypeId
	 */
	public int getDeliveryOptionTypeId() {
		return deliveryOptionTypeId;
	}

	public void setDeliveryOptionTypeId(int deliveryOptionTypeId) {
		this.deliveryOptionTypeId = deliveryOptionTypeId;
	}
	/**
	 * To get/set deliveryOptionType
	 */
	public String getDeliveryOptionType() {
		return deliveryOptionType;
	}

	public void setDeliveryOptionType(String deliveryOptionType) {
		this.deliveryOptionType = deliveryOptionType;
	}

	public ParcelShop getSelectedParcelShop() {
		return selectedParcelShop;
	}

	public void setSelectedParcelShop(ParcelShop selectedParcelShop) {
		this.selectedParcelShop = selectedParcelShop;
	}

	public float getClickAndCollectPrice() {
		return clickAndCollectPrice;
	}

	public void setClickAndCollectPrice(float clickAndCollectPrice) {
		this.clickAndCollectPrice = clickAndCollectPrice;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public boolean isOldClickAndCollectOrder() {
		return oldClickAndCollectOrder;
	}

	public void setOldClickAndCollectOrder(boolean oldClickAndCollectOrder) {
		this.oldClickAndCollectOrder = oldClickAndCollectOrder;
	}
}
