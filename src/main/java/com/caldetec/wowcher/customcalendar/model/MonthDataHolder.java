/*
 * Holds one displayed calendar month: its labels, date range and day cells, which neighbouring
 * months may be browsed, and where the next and previous available months are. It also carries the
 * current selection: product, cell, range, position, date and the views highlighted before. T is
 * the type of the month and year labels and the available-month fields, while nextMonth and the
 * start and end dates are always strings. It has no logic beyond two negated flags, so callers
 * must keep the fields consistent with each other.
 */
package com.caldetec.wowcher.customcalendar.model;

import android.view.View;

import java.util.ArrayList;

public class MonthDataHolder<T> {

    /**
     * Stored as T, but getPrevMonth casts it to String, so it must hold a String or null when
     * read.
     */
    private T previousMonth;
    private T currentMonth;
    private T currentYear;
    private String nextMonth;
    private String startDate;
    private String endDate;
    /**
     * These share the label type T and are each set independently of one another and of the show
     * flags.
     */
    private T nextAvailableMonth;
    private T nextAvailableYear;
    private T previousAvailableMonth;
    private T previousAvailableYear;
    /**
     * Stored negated, so a fresh instance, with both flags false, allows browsing both to earlier
     * and to later months.
     */
    private boolean pastMonthsUnavailable;
    private boolean futureMonthsUnavailable;
    /**
     * The day cells of the grid, passed by reference both in and out; null until setCellDataArray
     * is called.
     */
    private ArrayList<CellDataHolder> calendarDateViewVOList;
    private ProductDataHolder selectedProductData;
    private CellDataHolder selectedCellData;
    /**
     * Range and position of the selected cell; both are 0 until set, as is selectedDate.
     */
    private int selCellSelectionRange;
    private int selCellSelectedPos;
    private long selectedDate;
    /**
     * Live View references from the last selection, marked transient so serializers that honour
     * the modifier skip them.
     */
    private transient ArrayList<View> selPreviousSelectedCells;
    private transient View selPrevSelectedCell;
    /**
     * A month-level flag set only through setIsMonthContainDayEvent; nothing here derives it from
     * the cells' own flags.
     */
    private boolean containsDayEventProduct;

    /**
     * Throws ClassCastException if previousMonth holds a non-String value.
     */
    public String getPrevMonth() {
        return (String) previousMonth;
    }

    public void setPrevMonth(T prevMonth) {
        this.previousMonth = prevMonth;
    }

    public T getCurrMonth() {
        return currentMonth;
    }

    public void setCurrMonth(T currMonth) {
        this.currentMonth = currMonth;
    }

    public String getNextMonth() {
        return nextMonth;
    }

    public void setNextMonth(String nextMonth) {
        this.nextMonth = nextMonth;
    }

    public boolean isShowPrevMonth() {
        return !pastMonthsUnavailable;
    }

    /**
     * The value is stored negated as pastMonthsUnavailable, so passing true makes isShowPrevMonth()
     * return true.
     */
    public void setIsShowPrevMonth(boolean showPrevMonth) {
        this.pastMonthsUnavailable = !showPrevMonth;
    }

    public boolean isShowNextMonth() {
        return !futureMonthsUnavailable;
    }

    /**
     * The value is stored negated as futureMonthsUnavailable, so passing true makes isShowNextMonth()
     * return true.
     */
    public void setIsShowNextMonth(boolean showNextMonth) {
        this.futureMonthsUnavailable = !showNextMonth;
    }

    /**
     * Returns Object rather than T, so callers must cast the year themselves.
     */
    public Object getCurrYear() {
        return currentYear;
    }

    public void setCurrYear(T currYear) {
        this.currentYear = currYear;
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

    public ArrayList<CellDataHolder> getCellDataArray() {
        return calendarDateViewVOList;
    }

    public void setCellDataArray(ArrayList<CellDataHolder> calendarDateViewVOList) {
        this.calendarDateViewVOList = calendarDateViewVOList;
    }

    public void setNextAvailableMonth(T nextAvailableMonth) {
        this.nextAvailableMonth = nextAvailableMonth;
    }

    public T getNextAvailableMonth() {
        return nextAvailableMonth;
    }

    public void setNextAvailableYear(T nextAvailableYear) {
        this.nextAvailableYear = nextAvailableYear;
    }

    public T getNextAvailableYear() {
        return nextAvailableYear;
    }

    public void setPrevAvailableMonth(T previousAvailableMonth) {
        this.previousAvailableMonth = previousAvailableMonth;
    }

    public T getPrevAvailableMonth() {
        return previousAvailableMonth;
    }

    public void setPrevAvailableYear(T previousAvailableYear) {
        this.previousAvailableYear = previousAvailableYear;
    }

    public T getPrevAvailableYear() {
        return previousAvailableYear;
    }

    /**
     * The selected product, the selected cell and selectedDate are independent fields; setting one
     * does not update the others.
     */
    public void setSelectedProductData(ProductDataHolder selectedProductData) {
        this.selectedProductData = selectedProductData;
    }

    public ProductDataHolder getSelectedProductData() {
        return selectedProductData;
    }

    public void setSelectedCellData(CellDataHolder selectedCellData) {
        this.selectedCellData = selectedCellData;
    }

    public CellDataHolder getSelectedCellData() {
        return selectedCellData;
    }

    public void setSelCellSelectionRange(int selCellSelectionRange) {
        this.selCellSelectionRange = selCellSelectionRange;
    }

    public int getSelCellSelectionRange() {
        return selCellSelectionRange;
    }

    public void setSelCellSelectedPos(int selCellSelectedPos) {
        this.selCellSelectedPos = selCellSelectedPos;
    }

    public int getSelCellSelectedPos() {
        return selCellSelectedPos;
    }


    public void setSelPreviousSelectedCells(ArrayList<View> selPreviousSelectedCells) {
        this.selPreviousSelectedCells = selPreviousSelectedCells;
    }

    /**
     * Returns the stored list itself, so changes by the caller affect this holder.
     */
    public ArrayList<View> getSelPreviousSelectedCells() {
        return selPreviousSelectedCells;
    }


    public void setSelPrevSelectedCell(View selPrevSelectedCell) {
        this.selPrevSelectedCell = selPrevSelectedCell;
    }

    public View getSelPrevSelectedCell() {
        return selPrevSelectedCell;
    }


    public void setSelectedDate(long selectedDate) {
        this.selectedDate = selectedDate;
    }

    public long getSelectedDate() {
        return selectedDate;
    }

    public void setIsMonthContainDayEvent(boolean containsDayEventProduct) {
        this.containsDayEventProduct = containsDayEventProduct;
    }

    public boolean isMonthContainDayEvent() {
        return containsDayEventProduct;
    }
}
