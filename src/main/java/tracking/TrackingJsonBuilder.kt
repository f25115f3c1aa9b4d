/*
 * Builds a small tracking JSON object from an optional JSON string by copying up to three string
 * values into it. The constructor parses the input and seeds all three keys from one shared value
 * if present. It may then switch to a JSON object stored as a string under a nested key, and it
 * overwrites each key with its own value through copyValue. Key names and log messages are
 * companion fields filled by decode through initStrings at class initialization, before any
 * instance reads them. Parse failures are logged at debug level and keep whatever was already
 * copied.
 */
package tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

class TrackingJsonBuilder(str: String?) : TrackingInfo {
    /**
     * Output object exposed directly as a field to Java callers; toJSONObject and toString both
     * read it.
     */
    @JvmField
    val json = JSONObject()

    init {
        run {
            var jSONObject: JSONObject
            // A null input leaves json empty.
            if (str != null) {
                try {
                    jSONObject = JSONObject(str)
                    // The shared value goes under all three keys first, so it acts as a fallback
                    // that the later copyValue calls overwrite for each key present in the source.
                    if (jSONObject.has(sharedValueKey)) {
                        val optString = jSONObject.optString(sharedValueKey)
                        json.putOpt(firstCopiedKey, optString)
                        json.putOpt(secondCopiedKey, optString)
                        json.putOpt(thirdCopiedKey, optString)
                    }
                } catch (e: Exception) {
                    // When the input cannot be parsed, nothing has been put yet, so json stays
                    // empty.
                    Log.debug(logTag, parseErrorMessage)
                    return@run
                }
            } else {
                return@run
            }
            try {
                // If the nested value parses, the copies below read from that inner object; if it
                // fails, they read from the outer object instead.
                if (jSONObject.has(nestedJsonKey)) {
                    val optString2 = jSONObject.optString(nestedJsonKey)
                    try {
                        jSONObject = JSONObject(optString2)
                    } catch (e: Exception) {
                        Log.debug(logTag, nestedParseErrorMessage)
                    }
                }
                // For example, a source with the shared value S and only the first key set to F
                // ends with F under the first key and S under the other two.
                copyValue(
                    jSONObject,
                    firstCopiedKey,
                    json
                )
                copyValue(
                    jSONObject,
                    secondCopiedKey,
                    json
                )
                copyValue(
                    jSONObject,
                    thirdCopiedKey,
                    json
                )
            } catch (unused: Exception) {
                Log.debug(logTag, parseErrorMessage)
            }
        }
    }

    /**
     * Values pass through optString, so numbers or objects are stored as their text. A missing key
     * leaves the target unchanged, and any exception is logged with the key name instead of
     * propagating.
     */
    fun copyValue(jSONObject: JSONObject, str: String, jSONObject2: JSONObject) {
        try {
            if (jSONObject.has(str)) {
                jSONObject2.putOpt(str, jSONObject.optString(str))
            }
        } catch (e: Exception) {
            val sb = StringBuilder()
            sb.append(copyErrorPrefix)
            sb.append(str)
            Log.debug(logTag, sb.toString())
        }
    }

    /**
     * Returns the live field rather than a copy, so a caller's changes show up in later toString
     * output.
     */
    override fun toJSONObject(): JSONObject {
        return json
    }

    override fun toString(): String {
        val jSONObject = json.toString()
        return jSONObject
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        internal lateinit var copyErrorPrefix: String
        internal lateinit var nestedParseErrorMessage: String
        internal lateinit var nestedJsonKey: String
        internal lateinit var sharedValueKey: String
        internal lateinit var firstCopiedKey: String
        internal lateinit var thirdCopiedKey: String
        internal lateinit var parseErrorMessage: String
        internal lateinit var logTag: String
        internal lateinit var secondCopiedKey: String

        /**
         * Runs when the class is initialized, so every lateinit field is set before the
         * constructor or copyValue reads it.
         */
        init {
            initStrings(false)
        }

        // Builds the key table once, then XORs each input char with the table entry at the same index.
        @JvmStatic
        fun decode(s: String): String {
            // Each entry is reduced modulo 63 from a non-negative sum, so every table char lies in
            // 0..62. Each entry depends only on the previous value and the index, so every build
            // gives the same table.
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 95) % 63
                    table[index] = value.toChar()
                }
            }
            val table = decodeTable!!
            val out = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                // out starts zeroed, so each output char is simply the input char XORed with the
                // table char at the same index.
                out[i] = (out[i].code + (chars[i].code xor table[i].code)).toChar()
            }
            return String(out)
        }

        @JvmStatic
        fun initStrings(repeat: Boolean) {
            // With repeat true, every field is assigned twice with identical results; with false,
            // it is assigned once.
            if (repeat) {
                initStrings(false)
            }
            copyErrorPrefix = decode("")
            nestedParseErrorMessage = decode("")
            nestedJsonKey = decode("")
            sharedValueKey = decode("")
            firstCopiedKey = decode("")
            thirdCopiedKey = decode("")
            parseErrorMessage = decode("")
            logTag = decode("")
            secondCopiedKey = decode("")
        }
    }
}
