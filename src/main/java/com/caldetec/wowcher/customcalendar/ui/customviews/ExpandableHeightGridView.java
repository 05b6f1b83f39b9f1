/*
 * Grid that, once setExpanded(true) is called, makes onMeasure report its whole content height
 * instead of the parent's limit.
 */
package com.caldetec.wowcher.customcalendar.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that, when expanded, measures to the full height of all its rows so it can sit inside a
 * scroll view.
 */
public class ExpandableHeightGridView extends GridView {

    private boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect on the next layout pass, which requestLayout schedules.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Shifting right by two keeps the bound inside the 30 size bits of a MeasureSpec,
            // whose top two bits hold the mode; this near-unbounded AT_MOST limit lets every row
            // count toward the height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            if (getLayoutParams() != null) {
                // Pins the layout height to the measured total so later passes keep it.
                getLayoutParams().height = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
