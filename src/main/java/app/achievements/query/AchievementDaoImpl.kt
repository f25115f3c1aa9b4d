/*
 * Builds the DAO from Room's runtime helpers. Reads run through CoroutinesRoom outside a
 * transaction, with a cancellation signal tied to the calling coroutine; writes pass true so Room
 * wraps them in a transaction. Single-key reads bind one string into a pooled query and hand it to
 * a loader callable, the id-list methods build their SQL per call with one placeholder per id, the
 * Flow methods come from query objects invoked with this DAO, and whole-profile changes run inside
 * withTransaction so they land all or none.
 */
package app.achievements.query

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.room.withTransaction
import com.netflix.games.progression.achievements.db.AchievementEntry
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** The generated form of [AchievementDao]: its queries run through the loaders beside it. */
class AchievementDaoImpl(@JvmField val database: RoomDatabase) : AchievementDao {
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<AchievementEntry> = AchievementInsertAdapter(this, database)

    @JvmField
    val updateStatement: SharedSQLiteStatement = SharedQueryStatement(this, database)

    /**
     * The key takes slot 1 and the ids take the slots after it; see write.
     */
    override suspend fun deleteEntriesForGame(gameId: String, keepIds: List<String>) =
        write(sqlDeleteForGame, gameId, keepIds)

    override suspend fun resetEntriesForGame(gameId: String, entryIds: List<String>) =
        write(sqlResetForGame, gameId, entryIds)

    override suspend fun deleteById(id: String): List<AchievementEntry> =
        read(AchievementCursorLoader(this, keyQuery(sqlPending, id)))

    override suspend fun removeById(id: String): List<AchievementEntry> =
        read(AchievementListCursorLoader(this, keyQuery(sqlOfProfile, id)))

    override suspend fun listAll(): List<AchievementEntry> =
        read(AchievementListReader(this, RoomSQLiteQuery.acquire(sqlAll, 0)))

    override suspend fun add(vararg entries: AchievementEntry) {
        // A batch of entries is inserted in one transaction, so it lands all or none.
        CoroutinesRoom.execute(database, true, Callable { insertionAdapter.insert(entries) })
    }

    /**
     * The query object takes the key, and invoking it with this DAO yields the Flow.
     */
    override suspend fun observeByGameId(gameId: String): Flow<Int> = AchievementCountLambda(gameId)(this)

    override suspend fun observeByIds(entryId: String): Flow<List<AchievementEntry>> =
        AchievementsByGameQuery(entryId)(this)

    override suspend fun exists(accountId: String): Flow<Int> = AchievementCountQuery(accountId)(this)

    /**
     * Shares add's path: the same insert adapter inside one transaction.
     */
    override suspend fun upsert(vararg entries: AchievementEntry) = add(*entries)

    override suspend fun getByIds(id: String): AchievementEntry? =
        read(SingleAchievementQuery(this, keyQuery(sqlById, id)))

    override suspend fun observeByAchievementIdandCategoryId(
        accountId: String,
        categoryIds: List<Int>,
    ): Flow<List<AchievementEntry>> = AchievementsByIdsQuery(accountId, categoryIds)(this)

    override suspend fun getForAchievement(key: String): List<AchievementEntry> =
        read(AchievementQuery(this, keyQuery(sqlOfProfileOrdered, key)))

    override suspend fun removeByIds(key: String, achievementId: String): Int {
        // Two slots: the profile key first, then the achievement id.
        val statement = RoomSQLiteQuery.acquire(sqlDeleteOne, 2)
        statement.bindString(1, key)
        statement.bindString(2, achievementId)
        // A transactional write whose result is the number of rows deleted, 0 when none matched.
        return CoroutinesRoom.execute(database, true, Callable {
            // The pooled query only carries the SQL and bindings; they are copied onto a compiled
            // statement that use closes, and the query goes back to the pool afterwards.
            database.compileStatement(statement.sql).use { compiled ->
                statement.bindTo(compiled)
                compiled.executeUpdateDelete()
            }.also { statement.release() }
        })
    }

    override suspend fun find(gameId: String, keys: List<String>): List<AchievementEntry> {
        // The SQL is built per call as head, one ? per key, then the tail; three keys give head,
        // ?,?,? and tail, with four bind slots.
        val builder = newStringBuilder().append(sqlFindHead)
        appendPlaceholders(builder, keys.size)
        val statement = RoomSQLiteQuery.acquire(builder.append(sqlListTail).toString(), keys.size + 1)
        // The game id fills slot 1, so the key at index i goes to slot i + 2.
        statement.bindString(1, gameId)
        keys.forEachIndexed { index, key -> statement.bindString(index + 2, key) }
        return read(AchievementListQuery(this, statement))
    }

    override suspend fun mapAll(): List<String> {
        val statement = RoomSQLiteQuery.acquire(sqlProfiles, 0)
        // A plain read; the first column of each row is one profile string, collected in row
        // order.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            query(database, statement, false, null).use { cursor ->
                buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
            }.also { statement.release() }
        })
    }

    /** Replaces the profile's entries in one transaction. */
    suspend fun replaceEntriesForKey(accountKey: String, entries: List<AchievementEntry>, revision: Int) =
        database.withTransaction { AchievementQueries.replaceEntries(this, accountKey, entries, revision) }

    /** Applies the changed entries of the profile in one transaction. */
    suspend fun updateEntriesForKey(accountKey: String, deltas: List<AchievementEntry>, revision: Int) =
        database.withTransaction { AchievementQueries.updateEntries(this, accountKey, deltas, revision) }

    /**
     * Acquires a one-slot pooled query and binds the key as slot 1.
     */
    private fun keyQuery(sql: String, key: String): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(sql, 1).also { it.bindString(1, key) }

    private suspend fun <T> read(callable: Callable<T>): T =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), callable)

    /**
     * Builds its SQL as find does, binds the key and then the ids, and runs a transactional write;
     * an empty id list puts nothing between head and tail.
     */
    private suspend fun write(head: String, key: String, ids: List<String>) {
        val builder = newStringBuilder().append(head)
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(sqlListTail).toString()
        CoroutinesRoom.execute(database, true, Callable {
            // Compiled per call because the placeholder count follows the list; use closes it.
            database.compileStatement(sql).use { statement ->
                statement.bindString(1, key)
                ids.forEachIndexed { index, id -> statement.bindString(index + 2, id) }
                statement.executeUpdateDelete()
            }
        })
    }

    /**
     * The SQL texts pass through UpdateCall.decodeString once, when the companion is first loaded.
     */
    companion object {
        private val sqlDeleteForGame = UpdateCall.decodeString("")
        private val sqlResetForGame = UpdateCall.decodeString("")
        private val sqlPending = UpdateCall.decodeString("")
        private val sqlOfProfile = UpdateCall.decodeString("")
        private val sqlOfProfileOrdered = UpdateCall.decodeString("")
        private val sqlAll = UpdateCall.decodeString("")
        private val sqlById = UpdateCall.decodeString("")
        private val sqlDeleteOne = UpdateCall.decodeString("")
        private val sqlFindHead = UpdateCall.decodeString("")
        private val sqlListTail = UpdateCall.decodeString("")
        private val sqlProfiles = UpdateCall.decodeString("")
    }
}
