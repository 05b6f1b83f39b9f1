/*
 * ClickableSpan whose onClick does nothing and whose drawing paints text in the link colour with
 * the given typeface and no underline.
 */
package com.caldetec.wowcher.model;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NonUnderlinedClickableSpan extends ClickableSpan {

    private Typeface openSansBoldTypface;

    protected NonUnderlinedClickableSpan(Typeface openSansBoldTypface) {
        super();
        this.openSansBoldTypface = openSansBoldTypface;
    }

    @Override
    public void onClick(View widget) {

    }

    /**
     * Does not call super, so these three settings replace ClickableSpan's default link styling.
     */
    public void updateDrawState(TextPaint ds) {

        ds.setColor(ds.linkColor);
        ds.setTypeface(openSansBoldTypface);
        ds.setUnderlineText(false);

    }
}
