/*
 * Returns every string it is given unchanged.
 */
package app.platform.agents

/** Blanked strings of this package stay blank. */
internal object StringDecoder {
    fun decode(s: String): String = s
}
