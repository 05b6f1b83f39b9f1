/*
 * Serializable, read-only category record holding a name, shortName, canonicalPathType and
 * feCategoryShortName; only deserialization or reflection can set them.
 */
package com.caldetec.wowcher.model;

import java.io.Serializable;

public class Category implements Serializable {

    private String name;
    private String shortName;
    private String canonicalPathType;
    private String feCategoryShortName;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCanonicalPathType() {
        return canonicalPathType;
    }

    public String getFeCategoryShortName() {
        return feCategoryShortName;
    }
}
