/*
 * A nested scroll view whose own touch handling can be switched off and on again.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class DisabledScrollView extends NestedScrollView {

	private boolean mIsDisable = false;

	public DisabledScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DisabledScrollView(Context context) {
		super(context);
	}

	/**
	 * Passing true turns touch scrolling off, and passing false turns it back on.
	 */
	public void setDisableStatus(boolean enable) {
		mIsDisable = enable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false tells the dispatcher this view did not handle the event, so no scrolling
		// happens.
		if (mIsDisable) {
			return false;
		}
		return super.onTouchEvent(event);
	}
}
