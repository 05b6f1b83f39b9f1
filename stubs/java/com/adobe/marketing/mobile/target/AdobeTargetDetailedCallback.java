// Stand-in for the Adobe mobile SDK (not served): Target content callback.
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.AdobeError;

import java.util.Map;

public interface AdobeTargetDetailedCallback {
    void call(String content, Map<String, Object> data);

    void fail(AdobeError error);
}
