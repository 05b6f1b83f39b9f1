// Stand-in for the ThreatMetrix TrustDefender SDK (not served): profiling completes at once with the session id it was given.
package com.threatmetrix.TrustDefender;

public class TrustDefender {
    private static final TrustDefender INSTANCE = new TrustDefender();
    private boolean initialised;
    private ProfilingResult result;

    private TrustDefender() {
    }

    public static TrustDefender getInstance() {
        return INSTANCE;
    }

    public synchronized THMStatusCode init(Config config) {
        if (initialised) return THMStatusCode.THM_Already_Initialised;
        initialised = true;
        return THMStatusCode.THM_OK;
    }

    /**
     * Notifies on the caller's thread before returning; the SDK profiles in the background and
     * notifies later.
     */
    public THMStatusCode doProfileRequest(ProfilingOptions options) {
        result = new ProfilingResult(options.getSessionID(), THMStatusCode.THM_OK);
        if (options.getEndNotifier() != null) options.getEndNotifier().complete(result);
        return THMStatusCode.THM_OK;
    }

    public ProfilingResult getResult() {
        return result;
    }

    public void doPackageScan(int timeout) {
    }

    public void pauseLocationServices(boolean pause) {
    }
}
