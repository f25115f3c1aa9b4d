package app.platform.agents

import app.achievements.AchievementManager
import app.handle.status.AutoHandleAgentImpl
import app.network.StatusConstants
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.FieldAdapterM
import com.netflix.mediaclient.util.MemoryTier
import com.netflix.nfgsdk.internal.PlatformClientContext
import config.RequestConfig
import config.TierConfig
import belnolor.CacheHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import session.ClientState

/**
 * Agent whose doInit finds a UserAgent and a CacheHandle agent in the registry, passes them to the
 * achievement manager, the client state and the auto-handle agent, and then reports the outcome
 * through initCompleted.
 */
class LoginWorkflow(
    playerApi: PlatformClientContext,
    dependencies: List<String>
) : AgentBase(playerApi, dependencies) {

    /**
     * These three fields are built from the Android context when the agent is constructed, so they
     * exist before doInit fills them in.
     */
    val userStore = AchievementManager(playerApi.getAndroidContext())
    val clientState = ClientState()
    val dataStore = AutoHandleAgentImpl(playerApi.getAndroidContext())

    override val agentName: String = StringDecoder.decode("")

    override fun doInit() {
        // doInit returns at once. The work runs later on an IO coroutine, and only initCompleted
        // signals that it has finished.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val tag = StringDecoder.decode("")
            val msg = StringDecoder.decode("")
            val errorMsg = StringDecoder.decode("")

            try {
                Log.debug(tag, msg)
                // coroutineScope waits for every child async and rethrows the first failure, so
                // the catch below sees errors from any child.
                coroutineScope {
                    // The two registry lookups run at the same time, and both are awaited before
                    // any setup starts.
                    val userAgentDeferred = async {
                        val depName = StringDecoder.decode("")
                        (getAgentRegistry() as AgentRegistry).getAgent(depName)
                    }
                    val startInfoDeferred = async {
                        // If no CacheHandle agent is registered, requireNotNull throws
                        // IllegalArgumentException, which leads to AGENT_FAILED.
                        requireNotNull((getAgentRegistry() as AgentRegistry).findAgent(CacheHandle::class.java)) {
                            StringDecoder.decode("")
                        }
                    }

                    // A null result, or one that is not a UserAgent, makes this cast throw, and
                    // that is handled by the catch.
                    val userAgent = userAgentDeferred.await() as UserAgent
                    val startInfo = startInfoDeferred.await()

                    // The three setups run at the same time and share only userAgent. awaitAll
                    // fails as soon as any one of them fails.
                    awaitAll(
                        async { userStore.setUpAgent(userAgent) },
                        async {
                                val t = StringDecoder.decode("")
                                val m = StringDecoder.decode("")
                                clientState.userAgent = userAgent
                                val ctx = userAgent.getClientContext().getAndroidContext()
                                // With memoryMb 240 the tier is LOW, and with 241 it is HIGH. The
                                // tier is never null, so the !! below cannot throw.
                                val memoryMb = FieldAdapterM.getMemoryMb(ctx)
                                // Devices at or below the threshold get the lower memory tier
                                val tier: MemoryTier? = if (memoryMb <= 240) MemoryTier.LOW else MemoryTier.HIGH
                                Log.debugFormat(t, m, tier, memoryMb)
                                val requestConfig = RequestConfig(
                                    TierConfig(tier!!),
                                    userAgent.getClientContext().getAndroidContext()
                                )
                                // The repository and the request config both come from the same
                                // userAgent that was stored in clientState above.
                                clientState.sessionState.graphQLRepository = userAgent.graphQLRepository
                                clientState.sessionState.client = requestConfig
                        },
                        async { dataStore.initialize(userAgent, startInfo) }
                    )
                }
            } catch (e: Exception) {
                Log.errorFormat(tag, e, errorMsg)
                initCompleted(StatusConstants.AGENT_FAILED)
                // Returning here skips the success report, so each run reports exactly one status.
                return@launch
            }

            // This line is reached only after all three setups have completed.
            initCompleted(StatusConstants.STATUS_t1)
        }
    }

    companion object {
    }
}
