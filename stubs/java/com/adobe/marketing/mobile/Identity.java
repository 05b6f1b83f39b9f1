// Stand-in for the Adobe mobile SDK (not served): the Identity extension; there is no identity service, so no Experience Cloud ID.
package com.adobe.marketing.mobile;

public class Identity extends Extension {
    public static final Class<? extends Extension> EXTENSION = Identity.class;

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        callback.call("");
    }
}
