/*
 * Holds the state of one checkout: its deals, order summary, user info and details, promo code,
 * basket id, VIP subscription details, gifting details, wallet flag, reservation timestamp and
 * voucher validity extensions. Apart from accessors, the only derived value is the basket URL,
 * which is built from the basket id on every call. An open map collects properties that have no
 * field of their own.
 */
package com.caldetec.wowcher.model.checkout;

import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.basket.VipSubscriptionDetails;
import com.caldetec.wowcher.model.gift.GiftingDetails;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersValidityExtension;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Checkout {
    /**
     * Starts null rather than empty, so a caller must check what getDeals returns before iterating
     * when no deals were set.
     */
    private List<Deal>                  deals                   = null;
    private OrderSummary                orderSummary;
    private UserInfo                    userInfo;
    private PromoCode                   promoCode;
    private String                      basketId;
    private VipSubscriptionDetails      vipSubscriptionDetails;
    private UserDetailsData             userDetailsData         = null;
    private GiftingDetails  giftingDetails;
    private boolean         wallet;
    private String          basketReserveTimestamp;
    /**
     * Declared as ArrayList rather than List, and it stays null until set.
     */
    private ArrayList<VouchersValidityExtension>    vouchersValidityExtension;

    public GiftingDetails getGiftingDetails() {
        return giftingDetails;
    }

    public void setGiftingDetails(GiftingDetails giftingDetails) {
        this.giftingDetails = giftingDetails;
    }

    public OrderSummary getOrderSummary() {
        return orderSummary;
    }

    public void setOrderSummary(OrderSummary orderSummary) {
        this.orderSummary = orderSummary;
    }

    public boolean isWalletApplied() {
        return wallet;
    }

    /**
     * Takes a boxed Boolean but stores a primitive, so passing null throws NullPointerException
     * during unboxing; isWalletApplied reads the stored value.
     */
    public void setWallet(Boolean wallet) {
        this.wallet = wallet;
    }

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    /**
     * Not stored: each call formats the current basket id through Utils.basketUrlFormatter, so a
     * later setBasketId changes the result.
     */
    public String getBasketUrl() {
        return Utils.basketUrlFormatter(getBasketId());
    }

    public PromoCode getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(PromoCode promoCode) {
        this.promoCode = promoCode;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<Deal> getDeals() {
        return deals;
    }

    public void setDeals(List<Deal> deals) {
        this.deals = deals;
    }

    /**
     * Created along with the object even though it is declared here, so setAdditionalProperty
     * never finds a null map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map rather than a copy, so changes made through it are seen by this
     * Checkout.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name replaces the earlier value, as HashMap.put does.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public UserDetailsData getUserDetailsData() {
        return userDetailsData;
    }

    public void setUserDetailsData(UserDetailsData userDetails) {
        this.userDetailsData = userDetails;
    }

    public VipSubscriptionDetails getVipSubscriptionDetails() {
        return vipSubscriptionDetails;
    }

    public void setVipSubscriptionDetails(VipSubscriptionDetails vipSubscriptionDetails) {
        this.vipSubscriptionDetails = vipSubscriptionDetails;
    }

    public String getBasketReserveTimestamp() {
        return basketReserveTimestamp;
    }

    public void setBasketReserveTimestamp(String basketReserveTimestamp) {
        this.basketReserveTimestamp = basketReserveTimestamp;
    }

    public ArrayList<VouchersValidityExtension> getVouchersValidityExtension() {
        return vouchersValidityExtension;
    }

    public void setVouchersValidityExtension(ArrayList<VouchersValidityExtension> vouchersValidityExtension) {
        this.vouchersValidityExtension = vouchersValidityExtension;
    }
}
