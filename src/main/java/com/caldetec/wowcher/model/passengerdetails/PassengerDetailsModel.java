package com.caldetec.wowcher.model.passengerdetails;

/**
 * Mutable state for one passenger row in a form. It keeps the entered title and names, the
 * date-of-birth parts, an int beside each of title, day and month, and two boolean flags for each
 * of the six inputs. Every member is a plain field with a getter or setter. No method checks,
 * converts or links values, so every rule is left to the caller.
 */
public class PassengerDetailsModel {

    /**
     * Kept as a String and stored exactly as passed.
     */
    private String passengerCount;
    private String title;
    /**
     * Separate from title: setTitle never touches titlePosition. A caller that changes one must
     * set the other too, or the two drift apart.
     */
    private int titlePosition;
    private String firstName;
    private String lastName;
    /**
     * day, month and year are Strings, so "07" and "7" are distinct values, and nothing here
     * checks that they form a real date.
     */
    private String day;
    private int dayPosition;
    private String month;
    /**
     * Like titlePosition and dayPosition, this is an int that reads 0 when never set and is
     * independent of the month text.
     */
    private int monthPosition;
    private String year;
    private boolean validFirstName;
    /**
     * One firstTime flag for each of title, first name, last name, day, month and year. All start
     * false as Java boolean defaults and keep that value until their setter runs.
     */
    private boolean firstTimeTitle;
    private boolean firstTimeFirstName;
    private boolean firstTimeLastName;
    private boolean firstTimeDay;
    private boolean firstTimeMonth;
    private boolean firstTimeYear;
    /**
     * One focused flag for each of the same six inputs. Each flag is independent, so several may
     * be true at once unless the caller clears the others.
     */
    private boolean focusedTitle;
    private boolean focusedFirstName;
    private boolean focusedLastName;
    private boolean focusedDay;
    private boolean focusedMonth;
    private boolean focusedYear;

    public void setPassengerCount(String passengerCount) {
        this.passengerCount = passengerCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getDayPosition() {
        return dayPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setValidFirstName(boolean validFirstName) {
        this.validFirstName = validFirstName;
    }

    public boolean isFirstTimeTitle() {
        return firstTimeTitle;
    }

    public void setFirstTimeTitle(boolean firstTimeTitle) {
        this.firstTimeTitle = firstTimeTitle;
    }

    public boolean isFirstTimeFirstName() {
        return firstTimeFirstName;
    }

    public void setFirstTimeFirstName(boolean firstTimeFirstName) {
        this.firstTimeFirstName = firstTimeFirstName;
    }

    public boolean isFirstTimeLastName() {
        return firstTimeLastName;
    }

    public void setFirstTimeLastName(boolean firstTimeLastName) {
        this.firstTimeLastName = firstTimeLastName;
    }

    public boolean isFirstTimeDay() {
        return firstTimeDay;
    }

    public void setFirstTimeDay(boolean firstTimeDay) {
        this.firstTimeDay = firstTimeDay;
    }

    public boolean isFirstTimeMonth() {
        return firstTimeMonth;
    }

    public void setFirstTimeMonth(boolean firstTimeMonth) {
        this.firstTimeMonth = firstTimeMonth;
    }

    public boolean isFirstTimeYear() {
        return firstTimeYear;
    }

    public void setFirstTimeYear(boolean firstTimeYear) {
        this.firstTimeYear = firstTimeYear;
    }

    public boolean isFocusedTitle() {
        return focusedTitle;
    }

    public void setFocusedTitle(boolean focusedTitle) {
        this.focusedTitle = focusedTitle;
    }

    public boolean isFocusedFirstName() {
        return focusedFirstName;
    }

    public void setFocusedFirstName(boolean focusedFirstName) {
        this.focusedFirstName = focusedFirstName;
    }

    public boolean isFocusedLastName() {
        return focusedLastName;
    }

    public void setFocusedLastName(boolean focusedLastName) {
        this.focusedLastName = focusedLastName;
    }

    public boolean isFocusedDay() {
        return focusedDay;
    }

    public void setFocusedDay(boolean focusedDay) {
        this.focusedDay = focusedDay;
    }

    public boolean isFocusedMonth() {
        return focusedMonth;
    }

    public void setFocusedMonth(boolean focusedMonth) {
        this.focusedMonth = focusedMonth;
    }

    public boolean isFocusedYear() {
        return focusedYear;
    }

    public void setFocusedYear(boolean focusedYear) {
        this.focusedYear = focusedYear;
    }
}
