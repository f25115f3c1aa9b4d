/*
 * Appends value, with null printing as "null", then end, and returns the whole text of the
 * builder.
 */
package strings

// toString() of the data classes: the prefix, the last value, then the closing character.
object StringAppender {
    @JvmStatic
    fun appendChar(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
