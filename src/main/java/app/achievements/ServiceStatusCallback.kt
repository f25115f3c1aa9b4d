/*
 * Listens for platform events to finish setting up an AchievementFetcherImpl. When a UserAgent
 * arrives, the callback stores it on the owner and looks up one ApiAgent by name in the platform's
 * agent registry. It copies that agent's primary and secondary settings onto the owner and only
 * then calls owner.initialize(). Status events are just logged as errors. The tag, log texts and
 * agent name are companion fields assigned once when the companion initializes.
 */
package app.achievements

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import app.platform.agents.AgentRegistry
import app.platform.agents.ApiAgent
import app.platform.agents.PlatformListener

internal class ServiceStatusCallback(
    private val owner: AchievementFetcherImpl,
) : PlatformListener {

    override fun onUserAgent(agent: UserAgent) {
        Log.debug(TAG, logAgentReceived)
        owner.userAgent = agent
        // Both casts are unchecked at compile time: a registry of another type, or a missing or
        // non-ApiAgent entry under agentName, throws here before the owner is initialized.
        val registry = owner.platform.getAgentRegistry() as AgentRegistry
        val selected = registry.agents[agentName] as ApiAgent
        val settings = selected.userStore
        owner.primarySetting = settings.primarySetting
        owner.secondarySetting = settings.secondarySetting
        // Runs after the user agent and both settings are assigned, so initialization sees all
        // three.
        owner.initialize()
        Log.debug(TAG, logAgentConfigured)
    }

    override fun onStatus(status: Status) {
        val logMessage = errorPrefix + status
        Log.error(TAG, logMessage)
    }

    companion object {
        /**
         * Fills every lateinit field before any instance method can read it; reading one earlier
         * would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }

        private lateinit var logAgentConfigured: String
        private lateinit var agentName: String
        private lateinit var TAG: String
        private lateinit var logAgentReceived: String
        private lateinit var errorPrefix: String

        /**
         * With clinit true the body assigns the fields twice; the only shown call passes false, so
         * they are assigned once.
         */
        private fun initStrings(clinit: Boolean) {
            if (clinit) {
                initStrings(false)
            }
            logAgentConfigured = decodeString("")
            agentName = decodeString("")
            TAG = decodeString("")
            logAgentReceived = decodeString("")
            errorPrefix = decodeString("")
        }
    }
}
