/*
 * Holds one deal as it appears at checkout: identity and text, category and display settings,
 * business, order amounts, stock and purchase limits, image, products, gifting options and many
 * flags. It is a mutable bean whose only behaviour beyond storing values is share URL formatting,
 * which needs an Android Context and goes through Utils on every call. Most boolean getters use a
 * get prefix, while visibility and bookingCalendarOnRedemption use is. visibility starts true, the
 * other booleans false, numbers at zero, additionalProperties as an empty map and the other object
 * fields as null.
 */
package com.caldetec.wowcher.model.checkout;

import com.caldetec.wowcher.model.Category;
import com.caldetec.wowcher.model.deals.Business;
import com.caldetec.wowcher.model.deals.ProductDisplay;
import com.caldetec.wowcher.model.wishlist.Image;
import android.content.Context;

import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Deal {
    private int                 id;
    private String              dealType;
    private String              title;
    private String              headline;
    private String              urlPrefix;
    private String              status;
    private Category            category;
    private SubCategory         subCategory;
    private Display             display;
    private ProductDisplay      productDisplay;
    private String              currency;
    private Business            business;
    /**
     * These two amounts are separate floats; the class never derives one from the other, so each
     * must be set from the source data.
     */
    private float               totalDealOrderAmount;
    private float               finalDealOrderAmount;
    /**
     * The flags from giftable to live are primitive booleans that default to false, so a value
     * absent from the source data reads as false rather than unknown.
     */
    private boolean             giftable;
    private boolean             pricePerPerson;
    private boolean             open;
    private boolean             walletAllowed;
    private boolean             highFraudRisk;
    private boolean             priceIndicative;
    /**
     * Stored as a long with no conversion here; its unit and epoch come from whoever sets it.
     */
    private long                closingDate;
    private boolean             enableBuyClosedDeal;
    /**
     * Stock counts are ints set independently of each other; nothing here keeps totalBought plus
     * totalRemaining constant or ties soldOut to a zero remainder.
     */
    private int                 totalBought;
    private int                 totalRemaining;
    private boolean             soldOut;
    private boolean             depositAvailable;
    /**
     * purchaseCapSet and purchaseCap are set independently, so the flag can be true while the
     * boxed cap is still null; the cap needs a null check before it is unboxed.
     */
    private boolean             purchaseCapSet;
    private Integer             purchaseCap;
    private Image               image;
    /**
     * Starts null, not empty, so code that iterates getProducts must allow for a deal with no
     * products.
     */
    private List<Product>       products                = null;
    private boolean             purchasable;
    private boolean             live;
    /**
     * Created along with the object, so setAdditionalProperty works on a fresh Deal; a repeated
     * name overwrites the stored value, and getAdditionalProperties hands out this same map.
     */
    private Map<String, Object> additionalProperties    = new HashMap<String, Object>();
    /**
     * Holds the raw share URL; there is no getter for this raw value, only getShareUrl(Context),
     * which formats it.
     */
    private String              shareUrl;
    /**
     * Starts null, and nothing here checks it against the giftable flag.
     */
    private List<String>        giftingOptions;
    /**
     * Boxed like purchaseCap, so a missing day or week allowance stays null; assigning either one
     * to an int without a check throws NullPointerException.
     */
    private Integer             totalRemainingForDay;
    private Integer             totalRemainingForWeek;
    /**
     * Defaults to true, so a Deal that was never given a visibility value counts as visible.
     */
    private boolean             visibility      = true;
    private boolean             bookingCalendarOnRedemption;
    /**
     * Kept apart from finalDealOrderAmount; nothing in this class chooses between the two.
     */
    private float               finalVipDealOrderAmount;


    public List<String> getGiftingOptions() {
        return giftingOptions;
    }

    public void setGiftingOptions(List<String> giftingOptions) {
        this.giftingOptions = giftingOptions;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(SubCategory subCategory) {
        this.subCategory = subCategory;
    }

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public ProductDisplay getProductDisplay() {
        return productDisplay;
    }

    public void setProductDisplay(ProductDisplay productDisplay) {
        this.productDisplay = productDisplay;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public float getTotalDealOrderAmount() {
        return totalDealOrderAmount;
    }

    public void setTotalDealOrderAmount(float totalDealOrderAmount) {
        this.totalDealOrderAmount = totalDealOrderAmount;
    }

    public float getFinalDealOrderAmount() {
        return finalDealOrderAmount;
    }

    public void setFinalDealOrderAmount(float finalDealOrderAmount) {
        this.finalDealOrderAmount = finalDealOrderAmount;
    }

    public boolean getGiftable() {
        return giftable;
    }

    public void setGiftable(boolean giftable) {
        this.giftable = giftable;
    }

    public boolean getPricePerPerson() {
        return pricePerPerson;
    }

    public void setPricePerPerson(boolean pricePerPerson) {
        this.pricePerPerson = pricePerPerson;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean getWalletAllowed() {
        return walletAllowed;
    }

    public void setWalletAllowed(boolean walletAllowed) {
        this.walletAllowed = walletAllowed;
    }

    public boolean getHighFraudRisk() {
        return highFraudRisk;
    }

    public void setHighFraudRisk(boolean highFraudRisk) {
        this.highFraudRisk = highFraudRisk;
    }

    /**
     * Passes the stored raw URL and the caller's Context to Utils.shareUrlFormatter on each call;
     * the stored value is never changed, so each call formats it again.
     */
    public String getShareUrl(Context context) {
            return Utils.shareUrlFormatter(shareUrl, context);
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean getPriceIndicative() {
        return priceIndicative;
    }

    public void setPriceIndicative(boolean priceIndicative) {
        this.priceIndicative = priceIndicative;
    }

    public long getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(long closingDate) {
        this.closingDate = closingDate;
    }

    public boolean getEnableBuyClosedDeal() {
        return enableBuyClosedDeal;
    }

    public void setEnableBuyClosedDeal(boolean enableBuyClosedDeal) {
        this.enableBuyClosedDeal = enableBuyClosedDeal;
    }

    public int getTotalBought() {
        return totalBought;
    }

    public void setTotalBought(int totalBought) {
        this.totalBought = totalBought;
    }

    public int getTotalRemaining() {
        return totalRemaining;
    }

    public void setTotalRemaining(int totalRemaining) {
        this.totalRemaining = totalRemaining;
    }

    public boolean getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public boolean getDepositAvailable() {
        return depositAvailable;
    }

    public void setDepositAvailable(boolean depositAvailable) {
        this.depositAvailable = depositAvailable;
    }

    public boolean getPurchaseCapSet() {
        return purchaseCapSet;
    }

    public void setPurchaseCapSet(boolean purchaseCapSet) {
        this.purchaseCapSet = purchaseCapSet;
    }

    /**
     * Returns null when no cap was set, because the field is a boxed Integer.
     */
    public Integer getPurchaseCap() {
        return purchaseCap;
    }

    public void setPurchaseCap(Integer purchaseCap) {
        this.purchaseCap = purchaseCap;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public boolean getPurchasable() {
        return purchasable;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    public boolean getLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Returns the live map, not a copy, so edits made through it change this Deal.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * May return null, so the result needs a null check before it is unboxed to int.
     */
    public Integer getTotalRemainingForDay() {
        return totalRemainingForDay;
    }

    public void setTotalRemainingForDay(Integer totalRemainingForDay) {
        this.totalRemainingForDay = totalRemainingForDay;
    }

    public Integer getTotalRemainingForWeek() {
        return totalRemainingForWeek;
    }

    public void setTotalRemainingForWeek(Integer totalRemainingForWeek) {
        this.totalRemainingForWeek = totalRemainingForWeek;
    }

    /**
     * Uses is, unlike most boolean getters in this class, which use get.
     */
    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public boolean isBookingCalendarOnRedemption() {
        return bookingCalendarOnRedemption;
    }

    public void setBookingCalendarOnRedemption(boolean bookingCalendarOnRedemption) {
        this.bookingCalendarOnRedemption = bookingCalendarOnRedemption;
    }

    public float getFinalVipDealOrderAmount() {
        return finalVipDealOrderAmount;
    }

    public void setFinalVipDealOrderAmount(float finalVipDealOrderAmount) {
        this.finalVipDealOrderAmount = finalVipDealOrderAmount;
    }
}
