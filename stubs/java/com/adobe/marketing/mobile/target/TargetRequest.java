// Stand-in for the Adobe mobile SDK (not served): one mbox request with its default content.
package com.adobe.marketing.mobile.target;

public class TargetRequest {
    private final String defaultContent;
    private final AdobeTargetDetailedCallback contentCallback;

    public TargetRequest(String mboxName, TargetParameters parameters, String defaultContent, AdobeTargetDetailedCallback contentCallback) {
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public AdobeTargetDetailedCallback getContentCallback() {
        return contentCallback;
    }
}
