/*
 * Declares the callback through which each agent's start result is delivered.
 */
package app.platform.agents

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent

/**
 * Hears each agent's start outcome.
 */
interface PlatformAgentHost {
    fun onAgentStatus(agent: Agent, status: Status)
}
