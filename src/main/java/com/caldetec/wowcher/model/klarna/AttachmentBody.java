/*
 * Attachment body made of two lists: marketplace seller info entries under marketplace_seller_info
 * and voucher entries under voucher, each set as a whole list.
 */
package com.caldetec.wowcher.model.klarna;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttachmentBody {

    @SerializedName("marketplace_seller_info")
    private List<MarketplaceSellerInfo> marketplaceSellerInfo;
    private List<Voucher> voucher;

    public void setMarketplaceSellerInfo(List<MarketplaceSellerInfo> marketplaceSellerInfo) {
        this.marketplaceSellerInfo = marketplaceSellerInfo;
    }

    public void setVoucher(List<Voucher> voucher) {
        this.voucher = voucher;
    }
}
