/*
 * Serializable request entry naming one voucher to redeem by deal id, deal voucher product id and
 * voucher code. All three are held as Strings even where the product models use ints, and no
 * validation happens, so unset fields stay null.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.io.Serializable;

public class VouchersRequest implements Serializable {

    private String dealId;
    /**
     * Product and its option items keep ids as int, so a caller must convert them, for example
     * 1234 to "1234".
     */
    private String dealVoucherProductId;
    private String voucherCode;

    /**
     * @return dealId
     */
    public String getDealId() {
        return dealId;
    }

    /**
     * @param dealId The dealId
     */
    public void setDealId(String dealId) {
        this.dealId = dealId;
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

}
