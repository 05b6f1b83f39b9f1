/*
 * TextView that applies the bold typeface from FontUtil in every constructor, so inflated and
 * code-built views look the same.
 */
package com.caldetec.wowcher.customcalendar.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caldetec.wowcher.customcalendar.util.FontUtil;

public class CustomTextViewBold extends TextView {

	public CustomTextViewBold(Context context) {
		super(context);
		setFontTypeface(context);
	}

	public CustomTextViewBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFontTypeface(context);
	}

	public CustomTextViewBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFontTypeface(context);
	}

	/**
	 * Runs after the super constructor, so the bold typeface replaces any typeface set from XML
	 * attributes or styles.
	 */
	private void setFontTypeface(Context context) {
		Typeface mTypeface = FontUtil.getOpenSansBoldTypface(context);
		setTypeface(mTypeface);
	}

}
