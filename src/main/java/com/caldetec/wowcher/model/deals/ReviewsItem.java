/*
 * Holds one customer review mapped by Gson. Each @SerializedName matches its field name, so
 * renaming a Java field leaves the JSON key unchanged. Primitive fields keep 0, 0.0 or false when
 * their key is missing, while strings stay null.
 */
package com.caldetec.wowcher.model.deals;

import com.google.gson.annotations.SerializedName;

public class ReviewsItem {

    @SerializedName("reviewerName")
    private String reviewerName;

    @SerializedName("dealUrl")
    private String dealUrl;

    /**
     * createdDate is a long and reviewDate is a separate string; nothing here converts one into
     * the other.
     */
    @SerializedName("createdDate")
    private long createdDate;

    @SerializedName("reviewDate")
    private String reviewDate;

    @SerializedName("dealId")
    private int dealId;

    @SerializedName("dealTitle")
    private String dealTitle;

    /**
     * Rating is a float with no range check, so any number in the JSON is kept as given.
     */
    @SerializedName("rating")
    private float rating;

    /**
     * Reads false both when the JSON says false and when the key is absent.
     */
    @SerializedName("currentDeal")
    private boolean currentDeal;

    @SerializedName("reviewText")
    private String reviewText;

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public float getRating() {
        return rating;
    }

    public void setCurrentDeal(boolean currentDeal) {
        this.currentDeal = currentDeal;
    }

    public boolean isCurrentDeal() {
        return currentDeal;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public String getReviewText() {
        return reviewText;
    }

}
