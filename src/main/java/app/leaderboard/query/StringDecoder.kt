/*
 * decodeString is an extension on String that returns its receiver unchanged, so call sites can
 * chain it directly after a value.
 */
package app.leaderboard.query

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
internal object StringDecoder {
    fun decode(encoded: String): String = encoded
}

// The same, as the info fetcher calls it.
internal fun String.decodeString(): String = this
