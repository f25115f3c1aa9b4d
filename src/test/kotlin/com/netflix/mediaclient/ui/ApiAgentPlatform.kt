/*
 * Puts a ready-made platform into the provider's private platform field for screen tests, and
 * clears it again. install makes the platform object without running its constructor. It builds an
 * agent registry from the fixed client context below and detaches the registry's activity tracker
 * from the application. It stores that registry as the platform's agentProvider and only then
 * writes the platform into the provider. remove writes null back, so each install is paired with a
 * remove in an @After step.
 */
package com.netflix.mediaclient.ui

import android.content.Context
import app.platform.agents.AgentRegistry
import app.platform.agents.ApiAgent
import com.google.gson.Gson
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.robolectric.RuntimeEnvironment

/**
 * A platform's constructor asks for system services by blanked names and stops there, and with every agent named
 * alike its registry keeps only the last. The platform here holds a registry of just the API agent, not signed in,
 * so the screens' server has no GraphQL repository yet; the registry's activity tracker is left out (it logs each
 * start through StringUtils). A screen test installs it once its activity is attached: attaching with a platform
 * reads the user's locale under blanked names.
 */
object ApiAgentPlatform {
    /**
     * One client context is shared by the registry and its API agent: the Robolectric application,
     * a fixed client id, start time 0, a new Gson on each call, and null for the client version
     * and SDK UI.
     */
    private val clientContext = object : PlatformClientContext {
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun getClientId(): String = "client"
        override fun getStartTime(): Long = 0L
        override fun getGson(): Gson = Gson()
        override fun getPackageName(): String = getContext().packageName
        override fun getClientVersion(): Int? = null
        override fun getSdkUi(): Any? = null
    }

    /**
     * Looked up once and made accessible, so install and remove write the same private field; the
     * provider object itself is passed as the receiver.
     */
    private val platformField = NetflixPlatformProvider::class.java.getDeclaredField("platform").apply { isAccessible = true }

    fun install() {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // allocateInstance creates the object without calling any constructor, so every field of
        // the platform keeps its default value and only agentProvider is set below.
        val platform = unsafe.allocateInstance(NetflixPlatformImpl::class.java)
        val registry = AgentRegistry(clientContext, listOf(ApiAgent(clientContext, emptyList())))
        // Removes the registry's tracker from the application's lifecycle callbacks, so activity
        // starts in a screen test never reach it.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(registry.activityTracker)
        NetflixPlatformImpl::class.java.getDeclaredField("agentProvider").apply { isAccessible = true }.set(platform, registry)
        // This last step is what makes the platform visible; until it runs, the provider still
        // holds whatever was there before, null after remove.
        platformField.set(NetflixPlatformProvider, platform)
    }

    /**
     * Resetting to null lets a later test start with no platform at all.
     */
    fun remove() = platformField.set(NetflixPlatformProvider, null)
}
