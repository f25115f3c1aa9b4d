/*
 * Rebuilds a status from a Bundle. It reads a numeric code, matches it against StatusCode values
 * and wraps the match in a MessageStatus with the bundle's flag and message. An unknown code
 * yields StatusConstants.defaultStatus.
 */
package com.netflix.mediaclient.util

import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import app.network.MessageStatus
import app.network.StatusBase
import app.network.StatusConstants

public object StatusCodeBundleParser {
    private val messageKey: String = EncodedStrings.decode("")
    private val flagKey: String = EncodedStrings.decode("")
    private val statusCodeKey: String = EncodedStrings.decode("")

    @JvmStatic
    public fun parseStatusFromBundle(bundle: Bundle, statusCode: Int): StatusBase {
        // The argument is used only when the key is absent; a bundle holding 5 overrides a passed
        // 0.
        val codeValue: Int = bundle.getInt(statusCodeKey, statusCode)
        val values: Array<StatusCode> = StatusCode.values()
        val length: Int = values.size
        var matchedCode: StatusCode? = null
        // A linear scan in which the first entry with a matching value wins.
        for (index in 0 until length) {
            val candidate: StatusCode = values[index]
            if (candidate.value == codeValue) {
                matchedCode = candidate
                break
            }
        }
        return if (matchedCode == null) {
            // The !! throws if the default status is null.
            StatusConstants.defaultStatus!!
        } else {
            val messageStatus = MessageStatus(matchedCode)
            messageStatus.flag = bundle.getBoolean(flagKey, false)
            // getString gives null when the key is absent, so the message may be null.
            messageStatus.message = bundle.getString(messageKey)
            messageStatus
        }
    }
}
