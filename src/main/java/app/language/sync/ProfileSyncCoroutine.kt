/*
 * Runs the host's language sync while holding the host's lock, and releases the lock even if the
 * sync throws.
 */
package app.language.sync

internal class ProfileSyncCoroutine(
    private val host: PreferredLanguageManager,
) {

    internal suspend operator fun invoke() {
        val syncLock = host.lock
        syncLock.lock(null)
        try {
            with(host) { syncLanguage() }
        } finally {
            syncLock.unlock(null)
        }
    }
}
