/*
 * Text view that uses a bold Helvetica font file from the app assets and shows its text
 * lower-cased when Constants.TTD equals 1. Otherwise the text is set as given, and any exception
 * raised while setting it is ignored.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomBoldTextViewHelvetica extends AppCompatTextView {
   

    public CustomBoldTextViewHelvetica(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomBoldTextViewHelvetica(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBoldTextViewHelvetica(Context context) {
        super(context);
        init();
    }

    public void init() {
        // The font is read from the assets folder again for each instance, with no caching between
        // views.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"font/Helvetica-Bold.ttf");
        setTypeface(tf);
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType){
        try{
        // In the lower-case branch the text becomes a plain String, so any spans or styling are
        // lost. Null text skips that branch and is passed through unchanged.
        if(charSequence != null &&  Constants.TTD == 1)
            super.setText(charSequence.toString().toLowerCase(), bufferType);
        else
        super.setText(charSequence, bufferType);
        }
        catch(Exception e){
        	
        }
    }


}
