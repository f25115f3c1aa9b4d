/*
 * Tests the profiles API with a fake store that records the preferred language and a fake service.
 * The service accepts only fr and answers each profile request with the ids it was asked for. The
 * API runs on an unconfined context, and Main is replaced by an unconfined test dispatcher. So
 * every callback has run before the call that started it returns.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.games.TestLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ProfilesApiImplTest {
    private class Store : ProfileStore {
        var language: String? = null
        override fun getCurrentProfile(): NetflixResult<CurrentProfile> = NetflixResult.withError(-3)
        override fun setPreferredLanguage(preferredLanguage: String) { language = preferredLanguage }
    }

    /** Takes languages it knows, and answers each profile request with the ids it was asked for. */
    private class Service : ProfileService {
        var asked: Set<PlayerId>? = null
        override suspend fun fetchProfiles(ids: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>> {
            asked = ids
            return NetflixResult.withData(ids.associate { it.value to ProfileResultUtils.profileResultSuccess(Profile(it.value, null)) })
        }
        override suspend fun setPreferredLanguage(language: String): NetflixResult<String> =
            if (language == "fr") NetflixResult.withData(language) else NetflixResult.withError(-2004)
        override suspend fun resetPreferredLanguage(): NetflixResult<String> = NetflixResult.withData("en")
    }

    private val store = Store()
    private val service = Service()
    private val logger = TestLogger()
    private val api = ProfilesApiImpl(store, service, logger, coroutineContext = Dispatchers.Unconfined)

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    @Test
    fun aLanguageTheServerTakesIsKeptOnTheProfile() {
        val results = mutableListOf<NetflixResult<String>>()
        api.setPreferredLanguage("de") { results += it }
        // A refused language leaves the stored language unset.
        assertNull(store.language)
        api.setPreferredLanguage("fr") { results += it }
        assertEquals("fr", store.language)
        api.resetPreferredLanguage { results += it }
        // Reset stores the language that the server answers with.
        assertEquals("en", store.language)

        // Only the first result carries an error, and that refusal also produced the single
        // warning.
        assertEquals(listOf(-2004, null, null), results.map { it.error?.code })
        assertEquals(1, logger.warnings.size)
    }

    @Test
    fun profilesAreAskedOncePerPlayerAndABlankIdIsRefused() {
        var profiles: Map<String, ProfileResult>? = null
        // The duplicate a collapses, so the service is asked for a set of only two ids.
        api.getProfiles(listOf("a", "b", "a")) { profiles = it.data }
        assertEquals(setOf("a", "b"), service.asked!!.map { it.value }.toSet())
        assertEquals(setOf("a", "b"), profiles!!.keys)

        // A blank id makes getProfiles itself throw, before any callback runs.
        val refused = runCatching { api.getProfiles(listOf("a", " ")) { } }
        // Compared by exact class, so a subclass of IllegalStateException would fail this check.
        assertEquals(IllegalStateException::class.java, refused.exceptionOrNull()!!.javaClass)
    }
}
