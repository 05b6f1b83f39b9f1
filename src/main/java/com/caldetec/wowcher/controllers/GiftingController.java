/*
 * Loads the gifting configuration once and keeps its four parts in memory for others to read.
 * executeGetConfigGiftingAPI sends a GET under tag 100083; onSuccess copies each part present into
 * its field, and callers read them through the getters. No listener is told when the data arrives,
 * so getters return null until the first successful response.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.gift.ConfigGiftingResponse;
import com.caldetec.wowcher.model.gift.GiftPack;
import com.caldetec.wowcher.model.gift.GiftWrap;
import com.caldetec.wowcher.model.gift.NddGpk;
import com.caldetec.wowcher.model.gift.StdGpk;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

public class GiftingController implements ResponseListener {
    private static Activity mActivity;
    private static GiftingController giftingController;
    private static Context ctContext;
    /**
     * The four fields are filled only from the 100083 response, or through the public setters.
     */
    private GiftWrap giftWrap;
    private NddGpk nddGpk;
    private StdGpk stdGpk;
    private GiftPack giftPack;

    public static GiftingController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if (giftingController == null) {
            giftingController = new GiftingController();
        }

        return giftingController;
    }


    /**
     * Needs mActivity from an earlier getInstance call with an Activity. Exceptions while building
     * the request are swallowed and nothing else happens.
     */
    public void executeGetConfigGiftingAPI() {
        ServerCommunicator communicator = new ServerCommunicator(mActivity, this);
        try {
            HashMap<String, String> hashMap = Utils.getStandardHeaders(mActivity, false);
            // Extra headers fix the gift pack version and send the app release number with the
            // request.
            hashMap.put("gpkVersion", "v1.1");
            hashMap.put("app-release-number", Utils.APP_RELEASE_VERSION);

            String URL = Utils.getBaseUrl(mActivity) + Constants.URL_CHECKOUT + "/config/gifting";


            // Tag 100083 is what onSuccess and onFailure check for.
            communicator.makeGetRequest(URL, mActivity, hashMap, 100083, ConfigGiftingResponse.class);

        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(Object response, Object headers, int TAG) {

        if (TAG == 100083) {
            try {
                ConfigGiftingResponse configGiftingResponse = (ConfigGiftingResponse) response;
                if (configGiftingResponse != null) {
                    Log.i("GIFT_RESPONSE", "ONSuccess: ");
                    // Each part is replaced only when present, so a response missing one part
                    // keeps the value from an earlier load.
                    if (configGiftingResponse.getGiftPack() != null)
                        setGiftPack(configGiftingResponse.getGiftPack());
                    if (configGiftingResponse.getGiftWrap() != null)
                        setGiftWrap(configGiftingResponse.getGiftWrap());
                    if (configGiftingResponse.getNdd_gpk() != null)
                        setNddGpk(configGiftingResponse.getNdd_gpk());
                    if (configGiftingResponse.getStd_gpk() != null)
                        setStdGpk(configGiftingResponse.getStd_gpk());

                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int TAG) {
        // Failure only logs; stored parts and callers are left untouched.
        if (TAG == 100083) {
            Log.i("GIFT_RESPONSE", "onFailure: ");

        }
    }

    public GiftWrap getGiftWrap() {
        return giftWrap;
    }

    public void setGiftWrap(GiftWrap giftWrap) {
        this.giftWrap = giftWrap;
    }

    public NddGpk getNddGpk() {
        return nddGpk;
    }

    public void setNddGpk(NddGpk nddGpk) {
        // The part is serialized with Gson just to log it before storing; the same happens in
        // setStdGpk.
        Gson gson = new Gson();
        String json = gson.toJson(nddGpk);
        Log.i("GIFT_RESPONSE" + " NDD", json);
        this.nddGpk = nddGpk;
    }

    public StdGpk getStdGpk() {


        return stdGpk;
    }

    public void setStdGpk(StdGpk stdGpk) {
        Gson gson = new Gson();
        String json = gson.toJson(stdGpk);
        Log.i("GIFT_RESPONSE" + " STD", json);
        this.stdGpk = stdGpk;
    }

    public GiftPack getGiftPack() {
        return giftPack;
    }

    public void setGiftPack(GiftPack giftPack) {
        this.giftPack = giftPack;
    }
}
