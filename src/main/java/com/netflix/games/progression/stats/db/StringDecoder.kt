/*
 * @JvmStatic lets Java call StringDecoder.decode without going through INSTANCE.
 */
package com.netflix.games.progression.stats.db

/** The strings of this package are kept blanked: [decode] hands them back as they are. */
object StringDecoder {
    @JvmStatic
    fun decode(text: String): String = text
}
