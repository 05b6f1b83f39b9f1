/*
 * Deal listing result holding a main deal, a list of further deals, faceted navigation data, a
 * canonical URL, a city, a sponsored block and a search-result count, each with a getter and a
 * setter.
 */
package com.caldetec.wowcher.model.deals;

import com.caldetec.wowcher.model.FacetedNavigation;

import java.io.Serializable;
import java.util.List;

public class NewDealResponse {

    private MainDeal mainDeal;
    private List<Deal> deals;
    private FacetedNavigation facetedNavigation;
    private String canonicalUrl;
    private String city;
    private Sponsored sponsored;
    /**
     * A primitive int, so an unset count reads as 0 rather than null.
     */
    private int searchResult;

    public MainDeal getMainDeal() {
        return mainDeal;
    }

    public void setMainDeal(MainDeal mainDeal) {
        this.mainDeal = mainDeal;
    }

    public List<Deal> getDeals() {
        return deals;
    }

    public void setDeals(List<Deal> deals) {
        this.deals = deals;
    }

    public FacetedNavigation getFacetedNavigation() {
        return facetedNavigation;
    }

    public void setFacetedNavigation(FacetedNavigation facetedNavigation) {
        this.facetedNavigation = facetedNavigation;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Sponsored getSponsored() {
        return sponsored;
    }

    public void setSponsored(Sponsored sponsored) {
        this.sponsored = sponsored;
    }

    public int getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(int searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * Declares no members of its own, so a MainDeal carries exactly what Deal declares.
     */
    public static class MainDeal extends Deal {
    }

    /**
     * Serializable even though the enclosing response is not; it is the only user of the
     * Serializable import in this file.
     */
    public static class SubCategory implements Serializable {
        private String shortName;

        public String getShortName() {
            return shortName;
        }
    }
}
