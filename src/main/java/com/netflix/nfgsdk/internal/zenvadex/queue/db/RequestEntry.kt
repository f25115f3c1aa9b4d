package com.netflix.nfgsdk.internal.zenvadex.queue.db

import androidx.room.Entity

/**
 * A queued cloud-save request: [a] row number, [b] owner (profile), [c] slot, [d] metadata,
 * [e] time queued (ms), [f] key of its blob in the blob store, [g] ordinal of its request type.
 * The owner, slot and blob key make the primary key.
 */
@Entity(primaryKeys = ["b", "c", "f"])
class RequestEntry(
    @JvmField val a: Long,
    @JvmField val b: String,
    @JvmField val c: String,
    @JvmField val d: String?,
    @JvmField val e: Long,
    @JvmField val f: String,
    @JvmField val g: Int,
)
