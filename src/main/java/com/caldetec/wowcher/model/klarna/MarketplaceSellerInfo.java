/*
 * Seller details for the Klarna attachment: product category and name, a registration date string
 * and a nested AccountLastModified object, each under its snake_case key.
 */
package com.caldetec.wowcher.model.klarna;

import com.google.gson.annotations.SerializedName;

public class MarketplaceSellerInfo {

    @SerializedName("product_category")
    private String productCategory;
    @SerializedName("product_name")
    private String productName;
    /**
     * The date stays a string, so its format is whatever the caller supplies; nothing here checks
     * it.
     */
    @SerializedName("account_registration_date")
    private String accountRegistrationDate;
    @SerializedName("account_last_modified")
    private AccountLastModified accountLastModified;

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAccountRegistrationDate(String accountRegistrationDate) {
        this.accountRegistrationDate = accountRegistrationDate;
    }

    public void setAccountLastModified(AccountLastModified accountLastModified) {
        this.accountLastModified = accountLastModified;
    }
}
