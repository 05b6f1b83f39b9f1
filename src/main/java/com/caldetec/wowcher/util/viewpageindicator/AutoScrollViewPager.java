/*
 * Advances a ViewPager one page per interval using a single Runnable posted to a main-thread
 * Handler, so every start, stop and reschedule acts on that one pending post. startAutoScroll arms
 * it, each run moves a page and reposts itself, and stopAutoScroll or detaching removes it.
 * Touches pause the cycle between finger down and lift. A false video flag holds the pager on page
 * 0 while it keeps polling each interval.
 */
package com.caldetec.wowcher.util.viewpageindicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval while auto scroll is on. With cycle on it
 * wraps from the last page to the first. A touch pauses scrolling until the finger is lifted. While
 * a video on the first page has not completed, it is not scrolled away from.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeping one Runnable instance lets removeCallbacks cancel exactly the pending post.
     */
    private final Runnable scrollTask = this::scrollOnce;
    /**
     * Milliseconds; a new value applies from the next post, not to one already queued.
     */
    private long interval = 1500;
    private boolean isCycle = true;
    private boolean isAutoScroll = false;
    private boolean isStoppedByTouch = false;
    private boolean isVideoCompleted = true;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        scheduleNext();
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setVideoCompleted(boolean isVideoCompleted) {
        this.isVideoCompleted = isVideoCompleted;
    }

    private void scheduleNext() {
        // Removing first keeps at most one post queued, so repeated startAutoScroll calls never
        // speed scrolling up.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    private void scrollOnce() {
        if (!isAutoScroll) {
            return;
        }
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // Needs at least two pages; with the video flag false only page 0 is held, and other pages
        // still advance.
        if (count > 1 && (isVideoCompleted || getCurrentItem() != 0)) {
            int next = getCurrentItem() + 1;
            if (next < count) {
                setCurrentItem(next, true);
            } else if (isCycle) {
                setCurrentItem(0, false);
            }
        }
        // Rescheduled even when nothing moved, so a held video page is checked again every
        // interval.
        scheduleNext();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
            isStoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // isAutoScroll is left as it is, and nothing here reposts the task on reattach, so
        // startAutoScroll must be called again.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
