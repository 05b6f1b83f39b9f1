/*
 * Holds gift choices for one item: whether it is a gift, a gift pack product id and a type string.
 * Until set, these are false, 0 and null.
 */
package com.caldetec.wowcher.model.gift;

public class Gifting {

    private boolean gift;
    /**
     * Stays 0 until set, so 0 cannot tell an unset id apart from a real id of zero.
     */
    private int giftPackProductId;
    private String type;

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public int getGiftPackProductId() {
        return giftPackProductId;
    }

    public void setGiftPackProductId(int giftPackProductId) {
        this.giftPackProductId = giftPackProductId;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
