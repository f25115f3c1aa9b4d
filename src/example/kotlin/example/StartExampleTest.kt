package example

import android.os.Looper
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
            Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        } catch (e: Throwable) {
            println("[engine] the SDK's initializers failed: " + generateSequence(e) { it.cause }.joinToString(" <- "))
        }
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.playSession()
        shadowOf(Looper.getMainLooper()).idle()
        println("[engine] session done")
    }
}
