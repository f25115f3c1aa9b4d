/*
 * A fun interface, so Kotlin callers can pass a lambda.
 */
package app.logout

/** Told when the player's sign-in changes; [PlayerAccessManager] then fetches the platform status again. */
fun interface LoginStateCallback {
    fun onLoginStateChanged()
}
