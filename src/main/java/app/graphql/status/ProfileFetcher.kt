/*
 * Sends a preferred-language mutation and shares languageResult with AccountProfilesFetcher.
 * languageResult turns either response into a NetflixResult and stores the confirmed language on
 * the user agent.
 */
package app.graphql.status

import app.graphql.model2.Name
import app.graphql.model2.SetPreferredLanguageMutation
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.games.errors.ErrorCodes

/** Sends [language] to the server as the current profile's preferred language. */
class ProfileFetcher(private val userAgent: UserAgent, private val language: String) {
    suspend fun fetch(): NetflixResult<String> =
        userAgent.languageResult { userAgent.graphQLRepository.mutate(SetPreferredLanguageMutation(language)) }
}

/**
 * The language a preferred-language mutation answers with, kept on the current profile; -7 when the network
 * failed (the caller keeps the change to send later), -1 when the server answered with an error.
 */
internal suspend fun UserAgent.languageResult(request: suspend () -> ApolloResponse<Name>): NetflixResult<String> {
    val response = try {
        // Only network failures are caught; any other exception thrown by the request reaches the
        // caller.
        request()
    } catch (e: ApolloNetworkException) {
        return NetflixResult.withError(ErrorCodes.Common.NETWORK, e.message)
    }
    val language = response.data?.name
    // A missing name or any error fails the call, and in that case no language is stored on the
    // profile.
    if (language == null || response.hasErrors()) {
        return NetflixResult.withError(ErrorCodes.Common.INTERNAL, response.errors?.firstOrNull()?.message)
    }
    // Stored before returning, so the profile already holds the server's language when the caller
    // sees success.
    setPreferredLanguage(language)
    return NetflixResult.withData(language)
}
