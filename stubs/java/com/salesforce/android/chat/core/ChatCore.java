// Stand-in for the Salesforce chat SDK (not served): entry point for availability checks.
package com.salesforce.android.chat.core;

public final class ChatCore {
    private ChatCore() {
    }

    /**
     * Ignores the configuration.
     */
    public static AgentAvailabilityClient configureAgentAvailability(ChatConfiguration configuration) {
        return new AgentAvailabilityClient();
    }
}
