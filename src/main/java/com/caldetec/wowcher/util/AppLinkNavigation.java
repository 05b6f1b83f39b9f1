/*
 * Reads the extras of an Intent built by AppLinkHandler and drives WowcherActivity to the matching
 * screen. handleIntent tests the extras in a fixed order and takes the first that matches. Most
 * redirects cast the context given to handleIntent to WowcherActivity, while category redirects go
 * through Constants.wowcherActivityInstance. An Intent with none of the tested extras does
 * nothing.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.WowcherActivity;

import java.util.List;

public class AppLinkNavigation {

    private Context context;
    /**
     * Set from the "CategoryName" extra, and read later by redirectToGhost for the ghost page.
     */
    private String catName;

    /**
     * "CategoryName" is checked first, even when empty, so it shadows DealID, search and the other
     * routes. Any exception, including a failed cast of context, is swallowed.
     */
    public void handleIntent(Intent intent, Context context) {

        try {
            this.context = context;
            if (intent != null) {
                String filterCategory = intent.getStringExtra("CategoryName");
                if (filterCategory != null) {
                    catName = filterCategory;

                    // Only Intents marked "isFromApplink" are checked against the stored
                    // categories; an unknown name becomes "" and opens nothing.
                    if(!TextUtils.isEmpty(catName) && intent.getBooleanExtra("isFromApplink", false))
                        catName = getCategoryNameFromLink(catName);

                    String subCategory = intent.getStringExtra("SubCategoryName");

                    // A subcategory that is itself a known category wins. For CategoryName
                    // "travel" with SubCategoryName "food", where "food" is a category, catName
                    // becomes "food" and the subcategory is dropped.
                    if (!TextUtils.isEmpty(subCategory)) {
                        String tempCategoryName = getCategoryNameFromLink(subCategory);

                        if (!TextUtils.isEmpty(tempCategoryName)) {
                            catName = tempCategoryName;
                            subCategory = null;
                        }
                    }

                    if (!TextUtils.isEmpty(catName))
                        CategoriesDealUtility.categoryName = catName;

                    String location = intent.getStringExtra("Location");
                    String isHiddenGhostPage = intent.getStringExtra("isHidden");

                    // Both "isHidden" set to "yes" and "start_fragment" set to "GhostDealFragment"
                    // are needed for the hidden ghost page.
                    if (isHiddenGhostPage != null && "yes".equalsIgnoreCase(isHiddenGhostPage) &&
                            intent.getStringExtra("start_fragment").equalsIgnoreCase("GhostDealFragment")) {
                        redirectToGhost(null, location, isHiddenGhostPage, false);

                    } else if (!TextUtils.isEmpty(catName)) {
                        redirectToCategory(subCategory);
                    }

                } else if ((intent.getStringExtra("DealID") != null)) {
                    String dealId = intent.getStringExtra("DealID");
                    redirectToDetail(dealId);
                } else if (intent.getBooleanExtra("isGuide", false)) {
                    redirectToGhost(intent.getStringExtra("guidePageLinkUrl"),"",null, false);

                } else if (intent.getStringExtra("myVouchers") != null && Utils.isUserloggedIn(context)) {
                    redirectToMyVoucher();

                } else if (intent.getStringExtra("BasketID") != null) {
                    redirectToBasket();
                } else if (intent.getStringExtra("SearchQuery") != null) {
                    String searchQuery = intent.getStringExtra("SearchQuery");
                    redirectToSearch(searchQuery, intent.getStringExtra("Location"));

                } else if (intent.getBooleanExtra("isEarlyBird", false)) {
                    redirectToGhost(null,"",null,true);
                }

            }
        } catch (Exception ignored) {}

    }

    /**
     * The checks run in order: a guide URL first, then early bird, then the ghost page for catName
     * and location.
     */
    private void redirectToGhost(String guideUrl, String location, String isHiddenGhostPage, boolean isEarlyBird) {
        Log.i("TilesLink","Inside Ghost" + isEarlyBird);
        if (guideUrl != null) {
            ((WowcherActivity) context).switchToGhostGuidePage(guideUrl, false, false);
        } else if(isEarlyBird) {
            ((WowcherActivity) context).openEarlyBird();
        }
        else {
            ((WowcherActivity) context).appLinkGhostRedirection(catName, location, null, isHiddenGhostPage);
        }
    }

    private void redirectToSearch(String searchQuery, String location) {
        Log.i("TilesLink","Inside Search");
        ((WowcherActivity) context).appLinkSearchNavigation(searchQuery, location);
    }

    private void redirectToBasket() {
        Log.i("TilesLink","Inside BASKET");
        ((WowcherActivity) context).handleCheckoutDeeplink();
    }

    private void redirectToMyVoucher() {
        Log.i("TilesLink","Inside mYWOWCHERS");
        ((WowcherActivity) context).setMyVouchersData(null);
        ((WowcherActivity) context).redirectToMyWowchers();
    }

    private void redirectToCategory(String subCategory) {
        Log.i("TilesLink","Inside category");
        // Uses the shared activity instance rather than the context, and does nothing when that
        // instance is null. The login flag is cleared before redirecting, and the tabs are
        // refreshed afterwards.
        if (Constants.wowcherActivityInstance != null) {
            Utils.LOGIN_STATUS_CHANGED = false;
            Constants.wowcherActivityInstance.redirectToCategory(CategoriesDealUtility.categoryName, subCategory, "", null);
            Constants.wowcherActivityInstance.refreshSlidingTab();
        }
    }

    private void redirectToDetail(String dealId) {
        Log.i("TilesLink","Inside Detail");
        ((WowcherActivity) (context)).redirectToDealDetail(dealId, false, null, "", "TILES");
    }

    /**
     * Compares case-insensitively against each category's short name and returns the link's own
     * spelling. "Food" matches "food" and returns "Food". No match, or an exception while reading
     * the list, returns "".
     */
    private String getCategoryNameFromLink(String tempCategoryName) {
        try {
            List<Categories> categories = DataStore.getInstance().getCategoriesList();
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i) != null && categories.get(i).getShortName() != null &&
                        categories.get(i).getShortName().equalsIgnoreCase(tempCategoryName)) {
                    return tempCategoryName;
                }
            }
        } catch (Exception ignored) {}
        return "";
    }
}
