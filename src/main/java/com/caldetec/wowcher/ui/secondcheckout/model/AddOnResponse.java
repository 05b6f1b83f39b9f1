/*
 * Holds a checkout add-on response made of four optional sections: an add-on summary, a Vip offer,
 * voucher validity extensions and the ProtectMyVoucherDto section. The outer class only stores and
 * returns references to these nested objects. Each section stays null until its setter is called,
 * so callers must check it before reading. The nested types are non-static inner classes, so each
 * instance keeps a reference to an enclosing AddOnResponse and cannot be created without one.
 * Money appears as a boxed Float, as primitive floats and as Strings, so absent, zero and text
 * values behave differently from one section to another.
 */
package com.caldetec.wowcher.ui.secondcheckout.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddOnResponse implements Serializable {

    /**
     * Null until set, and the getter returns this same reference, so changes made through
     * getAddonSummary() show up in this response.
     */
    private AddonSummary addonSummary;
    private Vip vip;
    private VoucherValidityDto voucherValidityDto;
    private ProtectMyVoucherDto protectMyVoucherDto;

    public AddonSummary getAddonSummary() {
        return addonSummary;
    }

    public void setAddonSummary(AddonSummary addonSummary) {
        this.addonSummary = addonSummary;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public VoucherValidityDto getVoucherValidityDto() {
        return voucherValidityDto;
    }

    public void setVoucherValidityDto(VoucherValidityDto voucherValidityDto) {
        this.voucherValidityDto = voucherValidityDto;
    }

    public ProtectMyVoucherDto getProtectMyVoucherDto() {
        return protectMyVoucherDto;
    }

    public void setProtectMyVoucherDto(ProtectMyVoucherDto protectMyVoucherDto) {
        this.protectMyVoucherDto = protectMyVoucherDto;
    }


    /**
     * totalAddOnAmount is a boxed Float, so a missing total reads as null rather than 0. Unboxing
     * it in arithmetic while it is null throws NullPointerException.
     */
    public class AddonSummary {

        private String currency;
        private Float totalAddOnAmount;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public Float getTotalAddOnAmount() {
            return totalAddOnAmount;
        }

        public void setTotalAddOnAmount(Float totalAddOnAmount) {
            this.totalAddOnAmount = totalAddOnAmount;
        }

    }


    /**
     * Every boolean defaults to false and every number to 0 when never set. An unset offer
     * therefore reads as not eligible, not excluded and not bought today, with price 0 and dealId
     * 0. A zero price cannot be told apart from a missing one.
     */
    public class Vip {

        private boolean allowSubscription;
        private String vipComplianceText;
        private String vipMembershipText;
        private boolean boughtToday;
        private String currency;
        private int dealId;
        private boolean eligible;
        private boolean excludedByUser;
        /**
         * originalPrice and price are primitive floats, while creditAmount is kept as a String and
         * has to be parsed before any arithmetic.
         */
        private float originalPrice;
        private String pageTitle;
        private float price;
        private int productId;
        private String status;
        private String title;
        private String type;
        /**
         * Both date-like values are plain Strings, and nothing here parses or checks them.
         */
        private String vipOptInValidity;
        private String vipRenewalDate;
        private String creditAmount;

        public String getCreditAmount() {
            return creditAmount;
        }

        public void setCreditAmount(String creditAmount) {
            this.creditAmount = creditAmount;
        }

        public boolean isAllowSubscription() {
            return allowSubscription;
        }

        public void setAllowSubscription(boolean allowSubscription) {
            this.allowSubscription = allowSubscription;
        }

        public String getVipComplianceText() {
            return vipComplianceText;
        }

        public void setVipComplianceText(String vipComplianceText) {
            this.vipComplianceText = vipComplianceText;
        }

        public String getVipMembershipText() {
            return vipMembershipText;
        }

        public void setVipMembershipText(String vipMembershipText) {
            this.vipMembershipText = vipMembershipText;
        }

        public boolean isBoughtToday() {
            return boughtToday;
        }

        public void setBoughtToday(boolean boughtToday) {
            this.boughtToday = boughtToday;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public int getDealId() {
            return dealId;
        }

        public void setDealId(int dealId) {
            this.dealId = dealId;
        }

        public boolean isEligible() {
            return eligible;
        }

        public void setEligible(boolean eligible) {
            this.eligible = eligible;
        }

        public boolean isExcludedByUser() {
            return excludedByUser;
        }

        public void setExcludedByUser(boolean excludedByUser) {
            this.excludedByUser = excludedByUser;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVipOptInValidity() {
            return vipOptInValidity;
        }

        public void setVipOptInValidity(String vipOptInValidity) {
            this.vipOptInValidity = vipOptInValidity;
        }

        public String getVipRenewalDate() {
            return vipRenewalDate;
        }

        public void setVipRenewalDate(String vipRenewalDate) {
            this.vipRenewalDate = vipRenewalDate;
        }

    }

    /**
     * totalPrice is text rather than a number. The list is null until set and is returned by
     * reference, so adding to the result of getVouchersValidityExtension changes this object's
     * contents.
     */
    public class VoucherValidityDto {

        private String totalPrice;
        private ArrayList<VouchersValidityExtension> vouchersValidityExtension;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public ArrayList<VouchersValidityExtension> getVouchersValidityExtension() {
            return vouchersValidityExtension;
        }

        public void setVouchersValidityExtension(ArrayList<VouchersValidityExtension> vouchersValidityExtension) {
            this.vouchersValidityExtension = vouchersValidityExtension;
        }
    }

    /**
     * Same shape as VoucherValidityDto: totalPrice is a String, and the vouchersAvailableForPmv
     * list is null until set. The getter hands back the stored list itself, so changes made
     * through it land here.
     */
    public class ProtectMyVoucherDto {

        private String totalPrice;
        private ArrayList<VouchersAvailableForPmv> vouchersAvailableForPmv;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public ArrayList<VouchersAvailableForPmv> getVouchersAvailableForPmv() {
            return vouchersAvailableForPmv;
        }

        public void setVouchersAvailableForPmv(ArrayList<VouchersAvailableForPmv> vouchersAvailableForPmv) {
            this.vouchersAvailableForPmv = vouchersAvailableForPmv;
        }
    }

}
