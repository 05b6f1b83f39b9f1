/*
 * An edit text that uses the regular typeface and can reveal a hint one character at a time.
 * animateText clears the hint and schedules characterAdder on the shared handler. Each run shows
 * one more character of the stored text, with mDelay milliseconds between runs.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomRegularEditText extends AppCompatEditText {

    // the amount of time (in milliseconds) to wait between adding each character
    private long mDelay = 100;

    // the text to display
    private CharSequence mText;

    // keeps track of current index in the text displayed
    private int mIndex;

    private Handler mHandler = new Handler();

    public CustomRegularEditText(Context context) {
        super(context);
        init();
    }

    public CustomRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRegularEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        try {
            // With no hint, getHint returns null and the exception is caught before setTypeface
            // runs, so the regular typeface is then not applied.
            setHint(getHint().toString());
            setTypeface(Utils.getRegularTypeface(getContext()));
        } catch (Exception e) {
        }
    }

    // Initiate animation after creating instance
    public void animateText(CharSequence text) {
        mText = text;
        mIndex = 0;
        setHint("");
        // Removing pending runs first stops any earlier animation, so two sequences never write
        // the hint at the same time.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    /**
     * The delay is read each time a step is posted, so a change also affects an animation that is
     * already running.
     */
    public void setCharacterDelay(long millis) {
        mDelay = millis;
    }

    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Example for "Hi": the runs show "", then "H", then "Hi" as mIndex goes 0, 1, 2.
            // After the third run mIndex is 3, which is past the length of 2, so no further run is
            // posted.
            setHint(mText.subSequence(0, mIndex++));
            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }
        }
    };
}
