/*
 * Wraps a list of Location entries under the field name location; the setter stores the list it is
 * given, which may be null.
 */
package com.caldetec.wowcher.model.location;

import java.util.List;

public class Locations {

    private List<Location> location;

    public List<Location> getLocation() {
        return location;
    }

    public void setLocation(List<Location> location) {
        this.location = location;
    }
}
