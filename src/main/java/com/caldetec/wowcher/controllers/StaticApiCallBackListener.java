package com.caldetec.wowcher.controllers;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.staticpage.StaticPage;

/**
 * <p/>
 * The {@code StaticApiCallBackListener} is an callback interface with methods which can be called
 * when Static API has been successfully called or Failed to call.
 */
public interface StaticApiCallBackListener {
    /**
     * Gets the loaded page. The failure method carries the Volley error and the request code.
     */
    public void onStaticApiSuccess(StaticPage adminFeeResult);

    public void onStaticApiFailure(VolleyError error, int requestCode);
}
