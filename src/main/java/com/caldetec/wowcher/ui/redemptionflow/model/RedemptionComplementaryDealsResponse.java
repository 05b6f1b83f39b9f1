/*
 * Wraps the list of complementary deals; the getter returns null if the field was never set.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.io.Serializable;
import java.util.List;

public class RedemptionComplementaryDealsResponse implements Serializable {

    private List<RedemptionComplementaryDeals> complementaryProducts;

    public List<RedemptionComplementaryDeals> getComplementaryProducts() {
        return complementaryProducts;
    }
}
