package com.netflix.cl

import app.cache.DiskCache
import app.clientlog.ClientPlatform
import app.clientlog.CrashHandler
import com.netflix.cl.model.AppView
import com.netflix.cl.model.context.Esn
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.util.NavigationLevelCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import v1.ErrorContext
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** Keeps what the logger flushes, as the cached sender does before it caches and uploads. */
    private class CapturingSender : EventSender {
        val envelopes = mutableListOf<LoggingEnvelope>()
        override fun enqueue(loggingEnvelope: LoggingEnvelope) {
            envelopes.add(loggingEnvelope)
        }
    }

    private lateinit var sender: CapturingSender

    /**
     * The disk cache and the crash handler go through StringUtils, whose static part names a charset by a
     * blanked string; until that loads, the steps through them are skipped.
     */
    private fun stringUtilsLoads(): Boolean = try {
        Class.forName("com.netflix.mediaclient.util.StringUtils")
        true
    } catch (e: Throwable) {
        false
    }

    @Before
    fun startLogger() {
        Logger.start(ClientPlatform())
        // events of an earlier test go out first, to a sender of their own
        Logger.setEventSender(CapturingSender())
        Logger.flush()
        sender = CapturingSender()
        Logger.setEventSender(sender)
    }

    @Test
    fun loggedEventIsCachedOnDiskAsTheEnvelopeThatIsUploaded() {
        Logger.addContext(Esn("esn-1"))
        assertNotNull(Logger.logEvent(ExceptionOccurred(false, "boom")))
        Logger.flush()

        val envelope = sender.envelopes.single()
        assertEquals(1, envelope.numberOfEvents)
        val payload = envelope.toJSONObject().toString()
        // the payload carries the context and the event that came after it
        assertTrue(payload.indexOf("esn-1") in 0 until payload.indexOf("boom"))

        assumeTrue(stringUtilsLoads())
        // the sender writes the payload off the main thread, keyed by time (here with no profile: the
        // per-profile folder is named through ByteUtils.toHex, whose digits are a blanked string)
        val dir = folder.newFolder("cl")
        val cache = DiskCache(dir)
        var name: String? = null
        thread { name = cache.put(System.currentTimeMillis().toString(), payload.toByteArray(), null) }.join()
        assertNotNull(name)

        // after a restart the cache finds the entry again and hands back the same payload
        val reopened = DiskCache(dir)
        reopened.scanDirectory(dir)
        var read: String? = null
        var profile: String? = "unread"
        reopened.get(name) { _, hash, data, _ ->
            read = data?.let { String(it) }
            profile = hash
        }
        assertEquals(payload, read)
        assertNull(profile)
    }

    @Test
    fun sessionIsTrackedUntilItEndsAndEndsOnce() {
        NavigationLevelCollector.initListener()
        val level = NavigationLevel(AppView.ngdpUi, null)
        val id = Logger.startSession(level)
        assertNotNull(id)
        assertSame(level, NavigationLevelCollector.getCurrentNavigationLevel())

        assertNotNull(Logger.endSession(id))
        assertNull(NavigationLevelCollector.getCurrentNavigationLevel())
        assertNull(Logger.endSession(id))

        Logger.flush()
        assertEquals(2, sender.envelopes.single().numberOfEvents)
    }

    @Test
    fun handledExceptionIsLoggedAndNothingElseIsSent() {
        Logger.flush()
        assertTrue(sender.envelopes.isEmpty())

        CrashHandler.reportException(IllegalStateException("handled", RuntimeException("cause")))
        Logger.flush()
        assertEquals(1, sender.envelopes.single().numberOfEvents)
    }

    @Test
    fun installedCrashHandlerHandsTheCrashOnToTheHandlerBefore() {
        assumeTrue(stringUtilsLoads())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var handedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, t -> handedOn = t }
        try {
            CrashHandler.installHandler(ErrorContext(RuntimeEnvironment.getApplication()))
            val crash = RuntimeException("crash")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertSame(crash, handedOn)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
