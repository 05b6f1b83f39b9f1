/*
 * Pairs a number of nights with the text shown for that option.
 */
package com.caldetec.wowcher.bcorCalendar.model;

import java.io.Serializable;

public class NightOptions implements Serializable{

    /**
     * An int, so it reads 0 when unset.
     */
    private int numberOfNights;
    private String optionDisplay;


    public int getNumberOfNights() {
        return numberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        this.numberOfNights = numberOfNights;
    }

    public String getOptionDisplay() {
        return optionDisplay;
    }

    public void setOptionDisplay(String optionDisplay) {
        this.optionDisplay = optionDisplay;
    }

    // displays the object by its option text
    @Override
    public String toString() {
        // Returns null if optionDisplay was never set.
        return optionDisplay;
    }
}
