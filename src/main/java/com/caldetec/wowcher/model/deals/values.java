/*
 * One selectable option inside a Filter: a name, a count and a selected flag, which is the only
 * mutable field.
 */
package com.caldetec.wowcher.model.deals;

public class values {

    private String name;
    private int count;
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
