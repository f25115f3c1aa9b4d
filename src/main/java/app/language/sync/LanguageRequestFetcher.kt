/*
 * Asks the client for one language's profile: no error gives SUCCESS, error code -7 DEFERRED, any
 * other error FAILED.
 */
package app.language.sync

class LanguageRequestFetcher(private val client: PlayerIdentityManager) : LanguageRequestSource {
    override suspend fun fetch(language: String): FetchResult {
        val err = client.fetchProfile(language).error ?: return FetchResult.SUCCESS
        return if (err.code == -7) FetchResult.DEFERRED else FetchResult.FAILED
    }
}
