package app.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.db.Stat

/** A stat recorded with a callback, waiting for its result or its timeout. */
data class PendingStat(
    val callback: Callback<Unit>,
    val stat: Stat,
    val timerTask: StatTimeoutTask,
)
