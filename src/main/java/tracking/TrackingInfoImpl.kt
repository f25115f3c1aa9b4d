/*
 * toJSONObject builds a new object on every call, with keys from TrackingJsonBuilder.decode, and
 * toString prints that object. So changes made to a returned JSON never reach later calls.
 */
package tracking

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/** Tracking data of a server-driven entity: which entity, in which section, at which rank. */
class TrackingInfoImpl(
    val videoId: Int,
    val unifiedEntityId: String,
    val sectionLabel: String,
    val rank: Int,
    val count: Int,
    val limit: Int,
    val imageUrl: String? = null,
) : TrackingInfo {

    override fun toJSONObject(): JSONObject = JSONObject().apply {
        put(TrackingJsonBuilder.decode(""), videoId)
        put(TrackingJsonBuilder.decode(""), unifiedEntityId)
        put(TrackingJsonBuilder.decode(""), sectionLabel)
        put(TrackingJsonBuilder.decode(""), rank)
        put(TrackingJsonBuilder.decode(""), count)
        put(TrackingJsonBuilder.decode(""), limit)
        // With no imageUrl, the key is left out entirely rather than written as null.
        imageUrl?.let { put(TrackingJsonBuilder.decode(""), it) }
    }

    override fun toString(): String = toJSONObject().toString()
}
