/*
 * Holds a list of Categories under the field name category; the setter stores the caller's list
 * itself, not a copy.
 */
package com.caldetec.wowcher.model.categories;

import java.util.List;

public class CategoriesData {

    private List<Categories> category;

    public List<Categories> getCategory() {
        return category;
    }

    public void setCategory(List<Categories> category) {
        this.category = category;
    }
}
