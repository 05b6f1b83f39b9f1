/*
 * Captures the text body of one XML element as a single string, read and written through the
 * HighLight accessors.
 */
package com.caldetec.wowcher.model.deals;

import org.simpleframework.xml.Text;

public class Highlight {
    @Text(required = false)
    private String highlight;

    public void setHighLight(String highlight) {
        this.highlight = highlight;
    }

    public String getHighLight() {
        return highlight;
    }
}
