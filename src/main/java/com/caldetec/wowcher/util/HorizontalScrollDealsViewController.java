/*
 * executeGetHorizontalScrollViewDealsTask starts two halves, and each ends in exactly one
 * onFlowDone call. The recommended half uses the cache or request 100076; the recent half uses
 * GetLiveDealTask or completes at once with an empty list. onSuccess and onFailure route every
 * reply by request type. When flowCount reaches 2, the running flag is cleared and the pager is
 * refreshed. The recent ids live in a JSON pref that updateRecentDealsList appends to and each
 * recent reply rewrites. The activity and context are static and the counters belong to the one
 * instance, so all callers share them.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.wishlist.Deal;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Singleton behind the horizontal deals strip of the local and shopping tabs. It loads the first
 * four recently viewed deals (live data of the ids kept in prefs) and the first four recommended
 * deals, and once both have answered it refreshes the strip through the home pager adapter. It also
 * loads the buy-again deals into prefs. The activity and context are replaced on each getInstance
 * call with an Activity.
 */
public class HorizontalScrollDealsViewController implements ResponseListener {

    /**
     * Pref key under which the recently viewed deal ids are stored as a JSON array of integers.
     */
    private static final String RECENT_DEALS_PREF = "recentDealsListPreferencesGbp";
    /**
     * Both strips are cut to at most this many deals.
     */
    private static final int TOP_DEALS_SIZE = 4;
    private static HorizontalScrollDealsViewController instance;
    /**
     * Keeps the last Activity passed to getInstance and stays null until one is passed, which
     * stops the flow from starting.
     */
    private static Activity mActivity;
    /**
     * The application context, used for prefs and headers so that it does not depend on any one
     * activity.
     */
    private static Context ctContext;
    /**
     * Counts the halves of the current flow that have finished; the strip is refreshed when the
     * count reaches 2.
     */
    private int flowCount = 0;
    /**
     * Set while a flow runs, so a second call before both halves finish returns at once.
     */
    private boolean isFlowRunning;
    /**
     * Recent deals use the wishlist Deal type and recommended deals use the deals Deal type; other
     * code reads both public lists after the pager refresh.
     */
    public List<Deal> topRecentDeals;
    public List<com.caldetec.wowcher.model.deals.Deal> recommendedTopDeals;

    /**
     * The activity is replaced only when an Activity is passed, but the context is replaced on
     * every call. The instance itself is created only once.
     */
    public static HorizontalScrollDealsViewController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if (instance == null) {
            instance = new HorizontalScrollDealsViewController();
        }
        return instance;
    }

    /**
     * Returns this so that a call can be chained into executeGetHorizontalScrollViewDealsTask.
     */
    public HorizontalScrollDealsViewController resetFlowIdentifier() {
        flowCount = 0;
        isFlowRunning = false;
        return this;
    }

    /**
     * Runs once until resetFlowIdentifier. Recommended deals come from the cache the home screen
     * fills; when it is empty they are requested (tag 100076). Recent deals are requested only when
     * ids are stored (tag 100078).
     */
    public void executeGetHorizontalScrollViewDealsTask() {
        // Returns before isFlowRunning is set, so a later call made with an Activity can still
        // start the flow.
        if (isFlowRunning || mActivity == null) {
            return;
        }
        isFlowRunning = true;
        List<com.caldetec.wowcher.model.deals.Deal> r4uDeals = DataStore.getInstance().getR4uDealsResponse();
        // A non-empty cached recommended list completes that half at once, without a request.
        if (r4uDeals != null && !r4uDeals.isEmpty()) {
            setRecommendedTopDeals(r4uDeals);
        } else {
            // Logged-in customers use their auth token and others use a fixed token. The token
            // replaces "{ct}" in the recommendation path, and the number 1 is appended after that
            // path.
            String token = Utils.isUserloggedIn(mActivity) ? Utils.getCustomerAuthToken(mActivity) : Constants.RECOMMENDED_DEALS_TOKEN;
            new ServerCommunicator(mActivity, this).makeGetRequest(Utils.getBaseUrl(mActivity) + Constants.URL_PRODUCT_LISTING
                            + Constants.URL_RECOMMENDATION_DEALS.replace("{ct}", token) + 1, mActivity,
                    Utils.getStandardHeaders(ctContext, false), 100076, NewDealResponse.class);
        }
        List<Integer> ids = getRecentDealsPref();
        // The recent half requests live data only when ids are stored.
        if (!ids.isEmpty()) {
            new GetLiveDealTask(mActivity).executeGetLiveDealsTask(ids, this);
        } else {
            // Example: with cached recommendations and no stored ids, onFlowDone runs twice before
            // this method returns, so the pager is refreshed at once.
            topRecentDeals = new ArrayList<>();
            onFlowDone();
        }
    }

    /**
     * Stores the customer's buy-again deals as JSON under the UK or IE pref the strip reads, and
     * shows the buy-again entry when there are any.
     */
    public void executeBuyAgainDealsTask() {
        // Skipped for logged-out users and while no Activity is known; the reply is handled in
        // onSuccess under GET_BUY_AGAIN_DEALS_TAG.
        if (mActivity != null && Utils.isUserloggedIn(mActivity)) {
            new GetBuyAgainDealTask(mActivity).executeGetBuyAgainDealsTask(this);
        }
    }

    @Override
    public void onSuccess(Object result, Object headers, int requestType) {
        if (requestType == 100076) {
            NewDealResponse response = (NewDealResponse) result;
            List<com.caldetec.wowcher.model.deals.Deal> deals = new ArrayList<>();
            if (response != null && response.getMainDeal() != null) {
                // When present, the main deal is placed ahead of the other deals, so it survives
                // the cut to four.
                deals.add(response.getMainDeal());
            }
            if (response != null && response.getDeals() != null) {
                deals.addAll(response.getDeals());
            }
            setRecommendedTopDeals(deals);
        } else if (requestType == Constants.GET_RECENT_DEALS_TAG) {
            LiveDealsResponseData liveData = (LiveDealsResponseData) result;
            // A null reply or a null deal list counts as no recent deals.
            List<Deal> recentDeals = liveData != null && liveData.getDeals() != null ? liveData.getDeals() : new ArrayList<>();
            // The stored ids are rewritten from the reply before the top four are taken.
            resetRecentlyViewedDeals(recentDeals);
            // Copying the subList gives a list separate from the response. Example: six deals give
            // the first four, and two deals give both.
            topRecentDeals = new ArrayList<>(recentDeals.subList(0, Math.min(recentDeals.size(), TOP_DEALS_SIZE)));
            onFlowDone();
        } else if (requestType == Constants.GET_BUY_AGAIN_DEALS_TAG) {
            LiveDealsResponseData liveData = (LiveDealsResponseData) result;
            List<Deal> deals = liveData != null && liveData.getDeals() != null ? liveData.getDeals() : new ArrayList<>();
            // Saved under the IE key when the location is IE and under the default key otherwise;
            // an empty list is saved as "[]".
            Prefs.setPreferences(ctContext, Utils.isLocationIE(ctContext) ? Constants.PREF_BUY_AGAIN_DEALS_IE : Constants.PREF_BUY_AGAIN_DEALS, new Gson().toJson(deals));
            // This shared static flag is set before the deal list fragment is told to update its
            // buy-again entry.
            Constants.IS_BUY_AGAIN_DEALS_AVAILABLE = !deals.isEmpty();
            if (Constants.wowcherActivityInstance != null && Constants.wowcherActivityInstance.getDealListFragment() != null) {
                Constants.wowcherActivityInstance.getDealListFragment().setBuyAgainVisible();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestType) {
        // A failure still completes its half with an empty list, so the flow can reach 2. A failed
        // buy-again request is ignored.
        if (requestType == 100076) {
            setRecommendedTopDeals(new ArrayList<>());
        } else if (requestType == Constants.GET_RECENT_DEALS_TAG) {
            topRecentDeals = new ArrayList<>();
            onFlowDone();
        }
    }

    private void setRecommendedTopDeals(List<com.caldetec.wowcher.model.deals.Deal> deals) {
        // Takes at most four deals into a new list and then completes the recommended half.
        recommendedTopDeals = new ArrayList<>(deals.subList(0, Math.min(deals.size(), TOP_DEALS_SIZE)));
        onFlowDone();
    }

    /**
     * After both lists have answered, the home pager rebuilds its strips from them.
     */
    private void onFlowDone() {
        // The second completion triggers the refresh, whichever half finishes last. The reset runs
        // before the pager is notified, so a new flow may start from that point on.
        if (++flowCount == 2) {
            resetFlowIdentifier();
            // mPagerAdapter is a static field of DealsListFragment and may still be null.
            if (DealsListFragment.mPagerAdapter != null) {
                DealsListFragment.mPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    public List<Integer> getRecentDealsPref() {
        String serialized = Prefs.getPref(RECENT_DEALS_PREF, ctContext);
        // A missing or empty pref gives an empty list. Gson returns null for the JSON literal
        // null, and the next line handles that case the same way.
        List<Integer> ids = TextUtils.isEmpty(serialized) ? null : new Gson().fromJson(serialized, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        // Always returns a mutable list, which updateRecentDealsList relies on when it removes and
        // adds ids.
        return ids == null ? new ArrayList<>() : ids;
    }

    /**
     * The newest id goes last; an id already present moves to the end. At most 10 are kept, the
     * oldest dropping out first.
     */
    public void updateRecentDealsList(Integer dealId) {
        List<Integer> ids = getRecentDealsPref();
        // remove is given an Integer, so it removes by value; an int argument would remove by
        // position.
        ids.remove(dealId);
        // Example: [1..10] plus the new id 11 drops 1 and gives [2..11]. Adding 5 to the same list
        // first removes the existing 5, leaving nine ids, so no other id is dropped.
        if (ids.size() >= 10) {
            ids.remove(0);
        }
        ids.add(dealId);
        Prefs.setPreferences(ctContext, RECENT_DEALS_PREF, new Gson().toJson(ids));
    }

    /**
     * Stores the ids in the reverse of the response order, so ids the server no longer returns
     * drop out.
     */
    private void resetRecentlyViewedDeals(List<Deal> recentDeals) {
        List<Integer> ids = new ArrayList<>();
        for (Deal deal : recentDeals) {
            ids.add(deal.getId());
        }
        // Example: a reply listing deals 7, 3 and 9 stores [9, 3, 7]; any stored id missing from
        // the reply is lost.
        Collections.reverse(ids);
        Prefs.setPreferences(ctContext, RECENT_DEALS_PREF, new Gson().toJson(ids));
    }
}
