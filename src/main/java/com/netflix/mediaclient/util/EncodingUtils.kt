/*
 * Converts bytes to and from Base64 text with Android's Base64 codec.
 */
package com.netflix.mediaclient.util

import android.util.Base64

/** Base64 for payloads carried as text. */
object EncodingUtils {
    /** Decodes Base64 [encoded]; throws IllegalArgumentException when it is not Base64. */
    @JvmStatic
    fun decode(encoded: String): ByteArray = Base64.decode(encoded, Base64.DEFAULT)

    /**
     * NO_WRAP yields a single line with no line breaks, while decode's DEFAULT flag also accepts
     * wrapped input.
     */
    @JvmStatic
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)
}
