// Stand-in for the ThreatMetrix TrustDefender SDK (not served): init options (none are used here).
package com.threatmetrix.TrustDefender;

import android.content.Context;

public class Config {
    public Config setOrgId(String orgId) {
        return this;
    }

    public Config setContext(Context context) {
        return this;
    }

    public Config setTimeout(int seconds) {
        return this;
    }

    public Config setRegisterForLocationServices(boolean register) {
        return this;
    }
}
