/*
 * Each call fetches one page. It gathers the selected search tags, builds the listing URL and
 * sends a single GET through ServerCommunicator. No state is kept between calls apart from the
 * context.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.gift.GiftFinderCharacterFilter;
import com.caldetec.wowcher.model.gift.GiftFinderFilter;
import com.caldetec.wowcher.model.gift.GiftFinderForFilter;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.net.ServerCommunicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page of gift finder deals for the selected location. The search tags of the chosen
 * "for" and "character" entries select the special listing (the gift-finder listing when none is
 * chosen), and the budget text is appended as its query parameters. The reply goes to the listener
 * with tag GET_GIFT_FINDER_DEALS_TAG as LiveDealsResponseData. The context must be an Activity.
 */
public class GetGiftFinderDealTask {

    private final Context mContext;

    public GetGiftFinderDealTask(Context context) {
        mContext = context;
    }

    /**
     * A null filter, or one with nothing selected and no budget, fetches the plain gift-finder
     * listing for the given page.
     */
    public void executeGetGiftFinderDealTask(int page, GiftFinderFilter filter, ResponseListener responseListener) {
        List<String> tags = new ArrayList<>();
        String budget = null;
        if (filter != null) {
            budget = filter.getBudget();
            if (filter.getGiftFinderForFilters() != null) {
                // The "for" tags are added before the "character" tags, and that order carries
                // into the joined path segment.
                for (GiftFinderForFilter forFilter : filter.getGiftFinderForFilters()) {
                    if (forFilter.getSelected()) {
                        tags.add(forFilter.getSearchTag());
                    }
                }
            }
            // Either list may be null on its own; only the other list then contributes tags.
            if (filter.getGiftFinderCharacterFilter() != null) {
                for (GiftFinderCharacterFilter characterFilter : filter.getGiftFinderCharacterFilter()) {
                    if (characterFilter.getSelected()) {
                        tags.add(characterFilter.getSearchTag());
                    }
                }
            }
        }
        // Example: the selected tags "a" and "b" join to "a,b", and Uri.encode then turns the
        // comma into %2C inside the path.
        String tag = tags.isEmpty() ? Constants.CATEGORY_SHORTNAME_GIFT_FINDER : TextUtils.join(",", tags);
        // The selected location's short name comes before /special/. The budget is appended after
        // "&" without encoding, so it must already be in query form. Example: page 2 with no
        // budget ends in "?pageSize=" + GIFT_FINDER_PAGESIZE + "&page=2".
        String url = Utils.getBaseUrl(mContext) + Constants.URL_PRODUCT_LISTING + Utils.getSelectedLocation(mContext).getShortName()
                + "/special/" + Uri.encode(tag) + "?pageSize=" + Constants.GIFT_FINDER_PAGESIZE + "&page=" + page
                + (TextUtils.isEmpty(budget) ? "" : "&" + budget);
        // The headers are built with false here, and the cast requires an Activity context.
        new ServerCommunicator(mContext, responseListener).makeGetRequest(url, (Activity) mContext,
                Utils.getStandardHeaders(mContext, false), Constants.GET_GIFT_FINDER_DEALS_TAG, LiveDealsResponseData.class);
    }
}
