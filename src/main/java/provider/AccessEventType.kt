/*
 * eventName returns the key of the constant's StringLookup entry; only the DEFAULT entries are
 * used here.
 */
package provider

/**
 * The events of the access listener that [ProviderLogger] records, each under one of its setting keys.
 */
enum class AccessEventType(private val lookup: StringLookup) {
    NETFLIX_UI_HIDDEN(StringLookup.DEFAULT_FIRST),
    NETFLIX_UI_SHOWN(StringLookup.DEFAULT_SECOND),
    PLAYER_ACCESS_CHANGED(StringLookup.DEFAULT_THIRD);

    fun eventName(): String = lookup.key
}
