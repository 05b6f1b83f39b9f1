package com.caldetec.wowcher.controllers;

/**
 * creating interface to call back response
 */
public interface UserAPIListener {
    /**
     * Both callbacks carry an int tag alongside the result object.
     */
    public void onComplete(Object success, int tag);

    public void onFailure(Object failure, int tag);
}
