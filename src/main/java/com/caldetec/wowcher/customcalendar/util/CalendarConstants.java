package com.caldetec.wowcher.customcalendar.util;

import android.content.Context;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CalendarConstants {

    /**
     * Both start null and stay null until assigned.
     */
    public static String BASE_URL = null;
    public static String DEAL_ID = null;
    /**
     * animation duration for expanding/collapsing views
     */
    public static int expandCollapseAnimDuration = 300;
    public static boolean isServerComInProgress = false;

    /**
     * Request type codes; keep the four values distinct.
     */
    public static final int REQ_TYPE_FIRST_MONTH = 1;
    public static final int REQ_TYPE_NEXTORPREV_MONTH = 2;
    public static final int REQ_TYPE_PRODUCT_LIST = 3;
    public static final int REQ_TYPE_PRODUCT_CHANNEL_MANAGER = 4;

    /**
     * No Locale is passed, so these patterns use the device default locale.
     */
    public static final SimpleDateFormat sdf_dd_MM_yyyy = new SimpleDateFormat("dd-MM-yyyy");
    public static final SimpleDateFormat sdf_MM = new SimpleDateFormat("MM");
    public static final SimpleDateFormat sdf_yyyy = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat sdf_ddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
    public static final SimpleDateFormat sdf_MM_yyyy = new SimpleDateFormat("MM-yyyy");

    /**
     * Round a double half up to 2 decimal places, e.g 1.04733 returns 1.05.
     * Values without a fractional part are returned without a decimal point.
     *
     * @param value : value to round
     * @return : rounded value as text
     */
    public static String round(double value) {
        int roundFactor = 2;
        // Double.toString keeps the decimal as written, so 1.005 becomes 1.01; new
        // BigDecimal(1.005) would hold 1.00499... and round to 1.00.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value)).setScale(roundFactor, BigDecimal.ROUND_HALF_UP);
        // Whole results drop the decimal point, so 2.00 returns "2".
        if (isValueSupportInt(bigDecimal.doubleValue())) {
            return (int) bigDecimal.doubleValue() + "";
        } else {
            // Locale.UK forces '.' as the separator whatever the device locale, so 1.5 returns
            // "1.50".
            return String.format(Locale.UK, "%.2f", bigDecimal.floatValue());
        }
    }

    /**
     * Check whether a decimal value like 1.00 can be converted to int e.g 1
     *
     * @param value : decimal value needs to be checked for conversion to int
     * @return : true if value can will be displayed without any decimal point, else false
     */
    public static boolean isValueSupportInt(double value) {
        // True when the value has no positive fractional part, so 3.0 gives true and 3.25 gives
        // false.
        return !(((value - (int) value) > 0) ? true : false);
    }

    /**
     * Converts a dimension resource to dp; 48 px at density 3.0 gives 16.0.
     */
    public static float getValueFromDimen(Context context, int dimenResourceId) {
        // The pixel size is already rounded to a whole pixel, so the result may differ slightly
        // from the declared value.
        int dimenInPixel = context.getResources().getDimensionPixelSize(dimenResourceId);
        float dimenInDp = dimenInPixel / context.getResources().getDisplayMetrics().density;
        return dimenInDp;
    }

    /**
     * Matches the first three letters, case-sensitively, e.g. "March" gives "03". Anything
     * unmatched, including an empty string, gives "01"; null throws NullPointerException.
     */
    public static String getMonthIntValue(String month) {
        if (month.startsWith("Jan")) {
            return "01";
        } else if (month.startsWith("Feb")) {
            return "02";
        } else if (month.startsWith("Mar")) {
            return "03";
        } else if (month.startsWith("Apr")) {
            return "04";
        } else if (month.startsWith("May")) {
            return "05";
        } else if (month.startsWith("Jun")) {
            return "06";
        } else if (month.startsWith("Jul")) {
            return "07";
        } else if (month.startsWith("Aug")) {
            return "08";
        } else if (month.startsWith("Sep")) {
            return "09";
        } else if (month.startsWith("Oct")) {
            return "10";
        } else if (month.startsWith("Nov")) {
            return "11";
        } else if (month.startsWith("Dec")) {
            return "12";
        } else {
            return "01";
        }
    }
}
