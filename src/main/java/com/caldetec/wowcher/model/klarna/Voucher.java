/*
 * Voucher entry for the Klarna attachment body with a name, a company, and start and end times,
 * each under its snake_case key.
 */
package com.caldetec.wowcher.model.klarna;

import com.google.gson.annotations.SerializedName;

public class Voucher {

    @SerializedName("voucher_name")
    private String voucherName;
    @SerializedName("voucher_company")
    private String voucherCompany;
    /**
     * The times are plain strings, so their format is set by the caller and not checked here.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public void setVoucherCompany(String voucherCompany) {
        this.voucherCompany = voucherCompany;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
