package com.caldetec.wowcher.model.mywowcher;

import java.util.List;

/**
 * Holds the list of GiftingUpsellDealsItem offers; with no setter or constructor, only reflection
 * sets it.
 */
public class GiftingUpsell {

    private List<GiftingUpsellDealsItem> giftingUpsellDeals;

    public List<GiftingUpsellDealsItem> getGiftingUpsellDeals() {
        return giftingUpsellDeals;
    }
}
