/*
 * Checks that CurrentProfileStore reads the player id and preferred language from whatever profile
 * the user agent holds at each call. It falls back to the profile's default language when the
 * profile has no preferred one, and passes language changes on to the user agent. Interfaces are
 * faked with java.lang.reflect.Proxy, answering by method name. current is swapped between calls,
 * showing the store reads the profile fresh each time rather than keeping an earlier one.
 */
package app.language.sync

import app.user2.UserSyncAgent
import belnolor.BelnoLorAgentImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.PlatformClientContext
import events.ClEventRecorder
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CurrentProfileStoreTest {
    /**
     * Every method of T is routed to answer with its name and arguments; a method that answer does
     * not name returns null.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun profile(guid: String, preferred: String?, default: String?): UserProfile = fake { name, _ ->
        when (name) {
            "getProfileGuid" -> guid
            "getGamePreferredLanguage" -> preferred
            "getGameDefaultLanguage" -> default
            else -> null
        }
    }

    /**
     * Null means no profile is chosen, which the store reports as null data.
     */
    private var current: UserProfile? = null
    private val languagesSet = mutableListOf<String>()
    /**
     * The player id is built from the profile guid, so profile "a" gives "player-a".
     * setPreferredLanguage records its argument and returns null, as a method with no result.
     */
    private val userAgent: UserAgent = fake { name, args ->
        when (name) {
            "getCurrentProfile" -> current
            "getCurrentPlayerId" -> current?.profileGuid?.let { "player-$it" }
            "setPreferredLanguage" -> languagesSet.add(args!![0] as String).let { null }
            else -> null
        }
    }
    /**
     * Both context getters return the Robolectric application, so the agents built below have an
     * Android context.
     */
    private val clientContext: PlatformClientContext = fake { name, _ ->
        if (name == "getContext" || name == "getAndroidContext") RuntimeEnvironment.getApplication() else null
    }
    /**
     * The Unconfined dispatchers run the sync agent's work on the calling thread.
     */
    private val store = CurrentProfileStore(
        userAgent,
        BelnoLorAgentImpl(clientContext, emptyList<Any>()),
        UserSyncAgent(clientContext, emptyList(), Dispatchers.Unconfined, Dispatchers.Unconfined),
        ClEventRecorder(),
    )

    @Test
    fun theLanguageIsTheCurrentProfilesAfterAProfileChange() {
        assertNull(store.getCurrentProfile().data)

        current = profile("a", preferred = "fr", default = "en")
        assertEquals("player-a", store.getCurrentProfile().data!!.playerId)
        assertEquals("fr", store.getCurrentProfile().data!!.preferredLanguage)

        // the next profile has set none for the game: its default holds
        current = profile("b", preferred = null, default = "de")
        assertEquals("de", store.getCurrentProfile().data!!.preferredLanguage)

        // Setting a language goes straight to the user agent with the given code.
        store.setPreferredLanguage("it")
        assertEquals(listOf("it"), languagesSet)
    }
}
