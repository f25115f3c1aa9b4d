/*
 * Wraps a stored account's JSON as a User: the text is parsed once when constructed, and toString
 * gives back the original text.
 */
package account

import com.netflix.mediaclient.service.user.StringDecoder
import com.netflix.mediaclient.servicemgr.interface_.user.User
import org.json.JSONException
import org.json.JSONObject

/**
 * The signed-in account as it was stored: the JSON the account was saved as.
 */
class UserAccount @Throws(JSONException::class) constructor(private val json: String) : User {
    /** The stored fields; parsing fails for text that is not a JSON object. */
    val fields: JSONObject = JSONObject(json)

    /**
     * Null when the parsed object has no field under the decoded key.
     */
    override val userGuid: String?
        get() = fields.optString(StringDecoder.decodeString(""), null)

    override fun toString(): String = json
}
