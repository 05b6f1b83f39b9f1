/*
 * Turns a JSON array of deals into SpecialPageDeal objects and stores them in static lists that
 * other classes read. The caller decides which list receives the deals. A WowcherActivity or
 * SpecialPageFragment gets the shared allDeals list rebuilt on every call. Any other caller
 * appends to specialPageDealsList, which is cleared only when the isDownloadFrmStart flag is set,
 * so repeated calls accumulate deals. Unless the activity is a WowcherActivity, the accumulated
 * specialPageDealsList is then handed to DataStore.
 */
package com.caldetec.wowcher.model.specialevents.deals;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.SpecialPageFragment;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.SpecialPageDealUtility;
import com.caldetec.wowcher.util.SpecialPageFragementDealUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPageDealsParser {
    // JSON Node names
    private static final String TAG_DEAL_ID = "id";

    private static final String TAG_DEAL_TITLE = "title";

    private static final String TAG_PRICE_TEXT = "priceText";

    private static final String TAG_PRICE_PP = "pricepp";

    private static final String TAG_PRICE = "price";

    private static final String TAG_ORIGINAL_PRICE = "originalPrice";

    private static final String TAG_DEAL_URL = "dealUrl";

    private static final String TAG_BONUS_URL = "bonusImageUrl";

    private static final String TAG_BONUS_2_URL = "bonus2ImageUrl";

    private static final String TAG_SOLD_OR_LEFT_TEXT = "soldOrLeftText";

    private static final String TAG_SOLD_OR_LEFT_COUNT = "soldOrLeftCount";

    private static final String TAG_DISCOUNT_TEXT = "discountText";

    private static final String TAG_DISCOUNT_AMT = "discountAmount";

    private static final String TAG_CLOSE_DATE_TEXT = "closeDateText";

    private static final String TAG_CLOSING_DATE = "closingDateFormatted";

    private static final String TAG_HIDE_DISCOUNT = "hideDiscount";

    private static final String TAG_HIDE_BOUGHT = "hideBought";

    private static final String TAG_SOLDOUT = "soldOut";

    private static final String TAG_OPEN = "open";

    private static final String TAG_BUY_NOW = "buyNow";

    private static final String TAG_CLOSE_TIME = "closeTime";


    /**
     * resultDeal must be the text of a JSON array. activity and fragment may be null because
     * instanceof on null is false, and a call where neither matches fills specialPageDealsList.
     */
    public static void startParsing(String resultDeal, Activity activity, Fragment fragment) {
        try {
            JSONArray jsonArr = new JSONArray(resultDeal);
            // The flag is cleared as the list is replaced, so only the first call after it is set
            // starts fresh and later calls keep appending.
            if (SpecialPageDealUtility.isDownloadFrmStart) {
                SpecialPageDealUtility.isDownloadFrmStart = false;
                SpecialPageDealUtility.specialPageDealsList = new ArrayList<>();
            }
            // allDeals is replaced rather than cleared, so it holds only this response's deals and
            // any earlier reference keeps the old list's contents.
            if (activity instanceof WowcherActivity || fragment instanceof SpecialPageFragment) {
                SpecialPageFragementDealUtility.allDeals = new ArrayList<>();
            }
            for (int i = 0; i < jsonArr.length(); i++) {

                SpecialPageDeal deal = new SpecialPageDeal();
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                // getInt, getString and getBoolean require their keys; a missing key or an
                // unconvertible value throws JSONException and stops parsing at this deal.
                deal.setDealId(jsonObj.getInt(TAG_DEAL_ID));
                deal.setDealTitle(jsonObj.getString(TAG_DEAL_TITLE));
                deal.setDealsUrl(jsonObj.getString(TAG_DEAL_URL));
                deal.setPriceText(jsonObj.getString(TAG_PRICE_TEXT));
                deal.setPrice(jsonObj.getString(TAG_PRICE));
                deal.setPricePP(jsonObj.getString(TAG_PRICE_PP));
                deal.setOriginalPrice(jsonObj.getString(TAG_ORIGINAL_PRICE));
                deal.setBonusImageUrl(jsonObj.getString(TAG_BONUS_URL));
                deal.setBonus2ImageUrl(jsonObj.getString(TAG_BONUS_2_URL));
                deal.setSoldOrLeftCount(jsonObj.getString(TAG_SOLD_OR_LEFT_COUNT));
                deal.setSoldOrLeftText(jsonObj.getString(TAG_SOLD_OR_LEFT_TEXT));
                deal.setDiscountText(jsonObj.getString(TAG_DISCOUNT_TEXT));
                deal.setDiscountAmt(jsonObj.getString(TAG_DISCOUNT_AMT));
                deal.setCloseDateText(jsonObj.getString(TAG_CLOSE_DATE_TEXT));
                deal.setCloseDateFormatted(jsonObj.getString(TAG_CLOSING_DATE));
                deal.setHideBought(jsonObj.getBoolean(TAG_HIDE_BOUGHT));
                deal.setHideDiscount(jsonObj.getBoolean(TAG_HIDE_DISCOUNT));
                deal.setSoldOut(jsonObj.getBoolean(TAG_SOLDOUT));
                deal.setOpen(jsonObj.getBoolean(TAG_OPEN));
                deal.setBuyNow(jsonObj.getBoolean(TAG_BUY_NOW));
                // closeTime is the only optional key, and optString yields an empty string when it
                // is absent.
                deal.setCloseTime(jsonObj.optString(TAG_CLOSE_TIME));
                // This repeats the caller test above, so each deal lands in exactly one of the two
                // lists.
                if (activity instanceof WowcherActivity || fragment instanceof SpecialPageFragment) {
                    SpecialPageFragementDealUtility.allDeals.add(deal);

                } else {
                    // Adding deal to the ArrayLists
                    SpecialPageDealUtility.specialPageDealsList.add(deal);
                }
            }
            // Runs for any activity that isn't a WowcherActivity and hands DataStore the whole
            // accumulated specialPageDealsList, not only this call's deals.
            if(!(activity instanceof WowcherActivity)) {
                DataStore.getInstance().setSpecialPageDealResponse(SpecialPageDealUtility.specialPageDealsList);
            }
        } catch (JSONException e) {
            // Errors are only printed, so the caller gets no signal, deals added before the
            // failure stay in their list, and the DataStore update is skipped.
            e.printStackTrace();
        }
    }

}
