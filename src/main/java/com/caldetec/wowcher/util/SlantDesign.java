/*
 * Paints a grey slanted shape. The path is a lower-left triangle, and with an inverse fill the
 * canvas area outside it is painted, so the half above the diagonal from top-left to bottom-right
 * is filled.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantDesign extends View {
    Path path;
    Paint paint;
    private Context mContext;

    public SlantDesign(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The size is read on each draw, so the slant follows the view's current size.
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        //setting paint style
        paint.setStrokeWidth(5);
        paint.setColor(Color.parseColor("#707070"));
        // FILL_AND_STROKE with a width of 5 makes the painted area extend beyond the path edges by
        // part of the stroke width.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        //setting path line
        path = new Path();
        //first starting from left corner
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        // The three points (0,0), (0,height) and (width,height) form the left-bottom triangle;
        // close() adds the diagonal edge back to the origin.
        path.moveTo(0, 0);
        //then next line
        path.lineTo(0, viewHeight);
        path.lineTo(viewWidth, viewHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
