/*
 * Keeps one pending language entry in memory, loaded from preferences at construction, and sends
 * it with bounded retries. syncLanguage picks the sender: an empty languageSetTo goes through
 * ProfileFetchCoroutine, any other value through requester.fetch. retryWithBackoff drops the
 * attempt when the pending entry changes or the user agent switches profile. reportError clears
 * both the memory slot and the stored preference, saveProfile writes the preference, and
 * setProfile only replaces the memory slot.
 */
package app.language.sync

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PreferenceEditor
import com.netflix.mediaclient.util.StringUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class PreferredLanguageManager(
    private val store: PreferenceEditor,
    private val userAgent: UserAgent,
    internal val source: LanguageFetchSource,
    private val requester: LanguageRequestSource,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
    private val maxRetries: Int = 5,
    private val retryDelayMillis: Long = 30000L
) : CoroutineScope {
    /**
     * Pending entry; each retry attempt compares it with the captured key, so replacing or
     * clearing it between attempts ends the loop.
     */
    private val currentProfile = AtomicReference<LanguageProfileKey?>(null)
    internal val lock = Mutex()

    suspend fun syncLanguage() {
        Log.debug(
            NetflixLanguageSource.resolveText(""),
            NetflixLanguageSource.resolveText("")
        )
        // Read once here; later changes are caught by the check inside the retry loop.
        val key = currentProfile.get()
        val language = key?.languageSetTo
        when {
            key == null -> Log.debug(
                NetflixLanguageSource.resolveText(""),
                NetflixLanguageSource.resolveText("")
            )

            language == "" -> retryWithBackoff(key, ProfileFetchCoroutine(this)::invoke)
            else -> retryWithBackoff(key) { requester.fetch(it.languageSetTo) }
        }
    }

    private suspend fun retryWithBackoff(
        initial: LanguageProfileKey?,
        block: suspend (LanguageProfileKey) -> FetchResult
    ) {
        val key = initial ?: run {
            Log.debug(
                NetflixLanguageSource.resolveText(""),
                NetflixLanguageSource.resolveText("")
            )
            return
        }
        // With the defaults (5 attempts, 30000 ms), failed attempts wait 30, 60, 90, 120 and 150
        // seconds, including a wait after the last one before giving up. With maxRetries 0 the
        // entry is cleared at once.
        for (attempt in 1..maxRetries) {
            if (key != currentProfile.get()) {
                Log.debug(
                    NetflixLanguageSource.resolveText(""),
                    NetflixLanguageSource.resolveText("")
                )
                return
            }
            // A null current profile guid also counts as a mismatch, so the entry is dropped and
            // its stored copy removed.
            if (key.profileGuid != userAgent.currentProfileGuid) {
                Log.debug(
                    NetflixLanguageSource.resolveText(""),
                    NetflixLanguageSource.resolveText("")
                )
                reportError(key.profileGuid)
                return
            }
            // SUCCESS clears the pending entry, DEFERRED keeps it, anything else is retried after a growing delay
            when (block(key)) {
                FetchResult.SUCCESS -> {
                    Log.debug(
                        NetflixLanguageSource.resolveText(""),
                        NetflixLanguageSource.resolveText("")
                    )
                    // After a success, reportError clears the entry in memory and in preferences
                    // so it is not sent again.
                    reportError(key.profileGuid)
                    return
                }
                // DEFERRED leaves both the memory slot and the stored copy, so a later
                // syncLanguage call can try again.
                FetchResult.DEFERRED -> {
                    Log.debug(
                        NetflixLanguageSource.resolveText(""),
                        NetflixLanguageSource.resolveText("")
                    )
                    return
                }
                else -> delay(retryDelayMillis * attempt)
            }
        }
        // Every attempt failed, so the entry is discarded rather than kept for another sync.
        reportError(key.profileGuid)
        Log.error(
            NetflixLanguageSource.resolveText(""),
            NetflixLanguageSource.resolveText("") + maxRetries + NetflixLanguageSource.resolveText("")
        )
    }

    /**
     * Clears the memory slot whatever guid it holds, then removes the preference key built from
     * value.
     */
    fun reportError(value: String) {
        currentProfile.set(null)
        store.removeKey(NetflixLanguageSource.resolveText("") + value)
        store.save()
    }

    /**
     * Returns null when there is no current profile, the key is blank, the read throws, or nothing
     * is stored; otherwise pairs the stored language with the current guid.
     */
    private fun loadStoredProfile(): LanguageProfileKey? {
        val guid = userAgent.currentProfileGuid ?: return null
        val key = NetflixLanguageSource.resolveText("") + guid
        val stored = if (StringUtils.isBlank(key)) {
            Log.warn(
                NetflixLanguageSource.resolveText(""),
                NetflixLanguageSource.resolveText("")
            )
            null
        } else try {
            // A throwing read is logged and treated as no stored entry.
            store.preferences.getString(key, null)
        } catch (e: Throwable) {
            Log.warnWithArgs(
                NetflixLanguageSource.resolveText(""),
                NetflixLanguageSource.resolveText(""),
                e
            )
            null
        }
        return stored?.let { LanguageProfileKey(it, guid) }
    }

    /** Makes [profile] the entry waiting to be sent. */
    fun setProfile(profile: LanguageProfileKey) {
        // Memory only; persisting is left to saveProfile.
        currentProfile.set(profile)
    }

    /**
     * Writes the language under the key built from the profile's guid; the in-memory pending entry
     * is left unchanged.
     */
    fun saveProfile(profile: LanguageProfileKey) {
        val value = profile.profileGuid
        val key = NetflixLanguageSource.resolveText("") + value
        val language = profile.languageSetTo
        if (StringUtils.isBlank(key)) {
            Log.warn(
                NetflixLanguageSource.resolveText(""),
                NetflixLanguageSource.resolveText("")
            )
        } else try {
            store.editor.putString(key, language)
        } catch (e: Throwable) {
            Log.warnWithArgs(
                NetflixLanguageSource.resolveText(""),
                NetflixLanguageSource.resolveText(""),
                e
            )
        }
        // Runs even when the key was blank or the put threw.
        store.save()
    }

    /**
     * Placed after the currentProfile declaration, so the AtomicReference already exists when the
     * stored entry is loaded into it.
     */
    init {
        currentProfile.set(loadStoredProfile())
    }
}
