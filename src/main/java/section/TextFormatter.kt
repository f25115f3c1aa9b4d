/*
 * Appends value as decimal digits, then end, and returns the whole text of the builder.
 */
package section

// toString() of the entity models: the prefix, the rank, then the closing character.
object TextFormatter {
    @JvmStatic
    fun appendClosing(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
