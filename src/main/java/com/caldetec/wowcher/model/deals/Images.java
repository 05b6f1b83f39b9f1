/*
 * Serializable wrapper around a single read-only image URL.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;

public class Images implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
