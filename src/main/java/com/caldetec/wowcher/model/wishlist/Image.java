/*
 * Gson model of an image entry: alt text, caption, extension, URLs for the standard and mobile
 * versions, height and width, link, position, status and a list of ImageOverlay entries, all
 * reached through plain accessors with no logic.
 */
package com.caldetec.wowcher.model.wishlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a wishlist image. Deal.getImages uses com.caldetec.wowcher.model.deals.Image, not
 * this type.
 */
@SuppressWarnings("ALL")
public class Image {

    @SerializedName("alt")
    private String mAlt;
    @SerializedName("caption")
    private String mCaption;
    @SerializedName("extension")
    private String mExtension;
    /**
     * Height, width and link are Object, so Gson picks the runtime type from the JSON value: a
     * number becomes a Double and a string a String. Callers must check with instanceof before
     * casting.
     */
    @SerializedName("height")
    private Object mHeight;
    /**
     * Declared Double, so a JSON id of 42 is held as 42.0, and intValue() is needed to use it as
     * an integer; position works the same way.
     */
    @SerializedName("id")
    private Double mId;
    /**
     * Null, not empty, when the JSON has no imageOverlays key.
     */
    @SerializedName("imageOverlays")
    private List<ImageOverlay> mImageOverlays;
    @SerializedName("imageUrl")
    private String mImageUrl;
    @SerializedName("link")
    private Object mLink;
    /**
     * A Boolean wrapper that may be null. It is stored separately from mobileImageUrl, and nothing
     * here ties the two together.
     */
    @SerializedName("mobileImage")
    private Boolean mMobileImage;
    @SerializedName("mobileImageUrl")
    private String mMobileImageUrl;
    @SerializedName("position")
    private Double mPosition;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("width")
    private Object mWidth;

    public String getAlt() {
        return mAlt;
    }

    public void setAlt(String alt) {
        mAlt = alt;
    }

    public String getCaption() {
        return mCaption;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public Object getHeight() {
        return mHeight;
    }

    public void setHeight(Object height) {
        mHeight = height;
    }

    public Double getId() {
        return mId;
    }

    public void setId(Double id) {
        mId = id;
    }

    public List<ImageOverlay> getImageOverlays() {
        return mImageOverlays;
    }

    public void setImageOverlays(List<ImageOverlay> imageOverlays) {
        mImageOverlays = imageOverlays;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public Object getLink() {
        return mLink;
    }

    public void setLink(Object link) {
        mLink = link;
    }

    public Boolean getMobileImage() {
        return mMobileImage;
    }

    public void setMobileImage(Boolean mobileImage) {
        mMobileImage = mobileImage;
    }

    public String getMobileImageUrl() {
        return mMobileImageUrl;
    }

    public void setMobileImageUrl(String mobileImageUrl) {
        mMobileImageUrl = mobileImageUrl;
    }

    public Double getPosition() {
        return mPosition;
    }

    public void setPosition(Double position) {
        mPosition = position;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public Object getWidth() {
        return mWidth;
    }

    public void setWidth(Object width) {
        mWidth = width;
    }

}
