/*
 * A ProductDeal that adds a friendly name, which this class only exposes through a getter.
 */
package com.caldetec.wowcher.ui.secondcheckout.model;

import com.caldetec.wowcher.model.deals.ProductDeal;

public class ProductComplementaryDeal extends ProductDeal {

    private String friendlyName;

    public String getFriendlyName() {
        return friendlyName;
    }
}
