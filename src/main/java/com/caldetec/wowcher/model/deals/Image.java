/*
 * Serializable image record with a main image URL, a merchant logo URL and a list of overlay
 * entries, all read-only.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;
import java.util.List;

public class Image implements Serializable {

    private String imageUrl;
    private String merchantImageLogoUrl;
    private List<ImageOverLays> imageOverlays;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMerchantImageLogoUrl() {
        return merchantImageLogoUrl;
    }

    public List<ImageOverLays> getImageOverlays() {
        return imageOverlays;
    }
}
