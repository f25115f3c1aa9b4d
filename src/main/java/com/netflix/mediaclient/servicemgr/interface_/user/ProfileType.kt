package com.netflix.mediaclient.servicemgr.interface_.user

/** Holds this package's blanked strings; they stay blank. */
object ProfileType {
    /** Returns its input. */
    @JvmStatic
    fun decryptString(s: String): String = s
}
