/*
 * Read-only timer entry tying a code, banner and terms text to a category short name; endDate is
 * an unparsed String, so callers handle any date logic.
 */
package com.caldetec.wowcher.model;

public class CategoryTimer {

    private String code;
    private String categoryShortName;
    private String banner;
    private String endDate;
    private String termsAndConditions;

    public String getCode() {
        return code;
    }

    public String getCategoryShortName() {
        return categoryShortName;
    }

    public String getBanner() {
        return banner;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }
}
