/*
 * Plays one game session under Robolectric. The startup provider runs the SDK's initializers
 * first, then the activity is set up and plays its session, with the main looper drained before
 * and after. Last, the app-shielding callbacks are fed to the SDK's observer while the client log
 * prints what it would send. The test asserts nothing; its output is the printed lines.
 */
package example

import android.os.Looper
import app.clientlog.ClientPlatform
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.nfgsdk.internal.ExtendedObserverImplementation
import no.promon.shield.callbacks.DebuggerData
import no.promon.shield.callbacks.EmulatorData
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the host example under Robolectric as Android's host:
 * `mvn -B test -Dtest=StartExampleTest -Dsurefire.failIfNoSpecifiedTests=false`.
 * It also runs with the other tests: whatever the SDK answers, the example prints it and goes on.
 */
@RunWith(RobolectricTestRunner::class)
class StartExampleTest {
    @Test
    fun run() {
        // As on a device: the manifest's androidx.startup provider runs the SDK's initializers before the game starts.
        try {
            // A failure here is printed with its causes and the test goes on, so the activity
            // still runs without the initializers.
            Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        } catch (e: Throwable) {
            println("[engine] the SDK's initializers failed: " + generateSequence(e) { it.cause }.joinToString(" <- "))
        }
        // setup() takes the activity through onCreate, onStart and onResume, so the wrappers exist
        // before playSession.
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        // Idling the main looper runs everything posted to it so far before the session starts.
        shadowOf(Looper.getMainLooper()).idle()
        activity.playSession()
        // Idling again lets callbacks that the calls posted to the main thread print before
        // "session done".
        shadowOf(Looper.getMainLooper()).idle()
        println("[engine] session done")
        shieldingRuntime()
    }

    /**
     * The app-shielding runtime's part: it loads the SDK's callback handler and hands it what it detects. The observer
     * reports a kind to the client log when its flag changes; the SDK's start stops before the client log starts (see
     * the README), so the example starts it as the platform's setup would and prints what it is sent.
     */
    private fun shieldingRuntime() {
        Logger.start(ClientPlatform())
        // Sending is replaced by printing each envelope's event count.
        Logger.setEventSender(object : EventSender {
            override fun enqueue(loggingEnvelope: LoggingEnvelope) {
                println("[shield] reported: ${loggingEnvelope.numberOfEvents} event(s)")
            }
        })
        println("[shield] the client log is started; what it held before the observer runs:")
        // This first flush empties what the log held before the observer runs, so the reports
        // printed after it belong to the callbacks.
        Logger.flush()
        val observer = ExtendedObserverImplementation()
        // The second DebuggerData(true) repeats the first one's flag and the last
        // DebuggerData(false) changes it back, so the output shows a repeat and a change.
        for (data in listOf(DebuggerData(true), DebuggerData(true), EmulatorData(false), DebuggerData(false))) {
            println("[shield] handleCallback(${data.callbackType})")
            observer.handleCallback(data)
            // Flushing after each callback puts its report right under its handleCallback line.
            Logger.flush()
        }
    }
}
