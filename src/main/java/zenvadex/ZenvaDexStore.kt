/*
 * Wraps a Room database of slot rows behind suspend functions that read, write and summarize them.
 * Each call first gets the database through getDatabase, which opens it once under a mutex on the
 * IO dispatcher. It then casts the DAO to SlotDaoImpl and passes a task object to
 * CoroutinesRoom.execute: writes run inside a transaction, and reads run outside one with a
 * cancellation signal. Query text and log strings go through decode, whose key table lives in the
 * companion and is built on first use. summarizeSlots maps each row's integer state to a logged
 * status, and logs only when a listener was supplied.
 */
package zenvadex

import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SummarizeZenvaDexDB
import com.netflix.cl.model.game.ZenvaDexDbRecord
import com.netflix.cl.model.game.SlotStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import settings.SettingsStore

class ZenvaDexStore(@JvmField val context: Context, listener: ZenvaDexLogger?) {
    lateinit var database: ZenvaDexDatabase
    @JvmField val listener: ZenvaDexSink? = listener
    /**
     * Built during construction from SETTINGS_FILE_NAME, which the companion computes through
     * decode.
     */
    @JvmField val fileStore = SettingsStore(context, SETTINGS_FILE_NAME)
    @JvmField val deviceId: String = decode("")
    /**
     * Only getDatabase takes this lock, and only while the database is first opened; queries run
     * without holding it.
     */
    @JvmField val mutex = Mutex()

    companion object {
        // Stays null until the first decode call, then holds the table that every later call
        // reuses.
        @JvmField
        var keyTable: CharArray? = null

        @JvmField
        var stateCounter: Int = 0

        @JvmField
        val SETTINGS_FILE_NAME: String = decode("")

        // Reverses the XOR against a lazily built key table.
        @JvmStatic
        @JvmName("decodeString")
        fun decode(value: String): String {
            if (keyTable == null) {
                // Each input char at index i is XORed with table[i], so decode accepts input of at
                // most 32767 chars.
                val table = CharArray(32767)
                keyTable = table
                var state = 3
                for (i in 0 until 32767) {
                    // The % 63 keeps state in 0..62, so every key char is below 63 and the XOR can
                    // change only the low six bits of each input char.
                    state = (state + (state xor i) + 37) % 63
                    table[i] = state.toChar()
                }
            }
            val table = keyTable!!
            val copy = CharArray(value.length)
            val orig = value.toCharArray()
            for (index in value.indices) {
                // XOR undoes itself, so decoding the result again with the same table gives back
                // the input.
                copy[index] = (orig[index].code xor table[index].code).toChar()
            }
            return String(copy)
        }
    }

    /** Slot states: 0 the version as on the server, 1 and 3 the player's, 2 the player's kept in a conflict. */
    object SlotState {
        /** The states the player's version stands under outside a conflict. */
        @JvmStatic
        fun lookupStates(): List<Int> = listOf(1, 3)
    }

    // Opens the database once, guarded by the mutex, on the IO dispatcher.
    suspend fun getDatabase(): ZenvaDexDatabase = withContext(Dispatchers.IO) {
        // The lock stops two concurrent first callers from both calling getInstance; after that,
        // the isInitialized check returns the stored instance.
        mutex.withLock {
            if (!::database.isInitialized) {
                database = ZenvaDexDatabase.getInstance(context)
            }
            database
        }
    }

    suspend fun deleteSlot(keyName: String, keyValue: String) {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        // Passing true runs this write task inside a transaction, as it does in the other write
        // methods.
        CoroutinesRoom.execute(dao.database, true, SlotUpdateTask(dao, keyName, keyValue))
    }

    suspend fun updateSlotState(keyName: String, keyValue: String) {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.database, true, UpdateSlotTask(dao, keyName, keyValue, 0))
    }

    suspend fun resetSlotState(keyName: String, keyValue: String) {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.database, true, TouchSlotTask(dao, keyName, keyValue, 0))
    }

    suspend fun findSlot(keyName: String, keyValue: String, value: String): Any? {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        // The argument count 3 must match the bound positions 1 to 3, which are 1-based.
        val query = RoomSQLiteQuery.acquire(decode(""), 3)
        query.bindString(1, keyName)
        query.bindString(2, keyValue)
        query.bindString(3, value)
        val signal = createCancellationSignal()
        // A read passes false and a cancellation signal, so cancelling the calling coroutine can
        // cancel the query.
        return CoroutinesRoom.execute(dao.database, false, signal, SingleStringQuery(dao, query))
    }

    suspend fun summarizeSlots(keyName: String?) {
        // With a keyName, the query takes one bound argument; with null, it uses a zero-argument
        // query and a different task class.
        val slots: List<Slot> = if (keyName != null) {
            val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
            val query = RoomSQLiteQuery.acquire(decode(""), 1)
            query.bindString(1, keyName)
            val signal = createCancellationSignal()
            CoroutinesRoom.execute(dao.database, false, signal, SlotListQuery(dao, query))
        } else {
            val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
            val query = RoomSQLiteQuery.acquire(decode(""), 0)
            val signal = createCancellationSignal()
            CoroutinesRoom.execute(dao.database, false, signal, SlotListQueryDirect(dao, query))
        }
        // With no listener, the rows are still read, but nothing is built or logged.
        val listener = listener ?: return
        val logger = listener as ZenvaDexLogger
        val dbRecords = slots.map { slot ->
            ZenvaDexDbRecord(
                slot.path,
                slot.payload?.length?.toDouble(),
                when (slot.transmission) {
                    // For example, a row in state 2 is logged as conflict, a row in state 0 as
                    // remote, and states 1, 3 or any other value as local.
                    3, 1 -> SlotStatus.local
                    0 -> SlotStatus.remote
                    2 -> SlotStatus.conflict
                    else -> SlotStatus.local
                },
                slot.id,
                slot.version,
                slot.slotId
            )
        }
        // The session id comes from the listener after it is cast to ZenvaDexLogger, so the event
        // is tied to that session.
        Logger.INSTANCE.logEvent(SummarizeZenvaDexDB(dbRecords.toTypedArray(), logger.getSessionId()))
    }

    suspend fun updateSlot(keyName: String, keyValue: String, value: String) {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.database, true, DeleteSlotTask(dao, keyName, keyValue, value))
    }

    suspend fun getSlot(keyName: String): Any? {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 1)
        query.bindString(1, keyName)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, ListNamesTask(dao, query))
    }

    suspend fun logSlots(keyName: String) {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 1)
        query.bindString(1, keyName)
        val signal = createCancellationSignal()
        val slots = CoroutinesRoom.execute(dao.database, false, signal, SlotListQuery(dao, query))
        for (slot in slots) {
            val content = slot.payload
            // Keeps at most the first 10 chars of the payload: a 25-char payload logs its first 10
            // chars followed by "(25", and a null payload logs "" followed by "(null".
            val pathPrefix = content?.let { it.substring(0, it.length.coerceAtMost(10)) } ?: ""
            val fileName = slot.path?.substringAfterLast("")
            val timestamp = slot.timestamp
            Log.debug(decode(""), decode("") + slot.slotId + decode("") + ZenvaDexSettings.describeState(slot.transmission) + decode("") + slot.version + decode("") + pathPrefix + "(" + content?.length + decode("") + fileName + decode("") + timestamp)
        }
    }

    suspend fun upsertSlot(slot: Slot) {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.database, true, SlotInsertTask(dao, slot))
    }

    suspend fun getDistinctSlotIds(keyName: String): List<String> {
        val slotIds = ArrayList<String>()
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 1)
        query.bindString(1, keyName)
        val signal = createCancellationSignal()
        val slots = CoroutinesRoom.execute(dao.database, false, signal, SlotListQuery(dao, query))
        // Rows in state 0 are dropped before the ids are collected. For example, rows (A, 1), (A,
        // 3) and (B, 0) give ["A"] once distinct removes the repeat.
        slots.filter { it.transmission != 0 }.map { slotIds.add(it.slotId) }
        return slotIds.distinct()
    }

    suspend fun getSlotByState(keyName: String, keyValue: String, state: Int): Any? {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 3)
        query.bindString(1, keyName)
        query.bindString(2, keyValue)
        // The state is bound with bindLong because the query uses SQLite integer binding; the two
        // key strings take positions 1 and 2.
        query.bindLong(3, state.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, LoadSlotTask(dao, query))
    }

    suspend fun getSlotsWithState(state: Int, keyName: String): Any? {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 2)
        query.bindString(1, keyName)
        query.bindLong(2, state.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, ListKeysTask(dao, query))
    }

    suspend fun insertSlot(slot: Slot) {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        // Runs the same SlotInsertTask that upsertSlot uses, inside a transaction.
        CoroutinesRoom.execute(dao.database, true, SlotInsertTask(dao, slot))
    }

    suspend fun getSlotsWithStates(keyName: String, keyValue: String, states: List<Int>): Any? {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        val builder = newStringBuilder()
        builder.append(decode(""))
        builder.append("")
        builder.append(decode(""))
        builder.append("")
        builder.append(decode(""))
        val size = states.size
        // Adds one placeholder per state. For example, states [1, 3] give two placeholders, a
        // total argument count of 4, and bindings at positions 3 and 4 after the two keys.
        appendPlaceholders(builder, size)
        // The count is size + 2 because keyName and keyValue take the first two positions ahead of
        // the state list.
        val query = RoomSQLiteQuery.acquire(builder.append(decode("")).toString(), size + 2)
        query.bindString(1, keyName)
        query.bindString(2, keyValue)
        var index = 3
        for (state in states) {
            query.bindLong(index, state.toLong())
            index++
        }
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, LoadSlotSafeTask(dao, query))
    }

    /** The server snapshot the slot's version as on the server (state 0) stands for, or "" if it has none. */
    suspend fun getSlotVersion(keyName: String, keyValue: String): String =
        (getDefaultStateSlot(keyName, keyValue) as Slot?)?.path ?: ""

    suspend fun getDefaultStateSlot(keyName: String, keyValue: String): Any? {
        val dao = getDatabase().zenvaDexDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 3)
        query.bindString(1, keyName)
        query.bindString(2, keyValue)
        // The fixed 0 selects the row in the state that SlotState describes as the version on the
        // server; getSlotVersion reads its path.
        query.bindLong(3, 0)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, LoadSlotAltTask(dao, query))
    }
}
