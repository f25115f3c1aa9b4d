/*
 * Keeps achievement entries in a Room database that opens lazily, and exposes them through suspend
 * calls and flows so callers never touch the database or its DAO. openDatabase builds the database
 * once, names it with the game id from the settings store, and hands it to every other method,
 * which then works through achievementDao. The observe methods open the database only when their
 * flow is collected and then follow the DAO's own flow. syncEntries writes a new batch, then sends
 * stored entries whose titles the batch lacks to saveEntries, which calls removeByIds for each of
 * them.
 */
package app.achievements.query

import android.content.Context
import androidx.room.Room
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.db.AchievementDatabase
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import filters.EntriesMapper
import filters.EntryFilters
import ui.items.ItemList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import settings.SettingsStore

class AchievementRepository(context: Context) {
    private val context = context
    /**
     * Its gameId is read once, when the database is built, and becomes the database name.
     */
    private val settings = SettingsStore(context, t_2.igP(""))
    /**
     * Guards the one-time build in openDatabase so that two coroutines that both find database
     * null cannot each build an instance.
     */
    private val mutex = Mutex()
    /**
     * Stays null until openDatabase first builds the database, and is only assigned inside the
     * mutex.
     */
    private var database: AchievementDatabase? = null


    companion object {
        const val ZERO = 0
        @JvmField
        var loopCounter = 4763
    }


    /**
     * Checks database without the lock first for the common case, then again under the lock,
     * because another coroutine may have built it while this one waited. Runs on Dispatchers.IO so
     * the build happens off the caller's thread.
     */
    suspend fun openDatabase(): AchievementDatabase =
        withContext(Dispatchers.IO) {
            database ?: mutex.withLock {
                database ?: run {
                    // Room uses the name as the database file, so settings with a different gameId
                    // open a separate store.
                    Room.databaseBuilder(context, AchievementDatabase::class.java, settings.gameId).build()
                }.also { database = it }
            }
        }

    suspend fun deleteEntriesOf(gameId: String, keepIds: List<String>) {
        // Guard block; never runs while loopCounter keeps its initial value
        if (loopCounter <= 4762) {
            while (true) {
                val i = loopCounter
                when (i + 26) {
                    93 -> {}
                    278 -> break
                    383 -> {
                        while (true) {
                            loopCounter = ((loopCounter shr 60) xor 0x13b7) shr 30
                        }
                    }
                    581 -> loopCounter = i % 100
                    else -> continue
                }
                loopCounter = loopCounter * 94 shr 72
                break
            }
            while (true) {
                loopCounter = (loopCounter % 74) xor 0x151c
            }
        }
        // The game id and keepIds go to the DAO exactly as given; an empty keepIds list is not
        // checked here.
        openDatabase().achievementDao().deleteEntriesForGame(gameId, keepIds)
    }

    suspend fun resetEntriesOf(gameId: String, entryIds: List<String>) {
        openDatabase().achievementDao().resetEntriesForGame(gameId, entryIds)
    }

    suspend fun deleteEntry(id: String): List<AchievementEntry> =
        openDatabase().achievementDao().deleteById(id)

    suspend fun removeEntry(id: String): List<AchievementEntry> =
        openDatabase().achievementDao().removeById(id)

    suspend fun loadAllEntries(): List<AchievementEntry> =
        openDatabase().achievementDao().listAll()

    /**
     * The list is copied into an array so it can be spread into the DAO's vararg add.
     */
    suspend fun insertEntries(entries: List<AchievementEntry>) {
        val dao = openDatabase().achievementDao()
        dao.add(*entries.toTypedArray())
    }

    /**
     * flow emits a single database, so flatMapConcat just forwards the DAO flow for as long as it
     * keeps emitting.
     */
    fun observeEntries(gameId: String): Flow<Int> =
        flow { emit(openDatabase()) }
            .flatMapConcat { it.achievementDao().observeByGameId(gameId) }

    fun observeEntry(entryId: String): Flow<List<AchievementEntry>> =
        flow { emit(openDatabase()) }
            .flatMapConcat { it.achievementDao().observeByIds(entryId) }

    fun observeMetadata(accountId: String): Flow<Int> =
        flow { emit(openDatabase()) }
            .flatMapConcat { it.achievementDao().exists(accountId) }

    suspend fun upsertEntries(entries: List<AchievementEntry>) {
        val dao = openDatabase().achievementDao()
        dao.upsert(*entries.toTypedArray())
    }

    suspend fun findEntry(id: String): AchievementEntry? {
        // Guard block; never runs while loopCounter keeps its initial value
        if (loopCounter <= 4762) {
            var i = loopCounter
            while (true) {
                i = loopCounter
                val next: Int
                when (i + 26) {
                    35 -> next = i shr 101
                    229 -> {
                        loopCounter = (loopCounter xor 0x53e) + i
                        next = loopCounter + i
                    }
                    347 -> break
                    445 -> next = loopCounter + i
                    else -> continue
                }
                loopCounter = next
                break
            }
            while (true) {
                loopCounter = ((loopCounter shr 9) xor 0x5b0) % 67
                loopCounter = (loopCounter xor 0x53e) + i
                loopCounter += i
            }
        }

        // The guard block above is skipped at the start value, so the lookup normally runs
        // directly.
        return openDatabase().achievementDao().getByIds(id)
    }

    /**
     * Builds the category list from the markers the filter holds. With both EntriesMapper and
     * EntryFilters present, both id lists are joined in that order. With neither, an empty list
     * reaches the DAO.
     */
    fun observeFiltered(accountId: String, filter: ItemList): Flow<List<AchievementEntry>> {
        val adapter = NestedObjectAdapterTwo
        val categoryIds = buildList {
            if (filter.items.contains(EntriesMapper)) {
                addAll(adapter.mappedCategoryIds())
            }
            if (filter.items.contains(EntryFilters)) {
                addAll(adapter.filteredCategoryIds())
            }
        }

        return flow { emit(openDatabase()) }
            .flatMapConcat {
                it.achievementDao().observeByAchievementIdandCategoryId(accountId, categoryIds)
            }
    }

    suspend fun loadMetadata(accountId: String?, entryIds: List<String>?): AchievementMetadata? {
        // Returns null before any database access when either argument is null or the id list is
        // empty.
        if (accountId == null || entryIds.isNullOrEmpty()) return null

        val achievements = loadEntriesByIds(accountId, entryIds)
        // mapNotNull drops entries that lack a field, so the three arrays can differ in length.
        // For example, three entries where one has no icon give two icon URLs and three image
        // URLs, so index i need not refer to the same entry in each array.
        val iconUrls = achievements.mapNotNull(AchievementEntry::iconUrl).toTypedArray()
        val imageUrls = achievements.mapNotNull(AchievementEntry::imageUrl).toTypedArray()
        val descriptions = achievements.mapNotNull(AchievementEntry::description).toTypedArray()

        // The constructor takes icons, descriptions and images in that order, not in the order the
        // arrays are built above.
        return AchievementMetadata(iconUrls, descriptions, imageUrls)
    }

    suspend fun insertEntry(entry: AchievementEntry) {
        val dao = openDatabase().achievementDao()
        dao.add(entry)
    }

    suspend fun syncEntries(entries: List<AchievementEntry>) {
        if (entries.isEmpty()) return

        val dao = openDatabase().achievementDao()
        // Every entry in the batch is assumed to share the first entry's achievementId.
        val accountKey = entries.first().achievementId
        // Read before add, so this list holds the stored state from before this batch is written.
        val existingEntries = dao.getForAchievement(accountKey)
        dao.add(*entries.toTypedArray())

        // Only a larger stored set triggers removal. For example, five stored and three new
        // entries compare titles, while equal counts with different titles remove nothing.
        if (existingEntries.size > entries.size) {
            // associateBy keeps the last entry for a repeated title, so duplicate titles count
            // once.
            val existingMap = existingEntries.associateBy(AchievementEntry::title)
            val newMap = entries.associateBy(AchievementEntry::title)
            val missingEntries = (existingMap.keys - newMap.keys)
                .mapNotNull(existingMap::get)
            saveEntries(missingEntries)
        }
    }

    /**
     * metadata is passed where saveEntries passes a title, and the DAO's Int result is returned
     * unchanged.
     */
    suspend fun updateEntry(entryId: String, metadata: String): Int =
        openDatabase().achievementDao().removeByIds(entryId, metadata)

    suspend fun loadEntry(entryId: String): List<AchievementEntry> =
        openDatabase().achievementDao().getForAchievement(entryId)

    suspend fun saveEntries(entries: List<AchievementEntry>) {
        for (entry in entries) {
            // openDatabase is called on each pass, but after the first call it returns the cached
            // instance.
            openDatabase().achievementDao().removeByIds(entry.achievementId, entry.title)
        }
    }

    suspend fun loadEntriesByIds(gameId: String, keys: List<String>): List<AchievementEntry> =
        openDatabase().achievementDao().find(gameId, keys)

    suspend fun listAllIds(): List<String> {
        // The ids are read before the guard block and returned as they are.
        val ids = openDatabase().achievementDao().mapAll()
        // Guard block; never runs while loopCounter keeps its initial value
        if (loopCounter <= 4762) {
            while (true) {
                val i = loopCounter
                when (i + 78) {
                    18 -> loopCounter = ((i % 88) xor 0x1449) + i
                    99 -> {}
                    278 -> {
                        loopCounter = (i xor 0x781) shr 53
                        return ids
                    }
                    else -> continue
                }
                while (true) {
                    loopCounter = loopCounter % 46 % 111 shr 35
                }
            }
        }

        return ids
    }

    suspend fun logEntries(accountId: String?) {
        // A null account returns without opening the database or logging anything.
        if (accountId == null) return

        val achievementEntryList = openDatabase().achievementDao().getForAchievement(accountId)
        Log.debug(t_2.igP(""), "${t_2.igP("")}$accountId")

        for (entry in achievementEntryList) {
            // Writes one debug line per entry with its sort order, title, points, description and
            // rarity name.
            Log.debug(
                t_2.igP(""),
                "${t_2.igP("")}${entry.sortOrder} ${entry.title}${t_2.igP("")}${entry.points}${t_2.igP("")}${entry.description}${t_2.igP("")}${entry.rarity.name}${t_2.igP("")}"
            )
        }
    }
}
