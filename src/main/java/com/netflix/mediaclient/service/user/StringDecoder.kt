package com.netflix.mediaclient.service.user

/** Holds this package's blanked strings; they stay blank. */
object StringDecoder {
    /** Returns its input. */
    @JvmStatic
    fun decodeString(s: String): String = s
}
