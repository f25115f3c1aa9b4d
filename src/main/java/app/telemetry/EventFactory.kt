package app.telemetry

import com.netflix.games.performance.telemetry.Custom
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AgentConfig

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

/**
 * Factory for creating log-compatible [JsonInGameEvent] objects from [InGameEvent]s or JSON data.
 */
class EventFactory {

  /**
   * Create a [JsonInGameEvent] from an [InGameEvent].
   */
  fun fromEvent(event: InGameEvent, gameplaySessionId: String?): JsonInGameEvent {
    val clEvent = when (event) {
      // check whether the event is custom or predefined
      is Custom -> fromJson(event.name, event.data, gameplaySessionId)
      else -> {
        val serializedEvent = AgentConfig.gson.toJson(event)
        fromJson(event.name, serializedEvent, gameplaySessionId).apply {
          // Predefined events also register their own name as context type.
          addContextType(event.name)
        }
      }
    }
    return clEvent
  }

  /**
   * Create a [JsonInGameEvent] from an event type (used for [InGameEvent.name]) and event json.
   * Throws [IllegalArgumentException] if the event json is larger than 8000 bytes.
   */
  fun fromJson(clTypeName: String, eventDataJson: String, gameplaySessionId: String?): JsonInGameEvent {
    val sizeBytes = eventDataJson.toByteArray(Charsets.UTF_8).size
    if (sizeBytes > 8000) {
      throw IllegalArgumentException("$oversizeMessagePrefix$clTypeName$oversizeMessageSuffix")
    }
    val (eventData, validJson) = parseEventJson(clTypeName, eventDataJson)
    val clEvent = JsonInGameEvent(eventData, clTypeName, gameplaySessionId)
    if (validJson) {
      clEvent.addContextType(clTypeName)
    } else {
      clEvent.addContextType(fallbackContextType)
    }
    return clEvent
  }

  // Parses the event json; if it is invalid, returns an object holding the error and false.
  private fun parseEventJson(clTypeName: String, eventDataJson: String): Pair<JSONObject, Boolean> {
    return try {
      val eventData = JSONObject(eventDataJson)
      eventData to true
    } catch (jsonEx: JSONException) {
      Log.warnWithArgs(logTag, logMessagePrefix + clTypeName, jsonEx)
      val eventData = mapOf<String, String>(errorKey to (logMessagePrefix + clTypeName + jsonEx.message))
      JSONObject(eventData) to false
    }
  }

  companion object {
    fun initStrings(fix: Boolean) {
      if (fix) {
        initStrings(false)
      }
      clTypeNameParam = InGameLogger.decode("")
      fallbackContextType = InGameLogger.decode("")
      eventParamName = InGameLogger.decode("")
      logMessagePrefix = InGameLogger.decode("")
      eventDataName = InGameLogger.decode("")
      oversizeMessageSuffix = InGameLogger.decode("")
      logTag = InGameLogger.decode("")
      bytesName = InGameLogger.decode("")
      errorKey = InGameLogger.decode("")
      oversizeMessagePrefix = InGameLogger.decode("")
    }

    init {
      initStrings(false)
    }

    lateinit var clTypeNameParam: String
    lateinit var fallbackContextType: String
    lateinit var eventParamName: String
    lateinit var logMessagePrefix: String
    lateinit var eventDataName: String
    lateinit var oversizeMessageSuffix: String
    lateinit var logTag: String
    lateinit var bytesName: String
    lateinit var errorKey: String
    lateinit var oversizeMessagePrefix: String
  }
}
