// Stand-in for the ThreatMetrix TrustDefender SDK (not served): profiling completion callback.
package com.threatmetrix.TrustDefender;

public interface EndNotifier {
    void complete(ProfilingResult result);
}
