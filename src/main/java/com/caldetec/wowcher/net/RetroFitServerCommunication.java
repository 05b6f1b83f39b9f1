/*
 * Wraps Retrofit's asynchronous enqueue so each result reaches a RetrofitApiListener tagged with
 * the caller's API name, and builds the API service from the shared client.
 */
package com.caldetec.wowcher.net;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetroFitServerCommunication {
    private static String TAG = RetrofitApiInterface.class.getSimpleName();

    public static <T> void callRetrofit(Call<T> call, final String strApiName, Context context, final RetrofitApiListener apiListener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Log.i("MG_URL", String.valueOf(call.request().url()));
                apiListener.RetrofitSuccess(strApiName, response.body(), response.headers());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                apiListener.RetrofitFailure(strApiName, t.toString());
            }
        });
    }

    public static RetrofitApiInterface getApiService() {
        return RetrofitApiClient.getClient().create(RetrofitApiInterface.class);
    }
}
