/*
 * Klarna session reply read by Gson, where session_id and client_token map onto the two getters.
 */
package com.caldetec.wowcher.model.klarna;

import com.google.gson.annotations.SerializedName;

public class KlarnaSession {

    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("client_token")
    private String clientToken;

    public String getSessionId() {
        return sessionId;
    }

    public String getClientToken() {
        return clientToken;
    }
}
