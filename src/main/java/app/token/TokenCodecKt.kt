/*
 * Turns a delimited token string into a SignedToken. The first segment is used as additional
 * authenticated data, the IV, ciphertext and tag segments are base64-decoded, and a Cipher
 * decrypts them with the caller's key. The resulting UTF-8 JSON is parsed by SignedToken.parser.
 */
package app.token

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

/**
 * Function reference of type (String, Key) -> SignedToken.
 */
val decoder = ::decodeToken

// Segments: 0 = AAD, 2 = IV, 3 = ciphertext, 4 = GCM tag
fun decodeToken(token: String, key: Key): SignedToken {
    val parts = token.split("")
    // Fewer than five segments throws IllegalArgumentException, and segments past index 4 are
    // ignored.
    require(parts.size >= 5) { StringDecoder.decryptString("") }
    // The first segment is used as raw UTF-8 text, not base64-decoded, so it must match byte for
    // byte what was authenticated.
    val aad = parts[0].toByteArray(Charsets.UTF_8)
    // decodeBase64 yields null on invalid input, and decodeBytes turns that into
    // IllegalArgumentException.
    val iv = decodeBytes(parts[2].decodeBase64())
    val ciphertext = decodeBytes(parts[3].decodeBase64())
    val tag = decodeBytes(parts[4].decodeBase64())
    val plaintext = decryptToken(ciphertext, iv, tag, key, aad)
    // JSONObject throws JSONException when the plaintext is not a JSON object.
    val json = JSONObject(plaintext.decodeToString())
    return SignedToken.parser.parse(json)
}

private fun decryptToken(
    ciphertext: ByteArray,
    iv: ByteArray,
    tag: ByteArray,
    key: Key,
    aad: ByteArray
): ByteArray {
    val cipher = Cipher.getInstance(StringDecoder.decryptString(""))
    // 128 is the tag length in bits, so the tag segment must decode to 16 bytes.
    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
    cipher.updateAAD(aad)
    // GCM decryption expects the tag after the ciphertext; a 32-byte ciphertext plus a 16-byte tag
    // gives 48 bytes of input. A wrong key or altered AAD makes doFinal throw.
    return cipher.doFinal(ciphertext + tag)
}

fun decodeBytes(value: ByteString?): ByteArray {
    val bytes = value?.toByteArray()
    // A null value throws IllegalArgumentException.
    return requireNotNull(bytes) { StringDecoder.decryptString("") }
}
