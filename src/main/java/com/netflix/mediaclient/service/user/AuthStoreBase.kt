/*
 * doInit reports OK right away, with no work of its own. configStore and profileGateConfig are
 * created with their defaults, so both gate flags begin false.
 */
package com.netflix.mediaclient.service.user

import app.network.StatusConstants
import app.platform.agents.AgentBase
import com.netflix.nfgsdk.internal.PlatformClientContext
import config.ConfigAgent
import config.ConfigStore

/**
 * The platform's auth-store agent: holds the sign-in configuration the user agent reads (the current
 * settings and the profile-gate settings); ready as soon as the agents it waits on are.
 */
class AuthStoreBase(context: PlatformClientContext, dependencies: List<*>) : AgentBase(context, dependencies), ConfigAgent {

    override val configStore: ConfigStore = ConfigStore()

    override val profileGateConfig: ProfileGateConfig = ProfileGateConfig()

    override val agentName: String = StringDecoder.decodeString("")

    override fun doInit() {
        initCompleted(StatusConstants.OK)
    }
}
