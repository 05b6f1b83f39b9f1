/*
 * Callback interface that hands a MotionEvent to getTouchCoordinates.
 */
package com.caldetec.wowcher.util;

import android.view.MotionEvent;

public interface OnActivityTouchListener {

    public void getTouchCoordinates(MotionEvent ev);
}
