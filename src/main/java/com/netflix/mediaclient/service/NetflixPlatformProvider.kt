/*
 * Keeps the single platform instance for the process and creates it through the factory on first
 * request. Its synchronized methods serialize creation and listener registration.
 * registerAgentReadyListener attaches a listener to the registered agent of a given class, or
 * calls onFailed at once when no platform exists yet. The session id comes from the registry's
 * BelnoLorAgent, and it is null when either the platform or that agent is absent.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import belnolor.CacheHandle
import belnolor.BelnoLorAgent

object NetflixPlatformProvider {
    private var platform: NetflixPlatformImpl? = null

    fun getGamePlaySessionId(): String? {
        // Read without synchronization, so this may see a platform created concurrently or not yet
        // see it.
        val platformImpl = platform
        var result: String? = null
        val registry = platformImpl?.agentProvider
        val agent = if (registry != null) registry.findAgent(BelnoLorAgent::class.java) else null
        if (agent != null) {
            result = (agent as CacheHandle).sessionId()
        }
        return result
    }

    fun getNetflixPlatform(): NetflixPlatformImpl? = platform

    @Synchronized
    fun getOrCreateNetflixPlatform(platformClientContext: PlatformClientContext): NetflixPlatform {
        // Creates a platform only when none is stored; synchronization keeps concurrent first
        // callers from creating two.
        return platform ?: createPlatform(platformClientContext)
    }

    @Synchronized
    fun <T : Agent> registerAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener) {
        val platformImpl = platform
        if (platformImpl != null) {
            val agentRegistry = platformImpl.agentProvider
            val agent = agentRegistry.findAgent(agentClass)
                ?: throw IllegalStateException(NetflixPlatformImpl.decodeString("") + agentClass.simpleName)
            val logTag = NetflixPlatformImpl.decodeString("")
            val logMessage = NetflixPlatformImpl.decodeString("") + listener + NetflixPlatformImpl.decodeString("") + agent.agentName
            Log.debug(logTag, logMessage)
            agent.addListener(listener)
        } else {
            listener.onFailed()
        }
    }

    @Synchronized
    fun createPlatform(platformClientContext: PlatformClientContext): NetflixPlatformImpl {
        // Replaces any stored platform unconditionally. Callers that want reuse go through
        // getOrCreateNetflixPlatform.
        return NetflixPlatformFactory.createNetflixPlatform(platformClientContext).also {
            platform = it
        } as NetflixPlatformImpl
    }
}
