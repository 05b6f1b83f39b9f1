/*
 * Animates a view inside a LinearLayout by moving its bottom margin from its value at construction
 * to zero. The view is made visible as soon as the animation is built.
 */
package com.caldetec.wowcher.customcalendar.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ExpandCollapseAnimation extends Animation {

    private View mAnimatedView;
    private LinearLayout.LayoutParams mViewLayoutParams;
    private int mMarginStart, mMarginEnd;
    private boolean mIsVisibleAfter = false;
    private boolean mWasEndedAlready = false;

    /**
     * Initialize the animation
     * @param view The layout we want to animate
     * @param duration The duration of the animation, in ms
     */
    public ExpandCollapseAnimation(View view, int duration) {
        setDuration(duration);

        mAnimatedView = view;
        // The view must already have LinearLayout.LayoutParams or the cast throws; the starting
        // margin is read once, here.
        mViewLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        mMarginStart = mViewLayoutParams.bottomMargin;
        mMarginEnd = 0;
        mAnimatedView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Linear blend from start to end margin; a start of -200 at interpolatedTime 0.5 gives
        // -200 + (0 - -200) * 0.5 = -100.
        mViewLayoutParams.bottomMargin = mMarginStart + (int) ((mMarginEnd - mMarginStart) * interpolatedTime);
        // The margin is changed on the shared params object, so a layout pass is requested on
        // every frame to apply it.
        mAnimatedView.requestLayout();
        mAnimatedView.requestFocus();

    }

}
