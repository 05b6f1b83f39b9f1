/*
 * Wraps strings read from inline Simple XML elements named string; the list stays null when none
 * appear.
 */
package com.caldetec.wowcher.model.deals;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Entry {
    @ElementList(required = false, inline = true, entry = "string")
    private List<String> entry;

    public void setEntry(List<String> entry) {
        this.entry = entry;
    }

    public List<String> getEntry() {
        return entry;
    }
}
