/*
 * Queries the identities for all requested ids in one call and returns a map keyed by every
 * requested id, in request order.
 */
package app.graphql.status

import app.graphql.model2.PlayerIdentitiesQuery
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.games.errors.ErrorCodes

/** Fetches the profiles of [playerIds]; an id the server doesn't know gets a not-found error (-2002). */
class PlayerIdentitiesFetcher(private val userAgent: UserAgent, private val playerIds: List<String>) {
    suspend fun fetch(): NetflixResult<Map<String, ProfileResult>> {
        val response = try {
            userAgent.graphQLRepository.query(PlayerIdentitiesQuery(playerIds))
        } catch (e: ApolloNetworkException) {
            // Only network failures are caught here; any other exception from the query reaches
            // the caller.
            return NetflixResult.withError(ErrorCodes.Common.NETWORK, e.message)
        }
        val data = response.data
        // Any error fails the whole call, even when some data came back. The first error's
        // message, if there is one, is reported.
        if (data == null || response.hasErrors()) {
            return NetflixResult.withError(ErrorCodes.Common.INTERNAL, response.errors?.firstOrNull()?.message)
        }
        // If the server returns the same id twice, the last identity wins; identities that were
        // not asked for are never looked up.
        val found = data.identities.associateBy { it.playerId }
        // For ids [a, b] where only a comes back, a maps to its profile and b to error -2002.
        // Repeated requested ids collapse into one key.
        return NetflixResult.withData(playerIds.associateWith { id ->
            found[id]?.let { ProfileResult(Profile(it.playerId, it.handle), null) }
                ?: ProfileResult(null, Error(-2002))
        })
    }
}
