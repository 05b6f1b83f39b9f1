package com.caldetec.wowcher.model.mywowcher;

/**
 * One wallet entry with a type, an amount and a date; all three are boxed, so missing values stay
 * null.
 */
public class Transaction {

    private String type;
    private Double amount;
    private Long date;

    public String getType() {
        return type;
    }

    public Double getAmount() {
        return amount;
    }

    public Long getDate() {
        return date;
    }
}
