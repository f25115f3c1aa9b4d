/*
 * Null or malformed text gives an empty object, so timeMillis falls back to 0. When no nested
 * object sits under the payload key, the whole JSON becomes the message.
 */
package tracking

import org.json.JSONObject

/** A local notification's schedule, read from the game's JSON: when it fires, and its payload. */
class ScheduleInfo(str: String?) {
    val timeMillis: Long
    val message: JSONObject

    init {
        val json = try {
            JSONObject(str ?: "")
        } catch (e: Exception) {
            JSONObject()
        }
        timeMillis = json.optLong(TrackingJsonBuilder.decode(""), 0L)
        message = json.optJSONObject(TrackingJsonBuilder.decode("")) ?: json
    }
}
