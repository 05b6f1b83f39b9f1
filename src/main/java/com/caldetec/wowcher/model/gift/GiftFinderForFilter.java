/*
 * Gift-finder option with the same shape as the character filter: an int logo, a name, a selected
 * flag and a search tag, all set by the constructor.
 */
package com.caldetec.wowcher.model.gift;

public class GiftFinderForFilter {

    private int logo;
    private String name;
    private boolean selected;
    private String searchTag;

    public int getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * The selected flag is the one field that can be toggled afterwards; the others have no
     * setters.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public GiftFinderForFilter(int logo, String name, boolean selected, String searchTag) {
        this.logo = logo;
        this.name = name;
        this.selected = selected;
        this.searchTag = searchTag;
    }
}
