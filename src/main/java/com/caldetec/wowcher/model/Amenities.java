/*
 * Serializable group of amenity strings under one type label; with no setters, the fields change
 * only through deserialization or reflection.
 */
package com.caldetec.wowcher.model;

import java.io.Serializable;
import java.util.List;

public class Amenities implements Serializable {

    private List<String> amenitiesData;
    private String type;

    public List<String> getAmenitiesData() {
        return amenitiesData;
    }

    public String getType() {
        return type;
    }
}
