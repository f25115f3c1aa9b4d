package app.net

/**
 * How the logging agent sends its cached events: how often it flushes them, and how many flushes in a row may go
 * without a successful upload before it stops trying until the next success resets the count.
 */
class NetConfig(
    @JvmField val flushIntervalMs: Long,
    @JvmField val maxFlushesWithoutUpload: Int,
)
