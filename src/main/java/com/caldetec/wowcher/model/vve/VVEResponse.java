/*
 * Gson model of a voucher extension response: order line and product order ids, an ExtensionPrice,
 * an extension date kept as raw text, an image and the voucher title. Unlike Data and
 * PaymentInstrument it is not Serializable.
 */
package com.caldetec.wowcher.model.vve;

import com.caldetec.wowcher.model.wishlist.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VVEResponse {

    /**
     * Integer wrappers, so either id is null when its key is absent.
     */
    @SerializedName("orderLineId")
    @Expose
    private Integer orderLineId;
    @SerializedName("productOrderId")
    @Expose
    private Integer productOrderId;
    @SerializedName("extensionPrice")
    @Expose
    private ExtensionPrice extensionPrice;
    /**
     * Stored as the string from the JSON; no date parsing happens here.
     */
    @SerializedName("extensionDate")
    @Expose
    private String extensionDate;
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("voucherTitle")
    @Expose
    private String voucherTitle;

    private Integer dealVoucherId;

    public String getVoucherTitle() {
        return voucherTitle;
    }

    public void setVoucherTitle(String voucherTitle) {
        this.voucherTitle = voucherTitle;
    }

    public Integer getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(Integer productOrderId) {
        this.productOrderId = productOrderId;
    }

    public Integer getOrderLineId() {
        return orderLineId;
    }

    public void setOrderLineId(Integer orderLineId) {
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

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Integer getDealVoucherId() {
        return dealVoucherId;
    }

    public void setDealVoucherId(Integer dealVoucherId) {
        this.dealVoucherId = dealVoucherId;
    }
}
