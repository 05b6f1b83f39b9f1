/*
 * Holds order-form state in static fields: spinner positions for row, column, quantity, card type
 * and card expiry month and year, a change-card-details flag, the entered card number and security
 * code, and a map of drop-down values. Because every field is static, values are shared by all
 * callers and remain until overwritten; before any set, the getters return 0, false or null. Each
 * setter just assigns and each getter just returns. All fields except changeCardDetailsClicked are
 * public, so callers can also assign them directly without the setters.
 */
package com.caldetec.wowcher.util;

import java.util.Map;

public class YourOrderUtility {
    public static int spnrRowNamePos;
    public static int spnrColumnNamePos;
    public static int spnrNoOfQuantitiesDropDownPos;
    /**
     * The only private field, so it can be read and changed only through
     * isChangeCardDetailsClicked and setChangeCardDetailsClicked.
     */
    private static boolean changeCardDetailsClicked;
    public static int spnrCardTypePosition;
    public static int spnrCardExpiryMonthPosition;
    public static int spnrCardExpiryYearPosition;

    /**
     * Card number and security code are kept as static Strings until replaced, so they stay
     * readable from anywhere in the process.
     */
    public static String cardNumber;
    public static String securityCode;
    /**
     * The setter stores the caller's map reference, so later changes to that map are visible
     * through getDropDownValues and the other way round.
     */
    public static Map<String,Integer> dropDownValues;

    public static int getSpnrRowNamePos() {
        return spnrRowNamePos;
    }

    public static void setSpnrRowNamePos(int spnrRowNamePos) {
        YourOrderUtility.spnrRowNamePos = spnrRowNamePos;
    }

    public static int getSpnrColumnNamePos() {
        return spnrColumnNamePos;
    }

    public static void setSpnrColumnNamePos(int spnrColumnNamePos) {
        YourOrderUtility.spnrColumnNamePos = spnrColumnNamePos;
    }

    public static int getSpnrNoOfQuantitiesDropDownPos() {
        return spnrNoOfQuantitiesDropDownPos;
    }

    public static void setSpnrNoOfQuantitiesDropDownPos(int spnrNoOfQuantitiesDropDownPos) {
        YourOrderUtility.spnrNoOfQuantitiesDropDownPos = spnrNoOfQuantitiesDropDownPos;
    }

    public static boolean isChangeCardDetailsClicked() {
        return changeCardDetailsClicked;
    }

    public static void setChangeCardDetailsClicked(boolean changeCardDetailsClicked) {
        YourOrderUtility.changeCardDetailsClicked = changeCardDetailsClicked;
    }

    public static int getSpnrCardTypePosition() {
        return spnrCardTypePosition;
    }

    public static void setSpnrCardTypePosition(int spnrCardTypePosition) {
        YourOrderUtility.spnrCardTypePosition = spnrCardTypePosition;
    }

    public static int getSpnrCardExpiryMonthPosition() {
        return spnrCardExpiryMonthPosition;
    }

    public static void setSpnrCardExpiryMonthPosition(int spnrCardExpiryMonthPosition) {
        YourOrderUtility.spnrCardExpiryMonthPosition = spnrCardExpiryMonthPosition;
    }

    public static int getSpnrCardExpiryYearPosition() {
        return spnrCardExpiryYearPosition;
    }

    public static void setSpnrCardExpiryYearPosition(int spnrCardExpiryYearPosition) {
        YourOrderUtility.spnrCardExpiryYearPosition = spnrCardExpiryYearPosition;
    }

    public static String getCardNumber() {
        return cardNumber;
    }

    public static void setCardNumber(String cardNumber) {
        YourOrderUtility.cardNumber = cardNumber;
    }

    public static String getSecurityCode() {
        return securityCode;
    }

    public static void setSecurityCode(String securityCode) {
        YourOrderUtility.securityCode = securityCode;
    }

    public static void setDropDownValues(Map<String, Integer> dropDownValues) {
        YourOrderUtility.dropDownValues = dropDownValues;
    }

    public static Map<String, Integer> getDropDownValues() {
        return dropDownValues;
    }
}
