/*
 * Gson-mapped, Serializable description of one delivery option offered for a product: name,
 * customer postage cost, delivery day limits, Saturday flag, type code, default flag and ids.
 * useSmartEstimate and selectedParcelShop carry no @SerializedName and hold client-side choices
 * next to the parsed data. Apart from setCustomerPostageCost, which also returns the value it
 * stored, each member is a plain getter or setter.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDeliveryOptionsItem implements Serializable{

	@SerializedName("deliveryOptionName")
	private String deliveryOptionName;

	/**
	 * Boxed Float, so a cost missing from the JSON stays null and can be told apart from a postage
	 * cost of 0.
	 */
	@SerializedName("customerPostageCost")
	private Float customerPostageCost;

	/**
	 * Primitive int, so a missing key yields 0 days rather than null.
	 */
	@SerializedName("maxDeliveryDays")
	private int maxDeliveryDays;

	@SerializedName("saturdayDelivery")
	private boolean saturdayDelivery;

	@SerializedName("deliveryOptionType")
	private int deliveryOptionType;

	/**
	 * Primitive boolean, so an option whose JSON lacks defaultOption reads as false.
	 */
	@SerializedName("defaultOption")
	private boolean defaultOption;

	@SerializedName("id")
	private int id;

	@SerializedName("redemptionDays")
	private int redemptionDays;

	/**
	 * An int here, but a String in VouchersRequest and OrderLineAddonsRequest, so it must be
	 * converted when building requests.
	 */
	@SerializedName("dealVoucherProductId")
	private int dealVoucherProductId;

	/**
	 * False until set, since no JSON key maps to it.
	 */
	private boolean useSmartEstimate;

	/**
	 * Boxed Long, so an absent estimate stays null, and unboxing it without a check throws
	 * NullPointerException.
	 */
	@SerializedName("estimatedDeliveryDate")
	private Long estimatedDeliveryDate;

	/**
	 * Selection made against this option, kept apart from the selectedParcelShop on Product.
	 */
	private ParcelShop selectedParcelShop;

    /**
     * To get useSmartEstimate and to set and get selected ParcelShop
    */
	public boolean isUseSmartEstimate() {
		return useSmartEstimate;
	}

	public ParcelShop getSelectedParcelShop() {
		return selectedParcelShop;
	}

	public void setSelectedParcelShop(ParcelShop selectedParcelShop) {
		this.selectedParcelShop = selectedParcelShop;
	}

	/**
	 * To set useSmartEstimate
	 */
	public void setUseSmartEstimate(boolean useSmartEstimate) {
		this.useSmartEstimate = useSmartEstimate;
	}

	/**
	 * To set and get deliveryOptionName
	 */
	public void setDeliveryOptionName(String deliveryOptionName){
		this.deliveryOptionName = deliveryOptionName;
	}
	public String getDeliveryOptionName(){
		return deliveryOptionName;
	}

	/**
	 * To set and get customerPostageCost
	 */
	public Float setCustomerPostageCost(Float customerPostageCost){
		 this.customerPostageCost = customerPostageCost;
		return customerPostageCost;
	}
	public Float getCustomerPostageCost(){
		return customerPostageCost;
	}

	/**
	 * To set and get maxDeliveryDays
	 */
	public void setMaxDeliveryDays(int maxDeliveryDays){
		this.maxDeliveryDays = maxDeliveryDays;
	}
	public int getMaxDeliveryDays(){
		return maxDeliveryDays;
	}

	/**
	 * To set and get saturdayDelivery
	 */
	public void setSaturdayDelivery(boolean saturdayDelivery){
		this.saturdayDelivery = saturdayDelivery;
	}
	public boolean isSaturdayDelivery(){
		return saturdayDelivery;
	}

	/**
	 * To set and get deliveryOptionType
	 */
	public void setDeliveryOptionType(int deliveryOptionType){
		this.deliveryOptionType = deliveryOptionType;
	}
	public int getDeliveryOptionType(){
		return deliveryOptionType;
	}

	/**
	 * To set and get defaultOption
	 */
	public void setDefaultOption(boolean defaultOption){
		this.defaultOption = defaultOption;
	}
	public boolean isDefaultOption(){
		return defaultOption;
	}

	/**
	 * To set and get id
	 */
	public void setId(int id){
		this.id = id;
	}
	public int getId(){
		return id;
	}

	/**
	 * To set and get redemptionDays
	 */
	public void setRedemptionDays(int redemptionDays) {
		this.redemptionDays = redemptionDays;
	}
	public int getRedemptionDays() {
		return redemptionDays;
	}

    /**
     * To set and get estimatedDeliveryDate
     */
	public void setEstimatedDeliveryDate(Long estimatedDeliveryDate){
		this.estimatedDeliveryDate = estimatedDeliveryDate;
	}
	public Long getEstimatedDeliveryDate(){
		return estimatedDeliveryDate;
	}

	public void setDealVoucherProductId(int dealVoucherProductId){
		this.dealVoucherProductId = dealVoucherProductId;
	}
	public int getDealVoucherProductId(){
		return dealVoucherProductId;
	}
}
