/*
 * Button that applies the bold typeface from Utils.getBoldTypeface in each constructor and ignores
 * any exception thrown while its text is being set.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public class CustomBoldButton extends AppCompatButton {

	public CustomBoldButton(Context context) {
		super(context);
		init();
	}

	public CustomBoldButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomBoldButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		setTypeface(Utils.getBoldTypeface(getContext()));
	}

	@Override
	public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
		try {
			super.setText(charSequence, bufferType);
		} catch (Exception e) {
		}
	}
}
