/*
 * Builds and runs Room queries and writes against the achievement table for an AchievementDao,
 * which every function casts to AchievementDaoImpl to reach its database and insertion adapter.
 * One-shot reads put bound values into a pooled prepared statement and run it through
 * CoroutinesRoom.execute with a cancellation signal. Observing reads return a Flow from
 * CoroutinesRoom.createFlow tied to the achievement table name. SQL text lives in lateinit fields
 * that loadStrings fills from the init block, so the fields are set before any function here runs.
 * Writes go either through UpdateCall, one call per entry, or through the DAO's own methods.
 */
package app.achievements.query

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import com.netflix.games.progression.achievements.db.AchievementEntry
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

object AchievementQueries {
    /**
     * Statements bind their values by position, so the ? markers in each SQL string must match the
     * order the functions below bind them. Wherever an account key is bound, it goes to index 1.
     */
    private lateinit var sqlFindByScore: String

    private lateinit var sqlFindByLevel: String

    private lateinit var sqlInListOpen: String

    private lateinit var sqlMiddleA: String

    private lateinit var sqlHeadE: String

    private lateinit var sqlHeadB: String

    private lateinit var sqlTailA: String

    private lateinit var sqlTailC: String

    private lateinit var unsupportedMultiIdsMessage: String

    private lateinit var sqlHeadA: String

    private lateinit var unsupportedListScoreMessage: String

    private lateinit var sqlFindByRank: String

    private lateinit var unsupportedKeyIdsMessage: String

    private lateinit var idsTailSql: String

    private lateinit var unsupportedScoreMessage: String

    private lateinit var unsupportedRankMessage: String

    private lateinit var achievementTable: String

    private lateinit var unsupportedLevelMessage: String

    private lateinit var sqlMiddleB: String

    private lateinit var unsupportedRankFlowMessage: String

    private lateinit var sqlSeparator: String

    private lateinit var unsupportedListLevelMessage: String

    private lateinit var sqlRankFlow: String

    private lateinit var sqlFindEntry: String

    private lateinit var sqlRepeatedClause: String

    private lateinit var illegalStateMessage: String

    private lateinit var sqlMiddleD: String

    private lateinit var sqlMiddleC: String

    private lateinit var sqlHeadC: String

    private lateinit var sqlHeadF: String

    private lateinit var sqlHeadD: String

    init {
        loadStrings(false)
    }

    @JvmStatic
    suspend fun findByKeyAndScore(
        dao: AchievementDao,
        accountKey: String,
        minScore: Int = 5,
    ): List<AchievementEntry> {
        // The cast throws ClassCastException for any other AchievementDao implementation, and the
        // concrete type is needed for its database handle.
        val impl = dao as AchievementDaoImpl
        // Two arguments: the account key at index 1 and minScore, widened to Long, at index 2.
        val query = RoomSQLiteQuery.acquire(sqlFindByScore, 2)
        query.bindString(1, accountKey)
        query.bindLong(2, minScore.toLong())
        // The signal lets Room cancel the running SQLite query if the calling coroutine is
        // cancelled. Passing false means no transaction is opened for this read.
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(impl.database, false, signal, AchievementEntryQueryB(impl, query))
    }

    @JvmStatic
    suspend fun findByKeyAndLevel(
        dao: AchievementDao,
        accountKey: String,
        minLevel: Int = 3,
    ): List<AchievementEntry> {
        val impl = dao as AchievementDaoImpl
        // Uses the same pattern as findByKeyAndScore, with minLevel bound at index 2 and a
        // different result reader.
        val query = RoomSQLiteQuery.acquire(sqlFindByLevel, 2)
        query.bindString(1, accountKey)
        query.bindLong(2, minLevel.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(impl.database, false, signal, AchievementListReader(impl, query))
    }

    /**
     * When ids is omitted, AchievementState.rules.notifiedStateIds() is called afresh on each
     * call.
     */
    @JvmStatic
    fun observeByKeyAndIds(
        dao: AchievementDao,
        accountKey: String,
        ids: List<Int> = AchievementState.rules.notifiedStateIds(),
    ): Flow<List<AchievementEntry>> {
        val impl = dao as AchievementDaoImpl
        // The IN list is sized at call time. One ? per id is appended after the opening text, so
        // the statement text changes with ids.size.
        val builder = newStringBuilder()
        builder.append(sqlHeadA)
        builder.append("")
        builder.append(sqlInListOpen)
        val size = ids.size
        appendPlaceholders(builder, size)
        // The argument count is the number of ids plus one for the key. For ids [4, 7], the key
        // binds at 1, 4 at 2 and 7 at 3.
        val query = RoomSQLiteQuery.acquire(builder.append("").toString(), size + 1)
        query.bindString(1, accountKey)
        var index = 2
        for (id in ids) {
            query.bindLong(index, id.toLong())
            index++
        }
        // The Flow runs the read again and emits a new list whenever Room sees a write to the
        // named table.
        return CoroutinesRoom.createFlow(
            impl.database,
            false,
            arrayOf(achievementTable),
            AchievementListCursorLoader(impl, query),
        )
    }

    @JvmStatic
    suspend fun findByKeyAndRank(
        dao: AchievementDao,
        accountKey: String,
        maxRank: Int = 4,
    ): AchievementEntry? {
        val impl = dao as AchievementDaoImpl
        // Bound like the other one-shot reads, but with maxRank at index 2. The function returns a
        // single nullable entry rather than a list.
        val query = RoomSQLiteQuery.acquire(sqlFindByRank, 2)
        query.bindString(1, accountKey)
        query.bindLong(2, maxRank.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(impl.database, false, signal, SingleAchievementQuery(impl, query))
    }

    /**
     * Delegates straight to the DAO implementation. The revision default of 5 applies only here,
     * not in replaceEntries.
     */
    @JvmStatic
    suspend fun replaceEntriesForKey(
        dao: AchievementDao,
        accountKey: String,
        entries: List<AchievementEntry>,
        revision: Int = 5,
    ) {
        (dao as AchievementDaoImpl).replaceEntriesForKey(accountKey, entries, revision)
    }

    // Runs one write transaction per entry.
    @JvmStatic
    suspend fun replaceEntries(
        dao: AchievementDao,
        accountKey: String,
        entries: List<AchievementEntry>,
        revision: Int,
    ) {
        // map awaits each suspending execute in turn, so entries are written one after another in
        // list order. The resulting list is discarded, and an empty list runs nothing. Only the
        // entry's title, with the key and revision, reaches UpdateCall.
        entries.map { entry ->
            val impl = dao as AchievementDaoImpl
            CoroutinesRoom.execute(
                impl.database,
                true,
                UpdateCall(impl, accountKey, revision, entry.title),
            )
        }
    }

    @JvmStatic
    fun observeByKeyAndRank(
        dao: AchievementDao,
        accountKey: String,
        maxRank: Int = 4,
    ): Flow<List<AchievementEntry>> {
        val impl = dao as AchievementDaoImpl
        // Same bindings as findByKeyAndRank, but observed as a Flow that queries again on writes
        // to the achievement table.
        val query = RoomSQLiteQuery.acquire(sqlRankFlow, 2)
        query.bindString(1, accountKey)
        query.bindLong(2, maxRank.toLong())
        return CoroutinesRoom.createFlow(
            impl.database,
            false,
            arrayOf(achievementTable),
            AchievementEntryQueryA(impl, query),
        )
    }

    /**
     * Delegates to the DAO implementation with a revision default of 3.
     */
    @JvmStatic
    suspend fun updateEntriesForKey(
        dao: AchievementDao,
        accountKey: String,
        deltas: List<AchievementEntry>,
        revision: Int = 3,
    ) {
        (dao as AchievementDaoImpl).updateEntriesForKey(accountKey, deltas, revision)
    }

    // Runs one write transaction per entry.
    @JvmStatic
    suspend fun updateEntries(
        dao: AchievementDao,
        accountKey: String,
        deltas: List<AchievementEntry>,
        revision: Int,
    ) {
        // As in replaceEntries, deltas are written in sequence and only each title, the key and
        // the revision are passed on. An exception from one call stops the remaining deltas.
        deltas.map { delta ->
            val impl = dao as AchievementDaoImpl
            CoroutinesRoom.execute(
                impl.database,
                true,
                UpdateCall(impl, accountKey, revision, delta.title),
            )
        }
    }

    // Merges each inbound entry with its stored row: when the rarity differs, the entry with the
    // higher rarity wins and takes the larger points and level.
    @JvmStatic
    suspend fun mergeEntries(dao: AchievementDao, entries: Array<AchievementEntry>) {
        // Each inbound entry is looked up, with achievementId at index 1 and title at index 2, in
        // its own read call before any write happens.
        val merged = entries.map { inbound ->
            val impl = dao as AchievementDaoImpl
            val query = RoomSQLiteQuery.acquire(sqlFindEntry, 2)
            query.bindString(1, inbound.achievementId)
            query.bindString(2, inbound.title)
            val signal = createCancellationSignal()
            val existing: AchievementEntry? =
                CoroutinesRoom.execute(impl.database, false, signal, SingleAchievementQuery(impl, query))
            // Example: a stored entry with rarity 2, points 10 and level 3 against an inbound one
            // with rarity 1, points 20 and level 1 keeps the stored entry but sets points 20,
            // level 3 and the inbound unlockTime. With equal rarity, the inbound entry is kept
            // unchanged.
            when {
                existing == null -> inbound
                existing.rarity == inbound.rarity -> inbound
                else -> (if (inbound.rarity >= existing.rarity) inbound else existing).copy(
                    points = maxOf(inbound.points, existing.points),
                    level = maxOf(inbound.level, existing.level),
                    unlockTime = inbound.unlockTime,
                )
            }
        }.toTypedArray()
        // All merged entries go to the insertion adapter in one write transaction, passed as a
        // copy of the array.
        val impl = dao as AchievementDaoImpl
        CoroutinesRoom.execute(impl.database, true, Callable { impl.insertionAdapter.insert(merged.copyOf()) })
    }

    /**
     * When omitted, preferredIds and deferredIds come from the AchievementState.rules state id
     * lists, evaluated on each call.
     */
    @JvmStatic
    fun observeByIdSets(
        dao: AchievementDao,
        accountKey: String,
        requiredIds: List<Int>,
        preferredIds: List<Int> = AchievementState.rules.notifiedStateIds(),
        deferredIds: List<Int> = AchievementState.rules.lockedStateIds(),
    ): Flow<List<AchievementEntry>> {
        val impl = dao as AchievementDaoImpl
        // The statement text is assembled from fixed pieces with six variable IN lists in this
        // order: required, preferred, deferred, preferred, deferred, deferred. The bind loops
        // below must follow the same order.
        val builder = newStringBuilder()
        builder.append("\n")
        builder.append(sqlMiddleC)
        builder.append("\n")
        builder.append(sqlHeadB)
        builder.append("")
        builder.append(sqlInListOpen)
        val requiredSize = requiredIds.size
        appendPlaceholders(builder, requiredSize)
        builder.append("")
        builder.append("\n")
        builder.append(sqlHeadD)
        builder.append("\n")
        builder.append(sqlRepeatedClause)
        builder.append("\n")
        builder.append(sqlSeparator)
        val preferredSize = preferredIds.size
        appendPlaceholders(builder, preferredSize)
        builder.append(sqlMiddleA)
        builder.append("\n")
        builder.append(sqlSeparator)
        val deferredSize = deferredIds.size
        appendPlaceholders(builder, deferredSize)
        builder.append(sqlMiddleB)
        builder.append("\n")
        builder.append(sqlHeadE)
        builder.append("\n")
        builder.append(sqlRepeatedClause)
        builder.append("\n")
        builder.append(sqlSeparator)
        val preferredSizeAgain = preferredIds.size
        appendPlaceholders(builder, preferredSizeAgain)
        builder.append(sqlHeadC)
        builder.append("\n")
        builder.append(sqlHeadF)
        builder.append("\n")
        builder.append(sqlRepeatedClause)
        builder.append("\n")
        builder.append(sqlSeparator)
        val deferredSizeAgain = deferredIds.size
        appendPlaceholders(builder, deferredSizeAgain)
        builder.append(sqlTailC)
        builder.append("\n")
        builder.append(sqlMiddleD)
        builder.append("\n")
        builder.append(sqlRepeatedClause)
        builder.append("\n")
        builder.append(sqlSeparator)
        val deferredSizeLast = deferredIds.size
        appendPlaceholders(builder, deferredSizeLast)
        // The argument count is the six list sizes plus one for the account key. Example: 2
        // required, 1 preferred and 3 deferred ids give 2+1+1+3+1+3+3 = 14.
        val query = RoomSQLiteQuery.acquire(
            builder.append(idsTailSql).append("\n").append(sqlTailA).append("\n").toString(),
            requiredSize + 1 + preferredSize + deferredSize + preferredSizeAgain + deferredSizeAgain + deferredSizeLast,
        )
        query.bindString(1, accountKey)
        var index = 2
        for (id in requiredIds) {
            query.bindLong(index, id.toLong())
            index++
        }
        // Each start index continues from the end of the previous list. In the example, required
        // ids bind at 2 and 3, preferred at 4, and deferred at 5 through 7.
        val preferredStart = requiredSize + 2
        index = preferredStart
        for (id in preferredIds) {
            query.bindLong(index, id.toLong())
            index++
        }
        val deferredStart = preferredStart + preferredSize
        index = deferredStart
        for (id in deferredIds) {
            query.bindLong(index, id.toLong())
            index++
        }
        // A second pass binds the preferred and deferred lists again. In the example, preferred
        // binds again at 8 and deferred again at 9 through 11.
        val preferredAgainStart = deferredStart + deferredSize
        index = preferredAgainStart
        for (id in preferredIds) {
            query.bindLong(index, id.toLong())
            index++
        }
        val deferredAgainStart = preferredAgainStart + preferredSize
        index = deferredAgainStart
        for (id in deferredIds) {
            query.bindLong(index, id.toLong())
            index++
        }
        // The third deferred list starts after the second. In the example it fills 12 through 14,
        // the last index.
        index = deferredAgainStart + deferredSize
        for (id in deferredIds) {
            query.bindLong(index, id.toLong())
            index++
        }
        return CoroutinesRoom.createFlow(
            impl.database,
            false,
            arrayOf(achievementTable),
            AchievementQuery(impl, query),
        )
    }

    // Fills the query and message strings; with reload set, a plain load runs first.
    @JvmStatic
    fun loadStrings(reload: Boolean) {
        // With reload set, the inner call assigns every field once and the lines below assign them
        // again, so each field ends up with the value from this second pass.
        if (reload) {
            loadStrings(false)
        }
        sqlFindByScore = UpdateCall.decodeString("")
        sqlFindByLevel = UpdateCall.decodeString("")
        sqlInListOpen = UpdateCall.decodeString("")
        sqlMiddleA = UpdateCall.decodeString("")
        sqlHeadE = UpdateCall.decodeString("")
        sqlHeadB = UpdateCall.decodeString("")
        sqlTailA = UpdateCall.decodeString("")
        sqlTailC = UpdateCall.decodeString("")
        unsupportedMultiIdsMessage = UpdateCall.decodeString("")
        sqlHeadA = UpdateCall.decodeString("")
        unsupportedListScoreMessage = UpdateCall.decodeString("")
        sqlFindByRank = UpdateCall.decodeString("")
        unsupportedKeyIdsMessage = UpdateCall.decodeString("")
        idsTailSql = UpdateCall.decodeString("")
        unsupportedScoreMessage = UpdateCall.decodeString("")
        unsupportedRankMessage = UpdateCall.decodeString("")
        achievementTable = UpdateCall.decodeString("")
        unsupportedLevelMessage = UpdateCall.decodeString("")
        sqlMiddleB = UpdateCall.decodeString("")
        unsupportedRankFlowMessage = UpdateCall.decodeString("")
        sqlSeparator = UpdateCall.decodeString("")
        unsupportedListLevelMessage = UpdateCall.decodeString("")
        sqlRankFlow = UpdateCall.decodeString("")
        sqlFindEntry = UpdateCall.decodeString("")
        sqlRepeatedClause = UpdateCall.decodeString("")
        illegalStateMessage = UpdateCall.decodeString("")
        sqlMiddleD = UpdateCall.decodeString("")
        sqlMiddleC = UpdateCall.decodeString("")
        sqlHeadC = UpdateCall.decodeString("")
        sqlHeadF = UpdateCall.decodeString("")
        sqlHeadD = UpdateCall.decodeString("")
    }
}
