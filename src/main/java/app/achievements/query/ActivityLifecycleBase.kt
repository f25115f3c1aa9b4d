/*
 * Each call reads column 0 of the first row. The pooled query is released only in finalize, not
 * after a call, so the callable can run more than once.
 */
package app.achievements.query

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

/** Reads the count that [query] selects (0 when it selects no row). */
internal class ActivityLifecycleBase(
    private val dao: AchievementDaoImpl,
    private val query: RoomSQLiteQuery,
) : Callable<Int> {
    override fun call(): Int =
        query(dao.database, query, false, null).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }

    protected fun finalize() {
        query.release()
    }
}
