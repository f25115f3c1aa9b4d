/*
 * Checks the conflict rules without a database or a network. SlotHelper builds a conflict from a
 * slot pair and picks a status, and ZenvaDexBlobStore turns sync records into results for the
 * game's callback.
 */
package alrenex

import app.zenvadex.SyncRecord
import app.zenvadex.SyncStatus
import app.zenvadex.ZenvaDexBlobStore
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import zenvadex.SlotPair

/**
 * A conflict holds the player's version (kept under state 2) as local and the server's (state 0) as
 * remote; it reaches the game as data, not as an error; a result for another profile than the current
 * one, or without a slot, is not passed on as it came.
 */
class ConflictRuleTest {
    @Test
    fun conflictSidesAndHowTheGameGetsThem() {
        // The slot in state 2 is the player's copy, and its blob text becomes the bytes 1, 2, 3 in
        // the conflict, as asserted below.
        val players = Slot("profile1", "save", "AQID", 2, null, "req1", "100")
        // The slot in state 0 is the server's copy, and it has a snapshot id where the player's
        // copy has a request id.
        val servers = Slot("profile1", "save", "BAU=", 0, "snap", null, "200")

        // toConflict takes first as local and second as remote, and each side keeps its own
        // timestamp: 100 and 200.
        val conflict = SlotHelper.toConflict(SlotPair(players, servers))
        assertArrayEquals(byteArrayOf(1, 2, 3), conflict.local.blob)
        assertEquals("100", conflict.local.serverSyncTimestamp)
        assertArrayEquals(byteArrayOf(4, 5), conflict.remote.blob)
        assertEquals("200", conflict.remote.serverSyncTimestamp)

        var delivered: NetflixResult<WritePlayerBlobResult>? = null
        // The lambda captures the result, and a conflict arrives as data with no error.
        ZenvaDexBlobStore.notifyWriteResult({ delivered = it }, SyncRecord(SyncStatus.CONFLICT, conflict))
        assertNull(delivered!!.error)
        assertSame(conflict, delivered!!.data!!.conflict)
        // A database failure arrives as an error with the DISK_ACCESS code instead.
        ZenvaDexBlobStore.notifyWriteResult({ delivered = it }, SyncRecord(SyncStatus.DATABASE_ERROR))
        assertEquals(ErrorCodes.Common.DISK_ACCESS, delivered!!.error?.code)
    }

    @Test
    fun resultStatusDependsOnProfileAndSlot() {
        // A current profile that differs wins over even a CONFLICT status.
        assertEquals(SyncStatus.NOT_SAME_PROFILE, SlotHelper.resolveStatus(SyncStatus.CONFLICT, "save", "profile1", "profile2"))
        // A missing slot name turns even a success into MISSING_DATA.
        assertEquals(SyncStatus.MISSING_DATA, SlotHelper.resolveStatus(SyncStatus.SUCCESS, null, "profile1", "profile1"))
        // With the same profile and a slot, the status passes through unchanged.
        assertEquals(SyncStatus.CONFLICT, SlotHelper.resolveStatus(SyncStatus.CONFLICT, "save", "profile1", "profile1"))
    }
}
