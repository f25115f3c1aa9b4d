/*
 * Suspends until the send ends and reports the outcome as a FetchResult.
 */
package app.language.sync

/** Sends a preferred language to the server ([LanguageRequestFetcher]). */
interface LanguageRequestSource {
    suspend fun fetch(language: String): FetchResult
}
