/*
 * Animation that changes a view's layout width, starting from its width when the animation is
 * created and moving linearly to a target width. It sets the width and requests a new layout on
 * every frame.
 */
package com.caldetec.wowcher.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeWidthAnimation extends Animation {
	private int mStartWidth;
	private View mView;
	private float mTargetWidth;

	public ResizeWidthAnimation(View view, float targetWidth) {
		this.mView = view;
		this.mTargetWidth = targetWidth;
		// Read once at construction; before the view is laid out getWidth() returns 0, so the
		// animation would grow from 0.
		this.mStartWidth = view.getWidth();
	}

	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		// Linear interpolation, truncated to int. From 100 to 300 at interpolatedTime = 0.5, the width is 200.
		int width = this.mStartWidth + (int) ((this.mTargetWidth - this.mStartWidth) * interpolatedTime);
		this.mView.getLayoutParams().width = width;
		// Changing the layout params alone does not resize the view; requestLayout makes the
		// parent measure it again.
		this.mView.requestLayout();
	}

	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	/**
	 * Reports that the animation changes the view's bounds.
	 */
	public boolean willChangeBounds() {
		return true;
	}
}
