/*
 * Callback through which an app link Intent is passed to its receiver.
 */
package com.caldetec.wowcher.controllers;

import android.content.Intent;

public interface ApplinkCallBack {
    void onAppLinkCallBack(Intent intent);
}
