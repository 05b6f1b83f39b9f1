/*
 * Carries Volley requests over OkHttp. The constructor builds one client. Each executeRequest call
 * copies that client with the request's timeout, turns the Volley request into an OkHttp request,
 * runs it synchronously, and wraps the reply as a Volley HttpResponse. The client is the only
 * shared state, and nothing changes it after construction.
 */
package com.caldetec.wowcher.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley stack that sends requests through OkHttp, over the given SSL socket factory (which may
 * carry a client certificate). A null factory uses the platform default. Server certificates are
 * checked against the system trust store.
 */
public class OkHttpStack extends BaseHttpStack {

    private final OkHttpClient client;

    public OkHttpStack(SSLSocketFactory sslSocketFactory) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sslSocketFactory != null) {
            try {
                // init with a null KeyStore loads the system trust store. The first trust manager
                // is the X509 one that OkHttp needs beside a custom socket factory.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) tmf.getTrustManagers()[0]);
            } catch (GeneralSecurityException e) {
                // A missing algorithm or a failed init is rethrown unchecked, so construction
                // fails instead of quietly using the default factory.
                throw new IllegalStateException(e);
            }
        }
        client = builder.build();
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the connection pool and dispatcher with client, so per-request
        // timeouts open no extra pools. The same value, e.g. 2500 ms, bounds connect, read and
        // write.
        OkHttpClient callClient = client.newBuilder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS).writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        // Additional headers are applied after the request's own, so they win on a duplicate key;
        // header() then sets one value per name instead of appending.
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // With no body, requestBody stays null. An unparseable content type gives a null
        // MediaType, and the body is then sent without a content type.
        RequestBody requestBody = body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            // The legacy method posts only when a body exists; otherwise the builder keeps its
            // default GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                if (requestBody != null) {
                    builder.post(requestBody);
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete(requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            default:
                // Maps the remaining Volley method constants to names, and any value not matched
                // earlier ends up as TRACE.
                String method = request.getMethod() == Request.Method.POST ? "POST" : request.getMethod() == Request.Method.PUT ? "PUT"
                        : request.getMethod() == Request.Method.PATCH ? "PATCH" : request.getMethod() == Request.Method.OPTIONS ? "OPTIONS" : "TRACE";
                boolean needsBody = method.equals("POST") || method.equals("PUT") || method.equals("PATCH");
                // OkHttp rejects POST, PUT and PATCH without a body, so an empty byte array is
                // sent in place of null.
                builder.method(method, requestBody == null && needsBody ? RequestBody.create(null, new byte[0]) : requestBody);
        }
        Response response = callClient.newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<>();
        // Copies headers by index, keeping repeated names as separate entries in their original
        // order.
        for (int i = 0; i < response.headers().size(); i++) {
            responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // contentLength is -1 when the length is unknown, and that value is passed on unchanged.
        // The stream is handed over unread, so the reader must close it.
        return new HttpResponse(response.code(), responseHeaders, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
