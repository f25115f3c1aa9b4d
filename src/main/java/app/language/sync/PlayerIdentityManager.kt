/*
 * Looks up player identities and changes or resets a profile's preferred language through GraphQL
 * fetchers, and reports the start and outcome of each request to an event reporter. fetchProfiles,
 * resetPreferredLanguage and setPreferredLanguage read the current language from languageProvider
 * so their events carry it. The two language calls first pass the current profile guid to
 * languageCache.reportError and then run a fetch. When that fetch fails with error code -7, they
 * write a LanguageProfileKey into languageCache and return success data instead of the error.
 * Fetcher exceptions become error results through resultFromException, and construction also
 * registers a callback for networks with internet capability.
 */
package app.language.sync

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import app.graphql.status.AccountProfilesFetcher
import app.graphql.status.PlayerIdentitiesFetcher
import app.graphql.status.ProfileFetcher
import app.handle.status.FieldAdapterM
import app.util.NullLogger
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.PlayerId
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileService
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PreferenceEditor
import events.ClEventRecorder
import belnolor.CacheHandle
import java.util.UUID
import com.netflix.games.errors.ErrorCodes

class PlayerIdentityManager(
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val languageProvider: CacheHandle,
    clEventRecorder: ClEventRecorder,
    logger: NullLogger,
    name: String
) : ProfileService, LoggingContext {

    override val logger: Logger = logger

    private val eventReporter = FieldAdapterM(clEventRecorder)

    /**
     * Built during construction from the user agent's context and this manager. The fallback paths
     * write overrides into it with setProfile followed by saveProfile.
     */
    internal val languageCache = PreferredLanguageManager(
        PreferenceEditor(userAgent.clientContext.context),
        userAgent,
        NetflixLanguageSource(this),
        LanguageRequestFetcher(this)
    )

    init {
        // Registered last, once the reporter and the language cache exist.
        requestConnectionUnmetered()
    }

    private fun requestConnectionUnmetered()
    {
        val netReq = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val connMgr = userAgent.clientContext.context.getSystemService(
            ConnectivityManager::class.java
        ) as ConnectivityManager

        // The callback is given this manager as it stands at the end of construction, after all
        // property initializers have run.
        connMgr.registerNetworkCallback(netReq, NetworkAvailableCallback(this))
    }

    /**
     * Logs the message, then maps IllegalStateException to PLATFORM_NOT_INITIALIZED and every
     * other exception to INTERNAL, keeping ex.message. It is generic in T because the result
     * carries no data.
     */
    fun <T : Any> resultFromException(ex: Exception): NetflixResult<T> {
        logError("${q_2.BOk("")}${ex.message}")

        return when (ex) {
            is IllegalStateException -> NetflixResult.withError(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, ex.message)
            else -> NetflixResult.withError(ErrorCodes.Common.INTERNAL, ex.message)
        }
    }

    override suspend fun fetchProfiles(
        ids: Set<PlayerId>
    ): NetflixResult<Map<String, ProfileResult>> {
        val uuids = ids.map { it.value }
        val currentLanguage = languageProvider.currentLanguage()
        eventReporter.reportGetPlayerIdentitiesRequest(uuids, currentLanguage)

        // When the platform is not ready, no fetcher is created and the result is a
        // PLATFORM_NOT_INITIALIZED error.
        val result = if (!platform.isReady())
            NetflixResult.withError(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, q_2.BOk(""))
        else try {
            PlayerIdentitiesFetcher(userAgent, uuids).fetch()
        } catch (ex: Exception) {
            resultFromException(ex)
        }

        // A null map makes the identity array empty, so the event is still reported.
        @Suppress("UNCHECKED_CAST")
        val profileResults = result.data as Map<String, ProfileResult>?

        val identityResults = profileResults?.values?.map {
            // Each profile result maps to an identity only when its profile is non-null. Error
            // -2002 gives notFound and -2003 gives unavailable; any other code, or no error at
            // all, gives ok.
            PlayerIdentityResult(
                it.profile?.let { p ->
                    PlayerIdentity(p.playerId)
                },
                when (it.error?.code) {
                    -2002 -> PlayerStatus.notFound
                    -2003 -> PlayerStatus.unavailable
                    else -> PlayerStatus.ok
                }
            )
        }?.toTypedArray() ?: emptyArray()

        // This sets the overall status. For example, a result with error code -7 reports
        // errorNetwork, and an error code missing from the list reports errorUnknown.
        eventReporter.reportPlayersIdentities(
            when (result.error?.code) {
                -1 -> PlayerIdentityServiceStatus.errorUnknown
                -7 -> PlayerIdentityServiceStatus.errorNetwork
                -2 -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
                -2001 -> PlayerIdentityServiceStatus.errorLimitExceeded
                else -> if (result.error == null) PlayerIdentityServiceStatus.ok
                    else PlayerIdentityServiceStatus.errorUnknown
            },
            identityResults,
            currentLanguage
        )

        // The mapped statuses only feed the event, and the caller gets the fetch result unchanged.
        return result
    }

    suspend fun fetchAccountProfiles(): NetflixResult<String> {
        try {
            return AccountProfilesFetcher(userAgent).fetch()
        } catch (ex: Exception) {
            return resultFromException(ex)
        }
    }

    suspend fun fetchProfile(language: String): NetflixResult<String> {
        try {
            return ProfileFetcher(userAgent, language).fetch()
        } catch (ex: Exception) {
            return resultFromException(ex)
        }
    }

    override suspend fun resetPreferredLanguage(): NetflixResult<String> {
        // One UUID ties together the start, cached and end events of a single reset.
        val resetEventUuid = UUID.randomUUID().toString()
        var currentLanguage = languageProvider.currentLanguage()
        eventReporter.reportPreferredLanguageReset(resetEventUuid, currentLanguage)

        var fallbackActivated = false

        val timeStart = SystemClock.elapsedRealtime()

        val currentUserGuid = userAgent.currentProfileGuid
        if (currentUserGuid != null) {
            languageCache.reportError(currentUserGuid)
        }

        // Get account profiles.
        var result = fetchAccountProfiles()

        // If we fail with a network error, try fallback.
        if (result.error?.code == -7) {
            // The guid is read again at fallback time rather than reusing the value read before
            // the fetch.
            val currentProfileId = userAgent.currentProfileGuid

            if (currentProfileId != null) {
                fallbackActivated = true

                // A reset stores an empty language for the profile, then applies it to the cache
                // and persists it.
                val profileOverride = LanguageProfileKey("", currentProfileId)
                languageCache.setProfile(profileOverride)

                languageCache.saveProfile(profileOverride)
                // The returned data is the profile's gameDefaultLanguage, or the fallback string
                // when there is no profile or no such language.
                result = NetflixResult.withData(userAgent.currentProfile?.gameDefaultLanguage ?: q_2.BOk(""))

                // The language is read again after the override so the cached event shows its
                // effect.
                currentLanguage = languageProvider.currentLanguage()
                eventReporter.reportPreferredLanguageResetCached(resetEventUuid, currentLanguage)
            } else {
                // Without a selected profile, the network error is replaced by
                // PLAYER_NOT_SELECTED, and nothing is cached.
                logError(q_2.BOk(""))
                result = NetflixResult.withError(ErrorCodes.Common.PLAYER_NOT_SELECTED, q_2.BOk(""))
            }
        }

        currentLanguage = languageProvider.currentLanguage()
        // elapsedRealtime is monotonic, so wall-clock changes do not skew this value. A start of
        // 1000 ms and an end of 1350 ms report 350.
        val elapsed = SystemClock.elapsedRealtime() - timeStart
        eventReporter.reportPreferredLanguageResetEnd(
            result.error?.message,
            fallbackActivated,
            1,
            result.error?.code,
            elapsed,
            resetEventUuid,
            currentLanguage
        )

        // This can be a success built from cached data even though the account fetch failed.
        return result
    }

    override suspend fun setPreferredLanguage(language: String): NetflixResult<String> {
        val setRequestUuid = UUID.randomUUID().toString()

        val timeStart = SystemClock.elapsedRealtime()

        var fallbackActivated = false

        var currentLanguage = languageProvider.currentLanguage()
        eventReporter.reportPreferredLanguageSet(language, setRequestUuid, currentLanguage)

        val currentUserGuid = userAgent.currentProfileGuid
        if (currentUserGuid != null) {
            languageCache.reportError(currentUserGuid)
        }

        var result = fetchProfile(language)

        // Only error code -7 triggers the cache fallback, and any other error is returned as is.
        if (result.error?.code == -7) {
            val pendingProfileGuid = userAgent.currentProfileGuid
            if (pendingProfileGuid != null) {
                // Network error, so cache the language for the current profile.
                fallbackActivated = true

                // The key pairs the requested language with the profile guid read at this point.
                val languageOverride = LanguageProfileKey(language, pendingProfileGuid)

                languageCache.setProfile(languageOverride)

                languageCache.saveProfile(languageOverride)

                currentLanguage = languageProvider.currentLanguage()
                eventReporter.reportPreferredLanguageSetCached(language, setRequestUuid, currentLanguage)

                // Callers see the requested language as a success even though the server was not
                // updated.
                result = NetflixResult.withData(language)
            } else {
                logError(q_2.BOk(""))
                result = NetflixResult.withError(ErrorCodes.Common.PLAYER_NOT_SELECTED, q_2.BOk(""))
            }
        }

        currentLanguage = languageProvider.currentLanguage()
        val timeNow = SystemClock.elapsedRealtime()
        // Reports the same set UUID as the start and cached events, with the duration measured
        // from timeStart.
        eventReporter.reportPreferredLanguageSetEnd(
            language,
            result.error?.message,
            fallbackActivated,
            1,
            result.error?.code,
            timeNow - timeStart,
            setRequestUuid,
            currentLanguage
        )

        return result
    }

    companion object Defaults

    /**
     * Computed again on each access rather than stored.
     */
    override val tag: String
        get() = q_2.BOk("")
}
