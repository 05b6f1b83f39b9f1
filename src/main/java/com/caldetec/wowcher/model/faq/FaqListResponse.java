/*
 * Gson model of one record holding its text, links, flags, nested deals feed, page type and site,
 * plus creation and change times. Gson fills fields by their @SerializedName keys, and a missing
 * key leaves null, 0 or false. Fields typed Object take whatever JSON type arrives, so callers
 * must check the runtime type before casting.
 */
package com.caldetec.wowcher.model.faq;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class FaqListResponse {

    /**
     * Object-typed: a JSON string arrives as String, but a number would arrive as Double, so
     * toString on it may not match the text that was sent.
     */
    @SerializedName("redirectUrl")
    private Object redirectUrl;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("additionalText")
    private Object additionalText;

    @SerializedName("ppcDealPageText")
    private Object ppcDealPageText;

    @SerializedName("description")
    private Object description;

    /**
     * Parsed into a typed DealsFeed, unlike the Object fields around it, so its getters can be
     * used directly; null when the key is absent.
     */
    @SerializedName("dealsFeed")
    private DealsFeed dealsFeed;

    @SerializedName("title")
    private Object title;

    /**
     * The Java name differs from the JSON key _score; only the annotation links them, and without
     * it this field would stay null.
     */
    @SerializedName("_score")
    private Object score;

    @SerializedName("metaDescription")
    private Object metaDescription;

    @SerializedName("imageUrl")
    private Object imageUrl;

    /**
     * Accessor names follow the field name, hence isIsSource; false when the key is absent.
     */
    @SerializedName("isSource")
    private boolean isSource;

    /**
     * A JSON number with a fraction, such as 3.5, makes deserialization fail for this int field
     * instead of being truncated.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    @SerializedName("brand")
    private String brand;

    @SerializedName("externalUrl")
    private Object externalUrl;

    @SerializedName("ppcDealType")
    private Object ppcDealType;

    /**
     * Elements are untyped: JSON objects become maps and strings stay strings, so each entry must
     * be checked; the list is null, not empty, when the key is missing.
     */
    @SerializedName("images")
    private List<Object> images;

    @SerializedName("guideGiftPage")
    private Object guideGiftPage;

    @SerializedName("giftTag")
    private Object giftTag;

    /**
     * Read as a typed nested object with its own decorator and name fields.
     */
    @SerializedName("staticPageType")
    private StaticPageType staticPageType;

    @SerializedName("priority")
    private Object priority;

    @SerializedName("itoCode")
    private Object itoCode;

    /**
     * url is a String while redirectUrl and externalUrl are Object, so only url can be used as
     * text without a check or cast.
     */
    @SerializedName("url")
    private String url;

    @SerializedName("externalUrlTarget")
    private boolean externalUrlTarget;

    @SerializedName("sourcePageId")
    private Object sourcePageId;

    /**
     * Read through the Site type's own field mapping; null when the key is absent.
     */
    @SerializedName("site")
    private Site site;

    /**
     * Held as a long read straight from the JSON number; a value of 0 can also mean the key was
     * missing.
     */
    @SerializedName("createdDate")
    private long createdDate;

    @SerializedName("modifiedDate")
    private long modifiedDate;

    /**
     * Free text; this class checks no particular values.
     */
    @SerializedName("status")
    private String status;

    public void setRedirectUrl(Object redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public Object getRedirectUrl() {
        return redirectUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setAdditionalText(Object additionalText) {
        this.additionalText = additionalText;
    }

    public Object getAdditionalText() {
        return additionalText;
    }

    public void setPpcDealPageText(Object ppcDealPageText) {
        this.ppcDealPageText = ppcDealPageText;
    }

    public Object getPpcDealPageText() {
        return ppcDealPageText;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getDescription() {
        return description;
    }

    public void setDealsFeed(DealsFeed dealsFeed) {
        this.dealsFeed = dealsFeed;
    }

    public DealsFeed getDealsFeed() {
        return dealsFeed;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getTitle() {
        return title;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getScore() {
        return score;
    }

    public void setMetaDescription(Object metaDescription) {
        this.metaDescription = metaDescription;
    }

    public Object getMetaDescription() {
        return metaDescription;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setIsSource(boolean isSource) {
        this.isSource = isSource;
    }

    public boolean isIsSource() {
        return isSource;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setExternalUrl(Object externalUrl) {
        this.externalUrl = externalUrl;
    }

    public Object getExternalUrl() {
        return externalUrl;
    }

    public void setPpcDealType(Object ppcDealType) {
        this.ppcDealType = ppcDealType;
    }

    public Object getPpcDealType() {
        return ppcDealType;
    }

    public void setImages(List<Object> images) {
        this.images = images;
    }

    public List<Object> getImages() {
        return images;
    }

    public void setGuideGiftPage(Object guideGiftPage) {
        this.guideGiftPage = guideGiftPage;
    }

    public Object getGuideGiftPage() {
        return guideGiftPage;
    }

    public void setGiftTag(Object giftTag) {
        this.giftTag = giftTag;
    }

    public Object getGiftTag() {
        return giftTag;
    }

    public void setStaticPageType(StaticPageType staticPageType) {
        this.staticPageType = staticPageType;
    }

    public StaticPageType getStaticPageType() {
        return staticPageType;
    }

    public void setPriority(Object priority) {
        this.priority = priority;
    }

    public Object getPriority() {
        return priority;
    }

    public void setItoCode(Object itoCode) {
        this.itoCode = itoCode;
    }

    public Object getItoCode() {
        return itoCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setExternalUrlTarget(boolean externalUrlTarget) {
        this.externalUrlTarget = externalUrlTarget;
    }

    public boolean isExternalUrlTarget() {
        return externalUrlTarget;
    }

    public void setSourcePageId(Object sourcePageId) {
        this.sourcePageId = sourcePageId;
    }

    public Object getSourcePageId() {
        return sourcePageId;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Site getSite() {
        return site;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

}
