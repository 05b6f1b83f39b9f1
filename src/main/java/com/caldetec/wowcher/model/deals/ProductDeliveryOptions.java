/*
 * Holds one delivery option for a product as a Serializable bean of boxed values. Every field is
 * therefore null until set, and callers must check before unboxing.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;

/**
 * Product Deliver Option model
 */
public class ProductDeliveryOptions implements Serializable {

  private Integer id;
  private Integer deliveryOptionType;
  private Integer dealVoucherProductId;
  private String deliveryOptionName;
  /**
   * Postage cost is a Double, so binary floating-point rounding applies to any arithmetic done on
   * it.
   */
  private Double customerPostageCost;
  private Integer redemptionDays;
  /**
   * Typed as Object, so its runtime type depends on whatever fills it; callers must check the type
   * before casting.
   */
  private Object maxDeliveryDays;
  /**
   * A Long with no stated unit; nothing here converts or checks it.
   */
  private Long estimatedDeliveryDate;
  /**
   * Boolean wrapper: null means unset, and unboxing null to boolean would throw
   * NullPointerException.
   */
  private Boolean defaultOption;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getDeliveryOptionType() {
    return deliveryOptionType;
  }

  public void setDeliveryOptionType(Integer deliveryOptionType) {
    this.deliveryOptionType = deliveryOptionType;
  }

  public Integer getDealVoucherProductId() {
    return dealVoucherProductId;
  }

  public void setDealVoucherProductId(Integer dealVoucherProductId) {
    this.dealVoucherProductId = dealVoucherProductId;
  }

  public String getDeliveryOptionName() {
    return deliveryOptionName;
  }

  public void setDeliveryOptionName(String deliveryOptionName) {
    this.deliveryOptionName = deliveryOptionName;
  }

  public Double getCustomerPostageCost() {
    return customerPostageCost;
  }

  public void setCustomerPostageCost(Double customerPostageCost) {
    this.customerPostageCost = customerPostageCost;
  }

  public Integer getRedemptionDays() {
    return redemptionDays;
  }

  public void setRedemptionDays(Integer redemptionDays) {
    this.redemptionDays = redemptionDays;
  }

  public Object getMaxDeliveryDays() {
    return maxDeliveryDays;
  }

  public void setMaxDeliveryDays(Object maxDeliveryDays) {
    this.maxDeliveryDays = maxDeliveryDays;
  }

  public Long getEstimatedDeliveryDate() {
    return estimatedDeliveryDate;
  }

  public void setEstimatedDeliveryDate(Long estimatedDeliveryDate) {
    this.estimatedDeliveryDate = estimatedDeliveryDate;
  }

  public Boolean getDefaultOption() {
    return defaultOption;
  }

  public void setDefaultOption(Boolean defaultOption) {
    this.defaultOption = defaultOption;
  }
}
