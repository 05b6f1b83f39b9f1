/*
 * Builds one Retrofit instance on the first getClient() call, caches it in a static field, and
 * returns that same instance on every later call.
 */
package com.caldetec.wowcher.net;

import com.caldetec.wowcher.util.Constants;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Shared Retrofit client for the customer trigger event service (marketing click tracking).
 * Request bodies such as Gson JsonObjects are sent as their JSON text.
 */
public class RetrofitApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            String baseUrl = Constants.URL_CUSTOMER_TRACKING_EVENT;
            // Retrofit refuses a base URL without a trailing slash, so one is appended when
            // missing; a base ending in "events" becomes "events/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                            // Every request body, whatever its type, is sent as its toString()
                            // text labelled as UTF-8 JSON. No response converter is added, so
                            // replies are limited to Retrofit's built-in types such as
                            // ResponseBody.
                            return value -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), value.toString());
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
