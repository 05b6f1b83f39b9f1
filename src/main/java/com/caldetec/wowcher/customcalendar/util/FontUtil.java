/*
 * Supplies regular and bold typefaces for calendar views by passing each call straight to Utils,
 * adding no caching or logic of its own.
 */
package com.caldetec.wowcher.customcalendar.util;

import android.content.Context;
import android.graphics.Typeface;

import com.caldetec.wowcher.util.Utils;

public class FontUtil {


    public static Typeface getOpenSansRegularTypface(Context context) {
        return Utils.getRegularTypeface(context);
    }


    public static Typeface getOpenSansBoldTypface(Context context) {
        return Utils.getBoldTypeface(context);
    }

}
