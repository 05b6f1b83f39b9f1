/*
 * Holds the availability for one calendar view: month navigation values, the start and end dates,
 * flags for whether earlier or later months can be reached, and the per-day entries in
 * calendarDateViewVOList. It has only plain fields with getters and setters, and nothing validates
 * or derives a value. An unset boolean reads false, an unset int reads 0, and unset strings and
 * the list stay null.
 */
package com.caldetec.wowcher.bcorCalendar.model;

import java.util.List;

public class BcorCalendarData {


    /**
     * The current, previous and next months are strings while currentYear is an int, so callers
     * that combine them must convert one to the other.
     */
    private String currentMonth;
    private String previousMonth;
    private boolean pastMonthsUnavailable;
    private String nextMonth;
    private boolean futureMonthsUnavailable;
    private int currentYear;
    private String startDate;
    private String endDate;
    /**
     * The next available month and year are ints, but the previous available month and year below
     * are strings. An unset int reads 0 rather than null, so 0 cannot be told apart from a missing
     * value.
     */
    private int nextAvailableMonth;
    private int nextAvailableYear;
    private String previousAvailableMonth;
    private String previousAvailableYear;
    /**
     * Deal-level counterpart of the flag with the same name on each BcorCalendarDateDetails entry.
     */
    private boolean containsDayEventProduct;
    /**
     * Per-day entries; this is null if never set, so callers that iterate over it need a null
     * check.
     */
    private List<BcorCalendarDateDetails> calendarDateViewVOList;


    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getPreviousMonth() {
        return previousMonth;
    }

    public void setPreviousMonth(String previousMonth) {
        this.previousMonth = previousMonth;
    }

    public boolean isPastMonthsUnavailable() {
        return pastMonthsUnavailable;
    }

    public void setPastMonthsUnavailable(boolean pastMonthsUnavailable) {
        this.pastMonthsUnavailable = pastMonthsUnavailable;
    }

    public String getNextMonth() {
        return nextMonth;
    }

    public void setNextMonth(String nextMonth) {
        this.nextMonth = nextMonth;
    }

    public boolean isFutureMonthsUnavailable() {
        return futureMonthsUnavailable;
    }

    public void setFutureMonthsUnavailable(boolean futureMonthsUnavailable) {
        this.futureMonthsUnavailable = futureMonthsUnavailable;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getNextAvailableMonth() {
        return nextAvailableMonth;
    }

    public void setNextAvailableMonth(int nextAvailableMonth) {
        this.nextAvailableMonth = nextAvailableMonth;
    }

    public int getNextAvailableYear() {
        return nextAvailableYear;
    }

    public void setNextAvailableYear(int nextAvailableYear) {
        this.nextAvailableYear = nextAvailableYear;
    }

    public String getPreviousAvailableMonth() {
        return previousAvailableMonth;
    }

    public void setPreviousAvailableMonth(String previousAvailableMonth) {
        this.previousAvailableMonth = previousAvailableMonth;
    }

    public String getPreviousAvailableYear() {
        return previousAvailableYear;
    }

    public void setPreviousAvailableYear(String previousAvailableYear) {
        this.previousAvailableYear = previousAvailableYear;
    }

    public boolean isContainsDayEventProduct() {
        return containsDayEventProduct;
    }

    public void setContainsDayEventProduct(boolean containsDayEventProduct) {
        this.containsDayEventProduct = containsDayEventProduct;
    }

    public List<BcorCalendarDateDetails> getCalendarDateViewVOList() {
        return calendarDateViewVOList;
    }

    public void setCalendarDateViewVOList(List<BcorCalendarDateDetails> calendarDateViewVOList) {
        this.calendarDateViewVOList = calendarDateViewVOList;
    }
}
