/*
 * A compat button that applies the app's regular typeface from Utils in each constructor.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CustomRegularButton extends AppCompatButton {

    public CustomRegularButton(Context context) {
        super(context);
        init();
    }

    public CustomRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRegularButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Default font init
    public void init() {
        // This runs after the superclass constructor, so it replaces any typeface given in XML.
        setTypeface(Utils.getRegularTypeface(getContext()));
    }


}
