/*
 * Plain enum with no fields; callers tell the outcomes apart by constant alone.
 */
package app.handle.status

/** How a request to check or save a handle ended. */
enum class HandleRequestStatus {
    SUCCESS,
    INVALID_INPUT,
    NO_NETWORK,
    SERVER_ERROR,
    UNKNOWN_ERROR,
    FAILED,
}
