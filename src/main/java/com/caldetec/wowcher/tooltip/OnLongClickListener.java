/*
 * Callback taking the long-clicked Tooltip and returning a boolean result.
 */
package com.caldetec.wowcher.tooltip;

public interface OnLongClickListener {
    public boolean onLongClick(Tooltip tooltip);
}
