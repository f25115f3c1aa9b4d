package app.stats

import android.os.Handler
import android.os.Looper

/** The stats' worker thread: retries and aggregated-stat fetches of [submitter] run on it, in order. */
class VRAnchorPublic(looper: Looper, val submitter: StatsSubmitter) : Handler(looper)
