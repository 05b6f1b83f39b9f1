package com.caldetec.wowcher.util;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that also receives long presses through LongClickLinkMovementMethod.
 */
public abstract class LongClickableSpan extends ClickableSpan {
    public abstract void onLongClick(View widget);
}
