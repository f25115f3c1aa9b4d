/*
 * Suspending callable that returns the result of fetching from the host manager's source.
 */
package app.language.sync

internal class ProfileFetchCoroutine(
    private val host: PreferredLanguageManager,
) {

    internal suspend operator fun invoke(key: LanguageProfileKey): FetchResult = with(host) { source.fetch() }
}
