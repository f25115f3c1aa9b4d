/*
 * Four outcomes carry 0, and the rest share codes, so a code does not identify its outcome.
 * MISSING_DATA, LocalNotFound and NO_RESULT all give BLOB_NAME_NOT_FOUND, while ENCODE_FAILED,
 * UNEXPECTED_RESPONSE and Error all give INTERNAL. Code that must tell such outcomes apart has to
 * compare the enum value, not the code.
 */
package app.zenvadex

import com.netflix.games.errors.ErrorCodes.BlobStore
import com.netflix.games.errors.ErrorCodes.Common

/**
 * Outcome of a cloud-save request, locally and on the server; [code] is the error code the game
 * gets when the outcome is not a success.
 */
enum class SyncStatus(val code: Int) {
    SUCCESS(0),
    /** Done, but the local and server blobs differ: the result carries the conflict. */
    CONFLICT(0),
    Deleted(0),
    PAYLOAD_RECEIVED(0),
    /** No player is signed in. */
    NOT_LOGGED_IN(Common.PLAYER_NOT_SELECTED),
    NOT_SAME_PROFILE(Common.INTERRUPTED_BY_PLAYER_SWITCH),
    ENCODE_FAILED(Common.INTERNAL),
    UNEXPECTED_RESPONSE(Common.INTERNAL),
    DATABASE_ERROR(Common.DISK_ACCESS),
    GRAPH_QL_ERROR(Common.SERVICE_UNAVAILABLE),
    PROFILE_IDENTITY_ERROR(Common.NETWORK),
    MISSING_DATA(BlobStore.BLOB_NAME_NOT_FOUND),
    LocalNotFound(BlobStore.BLOB_NAME_NOT_FOUND),
    NO_RESULT(BlobStore.BLOB_NAME_NOT_FOUND),
    ERROR_MESSAGE(BlobStore.BLOB_NAME_INVALID),
    /** The server refused the slot's contents (the save-slot mutation's other validation error). */
    ValidatingError(BlobStore.BLOB_LIMIT_EXCEEDED),
    /** The server answered with a general error. */
    Error(Common.INTERNAL),
    /** The platform does not allow cloud saves here. */
    PlatformRestricted(Common.NOT_SUPPORTED),
}
