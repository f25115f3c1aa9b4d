/*
 * Checks that the achievements client answers both listing and unlocking with a
 * PLATFORM_NOT_INITIALIZED error and no data. It is built over AchievementFetcherImpl and a
 * platform whose start never finishes. The fetcher registers a ServiceStatusCallback on the
 * platform as soon as it is constructed. StartingPlatform never calls its listeners, so the
 * fetcher is never handed the agent registry. Dispatchers.Unconfined runs the client's work on the
 * calling thread, and the main looper is then drained so the callbacks posted there have run
 * before the assertions.
 */
package app.achievements

import android.os.Looper
import app.platform.agents.AgentProvider
import app.platform.agents.PlatformListener
import com.netflix.games.NetflixResult
import com.netflix.games.TestLogger
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.achievements.Achievement
import com.netflix.mediaclient.service.NetflixPlatform
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The achievements API as the dependency graph builds it: the client over the fetcher that waits for
 * the platform. (The graph itself can't be built here: the game's context stops on the blanked name of
 * its config asset.)
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsClientTest {

    /** A platform whose start has not ended yet: it keeps its listeners and tells them nothing. */
    private class StartingPlatform : NetflixPlatform {
        /**
         * Kept public so the test can check which listener the fetcher registered.
         */
        val listeners = mutableListOf<PlatformListener>()
        override fun start() {}
        override fun addListener(listener: PlatformListener) { listeners += listener }
        override fun removeListener(listener: PlatformListener) = listeners.remove(listener)
        /**
         * Throws so that any read of the registry before start fails the test instead of handing
         * out agents.
         */
        override fun getAgentRegistry(): AgentProvider = throw IllegalStateException("not started")
        override fun isReady() = false
    }

    @Test
    fun untilThePlatformHandsOverTheStoreListingAndUnlockingAnswerNotInitialized() {
        val platform = StartingPlatform()
        val client = AchievementsClient(
            AchievementFetcherImpl(RuntimeEnvironment.getApplication(), platform), TestLogger(), Dispatchers.Unconfined,
        )
        // single() also fails if the fetcher registered no listener or more than one.
        assertTrue(platform.listeners.single() is ServiceStatusCallback)
        var listed: NetflixResult<List<Achievement>>? = null
        var unlocked: NetflixResult<Achievement>? = null

        client.getAchievements { listed = it }
        client.unlockAchievement("first-win") { unlocked = it }
        // the answers reach the game on the main thread
        shadowOf(Looper.getMainLooper()).idle()

        // The !! checks that each callback ran at all; a null here means the callback never ran.
        assertNull(listed!!.data)
        assertEquals(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, listed!!.error!!.code)
        assertNull(unlocked!!.data)
        assertEquals(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, unlocked!!.error!!.code)
    }
}
