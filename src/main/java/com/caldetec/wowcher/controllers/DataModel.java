/*
 * Holds a Context and a ResponseListener for request callbacks, and the listener is never null.
 */
package com.caldetec.wowcher.controllers;

import android.content.Context;

public class DataModel {

    protected Context context;
    private final ResponseListener responseDelegate;

    public DataModel(Context context, ResponseListener responseDelegate) {
        this.context = context;
        // A caller that gives no listener ignores the response.
        this.responseDelegate = responseDelegate != null ? responseDelegate : new ResponseListener() {
            public void onSuccess(Object data, Object response, int requestCode) { }

            public void onFailure(com.android.volley.VolleyError error, int requestCode) { }
        };
    }

    /**
     * Returns the listener fixed at construction, so callers can invoke it without a null check.
     */
    public ResponseListener getResponseDelegate() {
        return responseDelegate;
    }
}
