package app.zenvadex

import app.alrenex.ZenvaDexRequests
import app.alrenex.ZenvaDexSink
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.storage.blobs.ConflictResolution

/** Logs a read request of [slotId] (none for a listing). */
internal fun ZenvaDexSink.readZenvaDexKeyed(type: ZenvaDexReadType, slotId: String? = null) =
    ZenvaDexRequests.readZenvaDexKeyed(this, type, slotId, null, null as ByteArray?, 0, null)

/** Logs a write request of [slotId] with its [data]. */
internal fun ZenvaDexSink.writeZenvaDexKeyed(
    type: ZenvaDexWriteType,
    slotId: String?,
    data: ByteArray?,
    snapshotId: String? = null,
) = ZenvaDexRequests.writeZenvaDexKeyed(this, type, slotId, snapshotId, data, 0, null)

/** Logs a request to settle the conflict of [slotId] by [resolution]. */
internal fun ZenvaDexSink.resolveConflictLocal(resolution: ConflictResolution, slotId: String?) =
    ZenvaDexRequests.resolveConflictLocal(this, resolution, slotId, null, 0, null)
