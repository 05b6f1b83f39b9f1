package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

/**
 * Price range bar whose thumbs move over fixed price steps. Selected values are step indexes;
 * the listener receives the prices of the chosen steps. The last step, 1000, stands for "1000+".
 */
public class RangeSeekBar extends RangeSeekBarDynamic {

    private static final int[] PRICE_STEPS = {0, 5, 10, 15, 20, 25, 30, 40, 50, 75, 100, 200, 300, 500, 1000};

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, int minValue, int maxValue);
    }

    private OnRangeSeekBarChangeListener priceListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRangeValues(0, PRICE_STEPS.length - 1);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        priceListener = listener;
    }

    public void setTextAboveThumbsColorResource(int colorResId) {
        textAboveThumbsColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    /**
     * Moves the thumbs to the steps nearest the given prices.
     */
    public void updateRangeIndex(int minPrice, int maxPrice) {
        selectedMaxValue = absoluteMaxValue;
        setSelectedMinValue(nearestStep(minPrice));
        setSelectedMaxValue(nearestStep(maxPrice));
    }

    private static int nearestStep(int price) {
        int best = 0;
        for (int i = 1; i < PRICE_STEPS.length; i++) {
            if (Math.abs(PRICE_STEPS[i] - price) < Math.abs(PRICE_STEPS[best] - price)) {
                best = i;
            }
        }
        return best;
    }

    @Override
    protected String labelFor(int stepIndex) {
        return Utils.getCurrencySymbol(getContext()) + PRICE_STEPS[stepIndex] + (stepIndex == PRICE_STEPS.length - 1 ? "+" : "");
    }

    @Override
    protected void notifyChanged(int minValue, int maxValue) {
        if (priceListener != null) {
            priceListener.onRangeSeekBarValuesChanged(this, PRICE_STEPS[minValue], PRICE_STEPS[maxValue]);
        }
    }
}
