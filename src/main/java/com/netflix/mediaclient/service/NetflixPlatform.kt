/*
 * Callers call start, then learn the outcome through a PlatformListener or by polling isReady.
 * getAgentRegistry returns the provider the agents are reached through.
 */
package com.netflix.mediaclient.service

import app.platform.agents.AgentProvider
import app.platform.agents.PlatformListener

/**
 * The platform: starts its agents and tells listeners how the start went.
 */
interface NetflixPlatform {
    fun start()

    /** [listener] hears the outcome of the start, at once if it is already known. */
    fun addListener(listener: PlatformListener)

    fun removeListener(listener: PlatformListener): Boolean

    fun getAgentRegistry(): AgentProvider

    fun isReady(): Boolean
}
