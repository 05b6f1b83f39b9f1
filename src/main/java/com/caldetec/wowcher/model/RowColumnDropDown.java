/*
 * Serializable drop-down with a header and its list of Items, read-only and null when unset.
 */
package com.caldetec.wowcher.model;

import java.io.Serializable;
import java.util.List;

public class RowColumnDropDown implements Serializable {

    private String header;
    private List<Items> items;

    public String getHeader() {
        return header;
    }

    public List<Items> getItems() {
        return items;
    }
}
