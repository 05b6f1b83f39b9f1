// Stand-in for the Salesforce chat SDK (not served): no chat service is reachable, so no agent is available.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.AvailabilityState;
import com.salesforce.android.service.common.utilities.control.Async;

public class AgentAvailabilityClient {
    AgentAvailabilityClient() {
    }

    public Async<AvailabilityState> check() {
        return new Async<>(new AvailabilityState(AvailabilityState.Status.NoAgentsAvailable));
    }
}
