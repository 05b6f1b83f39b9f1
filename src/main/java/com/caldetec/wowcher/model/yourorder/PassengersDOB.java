package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Element;

/**
 * Date of birth sent both as one date String and as separate day, month and year parts. Nothing
 * ties these together, so callers keep them consistent; unset day and year write 0.
 */
public class PassengersDOB {

    @Element(required = false)
    private String date;
    @Element(required = false)
    private int day;
    @Element(required = false)
    private String month;
    @Element(required = false)
    private int year;

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
