/*
 * Mutable refund reason with an id, reason text and a selected flag. selected starts false and
 * changes only through setSelected, so nothing in this class allows just one selection across
 * reasons.
 */
package com.caldetec.wowcher.model.mywowcher;

public class PmvRefundReason {

    private String reasonId;
    private String reason;
    private boolean selected;

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
