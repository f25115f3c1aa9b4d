/*
 * Builds an observable query for one game: a Room statement with the game id bound to its only
 * parameter, wrapped in a flow that Room re-runs when the named table changes.
 */
package app.achievements.query

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

internal class AchievementCountQuery(
    private val gameId: String,
) {
    companion object {
        private var tableName: String = ""

        private var selectSql: String = ""

        init {
            initStrings(false)
        }

        fun initStrings(value: Boolean) {
            if (value) initStrings(false)

            tableName = LoginWorkflow.decode("")
            selectSql = LoginWorkflow.decode("")
        }

    }

    suspend operator fun invoke(dao: AchievementDao): Flow<Int> {
        // The cast throws for any other DAO implementation; it exposes the database the flow
        // needs.
        dao as AchievementDaoImpl
        // The argument count of 1 matches the single bound parameter.
        val statement = RoomSQLiteQuery.acquire(selectSql, 1)
        statement.bindString(1, gameId)
        return CoroutinesRoom.createFlow(dao.database, false, arrayOf(tableName), ActivityLifecycleBase(dao, statement))
    }
}
