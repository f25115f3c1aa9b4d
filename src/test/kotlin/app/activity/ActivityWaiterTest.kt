/*
 * Checks that waiting for the game's activity gives up with null once the waiter's own timeout
 * passes. It also checks that the waiter removes itself from the tracker, so an abandoned wait
 * leaves no resume listener behind.
 */
package app.activity

import app.network.ActivityTracker
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player-access manager waits for the game's activity through ActivityWaiter. */
@RunWith(RobolectricTestRunner::class)
class ActivityWaiterTest {
    @Test
    fun noActivityResumingWithinTheTimeoutGivesNullAndLeavesNoListener() {
        // The proxy answers every method call with null, which is enough to build a tracker that
        // never sees an activity resume.
        val context = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatformClientContext::class.java)) { _, _, _ -> null }
        val tracker = ActivityTracker(context as PlatformClientContext)
        val waiting = CoroutineScope(Dispatchers.Default).async { ActivityWaiter(tracker, 100, Dispatchers.Default).waitForActivity() }

        // The outer five-second limit only keeps the test from hanging; the waiter's own timeout
        // of 100 must end the wait first.
        assertNull(runBlocking { withTimeout(5_000) { waiting.await() } })
        assertTrue(tracker.resumeTargets.isEmpty())
    }
}
