/*
 * Holds the current game session identity and hands itself, together with an auth listener, to
 * EntriesMapper on a background coroutine. A response object is turned into an Envelope by
 * branching on its GraphQL __typename: one type carries measurement data and an optional limits
 * fragment, another carries session error details, and any other type yields a fallback status.
 */
package gameplay.session

import belnolor.AuthListener
import app.graphql.model2.GameSessionInfo
import app.graphql.model2.ObjectAdapterV2
import app.graphql.types.ObjectTypeDefsChi
import app.graphql.types.ObjectTypeHolderA5
import app.graphql.types.ObjectTypeNoInterfacesSixth
import app.graphql.types.ObjectTypeNoInterfacesTwelfth
import app.network.SimpleStatus
import app.network.StatusConstants
import app.status.AuthError
import app.status.AuthToken
import app.status.Envelope
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GamePlaySessionMapper(

  val userAgent: UserAgent,

  sessionId: String,

  sessionKey: String?

) {

  /**
   * Built once at construction, so the platform's gamePlaySessionId is captured then, and later
   * changes to it are not reflected.
   */
  val gamePlaySession = GameSessionInfo(
    gameSessionId = sessionId,
    playerKey = sessionKey,
    gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
  )

  fun dispatch(listener: AuthListener) {
    // A new IO-dispatcher scope is created per call, so dispatch returns at once and the work is
    // not tied to any caller's lifecycle or cancellation.
    CoroutineScope(Dispatchers.IO).launch {
      EntriesMapper()(client = this@GamePlaySessionMapper, listener = listener)
    }
  }

  companion object {

    // Builds the envelope for a session response according to its GraphQL type.
    private fun GamePlaySessionMapper.mapEvent(
      value: ObjectAdapterV2
    ): Envelope {

      // Declared as val without an initializer; each when branch must assign it exactly once, or
      // the code will not compile.
      val status: SimpleStatus
      var label: String? = null
      var limit: String? = null
      var limitError: AuthToken? = null
      var weight: Double? = null
      var sessionError: AuthError? = null

      when (value.__typename) {
        ObjectTypeDefsChi.type.name -> {
          status = StatusConstants.statusT1
          label = value.measureData?.measureExtra?.label
          weight = value.measureData?.weight
          // The fragment's own __typename decides what is filled: the Sixth type sets limit, the
          // Twelfth sets limitError, and any other type leaves both null.
          value.measureData?.limitsFragment?.let { fragment ->
            when (fragment.__typename) {
              ObjectTypeNoInterfacesSixth.type.name -> {
                limit = fragment.limits?.value
              }
              ObjectTypeNoInterfacesTwelfth.type.name -> {
                limitError = AuthToken(
                  resource = fragment.limitsExceededError?.resource?.value,
                  limit = fragment.limitsExceededError?.extra?.text
                )
              }
            }
          }
        }
        ObjectTypeHolderA5.type.name -> {
          status = StatusConstants.statusT1
          // The not-null assertion throws a NullPointerException if a response of this type
          // arrives without item.
          val item = value.item!!
          sessionError = AuthError(
            sessionData = item.session.value,
            gameSessionData = item.gameSession?.target
          )
        }
        else -> {
          // Unrecognized typenames get statusC, with label, limit, weight and both error fields
          // left null.
          status = StatusConstants.statusC
        }
      }

      // Arguments are positional, so their order must match the Envelope constructor: status,
      // label, limit, limitError, sessionError, then weight.
      return Envelope(status, label, limit, limitError, sessionError, weight)
    }
  }
}
