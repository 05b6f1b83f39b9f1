package com.caldetec.wowcher.controllers;

import com.android.volley.VolleyError;

/**
 * <p/>
 * The {@code ResponseListener} interface responsible for the methods to be invoked on success or
 * failure of the server request.
 */
public interface ResponseListener {

    /**
     * method to get invoked when server request is success.
     *
     * @param data        data received from the server.
     * @param response    headers received from the server.
     * @param requestCode server request code.
     */
    public void onSuccess(Object data, Object response, int requestCode);

    /**
     * method to get invoked when server request is failure.
     *
     * @param error       the error code as {@link VolleyError}
     * @param requestCode server request code.
     */
    public void onFailure(VolleyError error, int requestCode);
}
