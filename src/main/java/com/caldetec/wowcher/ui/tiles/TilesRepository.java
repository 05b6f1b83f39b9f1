/*
 * Fetches promotional tiles for an app page path and hands the result to a TilesResponseListener.
 * fetchTiles turns the path into a page type with getPageType, builds a query string with
 * fetchTilesUrlPath, adds the version and webapp headers to the standard headers, and issues a GET
 * request that expects a JSON array. Each request's callback first restores the shortName captured
 * for that request into the shared field and then calls this class's own onSuccess or onFailure.
 * Those methods trim the list with fetchTop3Tiles and pass it on together with that shortName. The
 * shortName field is the only state shared between overlapping requests.
 */
package com.caldetec.wowcher.ui.tiles;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.tiles.TilesResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TilesRepository implements ResponseListener {

    private Context mContext;
    private Activity activity;
    private TilesResponseListener tilesResponseListener;
    /**
     * Holds the shortName of the request being reported; overwritten by every fetchTiles call and
     * by every response callback.
     */
    private String shortName;

    public TilesRepository(Context mContext, Activity activity, TilesResponseListener tilesResponseListener) {
        this.mContext = mContext;
        this.activity = activity;
        this.tilesResponseListener = tilesResponseListener;
    }

    /**
     * Each request reports, in both callbacks, the shortName it was made with.
     */
    public void fetchTiles(String pagePath, String shortName, int taskId) {
        this.shortName = shortName;

        String urlPath = fetchTilesUrlPath(pagePath);
        HashMap<String, String> header = Utils.getStandardHeaders(mContext, false);
        header.put("version", "v1.1");
        header.put("webapp", "false");
        String url = Utils.getTilesBaseUrl(mContext) + urlPath;

        Log.i("tiles", "fetchTiles: tag "+ taskId + " url: " + url);

        // Captured per call because a later fetchTiles may overwrite the field before this
        // request's response arrives.
        final String requestShortName = shortName;
        ServerCommunicator serverCommunicator = new ServerCommunicator(mContext, new ResponseListener() {
            @Override
            public void onSuccess(Object result, Object extraData, int id) {
                // Restored before delegating so onSuccess reports this request's name, not the
                // name from the most recent call.
                TilesRepository.this.shortName = requestShortName;
                TilesRepository.this.onSuccess(result, extraData, id);
            }

            @Override
            public void onFailure(VolleyError error, int id) {
                // Same restore as on success, so a failure is reported under the name it was
                // requested with.
                TilesRepository.this.shortName = requestShortName;
                TilesRepository.this.onFailure(error, id);
            }
        });
        serverCommunicator.makeGetJsonArrayRequest(url, activity, header, taskId, TilesResponse.class);
    }

    /**
     * Classifies a path by its first three segments, and the first matching branch wins. For
     * example, "/guides/x" gives guides, "/deals/london/special" gives special, "/deal/vip-x"
     * gives vipDeal, "/deals/vip-london" gives vipCategory, "/deals/shop" gives homePage and
     * "/deals/shop/food" gives category. A null or empty list gives root. The "vip" prefix test is
     * case-sensitive, while the other comparisons ignore case.
     */
    private String getPageType(List<String> pathSegments) {
        String pageType = "root";
        if (pathSegments == null || pathSegments.isEmpty()) {
            pageType = "root";
        } else {
            // Missing or null segments become "", so the comparisons below never see null.
            String rootUrlPath = pathSegments.size() >= 1 && pathSegments.get(0) != null ? pathSegments.get(0) : "";
            String deals = pathSegments.size() >= 2 && pathSegments.get(1) != null ? pathSegments.get(1) : "";
            String dealsType = pathSegments.size() >= 3 && pathSegments.get(2) != null ? pathSegments.get(2) : "";
            if ("guides".equalsIgnoreCase(rootUrlPath)) {
                pageType = "guides";
            } else if ("special".equalsIgnoreCase(dealsType)) {
                pageType = "special";
            } else if ("gift-finder".equalsIgnoreCase(dealsType)) {
                pageType = "gift-finder";
            } else if ("gifts".equalsIgnoreCase(rootUrlPath)) {
                pageType = "gifts";
            } else if ("recommended-for-you".equalsIgnoreCase(rootUrlPath)) {
                pageType = "recommended-for-you";
            } else if ("early-bird".equalsIgnoreCase(rootUrlPath)) {
                pageType = "earlyBird";
            } else if ("recently-viewed".equalsIgnoreCase(rootUrlPath)) {
                pageType = "recently-viewed";
            } else if (!TextUtils.isEmpty(deals) && deals.startsWith("vip") && isDealPagePath(rootUrlPath)) {
                pageType = "vipDeal";
            } else if (!TextUtils.isEmpty(deals) && deals.startsWith("vip") && (rootUrlPath.equalsIgnoreCase("deals") || rootUrlPath.equalsIgnoreCase("near-me"))) {
                pageType = "vipCategory";
            } else if (pathSegments.size() == 2 && "deals".equalsIgnoreCase(rootUrlPath) && "shop".equalsIgnoreCase(deals)) {
                pageType = "homePage";
            } else if ("deals".equalsIgnoreCase(rootUrlPath) || "near-me".equalsIgnoreCase(rootUrlPath)) {
                pageType = "category";
            } else if (isDealPagePath(rootUrlPath)) {
                pageType = "deal";
            } else if ("search".equalsIgnoreCase(rootUrlPath)) {
                pageType = "search";
            } else if ("welcome".equalsIgnoreCase(rootUrlPath)) {
                pageType = "ppc";
            } else if ("insight".equalsIgnoreCase(rootUrlPath)) {
                pageType = "dashboard";
            } else {
                pageType = "other";
            }
        }
        return pageType;
    }

    /**
     * Builds the query string from the page type. For "/deals/london/restaurants/italian"
     * (category), location is "london", navigation is "/deals/london/restaurants" and
     * subNavigation is the full path. For "/deals/shop" (homePage), all three are "" because the
     * second segment is shop and there are only two segments.
     */
    private String fetchTilesUrlPath(String url) {
        Uri theURI = Uri.parse(url);
        List<String> pathSegments = theURI.getPathSegments();
        String pageType = getPageType(pathSegments);
        String navigation = "";
        String location = "";
        String subNavigation = "";
        if (!TextUtils.isEmpty(pageType)) {
            if (pageType.equalsIgnoreCase("homePage") || pageType.equalsIgnoreCase("vipCategory") || pageType.equalsIgnoreCase("category")) {
                // A second segment of shop means no location, so it is sent empty.
                location = pathSegments.size() >= 2 && !"shop".equalsIgnoreCase(pathSegments.get(1)) ? pathSegments.get(1) : "";
                navigation = pathSegments.size() >= 3 ? "/" + String.join("/", pathSegments.subList(0, 3)) : "";
                subNavigation = pathSegments.size() > 3 ? "/" + String.join("/", pathSegments) : "";
            } else {
                // Special pages take the location from the path; every other non-category type
                // uses the currently selected location's short name and sends an empty
                // subNavigation.
                if (pageType.equalsIgnoreCase("special")) {
                    location = pathSegments.size() >= 2 && !"shop".equalsIgnoreCase(pathSegments.get(1)) ? pathSegments.get(1) : "";
                } else {
                    location = Utils.getSelectedLocation(mContext).getShortName();
                }
                navigation = "/" + String.join("/", pathSegments);
            }
        }

        // Country is IE when Utils reports an IE location, otherwise GB.
        String country = Utils.isLocationIE(mContext) ? "IE" : "GB";
        String tilesUrl = "?brand=" + Utils.getAppBrand() + "&location=" + location + "&navigation=" + navigation + "&country=" + country + "&subNavigation=" + subNavigation;
        Log.i("tiles", "fetchTilesLocation - " + tilesUrl);
        return tilesUrl;
    }

    /**
     * Returns at most the first three results, or four when the isTablet resource is true and at
     * least four results exist. Shorter lists are copied whole, and null or empty input gives an
     * empty list, never null. For example, five results give four tiles on a tablet and three on a
     * phone.
     */
    private ArrayList<TilesResponse> fetchTop3Tiles(List<TilesResponse> results) {
        ArrayList<TilesResponse> tiles = new ArrayList<>(3);
        if(results != null && results.size() > 0) {
            tiles.add(0, results.get(0));
            if(results.size() > 1) {
                tiles.add(1, results.get(1));
                if(results.size() > 2) {
                    tiles.add(2, results.get(2));
                    if(mContext.getResources().getBoolean(R.bool.isTablet)
                            && results.size() > 3) {
                        tiles.add(3, results.get(3));
                    }
                }
            }
        }
        return tiles;
    }

    @Override
    public void onSuccess(Object result, Object extraData, int taskId) {
        // Assumes the communicator delivers the parsed array as an ArrayList of TilesResponse; any
        // other list type fails this cast.
        ArrayList<TilesResponse> resList = (ArrayList<TilesResponse>) result;
        Log.i("tiles", "fetchTiles: " + taskId + " res: " + new Gson().toJson(result).toString());
        // shortName here was just restored by the request's own callback in fetchTiles.
        tilesResponseListener.onSuccessTilesResponse(fetchTop3Tiles(resList), shortName, extraData, taskId);
    }

    @Override
    public void onFailure(VolleyError error, int taskId) {
        Log.i("tiles ", "onFailure: " + taskId + " " + shortName);
        tilesResponseListener.onFailureTilesResponse(error, shortName, taskId);
    }

    /**
     * True for the roots deal, email-deal and email-deals, ignoring case.
     */
    private boolean isDealPagePath(String rootUrlPath) {
        return "deal".equalsIgnoreCase(rootUrlPath) || "email-deal".equalsIgnoreCase(rootUrlPath)
                || "email-deals".equalsIgnoreCase(rootUrlPath);
    }
}
