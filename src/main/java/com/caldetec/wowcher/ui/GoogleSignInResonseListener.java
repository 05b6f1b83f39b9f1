/*
 * Callback receiving the full name from a Google sign-in response.
 */
package com.caldetec.wowcher.ui;

public interface GoogleSignInResonseListener {

     void googleSignInResponseReceiver(String fullName);
}
