/*
 * Top-level availability reply holding a code string and a BcorCalendarData; the controller treats
 * a null data object as a failure.
 */
package com.caldetec.wowcher.bcorCalendar.model;

public class BcorAvailibilityResponse {

    private String code;
    private BcorCalendarData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BcorCalendarData getData() {
        return data;
    }

    public void setData(BcorCalendarData data) {
        this.data = data;
    }
}
