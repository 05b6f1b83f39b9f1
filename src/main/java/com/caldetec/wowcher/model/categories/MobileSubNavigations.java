/*
 * Read-only sub-navigation link. Unlike CategoryNavigation, its count is an int, so it defaults to
 * 0 and needs no parsing.
 */
package com.caldetec.wowcher.model.categories;

public class MobileSubNavigations {

    private String linkText;
    private String shortName;
    private String url;
    private String imageUrl;
    private int count;

    public String getLinkText() {
        return linkText;
    }

    public String getShortName() {
        return shortName;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCount() {
        return count;
    }
}
