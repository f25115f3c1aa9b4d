/*
 * Serves player profile requests: the current profile is read synchronously from the local store,
 * while profile lookups and preferred-language changes run as coroutines against the remote
 * service. Each call logs its input and passes results through logFailure. Asynchronous results go
 * to the callback on the Main dispatcher.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.sequence
import com.netflix.games.unwrap
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine scope; launched work runs on the given context, which defaults to the IO dispatcher.
 */
internal class ProfilesApiImpl(
    private val profileStore: ProfileStore,
    private val profileService: ProfileService,
    override val logger: Logger,
    override val tag: String = Profile.decode(""),
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : ProfilesApi, CoroutineScope, LoggingContext {

    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        logInfo(Profile.decode(""))
        return profileStore.getCurrentProfile().logFailure()
    }

    override fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>) {
        logInfo(Profile.decode("") + playerIds + Profile.decode("") + callback + "")
        // Ids are parsed on the caller's thread before launching; sequence combines the per-id
        // results into one, and the set drops duplicate ids.
        val validPlayerIds = playerIds.map { PlayerId.parse(it) }.sequence().unwrap().toSet()
        launch {
            val result = profileService.fetchProfiles(validPlayerIds).logFailure()
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>) {
        logInfo(Profile.decode("") + preferredLanguage)
        launch {
            val result = profileService.setPreferredLanguage(preferredLanguage).logFailure()
            // The store is updated only when the service returns data, so a failed change leaves
            // the stored language as it was.
            result.data?.let { profileStore.setPreferredLanguage(it) }
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun resetPreferredLanguage(callback: Callback<String>) {
        logInfo(Profile.decode(""))
        launch {
            val result = profileService.resetPreferredLanguage().logFailure()
            // Same store write-back as in setPreferredLanguage.
            result.data?.let { profileStore.setPreferredLanguage(it) }
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    companion object {
        const val TAG = ""
    }
}
