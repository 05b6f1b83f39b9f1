/*
 * A LinearLayout that draws a horizontal line along its bottom edge. The line is thin and grey
 * when the view is not selected, and thicker and coloured when it is, chosen from isSelected()
 * each time the view draws. The constructor converts the default heights from dp to pixels, then
 * lets styled attributes override colours and heights. Each setter stores its value and calls
 * invalidate so that the next draw uses it.
 */
package com.caldetec.wowcher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.caldetec.wowcher.R;

public class ViewPagerTabButton extends LinearLayout {
  private int mLineColor = 0xFFCCCCCC;
  private int mLineColorSelected = 0xFFEB008C;
  private int mLineHeight = 1;
  private int mLineHeightSelected = 4;
  private Paint mLinePaint = new Paint();

  public ViewPagerTabButton(Context context) {
    this(context, null);
  }

  public ViewPagerTabButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ViewPagerTabButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // LinearLayout skips onDraw by default, so without this the line would never be painted.
    setWillNotDraw(false);

    // The defaults 1 and 4 are read as dp; on a screen with density 2.0 they become 2 and 8 px,
    // with the int cast dropping any fraction.
    mLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mLineHeight, context.getResources().getDisplayMetrics());
    mLineHeightSelected = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mLineHeightSelected, context.getResources().getDisplayMetrics());

    // Attribute indices within the ViewPagerExtensions styleable
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerExtensions, defStyle, 0);
    // Each value falls back to the converted default when the attribute is absent, so the indices
    // used here have to match the order the styleable declares.
    mLineColor = typedArray.getColor(6, mLineColor);
    mLineColorSelected = typedArray.getColor(7, mLineColorSelected);
    mLineHeight = typedArray.getDimensionPixelSize(8, mLineHeight);
    mLineHeightSelected = typedArray.getDimensionPixelSize(9, mLineHeightSelected);
    // The TypedArray must not be read after recycle.
    typedArray.recycle();
  }

  @Override
  protected synchronized void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    final Paint linePaint = mLinePaint;

    linePaint.setColor(isSelected() ? mLineColorSelected : mLineColor);

    // The rectangle spans the full width and runs from lineHeight above the bottom to the bottom
    // edge; with a measured height of 48 px and a selected height of 8 px, it covers rows 40 to
    // 48.
    final int lineHeight = isSelected() ? mLineHeightSelected : mLineHeight;
    canvas.drawRect(0, getMeasuredHeight() - lineHeight, getMeasuredWidth(), getMeasuredHeight(), linePaint);
  }

  public void setLineColorSelected(int lineColorSelected) {
    mLineColorSelected = lineColorSelected;
    invalidate();
  }

  public int getLineColorSelected() {
    return mLineColorSelected;
  }

  public void setLineColor(int lineColor) {
    mLineColor = lineColor;
    invalidate();
  }

  public int getLineColor() {
    return mLineColor;
  }

  /**
   * Takes pixels directly, with no dp conversion as in the constructor.
   */
  public void setLineHeight(int lineHeight) {
    mLineHeight = lineHeight;
    invalidate();
  }

  public int getLineHeight() {
    return mLineHeight;
  }

  public void setLineHeightSelected(int lineHeightSelected) {
    mLineHeightSelected = lineHeightSelected;
    invalidate();
  }

  public int getLineHeightSelected() {
    return mLineHeightSelected;
  }

}
