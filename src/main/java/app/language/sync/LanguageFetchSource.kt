/*
 * Suspends until the reload ends and reports the outcome as a FetchResult.
 */
package app.language.sync

/** Reloads the account's profiles, which resets the language to the profile's own ([NetflixLanguageSource]). */
interface LanguageFetchSource {
    suspend fun fetch(): FetchResult
}
