/*
 * decode keeps no state and returns its argument unchanged.
 */
package app.activity

/** Blanked strings of this package stay blank. */
internal object EntriesMapper {
    fun decode(s: String): String = s
}
