// Stand-in for the Adobe mobile SDK (not served): the Target extension; with no Target server every mbox gets its default content.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetRequest;

import java.util.HashMap;
import java.util.List;

public class Target extends Extension {
    public static final Class<? extends Extension> EXTENSION = Target.class;

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        for (TargetRequest request : requests) request.getContentCallback().call(request.getDefaultContent(), new HashMap<>());
    }
}
