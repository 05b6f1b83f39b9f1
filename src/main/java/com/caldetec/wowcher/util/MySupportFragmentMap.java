/*
 * Extends the map fragment so that a caller can learn when the user touches the map. onCreateView
 * lays a transparent, full-size TouchableWrapper over the map's view. That wrapper calls the
 * listener set through setListener for each touch event before passing the event on.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class MySupportFragmentMap extends SupportMapFragment {
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TouchableWrapper touchableWrapper = new TouchableWrapper(getActivity());
        touchableWrapper.setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));

        ((ViewGroup) view).addView(touchableWrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // The listener fires on every event, including each move. The event still goes to
            // super, so the map keeps its gestures.
            if (null != mListener)
                mListener.onTouch();
            return super.dispatchTouchEvent(ev);
        }
    }
}
