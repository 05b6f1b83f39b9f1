/*
 * Outer wrapper whose single response field holds the login Response; it has no setter, so
 * reflection fills it.
 */
package com.caldetec.wowcher.model.login;

public class UserLogin {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
