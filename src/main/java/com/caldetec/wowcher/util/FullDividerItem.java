/*
 * The line_divider drawable is loaded once, and after each frame's children are drawn, it is
 * painted under every attached child. No space is reserved through item offsets, so each line
 * overlaps whatever lies just below its row.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;

/**
 * Divider under every row, drawn across the full width of the list, padding included.
 */
public class FullDividerItem extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public FullDividerItem(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so rows that are off screen get no divider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin starts the line below the row's margin rather than inside
            // it.
            int top = child.getBottom() + params.bottomMargin;
            // Spans from 0 to the parent's width, ignoring padding. Example: a child bottom of
            // 200, a margin of 0 and an intrinsic height of 2 give a line from y 200 to 202.
            mDivider.setBounds(0, top, parent.getWidth(), top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
