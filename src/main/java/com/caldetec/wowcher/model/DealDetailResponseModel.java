/*
 * Groups one main Deal, a list of further Deals, faceted navigation and three URL fields into a
 * single mutable response object. Getters hand back the stored references as they are, and nothing
 * is checked, copied or defaulted, so any field the populating code never sets reads as null.
 */
package com.caldetec.wowcher.model;

import com.caldetec.wowcher.model.deals.Deal;

import java.util.List;

public class DealDetailResponseModel {
    private FacetedNavigation facetedNavigation;
    private Deal mainDeal;
    /**
     * Typed as Object, unlike canonicalUrl, so its runtime type is whatever was stored and callers
     * check it before treating it as text.
     */
    private Object redirectUrl;
    private String canonicalUrl;
    private Object evergreenUrl ;
    private List<Deal> deals;

    public FacetedNavigation getFacetedNavigation() {
        return facetedNavigation;
    }

    public void setFacetedNavigation(FacetedNavigation facetedNavigation) {
        this.facetedNavigation = facetedNavigation;
    }

    public void setMainDeal(Deal mainDeal){
        this.mainDeal = mainDeal;
    }
    public Deal getMainDeal(){
        return this.mainDeal;
    }
    public void setRedirectUrl(Object redirectUrl){
        this.redirectUrl = redirectUrl;
    }
    public Object getRedirectUrl(){
        return this.redirectUrl;
    }
    public void setCanonicalUrl(String canonicalUrl){
        this.canonicalUrl = canonicalUrl;
    }
    public String getCanonicalUrl(){
        return this.canonicalUrl;
    }
    public void setEvergreenUrl(Object evergreenUrl){
        this.evergreenUrl = evergreenUrl;
    }
    public Object getEvergreenUrl(){
        return this.evergreenUrl;
    }
    public void setDeals(List<Deal> deals){
        this.deals = deals;
    }
    public List<Deal> getDeals(){
        return this.deals;
    }

}
