/*
 * On timeout, delivers a TIMEOUT error on the main thread to a callback shared through an
 * AtomicReference.
 */
package app.stats

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Ends the wait for an aggregated stat: the callback, if still waiting, gets [ErrorCodes.Common.TIMEOUT]. */
class StatTimerTask(
    private val callbackRef: AtomicReference<Callback<String>?>,
    private val submitter: StatsSubmitter,
    private val reference: String,
) : TimerTask() {
    override fun run() {
        // getAndSet(null) takes the callback and empties the slot in one step, so whichever holder
        // of the reference takes it first is the only one to call it.
        val callback = callbackRef.getAndSet(null) ?: return
        MainScope().launch { callback.onResult(NetflixResult.withError(ErrorCodes.Common.TIMEOUT)) }
    }
}
