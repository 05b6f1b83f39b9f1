/*
 * Callback through which an implementer receives a cookie string and two boolean flags.
 */
package com.caldetec.wowcher.util;

public interface FragmentCallListener {

    public void responseReceiver(String cookie, boolean isTrueCall, boolean isResultSuccess);
}
