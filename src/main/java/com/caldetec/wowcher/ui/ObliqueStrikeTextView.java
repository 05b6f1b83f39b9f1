/*
 * Draws the text as usual, then one straight line across the padded content area from its
 * bottom-left corner to its top-right corner, so the strike spans the view's size and padding
 * rather than the width of the text.
 */
package com.caldetec.wowcher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView crossed out by one diagonal line in its text colour, from bottom left to top right,
 * used for was-prices.
 */
public class ObliqueStrikeTextView extends TextView {

    /**
     * One paint is reused for every draw, and its colour and width are set again on each onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ObliqueStrikeTextView(Context context) {
        super(context);
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getCurrentTextColor());
        // The width is one density unit, so the line is 1dp thick: 1px at density 1.0 and 3px at
        // density 3.0.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(getPaddingLeft(), getHeight() - getPaddingBottom(), getWidth() - getPaddingRight(), getPaddingTop(), paint);
    }
}
