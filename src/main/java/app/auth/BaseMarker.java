package app.auth;

/**
 * Marker type that selects the RetryTask constructor used by ConnectionWatchdog.
 */
abstract class BaseMarker {
}
