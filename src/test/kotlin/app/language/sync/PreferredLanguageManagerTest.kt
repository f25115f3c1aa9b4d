/*
 * Drives PreferredLanguageManager against queued server answers. A language kept for a profile is
 * sent until the server takes it and retried up to maxRetries on failure. It is kept after a
 * deferred answer and dropped when kept for a profile other than the current one. Each fetch takes
 * the next queued answer and logs what was asked, so the sent log shows how many requests each
 * sync made and of which kind. Retries use no delay and the Unconfined dispatcher, so each
 * syncLanguage call finishes inside runBlocking.
 */
package app.language.sync

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PreferenceEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PreferredLanguageManagerTest {
    /** The profile the user agent has chosen; null until the test picks one. */
    private var currentGuid: String? = null

    /**
     * Only the current guid is answered; the manager compares it with the guid kept alongside the
     * language.
     */
    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        if (method.name == "getCurrentProfileGuid") currentGuid else null
    } as UserAgent

    /** What the server was asked: a language set, or a reset; each answers with the next of [answers]. */
    private val sent = mutableListOf<String>()
    /**
     * removeFirst throws on an empty queue, so any request beyond the queued answers fails the
     * test. The log entry is added only after the answer is taken.
     */
    private val answers = ArrayDeque<FetchResult>()

    private val manager = PreferredLanguageManager(
        PreferenceEditor(RuntimeEnvironment.getApplication()),
        userAgent,
        object : LanguageFetchSource {
            override suspend fun fetch(): FetchResult = answers.removeFirst().also { sent += "reset" }
        },
        object : LanguageRequestSource {
            override suspend fun fetch(language: String): FetchResult = answers.removeFirst().also { sent += "set $language" }
        },
        Dispatchers.Unconfined,
        maxRetries = 3,
        retryDelayMillis = 0L,
    )

    @Test
    fun aKeptLanguageIsSentUntilTheServerTakesIt() {
        currentGuid = "g1"
        manager.setProfile(LanguageProfileKey("fr", "g1"))
        // One sync retries after FAILED within the same call: FAILED then SUCCESS gives two sends
        // of fr.
        answers += listOf(FetchResult.FAILED, FetchResult.SUCCESS)
        runBlocking { manager.syncLanguage() }
        assertEquals(listOf("set fr", "set fr"), sent)

        // taken: nothing is left to send
        runBlocking { manager.syncLanguage() }
        // Still 2: after the success nothing is kept, so no answer is taken.
        assertEquals(2, sent.size)
    }

    @Test
    fun aKeptResetIsSentAsAResetAndWaitsForTheNetwork() {
        currentGuid = "g1"
        // A key with an empty language is sent through the fetch source and logged as reset.
        manager.setProfile(LanguageProfileKey("", "g1"))
        // DEFERRED ends the first sync after one send; the second sync sends again and gets
        // SUCCESS.
        answers += listOf(FetchResult.DEFERRED, FetchResult.SUCCESS)
        runBlocking { manager.syncLanguage() }
        // no network: kept for the next try, which sends it again
        runBlocking { manager.syncLanguage() }
        assertEquals(listOf("reset", "reset"), sent)
    }

    @Test
    fun aLanguageKeptForAnotherProfileIsDroppedAfterAProfileChange() {
        currentGuid = "g2"
        // The key names g1 while the current profile is g2, so the first sync drops it without
        // sending, and switching back to g1 finds nothing kept.
        manager.setProfile(LanguageProfileKey("fr", "g1"))
        runBlocking { manager.syncLanguage() }
        currentGuid = "g1"
        runBlocking { manager.syncLanguage() }
        assertEquals(emptyList<String>(), sent)
    }

    @Test
    fun aLanguageTheServerKeepsRefusingIsDroppedAfterTheLastTry() {
        currentGuid = "g1"
        manager.setProfile(LanguageProfileKey("fr", "g1"))
        answers += listOf(FetchResult.FAILED, FetchResult.FAILED, FetchResult.FAILED)
        runBlocking { manager.syncLanguage() }
        runBlocking { manager.syncLanguage() }
        // The three FAILED answers are used up across both syncs, and the total stays at 3. A
        // fourth try would have found the queue empty and thrown, so the language was dropped
        // after its last try.
        assertEquals(3, sent.size)
    }
}
