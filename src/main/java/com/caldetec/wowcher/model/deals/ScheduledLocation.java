/*
 * Serializable location record with a location string and a name, both read-only.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;

public class ScheduledLocation implements Serializable {

    private String location;
    private String name;

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }
}
