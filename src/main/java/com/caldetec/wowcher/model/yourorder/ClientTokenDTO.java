package com.caldetec.wowcher.model.yourorder;

/**
 * Read-only pair of Strings, a client token and a client id, null unless reflection sets them.
 */
public class ClientTokenDTO {

    private String clientToken;
    private String clientId;

    public String getClientToken() {
        return clientToken;
    }

    public String getClientId() {
        return clientId;
    }
}
