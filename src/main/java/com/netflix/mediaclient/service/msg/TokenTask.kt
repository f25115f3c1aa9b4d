/*
 * execute checks isOnline first. It then runs the subclass's send on a shared background scope and
 * maps the response, or the exception it throws, to a TokenTaskCallback call.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** What a token task tells its caller: one call, once the server answered or the request failed. */
interface TokenTaskCallback {
  fun onSuccess()

  /** The device has no network. */
  fun onOffline()

  /** The server refused the request: its HTTP status (0 when it answered with GraphQL errors). */
  fun onNetworkError(statusCode: Int, message: String?)

  fun onError(throwable: Throwable)
}

/** Sends one token mutation through [repository] on a background scope and tells [callback] how it went. */
abstract class TokenTask(
  private val repository: GraphQLRepository,
  private val callback: TokenTaskCallback,
) {
  /** Whether the request can be sent at all; false reports the device offline. */
  protected open fun isOnline(): Boolean = true

  protected abstract suspend fun send(repository: GraphQLRepository): ApolloResponse<NotificationTokenData>

  fun execute() {
    // The check runs on the caller's thread; when it fails, onOffline is reported and nothing is
    // launched.
    if (!isOnline()) {
      callback.onOffline()
      return
    }
    scope.launch {
      try {
        val response = send(repository)
        // An answer carrying GraphQL errors is reported with status 0, with their messages joined
        // by commas.
        if (response.hasErrors()) {
          callback.onNetworkError(0, response.errors?.joinToString { it.message })
        } else {
          callback.onSuccess()
        }
      } catch (e: ApolloHttpException) {
        callback.onNetworkError(e.statusCode, e.message)
      } catch (e: ApolloNetworkException) {
        Log.warn(tag, e.message ?: tag)
        callback.onOffline()
      } catch (e: Exception) {
        callback.onError(e)
      }
    }
  }

  companion object {
    val tag: String = StringDecoder.decode("")

    /**
     * One scope is shared by every task. With SupervisorJob, one failing task does not cancel the
     * others. Dispatchers.IO keeps the network call off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  }
}
