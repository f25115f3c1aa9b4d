/*
 * Agents form a dependency graph by name. Each agent lists the agentName values it waits for, and
 * addDependencyResolved is called as each of them becomes ready, until it reports that all are.
 */
package com.netflix.mediaclient.service

/**
 * A part of the platform that starts once the agents it depends on are ready.
 */
interface Agent {
    /** The name other agents list among their dependencies. */
    val agentName: String

    /** Names of the agents that must be ready before this one starts. */
    val dependencies: List<String>

    fun isReady(): Boolean

    fun isInitCalled(): Boolean

    /** Marks [agentName] as ready; true once every dependency is. */
    fun addDependencyResolved(agentName: String): Boolean

    /** Tells [listener] when this agent is ready, or that it failed; at once if it already finished. */
    fun addListener(listener: AgentReadyListener)
}
