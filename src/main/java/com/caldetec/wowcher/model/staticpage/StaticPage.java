/*
 * Holds one static page record as plain fields with getters and setters, plus a nested DealsFeed
 * that carries the deal search, filter, price, sort and paging settings for that page. Nothing is
 * computed except the page size in DealsFeed, which is capped when it is read. Many fields are
 * typed Object or as boxed wrappers, so any of them can be null, and callers must check types and
 * nulls before using them.
 */
package com.caldetec.wowcher.model.staticpage;

import com.caldetec.wowcher.model.faq.DealsFeed;
import com.caldetec.wowcher.model.faq.Site;
import com.caldetec.wowcher.model.faq.StaticPageType;
import java.util.List;

public class StaticPage {

    /**
     * Typed by the nested DealsFeed declared in this class, which inside the class body takes
     * precedence over the imported type of the same name.
     */
    private DealsFeed dealsFeed;

    /**
     * externalUrl, ppcDealType, ppcDealPageText, description, itoCode and sourcePageId are
     * declared as Object, so they accept a value of any type and callers must check the runtime
     * type before casting.
     */
    private Object externalUrl;
    private Object ppcDealType;
    /**
     * Starts as null rather than an empty list, so a page with no images set returns null from
     * getImages.
     */
    private List<Object> images = null;
    private String displayName;
    private Object ppcDealPageText;
    private Object description;
    private StaticPageType staticPageType;
    /**
     * score, externalUrlTarget, isSource and id are wrapper types and stay null until set;
     * unboxing any of them into a primitive while null throws NullPointerException.
     */
    private Double score;
    private Object itoCode;
    private String url;
    private Boolean externalUrlTarget;
    private Object sourcePageId;
    private Site site;
    private Boolean isSource;
    private Integer id;
    private String text;
    private String brand;
    private String status;
    private String additionalText;

    public DealsFeed getDealsFeed() {
        return dealsFeed;
    }

    public void setDealsFeed(DealsFeed dealsFeed) {
        this.dealsFeed = dealsFeed;
    }

    public Object getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(Object externalUrl) {
        this.externalUrl = externalUrl;
    }

    public Object getPpcDealType() {
        return ppcDealType;
    }

    public void setPpcDealType(Object ppcDealType) {
        this.ppcDealType = ppcDealType;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this page.
     */
    public List<Object> getImages() {
        return images;
    }

    public void setImages(List<Object> images) {
        this.images = images;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Object getPpcDealPageText() {
        return ppcDealPageText;
    }

    public void setPpcDealPageText(Object ppcDealPageText) {
        this.ppcDealPageText = ppcDealPageText;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public StaticPageType getStaticPageType() {
        return staticPageType;
    }

    public void setStaticPageType(StaticPageType staticPageType) {
        this.staticPageType = staticPageType;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Object getItoCode() {
        return itoCode;
    }

    public void setItoCode(Object itoCode) {
        this.itoCode = itoCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getExternalUrlTarget() {
        return externalUrlTarget;
    }

    public void setExternalUrlTarget(Boolean externalUrlTarget) {
        this.externalUrlTarget = externalUrlTarget;
    }

    public Object getSourcePageId() {
        return sourcePageId;
    }

    public void setSourcePageId(Object sourcePageId) {
        this.sourcePageId = sourcePageId;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Boolean getIsSource() {
        return isSource;
    }

    public void setIsSource(Boolean isSource) {
        this.isSource = isSource;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdditionalText() {
        return additionalText;
    }

    public void setAdditionalText(String additionalText) {
        this.additionalText = additionalText;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing StaticPage and is created
     * in code as page.new DealsFeed(); every setting, including prices and page size, is kept as a
     * String and none is validated on set.
     */
    public class DealsFeed {
        private String dataSearchTerm;
        private String dataSearchTag;
        private String dataLocation;
        private String dataCategory;
        private String dataSubCategory;
        /**
         * Min and max prices are Strings; nothing here checks that they are numeric or that the
         * minimum is at most the maximum.
         */
        private String dealMinPrice;
        private String dealMaxPrice;
        private String dealOrderBy;
        private String dealOrderDirection;
        /**
         * Read only through getDataPageSize, which may overwrite this field with 30.
         */
        private String dataPageSize;
        private String dataCategoryExclude;
        private String dataSubCategoryExclude;
        private String dataExcludeDealId;

        public String getDataSearchTerm() {
            return dataSearchTerm;
        }

        public void setDataSearchTerm(String dataSearchTerm) {
            this.dataSearchTerm = dataSearchTerm;
        }

        public String getDataSearchTag() {
            return dataSearchTag;
        }

        public void setDataSearchTag(String dataSearchTag) {
            this.dataSearchTag = dataSearchTag;
        }

        public String getDataLocation() {
            return dataLocation;
        }

        public void setDataLocation(String dataLocation) {
            this.dataLocation = dataLocation;
        }

        public String getDataCategory() {
            return dataCategory;
        }

        public void setDataCategory(String dataCategory) {
            this.dataCategory = dataCategory;
        }

        public String getDataSubCategory() {
            return dataSubCategory;
        }

        public void setDataSubCategory(String dataSubCategory) {
            this.dataSubCategory = dataSubCategory;
        }

        public String getDealMinPrice() {
            return dealMinPrice;
        }

        public void setDealMinPrice(String dealMinPrice) {
            this.dealMinPrice = dealMinPrice;
        }

        public String getDealMaxPrice() {
            return dealMaxPrice;
        }

        public void setDealMaxPrice(String dealMaxPrice) {
            this.dealMaxPrice = dealMaxPrice;
        }

        public String getDealOrderBy() {
            return dealOrderBy;
        }

        public void setDealOrderBy(String dealOrderBy) {
            this.dealOrderBy = dealOrderBy;
        }

        public String getDealOrderDirection() {
            return dealOrderDirection;
        }

        public void setDealOrderDirection(String dealOrderDirection) {
            this.dealOrderDirection = dealOrderDirection;
        }

        public String getDataCategoryExclude() {
            return dataCategoryExclude;
        }

        public void setDataCategoryExclude(String dataCategoryExclude) {
            this.dataCategoryExclude = dataCategoryExclude;
        }

        public String getDataSubCategoryExclude() {
            return dataSubCategoryExclude;
        }

        public void setDataSubCategoryExclude(String dataSubCategoryExclude) {
            this.dataSubCategoryExclude = dataSubCategoryExclude;
        }

        public String getDataExcludeDealId() {
            return dataExcludeDealId;
        }

        public void setDataExcludeDealId(String dataExcludeDealId) {
            this.dataExcludeDealId = dataExcludeDealId;
        }

        // Caps the page size at 30; non-numeric values are returned unchanged.
        public String getDataPageSize() {
            try {
                // Parsing runs only after the null and empty checks, so those two cases return the
                // stored value without an exception. For example, "45" becomes "30"; "30", "7" and
                // "-5" stay as they are; "abc" or " 40" make parseInt throw NumberFormatException,
                // which the catch absorbs, leaving the value unchanged.
                if (dataPageSize != null && !dataPageSize.isEmpty() && Integer.parseInt(dataPageSize) > 30) {
                    // The capped value is written back to the field, so the read itself changes
                    // the object and later reads return "30" without any setter call.
                    dataPageSize = String.valueOf(30);
                }
            } catch (java.lang.Exception ex){

            }
            return dataPageSize;
        }

        /**
         * Stores the value unchecked; the cap of 30 applies only when the getter runs.
         */
        public void setDataPageSize(String dataPageSize) {
            this.dataPageSize = dataPageSize;
        }

    }
}
