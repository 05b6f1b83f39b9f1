/*
 * Receives a call's tag plus its body and headers, or failure text.
 */
package com.caldetec.wowcher.net;

import okhttp3.Headers;

public interface RetrofitApiListener {
    void RetrofitSuccess(String which_api_call, Object response, Headers headers);

    void RetrofitFailure(String which_api_call, String errorMsg);

}
