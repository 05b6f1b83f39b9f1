/*
 * Constant integer ids: _all is 0 and the five named entries take 1 to 5, each value distinct.
 */
package com.caldetec.wowcher.ui;

public class BR {
    public static final int ParcelShop = 1;
    public static final int _all = 0;
    public static final int categoryData = 2;
    public static final int deal = 3;
    public static final int dealDetailViewModel = 4;
    public static final int subCategoryData = 5;
}
