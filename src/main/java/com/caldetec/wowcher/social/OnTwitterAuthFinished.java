/*
 * Callbacks for when a Twitter sign-in page starts and when it ends with a URI.
 */
package com.caldetec.wowcher.social;

import android.net.Uri;

public interface OnTwitterAuthFinished {
    void onTwitterAuthFinished(Uri uri);
    void onTwitterPageStarted();
}
