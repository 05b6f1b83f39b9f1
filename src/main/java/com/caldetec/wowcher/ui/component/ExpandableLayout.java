/*
 * Frame layout that switches between its first laid-out height and the measured height of its
 * full-details child when tapped. The first onLayout records both heights and sets the layout as
 * its own click listener. Each click then runs a 700 ms animation that rewrites the layout height
 * frame by frame.
 */
package com.caldetec.wowcher.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.caldetec.wowcher.ui.R;

public class ExpandableLayout extends FrameLayout implements View.OnClickListener {

    /**
     * These defaults are replaced by real measurements on the first layout pass.
     */
    private int mInitialHeight = 100;
    private int mRequiredHeight = 310;
    /**
     * True after an odd number of clicks, meaning the layout sits at the full-details height; the
     * first click grows it.
     */
    private boolean mCollapsed = false;
    private boolean mInitial = true;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Heights are captured only on the first pass, so later passes, which see the animated
        // height, don't change the targets.
        if (mInitial) {
            View view = this.findViewById(R.id.txt_todaysdealdetail_fulldetails);
            mInitialHeight = this.getMeasuredHeight();
            mRequiredHeight = view.getMeasuredHeight();
            this.setOnClickListener(this);
            mInitial = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (!mCollapsed) {
            ExpandCollapseAnimation animation = new ExpandCollapseAnimation(this, mInitialHeight, mRequiredHeight);
            this.startAnimation(animation);
            mCollapsed = true;
        } else {
            ExpandCollapseAnimation animation = new ExpandCollapseAnimation(this, mRequiredHeight, mInitialHeight);
            this.startAnimation(animation);
            mCollapsed = false;
        }
    }

    static class ExpandCollapseAnimation extends Animation {
        private View m_viewToAnimate;
        private int m_startHeight;
        private int m_finishHeight;

        public ExpandCollapseAnimation(View view, int startHeight, int finishHeight) {
            m_viewToAnimate = view;
            m_startHeight = startHeight;
            m_finishHeight = finishHeight;
            this.setDuration(700);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step between start and finish; for example, going from 100 to 310 at
            // interpolatedTime 0.5 gives 100 + 210 × 0.5 = 205 pixels.
            int newHeight =
                    (int) (m_startHeight + (m_finishHeight - m_startHeight) * interpolatedTime);
            // Writing the height into the layout params and requesting layout makes the parent
            // resize the view on each frame.
            m_viewToAnimate.getLayoutParams().height = newHeight;
            m_viewToAnimate.requestLayout();
        }
    }
}
