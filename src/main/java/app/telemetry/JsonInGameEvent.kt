package app.telemetry

import com.netflix.cl.model.event.discrete.game.inGame.InGameEventBase

import org.json.JSONObject

/**
 * Wraps a [JSONObject] representing a custom or predefined InGame event for submission to CL.
 *
 * @property eventData json data to log as the event
 * @property clTypeName value used to distinguish the event for processing in CL
 * @property gameplaySessionId current gameplay session id this event is tied to.
 */
class JsonInGameEvent(val eventData: JSONObject, val clTypeName: String, gameplaySessionId: String?) :
  InGameEventBase(null, gameplaySessionId, null, null, null) {

  override fun toJSONObject(): JSONObject {
    val data = super.toJSONObject()
    eventData.keys().forEach { key -> data.put(key, eventData.get(key)) }
    return data
  }

  companion object {
    @JvmField
    val factory = EventFactory()
  }
}
