/*
 * Carries a deals response read by Gson: the "deals" key fills mDeals, while facetedNavigation and
 * searchResult have no @SerializedName, so Gson's field naming decides their keys.
 */
package com.caldetec.wowcher.model.wishlist;

import com.caldetec.wowcher.model.FacetedNavigation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveDealsResponseData {

	@SerializedName("deals")
	private List<Deal> mDeals;

	private FacetedNavigation facetedNavigation;

    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    private int searchResult;

    /**
     * getmDeals/setmDeals and getDeals/setDeals read and write the same mDeals list, so a change
     * made through either pair is seen by the other.
     */
    public List<Deal> getmDeals() {
        return mDeals;
    }

    public void setmDeals(List<Deal> mDeals) {
        this.mDeals = mDeals;
    }

    public FacetedNavigation getFacetedNavigation() {
        return facetedNavigation;
    }

    public void setFacetedNavigation(FacetedNavigation facetedNavigation) {
        this.facetedNavigation = facetedNavigation;
    }


    public int getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(int searchResult) {
        this.searchResult = searchResult;
    }

    public List<Deal> getDeals() {
        return mDeals;
    }

    public void setDeals(List<Deal> mDeals) {
        this.mDeals = mDeals;
    }
}
