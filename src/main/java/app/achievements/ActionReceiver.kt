/*
 * Routes broadcasts by action to an AchievementFetcherImpl: one action refreshes it, the other
 * fetches a page named in an extra and logs the result. Intents with other actions are ignored.
 */
package app.achievements

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives two broadcasts: one refreshes the repository, the other fetches the page
 * named in the intent extra. Both run on the IO dispatcher and log what they do.
 */
internal class ActionReceiver(private val repository: AchievementFetcherImpl) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Each broadcast launches a new IO coroutine, so onReceive returns before refresh
            // finishes.
            refreshAction -> CoroutineScope(Dispatchers.IO).launch {
                Log.debug(logTag, refreshMessage)
                repository.refresh()
            }
            syncAction -> {
                // The extra is read on the calling thread before launching, and a missing extra
                // throws a NullPointerException here.
                val page = intent.getStringExtra(pageExtraKey)!!

                CoroutineScope(Dispatchers.IO).launch {
                    Log.debug(logTag, fetchStartPrefix + page)
                    val fetched = repository.fetch(page)
                    // The log line is built as resultPrefix, then the header, then
                    // resultSeparator, then the achievement.
                    Log.debug(logTag, resultPrefix + fetched.getHeader() + resultSeparator + fetched.getAchievement())
                }
            }
        }
    }

    /**
     * The two action names are internal so that code elsewhere in the module can build matching
     * intents and filters.
     */
    companion object {
        internal val syncAction: String = StringDecoder.decode("")
        internal val refreshAction: String = StringDecoder.decode("")
        private val pageExtraKey: String = StringDecoder.decode("")
        private val fetchStartPrefix: String = StringDecoder.decode("")
        private val resultPrefix: String = StringDecoder.decode("")
        private val resultSeparator: String = StringDecoder.decode("")
        private val logTag: String = StringDecoder.decode("")
        private val refreshMessage: String = StringDecoder.decode("")
    }
}
