package app.zenvadex

import com.netflix.games.storage.blobs.Conflict

/** Outcome of a blob write; [slotInfo] holds the conflict when the server had another version. */
class SyncRecord(
    status: AuthStore,
    val slotInfo: Conflict? = null,
    errorDescription: String? = null,
) : BlobResult(status, errorDescription)
