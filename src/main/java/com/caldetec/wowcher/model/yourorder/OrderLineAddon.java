/*
 * One entry in AddonRequest's orderLineAddons list. It carries an addonType string and identifiers
 * for an order line, a product order, a deal voucher product, a deal voucher and a gifting design.
 * It implements Serializable, matching AddonRequest, which holds a list of these.
 */
package com.caldetec.wowcher.model.yourorder;

import java.io.Serializable;

public class OrderLineAddon implements Serializable {

    /**
     * The numeric ids are boxed Integers, so null marks an id not given. dealVoucherId alone is a
     * String, so it cannot be compared or converted like the others without parsing.
     */
    private Integer dealVoucherProductId;
    private String addonType;
    private Integer orderLineId;
    private Integer productOrderId;
    private String dealVoucherId;
    private Integer giftingDesignId;

    public Integer getDealVoucherProductId() {
        return dealVoucherProductId;
    }

    public void setDealVoucherProductId(Integer dealVoucherProductId) {
        this.dealVoucherProductId = dealVoucherProductId;
    }

    public String getAddonType() {
        return addonType;
    }

    public void setAddonType(String addonType) {
        this.addonType = addonType;
    }

    public Integer getOrderLineId() {
        return orderLineId;
    }

    public void setOrderLineId(Integer orderLineId) {
        this.orderLineId = orderLineId;
    }

    public Integer getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(Integer productOrderId) {
        this.productOrderId = productOrderId;
    }

    public String getDealVoucherId() {
        return dealVoucherId;
    }

    public void setDealVoucherId(String dealVoucherId) {
        this.dealVoucherId = dealVoucherId;
    }

    public Integer getGiftingDesignId() {
        return giftingDesignId;
    }

    public void setGiftingDesignId(Integer giftingDesignId) {
        this.giftingDesignId = giftingDesignId;
    }
}
