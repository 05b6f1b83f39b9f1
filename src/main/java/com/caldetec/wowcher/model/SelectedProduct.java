/*
 * Holds the state of one product a user has picked within a deal: identifiers, display text,
 * prices kept as strings, quantity limits, deposit and gift choices, purchase caps and optional
 * flight data. Callers fill it through setters and read it back through getters. No method derives
 * one field from another, so keeping prices, dates and flags consistent is up to the caller.
 * Identity rests on productId alone: equals compares it, ignoring case, with another
 * SelectedProduct, a DealProduct's deal product id or a ProductDeal's id, and hashCode folds case
 * the same way.
 */
package com.caldetec.wowcher.model;

import com.caldetec.wowcher.model.deals.Images;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.model.flights.Flights;
import com.caldetec.wowcher.model.gift.Gifting;
import com.caldetec.wowcher.model.yourorder.DealProduct;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, writing an instance out needs every non-null
 * referenced object, such as gifting, the images list and flights, to be serializable as well.
 */
public class SelectedProduct implements Serializable {
    private Gifting gifting;
    private boolean gift;
    private String dealId=null;
    private String productId=null;
    private String thumbnailUrl=null;
    private String title=null;
    private String checkInDate=null;
    /**
     * Kept separately from the string check-in date, and no setter keeps the two in step, so both
     * must be set whenever the check-in date changes.
     */
    private long checkInLongDate;
    private String checkOutDate=null;
    private String wasPrice=null;
    private String nowPrice=null;
    private String savePrice=null;
    /**
     * Both quantities start at -1 rather than 0, so a value that was never set stays distinct from
     * a real zero.
     */
    private int MaxQuantity=-1;
    private int selQuantity=-1;
    private String depPrice=null;
    private String fullPrice=null;
    /**
     * Independent of payDeposit; neither setter updates the other, so a caller changing one must
     * decide about the other.
     */
    private boolean isDepositSelected = false;
    /**
     * Written through setDespositId but read through getDepositId, so callers must use those exact
     * method names.
     */
    private String despositId=null;
    private String postagePrice=null;
    private boolean isQuantityChanged;
    private String purchaseUrl = null;
    private String purchaseLocation = null;
    private boolean payDeposit;
    private String dealType = null;
    private int numberOfNights;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so changes made through either side are shared.
     */
    private List<Images> images;
    /**
     * Boxed, unlike the cap flags below, so these hold null until set, while the primitive
     * booleans default to false.
     */
    private Integer totalRemainingForDay;
    private Integer totalRemainingForWeek;
    private boolean weeklyPurchaseCapReached;
    private boolean dailyPurchaseCapReached;
    private boolean bookingCalendarOnRedemption;
    private boolean showReduceQuantityError;
    private String adminFee;
    private Flights flights;

    public int getNumberOfNights() {
        return numberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        this.numberOfNights = numberOfNights;
    }

    public boolean isBookingCalendarOnRedemption() {
        return bookingCalendarOnRedemption;
    }

    public void setBookingCalendarOnRedemption(boolean bookingCalendarOnRedemption) {
        this.bookingCalendarOnRedemption = bookingCalendarOnRedemption;
    }

    public Gifting getGifting() {
        return gifting;
    }

    public void setGifting(Gifting gifting) {
        this.gifting = gifting;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public long getCheckInLongDate() {
        return checkInLongDate;
    }

    public void setCheckInLongDate(long checkInLongDate) {
        this.checkInLongDate = checkInLongDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getWasPrice() {
        return wasPrice;
    }

    public void setWasPrice(String wasPrice) {
        this.wasPrice = wasPrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public int getMaxQuantity() {
        return MaxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        MaxQuantity = maxQuantity;
    }

    public int getSelQuantity() {
        return selQuantity;
    }

    public void setSelQuantity(int selQuantity) {
        // No check against MaxQuantity happens here; any int, including a negative one, is stored
        // as given.
        this.selQuantity = selQuantity;
    }

    public String getDepPrice() {
        return depPrice;
    }

    public void setDepPrice(String depPrice) {
        this.depPrice = depPrice;
    }

    public String getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(String fullPrice) {
        this.fullPrice = fullPrice;
    }

    public boolean isDepositSelected() {
        return isDepositSelected;
    }

    public void setDepositSelected(boolean depositSelected) {
        isDepositSelected = depositSelected;
    }

    public String getDepositId() {
        return despositId;
    }

    public void setDespositId(String despositId) {
        this.despositId = despositId;
    }

    public String getPostagePrice() {
        return postagePrice;
    }

    public void setPostagePrice(String postagePrice) {
        this.postagePrice = postagePrice;
    }

    public boolean isQuantityChanged() {
        return isQuantityChanged;
    }

    public void setQuantityChanged(boolean quantityChanged) {
        isQuantityChanged = quantityChanged;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public String getPurchaseLocation() {
        return purchaseLocation;
    }

    public void setPurchaseLocation(String purchaseLocation) {
        this.purchaseLocation = purchaseLocation;
    }

    public boolean isPayDeposit() {
        return payDeposit;
    }

    public void setPayDeposit(boolean payDeposit) {
        this.payDeposit = payDeposit;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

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

    public boolean isWeeklyPurchaseCapReached() {
        return weeklyPurchaseCapReached;
    }

    public void setWeeklyPurchaseCapReached(boolean weeklyPurchaseCapReached) {
        this.weeklyPurchaseCapReached = weeklyPurchaseCapReached;
    }

    public boolean isDailyPurchaseCapReached() {
        return dailyPurchaseCapReached;
    }

    public void setDailyPurchaseCapReached(boolean dailyPurchaseCapReached) {
        this.dailyPurchaseCapReached = dailyPurchaseCapReached;
    }

    @Override
    public boolean equals(Object obj) {
        // Each branch compares this object's productId, ignoring case, with the matching id of the
        // other type; any other type, including null, falls through to false. productId must be
        // set on this object first, because it is dereferenced directly.
        if (obj instanceof SelectedProduct) {
            SelectedProduct selectedProduct = (SelectedProduct) obj;
            return this.getProductId().equalsIgnoreCase(selectedProduct.getProductId());
        } else if (obj instanceof DealProduct) {
            DealProduct selectedProduct = (DealProduct) obj;
            return this.getProductId().equalsIgnoreCase(selectedProduct.getDealProductId());
        } else if (obj instanceof ProductDeal) {
            // Unlike the two branches above, this one returns true only on a match and otherwise
            // drops to the final return false, which gives the same result.
            ProductDeal selectedProduct = (ProductDeal) obj;
            if (this.getProductId().equalsIgnoreCase(selectedProduct.getId()))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same case folding as equalsIgnoreCase, so equal product ids hash alike.
        if (productId == null)
            return 0;
        // A null productId has already returned 0. Otherwise this is the usual 31-multiplier
        // string hash over folded characters: "AB" and "ab" both give 31 * 97 + 98 = 3105, so ids
        // that equalsIgnoreCase treats as equal get the same hash.
        int h = 0;
        for (int i = 0; i < productId.length(); i++) {
            // Upper-casing before lower-casing matches the final comparison equalsIgnoreCase
            // makes, so characters whose upper-case forms agree also fold to the same value here.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(productId.charAt(i)));
        }
        // int arithmetic wraps on overflow for long ids, which still yields equal hashes for equal
        // inputs.
        return h;
    }

    public boolean isShowReduceQuantityError() {
        return showReduceQuantityError;
    }

    public void setShowReduceQuantityError(boolean showReduceQuantityError) {
        this.showReduceQuantityError = showReduceQuantityError;
    }

    public String getAdminFee() {
        return adminFee;
    }

    public void setAdminFee(String adminFee) {
        this.adminFee = adminFee;
    }

    public Flights getFlights() {
        return flights;
    }

    public void setFlights(Flights flights) {
        this.flights = flights;
    }
}
