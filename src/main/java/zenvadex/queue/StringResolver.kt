/*
 * Provides resolve and decode, which behave alike: each returns the very same String instance it
 * receives.
 */
package zenvadex.queue

/** The queue package's hidden-string lookup; recovers no text, hands back what it is given. */
object StringResolver {
    @JvmStatic
    fun resolve(value: String): String = value

    @JvmStatic
    fun decode(value: String): String = value
}
