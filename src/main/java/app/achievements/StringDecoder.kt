/*
 * decodeString lets this package call the decoder as a top-level function with the same result.
 */
package app.achievements

/** Text decoder of the achievements' log lines, actions and date pattern; they are kept blank, so it hands back its input. */
object StringDecoder {
    @JvmStatic
    fun decode(encoded: String): String = encoded
}

internal fun decodeString(encoded: String): String = StringDecoder.decode(encoded)
