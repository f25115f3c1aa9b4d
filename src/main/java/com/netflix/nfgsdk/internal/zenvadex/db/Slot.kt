package com.netflix.nfgsdk.internal.zenvadex.db

import androidx.room.Entity

/**
 * One cloud-save slot row: the profile [id] and [slotId] it belongs to, its base64 [payload],
 * its [transmission] state (0 as on the server, 1 and 3 local, 2 in conflict), the server
 * snapshot [path], the request uuid [version] and the [timestamp] it was written at.
 * Profile, slot and state make the primary key.
 */
@Entity(primaryKeys = ["id", "slotId", "transmission"])
class Slot(
    @JvmField val id: String,
    @JvmField val slotId: String,
    @JvmField val payload: String?,
    @JvmField var transmission: Int,
    @JvmField val path: String?,
    @JvmField val version: String?,
    @JvmField val timestamp: String?,
)
