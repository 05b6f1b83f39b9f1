/*
 * Airport identified by a code and a name, both read-only strings.
 */
package com.caldetec.wowcher.model.flights;

public class DepartureArrivalAirport {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
