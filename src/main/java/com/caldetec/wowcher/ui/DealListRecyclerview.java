/*
 * Touch listener for a RecyclerView that, on each intercepted event over a child, may ask the
 * RecyclerView and its parents to stop intercepting the gesture; it never claims events itself.
 * Its GestureDetector reports true only for a single tap up. The OnItemClickListener is stored and
 * checked for null before the detector is consulted.
 */
package com.caldetec.wowcher.ui;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DealListRecyclerview implements
        RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public DealListRecyclerview(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        if (view != null) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                int position = view.getChildViewHolder(childView).getItemViewType();
                // the gesture detector only sees the event when the view type is not 0
                if (position == 0 || mListener != null && mGestureDetector.onTouchEvent(e))
                    view.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false keeps this listener from taking over the gesture, so onTouchEvent is not
        // routed here for it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        // Logs each event and consumes nothing.
        Log.i("Touc", "touch");
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
