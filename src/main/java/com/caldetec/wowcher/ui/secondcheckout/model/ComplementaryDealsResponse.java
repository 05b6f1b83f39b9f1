/*
 * Holds the deal list for the complementary-deals request; a failed request yields an instance
 * whose deals list is null.
 */
package com.caldetec.wowcher.ui.secondcheckout.model;

import java.util.ArrayList;

public class ComplementaryDealsResponse {

    private ArrayList<ComplementaryDeals> deals;

    public ArrayList<ComplementaryDeals> getDeals() { return deals; }

    public void setDeals(ArrayList<ComplementaryDeals> deals) {this.deals = deals; }

}
