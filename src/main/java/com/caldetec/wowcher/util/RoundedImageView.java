/*
 * ImageView that clips its drawing to a rounded rectangle whose corner radius is read from
 * R.dimen.round_image_radius on every draw.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.caldetec.wowcher.ui.R;

public class RoundedImageView extends ImageView {
    public float radius;

    public RoundedImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public RoundedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RoundedImageView(Context context) {
        super(context);
    }

    protected void onDraw(Canvas canvas) {
        TypedValue typedValue = new TypedValue();
        // The final true resolves references. getFloat reads the raw float value, not a
        // density-scaled dimension, so the radius is used as-is in pixels.
        getResources().getValue(R.dimen.round_image_radius, typedValue, true);
        // Overwritten on every draw, so a value set on this public field from outside is lost at
        // the next draw.
        this.radius = typedValue.getFloat();
        Path path = new Path();
        RectF rectF = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        float cornerRadius = this.radius;
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clip before super.onDraw so the image is drawn only inside the rounded rectangle.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
