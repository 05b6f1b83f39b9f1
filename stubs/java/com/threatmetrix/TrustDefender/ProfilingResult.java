// Stand-in for the ThreatMetrix TrustDefender SDK (not served): the outcome of one profiling request.
package com.threatmetrix.TrustDefender;

public class ProfilingResult {
    private final String sessionID;
    private final THMStatusCode status;

    ProfilingResult(String sessionID, THMStatusCode status) {
        this.sessionID = sessionID;
        this.status = status;
    }

    public String getSessionID() {
        return sessionID;
    }

    public THMStatusCode getStatus() {
        return status;
    }
}
