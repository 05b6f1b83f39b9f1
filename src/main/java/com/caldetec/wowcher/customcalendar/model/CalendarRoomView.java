/*
 * Read-only pairing of a room type with its product holders; with no setters or constructor, both
 * fields stay null unless set reflectively.
 */
package com.caldetec.wowcher.customcalendar.model;

import java.util.ArrayList;

public class CalendarRoomView {

    private ArrayList<ProductDataHolder> calendarProductViewVOList;
    private String roomType;

    public ArrayList<ProductDataHolder> getCalendarProductViewVOList() {
        return calendarProductViewVOList;
    }

    public String getRoomType() {
        return roomType;
    }
}
