/*
 * Builds the default gift finder filter state from Android resources. The Context constructor
 * stores the context first, then creates a nested GiftFinderFilter holding an empty budget, false
 * as its filter flag, and freshly built recipient and character lists. Callers read that nested
 * object through getGiftFinderFilterObj. The two list builders also store their results in the
 * outer object's own fields, so the outer and nested objects share the same list instances.
 */
package com.caldetec.wowcher.model.gift;

import android.content.Context;

import com.caldetec.wowcher.ui.R;

import java.util.ArrayList;
import java.util.List;

public class GiftFinderFilter {

    /**
     * Set only by the Context constructor; an instance made with the four-argument constructor
     * leaves it null.
     */
    private GiftFinderFilter giftFinderFilterObj;

    private String budget;
    private boolean isFiltered;

    private List<GiftFinderForFilter> giftFinderForFilters = null;

    private List<GiftFinderCharacterFilter> giftFinderCharacterFilter = null;

    /**
     * Needed by both list builders to resolve labels and search tags. The four-argument
     * constructor never sets it, so calling a list builder on such an instance dereferences a null
     * context.
     */
    private Context context;

    public GiftFinderFilter(Context context)
    {
        this.context = context;
        // Must follow the context assignment above, because both list builders call
        // context.getString. The outer object's own budget is never set here and stays null.
        giftFinderFilterObj = new GiftFinderFilter("", false, giftFinderForFiltersList(), giftFinderCharactersList());
    }

    public GiftFinderFilter getGiftFinderFilterObj() {

        return giftFinderFilterObj;
    }

    public GiftFinderFilter(String budget, boolean isFiltered, List<GiftFinderForFilter> giftFinderForFilters, List<GiftFinderCharacterFilter> giftFinderCharacterFilters) {
        super();
        this.budget = budget;
        this.isFiltered = isFiltered;
        this.giftFinderForFilters = giftFinderForFilters;
        this.giftFinderCharacterFilter = giftFinderCharacterFilters;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    /**
     * Named getFiltered rather than isFiltered, so bean-style tools that look for an is-prefixed
     * boolean getter will not pair it with setFiltered.
     */
    public boolean getFiltered() {
        return isFiltered;
    }

    public void setFiltered(boolean isFiltered) {
        this.isFiltered = isFiltered;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * object.
     */
    public List<GiftFinderForFilter> getGiftFinderForFilters() {
        return giftFinderForFilters;
    }

    public void setGiftFinderForFilters(List<GiftFinderForFilter> giftFinderForFilters) {
        this.giftFinderForFilters = giftFinderForFilters;
    }

    public List<GiftFinderCharacterFilter> getGiftFinderCharacterFilter() {
        return giftFinderCharacterFilter;
    }

    public void setGiftFinderCharacterFilter(List<GiftFinderCharacterFilter> giftFinderCharacterFilter) {
        this.giftFinderCharacterFilter = giftFinderCharacterFilter;
    }

    /**
     * Replaces the field with a new list of ten entries. Each entry gets a drawable id, a label
     * from resources, false as its third argument, and a search tag from resources. Explicit
     * indices 0 to 9 append in order, so each index equals its position. A list returned by an
     * earlier call is left untouched but is no longer held in the field.
     */
    public List<GiftFinderCharacterFilter> giftFinderCharactersList() {

        giftFinderCharacterFilter = new ArrayList<GiftFinderCharacterFilter>();

        giftFinderCharacterFilter.add(0, new GiftFinderCharacterFilter(R.drawable.playful, context.getString(R.string.playful), false, context.getString(R.string.searchTagPlayfull)));
        giftFinderCharacterFilter.add(1, new GiftFinderCharacterFilter(R.drawable.indulgent, context.getString(R.string.indulgent), false, context.getString(R.string.searchTagIndulgent)));
        giftFinderCharacterFilter.add(2, new GiftFinderCharacterFilter(R.drawable.instafamous, context.getString(R.string.insta_famous), false, context.getString(R.string.searchTagInstafamous)));
        giftFinderCharacterFilter.add(3, new GiftFinderCharacterFilter(R.drawable.geeky, context.getString(R.string.geeky), false, context.getString(R.string.searchTagGeeky)));
        giftFinderCharacterFilter.add(4, new GiftFinderCharacterFilter(R.drawable.giggly, context.getString(R.string.giggly), false, context.getString(R.string.searchTagGiggle)));
        giftFinderCharacterFilter.add(5, new GiftFinderCharacterFilter(R.drawable.gorgeous, context.getString(R.string.gorgeous), false, context.getString(R.string.searchTagGorgeous)));
        giftFinderCharacterFilter.add(6, new GiftFinderCharacterFilter(R.drawable.active, context.getString(R.string.active), false, context.getString(R.string.searchTagActive)));
        giftFinderCharacterFilter.add(7, new GiftFinderCharacterFilter(R.drawable.pampered, context.getString(R.string.pampered), false, context.getString(R.string.searchTagPampered)));
        giftFinderCharacterFilter.add(8, new GiftFinderCharacterFilter(R.drawable.jet_setter, context.getString(R.string.jet_setter), false, context.getString(R.string.searchTagJetsetter)));
        giftFinderCharacterFilter.add(9, new GiftFinderCharacterFilter(R.drawable.daredevil, context.getString(R.string.daredevil), false, context.getString(R.string.searchTagDaredevil)));

        return giftFinderCharacterFilter;
    }

    /**
     * Same pattern as giftFinderCharactersList, but builds nine entries at indices 0 to 8. Each
     * entry again gets a drawable, a label, false as its third argument and a search tag. The new
     * list replaces whatever the field held before.
     */
    public List<GiftFinderForFilter> giftFinderForFiltersList() {

        giftFinderForFilters = new ArrayList<GiftFinderForFilter>();

        giftFinderForFilters.add(0, new GiftFinderForFilter(R.drawable.mum, context.getString(R.string.mum), false, context.getString(R.string.searchTagMum)));
        giftFinderForFilters.add(1, new GiftFinderForFilter(R.drawable.dad, context.getString(R.string.dad), false, context.getString(R.string.searchTagDad)));
        giftFinderForFilters.add(2, new GiftFinderForFilter(R.drawable.hubby, context.getString(R.string.hubby), false, context.getString(R.string.searchTagHubby)));
        giftFinderForFilters.add(3, new GiftFinderForFilter(R.drawable.wifey, context.getString(R.string.wifey), false, context.getString(R.string.searchTagWifey)));
        giftFinderForFilters.add(4, new GiftFinderForFilter(R.drawable.little_ones, context.getString(R.string.little_ones), false, context.getString(R.string.searchTagLittleOnes)));
        giftFinderForFilters.add(5, new GiftFinderForFilter(R.drawable.teen, context.getString(R.string.teen), false, context.getString(R.string.searchTagTeens)));
        giftFinderForFilters.add(6, new GiftFinderForFilter(R.drawable.bff, context.getString(R.string.bff), false, context.getString(R.string.searchTagBff)));
        giftFinderForFilters.add(7, new GiftFinderForFilter(R.drawable.colleague, context.getString(R.string.colleague), false, context.getString(R.string.searchTagColleague)));
        giftFinderForFilters.add(8, new GiftFinderForFilter(R.drawable.grandparents, context.getString(R.string.grand_parents), false, context.getString(R.string.searchTagGrandParents)));

        return giftFinderForFilters;
    }

}
