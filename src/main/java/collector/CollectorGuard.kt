/*
 * Offers a check with an empty body, so every call returns at once.
 */
package collector

/**
 * The check the collectors run on a device whose build fingerprint is not the emulator's. Nothing but its call
 * is known of it: it lets the collector go on.
 */
object CollectorGuard {
    @JvmStatic
    fun check() {
    }
}
