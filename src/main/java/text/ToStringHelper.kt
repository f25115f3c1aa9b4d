/*
 * Works like text.TextFormatter.appendInt but takes any value; a null value prints as "null".
 */
package text

// toString() of the models: the prefix, the last value, then the closing character.
object ToStringHelper {
    @JvmStatic
    fun finish(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
