/*
 * Runs on a timer and reports a timeout for one stat, only if that stat is still pending.
 */
package app.stats

import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import java.util.TimerTask

/**
 * Ends the wait of a stat recorded with a callback: the callback gets [ErrorCodes.Common.TIMEOUT];
 * the stat stays stored and is sent with a later batch.
 */
class StatTimeoutTask(private val submitter: StatsSubmitter, private val statId: String) : TimerTask() {
    override fun run() {
        // Removing the entry claims it: if the entry is already gone, by another path or an
        // earlier run, the task does nothing, so the callback is not told twice from here.
        val pending = submitter.pendingStats.remove(statId) ?: return
        submitter.notifyResult(NetflixResult.withError(ErrorCodes.Common.TIMEOUT), pending.stat, true, pending.callback)
    }

    companion object {
        // Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
        fun decode(encoded: String): String = encoded
    }
}
