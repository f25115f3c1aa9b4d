/*
 * The first getInstance call builds the single instance, with a new SessionTracker, under the
 * default lock of lazy, and later calls return that same instance. getInstance is typed Any?, so
 * callers must cast the result.
 */
package query

import adapter.NullableLongAdapter
import app.nav.AchievementDao
import app.tracking.SessionTracker

/**
 * The process-wide holder of the navigation session logger; [getInstance] returns a
 * [NullableLongAdapter].
 */
class FindEntryQuery private constructor() : NullableLongAdapter {
    override val sessionLogger: AchievementDao = SessionTracker()

    companion object {
        private val instance by lazy { FindEntryQuery() }

        @JvmStatic
        fun getInstance(): Any? = instance
    }
}
