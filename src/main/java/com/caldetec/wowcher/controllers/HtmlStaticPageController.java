/*
 * Loads a named static page and hands the parsed result to the listener given with the request.
 * executeHtmlStaticPage stores that listener, then sends a GET under tag 100112; the response
 * returns through onSuccess or onFailure.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class HtmlStaticPageController implements ResponseListener {
    private static Activity mActivity;
    private static HtmlStaticPageController htmlStaticPageController;
    /**
     * One field on the shared instance, so a second request replaces the listener and both
     * responses reach the newer one.
     */
    private HtmlStaticPageListener htmlStaticPageListener;
    private static Context ctContext;

    public static HtmlStaticPageController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if (htmlStaticPageController == null) {
            htmlStaticPageController = new HtmlStaticPageController();
        }

        return htmlStaticPageController;
    }

    /**
     * Needs mActivity from an earlier getInstance call with an Activity. The URL is the base URL,
     * the static-page path and pageName joined with no separator added.
     */
    public void executeHtmlStaticPage(String pageName,HtmlStaticPageListener htmlStaticPageListener) {
        this.htmlStaticPageListener=htmlStaticPageListener;
        ServerCommunicator communicator = new ServerCommunicator(mActivity, this);
        try {
            HashMap<String, String> hashMap = Utils.getStandardHeaders(mActivity, false);
            String URL = Utils.getBaseUrl(mActivity) + Constants.URL_STATIC_PAGE_URL+pageName;
            communicator.makeGetRequest(URL, mActivity, hashMap, 100112, StaticPage.class);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(Object response, Object headers, int TAG) {

        // Responses under other tags are ignored and no callback fires.
        if (TAG == 100112) {
            try {
                StaticPage staticPage=(StaticPage) response;
                // A null page produces no callback at all, neither complete nor failure.
                if(staticPage!=null)
                    htmlStaticPageListener.onComplete(staticPage);

            } catch (Exception e) {
                    // Reached also when the listener's own onComplete throws, so one request can
                    // report both outcomes.
                    htmlStaticPageListener.onFailure();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int TAG) {
        // Uses the stored listener, so executeHtmlStaticPage must have run first.
        htmlStaticPageListener.onFailure();
    }
}
