/*
 * Callback pair signalling that an agent has become available or unavailable.
 */
package com.caldetec.wowcher.controllers;

public interface AgentAvailableListener {

    void agentAvailable();
    void agentUnavailable();

}
