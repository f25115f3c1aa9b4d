/*
 * igP keeps no state and can run on any thread.
 */
package app.achievements.query

/** Text decoder of the achievement store's log lines and names; they are kept blank, so it hands back its input. */
@Suppress("ClassName")
object t_2 {
    @JvmStatic
    fun igP(encoded: String): String = encoded
}
