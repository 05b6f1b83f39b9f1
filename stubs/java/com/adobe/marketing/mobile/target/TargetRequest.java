// Stand-in for the Adobe mobile SDK (not served): one mbox request: its name and default content.
package com.adobe.marketing.mobile.target;

public class TargetRequest {
    private final String mboxName, defaultContent;
    private final AdobeTargetDetailedCallback contentCallback;

    /**
     * This stub drops the parameters argument, while the SDK's TargetRequest keeps it.
     */
    public TargetRequest(String mboxName, TargetParameters parameters, String defaultContent, AdobeTargetDetailedCallback contentCallback) {
        this.mboxName = mboxName;
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    public String getMboxName() {
        return mboxName;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public AdobeTargetDetailedCallback getContentCallback() {
        return contentCallback;
    }
}
