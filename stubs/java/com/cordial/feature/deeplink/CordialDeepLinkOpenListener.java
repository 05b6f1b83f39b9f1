// Stand-in for the Cordial SDK (not served): opens a deep link from a Cordial message.
package com.cordial.feature.deeplink;

import android.content.Context;
import android.net.Uri;

public interface CordialDeepLinkOpenListener {
    void appOpenViaDeepLink(Context context, Uri uri, Uri fallbackUri, Object vanityData);
}
