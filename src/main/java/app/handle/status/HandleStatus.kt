/*
 * Six outcomes. SuggestionStatus below is only another name for this same enum, not a separate
 * type.
 */
package app.handle.status

/** How a fetch of a suggested handle ended. */
enum class HandleStatus {
    SUCCESS,
    FAILED,
    REJECTED,
    NETWORK_ERROR,
    UNAVAILABLE,
    UNRECOGNIZED,
}

/** The fetch outcome under the name the identity screens use. */
typealias SuggestionStatus = HandleStatus
