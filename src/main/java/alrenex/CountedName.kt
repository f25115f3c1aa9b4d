/*
 * Converts blobs to and from standard Base64 text through one shared instance.
 */
package alrenex

import java.util.Base64

/** Base64 text of a blob and back, for the sizes the cloud-save events count. */
class CountedName private constructor() {
    /**
     * Null gives null both ways; decode throws IllegalArgumentException for text that is not valid
     * Base64.
     */
    fun encode(bytes: ByteArray?): String? = bytes?.let { Base64.getEncoder().encodeToString(it) }

    fun decode(text: String?): ByteArray? = text?.let { Base64.getDecoder().decode(it) }

    companion object {
        @JvmField
        val DEFAULT = CountedName()
    }
}
