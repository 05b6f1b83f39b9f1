/*
 * Serializable record of one search: the query text and an int type code whose meaning callers
 * decide.
 */
package com.caldetec.wowcher.model;

import java.io.Serializable;

public class RecentSearch implements Serializable {

    private String query;
    private int type;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
