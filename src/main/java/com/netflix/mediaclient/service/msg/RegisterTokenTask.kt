/*
 * Supplies TokenTask with the register mutation, using the app's package name as appId, and checks
 * connectivity before sending.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import android.net.ConnectivityManager
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** Registers [token] for the game of [context] with the server. */
internal class RegisterTokenTask(
  private val token: NotificationToken,
  private val context: Context,
  repository: GraphQLRepository,
  callback: TokenTaskCallback,
) : TokenTask(repository, callback) {

  override fun isOnline(): Boolean {
    // Without a ConnectivityManager the device is taken to be online and the send is tried; with
    // one, having no active network means offline.
    val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return true
    return connectivity.activeNetwork != null
  }

  override suspend fun send(repository: GraphQLRepository): ApolloResponse<NotificationTokenData> =
    repository.mutate(RegisterNotificationTokenMutation(token.value, context.packageName))
}
