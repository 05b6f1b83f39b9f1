/*
 * Holds a location's name, short name and country code, filled either through setters or by
 * splitting one default location text on "::".
 */
package com.caldetec.wowcher.model.location;

public class Location {

    private String name;
    private String shortName;
    private String countryCode;
    private String brand;

    /** Reads a "longitude::latitude::countryCode::name::id::shortName" default location text. */
    public Location(String value) {
        // A null value becomes an empty array, so every field stays null instead of throwing.
        String[] parts = value == null ? new String[0] : value.split("::");
        // Fewer than six parts leaves all fields null, and parts 0, 1 and 4 are never kept.
        // Example: "a::b::GB::London::7::LDN" gives countryCode GB, name London and shortName LDN.
        // split drops trailing empty strings, so "a::b::GB::London::7::" yields only five parts
        // and is ignored.
        if (parts.length > 5) {
            countryCode = parts[2];
            name = parts[3];
            shortName = parts[5];
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
