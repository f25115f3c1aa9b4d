package com.netflix.mediaclient.util

import app.msl.response.MslErrorMessage

/** Reading the error code out of the message layer's error messages. */
object StatusStatics {
    /** Whether [error] carries the server's error [code]. */
    @JvmStatic
    fun matches(error: MslErrorMessage?, code: Int): Boolean = error != null && error.errorCode == code
}
