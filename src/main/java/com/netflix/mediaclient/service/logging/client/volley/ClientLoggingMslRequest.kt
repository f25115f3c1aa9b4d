/*
 * Abstract base for MSL-backed Volley requests whose subclasses supply the payload, build the raw
 * request and consume the response body. prepareRequest runs first: it reads a device store from
 * findEntryQuery, lets the subclass set up its state, then resolves the URL from urlKey.
 * createMslRequest logs the call details, collects the user id token and cached credential from
 * userCredentialRegistry, and hands the UTF-8 payload to buildRequest. When a response arrives,
 * a(response) checks three headers and passes the body to parseBody, which times consumeBody and
 * returns the shared parseResult marker. All log text and header keys live in companion fields
 * that initStrings fills when the class initializes.
 */
package com.netflix.mediaclient.service.logging.client.volley

import agent.NetflixAgent
import android.os.SystemClock
import app.msl.keyx.CacheValue
import org.json.JSONException
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import app.http.RawResponse
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.StandardCharsets
import java.util.HashMap
import network.FindEntryQuery

/**
 * T is the delivered result type, but the value handed out is always parseResult, a String, cast
 * to T in a(response) without a check.
 */
abstract class ClientLoggingMslRequest<T> : MSLVolleyRequest<T>() {
    /**
     * Called from prepareRequest before the URL is resolved, so any state set here exists before
     * setUrlAndParse runs.
     */
    abstract fun prepareState()

    /**
     * Receives the raw response body, which may be null; parseBody rethrows ParsingException and
     * StatusCodeError as they are and wraps anything else in VolleyError.
     */
    abstract fun consumeBody(body: ByteArray?)

    /**
     * The returned string is logged and then encoded as UTF-8 to become the request body in
     * createMslRequest.
     */
    abstract fun getPayload(): String

    /**
     * Gets the encoded payload, the params from h(), the user id token and the cached credential;
     * the last two arrive null when userCredentialRegistry is null.
     */
    @Throws(MalformedURLException::class)
    abstract fun buildRequest(body: ByteArray?, params: Map<String, String>?, userId: String?, credential: CacheValue?): RawResponse?

    @Throws(VolleyError::class)
    fun parseBody(body: ByteArray?): Any {
        // Holds the start time first; after consumeBody it is overwritten with the difference, so
        // a start of 1000 ms and an end of 1042 ms leaves 42.
        parseElapsedTime = SystemClock.elapsedRealtime()
        try {
            consumeBody(body)
        } catch (e: Exception) {
            // StatusCodeError skips the error log; every other exception is logged with its
            // message before it is rethrown.
            val isStatusCodeError = e is StatusCodeError
            if (!isStatusCodeError) {
                Log.errorWithThrowable(TAG, StringBuilder(parseErrorPrefix).append(e.message).toString(), e)
            }
            // Other exception types are wrapped in VolleyError to match the declared @Throws.
            if (e !is ParsingException && !isStatusCodeError) {
                throw VolleyError(e)
            }
            throw e
        }
        // The body is consumed by the subclass; a fixed marker is returned as the result
        val data = parseResult
        parseElapsedTime = SystemClock.elapsedRealtime() - parseElapsedTime
        if (Log.enabled) {
            // The timing line names the concrete subclass through javaClass.
            Log.verbose(TAG, StringBuilder(parseTimePrefix).append(parseElapsedTime).append(parseTimeClassSeparator).append(this@ClientLoggingMslRequest.javaClass).toString())
        }
        return data
    }

    /**
     * Every request of this hierarchy reports the same fixed priority unless a subclass overrides
     * this.
     */
    override fun k(): Request.Priority {
        return Request.Priority.a
    }

    /**
     * Returns FindEntryQuery.DEFAULT; createMslRequest logs this value under serviceLabel.
     */
    override fun m(): Any {
        return FindEntryQuery.DEFAULT
    }

    /**
     * Final, so subclasses hook in through prepareState; the cast requires findEntryQuery to be a
     * NetflixAgent, and any other type throws ClassCastException before prepareState runs.
     */
    final override fun prepareRequest() {
        val deviceStore = (findEntryQuery as NetflixAgent).deviceStore
        prepareState()
        setUrlAndParse(deviceStore.resolveUrl(urlKey))
    }

    final override fun createMslRequest(headers: HashMap<String?, String?>): RawResponse? {
        try {
            // A failure while reading params is logged and becomes null, so the logging below
            // prints the no-params message instead of aborting the request.
            val params: Map<String, String>? = try {
                h()
            } catch (e: Throwable) {
                Log.errorWithThrowable(paramsErrorTag, paramsErrorMessage, e)
                null
            }
            val payload = getPayload()
            // urlPath is kept only when l is null or b() returns 0; a non-zero b() gives null, and
            // defaultPath feeds only the debug log below.
            val defaultPath = if ((l?.b() ?: 0) != 0) null else urlPath
            // All request details are logged only when Log.enabled; the request is built either
            // way.
            if (Log.enabled) {
                Log.debug(TAG, requestClassLabel + this@ClientLoggingMslRequest.javaClass.simpleName)
                Log.debug(TAG, StringBuilder(endpointLabel).append(url).toString())
                Log.debug(TAG, StringBuilder(payloadLabel).append(payload).toString())
                Log.debug(TAG, StringBuilder(defaultPathLabel).append(defaultPath).toString())
                Log.debug(TAG, StringBuilder(serviceLabel).append(m()).toString())
                // Each param is logged as prefix, key, separator and value.
                if (params != null && params.size >= 1) {
                    for (key in params.keys) {
                        Log.debug(TAG, paramLogPrefix + key + keyValueSeparator + params[key])
                    }
                } else {
                    // Never entered while sanityCounter keeps its initial value
                    if (params != null && (sanityCounter xor 0x143b) != 0) {
                        while (sanityCounter + 65 != 20) {
                        }
                        while (true) {
                            sanityCounter = sanityCounter % 3 % 118
                        }
                    }
                    // Reached for both a null and an empty params map.
                    Log.debug(TAG, noParamsMessage)
                }
                // The headers map is only logged here and is not passed to buildRequest.
                if (headers.size < 1) {
                    Log.debug(TAG, noHeadersMessage)
                } else {
                    for (key in headers.keys) {
                        Log.debug(TAG, headerLogPrefix + key + keyValueSeparator + headers[key])
                    }
                }
            }
            val clientLoggingIds = userCredentialRegistry

            // Both identity values stay null when no registry is available, and buildRequest
            // receives them that way.
            var clientWrappedIdentity: String? = null
            val masterTokenSerial: CacheValue?
            if (clientLoggingIds != null) {
                clientWrappedIdentity = clientLoggingIds.userIdToken()
                masterTokenSerial = clientLoggingIds.cacheValue()
                if (Log.enabled) {
                    Log.debug(TAG, identityLabel + clientWrappedIdentity)
                    // Only the presence of a credential is logged, never its contents.
                    Log.debug(TAG, credentialLabel + (masterTokenSerial != null))
                }
            } else {
                masterTokenSerial = null
            }
            Log.debug(TAG, buildingRequestMessage)
            return buildRequest(payload.toByteArray(StandardCharsets.UTF_8), h(), clientWrappedIdentity, masterTokenSerial)
        } catch (e: JSONException) {
            Log.errorWithThrowable(TAG, jsonErrorMessage, e)
            throw IOException(e)
        } catch (e3: MslErrorException) {
            Log.errorWithThrowable(TAG, mslErrorMessage, e3)
            // An MSL error is also handed to handleMslError before it is wrapped.
            handleMslError(e3)
            throw IOException(e3)
        } catch (e4: MslException) {
            Log.errorWithThrowable(TAG, mslExceptionMessage, e4)
            throw IOException(e4)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun a(response: NetworkResponse): Response<T> {
        // Headers are examined only for a non-null response with headers; otherwise a warning is
        // logged and parsing still proceeds.
        val headers = if (response != null) response.headers else null
        if (response != null && headers != null) {
            val firstHeaderValue = headers.get(firstHeaderKey)
            val secondHeaderValue = headers.get(secondHeaderKey)
            // etagValue is the only header value kept on the instance; the other two are just
            // validated and logged.
            etagValue = headers.get(lastHeaderKey)
            if (Log.enabled) {
                Log.debug(TAG, StringBuilder(responseHeadersPrefix).append(firstHeaderValue).append(secondHeaderLabel).append(secondHeaderValue).append(lastHeaderLabel).append(etagValue).toString())
            }
            // The header is parsed as a long only to validate it: the number is discarded, and a
            // value such as "12a" logs secondHeaderParseError while processing continues.
            if (!StringUtils.isBlank(secondHeaderValue)) {
                try {
                    java.lang.Long.parseLong(secondHeaderValue)
                } catch (th: Throwable) {
                    Log.errorWithThrowable(TAG, secondHeaderParseError, th)
                }
            }
            // Same validation as above, applied to the first header.
            if (!StringUtils.isBlank(firstHeaderValue)) {
                try {
                    java.lang.Long.parseLong(firstHeaderValue)
                } catch (th2: Throwable) {
                    Log.errorWithThrowable(TAG, firstHeaderParseError, th2)
                }
            }
        } else {
            Log.warn(TAG, missingHeadersMessage)
        }
        val parsed: Any?
        try {
            parsed = parseBody(response!!.data)
            if (Log.enabled) {
                // The body is logged as UTF-8 text, and only after parsing has succeeded.
                Log.debug(TAG, responseBodyPrefix + String(response.data))
            }
        } catch (e: Exception) {
            // Any parse failure becomes a failed Response; a VolleyError is passed through and any
            // other exception is wrapped first.
            return if (e is VolleyError)
                Response<T>(e)
            else
                Response<T>(VolleyError(e))
        }
        // A null result becomes a ParseException failure; otherwise the value is cast to T and
        // delivered as a success.
        return if (parsed != null) {
            Response<T>(parsed as T, null)
        } else {
            Response<T>(ParseException(nullResultMessage))
        }
    }

    companion object {
        @JvmField
        var sanityCounter: Int = 5179

        /**
         * Each lateinit string is assigned by initStrings, called from the companion's init block,
         * so all of them are set before any instance method logs.
         */
        internal lateinit var urlKey: String
        internal lateinit var headerLogPrefix: String
        internal lateinit var parseTimePrefix: String
        internal lateinit var TAG: String
        internal lateinit var parseErrorPrefix: String
        internal lateinit var parseTimeClassSeparator: String
        internal lateinit var paramLogPrefix: String
        internal lateinit var noParamsMessage: String
        internal lateinit var lastHeaderKey: String
        internal lateinit var secondHeaderParseError: String
        internal lateinit var missingHeadersMessage: String
        internal lateinit var noHeadersMessage: String
        internal lateinit var mslExceptionMessage: String
        internal lateinit var parseResult: String
        internal lateinit var endpointLabel: String
        internal lateinit var paramsErrorMessage: String
        internal lateinit var identityLabel: String
        internal lateinit var responseHeadersPrefix: String
        internal lateinit var firstHeaderParseError: String
        internal lateinit var exceptionParamName: String
        internal lateinit var defaultPathLabel: String
        internal lateinit var secondHeaderLabel: String
        internal lateinit var credentialLabel: String
        internal lateinit var requestClassLabel: String
        internal lateinit var buildingRequestMessage: String
        internal lateinit var nullResultMessage: String
        internal lateinit var firstHeaderKey: String
        internal lateinit var secondHeaderKey: String
        internal lateinit var serviceLabel: String
        internal lateinit var lastHeaderLabel: String
        internal lateinit var keyValueSeparator: String
        internal lateinit var payloadLabel: String
        internal lateinit var paramsErrorTag: String
        internal lateinit var mslErrorMessage: String
        internal lateinit var jsonErrorMessage: String
        internal lateinit var responseBodyPrefix: String

        /**
         * Runs once, when the companion initializes, before any field below is read.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            urlKey = LoggingEventsCLv2MslRequest.decode("")
            headerLogPrefix = LoggingEventsCLv2MslRequest.decode("")
            parseTimePrefix = LoggingEventsCLv2MslRequest.decode("")
            TAG = LoggingEventsCLv2MslRequest.decode("")
            parseErrorPrefix = LoggingEventsCLv2MslRequest.decode("")
            parseTimeClassSeparator = LoggingEventsCLv2MslRequest.decode("")
            paramLogPrefix = LoggingEventsCLv2MslRequest.decode("")
            noParamsMessage = LoggingEventsCLv2MslRequest.decode("")
            lastHeaderKey = LoggingEventsCLv2MslRequest.decode("")
            secondHeaderParseError = LoggingEventsCLv2MslRequest.decode("")
            missingHeadersMessage = LoggingEventsCLv2MslRequest.decode("")
            noHeadersMessage = LoggingEventsCLv2MslRequest.decode("")
            mslExceptionMessage = LoggingEventsCLv2MslRequest.decode("")
            parseResult = LoggingEventsCLv2MslRequest.decode("")
            endpointLabel = LoggingEventsCLv2MslRequest.decode("")
            paramsErrorMessage = LoggingEventsCLv2MslRequest.decode("")
            identityLabel = LoggingEventsCLv2MslRequest.decode("")
            responseHeadersPrefix = LoggingEventsCLv2MslRequest.decode("")
            firstHeaderParseError = LoggingEventsCLv2MslRequest.decode("")
            exceptionParamName = LoggingEventsCLv2MslRequest.decode("")
            defaultPathLabel = LoggingEventsCLv2MslRequest.decode("")
            secondHeaderLabel = LoggingEventsCLv2MslRequest.decode("")
            credentialLabel = LoggingEventsCLv2MslRequest.decode("")
            requestClassLabel = LoggingEventsCLv2MslRequest.decode("")
            buildingRequestMessage = LoggingEventsCLv2MslRequest.decode("")
            nullResultMessage = LoggingEventsCLv2MslRequest.decode("")
            firstHeaderKey = LoggingEventsCLv2MslRequest.decode("")
            secondHeaderKey = LoggingEventsCLv2MslRequest.decode("")
            serviceLabel = LoggingEventsCLv2MslRequest.decode("")
            lastHeaderLabel = LoggingEventsCLv2MslRequest.decode("")
            keyValueSeparator = LoggingEventsCLv2MslRequest.decode("")
            payloadLabel = LoggingEventsCLv2MslRequest.decode("")
            paramsErrorTag = LoggingEventsCLv2MslRequest.decode("")
            mslErrorMessage = LoggingEventsCLv2MslRequest.decode("")
            jsonErrorMessage = LoggingEventsCLv2MslRequest.decode("")
            responseBodyPrefix = LoggingEventsCLv2MslRequest.decode("")
        }
    }
}
