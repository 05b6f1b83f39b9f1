package com.caldetec.wowcher.model;

/**
 * Flat holder for one deal's display data. Every field is a wrapper or reference type, so anything
 * never set reads back as null rather than 0 or false.
 */
public class SpecialDealDTO {

    /**
     * The id is an Integer, so a deal without one holds null, not 0. Unboxing it into an int
     * throws NullPointerException.
     */
    private Integer id;
    private String title;
    private String priceText;
    /**
     * Price, original price, discount amount and the sold or left count are all strings kept as
     * display text. Turn them into numbers only after checking they parse.
     */
    private String price;
    /**
     * Declared as Object, so a value of any type can be stored here. Readers must check the
     * runtime type with instanceof before casting, or a ClassCastException follows.
     */
    private Object pricepp;
    private String originalPrice;
    private String dealUrl;
    private String bonusImageUrl;
    private String bonus2ImageUrl;
    private String soldOrLeftText;
    private String soldOrLeftCount;
    private String discountText;
    private String discountAmount;
    private String closeDateText;
    private String closeTime;
    /**
     * The closing date text, closeTime, closeDateText and lastChanceOrClosingDate are separate
     * strings. Nothing in this class keeps them consistent with one another.
     */
    private String closingDateFormatted;
    /**
     * The Boolean flags are wrappers and may be null. Using one directly in an if or with !
     * unboxes it and throws NullPointerException, so compare with Boolean.TRUE.equals or check for
     * null first.
     */
    private Boolean hideBought;
    private Boolean hideDiscount;
    private Boolean soldOut;
    private Boolean open;
    private Boolean buyNow;
    private Boolean showDealEndDate;
    private String lastChanceOrClosingDate;
    /**
     * Typed as Object like pricepp, so any value can be set. Check the type before using it as a
     * price.
     */
    private Object depositDisplayPrice;
    private Boolean depositAvailable;
    /**
     * Also typed as Object, so this class does not fix what kind of value describes the deposit.
     */
    private Object depositType;
    private Boolean topRatedMerchant;
    /**
     * Currency is a plain string with no check on its format or value.
     */
    private String currency;

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The priceText
     */
    public String getPriceText() {
        return priceText;
    }

    /**
     * @param priceText The priceText
     */
    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The pricepp
     */
    public Object getPricepp() {
        return pricepp;
    }

    /**
     * @param pricepp The pricepp
     */
    public void setPricepp(Object pricepp) {
        this.pricepp = pricepp;
    }

    /**
     * @return The originalPrice
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * @param originalPrice The originalPrice
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * @return The dealUrl
     */
    public String getDealUrl() {
        return dealUrl;
    }

    /**
     * @param dealUrl The dealUrl
     */
    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    /**
     * @return The bonusImageUrl
     */
    public String getBonusImageUrl() {
        return bonusImageUrl;
    }

    /**
     * @param bonusImageUrl The bonusImageUrl
     */
    public void setBonusImageUrl(String bonusImageUrl) {
        this.bonusImageUrl = bonusImageUrl;
    }

    /**
     * @return The bonus2ImageUrl
     */
    public String getBonus2ImageUrl() {
        return bonus2ImageUrl;
    }

    /**
     * @param bonus2ImageUrl The bonus2ImageUrl
     */
    public void setBonus2ImageUrl(String bonus2ImageUrl) {
        this.bonus2ImageUrl = bonus2ImageUrl;
    }

    /**
     * @return The soldOrLeftText
     */
    public String getSoldOrLeftText() {
        return soldOrLeftText;
    }

    /**
     * @param soldOrLeftText The soldOrLeftText
     */
    public void setSoldOrLeftText(String soldOrLeftText) {
        this.soldOrLeftText = soldOrLeftText;
    }

    /**
     * @return The soldOrLeftCount
     */
    public String getSoldOrLeftCount() {
        return soldOrLeftCount;
    }

    /**
     * @param soldOrLeftCount The soldOrLeftCount
     */
    public void setSoldOrLeftCount(String soldOrLeftCount) {
        this.soldOrLeftCount = soldOrLeftCount;
    }

    /**
     * @return The discountText
     */
    public String getDiscountText() {
        return discountText;
    }

    /**
     * @param discountText The discountText
     */
    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    /**
     * @return The discountAmount
     */
    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * @param discountAmount The discountAmount
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * @return The closeDateText
     */
    public String getCloseDateText() {
        return closeDateText;
    }

    /**
     * @param closeDateText The closeDateText
     */
    public void setCloseDateText(String closeDateText) {
        this.closeDateText = closeDateText;
    }

    /**
     * @return The closeTime
     */
    public String getCloseTime() {
        return closeTime;
    }

    /**
     * @param closeTime The closeTime
     */
    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * @return The closingDateFormatted
     */
    public String getClosingDateFormatted() {
        return closingDateFormatted;
    }

    /**
     * @param closingDateFormatted The closingDateFormatted
     */
    public void setClosingDateFormatted(String closingDateFormatted) {
        this.closingDateFormatted = closingDateFormatted;
    }

    /**
     * @return The hideBought
     */
    public Boolean getHideBought() {
        return hideBought;
    }

    /**
     * @param hideBought The hideBought
     */
    public void setHideBought(Boolean hideBought) {
        this.hideBought = hideBought;
    }

    /**
     * @return The hideDiscount
     */
    public Boolean getHideDiscount() {
        return hideDiscount;
    }

    /**
     * @param hideDiscount The hideDiscount
     */
    public void setHideDiscount(Boolean hideDiscount) {
        this.hideDiscount = hideDiscount;
    }

    /**
     * @return The soldOut
     */
    public Boolean getSoldOut() {
        return soldOut;
    }

    /**
     * @param soldOut The soldOut
     */
    public void setSoldOut(Boolean soldOut) {
        this.soldOut = soldOut;
    }

    /**
     * @return The open
     */
    public Boolean getOpen() {
        return open;
    }

    /**
     * @param open The open
     */
    public void setOpen(Boolean open) {
        this.open = open;
    }

    /**
     * @return The buyNow
     */
    public Boolean getBuyNow() {
        return buyNow;
    }

    /**
     * @param buyNow The buyNow
     */
    public void setBuyNow(Boolean buyNow) {
        this.buyNow = buyNow;
    }

    /**
     * @return The showDealEndDate
     */
    public Boolean getShowDealEndDate() {
        return showDealEndDate;
    }

    /**
     * @param showDealEndDate The showDealEndDate
     */
    public void setShowDealEndDate(Boolean showDealEndDate) {
        this.showDealEndDate = showDealEndDate;
    }

    /**
     * @return The lastChanceOrClosingDate
     */
    public String getLastChanceOrClosingDate() {
        return lastChanceOrClosingDate;
    }

    /**
     * @param lastChanceOrClosingDate The lastChanceOrClosingDate
     */
    public void setLastChanceOrClosingDate(String lastChanceOrClosingDate) {
        this.lastChanceOrClosingDate = lastChanceOrClosingDate;
    }

    /**
     * @return The depositDisplayPrice
     */
    public Object getDepositDisplayPrice() {
        return depositDisplayPrice;
    }

    /**
     * @param depositDisplayPrice The depositDisplayPrice
     */
    public void setDepositDisplayPrice(Object depositDisplayPrice) {
        this.depositDisplayPrice = depositDisplayPrice;
    }

    /**
     * @return The depositAvailable
     */
    public Boolean getDepositAvailable() {
        return depositAvailable;
    }

    /**
     * @param depositAvailable The depositAvailable
     */
    public void setDepositAvailable(Boolean depositAvailable) {
        this.depositAvailable = depositAvailable;
    }

    /**
     * @return The depositType
     */
    public Object getDepositType() {
        return depositType;
    }

    /**
     * @param depositType The depositType
     */
    public void setDepositType(Object depositType) {
        this.depositType = depositType;
    }

    /**
     * @return The topRatedMerchant
     */
    public Boolean getTopRatedMerchant() {
        return topRatedMerchant;
    }

    /**
     * @param topRatedMerchant The topRatedMerchant
     */
    public void setTopRatedMerchant(Boolean topRatedMerchant) {
        this.topRatedMerchant = topRatedMerchant;
    }

    /**
     * @return The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @param currency The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
