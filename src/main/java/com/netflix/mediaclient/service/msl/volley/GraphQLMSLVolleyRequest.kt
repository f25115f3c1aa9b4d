/*
 * Sends a request whose body is a JSON object holding an operation name over an MslSessionBase
 * session, and turns the reply into a decoded string result for Volley. Subclasses supply the
 * operation name, header preparation and body decoding, while buildHeaders, getBodyString and
 * prepareRequest shape the outgoing request. On the way out, createMslRequest wraps execute, which
 * merges extra headers, reads optional user credentials and hands a PendingRequest to the
 * session's control and a ResponseParser. On the way back, parseNetworkResponse logs header
 * values, builds an EntriesMapper and calls parseResponse, which checks the status, decodes the
 * body and times the work. All header keys and log text are static strings set by initStrings when
 * the companion loads.
 */
package com.netflix.mediaclient.service.msl.volley

import android.os.SystemClock
import adapters.NullableLongAdapter
import agent.NetflixAgent
import app.errors.KeyValueMessage
import app.http.HttpRequest2
import app.http.RawResponse
import app.http.ResponseExecutor
import app.http.ResponseParser
import msl.encoding.MessageConfig
import core.EntriesMapper
import app.msl.core.PendingRequest
import app.msl.core.MslSessionBase
import network.FindEntryQuery
import app.msl.keyx.CacheValue
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * The value returned as T is the String from parseResponse cast without a check, so a T that a
 * String cannot be cast to fails only where the caller uses the result.
 */
abstract class GraphQLMSLVolleyRequest<T> : MSLVolleyRequest<T>() {
    /**
     * Supplies the body type passed to session.buildUrl and HttpRequest2 in execute; requests use
     * FindEntryQuery.DEFAULT unless a subclass overrides this.
     */
    override fun m(): Any {
        return FindEntryQuery.DEFAULT
    }

    /**
     * Final, so every subclass goes through the same header logging, EntriesMapper construction
     * and null check. No failure is thrown from here: each one becomes a Response carrying a
     * ParseException or VolleyError.
     */
    final override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        super.parseNetworkResponse(response)
        val headers = response.c
        if (headers != null) {
            val lStatus = headers[statusHeaderKey]
            val lContentLength = response.c[contentLengthKey]
            // etagValue is not declared in this class, so the value read here outlives this call;
            // it is set before the log line so the log shows it.
            etagValue = response.c[etagHeader]
            if (Log.enabled) {
                val headerMsg =
                    "${responseLogPrefix}$lStatus$headerSeparator$lContentLength$etagSeparator$etagValue"
                Log.debug(mainTag, headerMsg)
            }

            // Verify content length
            if (!StringUtils.isBlank(lContentLength)) {
                // The parsed number is discarded; this only checks that the header is numeric, and
                // a bad value is logged without failing the response.
                try {
                    java.lang.Long.parseLong(lContentLength)
                } catch (t: Throwable) {
                    Log.errorWithThrowable(mainTag, contentLengthError, t)
                }
            }

            // Verify status
            if (!StringUtils.isBlank(lStatus)) {
                // Same check as for the content length: a non-numeric status is logged and parsing
                // still goes on.
                try {
                    java.lang.Long.parseLong(lStatus)
                } catch (t: Throwable) {
                    Log.errorWithThrowable(mainTag, statusParseError, t)
                }
            }
        } else {
            // Missing headers are not fatal; the EntriesMapper below is still built with
            // response.c as it stands.
            Log.warn(mainTag, noHeadersMessage)
        }

        val responseData = response.b
        if (responseData != null) {
            val contentLength = responseData.size
        }

        val mappedEntry: EntriesMapper
        try {
            Log.debug(mainTag, parseStartMessage)
            // Built from the static responseUrl, the headers, response.a and the raw body bytes;
            // any throw here ends parsing with a ParseException wrapping the cause.
            mappedEntry = EntriesMapper(responseUrl, response.c, response.a, responseData)
        } catch (t: Throwable) {
            Log.errorWithThrowable(mainTag, parseErrorMessage, t)
            return Response(ParseException(t))
        }
        val res: Any?
        try {
            res = parseResponse(mappedEntry)
            if (Log.enabled) {
                Log.debugFormat(mainTag, responseMessage, res)
            }
        } catch (e: Exception) {
            // A VolleyError from parseResponse passes through unchanged so callers keep its
            // concrete type; any other exception is wrapped in a plain VolleyError.
            return Response(if (e is VolleyError) e else VolleyError(e))
        }

        @Suppress("UNCHECKED_CAST")
        return if (res == null) {
            Response(ParseException(nullResponseMessage))
        } else Response<T>(res as T, null)
    }

    @Throws(VolleyError::class)
    fun parseResponse(entry: EntriesMapper): Any {
        parseElapsedTime = SystemClock.elapsedRealtime()
        val decodedBody: String? = try {
            checkStatusCode(entry)
            decodeBody(entry.body())
        } catch (e: Exception) {
            // Status code errors are not logged at error level; every other failure is logged with
            // its message before being rethrown as a VolleyError.
            val logAsVerbose = e is StatusCodeError
            if (!logAsVerbose) {
                Log.errorFormat(fallbackTag, e, "${exceptionPrefix}${e.message}")
            }
            throw if (e is VolleyError) e else VolleyError(e)
        }
        // Reached only on success, so after a failed parse parseElapsedTime still holds the start
        // timestamp rather than a duration.
        parseElapsedTime = SystemClock.elapsedRealtime() - parseElapsedTime
        if (Log.enabled) {
            val verboseMsg = "${elapsedPrefix}${parseElapsedTime}${elapsedSeparator}${javaClass}"
            Log.verbose(mainTag, verboseMsg)
        }
        // decodeBody may return null; that becomes a ParsingException, which parseNetworkResponse
        // turns into a failed Response.
        if (decodedBody == null) {
            // Bail out here if decoded body is null
            throw ParsingException()
        }
        return decodedBody
    }

    @Throws(IOException::class)
    final override fun createMslRequest(headers: HashMap<String?, String?>): RawResponse {
        try {
            return execute(headers)
        } catch (e: MslErrorException) {
            handleMslError(e)
            throw IOException(e)
        } catch (e: MslException) {
            Log.errorWithThrowable(mainTag, mslErrorMessage, e)
            // If getIOExceptionOrRootCause on the cause returns an IOException, that is rethrown
            // directly so callers see the network failure itself; otherwise the MslException is
            // wrapped.
            val cause: Throwable? = if (e.cause == null) e else MSLVolleyRequest.getIOExceptionOrRootCause(e.cause)
            if (cause is IOException) {
                throw cause
            }
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    fun execute(headers: HashMap<String?, String?>): RawResponse {
        Log.debugFormat(mainTag, requestStartMessage, javaClass.simpleName)
        val agent = mslClient
        var immutableRequestHeaders: Map<String, String>?
        try {
            // A failure to get the extra headers is logged and leaves the value null.
            immutableRequestHeaders = f()
        } catch (e: Throwable) {
            Log.errorWithThrowable(fallbackTag, headerErrorMessage, e)
            immutableRequestHeaders = null
        }
        headers.putAll((immutableRequestHeaders)!!)
        val body = getBodyString()
        // Only a method value of 0 selects postMethod; any other value selects getMethod.
        val httpMethod = if (method == 0) postMethod else getMethod
        val httpRequest = KeyValueMessage(urlPath, httpMethod, headers, null, body)
        if (Log.enabled) {
            Log.debug(mainTag, "$urlPrefix$url")
            Log.debug(mainTag, "$requestPrefix$httpRequest")
        }

        // If we have a credentials registry...
        val credentialRegistry: MSLUserCredentialRegistry? = userCredentialRegistry
        val userId: String?
        var cacheValue: CacheValue? = null
        // Without a registry the request goes out with no user ID and no cache value, which also
        // turns user reauth off below.
        if (credentialRegistry != null) {
            // Fetch user ID and token, if present
            userId = credentialRegistry.userIdToken()
            cacheValue = credentialRegistry.cacheValue()
            if (Log.enabled) {
                Log.debug(mainTag, "$credentialPrefix$userId")
                Log.debug(mainTag, "$tokenPrefix${cacheValue != null}")
            }
        } else {
            // No credential registry
            userId = null
        }
        val entityAuthDataURL = url
        // Checked after the credential lookup but before any session work, so a blank body never
        // reaches buildRequest.
        if (StringUtils.isBlank(body)) {
            // A blank payload cannot be sent
            throw NullPointerException()
        }
        val entityAuthData = body.toByteArray(StandardCharsets.UTF_8)
        // User reauth is on exactly when the registry returned a cache value.
        val isUserReauthEnabled = cacheValue != null
        val bodyType = m()
        val responseHeaders: List<Any> = Collections.emptyList()
        val shouldCompress: Boolean = shouldCompress()
        // mslClient must be an MslSessionBase; any other agent fails here with ClassCastException.
        val session = agent as MslSessionBase
        val executor: ResponseExecutor = ResponseParser(session)
        val requestUrl: URL = session.buildUrl(bodyType, entityAuthDataURL)
        val messageContext: MessageConfig =
            session.buildRequest(entityAuthData, userId, cacheValue, isUserReauthEnabled, shouldCompress)
        // Both the connection and the future from mslControl.request are set on the pending
        // request before executor.execute receives it.
        val mslRequest = PendingRequest()
        val connection = HttpRequest2(
            session.stateMachine,
            session.tokenStore,
            requestUrl,
            headers,
            bodyType,
            responseHeaders,
        )
        mslRequest.request = connection
        mslRequest.future = session.mslControl.request(session.mslContext, messageContext, connection)
        try {
            return executor.execute(mslRequest)
        } finally {
            // Runs in finally, so release is called on the pending request whether
            // executor.execute returns or throws.
            NullableLongAdapter.release(mslRequest)
        }
    }

    /**
     * Feeds the compression flag to session.buildRequest; false unless a subclass overrides it.
     */
    open fun shouldCompress(): Boolean {
        return false
    }

    /**
     * Resets the URL from the device store's base URL each time a request is prepared; the cast
     * requires findEntryQuery to be the agent type that exposes deviceStore.
     */
    final override fun prepareRequest() {
        // Prepare base URL value
        setUrlAndParse((findEntryQuery as NetflixAgent).deviceStore.baseUrl().toExternalForm())
    }

    /**
     * Turns the body text into the result; returning null makes parseResponse throw
     * ParsingException.
     */
    abstract fun decodeBody(body: String?): String?
    abstract val operationName: String?
    abstract fun prepareHeaders()
    /**
     * Content type goes in before prepareHeaders runs and bodyHeaderKey after it, so bodyHeaderKey
     * always ends up as bodyHeaderValue whatever prepareHeaders does.
     */
    final override fun buildHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = super.buildHeaders()
        headers[contentTypeKey] = contentType
        prepareHeaders()
        headers[bodyHeaderKey] = bodyHeaderValue
        return headers
    }

    /**
     * The body is a JSON object with one entry, operationKey mapped to operationName. If
     * operationName is null, JSONObject.put drops the key and the body is an empty object, which
     * is not blank, so execute still sends it.
     */
    override fun getBodyString(): String {
        val operation = operationName
        Log.debugFormat(mainTag, requestBodyMessage, operation)
        val root = JSONObject()
        try {
            root.put(operationKey, operation)
        } catch (e: JSONException) {
            Log.errorWithThrowable(mainTag, jsonErrorMessage, e)
        }
        return root.toString()
    }

    companion object {
        private lateinit var responseUrl: String
        private lateinit var statusHeaderKey: String
        private lateinit var contentLengthKey: String
        private lateinit var bodyHeaderKey: String
        private lateinit var etagHeader: String
        private lateinit var bodyHeaderValue: String
        private lateinit var contentTypeKey: String
        private lateinit var tokenPrefix: String
        private lateinit var elapsedSeparator: String
        private lateinit var noHeadersMessage: String
        private lateinit var requestStartMessage: String
        private lateinit var exceptionPrefix: String
        private lateinit var statusParseError: String
        private lateinit var credentialPrefix: String
        private lateinit var mainTag: String
        private lateinit var postMethod: String
        private lateinit var contentLengthError: String
        private lateinit var headerErrorMessage: String
        private lateinit var elapsedPrefix: String
        private lateinit var etagSeparator: String
        private lateinit var responseLogPrefix: String
        private lateinit var parameterName: String
        private lateinit var jsonErrorMessage: String
        private lateinit var urlPrefix: String
        private lateinit var responseMessage: String
        private lateinit var headerSeparator: String
        private lateinit var parseStartMessage: String
        private lateinit var nullResponseMessage: String
        private lateinit var parseErrorMessage: String
        private lateinit var requestBodyMessage: String
        private lateinit var contentType: String
        private lateinit var mslErrorMessage: String
        private lateinit var operationKey: String
        private lateinit var getMethod: String
        private lateinit var fallbackTag: String
        private lateinit var requestPrefix: String

        /**
         * Runs once when the companion loads, so every string is set before any instance method
         * logs or builds headers.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinitialize: Boolean) {
            if (reinitialize) {
                initStrings(false)
            }
            requestBodyMessage = StringLookup.decode("")
            responseMessage = StringLookup.decode("")
            fallbackTag = StringLookup.decode("")
            statusParseError = StringLookup.decode("")
            responseUrl = StringLookup.decode("")
            etagHeader = StringLookup.decode("")
            headerSeparator = StringLookup.decode("")
            parameterName = StringLookup.decode("")
            urlPrefix = StringLookup.decode("")
            credentialPrefix = StringLookup.decode("")
            parseStartMessage = StringLookup.decode("")
            statusHeaderKey = StringLookup.decode("")
            responseLogPrefix = StringLookup.decode("")
            jsonErrorMessage = StringLookup.decode("")
            contentTypeKey = StringLookup.decode("")
            bodyHeaderKey = StringLookup.decode("")
            requestStartMessage = StringLookup.decode("")
            mslErrorMessage = StringLookup.decode("")
            postMethod = StringLookup.decode("")
            headerErrorMessage = StringLookup.decode("")
            contentType = StringLookup.decode("")
            parseErrorMessage = StringLookup.decode("")
            tokenPrefix = StringLookup.decode("")
            nullResponseMessage = StringLookup.decode("")
            operationKey = StringLookup.decode("")
            mainTag = StringLookup.decode("")
            contentLengthError = StringLookup.decode("")
            etagSeparator = StringLookup.decode("")
            getMethod = StringLookup.decode("")
            noHeadersMessage = StringLookup.decode("")
            contentLengthKey = StringLookup.decode("")
            bodyHeaderValue = StringLookup.decode("")
            exceptionPrefix = StringLookup.decode("")
            requestPrefix = StringLookup.decode("")
            elapsedSeparator = StringLookup.decode("")
            elapsedPrefix = StringLookup.decode("")
        }
    }
}
