/*
 * Each instance creates a new Typeface from the asset file when it is built, since nothing here
 * caches the font between views. The font is set after the superclass has applied its XML
 * attributes.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with the Open Sans semibold font from assets/font, applied in every constructor so it
 * also applies when inflated from XML. A missing font file leaves the default typeface.
 */
public class CustomSemiBoldFontTextView extends TextView {

    public CustomSemiBoldFontTextView(Context context) {
        super(context);
        init();
    }

    public CustomSemiBoldFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSemiBoldFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after the superclass constructor, so it overrides any typeface that the XML attributes
     * already set.
     */
    private void init() {
        try {
            // createFromAsset throws a RuntimeException when the asset cannot be read; the
            // exception is caught so that constructing or inflating the view still succeeds.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/OpenSans-Semibold.ttf"));
        } catch (RuntimeException e) {
        }
    }
}
