package com.caldetec.wowcher.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout width from its current width to a target width.
 */
public class ResizeWidthAnimation extends Animation {
	private int mStartWidth;
	private View mView;
	private float mWidth;

	public ResizeWidthAnimation(View view, float f) {
		this.mView = view;
		this.mWidth = f;
		// The start width is read at construction, so a view not yet laid out starts from 0.
		this.mStartWidth = view.getWidth();
	}

	protected void applyTransformation(float f, Transformation transformation) {
		// Linear interpolation, truncated to int. From 100 to 300 at f = 0.5, the width is 200.
		int i = this.mStartWidth + (int) ((this.mWidth - this.mStartWidth) * f);
		this.mView.getLayoutParams().width = i;
		this.mView.requestLayout();
	}

	public void initialize(int i, int i2, int i3, int i4) {
		super.initialize(i, i2, i3, i4);
	}

	public boolean willChangeBounds() {
		return true;
	}
}
