/*
 * Process-wide singleton that records one pending deep link: a type code taken from the
 * DEEPLINK_TYPE constants plus whichever target fields that type uses, such as a deal id,
 * category, search terms, basket, order number or voucher code. Callers fill it by chaining the
 * setters that return this, then read the values back through the getters on the object from
 * getInstance(). resetDeepLink() swaps in a fresh instance rather than clearing fields, so a
 * reference obtained before the reset keeps the old values.
 */
package com.caldetec.wowcher.model;

import java.util.ArrayList;

public class DeepLinkHandler {
    /**
     * Created on the first getInstance() call and replaced outright by resetDeepLink().
     */
    private static DeepLinkHandler mInstance;
    /**
     * Type codes 1 to 7 are distinct values stored in deepLinkType below.
     */
    public static int DEEPLINK_TYPE_DEALDETAIL = 1;
    public static int DEEPLINK_TYPE_SEARCH = 2;
    public static int DEEPLINK_TYPE_CATEGORY = 3;
    public static int DEEPLINK_TYPE_VIEW_BASKET = 4;

    public static int DEEPLINK_TYPE_DEAL_ID_LIST = 5;
    public static int DEEPLINK_TYPE_MYVOUCHERS = 6;
    public static int DEEPLINK_TYPE_GUIDE_PAGES = 7;

    /**
     * -1 marks that no link type has been set, since it matches none of the codes 1 to 7.
     */
    private int deepLinkType = -1;
    private String dealId = null;
    private String basketId = null;
    private String categoryName = null;
    private String location = null;
    private boolean isLocalShopTabs = false;
    private String searchQuery = null;
    private boolean isShowTitle = false;
    private String subCategoryName;
    /**
     * Has no initializer, so it stays null until setDealIdList is called.
     */
    private ArrayList<Integer> dealIdList;
    private String orderNumber = null;
    private String voucherCode = null;
    private String searchTag = null;
    private String searchLabel = null;
    /**
     * Held as a String rather than a boolean, and its setter returns void, so it cannot be part of
     * a chained call.
     */
    private String isHidden = null;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String label = null;

    public static DeepLinkHandler getInstance() {
        if (mInstance == null) {
            mInstance = new DeepLinkHandler();
        }
        return mInstance;
    }

    /**
     * Assigns a new object to the static field instead of clearing this one, so later
     * getInstance() calls return a blank link while any reference held from before still carries
     * the old data.
     */
    public void resetDeepLink() {
        mInstance = new DeepLinkHandler();
    }

    /**
     * Returns this so setters chain, e.g.
     * getInstance().setDeepLinkType(DEEPLINK_TYPE_SEARCH).setSearchQuery(query).
     */
    public DeepLinkHandler setDeepLinkType(int deepLinkType) {
        this.deepLinkType = deepLinkType;
        return this;
    }

    public int getDeepLinkType() {
        return deepLinkType;
    }

    public String getDealId() {
        return dealId;
    }

    public DeepLinkHandler setDealId(String dealId) {
        this.dealId = dealId;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public DeepLinkHandler setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public DeepLinkHandler setLocation(String location) {
        this.location = location;
        return this;
    }

    public boolean isLocalShopTabs() {
        return isLocalShopTabs;
    }

    public DeepLinkHandler setIsLocalShopTabs(boolean isLocalShopTabs) {
        this.isLocalShopTabs = isLocalShopTabs;
        return this;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public DeepLinkHandler setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        return this;
    }

    public String getSearchLabel() {
        return searchLabel;
    }

    public DeepLinkHandler setSearchLabel(String searchLabel) {
        this.searchLabel = searchLabel;
        return this;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public DeepLinkHandler setSearchTag(String searchTag) {
        this.searchTag = searchTag;
        return this;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    /**
     * Returns void, unlike most setters here, so the chain has to stop before this call.
     */
    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public String getBasketId() {
        return basketId;
    }

    public DeepLinkHandler setBasketId(String basketId) {
        this.basketId = basketId;
        return this;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    /**
     * Returns the raw ArrayList type, so elements come back as Object and callers cast them to
     * Integer.
     */
    public ArrayList getDealIdList() {
        return dealIdList;
    }

    public void setDealIdList(ArrayList<Integer> dealIdList) {
        this.dealIdList = dealIdList;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
