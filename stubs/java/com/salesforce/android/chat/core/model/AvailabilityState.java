// Stand-in for the Salesforce chat SDK (not served): the result of an agent availability check.
package com.salesforce.android.chat.core.model;

public class AvailabilityState {
    public enum Status { AgentsAvailable, NoAgentsAvailable, Unknown }

    private final Status status;

    public AvailabilityState(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
