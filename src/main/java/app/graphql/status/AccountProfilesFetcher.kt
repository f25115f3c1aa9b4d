/*
 * Sends ResetPreferredLanguageMutation through the user agent's GraphQL repository. languageResult
 * then turns the answer into a NetflixResult and stores the returned language on the profile.
 */
package app.graphql.status

import app.graphql.model2.ResetPreferredLanguageMutation
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent

/** Resets the current profile's preferred language on the server to the profile's own. */
class AccountProfilesFetcher(private val userAgent: UserAgent) {
    suspend fun fetch(): NetflixResult<String> =
        userAgent.languageResult { userAgent.graphQLRepository.mutate(ResetPreferredLanguageMutation()) }
}
