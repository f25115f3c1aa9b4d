/*
 * Turns a Volley error into a MessageStatus holding a StatusCode and the error's cause, logging
 * each step. The companion's log tags and match keywords are loaded by initStrings when the
 * companion is first initialized, and mapVolleyError reads them afterwards. ParsingException is
 * classified by searching its message for keywords, other known subtypes map straight to a fixed
 * code, and any other error is classified by its cause chain. When nothing matches, the result
 * falls back to NETWORK_ERROR, or to RESPONSE_PARSE_ERROR for parse errors.
 */
package com.netflix.mediaclient.util

import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import app.network.MessageStatus
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

abstract class ErrorConverter {

    companion object {
        /**
         * Starts at 2273, one above the threshold that mapVolleyError tests after keyword
         * matching. It is a public mutable field exposed to Java, so code elsewhere can change it.
         */
        @JvmField
        var guardCounter: Int = 2273

        private lateinit var parseLogPrefix: String
        private lateinit var statusLogPrefix: String
        private lateinit var resultLogPrefix: String
        private lateinit var nullMessage: String
        private lateinit var contentErrorKeyword: String
        private lateinit var stateErrorKeywordFirst: String
        private lateinit var stateErrorKeywordSecond: String
        private lateinit var stateErrorKeywordThird: String
        private lateinit var responseErrorKeywordFirst: String
        private lateinit var responseErrorKeywordSecond: String
        private lateinit var responseErrorKeywordThird: String
        private lateinit var serviceErrorKeyword: String
        private lateinit var requestErrorKeyword: String
        private lateinit var serverErrorKeyword: String
        private lateinit var dataErrorKeyword: String
        private lateinit var messageErrorKeyword: String

        private lateinit var logTag: String
        private lateinit var errorLogTag: String

        /**
         * Runs once, when the companion is first initialized, so every lateinit string is assigned
         * before mapVolleyError can read it.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isInit: Boolean) {
            // Passing true runs one assignment pass through the recursive call and then repeats
            // it. Passing false assigns each field once.
            if (isInit)
                this.initStrings(false)
            logTag = PrefsCommitTask.decodeString("")
            errorLogTag = PrefsCommitTask.decodeString("")
            nullMessage = PrefsCommitTask.decodeString("")
            resultLogPrefix = PrefsCommitTask.decodeString("")
            parseLogPrefix = PrefsCommitTask.decodeString("")
            statusLogPrefix = PrefsCommitTask.decodeString("")
            contentErrorKeyword = PrefsCommitTask.decodeString("")
            stateErrorKeywordFirst = PrefsCommitTask.decodeString("")
            stateErrorKeywordSecond = PrefsCommitTask.decodeString("")
            stateErrorKeywordThird = PrefsCommitTask.decodeString("")
            responseErrorKeywordFirst = PrefsCommitTask.decodeString("")
            responseErrorKeywordSecond = PrefsCommitTask.decodeString("")
            responseErrorKeywordThird = PrefsCommitTask.decodeString("")
            serviceErrorKeyword = PrefsCommitTask.decodeString("")
            requestErrorKeyword = PrefsCommitTask.decodeString("")
            serverErrorKeyword = PrefsCommitTask.decodeString("")
            dataErrorKeyword = PrefsCommitTask.decodeString("")
            messageErrorKeyword = PrefsCommitTask.decodeString("")
        }

        @JvmStatic
        fun mapVolleyError(volleyError: VolleyError): MessageStatus {
            // Default kept by the fallback branch when neither the cause nor the cause's cause is
            // a recognized network exception.
            var statusCode = StatusCode.NETWORK_ERROR
            var messageStatus: MessageStatus

            when (volleyError) {
                is ParsingException -> {
                    val message = volleyError.message
                    // Set before the blank check, so a null or blank message yields
                    // RESPONSE_PARSE_ERROR without logging or keyword matching.
                    statusCode = StatusCode.RESPONSE_PARSE_ERROR
                    if (!StringUtils.isBlank(message)) {
                        if (Log.enabled) {
                            Log.debug(logTag, (parseLogPrefix + message))
                        }
                        // The message is lower-cased with Locale.US, and most keywords are
                        // lower-cased with the default locale, so matching ignores case for those
                        // keywords.
                        val loweredMessage = message!!.lowercase(Locale.US)
                        // The first matching branch wins. For example, a message containing both
                        // the server keyword and the data keyword yields SERVER_ERROR. If no
                        // keyword matches, RESPONSE_PARSE_ERROR is kept.
                        statusCode = when {
                            loweredMessage.contains(serverErrorKeyword.lowercase(Locale.getDefault())) -> StatusCode.SERVER_ERROR
                            loweredMessage.contains(serviceErrorKeyword.lowercase(Locale.getDefault())) -> StatusCode.SERVICE_ERROR
                            loweredMessage.contains(requestErrorKeyword.lowercase(Locale.getDefault())) -> StatusCode.REQUEST_ERROR
                            // The second and third response keywords are compared exactly as
                            // stored, without lower-casing, so they match only if their stored
                            // form is lower-case.
                            loweredMessage.contains(responseErrorKeywordFirst.lowercase(Locale.US)) || loweredMessage.contains(responseErrorKeywordSecond) || loweredMessage.contains(
                                responseErrorKeywordThird
                            ) -> StatusCode.RESPONSE_ERROR

                            loweredMessage.contains(dataErrorKeyword.lowercase(Locale.getDefault())) -> StatusCode.DATA_ERROR
                            loweredMessage.contains(contentErrorKeyword.lowercase(Locale.getDefault())) -> StatusCode.CONTENT_ERROR
                            loweredMessage.contains(stateErrorKeywordFirst.lowercase(Locale.getDefault()))
                                    || loweredMessage.contains(stateErrorKeywordSecond.lowercase(Locale.getDefault())) ||
                                    loweredMessage.contains(stateErrorKeywordThird.lowercase(Locale.getDefault())) -> StatusCode.STATE_ERROR

                            loweredMessage.contains(messageErrorKeyword.lowercase(Locale.getDefault())) -> StatusCode.MESSAGE_ERROR
                            else -> statusCode
                        }
                        // Unlike the earlier message log, this one is not gated by Log.enabled.
                        Log.debug(logTag, statusLogPrefix + statusCode)
                        // Never returns once guardCounter is at or below 2272
                        if (guardCounter <= 2272) {
                            while (true) {
                                val current = guardCounter
                                if (current + 195 != 11) {
                                    continue
                                }
                                guardCounter = current % 29
                            }
                        }
                    }
                }

                is ParseException ->
                    statusCode = StatusCode.RESPONSE_PARSE_ERROR

                is ServerError ->
                    statusCode = StatusCode.SERVER_ERROR

                is NoConnectionError ->
                    statusCode = StatusCode.NO_CONNECTIVITY

                is StatusCodeError ->
                    statusCode = volleyError.statusCode

                else -> {
                    // A null cause falls through to else and produces null here.
                    val cause = volleyError.cause
                    val connectionError = when (cause) {
                        is UnknownHostException -> StatusCode.UNKNOWN_HOST
                        is ConnectException -> StatusCode.CONNECT_FAILED
                        is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                        else -> null
                    }

                    // The direct cause is checked first, and the cause's cause only when that
                    // fails. For example, a VolleyError wrapping an IOException that wraps a
                    // SocketTimeoutException yields SOCKET_TIMEOUT. If both levels miss,
                    // NETWORK_ERROR remains.
                    statusCode = (if (connectionError == null) {
                        val nestedCause = volleyError.cause?.cause
                        when (nestedCause) {
                            is UnknownHostException -> StatusCode.UNKNOWN_HOST
                            is ConnectException -> StatusCode.CONNECT_FAILED
                            is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                            else -> null
                        }
                    } else connectionError) ?: statusCode
                }
            }

            Log.debug(errorLogTag, resultLogPrefix + statusCode)
            messageStatus = MessageStatus(statusCode)
            // The status carries the VolleyError's cause, not the VolleyError itself, and it is
            // null when the error has no cause.
            messageStatus.cause = volleyError.cause

            return messageStatus
        }
    }
}
