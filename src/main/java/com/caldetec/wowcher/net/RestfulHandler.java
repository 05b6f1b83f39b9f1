/*
 * Sends one HTTP or HTTPS request described by a Service and wraps the outcome in a
 * ServiceResponse. sendRequest picks the path by URL prefix. Each path opens a connection, through
 * the system default proxy when one is set, applies the method, headers and optional body, then
 * stores the response stream, header fields and status code. The connections stay in fields so
 * disconnectConnection can close them after the caller has read the stream.
 */
package com.caldetec.wowcher.net;

import android.net.Proxy;
import android.util.Log;

import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public class RestfulHandler {

    /**
     * Last connection opened by each path; it stays open so the stream handed out in the response
     * remains readable until disconnectConnection.
     */
    HttpURLConnection mHttpConn = null;
    HttpsURLConnection mHttpsconn = null;
    private String mUrl;
    private Service mService;

    public RestfulHandler(Service mService) {
        this.mService = mService;
        this.mUrl = mService.getUrl();
    }

    public RestfulHandler(String mUrl) {
        this.mUrl = mUrl;
    }

    public ServiceResponse sendRequest() {
        ServiceResponse mResp = null;
        if (mUrl.startsWith("https")) {
            mResp = callNormalHttpsService();
        } else if (mUrl.startsWith("http")) {
            mResp = callNormalHttpService();
        }
        return mResp;
    }

    /**
     * This is to make a http request to the service and process it.
     *
     * @return ServiceReponse
     */
    private ServiceResponse callNormalHttpService() {
        ServiceResponse mResponse = null;
        InputStream mInputStream = null;
        try {
            mResponse = new ServiceResponse();
            mHttpConn = getHttpConnection();

            // A non-empty method type from the service is used as given and enables output for a
            // body; null or empty falls back to GET.
            if (mService.getMethodtype() != null && mService.getMethodtype().length() > 0) {
                mHttpConn.setDoOutput(true);
                mHttpConn.setRequestMethod(mService.getMethodtype());
            } else {
                mHttpConn.setRequestMethod("GET");
            }
            HashMap<String, String> mHeaders = mService.getHeaderValues();
            if (mHeaders != null) {
                for (String key : mHeaders.keySet()) {
                    mHttpConn.setRequestProperty(key, mHeaders.get(key));
                }
            }

            byte[] bytes = mService.getInput();

            // When a body exists, Content-Length is its byte count and the connection is opened
            // before writing; the second connect() below is then ignored, as HttpURLConnection
            // skips connect on an open connection.
            if (mService.getInput() != null) {
                mHttpConn.setRequestProperty("Content-Length", String.valueOf(bytes.length));
                mHttpConn.connect();
                mHttpConn.getOutputStream().write(bytes, 0, bytes.length);
            }
            mHttpConn.connect();
            // getInputStream throws for error status codes, which sends control to the catch
            // blocks below.
            mInputStream = mHttpConn.getInputStream();
        } catch (MalformedURLException e) {
            mInputStream = mHttpConn.getErrorStream();
            Log.e(getClass().getName(), e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            mInputStream = mHttpConn.getErrorStream();
            Log.e(getClass().getName(), e.getMessage(), e);
        } catch (IOException e) {
            Log.e(getClass().getName(), e.getMessage(), e);
            mInputStream = mHttpConn.getErrorStream();
        } catch (Exception e) {
            mInputStream = mHttpConn.getErrorStream();
            Log.e(getClass().getName(), e.getMessage(), e);
        } finally {
            try {
                mResponse.setInputStream(mInputStream);
                mResponse.setHeaders(mHttpConn.getHeaderFields());
                mResponse.setResponseCode(mHttpConn.getResponseCode());
            } catch (IOException e) {
                // If reading the status code throws, for example when the host could not be
                // reached, the response is marked 401 instead.
                mResponse.setResponseCode(401);
                Log.e(getClass().getName(), e.getMessage(), e);
            }
        }

        return mResponse;
    }

    /**
     * Same sequence as the plain HTTP path, except that it sends Connection: Close and writes the
     * body before connect(), whose call then has no further effect.
     */
    private ServiceResponse callNormalHttpsService() {
        ServiceResponse mResponse = null;
        InputStream mInputStream = null;
        try {
            mResponse = new ServiceResponse();
            mHttpsconn = getHttpsConnection();

            if (mService.getMethodtype() != null && mService.getMethodtype().length() > 0) {
                mHttpsconn.setDoOutput(true);
                mHttpsconn.setRequestMethod(mService.getMethodtype());
            } else {
                mHttpsconn.setRequestMethod("GET");
            }
            mHttpsconn.setRequestProperty("Connection", "Close");
            // Service headers are applied after Connection: Close, so a service header with the
            // same name replaces it.
            HashMap<String, String> mHeaders = mService.getHeaderValues();
            if (mHeaders != null) {
                for (String key : mHeaders.keySet()) {
                    mHttpsconn.setRequestProperty(key, mHeaders.get(key));
                }
            }

            byte[] bytes = mService.getInput();

            if (mService.getInput() != null) {
                mHttpsconn.setRequestProperty("Content-Length", String.valueOf(bytes.length));
                mHttpsconn.getOutputStream().write(bytes, 0, bytes.length);
            }
            mHttpsconn.connect();

            mInputStream = mHttpsconn.getInputStream();
        } catch (MalformedURLException e) {
            mInputStream = mHttpsconn.getErrorStream();
            Log.e(getClass().getName(), e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            mInputStream = mHttpsconn.getErrorStream();
            Log.e(getClass().getName(), e.getMessage(), e);
        } catch (IOException e) {
            Log.e(getClass().getName(), e.getMessage(), e);
            mInputStream = mHttpsconn.getErrorStream();
        } catch (Exception e) {
            mInputStream = mHttpsconn.getErrorStream();
            Log.e(getClass().getName(), e.getMessage(), e);
        } finally {
            try {
                mResponse.setInputStream(mInputStream);
                mResponse.setHeaders(mHttpsconn.getHeaderFields());
                mResponse.setResponseCode(mHttpsconn.getResponseCode());
            } catch (IOException e) {
                mResponse.setResponseCode(401);
                Log.e(getClass().getName(), e.getMessage(), e);
            }
        }
        return mResponse;
    }

    /**
     * Opens an unconnected HTTPS connection to mUrl; the cast holds because sendRequest calls this
     * only for URLs starting with "https".
     */
    private HttpsURLConnection getHttpsConnection() throws IOException {

        URL url = new URL(mUrl);

        HttpsURLConnection conn;
        // A null default host means no system proxy and selects a direct connection; the port is
        // used only when a host exists.
        String proxy = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();


        if (proxy != null) {
            conn = (HttpsURLConnection) url
                    .openConnection(new java.net.Proxy(
                            java.net.Proxy.Type.HTTP,
                            new InetSocketAddress(proxy, port)));
        } else {
            conn = (HttpsURLConnection) url.openConnection();
        }

        return conn;
    }


    /**
     * Plain HTTP counterpart of getHttpsConnection, with the same proxy rule.
     */
    private HttpURLConnection getHttpConnection() throws IOException {
        URL url = new URL(mUrl);
        HttpURLConnection conn;
        String proxy = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();
        if (proxy != null) {
            conn = (HttpURLConnection) url
                    .openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxy, port)));
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }
        return conn;
    }

    //CLose Connection
    public void disconnectConnection() {
        // Either field may be null if that path never ran; each non-null connection is
        // disconnected, which also ends the stream given in the response.
        if (mHttpConn != null) {
            mHttpConn.disconnect();
        }
        if (mHttpsconn != null) {
            mHttpsconn.disconnect();
        }
    }

}
