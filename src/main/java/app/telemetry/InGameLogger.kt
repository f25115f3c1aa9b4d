/*
 * Turns incoming in-game events into JSON events through the shared factory, tagging each with the
 * current gameplay session id. It may update the app context's client version from the event and
 * hands the event to the sink. Both entry points catch only IllegalArgumentException, which the
 * factory throws for oversized payloads, and log it instead of rethrowing. Log texts and matched
 * type names come from decode, which builds a shared key table on first use.
 */
package app.telemetry

import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.games.performance.telemetry.InGameLoggingService
import com.netflix.games.util.Logger
import com.netflix.nfgsdk.internal.GameAppContext
import events.ClEventRecorder
import events.EventSink
import belnolor.CacheHandle
import app.util.AppLogger

/**
 * Accepts events from an in-game runtime and sends them to the configured [sink].
 */
internal class InGameLogger(
  logger: AppLogger,
  sink: ClEventRecorder,
  private val sessionIds: CacheHandle,
  private val appContext: GameAppContext,
) : InGameLoggingService {

  private val logger: Logger = logger
  private val sink: EventSink = sink

  /**
   * Updates the client version in [appContext] for the event types it handles; other events leave it unchanged.
   */
  private fun applySessionId(eventData: JsonInGameEvent) {
    val versionCode: Int?
    when (eventData.clTypeName) {
      // Only two type names are matched; any other event returns early and leaves the context
      // unchanged.
      decode("") -> {
        val optInt = eventData.eventData.optInt(decode(""), -1)
        // -1 is the optInt fallback, so a missing or non-numeric field also leaves the client
        // version untouched.
        if (optInt == -1) {
          return
        }
        logger.info(decode(""), decode("") + optInt)
        versionCode = optInt
      }
      decode("") -> {
        logger.info(decode(""), decode(""))
        versionCode = null
      }
      else -> return
    }
    appContext.clientVersion = versionCode
  }

  override fun logInGameEvent(event: InGameEvent) {
    try {
      val jsonEvent = JsonInGameEvent.factory.fromEvent(event, sessionIds.currentGameplaySessionId())
      applySessionId(jsonEvent)
      sink.logEvent(jsonEvent)
      logger.info(
        decode(""),
        decode("") + event.name + decode("") + event,
      )
    } catch (e: IllegalArgumentException) {
      logger.error(decode(""), e.message ?: "")
    }
  }

  override fun sendCLEvent(clTypeName: String, eventDataJson: String) {
    try {
      val event = JsonInGameEvent.factory.fromJson(clTypeName, eventDataJson, sessionIds.currentGameplaySessionId())
      sink.logEvent(event)
      applySessionId(event)
      logger.info(
        decode(""),
        decode("") + clTypeName + decode("") + eventDataJson,
      )
    } catch (e: IllegalArgumentException) {
      logger.error(decode(""), e.message!!)
    }
  }

  companion object {
    @JvmField
    var keyTable: CharArray? = null

    /**
     * Decodes a string by XOR-ing each character with a generated key table.
     */
    @JvmStatic
    fun decode(input: String): String {
      // The table is filled once and kept in the companion, so later calls skip this loop.
      if (keyTable == null) {
        keyTable = CharArray(32767)
        var b = 3
        for (idx in 0 until 32767) {
          b = (b + idx.xor(b) + 20) % 63
          keyTable!![idx] = b.toChar()
        }
      }
      return CharArray(input.length).run {
        for (idx in input.indices) {
          // Each character is XORed with the table entry at its own index, so decoding a result
          // again returns the original input.
          this[idx] = (input.toCharArray()[idx].code xor keyTable!![idx].code).toChar()
        }
        String(this)
      }
    }
  }
}
