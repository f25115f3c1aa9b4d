/*
 * Appends the items' string form ("null" for null) and the end character to the builder it is
 * given, which it changes, and returns the builder's full text.
 */
package util

// toString() of the list data classes: the prefix, the items, then the closing character.
object ItemJoiner {
    @JvmStatic
    fun join(builder: StringBuilder, items: Any?, end: Char): String = builder.append(items).append(end).toString()
}
