/*
 * Holds the state of one calendar day cell: its date, availability flags, prices, stay-length
 * limits and offered products, plus two display texts and a type code. fetchMinPrice turns the
 * flags and prices into what is shown. It first picks a display price, then sets the texts and the
 * type. It does this either through the text setters, which infer the type from the wording, or by
 * assigning both fields directly. The flags and prices must therefore be set before fetchMinPrice
 * is called, and the type reflects only the latest call.
 */
package com.caldetec.wowcher.customcalendar.model;

import android.content.Context;

import com.caldetec.wowcher.customcalendar.ui.CalendarView;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CellDataHolder implements Serializable {


    /**
     * Type codes are kept as strings; cellType holds one of them and starts as CELL_TYPE_ENABLED.
     */
    public static final String CELL_TYPE_ENABLED = "1";
    public static final String CELL_TYPE_SELECTED = "2";
    public static final String CELL_TYPE_SOLDOUT = "3";
    public static final String CELL_TYPE_NOT_AVAILABLE = "4";
    public static final String CELL_TYPE_DATE_NEXTORPREV_MONTH = "5";
    public static final String CELL_TYPE_DATE_OUTOFLIMIT = "6";
    public static final String CELL_TYPE_DATE_OUTOFLIMIT_DISABLED = "7";
    public static final String CELL_TYPE_CHECK_IN_NOT_AVAILABLE = "8";
    public static final String CELL_TYPE_CHECK_OUT_NOT_AVAILABLE = "9";
    /**
     * The text setters compare incoming text against these texts to pick a type, and fetchMinPrice
     * writes them into the second text.
     */
    public static final String CELL_TEXT_NOT_AVAILABLE_CHECK_IN = "NOT AVAILABLE FOR CHECK IN";
    public static final String CELL_TEXT_NOT_AVAILABLE_CHECK_OUT = "NOT AVAILABLE FOR CHECK OUT";
    public static final String CELL_TEXT_SOLDOUT = "SOLD OUT";
    public static final String CELL_TEXT_NOT_AVAILABLE = "NOT AVAILABLE";
    public static final String CELL_TEXT_FOR_ARRIVAL = "FOR ARRIVAL";

    private String textForTV1;
    private String textForTV2;
    private String cellType = "1";
    private String dateString;
    private Date dateObj;
    private long date;
    private boolean containsDayEventProduct;
    private boolean dateUnavailable;
    private boolean dateSoldOut;
    private boolean openForArrival;
    private boolean openForDeparture;
    private boolean openForSale;
    private boolean vipDiscountAllowed;
    private float vipPrice;
    private float minPrice;
    private float minPriceIncludingAdminFee;
    /**
     * Package-private, and it starts as the literal word "null". The sold-out branch of
     * fetchMinPrice tests for that word before showing a price.
     */
    String minDispPrice = "null";
    /**
     * Starts empty; the setter swaps in the caller's list by reference.
     */
    private ArrayList<ProductDataHolder> productDataArray = new ArrayList<ProductDataHolder>();
    private String minLengthOfStay;
    private String maxLengthOfStay;

    public ArrayList<ProductDataHolder> getProductDataArray() {
        return productDataArray;
    }

    public void setProductDataArray(ArrayList<ProductDataHolder> productDataArray) {
        this.productDataArray = productDataArray;
    }

    /**
     * Re-parses dateString with CalendarConstants.sdf_dd_MM_yyyy on every call, overwriting any
     * value set through setDateObj. An unparsable or null dateString yields the current date
     * instead.
     */
    public Date getDateObj() {
        try {
            dateObj = CalendarConstants.sdf_dd_MM_yyyy.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            dateObj = new Date();
        }
        return dateObj;
    }

    public String getTextForTV1() {
        return textForTV1;
    }

    public void setTextForTV1(String textForTV1) {
        // A null text throws here. Text equal to "NOT AVAILABLE", ignoring case, also sets type 4;
        // any other text leaves the type unchanged.
        if (textForTV1.equalsIgnoreCase(CELL_TEXT_NOT_AVAILABLE)) {
            cellType = CELL_TYPE_NOT_AVAILABLE;
        }
        this.textForTV1 = textForTV1;
    }

    public String getTextForTV2() {
        return textForTV2;
    }

    public void setTextForTV2(String textForTV2) {
        // The type is inferred only when cellType is null, which happens only after
        // setCellType(null) because the field starts at CELL_TYPE_ENABLED; otherwise only the text
        // changes. "SOLD OUT" is matched as a substring, and the others by case-insensitive
        // equality.
        if (cellType == null) {
            if (textForTV2.contains(CELL_TEXT_SOLDOUT)) {
                cellType = CELL_TYPE_SOLDOUT;
            } else if (textForTV2.equalsIgnoreCase(CELL_TEXT_NOT_AVAILABLE)) {
                cellType = CELL_TYPE_NOT_AVAILABLE;
            } else if (textForTV2.equalsIgnoreCase(CELL_TEXT_NOT_AVAILABLE_CHECK_IN)) {
                cellType = CELL_TYPE_CHECK_IN_NOT_AVAILABLE;
            } else if (textForTV2.equalsIgnoreCase(CELL_TEXT_NOT_AVAILABLE_CHECK_OUT)) {
                cellType = CELL_TYPE_CHECK_OUT_NOT_AVAILABLE;
            } else {
                cellType = CELL_TYPE_ENABLED;
            }
        }
        this.textForTV2 = textForTV2;
    }

    public String getCellType() {
        return cellType;
    }

    public CellDataHolder(String date) {

    }

    public String getDateString() {
        return dateString;
    }

    public boolean isContainsDayEventProduct() {
        return containsDayEventProduct;
    }

    public void setContainsDayEventProduct(boolean containsDayEventProduct) {
        this.containsDayEventProduct = containsDayEventProduct;
    }

    /**
     * isCheckInProperty switches on the arrival and departure handling and rules out the admin-fee
     * price.
     */
    public void fetchMinPrice(Context mContext, boolean isCheckInProperty) {


        // Uses the VIP price when Utils.configVipHub, the stored isVipUserPrefs preference and
        // this cell's VIP discount are all true. Otherwise uses the admin-fee-inclusive price if
        // the property is not check-in based and that price is above zero. Failing both, uses the
        // plain minimum price. Each is formatted by Utils.round.
        if(Utils.configVipHub && Prefs.getPreferences(mContext,"isVipUserPrefs",false) && isVipDiscountAllowed()) {
            minDispPrice = (String.valueOf(getVipPrice()) != null) ? Utils.round(getVipPrice()) : "";
        }else if(!isCheckInProperty && getMinPriceIncludingAdminFee() > 0) {
            minDispPrice = (String.valueOf(getMinPriceIncludingAdminFee()) != null) ? Utils.round(getMinPriceIncludingAdminFee()) : "";
        }else{
            minDispPrice = (String.valueOf(getMinPrice()) != null) ? Utils.round(getMinPrice()) : "";
        }


        /**
         * Set appropriate text according to following conditions
         */
        if (dateUnavailable) {
            // An unavailable date takes precedence over every other flag.
            setTextForTV2(CELL_TEXT_NOT_AVAILABLE);
        } else if (dateSoldOut) {
            // The first text shows the price unless it is "0" or still the placeholder word
            // "null"; the second text shows the sold-out label.
            if (!minDispPrice.equals("0") && !minDispPrice.contains("null"))
                setTextForTV1(CalendarView.getCurrencySymbol() + minDispPrice);
            setTextForTV2(CELL_TEXT_SOLDOUT);
        } else if (openForSale && isCheckInProperty) {
            // Arrival and departure are checked in turn, and the later check overrides the type.
            // Direct assignment sets the type without re-inference. Example: arrival closed and
            // departure open gives type 8, which the later setTextForTV2 keeps because cellType is
            // not null. Arrival open and departure closed gives type 9, and both open leaves the
            // earlier type.
            if (!openForArrival) {
                cellType = CELL_TYPE_CHECK_IN_NOT_AVAILABLE;
                textForTV2 = CalendarView.getCurrencySymbol() + minDispPrice;
            } else
                setTextForTV2(CalendarView.getCurrencySymbol() + minDispPrice);
            if (!openForDeparture) {
                cellType = CELL_TYPE_CHECK_OUT_NOT_AVAILABLE;
                textForTV2 = CalendarView.getCurrencySymbol() + minDispPrice;
            } else {
                setTextForTV2(CalendarView.getCurrencySymbol() + minDispPrice);
            }
            if (!openForArrival && !openForDeparture) {
                // Both closed ends as type 4, overriding the 9 set just above.
                cellType = CELL_TYPE_NOT_AVAILABLE;
                textForTV2 = CalendarView.getCurrencySymbol() + minDispPrice;
            }

        } else if (openForDeparture && isCheckInProperty) {
            // A check-in property not on sale but open for departure is shown as not available for
            // check-in, with the price as text.
            cellType = CELL_TYPE_CHECK_IN_NOT_AVAILABLE;
            textForTV2 = CalendarView.getCurrencySymbol() + minDispPrice;
        } else {
            // Every remaining case shows the currency symbol and price through the setter, leaving
            // the type as it is.
            setTextForTV2(CalendarView.getCurrencySymbol() + minDispPrice);
        }
    }

    public boolean isVipDiscountAllowed() {
        return vipDiscountAllowed;
    }

    public void setVipDiscountAllowed(boolean vipDiscountAllowed) {
        this.vipDiscountAllowed = vipDiscountAllowed;
    }

    public float getVipPrice() {
        return vipPrice;
    }

    /**
     * The int parameter means the float field never receives a fraction through this setter.
     */
    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    /**
     * Same as setVipPrice: only whole values reach the float field.
     */
    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setDateString(String strigDate) {
        this.dateString = strigDate;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDateObj(Date dateObj) {
        this.dateObj = dateObj;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public boolean isDateUnavailable() {
        return dateUnavailable;
    }

    public void setDateUnavailable(boolean dateUnavailable) {
        this.dateUnavailable = dateUnavailable;
    }

    public boolean isDateSoldOut() {
        return dateSoldOut;
    }

    public void setDateSoldOut(boolean dateSoldOut) {
        this.dateSoldOut = dateSoldOut;
    }

    public boolean isOpenForArrival() {
        return openForArrival;
    }

    public void setOpenForArrival(boolean openForArrival) {
        this.openForArrival = openForArrival;
    }

    public boolean isOpenForDeparture() {
        return openForDeparture;
    }

    public void setOpenForDeparture(boolean openForDeparture) {
        this.openForDeparture = openForDeparture;
    }

    public boolean isOpenForSale() {
        return openForSale;
    }

    public void setOpenForSale(boolean openForSale) {
        this.openForSale = openForSale;
    }

    public String getMinDispPrice() {
        return minDispPrice;
    }

    public void setMinDispPrice(String minDispPrice) {
        this.minDispPrice = minDispPrice;
    }

    public String getMinLengthOfStay() {
        return minLengthOfStay;
    }

    public void setMinLengthOfStay(String minLengthOfStay) {
        this.minLengthOfStay = minLengthOfStay;
    }

    public String getMaxLengthOfStay() {
        return maxLengthOfStay;
    }

    public void setMaxLengthOfStay(String maxLengthOfStay) {
        this.maxLengthOfStay = maxLengthOfStay;
    }

    public float getMinPriceIncludingAdminFee() {
        return minPriceIncludingAdminFee;
    }

    public void setMinPriceIncludingAdminFee(float minPriceIncludingAdminFee) {
        this.minPriceIncludingAdminFee = minPriceIncludingAdminFee;
    }


}
