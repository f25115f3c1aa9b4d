/*
 * Appends items, with null printing as "null", then end, and returns the whole text of the
 * builder.
 */
package section

// toString() of the page models: the prefix, the sections, then the closing character.
object ItemJoiner {
    @JvmStatic
    fun appendClosing(builder: StringBuilder, items: Any?, end: Char): String = builder.append(items).append(end).toString()
}
