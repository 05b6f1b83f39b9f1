/*
 * Facet filter with display names, a field key, a count and its selectable values. Selection state
 * can be toggled on the filter itself and on each value.
 */
package com.caldetec.wowcher.model.deals;

import java.util.List;

public class Filter implements Cloneable {

    private String shortName;
    private String linkText;
    private String filterField;
    private int count;
    private List<values> values;
    private boolean selected;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getFilterField() {
        return filterField;
    }

    public int getCount() {
        return count;
    }

    public List<values> getValues() {
        return values;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Delegates to Object.clone, which makes a shallow copy: the values list is shared, so
     * selecting a value in the copy also selects it in the original. The class implements
     * Cloneable, so the null branch is not reached.
     */
    public Object clone(String s) {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
