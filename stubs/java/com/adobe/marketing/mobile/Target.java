// Stand-in for the Adobe mobile SDK (not served): the Target extension; an mbox's content is its value in the settings of the
// stand-in shop server (GET <shop.server>/settings, name -> value), else the request's default content. It answers at once.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetRequest;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

public class Target extends Extension {
    public static final Class<? extends Extension> EXTENSION = Target.class;

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        JSONObject settings = new JSONObject();
        try {
            // This blocks the caller for up to 5 s to connect plus 5 s to read, while the SDK
            // fetches in the background and answers later.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shop.server", "") + "/settings").openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // no answer from Target: every mbox gets its default content
        }
        for (TargetRequest request : requests)
            request.getContentCallback().call(settings.optString(request.getMboxName(), request.getDefaultContent()), new HashMap<>());
    }
}
