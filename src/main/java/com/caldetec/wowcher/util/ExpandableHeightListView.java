/*
 * setExpanded switches the measuring mode and requests a layout. onMeasure then either measures
 * normally or measures against a huge height and stores the result in the layout params.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that, when expanded, measures to the full height of all its rows so it can sit inside a
 * scroll view.
 */
public class ExpandableHeightListView extends ListView {

    /**
     * False by default, so the view behaves as a plain ListView until setExpanded(true) is called.
     */
    private boolean expanded = false;

    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Forces a new measure pass so that the change takes effect right away.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // MeasureSpec keeps the size in 30 bits, and Integer.MAX_VALUE >> 2 fits in them; with
            // AT_MOST, ListView measures its rows up to that limit, which in practice means all of
            // them.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            if (getLayoutParams() != null) {
                // Writing the measured height into the layout params keeps the full height when
                // the parent lays the view out again.
                getLayoutParams().height = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
