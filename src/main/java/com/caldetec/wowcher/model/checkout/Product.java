/*
 * Holds one product line of a checkout basket as plain mutable state: prices, fees and discounts,
 * stock and purchase limits, VIP and gift flags, stay dates, and references to nested flight,
 * gifting, deposit, image, delivery-option and per-user deal objects. Every method is a getter or
 * setter that reads or writes one field directly, with no validation, conversion or computation.
 * Related totals, such as the amounts with and without the admin fee, agree only if whoever fills
 * the object sets them so. Primitive fields start at zero or false, while boxed Integer fields and
 * object references start null, so callers can tell a missing value from a zero one. Keys with no
 * matching field go into a separate map through setAdditionalProperty.
 */
package com.caldetec.wowcher.model.checkout;

import com.caldetec.wowcher.model.wishlist.Image;
import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.model.gift.Gifting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing in the class synchronizes access, and its extra-properties map is a HashMap, so an
 * instance shared between threads needs outside coordination.
 */
public class Product {

    /**
     * Kept as a String while the other VIP amounts are float; no conversion happens here, so a
     * caller that needs arithmetic must parse it itself.
     */
    private String vipDiscountAmount;
    /**
     * Stored as a String and never checked against checkInDate or checkOutDate.
     */
    private String numberOfNights;
    /**
     * Both stay dates are stored verbatim with no parsing or ordering check, so a check-out
     * earlier than check-in is accepted.
     */
    private String checkInDate;
    private String checkOutDate;
    private boolean earlyBird;
    private boolean vipDiscounted;
    /**
     * Not derived from vipDiscountPercentage or price: with price 20 and percentage 10, this still
     * reads whatever was last set, or 0 if never set.
     */
    private float totalProductVipAmount;
    private float vipDiscountPercentage;
    private boolean vipExclusive;
    private FlightList flights;
    private boolean giftPack;
    private boolean giftWrap;
    private Gifting gifting;
    /**
     * A primitive int that starts at 0, so an id of 0 cannot be told apart from an id that was
     * never set.
     */
    private int id;
    private String status;
    private String title;
    private String friendlyName;
    private float price;
    /**
     * Independent of price and discount: setting originalPrice 50 and price 30 does not make
     * discount read 20.
     */
    private float originalPrice;
    private float postagePrice;
    private float adminFee;
    private float totalAdminFee;
    private float discount;
    /**
     * Stored exactly as given; this class does not fix whether it is on a 0 to 1 or a 0 to 100
     * scale.
     */
    private float discountPercentage;
    private boolean displayDiscount;
    private boolean gift;
    private boolean soldOut;
    /**
     * Starts at 0 when unset; nothing here compares it with quantity or userDealInfo.
     */
    private int purchaseCap;
    private DepositProduct depositProduct;
    private boolean payDeposit;
    /**
     * quantity, totalBought and totalRemaining are independent counters; no rule such as quantity
     * not exceeding totalRemaining is enforced here.
     */
    private int quantity;
    private int totalBought;
    private int totalRemaining;
    /**
     * This and the amounts down to totalPostageDiscount are separate stored values; none is
     * recalculated when another changes.
     */
    private float totalProductAmount;
    private float totalProductAmountIncludingAdminFee;
    private float priceIncludingAdminFee;
    private float discountIncludingAdminFee;
    private float discountPercentageIncludingAdminFee;
    private float finalProductAmount;
    private float promoCodeDiscountAmount;
    private float totalMerchantAmount;
    private float totalPostageDiscount;
    private boolean live;
    private UserDealInfo userDealInfo;
    /**
     * Typed as Object, so any value is accepted and a reader must check its runtime type before
     * casting.
     */
    private Object timestamp = null;
    private boolean purchasable;
    private Image image;
    /**
     * Created per instance so setAdditionalProperty never meets a null map; a HashMap accepts a
     * null key and null values, and a repeated name replaces the earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * Starts null rather than as an empty list, so callers must null-check before iterating.
     */
    private List<ProductDeliveryOption> productDeliveryOptions = null;
    /**
     * These boxed Integer fields stay null until set, which separates "no data" from a real 0.
     */
    private Integer deliveryOptionType;
    private Integer totalRemainingForDay;
    private Integer totalRemainingForWeek;
    private Integer availabilityDatesCount;

   public String getVipDiscountAmount() {
        return vipDiscountAmount;
    }

    public void setVipDiscountAmount(String vipDiscountAmount) {
        this.vipDiscountAmount = vipDiscountAmount;
    }

    public String getNumberOfNights() {
        return numberOfNights;
    }

    public void setNumberOfNights(String numberOfNights) {
        this.numberOfNights = numberOfNights;
    }

    public boolean isEarlyBird() {
        return earlyBird;
    }

    public void setEarlyBird(boolean earlyBird) {
        this.earlyBird = earlyBird;
    }

    public boolean isVipDiscounted() {
        return vipDiscounted;
    }

    public void setVipDiscounted(boolean vipDiscounted) {
        this.vipDiscounted = vipDiscounted;
    }

    public float getTotalProductVipAmount() {
        return totalProductVipAmount;
    }

    public void setTotalProductVipAmount(float totalProductVipAmount) {
        this.totalProductVipAmount = totalProductVipAmount;
    }

    public float getVipDiscountPercentage() {
        return vipDiscountPercentage;
    }

    public void setVipDiscountPercentage(float vipDiscountPercentage) {
        this.vipDiscountPercentage = vipDiscountPercentage;
    }

    public boolean isVipExclusive() {
        return vipExclusive;
    }

    public void setVipExclusive(boolean vipExclusive) {
        this.vipExclusive = vipExclusive;
    }

    /**
     * Returns the stored reference, which is null until setFlights has been called.
     */
    public FlightList getFlights() {
        return flights;
    }

    /**
     * Keeps the caller's FlightList reference as is, so later changes made through that reference
     * are visible here.
     */
    public void setFlights(FlightList flights) {
        this.flights = flights;
    }

    public boolean isGiftPack() {
        return giftPack;
    }

    public void setGiftPack(boolean giftPack) {
        this.giftPack = giftPack;
    }

    public boolean isGiftWrap() {
        return giftWrap;
    }

    public void setGiftWrap(boolean giftWrap) {
        this.giftWrap = giftWrap;
    }

    public Gifting getGifting() {
        return gifting;
    }

    public void setGifting(Gifting gifting) {
        this.gifting = gifting;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getPostagePrice() {
        return postagePrice;
    }

    public void setPostagePrice(float postagePrice) {
        this.postagePrice = postagePrice;
    }

    public float getAdminFee() {
        return adminFee;
    }

    public void setAdminFee(float adminFee) {
        this.adminFee = adminFee;
    }

    public float getTotalAdminFee() {
        return totalAdminFee;
    }

    public void setTotalAdminFee(float totalAdminFee) {
        this.totalAdminFee = totalAdminFee;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public boolean isDisplayDiscount() {
        return displayDiscount;
    }

    public void setDisplayDiscount(boolean displayDiscount) {
        this.displayDiscount = displayDiscount;
    }

    /**
     * Uses the get prefix rather than is; under JavaBeans naming it still maps to the property
     * soldOut, as getGift, getPurchasable and getLive do for theirs.
     */
    public boolean getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public boolean getGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    /**
     * Boxes the int field, so the result is never null, and an unset cap reads as 0 rather than
     * null.
     */
    public Integer getPurchaseCap() {
        return purchaseCap;
    }

    /**
     * Takes a primitive int, so null cannot be stored even though the getter returns Integer.
     */
    public void setPurchaseCap(int purchaseCap) {
        this.purchaseCap = purchaseCap;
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

    public DepositProduct getDepositProduct() {
        return depositProduct;
    }

    /**
     * Stores the DepositProduct reference unchanged; payDeposit is a separate flag and is not
     * switched by this call.
     */
    public void setDepositProduct(DepositProduct depositProduct) {
        this.depositProduct = depositProduct;
    }

    public boolean isPayDeposit() {
        return payDeposit;
    }

    public void setPayDeposit(boolean payDeposit) {
        this.payDeposit = payDeposit;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Accepts any int, including zero or negatives, with no check against purchaseCap,
     * totalRemaining or userDealInfo.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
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

    public float getTotalProductAmount() {
        return totalProductAmount;
    }

    /**
     * Overwrites the stored total only; finalProductAmount and the admin-fee variants keep their
     * own values.
     */
    public void setTotalProductAmount(float totalProductAmount) {
        this.totalProductAmount = totalProductAmount;
    }

    public float getFinalProductAmount() {
        return finalProductAmount;
    }

    /**
     * Not computed from totalProductAmount minus promoCodeDiscountAmount here; the value must be
     * set explicitly.
     */
    public void setFinalProductAmount(float finalProductAmount) {
        this.finalProductAmount = finalProductAmount;
    }

    public float getPromoCodeDiscountAmount() {
        return promoCodeDiscountAmount;
    }

    public void setPromoCodeDiscountAmount(float promoCodeDiscountAmount) {
        this.promoCodeDiscountAmount = promoCodeDiscountAmount;
    }

    public float getTotalMerchantAmount() {
        return totalMerchantAmount;
    }

    public void setTotalMerchantAmount(float totalMerchantAmount) {
        this.totalMerchantAmount = totalMerchantAmount;
    }

    public float getTotalPostageDiscount() {
        return totalPostageDiscount;
    }

    public void setTotalPostageDiscount(float totalPostageDiscount) {
        this.totalPostageDiscount = totalPostageDiscount;
    }

    public UserDealInfo getUserDealInfo() {
        return userDealInfo;
    }

    /**
     * Keeps the per-user deal reference; purchase limits in it are not applied to quantity by this
     * class.
     */
    public void setUserDealInfo(UserDealInfo userDealInfo) {
        this.userDealInfo = userDealInfo;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getPurchasable() {
        return purchasable;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public boolean getLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Returns the live map, not a copy, so entries added or removed through the result change this
     * object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A put on the shared map: a name already present has its value replaced.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public List<ProductDeliveryOption> getProductDeliveryOptions() {
        return productDeliveryOptions;
    }

    /**
     * Stores the list reference as given; passing null restores the unset state, and later changes
     * to the caller's list show through.
     */
    public void setProductDeliveryOptions(List<ProductDeliveryOption> productDeliveryOptions) {
        this.productDeliveryOptions = productDeliveryOptions;
    }

    public Integer getDeliveryOptionType() {
        return deliveryOptionType;
    }

    public void setDeliveryOptionType(Integer deliveryOptionType) {
        this.deliveryOptionType = deliveryOptionType;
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

    public Integer getAvailabilityDatesCount() {
        return availabilityDatesCount;
    }

    public void setAvailabilityDatesCount(Integer availabilityDatesCount) {
        this.availabilityDatesCount = availabilityDatesCount;
    }

    public float getTotalProductAmountIncludingAdminFee() {
        return totalProductAmountIncludingAdminFee;
    }

    /**
     * Separate from totalProductAmount and totalAdminFee; setting those does not update this sum.
     */
    public void setTotalProductAmountIncludingAdminFee(float totalProductAmountIncludingAdminFee) {
        this.totalProductAmountIncludingAdminFee = totalProductAmountIncludingAdminFee;
    }

    public float getPriceIncludingAdminFee() {
        return priceIncludingAdminFee;
    }

    /**
     * Not derived: with price 10 and adminFee 1, this reads 0 until 11 is set explicitly.
     */
    public void setPriceIncludingAdminFee(float priceIncludingAdminFee) {
        this.priceIncludingAdminFee = priceIncludingAdminFee;
    }

    public float getDiscountIncludingAdminFee() {
        return discountIncludingAdminFee;
    }

    public void setDiscountIncludingAdminFee(float discountIncludingAdminFee) {
        this.discountIncludingAdminFee = discountIncludingAdminFee;
    }

    public float getDiscountPercentageIncludingAdminFee() {
        return discountPercentageIncludingAdminFee;
    }

    /**
     * Stored independently of discountPercentage, so the two percentages can disagree if only one
     * is set.
     */
    public void setDiscountPercentageIncludingAdminFee(float discountPercentageIncludingAdminFee) {
        this.discountPercentageIncludingAdminFee = discountPercentageIncludingAdminFee;
    }
}
