/*
 * Defines the download-rate setting with its one constant, DEFAULT, which sets no cap; lookup by
 * stored value is handed to ValueLookup.
 */
package codec

/**
 * The stored setting that caps how fast analytics downloads may read: [keyValue] is what is
 * kept in preferences, [value] the setting it stands for, [limit] the bytes allowed (-1: no cap).
 * An unknown stored value reads as [DEFAULT].
 */
enum class StatusCode2(val keyValue: Int, val value: Int, val limit: Long) {
    DEFAULT(0, 0, -1L);

    companion object {
        @JvmStatic
        fun findByValue(keyValue: Int): StatusCode2 = ValueLookup.findByValue(keyValue)
    }
}
