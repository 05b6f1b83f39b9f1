/*
 * Holds one navigation category with its display colours, image paths, URLs and a list of
 * sub-navigations. Instances can be ordered alphabetically through the shared comparator and
 * tested against a plain String short name through equals. The navigation id accessors store their
 * value in the id field.
 */
package com.caldetec.wowcher.model.categories;

import java.util.Comparator;
import java.util.List;

public class Categories {

    private int id;
    /**
     * Sorts by linkText with String.compareTo, which is case-sensitive: "Zoo" sorts before "apple"
     * because uppercase letters have lower char values. A null linkText on either side throws
     * NullPointerException.
     */
    public static Comparator<Categories> categoriesComparator = (Categories categories, Categories categories1) -> {
        //ascending order
        return categories.getLinkText().compareTo(categories1.getLinkText());
    };
    private int navigationId;
    private String shortName;
    private String url;
    private String backgroundColor;
    private String imagePath;
    private String linkText;
    private String textColor;
    private boolean showOnApp;
    private String imageUrl;
    private String canonicalUrl;
    private List<MobileSubNavigations> mobileSubNavigations;

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<MobileSubNavigations> getMobileSubNavigations() {
        return mobileSubNavigations;
    }

    public void setMobileSubNavigations(List<MobileSubNavigations> mobileSubNavigations) {
        this.mobileSubNavigations = mobileSubNavigations;
    }

    public boolean isShowOnApp() {
        return showOnApp;
    }

    public void setShowOnApp(boolean showOnApp) {
        this.showOnApp = showOnApp;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    /**
     * Returns the id field, which setNavigationId below also writes.
     */
    public int getNavigationId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setNavigationId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * True only when the argument is a String equal to shortName ignoring case, for example
     * shortName "Travel" against "TRAVEL". Any other argument, including another Categories
     * object, gives false, and a null shortName never matches.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof String && ((String) o).equalsIgnoreCase(shortName))
            return true;
        else
            return false;
    }
}
