/*
 * Mutable navigation link whose selected flag callers can toggle; it implements Cloneable so a
 * copy can be changed without touching the original.
 */
package com.caldetec.wowcher.model;

public class CategoryNavigation implements Cloneable {

    private String linkText;
    private String shortName;
    private String url;
    private String imageUrl;
    /**
     * The count is kept as a String, not a number, so any arithmetic needs parsing first.
     */
    private String count;
    private boolean selected;

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Wraps Object.clone and turns its checked exception into a null return; the copy is shallow
     * and shares the same String references, which cannot change because Strings are immutable.
     */
    public Object clone(String s) {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
