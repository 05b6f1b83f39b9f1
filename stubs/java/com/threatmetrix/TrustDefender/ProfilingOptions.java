// Stand-in for the ThreatMetrix TrustDefender SDK (not served): one profiling request.
package com.threatmetrix.TrustDefender;

public class ProfilingOptions {
    private EndNotifier endNotifier;
    private String sessionID;

    public ProfilingOptions setEndNotifier(EndNotifier endNotifier) {
        this.endNotifier = endNotifier;
        return this;
    }

    public ProfilingOptions setSessionID(String sessionID) {
        this.sessionID = sessionID;
        return this;
    }

    EndNotifier getEndNotifier() {
        return endNotifier;
    }

    String getSessionID() {
        return sessionID;
    }
}
