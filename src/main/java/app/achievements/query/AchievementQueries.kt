package app.achievements.query

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

object AchievementQueries {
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
        val impl = dao as AchievementDaoImpl
        val query = RoomSQLiteQuery.acquire(sqlFindByScore, 2)
        query.bindString(1, accountKey)
        query.bindLong(2, minScore.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(impl.database, false, signal, FindByKeyAndScoreCallable(impl, query))
    }

    @JvmStatic
    suspend fun findByKeyAndLevel(
        dao: AchievementDao,
        accountKey: String,
        minLevel: Int = 3,
    ): List<AchievementEntry> {
        val impl = dao as AchievementDaoImpl
        val query = RoomSQLiteQuery.acquire(sqlFindByLevel, 2)
        query.bindString(1, accountKey)
        query.bindLong(2, minLevel.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(impl.database, false, signal, FindByKeyAndLevelCallable(impl, query))
    }

    @JvmStatic
    fun observeByKeyAndIds(
        dao: AchievementDao,
        accountKey: String,
        ids: List<Int> = AchievementState.rules.notifiedStateIds(),
    ): Flow<List<AchievementEntry>> {
        val impl = dao as AchievementDaoImpl
        val builder = StringUtil.newStringBuilder()
        builder.append(sqlHeadA)
        builder.append("")
        builder.append(sqlInListOpen)
        val size = ids.size
        StringUtil.appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append("").toString(), size + 1)
        query.bindString(1, accountKey)
        var index = 2
        for (id in ids) {
            query.bindLong(index, id.toLong())
            index++
        }
        return CoroutinesRoom.createFlow(
            impl.database,
            false,
            arrayOf(achievementTable),
            ObserveByKeyAndIdsCallable(impl, query),
        )
    }

    @JvmStatic
    suspend fun findByKeyAndRank(
        dao: AchievementDao,
        accountKey: String,
        maxRank: Int = 4,
    ): AchievementEntry? {
        val impl = dao as AchievementDaoImpl
        val query = RoomSQLiteQuery.acquire(sqlFindByRank, 2)
        query.bindString(1, accountKey)
        query.bindLong(2, maxRank.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(impl.database, false, signal, FindByKeyAndRankCallable(impl, query))
    }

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
        entries.map { entry ->
            val impl = dao as AchievementDaoImpl
            CoroutinesRoom.execute(
                impl.database,
                true,
                ReplaceEntryCallable(impl, accountKey, revision, entry.achievementId),
            )
        }
    }

    @JvmStatic
    fun observeByKeyAndRank(
        dao: AchievementDao,
        accountKey: String,
        maxRank: Int = 4,
    ): Flow<AchievementEntry?> {
        val impl = dao as AchievementDaoImpl
        val query = RoomSQLiteQuery.acquire(sqlRankFlow, 2)
        query.bindString(1, accountKey)
        query.bindLong(2, maxRank.toLong())
        return CoroutinesRoom.createFlow(
            impl.database,
            false,
            arrayOf(achievementTable),
            ObserveByKeyAndRankCallable(impl, query),
        )
    }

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
        deltas.map { delta ->
            val impl = dao as AchievementDaoImpl
            CoroutinesRoom.execute(
                impl.database,
                true,
                UpdateEntryCallable(impl, accountKey, revision, delta.achievementId),
            )
        }
    }

    // Merges each inbound entry with its stored row: when the rarity differs, the entry with the
    // higher rarity wins and takes the larger score and revision.
    @JvmStatic
    suspend fun mergeEntries(dao: AchievementDao, entries: Array<AchievementEntry>) {
        val merged = entries.map { inbound ->
            val impl = dao as AchievementDaoImpl
            val query = RoomSQLiteQuery.acquire(sqlFindEntry, 2)
            query.bindString(1, inbound.accountKey)
            query.bindString(2, inbound.achievementId)
            val signal = DBUtil.createCancellationSignal()
            val existing: AchievementEntry? =
                CoroutinesRoom.execute(impl.database, false, signal, FindEntryCallable(impl, query))
            when {
                existing == null -> inbound
                existing.rarity == inbound.rarity -> inbound
                else -> (if (inbound.rarity >= existing.rarity) inbound else existing).copy(
                    score = maxOf(inbound.score, existing.score),
                    revision = maxOf(inbound.revision, existing.revision),
                    lastUpdated = inbound.lastUpdated,
                )
            }
        }.toTypedArray()
        val impl = dao as AchievementDaoImpl
        CoroutinesRoom.execute(impl.database, true, UpsertEntriesCallable(impl, merged.copyOf()))
    }

    @JvmStatic
    fun observeByIdSets(
        dao: AchievementDao,
        accountKey: String,
        requiredIds: List<Int>,
        preferredIds: List<Int> = AchievementState.rules.notifiedStateIds(),
        deferredIds: List<Int> = AchievementState.rules.lockedStateIds(),
    ): Flow<List<AchievementEntry>> {
        val impl = dao as AchievementDaoImpl
        val builder = StringUtil.newStringBuilder()
        builder.append("\n")
        builder.append(sqlMiddleC)
        builder.append("\n")
        builder.append(sqlHeadB)
        builder.append("")
        builder.append(sqlInListOpen)
        val requiredSize = requiredIds.size
        StringUtil.appendPlaceholders(builder, requiredSize)
        builder.append("")
        builder.append("\n")
        builder.append(sqlHeadD)
        builder.append("\n")
        builder.append(sqlRepeatedClause)
        builder.append("\n")
        builder.append(sqlSeparator)
        val preferredSize = preferredIds.size
        StringUtil.appendPlaceholders(builder, preferredSize)
        builder.append(sqlMiddleA)
        builder.append("\n")
        builder.append(sqlSeparator)
        val deferredSize = deferredIds.size
        StringUtil.appendPlaceholders(builder, deferredSize)
        builder.append(sqlMiddleB)
        builder.append("\n")
        builder.append(sqlHeadE)
        builder.append("\n")
        builder.append(sqlRepeatedClause)
        builder.append("\n")
        builder.append(sqlSeparator)
        val preferredSizeAgain = preferredIds.size
        StringUtil.appendPlaceholders(builder, preferredSizeAgain)
        builder.append(sqlHeadC)
        builder.append("\n")
        builder.append(sqlHeadF)
        builder.append("\n")
        builder.append(sqlRepeatedClause)
        builder.append("\n")
        builder.append(sqlSeparator)
        val deferredSizeAgain = deferredIds.size
        StringUtil.appendPlaceholders(builder, deferredSizeAgain)
        builder.append(sqlTailC)
        builder.append("\n")
        builder.append(sqlMiddleD)
        builder.append("\n")
        builder.append(sqlRepeatedClause)
        builder.append("\n")
        builder.append(sqlSeparator)
        val deferredSizeLast = deferredIds.size
        StringUtil.appendPlaceholders(builder, deferredSizeLast)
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
        index = deferredAgainStart + deferredSize
        for (id in deferredIds) {
            query.bindLong(index, id.toLong())
            index++
        }
        return CoroutinesRoom.createFlow(
            impl.database,
            false,
            arrayOf(achievementTable),
            ObserveByIdSetsCallable(impl, query),
        )
    }

    // Fills the query and message strings; with reload set, a plain load runs first.
    @JvmStatic
    fun loadStrings(reload: Boolean) {
        if (reload) {
            loadStrings(false)
        }
        sqlFindByScore = UpdateEntryCallable.decodeString("")
        sqlFindByLevel = UpdateEntryCallable.decodeString("")
        sqlInListOpen = UpdateEntryCallable.decodeString("")
        sqlMiddleA = UpdateEntryCallable.decodeString("")
        sqlHeadE = UpdateEntryCallable.decodeString("")
        sqlHeadB = UpdateEntryCallable.decodeString("")
        sqlTailA = UpdateEntryCallable.decodeString("")
        sqlTailC = UpdateEntryCallable.decodeString("")
        unsupportedMultiIdsMessage = UpdateEntryCallable.decodeString("")
        sqlHeadA = UpdateEntryCallable.decodeString("")
        unsupportedListScoreMessage = UpdateEntryCallable.decodeString("")
        sqlFindByRank = UpdateEntryCallable.decodeString("")
        unsupportedKeyIdsMessage = UpdateEntryCallable.decodeString("")
        idsTailSql = UpdateEntryCallable.decodeString("")
        unsupportedScoreMessage = UpdateEntryCallable.decodeString("")
        unsupportedRankMessage = UpdateEntryCallable.decodeString("")
        achievementTable = UpdateEntryCallable.decodeString("")
        unsupportedLevelMessage = UpdateEntryCallable.decodeString("")
        sqlMiddleB = UpdateEntryCallable.decodeString("")
        unsupportedRankFlowMessage = UpdateEntryCallable.decodeString("")
        sqlSeparator = UpdateEntryCallable.decodeString("")
        unsupportedListLevelMessage = UpdateEntryCallable.decodeString("")
        sqlRankFlow = UpdateEntryCallable.decodeString("")
        sqlFindEntry = UpdateEntryCallable.decodeString("")
        sqlRepeatedClause = UpdateEntryCallable.decodeString("")
        illegalStateMessage = UpdateEntryCallable.decodeString("")
        sqlMiddleD = UpdateEntryCallable.decodeString("")
        sqlMiddleC = UpdateEntryCallable.decodeString("")
        sqlHeadC = UpdateEntryCallable.decodeString("")
        sqlHeadF = UpdateEntryCallable.decodeString("")
        sqlHeadD = UpdateEntryCallable.decodeString("")
    }
}
