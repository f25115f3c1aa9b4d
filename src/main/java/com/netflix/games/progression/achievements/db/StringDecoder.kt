/*
 * @JvmField and @JvmStatic expose flag and decode to Java as plain statics of StringDecoder.
 */
package com.netflix.games.progression.achievements.db

/** Text decoder of the achievement entry's labels; the labels are kept blank, so it hands back its input. */
object StringDecoder {
    @JvmField
    var flag: Int = 4431

    @JvmStatic
    fun decode(encoded: String): String = encoded
}
