/*
 * Supplies TokenTask with the revoke mutation for the token's value. It keeps the default
 * isOnline, so it is sent with no connectivity check first.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** Revokes [token] with the server. */
internal class RevokeTokenTask(
  private val token: NotificationToken,
  repository: GraphQLRepository,
  callback: TokenTaskCallback,
) : TokenTask(repository, callback) {

  override suspend fun send(repository: GraphQLRepository): ApolloResponse<NotificationTokenData> =
    repository.mutate(RevokeNotificationTokenMutation(token.value))
}
