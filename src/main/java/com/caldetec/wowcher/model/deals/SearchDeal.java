/*
 * Holds one search-result deal. Five private boolean flags are mapped by Simple XML under explicit
 * element names. The other fields are public snake_case fields with no Simple XML annotation, and
 * they can be written directly or through camelCase setters that reach the same fields. Every
 * price, count and date is held as a string, so no numeric parsing happens here.
 */
package com.caldetec.wowcher.model.deals;

import org.simpleframework.xml.Element;

public class SearchDeal {

    /**
     * The explicit name keeps the XML element as isOpen, while the accessors are isOpen and
     * setOpen. Because the element is not required, an absent element leaves the flag false.
     */
    @Element(required = false, name = "isOpen")
    private boolean isOpen;

    @Element(required = false, name = "isBuyNow")
    private boolean isBuyNow;

    @Element(required = false, name = "isHideBought")
    private boolean isHideBought;

    @Element(required = false, name = "isHideDiscount")
    private boolean isHideDiscount;

    @Element(required = false, name = "isSoldOut")
    private boolean isSoldOut;

    /**
     * A public field; setDealId and getDealId only wrap it, so writing it directly and writing it
     * through the setter have the same effect.
     */
    public int deal_id;

    public String deal_title;

    /**
     * Prices stay as raw strings, so any formatting or currency symbol is kept exactly as set, and
     * callers must parse them for arithmetic.
     */
    public String price_text;

    public String price_pp;

    public String price;

    public String original_price;

    public String deal_url;

    public String bonus_image_url;

    public String bonus_2_image_url;

    public String sold_or_left_text;

    /**
     * The count is a string, so callers must parse it before comparing it as a number.
     */
    public String sold_or_left_count;

    public String discount_text;

    public String discount_amount;

    public String close_date_text;

    public String closing_date_formatted;

    public void setDealId(int dealID) {
        this.deal_id = dealID;
    }

    public int getDealId() {
        return deal_id;
    }

    public void setDealTitle(String dealTitle) {
        this.deal_title = dealTitle;
    }

    public String getDealTitle() {
        return deal_title;
    }

    public void setPriceText(String priceText) {
        this.price_text = priceText;
    }

    public String getPriceText() {
        return price_text;
    }

    public void setPricePP(String pricePP) {
        this.price_pp = pricePP;
    }

    public String getPricePP() {
        return price_pp;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setOriginalPrice(String originalPrice) {
        this.original_price = originalPrice;
    }

    public String getOriginalPrice() {
        return original_price;
    }

    /**
     * These accessors use DealsUrl naming but read and write deal_url.
     */
    public void setDealsUrl(String DealsUrl) {
        this.deal_url = DealsUrl;
    }

    public String getDealsUrl() {
        return deal_url;
    }

    public void setBonusImageUrl(String BonusImageUrl) {
        this.bonus_image_url = BonusImageUrl;
    }

    public String getBonusImageUrl() {
        return bonus_image_url;
    }

    public void setBonus2ImageUrl(String Bonus2ImageUrl) {
        this.bonus_2_image_url = Bonus2ImageUrl;
    }

    public String getBonus2ImageUrl() {
        return bonus_2_image_url;
    }

    public void setSoldOrLeftText(String soldOrLeftText) {
        this.sold_or_left_text = soldOrLeftText;
    }

    public String getSoldOrLeftText() {
        return sold_or_left_text;
    }

    public void setSoldOrLeftCount(String soldOrLeftCount) {
        this.sold_or_left_count = soldOrLeftCount;
    }

    public String getSoldOrLeftCount() {
        return sold_or_left_count;
    }

    public void setDiscountText(String discountText) {
        this.discount_text = discountText;
    }

    public String getDiscountText() {
        return discount_text;
    }

    /**
     * The DiscountAmt accessors map to discount_amount.
     */
    public void setDiscountAmt(String discountAmt) {
        this.discount_amount = discountAmt;
    }

    public String getDiscountAmt() {
        return discount_amount;
    }

    public void setCloseDateText(String closeDateText) {
        this.close_date_text = closeDateText;
    }

    public String getCloseDateText() {
        return close_date_text;
    }

    /**
     * CloseDateFormatted maps to closing_date_formatted, not to close_date_text.
     */
    public void setCloseDateFormatted(String closeDateFormatted) {
        this.closing_date_formatted = closeDateFormatted;
    }

    public String getCloseDateFormatted() {
        return closing_date_formatted;
    }

    public boolean isHideBought() {
        return isHideBought;
    }

    /**
     * Setters drop the is prefix: setHideBought(true) sets isHideBought, which isHideBought() then
     * returns.
     */
    public void setHideBought(boolean hideBought) {
        isHideBought = hideBought;
    }

    public boolean isHideDiscount() {
        return isHideDiscount;
    }

    public void setHideDiscount(boolean hideDiscount) {
        isHideDiscount = hideDiscount;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isBuyNow() {
        return isBuyNow;
    }

    public void setBuyNow(boolean buyNow) {
        isBuyNow = buyNow;
    }

}
