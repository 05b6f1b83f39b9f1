/*
 * Gson model of a deals feed's query settings, nested inside a page response. Every field except
 * allLocations is typed Object, so Gson fills it with whatever the JSON holds: a String for text,
 * a Double for any number, a List or Map for arrays and objects, and null when absent. Callers
 * must check the runtime type before casting, and the setters accept any value.
 */
package com.caldetec.wowcher.model.faq;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DealsFeed {

    @SerializedName("dataSubCategoryExclude")
    private Object dataSubCategoryExclude;

    @SerializedName("dataSecondLevelHeading")
    private Object dataSecondLevelHeading;

    @SerializedName("dataSubCategory")
    private Object dataSubCategory;

    /**
     * Can hold a single value or a list depending on what the JSON sends; the declared type gives
     * no guarantee either way.
     */
    @SerializedName("dataExcludeDealId")
    private Object dataExcludeDealId;

    @SerializedName("dataCategoryExclude")
    private Object dataCategoryExclude;

    @SerializedName("dataSearchTag")
    private Object dataSearchTag;

    /**
     * The only primitive field: when the key is absent or its value is null, it stays false.
     */
    @SerializedName("allLocations")
    private boolean allLocations;

    /**
     * Numbers arrive as Double even when whole, so a price of 20 reads back as 20.0, and casting
     * the value to Integer throws ClassCastException.
     */
    @SerializedName("dealMinPrice")
    private Object dealMinPrice;

    /**
     * The same Double rule applies here: a page size of 12 arrives as 12.0 and needs a cast to
     * Number and then intValue().
     */
    @SerializedName("dataPageSize")
    private Object dataPageSize;

    @SerializedName("dataLocation")
    private Object dataLocation;

    @SerializedName("dataCategory")
    private Object dataCategory;

    /**
     * Order field and direction are stored separately with nothing tying them together; each stays
     * null unless the JSON supplies it.
     */
    @SerializedName("dealOrderBy")
    private Object dealOrderBy;

    /**
     * A search term sent as a number rather than text becomes a Double, so toString on it gives a
     * form such as 5.0 instead of the digits sent.
     */
    @SerializedName("dataSearchTerm")
    private Object dataSearchTerm;

    @SerializedName("dealMaxPrice")
    private Object dealMaxPrice;

    @SerializedName("dealOrderDirection")
    private Object dealOrderDirection;

    public void setAllLocations(boolean allLocations) {
        this.allLocations = allLocations;
    }

    public boolean isAllLocations() {
        return allLocations;
    }

    public void setDataSubCategoryExclude(Object dataSubCategoryExclude) {
        this.dataSubCategoryExclude = dataSubCategoryExclude;
    }

    public Object getDataSubCategoryExclude() {
        return dataSubCategoryExclude;
    }

    public void setDataSecondLevelHeading(Object dataSecondLevelHeading) {
        this.dataSecondLevelHeading = dataSecondLevelHeading;
    }

    public Object getDataSecondLevelHeading() {
        return dataSecondLevelHeading;
    }

    public void setDataSubCategory(Object dataSubCategory) {
        this.dataSubCategory = dataSubCategory;
    }

    public Object getDataSubCategory() {
        return dataSubCategory;
    }

    public void setDataExcludeDealId(Object dataExcludeDealId) {
        this.dataExcludeDealId = dataExcludeDealId;
    }

    public Object getDataExcludeDealId() {
        return dataExcludeDealId;
    }

    public void setDataCategoryExclude(Object dataCategoryExclude) {
        this.dataCategoryExclude = dataCategoryExclude;
    }

    public Object getDataCategoryExclude() {
        return dataCategoryExclude;
    }

    public void setDataSearchTag(Object dataSearchTag) {
        this.dataSearchTag = dataSearchTag;
    }

    public Object getDataSearchTag() {
        return dataSearchTag;
    }

    public void setDealMinPrice(Object dealMinPrice) {
        this.dealMinPrice = dealMinPrice;
    }

    public Object getDealMinPrice() {
        return dealMinPrice;
    }

    public void setDataPageSize(Object dataPageSize) {
        this.dataPageSize = dataPageSize;
    }

    public Object getDataPageSize() {
        return dataPageSize;
    }

    public void setDataLocation(Object dataLocation) {
        this.dataLocation = dataLocation;
    }

    public Object getDataLocation() {
        return dataLocation;
    }

    public void setDataCategory(Object dataCategory) {
        this.dataCategory = dataCategory;
    }

    public Object getDataCategory() {
        return dataCategory;
    }

    public void setDealOrderBy(Object dealOrderBy) {
        this.dealOrderBy = dealOrderBy;
    }

    public Object getDealOrderBy() {
        return dealOrderBy;
    }

    public void setDataSearchTerm(Object dataSearchTerm) {
        this.dataSearchTerm = dataSearchTerm;
    }

    public Object getDataSearchTerm() {
        return dataSearchTerm;
    }

    public void setDealMaxPrice(Object dealMaxPrice) {
        this.dealMaxPrice = dealMaxPrice;
    }

    public Object getDealMaxPrice() {
        return dealMaxPrice;
    }

    public void setDealOrderDirection(Object dealOrderDirection) {
        this.dealOrderDirection = dealOrderDirection;
    }

    public Object getDealOrderDirection() {
        return dealOrderDirection;
    }

}
