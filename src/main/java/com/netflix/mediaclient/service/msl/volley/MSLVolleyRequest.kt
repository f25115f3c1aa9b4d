/*
 * Abstract Volley request base that gives each request a UUID, builds its outgoing headers and
 * routes results and failures to subclass hooks. f() lazily creates one header map, which
 * buildHeaders() fills with the request id, cookie values from CookieHelper, standard headers, a
 * retry count, a timestamp and a platform value. Responses pass through parseNetworkResponse(),
 * which saves any login or session cookie back through CookieHelper. Successes go to
 * onSuccessResponse(); failures are mapped by VolleyErrorMapper, logged as a network ErrorOccurred
 * event and handed to onMslError(), and both paths turn startTime into an elapsed time. b() turns
 * network exceptions and server statuses into StatusCodeError, and handleMslError() logs MSL
 * errors and starts a logout through UserAgent for the two user reauth categories.
 */
package com.netflix.mediaclient.service.msl.volley

import agent.FindEntryQuery
import app.activity.ElapsedClock
import app.clientlog.LoggingAgent
import app.cookies.CookieHelper
import app.errors.ErrorCategory
import app.http.RawResponse
import core.EntriesMapper
import app.msl.core.MslClient
import app.network.StatusBase
import store.NullableLongAdapter
import app.drm.session.AuthAgent
import app.drm.session.DrmSessionAgent
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import com.netflix.android.volley.AuthFailureError
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.RetryPolicy
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLRequest
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.HeaderUtils
import com.netflix.mediaclient.util.QueryParams
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.VolleyErrorMapper
import com.netflix.msl.MslErrorException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashMap
import java.util.UUID

public abstract class MSLVolleyRequest<T> : Request<T>(1), MSLRequest {

    /**
     * Hash used to group requests by URL and returned by o(). setUrlAndParse() stores the host's
     * hash, or 0 when there is no host. a(url) instead stores the hash of the whole string it is
     * given.
     */
    @JvmField var urlHostHash = 0
    /**
     * Path of the URL set through setUrlAndParse(), with four leading characters removed when it
     * starts with pathPrefix.
     */
    @JvmField var urlPath: String? = null
    @JvmField var parseElapsedTime: Long = 0
    @JvmField var etagValue: String? = null
    /**
     * Header map created on first call to f() and then shared, so entries added by buildHeaders()
     * and by subclasses end up in the same map.
     */
    @JvmField var headers: MutableMap<String, String>? = null
    @JvmField var context: Context? = null
    @JvmField var deviceAuthAgent: DeviceAuthAgent? = null
    @JvmField var loggingAgent: LoggingAgent? = null
    @JvmField var findEntryQuery: FindEntryQuery? = null
    @JvmField var userAgent: UserAgent? = null
    @JvmField var mslErrorHandler: DrmSessionAgent? = null
    @JvmField var userCredentialRegistry: MSLUserCredentialRegistry? = null
    @JvmField var mslClient: MslClient? = null
    @JvmField var mainHandler: Handler? = null
    @JvmField var url: String? = null
    /**
     * Starts as a random UUID and is replaced in buildHeaders() when the header map already
     * carries a different request id.
     */
    lateinit var requestId: UUID
    /**
     * Holds the start reading from ElapsedClock until a response or error arrives. Both a()
     * overloads then overwrite it with the elapsed duration.
     */
    @JvmField var startTime: Long = 0

    init {
        t()
        requestId = UUID.randomUUID()
        // Taken last in construction so the measured time covers only the period after the request
        // object exists.
        startTime = ElapsedClock.now()
    }

    final override fun a(response: T) {
        // Reuses startTime to hold the duration, so after delivery the field no longer holds a
        // start point.
        startTime = SystemClock.elapsedRealtime() - startTime
        val elapsed = startTime

        Log.debug(TAG, "$responseTimePrefix$elapsed$responseTimeSuffix${javaClass.simpleName}")
        onSuccessResponse(response)
    }

    open fun buildHeaders(): MutableMap<String, String> {
        val headers = try {
            f()
        } catch (e: AuthFailureError) {
            Log.errorWithThrowable(TAG, headersErrorMsg, e)
            null
        }

        // Keeps requestId and the request id header in agreement: an existing header value wins
        // and is parsed back into requestId, otherwise the current UUID is written.
        // UUID.fromString throws IllegalArgumentException if the header value is not a UUID.
        if(headers!!.keys.contains(requestIdHeader)) {
            val headerIdString = headers.get(requestIdHeader)
            if (!StringUtils.equalsSafe(requestId.toString(), headerIdString)) {
                requestId = UUID.fromString(headerIdString)
            }
        } else {
            headers.put(requestIdHeader, "$requestId") //Add the requestId to the headers
        }
        val builder = StringBuilder()
        // Cookies are only read when a context is set. Without one, the cookie header below is
        // written as an empty string.
        if (context != null) {
            val cookieString = CookieHelper.getCookieString()
            val sessionCookie = CookieHelper.parseCookieValue(sessionPrefix, cookieString)
            val loginCookieString = CookieHelper.getCookieString()
            val loginCookie = CookieHelper.parseCookieValue(cookiePrefix, loginCookieString)
            // The session part ends with sessionSeparator, so with both cookies present the value
            // reads sessionKey + session + separator + cookieKeyPrefix + login. With only the
            // login cookie present, the value has no separator.
            if (!StringUtils.isBlank(sessionCookie)) {
                builder.append(sessionKey).append(sessionCookie)
                builder.append(sessionSeparator)
            }

            if (!StringUtils.isBlank(loginCookie)) {
                builder.append(cookieKeyPrefix).append(loginCookie)
            }
        }

        headers.put(cookieHeader, builder.toString())

        HeaderUtils.addStandardHeaders(this.context, headers, NullableLongAdapter.INSTANCE, userAgent?.currentAppLanguage)


        // With a policy, the header holds the policy's b() plus one, so b() returning 0 sends "1".
        // Without a policy, the header is still sent, with an empty value.
        val retryPolicy: RetryPolicy? = l
        if (retryPolicy != null) {
          headers.put(retryCountHeader, "${(retryPolicy.b() + 1)}")
        } else {
          headers.put(retryCountHeader, "")
        }

        // Wall-clock milliseconds from System.currentTimeMillis(), unlike the elapsed-realtime
        // values used for startTime.
        headers.put(timestampHeader, "${System.currentTimeMillis()}")
        headers.put(platformHeader, platformValue)

        return headers
    }

    open fun getBodyString(): String? {
      val h = c
      // A zero c yields no body. Any other value sends whatever buildEncodedParams() produces,
      // which may itself be null.
      return if (h == 0) {
        null
      } else {
        buildEncodedParams()
      }
    }

    /**
     * Error path: logs the message and, when a network response is attached, its body decoded with
     * Kotlin's default UTF-8. It then records the elapsed time, logs a network ErrorOccurred event
     * tagged with the game session id and calls onMslError().
     */
    final override fun a(volleyError: VolleyError) {
        Log.warn(TAG, errorResponsePrefix + volleyError.message)
        val networkResponse = volleyError.a
        if (networkResponse != null) {
            val bodyString = String(networkResponse.b)
            val bodyLogString: String = errorBodyPrefix + bodyString
            Log.debug(TAG, bodyLogString)
        }

        startTime = SystemClock.elapsedRealtime() - startTime
        val netflixError = VolleyErrorMapper.mapVolleyError(volleyError)
        // The status code's numeric value and name fill the first two fields, and the Volley
        // error's stack trace is attached as text.
        val errorDetails = ErrorDetails(
                netflixError.statusCode.value.toString(),
                netflixError.statusCode.name,
                null, //no status
                Log.stackTraceOf(volleyError),
                null)
        Logger.INSTANCE.logEvent(ErrorOccurred(null, ErrorType.network, errorDetails,
                NetflixPlatformProvider.getGamePlaySessionId()))

        onMslError(netflixError)
    }

    public abstract fun createMslRequest(headers: HashMap<String?, String?>): RawResponse?

    public abstract fun onMslError(error: StatusBase)

    public abstract fun onSuccessResponse(response: Any?)

    /**
     * Volley's parse hook; subclasses change parsing by overriding parseNetworkResponse().
     */
    override fun a(response: NetworkResponse): Response<T>? = parseNetworkResponse(response)

    /**
     * Saves a non-blank login or session cookie from the response's setCookieHeader entry and
     * returns null. Overrides are expected to build the real Response, and can call this to keep
     * the cookie handling.
     */
    open fun parseNetworkResponse(response: NetworkResponse): Response<T>? {
        val cookieString = response.c.get(setCookieHeader) as String?
        val loginCookie = CookieHelper.parseCookieValue(cookiePrefix, cookieString)
        var sessionCookie = CookieHelper.parseCookieValue(sessionPrefix, cookieString)
        if (!StringUtils.isBlank(loginCookie)) {
            CookieHelper.saveCookie(loginCookie)
        }

        if (!StringUtils.isBlank(sessionCookie)) {
            CookieHelper.saveSessionCookie(sessionCookie)
        }

        return null
    }

    @Throws(StatusCodeError::class)
    fun checkStatusCode(entries: EntriesMapper) {
        Log.debugFormat(TAG, mslRequestStatusCodeFormat, entries.statusCode)
        val status = entries.statusCode
        if (status == 404) {
            throw StatusCodeError(StatusCode.HTTP_NOT_FOUND,
                    String.format(statusErrorFormat, status, url))
        }

    }

    /**
     * Merges the new URL into the current one through Request.a. The hash here is taken from the
     * full argument, not just the host as in setUrlAndParse().
     */
    final override fun a(url: String) {
        this.url = Request.a(this.url, url)
        this.urlHostHash = url.hashCode()
    }

    override fun d(): String {
        return bodyContentType
    }

    /**
     * Looks for a known network exception at two levels: the error's cause, then the cause's
     * cause; deeper causes are not examined. For example, a VolleyError whose cause wraps a
     * SocketTimeoutException becomes StatusCodeError(SOCKET_TIMEOUT). The three exception types
     * share no subclass relation, so the order of the when branches does not change the result.
     */
    final override fun b(volleyError: VolleyError): VolleyError {
        var updatedError: VolleyError = volleyError
        var statusCode: StatusCode? = null
        val e = updatedError.cause
        // Try to use the StatusCodeError mapping first
        when(e) {
            is UnknownHostException -> statusCode = StatusCode.UNKNOWN_HOST
            is ConnectException -> statusCode = StatusCode.CONNECTION_FAILED
            is SocketTimeoutException -> statusCode = StatusCode.SOCKET_TIMEOUT
        }
        if(statusCode == null) {
            val innerException: Throwable? = e?.cause
            when (innerException) {
                is UnknownHostException -> statusCode = StatusCode.UNKNOWN_HOST
                is ConnectException -> statusCode = StatusCode.CONNECTION_FAILED
                is SocketTimeoutException -> statusCode = StatusCode.SOCKET_TIMEOUT
            }
        }
        // A network cause takes priority over any HTTP status. Failing that, a ServerError is
        // mapped by the response status: 413, 404 and 502 get their own codes, and any other
        // status becomes SERVER_ERROR wrapping the original error. Errors of any other kind are
        // returned unchanged.
        if (statusCode != null) {
            return StatusCodeError(statusCode, updatedError.cause)
        } else if( updatedError is ServerError) {
            when (updatedError.a.a) {
                413 -> updatedError = StatusCodeError(StatusCode.HTTP_PAYLOAD_TOO_LARGE)
                404 -> updatedError = StatusCodeError(StatusCode.HTTP_NOT_FOUND)
                502 -> updatedError = StatusCodeError(StatusCode.HTTP_BAD_GATEWAY)
                else -> updatedError = StatusCodeError(StatusCode.SERVER_ERROR, updatedError)
            }
        }
        return updatedError
    }

    final override fun h(): MutableMap<String, String> {
        // Returns a new QueryParams on each call, so anything a caller puts into the result is not
        // kept by this request.
        return QueryParams()
    }

    final override fun o(): Int {
        return this.urlHostHash
    }

    final override fun p(): String? {
        return this.url
    }

    /**
     * Creates the header map on first use and caches it in headers. A fresh HashMap is used when
     * the default is null or the shared empty map, so callers get a map they can write to.
     */
    final override fun f(): MutableMap<String, String> {
        val map = headers
        if (map != null) {
            return map
        } else {
            val defaults: Map<String, String>? = Collections.emptyMap()
            val created: MutableMap<String, String> = if (defaults == null || defaults === Collections.EMPTY_MAP) {
                HashMap()
            } else {
                defaults as MutableMap<String, String>
            }
            headers = created
            return created
        }
    }

    /**
     * Only the first non-null URL is taken; later calls log and return, so an already set URL is
     * never replaced here. An empty or null URL leaves urlHostHash at 0 and urlPath untouched.
     */
    fun setUrlAndParse(url: String?) {
        if (this.url != null) {
            Log.debug(TAG, alreadySetMsg)
            return
        } else {
            this.url = url
            var urlHash = 0
            if (!TextUtils.isEmpty(url)) {
                var uriObj = Uri.parse(url)
                var host = uriObj.getHost()
                var path = uriObj.getPath()
                urlPath = path
                if (path?.startsWith(pathPrefix) == true) {
                    // Always drops exactly four characters, whatever the length of pathPrefix.
                    urlPath = urlPath?.substring(4)
                }

                if (host != null) {
                    urlHash = host.hashCode()
                }
            }

            urlHostHash = urlHash
        }
    }

    /**
     * Only logs and, for reauth categories, triggers logout; the exception is neither rethrown nor
     * returned. Categories other than USER_REAUTH and USER_DATA_REAUTH are passed to the
     * AuthAgent's mapError() only to log whether a mapping exists.
     */
    fun handleMslError(e: MslErrorException) {
        val mslStatus = e.a
        if (mslStatus != null)
        {
            if (mslStatus.category != null)
            {
                Log.errorFormat(TAG, e, mslErrorWithCategoryFormat, mslStatus.message, mslStatus.code, mslStatus.category.name, mslStatus.category.value())
                val category = e.a.category
                Log.debugFormat(TAG, statusCodeFormat, category.name)
                if (category != ErrorCategory.USER_REAUTH &&
                        category != ErrorCategory.USER_DATA_REAUTH) {
                    // Requires mslErrorHandler to be an AuthAgent; the cast throws otherwise.
                    val authAgent = mslErrorHandler as AuthAgent
                    val errCategory = authAgent.mapError(e)
                    if (errCategory != null) {
                        Log.warnWithArgs(TAG, errorTipMapFormat, category.name, errCategory.message)
                    } else {
                        Log.debugFormat(TAG, noMappingFormat, category.name)
                    }
                } else {
                    handleUserLogout()
                }
            } else {
                Log.errorFormat(TAG, e, mslErrorFormat, mslStatus.message, mslStatus.code)
            }
        } else {
            Log.errorWithThrowable(TAG, mslExceptionMsg, e)
        }
    }

    public abstract fun prepareRequest()

    /**
     * Synchronized on this request so concurrent error paths run the logout check one at a time.
     */
    @Synchronized
    fun handleUserLogout() {
        Log.info(TAG, logoutMsg)
        val agent = (userAgent as UserAgent)
        // When UserAgent is not ready yet, registration of StringLookup(this) as its ready
        // listener is posted to mainHandler rather than done on the calling thread. mainHandler
        // must be set, or the !! throws.
        if(!agent.isReady()) {
            Log.debug(TAG, notInitializedMsg)
            val runnable = Runnable() {
              NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, StringLookup(this))
            }
            mainHandler!!.post(runnable)
        } else {
            Log.debug(TAG, logoutBeginMsg)
            // A logout is requested only for a logged-in user; otherwise this only logs a warning.
            if(agent.isUserLoggedIn()) {
                Log.debug(TAG, logoutTriggeredMsg)
                agent.requestMslLogout()
            } else {
                Log.warn(TAG, notLoggedInMsg)
            }
        }
    }

    companion object {
        internal lateinit var TAG: String
        internal lateinit var headersErrorMsg: String
        internal lateinit var sessionPrefix: String
        internal lateinit var responseTimeSuffix: String
        internal lateinit var charset: String
        internal lateinit var cookieKeyPrefix: String
        internal lateinit var responseTimePrefix: String
        internal lateinit var encodeErrorMsg: String
        internal lateinit var cookiePrefix: String
        internal lateinit var retryCountHeader: String
        internal lateinit var bodyContentType: String
        internal lateinit var logoutMsg: String
        internal lateinit var errorTipMapFormat: String
        internal lateinit var logoutBeginMsg: String
        internal lateinit var mslRequestStatusCodeFormat: String
        internal lateinit var logoutTriggeredMsg: String
        internal lateinit var alreadySetMsg: String
        internal lateinit var paramsErrorMsg: String
        internal lateinit var sessionKey: String
        internal lateinit var sessionSeparator: String
        internal lateinit var timestampHeader: String
        internal lateinit var noMappingFormat: String
        internal lateinit var setCookieHeader: String
        internal lateinit var mslErrorWithCategoryFormat: String
        internal lateinit var mslExceptionMsg: String
        internal lateinit var requestIdHeader: String
        internal lateinit var platformHeader: String
        internal lateinit var statusCodeFormat: String
        internal lateinit var translateErrorParamName: String
        internal lateinit var errorResponsePrefix: String
        internal lateinit var notLoggedInMsg: String
        internal lateinit var mslErrorFormat: String
        internal lateinit var pathPrefix: String
        internal lateinit var platformValue: String
        internal lateinit var notInitializedMsg: String
        internal lateinit var mslErrorParamName: String
        internal lateinit var statusErrorFormat: String
        internal lateinit var cookieHeader: String
        internal lateinit var errorBodyPrefix: String

        /**
         * Runs when the companion is first loaded, so every lateinit string is assigned before any
         * instance uses it.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        public fun initStrings(reinit: Boolean) {
            // With reinit true, the nested call performs every assignment and the lines below then
            // perform them again.
            if (reinit) initStrings(false)
            headersErrorMsg = StringLookup.lookup("")
            sessionPrefix = StringLookup.lookup("")
            responseTimeSuffix = StringLookup.lookup("")
            charset = StringLookup.lookup("")
            cookieKeyPrefix = StringLookup.lookup("")
            responseTimePrefix = StringLookup.lookup("")
            encodeErrorMsg = StringLookup.lookup("")
            cookiePrefix = StringLookup.lookup("")
            retryCountHeader = StringLookup.lookup("")
            bodyContentType = StringLookup.lookup("")
            logoutMsg = StringLookup.lookup("")
            errorTipMapFormat = StringLookup.lookup("")
            logoutBeginMsg = StringLookup.lookup("")
            mslRequestStatusCodeFormat = StringLookup.lookup("")
            logoutTriggeredMsg = StringLookup.lookup("")
            alreadySetMsg = StringLookup.lookup("")
            paramsErrorMsg = StringLookup.lookup("")
            sessionKey = StringLookup.lookup("")
            sessionSeparator = StringLookup.lookup("")
            timestampHeader = StringLookup.lookup("")
            noMappingFormat = StringLookup.lookup("")
            setCookieHeader = StringLookup.lookup("")
            mslErrorWithCategoryFormat = StringLookup.lookup("")
            mslExceptionMsg = StringLookup.lookup("")
            requestIdHeader = StringLookup.lookup("")
            platformHeader = StringLookup.lookup("")
            statusCodeFormat = StringLookup.lookup("")
            translateErrorParamName = StringLookup.lookup("")
            errorResponsePrefix = StringLookup.lookup("")
            notLoggedInMsg = StringLookup.lookup("")
            mslErrorFormat = StringLookup.lookup("")
            pathPrefix = StringLookup.lookup("")
            platformValue = StringLookup.lookup("")
            notInitializedMsg = StringLookup.lookup("")
            TAG = StringLookup.lookup("")
            mslErrorParamName = StringLookup.lookup("")
            statusErrorFormat = StringLookup.lookup("")
            cookieHeader = StringLookup.lookup("")
            errorBodyPrefix = StringLookup.lookup("")
        }

        /**
         * Returns null both when there are no parameters and when building or encoding throws,
         * after logging paramsErrorMsg. Callers cannot tell the two cases apart.
         */
        @JvmStatic
        fun buildEncodedParams(): String? {
            try {
                val params = QueryParams()
                return if (params.params.size > 0) encodeParams(params) else null
            } catch (e: Throwable) {
                Log.errorWithThrowable(TAG, paramsErrorMsg, e)
                return null
            }
        }

        // Joins the non-null entries as URL-encoded key=value pairs, each followed by '&'
        @JvmStatic
        fun encodeParams(params: QueryParams): String {
            // Each value is encoded with the charset set by initStrings(). For example, entries
            // a="1", b=null and c="x y" give "a=1&c=x+y&" in iteration order, since URLEncoder
            // turns a space into '+'. Encoding failures and non-String keys or values surface as a
            // RuntimeException carrying encodeErrorMsg.
            val builder = StringBuilder()
            try {
                val iterator = params.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    if (entry.value != null) {
                        builder.append(URLEncoder.encode(entry.key as String, charset))
                        builder.append('=')
                        builder.append(URLEncoder.encode(entry.value as String, charset))
                        builder.append('&')
                    }
                }
                return builder.toString()
            } catch (e: Exception) {
                throw RuntimeException(encodeErrorMsg, e)
            }

        }

        // Walks the cause chain until an IOException or the innermost cause is found
        @JvmStatic
        public fun getIOExceptionOrRootCause(throwable: Throwable?): Throwable? {
            // For example, a RuntimeException caused by an IllegalStateException caused by a
            // SocketTimeoutException returns the SocketTimeoutException. With no IOException
            // anywhere in the chain, the innermost cause is returned, and null input gives null.
            if (throwable == null) {
                return null
            } else if (throwable is IOException) {
                return throwable
            } else {
                return if (throwable.cause == null) throwable else getIOExceptionOrRootCause(throwable.cause)
            }
        }
    }
}
