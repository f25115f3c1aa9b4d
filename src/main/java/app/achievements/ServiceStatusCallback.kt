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

    override fun onUserAgentReady(agent: UserAgent) {
        Log.a(TAG, logAgentReceived)
        owner.userAgent = agent
        val registry = owner.platform.agentRegistry() as AgentRegistry
        val selected = registry.agents[agentName] as ApiAgent
        val settings = selected.userStore
        owner.primarySetting = settings.primarySetting
        owner.secondarySetting = settings.secondarySetting
        owner.initialize()
        Log.a(TAG, logAgentConfigured)
    }

    override fun onError(status: Status) {
        val logMessage = errorPrefix + status
        Log.c(TAG, logMessage)
    }

    companion object {
        init {
            initStrings(false)
        }

        private lateinit var logAgentConfigured: String
        private lateinit var agentName: String
        private lateinit var TAG: String
        private lateinit var logAgentReceived: String
        private lateinit var errorPrefix: String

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
