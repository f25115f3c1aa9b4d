/*
 * Returns each string unchanged, because decode does nothing to its input.
 */
package com.netflix.mediaclient.util

/**
 * Reads the blanked strings of this package. The blanks are kept: a string comes back as it was stored.
 */
object EncodedStrings {
    @JvmStatic
    fun decode(encoded: String): String = encoded
}
