/*
 * Converts a JSONObject into a SignedToken. It reads a nested header object holding a key id
 * string, an integer version and an algorithm string, plus a required signature and an optional
 * payload. All JSON key names are companion strings set through StringDecoder in the companion
 * init, which runs before parse can read them.
 */
package app.token

import org.json.JSONObject

class TokenParser {
    fun parse(json: JSONObject): SignedToken {
        // getJSONObject throws JSONException when the header is missing or is not an object.
        val headerJson = json.getJSONObject(headerKey)
        val header =
            TokenHeader(
                headerJson.getString(keyIdKey),
                headerJson.getInt(versionKey),
                headerJson.getString(algorithmKey)
            )
        // The signature is required, and its absence throws JSONException.
        val signature = json.getString(signatureKey)
        // A missing payload becomes an empty string instead of failing.
        val payload = json.optString(payloadKey, "")
        return SignedToken(header, payload, signature)
    }

    companion object {
        internal var payloadKey = ""
        internal var algorithmKey = ""
        internal var versionKey = ""
        internal var keyIdKey = ""
        internal var jsonMessage = ""
        internal var valueMessage = ""
        internal var headerKey = ""
        internal var signatureKey = ""

        /**
         * Passing true performs the false pass first and then assigns all eight strings again.
         */
        fun initParserStrings(useEncrypted: Boolean) {
            if (useEncrypted) {
                initParserStrings(false)
            }
            signatureKey = StringDecoder.decryptString("")
            valueMessage = StringDecoder.decryptString("")
            algorithmKey = StringDecoder.decryptString("")
            payloadKey = StringDecoder.decryptString("")
            jsonMessage = StringDecoder.decryptString("")
            headerKey = StringDecoder.decryptString("")
            keyIdKey = StringDecoder.decryptString("")
            versionKey = StringDecoder.decryptString("")
        }

        /**
         * Applies the same StringDecoder counter and phase as TokenHeader before decoding the key
         * names.
         */
        init {
            StringDecoder.counter = 6019
            StringDecoder.phase = 1428
            initParserStrings(false)
        }
    }
}
