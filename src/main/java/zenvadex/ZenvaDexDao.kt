package zenvadex

import androidx.room.Dao

/** Slot access; [ZenvaDexStore] runs the slot queries and statements on [SlotDaoImpl]. */
@Dao
interface ZenvaDexDao
