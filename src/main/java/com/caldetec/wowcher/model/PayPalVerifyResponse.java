/*
 * Holds four string results of a PayPal verification: approval, amount, creation time and id.
 * Amount and time stay text, so any parsing or comparison happens in the caller.
 */
package com.caldetec.wowcher.model;

public class PayPalVerifyResponse {


    private String approveResult;
    private String amountResult;
    private String createTimeResult;
    private String idResult;

    public String getApproveResult() {
        return approveResult;
    }

    public void setApproveResult(String approveResult) {
        this.approveResult = approveResult;
    }

    public String getAmountResult() {
        return amountResult;
    }

    public void setAmountResult(String amountResult) {
        this.amountResult = amountResult;
    }

    public String getCreateTimeResult() {
        return createTimeResult;
    }

    public void setCreateTimeResult(String createTimeResult) {
        this.createTimeResult = createTimeResult;
    }

    public String getIdResult() {
        return idResult;
    }

    public void setIdResult(String idResult) {
        this.idResult = idResult;
    }

}
