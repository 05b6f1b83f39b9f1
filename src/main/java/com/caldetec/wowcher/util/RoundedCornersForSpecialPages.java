/*
 * ImageView that clips everything it draws to a rounded rectangle the size of the view.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This {@link ImageView} is used to provide round corner to special page,s image.
 */
public class RoundedCornersForSpecialPages extends ImageView {
    /**
     * Static, so a change affects every instance on its next draw. The value is in pixels, since
     * Path takes raw coordinates.
     */
    public static float radius = 16.0f;

    public RoundedCornersForSpecialPages(Context context) {
        super(context);
    }

    public RoundedCornersForSpecialPages(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RoundedCornersForSpecialPages(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // Rebuilt on each draw from the current width and height, so the clip follows size
        // changes.
        path.addRoundRect(new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight()), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw confines the image to the rounded shape; clipping
        // afterwards would have no effect.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
