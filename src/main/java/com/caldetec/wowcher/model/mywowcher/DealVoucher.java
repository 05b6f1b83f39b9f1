/*
 * Carries the state of one purchased deal voucher: pricing, redemption and delivery tracking,
 * pay-later amounts, gifting choices, and screen flags such as which gift upsell step is expanded.
 * Almost every member is a plain field with a getter and a setter, so callers fill an instance
 * field by field and read it back; setters store what they are given without checks. Two methods
 * derive display values from the stored order-line and delivery statuses: getDeliveryStatusCode
 * turns the pair into a number from 0 to 4, and getStatusMessage turns it into a text label, using
 * that number for redeemed orders. The four gift upsell expansion setters call one another, so
 * setting one to true clears the other three. Instances can be serialized and copied through
 * clone(String).
 */
package com.caldetec.wowcher.model.mywowcher;

import java.io.Serializable;

/**
 * Implementing Cloneable lets the inherited Object.clone, reached through clone(String), copy the
 * instance instead of throwing CloneNotSupportedException. Serializable makes default Java
 * serialization write every non-transient field, including the objects held in the object-typed
 * fields such as gift and returnsPortal.
 */
public class DealVoucher implements Serializable, Cloneable {
    private String productId;
    private String dealType;
    private boolean hideRedeemInfo;
    /**
     * Primitive numeric fields such as dealId, purchaseCap and deliveryOptionTypeId read 0 until
     * set, so 0 cannot be told apart from never assigned.
     */
    private int dealId;
    private String dealProduct;
    private ReturnsPortal returnsPortal;
    private String title;
    /**
     * These prices are doubles, while the buy-again prices and discounts further down are Strings,
     * so the two groups cannot be compared without parsing.
     */
    private double originalPrice;
    private double price;
    /**
     * Stored as supplied; nothing in this class derives it from originalPrice and price, so the
     * three values are only as consistent as whoever sets them.
     */
    private int discountPercentage;
    private String voucherCode;
    private String image;
    /**
     * Every date in this class, such as redeemStartDate, checkInDate and payLaterDueDate, is kept
     * as a String; no method here parses, formats or compares them.
     */
    private String redeemStartDate;
    private boolean printable;
    private boolean open;
    private boolean buyNow;
    private boolean expired;
    private boolean deposit;
    private boolean veaPurchasable;
    private boolean autoRedeemed;
    private String checkInDate;
    private String checkOutDate;
    private String estimatedDeliveryDate;
    /**
     * Separate from orderLineStatus and deliveryStatus; the two status methods below never read
     * this field.
     */
    private String status;

    /**
     * Courier and tracking details are stored as given; of this group, only deliveryStatus feeds
     * the derived status code and message.
     */
    private String courierName;
    private String trackingReference;
    private String trackingUrl;
    private String deliveredDate;
    /**
     * Together with orderLineStatus, this is the input to getDeliveryStatusCode and
     * getStatusMessage, which match it case-insensitively against fixed phrases such as "view",
     * "dispatched" and "Credit Requested".
     */
    private String deliveryStatus;

    private boolean internationalDelivery;
    private boolean showTrackingToCustomer;
    private boolean deliveryNotificationTooltipVisible;
    private boolean deliveryNotificationAvailable;
    private boolean oldClickAndCollectOrder;
    private boolean aftershipTrackable;
    private boolean expiringSoon;
    private boolean showDiscount;
    private boolean useSmartEstimate;
    private boolean showToolTip;
    private boolean showBuyAgain;
    private String buyAgainDiscount;
    private boolean warehouseDeal;
    private boolean buyAgainRedirectToDealPage;
    private boolean buyAgainRedirectToCheckoutPage;
    private String buyAgainPrice;

    private String buyAgainDiscountPercentage;
    private String buyAgainPostagePrice;
    private String buyAgainProductId;
    /**
     * For boolean fields named with an is prefix, the accessors drop the prefix, e.g.
     * isFirstLaunch() and setFirstLaunch, so the bean property name is firstLaunch.
     */
    private boolean isFirstLaunch;

    private String productOrderId;
    private String customerVoucherExtensionDate;
    private boolean alternativeReturnsProcess;

    private String businessName;
    private String numberOfNights;
    private boolean payLaterPaid;
    private boolean payLaterExpired;
    private String payLaterDueDate;
    private String purchasedDate;

    private int purchaseCap;
    private boolean bookingCalendarOnRedemption;
    private String customerServiceInfo;

    /**
     * A boxed Float, unlike payLaterAmount and downPaymentAmount, so it can be null; unboxing a
     * null value into a float throws NullPointerException.
     */
    private Float vipDiscountAmount;
    private String buyAgainVipDiscount;
    private String buyAgainVipDiscountPercentage;
    private String protectMyVoucherStatus;
    private String voucherSentDate;

    /**
     * Primitive floats, so they read 0 until set.
     */
    private float payLaterAmount;
    private float downPaymentAmount;

    private boolean displayGetVoucher;
    private boolean dynamicTravelDeal;

    private boolean giftable;
    private boolean gifted;
    private boolean giftCard;
    private String giftType;
    /**
     * Object fields such as gift, designVOItem and passengerDetails start null, and their getters
     * return the very object that was set, so a caller holding one can change it in place.
     */
    private Gift gift;

    private boolean isInitialCheckDone;
    private boolean isFormVisible;
    private boolean isGiftPackCloseButtonClicked;
    private boolean isEgiftCloseButtonClicked;

    /**
     * The second input to the status methods; of its possible values, only "payment_captured" and
     * "redeemed" (in any letter case) change their result.
     */
    private String orderLineStatus;

    private boolean showGiftForm;

    private boolean speedyDelivery;

    private VoucherPassengerDetails passengerDetails;
    private boolean flightIntegration;
    private boolean isManualAddressFormOpen;

    /**
     * The currency is held separately; price and originalPrice carry no unit of their own.
     */
    private String currency;
    private boolean dayEvent;
    private String deliveryOption;
    /**
     * Completion flags for the gift upsell steps; unlike the expansion flags below, setting one
     * never changes the others.
     */
    private boolean isGiftUpsellStep1Completed = false;
    private boolean isGiftUpsellStep2Completed = false;
    private boolean isGiftUpsellStep3Completed = false;
    private GiftingDesignVOItem designVOItem;
    private int deliveryOptionTypeId;
    private boolean giftPack;

    private GiftingUpsellDealsItem giftingUpsellDealsItem;
    private String giftPackDeliveryOption;
    /**
     * At most one of these four expansion flags is true as long as they change only through their
     * setters, which clear the other three whenever one is set to true; all start false.
     */
    private boolean isGiftUpsellStep1Expnded = false;
    private boolean isGiftUpsellStep2Expnded = false;
    private boolean isGiftUpsellStep3Expnded = false;
    private boolean isGiftUpsellStep4Expnded = false;
    private String giftSchedulableDate;
    private String giftScheduledDate;
    /**
     * Delivery choices for an e-gift. The defaults select send-to-me, but the three setters are
     * independent, so keeping exactly one set is left to the caller.
     */
    private boolean isEgiftSendToMe = true;
    private boolean isEgiftSchedule = false;
    private boolean isEgiftSendToRecipent = false;

    public GiftingDesignVOItem getDesignVOItem() {
        return designVOItem;
    }
    public int getDeliveryOptionTypeId() {
        return deliveryOptionTypeId;
    }
    public void setDeliveryOptionTypeId(int deliveryOptionTypeId) {
        this.deliveryOptionTypeId = deliveryOptionTypeId;
    }
    public boolean isOldClickAndCollectOrder() {
        return oldClickAndCollectOrder;
    }

    public void setOldClickAndCollectOrder(boolean oldClickAndCollectOrder) {
        this.oldClickAndCollectOrder = oldClickAndCollectOrder;
    }

    public void setDesignVOItem(GiftingDesignVOItem designVOItem) {
        this.designVOItem = designVOItem;
    }

    public GiftingUpsellDealsItem getGiftingUpsellDealsItem() {
        return giftingUpsellDealsItem;
    }

    public void setGiftingUpsellDealsItem(GiftingUpsellDealsItem giftingUpsellDealsItem) {
        this.giftingUpsellDealsItem = giftingUpsellDealsItem;
    }

    public boolean isGiftUpsellStep1Completed() {
        return isGiftUpsellStep1Completed;
    }

    public void setGiftUpsellStep1Completed(boolean giftUpsellStep1Completed) {
        isGiftUpsellStep1Completed = giftUpsellStep1Completed;
    }

    public boolean isGiftUpsellStep2Completed() {
        return isGiftUpsellStep2Completed;
    }

    public void setGiftUpsellStep2Completed(boolean giftUpsellStep2Completed) {
        isGiftUpsellStep2Completed = giftUpsellStep2Completed;
    }

    public boolean isGiftUpsellStep3Completed() {
        return isGiftUpsellStep3Completed;
    }

    public void setGiftUpsellStep3Completed(boolean giftUpsellStep3Completed) {
        isGiftUpsellStep3Completed = giftUpsellStep3Completed;
    }

    public boolean isUseSmartEstimate() {
        return useSmartEstimate;
    }

    public void setUseSmartEstimate(boolean useSmartEstimate) {
        this.useSmartEstimate = useSmartEstimate;
    }

    public boolean isVeaPurchasable() {
        return veaPurchasable;
    }

    public void setVeaPurchasable(boolean veaPurchasable) {
        this.veaPurchasable = veaPurchasable;
    }

    public int getPurchaseCap() {
        return purchaseCap;
    }

    public void setPurchaseCap(int purchaseCap) {
        this.purchaseCap = purchaseCap;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public boolean isShowBuyAgain() {
        return showBuyAgain;
    }

    public void setShowBuyAgain(boolean showBuyAgain) {
        this.showBuyAgain = showBuyAgain;
    }

    public boolean isBuyAgainRedirectToDealPage() {
        return buyAgainRedirectToDealPage;
    }

    public void setBuyAgainRedirectToDealPage(boolean buyAgainRedirectToDealPage) {
        this.buyAgainRedirectToDealPage = buyAgainRedirectToDealPage;
    }

    public boolean isBuyAgainRedirectToCheckoutPage() {
        return buyAgainRedirectToCheckoutPage;
    }

    public void setBuyAgainRedirectToCheckoutPage(boolean buyAgainRedirectToCheckoutPage) {
        this.buyAgainRedirectToCheckoutPage = buyAgainRedirectToCheckoutPage;
    }

    public String getBuyAgainPrice() {
        return buyAgainPrice;
    }

    public void setBuyAgainPrice(String buyAgainPrice) {
        this.buyAgainPrice = buyAgainPrice;
    }

    public String getBuyAgainDiscount() {
        return buyAgainDiscount;
    }

    public void setBuyAgainDiscount(String buyAgainDiscount) {
        this.buyAgainDiscount = buyAgainDiscount;
    }

    public String getBuyAgainVipDiscount() {
        return buyAgainVipDiscount;
    }

    public void setBuyAgainVipDiscount(String buyAgainVipDiscount) {
        this.buyAgainVipDiscount = buyAgainVipDiscount;
    }

    public String getBuyAgainDiscountPercentage() {
        return buyAgainDiscountPercentage;
    }

    public void setBuyAgainDiscountPercentage(String buyAgainDiscountPercentage) {
        this.buyAgainDiscountPercentage = buyAgainDiscountPercentage;
    }

    public String getBuyAgainVipDiscountPercentage() {
        return buyAgainVipDiscountPercentage;
    }

    public void setBuyAgainVipDiscountPercentage(String buyAgainVipDiscountPercentage) {
        this.buyAgainVipDiscountPercentage = buyAgainVipDiscountPercentage;
    }

    public String getBuyAgainPostagePrice() {
        return buyAgainPostagePrice;
    }

    public void setBuyAgainPostagePrice(String buyAgainPostagePrice) {
        this.buyAgainPostagePrice = buyAgainPostagePrice;
    }


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getNumberOfNights() {
        return numberOfNights;
    }

    public void setNumberOfNights(String numberOfNights) {
        this.numberOfNights = numberOfNights;
    }

    public boolean isDynamicTravelDeal() {
        return dynamicTravelDeal;
    }

    public void setDynamicTravelDeal(boolean dynamicTravelDeal) {
        this.dynamicTravelDeal = dynamicTravelDeal;
    }

    public boolean isDisplayGetVoucher() {
        return displayGetVoucher;
    }

    public void setDisplayGetVoucher(boolean displayGetVoucher) {
        this.displayGetVoucher = displayGetVoucher;
    }

    public String getVoucherSentDate() {
        return voucherSentDate;
    }

    public void setVoucherSentDate(String voucherSentDate) {
        this.voucherSentDate = voucherSentDate;
    }

    public String getProtectMyVoucherStatus() {
        return protectMyVoucherStatus;
    }

    public void setProtectMyVoucherStatus(String protectMyVoucherStatus) {
        this.protectMyVoucherStatus = protectMyVoucherStatus;
    }

    /**
     * Returns null when no amount has been set, because the field is a Float rather than a float.
     */
    public Float getVipDiscountAmount() {
        return vipDiscountAmount;
    }

    public void setVipDiscountAmount(Float vipDiscountAmount) {
        this.vipDiscountAmount = vipDiscountAmount;
    }

    public boolean isHideRedeemInfo() {
        return hideRedeemInfo;
    }

    public void setHideRedeemInfo(boolean hideRedeemInfo) {
        this.hideRedeemInfo = hideRedeemInfo;
    }

    public boolean isFlightIntegration() {
        return flightIntegration;
    }

    public void setFlightIntegration(boolean flightIntegration) {
        this.flightIntegration = flightIntegration;
    }

    public VoucherPassengerDetails getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(VoucherPassengerDetails passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public boolean isGiftPack() {
        return giftPack;
    }

    public void setGiftPack(boolean giftPack) {
        this.giftPack = giftPack;
    }

    public boolean isInitialCheckDone() {
        return isInitialCheckDone;
    }

    public void setInitialCheckDone(boolean initialCheckDone) {
        isInitialCheckDone = initialCheckDone;
    }

    public boolean isFormVisible() {
        return isFormVisible;
    }

    public void setFormVisible(boolean formVisible) {
        isFormVisible = formVisible;
    }

    public boolean isGiftPackCloseButtonClicked() {
        return isGiftPackCloseButtonClicked;
    }

    public void setGiftPackCloseButtonClicked(boolean giftPackCloseButtonClicked) {
        isGiftPackCloseButtonClicked = giftPackCloseButtonClicked;
    }

    public boolean isEgiftCloseButtonClicked() {
        return isEgiftCloseButtonClicked;
    }

    public void setEgiftCloseButtonClicked(boolean egiftCloseButtonClicked) {
        isEgiftCloseButtonClicked = egiftCloseButtonClicked;
    }


    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public boolean isShowToolTip() {
        return showToolTip;
    }

    public void setShowToolTip(boolean showToolTip) {
        this.showToolTip = showToolTip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderLineStatus() {
        return orderLineStatus;
    }

    public void setOrderLineStatus(String orderLineStatus) {
        this.orderLineStatus = orderLineStatus;
    }

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public String getDealProduct() {
        return dealProduct;
    }

    public void setDealProduct(String dealProduct) {
        this.dealProduct = dealProduct;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(int discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    /**
     * getOpen and isOpen below both read the same open field, so the two accessors always agree.
     * The same pairing exists for buyNow, expired, expiringSoon, giftCard, giftable and gifted;
     * setOpen is the only setter for both forms.
     */
    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean getBuyNow() {
        return buyNow;
    }

    public void setBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
    }

    public boolean getExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRedeemStartDate() {
        return redeemStartDate;
    }

    public void setRedeemStartDate(String redeemStartDate) {
        this.redeemStartDate = redeemStartDate;
    }

    public boolean isPrintable() {
        return printable;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    public boolean getExpiringSoon() {
        return expiringSoon;
    }

    public void setExpiringSoon(boolean expiringSoon) {
        this.expiringSoon = expiringSoon;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public void setShowDiscount(boolean showDiscount) {
        this.showDiscount = showDiscount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isDeposit() {
        return deposit;
    }

    public void setDeposit(boolean deposit) {
        this.deposit = deposit;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public boolean isDayEvent() {
        return dayEvent;
    }

    public void setDayEvent(boolean dayEvent) {
        this.dayEvent = dayEvent;
    }

    public boolean getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(boolean giftCard) {
        this.giftCard = giftCard;
    }

    public boolean getGiftable() {
        return giftable;
    }

    public void setGiftable(boolean giftable) {
        this.giftable = giftable;
    }

    public boolean getGifted() {
        return gifted;
    }

    public void setGifted(boolean gifted) {
        this.gifted = gifted;
    }

    /**
     * The is-prefixed twin of getOpen; the following is-methods mirror getBuyNow, getExpired,
     * getExpiringSoon, getGiftCard, getGiftable and getGifted in the same way.
     */
    public boolean isOpen() {
        return open;
    }

    public boolean isBuyNow() {
        return buyNow;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isExpiringSoon() {
        return expiringSoon;
    }

    public boolean isGiftCard() {
        return giftCard;
    }

    public boolean isGiftable() {
        return giftable;
    }

    public boolean isGifted() {
        return gifted;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public boolean isShowGiftForm() {
        return showGiftForm;
    }

    public void setShowGiftForm(boolean showGiftForm) {
        this.showGiftForm = showGiftForm;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public boolean isDeliveryNotificationAvailable() {
        return deliveryNotificationAvailable;
    }

    public void setDeliveryNotificationAvailable(boolean deliveryNotificationAvailable) {
        this.deliveryNotificationAvailable = deliveryNotificationAvailable;
    }

    public boolean isDeliveryNotificationTooltipVisible() {
        return deliveryNotificationTooltipVisible;
    }

    public void setDeliveryNotificationTooltipVisible(boolean deliveryNotificationTooltipVisible) {
        this.deliveryNotificationTooltipVisible = deliveryNotificationTooltipVisible;
    }

    public boolean isInternationalDelivery() {
        return internationalDelivery;
    }

    public void setInternationalDelivery(boolean internationalDelivery) {
        this.internationalDelivery = internationalDelivery;
    }

    public boolean isAftershipTrackable() {
        return aftershipTrackable;
    }

    public void setAftershipTrackable(boolean aftershipTrackable) {
        this.aftershipTrackable = aftershipTrackable;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getTrackingReference() {
        return trackingReference;
    }

    public void setTrackingReference(String trackingReference) {
        this.trackingReference = trackingReference;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getDeliveredDate() {
        return deliveredDate;
    }

    public void setDeliveredDate(String deliveredDate) {
        this.deliveredDate = deliveredDate;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public boolean isShowTrackingToCustomer() {
        return showTrackingToCustomer;
    }

    public void setShowTrackingToCustomer(boolean showTrackingToCustomer) {
        this.showTrackingToCustomer = showTrackingToCustomer;
    }

    /**
     * Maps the pair orderLineStatus and deliveryStatus to a code: 0 ready to redeem, 1 redeemed, 2
     * processing order, 3 dispatched, 4 delivered. Branches are tested in order and the first
     * match wins; a pair that matches none of them keeps 0. orderLineStatus must be non-null, and
     * deliveryStatus must be non-null unless orderLineStatus is payment_captured, or
     * equalsIgnoreCase throws NullPointerException.
     */
    public int getDeliveryStatusCode() {
        int status = 0;
        // The ready case is checked first, so it wins over every redeemed case: orderLineStatus
        // "payment_captured" with deliveryStatus "delivered" gives 0, not 4. When orderLineStatus
        // is payment_captured, the || short-circuits and deliveryStatus is never read.
        if (orderLineStatus.equalsIgnoreCase("payment_captured") || deliveryStatus.equalsIgnoreCase("view") || deliveryStatus.equalsIgnoreCase("Ready to Redeem")) {
            status = 0;//Ready to redeem
        } else if (orderLineStatus.equalsIgnoreCase("redeemed") && deliveryStatus.equalsIgnoreCase("redeemed")) {
            status = 1;//Redeemed
        } else if (orderLineStatus.equalsIgnoreCase("redeemed") && deliveryStatus.equalsIgnoreCase("dispatched")) {
            status = 3;//Dispatched
        } else if (orderLineStatus.equalsIgnoreCase("redeemed") && deliveryStatus.equalsIgnoreCase("delivered")) {
            status = 4;//Delivered
        } else if (orderLineStatus.equalsIgnoreCase("redeemed") && deliveryStatus.equalsIgnoreCase("processing order")) {
            status = 2;//Processing order
        }
        // A redeemed order line with an unlisted deliveryStatus, such as "refunded", falls through
        // every branch and returns the initial 0.
        return status;
    }

    /**
     * Builds the label for the voucher, looking at deliveryStatus first. deliveryStatus is read
     * before anything else, so it must be non-null; orderLineStatus must also be non-null unless
     * deliveryStatus is view or Ready to Redeem, or equalsIgnoreCase throws NullPointerException.
     */
    public String getStatusMessage() {
        // Only a starting value: every path below assigns message, because getDeliveryStatusCode
        // returns only 0 to 4 and each of those has a case.
        String message = "Redeemed";
        // Tested before the redeemed check, so these two phrases give Ready to Redeem whatever
        // orderLineStatus says, e.g. orderLineStatus "redeemed" with deliveryStatus "view".
        if (deliveryStatus.equalsIgnoreCase("view") || deliveryStatus.equalsIgnoreCase("Ready to Redeem")) {
            message = "Ready to Redeem";
        } else {
            // Either field saying redeemed enters the switch. This is wider than the redeemed
            // branches of getDeliveryStatusCode: deliveryStatus "redeemed" with orderLineStatus
            // "payment_captured" gives code 0 there.
            if (orderLineStatus.equalsIgnoreCase("redeemed") || deliveryStatus.equalsIgnoreCase("redeemed")) {
                // Codes 0 and 1 both read Redeemed, since the ready phrases were handled above.
                // For example, orderLineStatus "redeemed" with deliveryStatus "refunded" gives
                // code 0 and so the label Redeemed, not Refunded, because the refund check below
                // is never reached.
                switch (getDeliveryStatusCode()) {
                    case 0:
                        message = "Redeemed";
                        break;
                    case 1:
                        message = "Redeemed";
                        break;
                    case 2:
                        message = "Processing Order";
                        break;
                    case 3:
                        message = "Dispatched";
                        break;
                    case 4:
                        message = "Delivered";
                        break;

                }
            } else {
                // Reached only when neither field says redeemed. Known phrases match
                // case-insensitively and are returned in fixed capitalisation, so "REFUNDED"
                // becomes "Refunded".
                if (deliveryStatus.equalsIgnoreCase("Credit Requested")) {
                    message = "Credit Requested";
                } else if (deliveryStatus.equalsIgnoreCase("request processed")) {
                    message = "Request Processed";
                } else if (deliveryStatus.equalsIgnoreCase("Refunded")) {
                    message = "Refunded";
                } else if (deliveryStatus.equalsIgnoreCase("Expired")) {
                    message = "Expired";
                } else if (deliveryStatus.equalsIgnoreCase("cancelled")) {
                    message = "Cancelled";
                } else {
                    // Unknown statuses are shown as received
                    message = deliveryStatus;
                }
            }
        }
        return message;
    }

    public int getOrderLineId() {
        return orderLineId;
    }

    public void setOrderLineId(int orderLineId) {
        this.orderLineId = orderLineId;
    }

    /**
     * Declared after its accessors, which Java allows because a field is visible to every method
     * of its class; it reads 0 until set.
     */
    private int orderLineId;

    /**
     * Returns a shallow copy made by Object.clone: primitives and String references are copied,
     * but objects such as gift, passengerDetails and returnsPortal are shared, so changes made
     * inside one of them show through both the copy and the original. The result is typed Object
     * and needs a cast. Any exception is printed and null is returned; Object.clone does not throw
     * CloneNotSupportedException for a Cloneable class.
     */
    public Object clone(String s) {
        try {
            // Overload resolution picks the inherited no-argument Object.clone, not this method,
            // so the call does not recurse.
            return clone();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public boolean isBookingCalendarOnRedemption() {
        return bookingCalendarOnRedemption;
    }

    public void setBookingCalendarOnRedemption(boolean bookingCalendarOnRedemption) {
        this.bookingCalendarOnRedemption = bookingCalendarOnRedemption;
    }

    public String getCustomerVoucherExtensionDate() {
        return customerVoucherExtensionDate;
    }

    public void setCustomerVoucherExtensionDate(String customerVoucherExtensionDate) {
        this.customerVoucherExtensionDate = customerVoucherExtensionDate;
    }

    public ReturnsPortal getReturnsPortal() {
        return returnsPortal;
    }

    public void setReturnsPortal(ReturnsPortal returnsPortal) {
        this.returnsPortal = returnsPortal;
    }

    public boolean isAlternativeReturnsProcess() {
        return alternativeReturnsProcess;
    }

    public void setAlternativeReturnsProcess(boolean alternativeReturnsProcess) {
        this.alternativeReturnsProcess = alternativeReturnsProcess;
    }

    public boolean isWarehouseDeal() {
        return warehouseDeal;
    }

    public void setWarehouseDeal(boolean warehouseDeal) {
        this.warehouseDeal = warehouseDeal;
    }

    public String getCustomerServiceInfo() {
        return customerServiceInfo;
    }

    public void setCustomerServiceInfo(String customerServiceInfo) {
        this.customerServiceInfo = customerServiceInfo;
    }

    public boolean isSpeedyDelivery() {
        return speedyDelivery;
    }

    public void setSpeedyDelivery(boolean speedyDelivery) {
        this.speedyDelivery = speedyDelivery;
    }

    public boolean isAutoRedeemed() {
        return autoRedeemed;
    }

    public void setAutoRedeemed(boolean autoRedeemed) {
        this.autoRedeemed = autoRedeemed;
    }

    public String getBuyAgainProductId() {
        return buyAgainProductId;
    }

    public void setBuyAgainProductId(String buyAgainProductId) {
        this.buyAgainProductId = buyAgainProductId;
    }

    public boolean isPayLaterPaid() {
        return payLaterPaid;
    }

    public void setPayLaterPaid(boolean payLaterPaid) {
        this.payLaterPaid = payLaterPaid;
    }

    public boolean isPayLaterExpired() {
        return payLaterExpired;
    }

    public void setPayLaterExpired(boolean payLaterExpired) {
        this.payLaterExpired = payLaterExpired;
    }

    public String getPayLaterDueDate() {
        return payLaterDueDate;
    }

    public void setPayLaterDueDate(String payLaterDueDate) {
        this.payLaterDueDate = payLaterDueDate;
    }

    public String getPurchasedDate() {
        return purchasedDate;
    }

    public void setPurchasedDate(String purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public float getPayLaterAmount() {
        return payLaterAmount;
    }

    public void setPayLaterAmount(float payLaterAmount) {
        this.payLaterAmount = payLaterAmount;
    }

    public float getDownPaymentAmount() {
        return downPaymentAmount;
    }

    public void setDownPaymentAmount(float downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }
    public boolean isManualAddressFormOpen() {
        return isManualAddressFormOpen;
    }
    public void setManualAddressFormOpen(boolean manualAddressFormOpen) {
        isManualAddressFormOpen = manualAddressFormOpen;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }
    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }
    public String getGiftPackDeliveryOption() {
        return giftPackDeliveryOption;
    }
    public void setGiftPackDeliveryOption(String giftPackDeliveryOption) {
        this.giftPackDeliveryOption = giftPackDeliveryOption;
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }
    public void setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
    }

    public boolean isGiftUpsellStep1Expnded() {
        return isGiftUpsellStep1Expnded;
    }
    /**
     * Passing true first clears steps 2 to 4 through their setters. Those calls pass false, which
     * skips their own clearing block, so the calls never recurse back here. Passing false clears
     * only this flag, so all four can end up false. For example, with step 3 expanded, passing
     * true here leaves step 1 true and steps 2, 3 and 4 false.
     */
    public void setGiftUpsellStep1Expnded(boolean giftUpsellStep1Expnded) {

        if(giftUpsellStep1Expnded){
            setGiftUpsellStep2Expnded(false);
            setGiftUpsellStep3Expnded(false);
            setGiftUpsellStep4Expnded(false);
        }

        // Written after the others are cleared; clearing them never touches this field, so the
        // order does not change the outcome.
        isGiftUpsellStep1Expnded = giftUpsellStep1Expnded;
    }


    public boolean isGiftUpsellStep2Expnded() {
        return isGiftUpsellStep2Expnded;
    }

    /**
     * The same rule for step 2: passing true clears steps 1, 3 and 4 first, and passing false
     * clears only step 2.
     */
    public void setGiftUpsellStep2Expnded(boolean giftUpsellStep2Expnded) {
        if(giftUpsellStep2Expnded){
            setGiftUpsellStep1Expnded(false);
            setGiftUpsellStep3Expnded(false);
            setGiftUpsellStep4Expnded(false);
        }
        isGiftUpsellStep2Expnded = giftUpsellStep2Expnded;
    }

    public boolean isGiftUpsellStep3Expnded() {
        return isGiftUpsellStep3Expnded;
    }

    /**
     * The same rule for step 3: passing true clears steps 1, 2 and 4 first.
     */
    public void setGiftUpsellStep3Expnded(boolean giftUpsellStep3Expnded) {
        if(giftUpsellStep3Expnded){
            setGiftUpsellStep1Expnded(false);
            setGiftUpsellStep2Expnded(false);
            setGiftUpsellStep4Expnded(false);
        }
        isGiftUpsellStep3Expnded = giftUpsellStep3Expnded;
    }

    public boolean isGiftUpsellStep4Expnded() {
        return isGiftUpsellStep4Expnded;
    }

    /**
     * The same rule for step 4: passing true clears steps 1 to 3 first, which keeps the four flags
     * mutually exclusive when set to true.
     */
    public void setGiftUpsellStep4Expnded(boolean giftUpsellStep4Expnded) {
        if(giftUpsellStep4Expnded){
            setGiftUpsellStep1Expnded(false);
            setGiftUpsellStep2Expnded(false);
            setGiftUpsellStep3Expnded(false);
        }
        isGiftUpsellStep4Expnded = giftUpsellStep4Expnded;
    }
    public String getGiftSchedulableDate() {
        return giftSchedulableDate;
    }

    /**
     * Stored as plain text exactly as set; this class neither parses it nor compares it with
     * giftScheduledDate.
     */
    public void setGiftSchedulableDate(String giftSchedulableDate) {
        this.giftSchedulableDate = giftSchedulableDate;
    }

    public String getGiftScheduledDate() {
        return giftScheduledDate;
    }

    public void setGiftScheduledDate(String giftScheduledDate) {
        this.giftScheduledDate = giftScheduledDate;
    }

    /**
     * Returns true for a new instance because of the field initializer, while the other two e-gift
     * flags start false.
     */
    public boolean isEgiftSendToMe() {
        return isEgiftSendToMe;
    }

    /**
     * Independent of the other two e-gift setters: it does not clear isEgiftSchedule or
     * isEgiftSendToRecipent, unlike the step expansion setters above.
     */
    public void setEgiftSendToMe(boolean egiftSendToMe) {
        isEgiftSendToMe = egiftSendToMe;
    }

    public boolean isEgiftSchedule() {
        return isEgiftSchedule;
    }

    public void setEgiftSchedule(boolean egiftSchedule) {
        isEgiftSchedule = egiftSchedule;
    }

    public boolean isEgiftSendToRecipent() {
        return isEgiftSendToRecipent;
    }

    public void setEgiftSendToRecipent(boolean egiftSendToRecipent) {
        isEgiftSendToRecipent = egiftSendToRecipent;
    }
}
