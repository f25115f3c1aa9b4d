package account

import org.json.JSONException
import org.json.JSONObject

/**
 * The signed-in account as it was stored: the JSON the account was saved as.
 */
class UserAccount @Throws(JSONException::class) constructor(private val json: String) {
    /** The stored fields; parsing fails for text that is not a JSON object. */
    val fields: JSONObject = JSONObject(json)

    override fun toString(): String = json
}
