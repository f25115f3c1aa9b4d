/*
 * JvmStatic lets Java code call iMM without going through INSTANCE.
 */
package app.logout

/** The strings of the access manager are kept blanked: each is handed back as it is. */
@Suppress("ClassName")
object g_2 {
    @JvmStatic
    fun iMM(text: String): String = text
}
