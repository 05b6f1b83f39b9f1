/*
 * Read-only name and short name pair for a sub-category.
 */
package com.caldetec.wowcher.model.checkout;

public class SubCategory {

    private String name;
    private String shortName;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
