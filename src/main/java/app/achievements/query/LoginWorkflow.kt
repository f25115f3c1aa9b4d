/*
 * Stateless, so decode may be called from any thread.
 */
package app.achievements.query

/** Text decoder of the achievement store's SQL; the SQL is kept blank, so it hands back its input. */
object LoginWorkflow {
    @JvmStatic
    fun decode(encoded: String): String = encoded
}
