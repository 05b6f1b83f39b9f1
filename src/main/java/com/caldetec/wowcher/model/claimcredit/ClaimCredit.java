/*
 * Read-only holder for a claim-credit payload: a Details object plus a nested Voucher that exposes
 * only its currency.
 */
package com.caldetec.wowcher.model.claimcredit;

public class ClaimCredit {

    private Details details;
    private Voucher voucher;

    public Details getDetails() {
        return details;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public static class Voucher {
        private String currency;

        public String getCurrency() {
            return currency;
        }
    }
}
