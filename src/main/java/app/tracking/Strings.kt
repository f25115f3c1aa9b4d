package app.tracking

/**
 * Marks the trackers of this package, whose log texts are kept in blanked static strings read
 * through [SessionTracker.decodeString].
 */
interface Strings
