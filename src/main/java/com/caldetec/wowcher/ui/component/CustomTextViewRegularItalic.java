/*
 * Text view that applies the Open Sans italic font from the app's assets in each of its three
 * constructors, so it renders in italic whether it is built in code or inflated from XML.
 */
package com.caldetec.wowcher.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewRegularItalic extends TextView {

    public CustomTextViewRegularItalic(Context context) {
        super(context);
        setFontTypeface(context);
    }

    public CustomTextViewRegularItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontTypeface(context);
    }

    public CustomTextViewRegularItalic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFontTypeface(context);
    }

    /**
     * The typeface is created from the asset file at every construction and is not cached here.
     */
    private void setFontTypeface(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/OpenSans-Italic.ttf");
        this.setTypeface(tf);
    }
}
