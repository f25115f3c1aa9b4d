/*
 * Decodes a signed token by reading a version number from its Base64 first segment. It then picks
 * the decoder for that version and passes it the whole token and a key built from the decoded key
 * text. decryptString builds a shared key table the first time it is called and produces the key
 * text, the field name and the error messages.
 */
package app.token

import java.security.Key
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.decodeBase64
import org.json.JSONException
import org.json.JSONObject

object TokenDecoder {
    private val keyText: String = decryptString("")

    /**
     * Token decoders keyed by the number read from the token's first segment.
     * A token without that number is decoded with the entry for 1.
     */
    private val decoders: LinkedHashMap<Long, (String, Key) -> SignedToken> =
        linkedMapOf<Long, (String, Key) -> SignedToken>(1L to decoder)

    @JvmStatic
    @Throws(JSONException::class)
    fun decode(encryptedJWT: String): SignedToken {
        val token = encryptedJWT.split("")[0]

        val json = String(token.decodeBase64()?.toByteArray()!!, Charsets.UTF_8)
        require(json.isNotBlank()) { decryptString("") }

        val obj = JSONObject(json)
        // If the field is missing, the version defaults to 1, the version the decoder map is
        // seeded with.
        val version = obj.optLong(decryptString(""), 1)

        // An unknown version throws IllegalArgumentException, and its message lists the registered
        // versions.
        val decoder = decoders[version]
            ?: throw IllegalArgumentException(
                decryptString("") + version + decryptString("") + decoders.keys.joinToString("", postfix = "")
            )

        return decoder(encryptedJWT, SecretKeySpec(keyText.decodeBase64()?.toByteArray()!!, decryptString("")))
    }

    @JvmField
    var keyTable: CharArray? = null

    /**
     * Decodes an obfuscated string by combining each character with a generated key table.
     */
    @JvmStatic
    fun decryptString(input: String): String {
        if (keyTable == null) {
            val size = 32767
            // The table is built once and kept in keyTable. Each entry is the running state modulo
            // 63, so every char code is between 0 and 62.
            keyTable = CharArray(size).also { t ->
                var state = 3
                for (i in 0 until size) {
                    state = (state + (state xor i) + 34) % 63
                    t[i] = state.toChar()
                }
            }
        }
        val t = keyTable!!
        val out = CharArray(input.length)
        // Each output char is the input code XOR the table entry at the same index, and applying
        // it twice gives back the input.
        for (i in input.indices) {
            out[i] = out[i] + (input[i].code xor t[i].code)
        }
        return String(out)
    }

    private const val defaultVersion = 1L
    const val blockSize = 8
}
