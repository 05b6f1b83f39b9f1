package com.caldetec.wowcher.util;

import android.view.animation.Interpolator;

/**
 * Damped oscillation: amplitude sets how fast the bounce dies out, frequency how many bounces.
 */
public class MyBounceInterpolator implements Interpolator {
    private final double mAmplitude;
    private final double mFrequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
