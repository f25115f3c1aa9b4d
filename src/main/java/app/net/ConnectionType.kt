/*
 * ConnectionInfoLookup.typeIndex is the ordinal, so reordering these constants changes the
 * indexes.
 */
package app.net

/** The kinds of network connection a stored connection setting names, in index order. */
enum class ConnectionType {
    WIFI,
    MOBILE,
    WIRED,
    NONE
}
