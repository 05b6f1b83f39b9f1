/*
 * Sends analytics events to the Unbxd tracker as GET requests whose query string carries an inline
 * JSON data object, the site key, a user id, a timestamp and a fixed platform tag. getInstance
 * must run first, because it fills the static context and activity that preference reads, key
 * choice and request sending all use. User and visit ids persist in preferences: fetchUserId keeps
 * an anonymous id unless an auth token exists, and fetchVisitorId starts a new visit id once the
 * current one has run for 30 minutes. The same ids are also offered as request headers and as a
 * cookie string for search calls.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.basket.Basket;
import com.caldetec.wowcher.net.ServerCommunicator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class UnbxdTrackingManager {



    /**
     * Application context set by getInstance; every preference read and write in the id helpers
     * goes through it.
     */
    static Context context;
    /**
     * The query string is appended directly after the trailing question mark, with no further
     * separator.
     */
    private static String UnbxdBaseUrl = "https://tracker.unbxdapi.com/v2/1p.jpg?";

    private static UnbxdTrackingManager unbxdTrackingManager;
    /**
     * Last Activity passed to getInstance; used for the WebView user agent, for the request itself
     * and for the IE check in key selection.
     */
    private static Activity mActivity;
    private static Context ctContext;
    private static String VERSION_NAME = "";




    /**
     * Each call overwrites the static application context, and the static activity when an
     * Activity is given, so static helpers use whatever was passed last; the instance itself holds
     * no state.
     */
    public static UnbxdTrackingManager getInstance(Context c) {
        if(c instanceof Activity) {
            mActivity = (Activity) c;
        }
        context = c.getApplicationContext();
        if (unbxdTrackingManager == null) {
            unbxdTrackingManager = new UnbxdTrackingManager();
        }
        return unbxdTrackingManager;
    }



    /**
     * Returns the stored anonymous id, creating one such as uid-<millis>-4821 (a whole number from
     * 0 to 99999) on first use. When a customer auth token exists it returns uid- plus the
     * helper's hash of that token instead, leaving the stored anonymous id untouched. Any
     * exception is swallowed, so the result can be null.
     */
    public static String fetchUserId(){
        String uid = null;
        try {
            if(TextUtils.isEmpty(Prefs.getPreferences(context,Constants.PREF_UNBXD_ANONYMOUS_USER_ID,""))){
                uid = "uid-"+ (new Date()).getTime() + "-" + (int) Math.floor(Math.random() * 100000);
                Prefs.setPreferences(context, Constants.PREF_UNBXD_ANONYMOUS_USER_ID, uid);
            }else{
                uid = Prefs.getPreferences(context,Constants.PREF_UNBXD_ANONYMOUS_USER_ID,"");
            }

            if(!TextUtils.isEmpty(Utils.getCustomerAuthToken(context))){
                uid = "uid-" + MMPTrackingHelper.getMd5Email(Utils.getCustomerAuthToken(context));
            }

            Log.i("UNBXD_USER_ID",uid);
        }catch (Exception e){

        }

        return uid;
    }

    public static String fetchVisitorId(){
        String vid = null;
        try{
            vid  = Prefs.getPreferences(context,Constants.PREF_UNBXD_VISITOR_ID,"");
            long time = (new Date()).getTime();
            Date expiry = new Date(Prefs.getLongPreferences(context,Constants.PREF_UNBXD_VISITOR_EXPIRY,0));
            // a visit id is renewed once 30 minutes have passed since the stored expiry
            long _visit_expiry = 1000 * 60 * 30;
            Date now = new Date(time + _visit_expiry);
            // Because now is the current time plus 30 minutes, this compares the time elapsed
            // since the id was made with 30 minutes. For an id made at T with expiry T+30min, a
            // call at T+10min gives a difference of 10min and the id is kept, while a call at
            // T+31min gives 31min and a new id is made. A stored expiry of 0 on first run always
            // yields a new id.
            if((now.getTime() - expiry.getTime()) > (new Date(_visit_expiry).getTime())){
                vid = "visitId-" + time + '-' + ((int) Math.floor(Math.random()*100000)) ;
                Prefs.setPreferences(context, Constants.PREF_UNBXD_VISITOR_EXPIRY, now.getTime());
                Prefs.setPreferences(context,Constants.PREF_UNBXD_VISITOR_ID,vid);
            }else{
                // Writes back the unchanged expiry, so calls during a visit do not extend it.
                Prefs.setPreferences(context,Constants.PREF_UNBXD_VISITOR_EXPIRY,expiry.getTime());
            }

            Log.i("UNBXD_EXPIRY",Prefs.getLongPreferences(context,Constants.PREF_UNBXD_VISITOR_EXPIRY,0)+"");
            Log.i("UNBXD_VISIT_ID",vid);


        }catch (Exception e){
            // After an exception, the id read so far, or null, is returned.
            Log.i("UNBXD",e.getMessage() );
        }

        return vid;
    }

    public static String getUnBxdKey(){
        return "&UnbxdKey="+getSiteKey();
    }

    public static String getUidParam(){
        return "&uid="+fetchUserId();
    }

    public static String getTimeStampParam(){
        // Joins epoch millis and a random double with a pipe, for example &t=<millis>|0.42.
        return "&t="+(new Date()).getTime() + "|" + Math.random();
    }



    /**
     * Every track method builds the same shape: base URL, data={JSON}, then the key, action, uid,
     * timestamp and platform params, and passes it to eventApiTask with a per-action tag. Each one
     * reads the visitor id, which can also start a new visit.
     */
    public void trackVisitorEvent(String visit_type){
        String url = UnbxdBaseUrl + "data="+ "{\"visit_type\":" + "\"" +visit_type + "\"" + ",\"visitId\":" + "\"" + fetchVisitorId() + "\"" + "}" + getUnBxdKey() + "&action=visitor" + getUidParam() + getTimeStampParam() + getPlatform();
        eventApiTask(url, 100);
    }


    public void trackSearchQueryEvent(String query,String visit_type){
        try {
            // Backslashes and quotes are escaped first so the query stays one JSON string once
            // decoded, then the whole value is URL-encoded; on any exception the query is used as
            // it was.
            query = URLEncoder.encode(query.replace("\\", "\\\\").replace("\"", "\\\""), "UTF-8");
        }
        catch (Exception ex) {
        }
        String url = UnbxdBaseUrl + "data="+ "{\"query\":" + "\"" +query + "\"" + ",\"visit_type\":" + "\"" +visit_type + "\"" + ",\"visitId\":" + "\"" + fetchVisitorId() + "\"" + "}" + getUnBxdKey() + "&action=search" + getUidParam() + getTimeStampParam() + getPlatform();
        eventApiTask(url, 101);
    }

    public void trackProductClickEvent(String pid,String visit_type){
        String url = UnbxdBaseUrl + "data="+ "{\"pid\":" + "\"" +pid + "\"" + ",\"visit_type\":" + "\"" +visit_type + "\"" + ",\"visitId\":" + "\"" + fetchVisitorId() + "\"" + "}" + getUnBxdKey() + "&action=click" + getUidParam() + getTimeStampParam() + getPlatform();
        eventApiTask(url, 102);
    }

    public void trackOrderEvent(String pid,String vid,String qty,String price,String visit_type){
        // vid here is the variant id, not the visit id, which is fetched separately; qty and price
        // are sent as JSON strings, not numbers.
        String url = UnbxdBaseUrl + "data="+ "{\"pid\":" + "\"" +pid + "\"" + ",\"variantId\":" + "\"" +vid + "\"" + ",\"qty\":" + "\"" + qty + "\"" +",\"price\":" + "\"" + price + "\"" + ",\"visit_type\":" + "\"" + visit_type + "\"" + ",\"visitId\":" + "\"" + fetchVisitorId() +"\"" + "}"  + getUnBxdKey() + "&action=order" + getUidParam() + getTimeStampParam() + getPlatform();
        eventApiTask(url, 103);
    }


    public void trackCartEvent(String pid,String vid,String qty){
        // Unlike the search, click and order events, visit_type here comes from the first-install
        // flag rather than from the caller.
        String visit_type = (Utils.isFirstInstall) ? "first_time" : "repeat";
        String url = UnbxdBaseUrl + "data="+ "{\"pid\":" + "\"" +pid + "\"" + ",\"variantId\":" + "\"" +vid + "\"" + ",\"qty\":" + "\"" + qty + "\"" + ",\"visit_type\":" + "\"" +visit_type + "\"" + ",\"visitId\":" + "\"" + fetchVisitorId() + "\"" + "}"  + getUnBxdKey() + "&action=cart" + getUidParam() + getTimeStampParam() + getPlatform();
        eventApiTask(url, 104);
    }



    public void trackPageViewsEvent(String title,String pageType){
        try {
            // The title is URL-encoded but not JSON-escaped, unlike search queries.
            title = URLEncoder.encode(title, "UTF-8");
        }
        catch (Exception ex) {
        }
        String visit_type = (Utils.isFirstInstall) ? "first_time" : "repeat";
        String url = UnbxdBaseUrl + "data="+ "{\"page_title\":" + "\"" +title + "\"" + ",\"pageType\":" + "\"" +pageType + "\"" + ",\"visit_type\":" + "\"" + visit_type + "\"" + ",\"visitId\":" +"\""+ fetchVisitorId() +"\""+"}"  + getUnBxdKey() + "&action=page_view" + getUidParam() + getTimeStampParam() + getPlatform();
        eventApiTask(url, 105);
    }


    public void trackSearchQueryImpression(String query, ArrayList<String> prodList){
        try {
            query = URLEncoder.encode(query.replace("\\", "\\\\").replace("\"", "\\\""), "UTF-8");
        }
        catch (Exception ex) {
        }
        String visit_type = (Utils.isFirstInstall) ? "first_time" : "repeat";
        // pids_list is the list's toString inside quotes, for example "[p1, p2]", so it arrives as
        // one string rather than a JSON array.
        String url = UnbxdBaseUrl + "data="+ "{\"query\":" + "\"" +query + "\"" + ",\"pids_list\":" + "\"" +prodList + "\"" + ",\"visit_type\":" +"\"" +visit_type + "\"" + ",\"visitId\":" +"\""+ fetchVisitorId() +"\""+"}"  + getUnBxdKey() + "&action=PRODUCT_IMPRESSIONS" + getUidParam() + getTimeStampParam() + getPlatform();
        // Reuses tag 101, the search-event tag; the callbacks only log the tag, so the two events
        // log the same way.
        eventApiTask(url, 101);
    }




    public static String getPlatform() {
        return "&misc={\"OS\":\"Android\"}";
    }

    /**
     * Needs mActivity set through getInstance with an Activity, because both the WebView that
     * supplies the user agent and the request use it. The request is sent only when
     * Utils.configUnbxd is true; otherwise the URL is built and dropped. Responses are only
     * logged.
     */
    public static void eventApiTask(String url, final int tag){
        HashMap<String, String> internalheader = new HashMap<>();
        String us = new WebView(mActivity).getSettings().getUserAgentString();
        internalheader.put("user-agent", us);
        ServerCommunicator mServerCommunicator = new ServerCommunicator(mActivity, new ResponseListener() {
            @Override
            public void onSuccess(Object obj, Object header, int tag1) {
                Log.i("UNBXD EVENT RESPONSE ", "SUCCESS TAG= " + tag1 );
            }
            @Override
            public void onFailure(VolleyError error, int tag) {
                Log.i("UNBXD EVENT RESPONSE ", "FAILURE TAG= " + tag );
            }
        });

        if(Utils.configUnbxd)
        {
            Log.i("UNBXD_URL",url);
            mServerCommunicator.makeGetRequest(url, mActivity, internalheader, tag, Basket.class);
        }
    }


    public static HashMap<String, String> fetchUnbxdHeaders()
    {
        HashMap<String,String>header  = new HashMap<>();
        // The value is b when the Unbxd config flag is on, else a.
        header.put("unbxd-test",(Utils.configUnbxd) ? "b" : "a");
        header.put("unbxd.visit",(Utils.isFirstInstall) ? "first_time" : "repeat");
        // Reading the ids here can create or renew them, just as the fetch methods do.
        header.put("unbxd.visitId",UnbxdTrackingManager.fetchVisitorId());
        header.put("unbxd.userId",UnbxdTrackingManager.fetchUserId());

        return header;
    }


    public String fetchUnbxdSearchCookie()
    {
        String visit =  "unbxd.visit=" + ((Utils.isFirstInstall) ? "first_time" : "repeat") + ";";
        String visitId =  "unbxd.visitId=" + UnbxdTrackingManager.fetchVisitorId() + ";";
        String userId =  "unbxd.userId=" + UnbxdTrackingManager.fetchUserId() + ";";
        // Produces, for example,
        // unbxd.visit=repeat;unbxd.visitId=visitId-<millis>-123;unbxd.userId=uid-...; with a
        // trailing semicolon.
        return visit + visitId + userId;
    }







    /**
     * Chooses the key by app mode, PROD or NXT, and by the IE check on the stored activity; the
     * WOWCHER and FIVE_PM branches return the same keys. Any other mode, or neither flag equal to
     * 1, gives an empty key, so the URL carries a bare &UnbxdKey=.
     */
    public static String getSiteKey(){
        if (Constants.getAppMode().equals("PROD")){
            if (1 == Constants.WOWCHER) {
                return Utils.isWowcherIE(mActivity) ? KeysManager.getInstance().unBxdWowcherIELiveKey() : KeysManager.getInstance().unBxdWowcherLiveKey();
            } else if (1 == Constants.FIVE_PM) {
                return  Utils.isWowcherIE(mActivity) ?KeysManager.getInstance().unBxdWowcherIELiveKey() : KeysManager.getInstance().unBxdWowcherLiveKey();

            }
        }else if (Constants.getAppMode().equals("NXT")){
            if (1 == Constants.WOWCHER) {
                return Utils.isWowcherIE(mActivity) ?KeysManager.getInstance().unBxdWowcherIENxtKey() : KeysManager.getInstance().unBxdWowcherNxtKey();
            } else if (1 == Constants.FIVE_PM) {
                return  Utils.isWowcherIE(mActivity) ?KeysManager.getInstance().unBxdWowcherIENxtKey() : KeysManager.getInstance().unBxdWowcherNxtKey();

            }
        }
        return "";
    }


}
