/*
 * A null type value returns the given info itself. Otherwise it returns a wrapper whose
 * toJSONObject asks the original for its JSON each time and puts the type value into it, and whose
 * toString prints that JSON.
 */
package tracking

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/** Adds the clicked entity's type value to its tracking info, for the click's log entries. */
object TrackingInfoUpdater {
    fun update(trackingInfo: TrackingInfo, stringsTypeName: String?): TrackingInfo {
        if (stringsTypeName == null) return trackingInfo
        return object : TrackingInfo {
            override fun toJSONObject(): JSONObject =
                trackingInfo.toJSONObject().put(TrackingJsonBuilder.decode(""), stringsTypeName)

            override fun toString(): String = toJSONObject().toString()
        }
    }
}
