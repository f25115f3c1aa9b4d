/*
 * Builds TelemetryClientImpl over an InGameLogger and an AttributionTelemetryStore and checks what
 * reaches the client-log Logger, whose EventSender is replaced by a list of envelopes. Events go
 * from the client through InGameLogger, which ties them to the BelnoLorAgentImpl session id, into
 * Logger, and flush pushes them to the sender. JsonInGameEvent.factory is also tested on its own:
 * how custom and predefined events fill their data and types, and its 8000-byte cap on event data.
 */
package app.telemetry

import android.content.Context
import app.clientlog.ClientPlatform
import app.user2.UserSyncAgent
import app.util.AppLogger
import belnolor.BelnoLorAgentImpl
import com.google.gson.Gson
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.games.performance.telemetry.Custom
import com.netflix.games.performance.telemetry.FirstTimeUserExperienceStepComplete
import com.netflix.games.performance.telemetry.GameComplete
import com.netflix.games.performance.telemetry.ProgressCheckpointComplete
import com.netflix.games.performance.telemetry.TelemetryClientImpl
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import events.ClEventRecorder
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    private val clientContext = object : PlatformClientContext {
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun getClientId(): String = "client"
        override fun getStartTime(): Long = 0L
        override fun getGson(): Gson = Gson()
        override fun getPackageName(): String = getContext().packageName
        override fun getClientVersion(): Int? = null
        override fun getSdkUi(): Any? = null
    }

    /**
     * GameAppContext's constructor reads the app's credentials under blanked names and stops there, and so does
     * the platform that EntriesMapper.telemetryApi takes its agents from: the client is put together here as
     * telemetryApi does, over the same agents made directly, and an instance holding just the application context.
     */
    private fun gameAppContext(): GameAppContext {
        // Unsafe is read from its private static field theUnsafe so that allocateInstance can make
        // a GameAppContext without running any constructor.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return (unsafe.allocateInstance(GameAppContext::class.java) as GameAppContext).also {
            // Only the context field is set; everything else on the instance keeps its default
            // value.
            GameAppContext::class.java.getField("context").apply { isAccessible = true }.set(it, clientContext.getContext())
        }
    }

    @Test
    fun theClientLogsTheGamesEventsUnderTheSessionAndReadsAttributionFromTheConfig() {
        // Starting Logger with ClientPlatform and then replacing its sender keeps every envelope
        // in memory.
        Logger.start(ClientPlatform())
        val envelopes = mutableListOf<LoggingEnvelope>()
        Logger.setEventSender(object : EventSender {
            override fun enqueue(loggingEnvelope: LoggingEnvelope) {
                envelopes.add(loggingEnvelope)
            }
        })
        val session = BelnoLorAgentImpl(clientContext, emptyList<Any>())
        // Unconfined dispatchers run the agent's coroutine work inline on the test thread.
        val userSync = UserSyncAgent(clientContext, emptyList(), Dispatchers.Unconfined, Dispatchers.Unconfined)
        val client = TelemetryClientImpl(
            InGameLogger(AppLogger(), ClEventRecorder(), session, gameAppContext()),
            AttributionTelemetryStore(userSync),
        )

        client.logEvent(Custom("level_up", "{\"level\":3}"))
        client.sendCLEvent("shop_open", "{\"shop\":\"armoury\"}")
        // The padding alone is 8000 bytes, 8010 with the wrapper, so this event is refused and
        // must not appear in the payload; sendCLEvent doesn't throw for it.
        client.sendCLEvent("too_big", "{\"pad\":\"" + "x".repeat(8000) + "\"}")
        // flush hands the queued events to the sender before the payload is read.
        Logger.flush()

        val payload = envelopes.joinToString { it.toJSONObject().toString() }
        assertTrue(payload, payload.contains("\"level\":3") && payload.contains("\"shop\":\"armoury\""))
        assertTrue(payload, payload.contains(session.currentGameplaySessionId()))
        assertFalse(payload, payload.contains("xxxx"))

        // the default config leaves attribution off
        assertFalse(client.shouldEnablePlayerAttribution())
        val cache = userSync.configCache.value
        // Setting flag4 in the cached config is what turns attribution on.
        cache.cachedConfig = cache.getConfig().copy(flag4 = true)
        assertTrue(client.shouldEnablePlayerAttribution())
    }

    @Test
    fun aCustomEventCarriesItsOwnDataAndAPredefinedOneItsFieldsAndItsName() {
        // The second argument is the gameplay session id, which shows up in the event's JSON.
        val custom = JsonInGameEvent.factory.fromEvent(Custom("level_up", "{\"level\":3}"), "gps-1")
        assertEquals(3, custom.eventData.getInt("level"))
        assertEquals("level_up", custom.types[0])
        assertTrue(custom.toJSONObject().toString().contains("\"gps-1\""))

        val checkpoint = JsonInGameEvent.factory.fromEvent(ProgressCheckpointComplete(2.0, "boss", "level"), null)
        assertEquals(2.0, checkpoint.eventData.getDouble("checkpointNumber"), 0.0)
        assertEquals("boss", checkpoint.eventData.getString("checkpointName"))
        assertEquals("level", checkpoint.eventData.getString("checkpointType"))
        // Predefined fields become named entries of eventData, and the event's name isn't added
        // there.
        assertFalse(checkpoint.eventData.has("name"))
        val step = JsonInGameEvent.factory.fromEvent(FirstTimeUserExperienceStepComplete(1.0, "tutorial"), null)
        assertEquals("tutorial", step.eventData.getString("stepName"))
        // a predefined event registers its name as a context type once more than a custom one
        val done = JsonInGameEvent.factory.fromEvent(GameComplete(), null)
        assertEquals(0, done.eventData.length())
        assertEquals(custom.types.size + 1, done.types.size)
    }

    @Test
    fun eventDataOver8000BytesIsRefused() {
        // Measured in UTF-8, é takes two bytes: 3990 of them plus the 10-byte wrapper make 7990,
        // within the limit, while 4000 make 8010, over it.
        JsonInGameEvent.factory.fromJson("ok", "{\"pad\":\"" + "é".repeat(3990) + "\"}", null)
        try {
            JsonInGameEvent.factory.fromJson("big", "{\"pad\":\"" + "é".repeat(4000) + "\"}", null)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }
}
