package com.caldetec.wowcher.tooltip;

/**
 * Listener interface to receive click calls from a tooltip.
 */
public interface OnClickListener {
    /**
     * Receives the clicked tooltip, so one listener can serve several tooltips.
     */
    public void onClick(Tooltip tooltip);
}
