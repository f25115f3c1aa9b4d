/*
 * decodeString returns its argument unchanged.
 */
package app.net

/** Decoder of this package's blanked texts: it recovers nothing and gives each text back as it was given. */
object FragmentAAdapter {
    @JvmStatic
    fun decodeString(text: String): String = text
}
