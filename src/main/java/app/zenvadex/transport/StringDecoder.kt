/*
 * decode hands back the same string, unchanged.
 */
package app.zenvadex.transport

/** Blanked strings of this package stay blank: returns its input. */
internal object StringDecoder {
    fun decode(s: String): String = s
}
