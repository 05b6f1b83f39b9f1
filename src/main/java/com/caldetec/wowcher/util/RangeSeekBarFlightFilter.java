package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Departure time range bar over the hours 0 to 24, labelled as times of day.
 */
public class RangeSeekBarFlightFilter extends RangeSeekBarDynamic {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBarFlightFilter bar, int minValue, int maxValue);
    }

    private OnRangeSeekBarChangeListener hourListener;

    public RangeSeekBarFlightFilter(Context context) {
        this(context, null);
    }

    public RangeSeekBarFlightFilter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarFlightFilter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRangeValues(0, 24);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        hourListener = listener;
    }

    @Override
    protected String labelFor(int hour) {
        return String.format(Locale.UK, "%02d:00", hour);
    }

    @Override
    protected void notifyChanged(int minValue, int maxValue) {
        if (hourListener != null) {
            hourListener.onRangeSeekBarValuesChanged(this, minValue, maxValue);
        }
    }
}
