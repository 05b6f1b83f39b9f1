package com.caldetec.wowcher.model.mywowcher;

import java.util.List;

/**
 * Wallet balance with its currency and its list of Transaction entries; balance is a boxed Double,
 * so absent data reads as null, not 0.
 */
public class WalletTransactionResponse {

    private Double balance;
    private String currency;
    private List<Transaction> transactions;

    public Double getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
