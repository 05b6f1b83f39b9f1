/*
 * Top-level Simple XML root whose single optional data element becomes a CategoriesData; when that
 * element is absent, getData returns null.
 */
package com.caldetec.wowcher.model.categories;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "uk.co.wowcher.api.beans.ResultContainer")
public class CategoriesResponse {

    @Element(name = "data", required = false)
    private CategoriesData data;

    public CategoriesData getData() {
        return data;
    }

    public void setData(CategoriesData data) {
        this.data = data;
    }
}
