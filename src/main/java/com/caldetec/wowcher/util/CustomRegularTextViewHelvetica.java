/*
 * A compat text view that loads a Helvetica font file from the app assets for each instance.
 * Exceptions from setText are caught and logged with a fixed message instead of being thrown.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomRegularTextViewHelvetica extends AppCompatTextView {


    public CustomRegularTextViewHelvetica(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomRegularTextViewHelvetica(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRegularTextViewHelvetica(Context context) {
        super(context);
        init();
    }

    // Default font init
    public void init() {
        // The font file is read from assets each time a view is constructed. If the asset is
        // missing, createFromAsset throws and the view cannot be built.
        Typeface mTypeFaceHelvetica = Typeface.createFromAsset(getContext().getAssets(), "font/Helvetica.ttf");
        setTypeface(mTypeFaceHelvetica);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        try {
            super.setText(text, type);
        } catch (Exception e) {
            // The exception itself is not logged, and the view keeps its previous text.
            Log.e("setText", "setText: CustomRegularTextView" );
        }

    }
}
