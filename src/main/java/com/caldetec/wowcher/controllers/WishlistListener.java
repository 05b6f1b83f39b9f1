/*
 * Callback pair passing a result or failure object with its request code.
 */
package com.caldetec.wowcher.controllers;

public interface WishlistListener {

    public void onComplete(Object object, int requestCode);

    public void onFailure(Object object, int requestCode);

}
