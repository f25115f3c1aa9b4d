/*
 * Five kinds; new ones belong at the end so stored ordinals keep their meaning.
 */
package app.zenvadex.transport

/** Kind of a queued cloud-save request; the queue stores its ordinal, which the syncer matches. */
enum class RequestType {
    WRITE,
    DELETE,
    READ,
    RESOLVE_KEEP_LOCAL,
    RESOLVE_KEEP_REMOTE,
}
