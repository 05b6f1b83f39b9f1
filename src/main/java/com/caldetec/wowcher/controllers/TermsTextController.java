/*
 * Loads a CMS static page with a GET to the base URL plus Constants.URL_STATIC_PAGE_URL and a page
 * link, and delivers the parsed StaticPage to a StaticPageListener. getInstance keeps one shared
 * controller and refreshes its static Activity and application Context on each call.
 * executeStaticPage stores the listener that both callbacks use.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class TermsTextController implements ResponseListener {

    private static TermsTextController termsTextController = null;
    private static Context ctContext;
    private static Activity mActivity = null;

    private StaticPageListener staticPageListener;

    public static TermsTextController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }

        ctContext = context.getApplicationContext();

        if (termsTextController == null)
            termsTextController = new TermsTextController();

        return termsTextController;
    }


    public void executeStaticPage(int requestCode, StaticPageListener staticPageListener) {
        this.staticPageListener = staticPageListener;
        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
        try {
            HashMap<String, String> headers = Utils.getStandardHeaders(mActivity, false);
            String cmsUrl;
            // The LSIE link is chosen only when Constants.TTD equals 1 and the selected location
            // is IE. Every other case uses ADMINFEE_LINK.
            if (Constants.TTD == 1 && Utils.isLocationIE(mActivity)) {
                cmsUrl = Constants.LSIE_ADMINFEE_LINK;
            } else {
                cmsUrl = Constants.ADMINFEE_LINK;
            }
            Log.i("TAG", "executeStaticPage: "+Utils.getBaseUrl(mActivity) + Constants.URL_STATIC_PAGE_URL + cmsUrl);
            // The caller's requestCode goes out with the request, but onSuccess acts only on
            // 100111. A caller expecting a result must therefore pass 100111.
            serverCommunicator.makeGetRequest(Utils.getBaseUrl(mActivity) + Constants.URL_STATIC_PAGE_URL + cmsUrl, mActivity, headers, requestCode, StaticPage.class);
        } catch (Exception e) {
            // An exception while building the request is reported through onFailure with a null
            // error.
            onFailure(null, requestCode);
        }
    }


    @Override
    public void onSuccess(Object data, Object response, int requestCode) {
        if (requestCode == 100111) {
            try {
                StaticPage adminfeeResult = (StaticPage) data;
                // A null page produces no callback, while a failed cast produces onFailure.
                if(adminfeeResult!=null) {
                    staticPageListener.onComplete(adminfeeResult);
                }
            } catch (Exception e) {
                staticPageListener.onFailure();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        staticPageListener.onFailure();
    }
}
