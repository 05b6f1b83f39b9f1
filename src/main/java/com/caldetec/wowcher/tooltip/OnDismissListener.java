package com.caldetec.wowcher.tooltip;

import android.widget.PopupWindow;

/**
 * Listener interface to receive onDismiss events.
 */
public interface OnDismissListener extends PopupWindow.OnDismissListener {
}
