/*
 * Wraps Android's Base64 with NO_WRAP, so encoded text has no line breaks and round-trips through
 * decode. decode throws IllegalArgumentException on text that is not Base64.
 */
package app.util

import android.util.Base64

/** Turns key ids and other binary values to and from the Base64 text they travel as. */
object ByteCodec {
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** The bytes as text for a log line (null when there are none). */
    @JvmStatic
    fun toPrintable(bytes: ByteArray?): String? = bytes?.let { encode(it) }
}
