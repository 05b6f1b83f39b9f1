/*
 * Linear layout that blocks touch for itself and its children until enableTouch(true) is called.
 * While the flag is false, both handlers return true, so every event is intercepted and consumed
 * before any child sees it. When the flag is true, both handlers defer to LinearLayout.
 */
package com.caldetec.wowcher.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomTouchDisableLayout extends LinearLayout {

    /**
     * Starts false, so a newly created layout blocks touches.
     */
    private boolean enableTouch;

    public CustomTouchDisableLayout(Context context) {
        super(context);
    }

    public CustomTouchDisableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTouchDisableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomTouchDisableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !enableTouch || super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !enableTouch || super.onInterceptTouchEvent(ev);
    }

    public void enableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }
}
