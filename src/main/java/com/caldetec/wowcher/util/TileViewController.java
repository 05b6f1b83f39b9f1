/*
 * Gathers two tile lists, recently viewed deals and recommended deals, and hands both to a
 * TileViewDealsListner once both requests have answered. One shared instance acts as the
 * ResponseListener for both requests; every success or failure bumps flowCount, and setUpViews
 * reports only at 2, then clears the flow state so a new round can start. Recently viewed ids live
 * in preferences as a JSON list, capped at ten by updateRecentDealsList and rewritten from each
 * live-deal response. The activity, context and listener are static and replaced by each
 * getInstance call.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TileViewController implements ResponseListener ,TileViewDealsListner{

    private static TileViewController tileViewController;
    private static Activity mActivity;
    private static Context ctContext;
    /**
     * Counts answered requests in the current round, success or failure; setUpViews fires at 2.
     */
    private int flowCount = 0;
    private int flowIdentifier = 0;
    /**
     * Each flow field is set to this when its request starts and cleared by resetFlowIdentifier;
     * non-null means that request has been issued this round.
     */
    private ResponseListener recentDealsFlow;
    private ResponseListener recommendedDealsFlow;
    private List<Deal> topRecentDeals;
    public List<Deal> recentDeals;
    private static TileViewDealsListner tileViewDealsListner;
    private List<com.caldetec.wowcher.model.deals.Deal> recommendedTopDeals;



    /**
     * Each call refreshes the stored application context, and the stored activity when the context
     * is an Activity; a non-Activity context keeps whatever activity was stored before. The
     * instance itself is created once.
     */
    public static TileViewController getInstance(Context context){
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if(tileViewController==null){
            tileViewController = new TileViewController();
        }
        return tileViewController;
    }
    public static TileViewController getInstance(Context context, TileViewDealsListner _tileViewDealsListner){
        // The listener is static, so only the one passed most recently receives onComplete.
        tileViewDealsListner = _tileViewDealsListner;
        return getInstance(context);
    }

    /**
     * Setting flowIdentifier to 1 blocks a second start until setUpViews resets it. An exception
     * in either step is counted as a failure of that step, so the two-result count can still
     * complete.
     */
    public void executeGetTileViewDealsTask(){
        try{
            if(flowIdentifier == 0 ){
                flowIdentifier = 1;
                try{
                    executeGetRecentlyViewedDealTask(this);
                }catch (Exception e){
                    onFailure(e.getMessage(), 100078);
                }
                executeGetRecommendedDealsTask();
            }
        }catch (Exception e){
            onFailure(e.getMessage(), 100076);
        }
    }

    private void executeGetRecommendedDealsTask() {
            if(recommendedDealsFlow == null){
                recommendedDealsFlow = this;
                String token = null;
                ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity,this);
                // A logged-in user's auth token goes into the URL; otherwise a fixed
                // recommendation token is used.
                if(Utils.isUserloggedIn(mActivity)){
                    //means user is logged in then we need to send customer Auth token.
                    token = Utils.getCustomerAuthToken(mActivity);
                }else{
                    token = Constants.RECOMMENDED_DEALS_TOKEN;
                }
                String URL = Utils.getBaseUrl(mActivity) + Constants.URL_DEALS+ token + Constants.URL_RECOMMENDATION_DEALS +0;
                // Request type 100076 routes the response into the recommended branch of onSuccess
                // or onFailure.
                serverCommunicator.makeGetRequest(URL, mActivity,Utils.getStandardHeaders(mActivity.getApplicationContext(), false),100076,NewDealResponse.class);
            }
    }

    public void executeGetRecentlyViewedDealTask(ResponseListener responseListener) {

            if (recentDealsFlow == null) {
                recentDealsFlow = this;
                GetLiveDealTask getLiveDealTask = new GetLiveDealTask(mActivity);
                List<Integer> idsList = getRecentDealsPref();
                // With no stored ids there is no network call: the Object onFailure is called at
                // once with type 100078, so the round still counts this step.
                if (idsList != null && !idsList.isEmpty()) {
                    getLiveDealTask.executeGetLiveDealsTask(idsList, responseListener);
                }else{
                    onFailure(responseListener,100078);
                }
        }
    }

    @Override
    public void onSuccess(Object result, Object requestId, int requestType) {
        try{
            // Recommendations keep the main deal first, followed by the deal list, cut to four: a
            // main deal plus six deals yields the main deal and the first three.
            if(requestType == 100076){
                recommendedTopDeals =  new ArrayList<>();
                NewDealResponse newDealResponse = (NewDealResponse)result;

                int topDealsSize = 4;

                // A response with neither a main deal nor any deals goes to onFailure, which
                // stores an empty list and counts the step.
                if(newDealResponse.getMainDeal() == null && (newDealResponse.getDeals() == null || newDealResponse.getDeals().size() <=0)){
                        onFailure(result, requestType);
                        return;
                }

                List<com.caldetec.wowcher.model.deals.Deal> allRecommendations = new ArrayList<>();
                if(newDealResponse.getMainDeal() != null){
                    allRecommendations.add(newDealResponse.getMainDeal());
                }
                if(newDealResponse.getDeals() != null && newDealResponse.getDeals().size() > 0){
                    allRecommendations.addAll(newDealResponse.getDeals());
                }

                if (allRecommendations.size() > 0) {
                    int limit = Math.min(allRecommendations.size(), topDealsSize);
                    for (int i = 0; i < limit; i++) {
                        recommendedTopDeals.add(allRecommendations.get(i));
                    }
                }
                flowCount++;
            }else if(requestType == 100078){

                LiveDealsResponseData liveData = (LiveDealsResponseData)result;
                topRecentDeals = new ArrayList<>();

                // A missing or empty live-deal list takes the same failure route, giving an empty
                // recent list.
                if(liveData == null || liveData.getDeals() == null || liveData.getDeals().size() <=0){
                    onFailure(result,requestType);
                    return;
                }
                recentDeals = liveData.getDeals();
                // Stored ids are replaced by the returned deals' ids in reverse order, so ids the
                // server did not return are dropped; the cast throws if the list is not an
                // ArrayList, and the catch below then treats the step as failed.
                resetRecentlyViewedDeals((ArrayList<Deal>) recentDeals);

                int topDealsSize = 4;
                int limit = Math.min(recentDeals.size(), topDealsSize);
                for (int i = 0; i < limit; i++) {
                    topRecentDeals.add(recentDeals.get(i));
                }

                flowCount++;
            }
            setUpViews();//This method calls at last depends on the flow count.
        }catch (Exception e){
            // Any exception, such as a failed cast, is reported as a failure of the same request
            // type.
            onFailure(result,requestType);
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestType) {
        // Request types other than the two flows add no count, so setUpViews cannot complete on
        // them.
        if(requestType == 100076){
            recommendedTopDeals = new ArrayList<>();
            flowCount++;
        }
        if(requestType == 100078){
            topRecentDeals = new ArrayList<>();
            flowCount++;
        }
        setUpViews();
    }

    @Override
    public void onFailure(Object error, int requestType) {
        if(requestType == 100076){
            recommendedTopDeals = new ArrayList<>();
            flowCount++;
        }else if(requestType == 100078){
            topRecentDeals = new ArrayList<>();
            flowCount++;
        }

         setUpViews();
    }

    @Override
    public void onComplete(Object arg0, Object arg1, int arg2) {

    }

    /**
     * Writes the ids as a JSON array such as [12,34] under a fixed preference key; the selected
     * location is read from the static activity.
     */
    public void saveRecentDealsPref(List<Integer> ids, Context context) {
        Gson gson = new Gson();
        String json = gson.toJson(ids);

        boolean isLocationIE = Utils.getSelectedLocation(mActivity).getCountryCode().equalsIgnoreCase("ie");
        String prefKey = "recentDealsListPreferencesGbp";
        Prefs.setPreferences(context, prefKey, json);
    }


    /**
     * Returns an empty list when nothing is stored, otherwise the deserialized ids.
     */
    public List<Integer> getRecentDealsPref() {
        List<Integer> idList = new ArrayList<>();
        boolean isLocationIE = Utils.getSelectedLocation(ctContext).getCountryCode().equalsIgnoreCase("ie");
        String prefKey = "recentDealsListPreferencesGbp";


        String serializedList = Prefs.getPref(prefKey, ctContext);
        if(!TextUtils.isEmpty(serializedList)){
            idList = deserializeString(serializedList);
        }
        return idList;
    }


    public List<Integer> deserializeString(String serializedList) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Integer>>() {}.getType();
        List<Integer> newList = gson.fromJson(serializedList, type);
        return newList;
    }

    public void updateRecentDealsList(Integer deaId) {

        List<Integer> ids = getRecentDealsPref();
        if(ids != null && !ids.isEmpty()) {
            // deaId is an Integer, so remove takes the remove(Object) overload and drops the
            // value, not an index; passing an int would remove by position.
            if (ids.contains(deaId)) {
                ids.remove(deaId);
            }
            // Trimming the oldest entry first keeps at most ten: [1..10] plus 11 becomes [2..11],
            // while re-viewing 5 in [1..10] just moves 5 to the end.
            if (ids.size() >= 10) {
                ids.remove(0);
            }

        }else{
            ids = new ArrayList<>();
        }
        ids.add(deaId);
        saveRecentDealsPref(ids,ctContext);
    }

    /**
     * Both flow fields must be set and both answers counted; state is reset before the listener
     * runs, so it can start the next round from its callback.
     */
    private void setUpViews() {

        if(this.flowCount==2 && recentDealsFlow != null && recommendedDealsFlow != null){
            resetFlowIdentifier();
            if(tileViewDealsListner != null){
                tileViewDealsListner.onComplete(topRecentDeals, recommendedTopDeals,100077);
            }
        }
    }


    public void resetRecentlyViewedDeals(ArrayList<Deal> recentDeals){
        List<Deal> deals = new ArrayList<>();
        deals.addAll(recentDeals);
        Collections.reverse(deals);

        List<Integer> idsList = new ArrayList<>();
        if (deals.size() > 0) {
            for (Deal deal : deals) {
                idsList.add(deal.getId());
            }
        }
        saveRecentDealsPref(idsList, mActivity);
    }

    public int getFlowCount() {
        return flowCount;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    /**
     * Clears both flow markers, the count and the start guard, and returns this for chaining.
     */
    public TileViewController resetFlowIdentifier(){
        recentDealsFlow = null;
        recommendedDealsFlow = null;
        flowCount = 0;
        flowIdentifier = 0;
        return this;
    }

}
