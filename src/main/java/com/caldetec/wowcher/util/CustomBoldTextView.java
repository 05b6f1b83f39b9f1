/*
 * Plain TextView that applies the bold typeface from Utils.getBoldTypeface in each constructor and
 * drops any exception thrown while its text is set.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBoldTextView extends TextView {
	public CustomBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public CustomBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomBoldTextView(Context context) {
		super(context);
		init();
	}

	public void init() {
		setTypeface(Utils.getBoldTypeface(getContext()));
	}

	@Override
	public void setText(CharSequence charSequence, BufferType bufferType) {
		try {
			super.setText(charSequence, bufferType);
		} catch (Exception e) {
		}
	}
}
