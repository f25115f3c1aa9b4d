package zenvadex

import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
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
import prefs.SettingsStore

class ZenvaDexStore(@JvmField val context: Context, listener: ZenvaDexLogger?) {
    lateinit var database: ZenvaDexDatabase
    @JvmField val listener: ZenvaDexSink? = listener
    @JvmField val fileStore = SettingsStore(context, SETTINGS_FILE_NAME)
    @JvmField val deviceId: String = decode("")
    @JvmField val mutex = Mutex()

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        @JvmField
        val SETTINGS_FILE_NAME: String = decode("")

        // Reverses the XOR against a lazily built key table.
        @JvmStatic
        fun decode(value: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                var state = 3
                for (i in 0 until 32767) {
                    state = (state + (state xor i) + 37) % 63
                    table[i] = state.toChar()
                }
            }
            val table = keyTable!!
            val copy = CharArray(value.length)
            val orig = value.toCharArray()
            for (index in value.indices) {
                copy[index] = (orig[index].code xor table[index].code).toChar()
            }
            return String(copy)
        }
    }

    // Opens the database once, guarded by the mutex, on the IO dispatcher.
    suspend fun getDatabase(): ZenvaDexDatabase = withContext(Dispatchers.IO) {
        mutex.withLock {
            if (!::database.isInitialized) {
                database = ZenvaDexDatabase.getInstance(context)
            }
            database
        }
    }

    suspend fun deleteSlot(keyName: String, keyValue: String) {
        val dao = getDatabase().dao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, DeleteSlotCallable(dao, keyName, keyValue))
    }

    suspend fun updateSlotState(keyName: String, keyValue: String) {
        val dao = getDatabase().dao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, UpdateSlotStateCallable(dao, keyName, keyValue, 0))
    }

    suspend fun resetSlotState(keyName: String, keyValue: String) {
        val dao = getDatabase().dao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, ResetSlotStateCallable(dao, keyName, keyValue, 0))
    }

    suspend fun findSlot(keyName: String, keyValue: String, value: String): Any? {
        val dao = getDatabase().dao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 3)
        query.bindString(1, keyName)
        query.bindString(2, keyValue)
        query.bindString(3, value)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, FindSlotCallable(dao, query))
    }

    suspend fun summarizeSlots(keyName: String?) {
        val slots: List<Slot> = if (keyName != null) {
            val dao = getDatabase().dao() as SlotDaoImpl
            val query = RoomSQLiteQuery.acquire(decode(""), 1)
            query.bindString(1, keyName)
            val signal = DBUtil.createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, SlotsByKeyCallable(dao, query))
        } else {
            val dao = getDatabase().dao() as SlotDaoImpl
            val query = RoomSQLiteQuery.acquire(decode(""), 0)
            val signal = DBUtil.createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, AllSlotsCallable(dao, query))
        }
        val listener = listener ?: return
        val logger = listener as ZenvaDexLogger
        val dbRecords = slots.map { slot ->
            ZenvaDexDbRecord(
                slot.path,
                slot.payload?.length?.toDouble(),
                when (slot.transmission) {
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
        Logger.INSTANCE.logEvent(SummarizeZenvaDexDB(dbRecords.toTypedArray(), logger.getSessionId()))
    }

    suspend fun updateSlot(keyName: String, keyValue: String, value: String) {
        val dao = getDatabase().dao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, UpdateSlotCallable(dao, keyName, keyValue, value))
    }

    suspend fun getSlot(keyName: String): Any? {
        val dao = getDatabase().dao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 1)
        query.bindString(1, keyName)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, GetSlotCallable(dao, query))
    }

    suspend fun logSlots(keyName: String) {
        val dao = getDatabase().dao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 1)
        query.bindString(1, keyName)
        val signal = DBUtil.createCancellationSignal()
        val slots = CoroutinesRoom.execute(dao.db, false, signal, SlotsByKeyCallable(dao, query))
        for (slot in slots) {
            val content = slot.payload
            val pathPrefix = content?.let { it.substring(0, it.length.coerceAtMost(10)) } ?: ""
            val fileName = slot.path?.substringAfterLast("")
            val timestamp = slot.timestamp
            Log.debug(decode(""), decode("") + slot.slotId + decode("") + ZenvaDexSettings.describeState(slot.transmission) + decode("") + slot.version + decode("") + pathPrefix + "(" + content?.length + decode("") + fileName + decode("") + timestamp)
        }
    }

    suspend fun upsertSlot(slot: Slot) {
        val dao = getDatabase().dao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, InsertSlotCallable(dao, slot))
    }

    suspend fun getDistinctSlotIds(keyName: String): List<String> {
        val slotIds = ArrayList<String>()
        val dao = getDatabase().dao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 1)
        query.bindString(1, keyName)
        val signal = DBUtil.createCancellationSignal()
        val slots = CoroutinesRoom.execute(dao.db, false, signal, SlotsByKeyCallable(dao, query))
        slots.filter { it.transmission != 0 }.map { slotIds.add(it.slotId) }
        return slotIds.distinct()
    }

    suspend fun getSlotByState(keyName: String, keyValue: String, state: Int): Any? {
        val dao = getDatabase().dao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 3)
        query.bindString(1, keyName)
        query.bindString(2, keyValue)
        query.bindLong(3, state.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotByStateCallable(dao, query))
    }

    suspend fun getSlotsWithState(state: Int, keyName: String): Any? {
        val dao = getDatabase().dao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 2)
        query.bindString(1, keyName)
        query.bindLong(2, state.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotsWithStateCallable(dao, query))
    }

    suspend fun insertSlot(slot: Slot) {
        val dao = getDatabase().dao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, InsertSlotCallable(dao, slot))
    }

    suspend fun getSlotsWithStates(keyName: String, keyValue: String, states: List<Int>): Any? {
        val dao = getDatabase().dao() as SlotDaoImpl
        val builder = StringUtil.newStringBuilder()
        builder.append(decode(""))
        builder.append("")
        builder.append(decode(""))
        builder.append("")
        builder.append(decode(""))
        val size = states.size
        StringUtil.appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(decode("")).toString(), size + 2)
        query.bindString(1, keyName)
        query.bindString(2, keyValue)
        var index = 3
        for (state in states) {
            query.bindLong(index, state.toLong())
            index++
        }
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotsWithStatesCallable(dao, query))
    }

    suspend fun getDefaultStateSlot(keyName: String, keyValue: String): Any? {
        val dao = getDatabase().dao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(decode(""), 3)
        query.bindString(1, keyName)
        query.bindString(2, keyValue)
        query.bindLong(3, 0)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, DefaultStateSlotCallable(dao, query))
    }
}
