/*
 * Implements DiscoveryCl by turning each tracking call into a CL event handed to Logger.logEvent,
 * while logError only writes to the platform log. Box art presentations are deduplicated through a
 * set of TrackingInfo values, so an equal item emits Presented at most once until clear() empties
 * the set. reportError wraps the message and throwable into an ErrorOccurred of network type
 * tagged with the current game play session id. The file-level decodeText helper supplies the text
 * passed to the companion's BaseLauncher and to reportError.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.CrossPlatformSharedMetadata
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import app.logging.BaseLauncher
import events.ClEventRecorder
import events.ClEventReporter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Gathers Discovery events/errors
 */
class DiscoveryClImpl : DiscoveryCl {
  /**
   * Items already reported as presented; membership depends on the TrackingInfo's equals and
   * hashCode, which for GameTrackingInfo compare all seven fields.
   */
  private val presentedInfos = mutableSetOf<TrackingInfo>()
  private val enabled = AtomicBoolean(false)
  private val recorder = ClEventRecorder()
  private val reporter = ClEventReporter(recorder)

  /**
   * Returns a new random UUID string on every call and keeps no state.
   */
  override fun generateId(): String = UUID.randomUUID().toString()

  override fun logError(message: String, t: Throwable?) {
    // The string template renders a null throwable as "null" after the message.
    Log.error(logTag, "$message $t")
  }

  override fun reportError(message: String, t: Throwable?) {
    // The decoded prefix plus the message becomes the single entry of the details array.
    val details = decodeText("") + message
    // Used when there is no throwable or it has no message; the same text fills both message
    // fields of ErrorDetails.
    val errorMessage = t?.message ?: decodeText("")
    // Post error occurrence to "discrete" event sink
    Logger.logEvent(
        ErrorOccurred(
            null, ErrorType.network,
            ErrorDetails(errorMessage, errorMessage, true, null, arrayOf(details)),
            NetflixPlatformProvider.getGamePlaySessionId()
        )
    )
  }

  override fun trackSelected(view: AppView, value: CommandValue) {
    Logger.logEvent(Selected(view, null, value, null))
  }

  override fun trackBoxArtPresented(info: TrackingInfo) {
    // add returns false for an item equal to one already stored, so repeats are skipped.
    if (presentedInfos.add(info)) {
      Logger.logEvent(Presented(AppView.boxArt, false, info))
    }
  }

  override fun trackCrossPlatform(target: String, info: TrackingInfo) {
    Logger.logEvent(CrossPlatformSharedMetadata(target, info))
  }

  override fun trackBoxArtSelected(info: TrackingInfo) {
    // Unlike presentation, every selection is logged, with the fixed SelectCommand.
    Logger.logEvent(Selected(AppView.boxArt, null, CommandValue.SelectCommand, info))
  }

  /**
   * After this, previously seen items emit Presented again on their next call.
   */
  override fun clear() = presentedInfos.clear()

  /** Tracks that the control [view] was presented */
  fun sendPresented(view: AppView) {
    Logger.logEvent(Presented(view, false, null))
  }

  companion object : BaseLauncher(decodeText(""))
}

/**
 * Table shared by every decodeText call, built on the first call and reused after that.
 */
private var textTable: CharArray? = null

/** Decodes an encoded string constant */
fun decodeText(s: String): String {
  if (textTable == null) {
    val table = CharArray(32767)
    var k = 3
    for (i in 0 until 32767) {
      // The value is never negative, so modulo 63 keeps each entry in 0..62.
      k = (k + (k xor i) + 19) % 63
      table[i] = k.toChar()
    }
    textTable = table
  }
  val table = textTable!!
  val out = CharArray(s.length)
  val input = s.toCharArray()
  for (i in s.indices) {
    // Each output char starts at zero, so it ends up as the input char XOR the table char at the
    // same index.
    out[i] = (out[i].code + (input[i].code xor table[i].code)).toChar()
  }
  return String(out)
}
