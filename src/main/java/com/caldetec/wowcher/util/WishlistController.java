/*
 * Keeps the app's wishlist in step with a remote wishlist service. Each execute method builds a
 * URL, JSON body and headers and hands the request to a ServerCommunicator, with this singleton as
 * the ResponseListener and a request code as a tag. onSuccess switches on that code to store the
 * wishlist id per region in preferences, rebuild the shared static list of wishlisted deal ids,
 * refresh a count badge, log analytics and pass results to the static WishlistListener.
 * getInstance must run before any other method, because it sets the static context that every
 * method reads. The selected country code ("ie" or anything else) picks one of two preference
 * keys, and the other region's wishlist is merged through a patch sent with the country-code
 * header swapped.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.wishlist.Deal;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.model.wishlist.WishlistResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton whose state is mostly static, so every screen that gets the instance sees the same
 * listener, contexts and deal-id list; only the badge view is held per instance.
 */
public class WishlistController implements ResponseListener {

    private static WishlistController wishlistController;
    /**
     * Replaced on each two-argument getInstance call, so only the most recent caller receives
     * callbacks; most uses check it for null first.
     */
    private static WishlistListener wishlistListener;
    private static WeakReference<Activity> activityRef;
    /**
     * Holds the application context rather than the caller's context, so this static field does
     * not keep an Activity alive.
     */
    private static Context ctContext;
    /**
     * Set from outside before an add or delete. The tracking methods log it only when it is
     * non-empty and then reset it, so each value is reported at most once.
     */
    public static String deal_id = "";
    /**
     * Shared cache of wishlisted deal ids. clearWishlistIdPref assigns a new list rather than
     * clearing this one, so a reference taken earlier stops seeing later updates.
     */
    public static ArrayList<Integer> wishlistIds = new ArrayList<>();
    /**
     * Badge that shows the wishlist count; it stays null until updateWishListCount is called, and
     * every badge update is skipped while it is null.
     */
    private TextView textView;


    /**
     * Stores the listener statically before it delegates, so the listener replaces any earlier one
     * even when the instance already exists.
     */
    public static WishlistController getInstance(Context context, WishlistListener wishlistListener) {
        WishlistController.wishlistListener = wishlistListener;
        return getInstance(context);
    }

    /**
     * There is a single shared instance, but each call overwrites the static contexts. The Activity
     * reference changes only when an Activity is passed, so it can still point to an earlier screen.
     */
    public static WishlistController getInstance(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        // Runs on every call, so the static context always comes from the latest caller's
        // application.
        ctContext = context.getApplicationContext();

        if (wishlistController == null) {
            wishlistController = new WishlistController();
        }
        return wishlistController;
    }

    /**
     * Returns null when no Activity was ever passed or the Activity has been collected; that null
     * goes straight to ServerCommunicator.
     */
    private static Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Fetches one wishlist by id. Exceptions thrown while the request is built reach the listener
     * as a message, and the reply arrives in onSuccess or onFailure under requestCode.
     */
    public void executeGetWishlistById(int requestCode, String id) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);
        try {
            serverCommunicator.makeGetRequest(Utils.getWishlistBaseUrl(ctContext) + "/" + id, getActivity(), getWishListHeaders(ctContext), requestCode, WishlistResponse.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
    }

    /**
     * Looks up the wishlist that belongs to a customer token. When asked to, it also merges the
     * other region's stored wishlist into that customer.
     */
    public void executeGetWishListIdByCustomerToken(int requestCode, String customerToken, boolean executeMergePatch) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);
        try {
            serverCommunicator.makeGetRequest(Utils.getWishlistBaseUrl(ctContext) + "?" + "customerToken=" + customerToken, getActivity(), getWishListHeaders(ctContext), requestCode, WishlistResponse.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
        // Sends the merge only when an id is stored for the other region. The patch carries the
        // swapped country-code header and the fixed code 100077, so its reply reaches the 100077
        // branch, which stores the returned id as the other region's id.
        if (executeMergePatch && !TextUtils.isEmpty(getOtherWishlistIdPref())) {
            ServerCommunicator serverCommunicator1 = new ServerCommunicator(ctContext, this);
            JSONObject postData = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                JSONObject merge = new JSONObject();
                merge.put("op", "merge");
                merge.put("path", "/customerToken");
                merge.put("value", Utils.getCustomerAuthToken(ctContext));
                jsonArray.put(merge);
                postData.put("operations", jsonArray);
            } catch (JSONException je) {
                je.printStackTrace();
            }
            try {
                String url = Utils.getWishlistBaseUrl(ctContext) + "/" + getOtherWishlistIdPref();
                serverCommunicator1.makePatchRequest(url, getActivity(), postData, modifyWishListHeaders(ctContext, getWishListHeaders(ctContext)), 100077, WishlistResponse.class);
            } catch (Exception e) {
                if (wishlistListener != null) {
                    wishlistListener.onFailure(e.getMessage(), requestCode);

                }
            }
        }
    }

    /**
     * Creates a wishlist by posting a first deal with no body. The customer token is appended only
     * when the user is logged in and the token is non-empty, which ties the new list to the
     * account.
     */
    public void executeCreateWishListId(int requestCode, String deal_Id) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);
        try {
            String url = Utils.getWishlistBaseUrl(ctContext) + "/deal/" + deal_Id;

            if (Utils.isUserloggedIn(ctContext) && Utils.getCustomerAuthToken(ctContext).length() > 0) {
                String customerToken = Utils.getCustomerAuthToken(ctContext);
                url = url + "?customerToken=" + customerToken;
            }

            serverCommunicator.makePostRequest(url, getActivity(), null, getWishListHeaders(ctContext), requestCode, WishlistResponse.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
    }

    /**
     * Builds a query for live data on the given deals. For [5, 7] it gives
     * "id=5&id=7&pageSize=2&page=0&detailedView=false". An empty list gives
     * "pageSize=0&page=0&detailedView=false".
     */
    public void executeGetLiveDealDataWithId(int requestCode, ArrayList<Integer> parameterList) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);

        String url = "";
        String param1 = "";
        String param2 = "";

        String poolSize = "pageSize=" + parameterList.size();
        // Reversing and then prepending each id puts the ids back in their first order in the
        // query. The reversal changes the caller's list in place, and onSuccess passes the shared
        // wishlistIds here.
        Collections.reverse(parameterList);
        for (Integer id : parameterList) {
            param1 = "id=" + id + "&" + param1;
        }
        param2 = "&" + "page=0&detailedView=false";
        url = param1 + poolSize + param2;

        try {
            serverCommunicator.makeGetRequest(Utils.getBaseUrl(ctContext) + Constants.URL_PRODUCT_LISTING + "live?" + url, getActivity(), getWishListHeaders(ctContext), requestCode, LiveDealsResponseData.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
    }

    /**
     * Removes one deal from the current region's wishlist. The request is tagged 100067 whatever
     * requestCode is, so the reply reaches the 100067 branch; requestCode is used only for
     * failures thrown here.
     */
    public void executeDeleteWishlistedDealTask(int requestCode, String dealId) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);

        try {
            String url = Utils.getWishlistBaseUrl(ctContext) + "/" + getWishlistIdPref() + "/deal/" + dealId;
            serverCommunicator.makeDeleteRequest(url, getActivity(), new JSONObject(), getWishListHeaders(ctContext), 100067, WishlistResponse.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
    }

    /**
     * Posts a deal to the wishlist id stored for the current region.
     * executeCreateOrUpdateWishlistTask calls this only when such an id exists.
     */
    public void executeAddDealToWishlistTask(int requestCode, String dealId) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);
        try {
            String url = Utils.getWishlistBaseUrl(ctContext) + "/" + getWishlistIdPref() + "/deal/" + dealId;
            serverCommunicator.makePostRequest(url, getActivity(), null, getWishListHeaders(ctContext), requestCode, WishlistResponse.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
    }

    /**
     * Attaches the customer token to the current region's wishlist and then, if one is stored, to
     * the other region's. Both patches reuse the same communicator and body.
     */
    public void executeMergePatchAPI(int requestCode) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);
        JSONObject postData = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject merge = new JSONObject();
            merge.put("op", "merge");
            merge.put("path", "/customerToken");
            merge.put("value", Utils.getCustomerAuthToken(ctContext));
            jsonArray.put(merge);
            postData.put("operations", jsonArray);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        try {
            String url = Utils.getWishlistBaseUrl(ctContext) + "/" + getWishlistIdPref();
            serverCommunicator.makePatchRequest(url, getActivity(), postData, getWishListHeaders(ctContext), requestCode, WishlistResponse.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
        // The second patch uses swapped headers and code 100077, so the id returned for the other
        // region is saved under the other region's key.
        if (!TextUtils.isEmpty(getOtherWishlistIdPref())) {
            try {
                String url = Utils.getWishlistBaseUrl(ctContext) + "/" + getOtherWishlistIdPref();
                serverCommunicator.makePatchRequest(url, getActivity(), postData, modifyWishListHeaders(ctContext, getWishListHeaders(ctContext)), 100077, WishlistResponse.class);
            } catch (Exception e) {
                if (wishlistListener != null) {
                    wishlistListener.onFailure(e.getMessage(), requestCode);

                }
            }
        }


    }

    /**
     * Uses the path segment "all" after "/deal/" to remove every deal from the current region's
     * wishlist; the reply goes to whichever branch requestCode selects.
     */
    public void executeDeleteAllDealFromWistListAPI(int requestCode) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);

        String url = "";
        try {
            url = Utils.getWishlistBaseUrl(ctContext) + "/" + getWishlistIdPref() + "/deal/" + "all";
            serverCommunicator.makeDeleteRequest(url, getActivity(), new JSONObject(), getWishListHeaders(ctContext), requestCode, WishlistResponse.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
    }

    /**
     * Builds one remove operation for each id. For [3, 9] it gives operations [{op: remove, path:
     * /deals, value: 3}, {op: remove, path: /deals, value: 9}]; an empty list sends an empty
     * operations array.
     */
    public void executeWishListDealsAfterPayment(int requestCode, ArrayList<Integer> dealIds) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);
        JSONObject postData = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (Integer id : dealIds) {
                JSONObject merge = new JSONObject();
                merge.put("op", "remove");
                merge.put("path", "/deals");
                merge.put("value", id);
                jsonArray.put(merge);
            }
            postData.put("operations", jsonArray);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        try {
            String url = Utils.getWishlistBaseUrl(ctContext) + "/" + getWishlistIdPref();
            serverCommunicator.makePatchRequest(url, getActivity(), postData, getWishListHeaders(ctContext), requestCode, WishlistResponse.class);
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), requestCode);

            }
        }
    }

    /**
     * Override methods of ResponseListener to get results on the basis of Requested code
     **/
    @Override
    public void onSuccess(Object response, Object requestCode, int responseCode) {
        try {
            WishlistResponse responses = null;
            // Each branch casts the response to the type that its request asked for. A branch with
            // no matching code does nothing, and the listener is not called.
            switch (responseCode) {
                // These codes replace the cached ids with the returned deals. 100069, which
                // executeCreateOrUpdateWishlistTask uses for adds, also logs an add event, and
                // 100067 logs a delete event.
                case 100064:
                case 100069:
                case 100067:
                    responses = (WishlistResponse) response;
                    updateWishlistDealIdsList(responseCode, responses.getDeals(), false);
                    if (responseCode == 100069) {
                        trackAddEvents();
                    }
                    if (responseCode == 100067) {
                        trackDeleteEvents();
                    }
                    break;
                // Same as above, but it also fetches live data for the ids when the list is not
                // empty.
                case 100068:
                    responses = (WishlistResponse) response;
                    updateWishlistDealIdsList(responseCode, responses.getDeals(), true);
                    break;

                // Reply to the create call from executeCreateOrUpdateWishlistTask: it stores the
                // new wishlist id before the id list is rebuilt and logs the add.
                case 100065:
                    responses = (WishlistResponse) response;
                    saveWishlistIdPref(responses.getId());
                    trackAddEvents();
                    updateWishlistDealIdsList(responseCode, responses.getDeals(), false);
                    break;

                // Rebuilds the ids directly and does not call the listener's onComplete. 100070
                // also requests live data under 100066. If deals is null the list stays cleared
                // and the badge is hidden.
                case 100070:
                case 100075:
                    responses = (WishlistResponse) response;
                    saveWishlistIdPref(responses.getId());
                    wishlistIds.clear();
                    if (responses.getDeals() != null) {
                        try {
                            for (Deal deal1 : responses.getDeals()) {
                                wishlistIds.add(deal1.getId());
                            }
                            if (responseCode == 100070) {
                                executeGetLiveDealDataWithId(100066, wishlistIds);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    handleWishListCount();
                    break;
                // Accepts a null response or an empty id without changing the stored id or the
                // cached list, but still refreshes the badge.
                case 100074:
                    if (response != null) {
                        responses = (WishlistResponse) response;
                        if (!TextUtils.isEmpty(responses.getId())) {
                            saveWishlistIdPref(responses.getId());
                            updateWishlistDealIdsList(responseCode, responses.getDeals(), false);
                        }
                    }
                    handleWishListCount();
                    break;
                case 100077:
                    // Wishlist id of the other region, returned by the merge patch
                    responses = (WishlistResponse) response;
                    saveOtherWishlistIdPref(responses.getId());
                    break;
                // The server has emptied the wishlist, so the local ids are dropped, the badge is
                // hidden and a clear event is logged before the listener is told.
                case 100071:
                    wishlistIds.clear();
                    handleWishListCount();
                    trackClearAll();
                    wishlistListener.onComplete(response, 100071);
                    break;
                // Same handling as 100074 without the extra badge refresh; the badge is refreshed
                // only through updateWishlistDealIdsList when an id is present.
                case 10073:
                    if (response != null) {
                        responses = (WishlistResponse) response;
                        if (!TextUtils.isEmpty(responses.getId())) {
                            saveWishlistIdPref(responses.getId());
                            updateWishlistDealIdsList(responseCode, responses.getDeals(), false);
                        }
                    }

                    break;
                // Passes the live deal data to the listener unchanged.
                case 100066:
                    wishlistListener.onComplete(response, 100066);
                    break;
            }
        } catch (Exception e) {
            if (wishlistListener != null) {
                wishlistListener.onFailure(e.getMessage(), responseCode);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, int responseCode) {
        try {
            // A 400 reply to request 10073 hides the badge and empties the cached ids, but only
            // when a badge has been set.
            if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 400 && responseCode == 10073) {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                    wishlistIds.clear();
                }
            }
            if (wishlistListener != null) {
                wishlistListener.onFailure(volleyError, responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds to the existing wishlist when the current region has a stored id; otherwise it creates
     * a wishlist containing the deal.
     */
    public void executeCreateOrUpdateWishlistTask(String dealId) {
        if (!TextUtils.isEmpty(getWishlistIdPref())) {
            executeAddDealToWishlistTask(100069, dealId);
        } else {
            executeCreateWishListId(100065, dealId);
        }
    }

    /**
     * The standard headers plus the app release number; this is the base for every request in this
     * class.
     */
    public static HashMap<String, String> getWishListHeaders(Context context) {
        HashMap<String, String> headers = Utils.getStandardHeaders(context, false);
        headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
        return headers;
    }


    // Swaps the country-code header to the region other than the selected one
    public static HashMap<String, String> modifyWishListHeaders(Context context, HashMap<String, String> headers) {
        // Changes the map it is given and returns that same map. With "ie" selected the header
        // becomes "gb"; with any other region it becomes "ie".
        headers.remove("country-code");
        if (Utils.getSelectedLocation(context).getCountryCode().equalsIgnoreCase("ie")) {
            headers.put("country-code", "gb");
        } else {
            headers.put("country-code", "ie");

        }
        return headers;
    }

    /**
     * "ie" stores to the Euro key and any other region to the Gbp key; saveOtherWishlistIdPref
     * writes to the opposite key.
     */
    public void saveWishlistIdPref(String wishlistId) {
        if ((Utils.getSelectedLocation(ctContext).getCountryCode()).equalsIgnoreCase("ie")) {
            Prefs.setPreferences(ctContext, "wishlistIdPreferencesEuro", wishlistId);

        } else {
            Prefs.setPreferences(ctContext, "wishlistIdPreferencesGbp", wishlistId);

        }
    }

    /**
     * Mirror of saveWishlistIdPref, used only for the id returned by the 100077 patch.
     */
    public void saveOtherWishlistIdPref(String wishlistId) {
        if ((Utils.getSelectedLocation(ctContext).getCountryCode()).equalsIgnoreCase("ie")) {
            Prefs.setPreferences(ctContext, "wishlistIdPreferencesGbp", wishlistId);

        } else {
            Prefs.setPreferences(ctContext, "wishlistIdPreferencesEuro", wishlistId);

        }
    }

    /**
     * Forgets the wishlist ids of both regions and the cached deal ids, and hides the badge.
     */
    public void clearWishlistIdPref() {
        Prefs.remove(ctContext, "wishlistIdPreferencesGbp");
        Prefs.remove(ctContext, "wishlistIdPreferencesEuro");
        wishlistIds = new ArrayList<>();
        handleWishListCount();

    }

    /**
     * Shows the count as text when ids exist (three ids show "3"); otherwise it hides the badge.
     * It does nothing while no badge is set.
     */
    public void handleWishListCount() {
        if (textView != null && wishlistIds != null && wishlistIds.size() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(wishlistIds.size() + "");
        } else if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the key that matches the region selected at the time of the call, so a region change
     * switches to the other stored id.
     */
    public String getWishlistIdPref() {
        if ((Utils.getSelectedLocation(ctContext).getCountryCode()).equalsIgnoreCase("ie")) {
            return Prefs.getPref("wishlistIdPreferencesEuro", ctContext);
        } else {
            return Prefs.getPref("wishlistIdPreferencesGbp", ctContext);

        }
    }

    public String getOtherWishlistIdPref() {
        if ((Utils.getSelectedLocation(ctContext).getCountryCode()).equalsIgnoreCase("ie")) {
            return Prefs.getPref("wishlistIdPreferencesGbp", ctContext);
        } else {
            return Prefs.getPref("wishlistIdPreferencesEuro", ctContext);

        }
    }

    /**
     * Clears first, so a null result leaves the list empty without calling the listener or
     * refreshing the badge. Otherwise it stores the ids, may request live data, notifies the
     * listener and then updates the badge, in that order.
     */
    private void updateWishlistDealIdsList(int requestCode, List<Deal> result, Boolean executeLiveCall) {
        wishlistIds.clear();
        if (result != null) {
            try {
                for (Deal deal : result) {
                    wishlistIds.add(deal.getId());
                }
                if (executeLiveCall && wishlistIds.size() > 0)
                    executeGetLiveDealDataWithId(100066, wishlistIds);

                if (wishlistListener != null) {
                    wishlistListener.onComplete(result, requestCode);
                }

                handleWishListCount();
            } catch (Exception e) {
                if (wishlistListener != null) {
                    wishlistListener.onFailure(e.getMessage(), requestCode);
                }
            }
        }
    }

    /**
     * Checks only the local cache, which is as fresh as the last successful wishlist reply or
     * clear.
     */
    public boolean isWishlistedDeal(int dealId) {
        if (wishlistIds.contains(dealId)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the badge on the singleton and shows the current count at once.
     */
    public void updateWishListCount(TextView textView) {
        this.textView = textView;
        handleWishListCount();
    }

    /**
     * Logs to three trackers and then resets deal_id, so a later reply with no new deal_id logs
     * nothing.
     */
    public void trackAddEvents() {
        if (!TextUtils.isEmpty(deal_id)) {

            Bundle params = new Bundle();
            params.putString("deal_id", deal_id);

            FirebaseAnalytics.getInstance(ctContext).logEvent("add_to_wishlist", params);
            OmnitureTrackingManager.getInstance().trackWishListAddDelete(true, deal_id);
            MMPTrackingHelper.trackAddToWishList(ctContext, deal_id);

            deal_id = "";
        }
    }

    /**
     * Same as trackAddEvents, but with delete events.
     */
    public void trackDeleteEvents() {
        if (!TextUtils.isEmpty(deal_id)) {

            Bundle params = new Bundle();
            params.putString("deal_id", deal_id);
            FirebaseAnalytics.getInstance(ctContext).logEvent("delete_from_wishlist", params);

            OmnitureTrackingManager.getInstance().trackWishListAddDelete(false, deal_id);

            MMPTrackingHelper.trackDeleteFromWishList(ctContext, deal_id);

            deal_id = "";
        }
    }

    /**
     * Logs even when deal_id is empty, because a clear applies to no single deal, and resets
     * deal_id so a stale id is not logged later.
     */
    public void trackClearAll() {
        FirebaseAnalytics.getInstance(ctContext).logEvent("clear_wishlist", null);
        MMPTrackingHelper.trackWishListClearAll(ctContext);
        deal_id = "";

    }

}
