/*
 * Caps a RecyclerView's height at a maximum read from a layout attribute, defaulting to 750
 * pixels, by replacing the height spec with an AT_MOST spec before the normal measure pass. The
 * one-argument constructor reads no attributes and keeps the default.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight = 750;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back negative.
        // They fail the > 0 check in onMeasure, so the parent's spec is used.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        int _heightSpec;

        if (mMaxHeight > 0)
            _heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        else
            _heightSpec = heightSpec;

        super.onMeasure(widthSpec, _heightSpec);
    }


}
