/*
 * Sends the app's HTTP requests through Volley and reports each outcome to the ResponseListener
 * held by DataModel, keyed by the caller's integer tag. Each make...Request method builds a Volley
 * request whose parseNetworkResponse runs first on Volley's network thread. That step can save a
 * matching Set-Cookie, store response headers in the apiHeaders field, or swap the body for a
 * placeholder. The listener then runs on the main thread and passes the body to onSuccess with
 * apiHeaders, either raw or parsed by JsonParser, JsonArrayParser or XMLParser into the caller's
 * class. Build, queue and parse failures are turned into onFailure calls carrying a VolleyError.
 * Requests go through one static queue tied to the application context, except the tag 100024
 * POST, which gets its own queue.
 */
package com.caldetec.wowcher.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.caldetec.wowcher.controllers.DataModel;
import com.caldetec.wowcher.controllers.JsonArrayParser;
import com.caldetec.wowcher.controllers.JsonParser;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.XMLParser;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class will handle interactions with server using Volley Library. GET, POST, PUT, PATCH and DELETE are handled.
 * 
 */
public class ServerCommunicator extends  DataModel  {

    /**
     * Log tag used by every error log in this class.
     */
    private static final String TAG = "ServerCommunicator";

    /**
     * The JSON object request built most recently. Each GET, PUT, POST, PATCH and DELETE call
     * overwrites it, but the queue keeps its own reference, so a request that is already queued
     * still runs.
     */
    private JsonObjectRequest jsonRequest;
    private JsonArrayRequest jsonArrayRequest;
    /**
     * Written by parseNetworkResponse and read by the success listener when the same response is
     * delivered. It is shared by all requests made on this instance and is set to null when no
     * matching cookie arrives, so listeners can receive null.
     */
    private ApiHeaders apiHeaders;
    /**
     * Object GETs copy this flag when the request is built, but array and XML requests read it
     * only when their response arrives.
     */
    private boolean isRawResponseReq; // false by default, so responses are parsed to POJOs
    /**
     * One queue shared by every instance. It is created and replaced only inside getRequestQueue,
     * which is synchronized on the class.
     */
    private static RequestQueue requestQueue;
    /**
     * The application context the current queue was made with. It is compared by identity to
     * decide whether the queue must be rebuilt.
     */
    private static Context requestQueueContext;
    /**
     * Set from the outgoing headers at the start of GET, PUT, POST and XML calls, and read later
     * when the response is parsed. Its value therefore reflects the latest such call on this
     * instance, not necessarily the call that sent the request.
     */
    private boolean isAuthTokenCheckEnabled;

    /**
     * Passes the context and listener to DataModel; every callback below reaches the listener
     * through getResponseDelegate().
     */
    public ServerCommunicator(Context context, ResponseListener responseDelegate) {
        super(context, responseDelegate);

    }

    /**
     * This method will handle all HTTP GET calls for this app. The server response will be handled by this class only. After parsing it to a POJO it only sends
     * back Listener callback with server response as generic Class Object
     * 
     * @param url - Given Url string
     * @param responseClass - Class Type which will be used to parse Server Response to POJO (Used for JSON Parsing)
     */
    public void makeGetRequest(final String url, final Activity context_, final HashMap<String, String> headers,
            final int tag, final Class responseClass) {
        // Any exception or OutOfMemoryError while building or queueing ends in onFailure with an
        // empty VolleyError, so the caller still gets a callback when nothing is sent.
        try {
            // containsKey throws on a null map and the catch below reports it as a failure, so
            // callers must pass a map, even an empty one.
            if(headers.containsKey("apiAuthToken")) {
                isAuthTokenCheckEnabled= true;
            } else{
                isAuthTokenCheckEnabled= false;
            }
            // Replaces the DataModel context with the calling Activity on every request.
            context = context_;
            // The flag is copied into a final local and then cleared, so this request's listener
            // keeps its own value even if the field changes before the response arrives.
            final boolean rawResponse = isRawResponseReq;
            isRawResponseReq = false;
            jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    // Errors as well as exceptions are caught here, so a parser failure such as
                    // running out of memory still reaches onFailure with the cause attached.
                    try {
                        if (rawResponse) {
                            getResponseDelegate().onSuccess(response, apiHeaders, tag);
                        } else {
                            // apiHeaders holds what parseNetworkResponse stored for this response,
                            // because Volley parses a response before it delivers it.
                            getResponseDelegate().onSuccess(JsonParser.parseJson(response.toString(), responseClass), apiHeaders,
                                    tag);
                        }

                    } catch (Error | Exception exce) {
                        Log.e(TAG, exce.toString());

                        VolleyError volleyError = new VolleyError();
                        volleyError.initCause(exce);

                        getResponseDelegate().onFailure(volleyError, tag);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        // Network errors, timeouts, HTTP error statuses and ParseErrors from
                        // parseNetworkResponse all arrive here and are handed to the listener
                        // unchanged.
                        getResponseDelegate().onFailure(error, tag);
                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());
                    }

                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Replaces Volley's default empty header map with the caller's map, and it is
                    // sent again on each retry.
                    return headers;
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    try {

                        // Returns the last Set-Cookie value containing the auth token or user
                        // cookie, or null when there is none.
                        String cookieStr = getCookieStr(response.allHeaders);
                        // For tag 1000109 every response header is kept and the body is ignored.
                        // The listener receives the placeholder object from getEmptyResponse and
                        // parses that instead.
                        if(tag == 1000109) {
                            apiHeaders = new ApiHeaders();
                            apiHeaders.setAllHeaders(response.allHeaders);
                            return getEmptyResponse(response, "utf-8");
                        } else if(cookieStr != null) {
                            ApiHeaders apiHeadersTemp = new ApiHeaders();
                            // An empty cookie string is still recorded in apiHeaders but is not
                            // saved through Utils.setCookie. It is saved only when the request
                            // carried apiAuthToken.
                            if (isAuthTokenCheckEnabled && cookieStr!=null && !cookieStr.isEmpty()) {
                                Utils.setCookie(context_, Utils.extractCookie(cookieStr));
                            }
                            apiHeadersTemp.setCookie(cookieStr);
                            // response.headers maps each name to a single value, so only one Date
                            // value is seen even if the header repeats.
                            apiHeadersTemp.setDate(response.headers.get("Date"));
                            apiHeaders = apiHeadersTemp;
                        } else if(url.contains(Constants.URL_DEALS) || url.contains(Constants.URL_NATIONAL_DEALS) ||
                                url.contains(Constants.URL_SEARCH) || url.contains(Constants.URL_PRODUCT_LISTING) ||
                                url.contains(Constants.URL_PRODUCT_DETAIL)){
                            // Listing, search and detail URLs that bring no auth cookie keep only
                            // the ElasticUpgradeVersion header, which stays unset when the
                            // response lacks it.
                            ApiHeaders apiHeaders1 = new ApiHeaders();

                            if(response != null && response.headers != null && response.headers.get("ElasticUpgradeVersion") != null) {
                                apiHeaders1.setElasticUpgradeVersion(response.headers.get("ElasticUpgradeVersion"));
                            }
                            apiHeaders = apiHeaders1;
                        }else {
                            // Any other response clears the headers left by an earlier request, so
                            // stale headers are not reported with this one.
                            apiHeaders = null;
                        }
                        // Only an exact, case-insensitive match with the base URL plus the
                        // vouchers path takes this branch. This check runs after the header
                        // capture above, so cookies are still stored.
                        if (url.equalsIgnoreCase(Utils.getBaseUrl(context_) + Constants.URL_GET_MY_WOWCHERS)) {
                            // wrap the returned array in an object so it can be parsed as a JSONObject
                            String jsonResponse = "{\"dealVouchers\" : " + new String(response.data) + "}";
                            String jsonString;
                            try
                            {
                                // For example, the body [{"id":1}] becomes {"dealVouchers" :
                                // [{"id":1}]}. The text is built with the platform charset and
                                // re-decoded with the response charset, which leaves UTF-8 text
                                // unchanged when the platform charset is UTF-8.
                                byte[] data = jsonResponse.getBytes();

                                jsonString = new String(data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                // An empty body produces {"dealVouchers" : }, which is not valid
                                // JSON, and the resulting JSONException is returned as a
                                // ParseError.
                                return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                            } catch (UnsupportedEncodingException e)
                            {
                                return Response.error(new ParseError(e));
                            } catch (JSONException je)
                            {
                                return Response.error(new ParseError(je));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the header handling, such as a missing header list,
                        // becomes a ParseError that Volley hands to the error listener.
                        return Response.error(new ParseError(e));
                    }

                    // Default path: JsonObjectRequest decodes the body with the response charset.
                    // An empty body or a top-level JSON array fails there as a ParseError.
                    return super.parseNetworkResponse(response);
                }

            };
            // With Volley's default of one retry and a backoff multiplier of 1, the timeout grows
            // by its own size: the first attempt waits 60 s and the retry waits 120 s.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
            // One shared queue serves every request.
            RequestQueue rueue = getRequestQueue(context_);
            // add returns at once, and the listeners run later on the main thread once the
            // response is parsed.
            rueue.add(jsonRequest);

        } catch (OutOfMemoryError memErr) {
            // The VolleyError sent here has no cause or network response, so listeners cannot tell
            // a build failure from others by its contents.
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, memErr.toString());
        } catch (Exception exce) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, exce.toString());
        }
    }

    /**
     * This method will handle all HTTP PUT calls for this app. The server response will be handled by this class only. After parsing it to a POJO it only sends
     * back Listener callback with server response as generic Class Object
     * 
     * @param url - Given Url string
     * @param responseClass - Class Type which will be used to parse Server Response to POJO (Used for JSON Parsing)
     */
    public void makePutRequest(final String url, final Activity context_, final JSONObject data, final HashMap<String, String> headers,
            final int tag, final Class responseClass) {
        // PUT has no raw-response option: a successful body is always parsed with JsonParser into
        // responseClass.
        try {
            if(headers.containsKey("apiAuthToken")) {
                isAuthTokenCheckEnabled= true;
            } else{
                isAuthTokenCheckEnabled= false;
            }
            context = context_;
            // data is sent as the JSON request body. Volley sends no body when it is null.
            jsonRequest = new JsonObjectRequest(Request.Method.PUT, url, data, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        getResponseDelegate().onSuccess(JsonParser.parseJson(response.toString(), responseClass), apiHeaders, tag);
                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());

                        VolleyError volleyError = new VolleyError();
                        volleyError.initCause(exce);

                        getResponseDelegate().onFailure(volleyError, tag);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        // An exception thrown by the listener's own onFailure is swallowed here
                        // without logging.
                        getResponseDelegate().onFailure(error, tag);
                    } catch (Exception exce) {
                    }

                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    try {
                        // For the listed tags all headers are kept and the body is replaced, so
                        // the listener parses {"empty content" : null} with responseClass whatever
                        // the server returned.
                        if (tag == 100054
                                || tag == 100080
                                || tag == 1116
                                || tag == 1117
                                || tag == 1120) {
                            apiHeaders = new ApiHeaders();
                            apiHeaders.setAllHeaders(response.allHeaders);
                            return getEmptyResponse(response, "utf-8");
                        } else {
                            // For all other tags the cookie is checked, and the date is stored
                            // only together with a cookie.
                            String auth = getCookieStr(response.allHeaders);
                            if (auth != null) {

                                ApiHeaders apiHeadersTemp = new ApiHeaders();
                                if (isAuthTokenCheckEnabled && auth!=null && !auth.isEmpty()) {
                                    Utils.setCookie(context_, Utils.extractCookie(auth));
                                }
                                apiHeadersTemp.setCookie(auth);
                                apiHeadersTemp.setDate(response.headers.get("Date"));
                                apiHeaders = apiHeadersTemp;
                            } else {
                                // With no matching cookie, headers from an earlier request are
                                // cleared rather than passed on.
                                apiHeaders = null;
                            }

                        }
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                    // An empty body or a JSON array fails in Volley's parse and reaches the error
                    // listener as a ParseError.
                    return super.parseNetworkResponse(response);
                }

            };
            // Same retry policy as GET: 60 s, then one retry at 120 s.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
            RequestQueue rueue = getRequestQueue(context_);
            rueue.add(jsonRequest);

        } catch (OutOfMemoryError memErr) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, memErr.toString());
        } catch (Exception exce) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, exce.toString());
        }

    }

    /**
     * This method will handle all HTTP GET calls for this app. The server response will be handled by this class only. After parsing it to POJO's as a List<POJO> it only sends
     * back Listener callback with server response as List of Generic Class Objects
     * 
     * @param url - Given Url string
     * @param responseClass - Class Type which will be used to parse Server Response to POJO (Used for JSON Parsing)
     */
    public void makeGetJsonArrayRequest(final String url, final Activity context_, final HashMap<String, String> headers,
            final int tag, final Class responseClass) {
        // Same header and error handling as the object GET, but the response must be a top-level
        // JSON array.
        try {
            if(headers.containsKey("apiAuthToken")) {
                isAuthTokenCheckEnabled= true;
            } else{
                isAuthTokenCheckEnabled= false;
            }
            context = context_;
            // This JsonArrayRequest constructor takes only a URL, so it always issues a GET with
            // no body.
            jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {
                    try {
                        // The field is read when the response arrives, so a later call on this
                        // instance that changes it also changes how this result is delivered.
                        if (isRawResponseReq) {
                            getResponseDelegate().onSuccess(response, apiHeaders, tag);
                        } else {
                            // A new parser is made for each response, and its parseArray result is
                            // what onSuccess receives.
                            JsonArrayParser<?> jsnParser = new JsonArrayParser();

                            getResponseDelegate().onSuccess(jsnParser.parseArray(response.toString(), responseClass),
                                    apiHeaders, tag);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());

                        VolleyError volleyError = new VolleyError();
                        volleyError.initCause(e);

                        getResponseDelegate().onFailure(volleyError, tag);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        getResponseDelegate().onFailure(error, tag);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }

                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }

                @Override
                protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                    try {
                        String cookieStr = getCookieStr(response.allHeaders);
                        // The same cookie rule as the object GET applies, but there are no tag or
                        // URL special cases here.
                        if(cookieStr != null) {
                            ApiHeaders apiHeadersTemp = new ApiHeaders();
                            if (isAuthTokenCheckEnabled && cookieStr!=null && !cookieStr.isEmpty()) {
                                Utils.setCookie(context_, Utils.extractCookie(cookieStr));
                            }
                            apiHeadersTemp.setCookie(cookieStr);
                            apiHeadersTemp.setDate(response.headers.get("Date"));
                            apiHeaders = apiHeadersTemp;
                        } else {
                            // Clears headers from earlier requests when this response carries no
                            // matching cookie.
                            apiHeaders = null;
                        }
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                    return super.parseNetworkResponse(response);
                }

            };
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
            // Tag 100001 skips Volley's cache and always goes to the network. Other array GETs may
            // be answered from cache according to the response's cache headers.
            if (tag == 100001) {

                jsonArrayRequest.setShouldCache(false);
            }
            RequestQueue rueue = getRequestQueue(context_);
            rueue.add(jsonArrayRequest);

        } catch (OutOfMemoryError memErr) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, memErr.toString());
        } catch (Exception exce) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, exce.toString());
        }
    }

    /**
     * This method will handle all HTTP POST calls for this app. The server response will be handled by this class only. After parsing it to a POJO it only sends
     * back Listener callback with server response as generic Class Object
     * 
     * @param url - Given Url string
     * @param responseClass - Class Type which will be used to parse Server Response to POJO (Used for JSON Parsing)
     */
    public void makePostRequest(final String url, final Activity context_, final JSONObject data, final HashMap<String, String> headers,
            final int tag, final Class responseClass) {
        // POST with a JSON body. Response handling is chosen by tag in parseNetworkResponse and by
        // the SSL choice below.
        try {
            if(headers.containsKey("apiAuthToken")) {
                isAuthTokenCheckEnabled= true;
            } else{
                isAuthTokenCheckEnabled= false;
            }
            // Replaces the DataModel context with the calling Activity, as the other calls do.
            context = context_;
            // data becomes the request body, serialised as JSON text by JsonObjectRequest.
            jsonRequest = new JsonObjectRequest(Request.Method.POST, url, data, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        getResponseDelegate().onSuccess(JsonParser.parseJson(response.toString(), responseClass), apiHeaders, tag);
                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());

                        VolleyError volleyError = new VolleyError();
                        volleyError.initCause(exce);

                        getResponseDelegate().onFailure(volleyError, tag);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        getResponseDelegate().onFailure(error, tag);
                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());
                    }

                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    try {
                        // For the listed tags all headers are kept and the body is swapped for the
                        // placeholder, so an empty or non-JSON reply still counts as success.
                        if (tag == 100046 || tag == 100082
                                || tag == 1117 || tag == 1116
                                || tag == 100094 || tag == 100093
                            || tag == 100095 || tag == 100090
                            || tag == 100096 || tag == 1000110
                            || tag == 1000114 || tag == 1000134
                                || tag == 1000135) {

                            apiHeaders = new ApiHeaders();
                            apiHeaders.setAllHeaders(response.allHeaders);
                            return getEmptyResponse(response, "utf-8");

                        } else if (tag == 100088) {
                            // Tag 100088 keeps all headers and adds the cookie and date. When no
                            // matching cookie arrives, the headers are dropped and the real body
                            // is parsed instead of the placeholder.
                            apiHeaders = new ApiHeaders();
                            apiHeaders.setAllHeaders(response.allHeaders);
                            String auth = getCookieStr(response.allHeaders);

                            if (auth != null) {
                                if (isAuthTokenCheckEnabled && auth!=null && !auth.isEmpty()) {
                                    Utils.setCookie(context_, Utils.extractCookie(auth));
                                }
                                apiHeaders.setCookie(auth);
                                apiHeaders.setDate(response.headers.get("Date"));
                            } else {
                                // Returning here skips the placeholder, so the body must be a JSON
                                // object or the request fails.
                                apiHeaders = null;
                                return super.parseNetworkResponse(response);
                            }
                            // When a cookie was found, the body is ignored and the placeholder is
                            // returned.
                            return getEmptyResponse(response, "utf-8");

                        } else {
                            // Default POST path: capture the cookie, then parse the real body.
                            String cookieStr = getCookieStr(response.allHeaders);
                            // Tag 100089 also looks for a reset cookie. Its whole Set-Cookie
                            // value, attributes included, is stored under passwordResetToken.
                            if (tag == 100089) {
                                // keep the password reset cookie in preferences
                                String passwordCookie = getPasswordReset(response.allHeaders);
                                if (passwordCookie != null) {
                                    Prefs.setPreferences(context_, "passwordResetToken", passwordCookie);
                                }
                            }

                            // The reset cookie does not count here unless it also contains the
                            // auth token or user cookie text.
                            if (cookieStr != null) {
                                ApiHeaders apiHeadersTemp = new ApiHeaders();
                                if (isAuthTokenCheckEnabled && cookieStr!=null && !cookieStr.isEmpty()) {
                                    Utils.setCookie(context_, Utils.extractCookie(cookieStr));
                                }
                                apiHeadersTemp.setCookie(cookieStr);
                                apiHeadersTemp.setDate(response.headers.get("Date"));
                                apiHeaders = apiHeadersTemp;
                            } else {
                                apiHeaders = null;
                            }
                        }
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                    // Default parse, so an empty body or a JSON array ends as a ParseError in the
                    // error listener.
                    return super.parseNetworkResponse(response);
                }

                // Replaces JsonObjectRequest's default Content-Type, which also names a charset,
                // with the bare media type.
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

            };
            // 60 s for the first attempt and 120 s for the single retry.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
            // Tag 100024 goes through an OkHttp stack built with a custom SSL socket factory, in a
            // queue of its own.
            if (100024 == tag) {
                // A new socket-factory manager and a new queue are built for each such call; the
                // queue is not kept in a field.
                SSLSocketFactoryManager sslFactory = new SSLSocketFactoryManager();
                Volley.newRequestQueue(context_.getApplicationContext(), new OkHttpStack(sslFactory.getSSLSocketFactory(context_))).add(jsonRequest);
            } else {
                // Every other tag uses the shared queue.
                RequestQueue rueue = getRequestQueue(context_);
                rueue.add(jsonRequest);
            }

        } catch (OutOfMemoryError memErr) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, memErr.toString());
        } catch (Exception exce) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, exce.toString());
        }
    }

    /** One queue per application context; a new application context replaces and stops the old queue. */
    private static synchronized RequestQueue getRequestQueue(Context ctx) {
        // Normalising to the application context lets requests from different activities share one
        // queue.
        Context app = ctx.getApplicationContext();
        if (requestQueue == null || requestQueueContext != app) {
            if (requestQueue != null) {
                // Stopping ends the old queue's dispatchers, and requests still waiting in it are
                // not moved to the new queue.
                requestQueue.stop();
            }
            requestQueue = Volley.newRequestQueue(app);
            requestQueueContext = app;
        }
        return requestQueue;
    }

    // returns the last Set-Cookie header carrying the auth token or the user cookie
    private String getCookieStr(List<Header> headers) {
        // Scans every header and keeps overwriting auth, so with several matches the last one
        // wins. If a null name or value throws, the catch returns whatever was found before it.
        String auth = null;
        try {
            Iterator<Header> it = headers.iterator();
            while (it.hasNext()) {
                Header info = it.next();
                if (info.getName().equalsIgnoreCase("Set-Cookie")) {

                    String authString = info.getValue();
                    // contains matches anywhere in the value, so any cookie whose text includes
                    // either name is treated as a match.
                    if (authString.contains("apiAuthToken") || authString.contains("wowcher_user")) {
                        auth = authString;
                    }

                }
            }
        } catch (Exception e) {

        }
        return auth;
    }

    /**
     * Returns the first Set-Cookie value containing password_reset_token and stops. It returns
     * null when there is no match or when the scan throws before one is found.
     */
    private String getPasswordReset(List<Header> headers) {
        String auth = null;
        try {
            Iterator<Header> it = headers.iterator();
            while (it.hasNext()) {
                Header info = it.next();
                if (info.getName().equalsIgnoreCase("Set-Cookie")) {

                    String authString = info.getValue();
                    if (authString.contains("password_reset_token")) {
                        auth = authString;
                        return auth;
                    }

                }
            }
        } catch (Exception e) {
        }
        return auth;
    }

    /**
     * Passing true makes onSuccess receive the JSONObject itself, skipping JsonParser, so
     * responseClass is not used for that request.
     */
    public void makeGetRequest(String url, Activity context_, HashMap<String, String> headers, int tag, Class responseClass, boolean isRawResponseReq) {
        // The GET call below reads the flag for this request and then clears it, so later
        // five-argument GET calls parse to POJOs.
        this.isRawResponseReq = isRawResponseReq;
        makeGetRequest(url, context_, headers, tag, responseClass);
    
    }

    /**
     * Passing true hands the JSONArray itself to onSuccess. Because the field stays set, later
     * five-argument array and XML calls on this instance also get raw data until a call sets it
     * false.
     */
    public void makeGetJsonArrayRequest(String url, Activity context_, HashMap<String, String> headers, int tag, Class responseClass, boolean isRawResponseReq) {
        // The flag is not reset once this request is queued.
        this.isRawResponseReq = isRawResponseReq;
        makeGetJsonArrayRequest(url, context_, headers, tag, responseClass);
    }

    /**
     * Sends a GET as a StringRequest, so the body reaches the listener as text. XMLParser turns
     * that text into responseClass unless the raw flag is set.
     */
    public void makeGetXMLRequest(final String url, final Activity context_, final int tag, final Class responseClass, final HashMap<String, String> headers) {
        try {
            if(headers.containsKey("apiAuthToken")) {
                isAuthTokenCheckEnabled= true;
            } else{
                isAuthTokenCheckEnabled= false;
            }
            context = context_;
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String responsePayload) {
                    try {
                        // Read at delivery time from the shared field, like the array request.
                        if (isRawResponseReq) {
                            getResponseDelegate().onSuccess(responsePayload, apiHeaders, tag);
                        } else {
                            getResponseDelegate().onSuccess(XMLParser.parseXML(responsePayload, responseClass), apiHeaders,
                                    tag);
                        }

                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());

                        VolleyError volleyError = new VolleyError();
                        volleyError.initCause(exce);

                        getResponseDelegate().onFailure(volleyError, tag);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        getResponseDelegate().onFailure(error, tag);
                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());
                    }

                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    try {
                        // The same cookie capture as the JSON GETs, with no tag special cases.
                        String auth = getCookieStr(response.allHeaders);
                        if (auth != null) {
                            ApiHeaders apiHeadersTemp = new ApiHeaders();
                            if (isAuthTokenCheckEnabled && auth!=null && !auth.isEmpty()) {
                                Utils.setCookie(context_, Utils.extractCookie(auth));
                            }
                            apiHeadersTemp.setCookie(auth);
                            apiHeadersTemp.setDate(response.headers.get("Date"));
                            apiHeaders = apiHeadersTemp;
                        } else {
                            apiHeaders = null;
                        }
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                    // StringRequest decodes the body with the charset from Content-Type and falls
                    // back to ISO-8859-1 when none is given.
                    return super.parseNetworkResponse(response);
                }
            };
            // 60 s, then one retry at 120 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
            // add it to the RequestQueue
            RequestQueue queue = getRequestQueue(context_);
            queue.add(jsonObjectRequest);
        } catch (OutOfMemoryError memErr) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, memErr.toString());
        } catch (Exception exce) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, exce.toString());
        }
    }

    /**
     * Passing true delivers the XML text as a String instead of a parsed object.
     */
    public void makeGetXMLRequest(String url, Activity context_, int tag, Class responseClass, HashMap<String, String> headers, boolean isRawResponseReq) {
        // The flag is not reset once this request is queued.
        this.isRawResponseReq = isRawResponseReq;
        makeGetXMLRequest(url, context_, tag, responseClass, headers);
    }

    /**
     * Neither the auth-token flag nor apiHeaders is updated here, so the listener reports whatever
     * apiHeaders the previous request on this instance left, possibly null.
     */
    public void makePatchRequest(final String url, final Activity context_, final JSONObject data, final HashMap<String, String> headers,
            final int tag, final Class responseClass) {

        try {
            context = context_;
            // 7 is Volley's Request.Method.PATCH code, and data is sent as the JSON body.
            jsonRequest = new JsonObjectRequest(7, url, data, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        getResponseDelegate().onSuccess(JsonParser.parseJson(response.toString(), responseClass), apiHeaders, tag);

                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());

                        VolleyError volleyError = new VolleyError();
                        volleyError.initCause(exce);

                        getResponseDelegate().onFailure(volleyError, tag);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        getResponseDelegate().onFailure(error, tag);
                    } catch (Exception exce) {
                    }
                }
            }) {

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    try {
                        // For the listed tags the body is ignored and the placeholder object is
                        // parsed instead.
                        if (tag == 100052
                            || tag == 100092
                                || tag == 100056) {
                            return getEmptyResponse(response, "utf-8");
                        } else if (tag == 100059) {

                            // Tag 100059 accepts an empty reply: zero bytes give an empty string
                            // and the placeholder, while any other body goes through the normal
                            // JSON parse.
                            String jsonString = new String(response.data);
                            if (jsonString.isEmpty()) {
                                return getEmptyResponse(response, "utf-8");
                            } else {
                                return super.parseNetworkResponse(response);
                            }
                        } else {
                            // All other tags need a JSON object body, or they fail as a
                            // ParseError.
                            return super.parseNetworkResponse(response);
                        }
                    } catch (Exception e) {
                        // Exceptions here reach the error listener as a ParseError rather than
                        // escaping the network thread.
                        return Response.error(new ParseError(e));
                    }

                }

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }

            };
            // 60 s, then one retry at 120 s.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
            RequestQueue rueue = getRequestQueue(context_);
            rueue.add(jsonRequest);

        } catch (OutOfMemoryError memErr) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, memErr.toString());
        } catch (Exception exce) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, exce.toString());
        }

    }

    /**
     * StringRequest sends params as a form-encoded body through getParams. No cookie or date is
     * captured, so apiHeaders is whatever an earlier request left.
     */
    public void makePostParamRequest(final String url, final Activity context_, final HashMap<String, String> params,
            final HashMap<String, String> headers, final int tag, final Class responseClass) {
        try {
            context = context_;

            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String responsePayload) {
                    try {

                        // Tags 100017 and 1000127 receive the response text itself; every other
                        // tag is parsed as JSON into responseClass.
                        if (tag == 100017 || tag == 1000127) {
                            getResponseDelegate().onSuccess(responsePayload, apiHeaders, tag);
                        } else {
                            getResponseDelegate().onSuccess(JsonParser.parseJson(responsePayload.toString(), responseClass),
                                    apiHeaders, tag);
                        }

                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());

                        VolleyError volleyError = new VolleyError();
                        volleyError.initCause(exce);

                        getResponseDelegate().onFailure(volleyError, tag);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        getResponseDelegate().onFailure(error, tag);

                    } catch (Exception e) {
                        // Only logged, so a failing onFailure does not crash the delivery.
                        e.printStackTrace();
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley form-encodes this map as the body, and a null or empty map sends no
                    // body.
                    return params;
                }
            };
            // 60 s, then one retry at 120 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
            // add it to the RequestQueue
            RequestQueue queue = getRequestQueue(context_);
            queue.add(jsonObjectRequest);

        } catch (OutOfMemoryError memErr) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, memErr.toString());
        } catch (Exception exce) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, exce.toString());
        }
    }

    /**
     * Like PATCH, this does not touch the cookie flag or apiHeaders.
     */
    public void makeDeleteRequest(final String url, final Activity context_, final JSONObject data,
            final HashMap<String, String> headers, final int tag, final Class responseClass) {
        try {
            context = context_;
            // 3 is Volley's Request.Method.DELETE code, and data, when not null, is sent as a JSON
            // body.
            jsonRequest = new JsonObjectRequest(3, url, data, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        getResponseDelegate().onSuccess(JsonParser.parseJson(response.toString(), responseClass), apiHeaders, tag);

                    } catch (Exception exce) {
                        Log.e(TAG, exce.toString());

                        VolleyError volleyError = new VolleyError();
                        volleyError.initCause(exce);

                        getResponseDelegate().onFailure(volleyError, tag);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        getResponseDelegate().onFailure(error, tag);
                    } catch (Exception exce) {
                    }
                }
            }) {

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    try {

                        // Tag 100091, a null body or a zero-length body such as a 204 reply gets
                        // the placeholder. This avoids the JSON parse failing on empty input.
                        if (tag == 100091 || response.data == null || response.data.length == 0) {
                            return getEmptyResponse(response, "utf-8");
                        } else if (tag == 1000116
                            || tag == 1000117
                                || tag == 1000133){
                            // These tags also ignore any body the server sends back.
                            return getEmptyResponse(response, "utf-8");

                        }
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                    // Any other non-empty body must be a JSON object.
                    return super.parseNetworkResponse(response);
                }

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }

            };
            // 60 s, then one retry at 120 s.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
            RequestQueue rueue = getRequestQueue(context_);
            rueue.add(jsonRequest);

        } catch (OutOfMemoryError memErr) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, memErr.toString());
        } catch (Exception exce) {
            getResponseDelegate().onFailure(new VolleyError(), tag);
            Log.e(TAG, exce.toString());
        }

    }

    /**
     * Turns an empty or unwanted body into a successful result: the listener gets this fixed
     * object in place of the server's body. Cache headers still come from the real response, so
     * caching follows the server.
     */
    private Response<JSONObject> getEmptyResponse(NetworkResponse response, String charSet) {
        String str = "{\"empty content\" : null}";
        String jsonString;

        byte[] data = str.getBytes();
        try {
            // Decodes with the charset named in Content-Type, or with charSet when there is none.
            // The placeholder is plain ASCII, so any ASCII-compatible charset yields the same
            // text.
            jsonString = new String(data,
                    HttpHeaderParser.parseCharset(response.headers, charSet));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Thrown only when the response names a charset the platform does not support.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
