/*
 * Stores the latest intent passed to track, replacing any earlier one, and logs it at debug level.
 */
package app.session

import android.content.Intent
import com.netflix.mediaclient.Log

/** Keeps the intent of the game's activity that an access request was made from. */
object IntentTracker {
    @Volatile
    var lastIntent: Intent? = null
        private set

    fun track(intent: Intent?) {
        lastIntent = intent
        Log.debug(IntentTracker::class.java.simpleName, intent.toString())
    }
}
