/*
 * Carries one tile's name, separate desktop and mobile image URLs and its link target through
 * plain getters and setters. It implements Serializable and every field is a String, so standard
 * Java serialization can write a whole instance.
 */
package com.caldetec.wowcher.model.tiles;

import java.io.Serializable;

public class TilesResponse implements Serializable {
    private String name;
    private String desktopImgUrl;
    private String mobileImgUrl;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesktopImgUrl() {
        return desktopImgUrl;
    }

    public void setDesktopImgUrl(String desktopImgUrl) {
        this.desktopImgUrl = desktopImgUrl;
    }

    public String getMobileImgUrl() {
        return mobileImgUrl;
    }

    public void setMobileImgUrl(String mobileImgUrl) {
        this.mobileImgUrl = mobileImgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
