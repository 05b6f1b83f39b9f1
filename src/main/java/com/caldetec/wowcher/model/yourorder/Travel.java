package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

import java.util.List;

/**
 * Travel block for Simple XML: one passengerContact element, plus one Passengers entry per
 * passenger written straight under this element with no wrapping list element.
 */
public class Travel {

    @Element(required = false)
    private PassengerContact passengerContact;
    @ElementList(required = false, inline = true)
    private List<Passengers> passengers;

    public void setPassengerContact(PassengerContact passengerContact) {
        this.passengerContact = passengerContact;
    }

    public void setPassengers(List<Passengers> passengers) {
        this.passengers = passengers;
    }
}
