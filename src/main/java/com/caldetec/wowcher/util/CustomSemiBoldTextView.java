/*
 * A text view that applies the bold typeface from Utils and logs setText failures instead of
 * letting them reach the caller.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class CustomSemiBoldTextView extends TextView {


    public CustomSemiBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSemiBoldTextView(Context context) {
        super(context);
        init();
    }

    // Default font init
    public void init() {
        // This runs after the superclass constructor, so it replaces any typeface given in XML.
        setTypeface(Utils.getBoldTypeface(getContext()));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            // The exception is caught here, so callers never see it and the earlier text remains.
            super.setText(text, type);
        } catch (Exception e) {
            Log.e("setText", "setText: CustomSemiBoldTextView" );
        }

    }
}
