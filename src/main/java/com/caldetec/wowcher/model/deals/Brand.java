/*
 * Serializable brand entry that pairs a brand string with its list of ScheduledLocation records,
 * each of which is also Serializable.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;
import java.util.List;

public class Brand implements Serializable {

    private String brand;
    private List<ScheduledLocation> scheduledLocations;

    public String getBrand() {
        return brand;
    }

    public List<ScheduledLocation> getScheduledLocations() {
        return scheduledLocations;
    }
}
