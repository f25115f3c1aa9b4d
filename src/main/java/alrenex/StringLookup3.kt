/*
 * Identity decoder: returns exactly the string it is given.
 */
package alrenex

/** Decoder of the slot helper's blanked strings; they stay blank: returns its input. */
object StringLookup3 {
    @JvmStatic
    fun decodeString(encoded: String): String = encoded
}
