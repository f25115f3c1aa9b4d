package app.zenvadex

/** The cloud-save outcome, as the blob store and its results name it. */
typealias AuthStore = SyncStatus
