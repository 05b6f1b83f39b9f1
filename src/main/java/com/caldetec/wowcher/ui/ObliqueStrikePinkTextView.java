package com.caldetec.wowcher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caldetec.wowcher.customcalendar.util.FontUtil;

/**
 * Text in OpenSans bold with a diagonal strike line, drawn in ColorPrimary across the full view
 * width.
 */
public class ObliqueStrikePinkTextView extends TextView {
	private Paint paint;
	private int dividerColor;

	public ObliqueStrikePinkTextView(Context context) {
		super(context);
		init(context);
	}

	public ObliqueStrikePinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ObliqueStrikePinkTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void setFontTypeface(Context context) {
		setTypeface(FontUtil.getOpenSansBoldTypface(context));
	}

	private void init(Context context) {
		dividerColor = context.getResources().getColor(R.color.ColorPrimary);
		paint = new Paint();

		// assign color to your paint
		paint.setColor(dividerColor);
		// assign divider height to  paint strokeWidth
		paint.setStrokeWidth(5);
		setFontTypeface(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// create a new object for getTextBounds
		Rect rect = new Rect();
		// calculate the bounds of your string
		getPaint().getTextBounds(getText().toString(), 0,
				getText().toString().length(), rect);
		// measure the vertical starting point of your canvas
		int valueHeight = (getHeight() - rect.height()) / 2 + rect.height();
		int valueHeight1 = (getHeight() - rect.height()) / 2;
		// draw a line for your strike
		canvas.drawLine(0, valueHeight, getWidth(), valueHeight1 + 2, paint);
		
	 
	}

	 
	 

}
