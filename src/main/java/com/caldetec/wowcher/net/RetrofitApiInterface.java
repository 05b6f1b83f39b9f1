package com.caldetec.wowcher.net;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * mgClick posts its JSON body to cb/click under the client's base URL; Void discards the reply
 * body.
 */
public interface RetrofitApiInterface {
    /**
     * Lists all the API interfac with the respective path
     */
    //MG Click
    @POST("cb/click")
    Call<Void> mgClick(@Body JsonObject jsonObject);
}
