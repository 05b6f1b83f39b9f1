/*
 * TextView that applies FontUtil's bold typeface in each of its three constructors, whether it is
 * inflated from XML or built in code.
 */
package com.caldetec.wowcher.customcalendar.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caldetec.wowcher.customcalendar.util.FontUtil;

public class CustomTextViewSemiBold extends TextView {

    public CustomTextViewSemiBold(Context context) {
        super(context);
        setFontTypeface(context);
    }

    public CustomTextViewSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontTypeface(context);
    }

    public CustomTextViewSemiBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFontTypeface(context);
    }

    /**
     * Uses the same FontUtil bold getter as CustomTextViewBold and replaces any typeface set from
     * XML attributes or styles.
     */
    private void setFontTypeface(Context context) {
        Typeface mTypeface = FontUtil.getOpenSansBoldTypface(context);
        setTypeface(mTypeface);
    }

}
