/*
 * onReady hands over the agent that became ready; onFailed carries no reason.
 */
package com.netflix.mediaclient.service;

/**
 * Told once an agent is ready, or that it could not start.
 */
public interface AgentReadyListener {
    void onReady(Agent agent);

    void onFailed();
}
