/*
 * Gson model of a deal as listed in the wishlist, mapping prices, dates, stock counts, URLs, media
 * and nested Business, Display and ProductDisplay objects onto fields. Most methods are plain
 * accessors, and a few derive a value on read. getCurrency can substitute a currency based on a
 * build constant and a location check. The Context overloads of getUrlPath and getShareUrl pass
 * the stored string through Utils.shareUrlFormatter. The review getters replace null with an empty
 * ReviewSummary. Under default Gson settings, fields without @SerializedName are still matched by
 * their own names.
 */
package com.caldetec.wowcher.model.wishlist;

import com.caldetec.wowcher.model.deals.Business;
import android.app.Activity;
import android.content.Context;

import com.caldetec.wowcher.model.deals.ReviewSummary;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class Deal {

    @SerializedName("business")
    private Business mBusiness;
    /**
     * The closing, expiry and flash deal dates arrive as JSON numbers and are kept as Double; this
     * class does no conversion to a date type.
     */
    @SerializedName("closingDate")
    private Double mClosingDate;
    @SerializedName("currency")
    private String mCurrency;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a number becomes a Double,
     * a string a String, an object a map and an array a list. The same holds for evergreenUrl,
     * adId and minPostagePrice, so callers must check the type before casting.
     */
    @SerializedName("depositPrice")
    private Object mDepositPrice;
    @SerializedName("discount")
    private Double mDiscount;
    /**
     * discountPercentage is text while discount is a Double, so the two cannot be compared without
     * parsing.
     */
    @SerializedName("discountPercentage")
    private String mDiscountPercentage;
    @SerializedName("display")
    private Display mDisplay;
    @SerializedName("evergreenUrl")
    private Object mEvergreenUrl;
    @SerializedName("expiryDate")
    private Double mExpiryDate;
    @SerializedName("flashDealDate")
    private Double mFlashDealDate;
    @SerializedName("headline")
    private String mHeadline;
    @SerializedName("id")
    private Integer mId;
    @SerializedName("adId")
    private Object mAdId;
    /**
     * Written fully qualified because this package has its own Image class, and the short name
     * would resolve to that one instead.
     */
    @SerializedName("images")
    private List<com.caldetec.wowcher.model.deals.Image> mImages;
    @SerializedName("minPostagePrice")
    private Object mMinPostagePrice;
    /**
     * Boolean wrappers such as open, soldOut, priceIndicative and pricePerPerson are null when
     * their keys are absent, so a direct if test on these getters would throw on unboxing.
     */
    @SerializedName("open")
    private Boolean mOpen;
    @SerializedName("originalPrice")
    private Double mOriginalPrice;
    @SerializedName("postagePriceText")
    private String mPostagePriceText;
    /**
     * The price is kept as a String even though originalPrice is a Double; comparing them needs a
     * parse.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("priceIndicative")
    private Boolean mPriceIndicative;
    @SerializedName("pricePerPerson")
    private Boolean mPricePerPerson;
    @SerializedName("priceText")
    private String mPriceText;
    /**
     * Display and ProductDisplay resolve to this package, while Business, ReviewSummary and Video
     * come from the deals package.
     */
    @SerializedName("productDisplay")
    private ProductDisplay mProductDisplay;
    @SerializedName("soldOut")
    private Boolean mSoldOut;
    @SerializedName("soldText")
    private String mSoldText;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("title")
    private String mTitle;
    /**
     * Bought and remaining counts are held as strings exactly as received.
     */
    @SerializedName("totalBought")
    private String mTotalBought;
    @SerializedName("totalRemaining")
    private String mTotalRemaining;
    @SerializedName("urlPath")
    private String mUrlPath;
    @SerializedName("urlPrefix")
    private String mUrlPrefix;
    @SerializedName("video")
    private Video mVideo;
    @SerializedName("shareUrl")
    private String shareUrl;
    /**
     * The three admin-fee variants of discount percentage, discount and price are separate JSON
     * keys kept as strings, independent of discountPercentage, discount and price.
     */
    @SerializedName("discountPercentageIncludingAdminFee")
    private String discountPercentageIncludingAdminFee;
    @SerializedName("discountIncludingAdminFee")
    private String discountIncludingAdminFee;
    @SerializedName("priceIncludingAdminFee")
    private String priceIncludingAdminFee;
    private String adminFee = "";
    @SerializedName("newDealMessageTag")
    private String newDealMessageTag;
    private ReviewSummary reviewSummary;
    private ReviewSummary merchantReviewRating;

    /**
     * When nothing was set, every call builds a new empty ReviewSummary without storing it.
     * Changes made to the returned object are therefore not kept, and two calls return different
     * instances.
     */
    public ReviewSummary getReviewSummary() {
        return reviewSummary == null ? new ReviewSummary() : reviewSummary;
    }

    public void setReviewSummary(ReviewSummary reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    /**
     * Same fallback as getReviewSummary: a fresh, unstored ReviewSummary when the field is null.
     */
    public ReviewSummary getMerchantReviewRating() {
        return merchantReviewRating == null ? new ReviewSummary() : merchantReviewRating;
    }

    public void setMerchantReviewRating(ReviewSummary merchantReviewRating) {
        this.merchantReviewRating = merchantReviewRating;
    }

    public String getNewDealMessageTag() {
        return newDealMessageTag;
    }

    public void setNewDealMessageTag(String newDealMessageTag) {
        this.newDealMessageTag = newDealMessageTag;
    }

    public Object getAdId() {
        return mAdId;
    }

    public void setAdId(Object adId) {
        mAdId = adId;
    }

    public Business getBusiness() {
        return mBusiness;
    }

    public void setBusiness(Business business) {
        mBusiness = business;
    }

    public Double getClosingDate() {
        return mClosingDate;
    }

    public void setClosingDate(Double closingDate) {
        mClosingDate = closingDate;
    }

    /**
     * Returns "eur" when Constants.TTD is 1 and Utils.isLocationIE reports true, leaving the stored
     * currency as it is. Otherwise it returns the stored value, which may be null.
     */
    public String getCurrency(Activity activity) {
        if (1 == Constants.TTD && Utils.isLocationIE(activity)) {
            return "eur";
        }
        return mCurrency;
    }

    /**
     * Stores the raw value. getCurrency(Activity) is the only getter for it and may replace it on
     * read, so no method returns the stored value unconditionally.
     */
    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public Object getDepositPrice() {
        return mDepositPrice;
    }

    public void setDepositPrice(Object depositPrice) {
        mDepositPrice = depositPrice;
    }

    public Double getDiscount() {
        return mDiscount;
    }

    public void setDiscount(Double discount) {
        mDiscount = discount;
    }

    public String getDiscountPercentage() {
        return mDiscountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        mDiscountPercentage = discountPercentage;
    }

    public Display getDisplay() {
        return mDisplay;
    }

    public void setDisplay(Display display) {
        mDisplay = display;
    }

    public Object getEvergreenUrl() {
        return mEvergreenUrl;
    }

    public void setEvergreenUrl(Object evergreenUrl) {
        mEvergreenUrl = evergreenUrl;
    }

    public Double getExpiryDate() {
        return mExpiryDate;
    }

    public void setExpiryDate(Double expiryDate) {
        mExpiryDate = expiryDate;
    }

    public Double getFlashDealDate() {
        return mFlashDealDate;
    }

    public void setFlashDealDate(Double flashDealDate) {
        mFlashDealDate = flashDealDate;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public void setHeadline(String headline) {
        mHeadline = headline;
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        mId = id;
    }

    public List<com.caldetec.wowcher.model.deals.Image> getImages() {
        return mImages;
    }

    public void setImages(List<com.caldetec.wowcher.model.deals.Image> images) {
        mImages = images;
    }

    public Object getMinPostagePrice() {
        return mMinPostagePrice;
    }

    public void setMinPostagePrice(Object minPostagePrice) {
        mMinPostagePrice = minPostagePrice;
    }

    public Boolean getOpen() {
        return mOpen;
    }

    public void setOpen(Boolean open) {
        mOpen = open;
    }

    public Double getOriginalPrice() {
        return mOriginalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        mOriginalPrice = originalPrice;
    }

    public String getPostagePriceText() {
        return mPostagePriceText;
    }

    public void setPostagePriceText(String postagePriceText) {
        mPostagePriceText = postagePriceText;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public Boolean getPriceIndicative() {
        return mPriceIndicative;
    }

    public void setPriceIndicative(Boolean priceIndicative) {
        mPriceIndicative = priceIndicative;
    }

    public Boolean getPricePerPerson() {
        return mPricePerPerson;
    }

    public void setPricePerPerson(Boolean pricePerPerson) {
        mPricePerPerson = pricePerPerson;
    }

    public String getPriceText() {
        return mPriceText;
    }

    public void setPriceText(String priceText) {
        mPriceText = priceText;
    }

    public ProductDisplay getProductDisplay() {
        return mProductDisplay;
    }

    public void setProductDisplay(ProductDisplay productDisplay) {
        mProductDisplay = productDisplay;
    }

    public Boolean getSoldOut() {
        return mSoldOut;
    }

    public void setSoldOut(Boolean soldOut) {
        mSoldOut = soldOut;
    }

    public String getSoldText() {
        return mSoldText;
    }

    public void setSoldText(String soldText) {
        mSoldText = soldText;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTotalBought() {
        return mTotalBought;
    }

    public void setTotalBought(String totalBought) {
        mTotalBought = totalBought;
    }

    public String getTotalRemaining() {
        return mTotalRemaining;
    }

    public void setTotalRemaining(String totalRemaining) {
        mTotalRemaining = totalRemaining;
    }

    /**
     * Returns the stored path unchanged; the Context overload below returns it passed through
     * Utils.shareUrlFormatter instead.
     */
    public String getUrlPath() {
        return mUrlPath;
    }

    /**
     * Hands the raw mUrlPath to Utils.shareUrlFormatter, and that value may be null if the key was
     * missing.
     */
    public String getUrlPath(Context context) {
        return Utils.shareUrlFormatter(mUrlPath, context);
    }

    public void setUrlPath(String urlPath) {
        mUrlPath = urlPath;
    }

    public String getUrlPrefix() {
        return mUrlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        mUrlPrefix = urlPrefix;
    }

    public Video getVideo() {
        return mVideo;
    }

    public void setVideo(Video video) {
        mVideo = video;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Same pattern as getUrlPath(Context): the raw shareUrl, possibly null, goes through
     * Utils.shareUrlFormatter with the given Context.
     */
    public String getShareUrl(Context context) {
        return Utils.shareUrlFormatter(shareUrl, context);
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDiscountPercentageIncludingAdminFee() {
        return discountPercentageIncludingAdminFee;
    }

    public void setDiscountPercentageIncludingAdminFee(String discountPercentageIncludingAdminFee) {
        this.discountPercentageIncludingAdminFee = discountPercentageIncludingAdminFee;
    }

    public String getDiscountIncludingAdminFee() {
        return discountIncludingAdminFee;
    }

    public void setDiscountIncludingAdminFee(String discountIncludingAdminFee) {
        this.discountIncludingAdminFee = discountIncludingAdminFee;
    }

    public String getPriceIncludingAdminFee() {
        return priceIncludingAdminFee;
    }

    public void setPriceIncludingAdminFee(String priceIncludingAdminFee) {
        this.priceIncludingAdminFee = priceIncludingAdminFee;
    }

    /**
     * No code in this class assigns the field after construction; the value comes from the
     * initializer or from Gson.
     */
    public String getAdminFee() {
        return adminFee;
    }
}
