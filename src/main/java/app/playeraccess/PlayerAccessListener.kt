/*
 * Turns EventHandler callbacks into ProviderLogger records, writing one record per callback with
 * the listener's context. Each handler writes a debug line, takes the event name from the matching
 * AccessEventType constant, and writes the record under that name. The UI shown and hidden
 * callbacks write a null payload. An access change sends its current and previous values as JSON
 * text.
 */
package app.playeraccess

import android.content.Context
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import org.json.JSONException
import org.json.JSONObject
import provider.AccessEventType
import provider.ProviderLogger

/** Wrapper class for Netflix event callbacks handling
 */
class PlayerAccessListener(val context: Context)
    : EventHandler {

    override fun onNetflixUiHidden() {
        Log.debug(
            StringDecoder.decodeString(""),
            StringDecoder.decodeString("")
        )
        val eventType: String = AccessEventType.NETFLIX_UI_HIDDEN.eventName()

        ProviderLogger.writeRecord(context, eventType, null)
    }

    override fun onNetflixUiShown() {
        Log.debug(
            StringDecoder.decodeString(""),
            StringDecoder.decodeString("")
        )
        val eventType = AccessEventType.NETFLIX_UI_SHOWN.eventName()

        ProviderLogger.writeRecord(context, eventType, null)
    }

    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        Log.debug(
            StringDecoder.decodeString(""),
            StringDecoder.decodeString("")
        )
        val eventType: String = AccessEventType.PLAYER_ACCESS_CHANGED.eventName()

        var jsonData: JSONObject? = null
        try {
            // Current is put in before previous, and both keys come from the decoder, so the field
            // names never appear as plain text here.
            jsonData = JSONObject()
            jsonData.put(StringDecoder.decodeString(""), event.current)
            jsonData.put(StringDecoder.decodeString(""), event.previous)
        } catch (e: JSONException) {
            jsonData = null
        }
        ProviderLogger.writeRecord(context, eventType, jsonData.toString())
    }
}
