package com.caldetec.wowcher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.caldetec.wowcher.ui.R;

/**
 * Two-thumb range bar over whole values between an absolute minimum and maximum. The thumbs show
 * their value as a price above them. Dragging a thumb reports the new range when it is released.
 */
public class RangeSeekBarDynamic extends View {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBarDynamic bar, int minValue, int maxValue);
    }

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    protected int absoluteMinValue = 0, absoluteMaxValue = 100;
    protected int selectedMinValue = 0, selectedMaxValue = 100;
    protected int textAboveThumbsColor;
    private int pressedThumb = 0;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBarDynamic(Context context) {
        this(context, null);
    }

    public RangeSeekBarDynamic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarDynamic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        textAboveThumbsColor = ContextCompat.getColor(context, android.R.color.black);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the bar's limits and selects the whole range.
     */
    public void setRangeValues(int minValue, int maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = Math.max(minValue + 1, maxValue);
        selectedMinValue = absoluteMinValue;
        selectedMaxValue = absoluteMaxValue;
        invalidate();
    }

    public int getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public int getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public void setSelectedMinValue(Integer value) {
        selectedMinValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue));
        invalidate();
    }

    public void setSelectedMaxValue(Integer value) {
        selectedMaxValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue));
        invalidate();
    }

    /**
     * The label drawn above a thumb; a price in the selected location's currency.
     */
    protected String labelFor(int value) {
        return Utils.getCurrencySymbol(getContext()) + value;
    }

    /**
     * The values passed to the listener; the thumb values themselves here.
     */
    protected void notifyChanged(int minValue, int maxValue) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, minValue, maxValue);
        }
    }

    private float padding() {
        return 16 * density;
    }

    private float valueToX(int value) {
        return padding() + (getWidth() - 2 * padding()) * (value - absoluteMinValue) / (float) (absoluteMaxValue - absoluteMinValue);
    }

    private int xToValue(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - padding()) / (getWidth() - 2 * padding())));
        return Math.round(absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineY = getHeight() * 0.65f;
        float thumbRadius = 8 * density;
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(padding(), lineY, getWidth() - padding(), lineY, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.ColorPrimary));
        float minX = valueToX(selectedMinValue), maxX = valueToX(selectedMaxValue);
        canvas.drawLine(minX, lineY, maxX, lineY, paint);
        canvas.drawCircle(minX, lineY, thumbRadius, paint);
        canvas.drawCircle(maxX, lineY, thumbRadius, paint);
        paint.setColor(textAboveThumbsColor);
        float textY = lineY - thumbRadius - 4 * density;
        canvas.drawText(labelFor(selectedMinValue), minX, textY, paint);
        canvas.drawText(labelFor(selectedMaxValue), maxX, textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = Math.abs(event.getX() - valueToX(selectedMinValue)) <= Math.abs(event.getX() - valueToX(selectedMaxValue)) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the pressed thumb jumps to the touch point
            case MotionEvent.ACTION_MOVE:
                int value = xToValue(event.getX());
                if (pressedThumb == 1) {
                    selectedMinValue = Math.min(value, selectedMaxValue);
                } else if (pressedThumb == 2) {
                    selectedMaxValue = Math.max(value, selectedMinValue);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) {
                    pressedThumb = 0;
                    notifyChanged(selectedMinValue, selectedMaxValue);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
