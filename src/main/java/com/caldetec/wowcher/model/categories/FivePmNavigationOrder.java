/*
 * Pairs a shortName with two display flags, showPopover and showScotland, both false until set;
 * there is no logic here, so what the flags mean is decided by the code that reads them.
 */
package com.caldetec.wowcher.model.categories;

public class FivePmNavigationOrder {

    private String shortName;
    private boolean showPopover;
    private boolean showScotland;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isShowPopover() {
        return showPopover;
    }

    public void setShowPopover(boolean showPopover) {
        this.showPopover = showPopover;
    }

    public boolean isShowScotland() {
        return showScotland;
    }

    public void setShowScotland(boolean showScotland) {
        this.showScotland = showScotland;
    }
}
