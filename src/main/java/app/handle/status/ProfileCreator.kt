/*
 * Works out how many suggested handles are still missing and fetches up to two new ones from the
 * server. It counts non-kids profiles that have no full handle and subtracts the handles the
 * manager already stores; each fetch uses a fresh request UUID, is logged through the manager, and
 * any returned handle is stored. The whole count-and-fetch runs under the manager's mutex, so
 * another create call on the same manager cannot act on the same shortfall at the same time.
 */
package app.handle.status

import app.graphql.status.StatusFetcher
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.sync.withLock
import java.util.UUID

internal class ProfileCreator (
    private val manager: AutoHandleAgentImpl,
    private val agent: UserAgent,
    private val profileGuid: String
) {

    suspend fun create() {

        manager.mutex.withLock {

            var profileCount = 0

            // If the user is logged out or the current profile is not activated, profileCount
            // stays 0; a null profile list also leaves it at 0.
            if (agent.isUserLoggedIn && agent.isCurrentProfileActivated) {

                agent.allProfiles?.forEach { profile ->

                    if (!profile.isKidsProfile && profile.fullHandle == null) {
                        ++profileCount
                    }
                }
            }

            val storedHandleCount = manager.countAvailableHandles()
            // Example: 5 eligible profiles and 1 stored handle give 4, which is capped to 2; 1
            // profile and 3 stored handles give -2, which becomes null, so nothing is fetched.
            var numRequired = (profileCount - storedHandleCount).coerceAtMost(DEFAULT_ATTEMPTS).takeIf { v -> v > 0 }

            // This caller still requests the default amount when no profile is eligible
            if (profileGuid == targetProfileId && numRequired == null && profileCount == 0) {
                // This applies only when no profiles were counted; if eligible profiles exist but
                // are already covered by stored handles, this GUID gets no fetch either.
                numRequired = DEFAULT_ATTEMPTS
            }

            Log.debug (
                logTag, "$logPrefix$profileGuid$guidLogSeparator$profileCount$availableLogSeparator$storedHandleCount$numberLogSuffix$numRequired"
            )

            if (numRequired != null) {

                repeat(numRequired) { index ->

                    val requestUUID = UUID.randomUUID().toString()
                    // Each attempt sends its own random UUID, and the same UUID goes to
                    // logFetchResult so the log entry matches that request; the profile GUID
                    // appears only in the debug log.
                    val fetchResult = StatusFetcher(agent, true, requestUUID).fetchStatus()

                    Log.debug (
                        logTag, "$retryLogPrefix$profileGuid$retryLogMiddle$index$retryLogSuffix$fetchResult"
                    )

                    manager.logFetchResult(fetchResult, true, requestUUID)
                    // A fetch with no handle still uses up one of the attempts, and no extra
                    // attempt replaces it.
                    fetchResult.handle?.let { suggestedHandle ->
                        manager.storeSuggestedHandle(suggestedHandle)
                    }
                }
            }
        }
    }
    private companion object {

        private const val DEFAULT_ATTEMPTS = 2

        private lateinit var availableLogSeparator: String
        private lateinit var logPrefix: String
        private lateinit var uuidCheckMessage: String
        private lateinit var retryLogPrefix: String
        private lateinit var retryLogSuffix: String
        private lateinit var retryLogMiddle: String
        private lateinit var illegalStateMessage: String
        private lateinit var logTag: String
        private lateinit var guidLogSeparator: String
        private lateinit var targetProfileId: String
        private lateinit var numberLogSuffix: String

        init {
            initStrings(false)
        }

        fun initStrings(seedFallback: Boolean) {

            if (seedFallback) {
                initStrings(false)
            }

            availableLogSeparator = LoggingExceptionHandler.decodeString("")
            logPrefix = LoggingExceptionHandler.decodeString("")
            uuidCheckMessage = LoggingExceptionHandler.decodeString("")
            retryLogPrefix = LoggingExceptionHandler.decodeString("")
            retryLogSuffix = LoggingExceptionHandler.decodeString("")
            retryLogMiddle = LoggingExceptionHandler.decodeString("")
            illegalStateMessage = LoggingExceptionHandler.decodeString("")
            logTag = LoggingExceptionHandler.decodeString("")
            guidLogSeparator = LoggingExceptionHandler.decodeString("")
            targetProfileId = LoggingExceptionHandler.decodeString("")
            numberLogSuffix = LoggingExceptionHandler.decodeString("")
        }

    }
}
