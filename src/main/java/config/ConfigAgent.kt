/*
 * Lets the platform's agents read the shared ConfigStore and the profile gate settings from one
 * agent.
 */
package config

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.user.ProfileGateConfig

/**
 * The agent that holds the platform's configuration: the current settings and when to show the profile gate.
 */
interface ConfigAgent : Agent {
    val configStore: ConfigStore

    val profileGateConfig: ProfileGateConfig
}
