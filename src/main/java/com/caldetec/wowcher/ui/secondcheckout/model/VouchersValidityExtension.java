/*
 * Holds one voucher offered a validity extension: its code, title and ids, the new expiry date,
 * the extension price, two quantities, two images and whether the user has left it out. Only some
 * fields have setters; the deal voucher and product ids, both quantities and both images have none
 * here, so they keep whatever value the object was built with. The nested ExtensionPrice is
 * read-only in the same way.
 */
package com.caldetec.wowcher.ui.secondcheckout.model;

import com.caldetec.wowcher.model.deals.Image;

public class VouchersValidityExtension {

    private String voucherCode;
    private String voucherTitle;
    private String dealVoucherId;
    private String dealProductId;
    private String productOrderId;
    private String orderLineId;
    /**
     * Kept as plain text; nothing in this class parses or checks the date.
     */
    private String extensionDate;
    private ExtensionPrice extensionPrice;
    /**
     * Two separate counts; this class does not relate userSelectedQuantity to quantity.
     */
    private int quantity;
    private int userSelectedQuantity;
    private Image dealImage;
    private Image productImage;
    /**
     * Starts false, so every extension counts as included until setExcludedByUser(true) is called.
     */
    private boolean excludedByUser;

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherTitle() {
        return voucherTitle;
    }

    public void setVoucherTitle(String voucherTitle) {
        this.voucherTitle = voucherTitle;
    }

    public String getDealVoucherId() {
        return dealVoucherId;
    }

    public String getDealProductId() {
        return dealProductId;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public String getOrderLineId() {
        return orderLineId;
    }

    public void setOrderLineId(String orderLineId) {
        this.orderLineId = orderLineId;
    }

    public String getExtensionDate() {
        return extensionDate;
    }

    public void setExtensionDate(String extensionDate) {
        this.extensionDate = extensionDate;
    }

    public ExtensionPrice getExtensionPrice() {
        return extensionPrice;
    }

    public void setExtensionPrice(ExtensionPrice extensionPrice) {
        this.extensionPrice = extensionPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getUserSelectedQuantity() {
        return userSelectedQuantity;
    }

    public Image getDealImage() {
        return dealImage;
    }

    public Image getProductImage() {
        return productImage;
    }

    public boolean isExcludedByUser() {
        return excludedByUser;
    }

    public void setExcludedByUser(boolean excludedByUser) {
        this.excludedByUser = excludedByUser;
    }

    /**
     * Amount and currency of the extension. The amount is a float, so decimal prices are held as
     * binary approximations.
     */
    public static class ExtensionPrice {
        private float amount;
        private String currency;

        public float getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
