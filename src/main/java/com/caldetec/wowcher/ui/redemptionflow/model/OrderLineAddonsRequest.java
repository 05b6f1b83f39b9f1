/*
 * Serializable request item for one add-on on an order line, identified by voucher code and deal
 * voucher product id, with an optional parcel shop. Callers fill the fields one by one through
 * setters, with no validation, before the item goes into a list such as the orderLineAddons of a
 * redemption request.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.io.Serializable;

public class OrderLineAddonsRequest implements Serializable {

    private String addonType;
    /**
     * A String here, while ProductDeliveryOptionsItem holds this id as an int, so a caller must
     * convert it, for example 1234 to "1234".
     */
    private String dealVoucherProductId;
    /**
     * Boxed Integer, so an unset delivery type stays null rather than 0;
     * ProductDeliveryOptionsItem holds the same kind of value as a primitive int.
     */
    private Integer deliveryOptionType;
    private String voucherCode;
    /**
     * Stays null unless a shop id is set, and nothing here ties it to the delivery option type.
     */
    private String parcelShopId;

    /**
     * @return addonType
     */
    public String getAddonType() {
        return addonType;
    }

    /**
     * @param addonType The addonType
     */
    public void setAddonType(String addonType) {
        this.addonType = addonType;
    }

    /**
     * @return dealVoucherProductId
     */
    public String getDealVoucherProductId() {
        return dealVoucherProductId;
    }

    /**
     * @param dealVoucherProductId The dealVoucherProductId
     */
    public void setDealVoucherProductId(String dealVoucherProductId) {
        this.dealVoucherProductId = dealVoucherProductId;
    }

    /**
     * @return deliveryOptionType
     */
    public Integer getDeliveryOptionType() {
        return deliveryOptionType;
    }

    /**
     * @param deliveryOptionType The deliveryOptionType
     */
    public void setDeliveryOptionType(Integer deliveryOptionType) {
        this.deliveryOptionType = deliveryOptionType;
    }

    /**
     * @return voucherCode
     */
    public String getVoucherCode() {
        return voucherCode;
    }

    /**
     * @param voucherCode The voucherCode
     */
    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * @return parcelShopId
     */
    public String getParcelShopId() {
        return parcelShopId;
    }

    /**
     * @param parcelShopId The parcelShopId
     */
    public void setParcelShopId(String parcelShopId) {
        this.parcelShopId = parcelShopId;
    }
}
