/*
 * Holds one search suggestion string in a serializable bean with a plain getter and setter.
 */
package com.caldetec.wowcher.model.searchsuggestion;

import java.io.Serializable;

public class SearchSuggestion implements Serializable {
    private String searchSuggestion;

    public String getSearchSuggestion() {
        return searchSuggestion;
    }

    public void setSearchSuggestion(String searchSuggestion) {
        this.searchSuggestion = searchSuggestion;
    }
}
