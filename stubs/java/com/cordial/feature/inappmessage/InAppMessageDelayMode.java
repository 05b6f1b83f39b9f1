// Stand-in for the Cordial SDK (not served): in-app messages (none are shown here).
package com.cordial.feature.inappmessage;

import android.app.Activity;

import java.util.List;

public class InAppMessageDelayMode {
    /**
     * Ignores the list in this stub.
     */
    public void setDisallowedActivities(List<Class<? extends Activity>> activities) {
    }
}
