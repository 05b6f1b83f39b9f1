/*
 * Describes one delivery choice attached to a product: its type, name, customer postage cost,
 * redemption and delivery-time figures, and whether it is the default. Accessors read and write
 * fields directly with no checks. Every field except useSmartEstimate is a boxed type that stays
 * null until set, so absent data can be told apart from zero or false.
 */
package com.caldetec.wowcher.model.checkout;

public class ProductDeliveryOption {

    private Integer id;
    private Integer deliveryOptionType;
    private Integer dealVoucherProductId;
    private String deliveryOptionName;
    /**
     * A nullable Double, while Product keeps postagePrice as a float; nothing here copies a value
     * between them.
     */
    private Double customerPostageCost;
    private Integer redemptionDays;
    /**
     * Typed as Object, so any value can be stored and a reader must check its runtime type before
     * treating it as a number.
     */
    private Object maxDeliveryDays;
    /**
     * A nullable Long; unboxing it into a long while it is still null throws NullPointerException.
     */
    private Long estimatedDeliveryDate;
    /**
     * A nullable Boolean, so testing it directly in an if throws NullPointerException when unset;
     * nothing here ensures only one option of a product is the default.
     */
    private Boolean defaultOption;
    /**
     * The only primitive field, so it reads false, never null, when unset.
     */
    private boolean useSmartEstimate;

    public boolean isUseSmartEstimate() {
        return useSmartEstimate;
    }

    public void setUseSmartEstimate(boolean useSmartEstimate) {
        this.useSmartEstimate = useSmartEstimate;
    }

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
