/*
 * JvmStatic lets Java code call BOk without going through INSTANCE.
 */
package app.language.sync

/** The strings of the profile service are kept blanked: each is handed back as it is. */
@Suppress("ClassName")
object q_2 {
    @JvmStatic
    fun BOk(text: String): String = text
}
