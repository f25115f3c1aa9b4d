/*
 * Serializes platform status fetches through the manager's mutex, and its companion decodes the
 * encoded literals used as log tags and messages across this package.
 */
package app.logout

import kotlinx.coroutines.sync.withLock

/**
 * Runs the manager's platform status fetch while holding its mutex.
 */
internal class LogoutTask(private val manager: PlayerAccessManager) {
    suspend fun run() {
        // withLock suspends until the mutex is free, so concurrent run calls fetch one at a time,
        // and it releases the lock even if the fetch throws.
        manager.checkMutex.withLock {
            manager.fetchPlatformStatus()
        }
    }

    companion object {
        var keyTable: CharArray? = null
        internal lateinit var stateError: String
        init { initStrings(false) }
        fun initStrings(repeat: Boolean) { if (repeat) { initStrings(false) }; stateError = decodeString("") }

        // XOR decoder over a generated key table
        fun decodeString(s: String): String {
            // The shared key table is built on first use; each input char is XORed with the table
            // entry at its own index.
            if (keyTable == null) { keyTable = CharArray(32767); var e = 3; for (i in 0 until 32767) { e = (e + (e xor i) + 26) % 63; keyTable!![i] = e.toChar() } }
            return String(s.toCharArray().mapIndexed { i, c -> (c.code xor keyTable!![i].code).toChar() }.toCharArray())
        }
    }
}
