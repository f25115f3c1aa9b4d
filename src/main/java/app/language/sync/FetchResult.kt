package app.language.sync

/** How one attempt to sync the preferred language with the server ended. */
enum class FetchResult {
    /** The server took it: the pending entry is cleared. */
    SUCCESS,

    /** No network: the pending entry is kept for when the network is back. */
    DEFERRED,

    /** Any other failure: tried again after a growing delay. */
    FAILED,
}
