/*
 * Collects FieldErrorString entries read inline from Simple XML, with no wrapping element; the
 * list stays null when none appear.
 */
package com.caldetec.wowcher.model.deals;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class FieldError {
    @ElementList(required = false, inline = true)
    private List<FieldErrorString> entry;

    public void setEntry(List<FieldErrorString> entry) {
        this.entry = entry;
    }

    public List<FieldErrorString> getEntry() {
        return entry;
    }
}
