package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Element;

/**
 * One passenger entry written by Simple XML: number, valid flag, title, names and a PassengersDOB
 * date of birth, all set through setters.
 */
public class Passengers {

    /**
     * number and valid are primitives, so required = false cannot leave them out. They always hold
     * a value, 0 or false when unset, and are written as such.
     */
    @Element(required = false)
    private int number;
    @Element(required = false)
    private boolean valid;
    @Element(required = false)
    private String title;
    @Element(required = false)
    private String firstName;
    @Element(required = false)
    private String lastName;
    @Element(required = false)
    private PassengersDOB dob;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDob(PassengersDOB dob) {
        this.dob = dob;
    }
}
