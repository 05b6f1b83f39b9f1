/*
 * A plain Button with the three standard constructors, so it can be inflated from layouts. Its
 * only addition is setting the background from a drawable resource.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's own Google sign-in button; its text and background are set by GoogleSignInView.
 */
public class GoogleSignInButton extends Button {

    public GoogleSignInButton(Context context) {
        super(context);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the whole background, including any drawable or state list that was set in XML.
     */
    public void setCustomButtonBackground(int drawableResId) {
        setBackgroundResource(drawableResId);
    }
}
