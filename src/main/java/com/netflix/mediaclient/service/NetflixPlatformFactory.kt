/*
 * Assembles a NetflixPlatformImpl from a PlatformClientContext by creating a fixed series of
 * agents, each given the client context plus one of this object's prepared lists, and appending
 * them in order to the list handed to the platform. Client logging is set up first and its result
 * feeds the LogFlusher. One ErrorReporter is created up front and shared by the DRM device-auth
 * and DRM session agents without being placed in the list. The lists are fields built once, so
 * every platform created receives the same list instances.
 */
package com.netflix.mediaclient.service

import agent.NetflixAgent
import app.platform.agents.ApiAgent
import agents.HeaderUtils
import app.auth.ErrorReporter
import app.clientlog.ClientLogSetup
import app.clientlog.LogFlusher
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.AuthStoreBase
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.drm.session.DrmSessionAgent
import events.ClEventRecorder
import belnolor.CacheHandle
import kotlinx.coroutines.Dispatchers
import app.net.DrmDeviceAuthAgent
import app.network3.ContextHolder
import app.user2.UserSyncAgent
import gamestate.GameStateAgentImpl

object NetflixPlatformFactory {
    /**
     * Shared across calls: LogFlusher and NetflixAgent receive these same instances each time.
     */
    @JvmField val emptyListA: List<String> = emptyList()
    @JvmField val emptyListB: List<String> = emptyList()
    /**
     * Each of listC to listJ holds one decoded string, computed once when the object initializes,
     * and goes to exactly one agent below.
     */
    @JvmField val listC = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField val listD = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField val listE = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField val listF = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField val listG = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField val listH = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField val listI = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField val listJ = listOf(NetflixPlatformImpl.decodeString(""))

    /**
     * Locks on the NetflixPlatformFactory object, so concurrent callers build platforms one at a
     * time.
     */
    @Synchronized
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatformImpl {
        Log.debug(
            NetflixPlatformImpl.decodeString(""),
            NetflixPlatformImpl.decodeString("")
        )

        val platformManagers = mutableListOf<Agent>()

        val context = clientContext.getContext()
        // The !! throws NullPointerException if initLogging returns null, before any agent exists.
        val clientLog = ClientLogSetup.initLogging(context)
        val agent = LogFlusher(clientContext, clientLog!!, emptyListA)
        platformManagers.add(agent)

        val netflixAgent = NetflixAgent(clientContext, emptyListB, ContextHolder(context))
        platformManagers.add(netflixAgent)

        // Kept out of platformManagers; it only serves the two DRM agents below.
        val errorReporterAgent = ErrorReporter(clientContext.getContext(), ClEventRecorder())
        val drmDeviceAuth = DrmDeviceAuthAgent(clientContext, listC, errorReporterAgent, Dispatchers.IO)
        platformManagers.add(drmDeviceAuth)

        val drmSessionAgent = DrmSessionAgent(clientContext, errorReporterAgent, listD)
        platformManagers.add(drmSessionAgent)

        val userAgent = UserAgentImpl(clientContext, listE)
        platformManagers.add(userAgent)

        val cacheHandle = CacheHandle(clientContext, listF)
        platformManagers.add(cacheHandle)

        val authStoreBase = AuthStoreBase(clientContext, listG)
        platformManagers.add(authStoreBase)

        val apiAgent = ApiAgent(clientContext, listH)
        platformManagers.add(apiAgent)

        // The IO dispatcher fills both dispatcher parameters.
        val userSyncAgent = UserSyncAgent(clientContext, listI, Dispatchers.IO, Dispatchers.IO)
        platformManagers.add(userSyncAgent)

        val headerUtils = HeaderUtils(clientContext, listJ)
        platformManagers.add(headerUtils)

        // The user agent clears the game's saved state through this agent on sign-out.
        val gameStateAgent = GameStateAgentImpl(clientContext, emptyList<String>())
        platformManagers.add(gameStateAgent)

        // toList copies the agents in insertion order, so the platform's list is detached from
        // platformManagers.
        return NetflixPlatformImpl(clientContext, platformManagers.toList(), emptyList())
    }
}
