/*
 * Response wrapping a list of Deal objects, exposed through a single getter.
 */
package com.caldetec.wowcher.model.earlybird;

import com.caldetec.wowcher.model.deals.Deal;

import java.util.List;

public class EarlyBirdDealResponse {

    private List<Deal> deals;

    public List<Deal> getDeals() {
        return deals;
    }
}
