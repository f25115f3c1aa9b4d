/*
 * Hands each received broadcast to the initializer, which first reapplies the stored settings and
 * then dumps the preferences.
 */
package app.session

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log

/**
 * Registered by [StartupInitializer]: on its broadcast, the stored settings are applied again and listed.
 */
class StartupReceiver(private val initializer: StartupInitializer) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.debug(SessionTracker.decode(""), SessionTracker.decode("") + intent.action)
        // Restore runs first so the dump shows the settings as just applied.
        initializer.restoreSettings()
        initializer.dumpPreferences()
    }
}
