// Stand-in for the Salesforce chat SDK (not served): no chat service is reachable, so no agent is available unless a test says so.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.AvailabilityState;
import com.salesforce.android.service.common.utilities.control.Async;

public class AgentAvailabilityClient {
    private static boolean agentsAvailable;

    AgentAvailabilityClient() {
    }

    /** Tests only: what later availability checks answer. */
    public static void setAgentsAvailableForTest(boolean available) {
        agentsAvailable = available;
    }

    public Async<AvailabilityState> check() {
        return new Async<>(new AvailabilityState(agentsAvailable ? AvailabilityState.Status.AgentsAvailable : AvailabilityState.Status.NoAgentsAvailable));
    }
}
