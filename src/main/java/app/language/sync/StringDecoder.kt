/*
 * JvmStatic lets Java code call decode without going through INSTANCE.
 */
package app.language.sync

/** The strings of this package are kept blanked: each is handed back as it is. */
object StringDecoder {
    @JvmStatic
    fun decode(text: String): String = text
}
