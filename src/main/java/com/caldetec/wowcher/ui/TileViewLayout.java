/*
 * Wraps a ViewPager2, built from this layout's own attributes, and makes horizontal swipes wrap
 * around at both ends. onInterceptTouchEvent records where a touch starts, then on each move
 * checks whether the pager is at the first or last page and the drag points outward. onTouchEvent
 * keeps the last touch point current.
 */
package com.caldetec.wowcher.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public class TileViewLayout extends LinearLayout {

	private float mLastX, mLastY;
	
	private ViewPager2 viewPager2 = null;
	/**
	 * -1 means no wrap-around jump is pending. It is reset on every ACTION_DOWN.
	 */
	private int nextItemIndex;
	
	public TileViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager2 = new ViewPager2(context, attrs);
		this.addView(viewPager2);
	}
	
	public ViewPager2 getViewPager2() {
		return viewPager2;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;

		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				mLastX = ev.getX();
				mLastY = ev.getY();
				nextItemIndex = -1;
			}
			break;
			
			case MotionEvent.ACTION_MOVE: {
				final float x = ev.getX();
				final float y = ev.getY();
				final float dx = x - mLastX;
				final float dy = y - mLastY;
				// Only mostly horizontal drags are handled, and parents are asked to stop
				// intercepting them.
				if (Math.abs(dx) > Math.abs(dy)) {
					requestDisallowInterceptTouchEvent(true);
					int currItemIndex = viewPager2.getCurrentItem();
					int maxItemIndex = viewPager2.getAdapter().getItemCount()-1;
					Log.i("Test", "mLastX = " + mLastX + ", currX = " + x);
					// With three pages on index 2, a drag from x 300 to 250 moves 50 px left, more
					// than 1, so the target becomes 0. A rightward drag on index 0 targets index
					// 2.
					if ((mLastX > x) &&  ((mLastX-x) > 1f) && (currItemIndex == maxItemIndex)) {
						nextItemIndex = 0;
					} else if ((mLastX < x) &&  ((x-mLastX) > 1f) && (currItemIndex == 0)) {
						nextItemIndex = maxItemIndex;
					}
					
					if (nextItemIndex != -1) {
						// The page change is posted to the main looper instead of being made
						// during touch dispatch, and the gesture is then claimed.
						Handler mainHandler = new Handler(Looper.getMainLooper());
            			mainHandler.post(new Runnable() {
                    		@Override
                    		public void run() {
                    			viewPager2.setCurrentItem(nextItemIndex, true);
                    		}
            			});
						intercept = true;
					}
				}
				
			}
			break;
		}

		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				mLastX = ev.getX();
				mLastY = ev.getY();
			}
			break;
		}
		
		// Always returns false, so the event is not consumed here.
		return false;
	}

}
